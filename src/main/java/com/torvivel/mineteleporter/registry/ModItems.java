/*
 * Defines two items with default settings, registers each under its own id and appends both to one
 * item group. The base is appended first, then the propeller, when register runs.
 */
package com.torvivel.mineteleporter.registry;

import com.torvivel.mineteleporter.MineTeleporter;

import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_7706;
import net.minecraft.class_7923;

/** Crafting components of the Teleporter Block. */
public final class ModItems {
    private ModItems() {
    }

    /**
     * Both items are plain instances with no custom behaviour, differing only by their registered
     * ids.
     */
    public static final class_1792 TELEPORTER_BASE = new class_1792(new class_1792.class_1793());
    public static final class_1792 TELEPORTER_PROPELLER = new class_1792(new class_1792.class_1793());

    public static void register() {
        class_2378.method_10230(class_7923.field_41178, MineTeleporter.id("teleporter_base"), TELEPORTER_BASE);
        class_2378.method_10230(class_7923.field_41178, MineTeleporter.id("teleporter_propeller"), TELEPORTER_PROPELLER);

        // Entries are added in this order, so the base precedes the propeller in the group.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_41062).register(entries -> {
            entries.method_45421(TELEPORTER_BASE);
            entries.method_45421(TELEPORTER_PROPELLER);
        });
    }
}
