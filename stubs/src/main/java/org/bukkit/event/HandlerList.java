// Stand-in of the Bukkit API (see stubs/): the registered listeners, by event class; the events
// are called through these same lists.
package org.bukkit.event;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.RegisteredListener;

public class HandlerList {

	private static final Map<Class<?>, List<RegisteredListener>> handlers = new ConcurrentHashMap<Class<?>, List<RegisteredListener>>();

	public static void register(Class<?> event, RegisteredListener listener) {
		List<RegisteredListener> list = handlers.get(event);
		if (list == null) {
			list = new CopyOnWriteArrayList<RegisteredListener>();
			handlers.put(event, list);
		}
		list.add(listener);
	}

	/**
	 * Listeners come in the map's order of event classes, then in registration order, where Bukkit
	 * orders them by priority.
	 */
	public static List<RegisteredListener> getHandlers(Event event) {
		List<RegisteredListener> found = new ArrayList<RegisteredListener>();
		for (Map.Entry<Class<?>, List<RegisteredListener>> e : handlers.entrySet())
			if (e.getKey().isInstance(event))
				found.addAll(e.getValue());
		return found;
	}

	public static ArrayList<RegisteredListener> getRegisteredListeners(Plugin plugin) {
		ArrayList<RegisteredListener> found = new ArrayList<RegisteredListener>();
		for (List<RegisteredListener> list : handlers.values())
			for (RegisteredListener l : list)
				if (l.getPlugin() == plugin)
					found.add(l);
		return found;
	}

	public static void unregisterAll(Listener listener) {
		for (List<RegisteredListener> list : handlers.values())
			for (RegisteredListener l : list)
				if (l.getListener() == listener)
					list.remove(l);
	}

	public static void unregisterAll() {
		handlers.clear();
	}
}
