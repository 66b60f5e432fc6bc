/*
 * Tests persistence, the client copy of a pad and the ring renderer. A restart is simulated by
 * saving the server to NBT, building a new server and TestGame from it, and reading the network
 * and pads from that new game; loading must skip bad entries and clamp an out-of-range frequency.
 * The client tests read pads from the client world, which follows server changes, and render them
 * through the registered renderer into a fresh buffer source so they can count and check the
 * vertices.
 */
package com.torvivel.mineteleporter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvivel.mineteleporter.block.TeleporterBlockEntity;
import com.torvivel.mineteleporter.registry.ModBlockEntities;
import com.torvivel.mineteleporter.world.TeleporterLocation;
import com.torvivel.mineteleporter.world.TeleporterNetworkState;

import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.minecraft.class_1297;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4597;
import net.minecraft.server.MinecraftServer;

import org.joml.Vector3f;
import org.junit.jupiter.api.Test;

class SaveClientRenderTest extends TwoPadsTest {
    private TeleporterBlockEntity clientA() {
        return (TeleporterBlockEntity) game.client.world.method_8321(a);
    }

    /**
     * Fresh matrices and buffers mean every vertex seen comes from this one call.
     */
    private class_4597 render(TeleporterBlockEntity pad, float tickDelta) {
        class_4597 buffers = new class_4597();
        BlockEntityRendererRegistry.create(ModBlockEntities.TELEPORTER).method_3569(pad, tickDelta, new class_4587(), buffers, 0, 0);
        return buffers;
    }

    @Test
    void networkAndPadsComeBackAfterARestart() {
        // Sets up a cross-dimension pair on 11 and a lone pad on 12, and ticks 20 so A's link is
        // set before saving.
        TeleporterBlockEntity netherPad = TestGame.place(game.nether, 2, 30, 2);
        padA.setFrequency(game.world, 11);
        netherPad.setFrequency(game.nether, 11);
        padB.setFrequency(game.world, 12);
        game.tick(20);

        // A new server built from the whole saved NBT acts as the restart.
        TestGame again = new TestGame(new MinecraftServer(game.server.save()));
        TeleporterNetworkState network = TeleporterNetworkState.get(again.server);
        assertEquals(new TeleporterLocation(MinecraftServer.NETHER, new class_2338(2, 30, 2)),
                network.getPartner(11, new TeleporterLocation(MinecraftServer.OVERWORLD, a), true));
        assertEquals(1, network.countOn(12));
        TeleporterBlockEntity loaded = (TeleporterBlockEntity) again.world.method_8321(a);
        assertEquals(11, loaded.getFrequency());
        assertTrue(loaded.isLinked());
        // B was alone on 12, so it loads unlinked.
        assertFalse(((TeleporterBlockEntity) again.world.method_8321(b)).isLinked());

        class_1297 entity = new class_1297(again.world, 0.5, 64.1875, 0.5);
        again.tick(1);
        // The loaded link works: an entity on A reaches the nether pad on the first tick.
        assertSame(again.nether, entity.world);
    }

    @Test
    void loaderDropsBadEntriesAndClampsFrequencies() {
        TeleporterLocation one = new TeleporterLocation(MinecraftServer.OVERWORLD, a);
        TeleporterLocation two = new TeleporterLocation(MinecraftServer.NETHER, b);
        assertEquals(one, TeleporterLocation.fromNbt(one.toNbt()));
        class_2487 unparsable = one.toNbt();
        // One entry whose dimension cannot be parsed as an id.
        unparsable.method_10582("Dimension", "Not An Id");
        class_2499 links = new class_2499();
        // Each of the three frequencies gets the same five entries: the bad one, one twice, two
        // and three. Frequencies 0 and -3 are dropped whole; on 9 the bad entry and the repeat are
        // skipped, one and two are kept, and three exceeds the two-pad limit.
        int[] frequencies = {0, -3, 9};
        for (int frequency : frequencies) {
            class_2499 stored = new class_2499();
            stored.addAll(List.of(unparsable, one.toNbt(), one.toNbt(), two.toNbt(), new TeleporterLocation(MinecraftServer.OVERWORLD, b).toNbt()));
            class_2487 entry = new class_2487();
            entry.method_10569("Frequency", frequency);
            entry.method_10566("Teleporters", stored);
            links.add(entry);
        }
        class_2487 state = new class_2487();
        state.method_10566("Links", links);
        padA.setFrequency(game.world, 5);
        class_2487 save = game.server.save();
        class_2487 overworld = save.getCompound("minecraft:overworld");
        // Replaces the saved network under the overworld's data key mineteleporter_network.
        overworld.getCompound("Data").method_10566("mineteleporter_network", state);
        // The first saved block's Frequency is set to 5_000_000, and A is expected to load with
        // 999_999.
        overworld.method_10554("Blocks", 10).method_10602(0).getCompound("Entity").method_10569("Frequency", 5_000_000);

        TestGame again = new TestGame(new MinecraftServer(save));
        TeleporterNetworkState network = TeleporterNetworkState.get(again.server);
        assertEquals(0, network.countOn(0) + network.countOn(-3));
        assertEquals(2, network.countOn(9));
        assertEquals(two, network.getPartner(9, one, true));
        assertEquals(999_999, ((TeleporterBlockEntity) again.world.method_8321(a)).getFrequency());
    }

