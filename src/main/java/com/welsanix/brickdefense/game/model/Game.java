/*
 * Holds the one mutable state that the controllers change each step and Renderer reads: bricks,
 * shield, scores, events, and the current State with its progress. Nothing here enforces an order
 * of states, since setState accepts any value.
 */
package com.welsanix.brickdefense.game.model;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.ReflectionPool;

/**
 * Everything one game holds: its state, the bricks, the shield, the scores and this step's events.
 */
public class Game
{
	public enum State
	{
		WAITING, PLAYING, PAUSED, EXITING, FINISHING, FINISHED
	}

	public final GameEvents events = new GameEvents();
	/**
	 * Not final, unlike the other parts, so another PlayerStats instance can replace the default
	 * one.
	 */
	public PlayerStats playerStats = new PlayerStats();
	public final GameStats gameStats = new GameStats();
	public final Array<Brick> bricks = new Array<Brick>();
	/**
	 * When no free brick is left to reuse, ReflectionPool builds a new one through Brick's no-arg
	 * constructor.
	 */
	public final Pool<Brick> brickPool = new ReflectionPool<Brick>(Brick.class);
	public final Shield shield = new Shield();

	private State state = State.WAITING;
	/**
	 * setState leaves this progress untouched, so callers must reset it themselves when the state
	 * changes.
	 */
	private final Progress stateProgress = new Progress();

	public State getState()
	{
		return state;
	}

	public void setState(State state)
	{
		this.state = state;
	}

	public Progress getStateProgress()
	{
		return stateProgress;
	}

	public boolean isStateWaiting()
	{
		return state == State.WAITING;
	}

	public boolean isStatePlaying()
	{
		return state == State.PLAYING;
	}

	public boolean isStatePaused()
	{
		return state == State.PAUSED;
	}

	public boolean isStateExiting()
	{
		return state == State.EXITING;
	}

	public boolean isStateFinishing()
	{
		return state == State.FINISHING;
	}

	public boolean isStateFinished()
	{
		return state == State.FINISHED;
	}
}
