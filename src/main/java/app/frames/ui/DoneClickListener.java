/*
 * Hides the selection controls of both sticker layers, shows the progress dialog and starts the
 * activity's BackgroundTask, which saves the card.
 */
package app.frames.ui;

import android.view.View;

import com.syrotra.lovePhotoFrames.greetingcards.MainActivity;

/** Done: hides the stickers' controls and saves the card in the background. */
public class DoneClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(View v) {
        // Each layer draws its outline and corner handles only while controlsVisible is true, so
        // clearing it keeps them out of the saved picture.
        activity.stickerViewSticker.controlsVisible = false;
        activity.stickerViewSticker.invalidate();
        activity.stickerViewText.controlsVisible = false;
        activity.stickerViewText.invalidate();
        // SaveCardRunnable dismisses this dialog once the file is written.
        activity.progressHelper.show();
        activity.new BackgroundTask().execute();
    }

    public DoneClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
