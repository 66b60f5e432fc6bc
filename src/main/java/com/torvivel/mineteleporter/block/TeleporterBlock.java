package com.torvivel.mineteleporter.block;

import com.mojang.serialization.MapCodec;
import com.torvivel.mineteleporter.config.MineTeleporterConfig;
import com.torvivel.mineteleporter.network.OpenTeleporterScreenPayload;
import com.torvivel.mineteleporter.registry.ModBlockEntities;
import com.torvivel.mineteleporter.world.TeleporterLocation;
import com.torvivel.mineteleporter.world.TeleporterNetworkState;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1922;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2338;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_265;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3726;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;

/**
 * A flat teleporter pad. Its shape is a very short box, so you can walk onto it. Using it with an
 * empty hand opens the frequency screen.
 */
public class TeleporterBlock extends class_2237 {
    public static final MapCodec<TeleporterBlock> CODEC = method_54094(TeleporterBlock::new);

    /** The height of the solid walkable pad, in blocks (3/16 of a block == 0.1875). */
    public static final double PAD_HEIGHT = 3.0 / 16.0;

    /** The outline and collision shape is just the pad. */
    private static final class_265 SHAPE = method_9541(0.0, 0.0, 0.0, 16.0, PAD_HEIGHT * 16.0, 16.0);

    public TeleporterBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Override
    protected class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Override
    protected class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // PAD_HEIGHT * 16.0 is 3.0, so the box covers the full 16 by 16 footprint but only 3 of 16
        // units in height; the collision shape below uses the same box.
        return SHAPE;
    }

    @Override
    protected class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        return SHAPE;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new TeleporterBlockEntity(pos, state);
    }

    /** Client ticks animate the pad; server ticks keep the link up to date and teleport entities. */
    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        return method_31618(type, ModBlockEntities.TELEPORTER, world.field_9236
                ? TeleporterBlockEntity::clientTick
                : TeleporterBlockEntity::serverTick);
    }

    @Override
    protected class_1269 method_55766(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_3965 hit) {
        // The client only reports success; the server decides what the screen shows and sends it.
        if (world.field_9236) {
            return class_1269.field_5812;
        }
        // Nothing is sent unless the block entity at pos is a teleporter, so a pad without one
        // still consumes the click.
        if (player instanceof class_3222 serverPlayer && world instanceof class_3218 serverWorld
                && world.method_8321(pos) instanceof TeleporterBlockEntity teleporter) {
            ServerPlayNetworking.send(serverPlayer, new OpenTeleporterScreenPayload(
                    pos, teleporter.getFrequency(), teleporter.isLinked(), partnerIsOutOfReach(serverWorld, pos, teleporter)));
        }
        return class_1269.field_5812;
    }

    /**
     * True when there is a partner on the pad's frequency that this world cannot reach (i.e. it
     * lives in another dimension while cross-world travel is off).
     */
    private static boolean partnerIsOutOfReach(class_3218 world, class_2338 pos, TeleporterBlockEntity teleporter) {
        // Cross-world travel on, an existing link, or frequency 0 each rule out an unreachable
        // partner, so the network lookup is skipped.
        if (MineTeleporterConfig.teleportBetweenWorlds() || teleporter.isLinked() || teleporter.getFrequency() <= 0) {
            return false;
        }
        // The lookup allows other worlds. Since this pad is unlinked, a partner found only this
        // way must lie in another dimension.
        return TeleporterNetworkState.get(world.method_8503()).getPartner(
                teleporter.getFrequency(), TeleporterLocation.of(world, pos), true) != null;
    }

    @Override
    protected void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // A change to another state of the same block keeps the pad registered. Only a server
        // world touches the network state.
        if (!state.method_27852(newState.method_26204()) && world instanceof class_3218 serverWorld) {
            // The pad is really gone, so drop it from the network.
            TeleporterNetworkState.get(serverWorld.method_8503())
                    .unregisterEverywhere(TeleporterLocation.of(serverWorld, pos));
        }
        super.method_9536(state, world, pos, newState, moved);
    }
}
