/*
 * Wraps server shutdown and moving every online player to the configured proxy server.
 */
package nl.dallezo.plugin.utils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.logging.Level;

import nl.dallezo.plugin.main.JRestarter;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ServerUtils {

	public static void stop() {
		Bukkit.shutdown();
	}

	public static void movePlayers(JavaPlugin plugin) {
		// Refuses to send in online mode, logging an error instead.
		if (Bukkit.getOnlineMode()) {
			plugin.getLogger().log(Level.SEVERE, "Cannot move players while in online-mode!");
			return;
		}
		for (Player player : Bukkit.getOnlinePlayers()) {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			try {
				// Builds a BungeeCord plugin-channel message: a Connect subchannel followed by the
				// target server name.
				out.writeUTF("Connect");
				out.writeUTF(JRestarter.bungeeServer);
			} catch (IOException e) {
				plugin.getLogger().log(Level.SEVERE, "There was an error while moving a player: " + e.getMessage());
			}
			player.sendPluginMessage(plugin, "BungeeCord", bytes.toByteArray());
		}
	}
}
