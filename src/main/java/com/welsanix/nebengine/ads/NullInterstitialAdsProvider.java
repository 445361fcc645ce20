/*
 * Reports a state where no ad ever loads and none is waiting to close.
 */
package com.welsanix.nebengine.ads;

/**
 * No ad network: nothing ever loads, so nothing is shown.
 */
public class NullInterstitialAdsProvider implements InterstitialAdsProvider {
	@Override
	public void disableBannerAutoShow() {
	}

	@Override
	public void load() {
	}

	@Override
	public boolean isLoaded() {
		return false;
	}

	@Override
	public void show() {
	}

	@Override
	public boolean isDissmised() {
		// Always dismissed, so anything waiting for the ad to close moves on at once.
		return true;
	}
}
