package com.welbelor.orange;

import android.app.Activity;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

/** Fabric Crashlytics crash reporting; its API key goes in the manifest's io.fabric.ApiKey. */
class FabricProvider {
	static void start(Activity activity) {
		Fabric.with(activity, new Crashlytics());
	}
}
