// Stand-in for the Mobclix ad view (an ad service is not rebuilt): a plain, empty View that PPS
// lays out, shows and hides. It serves no ad; each resume tells its listeners that loading failed.
package com.mobclix.android.sdk;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;

public class MobclixAdView extends View {
	public static final int NO_AD = -1;
	private final ArrayList<MobclixAdViewListener> listeners = new ArrayList<MobclixAdViewListener>();

	public MobclixAdView(Context context) {
		super(context);
	}

	public void addMobclixAdViewListener(MobclixAdViewListener listener) {
		listeners.add(listener);
	}

	/**
	 * No ad is ever fetched: each listener always gets onFailedLoad with NO_AD.
	 */
	public void resume() {
		for (MobclixAdViewListener listener : listeners) {
			listener.onFailedLoad(this, NO_AD);
		}
	}

	public void pause() {
	}
}
