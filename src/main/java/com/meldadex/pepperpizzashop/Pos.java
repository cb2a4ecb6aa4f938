package com.meldadex.pepperpizzashop;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.opengl.GLUtils;

import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.khronos.opengles.GL10;

public class Pos implements Comparable<Pos> {
	
	/**
	 * Keyed by full asset path. Entries hold only size and texture id, so every Pos using a file
	 * shares one GL texture.
	 */
	public static Hashtable<String, Pos> textureCache = new Hashtable<String, Pos>();

	// POSitioning, a generic class that locates a single texture on the screen, with current image, position, and texture info
	public transient int z = -1;  // layer
	// texId, width, and height transient as they are only used for creating texture
	public transient int width = -1;
	public transient int height = -1;
	public transient int textureId = -1;
	public float angle = 0;
	public boolean visible = true;
	public float opacity = 1.0f;
	
	public double x;
	public double y;

	public Pos() {
	}

	public Pos(double x, double y) {
		this.x = x;
		this.y = y;
	}
	
	// loads an image resource and creates bitmap
	public static Pos createPos(String fname, int x, int y, int z){
		Pos p = new Pos();
		p.x = x;
		p.y = y;
		p.z = z;
		p.loadSprite(fname);
		return p;
	}
	
	public void loadSprite(String fname) {
		String f = fname + ".png";
		// certain menu objects are stored as .jpg
		if (f.startsWith("menu-help") || f.startsWith("shop-background") || f.startsWith("levelintro-")){
			f = f.replace(".png", ".jpg");
		}
		// Example: "menu-home" becomes "mdpi/menu_home.png" at the 480x320 size. Other asset sizes
		// get no folder prefix.
		f = f.replace("-", "_");
		switch (PPS.assetSize) {
		case GALAXYS_480_320:
			f = "mdpi/" + f;
			break;
		case THUNDERBOLT_720_480:		
			f = "hdpi/" + f;
			break;
		}
		reloadSprite(f);
	}
	
	public void reloadSprite(String fname) {
		// see if we're in cache
		if (textureCache.containsKey(fname)) {
			Pos p = textureCache.get(fname);
			this.width = p.width;
			this.height = p.height;
			this.textureId = p.textureId;
		}
		else {
			try {
			    AssetManager am = PPS.context.getAssets();
			    InputStream bitmapStream = am.open(fname);
			    // get dimensions
			    Bitmap bitmap = BitmapFactory.decodeStream(bitmapStream);
			    bitmapStream.close();
			    this.width = bitmap.getWidth();
			    this.height = bitmap.getHeight();
			    // create a new power of two bitmap and put bitmap into it
				Bitmap bitmapPOT = Bitmap.createBitmap(power2(this.width), power2(this.height), Bitmap.Config.ARGB_8888);
				Canvas canvas = new Canvas(bitmapPOT);
				// Source and target rects are equal, so the image is copied unscaled into the
				// top-left corner.
				canvas.drawBitmap(bitmap, new Rect(0,0,width,height), new Rect(0,0,this.width,this.height), null);
				// load texture into openGL
				int[] textureIdBuf = new int[1];
				PPS.gl.glGenTextures(1, textureIdBuf, 0);
				this.textureId = textureIdBuf[0];
				PPS.gl.glBindTexture(GL10.GL_TEXTURE_2D, this.textureId);
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmapPOT, 0);
				// Specify the filtering type, NEAREST for pixel scaling
				PPS.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
				PPS.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST);
				PPS.gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
				// free the bitmaps
				bitmap.recycle();
				bitmapPOT.recycle();
				// add to cache
				textureCache.put(fname, copy());
			}
			catch (Exception ex) {
		    }
		}
		// add to drawUs if not already there
		if (!World.w.b.drawUs.contains(this)) {
			World.w.b.drawUs.add(this);
		}
	}
	
	private Pos copy() {
		Pos c = new Pos();
		c.x = this.x;
		c.y = this.y;
		c.z = this.z;
		c.width = this.width;
		c.height = this.height;
		c.textureId = this.textureId;
		return c;
	}
	
	/**
	 * Smallest power of two that is at least n. Any n of 1 or less gives 1.
	 */
	public static int power2(int n) {
		int p = 1;
		while (n > p) {
			p = p * 2;
		}
		return p;
	}
	
	public static double dist(Pos p1, Pos p2) {
		double sq = ((p1.x-p2.x)*(p1.x-p2.x)+(p1.y-p2.y)*(p1.y-p2.y));
		return Math.sqrt(sq);
	}

	/**
	 * Sorts by layer z, lowest first.
	 */
	public int compareTo(Pos another) {
		return (new Integer(z)).compareTo(another.z);
	}

	public void die() {
		World.w.b.drawUs.remove(this);
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	public void setRotation(float degrees) {
		this.angle = degrees;
	}
	
	/**
	 * Maps 0..255 onto 0.0..1.0.
	 */
	public void setOpacity(int opacity) {  // 0 to 255
		this.opacity = opacity/255.0f;
	}
	
	public void freeTexture() {
		// A width of -1 means no texture was ever loaded.
		if (width > -1) {
			// release from context
			PPS.gl.glBindTexture(GL10.GL_TEXTURE_2D, 0);
			// free resource
			int data[] = {this.textureId};
			PPS.gl.glDeleteTextures(1, data, 0);		
		}
	}
}
