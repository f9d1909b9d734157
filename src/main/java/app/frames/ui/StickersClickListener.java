/*
 * Starts StickerActivity for a result; the framework hands its reply to the activity's
 * onActivityResult under ADD_STICKER_REQUEST_CODE.
 */
package app.frames.ui;

import android.content.Intent;
import android.view.View;

import com.syrotra.lovePhotoFrames.greetingcards.MainActivity;
import com.syrotra.lovePhotoFrames.greetingcards.StickerActivity;

/** Stickers: opens the sticker picker. */
public class StickersClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(View v) {
        // The request code is what lets the activity tell this reply apart from the gallery pick
        // made under GALLERY_REQUEST_CODE.
        activity.startActivityForResult(new Intent(activity, StickerActivity.class), MainActivity.ADD_STICKER_REQUEST_CODE);
    }

    public StickersClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
