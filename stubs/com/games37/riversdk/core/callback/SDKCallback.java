// Stand-in for the 37 RiverSDK (sign-in and payment service), which no registry serves.
package com.games37.riversdk.core.callback;

import java.util.Map;

public interface SDKCallback {
	void onResult(int status, Map<String, String> bundle);
}
