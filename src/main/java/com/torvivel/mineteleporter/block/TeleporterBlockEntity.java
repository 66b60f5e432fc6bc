package com.torvivel.mineteleporter.block;

import com.torvivel.mineteleporter.config.MineTeleporterConfig;
import com.torvivel.mineteleporter.registry.ModBlockEntities;
import com.torvivel.mineteleporter.world.TeleporterLocation;
import com.torvivel.mineteleporter.world.TeleporterNetworkState;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2622;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5454;
import net.minecraft.class_5819;
import net.minecraft.class_7225;

import org.jetbrains.annotations.Nullable;

/**
 * Holds a teleporter's frequency and link state, and moves entities standing on the pad to its
 * partner pad.
 */
public class TeleporterBlockEntity extends class_2586 {
    /**
     * Frequencies run from 0 to this value. At 0 the pad is on no frequency and never registers.
     */
    public static final int MAX_FREQUENCY = 999_999;

    private int frequency = 0;

    // Whether a reachable partner pad currently exists; also synced to the client for rendering.
    private boolean linked = false;

    // Game time until which each entity is kept from teleporting off this pad.
    private final Map<UUID, Long> blockedUntil = new HashMap<>();

    // Visual rotation state, driven on the client.

    private static final float SPIN_PER_TICK = 12.0F;

    /** How often (in ticks) the block re-validates its frequency link. */
    private static final int LINK_CHECK_INTERVAL = 20;

    /** How long an entity must remain off the pad before it can activate it again. */
    private static final int STEP_OFF_GRACE_TICKS = 10;

    private static final String FREQUENCY_KEY = "Frequency";
    private static final String LINKED_KEY = "Linked";

    private float rotation = 0f;
    private float prevRotation = 0f;

    public TeleporterBlockEntity(class_2338 pos, class_2680 state) {
        super(ModBlockEntities.TELEPORTER, pos, state);
    }

    public int getFrequency() {
        return frequency;
    }

    public boolean isLinked() {
        return linked;
    }

    /**
     * Set this pad's frequency.
     *
     * @return {@code false} when the requested frequency is already in use by two other pads (a
     *         frequency holds at most two). The current frequency is then left unchanged.
     */
    public boolean setFrequency(class_3218 world, int newFrequency) {
        // Out-of-range input is clamped, not rejected: -5 becomes 0, and 1_500_000 becomes
        // 999_999.
        int clamped = class_3532.method_15340(newFrequency, 0, MAX_FREQUENCY);
        TeleporterNetworkState network = TeleporterNetworkState.get(world.method_8503());
        TeleporterLocation self = location(world);

        // A frequency holds at most two pads. Reject joining one that already has both, unless it
        // is the frequency this pad is already on.
        if (clamped > 0 && clamped != frequency && network.countOn(clamped) >= TeleporterNetworkState.MAX_PER_FREQUENCY) {
            return false;
        }

        // Leaving every frequency first keeps the pad registered on at most one frequency.
        network.unregisterEverywhere(self);

        frequency = clamped;

        if (frequency > 0) {
            network.register(frequency, self);
        }

        // refreshLink syncs only when the linked flag flips, so the sync below is still needed to
        // push the new frequency.
        refreshLink(world);
        sync();
        return true;
    }

    private TeleporterLocation location(class_3218 world) {
        return TeleporterLocation.of(world, field_11867);
    }

    /**
     * (Re-)registers this pad on its frequency and caches whether a partner currently exists.
     */
    public void refreshLink(class_3218 world) {
        TeleporterNetworkState network = TeleporterNetworkState.get(world.method_8503());
        TeleporterLocation self = location(world);

        // Re-register onto our frequency; if there is no room for us, drop to frequency 0.
        if (frequency > 0 && !network.register(frequency, self)) {
            frequency = 0;
        }

        // The lookup honours the cross-world setting, so a pad whose partner is in another
        // dimension stays unlinked while that travel is off.
        boolean nowLinked = frequency > 0
                && network.getPartner(frequency, self, MineTeleporterConfig.teleportBetweenWorlds()) != null;

        if (nowLinked != linked) {
            linked = nowLinked;
            sync();
        }
    }

