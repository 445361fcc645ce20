/*
 * Exposes what the round's UI needs from the game screen: the model, assets, application, and
 * round and screen transitions.
 */
package com.welsanix.brickdefense.game;

import com.welsanix.brickdefense.assets.AssetManager;
import com.welsanix.brickdefense.game.model.Game;
import com.welsanix.nebengine.application.BaseApplication;

public interface IGameState {
    Game getGame();

    AssetManager getAssetManager();

    BaseApplication getApplication();

    void popState();

    void startGame();

    void finishGame();
}
