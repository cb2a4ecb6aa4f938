/*
 * Plays the game automatically by sending simulated touches through Toucan.processTouchI and
 * reading the shared World.w state. Most branches of senseplanact send a tap, a BEGIN/END drag
 * pair or a short tap sequence and then return, so the method is meant to be called repeatedly
 * through go. Moves are tried in priority order. First comes picking the next ingredient on screen
 * 2, then restocking any ingredient whose count is zero through the chopper, then serving waiting
 * girls from plates or machines or starting their food. At strategy 3, when Guru.allowDayToEnd()
 * is false, it also moves pizzas to ovens, empties machines onto plates and starts random food.
 */
package com.meldadex.pepperpizzashop;

public class AmigoBot {
	public static boolean verbose=false;
	/**
	 * Below 2, only the first ordered dish is handled per call; below 3, the board-tidying moves
	 * at the end of senseplanact are skipped.
	 */
	public static int strategy=3;
	public static void senseplanact(){
		// This tutorial drag from the first oven's plate to plate 1 does not return, so later
		// steps can still act in the same call.
		if(M.TutorialStage.HONOLULU2_TOPLATE==World.w.construct.tutorialStage){
			Machine m = Machine.getMachine(M.MachineType.OVEN,0);
			Plate p = World.w.getPlate(1);
			Toucan.processTouchI(new Pos(m.mplate.x+Wisdom.MachineDimension(m.type,0),m.mplate.y+Wisdom.MachineDimension(m.type,1)),M.TouchStage.BEGIN);
			Toucan.processTouchI(new Pos(p.x+20,p.y+20),M.TouchStage.END);
		}
		if(M.GameState.SCREEN_2 == World.w.gameState){
			if(M.Tasty.NONE==World.w.construct.selectedRecipeInS2){
				Toucan.processTouchI(new Pos(20,20),M.TouchStage.BEGIN);
				//Cancel
				return;
			}
			else if(World.w.construct.remainingIngredients.size() < 1){
				return;
			}
			M.Ingredient i = World.w.construct.remainingIngredients.get(0);
			Machine m = World.w.construct.machines.get(World.w.construct.selectedS2Machine);
			M.MachineType type = m.type;
			// Machine ingredients sit in a four-column grid; I=5 gives col 1, row 1 and a tap at
			// (263,198).
			for(int I=0;I<Wisdom.NumIngredientsAvailable(type);++I){
				M.Ingredient i2 =Wisdom.GetMachineIngredient(type,I);
				if(i2==i){
					//Tap
					int col = I%4;
					int row = I/4;
					Toucan.processTouchI(new Pos(195+68*col,150+48*row),M.TouchStage.BEGIN);
					return;
				}
			}

		}
		boolean flag=true;
		// The chopper is tapped for each ingredient whose count is zero; the call ends only when
		// that ingredient is found in the chopper's grid, otherwise the loop goes on to the next
		// ingredient.
		for(M.Ingredient i:M.Ingredient.values()){
			int count = World.w.construct.ingredientCount.get(i.ordinal());
			if(count==0){
				Machine m = Machine.getMachine(M.MachineType.CHOPPER,0);
				Toucan.processTouchI(new Pos(m.x+Wisdom.MachineDimension(M.MachineType.CHOPPER, 0)/2, m.y+Wisdom.MachineDimension(M.MachineType.CHOPPER, 1)/2),M.TouchStage.BEGIN);
				for(int I=0;I<Wisdom.NumIngredientsAvailable(M.MachineType.CHOPPER);I+=1){
					M.Ingredient i2 =Wisdom.GetMachineIngredient(M.MachineType.CHOPPER,I);
					if(i2==i){
						//Tap
						int col = I%4;
						int row = I/4;
						Toucan.processTouchI(new Pos(190+65*col,140+47*row),M.TouchStage.BEGIN);
						return;
					}
				}
			}
		}
		for(Girl g:World.w.construct.girls){
			if(M.GirlState.WAITING==g.state){
				for(M.Tasty t:g.order){
					// With strategy 2 or more every ordered dish may be tried; below 2 the first
					// dish clears flag and reaching a second dish ends the call.
					if(strategy>=2 || flag){
						flag=false;
					}
					else{
						return;
					}
					for(Plate p:World.w.construct.plates){
						if(p.tastyI==t){
							Toucan.processTouchI(new Pos(p.x+20,p.y+20),M.TouchStage.BEGIN);
							Toucan.processTouchI(new Pos(g.x+20,g.y+20),M.TouchStage.END);
							return;
						}
					}
					//Search for the target tasty in the machines
					for(Machine machine:World.w.construct.machines){
						Plate p = machine.mplate;
						if(p.tastyI==t){
							// A pizza still on its pizza machine is dragged to the first free,
							// empty oven; if none is free, the search goes on to other machines
							// instead of serving it.
							if(machine.type==M.MachineType.PIZZA){
								for(int ovenI=0;ovenI<Machine.NumMachines(M.MachineType.OVEN);++ovenI){
									Machine o = Machine.getMachine(M.MachineType.OVEN,ovenI);
									if(!o.inUse&&o.mplate.tastyI==M.Tasty.NONE){
										//Tap plate to put it in oven
										Toucan.processTouchI(new Pos(p.x+20,p.y+20),M.TouchStage.BEGIN);
										Toucan.processTouchI(new Pos(o.x+Wisdom.MachineDimension(M.MachineType.OVEN,0)/2,o.y+Wisdom.MachineDimension(M.MachineType.OVEN,1)/2),M.TouchStage.END);
										return;
									}
								}
								continue;
							}
							//Tap the machine and then tap on the girl
							Toucan.processTouchI(new Pos(p.x+Wisdom.MachineDimension(machine.type, 0)/2,p.y+Wisdom.MachineDimension(machine.type,1)/2),M.TouchStage.BEGIN);
							Toucan.processTouchI(new Pos(g.x+20,g.y+20),M.TouchStage.END);

							return;
						}
					}
					//We can't find anywhere on the board where we have this food, let's see if we can make it
					boolean madeFoodOnce=false;
					// A machine whose endProduct equals t's ordinal counts as already making t, so
					// no new food is started for it.
					for(Machine machine:World.w.construct.machines){
						if(machine.endProduct==t.ordinal()){
							madeFoodOnce=true;
						}
					}
					if(!madeFoodOnce){
						if(createfood(t)){
							return;
						}
					}
				}
			}
		}
		if(strategy<3 || !Guru.allowDayToEnd()){
			return;
		}

		//Move plated pizzas into free ovens
		for(Machine m:World.w.construct.machines){
			if(m.mplate.tastyI!=M.Tasty.NONE&&m.type==M.MachineType.PIZZA){
				for(int I=0;I<Machine.NumMachines(M.MachineType.OVEN);++I){
					Machine oven=Machine.getMachine(M.MachineType.OVEN,I);
					if(!oven.inUse&&oven.mplate.tastyI==M.Tasty.NONE){
						//Place m's plate in oven
						Plate p = m.mplate;
						Toucan.processTouchI(new Pos(p.x+Wisdom.MachineDimension(m.type,0)/2,p.y+Wisdom.MachineDimension(m.type,1)/2),M.TouchStage.BEGIN);
						Toucan.processTouchI(new Pos(oven.x+Wisdom.MachineDimension(M.MachineType.OVEN,0)/2,oven.y+Wisdom.MachineDimension(M.MachineType.OVEN,1)/2),M.TouchStage.END);
						return;
					}
				}
			}
		}
		//Free up the machines by moving their food onto empty plates
		l:for(Plate plate:World.w.construct.plates){
			// The machine scan does not depend on the plate, so the first empty non-DOG plate
			// decides the move; further plates only give another random try after createfood
			// fails.
			if(plate.tastyI!=M.Tasty.NONE||plate.type==M.PlateType.DOG){
				continue;
			}
			for(Machine m:World.w.construct.machines){
				if(m.mplate.tastyI!=M.Tasty.NONE&&m.type!=M.MachineType.PIZZA){
					//Transfer m's food to plate
					Plate p = m.mplate;
					Toucan.processTouchI(new Pos(p.x+Wisdom.MachineDimension(m.type,0)/2,p.y+Wisdom.MachineDimension(m.type,1)/2),M.TouchStage.BEGIN);
					Toucan.processTouchI(new Pos(plate.x+20,plate.y+20),M.TouchStage.END);
					return;
				}

			}
			//Otherwise create a random food
			int numMachines=Wisdom.NumTastiesAvailable();
			// The .999 factor keeps the index below numMachines even if rand01 returns 1: with 4
			// tasties that gives 3.996, cast to 3.
			int mI = (int)(numMachines * (.999*World.rand01()));
			M.Tasty t = Wisdom.GetTasty(mI);
			if(createfood(t)){
				return;
			}
		}
		l:for(Plate plate:World.w.construct.plates){
			if(plate.tastyI!=M.Tasty.NONE||plate.type!=M.PlateType.DOG){
				continue;
			}
			for(Machine m:World.w.construct.machines){
				if(m.mplate.tastyI!=M.Tasty.NONE&&m.type!=M.MachineType.PIZZA){
					// DOG plates get food only by chance: a machine is skipped unless rand01 is
					// below .2, and the first transfer ends both loops.
					if(!(World.rand01()<.2)){
						continue;
					}
					//Transfer m's food to plate
					Plate p = m.mplate;
					Toucan.processTouchI(new Pos(p.x+Wisdom.MachineDimension(m.type,0)/2,p.y+Wisdom.MachineDimension(m.type,1)/2),M.TouchStage.BEGIN);
					Toucan.processTouchI(new Pos(plate.x+20,plate.y+20),M.TouchStage.END);
					break l;
				}

			}
		}
	}
	public static void go(){
		// Only the bot player is played for, and only on the kitchen's two screens.
		if("HoudigoBot".equals(World.w.player.name) && M.RWindow.GAME==World.w.window_donotset
				&& (M.GameState.SCREEN_1==World.w.gameState || M.GameState.SCREEN_2==World.w.gameState)){
			senseplanact();
		}
	}
	/**
	 * Starts making t on the first machine of the type that creates it. Returns false without a
	 * tap if that machine is busy, false after tapping it if its menu lacks t, and true once the
	 * needed taps are sent.
	 */
	public static boolean createfood(M.Tasty t) {
		//Find the machine that makes this food
		M.MachineType mt = Wisdom.creationMachine(t);
		Machine m = Machine.getMachine(mt,0);
		if(m.inUse||m.mplate.tastyI!=M.Tasty.NONE){
			//Machine is busy
			return false;
		}
		//Tap the machine
		Toucan.processTouchI(new Pos(m.x+Wisdom.MachineDimension(m.type, 0)/2, m.y+Wisdom.MachineDimension(m.type, 1)/2),M.TouchStage.BEGIN);
		if(M.MachineType.SODA==m.type||M.MachineType.SOUP==m.type){
			//Clicking on this selects the soda
			return true;
		}
		for(int recipeI=0;recipeI<Wisdom.NumTastiesAvailable(m.type);++recipeI){
			M.Tasty t2 = Wisdom.GetTasty(m.type, recipeI);
			if(t==t2){
				//Click on the n'th menu item
				Toucan.processTouchI(new Pos(200+88*recipeI,100),M.TouchStage.BEGIN);
				return true;
			}
		}
		return false;
	}
}
