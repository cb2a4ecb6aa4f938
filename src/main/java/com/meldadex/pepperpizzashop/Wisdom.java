/*
 * Static lookup tables and queries for a pizza-shop game, keyed by M.Tasty, M.Ingredient,
 * M.GirlType, M.City, M.MachineType and M.ShopItem. They cover customer text and patience, which
 * menu items each city and day offers, recipes, producing machines, prices, inventory caps,
 * upgrade costs, daily money targets, machine sizes and dialogue. The no-argument queries read the
 * current city, day and purchases from World.w, so their answers change as that state advances.
 * Counting and indexed getters walk the same enum order through the same filters, so an index from
 * 0 to count-1 maps back to exactly one constant.
 */
package com.meldadex.pepperpizzashop;

/**
 * Has no fields. Every answer comes from the arguments, the switch tables and whatever World.w
 * holds at the moment of the call, so results are not cached between calls.
 */
public class Wisdom {

	/**
	 * Returns the one-line blurb for a customer type. NUM_GIRLS and any value without its own case
	 * yield an empty string rather than null, so callers can concatenate the result without a null
	 * check. A null argument throws NullPointerException from the switch, as any Java enum switch
	 * does.
	 */
	public static String characterIntro(M.GirlType g)
	{
		String text = "";
		switch (g)
		{
			case PEPPER: text = "Pepper is your co-owner.";  break;
			case JUDE: text = "The Banker is very busy and impatient. He pays with big bills and never has time to collect his change."; break;      
			case ABIGAIL: text = "The Hacker is very impatient; she has a lot to do. Be sure to feed her fast or she will leave the shop!"; break;      
			case FIONA: text = "The Local is patient and relaxed. You can take your time with her order but she doesn’t wait forever!"; break;      
			case EMILY: text = "The Student has been at school all day and is really very hungry! Feed her quickly and she will cheer up!"; break;      
			case MIA: text = "The Artist has a lot on her mind.  She takes some time to decide what she is going to order."; break;      
			case ROSA: text = "The Writer is sensitive.  She gets upset when someone else comes in later but gets their food sooner."; break;      
			case LOLA: text = "The Actress just can’t decide and often changes her mind."; break;      
			case SHELBY: text = "The Mom orders extra food to take home for her children."; break;
			case OSCAR: text = "The Salesman isn’t too picky. He prefers to order items he sees on plates."; break;
			case JOSE: text = "The Surfer is a laid back customer. He will order what the other customers have ordered."; break;
			case NUM_GIRLS: default: text = ""; break;
		}
		return text;
	}
	
	/**
	 * Evaluates availability against World.w.city and World.w.day. NumTastiesAvailable, both
	 * GetTasty overloads, NumIngredientsAvailable and GetMachineIngredient all go through this
	 * overload. That ties every menu count and index to the current city and day.
	 */
	public static boolean TastyIsAvailable(M.Tasty t)
	{
		return TastyIsAvailable(t, World.w.city, World.w.day);
	}
	
