/*
 * Implements GameService with a GameHelper built for the activity. Sign-in and sharing run on the
 * activity's UI thread, while score and achievement calls go straight to the helper on the
 * caller's thread.
 */
package com.welsanix.nebengine.gs;

import android.app.Activity;
import android.content.Intent;

import com.google.example.games.basegameutils.GameHelper;

public class AndroidGameService implements GameService {
	private final Activity activity;
	private final GameHelper gameHelper;

	public AndroidGameService(Activity activity) {
		this.activity = activity;
		this.gameHelper = new GameHelper(activity);
	}

	public GameHelper getGameHelper() {
		return gameHelper;
	}

	@Override
	public boolean isSigned() {
		return gameHelper.isSignedIn();
	}

	@Override
	public void signIn() {
		// Posted, so signIn returns before the helper starts the sign-in.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				gameHelper.beginUserInitiatedSignIn();
			}
		});
	}

	@Override
	public void submitScore(int score) {
		gameHelper.submitScore(score);
	}

	@Override
	public void unlockAchievement(String achievement) {
		gameHelper.unlockAchievement(achievement);
	}

	@Override
	public void share(final String url, final String body) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				// The shared text is the body, a space, then the url; the chooser has no title.
				intent.putExtra(Intent.EXTRA_TEXT, body + " " + url);
				activity.startActivity(Intent.createChooser(intent, null));
			}
		});
	}
}
