// Stand-in of PermissionsEx (see stubs/): a user and the groups permissions.yml gives them.
package ru.tehkode.permissions;

import java.util.List;

public class PermissionUser {

	private final List<String> groups;

	public PermissionUser(List<String> groups) {
		this.groups = groups;
	}

	public boolean inGroup(String group) {
		return groups.contains(group);
	}
}
