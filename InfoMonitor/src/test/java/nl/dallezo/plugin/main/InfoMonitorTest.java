/*
 * Starts one server with InfoMonitor for the whole class and joins an operator and a second
 * player. It drives the plugin through console lines run by Harness: opening menus with /im,
 * clicking slots, joining and quitting players, and rendering maps. Each check matches the printed
 * output, where an item appears as its (x, y) position, material, amount and name. Slot numbers
 * are y * 9 + x: 10 is (1, 1), 16, 25, 34 and 43 are column 7 rows 1 to 4, and 45, 49 and 53 are
 * the bottom row's previous, back and next. Several tests put fake hardware into DataManager
 * statics before opening a menu.
 */
package nl.dallezo.plugin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.io.File;
import java.time.LocalDate;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import nl.dallezo.plugin.data.DataManager;
import nl.dallezo.plugin.data.ListenerData;
import nl.dallezo.plugin.graph.ServerRAMGraph;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.map.MapPalette;
import org.bukkit.plugin.Plugin;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import oshi.hardware.HWPartition;
import oshi.hardware.PowerSource;
import oshi.hardware.UsbDevice;
import oshi.hardware.common.AbstractFirmware;
import oshi.hardware.common.AbstractPowerSource;
import oshi.hardware.common.AbstractUsbDevice;
import standin.Harness;

/**
 * One server for the class: InfoMonitor's DataManager fills statics from its own thread.
 */
public class InfoMonitorTest {

	/**
	 * Shared by all tests, so a menu left open or a static changed in one test carries into the
	 * next.
	 */
	private static Server server;
	private static Plugin plugin;

	@BeforeClass
	public static void start() throws Exception {
		server = Harness.start(Harness.folder(), "InfoMonitor");
		// Only InfoMonitor is loaded, so it is the first plugin.
		plugin = server.getPluginManager().getPlugins()[0];
		run("join Alex", "op Alex", "join Bob");
		// Polls for up to 600 × 100 ms, one minute, until /im opens the menu instead of reporting
		// that the plugin is still loading.
		for (int i = 0; i < 600 && !run("as Alex im").contains("sees"); i++)
			Thread.sleep(100);
	}

	@AfterClass
	public static void stop() {
		server.shutdown();
	}

	private static String run(String... lines) {
		return Harness.run(server, lines);
	}

	/** Opens a menu, then clicks the slots in turn; returns what the last step printed. */
	private static String open(String menu, int... slots) {
		// Each call starts from the command, so a menu can be reached again even after a graph
		// click has closed the previous one.
		String out = run("as Alex im " + menu);
		for (int slot : slots)
			out = run("click Alex " + slot);
		return out;
	}

	private static int mapId(String out) {
		// Takes the map id from the line that reports the player getting a MAP item.
		Matcher m = Pattern.compile("\\[Alex\\] gets MAP .* \\(map (\\d+)\\)").matcher(out);
		assertTrue(out, m.find());
		return Integer.parseInt(m.group(1));
	}

	private static void assertGraph(String title, String out) {
		assertTrue(out, out.contains("[Alex] gets MAP \"" + title));
	}

	@Test
	public void startUpCopiesTheConfigAndLibrariesAndTimesListenersUntilStopped() throws Exception {
		File folder = new File(server.getWorldContainer(), "plugins/InfoMonitor");
		assertTrue(new File(folder, "config.yml").exists());
		// The bundled library jar is copied into the plugin's lib folder on start.
		assertTrue(new File(folder, "lib/oshi-core-3.4.0.jar").exists());
		assertTrue(InfoMonitor.graphsAllowed);

		// An array, so the anonymous listener can count into it.
		final int[] calls = { 0 };
		Listener listener = new Listener() {
			@EventHandler
			public void on(Event e) {
				calls[0]++;
			}
		};
		server.getPluginManager().registerEvents(listener, plugin);
		// A second DataManager is started so that its listener timing wraps the listener
		// registered just above; the loop waits until it reports working.
		DataManager dm = new DataManager();
		dm.start();
		while (!dm.isWorking())
			Thread.sleep(50);
		ListenerData timed = null;
		// Finds the timing record whose wrapped listener is this test's listener.
		for (ListenerData l : DataManager.listeners.get(plugin))
			if (l.getListener().getListener() == listener)
				timed = l;
		// An inventory close event reaches the listener once and is counted once.
		server.getPluginManager().callEvent(new InventoryCloseEvent(server.getPlayer("Bob"), null));
		assertEquals(1, calls[0]);
		assertEquals(1, timed.getCount());
		// An anonymous asynchronous event still reaches the listener, but the timing count stays
		// at 1.
		server.getPluginManager().callEvent(new Event(true) {});
		assertEquals(2, calls[0]);
		assertEquals(1, timed.getCount());
		// After stop, the listener keeps being called while the count stays at 1.
		dm.stop();
		server.getPluginManager().callEvent(new InventoryCloseEvent(server.getPlayer("Bob"), null));
		assertEquals(3, calls[0]);
		assertEquals(1, timed.getCount());
	}