    /**
     * Marks the block entity dirty and sends a block update so clients see the new state.
     */
    private void sync() {
        method_5431();
        if (field_11863 != null) {
            // Old and new state are the same, so this update only pushes the entity's data to
            // clients. It is skipped while there is no world.
            field_11863.method_8413(field_11867, method_11010(), method_11010(), 3);
        }
    }

    /** The pad's block space grown outwards, used to find entities on or near it. */
    private class_238 detectionBox() {
        // For a pad at y=64 the box spans y 63 to 66 and reaches half a block past each side,
        // wider than isStandingOnPad accepts.
        return new class_238(field_11867).method_1009(0.5, 1.0, 0.5);
    }

    /** @return {@code true} when the entity is standing on this pad. */
    private boolean isStandingOnPad(class_1297 entity) {
        // For a pad at x=10 the horizontal check accepts x from 10.0 to 11.0 inclusive; z works
        // the same way.
        if (entity.method_5765()) {
            return false; // passengers never trigger the pad themselves
        }

        // require the entity to be horizontally within the pad
        if (Math.abs(entity.method_23317() - (field_11867.method_10263() + 0.5)) > 0.5
                || Math.abs(entity.method_23321() - (field_11867.method_10260() + 0.5)) > 0.5) {
            return false;
        }

        // the entity's feet must be close to the pad's level
        double feet = entity.method_5829().field_1322;
        // For a pad at y=64, feet from 63.8 to 65.2 count, which covers an entity resting on the
        // pad top at 64.1875.
        return feet >= field_11867.method_10264() - 0.2 && feet <= field_11867.method_10264() + 1.2;
    }

    /** Arms the cooldown on {@code entity}: it may not teleport again for a while. */
    private void hold(class_1297 entity) {
        if (field_11863 != null) {
            // Each call resets the deadline to now + 10, so repeated holds extend the cooldown
            // rather than stack.
            blockedUntil.put(entity.method_5667(), field_11863.method_8510() + STEP_OFF_GRACE_TICKS);
        }
    }

    /**
     * Teleports {@code entity} to the linked pad. Entities carrying passengers are skipped, and a
     * stale link is pruned.
     */
    private void tryTeleport(class_3218 world, class_1297 entity) {
        if (entity.method_5782()) {
            return;
        }

        TeleporterNetworkState network = TeleporterNetworkState.get(world.method_8503());
        TeleporterLocation partnerLocation = network.getPartner(
                frequency, location(world), MineTeleporterConfig.teleportBetweenWorlds());

        if (partnerLocation == null) {
            return;
        }

        class_3218 targetWorld = world.method_8503().method_3847(partnerLocation.dimension());
        class_2338 partnerPos = partnerLocation.pos();

        // verify the partner pad still exists and still shares this frequency
        if (targetWorld == null
                || !(targetWorld.method_8321(partnerPos) instanceof TeleporterBlockEntity partner)
                || partner.frequency != frequency) {
            // stale link: drop the partner entry and re-check our own link
            network.unregister(frequency, partnerLocation);
            refreshLink(world);
            return;
        }

        double x = partnerPos.method_10263() + 0.5;
        double y = partnerPos.method_10264() + TeleporterBlock.PAD_HEIGHT; // resting height on the pad top
        double z = partnerPos.method_10260() + 0.5;

        world.method_8396(null, field_11867, class_3417.field_14879, class_3419.field_15245, 0.7F, 1.5F);
        world.method_14199(class_2398.field_11214, field_11867.method_10263() + 0.5, field_11867.method_10264() + 0.6, field_11867.method_10260() + 0.5,
                40, 0.3, 0.6, 0.3, 0.08);

        // Stop the entity and clear its fall distance so it arrives at rest without fall damage.
        entity.method_18799(class_243.field_1353);
        entity.field_6037 = true;
        entity.field_6017 = 0;

        // The cooldown below is armed on the partner pad with the returned entity, so the arrival
        // does not bounce straight back.
        class_1297 arrived = entity.method_5731(new class_5454(targetWorld, new class_243(x, y, z), class_243.field_1353,
                entity.method_36454(), entity.method_36455(), class_5454.field_52245));
        if (arrived == null) {
            // the teleport did not happen; nothing to hold
            return;
        }
        // Clear the fall distance again on the arrived entity.
        arrived.field_6017 = 0;

        // Exclude the entity from teleporting again for a period of time, keyed by UUID.
        partner.hold(arrived);

        targetWorld.method_8396(null, partnerPos, class_3417.field_14879, class_3419.field_15245, 0.7F, 1.5F);
        targetWorld.method_14199(class_2398.field_11214, x, y + 0.6, z, 40, 0.3, 0.6, 0.3, 0.08);
    }

