/*
 * Groups everything kept across games: best and total score, unlocked achievements and the pending
 * service queue.
 */
package com.welsanix.brickdefense.game.model;

/**
 * The player's lasting stats, saved as JSON between launches.
 */
public class PlayerStats
{
	public int bestScore;
	public int totalScore;
	public Achievements achievements = new Achievements();
	public GameServiceQueue gameServiceQueue = new GameServiceQueue();
}
