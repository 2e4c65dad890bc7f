/*
 * Drives the plug-in end to end through the console server stub: run captures standard output,
 * builds a Server on each "start" line and passes every other line to Server.execute, and the
 * tests then check the printed text and the YAML files under plugins/FlyingChest. clean wipes the
 * plugins folder before and after each test, so no files cross tests, while files written within
 * one test remain for a second "start", which acts as a restart.
 */
package main;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FlyingChestTest {
	private static final Path DIR = Path.of("plugins/FlyingChest");
	/**
	 * A "start" must come first, since server stays null until then; a later "start" builds a new
	 * Server and plug-in, and the earlier server's files remain on disk for it.
	 */
	private String run(String... lines) throws Exception {
		Server server = null;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		try {
			for (String line : lines)
				if (line.equals("start"))
					server = new Server();
				else
					server.execute(line);
		} finally {
			// Restored in finally so that a failing action does not leave System.out captured for
			// the tests that follow.
			System.setOut(out);
		}
		return printed.toString();
	}

	/**
	 * Keeps only the output lines that begin with the given prefix, so a test can ignore start-up
	 * and spawn lines.
	 */
	private List<String> lines(String out, String start) {
		return out.lines().filter(l -> l.startsWith(start)).toList();
	}

	@BeforeEach
	@AfterEach
	void clean() throws Exception {
		if (Files.exists(DIR))
			try (var paths = Files.walk(DIR.getParent())) {
				// Reverse order deletes each file before its folder, since File.delete fails on a
				// non-empty directory; the walk starts at DIR's parent, so the whole plugins
				// folder goes.
				paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
			}
	}

	@Test
	void enableWritesDefaultConfig() throws Exception {
		assertTrue(run("start").contains("FlyingChest V1.0 enabled!\n\u00A7aFlyingChest V1.0 loaded Configuration!"));
		assertEquals("needPermission: false\ndefaultSize: 27\n", Files.readString(DIR.resolve("config.yml")));
	}

	@Test
	void joinSpawnsOneNamedChest() throws Exception {
		// The second join keeps one Player, since Server.execute reuses the name through
		// computeIfAbsent; ids follow spawn order, so 1 is Ann and 2 her chest.
		assertTrue(run("start", "join Ann", "join Ann", "list").endsWith("[Ann] FlyingChest loaded!\n1 Player \"null\" false world 0.5 64.0 0.5\n2 Bat \"Ann's Chest\" true world 0.5 64.0 0.5\n"));
		assertEquals("size: 27\n", Files.readString(DIR.resolve("chests/Ann.yml")));
	}

	@Test
	void commandWithNeedPermission() throws Exception {
		Files.createDirectories(DIR);
		Files.writeString(DIR.resolve("config.yml"), "needPermission: true");
		// Ann gets FlyingChest.chest from the words after her name; the console's reply has no
		// [name] prefix because console messages go straight to println.
		String out = run("start", "join Ann FlyingChest.chest", "join Bob", "cmd Ann FlyingChest", "cmd Bob flyingchest", "cmd console FlyingChest");
		assertEquals(List.of("Ann opened inventory of 27 slots", "[Bob] \u00A7cYou have no FlyingChest!", "\u00A7cYou are no Player!"),
				out.lines().skip(6).toList());
	}

	@Test
	void onlyTheOwnerOpensByClick() throws Exception {
		assertEquals(List.of("Ann opened inventory of 27 slots"), lines(run("start", "join Ann", "join Bob", "click Bob 2", "click Ann 2"), "Ann opened"));
	}

	@Test
	void chestFollowsItsOwner() throws Exception {
		// The last move names a world, so Ann changes to nether; the filter keeps the chest's
		// teleports and drops Ann's own "teleported 1" lines.
		String out = run("start", "join Ann", "move Ann 1 64 1", "move Ann 2 64.5 1", "move Ann 10 64 -5", "move Ann -1 64 4 nether");
		assertEquals(List.of("teleported 2 to world 0.5 65.0 0.5", "teleported 2 to world 8.0 65.0 -3.0", "teleported 2 to nether 1.0 65.0 2.0"),
				lines(out, "teleported 2"));
	}

	@Test
	void onlyChestsAreUnhurt() throws Exception {
		// Entity 2 is hit once while Ann is online and again after she quits.
		assertEquals(List.of("damage cancelled", "damage done"), lines(run("start", "join Ann", "hit 2", "quit Ann", "hit 2"), "damage"));
	}

	@Test
	void closeSavesSizeAndItemsForARestart() throws Exception {
		Files.createDirectories(DIR.resolve("chests"));
		Files.writeString(DIR.resolve("chests/Ann.yml"), "size: 9");
		run("start", "join Ann", "cmd Ann FlyingChest", "put Ann 4 DIAMOND 3", "close Ann");
		assertTrue(Files.readString(DIR.resolve("chests/Ann.yml")).contains("type: DIAMOND"));
		// This run starts a new Server over the saved file, so the nine slots and the diamonds in
		// slot 4 can only come from chests/Ann.yml.
		assertTrue(run("start", "join Ann", "cmd Ann FlyingChest").endsWith("Ann opened inventory of 9 slots, 4 DIAMOND 3\n"));
	}

	@Test
	void quitKillsAndSaves() throws Exception {
		// list prints nothing after the quit, because dead entities are filtered out, so the
		// output ends with the kill.
		assertTrue(run("start", "join Ann", "quit Ann", "list").endsWith("Inventory saved!\nkilled 2\n"));
	}

	@Test
	void reloadSavesAndRespawns() throws Exception {
		// reload disables and enables the plug-in on the same Server, so Ann stays joined and can
		// open her chest again.
		String out = run("start", "join Ann", "cmd Ann FlyingChest", "put Ann 0 DIAMOND 3", "reload", "cmd Ann FlyingChest");
		assertTrue(out.contains("Inventory saved!\nkilled 2\nFlyingChest V1.0 disabled!\nFlyingChest V1.0 enabled!"));
		assertTrue(out.endsWith("[Ann] FlyingChest loaded!\nAnn opened inventory of 27 slots, 0 DIAMOND 3\n"));
	}
}
