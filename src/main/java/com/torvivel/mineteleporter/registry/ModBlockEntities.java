/*
 * Builds the teleporter block-entity type tied to the teleporter block and adds it to a registry
 * under the "teleporter" id when register is called.
 */
package com.torvivel.mineteleporter.registry;

import com.torvivel.mineteleporter.MineTeleporter;
import com.torvivel.mineteleporter.block.TeleporterBlockEntity;

import net.minecraft.class_2378;
import net.minecraft.class_2591;
import net.minecraft.class_7923;

public final class ModBlockEntities {
    private ModBlockEntities() {
    }

    /**
     * Initialising this constant reads ModBlocks.TELEPORTER, so ModBlocks is loaded and its block
     * built first.
     */
    public static final class_2591<TeleporterBlockEntity> TELEPORTER = class_2591.class_2592
            .method_20528(TeleporterBlockEntity::new, ModBlocks.TELEPORTER).build();

    public static void register() {
        class_2378.method_10230(class_7923.field_41181, MineTeleporter.id("teleporter"), TELEPORTER);
    }
}
