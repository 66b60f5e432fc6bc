/*
 * Keeps one map from positive frequency to at most two teleporter locations, saved as one named
 * state and restored through fromNbt. register, unregister and unregisterEverywhere change the
 * map, and each calls method_80 when something actually changes. getPartner and countOn only read
 * the map. fromNbt applies the same limits as register: it drops non-positive frequencies,
 * unparsable or duplicate locations and any location past the second, and it never keeps an empty
 * list.
 */
package com.torvivel.mineteleporter.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * Server-wide registry of teleporters grouped by frequency. A frequency may
 * associate up to {@link #MAX_PER_FREQUENCY} teleporters ("two locations").
 */
public class TeleporterNetworkState extends class_18 {
    /** Maximum number of teleporters a single frequency may link. */
    public static final int MAX_PER_FREQUENCY = 2;

    private static final String STATE_ID = "mineteleporter_network";
    private static final String LINKS_KEY = "Links";
    private static final String FREQUENCY_KEY = "Frequency";
    private static final String TELEPORTERS_KEY = "Teleporters";

    /**
     * New states come from the no-argument constructor and saved ones from fromNbt; the third
     * argument is null.
     */
    public static final class_18.class_8645<TeleporterNetworkState> TYPE = new class_18.class_8645<>(
            TeleporterNetworkState::new,
            TeleporterNetworkState::fromNbt,
            null
    );

    /**
     * Each list holds at most MAX_PER_FREQUENCY distinct locations, and none of the methods here
     * leaves a list empty.
     */
    private final Map<Integer, List<TeleporterLocation>> byFrequency = new HashMap<>();

    public static TeleporterNetworkState get(MinecraftServer server) {
        // The state is always fetched from the same world (method_30002) under STATE_ID, so
        // teleporters in every dimension share one instance.
        return server.method_30002().method_17983().method_17924(TYPE, STATE_ID);
    }

    private static TeleporterNetworkState fromNbt(class_2487 nbt, class_7225.class_7874 registries) {
        TeleporterNetworkState state = new TeleporterNetworkState();
        // 10 is the NBT compound tag type
        class_2499 links = nbt.method_10554(LINKS_KEY, 10);
        for (int i = 0; i < links.size(); i++) {
            class_2487 entry = links.method_10602(i);
            int frequency = entry.method_10550(FREQUENCY_KEY);
            // Non-positive frequencies are skipped, matching register, which never stores them.
            if (frequency <= 0) {
                continue;
            }
            List<TeleporterLocation> locations = new ArrayList<>();
            class_2499 stored = entry.method_10554(TELEPORTERS_KEY, 10);
            // Loading stops at two locations per frequency; e.g. a saved list A, A, B, C keeps A
            // and B.
            for (int j = 0; j < stored.size() && locations.size() < MAX_PER_FREQUENCY; j++) {
                TeleporterLocation location = TeleporterLocation.fromNbt(stored.method_10602(j));
                if (location != null && !locations.contains(location)) {
                    locations.add(location);
                }
            }
            // A frequency whose locations all failed to parse is left out, so countOn returns 0
            // for it.
            if (!locations.isEmpty()) {
                state.byFrequency.put(frequency, locations);
            }
        }
        return state;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registries) {
        class_2499 links = new class_2499();
        // Empty lists are skipped so they never reach the saved data.
        byFrequency.forEach((frequency, locations) -> {
            if (locations.isEmpty()) {
                return;
            }
            class_2499 stored = new class_2499();
            for (TeleporterLocation location : locations) {
                stored.add(location.toNbt());
            }
            class_2487 entry = new class_2487();
            entry.method_10569(FREQUENCY_KEY, frequency);
            entry.method_10566(TELEPORTERS_KEY, stored);
            links.add(entry);
        });
        nbt.method_10566(LINKS_KEY, links);
        return nbt;
    }

    /** Registers a teleporter under a frequency (non-positive frequencies are rejected). */
    public boolean register(int frequency, TeleporterLocation location) {
        // Example: frequency 5 holds A and B. Registering C returns false and changes nothing.
        // Registering A again returns true without marking a change, and frequency 0 or below
        // returns false.
        if (frequency <= 0) {
            return false;
        }
        // A new list is created only when the frequency is absent, and it always receives the
        // location below, so no empty list is left behind.
        List<TeleporterLocation> locations = byFrequency.computeIfAbsent(frequency, key -> new ArrayList<>());
        if (locations.contains(location)) {
            return true;
        }
        if (locations.size() >= MAX_PER_FREQUENCY) {
            return false;
        }
        locations.add(location);
        // method_80 is reached only when a location was really added.
        method_80();
        return true;
    }

    /** Removes a teleporter from the given frequency, dropping the frequency when empty. */
    public void unregister(int frequency, TeleporterLocation location) {
        if (frequency <= 0) {
            return;
        }
        List<TeleporterLocation> locations = byFrequency.get(frequency);
        if (locations == null) {
            return;
        }
        // method_80 runs only if the location was actually present in this frequency's list.
        if (locations.remove(location)) {
            method_80();
        }
        // Dropping the emptied key keeps countOn at 0 and keeps the frequency out of the saved
        // data.
        if (locations.isEmpty()) {
            byFrequency.remove(frequency);
            method_80();
        }
    }

    /** Removes a teleporter from whatever frequencies it owns. */
    public void unregisterEverywhere(TeleporterLocation location) {
        // The removeIf predicate both removes the location from every list and drops the lists
        // that end up empty; method_80 runs once for each list that lost the location.
        byFrequency.entrySet().removeIf(entry -> {
            if (entry.getValue().remove(location)) {
                method_80();
            }
            return entry.getValue().isEmpty();
        });
    }

    @Nullable
    public TeleporterLocation getPartner(int frequency, TeleporterLocation self, boolean allowOtherDimensions) {
        if (frequency <= 0) {
            return null;
        }
        List<TeleporterLocation> locations = byFrequency.get(frequency);
        if (locations == null) {
            return null;
        }
        for (TeleporterLocation location : locations) {
            if (location.equals(self)) {
                continue;
            }
            if (!allowOtherDimensions && !location.dimension().equals(self.dimension())) {
                continue;
            }
            return location;
        }
        return null;
    }

    /** @return how many teleporters are currently registered under the frequency. */
    public int countOn(int frequency) {
        // Accepts any int; unknown or non-positive frequencies are never stored, so they give 0.
        List<TeleporterLocation> locations = byFrequency.get(frequency);
        return locations == null ? 0 : locations.size();
    }
}
