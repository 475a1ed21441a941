// Stand-in for Fabric Crashlytics, which no registry serves. It records crashes as the SDK does
// on a device, with an uncaught-exception handler that logs them and hands them on; it sends none.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
	public static void with(Context context, Kit... kits) {
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> {
			Log.e("Crashlytics", "crash in " + thread.getName(), crash);
			if (previous != null)
				previous.uncaughtException(thread, crash);
		});
	}
}
