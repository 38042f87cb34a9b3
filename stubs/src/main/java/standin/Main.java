// The stand-in server's console (see stubs/ and the README): run in a working folder whose
// plugins/ holds the plug-in jars. It ticks 20 times a second and takes one line at a time from
// standard input; `stop`, the end of the input or Bukkit.shutdown() stop it.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.bukkit.Server;

public class Main {

	public static void main(String[] args) throws Exception {
		final Server server = new Server(new File("."), System.out);
		server.print("Starting the stand-in server in " + new File(".").getCanonicalPath());
		server.getPluginManager().loadPlugins(new File("plugins"));
		server.print("Done; type a console line, or stop");
		Thread ticker = new Thread(() -> {
			long next = System.currentTimeMillis();
			while (!server.isStopped()) {
				server.tick();
				next += 50;
				try {
					Thread.sleep(Math.max(0, next - System.currentTimeMillis()));
				} catch (InterruptedException e) {
					return;
				}
			}
			System.exit(0);
		});
		ticker.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while (!server.isStopped() && (line = in.readLine()) != null) {
			try {
				server.console(line);
			} catch (RuntimeException e) {
				server.print("Cannot run \"" + line + "\": " + e);
			}
		}
		server.shutdown();
		System.exit(0);
	}
}