    /**
     * Server side only: revalidates the link periodically, prunes expired cooldowns, then
     * teleports entities on the pad that are not held.
     */
    public static void serverTick(class_1937 world, class_2338 pos, class_2680 state, TeleporterBlockEntity be) {
        if (!(world instanceof class_3218 serverWorld)) {
            return;
        }

        // Periodically revalidate the link
        if (world.method_8510() % LINK_CHECK_INTERVAL == 0) {
            be.refreshLink(serverWorld);
        }

        // nothing linked and nobody waiting -> skip the per-tick entity scan entirely
        if (!be.linked && be.blockedUntil.isEmpty()) {
            return;
        }

        long now = world.method_8510();
        // Expired entries are dropped before the scan, so an entity whose deadline equals now may
        // teleport this tick.
        be.blockedUntil.values().removeIf(until -> until <= now);

        for (class_1297 entity : world.method_8335(null, be.detectionBox())) {
            if (!be.isStandingOnPad(entity)) {
                continue;
            }

            if (be.blockedUntil.containsKey(entity.method_5667())) {
                // still waiting to step off; hold the cooldown open
                be.hold(entity);
                continue;
            }

            if (be.linked) {
                be.tryTeleport(serverWorld, entity);
            }
        }
    }

    public static void clientTick(class_1937 world, class_2338 pos, class_2680 state, TeleporterBlockEntity be) {
        // Copying before the early return makes an unlinked pad interpolate to a standstill.
        be.prevRotation = be.rotation;

        if (!be.linked) {
            // A dormant pad holds perfectly still.
            return;
        }

        be.rotation += SPIN_PER_TICK;
        // Both fields shift together so interpolation never sweeps backwards. For example, prev
        // 354 and rotation 366 become -6 and 6, which gives 0 at half a tick, not 180.
        while (be.rotation >= 360.0F) {
            be.rotation -= 360.0F;
            be.prevRotation -= 360.0F;
        }

        class_5819 random = world.method_8409();
        // On average one tick in six spawns a particle, inside the middle 0.6 of the pad and just
        // above its top.
        if (random.method_43048(6) == 0) {
            double px = pos.method_10263() + 0.2 + random.method_43058() * 0.6;
            double py = pos.method_10264() + TeleporterBlock.PAD_HEIGHT + 0.05;
            double pz = pos.method_10260() + 0.2 + random.method_43058() * 0.6;
            world.method_8406(class_2398.field_29644, px, py, pz, 0.0, 0.02, 0.0);
        }
    }

    /** Interpolated ring rotation (degrees) for rendering. */
    public float getRenderAngle(float tickDelta) {
        return class_3532.method_16439(tickDelta, prevRotation, rotation);
    }

    @Override
    protected void method_11007(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11007(nbt, registries);
        nbt.method_10569(FREQUENCY_KEY, frequency);
        // Linked is saved with the frequency, so the same data carries it to clients for the spin
        // animation.
        nbt.method_10556(LINKED_KEY, linked);
    }

    @Override
    protected void method_11014(class_2487 nbt, class_7225.class_7874 registries) {
        super.method_11014(nbt, registries);
        // Clamped the same way as setFrequency, so stored values outside 0 to 999_999 are pulled
        // into range.
        frequency = class_3532.method_15340(nbt.method_10550(FREQUENCY_KEY), 0, MAX_FREQUENCY);
        linked = nbt.method_10577(LINKED_KEY);
    }

    @Nullable
    @Override
    public class_2596<class_2602> method_38235() {
        return class_2622.method_38585(this);
    }

    @Override
    public class_2487 method_16887(class_7225.class_7874 registries) {
        return method_38244(registries);
    }
}
