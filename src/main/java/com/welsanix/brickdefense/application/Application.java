/*
 * libGDX application object that owns the game-wide services: preferences, rating prompt, assets,
 * sound playback, game service and interstitial display. create updates run statistics and ad
 * settings, loads assets, and pushes the first menu state. render advances the interstitial timer,
 * then runs the state machine, then plays sounds. States reach these services through the getters.
 */
package com.welsanix.brickdefense.application;

import com.welsanix.brickdefense.assets.AssetManager;
import com.welsanix.brickdefense.game.soundsplayer.SoundsPlayer;
import com.welsanix.brickdefense.menu.MainMenuState;
import com.welsanix.brickdefense.menu.SuggestGsMenuState;
import com.welsanix.brickdefense.preferences.PreferencesManager;
import com.welsanix.brickdefense.rateasker.RateAsker;
import com.welsanix.nebengine.ads.AdsProvider;
import com.welsanix.nebengine.ads.InterstitialAdsProvider;
import com.welsanix.nebengine.application.BaseApplication;
import com.welsanix.nebengine.flurry.Flurry;
import com.welsanix.nebengine.gs.GameService;
import com.welsanix.nebengine.nativeui.NativeUi;

public class Application extends BaseApplication {
	private PreferencesManager preferencesManager;
	private AssetManager assetManager;
	private SoundsPlayer soundsPlayer;
	private RateAsker rateAsker;
	private final GameService gameService;
	private final InterstitialDisplayer interstitialDisplayer;

	public Application(NativeUi nativeUi, AdsProvider adsProvider,  
			InterstitialAdsProvider interstitialAdsProvider, Flurry flurry, GameService gameService) {
		super(nativeUi, adsProvider, flurry);
		interstitialDisplayer = new InterstitialDisplayer(this, interstitialAdsProvider);
		this.gameService = gameService;
	}

	@Override
	public void create() {
		super.create();

		preferencesManager = new PreferencesManager();

		// The preferences manager is created first because other objects built during create, such
		// as the interstitial displayer, read the ads-enabled flag from it.
		rateAsker = new RateAsker(this);

		// remember first run date
		preferencesManager.rememberFirstRunDate();
		
		// collect info for statistic
		preferencesManager.increaseTimesRun();
		// The run counter was just increased, so a value of 1 means this is the first launch. Ads
		// are switched on only then, and later runs keep the stored choice.
		if( preferencesManager.getTimesRun() == 1 ) {
			getFlurry().logEvent("first_run");
			// "first_run_new" is logged only when no other installed package matches the given
			// name and prefix.
			if( !getNativeUi().isAnyOtherPackageInstaled("com.welsanix.brickdefense", "com.welsanix.") ) {
				getFlurry().logEvent("first_run_new");
			}
			getPreferencesManager().setAdsEnabled(true);
		}
		if (!getPreferencesManager().isAdsEnabled()) {
			getAdsManager().disableAds();
		}
		// This must run after the ads preference is settled, because the displayer loads an ad
		// only if ads are enabled.
		interstitialDisplayer.prepareInterstitial();
		
		assetManager = new AssetManager();
		assetManager.init();
		
		soundsPlayer = new SoundsPlayer(assetManager);
		// Until the game-service question has been asked, the first state is the suggestion screen
		// instead of the main menu.
		if( !preferencesManager.isGsAsked() ) {
			pushState(new SuggestGsMenuState(this));				
		} else {
			pushState(new MainMenuState(this, false));				
		}
	}

	@Override
	public void dispose() {
		super.dispose();
		assetManager.clear();
	}
	
	public PreferencesManager getPreferencesManager() {
		return preferencesManager;
	}

	public RateAsker getRateAsker() {
		return rateAsker;
	}

	public SoundsPlayer getSoundsPlayer() {
		return soundsPlayer;
	}

	public AssetManager getAssetManager() {
		return assetManager;
	}	
	
	@Override
	public void resume() {
		super.resume();
		assetManager.finishLoading();
	}
	
	public void render() {
		// The interstitial timeout is updated before states render, so an unfreeze takes effect in
		// the same frame.
		interstitialDisplayer.handleDisplaying();
		super.render();
		// Sounds are played after rendering, so sounds requested during this frame's update and
		// render are played in this frame.
		soundsPlayer.play();
	}
	
	public GameService getGameService() {
		return gameService;
	}

	public InterstitialDisplayer getInterstitialDisplayer() {
		return interstitialDisplayer;
	}
	
}
