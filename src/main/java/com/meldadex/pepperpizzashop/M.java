/*
 * Holds the game's shared constants and enums, and three lookup helpers that turn enum values into
 * display text, lowercase keys or drawable resource IDs. The class keeps no mutable state, so the
 * helpers can be called in any order. index2CityLowercase builds on index2City's display names,
 * and shopItemResource chooses between two parallel resource sets depending on whether an item is
 * still available.
 */
package com.meldadex.pepperpizzashop;

import android.view.View;

public class M
{	
	public static final String		VERSION 					= "pizza_1_0_7";
	/**
	 * Copies of the Android View visibility flags, so callers can pass them to setVisibility
	 * without importing View themselves.
	 */
	public static final int 		VISIBLE 					= View.VISIBLE;
	public static final int 		INVISIBLE 					= View.INVISIBLE;	
	
	public static final int			NUM_DAYS					= 5;
	
	public static final int			TICS_PER_SECOND				= 60;
	public static final double		PACE_PUNISHMENT				= 0.10;
	public static final double		PACE_STEADY					= 0.0040;
	public static final double		PACE_OCCASIONAL				= 0.0020;
	public static final double		MAX_DISTANCE				= 200.0;
	public static final double		OPENLATE_TIME				= 30.0;
	
	/**
	 * Per-machine time values; only the pizza, pasta and salad machines have an upgraded value,
	 * and each is lower than its base (pizza 1.0 to 0.8, pasta 2.6 to 2.0, salad 2.0 to 1.5).
	 */
	public static final double		MACHINETIME_PIZZA			= 1.0;
	public static final double		MACHINETIME_PASTA			= 2.6;
	public static final double		MACHINETIME_SODA			= 3.4;
	public static final double		MACHINETIME_SOUP			= 2.6;
	public static final double		MACHINETIME_SALAD			= 2.0;
	public static final double		MACHINETIME_OVEN			= 3.0;
	public static final double		MACHINETIME_CHOPPER			= 2.5;

	public static final double		MACHINETIME_PIZZA_UPGRADE	= 0.8;
	public static final double		MACHINETIME_PASTA_UPGRADE	= 2.0;
	public static final double		MACHINETIME_SALAD_UPGRADE	= 1.5;
	
	/**
	 * The three slot x-positions are evenly spaced 159 apart (4, 163, 322), so moving a slot means
	 * adjusting the others to keep that spacing.
	 */
	public static final int			GIRL_X_SLOT_0				= 4;
	public static final int			GIRL_X_SLOT_1				= 163;	
	public static final int			GIRL_X_SLOT_2				= 322;
	
	public static final double		MAX_DOG_DISTANCE			= 70.0;
	
	/**
	 * One-letter codes that must stay distinct from one another, because a code only identifies
	 * its case if no other code shares its letter.
	 */
	public static final String 		MATRIX_NEWGAME	 			= "N";
	public static final String 		MATRIX_GAMEOVER				= "G";
	public static final String 		MATRIX_RELOAD				= "L";
	public static final String 		MATRIX_NEWINSTALL			= "I";
	
	/**
	 * Frame counts per machine animation; each must match the number of frames that animation
	 * actually has.
	 */
	public static final int			ANIMATION_PIZZA_NUM_FRAMES	= 5;
	public static final int			ANIMATION_PASTA_NUM_FRAMES	= 9;
	public static final int			ANIMATION_SODA_NUM_FRAMES	= 2;
	public static final int			ANIMATION_SOUP_NUM_FRAMES	= 6;
	public static final int			ANIMATION_SALAD_NUM_FRAMES	= 30;
	public static final int			ANIMATION_OVEN_NUM_FRAMES	= 17;
	public static final int			ANIMATION_CHOPPER_NUM_FRAMES= 16;
	
