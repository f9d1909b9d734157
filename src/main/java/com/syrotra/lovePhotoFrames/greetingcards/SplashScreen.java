package com.syrotra.lovePhotoFrames.greetingcards;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.frames.ui.SplashInterstitialHandler;
import app.frames.ui.SplashNavigator;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * The launcher: loads an interstitial, shown as soon as it is loaded, and after the splash delay
 * hands over to SplashNavigator, which opens the home screen once no ad is showing.
 */
public class SplashScreen extends AppCompatActivity {
    public static final long SPLASH_DELAY_MS = 2000;
    public static InterstitialAd interstitialAd;
    public static AdRequest adRequest;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        adRequest = new AdRequest.Builder().build();
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial));
        interstitialAd.setAdListener(new SplashInterstitialHandler(this));
        interstitialAd.loadAd(adRequest);

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                SplashNavigator navigator = new SplashNavigator(SplashScreen.this);
                interstitialAd.setAdListener(navigator);
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    navigator.onAdClosed();
                }
            }
        }, SPLASH_DELAY_MS);
    }
}
