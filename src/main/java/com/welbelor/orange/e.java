package com.welbelor.orange;

import android.app.Activity;

import com.newrelic.agent.android.NewRelic;

/** New Relic crash and network reporting. */
class e {
	// Placeholder: put the app's New Relic application token here.
	static final String APP_TOKEN = "NEWRELIC_APP_TOKEN";

	static void a(Activity activity) {
		NewRelic.withApplicationToken(APP_TOKEN).start(activity.getApplication());
	}

	static void a(String username) {
		NewRelic.setUserId(username);
	}

	// Only the end time is known, so the transaction is reported with no duration.
	static void a(String url, String httpMethod, int statusCode, long receivedBytes, long endTime) {
		NewRelic.noticeHttpTransaction(url, httpMethod, statusCode, endTime, endTime, 0, receivedBytes);
	}
}
