/*
 * Step flags that one part of the game raises and another reads; clear() resets them together.
 */
package com.welsanix.brickdefense.game.model;

import java.util.ArrayList;

/**
 * What happened since the events were last cleared.
 */
public class GameEvents
{
	public boolean justDestroyed;
	public boolean justScored;
	public boolean justLost;
	public boolean justFinished;
	/**
	 * Null, not an empty list, means nothing was unlocked, so readers check for null.
	 */
	public ArrayList<AchievementType> justUnlockedAchievements;

	public void clear()
	{
		justDestroyed = false;
		justScored = false;
		justLost = false;
		justFinished = false;
		justUnlockedAchievements = null;
	}
}
