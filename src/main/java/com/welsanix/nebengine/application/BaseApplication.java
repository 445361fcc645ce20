/*
 * Keeps a stack of BaseState screens and drives only the top one. Each frame it updates that state
 * unless frozen, then renders it, and it rebuilds the input multiplexer around the top state on
 * every push and pop. Popping the last state exits through the libGDX Application given to
 * setApplication. It also holds the ads, analytics and native UI services for the states to use.
 */
package com.welsanix.nebengine.application;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.utils.Array;
import com.welsanix.nebengine.ads.AdsManager;
import com.welsanix.nebengine.ads.AdsProvider;
import com.welsanix.nebengine.flurry.Flurry;
import com.welsanix.nebengine.nativeui.NativeUi;

/**
 * Runs a stack of states: only the top one is updated, rendered and given the input.
 */
public class BaseApplication implements ApplicationListener {
	private final NativeUi nativeUi;
	private final AdsManager adsManager;
	private final Flurry flurry;
	private final Array<BaseState> states = new Array<BaseState>();
	private final InputMultiplexer inputMultiplexer = new InputMultiplexer();
	private com.badlogic.gdx.Application application;
	private boolean frozen;
	/**
	 * Frames left in which the delta is capped at clampedDelta.
	 */
	private int clampedFrames;
	private float clampedDelta;

	public BaseApplication(NativeUi nativeUi, AdsProvider adsProvider, Flurry flurry) {
		this.nativeUi = nativeUi;
		this.adsManager = new AdsManager(adsProvider);
		this.flurry = flurry;
	}

	public void setApplication(com.badlogic.gdx.Application application) {
		this.application = application;
	}

	@Override
	public void create() {
		Gdx.input.setInputProcessor(inputMultiplexer);
		// The back key reaches the states instead of closing the activity.
		Gdx.input.setCatchKey(Input.Keys.BACK, true);
	}

	public void pushState(BaseState state) {
		states.add(state);
		// A state pushed again after being popped keeps its initialized flag, so initializeState
		// runs only once per instance.
		if (!state.initialized) {
			state.initialized = true;
			state.initializeState();
		}
		activateTopState();
	}

	/**
	 * Removes the top state; without a state left the application exits.
	 */
	public void popState() {
		states.pop();
		if (states.size == 0) {
			// setApplication must have run before the last state is popped.
			application.exit();
		} else {
			activateTopState();
		}
	}

	private void activateTopState() {
		BaseState state = states.peek();
		state.preActivateState();
		// Drops the previous state and any processors it added, such as a menu's stage.
		inputMultiplexer.clear();
		inputMultiplexer.addProcessor(state);
		// Runs after the state is added, so any processors it adds come after the state in the
		// multiplexer.
		state.activateState();
	}

	public void addInputProcessor(InputProcessor inputProcessor) {
		inputMultiplexer.addProcessor(inputProcessor);
	}

	public void freezeState() {
		frozen = true;
	}

	public void unfreezeState() {
		frozen = false;
	}

	/**
	 * The next frames get a delta of at most 1/fps, so a long frame does not skip an animation.
	 */
	public void clampFpsForNextFrames(int frames, int fps) {
		// For example, frames 3 and fps 30 give the next three frames at most 1/30 s each, so a
		// 0.5 s frame counts as about 0.033 s.
		clampedFrames = frames;
		clampedDelta = 1.0f / fps;
	}

	@Override
	public void render() {
		float delta = Gdx.graphics.getDeltaTime();
		if (clampedFrames > 0) {
			clampedFrames--;
			delta = Math.min(delta, clampedDelta);
		}
		if (states.size == 0) {
			return;
		}
		// A frozen state is still rendered, just not updated.
		if (!frozen) {
			BaseState state = states.peek();
			state.updateState(delta);
			state.postUpdateState(delta);
			// The update may have popped the last state.
			if (states.size == 0) {
				return;
			}
		}
		// Peeked again because the update may have pushed or popped a state.
		BaseState state = states.peek();
		state.renderState(delta);
		state.postRenderState(delta);
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
		if (states.size > 0) {
			states.peek().pauseState();
		}
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

	public AdsManager getAdsManager() {
		return adsManager;
	}

	public NativeUi getNativeUi() {
		return nativeUi;
	}

	public Flurry getFlurry() {
		return flurry;
	}
}
