package app.frames.ui;

import android.view.View;

import com.syrotra.lovePhotoFrames.greetingcards.MainActivity;

/**
 * OK: closes the open text panel, hides OK and brings the bottom bar back. The sticker layer's
 * listener already does just that when a sticker is selected, so OK runs it for the current one.
 */
public class OkClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(View v) {
        activity.stickerViewSticker.stickerListener.onStickerSelected(activity.stickerViewSticker.getCurrentSticker());
    }

    public OkClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
