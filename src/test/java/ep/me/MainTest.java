/*
 * Tests the plug-in that plugin.yml names by starting the stub Server in a temporary folder and
 * typing command lines as named senders. Each test records what is broadcast and what each sender
 * is told, then checks the plug-in's config.yml by reading it from disk. Before each test, the
 * Server constructor creates and enables the plug-in.
 */
package ep.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	/**
	 * The Server set up before each test adds every broadcast here.
	 */
	private final List<String> broadcasts = new ArrayList<>();
	/**
	 * Each message sent to any sender is added here as "NAME: message", so the tests can check who
	 * received it.
	 */
	private final List<String> told = new ArrayList<>();
	private Server server;

	@Before
	public void enable() throws Exception {
		// The plug-in's data folder is the temporary root joined with the name that plugin.yml
		// gives, which configFile expects to be EmotiPlugin.
		server = new Server(folder.getRoot()) {
			@Override
			public void broadcastMessage(String message) {
				broadcasts.add(message);
			}
		};
	}

	private CommandSender sender(String name, boolean permitted) {
		return new CommandSender() {
			public String getName() {
				return name;
			}

			public boolean hasPermission(String permission) {
				return permitted;
			}

			public void sendMessage(String message) {
				told.add(name + ": " + message);
			}
		};
	}

	private void run(String name, String commandLine) {
		server.dispatchCommand(sender(name, true), commandLine);
	}

	private File configFile() {
		return new File(folder.getRoot(), "EmotiPlugin/config.yml");
	}

	/**
	 * Builds a new FileConfiguration on each call, so assertions see what was saved to disk, not
	 * the plug-in's in-memory copy.
	 */
	private FileConfiguration config() {
		return new FileConfiguration(configFile());
	}

	@Test
	public void enableWritesTheDefaultConfigAndKeepsAnEditedOne() throws Exception {
		// enable has already run, so this checks the default config that was copied on enabling.
		assertTrue(config().getBoolean("broadcasts"));
		Files.writeString(configFile().toPath(), "broadcasts: false\n");
		// Enabling a second server over the edited file must keep it: saveDefaultConfig copies
		// only when no config.yml exists.
		new Server(folder.getRoot());
		assertFalse(config().getBoolean("broadcasts"));
	}

	@Test
	public void eachMoodIsStoredAndBroadcastInItsColour() {
		String[] moods = {"happy", "sad", "mad", "sick", "tired", "crazy"};
		ChatColor[] colours = {ChatColor.YELLOW, ChatColor.GRAY, ChatColor.RED, ChatColor.GREEN, ChatColor.LIGHT_PURPLE, ChatColor.GOLD};
		for (int i = 0; i < moods.length; i++) {
			// Cleared on each pass, so a size of one means each mood command broadcasts exactly
			// once.
			broadcasts.clear();
			run("Steve", moods[i]);
			assertEquals(moods[i], config().getString("players.Steve"));
			assertEquals(1, broadcasts.size());
			assertTrue(broadcasts.get(0), broadcasts.get(0).startsWith(colours[i] + "* ") && broadcasts.get(0).contains("Steve"));
		}
		assertEquals(List.of(), told);
	}

	@Test
	public void withBroadcastsOffOnlyTheSenderIsToldAndTheEditedFileIsKept() throws Exception {
		// The file is rewritten after enabling, so the command must act on this content and keep
		// Alex's entry when it saves.
		Files.writeString(configFile().toPath(), "broadcasts: false\nplayers:\n  Alex: sad\n");
		run("Bob", "tired");
		assertEquals(List.of("Bob: " + ChatColor.AQUA + "Your mood has been set to tired"), told);
		assertEquals(List.of(), broadcasts);
		assertFalse(config().getBoolean("broadcasts"));
		assertEquals("sad", config().getString("players.Alex"));
	}

	@Test
	public void moodTellsAPlayersMoodOrThatTheyHaveNone() {
		run("Steve", "happy");
		run("Alex", "mood Steve");
		run("Alex", "mood Zoe");
		run("Steve", "mood");
		run("Bob", "mood");
		assertEquals(List.of("Alex: \u00A73Steve is feeling happy", "Alex: \u00A73Zoe is emotionless",
				"Steve: \u00A73You are feeling happy", "Bob: \u00A73You are emotionless"), told);
	}

	@Test
	public void hugIsBroadcastOrItsUsageTold() {
		run("Steve", "hug Alex");
		run("Steve", "hug");
		assertEquals(List.of("\u00A75\u2764\u2764\u2764 Steve hugged Alex \u2764\u2764\u2764"), broadcasts);
		assertEquals(List.of("Steve: \u00A7fUsage: /hug <Player Name>"), told);
	}

	@Test
	public void aSenderWithoutPermissionChangesNothingAndIsToldOnlyTheUsage() {
		// Without permission the plug-in's onCommand returns false, so the stub Server tells the
		// sender "/" plus the command name.
		server.dispatchCommand(sender("Eve", false), "happy");
		server.dispatchCommand(sender("Eve", false), "mood");
		assertNull(config().getString("players.Eve"));
		assertEquals(List.of("Eve: /happy", "Eve: /mood"), told);
		assertEquals(List.of(), broadcasts);
	}
}