	@Test
	public void commandAnswersEachSenderAndArgument() {
		String main = run("as Alex im");
		assertTrue(main, main.contains("[Alex] [IM] Opening the menu.") && main.contains("(1,2) CHEST x1 \"Plugins\""));
		assertTrue(main.contains("> Click me for more information <"));
		assertTrue(run("as Alex im help").contains("> Open me with \"/im plugins\" <"));
		assertTrue(run("as Alex im ?").contains("> Open me with \"/im user\" <"));
		// From the console, /im answers with the usage line.
		assertTrue(run("im").startsWith("[console] /im [help|plugins|"));
		// The second player lacks the permission and gets only the refusal.
		assertEquals("[Bob] [IM] You don't have the permissions to do this.", run("as Bob im"));
		// The menu is closed first, so the error lines below are the only output.
		run("close Alex");
		String error = "[Alex] [IM] Unknown arguments, please see \"/im\" help for all of the names.";
		assertEquals(error, run("as Alex im nope"));
		assertEquals(error, run("as Alex im os java"));
		server.takeOutput();
		// A DataManager that was never started makes the executor answer that the plugin is still
		// loading.
		new IMExecutor(new DataManager(), plugin).onCommand(server.getPlayer("Alex"), server.getPluginCommand("im"), "im", new String[0]);
		assertEquals("[Alex] [IM] The plugin is still loading. Please wait a few seconds before trying again.", server.takeOutput().get(0));
		// Opening the menu over another inventory closes that one, which leaves the menu working.
		server.getPlayer("Alex").openInventory(Bukkit.createInventory(null, 9, "Chest"));
		server.dispatch(server.getPlayer("Alex"), "im");
		// Slot 19 is (1, 2), the Plugins chest of the main menu, so the plugin list opens.
		assertTrue(run("click Alex 19").contains("(1,1) BOOK x1 \"InfoMonitor\""));
	}

	@Test
	public void pluginsLeadToCommandsAndPermissions() {
		// Slot 10 opens the first plugin, whose detail page shows its name and listener calls.
		String page = open("plugins", 10);
		assertTrue(page, page.contains("\"Name: InfoMonitor\"") && page.contains("\"Listener calls: "));
		// In the plugin's menu, slot 10 is the Commands chest; the second click opens the command
		// itself.
		assertTrue(run("click Alex 10").contains("(1,1) BOOK x1 \"infomonitor\""));
		assertTrue(run("click Alex 10").contains("\"Aliases: im\""));
		// Slot 49 is the back star: from the command page to the command list, then from the list
		// to the plugin menu.
		assertTrue(run("click Alex 49").contains("\"infomonitor\""));
		assertTrue(run("click Alex 49").contains("\"Name: InfoMonitor\""));
		// Slot 19 is the Permissions chest, and slot 10 then opens the permission.
		assertTrue(run("click Alex 19").contains("\"infomonitor.graph\""));
		assertTrue(run("click Alex 10").contains("\"Default: OP\""));
		// Two backs reach the plugin menu, a third the plugin list and a fourth the main menu.
		run("click Alex 49", "click Alex 49");
		assertTrue(run("click Alex 49").contains("(1,1) BOOK x1 \"InfoMonitor\""));
		assertTrue(run("click Alex 49").contains("\"Server Info\""));
	}

	@Test
	public void playersLeadToAPlayerAndTheirStatistics() {
		String page = open("players", 10);
		// The address bytes are joined by listToString, hence the commas.
		assertTrue(page, page.contains("\"Name: Alex\"") && page.contains("\"IP: 127, 0, 0, 1\""));
		assertTrue(run("click Alex 10").contains("\"Deaths: 0\""));
		assertTrue(run("click Alex 49").contains("\"Name: Alex\""));
	}

