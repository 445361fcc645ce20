/*
 * Full-screen 480x800 overlay shown when a round ends, holding a Restart button and an optional
 * share button. One shared click listener decides what to do by which button it is attached to.
 * show slides the buttons in from off screen over one second. The share button appears only when
 * the game service is signed in and the score is above zero. hide only makes the group invisible.
 */
package com.welsanix.brickdefense.game.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.welsanix.brickdefense.game.GameState;

public class ResultPanel extends Group {
    private final GameState gameState;
    private final ClickListener clickListener;
    private final TextButton shareButton;
    private final TextButton restartButton;

    public ResultPanel(GameState gameState) {
        this.gameState = gameState;
        // The listener reads the button fields only when clicked, so it can be created before the
        // buttons exist.
        this.clickListener = createClickListener();
        setBounds(0, 0, 480, 800);

        Skin skin = gameState.getAssetManager().getUiSkin();
        shareButton = new TextButton("Share score on Google+", skin.get(TextButton.TextButtonStyle.class));
        restartButton = new TextButton("Restart", skin.get(TextButton.TextButtonStyle.class));

        setupActor();
    }

    private void setupActor() {
        addActor(restartButton);
        restartButton.setBounds(140, 250, 200, 60);
        restartButton.addListener(clickListener);

        addActor(shareButton);
        shareButton.setBounds(30, 330, 420, 60);
        shareButton.addListener(clickListener);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Resetting the batch to opaque white keeps a tint left by earlier drawing from colouring
        // the buttons.
        batch.setColor(1, 1, 1, 1);
        super.draw(batch, parentAlpha);
    }

    private ClickListener createClickListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The listener actor is the button the listener was added to, not the child hit,
                // so clicks on a button's label still match.
                Actor actor = event.getListenerActor();
                if (actor == restartButton) {
                    gameState.startGame();
                }

                if (actor == shareButton) {
                    // The score is read at click time, so it is the score of the round that just
                    // finished.
                    String body = "I have scored " + gameState.getGame().gameStats.score + " in Brick Defense. You think you can beat me?";
                    gameState.getApplication().getFlurry().logEvent("share_score_gp");
                    gameState.getApplication().getGameService().share("https://play.google.com/store/apps/details?id=APP_ID_PLACEHOLDER", body);
                }
            }
        };
    }

    public void hide() {
        setVisible(false);
    }

    public void show() {
        setVisible(true);
        // The share button is hidden first, so an earlier show cannot leave it visible when the
        // conditions fail.
        shareButton.setVisible(false);
        if (gameState.getApplication().getGameService().isSigned() && gameState.getGame().gameStats.score > 0) {
            shareButton.setVisible(true);
            // At x -440 the 420-wide button ends at -20, fully off the left edge, before moving to
            // 30.
            shareButton.setPosition(-440, 330);
            shareButton.addAction(Actions.moveTo(30, 330, 1f, Interpolation.pow5Out));
        }

        // At x 500 the restart button starts past the 480-wide screen's right edge and slides to
        // 140.
        restartButton.setPosition(500, 250);
        restartButton.addAction(Actions.moveTo(140, 250, 1f, Interpolation.pow5Out));
    }
}
