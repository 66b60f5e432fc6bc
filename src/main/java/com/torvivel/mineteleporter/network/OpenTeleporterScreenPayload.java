/*
 * Carries a teleporter's position, its current frequency and two link flags from server to client.
 * ID names the payload type, and CODEC writes the four fields in declaration order. CODEC rebuilds
 * the record through its canonical constructor.
 */
package com.torvivel.mineteleporter.network;

import com.torvivel.mineteleporter.MineTeleporter;

import net.minecraft.class_2338;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;

/** Server -> client: open the client-side teleporter configuration screen. */
public record OpenTeleporterScreenPayload(class_2338 pos, int frequency, boolean linked,
                                          boolean partnerInOtherWorld) implements class_8710 {
    /**
     * Registered as the server-to-client type in ModNetworking.registerCommon under the id
     * "open_teleporter_screen".
     */
    public static final class_8710.class_9154<OpenTeleporterScreenPayload> ID =
            new class_8710.class_9154<>(MineTeleporter.id("open_teleporter_screen"));
    /**
     * The pair order here fixes the wire layout and must match the constructor's parameter order;
     * a new field needs a new pair in the same position.
     */
    public static final class_9139<class_9129, OpenTeleporterScreenPayload> CODEC = class_9139.method_56905(
            class_2338.field_48404, OpenTeleporterScreenPayload::pos,
            class_9135.field_49675, OpenTeleporterScreenPayload::frequency,
            class_9135.field_48547, OpenTeleporterScreenPayload::linked,
            class_9135.field_48547, OpenTeleporterScreenPayload::partnerInOtherWorld,
            OpenTeleporterScreenPayload::new
    );

    /**
     * Returns the shared ID so this payload resolves to the codec registered for that type.
     */
    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
