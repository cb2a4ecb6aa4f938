/*
 * Turns touches in game coordinates into menu and game actions on the shared World w. processTouch
 * scales device pixels to game coordinates, and processTouchI routes each touch by window. Menu
 * windows act on BEGIN only, through hit over the BUTTONS table; the game window goes to
 * processGameTouch. In play, a BEGIN is resolved through found, which builds an RLookup hit map
 * from screen 1's machines, plates and girls or from screen 2's recipe and ingredient grid. A
 * BEGIN on a plate holding food starts a drag, and the END that follows calls drop. Each BEGIN
 * clears w.ignoreEvents and each screen switch sets it, so the rest of a touch whose BEGIN changed
 * screens is dropped.
 */
package com.meldadex.pepperpizzashop;

import static com.meldadex.pepperpizzashop.World.w;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Touch handling on the GL thread. Touches arrive as BEGIN and END only; a tap acts on BEGIN and
 * a drag of food drops on END. Menu buttons are the boxes of BUTTONS, and the game's own parts are
 * found through the RLookup hit map.
 */
public class Toucan {
	/**
	 * Help pages are indexed 0 to 4, and helpTouch clamps w.k.helpScreenIndex to that range.
	 */
	public static final int NUM_HELP_SCREENS = 5;

	/**
	 * Every button's box in game coordinates: the button, x, y, width, height. City and day boxes
	 * and the settings marks sit where Botticelli draws them; the others are where the placeholder
	 * art writes their words.
	 */
	static final Object[][] BUTTONS = {
		{ M.HomeScreenButton.PLAY, 300, 100, 160, 40 },
		{ M.HomeScreenButton.SETTINGS, 300, 145, 160, 30 },
		{ M.HomeScreenButton.HELP, 300, 180, 160, 30 },
		{ M.HomeScreenButton.PANTRY, 300, 215, 160, 30 },
		{ M.HomeScreenButton.TELLAFRIEND, 300, 250, 160, 30 },
		{ M.SettingsScreenButton.MUSIC_ON, 253, 144, 60, 50 },
		{ M.SettingsScreenButton.MUSIC_OFF, 331, 144, 60, 50 },
		{ M.SettingsScreenButton.SOUND_ON, 253, 216, 60, 50 },
		{ M.SettingsScreenButton.SOUND_OFF, 331, 216, 60, 50 },
		{ M.SettingsScreenButton.BACK, 10, 275, 90, 35 },
		{ M.HelpScreenButton.PREV, 10, 280, 90, 35 },
		{ M.HelpScreenButton.BACK, 195, 280, 90, 35 },
		{ M.HelpScreenButton.NEXT, 380, 280, 90, 35 },
		{ M.CitiesScreenButton.HONOLULU, 15, 117, 210, 55 },
		{ M.CitiesScreenButton.SANFRANCISCO, 243, 117, 210, 55 },
		{ M.CitiesScreenButton.CHICAGO, 15, 180, 210, 55 },
		{ M.CitiesScreenButton.NEWYORK, 243, 180, 210, 55 },
		{ M.CitiesScreenButton.LONDON, 15, 243, 210, 55 },
		{ M.CitiesScreenButton.ROME, 243, 243, 210, 55 },
		{ M.CitiesScreenButton.BACK, 10, 10, 90, 35 },
		{ M.DaysScreenButton.DAY1, 40, 144, 70, 80 },
		{ M.DaysScreenButton.DAY2, 123, 144, 70, 80 },
		{ M.DaysScreenButton.DAY3, 206, 144, 70, 80 },
		{ M.DaysScreenButton.DAY4, 289, 144, 70, 80 },
		{ M.DaysScreenButton.DAY5, 372, 144, 70, 80 },
		{ M.DaysScreenButton.BACK, 10, 10, 90, 35 },
		{ M.DaysScreenButton.PLAY, 190, 260, 100, 40 },
		{ M.LevelIntroScreenButton.SHOP, 20, 265, 130, 40 },
		{ M.LevelIntroScreenButton.START, 330, 265, 130, 40 },
		{ M.ShopButton.BUY, 289, 196, 80, 35 },
		{ M.ShopButton.CANCEL, 379, 196, 80, 35 },
		{ M.ShopButton.PLAY, 380, 275, 90, 40 },
		{ M.PantryScreenButton.CHANGEUSER, 140, 90, 200, 40 },
		{ M.PantryScreenButton.HIGHSCORES, 140, 140, 200, 40 },
		{ M.PantryScreenButton.ENDLESS, 140, 190, 200, 40 },
		{ M.PantryScreenButton.BACK, 140, 240, 200, 40 },
		{ M.GameIntroductionButton.OK, 340, 240, 100, 40 },
		{ M.GamePausedScreenButton.RESUME, 165, 100, 150, 40 },
		{ M.GamePausedScreenButton.QUIT, 165, 150, 150, 40 },
		{ M.GamePausedScreenButton.HELP, 165, 200, 150, 40 },
		{ M.GameOverWinButton.FACEBOOK, 20, 275, 150, 35 },
		{ M.GameOverWinButton.MENU, 190, 275, 120, 35 },
		{ M.GameOverWinButton.NEXT, 340, 275, 120, 35 },
		{ M.GameOverLoseButton.MENU, 190, 275, 120, 35 },
		{ M.GameOverLoseButton.AGAIN, 340, 275, 120, 35 },
		{ M.GameOverEndlessButton.MENU, 190, 275, 120, 35 },
		{ M.GameOverEndlessButton.AGAIN, 340, 275, 120, 35 },
	};

