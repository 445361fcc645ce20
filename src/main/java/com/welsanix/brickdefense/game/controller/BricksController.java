/*
 * Spawns bricks from the game's pool and lowers them each step, checking each against the shield
 * when it reaches altitude zero. Destroyed bricks are animated, then freed, and outcomes are
 * reported through event flags. startGame sets the spawn countdown and the last spawn x that step
 * relies on.
 */
package com.welsanix.brickdefense.game.controller;

import com.badlogic.gdx.utils.Array;
import com.welsanix.brickdefense.game.model.Brick;
import com.welsanix.brickdefense.game.model.Game;
import com.welsanix.brickdefense.game.model.GameConstants;
import com.welsanix.brickdefense.game.model.Shield;

import java.util.Random;

public class BricksController
{
	private final Game game;
	private float lastX;
	private int nextBrickIn;
	private final Random random;
	private final Array<Brick> destroyed;

	public BricksController(Game game)
	{
		this.game = game;
		this.random = new Random();
		this.destroyed = new Array<Brick>();
	}

	public void startGame()
	{
		nextBrickIn = 20;
		lastX = 240;
	}

	public void step()
	{
		nextBrickIn--;
		if (nextBrickIn == 0)
			createNewBrick();

		moveBricks();
		progressDestroyed();
	}

	private void moveBricks()
	{
		for (int i=0, n=game.bricks.size; i < n; i++)
		{
			Brick brick = game.bricks.get(i);
			if (brick.destroyed)
				continue;

			brick.alt -= brick.speed;
			// Only exact zero is checked; a brick with speed 0.5 starting at altitude 100 reaches
			// it after 200 steps.
			if (brick.alt == 0)
				checkIfDestroyed(brick);
			// A missed brick keeps falling and ends the game once it is below -5.
			if (brick.alt < -5)
				game.events.justLost = true;
		}
	}

	private void progressDestroyed()
	{
		for (int i=0, n=game.bricks.size; i < n; i++)
		{
			Brick brick = game.bricks.get(i);
			if (brick.destroyed)
			{
				brick.destroyedProgress.inc(0.1f);
				brick.x += brick.destroyedV;
				brick.alt += 1;
				if (brick.destroyedProgress.isFull())
				{
					destroyed.add(brick);
				}
			}
		}

		// Removal waits for a second pass so the loop above does not shrink the array it walks.
		for (int i=0; i < destroyed.size; i++)
		{
			Brick brick = destroyed.get(i);
			game.bricks.removeValue(brick, true);
			game.brickPool.free(brick);
		}

		destroyed.clear();
	}

	private void checkIfDestroyed(Brick brick)
	{
		Shield shield = game.shield;
		float brickX1 = brick.x;
		float brickX2 = brick.x + GameConstants.BRICK_SIZE;
		float shieldX1 = shield.x;
		float shieldX2 = shield.x + shield.width;
		float brickXc = brick.x + GameConstants.BRICK_SIZE / 2.0f;
		// A hit needs either brick edge inside the shield span, inclusive.
		if ((brickX1 >= shieldX1 && brickX1 <= shieldX2)
			|| (brickX2 >= shieldX1 && brickX2 <= shieldX2))
		{
			brick.destroyed = true;
			// Drift is a fifth of the brick centre's offset from the shield centre, so off-centre
			// hits fly outward.
			brick.destroyedV = (brickXc - (shield.x + shield.width / 2.0f)) / 5;
			System.out.println(brick.destroyedV);
			game.events.justDestroyed = true;
		}
	}

	private void createNewBrick()
	{
		nextBrickIn = 80;
		float x = lastX;
		// Places each brick 100 to 150 units left or right of the last one, clamped to 80..400
		// minus brick size, and retries while clamping leaves it equal to lastX.
		while (x == lastX)
		{
			int side = random.nextInt(2);
			if (side == 0)
				x = lastX - 100 - random.nextFloat() * 50;
			else
				x = lastX + 100 + random.nextFloat() * 50;
			x = Math.max(Math.min(x, 400 - GameConstants.BRICK_SIZE), 80);
		}
		lastX = x;

		Brick brick = game.brickPool.obtain();
		brick.alt = 100;
		brick.speed = 0.5f;
		brick.x = x;
		brick.destroyed = false;
		brick.destroyedProgress.zero();
		game.bricks.add(brick);
	}
}
