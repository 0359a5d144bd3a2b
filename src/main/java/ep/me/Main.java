/*
 * Bukkit plugin that keeps one mood per command sender in its config and announces it. On enable
 * it makes sure a config.yml exists. Each mood command reloads the config from disk, stores
 * players. followed by the sender name, then broadcasts one of three random lines or privately
 * confirms, and saves. /mood only reads those entries, and /hug only broadcasts.
 */
package ep.me;

import java.io.File;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

	public static final String PLUGIN_NAME = "EmotiPlugin";

	@Override
	public void onEnable() {
		
		
		// Path of the config inside the plugin's data folder; whether it exists decides if the
		// bundled default is copied.
		File file = new File(getDataFolder() + "/config.yml");

		if (!file.exists()) { saveDefaultConfig(); }
	    getConfig();
	    
	    // Relative to the server's working directory, not to getDataFolder.
	    File dir = new File("./plugins/EmotiPlugin/");
	    
	    if(!dir.exists()) {
		    dir.mkdir();
	    }
	    // Runs only if the earlier save left no config.yml, so the default gets a second chance to
	    // be copied once the folder exists.
	    if(dir.exists() && !file.exists()) {
	      saveDefaultConfig();
	    }
	
	}
	@Override
	public void onDisable() {

	}
	/**
	 * The first branch whose permission and command name both match handles the command, so a
	 * sender lacking ep.happy who types /happy falls through to the final else. Returns true for
	 * any handled command, even one that only printed a usage line.
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		// Used as the key under players., stored exactly as the sender's name, so lookups by /mood
		// must use the same spelling and case.
		String player = sender.getName();
		Random rand = new Random();
		// nextInt(3) gives 0 to 2, so c is 1, 2 or 3 and picks one of three broadcast wordings;
		// for example, nextInt returning 2 gives c = 3.
		int c = rand.nextInt(3)+1;
		
		if(sender.hasPermission("ep.happy") && cmd.getName().equalsIgnoreCase("happy")) {
			// Rereads config.yml so edits made on disk, such as a changed broadcasts flag, are
			// seen, and so the saveConfig below writes back the current file plus this one change.
			reloadConfig();
			getConfig().set("players." + player, "happy");
			// getBoolean yields false when the key is absent, so a config without broadcasts sends
			// only the private confirmation.
			if (getConfig().getBoolean("broadcasts") == true) {
				if (c == 1) {
			    		Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + "* " + sender.getName() + " is happy... :)");
				}
				else if (c==2) {
						Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + "* " + sender.getName() + " is ECSTATIC... :D");  
				}
				
				else if (c==3) {
					Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + "* " + sender.getName() + " is" + ChatColor.BOLD + " VERY HAPPY!");
				}
				
				else {
					Bukkit.getServer().broadcastMessage(ChatColor.YELLOW + "* " + sender.getName() + " is happy... :)");
				}
			} else {
				// Reads back the value set just above, so the message shows this branch's mood.
				String mood = getConfig().getString("players." + sender.getName());
				sender.sendMessage(ChatColor.AQUA + "Your mood has been set to " + mood);
				
			}
			// Persists the mood; without it the change would be lost at the next reloadConfig.
			saveConfig();
		}
				
		else if(sender.hasPermission("ep.sad") && cmd.getName().equalsIgnoreCase("sad")) {
			// Same reload, set, announce or confirm, save sequence as happy; only the stored
			// value, colour and wordings differ.
			reloadConfig();
			getConfig().set("players." + player, "sad");
			if (getConfig().getBoolean("broadcasts") == true) {
				if (c == 1) {
			    		Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "* " + sender.getName() + " is sad... :(");
				}
				else if (c==2) {
						Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "* " + sender.getName() + " is feelin' down... ;(");
				}
				
				else if (c==3) {
						Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "* " + sender.getName() + " is feeling blue... ;(");
				}
				
				else {
					Bukkit.getServer().broadcastMessage(ChatColor.GRAY + "* " + sender.getName() + " is sad... :(");
				}
			} else {
				String mood = getConfig().getString("players." + sender.getName());
				sender.sendMessage(ChatColor.AQUA + "Your mood has been set to " + mood);
				
			}
			saveConfig();
		}
		
		else if(sender.hasPermission("ep.mad") && cmd.getName().equalsIgnoreCase("mad")) {
			reloadConfig();
			getConfig().set("players." + player, "mad");
			if (getConfig().getBoolean("broadcasts") == true) {
				if (c == 1) {
			    		Bukkit.getServer().broadcastMessage(ChatColor.RED + "* " + sender.getName() + " is " + ChatColor.BOLD + "angry" + ChatColor.RED + "... :@");
				}
				else if (c==2) {
						Bukkit.getServer().broadcastMessage(ChatColor.RED + "* " + sender.getName() + " is " + ChatColor.BOLD + "FURIOUS" + ChatColor.RED + "... :{");
				}
				
				else if (c==3) {
						Bukkit.getServer().broadcastMessage(ChatColor.RED + "* Steam hath poured from " + sender.getName() + "'s ears");
				}
				
				else {
					Bukkit.getServer().broadcastMessage(ChatColor.RED + "* " + sender.getName() + " is" + ChatColor.BOLD + " angry" + ChatColor.RED + "... :@");
				}
			} else {
				String mood = getConfig().getString("players." + sender.getName());
				sender.sendMessage(ChatColor.AQUA + "Your mood has been set to " + mood);
				
			}
			saveConfig();
		}
		else if(sender.hasPermission("ep.sick") && cmd.getName().equalsIgnoreCase("sick")) {
			reloadConfig();
			getConfig().set("players." + player, "sick");
			if (getConfig().getBoolean("broadcasts") == true) {
				if (c == 1) {
			    		Bukkit.getServer().broadcastMessage(ChatColor.GREEN + "* " + sender.getName() + " is sick");
				}
				else if (c==2) {
						Bukkit.getServer().broadcastMessage(ChatColor.GREEN + "* " + sender.getName() + " is gonna hurl!");
				}
				
				else if (c==3) {
						Bukkit.getServer().broadcastMessage(ChatColor.GREEN + "* " + sender.getName() + " is not feeling so great... :S");
				}
				
				else {
					Bukkit.getServer().broadcastMessage(ChatColor.GREEN + "* " + sender.getName() + " is gonna be sick");
				}
			} else {
				String mood = getConfig().getString("players." + sender.getName());
				sender.sendMessage(ChatColor.AQUA + "Your mood has been set to " + mood);
				
			}
			saveConfig();
		}
		
		
				
		else if(sender.hasPermission("ep.tired") && cmd.getName().equalsIgnoreCase("tired")) {
			reloadConfig();
			getConfig().set("players." + player, "tired");
			if (getConfig().getBoolean("broadcasts") == true) {
				if (c == 1) {
			    		Bukkit.getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "* " + sender.getName() + " is tired... zzzZZZZ");
				}
				else if (c==2) {
						Bukkit.getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "* " + sender.getName() + " yawns");
				}
				
				else if (c==3) {
						Bukkit.getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "* " + sender.getName() + " is fading away to dreamland...");
				}
				
				
				else {
					Bukkit.getServer().broadcastMessage(ChatColor.LIGHT_PURPLE + "* " + sender.getName() + " is falling asle... zzzZZZZ");
				}
			} else {
				String mood = getConfig().getString("players." + sender.getName());
				sender.sendMessage(ChatColor.AQUA + "Your mood has been set to " + mood);
				
			}
			saveConfig();
		}
		
		else if(sender.hasPermission("ep.crazy") && cmd.getName().equalsIgnoreCase("crazy")) {
			reloadConfig();
			getConfig().set("players." + player, "crazy");
			if (getConfig().getBoolean("broadcasts") == true) {
				if (c == 1) {
			    		// ChatColor.MAGIC makes the text after it render as constantly changing
			    		// scrambled characters.
			    		Bukkit.getServer().broadcastMessage(ChatColor.GOLD + "* " + sender.getName() + " is going insane " + ChatColor.MAGIC + "k|g|r|D|f");
				}
				
				else if (c==2) {
						Bukkit.getServer().broadcastMessage(ChatColor.GOLD + "* " + sender.getName() + " is going crazy " + ChatColor.MAGIC + "k|g|r|D|f");
				}
				
				else if (c==3) {
					    // RESET then GOLD ends the scrambling, so the word stays readable and only
					    // the bars around it are scrambled.
					    Bukkit.getServer().broadcastMessage(ChatColor.GOLD + "* " + sender.getName() + " is going " + ChatColor.MAGIC + "|" + ChatColor.RESET + ChatColor.GOLD + " bonkers" + ChatColor.MAGIC + " |");
				}
				else {
					    Bukkit.getServer().broadcastMessage(ChatColor.GOLD + "* " + sender.getName() + " is going crazy " + ChatColor.MAGIC + "k|g|r|D|f");
					
				}
			} else {
				String mood = getConfig().getString("players." + sender.getName());
				sender.sendMessage(ChatColor.AQUA + "Your mood has been set to " + mood);
				
			}
			saveConfig();
		}
		
		else if(sender.hasPermission("ep.mood") && cmd.getName().equalsIgnoreCase("mood")) {
			// Reloaded but never saved, so this branch cannot change the file.
			reloadConfig();
			// With a name, only args[0] is used and extra arguments are ignored; the name need not
			// belong to an online player.
			if (args.length > 0) {
				// isSet separates a stored mood from a missing key, which is reported as
				// emotionless.
				if (getConfig().isSet("players." + args[0])) {
					String mood = getConfig().getString("players." + args[0]);
					sender.sendMessage(ChatColor.DARK_AQUA + args[0] + " is feeling " + mood);
				}
				
				else {
					sender.sendMessage(ChatColor.DARK_AQUA + args[0] + " is emotionless");
						
				}
				
			} else if (args.length == 0) {
				if (getConfig().isSet("players." + sender.getName())) {
						String mood = getConfig().getString("players." + sender.getName());
						sender.sendMessage(ChatColor.DARK_AQUA + "You " + "are feeling " + mood);
				}
				else {
						sender.sendMessage(ChatColor.DARK_AQUA + "You " + "are emotionless");
						
				}
			}
		}
		else if(sender.hasPermission("ep.use.hug") && cmd.getName().equalsIgnoreCase("hug")) {
			// Hug does not touch the config and ignores the broadcasts flag; with a name given it
			// is announced to the whole server.
			if (args.length > 0) {
			Bukkit.getServer().broadcastMessage(ChatColor.DARK_PURPLE + "\u2764\u2764\u2764 " + sender.getName() + " hugged " + args[0] + " \u2764\u2764\u2764");
			}
			else {
				sender.sendMessage(ChatColor.WHITE + "Usage: /hug <Player Name>");
			}
		}
		// Only a sender without the command's permission gets here; false makes Bukkit send the usage.
		else {
			return false;
		}
		
		// Reached by every handled branch, which tells Bukkit not to print the command's usage.
		return true;
	}
	
}
