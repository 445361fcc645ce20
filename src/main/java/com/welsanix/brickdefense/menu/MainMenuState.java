/*
 * Main menu with Play and a volume toggle. Play moves to a new GameState, and back pops this menu;
 * when the menu sits over the sign-in suggestion, back pops that screen too.
 */
package com.welsanix.brickdefense.menu;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.welsanix.brickdefense.application.Application;
import com.welsanix.brickdefense.game.GameState;
import com.welsanix.brickdefense.game.actor.VolumeButton;

public class MainMenuState extends MenuState {
    private final boolean overSuggestGs;

    /**
     * @param overSuggestGs true when the menu is pushed over the Game Services suggestion, which
     *                      is then left together with the menu
     */
    public MainMenuState(Application application, boolean overSuggestGs) {
        super(application, true);
        this.overSuggestGs = overSuggestGs;
        addButton("Play", 300);
        // Added to the stage directly rather than through addButton, so it never reaches
        // clicked(); any click that does arrive there means Play.
        VolumeButton volumeButton = new VolumeButton(skin, application);
        volumeButton.setBounds(390, 30, 60, 60);
        stage.addActor(volumeButton);
    }

    @Override
    protected void clicked(Actor button) {
        moveToNextState(new GameState(getApplication()));
    }

    @Override
    public boolean keyDown(int keycode) {
        // Back leaves the menu, and with it the app.
        if (keycode == Input.Keys.BACK) {
            beginPopState();
        }
        return true;
    }

    @Override
    public void popState() {
        // A stack of [suggestion, menu] loses both entries here, leaving whatever was below them.
        if (overSuggestGs) {
            super.popState();
        }
        super.popState();
    }
}