	/**
	 * Consecutive ID ranges, each start computed from the previous start plus the size of the
	 * block reserved before it: tasty 5 to 24, girl tasty 25 to 34, pause 35 to 39, plates 40 to
	 * 59, machines 60 to 69, girls 70 to 74, recipes 75 to 84, and ingredients from 85 upward.
	 * Resizing one block shifts every later start.
	 */
	public static final int			LOOKUP_TASTY_START 			= 5;
	public static final int			LOOKUP_GIRL_TASTY_START 	= LOOKUP_TASTY_START + 20; //25
	public static final int			LOOKUP_PAUSE 				= LOOKUP_GIRL_TASTY_START + 10;
	public static final int			LOOKUP_PLATES_START 		= LOOKUP_PAUSE + 5;
	public static final int			LOOKUP_MACHINES_START 		= LOOKUP_PLATES_START + 20;
	public static final int			LOOKUP_GIRLS_START 			= LOOKUP_MACHINES_START + 10;
	public static final int			LOOKUP_RECIPES_START 		= LOOKUP_GIRLS_START + 5;
	public static final int			LOOKUP_INGREDIENTS_START 	= LOOKUP_RECIPES_START + 10;
	
	/**
	 * The ingredient range has no declared upper end; IDs 85 through 126 stay below the cancel
	 * value of 127 and do not collide with it.
	 */
	public static final int			LOOKUP_INVALID 				= 0;
	public static final int			LOOKUP_CANCEL				= LOOKUP_INVALID + 127;
	
	/**
	 * Every screen-button enum puts NONE first, so NONE always has ordinal 0 and the real buttons
	 * start at 1.
	 */
	public enum		HomeScreenButton		{ NONE, PLAY, SETTINGS, HELP, TELLAFRIEND, PANTRY }
	
	public enum		CitiesScreenButton		{ NONE, HONOLULU, SANFRANCISCO, CHICAGO, NEWYORK, LONDON, ROME, BACK }
	
	public enum		GamePausedScreenButton	{ NONE, QUIT, RESUME, HELP }
	
	public enum		LevelIntroScreenButton	{ NONE, START, SHOP }
	
	public enum		SettingsScreenButton	{ NONE, BACK, MUSIC_ON, MUSIC_OFF, SOUND_ON, SOUND_OFF }
	
	public enum		HighScoreModeType		{ CAREER, ENDLESS }
	
	public enum		HighScoreViewType		{ LOCAL, GLOBAL }
	
	/**
	 * The city buttons appear in the same order as the City enum, but they are shifted by one
	 * ordinal because NONE comes first.
	 */
	public enum		HighScoresScreenButton	{ NONE, HONOLULU, SANFRANCISCO, CHICAGO, NEWYORK, LONDON, ROME, BACK, LOCAL, GLOBAL, CAREER, ENDLESS }
	
	public enum		DaysScreenButton		{ NONE, DAY1, DAY2, DAY3, DAY4, DAY5, BACK, PLAY }
	
	public enum		PantryScreenButton		{ NONE, CHANGEUSER, HIGHSCORES, BACK, ENDLESS }
	
	public enum		GameOverWinButton		{ NONE, NEXT, MENU, FACEBOOK }
	
	public enum		GameOverLoseButton		{ NONE, AGAIN, MENU }
	
	public enum		GameOverEndlessButton	{ NONE, AGAIN, MENU }
	
	public enum		GameVerifyQuitButton	{ NONE, QUIT, RESUME }
	
	public enum		GameIntroductionButton	{ NONE, OK }
	
	public enum		HelpScreenButton		{ NONE, BACK, PREV, NEXT }
	
	/**
	 * NUM_CITIES sits after the six real cities, so its ordinal (6) equals the city count; loops
	 * over values() must stop before it.
	 */
	public enum		City					{ HONOLULU, SANFRANCISCO, CHICAGO, NEWYORK, LONDON, ROME, NUM_CITIES };
	
	public enum		TouchStage				{ BEGIN, MOVE, END };
	
	/**
	 * NUM_GIRLS has ordinal 11, the count of the constants before it; NONE comes after the count,
	 * so it is excluded from that total.
	 */
	public enum		GirlType				{ PEPPER, JUDE, ABIGAIL, FIONA, EMILY, MIA, ROSA, LOLA, SHELBY, OSCAR, JOSE, NUM_GIRLS, NONE };
	
	public enum		MachineType				{ PIZZA, PASTA, SODA, SALAD, OVEN, CHOPPER, SOUP, NONE };
	
	public enum		PlateType				{ STANDARD, MACHINE_STANDARD, MACHINE_PIZZA, DOG };
	
