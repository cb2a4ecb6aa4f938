/*
 * Drives the menu screens through Host by pressing buttons, tapping, clicking shop items and
 * typing names, then checks the window that World.w.window_donotset names, the images Host.shows
 * reports at given positions, and player state. Every test starts from the fresh MDPI launch in
 * the @Before method, so a screen is reached only through the presses that test makes, in the
 * order it makes them. Progress such as bests or cash is set directly on World.w.player before the
 * presses that read it, and a screen is left and opened again when a change must show.
 */
package com.meldadex.pepperpizzashop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {
	@Before
	public void launch() {
		// Every test starts here on the home window. A test that needs the larger screen launches
		// again over this one, as touchesAtHdpiPixelsReachTheButtons does.
		Host.launch(Host.MDPI);
	}

	@Test
	public void homeButtonsOpenTheirWindows() {
		Host.press(M.HomeScreenButton.SETTINGS);
		assertEquals(M.RWindow.SETTINGS, World.w.window_donotset);
		Host.press(M.SettingsScreenButton.BACK);
		Host.press(M.HomeScreenButton.PANTRY);
		assertEquals(M.RWindow.PANTRY, World.w.window_donotset);
		Host.press(M.PantryScreenButton.BACK);
		assertEquals(M.RWindow.HOME, World.w.window_donotset);
		// Tell-a-friend opens no window, so the test checks the text Host.shared reports instead:
		// a send action with a plain-text type.
		Host.press(M.HomeScreenButton.TELLAFRIEND);
		assertTrue(Host.shared().startsWith("android.intent.action.SEND text/plain: "));
		// PLAY from home sets career mode. The pantry's ENDLESS button sets the other mode.
		Host.press(M.HomeScreenButton.PLAY);
		assertEquals(M.RWindow.CITIES, World.w.window_donotset);
		assertEquals(M.GameMode.CAREER, World.w.k.gameMode);
	}

	@Test
	public void settingsToggleMusicAndSoundAtOnce() {
		Host.press(M.HomeScreenButton.SETTINGS);
		// The selected choice is read from where menu_settings_x is drawn: 253,144 at start, and
		// 331,144 once MUSIC_OFF is pressed.
		assertTrue(Host.shows("menu_settings_x", 253, 144));
		Host.press(M.SettingsScreenButton.MUSIC_OFF);
		assertTrue(Host.shows("menu_settings_x", 331, 144));
		assertNull(World.w.l.mediaPlayer);
		// After 240 tics mediaPlayer is still null, so nothing restarts the music while the
		// setting is off.
		Host.tics(240);
		assertNull("stays off", World.w.l.mediaPlayer);
		Host.press(M.SettingsScreenButton.MUSIC_ON);
		assertTrue(World.w.l.mediaPlayer.isPlaying());

		Host.press(M.SettingsScreenButton.SOUND_OFF);
		assertTrue(Host.shows("menu_settings_x", 331, 216));
		// The record of played sounds is cleared after the first SOUND_OFF, so only the second
		// press is checked: with sound off, a press plays no tap.
		shadowOf(Lute.soundPool).clearPlayed();
		Host.press(M.SettingsScreenButton.SOUND_OFF);
		assertFalse(shadowOf(Lute.soundPool).wasResourcePlayed(R.raw.tap));
		Host.press(M.SettingsScreenButton.SOUND_ON);
		// The second SOUND_ON press is made with sound already on, so its tap must be recorded.
		Host.press(M.SettingsScreenButton.SOUND_ON);
		assertTrue(shadowOf(Lute.soundPool).wasResourcePlayed(R.raw.tap));
	}

	@Test
	public void helpPagesTurnWithinTheirNumber() {
		Host.press(M.HomeScreenButton.HELP);
		assertTrue(Host.shows("menu_help0", 0, 0));
		// PREV on the first page keeps the index at 0 instead of going below it.
		Host.press(M.HelpScreenButton.PREV);
		assertEquals(0, World.w.k.helpScreenIndex);
		// Presses NEXT NUM_HELP_SCREENS + 1 times, one more than page 0 needs to reach the last
		// page, so the index must stop at the end. With 4 pages it presses 5 times and ends on
		// index 3.
		for (int i = 0; i <= Toucan.NUM_HELP_SCREENS; i++) {
			Host.press(M.HelpScreenButton.NEXT);
		}
		assertEquals(Toucan.NUM_HELP_SCREENS - 1, World.w.k.helpScreenIndex);
		assertTrue(Host.shows("menu_help" + (Toucan.NUM_HELP_SCREENS - 1), 0, 0));
		Host.press(M.HelpScreenButton.BACK);
		assertEquals(M.RWindow.HOME, World.w.window_donotset);
	}

	@Test
	public void careerGoesFromCityAndDayToTheLevelIntroAndPlay() {
		Host.press(M.HomeScreenButton.PLAY);
		Host.press(M.CitiesScreenButton.HONOLULU);
		assertEquals(M.RWindow.DAYS, World.w.window_donotset);
		Host.press(M.DaysScreenButton.BACK);
		assertEquals(M.RWindow.CITIES, World.w.window_donotset);
		Host.press(M.CitiesScreenButton.HONOLULU);
		// DAY1 sets World.w.day to 0, because days are counted from 0 although the buttons start
		// at DAY1.
		Host.press(M.DaysScreenButton.DAY1);
		assertEquals(M.RWindow.LEVELINTRO, World.w.window_donotset);
		assertTrue(Host.shows("levelintro_honolulu", 0, 0));
		Host.press(M.LevelIntroScreenButton.START);
		assertEquals(M.RWindow.GAME, World.w.window_donotset);
		assertEquals(M.City.HONOLULU, World.w.city);
		assertEquals(0, World.w.day);
	}

	@Test
	public void lockedCitiesAndDaysRefuse() {
		Host.press(M.HomeScreenButton.PLAY);
		// Before any best is set, a locked image is drawn at 243,117. Pressing SANFRANCISCO keeps
		// the cities window, and so does DAY2 while day 1 has no best.
		assertTrue(Host.shows("citylocked", 243, 117));
		Host.press(M.CitiesScreenButton.SANFRANCISCO);
		assertEquals(M.RWindow.CITIES, World.w.window_donotset);
		Host.press(M.CitiesScreenButton.HONOLULU);
		Host.press(M.DaysScreenButton.DAY2);
		assertEquals(M.RWindow.DAYS, World.w.window_donotset);

		// Day 1's target unlocks day 2, with a star at the expert target.
		World.w.player.updateBest(M.City.HONOLULU, 0, 38);
		// The days screen is left and entered again, so the new best shows as the unlocked day and
		// the star.
		Host.press(M.DaysScreenButton.BACK);
		Host.press(M.CitiesScreenButton.HONOLULU);
		assertTrue(Host.shows("dayunlocked", 123, 144));
		assertTrue(Host.shows("star", 27, 134));
		Host.press(M.DaysScreenButton.DAY2);
		assertEquals(M.RWindow.LEVELINTRO, World.w.window_donotset);
		// DAY2 now opens its intro, with World.w.day holding 1.
		assertEquals(1, World.w.day);
	}

	@Test
	public void theShopSellsAnUpgradeTheCashCovers() throws Exception {
		// Cash starts one short of the wifi cost, so the first click gives the disabled dialog.
		// The later += 1 makes cash exactly the cost, so buying leaves 0.
		World.w.player.cash = Wisdom.shopItemCost(M.ShopItem.WIFI) - 1;
		Host.press(M.HomeScreenButton.PLAY);
		Host.press(M.CitiesScreenButton.HONOLULU);
		Host.press(M.DaysScreenButton.DAY1);
		Host.press(M.LevelIntroScreenButton.SHOP);
		assertEquals(View.VISIBLE, PPS.shop_ScrollView.getVisibility());

		// Cash below the cost: the disabled dialog, where BUY does nothing.
		assertTrue(Host.click("WIFI"));
		assertEquals(M.ShopState.ITEM_DISABLED, World.w.k.shopState);
		assertTrue(Host.shows("shop_dialog_disabled", 9, 86));
		// The list is hidden while a dialog is open, and shown again once the dialog closes.
		assertEquals(View.INVISIBLE, PPS.shop_ScrollView.getVisibility());
		Host.press(M.ShopButton.BUY);
		assertFalse(World.w.player.hasItem(M.ShopItem.WIFI));
		Host.press(M.ShopButton.CANCEL);
		assertEquals(M.ShopState.MAIN, World.w.k.shopState);

		World.w.player.cash += 1;
		Host.click("WIFI");
		assertEquals(M.ShopState.ITEM_ENABLED, World.w.k.shopState);
		Host.press(M.ShopButton.BUY);
		assertEquals(0, World.w.player.cash);
		assertTrue(World.w.player.hasItem(M.ShopItem.WIFI));
		// The purchase is saved at once: the first line of the saved file reads "cash 0".
		assertEquals("cash 0", Files.readAllLines(PPS.context.getFileStreamPath("pps_saved_game_v2").toPath()).get(0));
		assertEquals(M.ShopState.MAIN, World.w.k.shopState);
		assertEquals(View.VISIBLE, PPS.shop_ScrollView.getVisibility());
		View wifi = PPS.shop_TableLayout.findViewWithTag(M.ShopItem.WIFI);
		// The sold item's button, found by its M.ShopItem.WIFI tag, now draws the sold image.
		assertEquals(R.drawable.shop_wifi_sold, shadowOf(((android.widget.ImageButton) wifi).getDrawable()).getCreatedFromResId());
		Host.click("WIFI");
		assertEquals("a sold item opens no dialog", M.ShopState.MAIN, World.w.k.shopState);

		// PLAY in the shop starts the day chosen before entering it.
		Host.press(M.ShopButton.PLAY);
		assertEquals(M.RWindow.GAME, World.w.window_donotset);
	}

	@Test
	public void thePantryChangesTheUserAndOpensEndlessAndHighScores() {
		Host.press(M.HomeScreenButton.PANTRY);
		Host.press(M.PantryScreenButton.CHANGEUSER);
		// Host.type returns true when a name prompt took the text, and that text becomes the
		// player's name.
		assertTrue(Host.type("Ana"));
		assertEquals("Ana", World.w.player.name);
		Host.press(M.PantryScreenButton.HIGHSCORES);
		assertEquals(M.RWindow.HIGHSCORES, World.w.window_donotset);
		// The high-score and endless screens both use the cities BACK button to return to the
		// pantry.
		Host.press(M.CitiesScreenButton.BACK);
		Host.press(M.PantryScreenButton.ENDLESS);
		assertEquals(M.RWindow.ENDLESS, World.w.window_donotset);
		Host.press(M.CitiesScreenButton.BACK);
		assertEquals(M.RWindow.PANTRY, World.w.window_donotset);
	}

	@Test
	public void endlessLocksDifferPerCityAndAnUnlockedOnePlaysWithThreeHearts() {
		// A best on Honolulu's day index 4 is set before endless opens. The test then expects
		// Honolulu unlocked and San Francisco still locked.
		World.w.player.updateBest(M.City.HONOLULU, 4, 200);
		Host.press(M.HomeScreenButton.PANTRY);
		Host.press(M.PantryScreenButton.ENDLESS);
		assertTrue(Host.shows("cityunlocked", 15, 117));
		assertTrue(Host.shows("citylocked", 243, 117));
		Host.press(M.CitiesScreenButton.SANFRANCISCO);
		assertEquals(M.RWindow.ENDLESS, World.w.window_donotset);
		Host.press(M.CitiesScreenButton.HONOLULU);
		assertEquals(M.RWindow.GAME, World.w.window_donotset);
		assertEquals(M.GameMode.ENDLESS, World.w.k.gameMode);
		// Endless starts with 3 incidents remaining. A career day restarted in PlayTest starts
		// with 1.
		assertEquals(3, World.w.construct.incidentsRemaining);
		assertNotNull("the full kitchen, whose chopper cuts the Hawaiian's pineapple",
				Machine.getMachine(M.MachineType.CHOPPER, 0));
	}

	@Test
	public void theHighScorePageListsTheBestsHighestFirst() {
		// Bests are set out of day order. The page must sort them by amount, highest first, which
		// here runs from day index 4 down to 0.
		World.w.player.updateBest(M.City.HONOLULU, 0, 40);
		World.w.player.updateBest(M.City.HONOLULU, 2, 120);
		World.w.player.updateBest(M.City.HONOLULU, 4, 210);
		World.w.player.updateBest(M.City.HONOLULU, 1, 75);
		Host.press(M.HomeScreenButton.PANTRY);
		Host.press(M.PantryScreenButton.HIGHSCORES);
		Host.press(M.CitiesScreenButton.SANFRANCISCO);
		// A locked city keeps the chooser page instead of opening a score list.
		assertEquals("locked", M.HighScoresPage.CITYCHOOSER, World.w.k.highScoresPage);
		Host.press(M.CitiesScreenButton.HONOLULU);
		assertEquals(M.HighScoresPage.SHOWSCORES, World.w.k.highScoresPage);
		// Rows sit 30 pixels apart, from y 110 to 200, and show the day index plus 1.
		assertTrue(Host.shows("\"Day 5   player   $210\"", 120, 110));
		assertTrue(Host.shows("\"Day 3   player   $120\"", 120, 140));
		assertTrue(Host.shows("\"Day 2   player   $75\"", 120, 170));
		assertTrue(Host.shows("\"Day 1   player   $40\"", 120, 200));
		// BACK first leaves the score list for the chooser, then leaves the chooser for the
		// pantry.
		Host.press(M.CitiesScreenButton.BACK);
		assertEquals(M.HighScoresPage.CITYCHOOSER, World.w.k.highScoresPage);
		Host.press(M.CitiesScreenButton.BACK);
		assertEquals(M.RWindow.PANTRY, World.w.window_donotset);
	}

	@Test
	public void touchesAtHdpiPixelsReachTheButtons() {
		Host.launch(Host.HDPI);
		// Game point (380,120) becomes device (40 + 380 * 1.5, 120 * 1.5) = (610,180), using the
		// HDPI offset of 40 and scale of 1.5 that StartTest checks. The tap reaches PLAY and opens
		// the cities window.
		Host.tap(40 + 380 * 1.5, 120 * 1.5);
		assertEquals(M.RWindow.CITIES, World.w.window_donotset);
		assertNotNull(World.w.k.gameMode);
	}
}
