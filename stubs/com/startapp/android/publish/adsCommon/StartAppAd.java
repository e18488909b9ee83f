// Stand-in for the StartApp SDK's StartAppAd (not served here): no ad is ever filled, so none is
// shown and a display listener hears adNotDisplayed.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
    }

    public static void showAd(Context context) {
    }

    /**
     * Always reports not displayed, unlike the SDK.
     */
    public boolean showAd(AdDisplayListener listener) {
        listener.adNotDisplayed(this);
        return false;
    }
}