	/**
	 * Decides whether item t is on the menu. In ENDLESS mode each city listed there returns a
	 * fixed menu and the day is ignored. Otherwise a nested switch on city and then day (0 to 4)
	 * lists the accepted items. Every match returns true inside its case, so a day outside 0 to 4,
	 * an unlisted city or an unlisted item ends at the final return false. For example, campaign
	 * HONOLULU accepts PIZZA_HAWAIIAN on day 2 but not on day 1.
	 */
	public static boolean TastyIsAvailable(M.Tasty t, M.City city, int day)
	{
		// The mode comes from World.w.k and not from the parameters, so passing an explicit city
		// and day still follows the endless menus when that mode is active.
		if (M.GameMode.ENDLESS == World.w.k.gameMode)
		{
			// Each endless case ends in return false, so for these six cities the campaign table
			// below is never consulted in endless mode.
			switch (city)
			{
			case HONOLULU:			// Cheese, Pepperoni, Hawaiian
				if (M.Tasty.PIZZA_CHEESE == t)
					return true;
				if (M.Tasty.PIZZA_PEPPERONI == t)
					return true;
				if (M.Tasty.PIZZA_HAWAIIAN == t)
					return true;
				return false;
			case SANFRANCISCO:		// Works, BBQ Chicken, Southwest Chicken, Soda
				if (M.Tasty.PIZZA_WORKS == t)
					return true;
				if (M.Tasty.PIZZA_BBQ_CHICKEN == t)
					return true;
				if (M.Tasty.PIZZA_SOUTHWEST_CHICKEN == t)
					return true;
				if (M.Tasty.SODA_COKE == t)
					return true;
				return false;
			case CHICAGO:			// Deep Dish Works, Deep Dish Veggie Works, Deep Dish Chicken Fajita, Soup
				if (M.Tasty.PIZZA_DEEP_DISH_WORKS == t)
					return true;
				if (M.Tasty.PIZZA_DEEP_DISH_VEGGIE_WORKS == t)
					return true;
				if (M.Tasty.PIZZA_DEEP_DISH_CHICKEN_FAJITA == t)
					return true;
				if (M.Tasty.SOUP_SOUP == t)
					return true;
				return false;
			case NEWYORK:			// Cheese, Mushroom, Cobb Salad, Vegetable Salad
				if (M.Tasty.PIZZA_CHEESE == t)
					return true;
				if (M.Tasty.PIZZA_MUSHROOM == t)
					return true;
				if (M.Tasty.SALAD_COBB == t)
					return true;
				if (M.Tasty.SALAD_VEGGIE == t)
					return true;
				return false;
			case LONDON:			// Works, BBQ Chicken, Shrimp Pasta, Lobster Pasta
				if (M.Tasty.PIZZA_WORKS == t)
					return true;
				if (M.Tasty.PIZZA_BBQ_CHICKEN == t)
					return true;
				if (M.Tasty.PASTA_SHRIMP == t)
					return true;
				if (M.Tasty.PASTA_LOBSTER == t)
					return true;
				return false;
			// Rome's endless menu accepts the same nine items as its campaign day 4 list further
			// down.
			case ROME:
				if (M.Tasty.PIZZA_MARINARA == t)
					return true;
				if (M.Tasty.PIZZA_MARGHERITA == t)
					return true;
				if (M.Tasty.PIZZA_QUATTRO_FORMAGGI == t)
					return true;
				if (M.Tasty.PASTA_CHICKEN_SPINACH == t)
					return true;
				if (M.Tasty.PASTA_SHRIMP == t)
					return true;
				if (M.Tasty.PASTA_LOBSTER == t)
					return true;
				if (M.Tasty.SALAD_CHICKEN_CAESAR == t)
					return true;
				if (M.Tasty.SALAD_COBB == t)
					return true;
				if (M.Tasty.SALAD_VEGGIE == t)
					return true;
				return false;
			}
		}
		// Campaign menus. Each inner day case breaks out to the outer break and then to return
		// false, so only an explicit return true admits an item.
		switch (city)
		{
		// Worked example: day 0 and day 1 admit only PIZZA_CHEESE and PIZZA_PEPPERONI, so
		// NumTastiesAvailable returns 2 there. Day 2 adds PIZZA_HAWAIIAN for 3.
		case HONOLULU:
			switch (day)
			{
			case 0:
				if (M.Tasty.PIZZA_CHEESE == t)
					return true;
				if (M.Tasty.PIZZA_PEPPERONI == t)
					return true;
				break;
			case 1:
				if (M.Tasty.PIZZA_CHEESE == t)
					return true;
				if (M.Tasty.PIZZA_PEPPERONI == t)
					return true;
				break;
			case 2:
				if (M.Tasty.PIZZA_CHEESE == t)
					return true;
				if (M.Tasty.PIZZA_PEPPERONI == t)
					return true;
				if (M.Tasty.PIZZA_HAWAIIAN == t)
					return true;
				break;
			// From day 3 cheese pizza leaves the Honolulu menu. PIZZA_MUSHROOM takes its place,
			// and day 4 swaps pepperoni for PIZZA_WORKS.
			case 3:
				if (M.Tasty.PIZZA_MUSHROOM == t)
					return true;
				if (M.Tasty.PIZZA_PEPPERONI == t)
					return true;
				if (M.Tasty.PIZZA_HAWAIIAN == t)
					return true;
				break;
			case 4:
				if (M.Tasty.PIZZA_MUSHROOM == t)
					return true;
				if (M.Tasty.PIZZA_WORKS == t)
					return true;
				if (M.Tasty.PIZZA_HAWAIIAN == t)
					return true;
				break;
			}
			break;
		// SODA_COKE is accepted on all five San Francisco days. With M.MachineType.SODA on a day-0
		// menu, NumTastiesAvailable(SODA) returns 1.
		case SANFRANCISCO:
			switch (day)
			{
			case 0:
				if (M.Tasty.PIZZA_CHEESE == t)
					return true;
				if (M.Tasty.PIZZA_PEPPERONI == t)
					return true;
				if (M.Tasty.SODA_COKE == t)
					return true;
				break;
			case 1:
				if (M.Tasty.PIZZA_CHEESE == t)
					return true;
				if (M.Tasty.PIZZA_PEPPERONI == t)
					return true;
				if (M.Tasty.PIZZA_WORKS == t)
					return true;
				if (M.Tasty.SODA_COKE == t)
					return true;
				break;
			case 2:
				if (M.Tasty.PIZZA_CHEESE == t)
					return true;
				if (M.Tasty.PIZZA_PEPPERONI == t)
					return true;
				if (M.Tasty.PIZZA_WORKS == t)
					return true;
				if (M.Tasty.SODA_COKE == t)
					return true;
				break;
			case 3:
				if (M.Tasty.PIZZA_PEPPERONI == t)
					return true;
				if (M.Tasty.PIZZA_WORKS == t)
					return true;
				if (M.Tasty.PIZZA_BBQ_CHICKEN == t)
					return true;
				if (M.Tasty.SODA_COKE == t)
					return true;
				break;
			case 4:
				if (M.Tasty.PIZZA_WORKS == t)
					return true;
				if (M.Tasty.PIZZA_BBQ_CHICKEN == t)
					return true;
				if (M.Tasty.PIZZA_SOUTHWEST_CHICKEN == t)
					return true;
				if (M.Tasty.SODA_COKE == t)
					return true;
				break;
			}
			break;
		// Chicago lists only the deep-dish pizza constants plus SOUP_SOUP on every day. Standard
		// constants such as PIZZA_CHEESE are never admitted here in campaign mode.
		case CHICAGO:
			switch (day)
			{
			case 0:
				if (M.Tasty.PIZZA_DEEP_DISH_CHEESE == t)
					return true;
				if (M.Tasty.PIZZA_DEEP_DISH_PEPPERONI == t)
					return true;
				if (M.Tasty.SOUP_SOUP == t)
					return true;
				break;
			case 1:
				if (M.Tasty.PIZZA_DEEP_DISH_CHEESE == t)
					return true;
				if (M.Tasty.PIZZA_DEEP_DISH_PEPPERONI == t)
					return true;
				if (M.Tasty.SOUP_SOUP == t)
					return true;
				break;
			case 2:
				if (M.Tasty.PIZZA_DEEP_DISH_CHEESE == t)
					return true;
				if (M.Tasty.PIZZA_DEEP_DISH_PEPPERONI == t)
					return true;
				if (M.Tasty.PIZZA_DEEP_DISH_WORKS== t)
					return true;
				if (M.Tasty.SOUP_SOUP == t)
					return true;
				break;
			case 3:
				if (M.Tasty.PIZZA_DEEP_DISH_CHEESE == t)
					return true;
				if (M.Tasty.PIZZA_DEEP_DISH_WORKS == t)
					return true;
				if (M.Tasty.PIZZA_DEEP_DISH_VEGGIE_WORKS == t)
					return true;
				if (M.Tasty.SOUP_SOUP == t)
					return true;
				break;
			case 4:
				if (M.Tasty.PIZZA_DEEP_DISH_WORKS == t)
					return true;
				if (M.Tasty.PIZZA_DEEP_DISH_VEGGIE_WORKS == t)
					return true;
				if (M.Tasty.PIZZA_DEEP_DISH_CHICKEN_FAJITA == t)
					return true;
				if (M.Tasty.SOUP_SOUP == t)
					return true;
				break;
			}
			break;
		// New York mixes pizzas and salads. SALAD_CAESAR is accepted only on days 0 to 2, while
		// SALAD_CHICKEN_CAESAR runs from day 1 to day 4.
		case NEWYORK:
			switch (day)
			{
			case 0:
				if (M.Tasty.PIZZA_CHEESE == t)
					return true;
				if (M.Tasty.PIZZA_PEPPERONI== t)
					return true;
				if (M.Tasty.SALAD_CAESAR == t)
					return true;
				break;
			case 1:
				if (M.Tasty.PIZZA_CHEESE == t)
					return true;
				if (M.Tasty.PIZZA_PEPPERONI== t)
					return true;
				if (M.Tasty.SALAD_CAESAR == t)
					return true;
				if (M.Tasty.SALAD_CHICKEN_CAESAR == t)
					return true;
				break;
			case 2:
				if (M.Tasty.PIZZA_CHEESE == t)
					return true;
				if (M.Tasty.PIZZA_PEPPERONI == t)
					return true;
				if (M.Tasty.SALAD_CAESAR == t)
					return true;
				if (M.Tasty.SALAD_CHICKEN_CAESAR == t)
					return true;
				if (M.Tasty.SALAD_COBB == t)
					return true;
				break;
			case 3:
				if (M.Tasty.PIZZA_CHEESE == t)
					return true;
				if (M.Tasty.PIZZA_PEPPERONI == t)
					return true;
				if (M.Tasty.SALAD_CHICKEN_CAESAR == t)
					return true;
				if (M.Tasty.SALAD_COBB == t)
					return true;
				if (M.Tasty.SALAD_VEGGIE == t)
					return true;
				break;
			case 4:
				if (M.Tasty.PIZZA_CHEESE == t)
					return true;
				if (M.Tasty.PIZZA_PEPPERONI == t)
					return true;
				if (M.Tasty.PIZZA_MUSHROOM == t)
					return true;
				if (M.Tasty.SALAD_CHICKEN_CAESAR == t)
					return true;
				if (M.Tasty.SALAD_COBB == t)
					return true;
				if (M.Tasty.SALAD_VEGGIE == t)
					return true;
				break;
			}
			break;
		// London is the first campaign city to list pasta. PASTA_PENNE_PRIMAVERA appears on days 0
		// to 3, and day 4 accepts six items, none of them cheese or mushroom pizza.
		case LONDON:
			switch (day)
			{
			case 0:
				if (M.Tasty.PIZZA_CHEESE == t)
					return true;
				if (M.Tasty.PIZZA_MUSHROOM == t)
					return true;
				if (M.Tasty.PASTA_PENNE_PRIMAVERA == t)
					return true;
				break;
			case 1:
				if (M.Tasty.PIZZA_CHEESE == t)
					return true;
				if (M.Tasty.PIZZA_MUSHROOM == t)
					return true;
				if (M.Tasty.PASTA_PENNE_PRIMAVERA == t)
					return true;
				if (M.Tasty.PIZZA_ARTICHOKE == t)
					return true;
				break;
			case 2:
				if (M.Tasty.PIZZA_CHEESE == t)
					return true;
				if (M.Tasty.PIZZA_MUSHROOM == t)
					return true;
				if (M.Tasty.PIZZA_ARTICHOKE == t)
					return true;
				if (M.Tasty.PASTA_PENNE_PRIMAVERA == t)
					return true;
				if (M.Tasty.PASTA_CHICKEN_SPINACH == t)
					return true;
				break;
			case 3:
				if (M.Tasty.PIZZA_CHEESE == t)
					return true;
				if (M.Tasty.PIZZA_WORKS == t)
					return true;
				if (M.Tasty.PIZZA_ARTICHOKE == t)
					return true;
				if (M.Tasty.PASTA_PENNE_PRIMAVERA == t)
					return true;
				if (M.Tasty.PASTA_CHICKEN_SPINACH == t)
					return true;
				if (M.Tasty.PASTA_SHRIMP == t)
					return true;
				break;
			case 4:
				if (M.Tasty.PIZZA_ARTICHOKE == t)
					return true;
				if (M.Tasty.PIZZA_WORKS == t)
					return true;
				if (M.Tasty.PIZZA_BBQ_CHICKEN == t)
					return true;
				if (M.Tasty.PASTA_CHICKEN_SPINACH == t)
					return true;
				if (M.Tasty.PASTA_SHRIMP == t)
					return true;
				if (M.Tasty.PASTA_LOBSTER == t)
					return true;
				break;
			}
			break;
		// Rome grows from three items on day 0 to nine on day 4. PIZZA_CAPRICCIOSA is accepted
		// only on day 3.
		case ROME:
			switch (day)
			{
			case 0:
				if (M.Tasty.PIZZA_MARINARA == t)
					return true;
				if (M.Tasty.PASTA_PENNE_PRIMAVERA == t)
					return true;
				if (M.Tasty.SALAD_CAESAR == t)
					return true;
				break;
			case 1:
				if (M.Tasty.PIZZA_MARINARA == t)
					return true;
				if (M.Tasty.PASTA_PENNE_PRIMAVERA == t)
					return true;
				if (M.Tasty.SALAD_CAESAR == t)
					return true;
				if (M.Tasty.SALAD_CHICKEN_CAESAR == t)
					return true;
				break;
			case 2:
				if (M.Tasty.PIZZA_MARINARA == t)
					return true;
				if (M.Tasty.PIZZA_MARGHERITA == t)
					return true;
				if (M.Tasty.PASTA_PENNE_PRIMAVERA == t)
					return true;
				if (M.Tasty.PASTA_CHICKEN_SPINACH == t)
					return true;
				if (M.Tasty.SALAD_CAESAR == t)
					return true;
				if (M.Tasty.SALAD_CHICKEN_CAESAR == t)
					return true;
				break;
			case 3:
				if (M.Tasty.PIZZA_MARINARA == t)
					return true;
				if (M.Tasty.PIZZA_MARGHERITA == t)
					return true;
				if (M.Tasty.PIZZA_CAPRICCIOSA == t)
					return true;
				if (M.Tasty.PASTA_PENNE_PRIMAVERA == t)
					return true;
				if (M.Tasty.PASTA_CHICKEN_SPINACH == t)
					return true;
				if (M.Tasty.SALAD_CAESAR == t)
					return true;
				if (M.Tasty.SALAD_CHICKEN_CAESAR == t)
					return true;
				break;
			case 4:
				if (M.Tasty.PIZZA_MARINARA == t)
					return true;
				if (M.Tasty.PIZZA_MARGHERITA == t)
					return true;
				if (M.Tasty.PIZZA_QUATTRO_FORMAGGI == t)
					return true;
				if (M.Tasty.PASTA_CHICKEN_SPINACH == t)
					return true;
				if (M.Tasty.PASTA_SHRIMP == t)
					return true;
				if (M.Tasty.PASTA_LOBSTER == t)
					return true;
				if (M.Tasty.SALAD_CHICKEN_CAESAR == t)
					return true;
				if (M.Tasty.SALAD_COBB == t)
					return true;
				if (M.Tasty.SALAD_VEGGIE == t)
					return true;
				break;
			}
			break;
		}
		// Reached for an unlisted city, a day outside 0 to 4, or an item absent from the matched
		// day's list.
		return false;
	}
	
