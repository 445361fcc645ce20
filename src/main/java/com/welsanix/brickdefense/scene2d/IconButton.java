package com.welsanix.brickdefense.scene2d;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Button which shows only an icon like scene2d.ui.Image.
 */
public class IconButton extends Button {

    private Image image;

    private final ButtonStyle defaultStyle;

    public IconButton(Skin skin) {
        super(skin);
        // The style comes from the skin's "default" entry, and Skin.get throws if that entry is
        // missing.
        defaultStyle = skin.get("default", ButtonStyle.class);

        setStyle(defaultStyle);

    }

    public IconButton(Image image, Skin skin) {
        this(skin);

        this.image = image;
        add(image);
    }

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
        // clearChildren() removes every child, including the previous image, so the button holds
        // only the new one; clear() would drop the listeners too.
        clearChildren();
        add(image);
    }


}
