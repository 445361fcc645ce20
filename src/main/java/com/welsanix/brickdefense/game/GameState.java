/*
 * Runs one game screen: it builds the model, camera, renderer, controller and a result overlay,
 * then each frame either slides the board in, slides it out before popping the state, or advances
 * the controller. Touches are converted to 480x800 world coordinates and passed to the shields
 * controller. While either slide runs, keys are ignored and the controller is not updated. Back
 * pauses a game in play by moving it to EXITING, and otherwise starts the slide-out. A later touch
 * in WAITING or EXITING resumes play.
 */
package com.welsanix.brickdefense.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.welsanix.brickdefense.application.State;
import com.welsanix.brickdefense.game.actor.ResultPanel;
import com.welsanix.brickdefense.game.controller.GameController;
import com.welsanix.brickdefense.game.model.Game;
import com.welsanix.brickdefense.game.renderer.Renderer;
import com.welsanix.brickdefense.gs.GameServiceQueueSubmitter;
import com.welsanix.brickdefense.stats.PlayerStatsSaver;
import com.welsanix.nebengine.application.BaseApplication;

public class GameState extends State implements IGameState {
    private final Game game;

    private final OrthographicCamera camera;

    private final Renderer renderer;
    private final Vector3 tmpVector3;

    private final Stage stage;
    private final GameController gameController;
    private final ResultPanel resultPanel;

    private boolean popState;
    private float popStateIn;
    private float enteringTimer;
    private long gameStart;

    public GameState(BaseApplication application) {
        super(application);

        PlayerStatsSaver playerStatsSaver = new PlayerStatsSaver();
        game = new Game();

        // Stats are loaded once per GameState, and the submitter shares their game-service queue.
        game.playerStats = playerStatsSaver.getPlayerStats();
        GameServiceQueueSubmitter gameServiceQueueSubmitter = new GameServiceQueueSubmitter(getApplication().getGameService(), game.playerStats.gameServiceQueue);

        // The camera and the stage viewport both use 480x800 world units, so the 480x800
        // ResultPanel covers the whole view.
        camera = new OrthographicCamera(480.0f, 800.0f);
        camera.position.set(240.0f, 400.0f, 0);
        camera.update();

        renderer = new Renderer(game, camera, getAssetManager());

        tmpVector3 = new Vector3();

        stage = new Stage(new StretchViewport(480.0f, 800.0f));

        gameController = new GameController(this, game, getApplication().getSoundsPlayer(), playerStatsSaver, gameServiceQueueSubmitter);

        resultPanel = new ResultPanel(this);
        stage.addActor(resultPanel);
    }

    @Override
    public Game getGame() {
        return game;
    }

    public GameController getGameController() {
        return gameController;
    }

    @Override
    public boolean keyDown(int keycode) {
        // Returning true while sliding consumes the key without acting on it.
        if (enteringTimer > 0.0f || popState) {
            return true;
        }

        if (keycode == Input.Keys.BACK) {
            if (game.isStatePlaying()) {
                game.setState(Game.State.EXITING);
                getApplication().getAdsManager().show();
                getApplication().getAdsManager().update((System.currentTimeMillis() - gameStart) / 1000);
            } else {
                quitGame();
            }
        }

        return true;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        tmpVector3.set(x, y, 0);
        camera.unproject(tmpVector3);

        // The touch that resumes play also resets the timer used for ad updates and is still
        // passed on to the shields.
        if (game.isStateWaiting() || game.isStateExiting()) {
            game.setState(Game.State.PLAYING);
            resultPanel.hide();

            gameStart = System.currentTimeMillis();
            getApplication().getAdsManager().hide();
        }

        return gameController.getShieldsController().touchDown(tmpVector3.x, tmpVector3.y, pointer);
    }

    @Override
    public boolean touchDragged(int screenX, int screenY, int pointer) {
        tmpVector3.set(screenX, screenY, 0);
        camera.unproject(tmpVector3);

        return true;
    }

    @Override
    public boolean touchUp(int screenX, int screenY, int pointer, int button) {
        // Returning false leaves touch-up unhandled here, so other input processors can receive
        // it.
        return false;
    }

    @Override
    public void initializeState() {
        // The board starts a full screen width (480) away, and updateStateEntering brings the
        // offset down to 0 over 0.5 s.
        enteringTimer = 0.5f;
        renderer.setXOffset(480.0f);
        getApplication().getInterstitialDisplayer().showInterstitial();
        startGame();
    }

    @Override
    public void activateState() {
        // Adding the stage as a processor lets the ResultPanel buttons receive clicks.
        getApplication().addInputProcessor(stage);
        getApplication().getRateAsker().ask();
    }

    @Override
    public void updateState(float delta) {
        // The stage acts every frame, so the panel's move actions keep running during the slides.
        stage.act();

        if (enteringTimer > 0.0f) {
            updateStateEntering(delta);
        } else if (popState) {
            updateStatePop(delta);
        } else {
            gameController.update(delta);

            // Events are checked and then cleared each frame, so each finish is handled once.
            if (game.events.justFinished) {
                finishGame();
            }

            game.events.clear();
        }
    }

    private void updateStatePop(float delta) {
        popStateIn -= delta;

        // Progress runs from 0 to 1 as popStateIn drops from 0.5 to 0; at 0.25 it is 0.5, pow5In
        // gives 0.03125, and the offset is 15.
        float progress = (0.5f - popStateIn) / 0.5f;
        progress = Interpolation.pow5In.apply(progress);

        renderer.setXOffset(480.0f * progress);

        if (popStateIn <= 0) {
            popState();
        }
    }

    private void updateStateEntering(float delta) {
        enteringTimer -= delta;

        // The timer counts from 0.5 down to 0, so progress falls from 1 to 0 and is clamped at 0
        // after overshoot; at 0.25 the offset is 15.
        float progress = Math.max(0.0f, enteringTimer / 0.5f);
        progress = Interpolation.pow5In.apply(progress);

        renderer.setXOffset(480.0f * progress);
    }

    @Override
    public void renderState(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        renderer.render();
        // The stage is drawn after the board, so the result panel sits on top.
        stage.draw();
    }

    @Override
    public void startGame() {
        // ResultPanel's Restart button also calls this, which is why the panel is hidden here.
        gameController.startGame();
        resultPanel.hide();
    }

    public void quitGame() {
        getApplication().clampFpsForNextFrames(120, 60);
        // updateStatePop takes over from the next frame and pops the state once 0.5 s has passed.
        popStateIn = 0.5f;
        popState = true;
    }

    @Override
    public void finishGame() {
        // updateState calls this on the frame the model reports the round just finished.
        getApplication().getAdsManager().show();
        getApplication().getAdsManager().update((System.currentTimeMillis() - gameStart) / 1000);
        getApplication().getFlurry().logEvent("end_game", "score", String.valueOf(game.gameStats.score));
        getApplication().getInterstitialDisplayer().prepareInterstitial();
        resultPanel.show();
    }

    @Override
    public void pauseState() {
        // Only a game in play is paused; moving it to EXITING means the next touch resumes it.
        if (game.isStatePlaying()) {
            getApplication().getAdsManager().show();
            getApplication().getAdsManager().update((System.currentTimeMillis() - gameStart) / 1000);
            game.setState(Game.State.EXITING);
        }
    }

    @Override
    public void popState() {
        // The interstitial is shown before the base class leaves this state.
        getApplication().getInterstitialDisplayer().showInterstitial();
        super.popState();
    }
}