	/**
	 * Answers whether ingredient i belongs to item t's recipe by comparing i against the one to
	 * four ingredients listed for that case. A recipe is a set with no quantities or order.
	 * Counting and indexing happen in NumIngredients and GetIngredient, which loop over ingredient
	 * ordinals and call this method for each one. An item without a case, such as M.Tasty.NONE,
	 * reaches the final false, so it has an empty recipe.
	 */
	public static boolean RequiresIngredient(M.Tasty t, M.Ingredient i)
	{
		switch (t)
		{
		case PIZZA_CHEESE					: return M.Ingredient.CHEESE == i;
		case PIZZA_PEPPERONI				: return (M.Ingredient.CHEESE == i) || (M.Ingredient.PEPPERONI == i);
		case PIZZA_MUSHROOM					: return (M.Ingredient.CHEESE == i) || (M.Ingredient.MUSHROOM == i);
		case PIZZA_WORKS					: return (M.Ingredient.SAUSAGE == i) || (M.Ingredient.PEPPERONI == i) || (M.Ingredient.MUSHROOM == i);
		case PIZZA_BBQ_CHICKEN				: return (M.Ingredient.CHICKEN == i) || (M.Ingredient.ONION == i);
		case PIZZA_SOUTHWEST_CHICKEN		: return (M.Ingredient.CHICKEN == i) || (M.Ingredient.BLACKBEANS == i) || (M.Ingredient.CHILI == i);
		case PIZZA_HAWAIIAN					: return (M.Ingredient.HAM == i) || (M.Ingredient.PINEAPPLE == i);
		case PIZZA_ARTICHOKE				: return (M.Ingredient.CHEESE == i) || (M.Ingredient.ARTICHOKE == i);
		case PIZZA_MARINARA					: return (M.Ingredient.GARLIC == i) || (M.Ingredient.OREGAfalse== i);
		case PIZZA_MARGHERITA				: return (M.Ingredient.CHEESE == i) || (M.Ingredient.BASIL == i);
		case PIZZA_CAPRICCIOSA				: return M.Ingredient.HAM == i;
		// The largest recipe in the table, so NumIngredients(PIZZA_QUATTRO_FORMAGGI) is 4.
		case PIZZA_QUATTRO_FORMAGGI			: return (M.Ingredient.CHEESE == i) || (M.Ingredient.STRACCHIfalse== i) || (M.Ingredient.FONTINA == i) || (M.Ingredient.GORGONZOLA == i);
		case PIZZA_DEEP_DISH_CHEESE			: return M.Ingredient.CHEESE == i;
		case PIZZA_DEEP_DISH_PEPPERONI		: return (M.Ingredient.CHEESE == i) || (M.Ingredient.PEPPERONI == i);
		case PIZZA_DEEP_DISH_WORKS			: return (M.Ingredient.SAUSAGE == i) || (M.Ingredient.PEPPERONI == i) || (M.Ingredient.MUSHROOM == i);
		case PIZZA_DEEP_DISH_VEGGIE_WORKS	: return (M.Ingredient.BROCCOLI == i) || (M.Ingredient.SPINACH == i);
		case PIZZA_DEEP_DISH_CHICKEN_FAJITA	: return (M.Ingredient.CHICKEN == i) || (M.Ingredient.CHILI == i) || (M.Ingredient.ONION == i);
		case PIZZA_DEEP_DISH_SEAFOOD		: return (M.Ingredient.SHRIMP == i);
							
		case PASTA_PENNE_PRIMAVERA			: return (M.Ingredient.CARROT == i) || (M.Ingredient.BROCCOLI == i);
		case PASTA_CHICKEN_SPINACH			: return (M.Ingredient.CHICKEN == i) || (M.Ingredient.SPINACH == i);
		case PASTA_SHRIMP					: return (M.Ingredient.SHRIMP == i) || (M.Ingredient.TOMATO == i);
		case PASTA_LOBSTER					: return (M.Ingredient.LOBSTER == i) || (M.Ingredient.TOMATO == i) || (M.Ingredient.BASIL == i);
							
		case SALAD_CAESAR					: return (M.Ingredient.LETTUCE == i) || (M.Ingredient.CROUTONS == i);
		case SALAD_CHICKEN_CAESAR			: return (M.Ingredient.CHICKEN == i) || (M.Ingredient.LETTUCE == i) || (M.Ingredient.CROUTONS == i);
		case SALAD_COBB						: return (M.Ingredient.EGG == i) || (M.Ingredient.BACON == i);
		case SALAD_VEGGIE					: return (M.Ingredient.SPINACH == i) || (M.Ingredient.TOMATO == i) || (M.Ingredient.CARROT == i);
							
		// Soda and soup list no ingredients. As a result they get no ingredient bonuses in
		// TastyPrice and contribute nothing to ingredient counts for their machines.
		case SODA_COKE						: return false;
		case SOUP_SOUP						: return false;
		}
		return false;
	}
	
