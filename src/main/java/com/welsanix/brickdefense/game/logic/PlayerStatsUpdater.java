/*
 * Adds the score gained since the previous update to the player's total. It also raises the best
 * score and the queued game-service score when the current game beats them.
 */
package com.welsanix.brickdefense.game.logic;

import com.welsanix.brickdefense.game.model.GameStats;
import com.welsanix.brickdefense.game.model.PlayerStats;

public class PlayerStatsUpdater
{
	private final GameStats gameStats;
	private final PlayerStats playerStats;
	private final GameStats lastStats;

	public PlayerStatsUpdater(GameStats gameStats, PlayerStats playerStats)
	{
		this.gameStats = gameStats;
		this.playerStats = playerStats;
		this.lastStats = new GameStats();
	}

	public void update()
	{
		// The gain is measured against the snapshot from the previous call; for example, a score
		// of 5 after 3 adds 2.
		playerStats.totalScore += (gameStats.score - lastStats.score);
		if (gameStats.score > playerStats.bestScore)
			playerStats.bestScore = gameStats.score;

		if (playerStats.gameServiceQueue.score < gameStats.score)
			playerStats.gameServiceQueue.score = gameStats.score;

		lastStats.set(gameStats);
	}
}
