/*
 * The shield's left edge x, its width, and its horizontal velocity v.
 */
package com.welsanix.brickdefense.game.model;

public class Shield
{
	public float x;
	public float width;
	public float v;
}
