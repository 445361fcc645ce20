/*
 * Base game state that delays transitions by 0.5 seconds. moveToNextState sets a pending state,
 * postUpdateState counts down with the frame delta, and postRenderState pushes the pending state
 * once the timer reaches zero, after the frame has rendered. beginPopState works the same way for
 * popping.
 */
package com.welsanix.brickdefense.application;

import com.welsanix.brickdefense.assets.AssetManager;
import com.welsanix.nebengine.application.BaseApplication;
import com.welsanix.nebengine.application.BaseState;

public abstract class State extends BaseState {
	private State nextState;
	private float nextStateIn;
	private boolean backState;
	private float backStateIn;

	public State(BaseApplication application) {
		super(application);
	}

	public Application getApplication() {
		return (Application)super.getApplication();
	}

	public void beginPopState() {
		backState = true;
		backStateIn = 0.5f;
	}

	/**
	 * Clearing the pending state stops a state that becomes active again from pushing its old
	 * target once more.
	 */
	public void preActivateState() {
		nextState = null;
		nextStateIn = 0f;
	}

	public void moveToNextState(State newState) {
		this.nextState = newState;
		nextStateIn = 0.5f;
	}

	public void postUpdateState(float delta) {
		if( nextState != null ) {
			nextStateIn -= delta;
		}
		if( backState ) {
			backStateIn -= delta;
			if( backStateIn <= 0 ) {
				popState();
			}
		}
	}

	public void postRenderState(float delta) {
		if( nextState != null && nextStateIn <= 0 ) {
			pushState(nextState);	
		}
	}

	/**
	 * This is true from the start of a push or pop request, including during the 0.5-second delay.
	 */
	public boolean isChangingState() {
		return backState || nextState != null;
	}

	public AssetManager getAssetManager() {
		return getApplication().getAssetManager();
	}
}
