/*
 * Routes crash and monitoring calls to one reporting provider, chosen by a string key at init, and
 * keeps that key and a ready flag in static fields that every call shares. init starts the
 * matching provider. An unknown key only logs an error and clears the ready flag, though the key
 * is still stored. setUsername and networkReport log and return when init never succeeded;
 * otherwise they forward only for the keys they support and log any other key as unsupported.
 */
package com.welbelor.orange;

import android.app.Activity;
import android.util.Log;

public class OrangeSDK {
	static boolean isInitialized = false;
	static String curProvider = "";

	static final String TAG = "OrangeSDK";
	/**
	 * logger init
	 */
	public static void init(Activity activity, String providerType) {
		Log.i(TAG, "orange init : " + providerType);
		isInitialized = true;
		curProvider = providerType;

		switch (providerType) {
		case "fabric":
            FabricProvider.start(activity);
			Log.i(TAG, "Fabric start");
			break;
		case "newrelic":
			NewRelicProvider.start(activity);
            Log.i(TAG, "NewRelic start");
			break;
		case "apteligent":
			ApteligentProvider.start(activity);
            Log.i(TAG, "Apteligent start");
			break;
		case "testfairy":
			TestFairyProvider.start(activity);
            Log.i(TAG, "TestFairy start");
			break;
		case "appcenter":
			AppCenterProvider.start(activity);
            Log.i(TAG, "AppCenter start");
			break;
		default:
            Log.e(TAG, "config value is error");
			isInitialized = false;
		}
	}
	/**
	 * forceCrash
	 */
	public static void forceCrashException() {
		// Always throws, giving callers a way to produce a crash on demand.
		throw new OrangeCrashException();
	}

	/**
	 * setUserName
	 * support Apteligent NewRelic
	 */
	public static void setUsername(final String username) {
		Log.i(TAG, "setUsername : " + username);
		if (!isInitialized) {
			Log.e(TAG, "orange isInitialized : " + isInitialized);
			return;
		}
		switch (curProvider) {
		case "apteligent":
			ApteligentProvider.setUsername(username);
			Log.i(TAG, "Apteligent setUsername : " + username);
			break;
		case "newrelic":
			NewRelicProvider.setUsername(username);
			Log.i(TAG, "NewRelic setUsername : " + username);
			break;
		default:
			Log.e(TAG, curProvider + " setUsername not support");
		}
	}

	public static void networkReport(final String urlStr, String httpMethod,
			int statusCode, long receivedBytes) {
		if (!isInitialized) {
			Log.e(TAG, "orange isInitialized : " + isInitialized);
			return;
		}

		switch (curProvider) {
		case "newrelic":
			// The end time is the moment of this call in epoch milliseconds, not a time measured
			// by the caller.
			long endTime = System.currentTimeMillis();
			NewRelicProvider.networkReport(urlStr, httpMethod, statusCode, receivedBytes, endTime);
			Log.i(TAG, "NewRelic networkReport : " + urlStr + "," + receivedBytes + "," + endTime);
			break;
		default:
			Log.e(TAG, curProvider + " networkReport not support");
		}
	}
}
