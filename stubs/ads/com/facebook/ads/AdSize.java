/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which cannot run under
 * Robolectric: only the members that the app calls. No ad is ever served.
 */
package com.facebook.ads;

public enum AdSize {
    BANNER_HEIGHT_50
}
