// Stand-in for the Bukkit API: a bat, which dies when its health drops to 0.
package org.bukkit.entity;

import org.bukkit.Location;

public class Bat extends Entity {
	public Bat(int id, Location location) {
		super(id, location);
	}

	public void setHealth(double health) {
		if (health <= 0) {
			remove();
			System.out.println("killed " + getEntityId());
		}
	}
}
