/*
 * Drives the PPS activity under Robolectric as a device would. launch resets PPS's and World's
 * static state and builds the activity, and tics runs frames that each have an update due. touch,
 * tap, drag and press send MotionEvents at device pixels, press taking them from Toucan's button
 * table. screen and shows list the sprites drawn, name finds a sprite's asset through NamingCache,
 * and click and type work the shop list and the name dialog. shared reads a started share, and
 * serve, report and unserve catch outgoing reports through a loopback HTTP proxy.
 */
package com.meldadex.pepperpizzashop;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableRow;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10StandIn;

import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The part of PPS's host that Robolectric does not play: the GL thread (one onDrawFrame a game
 * tic) and the touch screen (PPS.onTouch at device pixels). Shared by the start and the tests.
 */
public class Host {
	public static final String SMALL = "w400dp-h240dp-land-mdpi";
	public static final String MDPI = "w480dp-h320dp-land-mdpi";
	public static final String HDPI = "w800dp-h480dp-land-mdpi";

	public static ActivityController<PPS> controller;

	/**
	 * Pos's texture cache, which also records an asset that is missing under its name, with no
	 * texture (as a failed load leaves it), so that the screen names it.
	 */
	static class NamingCache extends Hashtable<String, Pos> {
		/**
		 * Missing assets get ids -2, -3 and so on, each distinct, so name can find each one by its
		 * id.
		 */
		int nextMissing = -2;

		@Override
		public synchronized boolean containsKey(Object key) {
			// A key not yet cached is probed by opening the asset. If it opens, nothing is put and
			// false is returned so the normal load runs. If not, a textureless Pos is cached under
			// the key and true is returned.
			if (!super.containsKey(key)) {
				try {
					PPS.context.getAssets().open((String) key).close();
				} catch (IOException e) {
					Pos missing = new Pos();
					missing.textureId = nextMissing--;
					put((String) key, missing);
				}
			}
			return super.containsKey(key);
		}
	}

	public static PPS launch(String qualifiers) {
		// Clears static state left by a previous launch; World.r seeded with 1 gives each run the
		// same random sequence.
		World.w = null;
		World.r = new Random(1);
		PPS.assetSize = M.AssetSize.GALAXYS_480_320;
		PPS.xOffset = 0;
		PPS.yOffset = 0;
		PPS.adview = null;
		PPS.shop_ScrollView = null;
		Pos.textureCache = new NamingCache();
		RuntimeEnvironment.setQualifiers(qualifiers);
		// Every media source gets a 1000 ms duration and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(PPS.class).setup();
		// The GL surface callback is called by hand, then one tic draws the first frame; this is
		// skipped when the activity made no World.
		if (World.w != null) {
			World.w.b.onSurfaceCreated(GL10StandIn.create(), null);
			tics(1);
		}
		return controller.get();
	}