	/**
	 * Maps an item to the machine that makes it, following the prefix of the constant name: 18
	 * pizza constants map to PIZZA, 4 to PASTA, 4 to SALAD, and one each to SODA and SOUP.
	 * Anything else, including M.Tasty.NONE, gets NONE. OVEN and CHOPPER are never returned, so
	 * NumTastiesAvailable(OVEN) and NumTastiesAvailable(CHOPPER) are always 0.
	 */
	public static M.MachineType creationMachine(M.Tasty tastyI)
	{
		M.MachineType ret;
		switch (tastyI)
		{
		case PIZZA_CHEESE:							ret = M.MachineType.PIZZA; break;
		case PIZZA_PEPPERONI:						ret = M.MachineType.PIZZA; break;
		case PIZZA_MUSHROOM:						ret = M.MachineType.PIZZA; break;
		case PIZZA_WORKS:							ret = M.MachineType.PIZZA; break;
		case PIZZA_BBQ_CHICKEN:						ret = M.MachineType.PIZZA; break;
		case PIZZA_SOUTHWEST_CHICKEN:				ret = M.MachineType.PIZZA; break;
		case PIZZA_HAWAIIAN:						ret = M.MachineType.PIZZA; break;
		case PIZZA_ARTICHOKE:						ret = M.MachineType.PIZZA; break;
		case PIZZA_MARINARA:						ret = M.MachineType.PIZZA; break;
		case PIZZA_MARGHERITA:						ret = M.MachineType.PIZZA; break;
		case PIZZA_CAPRICCIOSA:						ret = M.MachineType.PIZZA; break;
		case PIZZA_QUATTRO_FORMAGGI:				ret = M.MachineType.PIZZA; break;
		case PIZZA_DEEP_DISH_CHEESE:				ret = M.MachineType.PIZZA; break;
		case PIZZA_DEEP_DISH_PEPPERONI:				ret = M.MachineType.PIZZA; break;
		case PIZZA_DEEP_DISH_WORKS:					ret = M.MachineType.PIZZA; break;
		case PIZZA_DEEP_DISH_VEGGIE_WORKS:			ret = M.MachineType.PIZZA; break;
		case PIZZA_DEEP_DISH_CHICKEN_FAJITA:		ret = M.MachineType.PIZZA; break;
		case PIZZA_DEEP_DISH_SEAFOOD:				ret = M.MachineType.PIZZA; break;
							
		case PASTA_PENNE_PRIMAVERA:					ret = M.MachineType.PASTA; break;
		case PASTA_CHICKEN_SPINACH:					ret = M.MachineType.PASTA; break;
		case PASTA_SHRIMP:							ret = M.MachineType.PASTA; break;
		case PASTA_LOBSTER:							ret = M.MachineType.PASTA; break;
							
		case SALAD_CAESAR:							ret = M.MachineType.SALAD; break;
		case SALAD_CHICKEN_CAESAR:					ret = M.MachineType.SALAD; break;
		case SALAD_COBB:							ret = M.MachineType.SALAD; break;
		case SALAD_VEGGIE:							ret = M.MachineType.SALAD; break;

		case SODA_COKE:								ret = M.MachineType.SODA; break;
							
		case SOUP_SOUP:								ret = M.MachineType.SOUP; break;

		default: ret = M.MachineType.NONE;
		}
		return ret;
	}
	
	/**
	 * Counts today's available items by scanning every M.Tasty constant. GetTasty(int) uses the
	 * same scan order, so valid indices run from 0 to this count minus 1.
	 */
	public static int NumTastiesAvailable()
	{
		int num = 0;
		for (M.Tasty tastyI : M.Tasty.values())
		{
			if (TastyIsAvailable(tastyI))
				num++;
		}
		return num;
	}
	
	/**
	 * Returns the tastyIndex-th available item in M.Tasty declaration order. The counter advances
	 * only on available items, so unavailable constants are skipped, not indexed. A negative or
	 * too-large index exhausts the loop and returns M.Tasty.NONE. For example, on campaign
	 * HONOLULU day 0, index 0 is whichever of PIZZA_CHEESE and PIZZA_PEPPERONI is declared first,
	 * index 1 is the other, and index 2 is NONE.
	 */
	public static M.Tasty GetTasty(int tastyIndex)
	{
		int num = 0;
		for (M.Tasty tastyI : M.Tasty.values())
		{
			if (TastyIsAvailable(tastyI))
			{
				if (tastyIndex == num)
					return tastyI;
				else
					num++;
			}
		}
		return M.Tasty.NONE;
	}
	
	/**
	 * Counts available items whose creationMachine equals machine. For example, campaign NEWYORK
	 * day 2 gives 2 for PIZZA (cheese and pepperoni) and 3 for SALAD.
	 */
	public static int NumTastiesAvailable(M.MachineType machine)
	{
		int num = 0;
		for (M.Tasty tastyI : M.Tasty.values())
		{
			if (creationMachine(tastyI) != machine)
				continue;
			if (!TastyIsAvailable(tastyI))
				continue;
			num++;
		}
		return num;
	}
	
	/**
	 * Indexed counterpart of NumTastiesAvailable(machine). It tests availability before the
	 * machine, the reverse of the counter. Both filters must pass in either method, though, so the
	 * same items appear in the same order and indices stay aligned.
	 */
	public static M.Tasty GetTasty(M.MachineType machine, int tastyIndex)
	{
		int num = 0;
		for (M.Tasty tastyI : M.Tasty.values())
		{
			if (!TastyIsAvailable(tastyI))
				continue;
			if (creationMachine(tastyI) != machine)
				continue;
			
			if (tastyIndex == num)
				return tastyI;
			else
				num++;
		}
		return M.Tasty.NONE;
	}

	/**
	 * Counts the distinct ingredients a machine needs for today's menu. It sets one flag per
	 * ingredient ordinal, then counts the set flags, so an ingredient shared by several items
	 * counts once. For CHOPPER every available item contributes, but only ingredients whose
	 * GetMaxInventory is 1. For any other machine, only items that machine makes contribute, and
	 * all of their ingredients count. Example, campaign HONOLULU day 2: PIZZA gives 4 (cheese,
	 * pepperoni, ham, pineapple) and CHOPPER gives 1 (pineapple).
	 */
	public static int NumIngredientsAvailable(M.MachineType machine)
	{
	  // The array covers only ordinals below NUM_INGREDIENTS. Any M.Ingredient constant declared
	  // after it, such as one with a higher ordinal, is never flagged or counted.
	  boolean[] ingredientsAvailable = new boolean[M.Ingredient.NUM_INGREDIENTS.ordinal()];
	  for (int ingredientI=0; ingredientI<M.Ingredient.NUM_INGREDIENTS.ordinal(); ++ingredientI)
	  {
		  // getEnumConstants() returns the constants in ordinal order, so i.ordinal() equals
		  // ingredientI here.
		  M.Ingredient i = M.Ingredient.class.getEnumConstants()[ingredientI];
		  ingredientsAvailable[i.ordinal()] = false;
	  }

	  for (M.Tasty tastyI : M.Tasty.values())
	  {
	    if (!TastyIsAvailable(tastyI))
	    	continue;
	    // CHOPPER skips the creationMachine filter because no item maps to CHOPPER. Its
	    // ingredients are drawn from every available item instead.
	    if (M.MachineType.CHOPPER == machine)
	    {
		    for (int ingredientI=0; ingredientI<M.Ingredient.NUM_INGREDIENTS.ordinal(); ++ingredientI)
		    {
		    	M.Ingredient ingredientJ = M.Ingredient.class.getEnumConstants()[ingredientI];
		        if (RequiresIngredient(tastyI, ingredientJ))
		        {
		        	// An inventory cap of 0 keeps an ingredient off the CHOPPER list even when a
		        	// menu item needs it. Example: PIZZA_HAWAIIAN contributes PINEAPPLE (cap 1)
		        	// but not HAM (cap 0).
		        	if (GetMaxInventory(ingredientJ) == 1)
		        		ingredientsAvailable[ingredientI] = true;
		        }
		    }
	    }
	    else
	    {
	    	// For a regular machine, items made elsewhere are skipped entirely. A pasta ingredient
	    	// therefore never counts toward PIZZA even if the two menus share it.
	    	if (creationMachine(tastyI) != machine)
	    		continue;
		    for (int ingredientI=0; ingredientI<M.Ingredient.NUM_INGREDIENTS.ordinal(); ++ingredientI)
		    {
		    	M.Ingredient ingredientJ = M.Ingredient.class.getEnumConstants()[ingredientI];
		        if (RequiresIngredient(tastyI, ingredientJ))
		        	ingredientsAvailable[ingredientJ.ordinal()] = true;
		    }
	    }
	  }
	  int num = 0;
	  for (int ingredientI=0; ingredientI<M.Ingredient.NUM_INGREDIENTS.ordinal(); ++ingredientI)
	  {
	      if (ingredientsAvailable[ingredientI])
	        num++;
	  }
	  return num;
	}
	