	/** The pause button on the status bar: x, y, width, height. */
	static final int[] PAUSE_BOX = { 445, 0, 34, 24 };

	/** The x that leaves screen 2. */
	static final int[] CANCEL_BOX = { 5, 5, 55, 45 };

	/**
	 * Used for every girl's hit box and, halved, for her centre in drop's distance check: 75 and
	 * 69 past her x and y.
	 */
	static final int GIRL_WIDTH = 150;
	static final int GIRL_HEIGHT = 138;

	/**
	 * The button of this screen's type under p, or its NONE.
	 */
	static <E extends Enum<E>> E hit(Class<E> type, Pos p) {
		// Scans in table order, so the first box of the asked type that contains p wins; boxes of
		// other screens' types are skipped even where they overlap. A hit plays the tap sound
		// before returning.
		for (Object[] b : BUTTONS) {
			if (type.isInstance(b[0]) && inside(p, (Integer) b[1], (Integer) b[2], (Integer) b[3], (Integer) b[4])) {
				w.l.playSound(M.Sound.TAP);
				return type.cast(b[0]);
			}
		}
		// On a miss this returns the enum's first constant, which callers compare as NONE; the
		// switches that follow have no case for it, so a miss does nothing there.
		return type.getEnumConstants()[0];
	}

	static boolean inside(Pos p, int x, int y, int width, int height) {
		// Edges are inclusive: PLAY's box 300, 100, 160, 40 takes x from 300 to 460 and y from 100
		// to 140, so a touch at y 142 falls in the gap before SETTINGS at 145.
		return p.x >= x && p.x <= x + width && p.y >= y && p.y <= y + height;
	}

	/**
	 * Device pixels to game coordinates.
	 */
	public static void processTouch(Strawberry strawberry) {
		// Subtracts the letterbox offset, then divides by the scale; with scale 2 and xOffset 80,
		// a device x of 560 becomes game x 240. Host.device is the inverse.
		processTouchI(new Pos((strawberry.x - PPS.xOffset) / PPS.scale(), (strawberry.y - PPS.yOffset) / PPS.scale()),
				strawberry.touchStage);
	}

