// Stand-in for the Minecraft server's API: a player of the stand-in server's console.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import net.kyori.adventure.text.Component;
import org.bukkit.Bukkit;
import org.bukkit.OfflinePlayer;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender, OfflinePlayer {
    private final String name;
    public final Set<String> permissions = new HashSet<>();
    public Player killer;

    public Player(String name) { this.name = name; }

    public String getName() { return name; }
    public Player getKiller() { return killer; }
    /**
     * Only permissions added by name count; Bukkit also applies permission defaults, such as
     * granting operators.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public void sendMessage(Component message) { Bukkit.getServer().tell(name, message); }
}
