/*
 * Runs the scripted tutorial as a state machine over M.TutorialStage, kept in
 * w.construct.tutorialStage. prepareTutorial picks a starting stage from the current city and day.
 * doAction is then fed player and game events and moves the stage on through the setStage
 * overloads when an event matches what the current stage expects. showTutorial reads the stage to
 * draw the matching hint box and arrow. allowNewGirl, whichGirl, girlOrder and allowDayToEnd let
 * the rest of the game limit patrons, their orders and the end of the day while a stage is active,
 * and each stage change forces a full redraw through w.b.
 */
package com.meldadex.pepperpizzashop;

import static com.meldadex.pepperpizzashop.World.w;

import java.util.ArrayList;

public class Guru
{
	public static void prepareTutorial()
	{
		// Reset first so that any city and day without a matching case leaves the tutorial off;
		// for example Honolulu day 5 or San Francisco day 1 stays NONE.
		w.construct.tutorialStage = M.TutorialStage.NONE;
		switch (w.city)
		{
		case HONOLULU:
			switch (w.day)
			{
			case 0:
				w.construct.tutorialStage = M.TutorialStage.HONOLULU1_PIZZAMACHINE1;
				break;
			case 1:
				w.construct.tutorialStage = M.TutorialStage.HONOLULU2_WAITINGFORPIZZA;
				break;
			case 2:
				w.construct.tutorialStage = M.TutorialStage.HONOLULU3_PIZZAMACHINE;
				break;
			case 3:
				w.construct.tutorialStage = M.TutorialStage.HONOLULU4_PEPPERFIRST;
				break;
			case 4:
				w.construct.tutorialStage = M.TutorialStage.HONOLULU5_INTROABIGAIL;
				break;
			}
			break;
		// San Francisco has starting stages only on days 0 and 2, so day 1 runs without a
		// tutorial.
		case SANFRANCISCO:
			switch (w.day)
			{
			case 0:
				w.construct.tutorialStage = M.TutorialStage.SANFRANCISCO1_SODAMACHINE;
				break;
			case 2:
				w.construct.tutorialStage = M.TutorialStage.SANFRANCISCO3_INTROEMILY;
				break;
			}
			break;
		case CHICAGO:
			switch (w.day)
			{
			case 0:
				w.construct.tutorialStage = M.TutorialStage.CHICAGO1_SOUPMACHINE;
				break;
			case 1:
				w.construct.tutorialStage = M.TutorialStage.CHICAGO2_INTROJUDE;
				break;
			}
			break;
		case NEWYORK:
			switch (w.day)
			{
			case 0:
				w.construct.tutorialStage = M.TutorialStage.NEWYORK1_SALADMACHINE;
				break;
			case 2:
				w.construct.tutorialStage = M.TutorialStage.NEWYORK3_INTROROSA;
				break;
			}
			break;
		case LONDON:
			switch (w.day)
			{
			case 0:
				w.construct.tutorialStage = M.TutorialStage.LONDON1_PASTAMACHINE;
				break;
			case 1:
				w.construct.tutorialStage = M.TutorialStage.LONDON2_INTROSHELBY;
				break;
			}
			break;
		case ROME:
			switch (w.day)
			{
			case 1:
				w.construct.tutorialStage = M.TutorialStage.ROME2_INTROLOLA;
				break;
			}
			break;
		}
		// Redraw so the hint for the new starting stage appears at once.
		w.b.redrawAll();
	}

	public static M.TutorialStage getStage()
	{
		return w.construct.tutorialStage;
	}
	/**
	 * Moves to the constant declared right after the current one, because getEnumConstants()
	 * returns the constants in declaration order. M.TutorialStage must therefore list each
	 * sequential stage directly after the one before it, and the current stage must not be the
	 * last constant. The method returns the condition itself, which lets doAction write return
	 * setStage(test).
	 */
	public static boolean setStage(boolean setCondition)
	{
		if (!setCondition)
			return false;
		M.TutorialStage currentStage = w.construct.tutorialStage;
		w.construct.tutorialStage = M.TutorialStage.class.getEnumConstants()[currentStage.ordinal() + 1];
		w.b.redrawAll();
		return true;
	}
	/**
	 * Jumps to an explicit stage instead of the next one, and doAction uses it both for skips and
	 * for ending the tutorial.
	 */
	public static boolean setStage(boolean setCondition, M.TutorialStage newStage)
	{
		if (!setCondition)
			return false;
		w.construct.tutorialStage = newStage;
		// Entering NONE stores the elapsed tics in tutorialTicsOffset at the moment the tutorial
		// ends.
		if (newStage == M.TutorialStage.NONE)
			w.construct.tutorialTicsOffset = w.ticsElapsed;
		w.b.redrawAll();
		return true;
	}
	
