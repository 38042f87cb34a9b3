package nl.dallezo.plugin.list;

import java.util.ArrayList;
import java.util.List;

/**
 * A list from the config: its name and the group keys it shows, in order.
 */
public class JList {

	private String name;
	private List<String> groups = new ArrayList<String>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List<String> getGroups() {
		return groups;
	}

	/**
	 * The given list itself is kept, so later changes to it show here.
	 */
	public void setGroup(List<String> groups) {
		this.groups = groups;
	}

}
