/*
 * Banner operations that AdsManager forwards unless ads are disabled.
 */
package com.welsanix.nebengine.ads;

/**
 * A banner ad network.
 */
public interface AdsProvider {
	void showBanner();

	void hideBanner();

	void refreshBanner();
}
