package app.frames.ui;

import android.view.View;

import com.syrotra.lovePhotoFrames.greetingcards.MainActivity;

/** Colour: shows the text colour panel. */
public class Tool2ClickListener extends Tool1ClickListener {
    @Override
    protected View panel() {
        return activity.textColorLayout;
    }

    public Tool2ClickListener(MainActivity activity) {
        super(activity);
    }
}
