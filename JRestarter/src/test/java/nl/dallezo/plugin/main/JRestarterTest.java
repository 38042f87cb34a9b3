/*
 * Runs JRestarter on a fresh server for each test, optionally with text replaced in its bundled
 * config. It checks the output while the server ticks at 20 ticks a second. The checks cover the
 * countdown and its reminders, the controls each state allows, the immediate restart, and moving
 * players to another server over the proxy channel before shutdown. TimeUtils' tick formatting is
 * checked last.
 */
package nl.dallezo.plugin.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static standin.Harness.run;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.dallezo.plugin.utils.TimeUtils;

import org.bukkit.Server;
import org.junit.Test;

import standin.Harness;

public class JRestarterTest {

	/** Starts the server with JRestarter; each pair of edits replaces text in the bundled config. */
	private Server start(String properties, String... edits) throws Exception {
		// A new folder for each call, so tests do not share config or world files.
		File folder = Harness.folder();
		Files.write(new File(folder, "server.properties").toPath(), properties.getBytes());
		if (edits.length > 0) {
			// Reads the config as built into target/classes. The edits are find-and-replace pairs,
			// so their count must be even.
			String config = new String(Files.readAllBytes(new File("target/classes/config/config.yml").toPath()));
			for (int i = 0; i < edits.length; i += 2)
				config = config.replace(edits[i], edits[i + 1]);
			new File(folder, "plugins/JRestarter").mkdirs();
			// Written before the server starts, so the plugin reads the edited file.
			Files.write(new File(folder, "plugins/JRestarter/config.yml").toPath(), config.getBytes());
		}
		Server server = Harness.start(folder, "JRestarter");
		// An operator and one other player are online for every test.
		run(server, "join Alex", "op Alex", "join Bob");
		return server;
	}

	/** The console's lines printed while the server ticks. */
	private List<String> tick(Server server, int ticks) {
		// Discards earlier output, so only lines printed during these ticks are kept.
		server.takeOutput();
		server.tick(ticks);
		List<String> lines = new ArrayList<String>();
		// Keeps console lines, severe log lines and proxy messages, and drops the plugin prefix
		// from console lines.
		for (String line : server.takeOutput())
			if (line.startsWith("[console] ") || line.startsWith("SEVERE") || line.contains("plugin message"))
				lines.add(line.replace("[console] [JR] ", ""));
		return lines;
	}

	@Test
	public void startUpCopiesAndReadsTheConfig() throws Exception {
		// A length of 45 instead of 30 and a shorter prefix, both visible in the start message.
		Server server = start("", "length: 30", "length: 45", "'&f&f[JR] &7'", "'[R] '");
		assertTrue(new File(server.getWorldContainer(), "plugins/JRestarter/config.yml").exists());
		// The reminder seconds read from the config.
		assertEquals(Arrays.asList(20, 10), JRestarter.reminders);
		assertEquals("[console] [R] The restarting sequence has started at 45 seconds.", run(server, "restarter start"));

		// Without edits the default config is copied, and the length is 30.
		Server fresh = start("");
		assertTrue(new File(fresh.getWorldContainer(), "plugins/JRestarter/config.yml").exists());
		assertEquals(30, JRestarter.length);
	}

	@Test
	public void startCountsDownWithRemindersThenShutsDown() throws Exception {
		Server server = start("");
		assertTrue(run(server, "restarter").contains("[console] /restarter start: Starts the restarting sequence."));
		assertTrue(run(server, "restarter help").contains("[console] /restarter help: Sends this menu to a player."));
		run(server, "restarter start");
		// With 30 seconds, the first reminder at 20 seconds remaining comes after 10 seconds, or
		// 200 ticks, so it prints on tick 201.
		assertEquals(Arrays.asList(), tick(server, 200));
		assertEquals(Arrays.asList("The server will restart in 20 seconds."), tick(server, 1));
		// Another 200 ticks, or 10 seconds, reach the next reminder.
		assertEquals(Arrays.asList("The server will restart in 10 seconds."), tick(server, 200));
		assertEquals(Arrays.asList("The server will restart in 5 seconds."), tick(server, 100));
		// From 5 seconds on there is one message each second down to 1, four of them within 99
		// ticks; the restart line comes on the next tick.
		assertEquals(Arrays.asList("The server will restart in 4 seconds.", "The server will restart in 3 seconds.",
				"The server will restart in 2 seconds.", "The server will restart in 1 second."), tick(server, 99));
		assertFalse(server.isStopped());
		assertEquals(Arrays.asList("The server will restart now."), tick(server, 1));
		// The server stops on the same tick as the restart line.
		assertTrue(server.isStopped());
	}