	@Test
	public void networksLeadToANetworkAndItsGraphs() {
		assertTrue(open("networks", 10).contains("\"Name: "));
		// Slot 16 is the first graph button. The later graphs reopen the menu because a graph
		// click closes it.
		String bytes = run("click Alex 16");
		assertGraph("Bytes graph: ", bytes);
		assertTrue(bytes.contains("Dark Blue: the bytes received from the network. | Dark Aqua: the bytes sent to the network."));
		assertGraph("Packets graph: ", open("networks", 10, 25));
		assertGraph("Speed graph", open("networks", 10, 34));
	}

	@Test
	public void powerSourcesLeadToASourceAndItsGraphs() {
		// A fake battery at 0.75 capacity and 5400 seconds, shown as 75 % and 1.5 hours.
		PowerSource battery = new AbstractPowerSource("BAT0", 0.75, 5400) {
			private static final long serialVersionUID = 1L;
		};
		DataManager.powersources = new PowerSource[] { battery };
		String page = open("powersources", 10);
		assertTrue(page, page.contains("\"Remaining capacity: 75 %\"") && page.contains("\"Time remaining: 1.5 hours\""));
		assertGraph("Remaining capacity: BAT0", run("click Alex 16"));
		// Set again before reopening, so the list is built from the fake battery.
		DataManager.powersources = new PowerSource[] { battery };
		assertGraph("Time remaining: BAT0", open("powersources", 10, 25));
		// Back from the battery's menu returns to the list, with the battery at (1, 1).
		assertTrue(open("powersources", 10, 49).contains("(1,1) BOOK x1 \"BAT0\""));
	}

	@Test
	public void devicesLeadToADeviceAndItsConnectedDevices() {
		// A hub with one connected device; slot 10 in the hub's menu lists that device.
		UsbDevice mouse = new AbstractUsbDevice("Mouse", "Acme", "1234", "0001", "M1", new UsbDevice[0]) {
			private static final long serialVersionUID = 1L;
		};
		DataManager.devices = new UsbDevice[] { new AbstractUsbDevice("Hub", "Acme", "1234", "0002", "H1", new UsbDevice[] { mouse }) {
			private static final long serialVersionUID = 1L;
		} };
		assertTrue(open("devices", 10).contains("\"Name: Hub\""));
		assertTrue(run("click Alex 10").contains("(1,1) BOOK x1 \"Mouse\""));
		assertTrue(run("click Alex 10").contains("\"Name: Mouse\""));
	}

	@Test
	public void disksLeadToADiskItsGraphsAndPartitions() {
		assertGraph("Bytes graph: ", open("disks", 10, 16));
		assertGraph("Activity graph: ", open("disks", 10, 25));
		assertGraph("Transfer time graph: ", open("disks", 10, 34));
		// Adds a partition to the first disk, so its menu has an entry at (1, 1).
		DataManager.disks[0].setPartitions(new HWPartition[] { new HWPartition("vda1", "root", "ext4", "u-1", 1024, 254, 1, "/") });
		run("as Alex im disks", "click Alex 10");
		assertTrue(run("click Alex 10").contains("(1,1) BOOK x1 \"root\""));
		assertTrue(run("click Alex 10").contains("\"Mount point: /\""));
	}

	@Test
	public void processesLeadToAProcessAndItsGraphs() {
		assertTrue(open("processes", 10).contains("\"Name: "));
		assertGraph("Process bytes graph: ", run("click Alex 16"));
		assertGraph("Process threads graph: ", open("processes", 10, 25));
		assertGraph("Process size graph: ", open("processes", 10, 34));
		assertGraph("Process CPU usage graph: ", open("processes", 10, 43));
	}

	@Test
	public void serverLeadsToItsGraphsAndWorlds() {
		String page = open("server");
		// 81 loaded chunks, and the two players joined in start.
		assertTrue(page, page.contains("\"Loaded chunks: 81\"") && page.contains("\"Players: 2\""));
		Matcher ram = Pattern.compile("RAM usage: ([0-9.]+) MB").matcher(page);
		// The reported megabytes times 1048576 must not exceed the JVM's total memory.
		assertTrue(page, ram.find() && Double.parseDouble(ram.group(1)) * 1048576 <= Runtime.getRuntime().totalMemory());
		Map<Byte, Double> sample = new ServerRAMGraph().getNewValue();
		assertTrue(sample.get(MapPalette.matchColor(0, 170, 170)) <= Runtime.getRuntime().totalMemory());
		assertGraph("Server's RAM usage", run("click Alex 16"));
		assertGraph("Server's Loaded Chunks", open("server", 25));
		assertGraph("Server's Loaded Entities", open("server", 34));
		assertGraph("Server's Players", open("server", 43));
		// Slot 10 on the server page opens the world list, and the next slot 10 opens the world.
		assertTrue(open("server", 10, 10).contains("\"Name: world\""));
		assertGraph("Loaded chunks graph for the world: world", run("click Alex 16"));
		assertGraph("Entities graph for the world: world", open("server", 10, 10, 25));
		assertGraph("Players graph for the world: world", open("server", 10, 10, 34));
	}

