/*
 * Holds the whole state of one game session behind the single static instance w: the current city
 * and day, the board contents in construct, settings and shop state in k, and the player's cash
 * and purchases. commonInit builds fresh defaults, and readObject rebuilds the transient helpers
 * after deserialization. newGame lays out machines and plates for the city and day. update is then
 * called once per tic to advance the clock, spawn and update girls, machines and plates, and end
 * the day. Most methods reach other state through w rather than this, so w must point at the live
 * instance before changeWindow, newGame, pause, unpause or update run.
 */
package com.meldadex.pepperpizzashop;

import android.util.Log;

import com.flurry.android.FlurryAgent;

import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class World {
	/**
	 * The one live World; instance methods and save() read and write state through it, so it must
	 * be assigned before any of them is called.
	 */
	public static World w;

	/**
	 * These transient fields are not serialized; readObject creates a new Botticelli, Lute and
	 * empty pepsis list after the default fields load.
	 */
	public transient Botticelli b;
	public transient Lute l;
	public transient ArrayList<Pepsi> pepsis;

	public Abigail a;
	public Construct construct;
	public Knapsack k;

	public Player player;

	public M.City city;

	/** Zero-based day number within the current city. */
	public int day;

	public int currentPlayer;
	/**
	 * plusScoreFade is used as the plus-score opacity and drops by 2 per tic in update until it
	 * reaches 0; newGame resets all three to 0.
	 */
	public transient int plusScoreFade, plusScoreSlot, plusScoreAmount;
	public transient boolean ignoreEvents;
	public M.InitialTouchChoiceType initialChoiceType;
	public M.GameState gameState;
	public M.GameState previousGameState; // used when unpausing

	/**
	 * Shared by rand01 and randomInt, each of which creates it on first use.
	 */
	public static Random r;

	/** Accumulated tics since last time reset by new game */
	public int ticsElapsed;

	/**
	 * Assign through changeWindow so that leaving the game clears the board and the help and shop
	 * screens reset; pause, unpause and update only read it.
	 */
	public M.RWindow window_donotset;

	/**
	 * Switches to the given window, clearing the board when leaving the game
	 * and resetting per-window state.
	 */
	public void changeWindow (M.RWindow newWindow) {
		window_donotset = newWindow;

		// The check reads w.window_donotset, which is the value just assigned only when w is this
		// instance.
		if (M.RWindow.GAME != w.window_donotset) {
			w.b.clearBoard();
			w.b.redrawAll();
		}
		switch (newWindow) {
		// Entering the game returns without a redraw; newGame redraws after it has laid out the
		// board.
		case GAME:
			return;
		case HELP:
			k.helpScreenIndex = 0;
			break;
		case SHOP:
			w.k.shopState = M.ShopState.MAIN;
			break;
		}
		// HELP, SHOP and any other non-game window reach here, so leaving the game draws twice:
		// once after clearing and once after the per-window reset.
		w.b.redrawAll();
	}

	/**
	 * Every Construct collection starts empty. slotsAvailable has no keys until newGame adds slots
	 * 0 to 2, and update unboxes slotsAvailable.get(0), so newGame must run before a girl can
	 * spawn.
	 */
	public void commonInit () {
		window_donotset = M.RWindow.HOME;

		currentPlayer = -1;
		player = new Player("player");

		city = M.City.HONOLULU;
		day = 0;
		ignoreEvents = false;
		gameState = M.GameState.OVER_WIN;
		initialChoiceType = M.InitialTouchChoiceType.NONE;

		a = new Abigail();
		b = new Botticelli();
		construct = new Construct();
		k = new Knapsack();
		l = new Lute();

		construct.score = 0;
		construct.girls = new ArrayList<Girl>();
		construct.machines = new ArrayList<Machine>();
		construct.plates = new ArrayList<Plate>();
		construct.remainingIngredients = new ArrayList<>();
		construct.slotsAvailable = new HashMap<Integer, Boolean>();
		construct.ingredientCount = new ArrayList<Integer>();
		construct.ingredientCountTentative = new ArrayList<>();

		construct.selectedRecipeIndexInS2 = -1;
		construct.selectedRecipeInS2 = M.Tasty.NONE;

		construct.selectedPlate = -1;
		construct.selectedS2Machine = -1;

		k.settingsMusic = true;
		k.settingsSound = true;

		k.onClickShopItem = M.ShopItem.NONE;

		construct.happyGirls = 0;
		construct.sadGirls = 0;
		construct.incidentsRemaining = 0;
		construct.tutorialTicsOffset = 0;
		construct.introductions = new ArrayList<Integer>();

		ticsElapsed = -1;

		pepsis = new ArrayList<Pepsi>();
	}

	/**
	 * Custom deserialization hook: defaultReadObject restores the non-transient fields, including
	 * k, which must be non-null because onClickShopItem is reset on it here.
	 */
	private void readObject (ObjectInputStream aInputStream) throws IOException, ClassNotFoundException {
		aInputStream.defaultReadObject();

		// Input is ignored right after a restore, and no initial touch choice or pending shop
		// click carries over from the saved state.
		ignoreEvents = true;
		initialChoiceType = M.InitialTouchChoiceType.NONE;

		b = new Botticelli();
		l = new Lute();

		k.onClickShopItem = M.ShopItem.NONE;

		pepsis = new ArrayList<Pepsi>();
	}

	/**
	 * Figures out if the girls and new Tasties should be introduced.
	 */
	public void computeIntroductions () {
		// For each girl type available now, this scans every day of each city whose ordinal is
		// below the current one, then days 0 to day-1 of the current city. For example, with a
		// city of ordinal 1 on day 2, it checks city 0 on all NUM_DAYS days and city 1 on days 0
		// and 1. If none of those days had her, it appends the pair (CHARACTER ordinal, girl
		// ordinal). The list is appended to, not cleared, here.
		for (M.GirlType girlI : M.GirlType.values ()) {
			if (Wisdom.girlAvailable (girlI)) {
				boolean wasAvailableBefore = false;
				for (int cityI = 0; cityI < city.ordinal (); ++cityI) {
					for (int dayI = 0; dayI < M.NUM_DAYS; ++dayI) {
						if (Wisdom.girlAvailable (girlI, M.City.class.getEnumConstants()[cityI], dayI)) {
							wasAvailableBefore = true;
						}
					}
				}
				for (int dayI = 0; dayI < day; ++dayI) {
					if (Wisdom.girlAvailable (girlI, city, dayI)) {
						wasAvailableBefore = true;
					}
				}
				if (!wasAvailableBefore) {
					construct.introductions.add(M.IntroductionType.CHARACTER.ordinal());
					construct.introductions.add(girlI.ordinal());
				}
			}
		}

		// The same scan for tasties appends the pair (TASTY ordinal, tasty ordinal), so
		// introductions always holds type-and-item pairs, girls first.
		for (M.Tasty tastyI : M.Tasty.values ()) {
			if (Wisdom.TastyIsAvailable (tastyI)) {
				boolean wasAvailableBefore = false;
				for (int cityI = 0; cityI < city.ordinal (); ++cityI) {
					for (int dayI = 0; dayI < M.NUM_DAYS; ++dayI) {
						if (Wisdom.TastyIsAvailable (tastyI, M.City.class.getEnumConstants()[cityI], dayI)) {
							wasAvailableBefore = true;
						}
					}
				}
				for (int dayI = 0; dayI < day; ++dayI) {
					if (Wisdom.TastyIsAvailable (tastyI, city, dayI)) {
						wasAvailableBefore = true;
					}
				}
				if (!wasAvailableBefore) {
					construct.introductions.add(M.IntroductionType.TASTY.ordinal());
					construct.introductions.add(tastyI.ordinal());
				}
			}
		}
	}

	/**
	 * Use this instead of accessing construct.plates directly.
	 * This abstracts away the fact that machines are treated as plates.
	 */
	public Plate getPlate (int plateI) {
		// Indices below plates.size() are plates, and higher ones map to machines' mplate. For
		// example, with 5 plates and 3 machines, index 6 returns machines.get(1).mplate. An index
		// of 8 or more throws IndexOutOfBoundsException from the machines list.
		return plateI < construct.plates.size() ?
				construct.plates.get(plateI) : construct.machines.get(plateI -
				construct.plates.size()).mplate;
	}

	////////////////
	// Public functions
	////////////////

	public World() {
		commonInit();
	}

	/**
	 * Starts a day in the current city: it resets the clock, counters and inventory, appends the
	 * city's machines and plates, and then decides between INTRODUCTION and SCREEN_1.
	 */
	public void newGame() {
		FlurryAgent.logEvent("newGame "+city+" "+w.k.gameMode);
		w.b.clearBoard();

		// The three keys mark the three waiting positions free; update takes the lowest free one
		// for each new girl and frees it again when she dies.
		construct.slotsAvailable.put (0, true);
		construct.slotsAvailable.put (1, true);
		construct.slotsAvailable.put (2, true);
		
		ticsElapsed = 0;
		construct.tutorialTicsOffset = 0;
		construct.happyGirls = 0;
		construct.sadGirls = 0;
		// timeLimit treats incidentsRemaining reaching 0 as the end of the day, so career play
		// allows one incident and endless play three.
		switch (w.k.gameMode) {
		case CAREER:
			construct.incidentsRemaining = 1; // in Career mode, when this reaches 0, game over
			break;
		case ENDLESS:
			construct.incidentsRemaining = 3;
			break;
		}
		
		gameState = M.GameState.SCREEN_1;
		changeWindow(M.RWindow.GAME);
		construct.score = 0;
		construct.draggingTasty = -1;
		plusScoreSlot = 0;
		plusScoreAmount = 0;
		plusScoreFade = 0;

		construct.ingredientCount.clear();
		// One entry per Ingredient in ordinal order: 5 for ingredients whose maximum inventory is
		// 1, and -1 for all others.
		for (M.Ingredient ingredientI : M.Ingredient.values ()) {
			int count = -1;
			if (1 == Wisdom.GetMaxInventory(ingredientI)) {
				count = 5;
			}
			construct.ingredientCount.add(count);
		}

		// Add order matters: getPlate numbers machines after all plates, in the order they are
		// added here. The two numbers are the screen position passed to each constructor.
		switch (city) {
		case HONOLULU:
			construct.machines.add(new Machine(M.MachineType.OVEN, 190, 203));
			construct.machines.add(new Machine(M.MachineType.PIZZA, 13, 184));
			construct.plates.add(new Plate(M.PlateType.DOG, 417, 172));
			if (day >= 1) {
				construct.plates.add(new Plate(M.PlateType.STANDARD, 126, 207));
				construct.plates.add(new Plate(M.PlateType.STANDARD, 134, 162));
				construct.plates.add(new Plate(M.PlateType.STANDARD, 203, 161));
				construct.plates.add(new Plate(M.PlateType.STANDARD, 268, 162));
			}
			if (day >= 2) {
				construct.machines.add(new Machine(M.MachineType.CHOPPER, 338, 165));
			}
			if (2 == day) {
				// On Honolulu day 2 the pineapple count is overridden from its default to 1.
				construct.ingredientCount.set(M.Ingredient.PINEAPPLE.ordinal(), 1);
			}
			break;
		case SANFRANCISCO:
			construct.machines.add(new Machine(M.MachineType.OVEN, 119, 207));
			construct.machines.add(new Machine(M.MachineType.PIZZA, 3, 202));
			construct.plates.add(new Plate(M.PlateType.DOG, 417, 175));
			construct.machines.add(new Machine(M.MachineType.SODA, 343, 162));
			construct.plates.add(new Plate(M.PlateType.STANDARD, 61, 166));
			construct.plates.add(new Plate(M.PlateType.STANDARD, 130, 160));
			construct.plates.add(new Plate(M.PlateType.STANDARD, 203, 158));
			construct.plates.add(new Plate(M.PlateType.STANDARD, 274, 156));
			if (day >= 1) {
				construct.machines.add(new Machine(M.MachineType.CHOPPER, 276, 198));
			}
			break;
		case CHICAGO:
			construct.machines.add(new Machine(M.MachineType.SOUP, -12, 134));
			construct.machines.add(new Machine(M.MachineType.OVEN, 3, 231));
			construct.machines.add(new Machine(M.MachineType.OVEN, 263, 206));
			construct.machines.add(new Machine(M.MachineType.PIZZA, 157, 164));
			construct.plates.add(new Plate(M.PlateType.DOG, 424, 215));
			construct.plates.add(new Plate(M.PlateType.STANDARD, 234, 159));
			construct.plates.add(new Plate(M.PlateType.STANDARD, 300, 160));
			construct.plates.add(new Plate(M.PlateType.STANDARD, 366, 165));
			construct.plates.add(new Plate(M.PlateType.STANDARD, 430, 175));
			if (day >= 2) {
				construct.machines.add(new Machine(M.MachineType.CHOPPER, 89, 161));
			}
			break;
		case NEWYORK:
			construct.plates.add(new Plate(M.PlateType.DOG, 425, 210));
			construct.machines.add(new Machine(M.MachineType.CHOPPER, 366, 165));
			construct.machines.add(new Machine(M.MachineType.OVEN, 112, 208));
			construct.machines.add(new Machine(M.MachineType.PIZZA, 6, 201));
			construct.plates.add(new Plate(M.PlateType.STANDARD, 86, 163));
			construct.plates.add(new Plate(M.PlateType.STANDARD, 153, 159));
			construct.plates.add(new Plate(M.PlateType.STANDARD, 222, 159));
			construct.plates.add(new Plate(M.PlateType.STANDARD, 287, 161));
			construct.machines.add(new Machine(M.MachineType.SALAD, 268, 202));
			break;
		case LONDON:
			construct.plates.add(new Plate(M.PlateType.DOG, 420, 160));
			construct.plates.add(new Plate(M.PlateType.STANDARD, 63, 166));
			construct.plates.add(new Plate(M.PlateType.STANDARD, 130, 161));
			construct.plates.add(new Plate(M.PlateType.STANDARD, 196, 158));
			construct.plates.add(new Plate(M.PlateType.STANDARD, 263, 158));
			construct.machines.add(new Machine(M.MachineType.PIZZA, 1, 199));
			construct.machines.add(new Machine(M.MachineType.OVEN, 107, 204));
			construct.machines.add(new Machine(M.MachineType.PASTA, 264, 200));
			construct.machines.add(new Machine(M.MachineType.SOUP, 327, 189));
			construct.machines.add(new Machine(M.MachineType.CHOPPER, 331, 140));
			break;
		case ROME:
			construct.plates.add(new Plate(M.PlateType.DOG, 4, 225));
			construct.machines.add(new Machine(M.MachineType.PASTA, 64, 231));
			construct.machines.add(new Machine(M.MachineType.SALAD, 129, 232));
			construct.machines.add(new Machine(M.MachineType.PIZZA, 217, 203));
			construct.machines.add(new Machine(M.MachineType.OVEN, 322, 208));
			construct.machines.add(new Machine(M.MachineType.CHOPPER, 156, 160));
			construct.plates.add(new Plate(M.PlateType.STANDARD, 12, 175));
			construct.plates.add(new Plate(M.PlateType.STANDARD, 85, 168));
			construct.plates.add(new Plate(M.PlateType.STANDARD, 272, 163));
			construct.plates.add(new Plate(M.PlateType.STANDARD, 342, 166));
			construct.plates.add(new Plate(M.PlateType.STANDARD, 410, 172));
			break;
		}
		
		w.l.startMusic();
		Guru.prepareTutorial();

		w.computeIntroductions(); // based on what you’ve visited already
		// Any pending introduction pair takes the game into INTRODUCTION instead of SCREEN_1;
		// update keeps girls from arriving while it lasts.
		if (construct.introductions.size() > 0) {
			w.gameState = M.GameState.INTRODUCTION;
		}
		w.b.freeUnusedTextures();
		w.b.redrawAll();
		w.a.r(M.MATRIX_NEWGAME+w.city.ordinal());
		PPS.adview.resume();
	}

	public void pause () {
		// Only the two play screens are moved to PAUSED with their state saved; in other states
		// input is still ignored and the screen redrawn.
		if (w.window_donotset == M.RWindow.GAME) {
			switch (gameState) {
			case SCREEN_1:
			case SCREEN_2:
				previousGameState = gameState;
				gameState = M.GameState.PAUSED;
				break;
			}
			ignoreEvents = true;
			w.b.redrawAll();
		}
	}

	public static double rand01 () {
		if (null == r) {
			r = new Random();
		}
		return r.nextDouble();
	}

	public boolean shopItemIsAvailable(M.ShopItem itemIndex) {
		// An item counts as available exactly when the player does not own it yet.
		return (false == w.player.hasItem(itemIndex));
	}

	public boolean shopItemIsPurchased(M.ShopItem itemIndex) {
		return w.player.hasItem(itemIndex);
	}

	/**
	 * Returns either 0x3FFFFFFF or 0, never a countdown. It returns 0 once incidents run out or,
	 * in career mode, once the score reaches the scaled target. For example, a career score at or
	 * above that target gives 0, so update's checks treat the shop as closed at once. A game mode
	 * outside the two cases also gives 0.
	 */
	public int timeLimit () {
		int result = 0;
		switch (w.k.gameMode) {
		case CAREER:
			if (construct.incidentsRemaining > 0 && construct.score < Wisdom.target(city, day, /*shouldScale=*/true)) {
				result = 0x3FFFFFFF; // a large positive int, effectively no time limit
			}
			break;
		case ENDLESS:
			if (construct.incidentsRemaining > 0) {
				result = 0x3FFFFFFF; // a large positive int, effectively no time limit
			}
			break;
		}
		return result;
	}

	public void unpause () {
		if (w.window_donotset == M.RWindow.GAME) {
			switch (gameState) {
			// Only a PAUSED state is resumed, back to whichever play screen pause recorded.
			case PAUSED:
				gameState= previousGameState;
				w.l.startMusic();
				PPS.adview.resume();
				break;
			}
			ignoreEvents = true;
			w.b.redrawAll();
		}
	}

	/**
	 * One game tic. The clock, logging, periodic report, helper bot, pepsis and music check run in
	 * every window; the early returns below stop the rest unless a game is actively playing.
	 */
	public void update () {
		++ticsElapsed;

		if (0 == ticsElapsed % M.TICS_PER_SECOND) {
			// Logs the seconds count modulo 60, so the value wraps every minute.
			Log.d("PPS", "tic "+(ticsElapsed/M.TICS_PER_SECOND)%60);
		}

		// Fires on tics 300, 3900, 7500 and so on, once every 3600 tics.
		if (300 == ticsElapsed % 3600) {
			w.a.reportToMatrix();
		}

		// The bot runs every tic outside the play screens and only on tics divisible by 10 while
		// SCREEN_1 or SCREEN_2 is showing.
		boolean ok2AmigoBot = true;

		if (M.RWindow.GAME == w.window_donotset) {
			if (M.GameState.SCREEN_1 == w.gameState ||
					M.GameState.SCREEN_2 == w.gameState) {
				// every tenth frame
				ok2AmigoBot = ok2AmigoBot && (0 == w.ticsElapsed % 10);
			}
		}

		if (ok2AmigoBot) {
			AmigoBot.go();
		}
		for (Pepsi pepsi : pepsis) {
			pepsi.update();
		}

		// Querying the media player can throw, so the failure is reported and the tic continues.
		try {
			if (0 == ticsElapsed % 120) {
				if (!w.k.settingsMusic) {
					w.l.stopMusic();
				} else if (null == w.l.mediaPlayer || !w.l.mediaPlayer.isPlaying ()) {
					w.l.startMusic();
				}
			}
		} catch (Exception ex) {
			w.a.r("World.w.l.mediaPlayer.isPlaying() threw exception; continuing");
		}

		// When paused or in a game-over state, the tic stops here. Since the game-over block below
		// sets an OVER state, it can run at most once per game.
		if (M.RWindow.GAME == window_donotset && (gameState != M.GameState.SCREEN_1
				&& gameState != M.GameState.SCREEN_2
				&& gameState != M.GameState.INTRODUCTION)) {
			w.l.stopMusic();
			PPS.adview.pause();
			w.b.callback.hideMobclix();
			return;
		}
		if (k.onClickShopItem != M.ShopItem.NONE) {
			k.onClickPart2();
		}

		if (window_donotset != M.RWindow.GAME) {
			PPS.adview.pause();
			w.b.callback.hideMobclix();
			return;
		}
		// If World in game, show mobclix ad.
		w.b.callback.showMobclix();

		// The day ends when elapsed tics beyond the tutorial offset exceed timeLimit, no girls
		// remain and the tutorial allows it. The score is added to cash and best scores, then
		// saved. The career win check uses the unscaled target, whereas timeLimit uses the scaled
		// one. The block does not return, so the rest of this tic still runs.
		if (timeLimit() < (ticsElapsed - construct.tutorialTicsOffset)
				&& 0 == construct.girls.size()
				&& true == Guru.allowDayToEnd()) {
			FlurryAgent.logEvent("gameOver "+city);
			w.a.r(M.MATRIX_GAMEOVER+w.city.ordinal()+","+w.construct.score);
			Player currentP = w.player;
			currentP.cash += construct.score;
			currentP.updateBest (city, day, construct.score);

			save();

			switch (w.k.gameMode) {
			case CAREER:
				if (construct.score >= Wisdom.target(city, day, /*shouldScale=*/false)) {
					gameState = M.GameState.OVER_WIN;
					w.l.playSound(M.Sound.GAMEOVERWIN);
				} else {
					gameState = M.GameState.OVER_LOSE;
					w.l.playSound(M.Sound.GAMEOVERLOSE);
				}
				break;
			case ENDLESS:
				gameState = M.GameState.OVER_ENDLESS;
				w.l.playSound(M.Sound.GAMEOVERWIN);
				break;
			}

			w.b.redrawAll();
		}

		boolean newGirl = false;

		// Becomes true as soon as any girl is in a state other than WAITING and stays true; with
		// no girls it is false.
		boolean anyoneMoving = false;
		for (int girlI = 0; girlI < construct.girls.size(); ++girlI) {
			if (!anyoneMoving && M.GirlState.WAITING == construct.girls.get(girlI).state) {
				anyoneMoving = false;
			} else {
				anyoneMoving = true;
			}
		}
		if (!anyoneMoving) {
			// Spawn chance per tic depends on the second within each minute: PUNISHMENT for 0 to
			// 19, OCCASIONAL for 20 to 39 and STEADY for 40 to 59. With the ALARM item the clock
			// is shifted back 900 tics, and a negative timeElapsed gives a negative second, which
			// falls under PUNISHMENT.
			if (construct.girls.size() < 3) { // 3 slots in slotsAvailable
				if (ticsElapsed - construct.tutorialTicsOffset < timeLimit()) {
					// shop still open
					int offset = 0;
					if (w.shopItemIsPurchased (M.ShopItem.ALARM)) {
						offset = 900;
					}
					int timeElapsed = (ticsElapsed - construct.tutorialTicsOffset) - offset;
					double p;
					int secondsElapsed = (timeElapsed / M.TICS_PER_SECOND) % 60;
					if (secondsElapsed < 20) {
						p = M.PACE_PUNISHMENT;
					} else if (secondsElapsed < 40) {
						p = M.PACE_OCCASIONAL;
					} else {
						p = M.PACE_STEADY;
					}
					if (rand01() < p) {
						newGirl = true;
					} else {
						newGirl = false;
					}
				}
			}
		}

		// Bring in a girl when more than half of the standard plates are filled.
		int numPlatesFilled = 0;
		int numPlates = 0;
		for (Plate plate : w.construct.plates) {
			if (M.PlateType.STANDARD == plate.type) {
				if (plate.tastyI != M.Tasty.NONE)
					numPlatesFilled += 1;
				numPlates += 1;
			}
		}
		// For example, 3 of 4 standard plates filled gives 0.75 and forces a girl, while 2 of 4
		// gives 0.5 and does not. With no standard plates the division is 0.0/0, which is NaN, and
		// the comparison is false.
		if (w.construct.girls.size() < 2 &&
				(double)numPlatesFilled / numPlates > 0.51 &&
				(ticsElapsed - construct.tutorialTicsOffset < timeLimit())) {
			newGirl = true;
		}

		// On Honolulu day 1, keep at most two girls at once.
		if (w.construct.girls.size() > 1) {
			if (1 == day && M.City.HONOLULU == city) {
				newGirl = false;
			}
		}

		// With the alarm, no girls arrive during the first 15 seconds.
		if (w.shopItemIsPurchased (M.ShopItem.ALARM) &&
				(ticsElapsed - construct.tutorialTicsOffset < 15*M.TICS_PER_SECOND)) {
			newGirl = false;
		}

		// The tutorial can force or forbid new girls.
		if (Guru.allowNewGirl()) {
			if(!Guru.allowDayToEnd())
				newGirl = true;
		} else {
			newGirl = false;
		}

		// No new girls during an introduction.
		if (M.GameState.INTRODUCTION == gameState) {
			newGirl = false;
		}

		if (newGirl) {
			int nextAvailableSlot;
			// Picks the lowest free slot, relying on keys 0 to 2 being present, because get
			// returns a Boolean that is unboxed here.
			if (construct.slotsAvailable.get(0))
				nextAvailableSlot = 0;
			else if (construct.slotsAvailable.get(1))
				nextAvailableSlot = 1;
			else {
				assert construct.slotsAvailable.get(2);
				nextAvailableSlot = 2;
			}
			Girl girl = new Girl(nextAvailableSlot);
			construct.slotsAvailable.put(nextAvailableSlot, false);
			construct.girls.add (girl);
		}

		// Remove dead girls and free their slots, then update everything.
		for (int girlI = 0; girlI < construct.girls.size(); ++girlI) {
			Girl girl = construct.girls.get(girlI);
			if (M.GirlState.DEAD == girl.state) {
				construct.slotsAvailable.put(girl.slot, true);
				girl.die();
				// The decrement keeps the loop on the girl shifted into the freed index. For
				// example, if girls are [A dead, B], A is removed and girlI goes back to 0, so B
				// is still checked.
				construct.girls.remove(girlI--);
			}
		}
		for (Girl girl : construct.girls) {
			girl.update();
		}
		for (Machine machine : construct.machines) {
			machine.update();
		}
		for (Plate plate : construct.plates) {
			plate.update();
		}

		// The sound and the redraw below fire only on the tic where elapsed time equals the limit
		// exactly.
		int timeLimit = timeLimit();
		if (timeLimit == ticsElapsed - construct.tutorialTicsOffset) {
			w.l.playSound(M.Sound.SHOPCLOSE);
		}

		// 900 matches the ALARM offset used in the pacing above, so the screen is redrawn when
		// that delay ends.
		if ((w.shopItemIsPurchased (M.ShopItem.ALARM) && 900 == ticsElapsed - construct.tutorialTicsOffset) ||
				timeLimit == ticsElapsed - construct.tutorialTicsOffset) {
			w.b.redrawAll();
		}

		if (w.plusScoreFade > 0) {
			w.plusScoreFade = Math.max(w.plusScoreFade - 2, 0);
			w.b.plusScore.setOpacity(w.plusScoreFade);
		}
	}

	public static int randomInt () {
		if (null == r) {
			r = new Random();
		}
		return r.nextInt (Integer.MAX_VALUE);
	}

	/** Writes cash, acquisitions and high scores to the app's files directory. */
	public static void save () {
		try {
			FileWriter fw = new FileWriter (PPS.context.getFileStreamPath("pps_saved_game_v2"));

			ArrayList<String> info = new ArrayList<String>();
			// Writes three lines, "cash", "acquisitions" and "highscores", each ended with the
			// platform line separator. Any exception is printed and not passed to the caller.
			info.add ("cash "+w.player.cash);
			info.add ("acquisitions "+intArray2String(w.player.acquisitions));
			info.add ("highscores "+intArray2String(w.player.highScores));

			for (String s : info) {
				fw.write (s +System.getProperty ("line.separator"));
			}
			fw.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Joins with single spaces, so [3, 0, 12] becomes "3 0 12" and an empty list gives an empty
	 * string.
	 */
	private static String intArray2String(ArrayList<Integer> ia) {
		String s = "";
		for (int i : ia) {
			if (s.length() > 0) {
				s += " ";
			}
			s += i;
		}
		return s;
	}
}
