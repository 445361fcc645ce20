/*
 * Offers a sign-in. Both buttons store that the question was asked, and Sign in first starts the
 * game service sign-in.
 */
package com.welsanix.brickdefense.menu;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.welsanix.brickdefense.application.Application;

/**
 * Offers the Google Play Games sign-in once; either answer leads on to the main menu.
 */
public class SuggestGsMenuState extends MenuState {
    private final Actor signInButton;

    public SuggestGsMenuState(Application application) {
        super(application, false);
        addLabel("Sign in to Google Play Games to unlock achievements and compare your best score.", 450);
        signInButton = addButton("Sign in", 300);
        addButton("Not now", 200);
    }

    @Override
    protected void clicked(Actor button) {
        if (button == signInButton) {
            // On Android this is posted to the UI thread, so it returns before sign-in finishes.
            getApplication().getGameService().signIn();
        }
        getApplication().getPreferencesManager().setGsAsked(true);
        // true makes the main menu pop this screen together with itself.
        moveToNextState(new MainMenuState(getApplication(), true));
    }
}