	@Test
	public void controlsAreRefusedWhenTheStateDoesNotAllowThem() throws Exception {
		Server server = start("");
		String notStarted = "[console] [JR] The starting sequence hasn't begun yet!";
		for (String sub : new String[] { "stop", "pause", "continue", "reset" })
			assertEquals(notStarted, run(server, "restarter " + sub));
		run(server, "restarter start");
		assertEquals("[console] [JR] The starting sequence has already started!", run(server, "restarter start"));
		assertEquals("[console] [JR] The starting sequence is already running!", run(server, "restarter continue"));
		// 40 ticks are 2 seconds, so pausing reports 28.
		server.tick(40);
		assertEquals("[console] [JR] The restarting sequence is paused at 28 seconds..", run(server, "restarter pause"));
		assertEquals("[console] [JR] The starting sequence is already paused!", run(server, "restarter pause"));
		// Ticks while paused do not count down, so it continues at 28.
		server.tick(100);
		assertEquals("[console] [JR] The restarting sequence has continued at 28 seconds..", run(server, "restarter continue"));
		// Reset goes back to the configured 30 seconds.
		assertEquals("[console] [JR] The restarting sequence is reset to 30 seconds..", run(server, "restarter reset"));
		assertEquals("[console] [JR] The restarting sequence has stopped at 30 seconds..", run(server, "restarter stop"));
		assertEquals("[console] [JR] The starting sequence has already stopped!", run(server, "restarter stop"));
		// After stop, reset is refused just as it is before start.
		assertEquals(notStarted, run(server, "restarter reset"));
		// A stopped sequence never shuts the server down.
		server.tick(1000);
		assertFalse(server.isStopped());
	}

	@Test
	public void nowRestartsAtOnce() throws Exception {
		Server server = start("");
		assertEquals("[console] [JR] The server will restart now.", run(server, "restarter now"));
		// The restart line and the shutdown both happen on the next tick.
		assertEquals(Arrays.asList("The server will restart now."), tick(server, 1));
		assertTrue(server.isStopped());
	}

	@Test
	public void bungeeCordSendsEveryPlayerTriesTimesEveryIntervalThenShutsDown() throws Exception {
		// Offline mode, with the proxy option enabled and a target server set. Every online player
		// is sent a connect message at the restart, again 10 ticks later, and a third time 10
		// ticks after that, when the server stops.
		Server server = start("online-mode=false", "enabled: false", "enabled: true", "server: ''", "server: lobby");
		run(server, "restarter now");
		List<String> message = Arrays.asList("The server will restart now.", "[Alex] plugin message on BungeeCord: Connect lobby",
				"[Bob] plugin message on BungeeCord: Connect lobby");
		assertEquals(message, tick(server, 1));
		assertEquals(Arrays.asList(), tick(server, 9));
		assertEquals(message.subList(1, 3), tick(server, 1));
		assertFalse(server.isStopped());
		assertEquals(message.subList(1, 3), tick(server, 10));
		assertTrue(server.isStopped());

		// With tries at 1, the first send is the last, and the server stops on that tick.
		Server once = start("online-mode=false", "enabled: false", "enabled: true", "server: ''", "server: lobby", "tries: 3", "tries: 1");
		run(once, "restarter now");
		assertEquals(message, tick(once, 1));
		assertTrue(once.isStopped());
	}

	@Test
	public void bungeeCordIsRefusedAndLoggedInOnlineMode() throws Exception {
		// In online mode players are not moved; the refusal is logged as severe, and the server
		// still stops within 20 ticks.
		Server server = start("online-mode=true", "enabled: false", "enabled: true");
		run(server, "restarter now");
		assertEquals(Arrays.asList("The server will restart now.", "SEVERE [JRestarter] Cannot move players while in online-mode!"), tick(server, 1));
		tick(server, 20);
		assertTrue(server.isStopped());
	}

	@Test
	public void permissionUnknownSubcommandAndTwoArgumentsAreAnswered() throws Exception {
		Server server = start("");
		String permission = "[Bob] [JR] You don't have the permissions to do this.";
		// Every subcommand, help included, is refused for the non-operator.
		for (String sub : new String[] { "start", "stop", "pause", "continue", "reset", "now", "help" })
			assertEquals(permission, run(server, "as Bob restarter " + sub));
		String error = "[JR] Unknown arguments, please see \"/restart\" for all of the names.";
		assertEquals("[Alex] " + error, run(server, "as Alex restarter nope"));
		// Two arguments count as unknown even when the player lacks the permission.
		assertEquals("[Bob] " + error, run(server, "as Bob restarter start now"));
		server.tick(1000);
		assertFalse(server.isStopped());
	}

	@Test
	public void tickToTimeSpellsOutHoursMinutesAndSeconds() {
		// 72000 ticks are one hour at 20 ticks a second.
		assertEquals("1 hour", TimeUtils.tickToTime(72000));
		// Parts are joined by commas and pluralised; 1200 ticks are a minute, and 100 ticks are 5
		// seconds.
		assertEquals("2 hours, 1 minute, 5 seconds", TimeUtils.tickToTime(2 * 72000 + 1200 + 100));
		// 1460 = 1200 + 260, and 260 / 20 = 13 seconds.
		assertEquals("1 minute, 13 seconds", TimeUtils.tickToTime(1460));
		// Zero parts are left out, so 72020 skips minutes.
		assertEquals("1 hour, 1 second", TimeUtils.tickToTime(72000 + 20));
		// Leftover ticks under a second are dropped, so 3605 ticks read 3 minutes.
		assertEquals("3 minutes", TimeUtils.tickToTime(3 * 1200 + 5));
		// 19 ticks round down to nothing, which leaves an empty string.
		assertEquals("", TimeUtils.tickToTime(19));
	}
}
