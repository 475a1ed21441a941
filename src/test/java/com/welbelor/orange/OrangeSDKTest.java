/*
 * Checks how OrangeSDK acts on the provider name given to init, and how later calls behave with a
 * known provider, an unknown one and one without usernames. Results are read from what each call
 * logged, through Robolectric's ShadowLog; the forced crash is checked by its exception type.
 */
package com.welbelor.orange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class OrangeSDKTest {
	/**
	 * Built without running its lifecycle, since the tests only hand it to init.
	 */
	final Activity activity = Robolectric.buildActivity(Activity.class).get();

	/**
	 * Joins the messages logged under one tag, one per line, so a test can search them as one
	 * string.
	 */
	static String log(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
	}

	@Test
	public void knownProviderIsStartedAndTakesUsernameAndNetworkReports() {
		OrangeSDK.init(activity, "newrelic");
		// The real New Relic agent was reached: without its build-time rewriter it refuses to run.
		assertTrue(log("com.newrelic.android").contains("Failed to detect New Relic instrumentation"));

		OrangeSDK.setUsername("player1");
		OrangeSDK.networkReport("https://muh5.example.com/a", "GET", 200, 512);
		assertTrue(log(OrangeSDK.TAG).contains("NewRelic setUsername : player1"));
		// Only the text up to the byte count and the comma after it is matched; the test does not
		// fix what follows.
		assertTrue(log(OrangeSDK.TAG).contains("NewRelic networkReport : https://muh5.example.com/a,512,"));
	}

	@Test
	public void unknownProviderTurnsLaterCallsIntoNoOps() {
		OrangeSDK.init(activity, "crashpad");
		OrangeSDK.setUsername("player1");
		OrangeSDK.networkReport("https://muh5.example.com/a", "GET", 200, 512);

		String log = log(OrangeSDK.TAG);
		assertTrue(log.contains("config value is error"));
		// Counts matches: a split with limit -1 keeps trailing empty pieces, so pieces minus one
		// is the count, here 2, one for each of the two calls after init.
		assertEquals(2, log.split("orange isInitialized : false", -1).length - 1);
		// A provider that never started must not reach the per-provider "not support" message
		// either.
		assertFalse(log.contains("not support"));
	}

	@Test
	public void providerWithoutUsernameSaysSo() {
		OrangeSDK.init(activity, "testfairy");
		OrangeSDK.setUsername("player1");
		assertTrue(log(OrangeSDK.TAG).contains("testfairy setUsername not support"));
	}

	@Test
	public void forceCrashThrowsTheOrangeException() {
		assertThrows(OrangeCrashException.class, OrangeSDK::forceCrashException);
	}
}
