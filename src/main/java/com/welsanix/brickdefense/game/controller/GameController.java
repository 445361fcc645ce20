/*
 * Runs one fixed-delta game step by driving the shield, brick, score and achievement controllers
 * in that order over the shared Game model. The model's per-step event flags carry results from
 * one controller to the next. Losing moves the game into a finishing phase; when its progress
 * fills, the game becomes finished, saves player stats and submits the score. The class also
 * resets the model for a new game, and it pauses and restores state.
 */
package com.welsanix.brickdefense.game.controller;

import com.welsanix.brickdefense.game.IGameState;
import com.welsanix.brickdefense.game.model.Game;
import com.welsanix.brickdefense.game.soundsplayer.SoundsPlayer;
import com.welsanix.brickdefense.gs.GameServiceQueueSubmitter;
import com.welsanix.brickdefense.stats.PlayerStatsSaver;
import com.welsanix.nebengine.controller.FixedDeltaController;

public class GameController extends FixedDeltaController
{
	private Game.State stateBeforePause;

	private final IGameState gameState;

	private final Game game;
	private final SoundsPlayer soundsPlayer;

	private final ScoreController scoreController;
	private final AchievementController achievementController;
	private final ShieldController shieldController;
	private final BricksController bricksController;
	private final PlayerStatsSaver playerStatsSaver;
	private final GameServiceQueueSubmitter gameServiceQueueSubmitter;

	public GameController(IGameState gameState, Game game, SoundsPlayer soundsPlayer,
		PlayerStatsSaver playerStatsSaver, GameServiceQueueSubmitter gameServiceQueueSubmitter)
	{
		this.gameState = gameState;
		this.game = game;
		this.soundsPlayer = soundsPlayer;

		scoreController = new ScoreController(game);
		achievementController = new AchievementController(game, gameServiceQueueSubmitter);
		shieldController = new ShieldController(game);
		bricksController = new BricksController(game);

		this.playerStatsSaver = playerStatsSaver;
		this.gameServiceQueueSubmitter = gameServiceQueueSubmitter;

		setBugFixed(true);
	}

	@Override
	protected void step(float delta)
	{
		// Paused, waiting, exiting and finished games do not advance at all.
		if (game.isStatePaused() || game.isStateWaiting()
			|| game.isStateExiting() || game.isStateFinished())
		{
			// do nothing
		}
		else
		{
			// Events tell of one step, and a frame may run several; a finished game steps no more,
			// so justFinished stays set for GameState.
			game.events.clear();
			// While finishing, the world freezes and only the finishing progress advances.
			if (!game.isStateFinishing())
			{
				// Order matters: scoring reads justDestroyed set by the bricks, and achievements
				// read justScored set by scoring.
				shieldController.step();
				bricksController.step();
				if (game.events.justDestroyed)
					soundsPlayer.askDestroyed();
				scoreController.step();
				achievementController.step();
			}

			updateGameState();
		}
	}

	private void updateGameState()
	{
		if (game.events.justLost)
		{
			game.setState(Game.State.FINISHING);
			game.getStateProgress().zero();
			soundsPlayer.askLost();
		}

		if (game.isStateFinishing())
		{
			// Progress grows by 1/30 per step, so finishing lasts a fixed number of steps.
			game.getStateProgress().inc(1.0f/30.0f);
			if (game.getStateProgress().isFull())
			{
				game.events.justFinished = true;
				game.setState(Game.State.FINISHED);
				playerStatsSaver.savePlayerStats(game.playerStats);
				gameServiceQueueSubmitter.submitScore();
			}
		}
	}

	public void startGame()
	{
		game.setState(Game.State.WAITING);
		game.gameStats.lastScore = game.gameStats.score;
		game.gameStats.score = 0;
		// Bricks go back to the pool before the list is cleared, so they can be reused.
		game.brickPool.freeAll(game.bricks);
		game.bricks.clear();
		shieldController.startGame();
		bricksController.startGame();
		achievementController.startGame();
	}

	public void pauseGame()
	{
		stateBeforePause = game.getState();
		game.setState(Game.State.PAUSED);
	}

	public void unpauseGame()
	{
		// Without a prior pause there is nothing to restore, and the state is left as it is.
		if (stateBeforePause != null)
			game.setState(stateBeforePause);

		stateBeforePause = null;
	}

	public ShieldController getShieldsController()
	{
		return shieldController;
	}
}
