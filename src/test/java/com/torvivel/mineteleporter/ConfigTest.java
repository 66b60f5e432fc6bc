/*
 * Checks how the mod reads config/mineteleporter.properties under a per-test temporary game dir. A
 * missing file is written from a commented template with the default true; a readable value is
 * kept as written, spaces and upper case included; a bad or absent value falls back to true and
 * the file is rewritten; and an unreadable path gives the default. Afterwards the shared game
 * dir's config is reset to true so other tests see the default.
 */
package com.torvivel.mineteleporter;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torvivel.mineteleporter.config.MineTeleporterConfig;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ConfigTest {
    @TempDir
    Path gameDir;
    Path file;

    @BeforeEach
    void useTempGameDir() {
        // The game is made first so TestGame's static launch runs with the shared dir before this
        // test redirects the loader; in the other order the launch would point it back.
        new TestGame();
        FabricLoader.getInstance().setGameDir(gameDir);
        file = gameDir.resolve("config/mineteleporter.properties");
    }

    @AfterEach
    void restore() throws IOException {
        // TestGame.config sets the shared game dir again before writing, which also undoes the
        // redirect above.
        TestGame.config("teleporter-between-worlds=true");
    }

    /**
     * Writes the file, reloads, and returns the value the config now holds.
     */
    private boolean load(String contents) throws IOException {
        Files.createDirectories(file.getParent());
        Files.writeString(file, contents);
        MineTeleporterConfig.load();
        return MineTeleporterConfig.teleportBetweenWorlds();
    }

    @Test
    void firstLoadWritesTheCommentedTemplate() throws IOException {
        // Loading false first ensures the true read next can only come from the default, not from
        // an earlier value.
        load("teleporter-between-worlds=false");
        Files.delete(file);
        MineTeleporterConfig.load();
        assertTrue(MineTeleporterConfig.teleportBetweenWorlds());
        String written = Files.readString(file);
        assertTrue(written.startsWith("# MineTeleporter configuration."));
        assertTrue(written.endsWith("# Default: true\nteleporter-between-worlds=true\n"));
    }

    @Test
    void valuesAreReadAndBadOnesRewrittenWithTheDefault() throws IOException {
        assertFalse(load("teleporter-between-worlds= FALSE \n"));
        assertEquals("teleporter-between-worlds= FALSE \n", Files.readString(file));
        assertTrue(load("teleporter-between-worlds=maybe"));
        assertTrue(Files.readString(file).endsWith("teleporter-between-worlds=true\n"));
        assertFalse(load("teleporter-between-worlds=false"));
        assertTrue(load("other=1"));
        assertTrue(Files.readString(file).endsWith("teleporter-between-worlds=true\n"));
    }

    @Test
    void unreadableFileGivesTheDefault() throws IOException {
        assertFalse(load("teleporter-between-worlds=false"));
        Files.delete(file);
        // A directory at the file's path makes reading it fail.
        Files.createDirectory(file);
        MineTeleporterConfig.load();
        assertTrue(MineTeleporterConfig.teleportBetweenWorlds());
    }
}
