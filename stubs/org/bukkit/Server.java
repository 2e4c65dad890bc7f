// Stand-in for the Bukkit server: a console that runs the plug-in, one action a line (README.md).
package org.bukkit;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	final List<Entity> entities = new ArrayList<>();
	private final Map<String, World> worlds = new HashMap<>();
	private final Map<String, Player> players = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private JavaPlugin plugin;

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		Scanner in = new Scanner(System.in);
		while (server.execute(in.hasNextLine() ? in.nextLine() : "stop"));
	}

	public Server() throws ReflectiveOperationException {
		Bukkit.server = this;
		enable();
	}

	private void enable() throws ReflectiveOperationException {
		plugin = (JavaPlugin) Class.forName(new PluginDescriptionFile().getMain()).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	private void disable() {
		plugin.onDisable();
		listeners.clear();
	}

	public Collection<Player> getOnlinePlayers() {
		return players.values();
	}

	/**
	 * Returns the server itself, where Bukkit returns a separate PluginManager.
	 */
	public Server getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored, whereas Bukkit binds each handler to the plugin that
	 * registered it.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	<T extends Entity> T spawn(T entity) {
		entities.add(entity);
		System.out.println("spawned " + entity);
		return entity;
	}

	/** Runs one action; false once the server has stopped. */
	public boolean execute(String line) throws ReflectiveOperationException {
		String[] a = line.trim().split(" +");
		switch (a[0]) {
		case "join" -> callEvent(new PlayerJoinEvent(players.computeIfAbsent(a[1], name -> spawn(new Player(entities.size() + 1,
				new Location(world("world"), 0.5, 64, 0.5), name, List.of(a).subList(2, a.length))))));
		case "cmd" -> command(a[1].equals("console") ? System.out::println : players.get(a[1]), a[2], Arrays.copyOfRange(a, 3, a.length));
		case "move" -> {
			Player p = players.get(a[1]);
			p.teleport(new Location(a.length > 5 ? world(a[5]) : p.getWorld(), Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4])));
			callEvent(new PlayerMoveEvent(p));
		}
		case "click" -> callEvent(new PlayerInteractAtEntityEvent(players.get(a[1]), entities.get(Integer.parseInt(a[2]) - 1)));
		case "hit" -> {
			EntityDamageEvent event = new EntityDamageEvent(entities.get(Integer.parseInt(a[1]) - 1));
			callEvent(event);
			System.out.println(event.isCancelled() ? "damage cancelled" : "damage done");
		}
		case "put" -> {
			var inventory = players.get(a[1]).getOpenInventory();
			if (inventory == null)
				System.out.println(a[1] + " has no inventory open");
			else
				inventory.setItem(Integer.parseInt(a[2]), new ItemStack(a[3], Integer.parseInt(a[4])));
		}
		case "close" -> {
			callEvent(new InventoryCloseEvent(players.get(a[1])));
			players.get(a[1]).closeInventory();
		}
		case "quit" -> {
			callEvent(new PlayerQuitEvent(players.get(a[1])));
			players.remove(a[1]).remove();
		}
		case "list" -> entities.stream().filter(e -> !e.isDead()).forEach(System.out::println);
		case "reload" -> {
			disable();
			enable();
		}
		case "stop" -> {
			disable();
			return false;
		}
		default -> System.out.println("Unknown action");
		}
		return true;
	}

	private World world(String name) {
		return worlds.computeIfAbsent(name, World::new);
	}

	private void command(CommandSender sender, String label, String[] args) {
		// Only declared names match, ignoring case; Bukkit would also match the command's aliases.
		for (String name : plugin.getDescription().getCommands())
			if (name.equalsIgnoreCase(label)) {
				plugin.onCommand(sender, new Command(name), label, args);
				return;
			}
		System.out.println("Unknown command");
	}

	/**
	 * Handlers run in registration order and then reflection order, ignoring EventPriority, which
	 * Bukkit uses to order them.
	 */
	private void callEvent(Object event) throws ReflectiveOperationException {
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1
						&& method.getParameterTypes()[0].isInstance(event))
					method.invoke(listener, event);
	}
}
