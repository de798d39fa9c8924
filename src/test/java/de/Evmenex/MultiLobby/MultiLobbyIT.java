/*
 * Runs the built plugin jar end to end. One feed process is started before all tests and serves an
 * RSS file that every server run rewrites with the newest version. Each test does one or more
 * server runs in its own temporary folder. A run writes its console lines, ends with stop, and
 * returns all output, which the tests search for messages, inventories and positions. Files the
 * plugin writes stay between the runs of one test, so eingerichtet does a first run to create
 * them, and konfigurieren edits config.yml as plain text before the next run reads it.
 */
package de.Evmenex.MultiLobby;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.OutputStream;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test starts the stand-in server (stubs/bukkit) on the packaged plugin in a new server folder and types
 * console lines, as a user would. The update feed is the stand-in in stubs/feed, reached through the proxy
 * settings.
 */
class MultiLobbyIT {

	/**
	 * Prefix of every plugin message as printed, with the colour codes already turned into section
	 * signs.
	 */
	static final String P = "§e[§dMultiLobby§e] ";

	/**
	 * The feed file, its process and its port are shared by all tests; each server run rewrites
	 * the file before starting.
	 */
	static Path rss;
	static Process feed;
	static int port;

	@TempDir
	Path ordner;

	@BeforeAll
	static void feedStarten() throws Exception {
		rss = Files.createTempFile("files", ".rss");
		// Port 0 lets the system pick a free port; the socket is closed again so the feed process
		// can bind that port.
		try (ServerSocket frei = new ServerSocket(0)) {
			port = frei.getLocalPort();
		}
		// Runs Feed.java as a single-file source program with the feed file path and the port as
		// arguments.
		feed = new ProcessBuilder(java(), "stubs/feed/Feed.java", rss.toString(), "" + port).start();
		// read() blocks until the feed writes a byte or closes its output, so no test starts
		// before that.
		feed.getInputStream().read();
	}

	@AfterAll
	static void feedStoppen() {
		feed.destroy();
	}

	static String java() {
		// Children run on the same Java installation as the test JVM.
		return Path.of(System.getProperty("java.home"), "bin", "java").toString();
	}

	/** Starts the server, types the lines and stop, and returns what it printed; the feed's newest file is version neueste. */
	String server(String neueste, String... zeilen) throws Exception {
		// UpdateChecker strips everything up to " v", so "MultiLobby v2.1" compares "2.1" with the
		// plugin's version; "2.0" matches it and gives no notice.
		Files.writeString(rss, "<rss><channel><item><title>MultiLobby v" + neueste + "</title></item></channel></rss>");
		Files.createDirectories(ordner.resolve("plugins"));
		// REPLACE_EXISTING is needed because one test may start the server several times in the
		// same folder; target/MultiLobby.jar must be built first.
		Files.copy(Path.of("target/MultiLobby.jar"), ordner.resolve("plugins/MultiLobby.jar"), StandardCopyOption.REPLACE_EXISTING);
		// The proxy properties send the server JVM's plain HTTP requests to the feed's port. The
		// worlds are world, where joins start at 0 64 0, and Lobby1 to Lobby5, so any other world
		// name is not loaded.
		Process server = new ProcessBuilder(java(), "-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + port, "-jar",
				Path.of("stubs/bukkit/target/bukkit-standin.jar").toAbsolutePath().toString(), "world", "Lobby1", "Lobby2", "Lobby3", "Lobby4", "Lobby5")
				.directory(ordner.toFile()).redirectErrorStream(true).start();
		// All lines plus stop are written at once and the stream is closed, so the server reads
		// them in order and then ends.
		try (OutputStream konsole = server.getOutputStream()) {
			konsole.write((String.join("\n", zeilen) + "\nstop\n").getBytes(UTF_8));
		}
		// readAllBytes returns only once the server closes its output; with redirectErrorStream,
		// printed stack traces are included.
		return new String(server.getInputStream().readAllBytes(), UTF_8);
	}

	String datei(String pfad) throws Exception {
		return Files.readString(ordner.resolve("plugins/MultiLobby/" + pfad));
	}

	/** Replaces, in pairs of old and new text, in config.yml. */
	void konfigurieren(String... ersetzen) throws Exception {
		String text = datei("config.yml");
		for (int i = 0; i < ersetzen.length; i += 2) {
			// Fails when the old text is missing, so a changed config layout cannot quietly leave
			// the defaults in place; replace changes every occurrence.
			assertTrue(text.contains(ersetzen[i]), ersetzen[i]);
			text = text.replace(ersetzen[i], ersetzen[i + 1]);
		}
		Files.writeString(ordner.resolve("plugins/MultiLobby/config.yml"), text);
	}

