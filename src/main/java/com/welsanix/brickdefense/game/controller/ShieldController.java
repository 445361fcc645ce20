/*
 * Moves the shield horizontally: a touch while playing gives it a push of 50 to the right. Each
 * step applies the velocity, halves it while it is above 1, then sets it to -4 so the shield
 * slides back left, clamped to 0..480 minus its width.
 */
package com.welsanix.brickdefense.game.controller;

import com.welsanix.brickdefense.game.model.Game;
import com.welsanix.brickdefense.game.model.GameConstants;

public class ShieldController
{
	private final Game game;

	public ShieldController(Game game)
	{
		this.game = game;
	}

	public boolean touchDown(float x, float y, int pointer)
	{
		if (!game.isStatePlaying())
			return false;

		moveShield();

		return true;
	}

	public boolean touchDragged(float x, float y, int pointer)
	{
		return true;
	}

	public boolean touchUp(int pointer)
	{
		return true;
	}

	public void startGame()
	{
		game.shield.x = GameConstants.SHIELD_START_X;
		game.shield.width = GameConstants.SHIELD_WIDTH;
	}

	public void step()
	{
		game.shield.x += game.shield.v;

		// For example, velocity runs 50, 25, 12.5, 6.25, 3.125, 1.5625, 0.78, then -4.
		if (game.shield.v > 1.0f)
			game.shield.v /= 2.0f;
		else if (game.shield.v > 0.0f)
			game.shield.v = -4.0f;

		if (game.shield.x < 0)
			game.shield.x = 0;

		if (game.shield.x > 480.0f - game.shield.width)
			game.shield.x = 480.0f - game.shield.width;
	}

	private void moveShield()
	{
		game.shield.v = 50;
	}
}
