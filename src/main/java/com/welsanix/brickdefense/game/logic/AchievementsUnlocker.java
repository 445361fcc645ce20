/*
 * Unlocks each point achievement whose threshold, among 10, 25, 50, 75 and 100, the player's best
 * score has reached, and records which ones were newly unlocked on this call. Each new unlock is
 * marked in the achievements model, and its name is appended to the game-service queue for
 * submission.
 */
package com.welsanix.brickdefense.game.logic;

import com.welsanix.brickdefense.game.model.AchievementType;
import com.welsanix.brickdefense.game.model.Achievements;
import com.welsanix.brickdefense.game.model.PlayerStats;

import java.util.ArrayList;

public class AchievementsUnlocker
{
	private final Achievements achievements;
	private final PlayerStats playerStats;
	private final ArrayList<AchievementType> unlockedAchievements;

	public AchievementsUnlocker(Achievements achievements, PlayerStats playerStats)
	{
		this.achievements = achievements;
		this.playerStats = playerStats;
		this.unlockedAchievements = new ArrayList<AchievementType>();
	}

	public void unlock()
	{
		// The list holds only this call's unlocks; callers get this same list object, so its
		// contents change on the next call.
		unlockedAchievements.clear();

		if (playerStats.bestScore >= 10)
			unlock(AchievementType.GAME_POINTS_10);
		if (playerStats.bestScore >= 25)
			unlock(AchievementType.GAME_POINTS_25);
		if (playerStats.bestScore >= 50)
			unlock(AchievementType.GAME_POINTS_50);
		if (playerStats.bestScore >= 75)
			unlock(AchievementType.GAME_POINTS_75);
		if (playerStats.bestScore >= 100)
			unlock(AchievementType.GAME_POINTS_100);
	}

	private void unlock(AchievementType type)
	{
		if (achievements.isLocked(type))
		{
			unlockedAchievements.add(type);
			achievements.unlock(type);
			playerStats.gameServiceQueue.achievements.add(type.toString());
		}
	}

	public ArrayList<AchievementType> getUnlockedAchievements()
	{
		return unlockedAchievements;
	}
}
