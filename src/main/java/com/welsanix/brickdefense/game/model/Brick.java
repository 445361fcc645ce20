/*
 * Plain brick data that the controllers move and Renderer draws; Renderer fades a destroyed brick
 * as destroyedProgress fills.
 */
package com.welsanix.brickdefense.game.model;

/**
 * A falling brick. Its alt runs from 100 at the top down to 0 at the shield's line.
 */
public class Brick
{
	public float x;
	public float alt;
	public float speed;
	public boolean destroyed;
	public float destroyedV;
	public final Progress destroyedProgress = new Progress();
}
