/* Stand-in for the Bukkit server API: a YAML file's settings, read and set by dotted paths such as "players.Steve". */
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {

	private Map<String, Object> root = new LinkedHashMap<>();

	/** Reads the file, when there is one. */
	public FileConfiguration(File file) {
		if (file.exists()) {
			try (Reader in = new FileReader(file)) {
				Map<String, Object> loaded = new Yaml().load(in);
				if (loaded != null) { root = loaded; }
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	private Object get(String path) {
		Object node = root;
		for (String key : path.split("\\.")) {
			if (!(node instanceof Map)) { return null; }
			node = ((Map<?, ?>) node).get(key);
		}
		return node;
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<String, Object> node = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = node.get(keys[i]);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<String, Object>();
				node.put(keys[i], child);
			}
			node = (Map<String, Object>) child;
		}
		// A null value is stored here as a key, whereas Bukkit's set removes the key.
		node.put(keys[keys.length - 1], value);
	}

	public boolean isSet(String path) {
		return get(path) != null;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	/**
	 * Bukkit's save creates missing parent folders first; this stub does not, so the file's folder
	 * must already exist.
	 */
	public void save(File file) {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer out = new FileWriter(file)) {
			new Yaml(options).dump(root, out);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
