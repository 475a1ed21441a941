package com.welbelor.orange;

/** The crash that OrangeSDK.forceCrashException throws, to check that reports arrive. */
class d extends RuntimeException {
	d() {
		super("orange force crash");
	}
}