	/**
	 * Returns the ingredientIndex-th ingredient of tasty's recipe in ordinal order, independent of
	 * the current city or day. Paired with NumIngredients(tasty), valid indices run from 0 to that
	 * count minus 1. Anything else returns M.Ingredient.NONE. TastyPrice walks recipes through
	 * this method.
	 */
	public static M.Ingredient GetIngredient(M.Tasty tasty, int ingredientIndex)
	{
	  int num = 0;
	  for (int ingredientI=0; ingredientI<M.Ingredient.NUM_INGREDIENTS.ordinal(); ++ingredientI)
	  {
	    M.Ingredient i = M.Ingredient.class.getEnumConstants()[ingredientI];

	    if (!RequiresIngredient(tasty, i))
	      continue;

	    if (ingredientIndex == num)
	      return i;
	    else
	      num++;
	  }
	  return M.Ingredient.NONE;
	}
	
	/**
	 * The count is NUM_GIRLS's ordinal, that is, the number of M.GirlType constants declared
	 * before it.
	 */
	public static int NumCharacters()
	{
		return M.GirlType.NUM_GIRLS.ordinal();
	}
	
	/**
	 * Per-type patience value. FIONA, EMILY, ROSA and SHELBY have the highest value at 20, and
	 * PEPPER has 2. NUM_GIRLS and any unlisted constant fall to the default of 1, not 0.
	 */
	public static int GetCharacterPersonalityPatience(M.GirlType g)
	{
		switch (g)
		{
			case PEPPER:	return 2;
			case JUDE:		return 10;
			case ABIGAIL:	return 12;
			case FIONA:		return 20;
			case EMILY:		return 20;
			case MIA:		return 15;
			case ROSA:		return 20;
			case LOLA:		return 15;
			case SHELBY:	return 20;
			case OSCAR:		return 15;
			case JOSE:		return 12;
			default:		return 1;
		}
	}

	/**
	 * Counts recipe ingredients by testing every ingredient ordinal below NUM_INGREDIENTS.
	 * SODA_COKE and SOUP_SOUP give 0, PIZZA_WORKS gives 3, and PIZZA_QUATTRO_FORMAGGI gives 4.
	 */
	public static int NumIngredients(M.Tasty tasty)
	{
	  int ingredients = 0;
	  for (int ingredientI=0; ingredientI<M.Ingredient.NUM_INGREDIENTS.ordinal(); ++ingredientI)
	  {
		  M.Ingredient i = M.Ingredient.class.getEnumConstants()[ingredientI];

	    if (RequiresIngredient(tasty, i))
	        ingredients++;
	  }
	  return ingredients;
	}
	
	/**
	 * Rebuilds the same flag array as NumIngredientsAvailable, with the same CHOPPER and
	 * per-machine rules, then returns the ingredientIndex-th flagged ingredient in ordinal order.
	 * Indices 0 to NumIngredientsAvailable(machine) minus 1 are valid, and others give
	 * M.Ingredient.NONE. The two methods must filter identically or their counts and indices drift
	 * apart.
	 */
	public static M.Ingredient GetMachineIngredient(M.MachineType machine, int ingredientIndex)
	{
	    boolean[] ingredientsAvailable = new boolean[M.Ingredient.NUM_INGREDIENTS.ordinal()];
	    for (int ingredientI=0; ingredientI<M.Ingredient.NUM_INGREDIENTS.ordinal(); ++ingredientI)
	    {
	        ingredientsAvailable[ingredientI] = false;
	    }

		for (M.Tasty tastyI : M.Tasty.values())
		{
		  if (!TastyIsAvailable(tastyI))
		      continue;
		  
		  if (M.MachineType.CHOPPER == machine)
		  {
			    for (int ingredientI=0; ingredientI<M.Ingredient.NUM_INGREDIENTS.ordinal(); ++ingredientI)
			    {
			      M.Ingredient ingredientJ = M.Ingredient.class.getEnumConstants()[ingredientI];
			      if (RequiresIngredient(tastyI, ingredientJ))
			      {
			    	  if (GetMaxInventory(ingredientJ) == 1)
				          ingredientsAvailable[ingredientJ.ordinal()] = true;
			      }
			    }
		  }
		  else
		  {
		    if (creationMachine(tastyI) != machine)
		        continue;
		    for (int ingredientI=0; ingredientI<M.Ingredient.NUM_INGREDIENTS.ordinal(); ++ingredientI)
		    {
		      M.Ingredient ingredientJ = M.Ingredient.class.getEnumConstants()[ingredientI];
		      if (RequiresIngredient(tastyI, ingredientJ))
		        ingredientsAvailable[ingredientJ.ordinal()] = true;
		    }
		  }
		}

		// The counter advances only on flagged ingredients. On campaign HONOLULU day 2 with
		// CHOPPER, index 0 is PINEAPPLE and index 1 is NONE.
		int num = 0;
	    for (int ingredientI=0; ingredientI<M.Ingredient.NUM_INGREDIENTS.ordinal(); ++ingredientI)
	    {
	    	M.Ingredient ingredientJ = M.Ingredient.class.getEnumConstants()[ingredientI];
	        if (ingredientsAvailable[ingredientI])
	        {
	            if (ingredientIndex == num)
	                return ingredientJ;
	            else
	            	++num;
	        }
	    }
		return M.Ingredient.NONE;
	}
		
	/**
	 * Price of one item. It starts from a base table, then adds a bonus for each purchased shop
	 * upgrade whose ingredient is in the recipe: CHEESE adds 2, MUSHROOM adds 5 and TOMATO adds 4.
	 * Each bonus applies at most once per item. For example, PIZZA_PEPPERONI at 8 becomes 10 once
	 * CHEESE is bought, and PASTA_LOBSTER at 25 becomes 29 with TOMATO. An item without a base
	 * case starts at 0.
	 */
	public static int TastyPrice(M.Tasty tasty)
	{
		int price = 0;
	
		switch (tasty)
		{
		case SODA_COKE						: price = 3; break;
		case SOUP_SOUP						: price = 4; break;
		case SALAD_CAESAR					: price = 5; break;
		case PASTA_PENNE_PRIMAVERA			: price = 6; break;
		case PIZZA_CHEESE					: price = 7; break;
		case SALAD_VEGGIE					: price = 7; break;
		case PIZZA_DEEP_DISH_CHEESE			: price = 9; break;
		case PIZZA_PEPPERONI				: price = 8; break;
		case PASTA_CHICKEN_SPINACH			: price = 8; break;
		case SALAD_CHICKEN_CAESAR			: price = 8; break;
		case PIZZA_DEEP_DISH_PEPPERONI		: price = 10; break;
		case PIZZA_MUSHROOM					: price = 10; break;
		case SALAD_COBB						: price = 10; break;
		case PIZZA_HAWAIIAN					: price = 11; break;
		case PIZZA_ARTICHOKE				: price = 11; break;
		case PIZZA_BBQ_CHICKEN				: price = 11; break;
		case PIZZA_DEEP_DISH_VEGGIE_WORKS	: price = 12; break;
		case PIZZA_SOUTHWEST_CHICKEN		: price = 12; break;
		case PIZZA_WORKS					: price = 12; break;
		case PIZZA_CAPRICCIOSA				: price = 14; break;
		case PIZZA_DEEP_DISH_WORKS			: price = 14; break;
		case PIZZA_DEEP_DISH_CHICKEN_FAJITA	: price = 15; break;
		case PIZZA_MARINARA					: price = 15; break;
		case PIZZA_MARGHERITA				: price = 15; break;
		case PIZZA_QUATTRO_FORMAGGI			: price = 16; break;
		case PASTA_SHRIMP					: price = 17; break;
		case PIZZA_DEEP_DISH_SEAFOOD		: price = 18; break;
		case PASTA_LOBSTER					: price = 25; break;	
		}
		
		// Purchases are read from World.w at call time, so prices rise as soon as an upgrade is
		// bought. The loop walks the recipe via GetIngredient and breaks on the first match.
		if (World.w.shopItemIsPurchased(M.ShopItem.CHEESE))
			for (int ingredientI=0; ingredientI<NumIngredients(tasty); ++ingredientI)
			{
		    	M.Ingredient ingredientRequired = GetIngredient(tasty, ingredientI);
		    	if (M.Ingredient.CHEESE == ingredientRequired)
		    	{
		    		price += 2;
		    		break;
		    	}
			}
		// Only recipes listing MUSHROOM get this bonus: PIZZA_MUSHROOM, PIZZA_WORKS and
		// PIZZA_DEEP_DISH_WORKS. PIZZA_WORKS at 12 becomes 17.
		if (World.w.shopItemIsPurchased(M.ShopItem.MUSHROOM))
			for (int ingredientI=0; ingredientI<NumIngredients(tasty); ++ingredientI)
			{
		    	M.Ingredient ingredientRequired = GetIngredient(tasty, ingredientI);
		    	if (M.Ingredient.MUSHROOM == ingredientRequired)
		    	{
		    		price += 5;
		    		break;
		    	}
			}
		// Only recipes listing TOMATO get this bonus: PASTA_SHRIMP, PASTA_LOBSTER and
		// SALAD_VEGGIE. A recipe with both cheese and tomato could receive both bonuses, but none
		// in this table lists both.
		if (World.w.shopItemIsPurchased(M.ShopItem.TOMATO))
			for (int ingredientI=0; ingredientI<NumIngredients(tasty); ++ingredientI)
			{
		    	M.Ingredient ingredientRequired = GetIngredient(tasty, ingredientI);
		    	if (M.Ingredient.TOMATO == ingredientRequired)
		    	{
		    		price += 4;
		    		break;
		    	}
			}
		
		return price;	
	}
	
