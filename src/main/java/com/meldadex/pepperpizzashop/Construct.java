/*
 * Holds the mutable state of a running game, such as score, plates, machines, girls and ingredient
 * stock, as public fields that other classes read and change directly.
 */
package com.meldadex.pepperpizzashop;

import java.util.ArrayList;
import java.util.HashMap;

public class Construct {

	
	//Game progress
	public int score;
	public int sadGirls=0;
	public ArrayList<Plate> plates;
	public ArrayList<Machine> machines;
	
	public M.Tasty selectedRecipeInS2 = M.Tasty.NONE;
	public int selectedRecipeIndexInS2;
	/**
	 * Index into machines of the machine open on screen 2; starts at -1.
	 */
	public int selectedS2Machine = -1;
	public int selectedPlate;
	public ArrayList<Integer> introductions;

	public int incidentsRemaining;
	/**
	 * Indexed by M.Ingredient ordinal; a count of zero makes the bot restock that ingredient.
	 */
	public ArrayList<Integer> ingredientCount;
	public ArrayList<Integer> ingredientCountTentative;
	public HashMap<Integer,Boolean> slotsAvailable;
	public ArrayList<Girl> girls;

	public int draggingTasty;

	//s2 resident array that the user will select from
	public ArrayList<M.Ingredient> remainingIngredients;

	public int happyGirls;
	public int tutorialTicsOffset;
	public M.TutorialStage tutorialStage=M.TutorialStage.NONE;

}
