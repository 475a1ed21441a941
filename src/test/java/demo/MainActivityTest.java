/*
 * Drives MainActivity through start-up under Robolectric and checks each branch by what it leaves
 * behind: the step reached, the views shown, the activities and permission requests started, and
 * the lines that the engine, SDK and manager log. Time passes only when a test idles the main
 * looper, so the activity's delays are met by the idle amounts given here.
 */
package demo;

import static demo.LaunchApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.BatteryManager;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;

import com.games37.riversdk.core.RiverSDKApi;
import com.jiguang.h5.CustomizeVideo;
import com.jiguang.h5.PermissionUtils;
import com.jiguang.h5.SdkMgr;
import com.jiguang.h5.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * These fields are static and outlive an activity between tests, so each test resets them to a
	 * first launch.
	 */
	@Before
	public void freshStart() {
		PermissionUtils.isPermissionOk = false;
		PermissionUtils.isSetting = false;
		SdkMgr.m_firstOnCall = true;
	}

	static String log(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.joining("\n"));
	}

	@Test
	public void launchRunsStartUpToTheEngine() {
		MainActivity activity = LaunchApp.start().get();

		assertEquals(MainActivity.enStep.over, activity.m_step);
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Start-up ends with a single view in the content frame.
		assertEquals(1, content.getChildCount());
		// The stub keeps options in insertion order, so this shows localize was set before
		// gameUrl, both taken from SdkConst: IsLocal false and its Url.
		assertTrue(log("LayaAir").contains("init options={localize=false, gameUrl=https://muh5.example.com/index.js}"));
		assertTrue(log("OrangeSDK").contains("orange init : newrelic"));
	}

	@Test
	public void splashPlaysTheVideoThenShowsTheImage() {
		Robolectric.buildActivity(MainActivity.class).setup();
		// The splash dialog is read from a static field of MainActivity, not from an instance.
		SplashDialog splash = MainActivity.mSplashDialog;
		assertTrue(splash.isShowing());
		CustomizeVideo video = (CustomizeVideo) splash.findViewById(Util.GetIdByName("vidioplayer", splash.getContext()));
		assertEquals("android.resource://com.britevik.muh5/" + Util.GetRawByName("gp_splash", splash.getContext()),
				shadowOf(video).getVideoURIString());
		View image = splash.findViewById(Util.GetIdByName("splashimg", splash.getContext()));
		// The still image stays hidden until the video completes.
		assertEquals(View.INVISIBLE, image.getVisibility());

		// Robolectric plays no video, so completion is fired by hand through the listener that the
		// splash set.
		shadowOf(video).getOnCompletionListener().onCompletion(null);
		assertEquals(View.VISIBLE, image.getVisibility());
		// Dismissal runs off the main looper's clock; by 5000 ms it has happened.
		idle(5000);
		assertFalse(splash.isShowing());
	}

	@Test
	public void recreatedActivityLeavesNoStartUpBehind() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle(500);
		// Recreated 500 ms in; start-up work left by the first instance must not fire.
		controller.recreate();
		MainActivity activity = controller.get();
		idle(4500);
		// 5000 ms after the first start, no request yet, so the first instance's timer asked
		// nothing.
		assertNull(shadowOf(activity).getLastRequestedPermission());
		idle(500);
		// 5000 ms after the new instance's own start, its request arrives.
		assertNotNull(shadowOf(activity).getLastRequestedPermission());
		// Engine init is logged once in all, not once per instance.
		assertEquals(1, log("LayaAir").split("init options=", -1).length - 1);
	}

	@Test
	public void noNetworkAsksForTheSettingsThenGoesOn() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		ConnectivityManager connectivity = (ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Kept so the network can be restored after the settings visit.
		android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
		// Cleared before setup, so the start-up check already finds no network.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		MainActivity activity = controller.setup().get();

		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		// idle(0) runs what the click posted to the main looper without moving the clock.
		idle(0);
		ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, settings.intent.getAction());
		assertEquals(MainActivity.CHECK_NET, settings.requestCode);

		shadowOf(connectivity).setActiveNetworkInfo(network);
		// The result code is 0, RESULT_CANCELED, and start-up still goes on, so it does not wait
		// for RESULT_OK.
		shadowOf(activity).receiveResult(settings.intent, 0, null);
		idle(1500);
		assertEquals(MainActivity.enStep.enStep2, activity.m_step);
	}

	@Test
	public void noNetworkRefusedEndsTheProcess() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		shadowOf((ConnectivityManager) controller.get().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		controller.setup();

		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		// ShadowProcess records the killed pid instead of ending the test run.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void failedSdkInitIsRetried() {
		// The stub fails the first two inits, so at least a third attempt is needed; traced here,
		// the create attempt fails, and a retry succeeds only between 2000 and 4000 ms.
		RiverSDKApi.getInstance("global").failNextInits(2);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertFalse(activity.m_is37SDKOk);
		// The stub's "msg" text from the failed init's bundle is logged under SdkMgr's tag.
		assertTrue(log(SdkMgr.TAG).contains("init failed"));

		idle(2000);
		assertFalse(activity.m_is37SDKOk);
		idle(2000);
		assertTrue(activity.m_is37SDKOk);
	}

	@Test
	public void refusedPermissionOpensSettingsAndChecksAgainOnReturn() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		idle(5000);
		MainActivity activity = controller.get();
		ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
		activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
				new int[] { PackageManager.PERMISSION_DENIED });
		// A denial sends the user to this app's details page in settings.
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		assertFalse(PermissionUtils.isPermissionOk);

		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
		// Pause then resume stands in for the return from settings, where the check runs again.
		controller.pause().resume();
		assertTrue(PermissionUtils.isPermissionOk);
		// The check on resume also clears isSetting.
		assertFalse(PermissionUtils.isSetting);
	}

	@Test
	public void pauseAndResumeReachTheGameUntilAnAccountSwitch() {
		ActivityController<MainActivity> controller = LaunchApp.start();
		controller.pause().resume();
		// The empty parameter arrives quoted as "", from JSONObject.quote.
		assertTrue(log("LayaAir").contains("RunJS window.SdkMgr.OnCall(\"pushPause\",\"\")"));
		assertTrue(log("LayaAir").contains("RunJS window.SdkMgr.OnCall(\"pushResume\",\"\")"));

		RiverSDKApi.getInstance("global").switchAccount();
		// The switch reaches the game between 1400 and 1500 ms after the callback: absent at 1400,
		// present by 1500.
		idle(1400);
		assertFalse(log("LayaAir").contains("pushSwitchAccount"));
		idle(100);
		assertTrue(log("LayaAir").contains("pushSwitchAccount"));

		// Clears the log so only calls from here on are checked.
		ShadowLog.clear();
		controller.pause().resume();
		// The engine still gets onResume; only the calls to the game stop.
		assertTrue(log("LayaAir").contains("onResume"));
		assertFalse(log("LayaAir").contains("pushPause"));
		assertFalse(log("LayaAir").contains("pushResume"));
	}

	@Test
	public void batteryChangeReachesTheGameInPercent() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, 30).putExtra(BatteryManager.EXTRA_SCALE, 200));
		// idle(0) delivers the broadcast to the registered receiver.
		idle(0);
		assertTrue(log("LayaAir").contains("OnCall(\"pushBattery\",\"15\")"));
	}
}
