/*
 * Icon button that toggles mute on the application's sound player and swaps between two skin icons
 * to match. The icon is chosen from the player's current mute state at construction and after each
 * click.
 */
package com.welsanix.brickdefense.game.actor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.welsanix.brickdefense.application.Application;
import com.welsanix.brickdefense.scene2d.IconButton;

public class VolumeButton extends IconButton {
    private final Application application;
    private final Image volumeOnImage;
    private final Image volumeMutedImage;

    public VolumeButton(Skin skin, Application application) {
        super(skin);
        // The listener reads application only when clicked, after the constructor has assigned it.
        addListener(createClickListener());
        this.application = application;
        volumeOnImage = new Image(skin.getRegion("icon-volume-on"));
        volumeMutedImage = new Image(skin.getRegion("icon-volume-muted"));
        updateImage();
    }

    private void updateImage() {
        if (application.getSoundsPlayer().isVolumeMuted()) {
            setImage(volumeMutedImage);
        } else {
            setImage(volumeOnImage);
        }
    }

    private ClickListener createClickListener() {
        return new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // The mute state is toggled first, so updateImage reads the new state.
                application.getSoundsPlayer().toggleVolumeMuted();
                updateImage();
            }
        };
    }
}
