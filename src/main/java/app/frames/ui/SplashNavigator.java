/*
 * When the splash interstitial is closed, starts loading a fresh ad into the same static
 * interstitialAd and then moves on from the splash screen to FrontActivity.
 */
package app.frames.ui;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import com.syrotra.lovePhotoFrames.greetingcards.FrontActivity;
import com.syrotra.lovePhotoFrames.greetingcards.SplashScreen;

public class SplashNavigator extends AdListener {
    public final SplashScreen screen;

    @Override
    public void onAdClosed() {
        AdRequest mAdRequest = new AdRequest.Builder().build();
        SplashScreen.interstitialAd.loadAd(mAdRequest);
        screen.startActivity(new Intent(screen, FrontActivity.class));
        // finish() removes the splash screen from the back stack, so back from FrontActivity does
        // not return to it.
        screen.finish();
    }

    public SplashNavigator(SplashScreen screen) {
        this.screen = screen;
    }
}
