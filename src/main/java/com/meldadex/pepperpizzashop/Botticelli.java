/*
 * Builds the game's screens as sprite and text positions and draws them each frame with OpenGL ES.
 * Touch events from another thread wait in queuedMotionEvents. onDrawFrame drains them, advances
 * the shared World.w a fixed step at a time, then draws every visible entry of drawUs as a
 * textured quad. redrawAll picks the game screen (redrawGameP plus each girl, machine and plate
 * redrawing itself) or redrawMenu. Both screen builders start with removeCurrentSprites, which
 * kills the previous screen's furniture before new sprites are added to currentSprites.
 */
package com.meldadex.pepperpizzashop;

import android.graphics.Color;
import android.opengl.GLSurfaceView;

import com.meldadex.pepperpizzashop.M.City;
import com.meldadex.pepperpizzashop.M.GirlMood;
import com.meldadex.pepperpizzashop.M.GirlType;
import com.meldadex.pepperpizzashop.M.Ingredient;
import com.meldadex.pepperpizzashop.M.IntroductionType;
import com.meldadex.pepperpizzashop.M.MachineType;
import com.meldadex.pepperpizzashop.M.PlateType;
import com.meldadex.pepperpizzashop.M.ShopItem;
import com.meldadex.pepperpizzashop.M.Tasty;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The GLSurfaceView renderer; onSurfaceCreated and onDrawFrame run on the GL rendering thread, not
 * the UI thread.
 */
public class Botticelli implements GLSurfaceView.Renderer {

	// // // // //
	// Members. //
	// Misc. //

	public PPSCallback callback;

	// Game data. //

	ArrayList<Pos> drawUs = new ArrayList<Pos>();

	/**
	 * Motion events queue.
	 * 
	 * The motion events are received by the OnTouchListener in a separate thread. This queue holds the motion events for processing in the
	 * Renderer thread.
	 */
	public ArrayList<Strawberry> queuedMotionEvents = new ArrayList<Strawberry>();

	/**
	 * System.nanoTime() of the last game world update.
	 */
	public long previousUpdateTime = 0;

	public long previousRefreshTime = 0;

	/**
	 * Wraps the image name and position in a Pos and keeps it in currentSprites, so
	 * removeCurrentSprites can kill it when the screen is rebuilt.
	 */
	public void addCurrentSprite(String fname, int x, int y, int z) {
		currentSprites.add(Pos.createPos(fname, x, y, z));
	}

	/**
	 * Screen furniture owned by this renderer: backgrounds, labels and overlays. Girls, machines
	 * and plates are not kept here; they redraw themselves.
	 */
	ArrayList<Pos> currentSprites = new ArrayList<Pos>();

	public void addCurrentSprite(String pngName, int x, int y) {
		// Sprites added without a layer get z 0.
		addCurrentSprite(pngName, x, y, 0);
	}

	public void addText(String msg, int fontSize, int x, int y, int z) {
		// Text drawn through this overload is always black.
		addText(msg, fontSize, x, y, z, Color.BLACK);
	}

	private void addText(String msg, int fontSize, int x, int y, int z, int color) {
		TextPos label = TextPos.createTextPos(msg, fontSize, x, y, z, color);
		// Labels go into currentSprites too, so text is cleared together with the images.
		currentSprites.add(label);
	}

	/**
	 * Add a block of text, wrapped at word boundaries.
	 * 
	 * @param msg
	 *            The message to add.
	 * @param linewidth
	 *            The character length of lines - lines will be shorter than this number of characters.
	 * @param x
	 *            x position
	 * @param y
	 *            y position
	 * @param z
	 *            z position
	 */
	public void addTextBlock(String msg, int linewidth, int x, int y, int z) {
		// Splits on single spaces only, so two spaces in a row give an empty token, which still
		// costs one character when measured.
		String[] tokens = msg.split(" ");
		String line = "";
		int compactedLineNum = 0;
		int lineI = 0;
		while (lineI < tokens.length) {
			line = "";

			// Build the next line.
			for (; lineI < tokens.length; ++lineI) {
				String nextToken = tokens[lineI];

				// Reached the end of the line?
				if (line.length() + nextToken.length() + 1 >= linewidth) {
					break;
				}

				line += nextToken;
				line += " ";
			}

			// Get rid of the '#' tokens.
			line = line.replace("#", "");

			line = line.trim();
			// Lines are drawn at font size 16, each 21 pixels below the last.
			addText(line, 16, x, y + compactedLineNum * 21, z);
			compactedLineNum++;
		}
	}