	public enum		GirlMood				{ HAPPY, SOSO, SAD, MISERABLE };
	
	public enum		GirlState				{ ENTERING, WAITING, LEAVING, DEAD };
	
	public enum		ActionType				{ NONE, TAPMACHINE, DRAGTOMACHINE, DRAGTOGIRL, TAPRECIPE, TAPINGREDIENT, DRAGTOPLATE, GOTOS1, WAITING, LEAVING, MACHINECOMPLETE };
	
	public enum		InitialTouchChoiceType	{ NONE, TASTY, INGREDIENT };
	
	public enum		TastyDropEligibilityType{ OVEN, STANDARD_PLATE, TRASH };
	
	public enum		RWindow					{ HOME, GAME, HELP, SETTINGS, LEVELINTRO, CITIES, DAYS, SHOP, PANTRY, HIGHSCORES, ENDLESS };
	
	public enum		GameState				{ INTRODUCTION, SCREEN_1, SCREEN_2, PAUSED, OVER_WIN, OVER_LOSE, OVER_ENDLESS, HELP };
	
	public enum		IntroductionType		{ CHARACTER, TASTY }; 
	
	public enum		PepsiType				{ HOME, TUTORIALARROW };
	
	public enum		GameMode				{ CAREER, ENDLESS };
	
	public enum		Sound					{ CHICAGOOVEN, CHOPPER, CUSTOMERENTER, CUSTOMEREXITFED, DOG, DOUGHPRESS, GAMEOVERLOSE, GAMEOVERWIN, GOTFOOD, MOOD2F, MOOD2M, 
												MOOD3F, MOOD3M, MOOD4F, MOOD4M, OVEN, PASTA, SALAD, SHOPCLOSE, SODA, SOUP, TAP, TOUCHEND }; 
	public enum		PPSCallbackEvent		{ HIDE_SHOP, SHOW_SHOP, RESTOCK_SHOP, SHOW_AD, HIDE_MOBCLIX, SHOW_MOBCLIX, SHARE, ASK_NAME }; 
	
	/**
	 * As with the other counted enums, NUM_INGREDIENTS (ordinal 27) marks the end of the real
	 * ingredients, and NONE follows it.
	 */
	public enum		Ingredient { ARTICHOKE, BACON, BASIL, BLACKBEANS, BROCCOLI, CARROT, CHEESE, CHICKEN, CHILI, CROUTONS,
									 EGG, FONTINA, GARLIC, GORGONZOLA, HAM, LETTUCE, LOBSTER, MUSHROOM, ONION, OREGAfalse,
									 PEPPERONI, PINEAPPLE, SAUSAGE, SHRIMP, SPINACH, STRACCHIfalse, TOMATO, NUM_INGREDIENTS, NONE };
	public enum		ShopItem	   { MUSHROOM, CHEESE, WIFI, TOMATO, ALARM, PASTA, SALAD, PRESS, NUM_ITEMS, NONE };
	
	/**
	 * Returns the lowercase key for each purchasable item; NUM_ITEMS and NONE reach the default
	 * branch and give an empty string, while a null argument makes the switch throw a
	 * NullPointerException.
	 */
	public static String index2ShopItem(ShopItem itemI)
	{
		String result;
		switch (itemI)
		{
			case MUSHROOM:	result = "mushroom"; break;
			case CHEESE:	result = "cheese"; break;
			case WIFI:		result = "wifi"; break;
			case TOMATO:	result = "tomato"; break;
			case ALARM:		result = "alarm"; break;
			case PASTA:		result = "pasta"; break;
			case SALAD:		result = "salad"; break;
			case PRESS:		result = "press"; break;
			default:		result = ""; break;
		}
		return result;
	}
	
