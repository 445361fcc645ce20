package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Google Play Games client, which is not served as a library. A sign-in started
 * by the user opens a sign-in activity and completes when it answers RESULT_OK; while signed in,
 * scores and achievements are accepted and kept in memory.
 */
public class GameHelper {
	public static final int RC_SIGN_IN = 9001;
	public static final String ACTION_SIGN_IN = "com.google.example.games.SIGN_IN";

	private final Activity activity;
	private final List<String> achievements = new ArrayList<String>();
	private boolean signedIn;
	private int score;

	public GameHelper(Activity activity) {
		this.activity = activity;
	}

	public void beginUserInitiatedSignIn() {
		// Only starts this custom action, where the real helper connects to Google Play services
		// first.
		activity.startActivityForResult(new Intent(ACTION_SIGN_IN), RC_SIGN_IN);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (requestCode == RC_SIGN_IN && resultCode == Activity.RESULT_OK) {
			signedIn = true;
		}
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public void submitScore(int score) {
		if (signedIn && score > this.score) {
			this.score = score;
		}
	}

	public void unlockAchievement(String achievement) {
		if (signedIn && !achievements.contains(achievement)) {
			achievements.add(achievement);
		}
	}

	public int getScore() {
		return score;
	}

	public List<String> getAchievements() {
		return achievements;
	}
}
