package app.frames.ui;

import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.syrotra.lovePhotoFrames.greetingcards.MainActivity;

/**
 * Once the card is laid out, sizes it to the frame's aspect ratio inside the room it was given, so
 * the frame or greeting is not stretched.
 */
public class FrameGlobalLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final MainActivity activity;
    public final RelativeLayout layout;
    public final Bitmap bitmap;

    @Override
    public void onGlobalLayout() {
        layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        float scale = Math.min(layout.getWidth() / (float) bitmap.getWidth(), layout.getHeight() / (float) bitmap.getHeight());
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        params.width = Math.round(bitmap.getWidth() * scale);
        params.height = Math.round(bitmap.getHeight() * scale);
        layout.setLayoutParams(params);
    }

    public FrameGlobalLayoutListener(MainActivity activity, RelativeLayout layout, Bitmap bitmap) {
        this.activity = activity;
        this.layout = layout;
        this.bitmap = bitmap;
    }
}
