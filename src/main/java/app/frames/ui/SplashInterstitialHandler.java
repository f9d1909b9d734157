/*
 * Ad listener that shows SplashScreen's static interstitialAd once a load completes, provided the
 * ad confirms it is ready.
 */
package app.frames.ui;

import com.google.android.gms.ads.AdListener;

import com.syrotra.lovePhotoFrames.greetingcards.SplashScreen;

public class SplashInterstitialHandler extends AdListener {
    public final SplashScreen screen;

    @Override
    public void onAdLoaded() {
        // show is called only when isLoaded() returns true.
        if (SplashScreen.interstitialAd.isLoaded()) {
            SplashScreen.interstitialAd.show();
        }
    }

    public SplashInterstitialHandler(SplashScreen screen) {
        this.screen = screen;
    }
}
