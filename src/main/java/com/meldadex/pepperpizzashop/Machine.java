/*
 * Models one kitchen machine as a sprite that runs a timed job. start takes the recipe's
 * ingredients, sets a tic countdown from the type and shop upgrades, and plays a sound. update
 * counts one tic per call, redraws the animation frame, and at zero puts the product on the
 * machine's own plate or, for the chopper, refills an ingredient stock. The sprite file name
 * combines upgrade state, type name, the frame seqnum picks from elapsed tics, and highlight. A
 * cloud sprite is rebuilt on each redraw while the plate holds a dish, and update positions it.
 */
package com.meldadex.pepperpizzashop;

import java.io.IOException;
import java.io.ObjectInputStream;

public class Machine extends Pos {
	public M.MachineType type;
	/**
	 * -1 before the first start; reaches 0 when a job ends and stays there until the next start.
	 */
	public int ticsRemaining;
	/**
	 * For most machines the ordinal of the M.Tasty to make; for the chopper an index into the
	 * ingredient counts. -1 means none, and it must be set before start.
	 */
	public int endProduct;
	public boolean inUse;
	public Plate mplate;
	/**
	 * Transient, so a restored machine comes back with no cloud and unhighlighted; redraw rebuilds
	 * the cloud.
	 */
	public transient Pos bubble;
	public transient boolean highlighted;
	private void readObject(ObjectInputStream ois) throws IOException, ClassNotFoundException {
	    ois.defaultReadObject();
		bubble = null;
		highlighted = false;
	}
	/**
	 * Removes the cloud, then the plate, then the machine's own sprite.
	 */
	public void die() {		
		if (bubble != null) {
			bubble.die();
		}
		mplate.die();
		super.die();
	}
	/**
	 * Returns the index-th machine of the given type, counting from zero in construct.machines
	 * order, or null if there are fewer; with machines OVEN, PIZZA, OVEN, getMachine(OVEN, 1)
	 * returns the third entry.
	 */
	public static Machine getMachine(M.MachineType type, int index) {
		for (int i = 0, cursor = 0; i < World.w.construct.machines.size(); i ++) {
        	Machine m = World.w.construct.machines.get(i);

        	if (type == m.type) {
        		if (index == cursor) {
        			return m;        			
        		}
        		cursor ++;        		
        	}        	
        }
		
		return null;		
	}
	
	/**
	 * Redraws so the sprite file gains or loses the -highlight suffix.
	 */
	public void highlight(boolean highlighted) {
		this.highlighted = highlighted;
		redraw();
	}
	
	public String imageFilename() {		
		int seqnum = seqnum();
		
		String prefix = "";
		// Only the press, pasta and salad machines have an upgraded look, each tied to its own
		// shop item.
		if (M.MachineType.PIZZA == type && World.w.shopItemIsPurchased(M.ShopItem.PRESS) ||
			M.MachineType.PASTA == type && World.w.shopItemIsPurchased(M.ShopItem.PASTA) ||
			M.MachineType.SALAD == type && World.w.shopItemIsPurchased(M.ShopItem.SALAD)) {
			prefix = "upgrade-";
		}
		
		String suffix = "";
		if (highlighted) {
			suffix = "-highlight";
		}
		
		// An upgraded press on frame 3 while highlighted gives upgrade-s1-press3-highlight; an
		// idle oven in Chicago gives s1-chicagooven1.
		String filename = prefix + "s1-" + lowercaseName() + seqnum + suffix;		
		return filename;	
	}		
	
	public Machine(M.MachineType machineType, int xPos, int yPos) {
		type = machineType;
		endProduct = -1;
		ticsRemaining = -1;
		inUse = false;
		
		if (M.MachineType.PIZZA == type) {
			mplate = new Plate(M.PlateType.MACHINE_PIZZA, xPos, yPos);
		}
		else {
			mplate = new Plate(M.PlateType.MACHINE_STANDARD, xPos, yPos);
		}
		
		x = xPos;
		y = yPos;
		
		bubble = null;
		highlighted = false;
		
		visible = true;
		// Must come last: imageFilename reads type, inUse and highlighted, and redraw reads
		// mplate.
		redraw();
	}
	
	public static int NumMachines(M.MachineType type) {
		int num = 0;
		
		for (int i = 0; i < World.w.construct.machines.size(); i ++) {
        	Machine m = World.w.construct.machines.get(i);

        	if (type == m.type) {
        		num ++;
        	}        	
        }
		
		return num;		
	}
	
	public void redraw() {		
		loadSprite(imageFilename());		
		z = 4;
		
		// The old cloud is destroyed on every redraw, and a new one is made at the origin only
		// while the plate holds a dish; update moves it into place.
		if (bubble != null) {
			bubble.die();
			bubble = null;
		}
		
		if (M.Tasty.NONE != mplate.tastyI) {
			bubble = Pos.createPos("s1-floating-cloud", 0, 0, 4);			
		}
		
		mplate.redraw();
	}
	
