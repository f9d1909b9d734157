package app.frames.ui;

import android.view.MotionEvent;
import android.view.View;

import com.syrotra.lovePhotoFrames.greetingcards.MainActivity;

/** The photo under the frame: a touch there hides the stickers' controls, then moves the photo. */
public class ImageTouchListener implements View.OnTouchListener {
    public final MainActivity activity;
    public final MultiTouchHandler handler = new MultiTouchHandler();

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        activity.stickerViewSticker.controlsVisible = false;
        activity.stickerViewSticker.invalidate();
        activity.stickerViewText.controlsVisible = false;
        activity.stickerViewText.invalidate();
        return handler.onTouch(view, event);
    }

    public ImageTouchListener(MainActivity activity) {
        this.activity = activity;
    }
}