	/** A server folder whose first start wrote the plugin's files, with config.yml changed. */
	void eingerichtet(String... ersetzen) throws Exception {
		server("2.0");
		konfigurieren(ersetzen);
	}

	static void enthaelt(String ausgabe, String... texte) {
		for (String text : texte) {
			assertTrue(ausgabe.contains(text), "expected " + text + " in:\n" + ausgabe);
		}
	}

	@Test
	void startWritesTheFilesAndReportsEachLobby() throws Exception {
		// Slot 4 holds the item from the default PlayerSlot 5, but Steve lacks MultiLobby.Item, so
		// using it gives the no-permission text.
		enthaelt(server("2.0", "join Steve", "use Steve 4"), "Plugin by: §cEvmenex§3, Version: §c2.0", "Lobby 1: §3<§eReady§3>",
				"[Steve] " + P + "§cDu hast keine Rechte!");
		enthaelt(datei("Languages/DE.yml"), "# Hier kannst du alle Nachrichten anpassen!", "NoPerm: '&cDu hast keine Rechte!'");
		enthaelt(datei("Languages/EN.yml"), "NoPerm: '&cYou have no permissions!'");
		enthaelt(datei("Daten/Daten.yml"), "# Hier werden alle wichtigen Daten gespeichert!");
		enthaelt(datei("config.yml"), "Version: '2.0'");

		// Lobby 3's world is renamed to one that is not loaded. Lobby 4 reports deactivated from
		// the written default config. A feed of 2.0 gives no update line.
		konfigurieren("Worldname: Lobby3", "Worldname: Fehlt");
		String ausgabe = server("2.0");
		enthaelt(ausgabe, "Lobby 1: §3<§eReady§3>", "Lobby 3: §3<§cLobby isn't existing§3>", "Lobby 4: §3<§cDeaktivated§3>");
		assertFalse(ausgabe.contains("new version"), ausgabe);
	}

	@Test
	void startKeepsEditedTextsAndReplacesAConfigOfAnotherVersion() throws Exception {
		// A config.yml that claims version 1.0 and EN is replaced on the next start (back to 2.0
		// and DE). The edited DE.yml text survives, and its other keys are still there.
		eingerichtet("Version: '2.0'", "Version: '1.0'", "Language: DE", "Language: EN");
		Path de = ordner.resolve("plugins/MultiLobby/Languages/DE.yml");
		Files.writeString(de, datei("Languages/DE.yml").replace("&cDu hast keine Rechte!", "&cVerboten!"));
		server("2.0");
		enthaelt(datei("Languages/DE.yml"), "NoPerm: '&cVerboten!'", "NoPlayer:");
		enthaelt(datei("config.yml"), "Version: '2.0'", "Language: DE");
	}

	@Test
	void setspawnShowsTheBannerAndStoresTheSpawn() throws Exception {
		eingerichtet();
		// A bare /multilobby shows the banner with usage. The lower-case lobby2 is accepted, and
		// the spawn keeps the teleport's yaw 90 and pitch 12, stored as doubles.
		String ausgabe = server("2.0", "join Steve", "perm Steve MultiLobby.Setup", "Steve /multilobby",
				"tp Steve Lobby2 10.5 65 -3 90 12", "Steve /multilobby setspawn lobby2");
		enthaelt(ausgabe, "§3§lVersion: §c§l2.0", "[Steve] /multilobby setspawn <Lobby1", "[Steve] " + P + "§aDu hast den Spawn gesetzt!");
		enthaelt(datei("Daten/Daten.yml"), "World: Lobby2", "PosX: 10.5", "PosY: 65.0", "PosZ: -3.0", "PosYaw: 90.0", "PosPitch: 12.0");
	}

	@Test
	void setspawnRefusesWrongArgumentsStrangersAndTheConsole() throws Exception {
		eingerichtet();
		// Four refusals: no lobby name, a lobby that does not exist, Alex without
		// MultiLobby.Setup, and the console; none of them stores a Lobbys entry in Daten.yml.
		String ausgabe = server("2.0", "join Steve", "join Alex", "perm Steve MultiLobby.Setup", "Steve /multilobby setspawn",
				"Steve /multilobby setspawn Lobby6", "Alex /multilobby setspawn Lobby1", "/multilobby setspawn Lobby1");
		// The leading newline matches a console line, which has no "[name] " prefix.
		enthaelt(ausgabe, "[Steve] " + P + "§cDu musst angeben", "[Steve] " + P + "§cDiese Lobby existiert nicht!",
				"[Alex] " + P + "§cDu hast keine Rechte!", "\n" + P + "§cNur Spieler koennen diesen Befehl ausfuehren!");
		assertFalse(datei("Daten/Daten.yml").contains("Lobbys"));
	}

