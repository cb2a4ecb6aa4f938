package com.meldadex.pepperpizzashop;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.opengl.GLUtils;

import javax.microedition.khronos.opengles.GL10;

// a Pos whose texture is rendered from text
public class TextPos extends Pos {

	
	public transient int fontsize = 12;
	public transient String txt = "";
	public transient int color;
	
	public static TextPos createTextPos(String txt, int fontsize, int x, int y, int z, int color) {
		TextPos p = new TextPos();
		p.x = x;
		p.y = y;
		p.z = z;
		p.txt = txt;
		// The font size is scaled with PPS.scale().
		p.fontsize = (int)(fontsize * PPS.scale());
		p.color = color;
		// txt, fontsize and color must be set before this call, since the texture is rendered from
		// them.
		p.reloadSprite("text");
		
		return p;
	}

	// type of sprite param not needed here, value ignored
	public void reloadSprite(String notused) {
		Paint paint = new Paint();
        paint.setColor(color);
        paint.setTextSize(fontsize);
        paint.setAntiAlias(true);
        // The bitmap is twice the font size high and twice the measured text wide. Text starts 10
        // px in, with its baseline at half height.
        height = fontsize*2;
        width = (int)(2 * paint.measureText(txt)); 
        Bitmap bitmap = Bitmap.createBitmap(
        		power2(width), 
        		power2(height), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawText(txt, 10, height/2, paint); 
        // rest is same as pos
		// load texture into openGL
		int[] textureIdBuf = new int[1];
		PPS.gl.glGenTextures(1, textureIdBuf, 0);
		this.textureId = textureIdBuf[0];
		PPS.gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureId);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
		// Specify the filtering type, NEAREST for pixel scaling
		PPS.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		PPS.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
		PPS.gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
		// free the bitmap
		bitmap.recycle();
		// add to drawUs if not already there
		if (!World.w.b.drawUs.contains(this)) {
			World.w.b.drawUs.add(this);
		}
	}
	
	public void die() {
		super.die();
		// Deleting here affects only this object, since text textures are never shared through the
		// cache.
		if (width > -1) {
			// release from context
			PPS.gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
			// free resource
			int data[] = {this.textureId};
			PPS.gl.glDeleteTextures(1, data, 0);
		}
	}
}
