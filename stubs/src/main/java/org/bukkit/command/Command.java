// Stand-in of the Bukkit API (see stubs/): a command as plugin.yml declares it.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Command {

	private final String name;
	private final String usage;
	private final List<String> aliases = new ArrayList<String>();

	public Command(String name, Map<String, Object> values) {
		this.name = name;
		// A command without a usage entry gets null here, where Bukkit's Command gives "/"
		// followed by its name.
		this.usage = values.get("usage") == null ? null : String.valueOf(values.get("usage"));
		Object a = values.get("aliases");
		if (a instanceof List)
			for (Object alias : (List<?>) a)
				aliases.add(String.valueOf(alias));
		else if (a != null)
			aliases.add(String.valueOf(a));
	}

	public String getName() {
		return name;
	}

	public String getUsage() {
		return usage;
	}

	public List<String> getAliases() {
		return aliases;
	}
}
