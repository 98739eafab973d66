/*
 * Tracks the one XP pack that can be active at a time. activatePack records the pack and raises a
 * flag, and a delayed task clears that flag after 36000 ticks. getMultiplier reads the flag and
 * the pack.
 */
package co.dradetor.xcore.xp;

import co.dradetor.xcore.Main;

import org.bukkit.Bukkit;

public class Packs {
	
	private Main plugin;
	
	public Packs(Main plugin) {
		this.plugin = plugin;
	}
	
	private boolean packRunning = false;
	public boolean isPackRunning() {
		return packRunning;
	}
	
	private Pack currentPack;
	public void activatePack(Pack pack) {
		currentPack = pack;
		setPackRunning(true);
		// the pack runs for 30 minutes (1200 ticks per minute)
		Bukkit.getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {
			public void run() {
				setPackRunning(false);
			}
		}, 1200L * 30);
	}
	
	public Double getMultiplier() {
		// With no pack running the multiplier is 1, so XP is unchanged. currentPack may still hold
		// the last pack, but it is ignored.
		if(!isPackRunning()) {
			return 1D;
		} else {
			return currentPack.getMultiplier();
		}
	}
	
	private void setPackRunning(boolean running) {
		packRunning = running;
	}
}
