package com.welbelor.orange;

/** The crash that OrangeSDK.forceCrashException throws, to check that reports arrive. */
class OrangeCrashException extends RuntimeException {
	OrangeCrashException() {
		super("orange force crash");
	}
}
