/*
 * Travels inside PlayerStats, so pending items are saved with it until GameServiceQueueSubmitter
 * drains them.
 */
package com.welsanix.brickdefense.game.model;

import java.util.ArrayList;

/**
 * What still has to reach the game service: unlocked achievement names and the best score.
 */
public class GameServiceQueue
{
	public ArrayList<String> achievements = new ArrayList<String>();
	public int score;
}
