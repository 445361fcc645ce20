/*
 * inc clamps only from above: for example, 0.9 plus 0.25 gives 1.0, and isFull then holds.
 */
package com.welsanix.brickdefense.game.model;

/**
 * A progress from 0 to 1.
 */
public class Progress
{
	public float value;

	public void inc(float delta)
	{
		value = Math.min(1.0f, value + delta);
	}

	public boolean isFull()
	{
		return value >= 1.0f;
	}

	public void zero()
	{
		value = 0.0f;
	}
}