	/**
	 * Draws the hint box and its text on layer 7, plus a tutorial arrow at (x, y) rotated by
	 * arrowAngle. When shifted is set, the box moves left 6 and up 16, and the arrow moves up 34
	 * in total. For example, shifted with (92, 87) puts the box sprite at (148, 5), the text at
	 * (169, 20) and the arrow at (92, 53).
	 */
	public static void tutorialText(String msg, boolean shifted, int x, int y, int arrowAngle)
	{
		int xOffset = 0;
		int yOffset = 0;
		int yOffset2 = 0;
		if (shifted)
		{
			xOffset = -6;
			yOffset = -16;
			yOffset2 = -18;
		}
		// Hints appear only while the front patron is in the WAITING state. The size check keeps
		// get(0) from running on an empty list, so nothing is drawn when no patrons are present.
		if (0 < w.construct.girls.size() && M.GirlState.WAITING == w.construct.girls.get(0).state)
		{
			w.b.addCurrentSprite("tutorial-blank", xOffset + 154, yOffset + 21, 7);
			w.b.addTextBlock(msg, 39, xOffset + 175, yOffset + 36, 7);
			w.pepsis.add(new Pepsi(M.PepsiType.TUTORIALARROW, x, y + yOffset + yOffset2, arrowAngle, 7));
		}
	}
	/**
	 * Arrowless variant for stages that only ask the player to wait, using the same offsets and
	 * the same waiting-patron rule as the overload above.
	 */
	public static void tutorialText(String msg, boolean shifted)
	{
		int xOffset = 0;
		int yOffset = 0;
		if (shifted)
		{
			xOffset = -6;
			yOffset = -16;
		}		
		if (0 < w.construct.girls.size() && M.GirlState.WAITING == w.construct.girls.get(0).state)
		{
			w.b.addCurrentSprite("tutorial-blank", xOffset + 154, yOffset + 21, 7);
			w.b.addTextBlock(msg, 39, xOffset + 175, yOffset + 36, 7);
		}
	}
	/**
	 * Draws the hint for the current stage. Stages with nothing to say just break, so no box
	 * appears.
	 */
	public static void showTutorial()
	{
		// special condition that supersedes all other tutorial messages:  if
		// a wrong pizza is in the oven, display this message until it's fixed
		// (only happens on the first day in Honolulu)
		Machine oven = Machine.getMachine(M.MachineType.OVEN, 0);
		// The oven must be idle and hold a finished item whose tasty differs from the front
		// patron's first ordered item. order.get(0) assumes that patron has at least one item.
		// Returning here hides the normal stage hint until the oven no longer matches this case.
		if (M.City.HONOLULU == w.city && 0 == w.day && !oven.inUse
			&& M.Tasty.NONE != oven.mplate.tastyI && 0 < w.construct.girls.size()
			&& w.construct.girls.get(0).order.get(0) != oven.mplate.tastyI)
		{
			tutorialText("Oh, that's not the right pizza!  Let's feed it to the dog!", false, 355, 190, 120);
			return;
		}
		M.TutorialStage tState = getStage();
		switch (tState)
		{
		case NONE:
			break;
		case HONOLULU1_PIZZAMACHINE1:
			// from intro idle state
			tutorialText("Let's make a cheese pizza!  Tap the dough press to get started!", false, 133, 160, 240);
			break;
		case HONOLULU1_CHEESERECIPE:
			// from pizza machine
			tutorialText("Good job!  Now tap the button for the cheese pizza recipe!", true, 92, 87, 100);
			break;
		case HONOLULU1_CHEESEINGREDIENT1:
			// from pizza machine
			tutorialText("Nice work!  Now tap the cheese ingredient to add it to the pizza!", true, 203, 195, 330);
			break;
		case HONOLULU1_PIZZAMACHINEINUSE1:
			// from pizza machine (a bit later in time)
			tutorialText("Excellent!  Let's wait for the dough press!", false);
			break;
		case HONOLULU1_TOOVEN:
			// from pizza machine (a bit later in time)
			tutorialText("The dough press is done!  Now drag the unbaked pizza to the oven!", false, 132, 220, 100);
			break;
		case HONOLULU1_OVENINUSE:
			// from oven machine
			tutorialText("Great!  Let's wait for the oven!", false);
			break;
		case HONOLULU1_TOGIRL:
			// from oven machine (a bit later in time)
			tutorialText("The oven is done!  Now drag the pizza to me and I'll go deliver it!", false, 110, 80, 300);
			break;
		case HONOLULU1_PIZZAMACHINE2:
			// from girl
			tutorialText("Now let's make a pepperoni pizza!  Tap the dough press to get started!", false, 133, 160, 240);
			break;
		case HONOLULU1_PEPPERONIRECIPE:
			// from pizza machine
			tutorialText("Good!  This time, tap the button for the pepperoni pizza recipe!", true, 325, 125, 310);
			break;
		case HONOLULU1_CHEESEINGREDIENT2:
			// from pizza machine
			tutorialText("Nice!  Now tap the cheese ingredient to add it to the pizza!", true, 203, 195, 330);
			break;
		case HONOLULU1_PEPPERONIINGREDIENT:
			// from pizza machine
			tutorialText("Good!  And now tap the pepperoni ingredient to add it as well!", true, 270, 195, 330);
			break;
		case HONOLULU1_PIZZAMACHINEINUSE2:
			// from pizza machine (a bit later in time)
			tutorialText("Good job!  It looks like you're getting the hang of it!", false);
			break;
		case HONOLULU2_TOPLATE:
			// from oven machine
			tutorialText("Oh, I wanted to show you something!  First, drag the pizza to a plate!", false, 180, 100, 220);
			break;
		case HONOLULU2_TOGIRL:
			// from plate
			tutorialText("Now drag the pizza to me!  Extra food can go on plates or to the dog!", false, 110, 80, 300);
			break;
		// No hint here, because doAction keeps this stage waiting until the oven finishes a
		// pepperoni pizza.
		case HONOLULU2_WAITINGFORPIZZA:
			// from intro idle state
			break;
		case HONOLULU3_PIZZAMACHINE:
			// from intro idle state
			tutorialText("Let's make a Hawaiian pizza today!  Tap the dough press to get started", false, 133, 160, 240);
			break;
		case HONOLULU3_HAWAIIANRECIPE:
			// from pizza machine
			tutorialText("Good!  This time, tap the button for the Hawaiian pizza recipe!", true, 425, 125, 310);
			break;
		case HONOLULU3_HAMINGREDIENT:
			// from pizza machine
			tutorialText("Nice!  Now tap the ham ingredient to add it to the pizza!", true, 270, 195, 330);
			break;
		case HONOLULU3_PINEAPPLEINGREDIENT:
			// from pizza machine
			tutorialText("Great!  Now tap the pineapple ingredient to add it as well!", true, 400, 205, 330);
			break;
		case HONOLULU3_CANCEL:
			// from pizza machine (a bit later in time)
			tutorialText("Oh no!  The pineapple has run out!  Tap the x to exit the dough press!", true, 60, 25, 240);
			break;
		case HONOLULU3_CHOPPER:
			// from leaving the pizza machine
			tutorialText("Great!  Now tap the chopper!", false, 420, 130, 240);
			break;
		// Silent while chopping; doAction moves on when the chopper reports MACHINECOMPLETE.
		case HONOLULU3_CHOPPERINUSE:
			// from chopper
			break;
		case HONOLULU3_REPLENISHPINEAPPLE:
			// from chopper
			tutorialText("Good work!  Now tap the pineapple to chop up some more!", false, 230, 130, 300);
			break;
		// Silent stage; doAction either skips to HONOLULU3_INTROOSCAR or waits for a Hawaiian
		// recipe tap.
		case HONOLULU3_SECONDHAWAIIAN:
			// from pizza machine
			break;
		case HONOLULU3_PIZZAMACHINE3:
			// from chopper (a bit later in time)
			tutorialText("The pineapple is ready!  We're ready to make another Hawaiian pizza!", false);
			break;
		case HONOLULU3_HAWAIIANRECIPE3:
			// from pizza machine
			break;
		case HONOLULU3_INGREDIENTCOUNT:
			// from pizza machine
			tutorialText("The counter shows how much is left!  You'll know when you're running low!", true, 400, 205, 330);
			break;
		case HONOLULU4_PEPPERFIRST:
			// from intro idle state
			break;
		case HONOLULU5_INTROABIGAIL:
			// from intro idle state
			break;
		case HONOLULU4_INTROJOSE:
			// wait for Jose to arrive
			break;
		case HONOLULU3_INTROOSCAR:
			// wait for Oscar to arrive
			break;
		case HONOLULU2_INTROMIA:
			// wait for Mia to arrive
			break;
		case SANFRANCISCO1_SODAMACHINE:
			// from intro idle state
			tutorialText("Let's pour a glass of soda!  To do so, just tap the machine!", false, 290, 120, 120);
			break;
		case SANFRANCISCO1_SODAINUSE:
			// from soda machine
			tutorialText("Excellent!  Let's wait for the soda machine!", false);
			break;
		case SANFRANCISCO1_TOGIRL:
			// from soda machine (a bit later in time)
			tutorialText("The soda machine is done!  Now drag the soda to me!", false, 110, 80, 300);
			break;
		case SANFRANCISCO3_INTROEMILY:
			// wait for no patrons and Emily to arrive
			break;
		case CHICAGO1_SOUPMACHINE:
			// from intro idle state
			tutorialText("Let's warm up a bowl of soup!  To do so, just tap the machine!", false, 100, 100, 240);
			break;
		case CHICAGO1_SOUPINUSE:
			// from soup machine
			tutorialText("Let's wait for the soup to warm up!", false);
			break;
		case CHICAGO1_TOGIRL:
			// from soup machine (a bit later in time)
			tutorialText("The soup is ready!  Now drag the bowl to me!", false, 110, 80, 300);
			break;
		case CHICAGO2_INTROJUDE:
			// wait for no patrons and Jude to arrive
			break;
		case NEWYORK1_SALADMACHINE:
			// from intro idle state
			tutorialText("First, tap the salad spinner!", false, 365, 175, 240);
			break;
		case NEWYORK1_CAESARRECIPE:
			// from salad spinner
			tutorialText("Second, tap the recipe for the caesar salad!", true, 92, 87, 100);
			break;
		case NEWYORK1_CROUTONSINGREDIENT:
			// from salad spinner
			tutorialText("Now tap the crouton ingredient!", true, 203, 195, 330);
			break;
		case NEWYORK1_LETTUCEINGREDIENT:
			// from salad spinner
			tutorialText("Now tap the lettuce ingredient!", true, 270, 195, 330);
			break;
		case NEWYORK1_SALADINUSE:
			// from salad spinner
			tutorialText("Let's wait for the salad to dry!", false);
			break;
		case NEWYORK1_TOGIRL:
			// from salad spinner (a bit later in time)
			tutorialText("The salad is ready!  Now drag it to me!", false, 110, 80, 300);
			break;
		case NEWYORK3_INTROROSA:
			// wait for no patrons and Rosa to arrive
			break;
		case LONDON1_PASTAMACHINE:
			// from intro idle state
			tutorialText("To commence, tap upon the pasta pot.", false, 345, 168, 240);
			break;
		case LONDON1_PENNERECIPE:
			// from pasta machine
			tutorialText("Now tap upon the recipe button for the penne pasta.", true, 92, 87, 100);
			break;
		case LONDON1_BROCCOLIINGREDIENT:
			// from pasta machine
			tutorialText("Now tap upon the broccoli ingredient.", true, 203, 195, 330);
			break;
		case LONDON1_CARROTINGREDIENT:
			// from pasta machine
			tutorialText("Now tap upon the carrot ingredient.", true, 270, 195, 330);
			break;
		case LONDON1_PASTAINUSE:
			// from pasta machine (a bit later in time)
			tutorialText("Let us wait for the pasta pot.", false);
			break;
		case LONDON1_TOGIRL:
			// from pasta machine (a bit later in time)
			tutorialText("I believe the pasta is ready.  You may drag it to me.", false, 110, 80, 300);
			break;
		case LONDON2_INTROSHELBY:
			// wait for no patrons and Shelby to arrive
			break;
		case ROME2_INTROLOLA:
			// wait for no patrons and Lola to arrive
			break;
		default:
			break;
		}
	}