	TextPos score;

	/**
	 * Fading "+ $50" marking you getting extra money from a customer.
	 */
	TextPos plusScore = null;

	TextPos target;

	TextPos day;

	/**
	 * Clear the board of all plates, girls and machines.
	 */
	public void clearBoard() {
		// Each entity is killed before its list is cleared, so none stays on screen after it
		// leaves the board.
		for (Girl i : World.w.construct.girls) {
			i.die();
		}
		World.w.construct.girls.clear();

		for (Machine i : World.w.construct.machines) {
			i.die();
		}
		World.w.construct.machines.clear();

		for (Plate i : World.w.construct.plates) {
			i.die();
		}
		World.w.construct.plates.clear();
	}

	/**
	 * Paints every sprite on the screen!
	 */
	public void redrawAll() {
		// The loop ends only if die() takes the Pos out of drawUs; each call must shrink the list.
		while (drawUs.size() > 0) {
			drawUs.get(0).die();
		}

		if (M.RWindow.GAME == World.w.window_donotset) {
			// The shop table is hidden on the game screen; redrawMenu shows it again only on the
			// shop's main page.
			callback.hideShop();
			redrawGameP();

			for (Girl i : World.w.construct.girls) {
				// Girls are also updated here, before redrawing, on top of the world update in
				// onDrawFrame.
				i.update();
				i.redraw();
			}
			for (Machine i : World.w.construct.machines) {
				i.redraw();
			}
			for (Plate i : World.w.construct.plates) {
				i.redraw();
			}
		} else {
			redrawMenu();
		}
	}

