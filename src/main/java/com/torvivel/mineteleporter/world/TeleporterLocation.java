/*
 * Pairs a dimension key with a position so a teleporter can be compared and stored across
 * dimensions. toNbt writes the dimension's id as text and the position packed into one long.
 * fromNbt reverses that and returns null when the id text does not parse.
 */
package com.torvivel.mineteleporter.world;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

import org.jetbrains.annotations.Nullable;

/** An absolute, serializable address for a teleporter: dimension + position. */
public record TeleporterLocation(class_5321<class_1937> dimension, class_2338 pos) {
    private static final String DIMENSION_KEY = "Dimension";
    private static final String POS_KEY = "Pos";

    public static TeleporterLocation of(class_1937 world, class_2338 pos) {
        return new TeleporterLocation(world.method_27983(), pos.method_10062());
    }

    public class_2487 toNbt() {
        class_2487 nbt = new class_2487();
        // Writing the id as a string and the position as a single long lets fromNbt rebuild equal
        // keys and positions, so record equality holds after a reload.
        nbt.method_10582(DIMENSION_KEY, dimension.method_29177().toString());
        nbt.method_10544(POS_KEY, pos.method_10063());
        return nbt;
    }

    @Nullable
    public static TeleporterLocation fromNbt(class_2487 nbt) {
        // An unparsable id yields null; TeleporterNetworkState.fromNbt skips such entries instead
        // of failing the load.
        class_2960 id = class_2960.method_12829(nbt.method_10558(DIMENSION_KEY));
        if (id == null) {
            return null;
        }
        // The key is rebuilt from the id alone, so a saved dimension still gives a key even if no
        // such world is loaded.
        class_5321<class_1937> dimension = class_5321.method_29179(class_7924.field_41223, id);
        return new TeleporterLocation(dimension, class_2338.method_10092(nbt.method_10537(POS_KEY)));
    }
}