	/**
	 * Limits how many patrons may be present at once: no limit with no tutorial, two during the
	 * Jose introduction and one otherwise. For example, with one patron present during
	 * HONOLULU1_TOOVEN, 1 < 1 is false, so nobody else is let in.
	 */
	public static boolean allowNewGirl()
	{
		M.TutorialStage tState = getStage();
		switch (tState)
		{
		case HONOLULU4_INTROJOSE:
			// Jose may arrive while one patron is still present
			return w.construct.girls.size() < 2;
		case NONE:
			return true;
		default:
			// the tutorial can't handle more than one patron at a time
			return w.construct.girls.size() < 1;
		}
	}

	/**
	 * Replaces the caller's chosen patron while the listed stages are active, so the scripted
	 * character is the one that shows up. Any other stage, NONE included, returns chosenGirl
	 * unchanged.
	 */
	public static M.GirlType whichGirl(M.GirlType chosenGirl)
	{
		M.TutorialStage tState = getStage();
		switch (tState)
		{
		case HONOLULU1_PIZZAMACHINE1:
		case HONOLULU1_PIZZAMACHINE2:
		case HONOLULU1_PEPPERONIRECIPE:
		case HONOLULU1_CHEESEINGREDIENT2:
		case HONOLULU1_PEPPERONIINGREDIENT:
		case HONOLULU1_PIZZAMACHINEINUSE2:
		case HONOLULU2_WAITINGFORPIZZA:
		case HONOLULU3_PIZZAMACHINE:
		case SANFRANCISCO1_SODAMACHINE:
		case CHICAGO1_SOUPMACHINE:
		case NEWYORK1_SALADMACHINE:
		case LONDON1_PASTAMACHINE:
			return M.GirlType.PEPPER;
		case HONOLULU1_FIONA1:
		case HONOLULU1_FIONA2:
			return M.GirlType.FIONA;
		case HONOLULU2_INTROMIA:
			return M.GirlType.MIA;
		case HONOLULU3_INTROOSCAR:
			return M.GirlType.OSCAR;
		case HONOLULU4_PEPPERFIRST:
			return M.GirlType.PEPPER;
		case HONOLULU4_INTROJOSE:
			return M.GirlType.JOSE;
		case HONOLULU5_INTROABIGAIL:
			return M.GirlType.ABIGAIL;
		case SANFRANCISCO3_INTROEMILY:
			return M.GirlType.EMILY;
		case CHICAGO2_INTROJUDE:
			return M.GirlType.JUDE;
		case NEWYORK3_INTROROSA:
			return M.GirlType.ROSA;
		case LONDON2_INTROSHELBY:
			return M.GirlType.SHELBY;
		case ROME2_INTROLOLA:
			return M.GirlType.LOLA;
		default:
			break;
		}
		return chosenGirl;
	}
	/**
	 * The day can end only with no stage active, so even stages that just wait for a patron to
	 * arrive hold it open.
	 */
	public static boolean allowDayToEnd()
	{
		M.TutorialStage tState = getStage();
		return M.TutorialStage.NONE == tState;
	}