	/**
	 * Evaluates against World.w.city and World.w.day, so which customer types can appear changes
	 * as the game advances.
	 */
	public static boolean girlAvailable(M.GirlType g)
	{
		return girlAvailable(g, World.w.city, World.w.day);
	}
	
	/**
	 * Decides whether a customer type may appear. The tests compare M.City ordinals, so ordinal >=
	 * X means city X or any city declared after it. Most types pass on either the city test or a
	 * day test. The day-only alternatives for ABIGAIL, MIA, OSCAR and JOSE apply in any city.
	 * PEPPER never appears and FIONA always does.
	 */
	public static boolean girlAvailable(M.GirlType g, M.City city, int day)
	{
		switch (g)
		{
		case PEPPER:	return false;
		case JUDE:		return city.ordinal() >= M.City.NEWYORK.ordinal() || ((M.City.CHICAGO == city) && (day >= 1));	// NEWYORK+, CHICAGO1
		case ABIGAIL:	return city.ordinal() >= M.City.SANFRANCISCO.ordinal() || day >= 1;								// SF+, HONOLULU1
		case FIONA:		return true;
		case EMILY:		return city.ordinal() >= M.City.CHICAGO.ordinal() || ((M.City.SANFRANCISCO == city) && (day >= 2));	// CHICAGO+, SF2
		case MIA:		return city.ordinal() >= M.City.SANFRANCISCO.ordinal() || day >= 1;								// SF+, HONOLULU1
		case ROSA:		return city.ordinal() >= M.City.LONDON.ordinal() || ((M.City.NEWYORK == city) && (day >= 2));	// LONDON+, NEWYORK2
		// LOLA alone combines the city and day tests with &&. ROME on day 0 is therefore false,
		// while every other type here uses ||.
		case LOLA:		return city.ordinal() >= M.City.ROME.ordinal() && day>=1;											// ROME1
		case SHELBY:	return city.ordinal() >= M.City.ROME.ordinal() || ((M.City.LONDON == city) && (day >= 1));		// ROME+, LONDON1
		case OSCAR:		return city.ordinal() >= M.City.SANFRANCISCO.ordinal() || day >= 2;								// SF+, HONOLULU2
		case JOSE:		return city.ordinal() >= M.City.SANFRANCISCO.ordinal() || day >= 3;								// SF+, HONOLULU3
		case NUM_GIRLS: return false;
		}
		return false;
	}

	/**
	 * Per-ingredient cap of 0 or 1. An ingredient with cap 1 is what NumIngredientsAvailable and
	 * GetMachineIngredient list for CHOPPER. NONE, NUM_INGREDIENTS and any unlisted constant
	 * return 0.
	 */
	public static int GetMaxInventory(M.Ingredient i)
	{
		switch (i)
		{
		case LETTUCE		: return 1;
		case TOMATO			: return 1;
		case ONION			: return 1;
		case MUSHROOM		: return 1;
		case GARLIC			: return 1;	
		case GORGONZOLA		: return 0;
		case BASIL			: return 1;
		case PINEAPPLE		: return 1;
		case OREGAfalse		: return 1;
		case CHEESE			: return 0;
		case FONTINA		: return 0;
		case CHICKEN		: return 0;
		case LOBSTER		: return 0;
		case SHRIMP			: return 0;
		case BACON			: return 0;
		case HAM			: return 0;
		case PEPPERONI		: return 0;
		case EGG			: return 1;	
		case SAUSAGE		: return 0;
		case BLACKBEANS		: return 0;
		case STRACCHIfalse	: return 0;
		case ARTICHOKE		: return 1;
		case BROCCOLI		: return 1;	
		case CARROT			: return 1;
		case CHILI			: return 0;
		case CROUTONS		: return 1;
		case SPINACH		: return 0;
		case NONE			: return 0;
		case NUM_INGREDIENTS: return 0;
		}
		return 0;
	}
	
	/**
	 * The same bound that every ingredient loop in this class uses, so callers can iterate the
	 * same range.
	 */
	public static int IngredientCount()
	{
		return M.Ingredient.NUM_INGREDIENTS.ordinal();
	}
	
	/**
	 * Purchase price of a shop upgrade. Prices rise from MUSHROOM at 120 to PRESS at 4000, and
	 * NUM_ITEMS or any unlisted constant costs 0. Within this class, only CHEESE, MUSHROOM and
	 * TOMATO purchases change anything, through TastyPrice.
	 */
	public static int shopItemCost(M.ShopItem itemIndex)
	{
		switch (itemIndex)
		{
			case MUSHROOM:			return 120;
			case CHEESE:			return 200;
			case WIFI:				return 299;
			case TOMATO:			return 400;
			case ALARM:				return 500;
			case PASTA:				return 1500;
			case SALAD:				return 2000;
			case PRESS:				return 4000;
			case NUM_ITEMS:			return 0;
		}
		return 0;
	}
	
	/**
	 * Money target for a city and day. expert selects the first value of each pair. A day outside
	 * 0 to 4 or an unlisted city returns 0. For example, CHICAGO day 2 gives 500 in expert mode
	 * and 240 otherwise. In HONOLULU both values are equal, so expert mode changes nothing there.
	 */
	public static int target(M.City cityI, int dayI, boolean expert)
	{
		switch (cityI)
		{
			case HONOLULU:
			{
				switch (dayI)
				{
					case 0: return expert ? 38 : 38; // 0
					case 1: return expert ? 70 : 70; // 1
					case 2: return expert ? 100 : 100; // 2
					case 3: return expert ? 140 : 140; // 3
					case 4: return expert ? 200 : 200; // 4
				}
				break;
			}
			case SANFRANCISCO:
			{
				switch (dayI)
				{
					case 0: return expert ? 230 : 200; // 5
					case 1: return expert ? 300 : 260; // 6
					case 2: return expert ? 340 : 300; // 7
					case 3: return expert ? 360 : 320; // 8
					case 4: return expert ? 400 : 340; // 9
				}
				break;
			}
			case CHICAGO:
			{
				switch (dayI)
				{
					case 0: return expert ? 300 : 150; // 10
					case 1: return expert ? 400 : 200; // 11
					case 2: return expert ? 500 : 240; // 12
					case 3: return expert ? 520 : 300; // 13
					case 4: return expert ? 550 : 340; // 14
				}
				break;
			}
			case NEWYORK:
			{
				switch (dayI)
				{
					case 0: return expert ? 500 : 200; // 15
					case 1: return expert ? 600 : 300; // 16
					case 2: return expert ? 710 : 350; // 17
					case 3: return expert ? 700 : 420; // 18
					case 4: return expert ? 650 : 400; // 19
				}
				break;
			}
			case LONDON:
			{
				switch (dayI)
				{
					case 0: return expert ? 300 : 200; // 20
					case 1: return expert ? 420 : 350; // 21
					case 2: return expert ? 500 : 400; // 22
					case 3: return expert ? 490 : 420; // 23
					case 4: return expert ? 530 : 500; // 24
				}
				break;
			}
			case ROME:
			{
				switch (dayI)
				{
					case 0: return expert ? 400 : 150; // 25
					case 1: return expert ? 600 : 200; // 26
					case 2: return expert ? 800 : 250; // 27
					case 3: return expert ? 1000 : 350; // 28
					case 4: return expert ? 1200 : 550; // 29
				}
				break;
			}
		}
		return 0;
	}
	
