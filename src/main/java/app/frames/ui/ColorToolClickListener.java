/*
 * Opens the text colour panel by reusing FontToolClickListener's click handling: it hides the text
 * tools, slides the panel in and shows it, and only the panel returned differs.
 */
package app.frames.ui;

import android.view.View;

import com.syrotra.lovePhotoFrames.greetingcards.MainActivity;

/** Colour: shows the text colour panel. */
public class ColorToolClickListener extends FontToolClickListener {
    @Override
    protected View panel() {
        return activity.textColorLayout;
    }

    public ColorToolClickListener(MainActivity activity) {
        super(activity);
    }
}
