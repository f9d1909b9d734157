package app.frames.ui;

import android.content.Intent;

import com.syrotra.lovePhotoFrames.greetingcards.FrontActivity;
import com.syrotra.lovePhotoFrames.greetingcards.SplashScreen;

public class SplashNavigator extends c.c.b.a.a.b_2 {
    public final SplashScreen screen;

    @Override
    public void a() {
        c.c.b.a.a.d_2 mAdRequest = new c.c.b.a.a.d_2.a_2().a();
        // A fresh request goes to interstitialAd before leaving the splash screen.
        SplashScreen.interstitialAd.b(mAdRequest);
        screen.startActivity(new Intent(screen, FrontActivity.class));
        // Finishing keeps back navigation from returning to the splash screen.
        screen.finish();
    }

    public SplashNavigator(SplashScreen screen) {
        this.screen = screen;
    }
}
