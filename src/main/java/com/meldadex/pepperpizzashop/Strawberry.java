/*
 * Records one touch point and turns its Android motion action into a touch stage; other actions
 * leave the stage null.
 */
package com.meldadex.pepperpizzashop;

import android.view.MotionEvent;

public class Strawberry {
	float x;
	float y;
	M.TouchStage touchStage;

	public Strawberry(float x, float y, int action) {
		this.x = x; 
		this.y = y;
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			touchStage = M.TouchStage.BEGIN;
			break;
		case MotionEvent.ACTION_UP:
			touchStage = M.TouchStage.END;
			break;
		case MotionEvent.ACTION_MOVE:
			touchStage = M.TouchStage.MOVE;
			break;
		}
	}
}
