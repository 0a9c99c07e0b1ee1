// Stand-in for the Minecraft server's API: a command from plugin.yml, run by its executor.
package org.bukkit.command;

import java.util.List;

import net.kyori.adventure.text.Component;

public class Command {
    private final String name;
    private final String usage;
    private CommandExecutor executor;

    public Command(String name, String usage) {
        this.name = name;
        this.usage = usage;
    }

    public String getName() { return name; }
    public void setExecutor(CommandExecutor executor) { this.executor = executor; }

    /**
     * Runs the executor with no permission check, unlike Bukkit's PluginCommand, which tests
     * permission first.
     */
    public void execute(CommandSender sender, String label, String[] args) {
        if (!executor.onCommand(sender, this, label, args)) sender.sendMessage(Component.text(usage.replace("<command>", label)));
    }

    public List<String> tabComplete(CommandSender sender, String alias, String[] args) {
        return executor instanceof TabCompleter completer ? completer.onTabComplete(sender, this, alias, args) : null;
    }
}
