/*
 * Unlocks score-threshold achievements for the current game, but only on steps where a point was
 * just scored. It then publishes the newly unlocked list in the step's events and asks the
 * submitter to send the queued achievements.
 */
package com.welsanix.brickdefense.game.controller;

import com.welsanix.brickdefense.game.logic.AchievementsUnlocker;
import com.welsanix.brickdefense.game.model.Game;
import com.welsanix.brickdefense.gs.GameServiceQueueSubmitter;

public class AchievementController
{
	private final Game game;
	private final AchievementsUnlocker achievementsUnlocker;
	private final GameServiceQueueSubmitter gameServiceQueueSubmitter;

	public AchievementController(Game game, GameServiceQueueSubmitter gameServiceQueueSubmitter)
	{
		this.game = game;
		// The unlocker works on the player's persistent stats, not on the per-game score.
		achievementsUnlocker = new AchievementsUnlocker(game.playerStats.achievements, game.playerStats);
		this.gameServiceQueueSubmitter = gameServiceQueueSubmitter;
	}

	public void step()
	{
		if (game.events.justScored)
		{
			achievementsUnlocker.unlock();
			game.events.justUnlockedAchievements = achievementsUnlocker.getUnlockedAchievements();
			gameServiceQueueSubmitter.submitAchievements();
		}
	}

	public void startGame()
	{
		achievementsUnlocker.unlock();
	}
}
