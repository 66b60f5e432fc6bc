/*
 * Checks what launching the mod once leaves behind: the config file; registry entries for the two
 * items, the block, its item and its block entity; both payload types coming back equal after
 * transfer; the network receivers; the block's render layer and renderer; and the creative-tab
 * entries. The static block makes sure the shared TestGame launch has run before any test, since
 * the tests only look at the global state it produced.
 */
package com.torvivel.mineteleporter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvivel.mineteleporter.client.TeleporterBlockEntityRenderer;
import com.torvivel.mineteleporter.network.OpenTeleporterScreenPayload;
import com.torvivel.mineteleporter.network.SetFrequencyPayload;
import com.torvivel.mineteleporter.registry.ModBlockEntities;
import com.torvivel.mineteleporter.registry.ModBlocks;
import com.torvivel.mineteleporter.registry.ModItems;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.fabric.api.blockrenderlayer.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

import org.junit.jupiter.api.Test;

class LoadingTest {
    static {
        new TestGame();
    }

    @Test
    void mainEntrypointLoadsTheConfigAndRegistersEverything() {
        assertTrue(Files.exists(TestGame.GAME_DIR.resolve("config/mineteleporter.properties")));
        // The block and its item share the id teleporter, each in its own registry.
        assertSame(ModItems.TELEPORTER_BASE, class_7923.field_41178.get(MineTeleporter.id("teleporter_base")));
        assertSame(ModItems.TELEPORTER_PROPELLER, class_7923.field_41178.get(MineTeleporter.id("teleporter_propeller")));
        assertSame(ModBlocks.TELEPORTER, class_7923.field_41175.get(MineTeleporter.id("teleporter")));
        assertSame(ModBlocks.TELEPORTER_ITEM, class_7923.field_41178.get(MineTeleporter.id("teleporter")));
        assertSame(ModBlockEntities.TELEPORTER, class_7923.field_41181.get(MineTeleporter.id("teleporter")));

        // Negative, nonzero and large values show that a position, a frequency and both flags
        // survive transfer; 999_999 is the largest frequency the six-digit screen field can hold.
        OpenTeleporterScreenPayload open = new OpenTeleporterScreenPayload(new class_2338(1, -2, 3), 42, true, false);
        assertEquals(open, PayloadTypeRegistry.playS2C().transfer(open));
        SetFrequencyPayload set = new SetFrequencyPayload(new class_2338(-4, 70, 9), 999_999);
        assertEquals(set, PayloadTypeRegistry.playC2S().transfer(set));
        // The set request goes client to server, so its receiver is on the server; the open
        // payload goes the other way and is received on the client.
        assertNotNull(ServerPlayNetworking.receiver(SetFrequencyPayload.ID));
    }

    @Test
    void clientEntrypointRegistersLayerRendererAndReceiver() {
        // The client entrypoint is expected to give the pad block the layer method_23581 returns.
        assertEquals(class_1921.method_23581(), BlockRenderLayerMap.INSTANCE.blocks.get(ModBlocks.TELEPORTER));
        assertInstanceOf(TeleporterBlockEntityRenderer.class, BlockEntityRendererRegistry.create(ModBlockEntities.TELEPORTER));
        assertNotNull(ClientPlayNetworking.receiver(OpenTeleporterScreenPayload.ID));
    }

    @Test
    void creativeTabsListTheItems() {
        // Tab field_41062 lists the base and then the propeller, in that order; the placeable pad
        // item goes in field_40197.
        assertEquals(List.of(ModItems.TELEPORTER_BASE, ModItems.TELEPORTER_PROPELLER), ItemGroupEvents.entries(class_7706.field_41062));
        assertEquals(List.of(ModBlocks.TELEPORTER_ITEM), ItemGroupEvents.entries(class_7706.field_40197));
    }
}