	/**
	 * Returns a machine's width for dim 0 and its height for dim 1, read from constants in M. NONE
	 * gives 0, and any other dim value reaches the final return 0.
	 */
	public static int MachineDimension(M.MachineType t, int dim)
	{
		switch (dim)
		{
			case 0: x:
			{
				switch (t)
				{
					case PIZZA: return M.MACHINE_PIZZA_WIDTH;
					case PASTA: return M.MACHINE_PASTA_WIDTH;
					case SODA: return M.MACHINE_SODA_WIDTH;
					case SALAD: return M.MACHINE_SALAD_WIDTH;
					case OVEN: return M.MACHINE_OVEN_WIDTH;	
					case CHOPPER: return M.MACHINE_CHOPPER_WIDTH;
					case SOUP: return M.MACHINE_SOUP_WIDTH;
					case NONE: return 0;
				}
			}
			case 1: y:
			{
				switch (t)
				{
					case PIZZA: return M.MACHINE_PIZZA_HEIGHT;
					case PASTA: return M.MACHINE_PASTA_HEIGHT;
					case SODA: return M.MACHINE_SODA_HEIGHT;
					case SALAD: return M.MACHINE_SALAD_HEIGHT;
					case OVEN: return M.MACHINE_OVEN_HEIGHT;	
					case CHOPPER: return M.MACHINE_CHOPPER_HEIGHT;
					case SOUP: return M.MACHINE_SOUP_HEIGHT;
					case NONE: return 0;
				}
			}
		}
		return 0;
	}
	
	/**
	 * Picks the message shown when a day is lost, from World.w.city and World.w.day read at call
	 * time. A day with no case leaves the method to return its initial text value.
	 */
	public static String gameoverlose()
	{
		String text = "put text here";
		switch (World.w.city)
		{
			case HONOLULU:
			{
				switch (World.w.day)
				{
					case 0: return "You failed the first day?  There must be a bug in the app!";
					case 1: return "Running a pizza shop takes ###some getting used to!  All we need to do is practice!  Everything will be fine!";
					case 2: return "That chopper can take some getting used to!  We can work ##on it some more tomorrow morning!  It'll be OK!";
					case 3: return "Don't worry, you'll get the hang of it!  I wish I could help in the shop but I get flustered under pressure!";
					case 4: return "Those hackers can be so impatient!  They don't realize that good pizza needs time to make!  Let's try again!";
				}
				break;
			}
			case SANFRANCISCO:
			{
				switch (World.w.day)
				{
					case 0: return "A new city can take some time ##to get used to!  Life is a lot faster on the mainland than it was on Oahu!  It'll be OK!";
					case 1: return "It's tough with so many types of pizza!  It's hard to keep them straight!  I have confidence in you though!  You can do it!";
					case 2: return "Those students are tough!  They walk in and they're already upset!  Maybe we should keep pizza on a plate for them!";
					case 3: return "It's hard to keep track of the ingredients falsew that there are two that need to be chopped!  I would help but I get confused!";
					case 4: return "Those long days can really be tough!  You get a good night's rest and we'll try again in a morning!  I'm exhausted too!";
				}
				break;
			}
			case CHICAGO:
			{
				switch (World.w.day)
				{
					case 0: return "Those deep dish pizzas take forever to bake!  Everyone is always be late for their flight too!  We'll try again tomorrow!";
					case 1: return "Those bankers are really tough!  They expect you to drop everything and serve them first!  We need the money though!";
					case 2: return "So many pizzas, plates, and ovens!  I kfalsew that it can be really daunting!  Remember to breathe though and it'll be OK!";
					case 3: return "All of those green vegetables look the same to me too!  We ##can do it though!  I have faith in the shop and in us!  It's OK!";
					case 4: return "It's really hard to make such complicated pizzas!  I'll try to make deliveries faster!  I wish I could do more to help!";
				}
			}
			case NEWYORK:
			{
				switch (World.w.day)
				{
					case 0: return "It can be really tough to make both pizza and salad!  I kfalsew #you can do it though!  I really appreciate your effort!";
					case 1: return "The caesar and chicken caesar salads are really similar to each other!  I mix them up all the time when making deliveries!";
					case 2: return "Those writers can be really difficult to deal with!  It's hard to remember who came in when!  We can improve though!";
					case 3: return "That vegetable salad takes forever to prepare and it's so popular!  New Yorkers can be a tough crowd!  It'll be OK!";
					case 4: return "These long days are so tough!  The customers are all cranky ##and hungry!  Let's get some rest and try again tomorrow!";
				}
			}
			case LONDON:
			{
				switch (World.w.day)
				{
					case 0: return "It can be tough to do so much!  I get the pasta and soup mixed up sometimes!  Sometimes it helps #to remember to breathe!";
					case 1: return "Those moms have such large orders!  They always seem to arrive in the middle of the rush too!  Kids need to eat though!";
					case 2: return "There are a lot of different types of food!  Our menu has gotten really large!  You can do it!  Tomorrow is afalsether day!";
					case 3: return "I'm exhausted!  You must be exhausted too!  We've come a really long way!  I kfalsew we can do better but falsew we rest!";
					case 4: return "Those crustaceans all look the same to me!  They taste the ##same too!  We can do it though!  We have to have confidence!";
				}
			}
			case ROME:
			{
				switch (World.w.day)
				{
					case 0: return "These Romans are too much!  ####To top it off, I fell down near the Colloseum and hurt my knee!  Please take me home!";
					case 1: return "Those actresses make me so mad!  Don't they kfalsew it's falset right to change an order?  I miss our life in HONOLULU sometimes!";
					case 2: return "So many demands!  So many ###types of pizzas, pastas, and salads!  I'm glad that I just have to make deliveries!";
					case 3: return "Do we have everything Dolci & Dough sells?  All of those upgrades could come in really useful right about falsew!";
					case 4: return "We are so close!  I can taste it!  We are on the verge on being #the best pizza shop in the world!  Victory will be ours!";
				}
			}
		}
		return text;
	}

