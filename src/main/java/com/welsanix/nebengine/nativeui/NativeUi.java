package com.welsanix.nebengine.nativeui;

/**
 * What the game asks of the platform outside libGDX.
 */
public interface NativeUi {
	/**
	 * True when a package other than ownPackage whose name starts with prefix is installed.
	 */
	boolean isAnyOtherPackageInstaled(String ownPackage, String prefix);
}
