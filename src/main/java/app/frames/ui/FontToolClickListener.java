package app.frames.ui;

import android.view.View;

import com.syrotra.lovePhotoFrames.greetingcards.MainActivity;

/** Font: shows the fonts panel in place of the text tools; the colour and shadow tools show their own panel. */
public class FontToolClickListener implements View.OnClickListener {
    public final MainActivity activity;

    protected View panel() {
        return activity.fontRecyclerLayout;
    }

    @Override
    public void onClick(View v) {
        activity.textHeadLayout.setVisibility(View.GONE);
        panel().startAnimation(activity.slideInRightAnim);
        panel().setVisibility(View.VISIBLE);
    }

    public FontToolClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