	public static void processTouchI(Pos p, M.TouchStage touchStage) {
		// Each BEGIN re-arms event handling; an END after a BEGIN that set ignoreEvents, such as
		// one that opened screen 2, stops here before it can reach drop.
		if (M.TouchStage.BEGIN == touchStage) {
			w.ignoreEvents = false;
		} else if (w.ignoreEvents) {
			return;
		}
		if (M.RWindow.GAME == w.window_donotset) {
			processGameTouch(p, touchStage);
			return;
		}
		// Menus act on BEGIN only, and the END of a tap is discarded.
		if (M.TouchStage.BEGIN != touchStage) {
			return;
		}
		switch (w.window_donotset) {
		case HOME:
			switch (hit(M.HomeScreenButton.class, p)) {
			case PLAY:
				w.k.gameMode = M.GameMode.CAREER;
				w.changeWindow(M.RWindow.CITIES);
				break;
			case SETTINGS:
				w.changeWindow(M.RWindow.SETTINGS);
				break;
			case HELP:
				w.changeWindow(M.RWindow.HELP);
				break;
			case PANTRY:
				w.changeWindow(M.RWindow.PANTRY);
				break;
			case TELLAFRIEND:
				w.b.callback.share("I'm running a pizza shop with Pepper! Come and cook with us!");
				break;
			}
			break;
		case SETTINGS:
			switch (hit(M.SettingsScreenButton.class, p)) {
			case MUSIC_ON:
				w.k.settingsMusic = true;
				w.l.startMusic();
				break;
			case MUSIC_OFF:
				w.k.settingsMusic = false;
				w.l.stopMusic();
				break;
			case SOUND_ON:
				w.k.settingsSound = true;
				break;
			case SOUND_OFF:
				w.k.settingsSound = false;
				break;
			case BACK:
				w.changeWindow(M.RWindow.HOME);
				return;
			}
			// Any settings hit other than BACK, and a miss too, reaches this redraw, so the marks
			// follow the new values.
			w.b.redrawAll();
			break;
		case HELP:
			if (helpTouch(p)) {
				w.changeWindow(M.RWindow.HOME);
			}
			break;
		case CITIES: {
			// City buttons follow NONE in M.City's order, so ordinal minus one is the city index:
			// the button at ordinal 1 picks City.values()[0]. A tap on a locked city is ignored.
			M.CitiesScreenButton button = hit(M.CitiesScreenButton.class, p);
			if (M.CitiesScreenButton.BACK == button) {
				w.changeWindow(M.RWindow.HOME);
			} else if (M.CitiesScreenButton.NONE != button
					&& w.player.unlocked(M.City.values()[button.ordinal() - 1], 0)) {
				w.city = M.City.values()[button.ordinal() - 1];
				w.changeWindow(M.RWindow.DAYS);
			}
			break;
		}
		case DAYS: {
			M.DaysScreenButton button = hit(M.DaysScreenButton.class, p);
			if (M.DaysScreenButton.BACK == button) {
				w.changeWindow(M.RWindow.CITIES);
			} else if (M.DaysScreenButton.PLAY == button && w.player.unlocked(w.city, w.day)) {
				w.changeWindow(M.RWindow.LEVELINTRO);
			} else if (button.ordinal() >= M.DaysScreenButton.DAY1.ordinal()
					&& button.ordinal() <= M.DaysScreenButton.DAY5.ordinal()
					&& w.player.unlocked(w.city, button.ordinal() - 1)) {
				w.day = button.ordinal() - 1;
				w.changeWindow(M.RWindow.LEVELINTRO);
			}
			break;
		}
		case LEVELINTRO:
			switch (hit(M.LevelIntroScreenButton.class, p)) {
			case START:
				w.newGame();
				break;
			case SHOP:
				w.changeWindow(M.RWindow.SHOP);
				break;
			}
			break;
		case SHOP:
			switch (hit(M.ShopButton.class, p)) {
			case BUY:
				if (M.ShopState.ITEM_ENABLED != w.k.shopState) {
					break;
				}
				// After a purchase BUY falls through to CANCEL, so both return the shop to MAIN;
				// BUY is ignored unless the item is enabled.
				w.player.buy(w.k.shopItem);
			case CANCEL:
				if (M.ShopState.MAIN != w.k.shopState) {
					w.k.shopState = M.ShopState.MAIN;
					w.b.redrawAll();
				}
				break;
			case PLAY:
				w.newGame();
				break;
			}
			break;
		case PANTRY:
			switch (hit(M.PantryScreenButton.class, p)) {
			case CHANGEUSER:
				w.b.callback.askName();
				break;
			case HIGHSCORES:
				w.k.highScoresPage = M.HighScoresPage.CITYCHOOSER;
				w.changeWindow(M.RWindow.HIGHSCORES);
				break;
			case ENDLESS:
				w.changeWindow(M.RWindow.ENDLESS);
				break;
			case BACK:
				w.changeWindow(M.RWindow.HOME);
				break;
			}
			break;
		case ENDLESS: {
			// The endless window reuses the city boxes and their ordinal-to-city mapping, but
			// gates each city by endlessUnlocked and starts a game straight away.
			M.CitiesScreenButton button = hit(M.CitiesScreenButton.class, p);
			if (M.CitiesScreenButton.BACK == button) {
				w.changeWindow(M.RWindow.PANTRY);
			} else if (M.CitiesScreenButton.NONE != button && endlessUnlocked(button.ordinal() - 1)) {
				w.k.gameMode = M.GameMode.ENDLESS;
				w.city = M.City.values()[button.ordinal() - 1];
				// The endless menu is the city's whole one, so it is played in the city's full
				// kitchen: that of its last day.
				w.day = M.NUM_DAYS - 1;
				w.newGame();
			}
			break;
		}
		case HIGHSCORES: {
			// The high-score page also reuses the city boxes and converts the hit by name. Every
			// CitiesScreenButton name, NONE included, must exist in HighScoresScreenButton, or
			// valueOf throws IllegalArgumentException. The converted ordinal then serves as the
			// city index.
			M.HighScoresScreenButton button = M.HighScoresScreenButton.valueOf(hit(M.CitiesScreenButton.class, p).name());
			if (M.HighScoresScreenButton.BACK == button) {
				// BACK steps from a city's scores to the chooser, and from the chooser out to the
				// pantry; city taps count only on the chooser.
				if (M.HighScoresPage.SHOWSCORES == w.k.highScoresPage) {
					w.k.highScoresPage = M.HighScoresPage.CITYCHOOSER;
					w.b.redrawAll();
				} else {
					w.changeWindow(M.RWindow.PANTRY);
				}
			} else if (M.HighScoresScreenButton.NONE != button && M.HighScoresPage.CITYCHOOSER == w.k.highScoresPage
					&& endlessUnlocked(button.ordinal() - 1)) {
				w.city = M.City.values()[button.ordinal() - 1];
				w.k.highScoresPage = M.HighScoresPage.SHOWSCORES;
				w.b.redrawAll();
			}
			break;
		}
		}
	}