	/**
	 * NUM_TASTIES has ordinal 28, the number of dishes before it; new dishes must go above it to
	 * keep that count correct.
	 */
	public enum		Tasty { 
		PIZZA_CHEESE,
		PIZZA_PEPPERONI,
		PIZZA_MUSHROOM, 
		PIZZA_WORKS,
		PIZZA_BBQ_CHICKEN,
		PIZZA_SOUTHWEST_CHICKEN,		
		PIZZA_HAWAIIAN, 
		PIZZA_ARTICHOKE, 
		PIZZA_MARINARA,
		PIZZA_MARGHERITA,
		PIZZA_CAPRICCIOSA, 
		PIZZA_QUATTRO_FORMAGGI, 
		PIZZA_DEEP_DISH_CHEESE,
		PIZZA_DEEP_DISH_PEPPERONI,
		PIZZA_DEEP_DISH_WORKS,
		PIZZA_DEEP_DISH_VEGGIE_WORKS,
		PIZZA_DEEP_DISH_CHICKEN_FAJITA,
		PIZZA_DEEP_DISH_SEAFOOD, 
		PASTA_PENNE_PRIMAVERA, 
		PASTA_CHICKEN_SPINACH, 
		PASTA_SHRIMP, 
		PASTA_LOBSTER, 
		SALAD_CAESAR,
		SALAD_CHICKEN_CAESAR,
		SALAD_COBB,
		SALAD_VEGGIE, 
		SODA_COKE, 
		SOUP_SOUP, 
		NUM_TASTIES,
		NONE };

	public static final int			MACHINE_PIZZA_WIDTH			= 103;
	public static final int			MACHINE_PIZZA_HEIGHT		= 117;

	public static final int			MACHINE_PASTA_WIDTH			= 75;
	public static final int			MACHINE_PASTA_HEIGHT		= 89;

	public static final int			MACHINE_SOUP_WIDTH			= 118;
	public static final int			MACHINE_SOUP_HEIGHT			= 99;

	public static final int			MACHINE_SALAD_WIDTH			= 99;
	public static final int			MACHINE_SALAD_HEIGHT		= 69;

	public static final int			MACHINE_SODA_WIDTH			= 74;
	public static final int			MACHINE_SODA_HEIGHT			= 104;

	/**
	 * The oven is the widest machine (158 by 110); these sizes must match the machine images they
	 * describe.
	 */
	public static final int			MACHINE_OVEN_WIDTH			= 158;
	public static final int			MACHINE_OVEN_HEIGHT			= 110;

	public static final int			MACHINE_CHOPPER_WIDTH		= 75;
	public static final int			MACHINE_CHOPPER_HEIGHT		= 71;

	public enum		HighScoresPage			{ CITYCHOOSER, SHOWSCORES }
	
	public enum		ShopState				{ MAIN, ITEM_ENABLED, ITEM_DISABLED };
	
	public enum		ShopButton				{ NONE, BUY, CANCEL, PLAY };
	
	
	
	/**
	 * Stages are declared grouped by city and day in the order they are reached, and ordinal
	 * comparisons between stages depend on that declaration order.
	 */
	public enum		TutorialStage			{ NONE,

		HONOLULU1_PIZZAMACHINE1,
		HONOLULU1_CHEESERECIPE,
		HONOLULU1_CHEESEINGREDIENT1,
		HONOLULU1_PIZZAMACHINEINUSE1,
		HONOLULU1_TOOVEN,
		HONOLULU1_OVENINUSE,
		HONOLULU1_TOGIRL,
		HONOLULU1_FIONA1,
		HONOLULU1_PIZZAMACHINE2,
		HONOLULU1_PEPPERONIRECIPE,
		HONOLULU1_CHEESEINGREDIENT2,
		HONOLULU1_PEPPERONIINGREDIENT,
		HONOLULU1_PIZZAMACHINEINUSE2,
		HONOLULU1_FIONA2,

		HONOLULU2_WAITINGFORPIZZA,
		HONOLULU2_TOPLATE,
		HONOLULU2_TOGIRL,
		HONOLULU2_INTROMIA,

		HONOLULU3_PIZZAMACHINE,
		HONOLULU3_HAWAIIANRECIPE,
		HONOLULU3_HAMINGREDIENT,
		HONOLULU3_PINEAPPLEINGREDIENT,
		HONOLULU3_SECONDHAWAIIAN,
		HONOLULU3_CANCEL,
		HONOLULU3_CHOPPER,
		HONOLULU3_REPLENISHPINEAPPLE,
		HONOLULU3_CHOPPERINUSE,
		HONOLULU3_PIZZAMACHINE3,
		HONOLULU3_HAWAIIANRECIPE3,
		HONOLULU3_INGREDIENTCOUNT,
		HONOLULU3_INTROOSCAR,

