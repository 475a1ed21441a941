package com.welbelor.orange;

import android.app.Activity;

import com.testfairy.TestFairy;

/** TestFairy crash reporting. */
class TestFairyProvider {
	// Placeholder: put the app's TestFairy app token here.
	static final String APP_TOKEN = "TESTFAIRY_APP_TOKEN";

	static void start(Activity activity) {
		TestFairy.begin(activity, APP_TOKEN);
	}
}
