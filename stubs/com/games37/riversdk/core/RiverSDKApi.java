// Stand-in for the 37 RiverSDK (sign-in and payment service), which no registry serves. Init
// succeeds unless failNextInits was called; switchAccount acts as a user who switches account.
package com.games37.riversdk.core;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.games37.riversdk.core.callback.SDKCallback;

import java.util.HashMap;
import java.util.Map;

public class RiverSDKApi {
	static final String TAG = "RiverSDK";
	private static RiverSDKApi sInstance;
	private int mFailingInits;
	private SDKCallback mSwitchAccountCallback;

	public static synchronized RiverSDKApi getInstance(String area) {
		if (sInstance == null)
			sInstance = new RiverSDKApi();
		return sInstance;
	}

	public void sqSDKInit(Activity activity, SDKCallback callback) {
		Map<String, String> bundle = new HashMap<String, String>();
		if (mFailingInits > 0) {
			mFailingInits--;
			bundle.put("msg", "init failed");
			callback.onResult(0, bundle);
			return;
		}
		bundle.put("packageName", activity.getPackageName());
		bundle.put("device", android.os.Build.MODEL);
		callback.onResult(1, bundle);
	}

	public void sqSDKSetSwitchAccountCallback(SDKCallback callback) {
		mSwitchAccountCallback = callback;
	}

	public void failNextInits(int count) {
		mFailingInits = count;
	}

	public void switchAccount() {
		mSwitchAccountCallback.onResult(1, new HashMap<String, String>());
	}


	public void onCreate(Activity activity) { Log.i(TAG, "onCreate"); }
	public void onStart(Activity activity) { Log.i(TAG, "onStart"); }
	public void onRestart(Activity activity) { Log.i(TAG, "onRestart"); }
	public void onResume(Activity activity) { Log.i(TAG, "onResume"); }
	public void onPause(Activity activity) { Log.i(TAG, "onPause"); }
	public void onStop(Activity activity) { Log.i(TAG, "onStop"); }
	public void onDestroy(Activity activity) { Log.i(TAG, "onDestroy"); }

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult " + requestCode);
	}
}
