/*
 * Runs `Play.session` with a scripted standard input and captures standard output, then checks the
 * printed text. The real streams are put back in `finally`, even when the session throws.
 */
package com.telmetia.maker.pizza;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start command reads commands, answers each with what changed and shrugs off bad ones. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void typedCommandsPlayTheMenu() throws Exception {
		InputStream in = System.in;
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		try {
			// The script waits and looks, sends "tap a b", which cannot parse and so prints the
			// usage, presses OK, taps the menu at 320,472 and quits.
			System.setIn(new ByteArrayInputStream("wait 5\nlook\ntap a b\npress OK\ntap 320 472\nquit\n".getBytes()));
			// Autoflush is on, so every line lands in the buffer.
			System.setOut(new PrintStream(printed, true));
			new Play().session();
		} finally {
			System.setIn(in);
			System.setOut(out);
		}
		String text = printed.toString();
		// Each assertion passes the whole output as its message, so a failure shows everything
		// that was printed.
		assertTrue(text, text.contains("scene MainMenuScene\n"));
		assertTrue(text, text.contains("  gfx/buttons/play.png tile=- visible=true"));
		assertTrue(text, text.contains("  shows gfx/menu/bg.png tile=- rect=0,0,540,960\n"));
		assertTrue(text, text.contains(Play.USAGE + "\n"));
		// The ordering check shows that the session carried on after the bad command and the tap
		// opened `MixingActivity`.
		assertTrue(text, text.indexOf("activity MixingActivity") > text.indexOf(Play.USAGE));
	}
}
