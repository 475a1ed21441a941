package com.jiguang.h5;

import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

/** Hands the game the signal level (0 to 4) on each signal-strength change. */
public class GsmSignalStrListener extends PhoneStateListener {
	@Override
	public void onSignalStrengthsChanged(SignalStrength signalStrength)
	{
		SdkMgr.Call("pushSignal", String.valueOf(signalStrength.getLevel()));
	}
}