	/** Runs n game tics, one onDrawFrame each, and lets PPS's handler carry out its requests. */
	public static void tics(int n) {
		for (int i = 0; i < n; i++) {
			// Putting the last update 16 ms in the past makes an update due on every frame.
			World.w.b.previousUpdateTime = System.nanoTime() - 16000000L;
			World.w.b.onDrawFrame(PPS.gl);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	static void touch(int action, double x, double y) {
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same, with metaState 0.
		controller.get().onTouch(PPS.glView, MotionEvent.obtain(now, now, action, (float) x, (float) y, 0));
	}

	public static void tap(double x, double y) {
		drag(x, y, x, y);
	}

	/**
	 * Down at one point, up at the other. A frame handles them with its clock set ahead, so that no
	 * update is due however long they take; then a tic runs.
	 */
	public static void drag(double x1, double y1, double x2, double y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		touch(MotionEvent.ACTION_UP, x2, y2);
		// An hour ahead, so this frame only handles the queued touches.
		World.w.b.previousUpdateTime = System.nanoTime() + 3600000000000L;
		World.w.b.onDrawFrame(PPS.gl);
		shadowOf(Looper.getMainLooper()).idle();
		tics(1);
	}

	/** Taps the centre of a button of Toucan's table, given in game coordinates. */
	public static void press(Enum<?> button) {
		for (Object[] b : Toucan.BUTTONS) {
			// Compared by identity, since the buttons are enum constants. PLAY's box 300, 100,
			// 160, 40 is tapped at game 380, 120.
			if (b[0] == button) {
				tap(device((Integer) b[1] + (Integer) b[3] / 2, PPS.xOffset),
						device((Integer) b[2] + (Integer) b[4] / 2, PPS.yOffset));
				return;
			}
		}
		throw new IllegalArgumentException("no button " + button);
	}

	public static double device(double game, int offset) {
		// Game to device: with scale 2 and offset 80, game x 240 becomes device 560.
		return game * PPS.scale() + offset;
	}

	/** Clicks the shop list's button of an item, as a finger on the Android view would. */
	public static boolean click(String item) {
		if (PPS.shop_ScrollView.getVisibility() != View.VISIBLE) {
			return false;
		}
		// Each row's first child carries its item name as its tag. The first match is clicked, and
		// one tic lets the game react.
		for (int i = 0; i < PPS.shop_TableLayout.getChildCount(); i++) {
			View button = ((TableRow) PPS.shop_TableLayout.getChildAt(i)).getChildAt(0);
			if (button.getTag().toString().equals(item)) {
				button.performClick();
				tics(1);
				return true;
			}
		}
		return false;
	}

	/** Types a name into the open name prompt and confirms it. */
	public static boolean type(String name) {
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		if (dialog == null || !dialog.isShowing()) {
			return false;
		}
		// The first EditText found depth-first gets the name, and idling the main looper then runs
		// the work the positive button posted.
		findEditText(dialog.getWindow().getDecorView()).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return true;
	}

	static EditText findEditText(View v) {
		if (v instanceof EditText) {
			return (EditText) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				EditText e = findEditText(((ViewGroup) v).getChildAt(i));
				if (e != null) {
					return e;
				}
			}
		}
		return null;
	}

	/** The text a share started, or null. */
	public static String shared() {
		// getNextStartedActivity takes the intent off the queue, so each share is read once; the
		// chooser carries the share intent in EXTRA_INTENT.
		Intent chooser = shadowOf(controller.get()).getNextStartedActivity();
		if (chooser == null) {
			return null;
		}
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		return share.getAction() + " " + share.getType() + ": " + share.getStringExtra(Intent.EXTRA_TEXT);
	}

	/** The asset name of a sprite, or its text. */
	public static String name(Pos pos) {
		if (pos instanceof TextPos) {
			return "\"" + ((TextPos) pos).txt + "\"";
		}
		// A linear search by textureId; the suffix marks sprites whose width is negative.
		for (Map.Entry<String, Pos> e : Pos.textureCache.entrySet()) {
			if (e.getValue().textureId == pos.textureId) {
				return e.getKey() + (pos.width < 0 ? " (missing)" : "");
			}
		}
		return "(no asset)";
	}

	/** Whether the screen shows this sprite (asset name without folder, or text) at x, y. */
	public static boolean shows(String sprite, int x, int y) {
		for (String line : screen()) {
			// \Q and \E quote the sprite name, so shows with play, 300, 100 matches the line
			// mdpi/play.png 300 100.
			if (line.matches("(mdpi/|hdpi/)?\\Q" + sprite + "\\E(\\.png|\\.jpg)?( \\(missing\\))? " + x + " " + y)) {
				return true;
			}
		}
		return false;
	}

	/** What the screen shows: each visible sprite in draw order, then the Android views. */
	public static ArrayList<String> screen() {
		ArrayList<Pos> sprites = new ArrayList<Pos>(World.w.b.drawUs);
		// Sorts a copy by Pos's own ordering, so drawUs is left as it is.
		Collections.sort(sprites);
		ArrayList<String> lines = new ArrayList<String>();
		for (Pos pos : sprites) {
			if (pos.visible) {
				lines.add(name(pos) + " " + (int) pos.x + " " + (int) pos.y);
			}
		}
		lines.add("shop list " + (PPS.shop_ScrollView.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
		lines.add("ad " + (PPS.adview.getVisibility() == View.VISIBLE ? "visible" : "hidden"));
		return lines;
	}

	static HttpServer server;
	/** What the report server answers. */
	public static String reply = "";

	/**
	 * A server on this machine that takes the reports meant for the telemetry servers, as their
	 * proxy, and hands on the queries they carry.
	 */
	public static BlockingQueue<URI> serve() throws IOException {
		final BlockingQueue<URI> requests = new LinkedBlockingQueue<URI>();
		// Port 0 takes any free port on the loopback address.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			// Every request's URI is queued and answered 200 with the current reply.
			requests.add(exchange.getRequestURI());
			byte[] body = reply.getBytes("UTF-8");
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		reply = "";
		// The standard proxy properties route plain HTTP connections that honour them through this
		// server, whatever host they name.
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		return requests;
	}

	public static void unserve() {
		// Clears the proxy properties before stopping, with no delay for open exchanges.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	/** The parameters of the next report within ten seconds, decoded. */
	public static Map<String, String> report(BlockingQueue<URI> requests) throws Exception {
		Map<String, String> parameters = new HashMap<String, String>();
		// Waits up to ten seconds for a request. The query is split at & and each pair at its
		// first =, and values are URL-decoded, so + becomes a space.
		for (String parameter : requests.poll(10, TimeUnit.SECONDS).getRawQuery().split("&")) {
			String[] pair = parameter.split("=", 2);
			parameters.put(pair[0], URLDecoder.decode(pair[1], "UTF-8"));
		}
		return parameters;
	}
}
