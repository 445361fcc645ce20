/*
 * Shows a rating request with three buttons. Every click and the back key pop this screen, and
 * only Later clears the stored rate-asked date.
 */
package com.welsanix.brickdefense.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.welsanix.brickdefense.application.Application;

/**
 * Asks for a rating; every answer, and back, returns to the screen below.
 */
public class AskForRateMenuState extends MenuState {
    private final Actor rateButton;
    private final Actor laterButton;

    public AskForRateMenuState(Application application) {
        // false hides the logo on the background.
        super(application, false);
        addLabel("Enjoying Brick Defense? Please rate it in the store.", 450);
        rateButton = addButton("Rate", 340);
        laterButton = addButton("Later", 250);
        addButton("No thanks", 160);
    }

    @Override
    protected void clicked(Actor button) {
        if (button == rateButton) {
            // Opens the store page through libGDX, then falls through to the pop like the other
            // answers.
            Gdx.net.openURI("https://play.google.com/store/apps/details?id=com.welsanix.brickdefense");
        }
        if (button == laterButton) {
            // A later launch asks again.
            getApplication().getPreferencesManager().forgetRateAskedDate();
        }
        beginPopState();
    }

    @Override
    public boolean keyDown(int keycode) {
        if (keycode == Input.Keys.BACK) {
            beginPopState();
        }
        // Returning true consumes every key, whether or not it is back.
        return true;
    }
}