	/**
	 * Picks the message shown when a day is won, switching on World.w.city and World.w.day in the
	 * same way as gameoverlose.
	 */
	public static String gameoverwin()
	{
		String text = "put text here";
		switch (World.w.city)
		{
			case HONOLULU:
			{
				switch (World.w.day)
				{
					case 0: return "Our first day was a big success!  I'm going to stop by the Waikiki Craft Market tonight to get some plates for the shop!";
					case 1: return "Customers would like Hawaiian pizza!  I'll get us a chopper at Dolci & Dough so we can cut up fresh pineapple!";
					case 2: return "We're doing really well!  I'm going to take the dog for a walk at Panaluu Beach.  I'll see you in the morning!";
					case 3: return "Good job!  Hey, I need to get a new battery for my HTC Thunderbolt 4G LTE!  I'm going to stop by the phone shop tonight!";
					case 4: return "Our pizza is very popular!  Customers want us to expand to the mainland!  Let's open up our next shop in San Francisco!";
				}
				break;
			}
			case SANFRANCISCO:
			{
				switch (World.w.day)
				{
					case 0: return "Our new shop is doing well!  I'm going to drop by the farmers market to get some fresh mushrooms for tomorrow!";
					case 1: return "You're doing great!  I'm going to the local high school tonight to teach a class on Neapolitan pizzas to aspiring pizzaiolos!";
					case 2: return "We're a great team!  I'm going #to head down to Laguna Beach ####to pick up some sweet onions.  I'll see what else I can get!";
					case 3: return "You're very talented!  I want to add something hot to our menu!  I'm going to head over to the Mission to see what I find!";
					case 4: return "Chicago is building a new terminal at O'Hare Airport and wants us to open a shop there!  This is a great opportunity!";
				}
				break;
			}
			case CHICAGO:
			{
				switch (World.w.day)
				{
					case 0: return "We've accumulated a lot of foreign currency!  I'm going to go downtown to exchange and deposit it in the bank!";
					case 1: return "A US Airways A320-200 ###is coming in from Philadelphia tonight!  I'm going to see if anyone is bringing mushrooms!";
					case 2: return "An Iberia A340-600 is coming in from Madrid in a little bit!  I'm going to see if anyone is bringing broccoli!";
					case 3: return "An American Airlines MD-80 is coming from San Antonio ##tonight!  I'm going to see if I can get some peppers!";
					case 4: return "A lot of visitors from New York really like our pizza!  It would be great to be in the middle of it all in Midtown Manhattan!";
				}
			}
			case NEWYORK:
			{
				switch (World.w.day)
				{
					case 0: return "Salad is a big hit with the locals!  I'm going to drop by the Decker Farm on Staten Island to get more fresh ingredients!";
					case 1: return "Our pizza shop was mentioned ###in the food column of the Midtown Daily!  I'm going to get the paper before they run out!";
					case 2: return "I wonder if the seedlings in our garden plot at the neighborhood park have grown!  Something ###may be apt for a new salad!";
					case 3: return "I'm going to see what else is ready at our plot!  Maybe the cucumbers will be ready!  They are always a welcome addition!";
					case 4: return "Our pizza is so famous falsew that people are demanding it all across the world!  Let's open up a new shop in central London!";
				}
			}
			case LONDON:
			{
				switch (World.w.day)
				{
					case 0: return "I'm going to take the dog to #Hyde Park tonight!  It's really pretty this time of year and it even has its own Tube stop!";
					case 1: return "Jolly good work today!  I'll stop by Waitrose market and grab ##some fresh fish tonight!  We can use it in a seafood pasta!";
					case 2: return "I wish we had a seafood pasta!  I'm going to drop by Canary #Wharf early in the morning to see if I can get a good deal!";
					case 3: return "The shrimp pasta was really popular!  I'm going to head back to the wharf tomorrow morning ##to get more seafood for us!";
					case 4: return "The Associazione Vera Pizza ##Roma wants us to open a shop #in Rome!  They're like the grand Italian Pizza Council!  Let's go!";
				}
			}
			case ROME:
			{
				switch (World.w.day)
				{
					case 0: return "I'm going to be an extra in a film!  I have to carry a pizza across Piazza Navona while the lead talks on his iPhone!";
					case 1: return "Our customers love us!  We are ##a good team!  I'm going to head over to Campo dei Fiori to see if they have some fresh basil!";
					case 2: return "We've runnning low on olive oil!  I'm going to Volpetti to get some Umbrian olive oil!  Oh, I'll also get some ham while I'm there!";
					case 3: return "I'm going back to Volpetti to get some cheeses!  You should get some rest tonight!  It'll be very busy in the shop tomorrow!";
					case 4: return "I had a lot of fun with you!  You are the best!  Be sure to send postcards to your friends!  They will be happy to hear from you!";
				}
			}
		}
		return text;
	}
	
	/**
	 * Picks the opening message for the current city only. World.w.day is not consulted, so every
	 * day in a city gets the same text, and an unlisted city keeps the initial value.
	 */
	public static String levelintro()
	{
		String text = "put text here";
		
		switch (World.w.city)
		{
			case HONOLULU: text = "Oh, you're here!  I'm Pepper!  It's so great that we're opening a pizza shop together!  Come on in and I'll show you the ropes!"; break;
			case SANFRANCISCO: text = "I like San Francisco!  The cable car dropped me off right in front of our new shop!  Oh, I got us a soda machine!  Help me carry it inside!"; break;
			case NEWYORK: text = "Our rent is really high here in New York!  We can make #more money by adding salad #to our menu!  It'll be easy with our new salad spinner!"; break;
			case CHICAGO: text = "Deep dish pizza is popular here but it takes longer to bake!  I got an extra oven and we can also make soup for passengers who are in a hurry!"; break;
			case LONDON: text = "Our European customers will expect us to serve traditional Italian fare in our shop!  I got us a pot and stove so that we can serve them pasta!"; break;
			case ROME: text = "Italians will only eat classic Neapolitan pizzas!  The first of these is the Marinara pizza!  The only two toppings and garlic and oregafalse!"; break;
		}
		return text;
	}

	/**
	 * Returns false only for JUDE, OSCAR and JOSE. NUM_GIRLS and any unlisted constant fall to the
	 * default of true.
	 */
	public static boolean isFemale(M.GirlType g)
	{
		switch (g)
		{
		case PEPPER : return true;
		case JUDE   : return false;
		case ABIGAIL: return true;
		case FIONA  : return true;
		case EMILY  : return true;
		case MIA    : return true;
		case ROSA   : return true;
		case LOLA   : return true;
		case SHELBY : return true;
		case OSCAR  : return false;
		case JOSE   : return false;
		default     : return true;
		}
	}
	
	/**
	 * Display name for an item. Any constant without a case, such as M.Tasty.NONE, gives an empty
	 * string. PASTA_SHRIMP is shown as "Prawn Pasta", so on-screen text does not always match the
	 * constant's name.
	 */
	public static String tastyName(M.Tasty t)
	{
		String ret = "";
		switch (t)
		{
			case PIZZA_CHEESE							: ret = "Cheese Pizza"; break;
			case PIZZA_PEPPERONI						: ret = "Pepperoni Pizza"; break;
			case PIZZA_MUSHROOM							: ret = "Mushroom Pizza"; break;
			case PIZZA_WORKS							: ret = "The Works Pizza"; break;
			case PIZZA_BBQ_CHICKEN						: ret = "Barbeque Chicken Pizza"; break;
			case PIZZA_SOUTHWEST_CHICKEN				: ret = "Southwest Chicken Pizza"; break;
			case PIZZA_HAWAIIAN							: ret = "Hawaiian Pizza"; break;
			case PIZZA_ARTICHOKE						: ret = "Artichoke Pizza"; break;
			case PIZZA_MARINARA							: ret = "Neapolitan Marinara Pizza"; break;
			case PIZZA_MARGHERITA						: ret = "Neapolitan Margherita Pizza"; break;
			case PIZZA_CAPRICCIOSA						: ret = "Neapolitan Capricciosa Pizza"; break;
			case PIZZA_QUATTRO_FORMAGGI					: ret = "Neapolitan Quattro Formaggi Pizza"; break;
			case PIZZA_DEEP_DISH_CHEESE					: ret = "Deep Dish Cheese Pizza"; break;
			case PIZZA_DEEP_DISH_PEPPERONI				: ret = "Deep Dish Pepperoni Pizza"; break;
			case PIZZA_DEEP_DISH_WORKS					: ret = "Deep Dish Works Pizza"; break;
			case PIZZA_DEEP_DISH_VEGGIE_WORKS			: ret = "Deep Dish Veggie Works Pizza"; break;
			case PIZZA_DEEP_DISH_CHICKEN_FAJITA			: ret = "Deep Dish Chicken Fajita Pizza"; break;
			case PIZZA_DEEP_DISH_SEAFOOD				: ret = "Deep Dish Seafood Pizza"; break;
			case PASTA_PENNE_PRIMAVERA					: ret = "Penne Primavera Pasta"; break;
			case PASTA_CHICKEN_SPINACH					: ret = "Chicken Spinach Pasta"; break;
			case PASTA_SHRIMP							: ret = "Prawn Pasta"; break;
			case PASTA_LOBSTER							: ret = "Lobster Pasta"; break;
			case SALAD_CAESAR							: ret = "Caesar Salad"; break;
			case SALAD_CHICKEN_CAESAR					: ret = "Chicken Caesar Salad"; break;
			case SALAD_COBB								: ret = "Cobb Salad"; break;
			case SALAD_VEGGIE							: ret = "Veggie Salad"; break;
			case SODA_COKE								: ret = "Soda"; break;
			case SOUP_SOUP								: ret = "Soup"; break;
		}
		return ret;
		
	}
}
