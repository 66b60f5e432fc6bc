/*
 * Creates the teleporter block and its item as static constants when the class loads. register
 * then adds both to their registries under the same "teleporter" id and appends the item to an
 * item group through ItemGroupEvents.
 */
package com.torvivel.mineteleporter.registry;

import com.torvivel.mineteleporter.MineTeleporter;
import com.torvivel.mineteleporter.block.TeleporterBlock;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_4970;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

public final class ModBlocks {
    private ModBlocks() {
    }

    /**
     * The lambda given to method_26236 returns false for every state, world and position.
     */
    public static final TeleporterBlock TELEPORTER = new TeleporterBlock(
            class_4970.class_2251.method_9637()
                    .method_9629(3.5f, 6.0f)
                    .method_29292()
                    .method_9626(class_2498.field_11533)
                    .method_22488()
                    .method_26236((state, world, pos) -> false)
    );

    /**
     * The item wraps TELEPORTER, which the field order guarantees is already constructed here.
     */
    public static final class_1747 TELEPORTER_ITEM = new class_1747(TELEPORTER, new class_1792.class_1793());

    public static void register() {
        class_2378.method_10230(class_7923.field_41175, MineTeleporter.id("teleporter"), TELEPORTER);
        class_2378.method_10230(class_7923.field_41178, MineTeleporter.id("teleporter"), TELEPORTER_ITEM);

        // The listener adds the item whenever that group's entries are built, so register must run
        // once during setup.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40197).register(entries -> entries.method_45421(TELEPORTER_ITEM));
    }

    /**
     * Returns the same instance as TELEPORTER, typed as class_2248.
     */
    public static class_2248 teleporter() {
        return TELEPORTER;
    }
}
