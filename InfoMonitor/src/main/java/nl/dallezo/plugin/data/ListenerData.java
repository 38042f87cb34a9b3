/*
 * Wraps a listener's original EventExecutor so each synchronous event it handles is timed, adding
 * up nanoseconds and calls that getTime and getCount expose; DataManager installs and removes it.
 */
package nl.dallezo.plugin.data;

import org.bukkit.event.Event;
import org.bukkit.event.EventException;
import org.bukkit.event.Listener;
import org.bukkit.plugin.EventExecutor;
import org.bukkit.plugin.RegisteredListener;

public class ListenerData implements EventExecutor {
	
	private EventExecutor executor;
	private RegisteredListener listener;
	
	/**
	 * Total nanoseconds over timed calls; the average is time / count, e.g. 3,000,000 over 6 calls
	 * is 500,000 ns each. count is 0 until a synchronous event arrives.
	 */
	private long time = 0;
	private long count = 0;

	@Override
	public void execute(Listener listener, Event event) throws EventException {
		// Asynchronous events are passed on to the wrapped executor but not timed.
		if (!event.isAsynchronous()) {
			long STime = System.nanoTime();
			
			// If the wrapped executor throws, neither time nor count is updated for that call.
			executor.execute(listener, event);
			
			long FTime = System.nanoTime();
			
			time += FTime - STime;
			count++;
		} else {
			executor.execute(listener, event);
		}
		
	}
	
	public long getTime() {
		return time;
	}
	
	public long getCount() {
		return count;
	}

	public void setExecutor(EventExecutor executor) {
		this.executor = executor;
	}
	
	public EventExecutor getExecutor() {
		return executor;
	}
	
	public RegisteredListener getListener() {
		return listener;
	}
	
	public void setListener(RegisteredListener listener) {
		this.listener = listener;
	}

}
