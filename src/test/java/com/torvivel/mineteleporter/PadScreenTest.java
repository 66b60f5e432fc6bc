/*
 * Tests the pad block's shape and removal and the frequency screen from end to end. Using a pad on
 * the server opens TeleporterScreen on the shared client; drawn() collects its text lines, field()
 * and button() drive its widgets, and lastMessage() reads the server's latest action-bar reply.
 * The helpers rely on a fixed child order: the text field at 0, set at 1 and clear at 2.
 */
package com.torvivel.mineteleporter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.torvivel.mineteleporter.block.TeleporterBlockEntity;
import com.torvivel.mineteleporter.client.TeleporterScreen;
import com.torvivel.mineteleporter.registry.ModBlockEntities;
import com.torvivel.mineteleporter.registry.ModBlocks;
import com.torvivel.mineteleporter.world.TeleporterNetworkState;

import java.util.List;

import net.minecraft.class_1269;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_265;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;

import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class PadScreenTest extends TwoPadsTest {
    /**
     * Draws into a fresh context so only this screen's lines are returned; a closed screen makes
     * it throw.
     */
    private List<String> drawn() {
        class_332 gui = new class_332();
        game.client.screen.method_25394(gui, 0, 0, 0);
        return gui.texts;
    }

    private class_342 field() {
        return (class_342) game.client.screen.children.get(0);
    }

    private void button(int index) {
        ((class_4185) game.client.screen.children.get(index)).press();
    }

    /**
     * Throws if the player has had no message yet.
     */
    private String lastMessage() {
        return game.player.actionBar.get(game.player.actionBar.size() - 1).getString();
    }

    @Test
    void placedPadMakesItsEntityAndIsThreeSixteenthsHigh() {
        assertSame(ModBlockEntities.TELEPORTER, padA.getType());
        assertSame(game.world, padA.getWorld());
        // The outline and collision shapes are both the lower 0.1875 (3/16) of the block.
        for (class_265 shape : List.of(ModBlocks.TELEPORTER.defaultState.outlineShape(game.world, a),
                ModBlocks.TELEPORTER.defaultState.collisionShape(game.world, a))) {
            class_238 box = shape.box();
            assertEquals(List.of(0.0, 0.0, 0.0, 1.0, 0.1875, 1.0),
                    List.of(box.minX, box.field_1322, box.minZ, box.maxX, box.maxY, box.maxZ));
        }
        padA.setFrequency(game.world, 5);
        // Breaking the pad removes its block entity and takes it off frequency 5.
        game.world.setBlock(a, class_2248.AIR);
        assertNull(game.world.method_8321(a));
        assertEquals(0, TeleporterNetworkState.get(game.server).countOn(5));
    }

    @Test
    void usingAPadOpensItsScreenOnTheClient() {
        padA.setFrequency(game.world, 7);
        padB.setFrequency(game.world, 7);
        // Using the pad on the client world only returns field_5812 and opens nothing; the screen
        // comes from the server.
        assertEquals(class_1269.field_5812, game.client.world.useBlock(game.player, a));
        assertNull(game.client.screen);

        game.world.useBlock(game.player, b);
        assertInstanceOf(TeleporterScreen.class, game.client.screen);
        // B's screen shows it linked on 7 because A is already on 7.
        assertEquals(List.of("Teleporter", "Frequency", "Linked on frequency 7"), drawn());
        assertEquals("7", field().method_1882());
        // Clear on B sets its frequency to 0 and leaves A on 7.
        button(2);
        assertEquals(0, padB.getFrequency());
        assertEquals(7, padA.getFrequency());
    }

    @Test
    void screenShowsTheStatusInOrderOfPrecedence() {
        // Each row is frequency, linked, partner in another world and the expected status. The
        // rows show the precedence: frequency 0 comes first, then linked, then another world, then
        // waiting.
        String[][] cases = {{"0", "true", "true", "No frequency set"}, {"5", "true", "true", "Linked on frequency 5"},
                {"5", "false", "true", "Partner is in another world"}, {"5", "false", "false", "Waiting for a partner on 5"}};
        for (String[] c : cases) {
            game.client.method_1507(new TeleporterScreen(a, Integer.parseInt(c[0]), Boolean.parseBoolean(c[1]), Boolean.parseBoolean(c[2])));
            assertEquals(List.of("Teleporter", "Frequency", c[3]), drawn());
        }
        // A six-digit frequency is drawn as two lines, with the number on its own line.
        game.client.method_1507(new TeleporterScreen(a, 123_456, false, false));
        assertEquals(List.of("Teleporter", "Frequency", "Waiting for a partner on", "123456"), drawn());
    }

    @Test
    void fieldTakesSixDigitsAndEnterSetOrClearSendIt() {
        game.world.useBlock(game.player, a);
        assertEquals("", field().method_1882());
        // Non-digits are dropped and input stops at six digits, so 12a3456789 keeps 123456.
        field().type("12a3456789");
        assertEquals("123456", field().method_1882());
        // Enter sends the value and closes the screen.
        game.client.screen.method_25404(GLFW.GLFW_KEY_ENTER, 0, 0);
        assertNull(game.client.screen);
        assertEquals(123_456, padA.getFrequency());

        game.world.useBlock(game.player, a);
        // An empty field with set sends 0, which clears the frequency.
        field().method_1852("");
        button(1);
        assertEquals(0, padA.getFrequency());
        assertNull(game.client.screen);

        game.world.useBlock(game.player, a);
        field().type("9");
        button(1);
        assertEquals(9, padA.getFrequency());
    }

    @Test
    void serverAppliesOnlyValidRequestsAndAnswersOnTheActionBar() {
        game.send(a, 5);
        assertEquals("Waiting for a partner on 5", lastMessage());
        game.send(b, 5);
        assertEquals("Linked on frequency 5", lastMessage());
        // A third pad asking for 5 is refused with a message and keeps frequency 0.
        TeleporterBlockEntity third = TestGame.place(game.world, 3, 64, 0);
        game.send(new class_2338(3, 64, 0), 5);
        assertEquals("Frequency 5 is already in use", lastMessage());
        assertEquals(0, third.getFrequency());
        game.send(a, 0);
        assertEquals("Frequency cleared", lastMessage());

        // A negative frequency, one over 999_999, a position with no pad and a player moved to x
        // 20 all change nothing and send no reply, so the message count stays the same.
        int messages = game.player.actionBar.size();
        game.send(b, -1);
        game.send(b, 1_000_000);
        game.send(new class_2338(3, 65, 0), 8);
        game.player.x = 20;
        game.send(b, 8);
        assertEquals(5, padB.getFrequency());
        assertEquals(messages, game.player.actionBar.size());
    }
}
