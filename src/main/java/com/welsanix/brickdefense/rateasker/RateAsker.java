/*
 * Decides whether to show the rate prompt: at most once per instance, only if no rate-asked date
 * was stored at construction and the app has run at least three times.
 */
package com.welsanix.brickdefense.rateasker;

import com.welsanix.brickdefense.application.Application;
import com.welsanix.brickdefense.menu.AskForRateMenuState;

public class RateAsker {

    private boolean canAskInThisSession;
    private final Application application;

    public RateAsker(Application application) {
        this.application = application;
        canAskInThisSession = !application.getPreferencesManager().isRateAsked();
    }

    private boolean isPlayerReady() {
        return application.getPreferencesManager().getTimesRun() >= 3;
    }

    private void askForRate() {
        // Clearing the flag and storing the date first makes later ask calls, in this or later
        // sessions, return early.
        canAskInThisSession = false;
        application.getPreferencesManager().rememberRateAskedDate();
        application.pushState(new AskForRateMenuState(application));
    }

    public void ask() {
        if (!canAskInThisSession || !isPlayerReady()) {
           return;
        }
        askForRate();
    }
}
