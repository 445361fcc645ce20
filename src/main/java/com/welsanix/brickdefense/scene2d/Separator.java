/*
 * Draws the skin region named separator, stretched across the actor's bounds.
 */
package com.welsanix.brickdefense.scene2d;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class Separator extends Actor {

    private final TextureRegion texture;

    public Separator(Skin skin) {
        texture = skin.getRegion("separator");
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // The actor's own tint, faded with its parents.
        batch.setColor(getColor().r, getColor().g, getColor().b, getColor().a * parentAlpha);
        batch.draw(texture, getX(), getY(), getWidth(), getHeight());
        // Restores opaque white so this tint and fade do not carry over to whatever the batch
        // draws next.
        batch.setColor(1f, 1f, 1f, 1f);
    }
}
