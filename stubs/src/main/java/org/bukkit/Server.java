/* Stand-in for the Bukkit server API and the server that loads a plug-in: it loads the plug-in that plugin.yml on
 * the class path names, then runs the commands typed one a line as "SENDER COMMAND [ARGS...]", each sender
 * holding every permission, as an operator does. */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {

	private final JavaPlugin plugin;
	private final Map<?, ?> commands;

	/** Creates and enables the plug-in, with its data folder in the given folder. */
	public Server(File pluginsFolder) throws ReflectiveOperationException {
		Map<?, ?> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		commands = (Map<?, ?>) description.get("commands");
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(new File(pluginsFolder, (String) description.get("name")));
		Bukkit.setServer(this);
		plugin.onEnable();
	}

	public void broadcastMessage(String message) {
		System.out.println(message);
	}

	/** Runs a command line such as "/mood Steve" for the sender; a command that fails gets its usage, "/" and its name. */
	public void dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.replaceFirst("^/", "").split(" +");
		if (commands.containsKey(words[0])) {
			// No permission declared in plugin.yml is checked here, unlike Bukkit, which refuses
			// first.
			if (!plugin.onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length))) {
				// Bukkit sends the usage from plugin.yml instead.
				sender.sendMessage("/" + words[0]);
			}
		} else {
			sender.sendMessage("Unknown command: " + words[0]);
		}
	}

	private static CommandSender operator(String name) {
		return new CommandSender() {
			public String getName() {
				return name;
			}

			public boolean hasPermission(String permission) {
				return true;
			}

			public void sendMessage(String message) {
				System.out.println("[to " + name + "] " + message);
			}
		};
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("plugins"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split(" +", 2);
			if (words.length == 2) { server.dispatchCommand(operator(words[0]), words[1]); }
		}
		server.plugin.onDisable();
	}
}
