/*
 * Forwards analytics events to FlurryAgent; the three-argument form wraps its single parameter in
 * a new map on each call.
 */
package com.welsanix.nebengine.flurry;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

public class AndroidFlurry implements Flurry {
	@Override
	public void logEvent(String event) {
		FlurryAgent.logEvent(event);
	}

	@Override
	public void logEvent(String event, String parameter, String value) {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put(parameter, value);
		FlurryAgent.logEvent(event, parameters);
	}
}
