/*
 * Mod entry point: on initialization it loads the config, then registers items, blocks, block
 * entities and common networking in that order, and logs once all are done; the id helper pairs
 * MOD_ID with a path.
 */
package com.torvivel.mineteleporter;

import com.torvivel.mineteleporter.config.MineTeleporterConfig;
import com.torvivel.mineteleporter.network.ModNetworking;
import com.torvivel.mineteleporter.registry.ModBlockEntities;
import com.torvivel.mineteleporter.registry.ModBlocks;
import com.torvivel.mineteleporter.registry.ModItems;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2960;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod entrypoint. Loads the config and registers items, blocks, block entities and networking.
 */
public class MineTeleporter implements ModInitializer {
    public static final String MOD_ID = "mineteleporter";
    public static final Logger LOGGER = LoggerFactory.getLogger("MineTeleporter");

    /**
     * Combines MOD_ID with the given path, so id("teleporter") pairs "mineteleporter" with
     * "teleporter".
     */
    public static class_2960 id(String path) {
        return class_2960.method_60655(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        // Loaded before any registration, so config values are in place for everything registered
        // below.
        MineTeleporterConfig.load();

        ModItems.register();
        ModBlocks.register();
        ModBlockEntities.register();
        ModNetworking.registerCommon();

        LOGGER.info("MineTeleporter initialised");
    }
}
