package app.frames.ui;

import com.syrotra.lovePhotoFrames.greetingcards.SplashScreen;

public class SplashInterstitialHandler extends c.c.b.a.a.b_2 {
    public final SplashScreen screen;

    @Override
    public void e() {
        // f is called only when a() returns true.
        if (SplashScreen.interstitialAd.a()) {
            SplashScreen.interstitialAd.f();
        }
    }

    public SplashInterstitialHandler(SplashScreen screen) {
        this.screen = screen;
    }
}
