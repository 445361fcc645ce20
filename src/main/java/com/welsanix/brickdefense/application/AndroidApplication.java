/*
 * Android activity that hosts the game. onCreate first builds the game service, analytics and the
 * two Null ad provider objects. It then builds a full-screen RelativeLayout, adds the libGDX view
 * running Application to it, and sets it as the content view. onStart and onStop open and close an
 * analytics session. Activity results are passed to the game service's helper.
 */
package com.welsanix.brickdefense.application;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.flurry.android.FlurryAgent;
import com.welsanix.nebengine.ads.NullAdsProvider;
import com.welsanix.nebengine.ads.NullInterstitialAdsProvider;
import com.welsanix.nebengine.application.BaseApplication;
import com.welsanix.nebengine.flurry.AndroidFlurry;
import com.welsanix.nebengine.gs.AndroidGameService;
import com.welsanix.nebengine.nativeui.AndroidNativeUi;

public class AndroidApplication extends com.badlogic.gdx.backends.android.AndroidApplication {
	private AndroidGameService gameService;
	private AndroidFlurry flurry;
	private NullAdsProvider ads;
	private NullInterstitialAdsProvider interstitialAds;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Android requires window features to be requested before any content is set, so this runs
		// before super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// These four fields must be assigned before addGameView, which passes them into the
		// Application constructor.
		gameService = new AndroidGameService(this);
		flurry = new AndroidFlurry();
		ads = new NullAdsProvider();
		interstitialAds = new NullInterstitialAdsProvider();
		
		final RelativeLayout layout = createLayout();
		addGameView(layout);
		addAdsView(layout);
		setContentView(layout);
	}

	private RelativeLayout createLayout() {
		final RelativeLayout layout = new RelativeLayout(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		return layout;
	}

	private void addGameView(RelativeLayout layout) {
		AndroidNativeUi nativeUi = new AndroidNativeUi(this);
		// Application receives the same ads, analytics and game service objects this activity
		// keeps, so lifecycle calls here reach the same instances.
		BaseApplication app = new Application(nativeUi, ads, interstitialAds, flurry, gameService);
		app.setApplication(this);
		app.getAdsManager().setRefreshRate(60f);

		final AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
		// libGDX always uses OpenGL ES 2.0; ask for 4x multisample antialiasing.
		cfg.numSamples = 4;
		
		// initializeForView returns a View instead of setting the content itself, which lets the
		// game view sit inside the layout with other views.
		View gameView = initializeForView(app, cfg);
		layout.addView(gameView);
	}
	
	

	private void addAdsView(RelativeLayout layout) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
	    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The session opened here is paired with onEndSession in onStop, so each visible period of
		// the activity counts as one session.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// The result is forwarded after the superclass handles it, so the game service helper also
		// sees results of activities it launched.
		gameService.getGameHelper().onActivityResult(requestCode, resultCode, intent);
	}
}
