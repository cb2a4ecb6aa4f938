// Stand-in for the Flurry analytics agent (an analytics service is not rebuilt): sessions and
// events go to android.util.Log under the tag "FlurryAgent" and nowhere else.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

public class FlurryAgent {
	private static final String TAG = "FlurryAgent";

	/**
	 * The apiKey is ignored here; the real agent needs it to report to its service.
	 */
	public static void onStartSession(Context context, String apiKey) {
		Log.i(TAG, "session start " + context.getPackageName());
	}

	public static void onEndSession(Context context) {
		Log.i(TAG, "session end " + context.getPackageName());
	}

	public static void logEvent(String event) {
		Log.i(TAG, "event " + event);
	}
}
