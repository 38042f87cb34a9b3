package nl.dallezo.core.config;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.bukkit.configuration.file.YamlConfiguration;

public class JConfigLoader {

	/**
	 * Copies the bundled resource out of the plugin jar when the file is missing, then loads the
	 * file. No defaults are merged in, so a key missing from the file reads as missing.
	 */
	public static JConfig loadConfig(String path, String resource, File jarFile) throws IOException {
		File file = new File(path);
		// An existing file is never overwritten, so edits to it survive and bundled changes never
		// reach it.
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			JarFile jar = new JarFile(jarFile);
			try {
				JarEntry entry = jar.getJarEntry(resource);
				if (entry == null) {
					throw new FileNotFoundException(resource + " is missing from " + jarFile.getName());
				}
				// Closing the jar in finally also closes this entry stream.
				Files.copy(jar.getInputStream(entry), file.toPath());
			} finally {
				jar.close();
			}
		}
		YamlConfiguration config = new YamlConfiguration();
		config.load(file);
		return new JConfig(config);
	}

}
