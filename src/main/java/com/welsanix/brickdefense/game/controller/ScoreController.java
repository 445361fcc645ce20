/*
 * Turns a brick destruction in the current step into one point, raises justScored for the
 * achievement check, and folds the new score into the player's stats.
 */
package com.welsanix.brickdefense.game.controller;

import com.welsanix.brickdefense.game.logic.PlayerStatsUpdater;
import com.welsanix.brickdefense.game.model.Game;

public class ScoreController
{
	private final Game game;
	private final PlayerStatsUpdater playerStatsUpdater;

	public ScoreController(Game game)
	{
		this.game = game;
		playerStatsUpdater = new PlayerStatsUpdater(game.gameStats, game.playerStats);
	}

	public void step()
	{
		if (game.events.justDestroyed)
		{
			game.gameStats.score++;
			game.events.justScored = true;
			playerStatsUpdater.update();
		}
	}
}
