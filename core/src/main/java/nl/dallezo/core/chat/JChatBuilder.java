/*
 * Fluent builder that joins colors and text into one string; every call returns the same builder
 * for chaining.
 */
package nl.dallezo.core.chat;

import org.bukkit.ChatColor;

public class JChatBuilder {

	private String text = "";

	public JChatBuilder color(ChatColor color) {
		this.text = this.text + color;
		return this;
	}

	public JChatBuilder append(String text) {
		this.text = this.text + text;
		return this;
	}

	public String getText() {
		return this.text;
	}

}
