/*
 * Wraps libGDX's asset manager to block-load the UI skin and two sounds, then switches the skin's
 * font and atlas textures to linear filtering. Call init, or queue assets and call finishLoading,
 * before using any getter. The font and atlas getters all go through getUiSkin, which finishes
 * pending loads itself if the skin is not ready yet.
 */
package com.welsanix.brickdefense.assets;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class AssetManager {
    private final com.badlogic.gdx.assets.AssetManager manager;

    public AssetManager() {
        this.manager = new com.badlogic.gdx.assets.AssetManager();
        // Registering the manager with Texture lets libGDX reload managed textures through it
        // after the GL context is lost.
        Texture.setAssetManager(manager);
    }

    public void init() {
        manager.load("data/ui.json", Skin.class);
        manager.load("data/destroyed.wav", Sound.class);
        manager.load("data/lost.wav", Sound.class);

        finishLoading();
    }

    /**
     * This must run only after loading, because the font and atlas textures do not exist before
     * the skin is loaded.
     */
    private void setFilters() {
        getLargeFont().getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        getMediumFont().getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        for (Texture t : getUiSkin().getAtlas().getTextures()) {
            t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        }
    }

    public void clear() {
        manager.clear();
    }

    public void finishLoading() {
        manager.finishLoading();
        // Filters are applied again on every call, so assets queued later also get linear
        // filtering.
        setFilters();

    }

    public BitmapFont getLargeFont() {
        return getUiSkin().getFont("large-font");
    }

    public BitmapFont getMediumFont() {
        return getUiSkin().getFont("medium-font");
    }

    public Skin getUiSkin() {
        // This path only blocks on the queue and does not call setFilters.
        if (!manager.isLoaded("data/ui.json", Skin.class)) {
            manager.finishLoading();
        }
        return manager.get("data/ui.json", Skin.class);
    }

    public Sound getSound(String fileName) {
        // The file name must be a sound that was already loaded, such as "data/lost.wav"; libGDX's
        // get throws for unloaded assets.
        return manager.get(fileName, Sound.class);
    }

    public TextureAtlas getAtlas() {
        return getUiSkin().getAtlas();
    }
}