	/**
	 * The lock of an endless and high-score city box, as Botticelli draws it and a tap obeys it: a
	 * city is open once the next one is.
	 */
	static boolean endlessUnlocked(int cityI) {
		// Math.min Rome to prevent indexing an enum element that doesn't exist.
		return w.player.unlocked(M.City.values()[Math.min(M.City.ROME.ordinal(), cityI + 1)], 0);
	}

	/**
	 * The player's best score of each day of w.city, highest first.
	 */
	public static ArrayList<Score> highScores() {
		ArrayList<Score> scores = new ArrayList<Score>();
		for (int dayI = 0; dayI < M.NUM_DAYS; ++dayI) {
			// Makes one Score per day, even for a day with no best; the order comes from Score's
			// own compareTo.
			scores.add(new Score(w.player.name, w.player.getBest(w.city, dayI), M.index2City(w.city), dayI));
		}
		Collections.sort(scores);
		return scores;
	}

	/**
	 * PREV and NEXT turn the help pages; returns true for BACK.
	 */
	static boolean helpTouch(Pos p) {
		switch (hit(M.HelpScreenButton.class, p)) {
		case PREV:
			// Clamped at both ends: PREV on page 0 or NEXT on page 4 keeps the index but still
			// redraws.
			w.k.helpScreenIndex = Math.max(0, w.k.helpScreenIndex - 1);
			break;
		case NEXT:
			w.k.helpScreenIndex = Math.min(NUM_HELP_SCREENS - 1, w.k.helpScreenIndex + 1);
			break;
		case BACK:
			return true;
		// A miss returns without redrawing.
		default:
			return false;
		}
		w.b.redrawAll();
		return false;
	}

