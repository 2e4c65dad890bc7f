// Stand-in for the Bukkit API: an entity of the server stand-in, with its id, place and name.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;

public class Entity {
	private final int id;
	private Location location;
	private String customName;
	private boolean customNameVisible;
	private boolean dead;

	public Entity(int id, Location location) {
		this.id = id;
		this.location = location;
	}

	public int getEntityId() {
		return id;
	}

	public Location getLocation() {
		return location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	/**
	 * Returns nothing and never fails, where Bukkit returns whether the teleport succeeded.
	 */
	public void teleport(Location location) {
		this.location = location;
		System.out.println("teleported " + id + " to " + location);
	}

	public void teleport(Entity entity) {
		teleport(entity.getLocation());
	}

	public void setCustomName(String name) {
		customName = name;
	}

	public String getCustomName() {
		return customName;
	}

	public void setCustomNameVisible(boolean visible) {
		customNameVisible = visible;
	}

	public boolean isCustomNameVisible() {
		return customNameVisible;
	}

	public boolean isDead() {
		return dead;
	}

	/**
	 * Only sets the flag; the entity stays in the server's list.
	 */
	public void remove() {
		dead = true;
	}

	@Override
	public String toString() {
		return id + " " + getClass().getSimpleName() + " \"" + customName + "\" " + customNameVisible + " " + location;
	}
}
