package com.welbelor.orange;

import android.app.Activity;

import com.crittercism.app.Crittercism;

/** Apteligent crash reporting. */
class b {
	// Placeholder: put the app's Apteligent app id here.
	static final String APP_ID = "APTELIGENT_APP_ID";

	static void a(Activity activity) {
		Crittercism.initialize(activity.getApplicationContext(), APP_ID);
	}

	static void a(String username) {
		Crittercism.setUsername(username);
	}
}
