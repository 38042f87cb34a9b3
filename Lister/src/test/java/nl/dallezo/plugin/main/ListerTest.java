package nl.dallezo.plugin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static standin.Harness.run;

import java.io.File;
import java.nio.file.Files;

import nl.dallezo.plugin.list.ListHandler;

import org.bukkit.Server;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.Harness;

/**
 * One server for the class: Lister keeps its groups and lists in statics, loaded once per start.
 */
public class ListerTest {

	private static Server server;

	@BeforeClass
	public static void start() throws Exception {
		// The permissions file goes into the server folder before the server starts, so it is
		// already in place when Lister is enabled.
		File folder = Harness.folder();
		new File(folder, "plugins/PermissionsEx").mkdirs();
		// Alex is in two groups, moderator and admin, Bob is only in default and Cleo is only in
		// admin; Dan and Eve have no entry.
		Files.write(new File(folder, "plugins/PermissionsEx/permissions.yml").toPath(), ("users:\n"
				+ "  Alex:\n    group:\n    - moderator\n    - admin\n"
				+ "  Bob:\n    group:\n    - default\n"
				+ "  Cleo:\n    group:\n    - admin\n").getBytes());
		server = Harness.start(folder, "Lister");
	}

	@Test
	public void startUpCopiesAndReadsTheConfig() {
		assertTrue(new File(server.getWorldContainer(), "plugins/Lister/config.yml").exists());
		assertEquals(", ", Lister.separator);
		assertEquals(2, ListHandler.getLists().size());
		assertEquals("staff", ListHandler.getLists().get(1).getName());
	}

	@Test
	public void listShowsEachGroupsOnlinePlayersOnceInListOrder() {
		run(server, "join Bob");
		// With Bob alone online, the count is singular and his default group shows under Players.
		assertEquals("[console] There is 1 player online:\n[console] Players: Bob", run(server, "list"));
		run(server, "join Alex", "join Cleo", "join Dan");
		// Four are online, but Dan is in no group and appears on no line, while Alex, who has two
		// groups, is listed only once, under Admins.
		assertEquals("[console] There are 4 players online:\n"
				+ "[console] Admins: Alex, Cleo\n"
				+ "[console] Players: Bob", run(server, "list"));
		// The named list staff gives the same count line, but only the Admins line follows it.
		assertEquals("[Bob] There are 4 players online:\n[Bob] Admins: Alex, Cleo", run(server, "as Bob list staff"));
		run(server, "quit Alex", "quit Cleo", "quit Dan");
	}

	@Test
	public void unknownListsTooManyArgumentsAndMissingPermissionAreRefused() {
		run(server, "join Eve");
		assertEquals("[Eve] That list doesn't exist.", run(server, "as Eve list nope"));
		// A second argument gets the [L]-prefixed refusal, unlike the unknown list name with one
		// argument just above.
		assertEquals("[Eve] [L] That list doesn't exist.", run(server, "as Eve list staff default"));
		// Denies Eve the lister.list node, so even the plain list command is refused.
		server.getPlayer("Eve").addAttachment(null, "lister.list", false);
		assertEquals("[Eve] [L] You don't have the permissions to do this.", run(server, "as Eve list"));
		run(server, "quit Eve");
	}
}
