/* Stand-in for the Bukkit API: a plugin's YAML settings, read by dotted paths. */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private final Map<?, ?> root;

	/** Reads the file; a file that does not exist gives an empty configuration. */
	public FileConfiguration(File file) {
		if (!file.exists()) {
			root = Map.of();
			return;
		}
		try (Reader reader = new FileReader(file, StandardCharsets.UTF_8)) {
			Map<?, ?> loaded = new Yaml().load(reader);
			root = loaded == null ? Map.of() : loaded;
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	/** The value's text, a number's too; null where the path is missing. */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	/** 0 where the path is missing or holds no number. */
	public int getInt(String path) {
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	/** def where the path is missing or holds no number. */
	public double getDouble(String path, double def) {
		return get(path) instanceof Number number ? number.doubleValue() : def;
	}
}
