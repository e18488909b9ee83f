// Stand-in for Google Mobile Ads' AdListener (not served here): callbacks that do nothing by default.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }
}
