/*
 * Runs the game controllers on a bare Game one step at a time and checks the rules they keep:
 * collisions and lost bricks, shield kicks and clamping, brick spawning, achievement unlocking and
 * score bookkeeping.
 */
package com.welsanix.brickdefense;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welsanix.brickdefense.game.controller.BricksController;
import com.welsanix.brickdefense.game.controller.ScoreController;
import com.welsanix.brickdefense.game.controller.ShieldController;
import com.welsanix.brickdefense.game.logic.AchievementsUnlocker;
import com.welsanix.brickdefense.game.model.AchievementType;
import com.welsanix.brickdefense.game.model.Brick;
import com.welsanix.brickdefense.game.model.Game;
import com.welsanix.brickdefense.game.model.GameConstants;

import org.junit.Test;

import java.util.Arrays;

public class GameRulesTest {
	/**
	 * JUnit makes a new instance per test, so each test starts from a fresh Game.
	 */
	private final Game game = new Game();

	@Test
	public void aBrickMeetingTheShieldByEitherEdgeIsDestroyedAndAMissIsLostOnlyBelowMinus5() {
		BricksController bricksController = new BricksController(game);
		game.shield.x = 100;
		game.shield.width = 100;
		Brick leftEdge = brick(200);
		// The edges touch exactly: leftEdge spans 200 to 240 against the shield's right end at
		// 200, and rightEdge spans 60 to 100 against its left end at 100.
		Brick rightEdge = brick(100 - GameConstants.BRICK_SIZE);
		Brick missed = brick(201);
		bricksController.step();
		assertTrue(leftEdge.destroyed && rightEdge.destroyed && game.events.justDestroyed);
		assertFalse(missed.destroyed);
		steps(bricksController, 10);
		// After 11 steps the missed brick is at alt 0.5 - 11 * 0.5 = -5.0, which is not yet lost;
		// the next step takes it to -5.5.
		assertFalse(game.events.justLost);
		bricksController.step();
		assertTrue(game.events.justLost);
	}

	@Test
	public void aTouchKicksTheShieldRightOnlyWhilePlayingThenItDriftsLeftInsideTheScreen() {
		ShieldController shieldController = new ShieldController(game);
		shieldController.startGame();
		// False while the game is only waiting, so the touch is left to other processors.
		assertFalse(shieldController.touchDown(0, 0, 0));
		game.setState(Game.State.PLAYING);
		assertTrue(shieldController.touchDown(0, 0, 0));
		for (int i = 0; i < 7; i++) {
			shieldController.step();
		}
		assertEquals(GameConstants.SHIELD_START_X + 99.21875f, game.shield.x, 0.0f);
		shieldController.step();
		// Seven steps put the shield 99.21875 right of 190; from the eighth step on it drifts left
		// by 4 a step.
		assertEquals(GameConstants.SHIELD_START_X + 95.21875f, game.shield.x, 0.0f);
		game.shield.x = 370;
		shieldController.touchDown(0, 0, 0);
		shieldController.step();
		// The kick from 370 would pass the right edge, so x is clamped to 480 - 100 = 380.
		assertEquals(480 - GameConstants.SHIELD_WIDTH, game.shield.x, 0.0f);
		game.shield.x = 2;
		game.shield.v = -4;
		shieldController.step();
		// x 2 with v -4 would move to -2, so it is clamped at 0.
		assertEquals(0, game.shield.x, 0.0f);
	}

	@Test
	public void bricksSpawnAfter20StepsThenEvery80InAnotherColumnInsideTheField() {
		BricksController bricksController = new BricksController(game);
		bricksController.startGame();
		steps(bricksController, 19);
		assertEquals(0, game.bricks.size);
		// Starts from the field's middle, so the first brick is also checked against it.
		float lastX = 240;
		for (int n = 1; n <= 30; n++) {
			bricksController.step();
			assertEquals(n, game.bricks.size);
			float x = game.bricks.peek().x;
			assertTrue(x >= 80 && x <= 400 - GameConstants.BRICK_SIZE && x != lastX);
			// Each new column is at least 100 away from the last one unless it sits at a bound, 80
			// or 400 - 40 = 360.
			assertTrue(Math.abs(x - lastX) >= 100 || x == 80 || x == 400 - GameConstants.BRICK_SIZE);
			lastX = x;
			steps(bricksController, 79);
		}
	}

	@Test
	public void achievementsUnlockOnceEachAndSeveralInOneJump() {
		AchievementsUnlocker unlocker = new AchievementsUnlocker(game.playerStats.achievements, game.playerStats);
		game.playerStats.bestScore = 30;
		unlocker.unlock();
		// A best score of 30 passes two thresholds, so both unlock in one call, in order.
		assertEquals(Arrays.asList(AchievementType.GAME_POINTS_10, AchievementType.GAME_POINTS_25),
				unlocker.getUnlockedAchievements());
		unlocker.unlock();
		assertTrue(unlocker.getUnlockedAchievements().isEmpty());
		// Each name was queued once for the game service.
		assertEquals(Arrays.asList("GAME_POINTS_10", "GAME_POINTS_25"), game.playerStats.gameServiceQueue.achievements);
	}

	@Test
	public void eachPointCountsOnceInTheTotalAndOnlyRaisesTheBestAndQueuedScore() {
		game.playerStats.bestScore = 2;
		game.playerStats.gameServiceQueue.score = 2;
		ScoreController scoreController = new ScoreController(game);
		game.events.justDestroyed = true;
		scoreController.step();
		assertEquals(1, game.playerStats.totalScore);
		// One point raises the total to 1, while the best and queued 2 are not lowered.
		assertEquals(2, game.playerStats.bestScore);
		assertEquals(2, game.playerStats.gameServiceQueue.score);
		// justDestroyed stays set, so each step scores again; the third point lifts the best and
		// the queue to 3.
		scoreController.step();
		scoreController.step();
		assertEquals(3, game.playerStats.totalScore);
		assertEquals(3, game.playerStats.bestScore);
		assertEquals(3, game.playerStats.gameServiceQueue.score);
	}

	private Brick brick(float x) {
		Brick brick = new Brick();
		brick.x = x;
		brick.alt = 0.5f;
		brick.speed = 0.5f;
		game.bricks.add(brick);
		return brick;
	}

	private static void steps(BricksController bricksController, int steps) {
		for (int i = 0; i < steps; i++) {
			bricksController.step();
		}
	}
}
