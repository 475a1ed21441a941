package com.jiguang.h5;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

/** The runtime permission that the engine's cache needs: external storage. */
public class PermissionUtils {
	public static boolean isPermissionOk = false;
	// Set when the user was sent to the app's settings page; onResume then checks again.
	public static boolean isSetting = false;
	static final int REQUEST_CODE = 100;
	static final String[] PERMISSIONS = { Manifest.permission.WRITE_EXTERNAL_STORAGE };

	public static void FCheckPermission(Activity activity)
	{
		if (activity.checkSelfPermission(PERMISSIONS[0]) == PackageManager.PERMISSION_GRANTED)
			isPermissionOk = true;
		else
			activity.requestPermissions(PERMISSIONS, REQUEST_CODE);
	}

	public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults)
	{
		if (requestCode != REQUEST_CODE)
			return;
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
		{
			isPermissionOk = true;
			return;
		}
		isSetting = true;
		activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
				Uri.fromParts("package", activity.getPackageName(), null)));
	}
}
