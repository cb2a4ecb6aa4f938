/*
 * Stores one byte per point of a 480 by 320 grid, column by column, at index yS*x+y.
 */
package com.meldadex.pepperpizzashop;

public class RLookup {
	
	public int xS = 480;
	public int yS = 320;
	public byte data[] = null;
	
	public RLookup() {
		data = new byte[xS * yS];
	}

	public void setBox(int val, int x, int y, int xo, int yo) {
		// Both ends are inclusive, so xo=0 fills a single column.
		for (int ix = x; ix <= x+xo; ix++) {
			for (int iy = y; iy <= y+yo; iy++) {
				if (ix >= 0 && ix < xS && iy >= 0 && iy < yS) {
					data[yS * ix + iy] = (byte) val;
				}
			}
		}
	}

	int get(int x, int y) {
		return x > 479 || y > 319? 0 : (int)data[yS * x + y];
	}

}
