package app.frames.ui;

import android.view.View;

import com.syrotra.lovePhotoFrames.greetingcards.MainActivity;

/** Shadow: shows the text shadow panel. */
public class Tool3ClickListener extends Tool1ClickListener {
    @Override
    protected View panel() {
        return activity.text_shadow_layout;
    }

    public Tool3ClickListener(MainActivity activity) {
        super(activity);
    }
}
