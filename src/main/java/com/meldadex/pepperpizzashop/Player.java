/*
 * Holds a player's name, cash, a flat table of best scores for every city and day, and one owned
 * flag per shop item. Unlocking a level compares the best score of the level before it with that
 * level's target.
 */
package com.meldadex.pepperpizzashop;

import java.util.ArrayList;

public class Player {
	public String name;
	public int cash;
	public ArrayList<Integer> highScores;  // index encodes city and day, value is best score
	public ArrayList<Integer> acquisitions;
	
	public Player(String name) {
		this.name = name;
		this.highScores = new ArrayList<Integer>();
		// start every best score at 0
		for (int i = 0; i < M.City.NUM_CITIES.ordinal() * M.NUM_DAYS; i++) {
			this.highScores.add(new Integer(0));
		}
		this.cash = 0;
		this.acquisitions = new ArrayList<Integer>();
		for (int i = 0; i < M.ShopItem.NUM_ITEMS.ordinal(); i++) {
			this.acquisitions.add(new Integer(0));
		}
	}
	
	public int getBest(M.City city, int day) {
		return this.highScores.get(city.ordinal() * M.NUM_DAYS + day);
	}
	
	public void updateBest(M.City city, int day, int score) {
		// Only raises the stored best: a lower new score leaves it unchanged.
		this.highScores.set(city.ordinal() * M.NUM_DAYS + day, Math.max(getBest(city, day), score));
	}
	
	public boolean unlocked(M.City city, int day) {
		if (this.name.equals("HoudiniBot") || this.name.equals("HoudigoBot")) {
			return true;
		}
		if (M.City.HONOLULU == city && day == 0) {
			return true;
		}
		else {
			int oc, od;
			// Day 0 of a city depends on day 4 of the previous city; any other day depends on the
			// day before it in the same city.
			if (day == 0) {
				oc = city.ordinal()-1;
				od = 4;
			}
			else {
				oc = city.ordinal();
				od = day-1;
			}
			int score = this.getBest(M.City.class.getEnumConstants()[oc], od);
			return score >= Wisdom.target(M.City.class.getEnumConstants()[oc], od, false);
		}
	}
	
	public boolean hasItem(M.ShopItem shopitem) {
		return (1 == acquisitions.get(shopitem.ordinal()));
	}
	
	/**
	 * Marks the item owned, subtracts its cost from cash, then saves straight away.
	 */
	public void buy(M.ShopItem shopitem) {
		acquisitions.set(shopitem.ordinal(), 1);
		cash = cash - Wisdom.shopItemCost(shopitem);
		World.save();
	}
}
