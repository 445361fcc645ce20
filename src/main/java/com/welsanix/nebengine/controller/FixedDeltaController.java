/*
 * Subclasses put their game logic in step, which update calls zero or more times per frame.
 */
package com.welsanix.nebengine.controller;

/**
 * Turns variable frame times into steps of a fixed 1/60 s.
 */
public abstract class FixedDeltaController {
	public static final float FIXED_DELTA = 1.0f / 60.0f;
	private float accumulated;
	private boolean bugFixed;

	protected abstract void step(float delta);

	public void update(float delta) {
		accumulated += delta;
		// For example, a delta of 2.5/60 runs two steps and leaves 0.5/60, which is kept for the
		// next frame only when bugFixed is true.
		while (accumulated >= FIXED_DELTA) {
			step(FIXED_DELTA);
			accumulated -= FIXED_DELTA;
		}
		// Unfixed, the time left below one step is dropped, so the game runs slow on uneven frames.
		if (!bugFixed) {
			accumulated = 0;
		}
	}

	public void setBugFixed(boolean bugFixed) {
		this.bugFixed = bugFixed;
	}
}
