package co.dradetor.xcore.utils;

import co.dradetor.xcore.Main;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;

/**
 * A player's profile: XP, claimable XP, packs, rank and used codes, kept under the player's UUID.
 * It is loaded when the player logs in, and each change is written to the database at once.
 */
public class PlayerInfo {

	private static final Map<UUID, PlayerInfo> profiles = new HashMap<>();

	private final Main plugin;
	private final String uuid;
	private int xp;
	private int claimable;
	private int normalPacks;
	private int superPacks;
	private String rank;
	private final Set<String> usedCodes = new HashSet<>();

	private PlayerInfo(Main plugin, String uuid) {
		this.plugin = plugin;
		this.uuid = uuid;
	}

	/**
	 * The loaded profile of that player, or null where none is loaded.
	 */
	public static PlayerInfo getPlayerInfo(Player player) {
		return profiles.get(player.getUniqueId());
	}

	/**
	 * Loads the player's profile from the database; a player without one gets 0 XP, 0 claimable, no
	 * packs and the rank of config's ranks.default.
	 */
	public static void load(Main plugin, Player player) {
		PlayerInfo info = new PlayerInfo(plugin, player.getUniqueId().toString());
		List<Object[]> rows = plugin.pool.query(
				"SELECT xp, claimable, normal_packs, super_packs, player_rank FROM players WHERE uuid = ?", info.uuid);
		if (rows.isEmpty()) {
			info.rank = plugin.getConfig().getString("ranks.default");
			plugin.pool.update("INSERT INTO players (uuid, player_rank) VALUES (?, ?)", info.uuid, info.rank);
		} else {
			Object[] row = rows.get(0);
			info.xp = (Integer) row[0];
			info.claimable = (Integer) row[1];
			info.normalPacks = (Integer) row[2];
			info.superPacks = (Integer) row[3];
			info.rank = (String) row[4];
		}
		for (Object[] row : plugin.pool.query("SELECT code FROM used_codes WHERE uuid = ?", info.uuid)) {
			info.usedCodes.add((String) row[0]);
		}
		profiles.put(player.getUniqueId(), info);
	}

	private void save(String column, int value) {
		plugin.pool.update("UPDATE players SET " + column + " = ? WHERE uuid = ?", value, uuid);
	}

	public int getXP() {
		return xp;
	}

	public void addXP(int amount) {
		xp += amount;
		save("xp", xp);
	}

	public void removeXP(int amount) {
		addXP(-amount);
	}

	public int getClaimable() {
		return claimable;
	}

	public void addClaimable(int amount) {
		claimable += amount;
		save("claimable", claimable);
	}

	public int getNormalPacks() {
		return normalPacks;
	}

	public int getSuperPacks() {
		return superPacks;
	}

	public void addNormalPacks(int amount) {
		normalPacks += amount;
		save("normal_packs", normalPacks);
	}

	public void removeNormalPacks(int amount) {
		addNormalPacks(-amount);
	}

	public void addSuperPacks(int amount) {
		superPacks += amount;
		save("super_packs", superPacks);
	}

	public String getRank() {
		return rank;
	}

	public boolean hasUsedCode(String code) {
		return usedCodes.contains(code);
	}

	/**
	 * Records the code as used and credits its XP; a code that was never set credits nothing.
	 */
	public void useCode(String code) {
		usedCodes.add(code);
		plugin.pool.update("INSERT INTO used_codes (uuid, code) VALUES (?, ?)", uuid, code);
		addXP(plugin.codes.getXP(code));
	}
}
