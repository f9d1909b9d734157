package app.frames.ui;

import android.view.View;

import com.syrotra.lovePhotoFrames.greetingcards.MainActivity;

/**
 * OK: closes the open text panel, hides OK and brings the bottom bar back. The sticker layer's
 * listener already does just that when a sticker is selected, so OK runs it for the current one.
 */
public class ShowClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(View v) {
        activity.stickerViewSticker.stickerListener.onStickerSelected(activity.stickerViewSticker.getCurrentSticker());
    }

    public ShowClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
