/*
 * Checks start-up: the home window and its animation, music following the activity's lifecycle,
 * how screen size chooses assets, the report a too-small screen sends, and reading the saved game
 * back. Each test launches for itself, and several launch again to see what a new start reads.
 */
package com.meldadex.pepperpizzashop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.io.FileWriter;
import java.net.URI;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void startShowsTheHomeScreenWithPeppersFlyBy() {
		Host.launch(Host.MDPI);
		assertEquals(M.RWindow.HOME, World.w.window_donotset);
		Pepsi home = World.w.pepsis.get(0);
		assertEquals(M.PepsiType.HOME, home.type);
		// After 125 tics the home Pepsi has two frames, and drawUs holds both.
		Host.tics(125);
		home = World.w.pepsis.get(0);
		assertEquals("background and fly-by", 2, home.frames.size());
		assertTrue(World.w.b.drawUs.containsAll(home.frames));
		assertEquals(View.INVISIBLE, PPS.shop_ScrollView.getVisibility());
		assertEquals(View.INVISIBLE, PPS.adview.getVisibility());
		assertNotNull("menu music", World.w.l.mediaPlayer);
	}

	@Test
	public void theMusicStopsWhenTheAppPausesOrStops() {
		Host.launch(Host.MDPI);
		assertNotNull(World.w.l.mediaPlayer);
		// Pausing drops the mediaPlayer, resuming brings it back within 120 tics, and pausing then
		// stopping drops it again.
		Host.controller.pause();
		assertNull(World.w.l.mediaPlayer);
		Host.controller.resume();
		Host.tics(120);
		assertNotNull(World.w.l.mediaPlayer);
		Host.controller.pause().stop();
		assertNull(World.w.l.mediaPlayer);
	}

	@Test
	public void aLargeScreenIsCentredOnTheHdpiAssets() {
		Host.launch(Host.HDPI);
		// The 800x480 screen uses the 720x480 assets at scale 1.5, centred with (800 - 720) / 2 =
		// 40 pixels each side.
		assertEquals(M.AssetSize.THUNDERBOLT_720_480, PPS.assetSize);
		assertEquals(40, PPS.xOffset);
		assertEquals(1.5, PPS.scale(), 0);
	}

	@Test
	public void aSmallScreenSetsNoGameUpAndSendsAReport() throws Exception {
		Host.launch(Host.SMALL);
		// On the SMALL screen no game is set up, so World.w and the views stay null.
		assertNull(World.w);
		assertNull(PPS.adview);
		assertNull(PPS.shop_ScrollView);
		Host.controller.pause().stop();

		// Only the second launch runs with the local server, whose report is read. In it u is 0
		// and m names the incompatible 400x240 screen.
		BlockingQueue<URI> requests = Host.serve();
		try {
			Host.launch(Host.SMALL);
			Map<String, String> report = Host.report(requests);
			assertEquals("0", report.get("u"));
			assertTrue(report.get("m"), report.get("m").startsWith(";0.0:INCOMPATIBLE SCREEN 400 240 "));
		} finally {
			// unserve runs in finally, so it happens even when an assertion fails.
			Host.unserve();
		}
	}

	@Test
	public void aSavedGameIsReadBackAtStart() throws Exception {
		Host.launch(Host.MDPI);
		World.w.player.cash = 321;
		World.w.player.buy(M.ShopItem.WIFI);
		World.w.player.updateBest(M.City.CHICAGO, 2, 77);
		Host.launch(Host.MDPI);
		// Relaunching reads back cash and the item, since buy is saved. The best set only through
		// updateBest isn't read back until World.save runs.
		assertEquals(321 - Wisdom.shopItemCost(M.ShopItem.WIFI), World.w.player.cash);
		assertTrue(World.w.player.hasItem(M.ShopItem.WIFI));
		assertEquals(0, World.w.player.getBest(M.City.CHICAGO, 2));
		World.w.player.updateBest(M.City.CHICAGO, 2, 77);
		World.save();
		Host.launch(Host.MDPI);
		assertEquals(77, World.w.player.getBest(M.City.CHICAGO, 2));

		// A broken file, then a missing one, start a new install.
		FileWriter broken = new FileWriter(PPS.context.getFileStreamPath("pps_saved_game_v2"));
		broken.write("garbage\n");
		broken.close();
		Host.launch(Host.MDPI);
		assertEquals(0, World.w.player.cash);
		// The delete returns true, so a file was there to remove.
		assertTrue(PPS.context.getFileStreamPath("pps_saved_game_v2").delete());
		Host.launch(Host.MDPI);
		assertEquals(0, World.w.player.cash);
		assertEquals(0, World.w.player.getBest(M.City.CHICAGO, 2));
	}
}