	static void processGameTouch(Pos p, M.TouchStage touchStage) {
		Construct c = w.construct;
		// The END of a drag is taken before the BEGIN-only filter below, and only on screen 1 with
		// a drag under way.
		if (M.GameState.SCREEN_1 == w.gameState && M.TouchStage.END == touchStage) {
			if (-1 != c.draggingTasty) {
				drop(p);
			}
			return;
		}
		if (M.TouchStage.BEGIN != touchStage) {
			return;
		}
		switch (w.gameState) {
		case SCREEN_1:
		case SCREEN_2: {
			int found = found(p);
			// The pause box is in both screens' hit maps, so it is checked before the screen is.
			if (M.LOOKUP_PAUSE == found) {
				w.pause();
			} else if (M.GameState.SCREEN_1 == w.gameState) {
				touchScreen1(found);
			} else {
				touchScreen2(found);
			}
			break;
		}
		case INTRODUCTION:
			if (M.GameIntroductionButton.OK == hit(M.GameIntroductionButton.class, p)) {
				// Each OK consumes the first two entries of the list. Play starts once the list is
				// empty, and the END of this touch is ignored.
				c.introductions.remove(0);
				c.introductions.remove(0);
				if (c.introductions.isEmpty()) {
					w.gameState = M.GameState.SCREEN_1;
				}
				w.ignoreEvents = true;
				w.b.redrawAll();
			}
			break;
		case PAUSED:
			switch (hit(M.GamePausedScreenButton.class, p)) {
			case RESUME:
				w.unpause();
				break;
			case QUIT:
				w.changeWindow(M.RWindow.HOME);
				break;
			case HELP:
				w.gameState = M.GameState.HELP;
				w.k.helpScreenIndex = 0;
				w.b.redrawAll();
				break;
			}
			break;
		case HELP:
			if (helpTouch(p)) {
				w.gameState = M.GameState.PAUSED;
				w.b.redrawAll();
			}
			break;
		case OVER_WIN:
			switch (hit(M.GameOverWinButton.class, p)) {
			case NEXT:
				// NEXT moves to the next day, then to day 0 of the next city in M.City order;
				// after Rome's last day it goes home instead of to an intro.
				if (w.day < M.NUM_DAYS - 1) {
					w.day++;
				} else if (M.City.ROME == w.city) {
					w.changeWindow(M.RWindow.HOME);
					break;
				} else {
					w.city = M.City.values()[w.city.ordinal() + 1];
					w.day = 0;
				}
				w.changeWindow(M.RWindow.LEVELINTRO);
				break;
			case MENU:
				w.changeWindow(M.RWindow.HOME);
				break;
			case FACEBOOK:
				// The message shows the day one-based, so w.day 0 reads as day 1.
				w.b.callback.share("I served $" + c.score + " of pizza in " + M.index2City(w.city) + " on day "
						+ (w.day + 1) + " of our pizza shop!");
				break;
			}
			break;
		case OVER_LOSE:
			// The lose and endless enums are matched by constant name so both can share overTouch;
			// a NONE name matches neither branch.
			overTouch(hit(M.GameOverLoseButton.class, p).name());
			break;
		case OVER_ENDLESS:
			overTouch(hit(M.GameOverEndlessButton.class, p).name());
			break;
		}
	}

	/**
	 * AGAIN and MENU of the lose and endless screens.
	 */
	static void overTouch(String button) {
		if ("AGAIN".equals(button)) {
			w.newGame();
		} else if ("MENU".equals(button)) {
			w.changeWindow(M.RWindow.HOME);
		}
	}

