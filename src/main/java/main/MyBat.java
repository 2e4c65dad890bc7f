/*
 * Pairs a player with a spawned bat and a chest inventory, which is stored in a MyConfiguration
 * file named after the player. The constructor spawns and names the bat, then fills the inventory
 * from keys stack0, stack1 and so on. saveInventory writes each slot back under the same keys, and
 * kill saves before setting the bat's health to 0.
 */
package main;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Bat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;

public class MyBat {

	private Player owner;
	private Bat bat;
	private Inventory inv;
	private FileConfiguration conf;
	private MyConfiguration config;

	public MyBat(Player owner, String customName, FileConfiguration conf){
		bat = (Bat) owner.getWorld().spawnEntity(owner.getLocation(), EntityType.BAT);
		setOwner(owner);
		setCustomName(customName);
		setCustomNameVisible(true);
		this.conf = conf;
		// Must be created before createInventory, which reads the saved size and slots from it.
		config = new MyConfiguration(owner.getName());

		createInventory();

		owner.sendMessage("FlyingChest loaded!");
	}

	public void setCustomName(String name){
		bat.setCustomName(name);
	}

	public void setCustomNameVisible(boolean visible){
		bat.setCustomNameVisible(visible);
	}

	public void setOwner(Player owner){
		this.owner = owner;		
	}

	public String getCustomName(){
		return bat.getCustomName();
	}

	public boolean isCustomNameVisible(){
		return  bat.isCustomNameVisible();
	}

	public Player getOwner(){
		return owner;
	}

	public Bat getBat(){
		return bat;
	}

	public Inventory getInventory(){
		return inv;
	}

	public void kill(){
		saveInventory();
		bat.setHealth(0);
	}

	public void openInventory(){
		owner.openInventory(inv);
	}

	private void createInventory() {

		int size = config.getInteger("size");
		// A missing size key reads as 0, so a new file takes defaultSize from the plugin config
		// and stores it; a defaultSize of 27 gives slots stack0 to stack26.
		if(size <= 0)
		{
			size = conf.getInt("defaultSize");
			config.set("size",size);
		}

		inv = Bukkit.createInventory(owner, size);

		for (int i=0; i < size; i++){
			// A slot with no saved key reads as null and stays empty.
			inv.setItem(i, config.getItemStack("stack" + i));
		}

		config.saveConfig();
	}

	public void saveInventory(){

		int size = inv.getSize();

		// Covers every slot, so an emptied slot overwrites its key with null.
		for (int i=0; i < size; i++){
			config.set("stack" + i, inv.getItem(i));
		}

		config.saveConfig();

		System.out.println("Inventory saved!");
	}

}