	private void redrawGameP() {
		// Clears the previous frame's furniture first; without this, labels such as the score
		// would pile up on each redraw.
		removeCurrentSprites();

		// Background.
		if (M.RWindow.GAME == World.w.window_donotset) {
			if (M.GameState.HELP != World.w.gameState) {
				String cityS = M.index2CityLowercase(World.w.city);
				addCurrentSprite(cityS + "-background", 0, 0);
				addCurrentSprite(cityS + "-counter", 0, 153, 2);
			} else {
				// The help screen replaces the whole board: one image at z 10, then an early
				// return that skips the status bar and overlays.
				addCurrentSprite("menu-help" + World.w.k.helpScreenIndex, 0, 0, 10);
				return;
			}
		} else {
			return;
		}

		// Status bar!

		switch (World.w.k.gameMode) {
		case CAREER:
			addCurrentSprite("statusbar", 0, 0);
			break;
		case ENDLESS:
			addCurrentSprite("statusbar-endless", 0, 0);
			break;
		}

		int numHearts = World.w.construct.incidentsRemaining;
		for (int i = 0; i < numHearts; ++i) {
			// One heart per remaining incident, 24 pixels apart; for example, 3 incidents put
			// hearts at x 0, 24 and 48.
			addCurrentSprite("endless-heart", i * 24, 1, 3);
		}

		switch (World.w.k.gameMode) {
		case CAREER:
			// World.w.day is zero-based, so day 0 is shown as "DAY: 1".
			World.w.b.addText("DAY: " + (World.w.day + 1), 12, 212, 3, 6);
			World.w.b.addText("SCORE: $" + World.w.construct.score, 12, 266, 3, 6);
			int target = Wisdom.target(World.w.city, World.w.day, false);
			int expertTarget = Wisdom.target(World.w.city, World.w.day, true);
			String targetText;
			// Once the score reaches the normal target, the expert target is shown instead. For
			// example, with target 500 and score 520, the label reads "EXPERT: $" plus the expert
			// target.
			if (World.w.construct.score < target) {
				targetText = "TARGET: $" + target;
			} else {
				targetText = "EXPERT: $" + expertTarget;
			}
			World.w.b.addText(targetText, 12, 350, 3, 6);
			break;
		case ENDLESS:
			World.w.b.addText("SCORE: $" + World.w.construct.score, 12, 327, 3, 6);
			break;
		}

		// Plus Score.
		if (World.w.plusScoreFade > 0) {
			int pSBase = 0;
			// The slot picks the x column of the girl who paid; a slot outside 0 to 2 leaves x at
			// 0.
			switch (World.w.plusScoreSlot) {
			case 0:
				pSBase = M.GIRL_X_SLOT_0;
				break;
			case 1:
				pSBase = M.GIRL_X_SLOT_1;
				break;
			case 2:
				pSBase = M.GIRL_X_SLOT_2;
				break;
			}

			// A new label is built on every redraw, with its opacity taken from the fade. It sits
			// in currentSprites, so the next redraw removes it.
			plusScore = TextPos.createTextPos("+ $" + World.w.plusScoreAmount, 36,
					pSBase, 41, 9, Color.BLUE);
			plusScore.setOpacity(World.w.plusScoreFade);
			currentSprites.add(plusScore);
		}

		// Screen2.
		if ((M.GameState.SCREEN_2 == World.w.gameState)
				|| (M.GameState.PAUSED == World.w.gameState && M.GameState.SCREEN_2 == World.w.previousGameState)) {
			// The machine close-up stays visible under the pause overlay when the game was paused
			// from it.
			int x = 11, y = 72;

			addCurrentSprite("s2-ghost", 0, 0, 6);

			// selectedS2Machine is an index into the machines list.
			Machine machine = World.w.construct.machines.get(World.w.construct.selectedS2Machine);

			// Background/machine.
			if (M.MachineType.CHOPPER == machine.type) {
				// The chopper image sits at y 72 and later rows move up 20. Other machines move up
				// 34 first, and their background is drawn at y 38.
				addCurrentSprite("s2-chopper", x, y, 6);
				y -= 20;
			} else {
				y -= 34;
				addCurrentSprite("s2-background", x, y, 6);
			}
			addCurrentSprite("s2-" + machine.lowercaseName() + "1", x + 32, y + 55, 6);

			// Tastys.
			int numRecipes = Wisdom.NumTastiesAvailable(machine.type);
			for (int i = 0; i < numRecipes; ++i) {
				M.Tasty tasty = Wisdom.GetTasty(machine.type, i);
				String tastyFilename = "tasty-s1-" + tasty.ordinal();
				String circleName = "s2-disabled-recipe-ghost";
				int circleZ = 7;
				int tastyZ = 8;

				// With no recipe chosen, every circle is plain. Once one is chosen, it gets the
				// selected circle; the others get a ghost one layer above their tasty (z 8 over
				// 7), so the ghost covers it.
				if (M.Tasty.NONE == World.w.construct.selectedRecipeInS2) {
					circleName = "s2-recipe-circle";
				} else if (World.w.construct.selectedRecipeIndexInS2 == i) {
					circleName = "s2-selected-recipe-circle";
				} else {
					circleName = "s2-disabled-recipe-ghost";
					circleZ = 8;
					tastyZ = 7;
				}

				addCurrentSprite(circleName, x + 151 + 90 * i, y + 25, circleZ);
				addCurrentSprite(tastyFilename, x + 160 + 90 * i, y + 32, tastyZ);
			}

			// Ingredients are shown only for the chopper, or for another machine once a recipe is
			// chosen.
			if ((M.MachineType.CHOPPER == machine.type)
					|| (M.Tasty.NONE != World.w.construct.selectedRecipeInS2)) {
				// Padding for chopper.
				if (M.MachineType.CHOPPER == machine.type) {
					y -= 25;
				}

				// Inventory.
				int numIngredients = Wisdom.NumIngredientsAvailable(machine.type);
				for (int i = 0; i < numIngredients; ++i) {
					// Background.
					int ix = x + 154 + 68 * (i % 4);
					int iy = y + 90 + 48 * (i / 4);
					addCurrentSprite("s2-ingredient-circle", ix, iy, 6);

					// Ingredient.
					Ingredient iNum = Wisdom.GetMachineIngredient(machine.type, i);
					String ingredientPrefix = "";
					// Bought upgrades swap in the "upgrade-" image for cheese, mushroom or tomato.
					if ((World.w.shopItemIsPurchased(ShopItem.CHEESE) && Ingredient.CHEESE == iNum)
							|| (World.w.shopItemIsPurchased(ShopItem.MUSHROOM) && Ingredient.MUSHROOM == iNum)
							|| (World.w.shopItemIsPurchased(ShopItem.TOMATO) && Ingredient.TOMATO == iNum)) {
						ingredientPrefix = "upgrade-";
					}
					String ingredientFilename = ingredientPrefix + "ingredient" + iNum.ordinal();
					addCurrentSprite(ingredientFilename, ix + 7, iy + 3, 6);

					// Inventory items.
					int numItems = World.w.construct.ingredientCountTentative.get(iNum.ordinal());
					// A negative count means inventory is not applicable.
					if (-1 < numItems) {
						// Counter.
						addCurrentSprite("s2-counter", ix + 6 + 5, iy + 40, 6);

						// Individual items.
						for (int j = 0; j < numItems; ++j) {
							// One marker per item, 4 pixels apart along the counter.
							addCurrentSprite("inventory", ix + 6 + 5 + 2 + 4 * j, iy + 40, 7);
						}

						// Out!
						if ((0 == numItems) && (M.MachineType.CHOPPER != machine.type)) {
							// The "out" marker appears only at zero stock and never for the
							// chopper.
							addCurrentSprite("s2-out", ix - 2, iy - 3, 7);
						}
					}
				}

				// Items are centred: item i lands at x+211+40i-20n. For n=3 that is x+151, x+191
				// and x+231, centred on x+191.
				for (int i = 0; i < World.w.construct.remainingIngredients.size(); ++i) {
					// Ingredient.
					Ingredient iNum = World.w.construct.remainingIngredients.get(i);
					String ingredientPrefix = "";
					if ((World.w.shopItemIsPurchased(ShopItem.CHEESE) && Ingredient.CHEESE == iNum)
							|| (World.w.shopItemIsPurchased(ShopItem.MUSHROOM) && Ingredient.MUSHROOM == iNum)
							|| (World.w.shopItemIsPurchased(ShopItem.TOMATO) && Ingredient.TOMATO == iNum)) {
						ingredientPrefix = "upgrade-";
					}
					String ingredientFilename = ingredientPrefix + "ingredient" + iNum.ordinal();
					addCurrentSprite(ingredientFilename, x + 211 + 40 * i - 20
							* World.w.construct.remainingIngredients.size(), y + 195, 7);
				}
			}
		}

		// The tutorial is shown after the board and machine view but before the intro, pause and
		// game-over overlays are added.
		Guru.showTutorial();

		if (M.GameState.INTRODUCTION == World.w.gameState) {
			// introductions holds the category ordinal at index 0 and the type ordinal at index 1;
			// both are used as enum indexes.
			IntroductionType introductionCategory = IntroductionType.class.getEnumConstants()[World.w.construct.introductions.get(0)];
			int introductionType = World.w.construct.introductions.get(1);

			switch (introductionCategory) {
			case CHARACTER:
				addCurrentSprite("intro-girl2", 62, 52, 9);
				addCurrentSprite(Girl.girlFilename(
						GirlType.class.getEnumConstants()[introductionType],
						GirlMood.HAPPY), 79, 85,
						9);
				addCurrentSprite("intro-girl1", 62, 52, 9);
				addTextBlock(
						Wisdom.characterIntro(GirlType.class.getEnumConstants()[introductionType]),
						25, 206, 94, 9);
				break;
			case TASTY:
				addCurrentSprite("tasty-s1-" + introductionType, 70, 50, 9);
				addText(Wisdom.tastyName(Tasty.class.getEnumConstants()[introductionType]),
						16, 410, 125, 9);
				addText("Price: "
						+ Wisdom.TastyPrice(Tasty.class.getEnumConstants()[introductionType]),
						16, 410, 175, 9);
				break;
			}
		}

		if (M.GameState.PAUSED == World.w.gameState) {
			addCurrentSprite("menu-game-paused", 0, 0, 9);
		}

		// Left edge of the text column on the game-over screens.
		final int tx = 210;

		if (M.GameState.OVER_WIN == World.w.gameState) {
			addCurrentSprite("menu-gameover-win", 0, 0, 9);
			addText(M.index2City(World.w.city) + ", Day " + (World.w.day + 1), 16, tx, 30, 9);
			addText("Score $" + World.w.construct.score, 16, tx, 55, 9);
			addText("Target $" + Wisdom.target(World.w.city, World.w.day, false) + "   Expert Target $"
					+ Wisdom.target(World.w.city, World.w.day, true), 16, tx, 80, 9);
			addText("Customers Served " + World.w.construct.happyGirls, 16, tx, 105, 9);
			addText("Customers Lost " + World.w.construct.sadGirls, 16, tx, 130, 9);
			addTextBlock(Wisdom.gameoverwin(), 35, tx, 155, 9);
		}

		if (M.GameState.OVER_LOSE == World.w.gameState) {
			addCurrentSprite("menu-gameover-lose", 0, 0, 9);
			addText(M.index2City(World.w.city) + ", Day " + (World.w.day + 1), 16, tx, 30, 9);
			addText("Score: $" + World.w.construct.score, 16, tx, 55, 9);
			addText("Target: $" + Wisdom.target(World.w.city, World.w.day, false) + "   Expert Target $"
					+ Wisdom.target(World.w.city, World.w.day, true), 16, tx, 80, 9);
			addText("Customers Served " + World.w.construct.happyGirls, 16, tx, 105, 9);
			addText("Customers Lost " + World.w.construct.sadGirls, 16, tx, 130, 9);
			addTextBlock(Wisdom.gameoverlose(), 35, tx, 155, 9);
		}

		// The endless game-over screen shows no day or target, only city, score and customers
		// served.
		if (M.GameState.OVER_ENDLESS == World.w.gameState) {
			addCurrentSprite("menu-gameover-endless", 0, 0, 9);
			addText(M.index2City(World.w.city), 16, tx, 30, 9);
			addText("Score: $" + World.w.construct.score, 16, tx, 55, 9);
			addText("Customers Served " + World.w.construct.happyGirls, 16, tx, 80, 9);
		}

	}

