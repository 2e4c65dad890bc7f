// Stand-in for the Bukkit API: an amount of one type of item.
package org.bukkit.inventory;

public record ItemStack(String type, int amount) {
	@Override
	public String toString() {
		return type + " " + amount;
	}
}
