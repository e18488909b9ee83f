/*
 * Wraps two ad networks behind static calls: init starts the StartApp SDK and builds one shared
 * AdMob interstitial, and show displays a StartApp ad and then the interstitial if one is ready.
 * init must run before any other method, because the shared interstitialAd field is only set
 * there. The interstitial reloads itself after each close and after each show attempt that finds
 * it not ready, so a later call usually has an ad waiting.
 */
package com.cyletra.blockcraftgamespuzzle.helper;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.cyletra.blockcraftgamespuzzle.R;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;

public class AdsHelper {
    private static InterstitialAd interstitialAd;

    public static void init(Activity context){
        StartAppSDK.init(context, context.getString(R.string.accid), context.getString(R.string.appid), false);

        interstitialAd = new InterstitialAd(context.getApplicationContext());
        interstitialAd.setAdUnitId(context.getString(R.string.interstitial));
        // Reloading on close means the ad just seen is replaced right away, ready for the next
        // showAdMob call.
        interstitialAd.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                loadAdMob();
            }
        });
        loadAdMob();
    }

    public static void show(Context context){
        showStartApp(context);
        showAdMob();
    }

    /**
     * Shows StartApp ads one after another, starting the next only when the previous one is
     * hidden; count 3 gives three ads, and count 1 or less gives one.
     */
    public static void multipleStartApp(final Context context, final int count){
        StartAppAd startAppAd= new StartAppAd(context);
        startAppAd.showAd(new AdDisplayListener() {
            @Override public void adHidden(Ad ad) {
                if (count>1) {
                    multipleStartApp(context, count-1);
                }
            }
            @Override public void adDisplayed(Ad ad) {}
            @Override public void adClicked(Ad ad)   {}
            // The chain stops here, since no further ad is requested when one fails to display.
            @Override public void adNotDisplayed(Ad ad) {}
        });
    }

    public static void showStartApp(Context context){
        StartAppAd.showAd(context);
    }

    public static void showAdMob(){
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }else{
            loadAdMob();
        }
    }

    private static void loadAdMob(){
        // The guard keeps a request in flight or an ad already loaded from being replaced by a
        // duplicate request.
        if (!interstitialAd.isLoading() && !interstitialAd.isLoaded())
            interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
