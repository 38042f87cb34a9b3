/*
 * Collects hardware and operating system data through the oshi library into static fields that
 * other code reads, and times the event listeners of each plugin the plugin manager returns. On
 * its own thread, run first takes a one-time snapshot, then wraps every registered listener's
 * executor in a ListenerData, then loops refreshing disks, networks, power sources, USB devices
 * and processes, re-reading swap whenever more than 500 ms have passed. start launches the thread;
 * stop clears running and puts the original executors back. isWorking is true only while the
 * refresh loop is live.
 */
package nl.dallezo.plugin.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nl.dallezo.core.utils.JReflectionUtils;

import org.bukkit.Bukkit;
import org.bukkit.event.HandlerList;
import org.bukkit.plugin.EventExecutor;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

import oshi.SystemInfo;
import oshi.hardware.Baseboard;
import oshi.hardware.CentralProcessor;
import oshi.hardware.ComputerSystem;
import oshi.hardware.Firmware;
import oshi.hardware.GlobalMemory;
import oshi.hardware.HWDiskStore;
import oshi.hardware.HardwareAbstractionLayer;
import oshi.hardware.NetworkIF;
import oshi.hardware.PowerSource;
import oshi.hardware.Sensors;
import oshi.hardware.UsbDevice;
import oshi.software.os.OSProcess;
import oshi.software.os.OperatingSystem;
import oshi.software.os.OperatingSystemVersion;

public class DataManager implements Runnable {
	
	public static SystemInfo info;
	public static HardwareAbstractionLayer hardware;
	public static HWDiskStore[] disks;
	public static GlobalMemory memory;
	public static ComputerSystem system;
	public static CentralProcessor processor;
	public static Sensors sensors;
	public static NetworkIF[] networks;
	public static PowerSource[] powersources;
	public static UsbDevice[] devices;
	public static OSProcess[] processes;

	public static Firmware bios;
	public static Baseboard motherboard;
	
	public static OperatingSystem os;
	public static OperatingSystemVersion version;
	
	public static long swaptotal;
	public static long swapused;
	
	/**
	 * Filled once by run, one list per plugin; stop walks it to undo the wrapping, and it is never
	 * cleared.
	 */
	public static Map<Plugin, List<ListenerData>> listeners = new HashMap<Plugin, List<ListenerData>>();
	
	/**
	 * Set by start and stop on the caller's thread and read by the worker; volatile so the loop
	 * sees the change.
	 */
	private volatile boolean running = false;
	/**
	 * The thread runs this object's run; a Thread can be started only once, so each DataManager
	 * supports a single start.
	 */
	private Thread t = new Thread(this);
	/**
	 * True only after the snapshot and listener wrapping succeed, and false again once the loop
	 * ends or something is thrown.
	 */
	private volatile boolean working = false;

