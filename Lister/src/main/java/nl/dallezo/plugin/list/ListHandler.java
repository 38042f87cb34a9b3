/*
 * Keeps a static registry of named lists and answers a list request for one of them. It sends a
 * header with the online player count, then one line per configured group naming the online
 * players in that PermissionsEx group. Lister.onEnable fills the registry through addList before
 * commands reach list(). Each player appears only under the first group of the list they belong
 * to.
 */
package nl.dallezo.plugin.list;

import java.util.ArrayList;
import java.util.List;

import nl.dallezo.plugin.group.Group;
import nl.dallezo.plugin.group.GroupHandler;
import nl.dallezo.plugin.main.Lister;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.bukkit.PermissionsEx;

public class ListHandler {

	private static List<JList> lists = new ArrayList<JList>();
	
	public static List<JList> getLists() {
		return lists;
	}
	
	public static void addList(JList list) {
		lists.add(list);
	}
	
	/**
	 * When several lists share a name, the loop keeps the last one registered.
	 */
	public static void list(String name, CommandSender sender) {
		JList list = null;
		for (JList l : lists) {
			if (l.getName().equals(name)) {
				list = l;
			}
		}
		if (list != null) {
			int playercount = Bukkit.getOnlinePlayers().size();
			// For example, 3 players online turns "%players%" into "3", "%s%" into "s" and
			// "%is/are%" into "are"; 1 player gives "1", "" and "is".
			if (playercount == 1) {
				sender.sendMessage(Lister.list.replace("%players%", playercount + "").replace("%s%", "").replace("%is/are%", "is"));
			}
			else {
				sender.sendMessage(Lister.list.replace("%players%", playercount + "").replace("%s%", "s").replace("%is/are%", "are"));
			}
			// Players already shown are collected here, so someone in two groups is listed only
			// under the earlier group in the list's order.
			List<Player> players = new ArrayList<Player>();
			for (String group: list.getGroups()) {
				Group g = GroupHandler.getGroup(group);
				String text = g.getText().replace("&", "§");
				String groups = "";
				for (Player player: Bukkit.getOnlinePlayers()) {
					if (PermissionsEx.getUser(player).inGroup(g.getGroup())) {
						if (!players.contains(player)) {
							groups += player.getName() + Lister.separator;
							players.add(player);
						}
					}
				}
				// Groups with no online members send no line at all.
				if (groups.length() > 0) {
					// Strip the trailing separator
					sender.sendMessage(Lister.group.replace("%players%", groups.substring(0, groups.length() - Lister.separator.length())).replace("%group%", text));
				}
			}
		}
		else {
			// Sent without Lister.prefix and Lister.suffix, unlike the executor's messages.
			sender.sendMessage(Lister.error);
		}
	}
	
}
