/*
 * Controls how often full-screen ads appear. prepareInterstitial starts a load only when ads are
 * enabled and either no ad has been shown yet or more than 180 seconds have passed since the last
 * one. For example, after a show at 1000 s, a call at 1150 s does nothing, while a call at 1181 s
 * loads. showInterstitial freezes the application state while the ad is up. handleDisplaying,
 * called each frame, unfreezes it when the ad is dismissed or after about 5 seconds.
 */
package com.welsanix.brickdefense.application;

import com.badlogic.gdx.Gdx;
import com.welsanix.nebengine.ads.InterstitialAdsProvider;

public class InterstitialDisplayer {
	private final Application application;
	private final InterstitialAdsProvider interstitialAdsProvider;
	private boolean canShowInterstitial;
	private boolean interstitialDisplayed;
	private float interstitialTimeout;
	private long lastInterstitialDisplayedTime;
	
	public InterstitialDisplayer(Application application, InterstitialAdsProvider interstitialAdsProvider) {
		this.application = application;
		this.interstitialAdsProvider = interstitialAdsProvider;
		this.canShowInterstitial = false;
		this.lastInterstitialDisplayedTime = 0;
		this.interstitialAdsProvider.disableBannerAutoShow();
	}
	
	public void prepareInterstitial() {
		// The flag stops a second load while a prepared ad is still waiting to be shown.
		if (canShowInterstitial == false && canPrepareNextInterstitial()) {
			canShowInterstitial = true;
			interstitialAdsProvider.load();
		}
	}

	public boolean canShowInterstitial() {
		return canShowInterstitial && interstitialAdsProvider.isLoaded();
	}

	public void showInterstitial() {
		if (canShowInterstitial && interstitialAdsProvider.isLoaded()) {
			application.getAdsManager().hide();
			interstitialAdsProvider.show();
			interstitialDisplayed = true;
			// The time is stored in whole seconds to match the 180-second gap checked in
			// canPrepareNextInterstitial.
			lastInterstitialDisplayedTime = System.currentTimeMillis() / 1000;
			
			// This is a fallback in seconds. Frame deltas count it down, so the state unfreezes
			// even if the provider never reports a dismissal.
			interstitialTimeout = 5;
			application.freezeState();
			canShowInterstitial = false;
		}
	}

	private boolean canPrepareNextInterstitial() {
		boolean canLoadNew = false;
		if (application.getPreferencesManager().isAdsEnabled()) {
			// A value of 0 means no ad has been shown since this object was created.
			if (lastInterstitialDisplayedTime == 0) {
				canLoadNew = true;
			} else {
				long timePassed = System.currentTimeMillis() / 1000 - lastInterstitialDisplayedTime; 
				if (timePassed > 180) {
					canLoadNew = true;
				}
			}
		}

		return canLoadNew;
	}

	public void handleDisplaying() {			
		if (interstitialDisplayed) {
			interstitialTimeout -= Gdx.graphics.getDeltaTime();
			if ((interstitialAdsProvider.isDissmised() || interstitialTimeout < 0)) {
				interstitialDisplayed = false;
				application.unfreezeState();
			}
		}	
	}
}
