package com.meldadex.pepperpizzashop;

import java.util.ArrayList;

// Pepsi groups more than one Pos and
// may have animation abilities.
public class Pepsi {
	public ArrayList<Pos> frames;  // the individual frames of the animation 
	public ArrayList<Integer> info;  // used in various ways (e.g. the tic the current flyby started)
	public int z;
	public M.PepsiType type;
	
	public Pepsi(M.PepsiType type, int x, int y, int angle, int z) {
		this.type = type;
		this.z = z;
		this.frames = new ArrayList<Pos>();
		this.info = new ArrayList<Integer>();
		switch (type) {
		case HOME:
			frames.add(Pos.createPos("menu-home", 0, 0, z));
			info.add(120);  // start with a downtime before flyby
			break;
		case TUTORIALARROW:
			frames.add(Pos.createPos("animation-tutorialarrow0", x, y, z));
			frames.get(0).setRotation(angle);
			frames.add(Pos.createPos("animation-tutorialarrow1", x, y, z));
			frames.get(1).setRotation(angle);
			break;
		}
	}
	
	public void update() {
		switch (type) {
		case HOME:
			animationHome();
			break;
		case TUTORIALARROW:
			animationTutorialArrow();
			break;
		}
	}
	
	public void animationHome() {
		try {  // need try because the flyby frame may not be in the frames list
			// see if we're doing a flyby or downtime
			int f = info.get(0);
			// info.get(0) is the tic the current flyby started. For 120 tics after it we are in a
			// flyby, and after that every tic has a 0.8% chance to start a new one.
			if (World.w.ticsElapsed < f + 120) {
				// we're doing a flyby
				switch (World.w.ticsElapsed - f) {
				// The flyby frame is added at offset 1 and removed at 17, so it is always frames
				// index 1, after the background. If tic 1 is missed, get(1) throws and the catch
				// skips the frame.
				case 1:
					frames.add(Pos.createPos("animation-home0",0,0,z));
					break;
				case 5:
					frames.get(1).loadSprite("animation-home1");
					break;
				case 8:
					frames.get(1).loadSprite("animation-home2");
					break;
				case 12:
					frames.get(1).loadSprite("animation-home1");
					break;
				case 15:
					frames.get(1).loadSprite("animation-home0");
					break;
				case 17:
					frames.get(1).die();
					frames.remove(1);
					break;
				}
			}
			else {
				// we're doing downtime
				// chance to start another flyby
				if (World.rand01() < 0.008) {
					info.set(0,World.w.ticsElapsed);
				}
			}
		}
		catch (Exception ex) { } // do nothing
	}
	
	public void animationTutorialArrow() {
		// Opacity cycles from 254 down to 0 and back every 30 tics: at tic 0 it is 127*(1+1)=254,
		// and at tic 15 it is 127*(1-1)=0.
		frames.get(1).setOpacity((int)(127*(1.0+Math.cos(Math.PI*World.w.ticsElapsed/15.0))));
	}

	public void die() {
		for (Pos p : frames) {
			p.die();
		}
	}
}
