// Stand-in of PermissionsEx (see stubs/): answers from plugins/PermissionsEx/permissions.yml,
// read anew on each call: users, each with a list of groups. A user it does not list is in no group.
package ru.tehkode.permissions.bukkit;

import java.io.File;
import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;

import ru.tehkode.permissions.PermissionUser;

public class PermissionsEx {

	public static PermissionUser getUser(Player player) {
		YamlConfiguration yml = new YamlConfiguration();
		File file = new File(Bukkit.getServer().getWorldContainer(), "plugins/PermissionsEx/permissions.yml");
		try {
			if (file.exists())
				yml.load(file);
		} catch (IOException e) {
			Bukkit.getServer().getLogger().severe("PermissionsEx: " + e.getMessage());
		}
		return new PermissionUser(yml.getStringList("users." + player.getName() + ".group"));
	}
}
