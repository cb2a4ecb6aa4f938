/*
 * Plays whole days by tapping and dragging in game coordinates, then checks game state, tutorial
 * stage, score, machines, plates and the saved file. play walks the menus to a day and dismisses
 * its introductions. cook taps a machine, its recipe and each ingredient, waits for the machine,
 * and sends a pizza on to the oven. serve waits for a waiting customer and drags cook's result
 * onto her. Every wait goes through waitFor, which runs the game one tic at a time, so the steps
 * depend on the simulation moving forward between them.
 */
package com.meldadex.pepperpizzashop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlayTest {
	/**
	 * CANCEL leaves the machine screen (SCREEN_2) for SCREEN_1. PAUSE is the control that pauses
	 * play.
	 */
	static final Pos CANCEL = new Pos(30, 25);
	static final Pos PAUSE = new Pos(462, 12);

	@Before
	public void launch() {
		Host.launch(Host.MDPI);
	}

	// Touches in game coordinates, which are device pixels at 480x320.

	static void tap(Pos p) {
		Host.tap(p.x, p.y);
	}

	static void drag(Pos from, Pos to) {
		Host.drag(from.x, from.y, to.x, to.y);
	}

	/**
	 * Recipe buttons lie in one row, 90 pixels apart from x 197: recipe(0) is (197,93) and
	 * recipe(2) is (377,93).
	 */
	static Pos recipe(int i) {
		return new Pos(197 + 90 * i, 93);
	}

	/**
	 * Finds the ingredient's slot on the machine and places it in a grid of four per row, 68
	 * pixels across and 48 down. The chopper's grid starts at y 139 and the others at 150. Slot 5
	 * on the pizza machine is (195 + 68, 150 + 48) = (263,198).
	 */
	static Pos ingredient(M.MachineType type, M.Ingredient ingredient) {
		for (int i = 0; i < Wisdom.NumIngredientsAvailable(type); ++i) {
			if (Wisdom.GetMachineIngredient(type, i) == ingredient) {
				return new Pos(195 + 68 * (i % 4), (M.MachineType.CHOPPER == type ? 139 : 150) + 48 * (i / 4));
			}
		}
		// An ingredient the machine doesn't offer fails the test instead of tapping a wrong place.
		throw new IllegalArgumentException(ingredient + " not on " + type);
	}

	static boolean logged(String tag, String message) {
		// True only if some entry under the tag has exactly this message, from what ShadowLog
		// recorded of the code under test.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}

	static Machine machine(M.MachineType type) {
		// Takes index 0, the first machine of that type.
		return Machine.getMachine(type, 0);
	}

	static Girl girl() {
		// Callers first check that the list isn't empty, because get(0) throws on an empty list.
		return World.w.construct.girls.get(0);
	}

	static void waitFor(BooleanSupplier condition) {
		// Runs at most 10000 tics, stopping early once the condition holds. A condition that is
		// never met fails the assertion, with the game state in its message, instead of looping
		// forever.
		for (int i = 0; i < 10000 && !condition.getAsBoolean(); i++) {
			Host.tics(1);
		}
		assertTrue("waited too long in " + World.w.gameState, condition.getAsBoolean());
	}

	/** From the home screen to the start of a career day, past its introductions. */
	static void play(M.City city, int day) {
		World.w.player.name = "HoudiniBot";
		Host.press(M.HomeScreenButton.PLAY);
		// Buttons are taken by position, one past the city's ordinal and one past the day index.
		// Day 0 therefore presses the second days button, DAY1.
		Host.press(M.CitiesScreenButton.values()[city.ordinal() + 1]);
		Host.press(M.DaysScreenButton.values()[day + 1]);
		Host.press(M.LevelIntroScreenButton.START);
		// Every introduction screen is dismissed with OK until the state leaves INTRODUCTION.
		while (M.GameState.INTRODUCTION == World.w.gameState) {
			Host.press(M.GameIntroductionButton.OK);
		}
	}

	/** Taps a dish's machine, its recipe and its ingredients, then bakes a pizza. */
	static Machine cook(M.Tasty tasty) {
		M.MachineType type = Wisdom.creationMachine(tasty);
		Machine m = machine(type);
		tap(Toucan.centre(m));
		// Taps whichever recipe slot holds the dish, then each ingredient the recipe lists, in
		// order.
		for (int i = 0; i < Wisdom.NumTastiesAvailable(type); ++i) {
			if (Wisdom.GetTasty(type, i) == tasty) {
				tap(recipe(i));
			}
		}
		for (int i = 0; i < Wisdom.NumIngredients(tasty); ++i) {
			tap(ingredient(type, Wisdom.GetIngredient(tasty, i)));
		}
		// The machine is inUse while it works. Once it is free, its plate must hold the dish.
		waitFor(() -> !m.inUse);
		assertEquals(tasty, m.mplate.tastyI);
		// A pizza comes out unbaked, so it is dragged to the oven, and the oven is returned as the
		// place to serve from.
		if (M.MachineType.PIZZA == type) {
			Machine oven = machine(M.MachineType.OVEN);
			drag(Toucan.centre(m), Toucan.centre(oven));
			waitFor(() -> !oven.inUse);
			return oven;
		}
		return m;
	}

	static void serve(M.Tasty tasty) {
		// Waits until the first customer is WAITING.
		waitFor(() -> World.w.construct.girls.size() > 0 && M.GirlState.WAITING == girl().state);
		// The customer is read before cook, which runs many tics, so the drag goes to the customer
		// who was waiting then.
		Girl g = girl();
		drag(Toucan.centre(cook(tasty)), Toucan.centre(g));
	}

	@Test
	public void honolulusFirstDayIsPlayedThroughItsTutorialToTheWinScreen() {
		play(M.City.HONOLULU, 0);
		assertEquals(M.GameState.SCREEN_1, World.w.gameState);
		// Day index 0 of Honolulu runs the tutorial, and Guru.getStage names the step it expects
		// next.
		assertEquals(M.TutorialStage.HONOLULU1_PIZZAMACHINE1, Guru.getStage());
		serve(M.Tasty.PIZZA_CHEESE);
		assertEquals(M.TutorialStage.HONOLULU1_FIONA1, Guru.getStage());
		waitFor(() -> World.w.construct.girls.size() > 0 && M.GirlType.FIONA == girl().type);
		serve(M.Tasty.PIZZA_CHEESE);
		// This stage arrives only after tics pass, so it is waited for rather than asserted
		// straight away.
		waitFor(() -> M.TutorialStage.HONOLULU1_PIZZAMACHINE2 == Guru.getStage());
		serve(M.Tasty.PIZZA_PEPPERONI);
		assertEquals(M.TutorialStage.HONOLULU1_FIONA2, Guru.getStage());
		waitFor(() -> World.w.construct.girls.size() > 0 && M.GirlType.FIONA == girl().type);
		serve(M.Tasty.PIZZA_PEPPERONI);
		serve(M.Tasty.PIZZA_PEPPERONI);
		waitFor(() -> M.GameState.OVER_WIN == World.w.gameState);
		assertEquals(M.TutorialStage.NONE, Guru.getStage());
		// The five pizzas earn 38, the same amount MenusTest uses to unlock day 2.
		assertEquals(38, World.w.construct.score);
		assertTrue(Host.shows("menu_gameover_win", 0, 0));
		assertTrue(World.w.player.unlocked(M.City.HONOLULU, 1));
		// The tutorial leaves tutorialTicsOffset positive, and starting the next day must reset
		// it.
		assertTrue(World.w.construct.tutorialTicsOffset > 0);
		Host.press(M.GameOverWinButton.NEXT);
		Host.press(M.LevelIntroScreenButton.START);
		assertEquals("the next day's clock starts at 0", 0, World.w.construct.tutorialTicsOffset);
	}

	@Test
	public void aDayOutsideTheTutorialEndsWhenACustomerRunsOutOfPatience() throws Exception {
		// San Francisco's day index 1 has no tutorial.
		play(M.City.SANFRANCISCO, 1);
		assertEquals(M.TutorialStage.NONE, Guru.getStage());
		waitFor(() -> World.w.construct.girls.size() > 0 && M.GirlState.WAITING == girl().state);
		// The ad view is visible during play. Its failed load is logged under the PPS tag, and a
		// new-game event naming city and mode is logged as well.
		assertEquals(View.VISIBLE, PPS.adview.getVisibility());
		assertTrue(logged("PPS", "Jude/onFailedLoad"));
		assertTrue(logged("FlurryAgent", "event newGame SANFRANCISCO CAREER"));
		Girl first = girl();
		// The order is copied before the loop, so serving can change the live list without
		// disturbing it.
		for (M.Tasty tasty : new ArrayList<M.Tasty>(first.order)) {
			serve(tasty);
		}
		assertEquals(M.GirlState.LEAVING, first.state);
		int score = World.w.construct.score;
		assertTrue(score > 0);

		// With nothing more served, customers run out of patience until incidentsRemaining is 0,
		// and exactly one of them left sad.
		waitFor(() -> 0 == World.w.construct.incidentsRemaining);
		assertEquals(1, World.w.construct.sadGirls);
		waitFor(() -> M.GameState.OVER_LOSE == World.w.gameState);
		// The lost day keeps its score, adds it to cash, records it as the day's best and saves,
		// so the file's first line is "cash" followed by the score.
		assertEquals(score, World.w.construct.score);
		assertEquals(score, World.w.player.cash);
		assertEquals(score, World.w.player.getBest(M.City.SANFRANCISCO, 1));
		assertEquals("cash " + score, Files.readAllLines(
				PPS.context.getFileStreamPath("pps_saved_game_v2").toPath()).get(0));
		// One more tic after the loss hides the ad view.
		Host.tics(1);
		assertEquals(View.INVISIBLE, PPS.adview.getVisibility());
	}

	@Test
	public void anUnbakedPizzaGoesOnlyIntoAnIdleEmptyOvenOrToTheDog() {
		play(M.City.SANFRANCISCO, 1);
		waitFor(() -> World.w.construct.girls.size() > 0 && M.GirlState.WAITING == girl().state);
		Machine press = machine(M.MachineType.PIZZA);
		Machine oven = machine(M.MachineType.OVEN);
		// Plate 0 is the dog and plate 1 a serving plate.
		Plate plate = World.w.construct.plates.get(1);
		Plate dog = World.w.construct.plates.get(0);
		for (int pizza = 0; pizza < 2; pizza++) {
			tap(Toucan.centre(press));
			tap(recipe(0));
			tap(ingredient(M.MachineType.PIZZA, M.Ingredient.CHEESE));
			waitFor(() -> !press.inUse);
			// An unbaked pizza dropped on a plate or on a customer stays on the press: the plate
			// stays empty and draggingTasty is back to -1.
			drag(Toucan.centre(press), Toucan.centre(plate));
			drag(Toucan.centre(press), Toucan.centre(girl()));
			assertEquals(M.Tasty.PIZZA_CHEESE, press.mplate.tastyI);
			assertEquals(M.Tasty.NONE, plate.tastyI);
			assertEquals(-1, World.w.construct.draggingTasty);
			// The first pizza goes to the dog, which starts eating. The second goes into the idle,
			// empty oven, which starts on it.
			if (0 == pizza) {
				drag(Toucan.centre(press), Toucan.centre(dog));
				assertTrue(dog.dogEatingTicsRemaining > 0);
			} else {
				drag(Toucan.centre(press), Toucan.centre(oven));
				assertTrue(oven.inUse);
				assertEquals(M.Tasty.PIZZA_CHEESE.ordinal(), oven.endProduct);
			}
			assertEquals(M.Tasty.NONE, press.mplate.tastyI);
		}
	}

	@Test
	public void foodACustomerDoesNotWantStaysAndADropNearTheDogFeedsIt() {
		play(M.City.SANFRANCISCO, 1);
		waitFor(() -> World.w.construct.girls.size() > 0 && M.GirlState.WAITING == girl().state);
		// Picks a dish the customer didn't order: soda, or the works pizza if she wants soda, and
		// cheese pizza if she wants both.
		M.Tasty unwanted = girl().wantsTasty(M.Tasty.SODA_COKE) ? M.Tasty.PIZZA_WORKS : M.Tasty.SODA_COKE;
		if (girl().wantsTasty(unwanted)) {
			unwanted = M.Tasty.PIZZA_CHEESE;
		}
		Machine m = cook(unwanted);
		int ordered = girl().order.size();
		// Dropping the dish on her leaves it on the machine and her order size unchanged.
		drag(Toucan.centre(m), Toucan.centre(girl()));
		assertEquals(unwanted, m.mplate.tastyI);
		assertEquals(ordered, girl().order.size());

		Plate plate = World.w.construct.plates.get(1);
		// A serving plate takes any dish, which empties the machine.
		drag(Toucan.centre(m), Toucan.centre(plate));
		assertEquals(M.Tasty.NONE, m.mplate.tastyI);
		assertEquals(unwanted, plate.tastyI);

		// On nothing, 69 pixels from the dog's centre: the dog is the nearest taker within reach.
		drag(Toucan.centre(plate), new Pos(440, 280));
		assertEquals(M.Tasty.NONE, plate.tastyI);
		assertTrue(World.w.construct.plates.get(0).dogEatingTicsRemaining > 0);
	}

	@Test
	public void aRecipeAndItsIngredientsStartTheMachineAndUseUpCounts() {
		play(M.City.SANFRANCISCO, 1);
		Machine press = machine(M.MachineType.PIZZA);
		int mushroom = M.Ingredient.MUSHROOM.ordinal();
		tap(Toucan.centre(press));
		// Tapping the press opens SCREEN_2.
		assertEquals(M.GameState.SCREEN_2, World.w.gameState);
		tap(ingredient(M.MachineType.PIZZA, M.Ingredient.MUSHROOM));
		// An ingredient tapped before any recipe is chosen is ignored.
		assertTrue("no recipe yet", World.w.construct.remainingIngredients.isEmpty());
		tap(recipe(2));
		assertEquals(M.Tasty.PIZZA_WORKS, World.w.construct.selectedRecipeInS2);
		// CANCEL leaves the screen and clears the chosen recipe.
		tap(CANCEL);
		assertEquals(M.GameState.SCREEN_1, World.w.gameState);
		assertEquals(M.Tasty.NONE, World.w.construct.selectedRecipeInS2);

		tap(Toucan.centre(press));
		tap(recipe(2));
		// Recipe slot 2, the works pizza, needs 3 ingredients.
		assertEquals(3, World.w.construct.remainingIngredients.size());
		tap(ingredient(M.MachineType.PIZZA, M.Ingredient.MUSHROOM));
		tap(ingredient(M.MachineType.PIZZA, M.Ingredient.MUSHROOM));
		// Two mushroom taps remove only one mushroom from the remaining list, which goes from 3 to
		// 2, and leave the tentative count at 4.
		assertEquals(4, (int) World.w.construct.ingredientCountTentative.get(mushroom));
		assertEquals(2, World.w.construct.remainingIngredients.size());
		tap(ingredient(M.MachineType.PIZZA, M.Ingredient.PEPPERONI));
		// Pepperoni isn't in this recipe, so its tentative count reads -1 and the press doesn't
		// start.
		assertEquals(-1, (int) World.w.construct.ingredientCountTentative.get(M.Ingredient.PEPPERONI.ordinal()));
		assertFalse(press.inUse);
		// The last needed ingredient starts the press on the works pizza, moves the tentative
		// mushroom count into ingredientCount, and returns play to SCREEN_1.
		tap(ingredient(M.MachineType.PIZZA, M.Ingredient.SAUSAGE));
		assertTrue(press.inUse);
		assertEquals(M.Tasty.PIZZA_WORKS.ordinal(), press.endProduct);
		assertEquals(4, (int) World.w.construct.ingredientCount.get(mushroom));
		assertEquals(M.GameState.SCREEN_1, World.w.gameState);
	}

	@Test
	public void anIngredientAtZeroIsRefusedUntilTheChopperBringsItBackToFive() {
		play(M.City.SANFRANCISCO, 1);
		int mushroom = M.Ingredient.MUSHROOM.ordinal();
		// With no mushrooms left, the recipe screen draws s2_out and a mushroom tap leaves it
		// still required.
		World.w.construct.ingredientCount.set(mushroom, 0);
		tap(Toucan.centre(machine(M.MachineType.PIZZA)));
		tap(recipe(2));
		assertTrue(Host.shows("s2_out", 231, 125));
		tap(ingredient(M.MachineType.PIZZA, M.Ingredient.MUSHROOM));
		assertTrue(World.w.construct.remainingIngredients.contains(M.Ingredient.MUSHROOM));
		tap(CANCEL);

		Machine chopper = machine(M.MachineType.CHOPPER);
		tap(Toucan.centre(chopper));
		assertEquals(M.GameState.SCREEN_2, World.w.gameState);
		// On the chopper a single ingredient tap starts it and goes straight back to SCREEN_1.
		// When it stops, the count is 5.
		tap(ingredient(M.MachineType.CHOPPER, M.Ingredient.MUSHROOM));
		assertTrue(chopper.inUse);
		assertEquals(M.GameState.SCREEN_1, World.w.gameState);
		waitFor(() -> !chopper.inUse);
		assertEquals(5, (int) World.w.construct.ingredientCount.get(mushroom));
	}

	@Test
	public void aStepTheTutorialDoesNotExpectChangesNothing() {
		play(M.City.HONOLULU, 0);
		waitFor(() -> World.w.construct.girls.size() > 0 && M.GirlState.WAITING == girl().state);
		tap(Toucan.centre(machine(M.MachineType.PIZZA)));
		assertEquals(M.TutorialStage.HONOLULU1_CHEESERECIPE, Guru.getStage());
		// The tutorial ignores any step it doesn't expect. The wrong recipe selects nothing, even
		// CANCEL keeps SCREEN_2, and only recipe 0, cheese, moves the stage on.
		tap(recipe(1));
		assertEquals(M.Tasty.NONE, World.w.construct.selectedRecipeInS2);
		tap(CANCEL);
		assertEquals(M.GameState.SCREEN_2, World.w.gameState);
		assertEquals(M.TutorialStage.HONOLULU1_CHEESERECIPE, Guru.getStage());
		tap(recipe(0));
		assertEquals(M.TutorialStage.HONOLULU1_CHEESEINGREDIENT1, Guru.getStage());
	}

	@Test
	public void boughtUpgradesChangePlay() {
		// Upgrades bought before play apply to the day. The wifi image is drawn by the dog's
		// plate, the customer list stays empty for 880 tics, and patience is scaled.
		World.w.player.buy(M.ShopItem.PRESS);
		World.w.player.buy(M.ShopItem.WIFI);
		World.w.player.buy(M.ShopItem.ALARM);
		play(M.City.SANFRANCISCO, 1);
		Plate dog = World.w.construct.plates.get(0);
		assertTrue(Host.shows("upgrade_wifi", (int) dog.x - 3, (int) dog.y + 60));
		Host.tics(880);
		assertEquals("the alarm keeps customers out for 15 s", 0, World.w.construct.girls.size());
		waitFor(() -> World.w.construct.girls.size() > 0);
		Girl g = girl();
		// The expected patience is the type's base times order size times 0.8 and 1.5, then times
		// 1.1. The 1e-9 tolerance allows for rounding.
		double patience = Wisdom.GetCharacterPersonalityPatience(g.type) * g.order.size() * 0.8 * 1.5;
		assertEquals(patience * 1.1, g.patience, 1e-9);

		Machine press = machine(M.MachineType.PIZZA);
		tap(Toucan.centre(press));
		tap(recipe(0));
		tap(ingredient(M.MachineType.PIZZA, M.Ingredient.CHEESE));
		// The upgraded press takes 60 * MACHINETIME_PIZZA_UPGRADE tics, truncated to int, and one
		// of them has run by the time of the check.
		assertEquals("one tic of 48 has run", (int) (60 * M.MACHINETIME_PIZZA_UPGRADE) - 1, press.ticsRemaining);
		assertTrue(Host.shows("upgrade_s1_press1", (int) press.x, (int) press.y));
	}

	@Test
	public void aNewDishIsIntroducedOnItsFirstDayOnly() {
		World.w.player.name = "HoudiniBot";
		Host.press(M.HomeScreenButton.PLAY);
		Host.press(M.CitiesScreenButton.SANFRANCISCO);
		Host.press(M.DaysScreenButton.DAY4);
		Host.press(M.LevelIntroScreenButton.START);
		assertEquals(M.GameState.INTRODUCTION, World.w.gameState);
		// The introduction list holds the introduction type's ordinal followed by the new dish's
		// ordinal.
		assertEquals(Arrays.asList(M.IntroductionType.TASTY.ordinal(), M.Tasty.PIZZA_BBQ_CHICKEN.ordinal()),
				World.w.construct.introductions);
		assertTrue(Host.shows("tasty_s1_" + M.Tasty.PIZZA_BBQ_CHICKEN.ordinal(), 70, 50));
		Host.press(M.GameIntroductionButton.OK);
		assertEquals(M.GameState.SCREEN_1, World.w.gameState);

		// Quitting from pause goes home. The next day introduces only its own new dish, not the
		// earlier one.
		tap(PAUSE);
		Host.press(M.GamePausedScreenButton.QUIT);
		Host.press(M.HomeScreenButton.PLAY);
		Host.press(M.CitiesScreenButton.SANFRANCISCO);
		Host.press(M.DaysScreenButton.DAY5);
		Host.press(M.LevelIntroScreenButton.START);
		assertEquals(Arrays.asList(M.IntroductionType.TASTY.ordinal(), M.Tasty.PIZZA_SOUTHWEST_CHICKEN.ordinal()),
				World.w.construct.introductions);
	}

	@Test
	public void pauseStopsTheMusicAndOffersResumeHelpAndQuit() {
		play(M.City.SANFRANCISCO, 1);
		tap(PAUSE);
		assertEquals(M.GameState.PAUSED, World.w.gameState);
		// A tic after pausing, the music has stopped.
		Host.tics(1);
		assertTrue(null == World.w.l.mediaPlayer);
		assertTrue(Host.shows("menu_game_paused", 0, 0));
		// Help opened from pause turns pages as at home, and BACK returns to the pause screen.
		Host.press(M.GamePausedScreenButton.HELP);
		assertTrue(Host.shows("menu_help0", 0, 0));
		Host.press(M.HelpScreenButton.NEXT);
		assertTrue(Host.shows("menu_help1", 0, 0));
		Host.press(M.HelpScreenButton.BACK);
		assertEquals(M.GameState.PAUSED, World.w.gameState);
		Host.press(M.GamePausedScreenButton.RESUME);
		assertEquals(M.GameState.SCREEN_1, World.w.gameState);
		assertTrue(World.w.l.mediaPlayer.isPlaying());
		tap(PAUSE);
		Host.press(M.GamePausedScreenButton.QUIT);
		assertEquals(M.RWindow.HOME, World.w.window_donotset);
		// Quitting clears the kitchen's machines.
		assertTrue(World.w.construct.machines.isEmpty());
	}

	@Test
	public void theDayEndButtonsRetryLeaveGoOnAndShare() {
		play(M.City.SANFRANCISCO, 4);
		// Setting incidentsRemaining to 0 makes the coming tics end the day as a loss.
		World.w.construct.incidentsRemaining = 0;
		waitFor(() -> M.GameState.OVER_LOSE == World.w.gameState);
		Host.press(M.GameOverLoseButton.AGAIN);
		assertEquals(M.RWindow.GAME, World.w.window_donotset);
		assertEquals(M.City.SANFRANCISCO, World.w.city);
		// AGAIN restarts the same city and day, with 1 incident remaining.
		assertEquals(1, World.w.construct.incidentsRemaining);
		World.w.construct.incidentsRemaining = 0;
		waitFor(() -> M.GameState.OVER_LOSE == World.w.gameState);
		Host.press(M.GameOverLoseButton.MENU);
		assertEquals(M.RWindow.HOME, World.w.window_donotset);

		play(M.City.SANFRANCISCO, 4);
		// A score equal to the target, with true passed to Wisdom.target, ends the day as a win.
		World.w.construct.score = Wisdom.target(M.City.SANFRANCISCO, 4, true);
		waitFor(() -> M.GameState.OVER_WIN == World.w.gameState);
		Host.press(M.GameOverWinButton.FACEBOOK);
		assertTrue(Host.shared().contains("$" + World.w.construct.score + " of pizza in San Francisco on day 5"));
		// NEXT after day index 4 opens the intro for CHICAGO's day 0.
		Host.press(M.GameOverWinButton.NEXT);
		assertEquals(M.RWindow.LEVELINTRO, World.w.window_donotset);
		assertEquals(M.City.CHICAGO, World.w.city);
		assertEquals(0, World.w.day);
	}

	@Test
	public void aTouchOnTheBorderOfALargerScreenTouchesNothing() {
		Host.launch(Host.HDPI);
		play(M.City.SANFRANCISCO, 1);
		// A drag at device x 10 lies in the border beside the HDPI game area and changes nothing.
		Host.drag(10, 100, 10, 300);
		assertEquals(M.GameState.SCREEN_1, World.w.gameState);
		Machine soda = machine(M.MachineType.SODA);
		Pos centre = Toucan.centre(soda);
		// The soda machine's centre is converted to device pixels with Host.device and the
		// offsets, and tapping there starts the machine.
		Host.tap(Host.device(centre.x, PPS.xOffset), Host.device(centre.y, PPS.yOffset));
		assertTrue(soda.inUse);
	}
}
