/*
 * Keeps one named bat per player as a portable chest and tracks them in the bats list, which every
 * lookup scans linearly by owner or by bat entity. Players get a bat when they join, and all
 * online players get one on enable; a player's bat is removed on quit, and every bat is killed on
 * disable. The owner's bats take no damage, follow the owner on each move, and open the chest when
 * the owner right-clicks one or runs the FlyingChest command. loadConfig must run before the first
 * spawnBat, since spawnBat reads needPermission from config.
 */
package main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class FlyingChest extends JavaPlugin implements Listener {

	private FileConfiguration config;
	/**
	 * Holds at most one entry per player, because spawnBat checks containsBat before adding; the
	 * order of entries has no meaning.
	 */
	private ArrayList<MyBat> bats = new ArrayList<MyBat>();

	@Override
	public void onEnable()
	{
		getServer().getPluginManager().registerEvents(this, this);

		System.out.println(getDescription().getName() + " V" + getDescription().getVersion() + " enabled!");

		// Runs before the spawn loop so that config is set when spawnBat and MyBat read
		// needPermission and defaultSize.
		loadConfig();

		// Spawn all Chests, if Player is Online
		for(Player pl : Bukkit.getServer().getOnlinePlayers()){
			spawnBat(pl);
		}
	}


	@Override
	public void onDisable()
	{
		
		// Kill all Chests
		for(int i = 0; i < bats.size() ; i++){
			// kill saves each chest's inventory to its file before it sets the bat's health to 0.
			bats.get(i).kill();
		}
		bats.clear();

		System.out.println(this.getDescription().getName() + " V" + getDescription().getVersion() + " disabled!");	
	}

	private void loadConfig() {
		
		if(getConfig() != null)
		{
			config = getConfig();

			// Add default keys and values which will be used if one is not set
			// in the config file.
			config.options().copyDefaults(true);

			// Save the configuration file to include default values
			saveConfig();

			System.out.println(ChatColor.GREEN + getDescription().getName() + " V"
					+ getDescription().getVersion() + " loaded Configuration!");
		}
		else
		{
			System.out.println(ChatColor.RED + getDescription().getName() + " V"
					+ getDescription().getVersion() + " couldn't load Configuration!");
		}
	}


	public boolean onCommand(CommandSender sender, Command cmd, String label,String[] args) {
		if (cmd.getName().equalsIgnoreCase("FlyingChest")) {
			if (sender instanceof Player){
				Player p = (Player) sender;
				// The containsBat check guards getBat, whose index lookup would be -1 for a player
				// without a bat.
				if(containsBat(p))
				{
					MyBat b = getBat(p);
					b.openInventory();
				}else
					p.sendMessage(ChatColor.RED + "You have no FlyingChest!");
			}else
				sender.sendMessage(ChatColor.RED + "You are no Player!");
			
			return true;
		}
		return false;
	}


	private void spawnBat(Player p){
		// && binds tighter than ||, so a bat is added when needPermission is false, or when it is
		// true and the player holds FlyingChest.chest.
		if(!containsBat(p))
			if(p.hasPermission("FlyingChest.chest") && config.getBoolean("needPermission") || !config.getBoolean("needPermission"))
				bats.add(new MyBat(p,p.getName()+"'s Chest", config));
	}


	private void deSpawnBat(Player p){
		if(containsBat(p)){
			// Takes the MyBat before removing it from the list, so kill can still save its
			// inventory afterwards.
			MyBat b = getBat(p);
			bats.remove(getBatIndex(p));
			b.kill();					
		}
	}

	private MyBat getBat(Bat b){
		return bats.get(getBatIndex(b));
	}

	private int getBatIndex(Bat b){

		for(int i = 0; i < bats.size() ; i++)
			if(bats.get(i).getBat().equals(b))
				return i;

		// Returns -1 when no entry wraps this bat, so callers test containsBat first.
		return -1;
	}

	private boolean containsBat(Bat b){

		for(int i = 0; i < bats.size() ; i++)
			if(bats.get(i).getBat().equals(b))
				return true;
		return false;
	}

	private MyBat getBat(Player p){
		return bats.get(getBatIndex(p));

	}

	private int getBatIndex(Player p){
		for(int i = 0; i < bats.size() ; i++)
			if(bats.get(i).getOwner().equals(p))
				return i;

		return -1;
	}

	private boolean containsBat(Player p){
		for(int i = 0; i < bats.size() ; i++)
			if(bats.get(i).getOwner().equals(p))
				return true;

		return false;
	}

	/**
	 * Returns the absolute difference of two coordinates; for example, 5.0 and 2.0 give 3.0.
	 */
	private Double dist(Double a, Double b){
		if(a == b)
			return 0.0;
		else if (a > b)
			return Math.abs(a-b);
		else 
			return Math.abs(b-a);
	}

	@EventHandler(priority = EventPriority.HIGHEST )
	public void onEntityDamage(EntityDamageEvent event){
		Entity e = event.getEntity();

		// Only bats in the list are protected; other bats still take damage.
		if (e instanceof Bat) {
			if(containsBat((Bat) e))
			event.setCancelled(true);
		}

	}

	@EventHandler( priority = EventPriority.HIGHEST )
	public void onPlayerSpawn(PlayerJoinEvent e) {
		spawnBat(e.getPlayer());
	}

	@EventHandler( priority = EventPriority.HIGHEST )
	public void onPlayerQuit(PlayerQuitEvent e) {
		deSpawnBat(e.getPlayer());
	}

	@EventHandler( priority = EventPriority.HIGHEST )
	public void onClickAnimal(PlayerInteractAtEntityEvent event) {
		Entity e = event.getRightClicked();
		
		if ( e instanceof Bat ){
			if( containsBat((Bat) e)){
				Player p = event.getPlayer();
				Bat bat = (Bat) e;
				MyBat b = getBat(bat);
				// Only the owner's click opens the chest; clicks by other players do nothing.
				if ( b.getOwner().equals(p)){
					b.openInventory();				
				}
			}
		}
	}

	@EventHandler( priority = EventPriority.HIGHEST )
	public void onPlayerMove(PlayerMoveEvent e) {
		if(containsBat(e.getPlayer())){
			MyBat b = getBat(e.getPlayer());
			Bat bat = b.getBat();
			Player p = e.getPlayer();
			if( b.getOwner().equals(p)){
				boolean advanced = true;
				if(advanced){
					// Builds a target position from the bat's current one and changes each axis
					// only where it drifts out of range.
					Location locp = p.getLocation();
					Location locb = bat.getLocation();
					
					World w = locb.getWorld();
					Double x = locb.getX();
					Double y = locb.getY();
					Double z = locb.getZ();
					
					boolean editLoc =  false;
					// If the owner changed worlds, the bat is moved into the owner's world.
					if ( !locp.getWorld().equals(locb.getWorld())){
						editLoc = true;
						w = locp.getWorld();
					}
					
					// Keeps the bat one block above the owner's feet block; an owner in block 64
					// puts the bat at y=65.0.
					if ( locb.getBlockY() != (locp.getBlockY()+1)){
						editLoc = true;						
						y = (double) (locp.getBlockY()+1);
					}
					
					// With the owner at x=10.0, a bat at x=13.5 is 3.5 away and moves to x=12.0,
					// while a bat at x=12.9 stays put; z works the same way.
					if ( dist(locb.getX(),locp.getX()) >= 3.0 ){
						editLoc = true;
						
						if (locb.getX() > locp.getX())
							x = locp.getX()+2.0;
						else
							x = locp.getX()-2.0;							
						
					}
					
					if ( dist(locb.getZ(),locp.getZ()) >= 3){
						editLoc = true;
						
						if (locb.getZ() > locp.getZ() )
							z = locp.getZ()+2.0;
						else
							z = locp.getZ()-2.0;
					}
					
					
					// Teleports only when some axis changed, so a bat already in range is not
					// moved on every step.
					if(editLoc)
						bat.teleport(new Location(w,x,y,z));
					
				}else{
					if(bat.getLocation().distanceSquared(p.getLocation()) >= 100.0){
						bat.teleport(p);
					}
				}

				
			}

		}
	}

	@EventHandler( priority = EventPriority.HIGHEST )
	public void onInventory(InventoryCloseEvent e) {
		// Saves whenever an owner closes any inventory, not only the chest.
		if(containsBat((Player)e.getPlayer())){
			MyBat b = getBat((Player) e.getPlayer());
			b.saveInventory();
		}

	}

}
