// Stand-in of the Bukkit API (see stubs/): who has a permission that nobody was given.
package org.bukkit.permissions;

public enum PermissionDefault {
	TRUE, FALSE, OP, NOT_OP;

	public boolean getValue(boolean op) {
		return this == TRUE || (this == OP && op) || (this == NOT_OP && !op);
	}

	/** Reads a plugin.yml default: true, false, op, not op; anything else is op. */
	public static PermissionDefault getByName(Object value) {
		String name = String.valueOf(value).toLowerCase().replaceAll("[^a-z]", "");
		// Bukkit returns null for unknowns.
		return name.equals("true") ? TRUE : name.equals("false") ? FALSE : name.equals("notop") ? NOT_OP : OP;
	}
}
