// Stand-in of the Bukkit API (see stubs/): a command a plug-in owns, and its executor.
package org.bukkit.command;

import java.util.Map;

import org.bukkit.plugin.Plugin;

public class PluginCommand extends Command {

	private final Plugin plugin;
	private CommandExecutor executor;

	public PluginCommand(String name, Map<String, Object> values, Plugin plugin) {
		super(name, values);
		this.plugin = plugin;
	}

	public Plugin getPlugin() {
		return plugin;
	}

	public CommandExecutor getExecutor() {
		return executor;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}
}
