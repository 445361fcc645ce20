package com.welsanix.brickdefense.device;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.welsanix.brickdefense.application.AndroidApplication;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

/**
 * Device stand-in for a 480x800 phone: it launches the activity, plays the GL thread and the touch
 * screen, and passes the activity through its lifecycle. Frames come 1/60 s apart on the phone's
 * own clock: before each one the time libGDX takes for the last frame is set 1/60 s back.
 */
public class Phone {
	/**
	 * Every GL10 call except glGetString does nothing and returns null, where a real context draws
	 * and answers queries.
	 */
	private static final GL10 GL = (GL10) Proxy.newProxyInstance(Phone.class.getClassLoader(),
			new Class<?>[] {GL10.class},
			(proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0" : null);

	private static final Field LAST_FRAME_TIME;

	static {
		try {
			LAST_FRAME_TIME = AndroidGraphics.class.getDeclaredField("lastFrameTime");
			LAST_FRAME_TIME.setAccessible(true);
		} catch (NoSuchFieldException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	private final ActivityController<AndroidApplication> controller;
	public final AndroidApplication activity;
	private final AndroidGraphics graphics;
	private final View view;

	public Phone() {
		controller = Robolectric.buildActivity(AndroidApplication.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		view = graphics.getView();
		// On Android, GLSurfaceView makes these calls from its GL thread with a real config; here
		// the test thread makes them with a null config and a fixed 480x800 size.
		graphics.onSurfaceCreated(GL, null);
		graphics.onSurfaceChanged(GL, 480, 800);
		frame();
	}

	/** One frame of the GL thread, then what the game posted to the UI thread. */
	public void frame() {
		try {
			LAST_FRAME_TIME.setLong(graphics, System.nanoTime() - 1_000_000_000L / 60);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
		graphics.onDrawFrame(GL);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Frames for the given seconds. */
	public void run(double seconds) {
		for (int i = 0; i < seconds * 60; i++) {
			frame();
		}
	}

	/** A tap at screen pixels, y down. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private void touch(int action, float x, float y) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		frame();
	}

	public void back() {
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	/** The screen on top, which is the first to get the input. */
	public Object top() {
		return ((InputMultiplexer) Gdx.input.getInputProcessor()).getProcessors().first();
	}

	/** libGDX pauses on the GL thread, so frames keep coming while the activity pauses and stops. */
	public void pause() {
		whileDrawing(() -> controller.pause().stop());
	}

	public void resume() {
		controller.restart().resume();
		frame();
	}

	/** Ends the activity as Android does after it finished. */
	public void close() {
		whileDrawing(() -> controller.pause().stop().destroy());
	}

	private void whileDrawing(Runnable lifecycle) {
		Thread glThread = new Thread(() -> {
			while (!Thread.currentThread().isInterrupted()) {
				graphics.onDrawFrame(GL);
				sleep();
			}
		});
		glThread.setDaemon(true);
		glThread.start();
		lifecycle.run();
		glThread.interrupt();
		try {
			glThread.join();
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void sleep() {
		try {
			Thread.sleep(16);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
