/*
 * Wraps one YAML file under plugins/FlyingChest/chests, named after the given name, and creates
 * the file and its folders when they are absent. The getters and set work on the copy in memory,
 * and only saveConfig writes it back to disk. I/O errors are printed rather than thrown, so
 * callers carry on with whatever was loaded.
 */
package main;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.inventory.ItemStack;

public class MyConfiguration {
	
	private FileConfiguration conf;
	private String Name;
	private File file;
	
	public MyConfiguration(String Name)
	{
		this.Name = Name;	
		file = new File("plugins/FlyingChest/chests/" + this.Name + ".yml");
        // If the file does not exist yet, loading gives an empty configuration.
        conf = YamlConfiguration.loadConfiguration(file);
        loadConfig();
	}
	
	public void loadConfig()
	{
		// Runs only on first use, creating the folders and an empty file and then saving it.
		if(!file.exists())
        {
        		file.getParentFile().mkdirs();
        		try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	
        		try {
					conf.load(file);
				} catch (IOException | InvalidConfigurationException e) {
					e.printStackTrace();
				}
                        
                try {
					conf.save(file);
				} catch (IOException e) {
					e.printStackTrace();
				}
        }
	}
	
	public FileConfiguration getConfig()
	{
		return conf;
	}
	
	public void saveConfig()
	{
		try {
			conf.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}		
	}
	
	public void addDefault(String path,Object value)
	{
		conf.addDefault(path,value);
	}
	
	public Object get(String path)
	{
		return conf.get(path);
	}
			
	public String getString(String path)
	{
		return conf.getString(path);
	}
	
	public Double getDouble(String path)
	{
		return conf.getDouble(path);
	}
	
	public Integer getInteger(String path)
	{
		// Returns 0 for a missing path, which MyBat treats as no stored size.
		return conf.getInt(path);
	}
	
	public Boolean getBoolean(String path)
	{
		return conf.getBoolean(path);
	}
	
	public ItemStack getItemStack(String path)
	{
		return conf.getItemStack(path);
	}
	
	public void set(String path,Object value)
	{
		conf.set(path,value);
	}
}