	@Test
	void joinGivesTheLobbyItemAtItsSlot() throws Exception {
		eingerichtet("PlayerSlot: 5", "PlayerSlot: 2");
		// PlayerSlot 2 gives index 1.
		enthaelt(server("2.0", "join Steve", "look Steve"), "Inventory 1: COMPASS \"§aLobby wechseln\"");
	}

	@Test
	void worldChangeGivesTheLobbyItemBackOnce() throws Exception {
		eingerichtet();
		// The click empties slot 4 of Steve's own inventory, so the first look shows no compass.
		// The move to Lobby2 gives it back, and the move to Lobby3 adds no second one.
		String ausgabe = server("2.0", "join Steve", "click Steve 4", "look Steve", "tp Steve Lobby2 0 64 0", "tp Steve Lobby3 0 64 0", "look Steve");
		String vorher = ausgabe.substring(0, ausgabe.indexOf("Steve in Lobby3"));
		String nachher = ausgabe.substring(ausgabe.indexOf("Steve in Lobby3"));
		assertFalse(vorher.contains("COMPASS"), vorher);
		// With limit -1, split gives one more piece than there are matches, so 1 means exactly one
		// COMPASS after the second move.
		assertEquals(1, nachher.split("COMPASS", -1).length - 1, nachher);
		enthaelt(nachher, "Inventory 4: COMPASS \"§aLobby wechseln\"");
	}

	@Test
	void noItemWithoutGiveOnJoin() throws Exception {
		eingerichtet("GiveOnJoin: true", "GiveOnJoin: false");
		// With GiveOnJoin false, neither the join nor the world change gives the item.
		assertFalse(server("2.0", "join Steve", "tp Steve Lobby2 0 64 0", "look Steve").contains("COMPASS"));
	}

	@Test
	void rightClickOpensTheMenu() throws Exception {
		eingerichtet();
		// look prints the opened menu as well, since it is not Steve's own inventory.
		enthaelt(server("2.0", "join Steve", "perm Steve MultiLobby.Item", "use Steve 4", "look Steve"), "§aLobbys 0: GRASS");
	}

	@Test
	void rightClickNeedsThePermissionAndTheBypassInADisabledWorld() throws Exception {
		// Turns the start world into a listed disabled world.
		eingerichtet("- world_nether", "- world");
		// Use on empty slot 3 sends no message, so the no-permission text appears only once. With
		// MultiLobby.Item the disabled world blocks the menu; only the bypass permission opens it,
		// after the blocked text.
		String ausgabe = server("2.0", "join Steve", "use Steve 4", "use Steve 3", "perm Steve MultiLobby.Item", "use Steve 4", "look Steve",
				"perm Steve MultiLobby.DisabledWorld.Bypass", "use Steve 4", "look Steve");
		String gesperrt = P + "§cIn deiner Welt kannst du die Lobby nicht wechseln!";
		assertEquals(1, ausgabe.split("§cDu hast keine Rechte!", -1).length - 1, ausgabe);
		enthaelt(ausgabe, gesperrt);
		assertTrue(ausgabe.indexOf("§aLobbys") > ausgabe.indexOf(gesperrt), ausgabe);
	}

	@Test
	void menuShowsTheHeadHereAndTheOtherEnabledLobbies() throws Exception {
		eingerichtet();
		// Alex stays in world, so only Steve counts in Lobby 2 (1/20) and that slot shows his
		// head; nothing appears at slot 6.
		String ausgabe = server("2.0", "join Steve", "join Alex", "perm Steve MultiLobby.Item", "tp Steve Lobby2 0 64 0", "use Steve 4", "look Steve");
		enthaelt(ausgabe, "§aLobbys 0: GRASS \"§3Lobby 1 §c(0/20)\" [§7Klicke, um diese Lobby zu betreten]",
				"§aLobbys 2: SKULL_ITEM \"§3Lobby 2 §c(1/20)\" [§c● §3Du bist hier] head of Steve",
				"§aLobbys 4: GOLD_BLOCK \"§6Premiumlobby 1 §c(0/20)\"");
		assertFalse(ausgabe.contains("§aLobbys 6"), ausgabe);
	}

