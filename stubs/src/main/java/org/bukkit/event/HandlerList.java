/* Stand-in for the Bukkit API: an event's list of handlers; the stand-in server keeps the handlers itself. */
package org.bukkit.event;

public class HandlerList {
}
