/*
 * Plays the game from a terminal. `main` can turn on a locked flag, then runs the `session` test
 * through JUnit. `session` launches a `Phone`, reads standard input line by line and passes each
 * command to `run`, which turns the command word into one `Phone` call. That call returns the
 * lines that changed, and `print` writes them out. A bad command prints a message and the loop
 * carries on until `quit` or the end of input.
 */
package com.telmetia.maker.pizza;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: plays the game in a terminal. Robolectric is the phone; typed commands are
 * fingers and keys, and each answer is what changed on the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * Printed for bad numbers, missing arguments and unknown command words, and `StartTest` looks
	 * for it word for word.
	 */
	static final String USAGE = "usage: tap X Y | drag X1 Y1 X2 Y2 [STEPS] | back | wait S | press LABEL | type TEXT | look | quit";

	/** With --locked, the phone keeps what an earlier install may have left: the unlock-all setting off. */
	public static void main(String[] args) {
		for (String arg : args) {
			if (arg.equals("--locked")) {
				// `JUnitCore` runs the test in this same JVM, so a system property is how the flag
				// reaches `session`.
				System.setProperty("play.locked", "true");
			}
		}
		// Exits with 0 when the run passed and 1 otherwise, which includes an exception thrown out
		// of `session`.
		System.exit(new JUnitCore().run(Play.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void session() throws Exception {
		// `Boolean.getBoolean` is true only when the property reads "true", ignoring case. The
		// setting is stored before the `Phone` is built, so it is already in place at launch.
		if (Boolean.getBoolean("play.locked")) {
			Phone.store("setunlockAll", false);
		}
		Phone phone = new Phone();
		print(phone.launch());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			// A blank line splits into a single empty word, which the next check skips.
			String[] words = line.trim().split("\\s+");
			if (words[0].isEmpty()) {
				continue;
			}
			if (words[0].equals("quit")) {
				break;
			}
			// `NumberFormatException` extends `IllegalArgumentException`, so the usage catch has
			// to stay ahead of the message catch. Unknown words also reach the usage catch,
			// because `run` throws `NumberFormatException` for them.
			try {
				print(run(phone, words, line.trim()));
			} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
				System.out.println(USAGE);
			} catch (IllegalArgumentException e) {
				System.out.println(e.getMessage());
			} catch (RuntimeException e) {
				System.out.println("crash " + e);
			}
		}
	}

	private static List<String> run(Phone phone, String[] w, String line) {
		switch (w[0]) {
		case "tap":
			return phone.tap(Float.parseFloat(w[1]), Float.parseFloat(w[2]));
		case "drag":
			return phone.drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]),
					Float.parseFloat(w[4]), w.length > 5 ? Integer.parseInt(w[5]) : 20);
		case "back":
			return phone.back();
		case "wait":
			return phone.waitSeconds(Double.parseDouble(w[1]));
		case "press":
			// Cuts the label out of the trimmed line rather than the split words, so inner spacing
			// survives. For example, "press There is a bug" gives "There is a bug".
			return phone.press(line.substring(5).trim());
		case "type":
			return phone.type(line.substring(4).trim());
		case "look":
			return phone.look();
		default:
			// Reported through the usage catch in `session`.
			throw new NumberFormatException();
		}
	}

	private static void print(List<String> lines) {
		for (String line : lines) {
			System.out.println(line);
		}
		// Flushes so each answer appears before the next line is read.
		System.out.flush();
	}
}
