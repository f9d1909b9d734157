package com.syrotra.lovePhotoFrames.greetingcards;

import android.app.Activity;

/** The editor's back key: closes the editor, back to the screen before it. */
public class BackPressHandler {
    public static void handle() {
        // The strip is the editor's own view, so its context is the editor now on screen.
        ((Activity) MainActivity.bgsRecycler.getContext()).finish();
    }
}
