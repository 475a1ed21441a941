// Stand-in for TestFairy, which no registry serves. Like the SDK on a device it records crashes,
// with an uncaught-exception handler that logs each one and hands it on; it uploads nothing.
package com.testfairy;

import android.content.Context;
import android.util.Log;

public class TestFairy {
	public static void begin(Context context, String appToken) {
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> {
			Log.e("TestFairy", "crash in " + thread.getName(), crash);
			if (previous != null)
				previous.uncaughtException(thread, crash);
		});
	}
}