	@Override
	public void run() {
		
		try {		
			
			info = new SystemInfo();
			hardware = info.getHardware();
			disks = hardware.getDiskStores();
			memory = hardware.getMemory();
			system = hardware.getComputerSystem();
			processor = hardware.getProcessor();
			sensors = hardware.getSensors();
			os = info.getOperatingSystem();
			version = os.getVersion();
			
			networks = hardware.getNetworkIFs();
			powersources = hardware.getPowerSources();
			devices = hardware.getUsbDevices(false);
			processes = os.getProcesses(0, null);
			
			// bios and motherboard stay null when no computer system is reported.
			if (system != null)
				bios = system.getFirmware();
			
			if (system != null)
				motherboard = system.getBaseboard();
			
			// Every listener of every plugin is wrapped, so all synchronous event calls are timed
			// from here on.
			for (Plugin p : Bukkit.getPluginManager().getPlugins()) {
				List<RegisteredListener> ls = HandlerList.getRegisteredListeners(p);
				
				List<ListenerData> lss = new ArrayList<ListenerData>();
				
				for (RegisteredListener listener : ls) {
					lss.add(injectListener(listener));
				}
				
				listeners.put(p, lss);
			}
			
			working = true;
			
			// STime marks the start of a pass, FTime the latest check in the wait loop, STimeS the
			// latest swap read.
			long STime = System.currentTimeMillis();
			long FTime = System.currentTimeMillis();
			long STimeS = System.currentTimeMillis();
			
			while (running) {
				// The swap check repeats between each slow refresh, so swap values lag by at most
				// about 500 ms plus one refresh call.
				if (System.currentTimeMillis() - STimeS > 500) {
					swaptotal = memory.getSwapTotal();
					swapused = memory.getSwapUsed();
					STimeS = System.currentTimeMillis();
				}
				// running is checked after each step so stop() takes effect without waiting for a
				// full pass; the loops are left, so working is cleared below.
				if (!running) break;
				
				disks = hardware.getDiskStores();
				if (System.currentTimeMillis() - STimeS > 500) {
					swaptotal = memory.getSwapTotal();
					swapused = memory.getSwapUsed();
					STimeS = System.currentTimeMillis();
				}
				if (!running) break;
				
				networks = hardware.getNetworkIFs();
				if (System.currentTimeMillis() - STimeS > 500) {
					swaptotal = memory.getSwapTotal();
					swapused = memory.getSwapUsed();
					STimeS = System.currentTimeMillis();
				}
				if (!running) break;
				
				powersources = hardware.getPowerSources();
				if (System.currentTimeMillis() - STimeS > 500) {
					swaptotal = memory.getSwapTotal();
					swapused = memory.getSwapUsed();
					STimeS = System.currentTimeMillis();
				}
				if (!running) break;
				
				devices = hardware.getUsbDevices(false);
				if (System.currentTimeMillis() - STimeS > 500) {
					swaptotal = memory.getSwapTotal();
					swapused = memory.getSwapUsed();
					STimeS = System.currentTimeMillis();
				}
				if (!running) break;
				
				processes = os.getProcesses(0, null);
				if (System.currentTimeMillis() - STimeS > 500) {
					swaptotal = memory.getSwapTotal();
					swapused = memory.getSwapUsed();
					STimeS = System.currentTimeMillis();
				}
				if (!running) break;
				
				// Pads each pass to at least 2500 ms: if the refreshes took 800 ms, this spins
				// about 1700 ms more, still reading swap every 500 ms. A break here leaves only
				// this loop; the outer condition then ends the pass.
				while (FTime - STime < 2500) {
					if (System.currentTimeMillis() - STimeS > 500) {
						swaptotal = memory.getSwapTotal();
						swapused = memory.getSwapUsed();
						STimeS = System.currentTimeMillis();
					}
					if (!running) break;
					
					FTime = System.currentTimeMillis();
				}
				
				// FTime now lags STime, so FTime - STime is negative and the next pass waits
				// again.
				STime = System.currentTimeMillis();
			}
			
		} catch (Exception | Error e) {
			working = false;
			System.out.println("There are missing dependencies!");
			System.out.println("See: " + e.getMessage());
		}
		
		// Reached both after a normal stop and after the catch.
		working = false;
	}
	
	// Swaps the listener's executor for a timing wrapper
	private ListenerData injectListener(RegisteredListener listener) {
		ListenerData l = new ListenerData();
		
		// The listener stays in the handler lists, so the swapped executor times its next calls.
		final JReflectionUtils.FieldAccessor<EventExecutor> field = JReflectionUtils.getField(RegisteredListener.class, "executor", EventExecutor.class);
		// The original executor is read from the private "executor" field by reflection and kept
		// in the wrapper so it can forward calls and later be restored.
		EventExecutor executor = field.get(listener);

		l.setExecutor(executor);
		l.setListener(listener);
		
		// From here the event system calls l.execute, which times and forwards to the saved
		// executor.
		field.set(listener, l);
		
		return l;
	}
	
	/**
	 * Restores only while the field still holds a ListenerData, so a second stop, or an executor
	 * replaced by other code, is left alone.
	 */
	private void uninjectListener(ListenerData l) {
		RegisteredListener listener = l.getListener();
		
		final JReflectionUtils.FieldAccessor<EventExecutor> executorField = JReflectionUtils.getField(RegisteredListener.class, "executor", EventExecutor.class);
		EventExecutor executor = executorField.get(listener);
		
		if (executor instanceof ListenerData) {
			executorField.set(listener, l.getExecutor());
		}
	}
	
	
	

	public synchronized void start() {
		running = true;
		
		t.start();
	}
	
	/**
	 * Does not wait for the worker; it ends at its next running check, and working turns false
	 * then.
	 */
	public synchronized void stop() {
		running = false;
		
		for (Plugin p : listeners.keySet()) {
			List<ListenerData> ls = listeners.get(p);
			for (ListenerData listener : ls) {
				uninjectListener(listener);
			}
		}
	}

	public boolean isWorking() {
		return working;
	}

}
