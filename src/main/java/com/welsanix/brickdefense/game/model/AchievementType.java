/*
 * Best-score thresholds for achievements; each constant's name() is the string that gets stored.
 */
package com.welsanix.brickdefense.game.model;

public enum AchievementType
{
	GAME_POINTS_10, GAME_POINTS_25, GAME_POINTS_50, GAME_POINTS_75, GAME_POINTS_100
}