	/**
	 * Fills the hit map with what is on screen now, later boxes over earlier ones.
	 */
	static RLookup lookup() {
		// Built afresh on every BEGIN and every drop, from the state at that moment.
		RLookup r = new RLookup();
		Construct c = w.construct;
		if (M.GameState.SCREEN_1 == w.gameState) {
			for (int i = 0; i < c.machines.size(); ++i) {
				Machine m = c.machines.get(i);
				// A machine holding food is its plate; an empty one is the machine itself.
				int val = M.Tasty.NONE == m.mplate.tastyI ? M.LOOKUP_MACHINES_START + i
						: M.LOOKUP_PLATES_START + c.plates.size() + i;
				r.setBox(val, (int) m.x, (int) m.y, Wisdom.MachineDimension(m.type, 0), Wisdom.MachineDimension(m.type, 1));
			}
			// Plates are set after machines, and girls after plates, so where boxes overlap a girl
			// covers a plate and a plate covers a machine.
			for (int i = 0; i < c.plates.size(); ++i) {
				Plate plate = c.plates.get(i);
				r.setBox(M.LOOKUP_PLATES_START + i, (int) plate.x, (int) plate.y, plate.getSize(0), plate.getSize(1));
			}
			for (int i = 0; i < c.girls.size(); ++i) {
				Girl girl = c.girls.get(i);
				r.setBox(M.LOOKUP_GIRLS_START + i, (int) girl.x, (int) girl.y, GIRL_WIDTH, GIRL_HEIGHT);
			}
		} else {
			// The grid Botticelli draws screen 2 on.
			Machine m = c.machines.get(c.selectedS2Machine);
			// Recipe i sits at x 162 + 90 i. With a chopper y is 27, so recipe 2 covers x 342 to
			// 422 and y 52 to 114.
			int y = M.MachineType.CHOPPER == m.type ? 27 : 38;
			for (int i = 0; i < Wisdom.NumTastiesAvailable(m.type); ++i) {
				r.setBox(M.LOOKUP_RECIPES_START + i, 162 + 90 * i, y + 25, 80, 62);
			}
			if (M.MachineType.CHOPPER == m.type || M.Tasty.NONE != c.selectedRecipeInS2) {
				// Ingredients fill rows of four, so on a chopper ingredient 5 goes to column 1,
				// row 1, at x 233, y 165. Other machines show them only once a recipe is chosen.
				for (int i = 0; i < Wisdom.NumIngredientsAvailable(m.type); ++i) {
					r.setBox(M.LOOKUP_INGREDIENTS_START + i, 165 + 68 * (i % 4), y + 90 + 48 * (i / 4), 62, 46);
				}
			}
			r.setBox(M.LOOKUP_CANCEL, CANCEL_BOX[0], CANCEL_BOX[1], CANCEL_BOX[2], CANCEL_BOX[3]);
		}
		// Set last, the pause box lies over anything beneath it on both screens.
		r.setBox(M.LOOKUP_PAUSE, PAUSE_BOX[0], PAUSE_BOX[1], PAUSE_BOX[2], PAUSE_BOX[3]);
		return r;
	}

	/**
	 * What the hit map has under p. RLookup reads past the right and bottom edges as nothing; so
	 * is a touch left of or above the game, on a larger screen's border.
	 */
	static int found(Pos p) {
		// For example, p at -3, 10 gives LOOKUP_INVALID without building the map.
		return p.x < 0 || p.y < 0 ? M.LOOKUP_INVALID : lookup().get((int) p.x, (int) p.y);
	}

	static void touchScreen1(int found) {
		Construct c = w.construct;
		// A plate hit, a machine's plate included, starts a drag only if it holds food; at the
		// END, drop finds the source through c.selectedPlate.
		if (found >= M.LOOKUP_PLATES_START && found < M.LOOKUP_MACHINES_START) {
			int plateI = found - M.LOOKUP_PLATES_START;
			if (M.Tasty.NONE != w.getPlate(plateI).tastyI) {
				c.draggingTasty = plateI;
				c.selectedPlate = plateI;
				w.initialChoiceType = M.InitialTouchChoiceType.TASTY;
				w.b.resetHighlighting(true);
			}
			return;
		}
		// Girls and anything past them are ignored on screen 1; only machines go on.
		if (found < M.LOOKUP_MACHINES_START || found >= M.LOOKUP_GIRLS_START) {
			return;
		}
		Machine m = c.machines.get(found - M.LOOKUP_MACHINES_START);
		// Busy machines and ovens ignore taps, as does any tap that Guru.doAction refuses.
		if (m.inUse || M.MachineType.OVEN == m.type || !Guru.doAction(M.ActionType.TAPMACHINE, m.type.ordinal())) {
			return;
		}
		// Soda and soup machines need no recipe and start at once.
		if (M.MachineType.SODA == m.type || M.MachineType.SOUP == m.type) {
			m.endProduct = (M.MachineType.SODA == m.type ? M.Tasty.SODA_COKE : M.Tasty.SOUP_SOUP).ordinal();
			m.start();
		} else {
			c.selectedS2Machine = found - M.LOOKUP_MACHINES_START;
			c.selectedRecipeInS2 = M.Tasty.NONE;
			c.selectedRecipeIndexInS2 = -1;
			c.remainingIngredients.clear();
			// Screen 2 works on a copy of ingredientCount, so choices made there change only the
			// copy.
			c.ingredientCountTentative = new ArrayList<Integer>(c.ingredientCount);
			w.gameState = M.GameState.SCREEN_2;
			// Keeps the END of this tap from reaching the new screen.
			w.ignoreEvents = true;
		}
		w.b.redrawAll();
	}

