package nl.dallezo.plugin.group;

/**
 * A group from the config: its key, the PermissionsEx group it stands for and the text shown for
 * it.
 */
public class Group {

	/**
	 * This is the key GroupHandler.getGroup compares with equals, so case matters.
	 */
	private String name;
	private String group;
	private String text;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
