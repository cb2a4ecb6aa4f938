/*
 * Plays days with the player named HoudigoBot and checks that each reaches OVER_WIN or OVER_LOSE
 * with a positive score within 60000 tics, both in Honolulu's tutorial and in another city. Under
 * another name nothing gets served. Each test starts from a fresh MDPI launch.
 */
package com.meldadex.pepperpizzashop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BotTest {
	@Before
	public void launch() {
		Host.launch(Host.MDPI);
	}

	/** Names the player in the pantry and starts a day, past its introductions. */
	static void start(String name, M.CitiesScreenButton city, M.DaysScreenButton day) {
		World.w.player.updateBest(M.City.HONOLULU, 0, 38);
		Host.press(M.HomeScreenButton.PANTRY);
		Host.press(M.PantryScreenButton.CHANGEUSER);
		// CHANGEUSER has opened the name prompt, which Host.type fills and confirms.
		Host.type(name);
		Host.press(M.PantryScreenButton.BACK);
		Host.press(M.HomeScreenButton.PLAY);
		Host.press(city);
		Host.press(day);
		Host.press(M.LevelIntroScreenButton.START);
		while (M.GameState.INTRODUCTION == World.w.gameState) {
			Host.press(M.GameIntroductionButton.OK);
		}
	}

	static boolean over() {
		return M.GameState.OVER_WIN == World.w.gameState || M.GameState.OVER_LOSE == World.w.gameState;
	}

	static void untilOver() {
		for (int i = 0; i < 60000 && !over(); i++) {
			Host.tics(1);
		}
		assertTrue("the day ends", over());
		assertTrue(World.w.construct.score > 0);
	}

	@Test
	public void theBotPlaysHonolulusSecondDayThroughItsTutorialToItsEnd() {
		start("HoudigoBot", M.CitiesScreenButton.HONOLULU, M.DaysScreenButton.DAY2);
		// Day 2 of Honolulu starts inside its tutorial, at the stage waiting for a pizza.
		assertEquals(M.TutorialStage.HONOLULU2_WAITINGFORPIZZA, Guru.getStage());
		untilOver();
	}

	@Test
	public void theBotPlaysADayOfAnotherCityToItsEnd() {
		start("HoudigoBot", M.CitiesScreenButton.SANFRANCISCO, M.DaysScreenButton.DAY2);
		assertEquals(M.TutorialStage.NONE, Guru.getStage());
		untilOver();
	}

	@Test
	public void underAnotherNameTheBotDoesNothing() {
		start("Ana", M.CitiesScreenButton.HONOLULU, M.DaysScreenButton.DAY2);
		Host.tics(2000);
		// After 2000 tics there is no score, and machine 1 neither holds food nor runs.
		assertEquals(0, World.w.construct.score);
		assertTrue(World.w.construct.machines.get(1).mplate.tastyI == M.Tasty.NONE && !World.w.construct.machines.get(1).inUse);
	}
}
