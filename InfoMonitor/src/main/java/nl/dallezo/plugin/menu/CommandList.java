/*
 * Lists the commands of one plugin as a paged chest screen of books, 28 per page in a 7-by-4
 * block, with Previous, Back and Next stars on the bottom row. initGUI turns the command map into
 * Command_ wrappers once. updateList then draws the current page and stamps each shown wrapper
 * with the slot it occupies. clicked matches the clicked slot against those stamps to open
 * CommandMenu. The map and the PluginList.Plugin_ are kept so Back can rebuild PluginMenu and
 * CommandMenu can rebuild this list.
 */
package nl.dallezo.plugin.menu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.main.InfoMonitor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public class CommandList extends JGUI {

    /**
     * Holds every wrapper; curCommands holds only those placed on the current page, and clicks are
     * matched only against that list.
     */
    private List<Command_> commands;
    private List<Command_> curCommands;
    /**
     * Maps each command name to its settings map, passed on unchanged to CommandMenu so it can
     * build this list again.
     */
    private Map<String, Map<String, Object>> cs;
    private boolean next = true;
    private boolean previous = false;
    /**
     * Zero-based page index; page p shows entries p*28 through p*28+27.
     */
    private int pages = 0;
    private PluginList.Plugin_ plugin;

    public CommandList(Plugin plugin, Player player, Map<String, Map<String, Object>> commands, PluginList.Plugin_ plugin_) {
        super("InfoMonitor", 54, plugin, player);
        setCancelMovement(true);
        this.cs = commands;
        this.plugin = plugin_;
    }

    @Override
    public void initGUI() {
        // Both lists are created here rather than in the constructor, so init must run before
        // updateList or clicked use them.
        commands = Collections.synchronizedList(new ArrayList<>());
        curCommands = Collections.synchronizedList(new ArrayList<>());

        // Each key becomes one wrapper named by the key that holds the key's value map. An empty
        // map gives an empty list and a page showing only the Back star.
        for (String key : cs.keySet()) {
            Command_ c = new Command_();
            c.setCommand(cs.get(key));
            c.setName(key);
            commands.add(c);
        }

        updateList();
    }

    @Override
    public void displayGUI() {
        displayGUI(getPlayer());
        getPlayer().updateInventory();
    }

    @Override
    public void clicked(int x, int y) {
        // Previous stops at page 0, and Next advances only while another page exists. With 30
        // commands, (0+1)*28 = 28 < 30 allows page 1; with exactly 28 it does not, so pages never
        // points past the last entry.
        if (x == 0 && y == 5) {
            if (pages > 0) pages--;
            updateList();
            getPlayer().updateInventory();
        } else if (x == 8 && y == 5) {
            if (((pages + 1) * 28) < commands.size()) {
                pages++;
            }
            updateList();
            getPlayer().updateInventory();
        } else if (x == 4 && y == 5) {
            close();
            PluginMenu menu = new PluginMenu(getPlugin(), getPlayer(), plugin);
            menu.setInventory(getInventory());
            menu.init();
            menu.changeGUI();
        } else {
            // Each wrapper's stamp equals the slot used by putItem for its book, so a click on a
            // book matches exactly that wrapper.
            for (Command_ command : curCommands) {
                if (command.getX() == x && command.getY() == y) {
                    close();
                    CommandMenu menu = new CommandMenu(getPlugin(), getPlayer(), command, plugin, cs);
                    menu.setInventory(getInventory());
                    menu.init();
                    menu.changeGUI();
                }
            }
        }
    }

    private void updateList() {
        clear();

        // Wrappers leaving the screen are reset to -1, a coordinate no slot has, so no stale stamp
        // stays on objects in commands.
        for (int i = 0; i < curCommands.size(); i++) {
            Command_ c = curCommands.get(i);
            c.setX(-1);
            c.setY(-1);
        }
        curCommands.clear();

        if (pages > 0) {
            previous = true;
        } else {
            previous = false;
        }

        // 28 entries per page, laid out as 4 rows of 7 slots
        for (int i = 0; i < 28; i++) {
            // When the index runs past the list, Next is turned off and the loop stops. With 30
            // commands, page 1 places indices 28 and 29, then breaks at 30.
            if (((pages * 28) + i) < commands.size()) {
                Command_ c = commands.get((pages * 28) + i);

                // i = 10 gives y = floor(10/7) = 1 and x = 3. Both are shifted by one, so the book
                // lands at (4,2) and the wrapper is stamped (4,2), leaving column 0, column 8 and
                // row 5 free for the stars.
                int y = (int) Math.floor(i / 7.0d);
                int x = i - (y * 7);
                c.setX(x + 1);
                c.setY(y + 1);

                putItem(1 + x, 1 + y, new JItemBuilder()
                        .setMaterial(Material.BOOK)
                        .setAmount(1)
                        .setName(new JChatBuilder().append(c.getName()).getText())
                        .addLore(new JChatBuilder().append("See all the information about this device.").getText())
                        .addLore(new JChatBuilder().append("> Click me for more information <").getText())
                        .getItem());
                curCommands.add(c);
            } else {
                next = false;
                break;
            }
        }

        // A page that ends exactly at the end of the list has no next page either.
        if ((pages + 1) * 28 >= commands.size())
            next = false;

        if (next) {
            putItem(8, 5, new JItemBuilder()
                    .setMaterial(Material.NETHER_STAR)
                    .setName(new JChatBuilder().append("Next").getText())
                    .addLore(new JChatBuilder().append("> Click me to go to the next page <").getText())
                    .getItem());
        }
        // next is set back to true only here, after the Next star has been decided. On any page
        // above zero the following render therefore starts with it true, and the two checks above
        // clear it when needed.
        if (previous) {
            putItem(0, 5, new JItemBuilder()
                    .setMaterial(Material.NETHER_STAR)
                    .setName(new JChatBuilder().append("Previous").getText())
                    .addLore(new JChatBuilder().append("> Click me to go to the previous page <").getText())
                    .getItem());
            next = true;
        }
        putItem(4, 5, new JItemBuilder()
                .setMaterial(Material.NETHER_STAR)
                .setName(new JChatBuilder().append("Back").getText())
                .addLore(new JChatBuilder().append("> Click me to go back <").getText())
                .getItem());

        // Refreshes the open screen in place; clicked also calls updateInventory after each page
        // change.
        updateGUI();
    }

    @Override
    public void closeGUI() {
        getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
    }


    /**
     * Pairs a command name and its settings map with the slot it currently occupies; x and y stay
     * -1 while the wrapper is not on screen.
     */
    public class Command_ {
        private Map<String, Object> values;
        private String name;
        private int x = -1;
        private int y = -1;

        public Map<String, Object> getCommand() {
            return values;
        }

        public void setCommand(Map<String, Object> values) {
            this.values = values;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public int getX() {
            return x;
        }

        public void setX(int x) {
            this.x = x;
        }

        public int getY() {
            return y;
        }

        public void setY(int y) {
            this.y = y;
        }
    }
}