	/**
	 * Builds a fresh scripted order on each call. Null is returned both for NONE and for any stage
	 * not listed in the switch.
	 */
	public static ArrayList<M.Tasty> girlOrder()
	{
		M.TutorialStage tStage = getStage();
		if (M.TutorialStage.NONE == tStage)
			return null;
		ArrayList<M.Tasty> customOrder = new ArrayList<M.Tasty>();
		switch (tStage)
		{
		// HONOLULU1_FIONA1 shares the cheese order, so the patron present in that stage asks for
		// the same single cheese pizza.
		case HONOLULU1_PIZZAMACHINE1:
		case HONOLULU1_FIONA1:
			customOrder.add(M.Tasty.PIZZA_CHEESE);
			break;
		case HONOLULU1_PIZZAMACHINE2:
		case HONOLULU1_PEPPERONIRECIPE:
		case HONOLULU1_CHEESEINGREDIENT2:
		case HONOLULU1_PEPPERONIINGREDIENT:
		case HONOLULU1_PIZZAMACHINEINUSE2:
		case HONOLULU2_WAITINGFORPIZZA:
			customOrder.add(M.Tasty.PIZZA_PEPPERONI);
			break;
		case HONOLULU1_FIONA2:
			customOrder.add(M.Tasty.PIZZA_PEPPERONI);
			customOrder.add(M.Tasty.PIZZA_PEPPERONI);
			break;
		case HONOLULU3_PIZZAMACHINE:
			customOrder.add(M.Tasty.PIZZA_HAWAIIAN);
			customOrder.add(M.Tasty.PIZZA_HAWAIIAN);
			break;
		case SANFRANCISCO1_SODAMACHINE:
			customOrder.add(M.Tasty.SODA_COKE);
			break;
		case CHICAGO1_SOUPMACHINE:
			customOrder.add(M.Tasty.SOUP_SOUP);
			break;
		case NEWYORK1_SALADMACHINE:
			customOrder.add(M.Tasty.SALAD_CAESAR);
			break;
		case LONDON1_PASTAMACHINE:
			customOrder.add(M.Tasty.PASTA_PENNE_PRIMAVERA);
			break;
		default:
			return null;
		}
		return customOrder;
	}
	/**
	 * Takes each tutorial event as an action plus an int type whose meaning depends on the action.
	 * For machine taps, drags and completions it is a MachineType ordinal; for recipe taps a Tasty
	 * ordinal; for ingredient taps an Ingredient ordinal; for WAITING and LEAVING a GirlType
	 * ordinal; and for DRAGTOPLATE a PlateType ordinal. The method dispatches on city, then day,
	 * then stage. It returns false where a stage returns a failed setStage test or always returns
	 * false, and true on every other path, including each one that reaches the end.
	 */
	public static boolean doAction(M.ActionType action, int type)
	{
		// Redraws whenever the Pepper patron reaches WAITING, before and regardless of any stage
		// logic.
		if (M.ActionType.WAITING == action && M.GirlType.PEPPER.ordinal() == type)
			w.b.redrawAll();
		M.TutorialStage tState = getStage();
		switch (w.city)
		{
		case HONOLULU:
			// unmatched stages fall through to the following days' stages
			switch (w.day)
			{
			case 0:
				switch (tState)
				{
				case HONOLULU1_PIZZAMACHINE1:
					return setStage(M.ActionType.TAPMACHINE == action
						&& M.MachineType.PIZZA.ordinal() == type);
				case HONOLULU1_CHEESERECIPE:
					return setStage(M.ActionType.TAPRECIPE == action
						&& M.Tasty.PIZZA_CHEESE.ordinal() == type);
				case HONOLULU1_CHEESEINGREDIENT1:
					return setStage(M.ActionType.TAPINGREDIENT == action
						&& M.Ingredient.CHEESE.ordinal() == type);
				// Polls instead of waiting for a specific event: whatever action arrives next, the
				// stage advances once the pizza machine is no longer in use, but the call still
				// returns false.
				case HONOLULU1_PIZZAMACHINEINUSE1:
					setStage(!Machine.getMachine(M.MachineType.PIZZA, 0).inUse);
					return false;
				case HONOLULU1_TOOVEN:
					return setStage(M.ActionType.DRAGTOMACHINE == action
						&& M.MachineType.OVEN.ordinal() == type);
				case HONOLULU1_OVENINUSE:
					// Advances only on the oven's MACHINECOMPLETE event, and returns false either
					// way.
					setStage(M.ActionType.MACHINECOMPLETE == action
						&& M.MachineType.OVEN.ordinal() == type);
					return false;
				case HONOLULU1_TOGIRL:
					// A drag onto a machine returns true without advancing. Only a drag to the
					// patron moves the stage on, and any other action yields false.
					if (M.ActionType.DRAGTOMACHINE == action)
						return true;
					return setStage(M.ActionType.DRAGTOGIRL == action);
				case HONOLULU1_FIONA1:
					// Waits for Fiona to leave. From here on, every event in this lesson returns
					// true whether or not it matched.
					setStage(M.ActionType.LEAVING == action
						&& M.GirlType.FIONA.ordinal() == type);
					return true;
				case HONOLULU1_PIZZAMACHINE2:
					setStage(M.ActionType.TAPMACHINE == action
						&& M.MachineType.PIZZA.ordinal() == type);
					return true;
				case HONOLULU1_PEPPERONIRECIPE:
					setStage(M.ActionType.TAPRECIPE == action
						&& M.Tasty.PIZZA_PEPPERONI.ordinal() == type);
					return true;
				case HONOLULU1_CHEESEINGREDIENT2:
					// Non-ingredient taps return false. With two ingredients remaining, a cheese
					// tap advances one stage. With only one remaining, it jumps to
					// HONOLULU1_PIZZAMACHINEINUSE2 and skips that step. A wrong ingredient returns
					// true without advancing.
					if (M.ActionType.TAPINGREDIENT != action)
						return false;
					if (M.Ingredient.CHEESE.ordinal() == type
						&& 2 == w.construct.remainingIngredients.size())
						setStage(true);
					else if (M.Ingredient.CHEESE.ordinal() == type
						&& 1 == w.construct.remainingIngredients.size())
						setStage(true, M.TutorialStage.HONOLULU1_PIZZAMACHINEINUSE2);
					return true;
				case HONOLULU1_PEPPERONIINGREDIENT:
					setStage(M.ActionType.TAPINGREDIENT == action
						&& M.Ingredient.PEPPERONI.ordinal() == type);
					return true;
				case HONOLULU1_PIZZAMACHINEINUSE2:
					setStage(!Machine.getMachine(M.MachineType.PIZZA, 0).inUse);
					return true;
				case HONOLULU1_FIONA2:
					// Ends the tutorial once Fiona leaves, which also records the end tics through
					// setStage.
					setStage(M.ActionType.LEAVING == action
						&& M.GirlType.FIONA.ordinal() == type, M.TutorialStage.NONE);
					return true;
				default:
					break;
				}
			case 1:
				switch (tState)
				{
				case HONOLULU2_WAITINGFORPIZZA:
					// Advances only when the oven completes while holding a pepperoni pizza; any
					// other completion leaves the stage waiting.
					setStage(M.ActionType.MACHINECOMPLETE == action
						&& M.MachineType.OVEN.ordinal() == type
						&& M.Tasty.PIZZA_PEPPERONI == Machine.getMachine(M.MachineType.OVEN, 0).mplate.tastyI);
					return true;
				case HONOLULU2_TOPLATE:
					// GOTOS1 returns true without advancing. A drag onto a standard plate
					// advances, and any other action yields false.
					if (M.ActionType.GOTOS1 == action)
						return true;
					return setStage(M.ActionType.DRAGTOPLATE == action
						&& M.PlateType.STANDARD.ordinal() == type);
				case HONOLULU2_TOGIRL:
					if (M.ActionType.GOTOS1 == action)
						return true;
					return setStage(M.ActionType.DRAGTOGIRL == action);
				case HONOLULU2_INTROMIA:
					// The day's tutorial ends as soon as Mia reaches WAITING.
					setStage(M.ActionType.WAITING == action
						&& M.GirlType.MIA.ordinal() == type, M.TutorialStage.NONE);
					return true;
				default:
					break;
				}
			case 2:
				switch (tState)
				{
				case HONOLULU3_PIZZAMACHINE:
					return setStage(M.ActionType.TAPMACHINE == action
						&& M.MachineType.PIZZA.ordinal() == type);
				case HONOLULU3_HAWAIIANRECIPE:
					return setStage(M.ActionType.TAPRECIPE == action
						&& M.Tasty.PIZZA_HAWAIIAN.ordinal() == type);
				case HONOLULU3_HAMINGREDIENT:
					// Same two-way rule as the cheese step: with two ingredients remaining a ham
					// tap advances one stage, and with one it jumps to HONOLULU3_SECONDHAWAIIAN.
					if (M.ActionType.TAPINGREDIENT != action)
						return false;
					if (M.Ingredient.HAM.ordinal() == type
						&& 2 == w.construct.remainingIngredients.size())
						setStage(true);
					else if (M.Ingredient.HAM.ordinal() == type
						&& 1 == w.construct.remainingIngredients.size())
						setStage(true, M.TutorialStage.HONOLULU3_SECONDHAWAIIAN);
					return true;
				case HONOLULU3_PINEAPPLEINGREDIENT:
					return setStage(M.ActionType.TAPINGREDIENT == action
						&& M.Ingredient.PINEAPPLE.ordinal() == type);
				case HONOLULU3_CANCEL:
					// Any GOTOS1 event counts, regardless of type.
					setStage(M.ActionType.GOTOS1 == action);
					return true;
				case HONOLULU3_CHOPPER:
					setStage(M.ActionType.TAPMACHINE == action 
						&& M.MachineType.CHOPPER.ordinal() == type);
					return true;
				case HONOLULU3_REPLENISHPINEAPPLE:
					setStage(M.ActionType.TAPINGREDIENT == action 
							&& M.Ingredient.PINEAPPLE.ordinal() == type);
						return true;
				case HONOLULU3_CHOPPERINUSE:
					setStage(M.ActionType.MACHINECOMPLETE == action 
							&& M.MachineType.CHOPPER.ordinal() == type);
						return true;
				case HONOLULU3_PIZZAMACHINE3:
					setStage(M.ActionType.TAPMACHINE == action 
							&& M.MachineType.PIZZA.ordinal() == type);
						return true;
				case HONOLULU3_HAWAIIANRECIPE3:
					setStage(M.ActionType.TAPRECIPE == action 
							&& M.Tasty.PIZZA_HAWAIIAN.ordinal() == type);
						return true;
				case HONOLULU3_INGREDIENTCOUNT:
					// Advances on whatever event arrives next.
					setStage(true);
					return true;
				case HONOLULU3_SECONDHAWAIIAN:
					// pineapple left over (or being chopped) skips straight to the next patron
					if (0 < w.construct.ingredientCount.get(M.Ingredient.PINEAPPLE.ordinal())
						|| Machine.getMachine(M.MachineType.CHOPPER, 0).inUse)
						return setStage(true, M.TutorialStage.HONOLULU3_INTROOSCAR);
					// With no pineapple left and an idle chopper, only a Hawaiian recipe tap
					// advances one stage.
					setStage(M.ActionType.TAPRECIPE == action
						&& M.Tasty.PIZZA_HAWAIIAN.ordinal() == type);
					return true;
				case HONOLULU3_INTROOSCAR:
					setStage(M.ActionType.WAITING == action
						&& M.GirlType.OSCAR.ordinal() == type, M.TutorialStage.NONE);
					return true;
				default:
					break;
				}
			case 3:
				switch (tState)
				{
				case HONOLULU4_PEPPERFIRST:
					// Advances one stage once the Pepper patron reaches WAITING.
					setStage(M.ActionType.WAITING == action
						&& M.GirlType.PEPPER.ordinal() == type);
					return true;
				case HONOLULU4_INTROJOSE:
					setStage(M.ActionType.WAITING == action
						&& M.GirlType.JOSE.ordinal() == type, M.TutorialStage.NONE);
					return true;
				default:
					break;
				}
			case 4:
				switch (tState)
				{
				case HONOLULU5_INTROABIGAIL:
					setStage(M.ActionType.WAITING == action
						&& M.GirlType.ABIGAIL.ordinal() == type, M.TutorialStage.NONE);
					return true;
				default:
					break;
				}
			default:
				break;
			}
			break;
		case SANFRANCISCO:
			switch (w.day)
			{
			case 0:
				switch (tState)
				{
				case SANFRANCISCO1_SODAMACHINE:
					return setStage(M.ActionType.TAPMACHINE == action
						&& M.MachineType.SODA.ordinal() == type);
				case SANFRANCISCO1_SODAINUSE:
					setStage(M.ActionType.MACHINECOMPLETE == action
						&& M.MachineType.SODA.ordinal() == type);
					return true;
				case SANFRANCISCO1_TOGIRL:
					// Any drag to the patron completes the soda lesson and ends the tutorial.
					setStage(M.ActionType.DRAGTOGIRL == action, M.TutorialStage.NONE);
					return true;
				default:
					break;
				}
				break;
			case 2:
				switch (tState)
				{
				case SANFRANCISCO3_INTROEMILY:
					setStage(M.ActionType.WAITING == action
						&& M.GirlType.EMILY.ordinal() == type, M.TutorialStage.NONE);
					return true;
				default:
					break;
				}
			default:
				break;
			}
			break;
		case CHICAGO:
			switch (w.day)
			{
			case 0:
				switch (tState)
				{
				case CHICAGO1_SOUPMACHINE:
					return setStage(M.ActionType.TAPMACHINE == action
						&& M.MachineType.SOUP.ordinal() == type);
				case CHICAGO1_SOUPINUSE:
					setStage(M.ActionType.MACHINECOMPLETE == action
						&& M.MachineType.SOUP.ordinal() == type);
					return true;
				case CHICAGO1_TOGIRL:
					setStage(M.ActionType.DRAGTOGIRL == action, M.TutorialStage.NONE);
					return true;
				default:
					break;
				}
				break;
			case 1:
				switch (tState)
				{
				case CHICAGO2_INTROJUDE:
					setStage(M.ActionType.WAITING == action
						&& M.GirlType.JUDE.ordinal() == type, M.TutorialStage.NONE);
					return true;
				default:
					break;
				}
			default:
				break;
			}
			break;
		case NEWYORK:
			switch (w.day)
			{
			case 0:
				switch (tState)
				{
				case NEWYORK1_SALADMACHINE:
					return setStage(M.ActionType.TAPMACHINE == action
						&& M.MachineType.SALAD.ordinal() == type);
				case NEWYORK1_CAESARRECIPE:
					return setStage(M.ActionType.TAPRECIPE == action
						&& M.Tasty.SALAD_CAESAR.ordinal() == type);
				case NEWYORK1_CROUTONSINGREDIENT:
					// Same two-way rule as the cheese step: with two ingredients remaining a
					// crouton tap advances one stage, and with one it jumps to
					// NEWYORK1_SALADINUSE.
					if (M.ActionType.TAPINGREDIENT != action)
						return false;
					if (M.Ingredient.CROUTONS.ordinal() == type
						&& 2 == w.construct.remainingIngredients.size())
						setStage(true);
					else if (M.Ingredient.CROUTONS.ordinal() == type
						&& 1 == w.construct.remainingIngredients.size())
						setStage(true, M.TutorialStage.NEWYORK1_SALADINUSE);
					return true;
				case NEWYORK1_LETTUCEINGREDIENT:
					return setStage(M.ActionType.TAPINGREDIENT == action
						&& M.Ingredient.LETTUCE.ordinal() == type);
				case NEWYORK1_SALADINUSE:
					setStage(M.ActionType.MACHINECOMPLETE == action
						&& M.MachineType.SALAD.ordinal() == type);
					return true;
				case NEWYORK1_TOGIRL:
					setStage(M.ActionType.DRAGTOGIRL == action, M.TutorialStage.NONE);
					return true;
				default:
					break;
				}
			// Also reached from case 0, which has no break, so a day 0 stage unmatched above is
			// checked here as well.
			case 2:
				switch (tState)
				{
				case NEWYORK3_INTROROSA:
					setStage(M.ActionType.WAITING == action
						&& M.GirlType.ROSA.ordinal() == type, M.TutorialStage.NONE);
					return true;
				default:
					break;
				}
				break;
			default:
				break;
			}
			break;
		case LONDON:
			switch (w.day)
			{
			case 0:
				switch (tState)
				{
				case LONDON1_PASTAMACHINE:
					return setStage(M.ActionType.TAPMACHINE == action
						&& M.MachineType.PASTA.ordinal() == type);
				case LONDON1_PENNERECIPE:
					return setStage(M.ActionType.TAPRECIPE == action
						&& M.Tasty.PASTA_PENNE_PRIMAVERA.ordinal() == type);
				case LONDON1_BROCCOLIINGREDIENT:
					// Same two-way rule as the cheese step: with two ingredients remaining a
					// broccoli tap advances one stage, and with one it jumps to
					// LONDON1_PASTAINUSE.
					if (M.ActionType.TAPINGREDIENT != action)
						return false;
					if (M.Ingredient.BROCCOLI.ordinal() == type
						&& 2 == w.construct.remainingIngredients.size())
						setStage(true);
					else if (M.Ingredient.BROCCOLI.ordinal() == type
						&& 1 == w.construct.remainingIngredients.size())
						setStage(true, M.TutorialStage.LONDON1_PASTAINUSE);
					return true;
				case LONDON1_CARROTINGREDIENT:
					return setStage(M.ActionType.TAPINGREDIENT == action
						&& M.Ingredient.CARROT.ordinal() == type);
				case LONDON1_PASTAINUSE:
					setStage(M.ActionType.MACHINECOMPLETE == action
						&& M.MachineType.PASTA.ordinal() == type);
					return true;
				case LONDON1_TOGIRL:
					setStage(M.ActionType.DRAGTOGIRL == action, M.TutorialStage.NONE);
					return true;
				default:
					break;
				}
				break;
			case 1:
				switch (tState)
				{
				case LONDON2_INTROSHELBY:
					setStage(M.ActionType.WAITING == action
						&& M.GirlType.SHELBY.ordinal() == type, M.TutorialStage.NONE);
					return true;
				default:
					break;
				}
			default:
				break;
			}
			break;
		case ROME:
			switch (w.day)
			{
			case 1:
				switch (tState)
				{
				case ROME2_INTROLOLA:
					setStage(M.ActionType.WAITING == action
						&& M.GirlType.LOLA.ordinal() == type, M.TutorialStage.NONE);
					return true;
				default:
					break;
				}
			default:
				break;
			}
			break;
		default:
			break;
		}
		// Any city, day or stage without a specific rule ends up here and returns true.
		return true;
	}
	/**
	 * For a recipe tap, checks every item of every present patron's order for the tapped tasty.
	 * For example, with one patron ordering PIZZA_CHEESE, tapping PIZZA_HAWAIIAN yields false. A
	 * recipe tap with no patrons present also yields false, and any other action yields true.
	 */
	public static boolean verifyPizzaWanted(M.ActionType action, M.Tasty type)
	{
		if (M.ActionType.TAPRECIPE == action)
		{
			for (Girl g : w.construct.girls)
				for (M.Tasty orderedItem : g.order)
					if (orderedItem == type)
						return true;
			return false;
		}
		return true;
	}
}
