/*
 * Every banner call returns without effect, so AdsManager runs unchanged.
 */
package com.welsanix.nebengine.ads;

/**
 * No ad network: there is never a banner.
 */
public class NullAdsProvider implements AdsProvider {
	@Override
	public void showBanner() {
	}

	@Override
	public void hideBanner() {
	}

	@Override
	public void refreshBanner() {
	}
}
