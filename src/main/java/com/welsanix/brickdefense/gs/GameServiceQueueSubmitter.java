/*
 * Drains the saved GameServiceQueue into the GameService, one call per queued item, and only while
 * signed in.
 */
package com.welsanix.brickdefense.gs;

import com.welsanix.brickdefense.game.model.GameServiceQueue;
import com.welsanix.nebengine.gs.GameService;

/**
 * Sends the queued achievements and score to the game service. While signed out the queue is kept,
 * so nothing is lost.
 */
public class GameServiceQueueSubmitter
{
	private final GameService gameService;
	private final GameServiceQueue queue;

	public GameServiceQueueSubmitter(GameService gameService, GameServiceQueue queue)
	{
		this.gameService = gameService;
		this.queue = queue;
	}

	public void submitAchievements()
	{
		if (!gameService.isSigned())
			return;

		for (String achievement : queue.achievements)
			gameService.unlockAchievement(achievement);
		// Cleared after the loop, so if an unlock call throws, the names stay queued.
		queue.achievements.clear();
	}

	public void submitScore()
	{
		// A score of 0 means nothing is queued.
		if (!gameService.isSigned() || queue.score == 0)
			return;

		gameService.submitScore(queue.score);
		// Reset so the same score is not sent twice.
		queue.score = 0;
	}
}
