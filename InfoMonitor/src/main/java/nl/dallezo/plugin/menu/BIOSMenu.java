/*
 * Shows the firmware details from the shared DataManager.bios field as a 54-slot chest screen for
 * one player. Five paper items in row 1 carry the name, description, manufacturer, version and
 * formatted release date. Column 7 of rows 1 to 4 holds placeholder panes, and a nether star at
 * (4,5) returns to ModelMenu. initGUI only reads the shared bios field, so that field must already
 * be filled before the menu is built.
 */
package nl.dallezo.plugin.menu;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;
import nl.dallezo.plugin.main.InfoMonitor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import oshi.hardware.Firmware;

public class BIOSMenu extends JGUI {

    public BIOSMenu(Plugin plugin, Player player) {
        super("", 54, plugin, player);
        setCancelMovement(true);
    }

    @Override
    public void initGUI() {
        Firmware bios = DataManager.bios;
        putItem(1, 1, new JItemBuilder()
                .setMaterial(Material.PAPER)
                .setName(new JChatBuilder().append("Name: " + bios.getName()).getText())
                .addLore(new JChatBuilder().append("The name of the BIOS.").getText())
                .getItem()
        );
        putItem(2, 1, new JItemBuilder()
                .setMaterial(Material.PAPER)
                .setName(new JChatBuilder().append("Description: " + bios.getDescription()).getText())
                .addLore(new JChatBuilder().append("The description of the BIOS.").getText())
                .getItem()
        );
        putItem(3, 1, new JItemBuilder()
                .setMaterial(Material.PAPER)
                .setName(new JChatBuilder().append("Manufacturer: " + bios.getManufacturer()).getText())
                .addLore(new JChatBuilder().append("The manufacturer of the BIOS.").getText())
                .getItem()
        );
        putItem(4, 1, new JItemBuilder()
                .setMaterial(Material.PAPER)
                .setName(new JChatBuilder().append("Version: " + bios.getVersion()).getText())
                .addLore(new JChatBuilder().append("The version of the BIOS.").getText())
                .getItem()
        );
        // getReleaseDate is formatted directly, so the date must be non-null or format throws and
        // initGUI stops before the later items are placed.
        LocalDate localDate = bios.getReleaseDate();
        // The pattern gives an abbreviated weekday, the day of month without padding, an
        // abbreviated month and a four-digit year. Names come from the JVM default locale because
        // no locale is passed.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("EEE, d MMM yyyy");
        putItem(5, 1, new JItemBuilder()
                .setMaterial(Material.PAPER)
                .setName(new JChatBuilder().append("Release date: " + localDate.format(formatter)).getText())
                .addLore(new JChatBuilder().append("The release date of the BIOS.").getText())
                .getItem()
        );

        // The four panes in column 7 are identical fillers with no click behaviour, since clicked
        // reacts only to (4,5).
        putItem(7, 1, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
                .setName(new JChatBuilder().append("No Graph").getText()).getItem());
        putItem(7, 2, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
                .setName(new JChatBuilder().append("No Graph").getText()).getItem());
        putItem(7, 3, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
                .setName(new JChatBuilder().append("No Graph").getText()).getItem());
        putItem(7, 4, new JItemBuilder().setMaterial(Material.STAINED_GLASS_PANE).setColor((byte) 15)
                .setName(new JChatBuilder().append("No Graph").getText()).getItem());

        // These coordinates must match the test in clicked (x == 4 && y == 5); moving one without
        // the other leaves a Back button that does nothing.
        putItem(4, 5, new JItemBuilder()
                .setMaterial(Material.NETHER_STAR)
                .setName(new JChatBuilder().append("Back").getText())
                .addLore(new JChatBuilder().append("> Click me to go back <").getText())
                .getItem()
        );

    }

    @Override
    public void displayGUI() {
        // After the inventory is shown, updateInventory has the server resend its contents to the
        // player's client.
        displayGUI(getPlayer());
        getPlayer().updateInventory();
    }

    @Override
    public void clicked(int x, int y) {
        // Clicks on every other slot are ignored. Each screen switch in these menus uses the same
        // order: close, construct the next menu, setInventory with this screen's inventory, init,
        // changeGUI.
        if (x == 4 && y == 5) {
            close();
            ModelMenu menu = new ModelMenu(getPlugin(), getPlayer());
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
