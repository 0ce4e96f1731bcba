/*
 * Drives the plugin end to end: each test loads it from the test classpath into a fresh temporary
 * plugins folder, types lines through the server and compares what was printed. Messages are
 * printed with the receiving sender's name in front, so one string shows who got what. start must
 * come first, because before load the server knows no plugin command. read empties the shared
 * buffer, so each assertion sees only its own step's output.
 */
package com.welveRex.PluginsBlocker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loads the plugin through the stand-in server, as the start does, and types lines as the console or as players.
 */
class PluginsBlockerTest {
	/**
	 * The usage line from plugin.yml, printed unchanged whenever the plugin's executor returns
	 * false.
	 */
	static final String USAGE = "/pluginsblocker [disable | msg <message>]";
	static final String NO_PERMISSION = "§cYou do not have permission to do that.";
	static final String DENIAL = "§cYou are not allowed to see this server's plugins.";

	/**
	 * A new empty folder per test, so config.yml exists only if the test writes it or start saves
	 * one.
	 */
	@TempDir
	File plugins;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final Server server = new Server(new PrintStream(out, true, StandardCharsets.UTF_8));

	String start() throws Exception {
		server.load(getClass().getClassLoader(), plugins);
		return read();
	}

	String type(String line) throws Exception {
		// Lines are "console text" or "name[:perm,perm] /text"; for example
		// "carol:pluginsblocker.cmd /pluginsblocker" runs as carol holding only that permission.
		server.line(line);
		return read();
	}

	String read() {
		String text = out.toString(StandardCharsets.UTF_8);
		out.reset();
		return text;
	}

	Path config() { return plugins.toPath().resolve("PluginsBlocker/config.yml"); }

	@Test
	void enableWritesDefaultConfigAndRegistersCommand() throws Exception {
		assertTrue(start().contains("PluginsBlocker v1.0 has been enabled."));
		assertTrue(Files.readString(config()).contains("blockPlugins: true"));
		assertTrue(type("console pluginsblocker").contains("console: §6PluginsBlocker is running version §b1.0§6."));
	}

	@Test
	void helpForConsoleAndPlayers() throws Exception {
		start();
		assertTrue(type("console pluginsblocker").contains("console: §6/pluginsblocker disable §e- §fDisables the plugin.\n"));
		String help = type("carol:pluginsblocker.cmd /pluginsblocker");
		assertTrue(help.startsWith("carol: §e§m    "));
		assertTrue(help.contains("carol: §6/pluginsblocker msg <msg> §e- §fSet the denial message.\n"));
		// dave holds no permissions, so he gets only the refusal.
		assertEquals("dave: " + NO_PERMISSION + "\n", type("dave /pluginsblocker"));
	}

	@Test
	void disable() throws Exception {
		start();
		// pluginsblocker.cmd alone does not allow disable, and blocking stays on.
		assertTrue(type("carol:pluginsblocker.cmd /pluginsblocker disable").startsWith("carol: " + NO_PERMISSION + "\n"));
		assertEquals("alice: " + DENIAL + "\n", type("alice /plugins"));

		String disabled = type("console pluginsblocker disable");
		assertTrue(disabled.contains("has been disabled"));
		assertTrue(disabled.contains("console: §e[§6PluginsBlocker§e] §bPluginsBlocker disabled."));
		// Disabling removes the plugin and its listener, so /plugins passes and lists no plugins.
		assertEquals("alice: Plugins (0): \n", type("alice /plugins"));
	}

	@Test
	void setDenialMessage() throws Exception {
		start();
		String before = Files.readString(config());
		assertTrue(type("carol:pluginsblocker.cmd /pluginsblocker msg &eGo away").startsWith("carol: " + NO_PERMISSION + "\n"));
		// An unchanged file shows the refused command saved nothing.
		assertEquals(before, Files.readString(config()));

		assertTrue(type("carol:pluginsblocker.cmd,pluginsblocker.msg /pluginsblocker msg &eGo away")
				.startsWith("carol: §e[§6PluginsBlocker§e] §bSet the denial message to§d §eGo away §b.\n"));
		// In the expected text, the file keeps & codes and a space after each word, while players
		// get § codes.
		assertTrue(Files.readString(config()).contains("denialMessage: '&eGo away '"));
		assertEquals("alice: §eGo away \n", type("alice /pl"));

		type("console pluginsblocker msg &cNo peeking");
		assertTrue(Files.readString(config()).contains("denialMessage: '&cNo peeking '"));
	}

	@Test
	void blockPluginList() throws Exception {
		start();
		// Upper case, the bukkit: prefix and trailing arguments are all still caught.
		for (String line : new String[] { "/plugins", "/pl", "/PL x", "/bukkit:plugins", "/Bukkit:pl x" }) {
			assertEquals("alice: " + DENIAL + "\n", type("alice " + line));
		}
		assertEquals("bob: Plugins (1): PluginsBlocker\n", type("bob:pluginsblocker.plugins /pl"));
	}

	@Test
	void nobodyBlockedWhenBlockPluginsIsFalse() throws Exception {
		Files.createDirectories(config().getParent());
		// Written before start, so this is the config that start finds, and blockPlugins false is
		// read from it.
		Files.writeString(config(), "denialMessage: No\nnoPermission: No\nblockPlugins: false\n");
		start();
		assertEquals("alice: Plugins (1): PluginsBlocker\n", type("alice /plugins"));
	}

	@Test
	void colourCodesTurnIntoSectionCodes() throws Exception {
		start();
		// Only valid codes change: &a, &L and &9 become § codes, while &z stays as typed.
		assertTrue(type("console pluginsblocker msg &aA &LB &zC &9D").contains("§d §aA §LB &zC §9D §b."));
		assertEquals("alice: §aA §LB &zC §9D \n", type("alice /pl"));
	}

	@Test
	void pluginsBlockerCommandIsNotAPluginList() throws Exception {
		start();
		// /pluginsblocker begins with /pl, yet it gets help rather than the denial.
		assertTrue(type("carol:pluginsblocker.cmd /pluginsblocker").startsWith("carol: §e§m    "));
	}

	@Test
	void unknownSubCommandAndEmptyMsgGetUsageOnly() throws Exception {
		start();
		String before = Files.readString(config());
		// An unknown subcommand, or msg without text, only prints usage and leaves the file and
		// blocking as they were.
		assertEquals("console: " + USAGE + "\n", type("console pluginsblocker reload"));
		assertEquals("console: " + USAGE + "\n", type("console pluginsblocker msg"));
		assertEquals("carol: " + USAGE + "\n", type("carol:pluginsblocker.cmd,pluginsblocker.msg /pluginsblocker msg"));
		assertEquals(before, Files.readString(config()));
		assertEquals("alice: " + DENIAL + "\n", type("alice /plugins"));
	}
}
