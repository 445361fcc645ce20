/*
 * Drives the real activity through Phone and checks each behaviour by what the top screen, game
 * model, shared preferences, FlurryAgent log lines, Robolectric shadows and the GameHelper stub
 * hold afterwards. Each test starts the app with launch, which may store gs_asked before building
 * a new Phone, so values written to preferences first are seen by that launch. Waits are seconds
 * of 60 frames. scorePoint and missBrick steer by writing the shield's position and speed between
 * frames through runUntil, which caps each loop at 20 s.
 */
package com.welsanix.brickdefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;

import com.badlogic.gdx.Gdx;
import com.google.example.games.basegameutils.GameHelper;
import com.welsanix.brickdefense.application.Application;
import com.welsanix.brickdefense.device.Phone;
import com.welsanix.brickdefense.game.GameState;
import com.welsanix.brickdefense.game.model.Brick;
import com.welsanix.brickdefense.game.model.Game;
import com.welsanix.brickdefense.game.model.PlayerStats;
import com.welsanix.brickdefense.menu.AskForRateMenuState;
import com.welsanix.brickdefense.menu.MainMenuState;
import com.welsanix.brickdefense.menu.SuggestGsMenuState;
import com.welsanix.brickdefense.stats.PlayerStatsSaver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * One test a job, each on the stand-in phone through the real activity.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	private Phone phone;

	@Test
	public void firstLaunchLogsItAndSuggestsGameServicesUntilAnswered() {
		launch(false);
		assertTrue(phone.top() instanceof SuggestGsMenuState);
		assertTrue(logged("event first_run") && logged("event first_run_new"));
		assertTrue(preferences().getBoolean("ads_enabled", false));
		phone.close();
		ShadowLog.clear();
		launch(false);
		assertTrue(phone.top() instanceof SuggestGsMenuState);
		assertFalse(logged("event first_run"));
		// times_run counts launches, so two give 2; the suggestion returns because gs_asked was
		// never stored.
		assertEquals(2, preferences().getInt("times_run", 0));
	}

	@Test
	public void notNowOnTheSuggestionIsStoredAndLeadsToTheMainMenu() {
		launch(false);
		// The tap at (240, 570) must answer the suggestion: gs_asked is then stored and, 0.6 s
		// later, the main menu is on top.
		phone.tap(240, 570);
		phone.run(0.6);
		assertTrue(phone.top() instanceof MainMenuState);
		assertTrue(preferences().getBoolean("gs_asked", false));
		phone.close();
		// A relaunch without presetting gs_asked still opens the main menu, so the stored answer
		// is read back.
		launch(false);
		assertTrue(phone.top() instanceof MainMenuState);
	}

	@Test
	public void theMainMenuMutesAndBackLeavesTheApp() {
		launch(true);
		phone.tap(420, 740);
		assertTrue(application().getSoundsPlayer().isVolumeMuted());
		phone.tap(420, 740);
		assertFalse(application().getSoundsPlayer().isVolumeMuted());
		phone.back();
		phone.run(0.6);
		assertTrue(phone.activity.isFinishing());
	}

	@Test
	public void aGameScoresAndEndsOnAMissedBrick() {
		launch(true);
		phone.tap(240, 470);
		phone.run(0.4);
		assertTrue(phone.top() instanceof MainMenuState);
		phone.run(0.2);
		// The game screen is first in the input chain only after 0.6 s in all, so this cast must
		// follow both waits or it throws ClassCastException.
		Game game = ((GameState) phone.top()).getGame();
		phone.run(0.5);
		assertTrue(game.isStateWaiting());
		float x = game.shield.x;
		// A tap at x 240 starts play; within 6 frames the shield gains more than 90 pixels of x,
		// and over the next 12 frames its x falls.
		phone.tap(240, 400);
		assertTrue(game.isStatePlaying());
		phone.run(0.1);
		assertTrue(game.shield.x > x + 90);
		x = game.shield.x;
		phone.run(0.2);
		assertTrue(game.shield.x < x);
		scorePoint(game);
		missBrick(game);
		// One point then a miss: the best score 1 is saved, queued for the game service and logged
		// with end_game.
		assertEquals(1, new PlayerStatsSaver().getPlayerStats().bestScore);
		assertEquals(1, game.playerStats.gameServiceQueue.score);
		assertTrue(logged("event end_game {score=1}"));
		phone.run(1.1);
		// After 66 frames the end screen takes the tap at (240, 520), which restarts: waiting
		// again, score 0, lastScore kept at 1.
		phone.tap(240, 520);
		assertTrue(game.isStateWaiting());
		assertEquals(0, game.gameStats.score);
		assertEquals(1, game.gameStats.lastScore);
	}

	@Test
	public void backPausesAGameAndThenReturnsToTheMenu() {
		launch(true);
		Game game = startGame();
		phone.tap(240, 400);
		phone.back();
		// Back moves a playing game to exiting, a tap resumes it, and pausing the activity also
		// moves it to exiting.
		assertTrue(game.isStateExiting());
		phone.tap(240, 400);
		assertTrue(game.isStatePlaying());
		phone.pause();
		assertTrue(game.isStateExiting());
		phone.resume();
		// Back while exiting leaves the game: its screen stays on top for 0.4 s and the main menu
		// is first after 0.6 s.
		phone.back();
		phone.run(0.4);
		assertTrue(phone.top() instanceof GameState);
		phone.run(0.2);
		assertTrue(phone.top() instanceof MainMenuState);
	}

	@Test
	public void achievementsMetEarlierUnlockAtStartAndReachTheSignedInService() {
		launch(false);
		signIn();
		PlayerStats stats = new PlayerStats();
		stats.bestScore = 30;
		// A saved best score of 30 must put both achievements in the queue as soon as the game
		// starts, before any point.
		new PlayerStatsSaver().savePlayerStats(stats);
		Game game = startGame();
		assertEquals(Arrays.asList("GAME_POINTS_10", "GAME_POINTS_25"), game.playerStats.gameServiceQueue.achievements);
		// The first point sends the queue, in order, to the signed-in GameHelper and empties it.
		scorePoint(game);
		assertEquals(Arrays.asList("GAME_POINTS_10", "GAME_POINTS_25"), gameHelper().getAchievements());
		assertTrue(game.playerStats.gameServiceQueue.achievements.isEmpty());
	}

	@Test
	public void playerStatsPersistBetweenLaunches() {
		launch(true);
		PlayerStats stats = new PlayerStats();
		stats.bestScore = 12;
		stats.totalScore = 40;
		stats.achievements.unlocked.add("GAME_POINTS_10");
		stats.gameServiceQueue.achievements.add("GAME_POINTS_10");
		stats.gameServiceQueue.score = 12;
		new PlayerStatsSaver().savePlayerStats(stats);
		phone.close();
		launch(true);
		PlayerStats loaded = new PlayerStatsSaver().getPlayerStats();
		assertEquals(12, loaded.bestScore);
		assertEquals(40, loaded.totalScore);
		assertEquals(stats.achievements.unlocked, loaded.achievements.unlocked);
		assertEquals(stats.gameServiceQueue.achievements, loaded.gameServiceQueue.achievements);
		assertEquals(12, loaded.gameServiceQueue.score);
	}

	@Test
	public void theThirdLaunchAsksForARatingAgainOnlyAfterLater() {
		// Preset to 2, so this launch is the third, the one at which Play shows the rating prompt.
		preferences().edit().putInt("times_run", 2).commit();
		launch(true);
		pressPlay();
		assertTrue(phone.top() instanceof AskForRateMenuState);
		// This answer lets the game follow after 0.6 s but leaves the prompt to return on the next
		// launch.
		phone.tap(240, 520);
		phone.run(0.4);
		assertTrue(phone.top() instanceof AskForRateMenuState);
		phone.run(0.2);
		assertTrue(phone.top() instanceof GameState);
		phone.close();
		launch(true);
		pressPlay();
		assertTrue(phone.top() instanceof AskForRateMenuState);
		// The tap at (240, 430) opens the app's store page; after it, the next launch goes
		// straight to the game.
		phone.tap(240, 430);
		Intent store = shadowOf(phone.activity).getNextStartedActivity();
		assertEquals("https://play.google.com/store/apps/details?id=com.welsanix.brickdefense", store.getDataString());
		phone.run(0.6);
		phone.close();
		launch(true);
		pressPlay();
		assertTrue(phone.top() instanceof GameState);
	}

	@Test
	public void flurrySessionRunsFromStartToStop() {
		launch(true);
		assertTrue(logged("session started"));
		assertFalse(logged("session ended"));
		phone.close();
		assertTrue(logged("session ended"));
	}

	@Test
	public void gameEventsPlaySoundsUnlessMuted() throws ReflectiveOperationException {
		launch(true);
		Game game = startGame();
		scorePoint(game);
		// One point plays exactly one sound, counted from the shadow SoundPool; the miss after
		// muting adds none.
		assertEquals(1, soundsPlayed());
		application().getSoundsPlayer().toggleVolumeMuted();
		missBrick(game);
		assertEquals(1, soundsPlayed());
	}

	@Test
	public void aSignedInPlayerSubmitsTheScoreAndSharesIt() {
		launch(false);
		signIn();
		Game game = startGame();
		scorePoint(game);
		missBrick(game);
		assertEquals(1, gameHelper().getScore());
		phone.run(1.1);
		phone.tap(240, 440);
		// The tap at (240, 440) on the end screen must start a chooser whose wrapped ACTION_SEND
		// carries the score text.
		Intent chooser = shadowOf(phone.activity).getNextStartedActivity();
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I have scored 1 in Brick Defense."));
	}

	private void launch(boolean gsAsked) {
		if (gsAsked) {
			// commit writes at once, so the activity built next reads gs_asked and skips the
			// game-services suggestion.
			preferences().edit().putBoolean("gs_asked", true).commit();
		}
		phone = new Phone();
	}

	/** Presses Play on the main menu and waits out both transitions. */
	private void pressPlay() {
		phone.tap(240, 470);
		phone.run(1.1);
	}

	private Game startGame() {
		pressPlay();
		return ((GameState) phone.top()).getGame();
	}

	private void signIn() {
		phone.tap(240, 470);
		ShadowActivity activity = shadowOf(phone.activity);
		// The tap must start the sign-in activity for a result; answering it with RESULT_OK
		// completes the sign-in.
		Intent signIn = activity.getNextStartedActivityForResult().intent;
		assertEquals(GameHelper.ACTION_SIGN_IN, signIn.getAction());
		activity.receiveResult(signIn, Activity.RESULT_OK, null);
		phone.run(0.6);
	}

	/** Holds the shield under the lowest falling brick until it is destroyed. */
	private void scorePoint(Game game) {
		if (game.isStateWaiting()) {
			phone.tap(240, 400);
		}
		int score = game.gameStats.score;
		runUntil(() -> {
			Brick brick = lowestBrick(game);
			if (brick != null) {
				// Setting the shield under the brick and zeroing its speed every frame keeps the
				// game's own motion from carrying it off.
				game.shield.x = brick.x;
				game.shield.v = 0;
			}
			return game.gameStats.score > score;
		});
		// One more frame after the score rises, so work the game does on the following frame is
		// done before the caller asserts.
		phone.frame();
	}

	/** Keeps the shield away from the lowest falling brick until the game is over. */
	private void missBrick(Game game) {
		runUntil(() -> {
			Brick brick = lowestBrick(game);
			if (brick != null) {
				// The far side: a brick right of the middle (x over 240) sends the shield to 0,
				// any other to 380.
				game.shield.x = brick.x > 240 ? 0 : 380;
				game.shield.v = 0;
			}
			return game.isStateFinished();
		});
	}

	private static Brick lowestBrick(Game game) {
		Brick lowest = null;
		for (Brick brick : game.bricks) {
			// Smallest alt among bricks not destroyed; ties keep the first found, and null means
			// none is falling.
			if (!brick.destroyed && (lowest == null || brick.alt < lowest.alt)) {
				lowest = brick;
			}
		}
		return lowest;
	}

	private void runUntil(BooleanSupplier done) {
		for (int frame = 0; !done.getAsBoolean(); frame++) {
			// 1200 frames at 60 a second is the 20 s limit; the check comes first, so a condition
			// already true costs no frame.
			assertTrue("not reached in 20 s", frame < 1200);
			phone.frame();
		}
	}

	private Application application() {
		return (Application) phone.activity.getApplicationListener();
	}

	private GameHelper gameHelper() {
		return ((com.welsanix.nebengine.gs.AndroidGameService) application().getGameService()).getGameHelper();
	}

	private static SharedPreferences preferences() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("preferences", Context.MODE_PRIVATE);
	}

	private static boolean logged(String message) {
		// Whole messages must match, so "event first_run" does not match "event first_run_new".
		return ShadowLog.getLogsForTag("FlurryAgent").stream().anyMatch(item -> item.msg.equals(message));
	}

	private static int soundsPlayed() throws ReflectiveOperationException {
		// Reflection reaches the SoundPool inside libGDX's audio and the shadow's private
		// playedSounds list; a renamed field throws NoSuchFieldException.
		Field soundPool = Gdx.audio.getClass().getDeclaredField("soundPool");
		soundPool.setAccessible(true);
		ShadowSoundPool shadow = shadowOf((SoundPool) soundPool.get(Gdx.audio));
		Field played = ShadowSoundPool.class.getDeclaredField("playedSounds");
		played.setAccessible(true);
		return ((List<?>) played.get(shadow)).size();
	}
}
