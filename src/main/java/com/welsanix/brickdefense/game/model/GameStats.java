/*
 * Current and previous score; set copies both fields from another instance.
 */
package com.welsanix.brickdefense.game.model;

public class GameStats
{
	public int score;
	public int lastScore;

	public void set(GameStats gameStats)
	{
		score = gameStats.score;
		lastScore = gameStats.lastScore;
	}
}