	static void touchScreen2(int found) {
		Construct c = w.construct;
		Machine m = c.machines.get(c.selectedS2Machine);
		if (M.LOOKUP_CANCEL == found) {
			// CANCEL leaves only when Guru.doAction agrees.
			if (Guru.doAction(M.ActionType.GOTOS1, m.type.ordinal())) {
				leaveScreen2();
			}
		} else if (found >= M.LOOKUP_RECIPES_START && found < M.LOOKUP_INGREDIENTS_START) {
			M.Tasty tasty = Wisdom.GetTasty(m.type, found - M.LOOKUP_RECIPES_START);
			// A recipe is taken when the day may end or Guru confirms the pizza is wanted, and
			// doAction agrees. Choosing rebuilds the remaining list from the recipe and the
			// tentative counts from ingredientCount, so switching recipes discards earlier taps.
			if ((Guru.allowDayToEnd() || Guru.verifyPizzaWanted(M.ActionType.TAPRECIPE, tasty))
					&& Guru.doAction(M.ActionType.TAPRECIPE, tasty.ordinal())) {
				c.selectedRecipeInS2 = tasty;
				c.selectedRecipeIndexInS2 = found - M.LOOKUP_RECIPES_START;
				c.remainingIngredients.clear();
				for (int i = 0; i < Wisdom.NumIngredients(tasty); ++i) {
					c.remainingIngredients.add(Wisdom.GetIngredient(tasty, i));
				}
				c.ingredientCountTentative = new ArrayList<Integer>(c.ingredientCount);
				w.b.redrawAll();
			}
		} else if (found >= M.LOOKUP_INGREDIENTS_START) {
			M.Ingredient ingredient = Wisdom.GetMachineIngredient(m.type, found - M.LOOKUP_INGREDIENTS_START);
			int count = c.ingredientCountTentative.get(ingredient.ordinal());
			// The chopper turns the tapped ingredient itself into its product and returns to
			// screen 1.
			if (M.MachineType.CHOPPER == m.type) {
				if (Guru.doAction(M.ActionType.TAPINGREDIENT, ingredient.ordinal())) {
					m.endProduct = ingredient.ordinal();
					m.start();
					leaveScreen2();
				}
			} else if (c.remainingIngredients.contains(ingredient) && 0 != count
					&& Guru.doAction(M.ActionType.TAPINGREDIENT, ingredient.ordinal())) {
				c.remainingIngredients.remove(ingredient);
				if (count > 0) {
					c.ingredientCountTentative.set(ingredient.ordinal(), count - 1);
				}
				// The last needed ingredient starts the machine on the chosen recipe.
				if (c.remainingIngredients.isEmpty()) {
					m.endProduct = c.selectedRecipeInS2.ordinal();
					m.start();
					leaveScreen2();
				} else {
					w.b.redrawAll();
				}
			}
		}
	}

	static void leaveScreen2() {
		// Clears the recipe choice so the next visit starts blank, and sets ignoreEvents so the
		// END of this tap is dropped.
		w.construct.selectedRecipeInS2 = M.Tasty.NONE;
		w.construct.selectedRecipeIndexInS2 = -1;
		w.construct.remainingIngredients.clear();
		w.gameState = M.GameState.SCREEN_1;
		w.ignoreEvents = true;
		w.b.redrawAll();
	}

