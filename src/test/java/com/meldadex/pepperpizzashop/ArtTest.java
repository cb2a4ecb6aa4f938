/*
 * Checks that every sprite drawn has loaded, on the menus, the shop, the introductions, the pause
 * and help screens and a whole played day, once at MDPI and once at HDPI. allLoaded runs after
 * each press and each tic, so a missing asset fails at the screen that drew it.
 */
package com.meldadex.pepperpizzashop;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArtTest {
	static void allLoaded() {
		for (Pos p : World.w.b.drawUs) {
			assertTrue(Host.name(p) + " on " + World.w.window_donotset + " " + World.w.gameState,
					p instanceof TextPos || p.width > 0);
		}
	}

	static void press(Enum<?>... buttons) {
		for (Enum<?> button : buttons) {
			Host.press(button);
			allLoaded();
		}
	}

	@Test
	public void everySpriteOfTheMenusAndOfAPlayedDayHasLoaded() {
		for (String screen : new String[] {Host.MDPI, Host.HDPI}) {
			Host.launch(screen);
			Host.tics(130);
			allLoaded();
			World.w.player.name = "HoudigoBot";
			World.w.player.updateBest(M.City.HONOLULU, 4, 200);
			// HIGHSCORES then HONOLULU opens that city's scores, so the first BACK returns to the
			// chooser and the second to the pantry.
			press(M.HomeScreenButton.SETTINGS, M.SettingsScreenButton.MUSIC_OFF, M.SettingsScreenButton.BACK,
					M.HomeScreenButton.HELP, M.HelpScreenButton.NEXT, M.HelpScreenButton.BACK,
					M.HomeScreenButton.PANTRY, M.PantryScreenButton.HIGHSCORES, M.CitiesScreenButton.HONOLULU,
					M.CitiesScreenButton.BACK, M.CitiesScreenButton.BACK, M.PantryScreenButton.ENDLESS,
					M.CitiesScreenButton.BACK, M.PantryScreenButton.BACK, M.HomeScreenButton.PLAY,
					M.CitiesScreenButton.HONOLULU, M.DaysScreenButton.DAY5, M.LevelIntroScreenButton.SHOP);
			Host.click("WIFI");
			allLoaded();
			press(M.ShopButton.CANCEL, M.ShopButton.PLAY);
			while (M.GameState.INTRODUCTION == World.w.gameState) {
				press(M.GameIntroductionButton.OK);
			}
			// Game point 462, 12 lies inside Toucan's pause box, which spans x 445 to 479 and y 0
			// to 24.
			Host.tap(Host.device(462, PPS.xOffset), Host.device(12, PPS.yOffset));
			press(M.GamePausedScreenButton.HELP, M.HelpScreenButton.BACK, M.GamePausedScreenButton.RESUME);
			// Runs up to 60000 tics, and any state at or after OVER_WIN in enum order ends the
			// loop.
			for (int i = 0; i < 60000 && World.w.gameState.ordinal() < M.GameState.OVER_WIN.ordinal(); i++) {
				Host.tics(1);
				allLoaded();
			}
			assertTrue(M.GameState.OVER_WIN == World.w.gameState || M.GameState.OVER_LOSE == World.w.gameState);
		}
	}
}
