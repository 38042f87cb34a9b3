/*
 * Shows the details of one command as a chest screen, with description, usage, permission and
 * permission message beside the name in row 1. Aliases go at (1,2), filler panes fill column 7 and
 * a Back star sits at (4,5). The constructor copies the name and settings map out of the given
 * CommandList.Command_. It also keeps the full command map and the PluginList.Plugin_, which are
 * used only when Back builds a fresh CommandList for the same plugin.
 */
package nl.dallezo.plugin.menu;

import java.util.List;
import java.util.Map;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.main.InfoMonitor;
import nl.dallezo.plugin.utils.UnitUtil;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class CommandMenu extends JGUI {

    /**
     * Settings of this one command, read by the keys description, usage, permission,
     * permission-message and aliases.
     */
    private Map<String, Object> values;
    private String name;
    private PluginList.Plugin_ plugin;
    private Map<String, Map<String, Object>> commands;

    /**
     * command must be non-null; only its name and settings map are kept, not the wrapper or its
     * slot coordinates.
     */
    public CommandMenu(Plugin plugin, Player player, CommandList.Command_ command, PluginList.Plugin_ plugin_, Map<String, Map<String, Object>> commands) {
        super("", 54, plugin, player);
        this.values = command.getCommand();
        this.name = command.getName();
        this.plugin = plugin_;
        this.commands = commands;
        setCancelMovement(true);
    }

    @Override
    public void initGUI() {
        putItem(1, 1, new JItemBuilder()
                .setMaterial(Material.PAPER)
                .setName(new JChatBuilder().append("Command: " + name).getText())
                .addLore(new JChatBuilder().append("The command.").getText())
                .getItem()
        );
        // Each value is cast to String before concatenation. A missing key gives null and shows as
        // "Description: null", while a value of another type throws ClassCastException.
        putItem(2, 1, new JItemBuilder()
                .setMaterial(Material.PAPER)
                .setName(new JChatBuilder().append("Description: " + (String) values.get("description")).getText())
                .addLore(new JChatBuilder().append("The description of the command.").getText())
                .getItem()
        );
        putItem(3, 1, new JItemBuilder()
                .setMaterial(Material.PAPER)
                .setName(new JChatBuilder().append("Usage: " + (String) values.get("usage")).getText())
                .addLore(new JChatBuilder().append("The usage of the command.").getText())
                .getItem()
        );
        putItem(4, 1, new JItemBuilder()
                .setMaterial(Material.PAPER)
                .setName(new JChatBuilder().append("Permission: " + (String) values.get("permission")).getText())
                .addLore(new JChatBuilder().append("The needed to use the command.").getText())
                .getItem()
        );
        putItem(5, 1, new JItemBuilder()
                .setMaterial(Material.PAPER)
                .setName(new JChatBuilder().append("Permission message: " + (String) values.get("permission-message")).getText())
                .addLore(new JChatBuilder().append("The message when you don't have the right permission.").getText())
                .getItem()
        );
        // A String alias value is shown as is and a List is joined by UnitUtil.listToString. Any
        // other type, or no entry at all, leaves slot (1,2) empty.
        Object aliases = values.get("aliases");
        if (aliases instanceof String) {
            putItem(1, 2, new JItemBuilder()
                    .setMaterial(Material.PAPER)
                    .setName(new JChatBuilder().append("Aliases: " + aliases).getText())
                    .addLore(new JChatBuilder().append("The aliases of the command.").getText())
                    .getItem()
            );
        } else if (aliases instanceof List) {
            putItem(1, 2, new JItemBuilder()
                    .setMaterial(Material.PAPER)
                    .setName(new JChatBuilder().append("Aliases: " + UnitUtil.listToString((List) aliases)).getText())
                    .addLore(new JChatBuilder().append("The aliases of the command.").getText())
                    .getItem()
            );
        }

        // These filler panes have no click behaviour; clicked reacts only to (4,5).
        putItem(7, 1, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
                .setName(new JChatBuilder().append("No Graph").getText()).getItem());
        putItem(7, 2, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
                .setName(new JChatBuilder().append("No Graph").getText()).getItem());
        putItem(7, 3, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
                .setName(new JChatBuilder().append("No Graph").getText()).getItem());
        putItem(7, 4, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
                .setName(new JChatBuilder().append("No Graph").getText()).getItem());

        putItem(4, 5, new JItemBuilder()
                .setMaterial(Material.NETHER_STAR)
                .setName(new JChatBuilder().append("Back").getText())
                .addLore(new JChatBuilder().append("> Click me to go back <").getText())
                .getItem()
        );
    }

    @Override
    public void displayGUI() {
        displayGUI(getPlayer());
        getPlayer().updateInventory();
    }

    @Override
    public void clicked(int x, int y) {
        // The rebuilt CommandList starts with its page index at 0, so going back always lands on
        // the first page of commands, not on the page this command was opened from.
        if (x == 4 && y == 5) {
            close();
            CommandList menu = new CommandList(getPlugin(), getPlayer(), commands, plugin);
            menu.setInventory(getInventory());
            menu.init();
            menu.changeGUI();
        }
    }

    @Override
    public void closeGUI() {
        getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
    }
}
