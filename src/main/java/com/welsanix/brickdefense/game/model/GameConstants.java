/*
 * Field sizes in the 480-wide field; SHIELD_START_X centres the shield: (480 - 100) / 2 = 190.
 */
package com.welsanix.brickdefense.game.model;

public class GameConstants
{
	public static final float BRICK_SIZE = 40.0f;
	public static final float SHIELD_WIDTH = 100.0f;
	public static final float SHIELD_START_X = (480.0f - SHIELD_WIDTH) / 2.0f;
}
