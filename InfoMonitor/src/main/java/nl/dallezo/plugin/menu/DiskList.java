/*
 * Lists the storage devices held in DataManager.disks as a paged chest screen of books labelled
 * with each disk's name. Each page holds 28 books in a 7-by-4 block, with Previous, Back and Next
 * stars on the bottom row. initGUI wraps every HWDiskStore in a Disk once. updateList draws the
 * current page and stamps each shown Disk with its slot, and clicked matches the clicked slot
 * against those stamps to open DiskMenu. Back returns to MainMenu.
 */
package nl.dallezo.plugin.menu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.dallezo.core.chat.JChatBuilder;
import nl.dallezo.core.gui.JGUI;
import nl.dallezo.core.item.JItemBuilder;
import nl.dallezo.plugin.data.DataManager;
import nl.dallezo.plugin.main.InfoMonitor;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

import oshi.hardware.HWDiskStore;

public class DiskList extends JGUI {

    /**
     * Holds every wrapped disk in the order DataManager.disks yields them; curDisks holds only
     * those on the current page.
     */
    private List<Disk> disks;
    private List<Disk> curDisks;
    private boolean next = true;
    private boolean previous = false;
    /**
     * Zero-based page index; page p covers indices p*28 through p*28+27.
     */
    private int pages = 0;

    public DiskList(Plugin plugin, Player player) {
        super("InfoMonitor", 54, plugin, player);
        setCancelMovement(true);
    }

    @Override
    public void initGUI() {
        // Both lists are rebuilt from the shared disk list on each initGUI call, so init must run
        // before updateList or clicked use them.
        disks = Collections.synchronizedList(new ArrayList<Disk>());
        curDisks = Collections.synchronizedList(new ArrayList<Disk>());

        for (HWDiskStore disk : DataManager.disks) {
            Disk d = new Disk();
            d.setDisk(disk);
            disks.add(d);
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
        // Previous stops at page 0, and Next advances only while (pages+1)*28 is below the disk
        // count. With 29 disks page 1 is allowed because 28 < 29; with 28 disks the page stays 0.
        if (x == 0 && y == 5) {
            if (pages > 0) pages--;
            updateList();
            getPlayer().updateInventory();
        } else if (x == 8 && y == 5) {
            if (((pages + 1) * 28) < disks.size()) {
                pages++;
            }
            updateList();
            getPlayer().updateInventory();
        } else if (x == 4 && y == 5) {
            close();
            MainMenu menu = new MainMenu(getPlugin(), getPlayer());
            menu.setInventory(getInventory());
            menu.init();
            menu.changeGUI();
        } else {
            // Only disks on the current page are compared, and their stamps equal the slots used
            // by putItem.
            for (Disk disk : curDisks) {
                if (disk.getX() == x && disk.getY() == y) {
                    close();
                    DiskMenu menu = new DiskMenu(getPlugin(), getPlayer(), disk);
                    menu.setInventory(getInventory());
                    menu.init();
                    menu.changeGUI();
                }
            }
        }
    }

    private void updateList() {
        clear();

        // Disks leaving the screen are reset to -1, a coordinate no slot has.
        for (int i = 0; i < curDisks.size(); i++) {
            Disk disk = curDisks.get(i);
            disk.setX(-1);
            disk.setY(-1);
        }
        curDisks.clear();

        if (pages > 0) {
            previous = true;
        } else {
            previous = false;
        }

        // 28 entries per page, laid out as 4 rows of 7 slots
        for (int i = 0; i < 28; i++) {
            // Past the end of the list, Next is cleared and the loop stops. With no disks at all,
            // page 0 draws only the Back star.
            if (((pages * 28) + i) < disks.size()) {
                Disk d = disks.get((pages * 28) + i);

                // i = 20 gives y = floor(20/7) = 2 and x = 6, so the book goes to (7,3) and the
                // Disk is stamped (7,3).
                int y = (int) Math.floor(i / 7.0d);
                int x = i - (y * 7);
                d.setX(x + 1);
                d.setY(y + 1);

                putItem(1 + x, 1 + y, new JItemBuilder()
                        .setMaterial(Material.BOOK)
                        .setAmount(1)
                        .setName(new JChatBuilder().append(d.getDisk().getName()).getText())
                        .addLore(new JChatBuilder().append("See all the information about this disk.").getText())
                        .addLore(new JChatBuilder().append("> Click me for more information <").getText())
                        .getItem());
                curDisks.add(d);
            } else {
                next = false;
                break;
            }
        }

        // A page that ends exactly at the end of the list has no next page either.
        if ((pages + 1) * 28 >= disks.size())
            next = false;

        if (next) {
            putItem(8, 5, new JItemBuilder()
                    .setMaterial(Material.NETHER_STAR)
                    .setName(new JChatBuilder().append("Next").getText())
                    .addLore(new JChatBuilder().append("> Click me to go to the next page <").getText())
                    .getItem());
        }
        if (previous) {
            putItem(0, 5, new JItemBuilder()
                    .setMaterial(Material.NETHER_STAR)
                    .setName(new JChatBuilder().append("Previous").getText())
                    .addLore(new JChatBuilder().append("> Click me to go to the previous page <").getText())
                    .getItem());
            // next is restored only inside this branch, after the Next star has been decided. On
            // pages above zero each render therefore starts with it true, and the checks above
            // clear it when needed.
            next = true;
        }
        putItem(4, 5, new JItemBuilder()
                .setMaterial(Material.NETHER_STAR)
                .setName(new JChatBuilder().append("Back").getText())
                .addLore(new JChatBuilder().append("> Click me to go back <").getText())
                .getItem());

        // Unlike CommandList, which calls updateGUI, this calls changeGUI after every page build,
        // including the first one run from initGUI.
        changeGUI();
    }

    @Override
    public void closeGUI() {
        getPlayer().sendMessage(InfoMonitor.prefix + InfoMonitor.closing + InfoMonitor.suffix);
    }


    /**
     * Pairs one HWDiskStore with its current slot; x and y stay -1 while the disk is off screen.
     */
    public class Disk {
        private HWDiskStore disk;
        private int x = -1;
        private int y = -1;

        public HWDiskStore getDisk() {
            return disk;
        }

        public void setDisk(HWDiskStore disk) {
            this.disk = disk;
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