	public void start() {
		// Oven and chopper take no stock here; other machines take one of each recipe ingredient,
		// looked up from endProduct, which must be a valid Tasty ordinal. A count already below
		// zero is left alone.
		if (M.MachineType.OVEN != type && M.MachineType.CHOPPER != type) {
			for (int i = 0; i < Wisdom.NumIngredients(M.Tasty.values()[endProduct]); i ++) {
				M.Ingredient masterIngredientIndex = Wisdom.GetIngredient(M.Tasty.values()[endProduct], i); 
					
				int prev = World.w.construct.ingredientCount.get(masterIngredientIndex.ordinal()).intValue();
				if (prev >= 0) {
					World.w.construct.ingredientCount.set(masterIngredientIndex.ordinal(), prev - 1);
				}				
			}
		}
		
		// Chicago ovens run twice the base time, and seqnum doubles its oven span to match.
		ticsRemaining = Machine.processTime(type);
		
		switch(type) {
		case PIZZA:
			World.w.l.playSound(M.Sound.DOUGHPRESS);				
			break;
		case PASTA:
			World.w.l.playSound(M.Sound.PASTA);
			break;
		case SODA:
			World.w.l.playSound(M.Sound.SODA);
			break;
		case SALAD:
			World.w.l.playSound(M.Sound.SALAD);
			break;
		case OVEN:
			if (M.City.CHICAGO == World.w.city) {
				ticsRemaining *= 2;
				World.w.l.playSound(M.Sound.CHICAGOOVEN);
			}
			else {
				World.w.l.playSound(M.Sound.OVEN);
			}
			break;
		case CHOPPER:
			World.w.l.playSound(M.Sound.CHOPPER);			
			break;
		case SOUP:
			World.w.l.playSound(M.Sound.SOUP);
			break;
		}
		
		inUse = true;
		World.w.ignoreEvents = true;
		World.w.gameState = M.GameState.SCREEN_1;
	}
	
	public String lowercaseName() {
		String s;
		
		switch(type) {
		// Types not listed get an empty name part in the sprite file.
		default:
			s = "";
			break;
		case PIZZA:
			s = "press";
			break;
		case PASTA:
			s = "pasta";
			break;
		case SODA:
			s = "soda";
			break;
		case SALAD:
			s = "salad";
			break;
		case OVEN:
			if (M.City.CHICAGO == World.w.city) {
				s = "chicagooven";
			}
			else {
				s = "oven";
			}
			break;
		case CHOPPER:
			s = "chopper";
			break;					
		case SOUP:
			s = "soup";
			break;					
		}
		
		return s;
	}
	
	/**
	 * Converts the type's duration in seconds to whole tics, truncating: with 30 tics per second,
	 * 2.5 seconds gives 75. Upgrades pick other durations for press, pasta and salad only, and the
	 * Chicago oven doubling is left to callers.
	 */
	static public int processTime(M.MachineType type) {
		double t = 0.0;
		
		switch(type) {
		case PIZZA:
			if (World.w.shopItemIsPurchased(M.ShopItem.PRESS)) {
				t = M.MACHINETIME_PIZZA_UPGRADE;
			}
			else {
				t = M.MACHINETIME_PIZZA;
			}
		break;
		case PASTA:
			if (World.w.shopItemIsPurchased(M.ShopItem.PASTA)) {
				t = M.MACHINETIME_PASTA_UPGRADE;
			}
			else {
				t = M.MACHINETIME_PASTA;
			}
		break;
		case SODA:
			t = M.MACHINETIME_SODA;
		break;
		case SALAD:
			if (World.w.shopItemIsPurchased(M.ShopItem.SALAD)) {
				t = M.MACHINETIME_SALAD_UPGRADE;
			}
			else {
				t = M.MACHINETIME_SALAD;
			}
		break;
		case OVEN:
			t = M.MACHINETIME_OVEN;
		break;
		case CHOPPER:
			t = M.MACHINETIME_CHOPPER;
		break;
		case SOUP:
			t = M.MACHINETIME_SOUP;
		break;
		}
		
		return (int)(M.TICS_PER_SECOND * t);
	}
	