	@Test
	public void systemRamShowsItsFactsAndGraphs() {
		assertTrue(open("system").contains("\"Total RAM: "));
		assertGraph("System's RAM usage", run("click Alex 16"));
		assertGraph("The swap file usage", open("system", 25));
	}

	@Test
	public void modelLeadsToBiosAndMotherboard() {
		AbstractFirmware bios = new AbstractFirmware() {
			private static final long serialVersionUID = 1L;
		};
		bios.setReleaseDate(LocalDate.of(2018, 3, 1));
		DataManager.bios = bios;
		assertTrue(open("model", 10).contains("\"Release date: Thu, 1 Mar 2018\""));
		assertTrue(open("model", 11).contains("\"Model: "));
	}

	@Test
	public void processorLeadsToItsGraphsAndLoad() {
		assertGraph("CPU Temperature graph", open("processor", 16));
		assertGraph("Threads graph", open("processor", 25));
		String load = open("processor", 10);
		assertTrue(load, load.contains("\"CPU load: ") && Pattern.compile("\"CPU load average: [0-9.]+\"").matcher(load).find());
		assertGraph("CPU load", run("click Alex 16"));
		assertGraph("CPU load between ticks", open("processor", 10, 25));
		assertGraph("The load of the logical CPUs between ticks", open("processor", 10, 34));
	}

	@Test
	public void osJavaAndUserPagesShowTheirFacts() {
		assertTrue(open("os").contains("\"Family: "));
		assertTrue(open("java").contains("\"Version: " + System.getProperty("java.version") + "\""));
		assertTrue(open("user").contains("\"Name: " + System.getProperty("user.name") + "\""));
	}

	@Test
	public void graphsNeedThePermissionAndDrawFreshSamples() throws Exception {
		run("join Carl");
		// This player has only the menu permission, so the graph click is refused and no map is
		// given.
		server.getPlayer("Carl").addAttachment(plugin, "infomonitor.menu", true);
		run("as Carl im server");
		String out = run("click Carl 43");
		assertTrue(out, out.contains("[Carl] [IM] You don't have the permissions to do this."));
		assertFalse(out.contains("gets"));
		run("quit Carl");

		// Renders the players graph to a PNG and checks the top of the newest column.
		int id = mapId(open("server", 43));
		run("render " + id);
		java.awt.image.BufferedImage map = ImageIO.read(new File(server.getWorldContainer(), "maps/" + id + ".png"));
		int players = Bukkit.getOnlinePlayers().size();
		// The scale is twice the sample, so the bar is half of 131 rows: (int) 65.5 = 65, whatever
		// the player count.
		int bar = (int) (players / (players * 2.0) * 131);
		// The bar's colour is present just inside its top and absent two rows above it.
		assertEquals(new Color(64, 64, 255).getRGB(), map.getRGB(127, 127 - bar + 1));
		assertFalse(new Color(64, 64, 255).getRGB() == map.getRGB(127, 127 - bar - 1));
	}

	@Test
	public void pagingStopsAtTheFirstAndLastPage() {
		// The first page has no previous button; 53 is next and 45 is previous.
		String first = open("processes");
		assertFalse(first.contains("\"Previous\""));
		String second = run("click Alex 53");
		assertTrue(second.contains("(0,5) NETHER_STAR x1 \"Previous\""));
		String back = run("click Alex 45");
		// Going back shows the first page's first item line again, with no previous button.
		assertTrue(back.contains(first.substring(first.indexOf("  10 (1,1)")).split("\n")[0]) && !back.contains("\"Previous\""));
		// Previous on the first page prints nothing.
		assertEquals("", run("click Alex 45"));
		// Clicking previous on the first disk page leaves the item slots working.
		open("disks", 45);
		assertTrue(run("click Alex 10").contains("\"Partitions\""));
		// Previous on the first command page likewise leaves slot 10 opening the command.
		open("plugins", 10, 10, 45);
		assertTrue(run("click Alex 10").contains("\"Aliases: im\""));
	}
}
