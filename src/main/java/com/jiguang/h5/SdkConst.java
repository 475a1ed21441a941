package com.jiguang.h5;

public class SdkConst {
	// false: the engine loads the game from Url rather than from the package.
	public static final boolean IsLocal = false;
	public static final String Url = "https://muh5.example.com/index.js";
	// One of fabric, newrelic, apteligent, testfairy, appcenter (see OrangeSDK.init).
	public static final String CrashProvider = "newrelic";
}