		HONOLULU4_PEPPERFIRST,
		HONOLULU4_INTROJOSE,
		HONOLULU5_INTROABIGAIL,
		SANFRANCISCO1_SODAMACHINE,
		SANFRANCISCO1_SODAINUSE,
		SANFRANCISCO1_TOGIRL,
		SANFRANCISCO3_INTROEMILY,
		CHICAGO1_SOUPMACHINE,
		CHICAGO1_SOUPINUSE,
		CHICAGO1_TOGIRL,
		CHICAGO2_INTROJUDE,
		NEWYORK1_SALADMACHINE,
		NEWYORK1_CAESARRECIPE,
		NEWYORK1_CROUTONSINGREDIENT,
		NEWYORK1_LETTUCEINGREDIENT,
		NEWYORK1_SALADINUSE,
		NEWYORK1_TOGIRL,
		NEWYORK3_INTROROSA,
		LONDON1_PASTAMACHINE,
		LONDON1_PENNERECIPE,
		LONDON1_BROCCOLIINGREDIENT,
		LONDON1_CARROTINGREDIENT,
		LONDON1_PASTAINUSE,
		LONDON1_TOGIRL,
		LONDON2_INTROSHELBY,
		ROME2_INTROLOLA
	} 
	
	public enum	AssetSize
	{
		GALAXYS_480_320,
		THUNDERBOLT_720_480	
	}
	
	/**
	 * Derives a compact key from the display name by lowercasing it and removing spaces, e.g.
	 * SANFRANCISCO gives "San Francisco", then "san francisco", then "sanfrancisco"; NUM_CITIES
	 * gives an empty string.
	 */
	public static	String 	index2CityLowercase(City cityI)
	{ 
		String result = index2City(cityI).toLowerCase();
		result = result.replace(" ", "");
		
		return result;
	}
	
	/**
	 * Maps each real city to its display name with spaces kept; NUM_CITIES falls to the default
	 * branch and returns an empty string.
	 */
	public static	String 	index2City(City cityI)
	{ 
		String result;
		
		switch (cityI)
		{
			case HONOLULU:		 result = "Honolulu"; break;
			case SANFRANCISCO:	 result = "San Francisco"; break;
			case CHICAGO:		 result = "Chicago"; break;
			case NEWYORK:		 result = "New York"; break;
			case LONDON:		 result = "London"; break;
			case ROME:			 result = "Rome"; break;
			default:			 result = ""; break;
		}
	
		return result;
	}
	
	/**
	 * Picks the normal drawable when the item is available and the matching "_sold" drawable when
	 * it is not; NUM_ITEMS and NONE match neither switch and leave the result at 0, which no
	 * generated resource ID uses.
	 */
	public static int shopItemResource(ShopItem shopItem, boolean shopItemIsAvailable)
	{
		int result = 0;
		if (shopItemIsAvailable)
		{
			switch (shopItem)
			{
			case MUSHROOM: result = R.drawable.shop_mushroom;  break;
			case CHEESE: result = R.drawable.shop_cheese;  break;
			case WIFI: result = R.drawable.shop_wifi;  break;
			case TOMATO: result = R.drawable.shop_tomato;  break;
			case ALARM: result = R.drawable.shop_alarm;  break;
			case PASTA: result = R.drawable.shop_pasta;  break;
			case SALAD: result = R.drawable.shop_salad;  break;
			case PRESS: result = R.drawable.shop_press;  break;
			}
		}
		else
		{
			// Must list the same items as the switch above, so each item has both an available and
			// a sold image.
			switch (shopItem)
			{
			case MUSHROOM: result = R.drawable.shop_mushroom_sold;  break;
			case CHEESE: result = R.drawable.shop_cheese_sold;  break;
			case WIFI: result = R.drawable.shop_wifi_sold;  break;
			case TOMATO: result = R.drawable.shop_tomato_sold;  break;
			case ALARM: result = R.drawable.shop_alarm_sold;  break;
			case PASTA: result = R.drawable.shop_pasta_sold;  break;
			case SALAD: result = R.drawable.shop_salad_sold;  break;
			case PRESS: result = R.drawable.shop_press_sold;  break;
			}		
		}
		
		return result; 
	}
}
