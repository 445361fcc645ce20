/*
 * Keeps the game's persistent flags, counters and timestamps in the libGDX preferences store named
 * preferences, flushing after each write. Counters are read, incremented by one and put back.
 * Dates are stored as epoch milliseconds from System.currentTimeMillis and read back as whole days
 * or hours elapsed, with -1 when nothing is stored. Some date keys serve only as presence markers,
 * where contains tells whether the event has happened.
 */
package com.welsanix.brickdefense.preferences;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PreferencesManager {

    private final Preferences preferences = Gdx.app.getPreferences("preferences");
    private static final String KEY_FIRST_RUN_DATE = "first_run_date";
    private static final String KEY_RATE_ASKED_DATE = "rate_asked_date";
    private static final String KEY_TIMES_RUN = "times_run";
    private static final String KEY_INTERSTITIAL_DATE = "interstitial_date";
    private static final String KEY_AVAILABLE_HINTS = "available_hints";
    private static final String HINT_REFILL_DATE = "hint_refill_date";
    private static final String HINT_TOTAL_USED = "hint_total_used";
    private static final String SHARE_ASKED = "share_asked";
    private static final String GS_SIGNED = "gs_signed";
    private static final String GS_ASKED  = "gs_asked";
    private static final String ADS_ENABLED = "ads_enabled";
    private static final String KEY_INSTALLER_ORBITRUN_ASKED = "installer_orbitrun_asked";


    public int getTimesRun() {
        return preferences.getInteger(KEY_TIMES_RUN, 0);
    }

    public void increaseTimesRun() {
        preferences.putInteger(KEY_TIMES_RUN, getTimesRun() + 1);
        preferences.flush();
    }

    public void rememberFirstRunDate() {
        // Passing false keeps the first recorded time, so later calls leave the original date
        // untouched.
        rememberDate(false,KEY_FIRST_RUN_DATE);
    }

    public int getDaysFromFirstRun() {
        return getDaysFromDate(KEY_FIRST_RUN_DATE);
    }

    public void rememberRateAskedDate() {
        rememberDate(false,KEY_RATE_ASKED_DATE);
    }

    public void forgetRateAskedDate() {
        preferences.remove(KEY_RATE_ASKED_DATE);
        preferences.flush();
    }

    public boolean isRateAsked() {
        // True once a date has been stored, until forgetRateAskedDate removes it.
        return preferences.contains(KEY_RATE_ASKED_DATE);
    }

    public int getDaysFromRateAsked() {
        return getDaysFromDate(KEY_RATE_ASKED_DATE);
    }

    public void rememberInterstitialDate() {
        // Overwrite true restamps on every call, so hours count from the latest interstitial.
        rememberDate(true,KEY_INTERSTITIAL_DATE);
    }

    public int getHoursFromInterstitialDate() {
        return getHoursFromDate(KEY_INTERSTITIAL_DATE);
    }

    public void setShareAsked(boolean askedShare) {
        preferences.putBoolean(SHARE_ASKED, askedShare);
        preferences.flush();
    }

    public boolean isShareAsked() {
        // An absent key reads as false.
        return preferences.getBoolean(SHARE_ASKED);
    }

    public int getAvailableHints() {
        // -1 marks a count never stored, distinct from a stored zero.
        return preferences.getInteger(KEY_AVAILABLE_HINTS, -1);
    }

    public void setAvailableHints(int availableHints) {
        preferences.putInteger(KEY_AVAILABLE_HINTS, availableHints);
        preferences.flush();
    }

    public void rememberHintRefillDate() {
        rememberDate(true, HINT_REFILL_DATE);
    }

    public int getHoursFromHintRefillDate() {
        return getHoursFromDate(HINT_REFILL_DATE);
    }


    public int getTotalUsedHints() {
        return preferences.getInteger(HINT_TOTAL_USED, 0);
    }

    public void increaseTotalUsedHints() {
        preferences.putInteger(HINT_TOTAL_USED, getTotalUsedHints() + 1);
        preferences.flush();
    }

    public void setGsSigned(boolean isSigned) {
        preferences.putBoolean(GS_SIGNED, isSigned);
        preferences.flush();
    }

    public boolean isGsSigned() {
        return preferences.getBoolean(GS_SIGNED);
    }

    /**
     * Writes only when the key is missing or overwrite is set; with overwrite false the first
     * timestamp wins.
     */
    private void rememberDate(boolean overwrite, String key) {
        if (!preferences.contains(key) || overwrite) {
            preferences.putLong(key, System.currentTimeMillis());
            preferences.flush();
        }
    }

    private int getDaysFromDate(String key) {
        long date = preferences.getLong(key, 0);
        int days;
        // A missing key reads as 0, which maps to -1, so never recorded differs from less than a
        // day ago, which is 0.
        if (date == 0) {
            days = -1;
        } else {
            long diff = System.currentTimeMillis() - date;
            // Floor of elapsed days: 36 hours is 129600000 ms / 86400000 = 1.5, giving 1. A clock
            // set back before the stored time gives a negative diff and a negative count.
            days = (int) Math.floor(diff / (1000.0 * 60.0 * 60.0 * 24.0));
        }
        return days;
    }

    private int getHoursFromDate(String key) {
        long date = preferences.getLong(key, 0);
        int hours;
        if (date == 0) {
            hours = -1;
        } else {
            long diff = System.currentTimeMillis() - date;
            // Same as days but per hour: 90 minutes is 5400000 ms / 3600000 = 1.5, floored to 1.
            hours = (int) Math.floor(diff / (1000.0 * 60.0 * 60.0));
        }
        return hours;
    }

    public void setGsAsked(boolean isAsked) {
        preferences.putBoolean(GS_ASKED, isAsked);
        preferences.flush();
    }

    public boolean isGsAsked() {
        return preferences.getBoolean(GS_ASKED);
    }

    public void setAdsEnabled(boolean isEnabled) {
        preferences.putBoolean(ADS_ENABLED, isEnabled);
        preferences.flush();
    }

    public boolean isAdsEnabled() {
        return preferences.getBoolean(ADS_ENABLED, false);
    }

    public boolean isInstallerOrbitRunAsked() {
        // Presence only: the stored value is a timestamp, written once by
        // rememberInstallerOrbitRunAsked since it passes overwrite false.
        return preferences.contains(KEY_INSTALLER_ORBITRUN_ASKED);
    }

    public void rememberInstallerOrbitRunAsked() {
        rememberDate(false,KEY_INSTALLER_ORBITRUN_ASKED);
    }

    public void forgetInstallerOrbitRunDate() {
        preferences.remove(KEY_INSTALLER_ORBITRUN_ASKED);
        preferences.flush();
    }
}
