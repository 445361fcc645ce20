/*
 * Saves and loads one PlayerStats object as a JSON string under the player_stats key of the stats
 * preferences store, flushing on each save.
 */
package com.welsanix.brickdefense.stats;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.welsanix.brickdefense.game.model.PlayerStats;

public class PlayerStatsSaver {

    private final Preferences preferences = Gdx.app.getPreferences("stats");
    private final Json json = new Json(JsonWriter.OutputType.json);


    public PlayerStats getPlayerStats() {
        PlayerStats playerStats = json.fromJson(PlayerStats.class, preferences.getString("player_stats"));
        // When parsing gives null, fresh stats are returned so callers never receive null.
        if (playerStats == null) {
            playerStats = new PlayerStats();
        }
        return playerStats;
    }

    public void savePlayerStats(PlayerStats playerStats) {
        preferences.putString("player_stats", json.toJson(playerStats));
        preferences.flush();
    }
}
