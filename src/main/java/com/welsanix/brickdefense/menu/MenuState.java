/*
 * Base for menu screens: it builds a 480x800 stage with the background, lets subclasses add
 * buttons and labels, and routes every button click to the abstract clicked(Actor). Each frame the
 * stage acts in updateState and is drawn in renderState.
 */
package com.welsanix.brickdefense.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.welsanix.brickdefense.application.Application;
import com.welsanix.brickdefense.application.State;
import com.welsanix.brickdefense.menu.actor.Background;

/**
 * A menu screen: the background, text and buttons on a 480x800 stage.
 */
public abstract class MenuState extends State {
    protected final Stage stage;
    protected final Skin skin;
    private final ClickListener clickListener;

    public MenuState(Application application, boolean showLogo) {
        super(application);
        // StretchViewport scales 480x800 to the window without keeping the aspect ratio.
        stage = new Stage(new StretchViewport(480.0f, 800.0f));
        skin = getAssetManager().getUiSkin();
        // Added first, so every later actor is drawn over it.
        stage.addActor(new Background(showLogo, getAssetManager()));
        // All buttons share one listener, which tells them apart by listener actor identity.
        clickListener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // getListenerActor is the button holding the listener, not the label inside it
                // that was hit, so subclasses can compare it with ==.
                MenuState.this.clicked(event.getListenerActor());
            }
        };
    }

    protected abstract void clicked(Actor button);

    protected TextButton addButton(String text, float y) {
        TextButton button = new TextButton(text, skin.get(TextButton.TextButtonStyle.class));
        // Centred: (480 - 300) / 2 = 90.
        button.setBounds(90, y, 300, 60);
        button.addListener(clickListener);
        stage.addActor(button);
        return button;
    }

    protected void addLabel(String text, float y) {
        Label label = new Label(text, skin.get(Label.LabelStyle.class));
        label.setWrap(true);
        label.setAlignment(Align.center);
        // Centred: 30 + 420 + 30 = 480; wrapping keeps long text within the 420 width.
        label.setBounds(30, y, 420, 120);
        stage.addActor(label);
    }

    @Override
    public void activateState() {
        // BaseApplication adds the state itself before calling this, so the state's keyDown sees
        // keys before the stage does.
        getApplication().addInputProcessor(stage);
    }

    @Override
    public void updateState(float delta) {
        stage.act(delta);
    }

    @Override
    public void renderState(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.draw();
    }
}
