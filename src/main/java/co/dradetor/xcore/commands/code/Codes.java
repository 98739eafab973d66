package co.dradetor.xcore.commands.code;

import co.dradetor.xcore.Main;

import java.util.List;

/**
 * Redeem codes kept in the database, each with the XP that it gives.
 */
public class Codes {

    private Main plugin;

    public Codes(Main plugin) {
        this.plugin = plugin;
    }

    public boolean codeExists(String code) {
        return !plugin.pool.query("SELECT xp FROM codes WHERE code = ?", code).isEmpty();
    }

    public void createCode(String code, int amount) {
        plugin.pool.update("INSERT INTO codes (code, xp) VALUES (?, ?)", code, amount);
    }

    /**
     * The XP that the code gives, 0 for a code that was never set.
     */
    public int getXP(String code) {
        List<Object[]> rows = plugin.pool.query("SELECT xp FROM codes WHERE code = ?", code);
        return rows.isEmpty() ? 0 : (Integer) rows.get(0)[0];
    }
}
