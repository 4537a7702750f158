/*
 * JUnit tests that run the stub server as a console script: run feeds lines to Server.main through
 * standard input and returns everything printed, and each test checks that expected phrases occur
 * in order. The saved block file is deleted before and after every test, so each test starts with
 * no stored blocks.
 */
package com.ralretix.infutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class InfUtilTest {

	private static final File saved = new File("plugins/InfiniteUtility/blocks.txt");

	@Before
	@After
	public void clearSaved() {
		saved.delete();
	}

	private static String run(String lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(buffer));
		try {
			Server.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}

	// perms, then a block at 1 2 3 looked at and toggled
	private static String infinite(String block) {
		return "perm infiniteutility.toggle\nperm infiniteutility.view\nset 1 2 3 " + block + "\nlook 1 2 3\n/inftoggle\n";
	}

	/**
	 * Each part is searched for from just past the previous match, so parts must appear in order
	 * without overlap; in "ab", parts "ab" then "b" fail because the second search starts at index
	 * 2.
	 */
	private static void assertInOrder(String out, String... parts) {
		int at = 0;
		for (String part : parts) {
			at = out.indexOf(part, at);
			assertTrue(part + " in:\n" + out, at >= 0);
			at += part.length();
		}
	}

	@Test
	public void toggle() throws Exception {
		// A command without a slash comes from the console sender, which gets the "don't know who
		// you are" reply.
		assertInOrder(run("/inftoggle\ninftoggle\n" + infinite("AIR 0") + infinite("CAULDRON 0") + "look 1 2 3\n/inftoggle"),
				"don't have permission", "don't know who you are", "AIR can not be made infinite", "CAULDRON is now infinite",
				"CAULDRON data 3", "CAULDRON is no longer infinite");
	}

	@Test
	public void view() throws Exception {
		assertInOrder(run("/infview\ninfview\n" + infinite("CAKE_BLOCK 0") + "/infview\n/inftoggle\n/infview"),
				"don't have permission", "don't know who you are", "CAKE_BLOCK is infinite", "CAKE_BLOCK is not infinite");
	}

	@Test
	public void cake() throws Exception {
		// Expected: at data 3 the click passes and nothing changes; at data 4 it is cancelled,
		// data returns to 0 and food rises by 2, so 19 ends at 20.
		assertInOrder(run(infinite("CAKE_BLOCK 3") + "food 10\nclick 1 2 3\nlook 1 2 3\nplayer\nset 1 2 3 CAKE_BLOCK 4\n"
				+ "click 1 2 3\nlook 1 2 3\nplayer\nfood 19\nset 1 2 3 CAKE_BLOCK 4\nclick 1 2 3\nplayer"),
				"cancelled: false", "CAKE_BLOCK data 3", "food 10", "cancelled: true", "CAKE_BLOCK data 0", "food 12", "food 20");
	}

	@Test
	public void anvil() throws Exception {
		// Trailing spaces stop "data 1" from also matching a longer value.
		assertInOrder(run(infinite("ANVIL 5") + "look 1 2 3\nset 1 2 3 ANVIL 2\n/inftoggle\n/inftoggle\nlook 1 2 3\n"
				+ "set 1 2 3 ANVIL 4\nclick 1 2 3\nlook 1 2 3\nset 1 2 3 ANVIL 5\nclick 1 2 3\nlook 1 2 3"),
				"ANVIL data 1 ", "ANVIL data 0 ", "ANVIL data 0 ", "ANVIL data 1 ");
	}

	@Test
	public void cauldron() throws Exception {
		String out = run(infinite("CAULDRON 0") + "set 1 2 3 CAULDRON 1\nhand GLASS_BOTTLE 1\nclick 1 2 3\nlook 1 2 3\nplayer\n"
				+ "hand GLASS_BOTTLE 3\nclick 1 2 3\nplayer\nfill POTION\nclick 1 2 3\nhand GLASS_BOTTLE 3\ngamemode CREATIVE\n"
				+ "click 1 2 3\nplayer");
		assertInOrder(out, "cancelled: true", "CAULDRON data 3", "inventory 0:POTION x1\n", "inventory 0:GLASS_BOTTLE x2 1:POTION x1\n",
				"dropped POTION x1 at 1.0 2.55 3.0", "inventory 0:GLASS_BOTTLE x2 1:POTION x1 2:POTION");
		// Exactly one drop: the creative-mode click with a full inventory must not drop a potion.
		assertEquals(out.indexOf("dropped"), out.lastIndexOf("dropped"));
	}

	@Test
	public void furnace() throws Exception {
		assertInOrder(run(infinite("FURNACE 2") + "look 1 2 3\n/inftoggle\nlook 1 2 3\n/inftoggle"),
				"3 BURNING_FURNACE data 2 burn time 16959", "3 FURNACE data 2 burn time 0");
		// Burn time changes only after a tick, so it comes from the scheduled task.
		assertInOrder(run("set 1 2 3 FURNACE 0\nlook 1 2 3\ntick 1\nlook 1 2 3"), "data 0 burn time 0", "data 0 burn time 16959");
	}

	@Test
	public void breakEndsStatus() throws Exception {
		assertInOrder(run(infinite("ANVIL 0") + "break 1 2 3\nset 1 2 3 ANVIL 0\n/infview"), "ANVIL is now infinite", "ANVIL is not infinite");
	}

	@Test
	public void keeping() throws Exception {
		run(infinite("CAULDRON 0"));
		assertInOrder(run("perm infiniteutility.view\nset 1 2 3 CAULDRON 0\nlook 1 2 3\n/infview"), "CAULDRON is infinite");
		// Duplicate lines in the file: one toggle reports the block no longer infinite and leaves
		// the file empty, so both copies are dropped.
		Files.write(saved.toPath(), "1,2,3\n1,2,3\n".getBytes());
		assertInOrder(run(infinite("CAULDRON 0")), "CAULDRON is no longer infinite");
		assertEquals("", new String(Files.readAllBytes(saved.toPath())));
	}
}