    @Test
    void clientCopyFollowsTheServerAndALinkedPadSpins() {
        // A request changes the client's copy at once, without a tick.
        game.send(a, 4);
        assertEquals(4, clientA().getFrequency());
        game.tick(5);
        // Not linked yet, so the ring angle stays 0.
        assertEquals(0, clientA().getRenderAngle(1));
        // The 5 ticks before and 15 after make 20 since A's request, enough for A's check to find
        // B.
        game.send(b, 4);
        game.tick(15);
        assertTrue(clientA().isLinked());

        float before = clientA().getRenderAngle(1);
        game.tick(1);
        // A linked pad turns 12 degrees a tick; adding 360 before the modulo keeps the difference
        // positive when the angle wraps, as from 350 to 2.
        assertEquals(12, (clientA().getRenderAngle(1) - before + 360) % 360, 1e-3);
        // Waits until the angle has just wrapped below 12, so the previous angle was near 360;
        // halfway through the tick it must still be exactly 6 degrees behind, which means the
        // interpolation handles the wrap.
        while (clientA().getRenderAngle(1) >= 12) {
            game.tick(1);
        }
        assertEquals(clientA().getRenderAngle(1) - 6, clientA().getRenderAngle(0.5F), 1e-3);
        game.tick(100);
        // Over 100 ticks the linked pad on the client spawns at least one field_29644 particle.
        assertTrue(game.client.world.particles.stream().anyMatch(particle -> particle.startsWith("field_29644")));
    }

    @Test
    void ringsAreThreeFullBrightDiscsTurningWithThePad() {
        // An unlinked pad draws nothing, not even an empty buffer.
        assertTrue(render(clientA(), 0).buffers.isEmpty());
        game.send(a, 4);
        game.send(b, 4);
        game.tick(27);
        float angle = clientA().getRenderAngle(0.25F);
        class_4597 buffers = render(clientA(), 0.25F);
        // All 24 vertices go into a single buffer, the layer keyed by the ring texture.
        class_4588 rings = buffers.buffers.get(class_1921.method_23580(MineTeleporter.id("textures/block/teleporter_ring.png")));
        assertEquals(1, buffers.buffers.size());
        assertEquals(24, rings.vertices.size());
        // Vertices come in three discs of 8; i / 8 picks the disc, which rises 0.065 while alpha
        // drops 30, from 255 to 195.
        float[] heights = {0.2F, 0.265F, 0.33F};
        int[] alphas = {255, 225, 195};
        for (int i = 0; i < 24; i++) {
            class_4588.Vertex vertex = rings.vertices.get(i);
            // 0x00F000F0 packs block and sky light at 240 each, the usual full-bright value.
            assertEquals(0x00F000F0, vertex.light);
            assertEquals(alphas[i / 8], vertex.color >>> 24);
            assertEquals(heights[i / 8], vertex.pos.y, 1e-5);
        }
        // The first vertex is the corner offset -0.46, -0.46 from the centre, turned about Y by
        // the same partial-tick angle, then moved to the disc centre 0.5, 0.2, 0.5.
        Vector3f expected = new Vector3f(-0.46F, 0, -0.46F).rotateY((float) Math.toRadians(angle)).add(0.5F, 0.2F, 0.5F);
        assertTrue(expected.equals(rings.vertices.get(0).pos, 1e-5F));
    }
}
