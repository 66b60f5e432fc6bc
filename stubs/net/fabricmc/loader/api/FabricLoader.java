// Stand-in for Fabric Loader: reads fabric.mod.json from the class path and hands out its entrypoints.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    private Path gameDir = Path.of("");
    private boolean launched;

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** The host sets the game directory; by default it is the working directory. */
    public void setGameDir(Path gameDir) {
        this.gameDir = gameDir;
    }

    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try {
            for (URL url : Collections.list(FabricLoader.class.getClassLoader().getResources("fabric.mod.json"))) {
                try (InputStreamReader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonObject entries = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
                    if (entries != null && entries.has(key)) {
                        for (JsonElement name : entries.getAsJsonArray(key)) {
                            // Each entry must be a plain class name with a no-argument
                            // constructor; Fabric Loader also accepts object entries with an
                            // adapter and field or method references, which this stub does not
                            // read.
                            entrypoints.add(type.cast(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance()));
                        }
                    }
                }
            }
        } catch (Exception exception) {
            throw new IllegalStateException("Could not load the " + key + " entrypoints", exception);
        }
        return entrypoints;
    }

    /** Runs the main, then the client entrypoints, once per JVM, as the game does at start. */
    public synchronized void launch() {
        if (!launched) {
            launched = true;
            getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
            getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        }
    }
}
