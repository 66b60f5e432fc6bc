/*
 * Holds one boolean setting, whether teleporters may link across dimensions, in a static field
 * that load fills from a properties file in the Fabric config directory. A missing file, a missing
 * key, or a value other than true or false (case-insensitive) resets the setting to its default
 * and rewrites the file from TEMPLATE. A read error also resets it but leaves the file untouched.
 * Callers read it through teleportBetweenWorlds, which returns the default until load has run.
 */
package com.torvivel.mineteleporter.config;

import com.torvivel.mineteleporter.MineTeleporter;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The mod's config: a plain properties file in {@code config/}, written with defaults and
 * comments if it does not exist.
 */
public final class MineTeleporterConfig {

	private static final String FILE_NAME = "mineteleporter.properties";

	public static final String KEY_BETWEEN_WORLDS = "teleporter-between-worlds";
	private static final boolean DEFAULT_BETWEEN_WORLDS = true;

	/**
	 * Formatted with three arguments in order: the default shown in the comment, the key, then the
	 * value to store.
	 */
	private static final String TEMPLATE = """
			# MineTeleporter configuration.
			# Generated automatically. Edit, then restart the game or server to apply.

			# Allow two teleporters to link across dimensions, for example an Overworld pad paired
			# with one in the Nether or the End.
			# When false, two teleporters only synchronise if they sit in the same dimension; a pair
			# split across dimensions stays unlinked and will not carry anything.
			# Default: %s
			%s=%s
			""";

	private static boolean betweenWorlds = DEFAULT_BETWEEN_WORLDS;

	private MineTeleporterConfig() {
	}

	/** Whether two teleporters may link across dimensions. */
	public static boolean teleportBetweenWorlds() {
		return betweenWorlds;
	}

	public static void load() {
		Path file = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);

		if (!Files.exists(file)) {
			betweenWorlds = DEFAULT_BETWEEN_WORLDS;
			write(file, betweenWorlds);
			MineTeleporter.LOGGER.info("Wrote default config to {}", file);
			return;
		}

		Properties properties = new Properties();
		try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
			properties.load(reader);
		} catch (IOException exception) {
			MineTeleporter.LOGGER.error("Could not read {}, falling back to defaults", file, exception);
			betweenWorlds = DEFAULT_BETWEEN_WORLDS;
			return;
		}

		// A missing or invalid value falls back to the default, and the file is rewritten with it.
		String raw = properties.getProperty(KEY_BETWEEN_WORLDS);
		if (raw == null) {
			MineTeleporter.LOGGER.warn("{} is missing '{}', restoring the default ({})",
					FILE_NAME, KEY_BETWEEN_WORLDS, DEFAULT_BETWEEN_WORLDS);
			betweenWorlds = DEFAULT_BETWEEN_WORLDS;
			write(file, betweenWorlds);
			return;
		}

		// Properties.load strips a value's leading whitespace but keeps trailing whitespace, so
		// trim lets a value like "true " count as true.
		if (raw.trim().equalsIgnoreCase("true")) {
			betweenWorlds = true;
		} else if (raw.trim().equalsIgnoreCase("false")) {
			betweenWorlds = false;
		} else {
			MineTeleporter.LOGGER.warn("{}: '{}' is not a true/false value for '{}', using the default ({})",
					FILE_NAME, raw, KEY_BETWEEN_WORLDS, DEFAULT_BETWEEN_WORLDS);
			betweenWorlds = DEFAULT_BETWEEN_WORLDS;
			write(file, betweenWorlds);
			return;
		}

		MineTeleporter.LOGGER.info("{}={}", KEY_BETWEEN_WORLDS, betweenWorlds);
	}

	private static void write(Path file, boolean betweenWorlds) {
		try {
			// Writing replaces the whole file with the template, so any other lines in it are
			// dropped. A failure is only logged, and load still finishes with the in-memory value
			// already set.
			Files.createDirectories(file.getParent());
			Files.writeString(file, TEMPLATE.formatted(DEFAULT_BETWEEN_WORLDS, KEY_BETWEEN_WORLDS, betweenWorlds),
					StandardCharsets.UTF_8);
		} catch (IOException exception) {
			MineTeleporter.LOGGER.error("Could not write {}", file, exception);
		}
	}
}
