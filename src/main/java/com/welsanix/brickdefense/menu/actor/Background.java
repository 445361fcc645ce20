/*
 * Paints a fixed 480 by 800 backdrop from the asset atlas and, if chosen at construction, the menu
 * logo over it; hit always returns null, so the backdrop never takes touches from other actors.
 */
package com.welsanix.brickdefense.menu.actor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.welsanix.brickdefense.assets.AssetManager;

public class Background extends Group {

    private final boolean showLogo;
    private final TextureRegion background;
    private final TextureRegion logo;

    public Background(boolean showLogo, AssetManager assetManager) {
        this.showLogo = showLogo;
        setPosition(0, 0);
        setSize(480f, 800f);
        background = assetManager.getAtlas().findRegion("background");
        logo = assetManager.getAtlas().findRegion("menu_logo");
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Resets the tint to opaque white so a color left on the batch by an earlier actor does
        // not tint the backdrop.
        batch.setColor(1f, 1f, 1f, 1f);
        batch.draw(background, 0f, 0f, getWidth(), getHeight());
        if (showLogo) {
            // The logo keeps its region's own size, with its lower-left corner at x 0, y 570.
            batch.draw(logo, 0, 570f);
        }
    }

    @Override
    public Actor hit(float x, float y, boolean touchable) {
        return null;
    }

    @Override
    public void act(float delta) {
        super.act(delta);
    }
}
