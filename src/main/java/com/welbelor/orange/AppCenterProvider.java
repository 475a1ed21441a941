package com.welbelor.orange;

import android.app.Activity;

import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.crashes.Crashes;

/** App Center crash reporting. */
class AppCenterProvider {
	// Placeholder: put the app's App Center secret here.
	static final String APP_SECRET = "APPCENTER_APP_SECRET";

	static void start(Activity activity) {
		AppCenter.start(activity.getApplication(), APP_SECRET, Crashes.class);
	}
}