	// Draw the menu UI.

	public void redrawMenu() {
		// Hidden first, so the shop table is visible only when the MAIN shop state calls showShop
		// below.
		callback.hideShop();
		removeCurrentSprites();

		switch (World.w.window_donotset) {
		case HOME:

			// The home screen is one Pepsi in World.w.pepsis. removeCurrentSprites kills and
			// clears that list, so each redraw replaces it instead of stacking.
			World.w.pepsis.add(new Pepsi(M.PepsiType.HOME, -1, -1, -1, 0));

			break;
		case HELP:
			addCurrentSprite("menu-help" + World.w.k.helpScreenIndex, 0, 0);
			break;
		case SETTINGS:
			addCurrentSprite("menu-settings", 0, 0);
			// The X mark sits at x 253 when a setting is on and at 331 when it is off.
			addCurrentSprite("menu-settings-x", World.w.k.settingsMusic ? 253 : 331, 144);
			addCurrentSprite("menu-settings-x", World.w.k.settingsSound ? 253 : 331, 216);

			break;
		case LEVELINTRO:

			addCurrentSprite("levelintro-" + M.index2CityLowercase(World.w.city), 0, 0);
			addTextBlock(Wisdom.levelintro(), 32, 30, 25, 5);

			break;
		case CITIES:

			addCurrentSprite("menu-cities", 0, 0);

			// Six city slots in two columns 228 apart and rows 63 apart; for example, i=3 gives
			// x=243, y=180.
			for (int i = 0; i <= 5; ++i) {
				int x = (i % 2) * 228 + 15;
				int y = (i / 2) * 63 + 117;

				// A city counts as open if its day 0 is unlocked.
				if (World.w.player.unlocked(City.class.getEnumConstants()[i], 0)) {
					addCurrentSprite("cityunlocked", x, y);
				} else {
					addCurrentSprite("citylocked", x, y);
				}
			}

			break;
		case DAYS:
			addCurrentSprite("menu-days", 0, 0);
			addCurrentSprite("citybanner-" + M.index2CityLowercase(World.w.city), 136, 4);

			// Five day slots, 83 pixels apart. A star is added when the best score reaches the
			// expert target.
			for (int i = 0; i <= 4; ++i)
				if (World.w.player.unlocked(World.w.city, i)) {
					addCurrentSprite("dayunlocked", 40 + i * 83, 144);

					if (World.w.player.getBest(World.w.city, i) >= Wisdom.target(World.w.city, i,
							true)) {
						addCurrentSprite("star", 27 + i * 83, 134);
					}
				} else {
					addCurrentSprite("daylocked", 40 + i * 83, 144);
				}

			break;
		case SHOP:

			addCurrentSprite("shop-background", 0, 0);
			addText("$" + World.w.player.cash, 20, 14, 28, 5);

			switch (World.w.k.shopState) {
			case MAIN:
				callback.restockShopTableLayout();
				callback.showShop();
				break;
			case ITEM_ENABLED:
				addCurrentSprite("shop-dialog", 9, 86);
				addCurrentSprite("shop-" + M.index2ShopItem(World.w.k.shopItem), 28, 103);
				break;
			case ITEM_DISABLED:
				addCurrentSprite("shop-dialog-disabled", 9, 86);
				addCurrentSprite("shop-" + M.index2ShopItem(World.w.k.shopItem), 28, 103);
				break;
			}
			break;
		case PANTRY:

			addCurrentSprite("menu-pantry", 0, 0);

			break;
		case HIGHSCORES:
		case ENDLESS:
			addCurrentSprite("menu-endless", 0, 0);

			// Only the high-scores page with SHOWSCORES lists scores; its break skips the city
			// grid that ENDLESS and the other page draw.
			if (M.RWindow.HIGHSCORES == World.w.window_donotset
					&& M.HighScoresPage.SHOWSCORES == World.w.k.highScoresPage) {
				addText(M.index2City(World.w.city), 20, 180, 60, 5);
				int line = 0;
				for (Score s : Toucan.highScores()) {
					// Rows are 30 pixels apart; line is post-incremented, so the first row sits at
					// y 110.
					addText("Day " + (s.day + 1) + "   " + s.name + "   $" + s.score, 16, 120, 110 + 30 * line++, 5);
				}
				break;
			}

			for (int i = 0; i <= 5; ++i) {
				int x = (i % 2) * 228 + 15;
				int y = (i / 2) * 63 + 117;

				if (Toucan.endlessUnlocked(i)) {
					addCurrentSprite("cityunlocked", x, y);
				} else {
					addCurrentSprite("citylocked", x, y);
				}
			}

			break;
		}
	}

