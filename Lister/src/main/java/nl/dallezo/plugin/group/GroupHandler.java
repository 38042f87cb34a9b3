package nl.dallezo.plugin.group;

import java.util.ArrayList;
import java.util.List;

public class GroupHandler {

	/**
	 * The list is static and never cleared. With duplicate names, getGroup returns the first one
	 * added.
	 */
	private static List<Group> groups = new ArrayList<Group>();

	public static void addGroup(Group group) {
		groups.add(group);
	}

	/**
	 * Finds a group by its config key; null when no group has that key.
	 */
	public static Group getGroup(String name) {
		for (Group g : groups) {
			if (g.getName().equals(name)) {
				return g;
			}
		}
		return null;
	}

}
