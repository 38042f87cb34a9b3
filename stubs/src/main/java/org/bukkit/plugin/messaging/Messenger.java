// Stand-in of the Bukkit API (see stubs/): the plug-in message channels each plug-in registered.
package org.bukkit.plugin.messaging;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.plugin.Plugin;

public class Messenger {

	private final Set<String> outgoing = new HashSet<String>();

	public void registerOutgoingPluginChannel(Plugin plugin, String channel) {
		// No channel check, unlike Bukkit.
		outgoing.add(plugin.getName() + ":" + channel);
	}

	public boolean isOutgoingChannelRegistered(Plugin plugin, String channel) {
		return outgoing.contains(plugin.getName() + ":" + channel);
	}
}
