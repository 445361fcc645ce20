/*
 * Unit tests, without Android, of FixedDeltaController's step count and AdsManager's banner
 * refresh, each counting calls made into an anonymous subclass or provider.
 */
package com.welsanix.nebengine;

import static org.junit.Assert.assertEquals;

import com.welsanix.nebengine.ads.AdsManager;
import com.welsanix.nebengine.ads.AdsProvider;
import com.welsanix.nebengine.controller.FixedDeltaController;

import org.junit.Test;

public class EngineTest {
	private int steps;
	private int shows;
	private int refreshes;

	@Test
	public void fixedStepsRunOncePerWholeStepAndCarryTheRemainderOnlyWhenFixed() {
		FixedDeltaController controller = new FixedDeltaController() {
			@Override
			protected void step(float delta) {
				assertEquals(1.0f / 60.0f, delta, 0.0f);
				steps++;
			}
		};
		// 2.5 steps of input give two steps, and the half left over is dropped; after setBugFixed,
		// 2.5 then 0.6 give three, since 0.5 + 0.6 makes one more.
		controller.update(2.5f / 60.0f);
		assertEquals(2, steps);
		controller.update(0.6f / 60.0f);
		assertEquals(2, steps);
		controller.setBugFixed(true);
		controller.update(2.5f / 60.0f);
		controller.update(0.6f / 60.0f);
		assertEquals(5, steps);
	}

	@Test
	public void theBannerRefreshesAfterEachRefreshRateOfPlayAndStaysOffOnceDisabled() {
		AdsManager adsManager = new AdsManager(new AdsProvider() {
			@Override
			public void showBanner() {
				shows++;
			}

			@Override
			public void hideBanner() {
			}

			@Override
			public void refreshBanner() {
				refreshes++;
			}
		});
		adsManager.setRefreshRate(60.0f);
		adsManager.show();
		// With a rate of 60, 40 then 30 passes 60 once, giving one refresh; the next 40 does not
		// reach another.
		adsManager.update(40);
		assertEquals(0, refreshes);
		adsManager.update(30);
		adsManager.update(40);
		assertEquals(1, refreshes);
		adsManager.disableAds();
		adsManager.show();
		adsManager.update(100);
		assertEquals(1, shows);
		assertEquals(1, refreshes);
	}
}
