/*
 * Sends a position and a requested frequency from client to server. The receiver in ModNetworking
 * checks distance, the block entity and the range before anything changes.
 */
package com.torvivel.mineteleporter.network;

import com.torvivel.mineteleporter.MineTeleporter;

import net.minecraft.class_2338;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Client -> server: set (or clear, with 0) a teleporter's frequency. */
public record SetFrequencyPayload(class_2338 pos, int frequency) implements class_8710 {
    public static final class_8710.class_9154<SetFrequencyPayload> ID =
            new class_8710.class_9154<>(MineTeleporter.id("set_frequency"));
    /**
     * Writes the position, then the int. Any int decodes here, so the 0 to MAX_FREQUENCY range is
     * enforced only by the server handler.
     */
    public static final class_9139<class_9129, SetFrequencyPayload> CODEC = class_9139.method_56435(
            class_2338.field_48404, SetFrequencyPayload::pos,
            class_9135.field_49675, SetFrequencyPayload::frequency,
            SetFrequencyPayload::new
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
