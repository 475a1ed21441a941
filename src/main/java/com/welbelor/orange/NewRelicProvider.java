package com.welbelor.orange;

import android.app.Activity;

import com.newrelic.agent.android.NewRelic;

/** New Relic crash and network reporting. */
class NewRelicProvider {
	// Placeholder: put the app's New Relic application token here.
	static final String APP_TOKEN = "NEWRELIC_APP_TOKEN";

	static void start(Activity activity) {
		NewRelic.withApplicationToken(APP_TOKEN).start(activity.getApplication());
	}

	static void setUsername(String username) {
		NewRelic.setUserId(username);
	}

	// Only the end time is known, so the transaction is reported with no duration.
	static void networkReport(String url, String httpMethod, int statusCode, long receivedBytes, long endTime) {
		NewRelic.noticeHttpTransaction(url, httpMethod, statusCode, endTime, endTime, 0, receivedBytes);
	}
}
