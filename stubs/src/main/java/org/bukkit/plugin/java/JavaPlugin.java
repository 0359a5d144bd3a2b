/* Stand-in for the Bukkit server API: a plug-in, with its data folder and its config.yml there. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin {

	private File dataFolder;
	private FileConfiguration config;

	/** Called by the server once it has created the plug-in. */
	public void init(File dataFolder) {
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	private File configFile() {
		return new File(dataFolder, "config.yml");
	}

	public FileConfiguration getConfig() {
		if (config == null) { reloadConfig(); }
		return config;
	}

	public void reloadConfig() {
		// Unlike Bukkit, the bundled config.yml is not attached as defaults, so absent keys give
		// null or false.
		config = new FileConfiguration(configFile());
	}

	public void saveConfig() {
		getConfig().save(configFile());
	}

	/** Copies the config.yml bundled with the plug-in to its data folder, unless one is there. */
	public void saveDefaultConfig() {
		if (configFile().exists()) { return; }
		dataFolder.mkdirs();
		try (InputStream in = getClass().getClassLoader().getResourceAsStream("config.yml")) {
			Files.copy(in, configFile().toPath());
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
