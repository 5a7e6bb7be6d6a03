/*
 * Stand-in for the Facebook Audience Network SDK (com.facebook.ads), which cannot run under
 * Robolectric: only the members that the app calls. No ad is ever served.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.RelativeLayout;

/** A plain, empty layout where a banner would stand: with no ad it takes no room. */
public class AdView extends RelativeLayout {

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** No listener is set on a banner, so its no-ad answer reaches nobody. */
    public void loadAd() {
    }
}
