/*
 * Registers the two payload types with their codecs, one for each direction, and handles frequency
 * edits sent by clients. The receiver captures the player and queues handleSetFrequency on the
 * server. There the request must pass several checks in order: the distance, then a teleporter
 * block entity at the position, then the frequency range. Only then does it call setFrequency and
 * send the player exactly one status message.
 */
package com.torvivel.mineteleporter.network;

import com.torvivel.mineteleporter.block.TeleporterBlockEntity;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public final class ModNetworking {
    /**
     * Squared distance, so the edit reach is 8 blocks; comparing squares avoids a square root.
     */
    private static final double MAX_EDIT_DISTANCE_SQ = 64.0D;

    private ModNetworking() {
    }

    public static void registerCommon() {
        PayloadTypeRegistry.playS2C().register(OpenTeleporterScreenPayload.ID, OpenTeleporterScreenPayload.CODEC);
        PayloadTypeRegistry.playC2S().register(SetFrequencyPayload.ID, SetFrequencyPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(SetFrequencyPayload.ID, (payload, context) -> {
            var player = context.player();
            // The player is read from the context before queuing; all world access then happens
            // inside the task run by the server's execute.
            context.server().execute(() -> handleSetFrequency(player, payload));
        });
    }

    private static void handleSetFrequency(class_3222 player, SetFrequencyPayload payload) {
        class_3218 world = player.method_51469();
        class_2338 pos = payload.pos();
        // A request from too far away returns silently, e.g. a squared distance of 65 from the
        // block centre exceeds 64 and nothing changes.
        if (player.method_5707(pos.method_46558()) > MAX_EDIT_DISTANCE_SQ) {
            return;
        }

        // A position that no longer holds a teleporter block entity is ignored, which also binds
        // the pattern variable used below.
        if (!(world.method_8321(pos) instanceof TeleporterBlockEntity teleporter)) {
            return;
        }
        int frequency = payload.frequency();
        // 0 means clear. Negative values or values above MAX_FREQUENCY are dropped without a message.
        if (frequency < 0 || frequency > TeleporterBlockEntity.MAX_FREQUENCY) {
            return;
        }

        // A false result from setFrequency is reported to the player as the frequency being in
        // use, with the number as the message argument.
        if (!teleporter.setFrequency(world, frequency)) {
            player.method_7353(class_2561.method_43469("message.mineteleporter.frequency_in_use", frequency), true);
            return;
        }

        // After a successful change, 0 reports a clear; otherwise isLinked, read after the change,
        // picks between the linked and waiting messages.
        if (frequency == 0) {
            player.method_7353(class_2561.method_43471("message.mineteleporter.frequency_cleared"), true);
        } else if (teleporter.isLinked()) {
            player.method_7353(class_2561.method_43469("message.mineteleporter.linked", frequency), true);
        } else {
            player.method_7353(class_2561.method_43469("message.mineteleporter.waiting", frequency), true);
        }
    }
}
