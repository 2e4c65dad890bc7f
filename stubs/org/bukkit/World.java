// Stand-in for the Bukkit API: a world of the server stand-in, known by its name.
package org.bukkit;

import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;

public class World {
	private final String name;

	World(String name) {
		this.name = name;
	}

	public Entity spawnEntity(Location location, EntityType type) {
		Server server = Bukkit.getServer();
		return server.spawn(new Bat(server.entities.size() + 1, location));
	}

	@Override
	public String toString() {
		return name;
	}
}
