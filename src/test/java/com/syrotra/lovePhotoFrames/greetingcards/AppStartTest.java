/*
 * Robolectric tests of startup and of the shared drawable ids. The first test resolves the
 * launcher intent and checks that it opens SplashScreen. It idles the looper so the interstitial
 * loads and is shown, after which isLoaded reads false and no activity has started. It then
 * advances by the splash delay and expects FrontActivity to start and the splash to be finishing.
 * The second test checks FrameResources against R drawables and that every id decodes.
 */
package com.syrotra.lovePhotoFrames.greetingcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import app.frames.ui.FrameResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherShowsSplashThenOpensHome() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Starts from the manifest's launcher intent instead of naming the class, so a change of
        // launcher activity fails the instanceof check.
        Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        assertTrue(splash instanceof SplashScreen);
        // The stand-in's interstitial loads at once and SplashInterstitialHandler shows it.
        ShadowLooper.idleMainLooper();
        // A shown interstitial no longer counts as loaded, which proves the load handler showed it
        // straight away.
        assertFalse(SplashScreen.interstitialAd.isLoaded());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Advancing exactly SPLASH_DELAY_MS runs the delayed Runnable that hands over to
        // SplashNavigator.
        ShadowLooper.idleMainLooper(SplashScreen.SPLASH_DELAY_MS, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FrontActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void frameResourcesAreTheAppsDrawables() {
        assertEquals(R.drawable.frame1, FrameResources.frameIds[0]);
        // Indexes 21 and 13 pin the last expected entries, 22 frames and 14 previews; the loop
        // below covers every id in between.
        assertEquals(R.drawable.frame22, FrameResources.frameIds[21]);
        assertEquals(R.drawable.greeting1, FrameResources.previewIds[0]);
        assertEquals(R.drawable.greeting14, FrameResources.previewIds[13]);
        Context context = RuntimeEnvironment.getApplication();
        for (int[] ids : new int[][]{FrameResources.frameIds, FrameResources.previewIds}) {
            for (int id : ids) {
                // The resource name is the failure message, so a drawable that won't decode is
                // named in the report.
                assertNotNull(context.getResources().getResourceName(id), BitmapFactory.decodeResource(context.getResources(), id));
            }
        }
    }
}
