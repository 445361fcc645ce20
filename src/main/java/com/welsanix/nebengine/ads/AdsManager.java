/*
 * Wraps an AdsProvider; once disableAds has run, show, hide and refresh never reach the provider
 * again.
 */
package com.welsanix.nebengine.ads;

/**
 * Shows and hides the banner, and refreshes it after every refreshRate seconds of play.
 */
public class AdsManager {
	private final AdsProvider adsProvider;
	private boolean disabled;
	private float refreshRate;
	private float playedSeconds;

	public AdsManager(AdsProvider adsProvider) {
		this.adsProvider = adsProvider;
	}

	public void show() {
		if (!disabled) {
			adsProvider.showBanner();
		}
	}

	public void hide() {
		if (!disabled) {
			adsProvider.hideBanner();
		}
	}

	public void disableAds() {
		// Hidden first, because hide does nothing once disabled is set.
		hide();
		disabled = true;
	}

	public void setRefreshRate(float refreshRate) {
		this.refreshRate = refreshRate;
	}

	/**
	 * Adds the frame's seconds. For example, with refreshRate 30, reaching 31 refreshes the banner
	 * and restarts the count at 0, dropping the extra second.
	 */
	public void update(float playedSeconds) {
		this.playedSeconds += playedSeconds;
		if (!disabled && this.playedSeconds >= refreshRate) {
			this.playedSeconds = 0;
			adsProvider.refreshBanner();
		}
	}
}
