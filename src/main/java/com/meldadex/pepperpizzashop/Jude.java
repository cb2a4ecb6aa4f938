/*
 * Ad view listener whose callbacks only write a debug log line under the tag "PPS"; keywords() and
 * query() return null and onOpenAllocationLoad() returns false.
 */
package com.meldadex.pepperpizzashop;

import android.util.Log;

import com.mobclix.android.sdk.MobclixAdView;
import com.mobclix.android.sdk.MobclixAdViewListener;

public class Jude implements MobclixAdViewListener 
{
	@Override
	public String keywords() 
	{
		Log.d("PPS", "Jude/keywords");
	    return null;
	}

	@Override
	public void onAdClick(MobclixAdView arg0) 
	{
		Log.d("PPS", "Jude/onAdClick");
	}

	@Override
	public void onCustomAdTouchThrough(MobclixAdView arg0, String arg1) 
	{
		Log.d("PPS", "Jude/onCustomAdTouchThrough");
	}

	@Override
	public void onFailedLoad(MobclixAdView arg0, int arg1) 
	{
		Log.d("PPS", "Jude/onFailedLoad");
	}

	@Override
	public boolean onOpenAllocationLoad(MobclixAdView arg0, int arg1) 
	{
		Log.d("PPS", "Jude/onOpenAllocationLoad");
	    return false;
	}

	@Override
	public void onSuccessfulLoad(MobclixAdView arg0) 
	{
		Log.d("PPS", "Jude/onSuccessfulLoad");
	}

	@Override
	public String query() 
	{
		Log.d("PPS", "Jude/query");
	    return null;
	}

}
