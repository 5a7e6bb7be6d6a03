/*
 * Sets up app-wide state at launch. It stores itself in two static fields, initializes Audience
 * Network and registers ConnectivityReceiver for connectivity broadcasts. It then starts loading
 * one interstitial, kept in a field. The listener reloads the interstitial after each dismissal
 * and keeps ERROR true while the last load failed. adshow shows the ad only when it is loaded and
 * still valid.
 */
package com.velvanor.kannadavideosongs.Model;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public class MyApplication extends Application {

    public static MyApplication adsActivity;
    public static final String TAG = MyApplication.class.getSimpleName();

    private static MyApplication mInstance;
    public boolean ERROR=false;
    public InterstitialAd interstitialAd;

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        AudienceNetworkAds.initialize(this);
        adsActivity=this;
        registerReceiver(new ConnectivityReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        loadads();
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    public void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        // The listener lives in one static field of ConnectivityReceiver, so a later call replaces
        // the earlier listener.
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }


    public void loadads() {

        interstitialAd = new InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Reloading after each dismissal leaves a fresh ad ready for the next adshow call.
                interstitialAd.loadAd();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Stays true until a later load succeeds and onAdLoaded resets it.
                ERROR=true;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                ERROR=false;
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
    }

    public void adshow() {

        // If no ad has loaded yet, this does nothing and requests no new load.
        if (null != interstitialAd && interstitialAd.isAdLoaded()) {
            // An invalidated ad is not shown; a new load starts instead, and the ad can show on a
            // later call.
            if (interstitialAd.isAdInvalidated()) {
                interstitialAd.loadAd();
            } else {
                interstitialAd.show();
            }
        }
    }
}
