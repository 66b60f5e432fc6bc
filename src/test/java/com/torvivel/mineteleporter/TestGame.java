/*
 * Builds the game the tests run on. The static block points the loader at target/test-game and
 * launches once per JVM, which loads the mod; each instance wraps a server, either new or rebuilt
 * from a save, connects a player at 3.5, 64, 3, and holds the client and both dimensions. place,
 * send and tick let a test act as the world, the screen and time, and config rewrites the shared
 * config file and reloads it.
 */
package com.torvivel.mineteleporter;

import com.torvivel.mineteleporter.block.TeleporterBlockEntity;
import com.torvivel.mineteleporter.config.MineTeleporterConfig;
import com.torvivel.mineteleporter.network.SetFrequencyPayload;
import com.torvivel.mineteleporter.registry.ModBlocks;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;

/** A server with one connected client, on the mod loaded once for all tests through fabric.mod.json. */
public class TestGame {
    /**
     * A relative path, so it resolves against the directory the tests run in.
     */
    public static final Path GAME_DIR = Path.of("target/test-game");

    static {
        FabricLoader.getInstance().setGameDir(GAME_DIR);
        FabricLoader.getInstance().launch();
    }

    public final MinecraftServer server;
    public final class_3222 player;
    public final class_310 client;
    public final class_3218 world;
    public final class_3218 nether;

    public TestGame() {
        this(new MinecraftServer());
    }

    public TestGame(MinecraftServer server) {
        this.server = server;
        this.player = server.connect(3.5, 64, 3);
        // The client is the static instance, not one made for this game.
        this.client = class_310.instance;
        this.world = server.method_30002();
        this.nether = server.method_3847(MinecraftServer.NETHER);
    }

    public static TeleporterBlockEntity place(class_3218 world, int x, int y, int z) {
        world.setBlock(new class_2338(x, y, z), ModBlocks.TELEPORTER);
        // Reads the block entity back; the cast throws if placing made none of this type.
        return (TeleporterBlockEntity) world.method_8321(new class_2338(x, y, z));
    }

    /** What the frequency screen sends when the player sets a frequency. */
    public void send(class_2338 pos, int frequency) {
        // Goes through payload transfer and the server receiver, so the server's checks and its
        // action-bar reply run as for the real screen.
        ClientPlayNetworking.send(new SetFrequencyPayload(pos, frequency));
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
        }
    }

    /** Writes the config file the game loaded and loads it again. */
    public static void config(String contents) throws IOException {
        // Resets the game dir first, because ConfigTest points it at a temp dir; the config folder
        // already exists, since launching writes the file there.
        FabricLoader.getInstance().setGameDir(GAME_DIR);
        Files.writeString(GAME_DIR.resolve("config/mineteleporter.properties"), contents);
        MineTeleporterConfig.load();
    }
}
