/*
 * Tests how pads on one frequency pair up in the network, how a linked pad sends what stands on it
 * to its partner, and how links are dropped. Frequencies are set through TestGame.send, as the
 * screen does. The pad that joins second sees its partner at once, while the first only picks it
 * up on a periodic check, so link() ticks 20 times before anything relies on both being linked.
 * The network state is fetched from each test's own server.
 */
package com.torvivel.mineteleporter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvivel.mineteleporter.block.TeleporterBlockEntity;
import com.torvivel.mineteleporter.world.TeleporterLocation;
import com.torvivel.mineteleporter.world.TeleporterNetworkState;

import java.util.List;

import net.minecraft.class_1297;
import net.minecraft.class_2248;
import net.minecraft.class_243;
import net.minecraft.class_332;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class LinkTeleportTest extends TwoPadsTest {
    final TeleporterNetworkState network = TeleporterNetworkState.get(game.server);

    private void link() {
        game.send(a, 7);
        game.send(b, 7);
        game.tick(20);
    }

    private class_1297 entityAt(double x, double y, double z) {
        return new class_1297(game.world, x, y, z);
    }

    @Test
    void padsOnOneFrequencyLinkInPairs() {
        game.send(a, 7);
        game.send(b, 7);
        // B joined second, so it is linked at once; A only learns of B on the check the 20th tick
        // reaches.
        assertTrue(padB.isLinked());
        game.tick(19);
        assertFalse(padA.isLinked());
        game.tick(1);
        assertTrue(padA.isLinked());

        // Moving B to 9 takes it off 7, so each frequency now holds one pad.
        game.send(b, 9);
        assertEquals(1, network.countOn(7));
        assertEquals(1, network.countOn(9));
    }

    @Test
    void pairSplitAcrossDimensionsFollowsTheConfig() throws Exception {
        TeleporterBlockEntity netherPad = TestGame.place(game.nether, 0, 64, 0);
        try {
            // With links between worlds turned off, a pair split between overworld and nether
            // stays unlinked, and the screen's third text line says why.
            TestGame.config("teleporter-between-worlds=false");
            padA.setFrequency(game.world, 3);
            netherPad.setFrequency(game.nether, 3);
            game.tick(20);
            assertFalse(padA.isLinked() || netherPad.isLinked());
            game.world.useBlock(game.player, a);
            class_332 gui = new class_332();
            game.client.screen.method_25394(gui, 0, 0, 0);
            assertEquals("Partner is in another world", gui.texts.get(2));
        } finally {
            // Restored in finally so a failed assertion cannot leave the setting off for later
            // tests.
            TestGame.config("teleporter-between-worlds=true");
        }
        // With the setting back on, the next periodic check links the pair without any new
        // request.
        game.tick(20);
        assertTrue(padA.isLinked() && netherPad.isLinked());
    }

    @Test
    void entityOnALinkedPadArrivesAtRestOnThePartner() {
        link();
        // Stands at A's centre on its top; the speed and field_6017 set here are expected to be
        // reset on arrival.
        class_1297 entity = entityAt(0.5, 64.1875, 0.5);
        entity.velocity = new class_243(1, 0, 0);
        entity.field_6017 = 4;
        game.tick(1);
        // Arrives at the same offset within B's block (x 0.5 becomes 6.5) and the same height,
        // with no speed left.
        assertEquals(List.of(6.5, 64.1875, 0.5), List.of(entity.x, entity.y, entity.z));
        assertEquals(class_243.field_1353, entity.velocity);
        assertEquals(0, entity.field_6017);
        assertEquals(2, game.world.sounds.size());
        // The entity's y is 64.1875, so the particles at A are expected about 0.41 above it and
        // those at B about 0.6 above, written to two places.
        assertTrue(game.world.particles.get(0).endsWith("at 0.50 64.60 0.50"));
        assertTrue(game.world.particles.get(1).endsWith("at 6.50 64.79 0.50"));

        // Standing on B does not send the entity back: 30 more ticks leave it there.
        game.tick(30);
        assertEquals(6.5, entity.x);
        // After 8 ticks off the pad, stepping back on B does not send the entity; after 9 ticks
        // off, stepping on sends it back to A.
        entity.x = 9.5;
        game.tick(8);
        entity.x = 6.5;
        game.tick(1);
        assertEquals(6.5, entity.x);
        entity.x = 9.5;
        game.tick(9);
        entity.x = 6.5;
        game.tick(1);
        assertEquals(0.5, entity.x);
    }

    @Test
    void onlyEntitiesStandingOnThePadAloneAreSent() {
        // Of these five entities, only edge, at x and z exactly 1.0, is expected on B; the vehicle
        // with its rider, beside at x 1.05 and above at y 65.3 stay put.
        link();
        class_1297 vehicle = entityAt(0.5, 64.1875, 0.5);
        entityAt(0.5, 64.1875, 0.5).startRiding(vehicle);
        class_1297 beside = entityAt(1.05, 64.1875, 0.5);
        class_1297 above = entityAt(0.5, 65.3, 0.5);
        class_1297 edge = entityAt(1.0, 65.2, 1.0);
        game.tick(1);
        for (class_1297 entity : game.world.entities) {
            // An x of 6.5 marks an entity moved to B, which must hold for edge alone.
            assertEquals(entity == edge, entity.x == 6.5);
        }
        assertSame(game.world, vehicle.world);
        assertEquals(List.of(0.5, 1.05, 0.5), List.of(vehicle.x, beside.x, above.x));
    }

    @Test
    void goneOrChangedPartnersAreDropped() {
        link();
        // Only B's block entity is removed, not its block, so A's send finds no pad: the entity
        // stays, A unlinks and the network drops B.
        game.world.blockEntities.remove(b);
        class_1297 entity = entityAt(0.5, 64.1875, 0.5);
        game.tick(1);
        assertEquals(0.5, entity.x);
        assertFalse(padA.isLinked());
        assertNull(network.getPartner(7, TeleporterLocation.of(game.world, a), true));
    }

    @Test
    void brokenPadLeavesTheNetwork() {
        link();
        // B leaves the network at once, yet A keeps its link until its next check 20 ticks on.
        game.world.setBlock(b, class_2248.AIR);
        assertEquals(1, network.countOn(7));
        game.tick(19);
        assertTrue(padA.isLinked());
        game.tick(1);
        assertFalse(padA.isLinked());
    }

    @Test
    void networkHoldsAtMostTwoPositivePadsPerFrequency() {
        // Uses a bare state with no server: frequency 0 is refused, registering the same place
        // twice is accepted, and a third place on a full frequency is refused. With false as the
        // last argument getPartner returns no partner in another dimension; with true it does.
        TeleporterNetworkState state = new TeleporterNetworkState();
        TeleporterLocation one = new TeleporterLocation(MinecraftServer.OVERWORLD, a);
        TeleporterLocation two = new TeleporterLocation(MinecraftServer.NETHER, a);
        TeleporterLocation three = new TeleporterLocation(MinecraftServer.OVERWORLD, b);
        assertFalse(state.register(0, one));
        assertTrue(state.register(4, one));
        assertTrue(state.register(4, one));
        assertTrue(state.register(4, two));
        assertFalse(state.register(4, three));
        assertNull(state.getPartner(4, one, false));
        assertEquals(two, state.getPartner(4, one, true));
        state.unregister(4, two);
        // Removes one from every frequency it was on, which frees 4 for three.
        state.unregisterEverywhere(one);
        assertEquals(0, state.countOn(4));
        assertTrue(state.register(4, three));
    }
}
