package com.welbelor.orange;

import android.app.Activity;

import com.crittercism.app.Crittercism;

/** Apteligent crash reporting. */
class ApteligentProvider {
	// Placeholder: put the app's Apteligent app id here.
	static final String APP_ID = "APTELIGENT_APP_ID";

	static void start(Activity activity) {
		Crittercism.initialize(activity.getApplicationContext(), APP_ID);
	}

	static void setUsername(String username) {
		Crittercism.setUsername(username);
	}
}
