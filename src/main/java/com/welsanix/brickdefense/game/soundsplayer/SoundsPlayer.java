/*
 * Collects sound requests during a frame and plays each at most once in play(), which belongs once
 * per frame after the requests. Muting only stops the playing; the requests are still consumed.
 */
package com.welsanix.brickdefense.game.soundsplayer;

import com.badlogic.gdx.audio.Sound;
import com.welsanix.brickdefense.assets.AssetManager;

/**
 * Plays, once a frame, the sounds asked for during the frame, unless the volume is muted.
 */
public class SoundsPlayer
{
	private final Sound destroyedSound;
	private final Sound lostSound;
	private boolean volumeMuted;
	private boolean destroyedAsked;
	private boolean lostAsked;

	public SoundsPlayer(AssetManager assetManager)
	{
		destroyedSound = assetManager.getSound("data/destroyed.wav");
		lostSound = assetManager.getSound("data/lost.wav");
	}

	public void askDestroyed()
	{
		destroyedAsked = true;
	}

	public void askLost()
	{
		lostAsked = true;
	}

	public void play()
	{
		if (!volumeMuted)
		{
			if (destroyedAsked)
				destroyedSound.play();
			if (lostAsked)
				lostSound.play();
		}
		// Cleared even while muted, so requests made during a mute are not played after unmuting.
		destroyedAsked = false;
		lostAsked = false;
	}

	public boolean isVolumeMuted()
	{
		return volumeMuted;
	}

	public void toggleVolumeMuted()
	{
		volumeMuted = !volumeMuted;
	}
}
