// Stand-in for the Bukkit API: chat colours, written as their colour codes.
package org.bukkit;

public enum ChatColor {
	GREEN, RED;

	@Override
	public String toString() {
		return "\u00A7" + "ac".charAt(ordinal());
	}
}
