/*
 * Reads the script line by line, runs each recognised command through Host, and then prints
 * Host.screen and any shared text.
 */
package com.meldadex.pepperpizzashop;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric and plays the commands of the file -Dscript names, one a
 * line: tap X Y, drag X1 Y1 X2 Y2, wait N (tics), click ITEM (shop list), type NAME (name prompt).
 * -Dscreen=800x480 gives the hdpi screen. After each command it prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void run() throws Exception {
		// Any screen value other than exactly 800x480, including none, gives MDPI.
		Host.launch("800x480".equals(System.getProperty("screen")) ? Host.HDPI : Host.MDPI);
		show("start");
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script")))) {
			// The line is trimmed and split on runs of whitespace. A blank line becomes one empty
			// word, matches no command and is skipped without a message.
			String[] a = line.trim().split("\\s+");
			if (a[0].equals("tap") && a.length == 3) {
				// A non-numeric argument throws from parseDouble or parseInt and ends the run.
				Host.tap(Double.parseDouble(a[1]), Double.parseDouble(a[2]));
			} else if (a[0].equals("drag") && a.length == 5) {
				Host.drag(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
			} else if (a[0].equals("wait") && a.length == 2) {
				Host.tics(Integer.parseInt(a[1]));
			} else if (a[0].equals("click") && a.length == 2) {
				if (!Host.click(a[1])) {
					System.out.println("no shop button " + a[1]);
				}
			} else if (a[0].equals("type") && a.length >= 2) {
				// substring(5) drops "type" and the space after it, so a name may contain spaces.
				if (!Host.type(line.trim().substring(5))) {
					System.out.println("no name prompt");
				}
			} else {
				if (!line.isBlank()) {
					System.out.println("unknown command: " + line);
				}
				// Unknown and blank lines skip show, so they print no screen.
				continue;
			}
			show(line.trim());
		}
	}

	static void show(String command) {
		System.out.println("== " + command);
		for (String line : Host.screen()) {
			System.out.println("  " + line);
		}
		String shared = Host.shared();
		if (shared != null) {
			System.out.println("  started " + shared);
		}
	}
}
