/*
 * Checks the device's installed package list through the activity's PackageManager.
 */
package com.welsanix.nebengine.nativeui;

import android.app.Activity;
import android.content.pm.PackageInfo;

public class AndroidNativeUi implements NativeUi {
	private final Activity activity;

	public AndroidNativeUi(Activity activity) {
		this.activity = activity;
	}

	@Override
	public boolean isAnyOtherPackageInstaled(String ownPackage, String prefix) {
		for (PackageInfo packageInfo : activity.getPackageManager().getInstalledPackages(0)) {
			// The own package is excluded, so the app's own install never counts; the first match
			// returns at once.
			if (packageInfo.packageName.startsWith(prefix) && !packageInfo.packageName.equals(ownPackage)) {
				return true;
			}
		}
		return false;
	}
}
