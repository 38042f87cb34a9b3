/*
 * Handles the /restarter command: onCommand checks the command name, the argument count and a
 * permission for each subcommand (operators always pass), then drives one RestartUtils instance
 * held in restartUtils. Every reply is prefix + message + suffix taken from the static fields of
 * JRestarter, whose onEnable fills them from the config before it registers this executor, with
 * %time% replaced by the formatted time left. start and now build a new RestartUtils from those
 * statics, while stop, pause, continue and reset act on the existing one and answer notStarted
 * while none exists.
 */
package nl.dallezo.plugin.main;

import nl.dallezo.plugin.utils.RestartUtils;
import nl.dallezo.plugin.utils.TimeUtils;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class JRExecutor implements CommandExecutor {
	
	/**
	 * Handed to every RestartUtils built here.
	 */
	private JavaPlugin plugin;
	/**
	 * Null until the first start or now; start replaces it only when hasStarted() is false, while
	 * now replaces it unconditionally.
	 */
	private RestartUtils restartUtils;
	
	public JRExecutor(JavaPlugin plugin) {
		this.plugin = plugin;
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(command.getName().equals("restarter")) {
			// With no arguments but no help permission, this test fails and control reaches the
			// final else, so the sender gets the error text rather than the permission text.
			if(args.length == 0 && (sender.hasPermission("jrestarter.help") || sender.isOp())) {
				sendHelp(sender);
			} else if(args.length == 1) {
				String sub = args[0];
				if(sub.equalsIgnoreCase("start") && (sender.hasPermission("jrestarter.restart") || sender.isOp())) {
					if(restartUtils == null) {
						restartUtils = new RestartUtils(plugin, JRestarter.reminders, JRestarter.length, JRestarter.countdown, JRestarter.bungeeEnabled);
						restartUtils.start();
						sender.sendMessage(JRestarter.prefix + JRestarter.started.replaceAll("%time%", TimeUtils.tickToTime(restartUtils.getTimeLeft())) + JRestarter.suffix);
					} else {
						if(restartUtils.hasStarted()) {
							sender.sendMessage(JRestarter.prefix + JRestarter.alreadyStarted + JRestarter.suffix);
						} else {
							// An instance that exists but is not started is discarded and rebuilt,
							// so the new sequence uses the current length, reminders and countdown
							// instead of resuming the old one.
							restartUtils = new RestartUtils(plugin, JRestarter.reminders, JRestarter.length, JRestarter.countdown, JRestarter.bungeeEnabled);
							restartUtils.start();
							sender.sendMessage(JRestarter.prefix + JRestarter.started.replaceAll("%time%", TimeUtils.tickToTime(restartUtils.getTimeLeft())) + JRestarter.suffix);
						}
					}
				} else if(sub.equalsIgnoreCase("stop") && (sender.hasPermission("jrestarter.stop") || sender.isOp())) {
					if(restartUtils == null) {
						sender.sendMessage(JRestarter.prefix + JRestarter.notStarted + JRestarter.suffix);
					} else {
						if(!restartUtils.hasStarted()) {
							sender.sendMessage(JRestarter.prefix + JRestarter.alreadyStopped + JRestarter.suffix);
						} else {
							restartUtils.stop();
							// The time shown is whatever getTimeLeft() reports after stop() has
							// run.
							sender.sendMessage(JRestarter.prefix + JRestarter.stopped.replaceAll("%time%", TimeUtils.tickToTime(restartUtils.getTimeLeft())) + JRestarter.suffix);
						}
					}
				} else if(sub.equalsIgnoreCase("pause") && (sender.hasPermission("jrestarter.pause") || sender.isOp())) {
					if(restartUtils == null) {
						sender.sendMessage(JRestarter.prefix + JRestarter.notStarted + JRestarter.suffix);
					} else {
						// Only isPaused() is checked here, so pause is not refused for an instance
						// that has not started.
						if(restartUtils.isPaused()) {
							sender.sendMessage(JRestarter.prefix + JRestarter.alreadyPaused + JRestarter.suffix);
						} else {
							restartUtils.pause();
							sender.sendMessage(JRestarter.prefix + JRestarter.paused.replaceAll("%time%", TimeUtils.tickToTime(restartUtils.getTimeLeft())) + JRestarter.suffix);
						}
					}
				} else if(sub.equalsIgnoreCase("continue") && (sender.hasPermission("jrestarter.continue") || sender.isOp())) {
					if(restartUtils == null) {
						sender.sendMessage(JRestarter.prefix + JRestarter.notStarted + JRestarter.suffix);
					} else {
						// Refused only when the sequence is both started and not paused; a paused
						// instance, or one that exists but is not started, reaches continue_().
						if(!restartUtils.isPaused() && restartUtils.hasStarted()) {
							sender.sendMessage(JRestarter.prefix + JRestarter.alreadyRunning + JRestarter.suffix);
						} else {
							restartUtils.continue_();
							sender.sendMessage(JRestarter.prefix + JRestarter.continued.replaceAll("%time%", TimeUtils.tickToTime(restartUtils.getTimeLeft())) + JRestarter.suffix);
						}
					}
				} else if(sub.equalsIgnoreCase("reset") && (sender.hasPermission("jrestarter.reset") || sender.isOp())) {
					if(restartUtils == null) {
						sender.sendMessage(JRestarter.prefix + JRestarter.notStarted + JRestarter.suffix);
					} else {
						// Reset needs hasStarted() to be true; otherwise the sender gets the same
						// notStarted text as when no instance exists.
						if(!restartUtils.hasStarted()) {
							sender.sendMessage(JRestarter.prefix + JRestarter.notStarted + JRestarter.suffix);
						} else {
							restartUtils.reset();
							sender.sendMessage(JRestarter.prefix + JRestarter.reset.replaceAll("%time%", TimeUtils.tickToTime(restartUtils.getTimeLeft())) + JRestarter.suffix);
						}
					}
				} else if(sub.equalsIgnoreCase("now") && (sender.hasPermission("jrestarter.immediate") || sender.isOp())) {
					sender.sendMessage(JRestarter.prefix + JRestarter.restart + JRestarter.suffix);
					// Length 0 replaces JRestarter.length; the restart message is sent before
					// start() is called.
					restartUtils = new RestartUtils(plugin, JRestarter.reminders, 0, JRestarter.countdown, JRestarter.bungeeEnabled);
					restartUtils.start();
				} else if(sub.equalsIgnoreCase("help") && (sender.hasPermission("jrestarter.help") || sender.isOp())) {
					sendHelp(sender);
				} else {
					// An unknown subcommand and a known one without its permission both end here;
					// for example a sender with jrestarter.help but not jrestarter.stop who types
					// "stop" gets the error text, not the permission text.
					if(sender.hasPermission("jrestarter.help") || sender.isOp()) {
						sender.sendMessage(JRestarter.prefix + JRestarter.error + JRestarter.suffix);
					} else {
						sender.sendMessage(JRestarter.prefix + JRestarter.permission + JRestarter.suffix);
					}
				}
			} else {
				// Reached with two or more arguments, or with none when the help permission is
				// missing.
				sender.sendMessage(JRestarter.prefix + JRestarter.error + JRestarter.suffix);
			}
		} else {
			// Returning false lets Bukkit show the command's usage message for any other command
			// routed here.
			return false;
		}
		return true;
	}
	
	/**
	 * Framed by matching header and footer lines in color2/color1; the list names every subcommand
	 * except now.
	 */
	private void sendHelp(CommandSender sender) {
		sender.sendMessage(JRestarter.color2 + "<------------< " + JRestarter.color1 + "JRestarter" + JRestarter.color2 + " >------------>");
		sender.sendMessage(JRestarter.color1 + "/restarter start: " + JRestarter.color2 + "Starts the restarting sequence.");
		sender.sendMessage(JRestarter.color1 + "/restarter stop: " + JRestarter.color2 + "Stops the restarting sequence.");
		sender.sendMessage(JRestarter.color1 + "/restarter pause: " + JRestarter.color2 + "Pauses the restarting sequence.");
		sender.sendMessage(JRestarter.color1 + "/restarter continue: " + JRestarter.color2 + "Continues the restarting sequence.");
		sender.sendMessage(JRestarter.color1 + "/restarter reset: " + JRestarter.color2 + "Resets the restarting sequence.");
		sender.sendMessage(JRestarter.color1 + "/restarter help: " + JRestarter.color2 + "Sends this menu to a player.");
		sender.sendMessage(JRestarter.color2 + "<------------< " + JRestarter.color1 + "JRestarter" + JRestarter.color2 + " >------------>");
	}

}
