/*
 * Holds unlocked achievements by enum name; unlock appends without checking, so repeating it
 * stores the name twice.
 */
package com.welsanix.brickdefense.game.model;

import java.util.ArrayList;

public class Achievements
{
	public ArrayList<String> unlocked = new ArrayList<String>();

	public boolean isLocked(AchievementType type)
	{
		return !unlocked.contains(type.name());
	}

	public void unlock(AchievementType type)
	{
		unlocked.add(type.name());
	}
}
