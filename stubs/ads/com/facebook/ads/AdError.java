/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which cannot run under
 * Robolectric: only the members that the app calls. No ad is ever served.
 */
package com.facebook.ads;

public class AdError {

    /** What every load reports here: no ad is available. */
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}
