/*
 * Bukkit event carrying a player, an XP amount, a deposit type and an optional message. Listeners
 * register through the static handler list.
 */
package co.dradetor.xcore.xp;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

public class XPChangeEvent extends Event {
	
	/**
	 * Bukkit finds an event's listeners through the static getHandlerList, so the list is static
	 * and shared by all instances.
	 */
	private static final HandlerList handlers = new HandlerList();
	
	protected Player player;
	protected int xp;
	protected String message;
	protected DepositType type;
	
	public XPChangeEvent(Player player, int xp, DepositType type) {
		this.player = player;
		this.xp = xp;
		this.type = type;
		this.message = null;
	}
	
	public XPChangeEvent(Player player, int xp, DepositType type, String message) {
		this.player = player;
		this.xp = xp;
		this.message = message;
		this.type = type;
	}
	
	public HandlerList getHandlers() {
		return handlers;
	}
	
	public static HandlerList getHandlerList() {
		return handlers;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public int getXp() {
		return xp;
	}
	
	public String getMessage() {
		return message;
	}
	
	public DepositType getType() {
		return type;
	}
	
	public boolean hasMessage() {
		// A null message, an empty one, or one of only spaces all count as having no message.
		return this.message != null && !this.message.trim().equals("");
	}
	
	/**
	 * Each type's id matches its declaration position, from 0 to 3.
	 */
	public enum DepositType {
		Direct(0),
		DirectRaw(1),
		Claimable(2),
		ClaimableRaw(3);
		
		int id;
		private DepositType(int id) {
			this.id = id;
		}
		public int getID() {
			return id;
		}
	}
}