	public int seqnum() {
		if (!inUse) {
			return 1;
		}

		int[] sequence;
		int n = 0;
		double processTime = Machine.processTime(type);	
		
		switch(type) {
		case PIZZA:						
			// Frame index is elapsed tics over tics per frame, capped at the table's last index so
			// the final tic stays in range; with 100 tics and 5 frames, 55 tics left gives 45 / 20
			// = 2, so frame 3.
			n = Math.min((int)((processTime - ticsRemaining) / (processTime / M.ANIMATION_PIZZA_NUM_FRAMES)), 4);					
			assert(n < 5);
	
			int[] pizzaSequence = {1, 2, 3, 4, 4};
			sequence = pizzaSequence;
			break;
		case PASTA:
			n = Math.min((int)((processTime - ticsRemaining) / (processTime / M.ANIMATION_PASTA_NUM_FRAMES)), 8);
					
			int[] pastaSequence = {2, 3, 4, 2, 3, 4, 2, 3, 4};
			sequence = pastaSequence;
			break;
		case SODA:
			n = Math.min((int)((processTime - ticsRemaining) / (processTime / M.ANIMATION_SODA_NUM_FRAMES)), 1);
					
			int[] sodaSequence = {2, 3};
			sequence = sodaSequence;
			break;
		case SALAD:
			n = Math.min((int)((processTime - ticsRemaining) / (processTime / M.ANIMATION_SALAD_NUM_FRAMES)), 29);					
			
			int[] saladSequence = {2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4, 2, 3, 4};
			sequence = saladSequence;
			break;
		case OVEN:
			int bakingTime = (int)processTime;
			if (M.City.CHICAGO == World.w.city) {
				bakingTime *= 2;
			}
			
			// The oven loops its frames with a modulo instead of capping, over the same doubled
			// span start uses in Chicago; bakingTime must be at least the frame count or the
			// divisor is zero.
			n = (bakingTime - ticsRemaining) / (bakingTime / M.ANIMATION_OVEN_NUM_FRAMES) % M.ANIMATION_OVEN_NUM_FRAMES;
						
			int[] ovenSequence = {4, 3, 4, 5, 6, 3, 4, 5, 6, 3, 4, 5, 6, 3, 4, 5, 6};
			sequence = ovenSequence;
			break;
		case CHOPPER:
			n = Math.min((int)((processTime - ticsRemaining) / (processTime / M.ANIMATION_CHOPPER_NUM_FRAMES)), 15);			
			int[] chopperSequence = {2, 3, 4, 5, 2, 3, 4, 5, 2, 3, 4, 5, 2, 3, 4, 5};
			sequence = chopperSequence;
			break;
		case SOUP:						
			n = Math.min((int)((processTime - ticsRemaining) / (processTime / M.ANIMATION_SOUP_NUM_FRAMES)), 5);			
			int[] soupSequence = {2, 3, 2, 3, 2, 3};
			sequence = soupSequence;
			break;
		default:
			return 1;
		}						
		
		return sequence[n];
	}
	
	public void update() {
		// Bob offset stepping every 4 tics through -3 to 2; at 20 tics elapsed it is 5 % 6 - 3 =
		// 2.
		int yOffset = (World.w.ticsElapsed / 4) % 6 - 3;
		
		// Relies on redraw having made the cloud whenever the plate holds a dish. The dish sprite
		// sits 13 right and 10 down from the cloud, and both bob together.
		if (mplate.tastyI != M.Tasty.NONE) {
			int xOff = 0;
			int yOff = 0;
						
			switch(type) {
			case PIZZA:				
				xOff = 22;
				yOff = 35;							
				break;
			case PASTA:
				xOff = -3;
				yOff = 16;				
				break;
			case SODA:
				xOff = -4;
				yOff = 31;				
				break;
			case SALAD:
				xOff = 8;
				yOff = 6;				
				break;
			case OVEN:
				xOff = 38;
				yOff = 22;				
				break;
			case CHOPPER:							
				break;
			case SOUP:
				xOff = 18;
				yOff = 34;
				break;				
			}
						
			bubble.x = x + xOff;				
			bubble.y = y + yOff + yOffset;
			mplate.tastyP.x = x + xOff + 13.0;				
			mplate.tastyP.y = y + yOff + 10.0 + yOffset;				
			
			boolean isDragging = false;
			
			// The cloud hides while this plate's dish is being dragged; -1 means nothing is
			// dragged.
			if (World.w.construct.draggingTasty != -1 && World.w.getPlate(World.w.construct.draggingTasty) == mplate) {						
				isDragging = true;
			}
			
			if (!isDragging) {
				bubble.setVisible(true);
			}
			else {
				bubble.setVisible(false);
			}				
		}		
		
		if (inUse) {
			// Each running tic redraws for the new frame, then counts down; a job started with 3
			// tics redraws at 3, 2 and 1 and finishes on the fourth call.
			if (ticsRemaining > 0) {
				redraw();
				--ticsRemaining;				
			}
			else {
				inUse = false;
				
				// Other machines hand their product to the plate and clear endProduct; the chopper
				// instead sets both counts for its ingredient to 5 and keeps endProduct.
				if (M.MachineType.CHOPPER != type) {
					mplate.tastyI = M.Tasty.values()[endProduct];
					endProduct = -1;
				}
				else {
					World.w.construct.ingredientCount.set(endProduct, 5);
					World.w.construct.ingredientCountTentative.set(endProduct, 5);
				}
				
				World.w.b.redrawAll();
				
				Guru.doAction(M.ActionType.MACHINECOMPLETE, type.ordinal());
			}
		}	
	}	
}
