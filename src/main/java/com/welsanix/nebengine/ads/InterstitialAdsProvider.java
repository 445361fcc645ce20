/*
 * Callers load, poll isLoaded, show, then poll isDissmised to learn that the ad has closed.
 */
package com.welsanix.nebengine.ads;

/**
 * A full screen ad network: an ad is loaded first and shown later.
 */
public interface InterstitialAdsProvider {
	void disableBannerAutoShow();

	void load();

	boolean isLoaded();

	void show();

	boolean isDissmised();
}