	/**
	 * Drops the food being dragged on what is under p, or else on the nearest place that takes it.
	 */
	static void drop(Pos p) {
		Construct c = w.construct;
		// Unbaked pizza, from a MACHINE_PIZZA plate, may go only to an idle, empty oven or a dog
		// plate. Any other food may go to an empty plate other than its own, a dog plate, or a
		// waiting girl who wants it.
		Plate from = w.getPlate(c.selectedPlate);
		boolean unbaked = M.PlateType.MACHINE_PIZZA == from.type;
		ArrayList<Pos> takers = new ArrayList<Pos>();
		for (Machine m : c.machines) {
			if (unbaked && M.MachineType.OVEN == m.type && !m.inUse && M.Tasty.NONE == m.mplate.tastyI) {
				takers.add(m);
			}
		}
		for (Plate plate : c.plates) {
			if (M.PlateType.DOG == plate.type || !unbaked && M.Tasty.NONE == plate.tastyI && plate != from) {
				takers.add(plate);
			}
		}
		for (Girl girl : c.girls) {
			if (!unbaked && M.GirlState.WAITING == girl.state && girl.wantsTasty(from.tastyI)) {
				takers.add(girl);
			}
		}

		Pos target = null;
		int found = found(p);
		// Whatever is under the finger is the target even when it cannot take the food; then
		// nothing moves, with no fallback to the nearest taker.
		if (found >= M.LOOKUP_PLATES_START && found < M.LOOKUP_MACHINES_START) {
			target = w.getPlate(found - M.LOOKUP_PLATES_START);
		} else if (found >= M.LOOKUP_MACHINES_START && found < M.LOOKUP_GIRLS_START) {
			target = c.machines.get(found - M.LOOKUP_MACHINES_START);
		} else if (found >= M.LOOKUP_GIRLS_START && found < M.LOOKUP_RECIPES_START) {
			target = c.girls.get(found - M.LOOKUP_GIRLS_START);
		} else {
			// Nothing under the finger: the nearest taker within reach.
			double best = Double.MAX_VALUE;
			for (Pos taker : takers) {
				// Distances run to box centres, with dog plates given their own reach; for
				// example, a girl at 100, 50 is measured from 175, 119.
				double d = Pos.dist(p, centre(taker));
				boolean dog = taker instanceof Plate && M.PlateType.DOG == ((Plate) taker).type;
				if (d < best && d <= (dog ? M.MAX_DOG_DISTANCE : M.MAX_DISTANCE)) {
					best = d;
					target = taker;
				}
			}
		}

		// A null target, or one that is not a taker, fails this check, and the food stays on its
		// plate.
		if (takers.contains(target)) {
			if (target instanceof Machine) {
				Machine oven = (Machine) target;
				if (Guru.doAction(M.ActionType.DRAGTOMACHINE, M.MachineType.OVEN.ordinal())) {
					oven.endProduct = from.tastyI.ordinal();
					from.tastyI = M.Tasty.NONE;
					oven.start();
				}
			} else if (target instanceof Girl) {
				Girl girl = (Girl) target;
				if (Guru.doAction(M.ActionType.DRAGTOGIRL, girl.type.ordinal())) {
					girl.order.remove(from.tastyI);
					from.tastyI = M.Tasty.NONE;
					w.l.playSound(M.Sound.GOTFOOD);
				}
			} else {
				Plate plate = (Plate) target;
				if (Guru.doAction(M.ActionType.DRAGTOPLATE, plate.type.ordinal())) {
					if (M.PlateType.DOG == plate.type) {
						plate.dogEatingAnimation();
						w.l.playSound(M.Sound.DOG);
					} else {
						plate.tastyI = from.tastyI;
						w.l.playSound(M.Sound.TOUCHEND);
					}
					from.tastyI = M.Tasty.NONE;
				}
			}
		}
		// The drag ends whether or not anything moved.
		w.b.resetHighlighting(false);
		c.draggingTasty = -1;
		c.selectedPlate = -1;
		w.initialChoiceType = M.InitialTouchChoiceType.NONE;
		w.b.redrawAll();
	}

	static Pos centre(Pos pos) {
		// The centre of the object's hit-map box; anything that is neither a Machine nor a Plate
		// is measured with girl size.
		if (pos instanceof Machine) {
			M.MachineType type = ((Machine) pos).type;
			return new Pos(pos.x + Wisdom.MachineDimension(type, 0) / 2, pos.y + Wisdom.MachineDimension(type, 1) / 2);
		}
		if (pos instanceof Plate) {
			return new Pos(pos.x + ((Plate) pos).getSize(0) / 2, pos.y + ((Plate) pos).getSize(1) / 2);
		}
		return new Pos(pos.x + GIRL_WIDTH / 2, pos.y + GIRL_HEIGHT / 2);
	}
}
