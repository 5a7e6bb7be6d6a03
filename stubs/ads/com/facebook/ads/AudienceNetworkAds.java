/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which cannot run under
 * Robolectric: only the members that the app calls. No ad is ever served.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
