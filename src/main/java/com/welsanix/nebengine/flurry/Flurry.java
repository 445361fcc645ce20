/*
 * Two forms: a bare event, or an event with one named parameter.
 */
package com.welsanix.nebengine.flurry;

/**
 * Analytics events.
 */
public interface Flurry {
	void logEvent(String event);

	void logEvent(String event, String parameter, String value);
}
