/*
 * Each frame the top state gets updateState and postUpdateState, then renderState and
 * postRenderState; the two updates are skipped while the application is frozen. pushState and
 * popState only forward to the application.
 */
package com.welsanix.nebengine.application;

import com.badlogic.gdx.InputAdapter;

/**
 * One screen of the application. It receives the input while it is the top state; every hook is
 * empty unless a subclass overrides it.
 */
public abstract class BaseState extends InputAdapter {
	private final BaseApplication application;
	/**
	 * Package-private so that only BaseApplication sets it, on the first push.
	 */
	boolean initialized;

	public BaseState(BaseApplication application) {
		this.application = application;
	}

	public BaseApplication getApplication() {
		return application;
	}

	public void pushState(BaseState state) {
		application.pushState(state);
	}

	public void popState() {
		application.popState();
	}

	/** Runs once, when the state is pushed for the first time. */
	public void initializeState() {
	}

	/** Runs whenever the state becomes the top one, before it gets the input. */
	public void preActivateState() {
	}

	/** Runs whenever the state becomes the top one, after it got the input. */
	public void activateState() {
	}

	public void updateState(float delta) {
	}

	public void postUpdateState(float delta) {
	}

	public void renderState(float delta) {
	}

	public void postRenderState(float delta) {
	}

	/**
	 * Called from the application's pause, for the top state only.
	 */
	public void pauseState() {
	}
}
