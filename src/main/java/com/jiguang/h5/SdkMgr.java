package com.jiguang.h5;

import android.app.Activity;
import android.util.Log;

import com.welbelor.orange.OrangeSDK;

import org.json.JSONObject;

import layaair.game.browser.ConchJNI;

/**
 * The native side of the game: hands calls to the game's script and starts the SDKs that run
 * after start-up.
 */
public class SdkMgr {
	public static final String TAG = "SdkMgr";
	public static Activity Con;
	public static SdkMgr Mgr;
	// Cleared by an account switch, after which pushPause and pushResume are no longer sent.
	public static boolean m_firstOnCall = true;

	// Runs the game's handler for the call name with its parameter, "" when there is none.
	public static void Call(String name, String param)
	{
		ConchJNI.RunJS("window.SdkMgr.OnCall(" + JSONObject.quote(name) + "," + JSONObject.quote(param == null ? "" : param) + ")");
	}

	public static void Loge(String msg)
	{
		Log.e(TAG, msg);
	}

	public static int getDownloadThreadNum()
	{
		return Runtime.getRuntime().availableProcessors();
	}

	public static void Init()
	{
		OrangeSDK.init(Con, SdkConst.CrashProvider);
	}
}
