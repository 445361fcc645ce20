/*
 * Draws one frame from the Game model in a single SpriteBatch pass: the background, the shield,
 * each brick placed by its alt, then the score. In the waiting, exiting or paused states it also
 * draws the tap hint. It only reads the model, and xOffset slides the whole picture sideways.
 */
package com.welsanix.brickdefense.game.renderer;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;
import com.welsanix.brickdefense.assets.AssetManager;
import com.welsanix.brickdefense.game.model.Brick;
import com.welsanix.brickdefense.game.model.Game;
import com.welsanix.brickdefense.game.model.GameConstants;

/**
 * Draws the game on the 480x800 camera, shifted right by the x offset.
 */
public class Renderer
{
	// The shield's top is the line where a brick's alt is 0; alt 100 is the top of the screen.
	private static final float SHIELD_Y = 100.0f;
	private static final float SHIELD_HEIGHT = 20.0f;
	/**
	 * Pixels per alt unit: (800 - 40 - 100 - 20) / 100 = 6.4, so a brick at alt 100 ends exactly
	 * at the top edge, 120 + 640 + 40 = 800.
	 */
	private static final float ALT_SCALE = (800.0f - GameConstants.BRICK_SIZE - SHIELD_Y - SHIELD_HEIGHT) / 100.0f;

	private final Game game;
	private final OrthographicCamera camera;
	private final AssetManager assetManager;
	private final SpriteBatch batch;
	private final TextureRegion background;
	private final TextureRegion shield;
	private final TextureRegion brick;
	private float xOffset;

	public Renderer(Game game, OrthographicCamera camera, AssetManager assetManager)
	{
		this.game = game;
		this.camera = camera;
		this.assetManager = assetManager;
		batch = new SpriteBatch();
		background = assetManager.getAtlas().findRegion("background");
		shield = assetManager.getAtlas().findRegion("shield");
		brick = assetManager.getAtlas().findRegion("brick");
	}

	public void setXOffset(float xOffset)
	{
		this.xOffset = xOffset;
	}

	public void render()
	{
		// Set every frame so that camera changes reach the batch.
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.setColor(1, 1, 1, 1);
		batch.draw(background, xOffset, 0, 480, 800);
		batch.draw(shield, xOffset + game.shield.x, SHIELD_Y, game.shield.width, SHIELD_HEIGHT);

		for (int i = 0, n = game.bricks.size; i < n; i++)
		{
			Brick b = game.bricks.get(i);
			// A destroyed brick fades out as its progress fills.
			batch.setColor(1, 1, 1, b.destroyed ? 1.0f - b.destroyedProgress.value : 1.0f);
			// Bricks stand on the shield's top: alt 0 gives y 120, and alt 50 gives 120 + 320 =
			// 440.
			batch.draw(brick, xOffset + b.x, SHIELD_Y + SHIELD_HEIGHT + b.alt * ALT_SCALE,
				GameConstants.BRICK_SIZE, GameConstants.BRICK_SIZE);
		}
		// Resets the tint so the text is not faded by the last destroyed brick's alpha.
		batch.setColor(1, 1, 1, 1);

		BitmapFont largeFont = assetManager.getLargeFont();
		// The score is centred across the 480-wide field near the top edge.
		largeFont.draw(batch, String.valueOf(game.gameStats.score), xOffset, 780, 480, Align.center, false);
		if (game.isStateWaiting() || game.isStateExiting() || game.isStatePaused())
		{
			assetManager.getMediumFont().draw(batch, "Tap to kick the shield right", xOffset, 400, 480,
				Align.center, false);
		}
		batch.end();
	}
}
