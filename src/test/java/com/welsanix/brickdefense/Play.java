/*
 * Runs the app on Phone and replays a scripted session from the actions system property, printing
 * the top screen after the start and after each action. describe checks for a finished activity
 * first, then gives the top screen's simple class name, adding state, score, best and brick count
 * for the game screen.
 */
package com.welsanix.brickdefense;

import com.welsanix.brickdefense.device.Phone;
import com.welsanix.brickdefense.game.GameState;
import com.welsanix.brickdefense.game.model.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs the game on the stand-in phone with the comma-separated actions of -Dactions
 * (wait S, tap X Y, back, pause, resume), and after each prints the screen on top.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
	@Test
	public void play() {
		Phone phone = new Phone();
		System.out.println("start: " + describe(phone));
		// An unset property gives one empty action, which is skipped, as are empty items between
		// commas, e.g. "tap 240 470,,wait 1".
		for (String action : System.getProperty("actions", "").split(",")) {
			String[] words = action.trim().split("\\s+");
			switch (words[0]) {
				case "wait":
					// Seconds run at 60 frames each; a missing or non-numeric argument throws.
					phone.run(Double.parseDouble(words[1]));
					break;
				case "tap":
					phone.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
					break;
				case "back":
					phone.back();
					break;
				case "pause":
					phone.pause();
					break;
				case "resume":
					phone.resume();
					break;
				case "":
					continue;
				default:
					throw new IllegalArgumentException("unknown action: " + action);
			}
			System.out.println(action.trim() + ": " + describe(phone));
		}
	}

	private static String describe(Phone phone) {
		if (phone.activity.isFinishing()) {
			return "the app has finished";
		}
		Object top = phone.top();
		String screen = top.getClass().getSimpleName();
		if (!(top instanceof GameState)) {
			return screen;
		}
		Game game = ((GameState) top).getGame();
		return screen + ", " + game.getState() + ", score " + game.gameStats.score + ", best "
				+ game.playerStats.bestScore + ", bricks " + game.bricks.size;
	}
}