	/**
	 * Kills each furniture sprite and each Pepsi, then empties both lists, so a screen rebuild
	 * starts from nothing.
	 */
	public void removeCurrentSprites() {
		for (Pos i : currentSprites) {
			i.die();
		}
		currentSprites.clear();

		for (Pepsi i : World.w.pepsis) {
			i.die();
		}
		World.w.pepsis.clear();

	}

	/**
	 * If highlighting is turned off, resets all sprites to not highlighted.
	 * 
	 * If highlighting is turned on, highlights all valid drop-point sprites for the selected plate.
	 * 
	 * @param highlightedI
	 *            Whether to highlight (as opposed to reset).
	 */
	public void resetHighlighting(boolean highlightedI) {
		// The on path works from the selected plate. A MACHINE_PIZZA plate lights empty ovens that
		// are not in use, plus dog plates. Any other plate lights standard and dog plates and
		// every girl.
		if (highlightedI) {
			Plate plate = World.w.getPlate(World.w.construct.selectedPlate);
			if (PlateType.MACHINE_PIZZA == plate.type) {
				for (Machine machine : World.w.construct.machines) {
					// Empty ovens.
					if (MachineType.OVEN == machine.type && Tasty.NONE == machine.mplate.tastyI
							&& !machine.inUse) {
						machine.highlight(true);
					}
				}
				// Dogs.
				for (Plate plate2 : World.w.construct.plates) {
					if (PlateType.DOG == plate2.type) {
						plate2.highlight(true);
					}
				}
			} else {
				// Pizzas.
				for (Plate plate2 : World.w.construct.plates) {
					if (PlateType.STANDARD == plate2.type || PlateType.DOG == plate2.type) {
						plate2.highlight(true);
					}
				}

				// Customers.
				for (Girl girl : World.w.construct.girls) {
					girl.highlight(true);
				}
			}
		} else {
			// Disable highlighting for all ovens and plates.
			for (Machine machine : World.w.construct.machines) {
				if (MachineType.OVEN == machine.type) {
					machine.highlight(false);
				}
			}
			for (Plate plate : World.w.construct.plates) {
				if (PlateType.STANDARD == plate.type || PlateType.DOG == plate.type) {
					plate.highlight(false);
				}
			}
			for (Girl girl : World.w.construct.girls) {
				girl.highlight(false);
			}
		}
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Handle touch events.
		while (true) {
			Strawberry strawberry = null;
			// Takes one event at a time under the list's lock and handles it outside, so the touch
			// thread is not blocked while processing.
			synchronized (queuedMotionEvents) {
				if (queuedMotionEvents.size() > 0) {
					strawberry = queuedMotionEvents.get(0);
					queuedMotionEvents.remove(0);
				}
			}

			if (null == strawberry) {
				break;
			}

			Toucan.processTouch(strawberry);
		}

		// Update.

		long currentTime = System.nanoTime();
		// Update so as to be as close as possible to 62.5Hz updates (one update per 16ms).
		// More than 3*16 milliseconds could have passed since the last update frame,
		// so limit the number of updates per frame.
		int numUpdates = (int) Math.min(3L, (currentTime - previousUpdateTime) / 1000000L / 16L);
		// Elapsed milliseconds divided by 16, capped at 3. For example, 40 ms gives 2 updates and
		// 100 ms gives 3. At 10 ms nothing runs and previousUpdateTime is kept, so the time builds
		// up toward the next frame.
		if (0 < numUpdates) {
			previousUpdateTime = currentTime;
			for (int i = 0; i < numUpdates; ++i) {
				World.w.update();
			}
		}

		// Draw.

		// Who goes first?
		Collections.sort(drawUs);

		// Stride in bytes of one interleaved vertex: 4 floats of 4 bytes each.
		final int VERTEX_SIZE = 16;// (X, Y, U, V) floats, each 4 bytes long.

		gl.glViewport(0, 0, PPS.glView.getWidth(), PPS.glView.getHeight());
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		int deviceWidth = PPS.context.getResources().getDisplayMetrics().widthPixels;
		int deviceHeight = PPS.context.getResources().getDisplayMetrics().heightPixels;
		// A pixel-space projection with its origin at the bottom left of the device.
		gl.glOrthof(0, deviceWidth, 0, deviceHeight, 1, -1);

		for (Pos i : drawUs) {
			if (!i.visible) {
				continue;
			}

			// TODO: Consider preallocating and reusing these buffers.

			// Six vertices.
			ByteBuffer byteBuffer = ByteBuffer.allocateDirect(VERTEX_SIZE * 6);
			// Native byte order is needed so GL reads the floats correctly from the direct buffer.
			byteBuffer.order(ByteOrder.nativeOrder());
			FloatBuffer vertices = byteBuffer.asFloatBuffer();

			// Game coordinates are scaled and offset. y is then flipped, because GL's y grows
			// upward, and height is taken off so that y marks the top edge.
			float screen_xi = (float) (i.x * PPS.scale() + PPS.xOffset);
			float screen_yi = (float) (deviceHeight
					- (i.y * PPS.scale() + PPS.yOffset) - i.height);
			float screen_xf = i.width + screen_xi - 1;
			float screen_yf = i.height + screen_yi - 1;

			final float texture_xi = 0;
			// Textures are sized by Pos.power2. The ratio width / Pos.power2(width) limits
			// sampling to the part of the texture that holds the image.
			final float texture_xf = (float) i.width / Pos.power2(i.width);
			final float texture_yi = 0;
			final float texture_yf = (float) i.height / Pos.power2(i.height);

			// Two triangles make up the quad. The bottom screen edge (yi) takes texture_yf, so the
			// image is not drawn upside down.
			vertices.put(new float[] {
					// Triangle #1:
					screen_xi, screen_yi, texture_xi, texture_yf,
					screen_xf, screen_yi, texture_xf, texture_yf,
					screen_xi, screen_yf, texture_xi, texture_yi,
					// Triangle #2:
					screen_xf, screen_yi, texture_xf, texture_yf,
					screen_xf, screen_yf, texture_xf, texture_yi,
					screen_xi, screen_yf, texture_xi, texture_yi, });

			// Sets the limit to the 24 floats written.
			vertices.flip();

			gl.glEnable(GL10.GL_BLEND);
			// With blending on, the sprite's opacity scales its alpha, which is how the plus-score
			// label fades.
			gl.glColor4f(1.0f, 1.0f, 1.0f, i.opacity);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, i.textureId);
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

			gl.glMatrixMode(GL10.GL_MODELVIEW);
			gl.glLoadIdentity();
			// Rotates about the quad's centre. The angle is negated because y points up here, so
			// positive angles turn clockwise on screen.
			if (0 != i.angle) {
				gl.glTranslatef((screen_xi + screen_xf) / 2.0f, (screen_yi + screen_yf) / 2.0f,
						0.0f);
				gl.glRotatef(-i.angle, 0.0f, 0.0f, 1.0f);
				gl.glTranslatef(-(screen_xi + screen_xf) / 2.0f, -(screen_yi + screen_yf) / 2.0f,
						0.0f);
			}

			// One interleaved buffer feeds both arrays: position 0 for x,y and position 2 for u,v,
			// each with a 16-byte stride.
			vertices.position(0);
			gl.glVertexPointer(2, GL10.GL_FLOAT, VERTEX_SIZE, vertices);
			vertices.position(2);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, VERTEX_SIZE, vertices);

			// TODO: Use glDrawElements.
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, 6);
		}
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// Nothing to do here.
		return;
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		// Other classes reach GL through PPS.gl, so it is replaced with the new context's handle.
		PPS.gl = gl;

		// We have a brand new context, so we need to reinitialize our state.

		Pos.textureCache.clear();

		// Rebuilds every sprite for the current screen against the new context.
		World.w.b.redrawAll();
	}

	public void freeUnusedTextures() {
		// Frees every texture in the cache, whether or not a sprite still uses it, and then
		// empties the cache.
		for (String fname : Pos.textureCache.keySet()) {
			Pos hurtMe = Pos.textureCache.get(fname);
			hurtMe.freeTexture();
		}
		Pos.textureCache.clear();
	}

}
