/*
 * Hosts the game in a full-screen activity. onCreate picks an asset size and centring offsets from
 * the display, lays a shop list and an ad banner over the GL view, loads saved cash, acquisitions
 * and high scores from a text file, and hands the world's renderer to the GL view. Displays under
 * 480 by 320 get no game; instead a one-line device report goes out from a background thread.
 * Touch downs and ups are queued for the renderer, and the PPSCallback methods reach the views by
 * posting messages to a handler, so view work runs on the thread that built the activity.
 */
package com.meldadex.pepperpizzashop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TableLayout;

import com.flurry.android.FlurryAgent;
import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixMMABannerXLAdView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class PPS extends Activity implements PPSCallback, OnTouchListener {
	/**
	 * Registered in onCreate as the listener of the ad banner.
	 */
	static public transient Jude jude;
	static public MobclixAdView adview;
	/**
	 * Created with the activity, so it runs on the UI thread; msg.what is the ordinal of an
	 * M.PPSCallbackEvent sent by the callback methods below, and for SHARE msg.obj holds the text.
	 */
	private Handler handler = new Handler() {
	    @Override
	    public void handleMessage(Message msg) {
	    	M.PPSCallbackEvent what = M.PPSCallbackEvent.values()[msg.what];
	    			
	    	switch(what) {
	    	case HIDE_SHOP:
	    		PPS.shop_ScrollView.setVisibility(View.INVISIBLE);
	    		break;
	    	case SHOW_SHOP:
	    		PPS.shop_ScrollView.setVisibility(View.VISIBLE);
	    		break;
	    	case RESTOCK_SHOP:
	    		World.w.k.restockShopTableLayout();
	    		break;
	    	case HIDE_MOBCLIX:
	    		PPS.adview.setVisibility(View.INVISIBLE);	    		
	    		break;
	    	case SHOW_MOBCLIX:
	    		PPS.adview.setVisibility(View.VISIBLE);
	    		break;
	    	case SHARE:
	    		Intent share = new Intent(Intent.ACTION_SEND);
	    		share.setType("text/plain");
	    		share.putExtra(Intent.EXTRA_TEXT, (String) msg.obj);
	    		startActivity(Intent.createChooser(share, "Tell a friend"));
	    		break;
	    	case ASK_NAME:
	    		// The field starts with the current name, and only OK writes the edit back;
	    		// dismissing the dialog any other way leaves the name as it was.
	    		final EditText name = new EditText(PPS.this);
	    		name.setText(World.w.player.name);
	    		new AlertDialog.Builder(PPS.this).setTitle("Your name").setView(name)
	    				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
	    					public void onClick(DialogInterface dialog, int which) {
	    						World.w.player.name = name.getText().toString();
	    					}
	    				}).show();
	    		break;
	    	}	    	
	    } 
	};
	static public GL10 gl = null;
	static public GLSurfaceView glView; 
	static public Context context; 
	/**
	 * Margins that centre the fixed-size play area on a larger display.
	 */
	static public int xOffset = 0;
	static public int yOffset = 0;
	/**
	 * Stays at the small size unless onCreate finds a display of at least 720 by 480.
	 */
	static public M.AssetSize assetSize = M.AssetSize.GALAXYS_480_320;
	static public TableLayout shop_TableLayout;
	static public ScrollView shop_ScrollView;
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);    

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	
		glView = new GLSurfaceView(this);    		        	    		
		RelativeLayout rl = new RelativeLayout(this);		
		glView.setOnTouchListener(this);
		rl.addView(glView);
		
		context = getApplicationContext();

		int displayWidth = context.getResources().getDisplayMetrics().widthPixels;
		int displayHeight = context.getResources().getDisplayMetrics().heightPixels;

		// For example 800 by 480 picks the large assets with xOffset 40 and yOffset 0, while 533
		// by 320 stays small with xOffset 26.
		if (displayWidth >= 480 && displayHeight >= 320) {
			if (displayWidth >= 720 && displayHeight >= 480) {
				assetSize = M.AssetSize.THUNDERBOLT_720_480;
				
				xOffset = (displayWidth - 720) / 2;
				yOffset = (displayHeight - 480) / 2;
			}
			else {
				xOffset = (displayWidth - 480) / 2;
				yOffset = (displayHeight - 320) / 2;
			}
						
			shop_TableLayout = new TableLayout(this);			
			shop_TableLayout.setVerticalScrollBarEnabled(true);
					       
			shop_TableLayout.setStretchAllColumns(true);
			
			// The shop list is sized and placed in 480 by 320 layout units times scale, so at 1.5
			// it is 687 by 300 pixels.
			LayoutParams lp = new LayoutParams((int)(458*scale()), (int)(200*scale()));
			lp.leftMargin = (int)(xOffset + 11*scale());
			lp.topMargin = (int)(yOffset + 66*scale());
					       							
			shop_ScrollView = new ScrollView(this);			
			shop_ScrollView.addView(shop_TableLayout);  	    			
			rl.addView(shop_ScrollView, lp);
					        
			setContentView(rl);		
        			        			        
	        World.w = new World();
	        
	        // Any failure here, whether a missing file, a short line or a bad number, falls to the
	        // new-install branch.
	        try {
	        	World.w = new World();
		        FileReader f = new FileReader(context.getFileStreamPath("pps_saved_game_v2"));
		        
		        BufferedReader br = new BufferedReader(f);			
		        
		        ArrayList<String> lines = new ArrayList<String>();
		        while (true) {				        	
		        	String s = br.readLine();
		    		if (s == null) { break; }
		    		
		            lines.add(s);
		        }
		        
		        f.close();		        
		        
		        // The first line holds the word cash followed by the amount.
		        World.w.player.cash = new Integer(lines.get(0).replace("cash ", ""));
		        
		        // Lines two and three start with a label token, so value i is token i + 1; each
		        // list's current size sets how many values are read, and extra tokens are ignored.
		        String[] acquisitionValues = lines.get(1).split(" ");
		        for (int i = 0; i < World.w.player.acquisitions.size(); i++) {
		        	World.w.player.acquisitions.set(i, new Integer(acquisitionValues[i + 1]));
		        }
		        
		        String[] highScoreValues2 = lines.get(2).split(" ");
		        for (int i = 0; i < World.w.player.highScores.size(); i++) {
		        	World.w.player.highScores.set(i, new Integer(highScoreValues2[i + 1]));
		        }
		        		        
		        World.w.a.r(M.MATRIX_RELOAD);		        
	        }
	        catch (Exception e) {
	        	World.w.a.r(M.MATRIX_NEWINSTALL);
	        }
	        
	        // The renderer is World.w.b, which also gets this activity as its callback and holds
	        // the touch queue.
	        glView.setRenderer(World.w.b);	        	        
	        
			World.w.b.callback = this;			        
			jude = new Jude();
			
			adview = new MobclixMMABannerXLAdView(this);
			LayoutParams lp2 = new LayoutParams(320, 50);					
			// Pins the banner to the bottom right corner of the display.
			lp2.leftMargin = (int)(displayWidth - 320*scale());
			lp2.topMargin = (int)(displayHeight - 50*scale());
					        					        
			rl.addView(adview, lp2);
			adview.addMobclixAdViewListener(jude);
		}
		else {
			// Screens below 480 by 320 get no content view and no world, only the device report.
			String brand = Build.BRAND;
			String manufacturer = Build.MANUFACTURER;
			String model = Build.MODEL;
			String version = Build.VERSION.RELEASE;
			// Only m's value is encoded, so that '&' and '=' keep the two parameters apart.
			final String q = "u=0&m=" + URLEncoder.encode(";0.0:INCOMPATIBLE SCREEN " + 
			displayWidth + " " + 
			displayHeight + " " + 
			model + "," + 
			version + "," + 
			M.VERSION + "," + 
			brand + " " + 
			manufacturer);
			
			// The report runs on a thread of its own: the platform allows no network on the UI thread.
			new Thread() { public void run() {
	    	HttpURLConnection connection = null;
	    	
	    	try {
	    		String url = "http://telemetry.example/S?" + q;

				connection = (HttpURLConnection)new URL(url).openConnection();
				// Read and connect timeouts bound how long the background thread can hang.
				connection.setReadTimeout(10000);
				connection.setConnectTimeout(15000);
				connection.setRequestMethod("GET");
		        connection.setDoInput(true);
		        connection.connect();

		        InputStreamReader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
		        BufferedReader b = new BufferedReader(reader);
		        // The reply is read to the end and discarded; any failure is ignored, and the
		        // connection is closed either way.
		        for (String s = b.readLine(); s != null; s = b.readLine()) {}
		        b.close();
		    }
		    catch (Exception e) {}
		    finally {
		    	if (connection != null) {
		    		connection.disconnect();
		    	}
		    }
			} }.start();
		}
    }
    
	public void onStart()
	{
        super.onStart();
        // Starts an analytics session, which onStop ends.
        FlurryAgent.onStartSession( getApplicationContext(), "YOUR_FLURRY_API_KEY" );
	}
		
	public void onPause()
	{
		// A small screen sets up no world and no renderer, so it has neither music nor GL thread.
		if (World.w != null) {
			World.w.l.stopMusic();
		}
		
        super.onPause();
        // Don't forget to put the glSurfaceView's onPause() here
        if (World.w != null) {
        	glView.onPause();
        }
    }
	
    public void onResume() 
    {
        super.onResume();
        
        // Don't forget to put the glSurfaceView's onResume() here
        if (World.w != null) {
        	glView.onResume();
        }
    }
    
    public void onStop()
    {
    	if (World.w != null) {
    		World.w.l.stopMusic();
    	}
        super.onStop();
        FlurryAgent.onEndSession( getApplicationContext() );
    }
        
	/**
	 * Base height in pixels for the chosen asset size; 0 for an unlisted size.
	 */
	static public int getHeight() {
		int height = 0;
		
		switch (assetSize) {
		case GALAXYS_480_320:
			height = 320;
			break;
		case THUNDERBOLT_720_480:
			height = 480;
			break;
		}
				
		return height;
	}
	
	/**
	 * Factor from 480 by 320 layout units to pixels: 1.0 for small assets, 1.5 for large.
	 */
	static public double scale() {								
		return getHeight() / 320.0;		
	}
	
	/**
	 * Moves are dropped; downs and ups are queued as Strawberry objects. The lock guards the queue
	 * shared with the renderer, and returning true keeps the rest of the gesture coming to this
	 * listener.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		if (MotionEvent.ACTION_MOVE == event.getAction()) {
		}
		else if (MotionEvent.ACTION_UP == event.getAction() || event.getAction() == MotionEvent.ACTION_DOWN) {
			Strawberry strawberry = new Strawberry(event.getX(), event.getY(), event.getAction());
			
			synchronized(World.w.b.queuedMotionEvents) {
				World.w.b.queuedMotionEvents.add(strawberry);
			}
		}
		
	    return true;
	}
	
	/**
	 * Each callback only posts a message, so any thread may call it; the handler does the view
	 * work on the UI thread.
	 */
	@Override
	public void hideShop() {
		handler.sendEmptyMessage(M.PPSCallbackEvent.HIDE_SHOP.ordinal());
	}

	@Override
	public void showShop() {
		handler.sendEmptyMessage(M.PPSCallbackEvent.SHOW_SHOP.ordinal());
	}
	
	@Override
	public void restockShopTableLayout() {
		handler.sendEmptyMessage(M.PPSCallbackEvent.RESTOCK_SHOP.ordinal());
	}

	@Override
	public void hideMobclix() {
		handler.sendEmptyMessage(M.PPSCallbackEvent.HIDE_MOBCLIX.ordinal());
	}

	@Override
	public void showMobclix() {
		handler.sendEmptyMessage(M.PPSCallbackEvent.SHOW_MOBCLIX.ordinal());
	}

	@Override
	public void share(String text) {
		// The text travels in the message's obj field.
		handler.sendMessage(handler.obtainMessage(M.PPSCallbackEvent.SHARE.ordinal(), text));
	}

	@Override
	public void askName() {
		handler.sendEmptyMessage(M.PPSCallbackEvent.ASK_NAME.ordinal());
	}
}
