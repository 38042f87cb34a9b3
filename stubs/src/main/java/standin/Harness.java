// Part of the stand-in server (see stubs/): starts it in-process for a plug-in's tests. The
// plug-in's built classes and resources (target/classes) are packed as its jar in plugins/, so it
// loads and enables as on a real start.
package standin;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.bukkit.Server;

public class Harness {

	/** A new empty working folder. */
	public static File folder() throws IOException {
		return Files.createTempDirectory("standin").toFile();
	}

	/** Packs target/classes as plugins/NAME.jar in the folder, then starts the server there. */
	public static Server start(File folder, String name) throws IOException {
		File jar = new File(folder, "plugins/" + name + ".jar");
		jar.getParentFile().mkdirs();
		JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
		pack(new File("target/classes"), "", out);
		out.close();
		Server server = new Server(folder, new PrintStream(new FileOutputStream(new File(folder, "console.log")), true));
		server.getPluginManager().loadPlugins(jar.getParentFile());
		return server;
	}

	private static void pack(File dir, String prefix, JarOutputStream out) throws IOException {
		for (File f : dir.listFiles()) {
			if (f.isDirectory()) {
				out.putNextEntry(new ZipEntry(prefix + f.getName() + "/"));
				pack(f, prefix + f.getName() + "/", out);
			} else {
				out.putNextEntry(new ZipEntry(prefix + f.getName()));
				Files.copy(f.toPath(), out);
			}
		}
	}

	/** Runs console lines and returns what they printed, one string. */
	public static String run(Server server, String... lines) {
		server.takeOutput();
		for (String line : lines)
			server.console(line);
		return String.join("\n", server.takeOutput());
	}
}
