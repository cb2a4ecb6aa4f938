/*
 * Sends event reports to a local server started by Host.serve and reads back what arrived: one
 * report after start, one after further tics with a new event, and one from a logger restored by
 * Java serialization. Every report must carry the same u.
 */
package com.meldadex.pepperpizzashop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TelemetryTest {
	@Test
	public void eventsAreSentEachMinuteAndKeptUntilTheServerConfirms() throws Exception {
		BlockingQueue<URI> requests = Host.serve();
		try {
			Host.launch(Host.MDPI);
			Host.tics(300);
			Map<String, String> first = Host.report(requests);
			// The first report's m holds a single event, I, after a semicolon and a run of digits,
			// dots and commas.
			assertTrue(first.get("m"), first.get("m").matches(";[\\d.,]+:I"));

			World.w.a.r("x");
			Host.reply = "Abigail Watermelon";
			Host.tics(3600);
			Map<String, String> second = Host.report(requests);
			assertEquals(first.get("u"), second.get("u"));
			assertTrue(second.get("m"), second.get("m").matches(";[\\d.,]+:I;[\\d.,]+:x"));
			World.w.a.reportToMatrix();
			assertEquals("", Host.report(requests).get("m"));

			// The logger is kept as a serialized object, which keeps its id.
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			new ObjectOutputStream(bytes).writeObject(World.w.a);
			Abigail restored = (Abigail) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
			restored.r("y");
			restored.reportToMatrix();
			Map<String, String> third = Host.report(requests);
			assertEquals(first.get("u"), third.get("u"));
			// The restored copy sends only y, because the confirmed events are gone, and it keeps
			// the original u.
			assertTrue(third.get("m"), third.get("m").matches(";[\\d.,]+:y"));
		} finally {
			Host.unserve();
		}
	}
}
