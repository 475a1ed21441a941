// Stand-in for Fabric Crashlytics, which no registry serves: the crash-reporting kit.
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
