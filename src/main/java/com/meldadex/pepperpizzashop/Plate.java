package com.meldadex.pepperpizzashop;

import java.io.IOException;
import java.io.ObjectInputStream;

public class Plate extends Pos {
	public M.PlateType type;
	public M.Tasty tastyI;        // the item of tasty on the plate
	public transient Pos tastyP;
	public transient boolean highlighted;  // if set, draw highlighted version
	public transient int dogEatingTicsRemaining;
	public transient Pos wifi;
	
	/**
	 * Transient fields are not restored, so reset them to the constructor's defaults. tastyP and
	 * wifi start null until redraw() and the constructor recreate them.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		// now, do additions for transient variables
		this.tastyP = null;
		this.highlighted = false;
		this.dogEatingTicsRemaining = 0;
		this.wifi = null;
	}
	
	/**
	 * Remove the child sprites before this one so none stays in the draw list.
	 */
	public void die() {
		if (wifi != null) {
			wifi.die();
		}
		if (tastyP != null) {
			tastyP.die();
		}

		super.die();
	}

	public void dogEatingAnimation() {
		// Gives 60 tics of the chewing animation, counted down by update().
		dogEatingTicsRemaining = 60;
	}
	
	public Plate(M.PlateType type, int x, int y) {
		super();
		this.x = x;
		this.y = y;
		this.type = type;
		tastyI = M.Tasty.NONE;
		tastyP = null;
		highlighted = false;
		dogEatingTicsRemaining = 0;
		visible = true;
		redraw();
		
		// maybe add wifi
		if (World.w.shopItemIsPurchased(M.ShopItem.WIFI) && M.PlateType.DOG == type) {
			// Only dog plates get the wifi sprite, and only once that upgrade is bought.
			wifi = Pos.createPos("upgrade-wifi", x-3, y+60, 3);
		}
	}
	
	public void highlight(boolean h) {
		highlighted = h;
		redraw();
	}
	
	/**
	 * Any type other than STANDARD or DOG returns 0.
	 */
	public int getSize(int dim) { // dim 0 for x, 1 for y
		int size = 0;
		switch (type) {
		case STANDARD:
			size = (dim==0?84:52);
			break;
		case DOG:
			size = (dim==0?75:75);
			break;
		}
		return size;
	}

	public void redraw() {
		String hl;
		switch (type) {
		case STANDARD:
			hl = "";
			if (highlighted) {
				hl = "-highlight";
			}
			// The sprite name is built from the current city.
			this.loadSprite(M.index2CityLowercase(World.w.city) + "-plate" + hl);
			this.z = 3;
			break;
		case DOG:
			// load dog sprite
			hl = "";
			if (highlighted) {
				hl = "-highlight";
			}
			this.loadSprite("dog" + hl);
			this.z = 4;
			// A full redraw clears every sprite, so the wifi upgrade goes back on with the dog.
			if (wifi != null) {
				wifi.loadSprite("upgrade-wifi");
			}
			break;
		}

		// draw tasty
		if (tastyP != null) {
			tastyP.die();
			tastyP = null;
		}
		if (tastyI != M.Tasty.NONE) {
			String o = "s1";
			if (M.PlateType.MACHINE_PIZZA == type) {
				o = "unbaked";
			}
			tastyP = Pos.createPos("tasty-" + o + "-" + tastyI.ordinal(), (int)(x+12), (int)(y-23), 4);
		}
		else {
			// Once a machine's plate is empty, its alert bubble is removed.
			if (M.PlateType.MACHINE_PIZZA == type || M.PlateType.MACHINE_STANDARD == type) {
				// need to refresh all machines to reset alertbubbles
				// go through all
				for (Machine m : World.w.construct.machines) {
					if (this == m.mplate) {
						// can just reset bubble chatter relevant to this machine only
						if (m.bubble != null) {
							m.bubble.die();
							m.bubble = null;
						}
					}
				}
			}
		}
	}
	
	public void update() {
		if (M.PlateType.DOG == type && dogEatingTicsRemaining > 0) {
			String o = "";
			// The frame changes every 7 tics while counting down: dog, dog2, dog, dog3. At 60
			// tics, 60/7=8 and 8%4=0 gives "dog". At the last tic, 1/7=0 also gives "dog".
			switch ((dogEatingTicsRemaining / 7) % 4) {
			case 0:
			case 2:
				o = "";
				break;
			case 1:
				o = "2";
				break;
			case 3:
				o = "3";
				break;
			}
			loadSprite("dog" + o);
			dogEatingTicsRemaining = dogEatingTicsRemaining - 1;
		}
		
		if (M.PlateType.STANDARD == type && M.Tasty.NONE != tastyI) {
			int tastyOffsetX = 5;
			int tastyOffsetY = -1;			
			// This relies on tastyP being set whenever tastyI is not NONE, which redraw() ensures.
			tastyP.x = x + tastyOffsetX; 
			tastyP.y = y + tastyOffsetY;
			if (World.w.construct.draggingTasty != -1 && World.w.getPlate(World.w.construct.draggingTasty)==this) {
			}
		}
	}
}