	@Test
	void clickTeleportsToTheStoredSpawn() throws Exception {
		eingerichtet();
		String ausgabe = server("2.0", "join Steve", "perm Steve MultiLobby.Item", "perm Steve MultiLobby.Setup", "perm Steve MultiLobby.Lobby2",
				"tp Steve Lobby2 10.5 65 -3 90 12", "Steve /multilobby setspawn Lobby2", "tp Steve Lobby1 0 64 0", "use Steve 4", "click Steve 2", "look Steve");
		enthaelt(ausgabe, "[Steve] " + P + "§aDu hast die §3Lobby 2 §abetreten!", "Steve in Lobby2 10.5 65.0 -3.0 90.0 12.0");

		// Lobby 1 off with no world loaded, and a spawn set anew after a click.
		konfigurieren("Enable: true\n      Worldname: Lobby1", "Enable: false\n      Worldname: Fehlt");
		enthaelt(server("2.0", "join Steve", "perm Steve MultiLobby.Item", "perm Steve MultiLobby.Setup", "perm Steve MultiLobby.Lobby2", "use Steve 4",
				"click Steve 2", "tp Steve Lobby2 1 66 1", "Steve /multilobby setspawn Lobby2", "tp Steve Lobby1 0 64 0", "use Steve 4", "click Steve 2",
				"look Steve"), "Steve in Lobby2 1.0 66.0 1.0");
	}

	@Test
	void clickOnTheHeadOrWithoutPermissionStaysAndTakesNothing() throws Exception {
		eingerichtet();
		// Slot 0 is Steve's own lobby, shown as his head; slot 2 needs MultiLobby.Lobby2. Both
		// items are still listed afterwards, so both clicks were cancelled and neither emptied its
		// slot.
		String ausgabe = server("2.0", "join Steve", "perm Steve MultiLobby.Item", "tp Steve Lobby1 0 64 0", "use Steve 4", "click Steve 0", "click Steve 2", "look Steve");
		enthaelt(ausgabe, "[Steve] " + P + "§cDu bist bereits in dieser Lobby!", "[Steve] " + P + "§cDu hast keine Rechte!",
				"Steve in Lobby1 0.0", "§aLobbys 0: SKULL_ITEM", "§aLobbys 2: STONE");
	}

	@Test
	void fullLobbySendsFullOrLetsThroughWithJoinFullLobbys() throws Exception {
		// MaxPlayers 0 makes Lobby 2 full even when empty.
		eingerichtet("Worldname: Lobby2\n      MaxPlayers: 20", "Worldname: Lobby2\n      MaxPlayers: 0");
		// The menu stays open after the refused click, so the second click on slot 2 needs no new
		// use.
		String ausgabe = server("2.0", "join Steve", "perm Steve MultiLobby.Item", "perm Steve MultiLobby.Setup", "perm Steve MultiLobby.Lobby2",
				"tp Steve Lobby2 5 65 5", "Steve /multilobby setspawn Lobby2", "tp Steve Lobby1 0 64 0", "use Steve 4", "click Steve 2", "look Steve",
				"perm Steve MultiLobby.JoinFullLobbys", "click Steve 2", "look Steve");
		enthaelt(ausgabe, "[Steve] " + P + "§cDiese Lobby ist momentan voll!", "Steve in Lobby1 0.0",
				"[Steve] " + P + "§aDu hast die §3Lobby 2 §abetreten!", "Steve in Lobby2 5.0 65.0 5.0");
		assertTrue(ausgabe.indexOf("Steve in Lobby1") < ausgabe.indexOf("§abetreten!"), ausgabe);
	}

	@Test
	void updateNoticeOnlyForAnotherVersionInTheFeed() throws Exception {
		eingerichtet();
		// Steve joins before and after getting MultiLobby.UpdateMessage; only the second join gets
		// the player notice, while the console notice comes at start.
		String[] zeilen = {"join Steve", "perm Steve MultiLobby.UpdateMessage", "join Steve"};
		enthaelt(server("2.1", zeilen), "A new version of this plugin is available!", "An update is recommended",
				"[Steve] " + P + "§c§lA new Version is available!");
		String gleich = server("2.0", zeilen);
		assertFalse(gleich.contains("new version") || gleich.contains("new Version"), gleich);
	}

	@Test
	void languageEnglishInAnyCaseElseTheErrorText() throws Exception {
		// Lower-case en selects English; an unknown language such as FR makes messages show the
		// language error text instead.
		eingerichtet("Language: DE", "Language: en");
		enthaelt(server("2.0", "join Steve", "use Steve 4", "perm Steve MultiLobby.Item", "tp Steve Lobby1 0 64 0", "use Steve 4", "look Steve"),
				"[Steve] " + P + "§cYou have no permissions!", "[§c● §3You are here]", "[§7Click to enter this lobby]");
		konfigurieren("Language: en", "Language: FR");
		enthaelt(server("2.0", "join Steve", "use Steve 4"), "[Steve] " + P + "§cYou have an Error in your language configuration!");
	}
}
