/*
 * Drives the running app through the test's Phone and checks rules that need it: interstitial
 * pacing and freezing, whole-day and whole-hour counts from stored dates, when the rate prompt
 * appears, and that the game service queue waits for sign-in. One test also runs the game
 * controller for a frame that spans two fixed steps.
 */
package com.welsanix.brickdefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.google.example.games.basegameutils.GameHelper;
import com.welsanix.brickdefense.application.Application;
import com.welsanix.brickdefense.application.InterstitialDisplayer;
import com.welsanix.brickdefense.device.Phone;
import com.welsanix.brickdefense.game.GameState;
import com.welsanix.brickdefense.game.model.Brick;
import com.welsanix.brickdefense.game.model.Game;
import com.welsanix.brickdefense.game.model.GameServiceQueue;
import com.welsanix.brickdefense.gs.GameServiceQueueSubmitter;
import com.welsanix.brickdefense.menu.AskForRateMenuState;
import com.welsanix.brickdefense.menu.MainMenuState;
import com.welsanix.brickdefense.menu.SuggestGsMenuState;
import com.welsanix.brickdefense.preferences.PreferencesManager;
import com.welsanix.brickdefense.rateasker.RateAsker;
import com.welsanix.nebengine.ads.InterstitialAdsProvider;
import com.welsanix.nebengine.gs.AndroidGameService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;

/**
 * The rules the jobs rest on that need the running activity. The interstitial clock is Robolectric's
 * (robolectric.properties instruments the application package), set by the test.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRulesTest {
	private final Phone phone = new Phone();
	private final Application application = (Application) phone.activity.getApplicationListener();
	private int loads;
	private int shows;
	private boolean loaded;
	private boolean dismissed;

	@Test
	public void interstitialsLoadOneAtATime180sApartAndFreezeTheStateUntilDismissedOr5s() {
		// Starts the instrumented clock at real time, so the 181 s advance below is measured from
		// now.
		SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
		InterstitialDisplayer displayer = new InterstitialDisplayer(application, new InterstitialAdsProvider() {
			@Override
			public void disableBannerAutoShow() {
			}

			@Override
			public void load() {
				loads++;
			}

			@Override
			public boolean isLoaded() {
				return loaded;
			}

			@Override
			public void show() {
				shows++;
			}

			@Override
			public boolean isDissmised() {
				return dismissed;
			}
		});
		displayer.prepareInterstitial();
		displayer.prepareInterstitial();
		// The second prepare finds a load already made and starts no other.
		assertEquals(1, loads);
		loaded = true;
		phone.tap(240, 570);
		displayer.showInterstitial();
		assertEquals(1, shows);
		phone.run(1);
		// Showing the ad froze the state, so a second of frames after the tap still leaves the
		// sign-in suggestion on top.
		assertTrue(phone.top() instanceof SuggestGsMenuState);
		// 301 calls, one past five seconds at 60 calls a second, with the ad never dismissed, so
		// the timeout ends the freeze.
		for (int frame = 0; frame < 5 * 60 + 1; frame++) {
			displayer.handleDisplaying();
		}
		phone.run(0.6);
		// With the state thawed, the earlier tap takes effect and the main menu is on top.
		assertTrue(phone.top() instanceof MainMenuState);

		displayer.prepareInterstitial();
		// Still within 180 s of the last interstitial, so no new load starts.
		assertEquals(1, loads);
		ShadowSystemClock.advanceBy(Duration.ofSeconds(181));
		displayer.prepareInterstitial();
		// 181 s later the gap has passed and a second load starts.
		assertEquals(2, loads);
		displayer.showInterstitial();
		phone.tap(240, 470);
		phone.run(1);
		// The tap on the main menu waits while the new ad is open.
		assertTrue(phone.top() instanceof MainMenuState);
		dismissed = true;
		// Dismissal ends the freeze before the five seconds are up, and the waiting tap leads into
		// the game.
		displayer.handleDisplaying();
		phone.run(0.6);
		assertTrue(phone.top() instanceof GameState);
	}

	@Test
	public void aBrickDestroyedInAFrameOfTwoStepsScoresOnce() {
		GameState gameState = new GameState(application);
		Game game = gameState.getGame();
		game.setState(Game.State.PLAYING);
		Brick brick = new Brick();
		brick.x = game.shield.x;
		brick.alt = 0.5f;
		brick.speed = 0.5f;
		game.bricks.add(brick);
		// 2.5/60 s makes two fixed steps: a brick at alt 0.5 with speed 0.5 meets the shield on
		// the first, and the second must not score that brick again.
		gameState.getGameController().update(2.5f / 60.0f);
		assertEquals(1, game.gameStats.score);
	}

	@Test
	public void datesKeepTheEarliestOrMoveForwardAndCountWholeDaysAndHours() {
		long now = System.currentTimeMillis();
		// Seeds the stored dates: first run 36 hours ago, and last interstitial 90 minutes ago.
		RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE).edit()
				.putLong("first_run_date", now - Duration.ofHours(36).toMillis())
				.putLong("interstitial_date", now - Duration.ofMinutes(90).toMillis()).commit();
		PreferencesManager preferencesManager = new PreferencesManager();
		// Keeps the earlier stored date, so 36 hours still count as 1 whole day.
		preferencesManager.rememberFirstRunDate();
		assertEquals(1, preferencesManager.getDaysFromFirstRun());
		// 90 minutes round down to 1 whole hour; remembering the date now resets the count to 0.
		assertEquals(1, preferencesManager.getHoursFromInterstitialDate());
		preferencesManager.rememberInterstitialDate();
		assertEquals(0, preferencesManager.getHoursFromInterstitialDate());
		// -1 marks dates that were never stored.
		assertEquals(-1, preferencesManager.getDaysFromRateAsked());
		assertEquals(-1, preferencesManager.getHoursFromHintRefillDate());
	}

	@Test
	public void theRatePromptWaitsForTheThirdRunAndComesOnceASession() {
		RateAsker rateAsker = new RateAsker(application);
		application.getPreferencesManager().increaseTimesRun();
		rateAsker.ask();
		// After this raise the prompt is not yet due, so the sign-in suggestion stays on top.
		assertTrue(phone.top() instanceof SuggestGsMenuState);
		application.getPreferencesManager().increaseTimesRun();
		rateAsker.ask();
		Object prompt = phone.top();
		assertTrue(prompt instanceof AskForRateMenuState);
		rateAsker.ask();
		// A third ask in the same session pushes no second prompt.
		assertSame(prompt, phone.top());
	}

	@Test
	public void theQueueIsKeptWhileSignedOut() {
		GameServiceQueue queue = new GameServiceQueue();
		queue.achievements.add("GAME_POINTS_10");
		queue.score = 12;
		GameServiceQueueSubmitter submitter = new GameServiceQueueSubmitter(application.getGameService(), queue);
		submitter.submitAchievements();
		submitter.submitScore();
		// While signed out, both submits return early and leave the queue as it was.
		assertEquals(Collections.singletonList("GAME_POINTS_10"), queue.achievements);
		assertEquals(12, queue.score);
		GameHelper gameHelper = ((AndroidGameService) application.getGameService()).getGameHelper();
		// Reports a successful sign-in result to the helper, after which isSigned holds.
		gameHelper.onActivityResult(GameHelper.RC_SIGN_IN, Activity.RESULT_OK, null);
		submitter.submitAchievements();
		submitter.submitScore();
		assertTrue(queue.achievements.isEmpty());
		assertEquals(0, queue.score);
		// The queued score reached the helper before the queue was reset.
		assertEquals(12, gameHelper.getScore());
	}
}
