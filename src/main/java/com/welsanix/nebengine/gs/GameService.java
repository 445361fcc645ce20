/*
 * AndroidGameService implements this, and GameServiceQueueSubmitter calls it only while isSigned
 * is true.
 */
package com.welsanix.nebengine.gs;

/**
 * The game service: sign-in, leaderboard score, achievements and sharing.
 */
public interface GameService {
	boolean isSigned();

	void signIn();

	void submitScore(int score);

	void unlockAchievement(String achievement);

	void share(String url, String body);
}
