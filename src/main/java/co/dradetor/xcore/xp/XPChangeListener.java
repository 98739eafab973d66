/*
 * Credits XP to a player when an XP change event fires, then optionally tells the player how much
 * was actually added. The rank multiplier from config (skipped for the default rank) is combined
 * with any pack multiplier above 1.0.
 */
package co.dradetor.xcore.xp;

import co.dradetor.xcore.Main;
import co.dradetor.xcore.utils.PlayerInfo;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class XPChangeListener implements Listener {

    private Main plugin;

    public XPChangeListener(Main plugin) {
        this.plugin = plugin;
    }

    @EventHandler
    public void onXpChange(XPChangeEvent e) {
        Player p = e.getPlayer();
        int amount = e.getXp();

        PlayerInfo info = PlayerInfo.getPlayerInfo(p);
        // The amount is replaced by the credited value so the message reports what was actually
        // added.
        amount = addXp(info, amount, e.getType());

        if (e.hasMessage()) {
            // The {XP} placeholder is filled and & colour codes are translated.
            p.sendMessage(ChatColor.translateAlternateColorCodes('&', e.getMessage().replace("{XP}", String.valueOf(amount))));
        }
    }

    /**
     * Returns the amount actually credited. Direct and Claimable are multiplied, while DirectRaw and
     * ClaimableRaw are not. Direct and DirectRaw go to XP, and Claimable and ClaimableRaw go to
     * claimable.
     */
    private int addXp(PlayerInfo info, int amount, XPChangeEvent.DepositType type) {
        double mult = 1.0;
        double tmp = amount;
        String defaultRank = plugin.getConfig().getString("ranks.default");
        if (defaultRank != null && !info.getRank().equalsIgnoreCase(defaultRank)) {
            // This falls back to 1.0 when the rank has no multiplier entry.
            mult = plugin.getConfig().getDouble("ranks." + info.getRank() + ".multiplier", mult);
        }
        // Pack multipliers at or below 1.0 are ignored, so they never reduce the total.
        if (plugin.packs.getMultiplier() > 1.0) {
            mult *= plugin.packs.getMultiplier();
        }

        if (type == XPChangeEvent.DepositType.Direct || type == XPChangeEvent.DepositType.Claimable) {
            tmp *= mult;
        }
        // The result is rounded up: 10 XP with a multiplier of 1.25 gives 12.5, credited as 13.
        amount = (int) Math.ceil(tmp);
        if (type == XPChangeEvent.DepositType.Direct || type == XPChangeEvent.DepositType.DirectRaw) {
            info.addXP(amount);
        }
        else if (type == XPChangeEvent.DepositType.Claimable || type == XPChangeEvent.DepositType.ClaimableRaw) {
            info.addClaimable(amount);
        }
        return amount;
    }

}
