/*
 * Opens the text shadow panel; FontToolClickListener's onClick does the work and only the panel
 * returned here differs.
 */
package app.frames.ui;

import android.view.View;

import com.syrotra.lovePhotoFrames.greetingcards.MainActivity;

/** Shadow: shows the text shadow panel. */
public class ShadowToolClickListener extends FontToolClickListener {
    @Override
    protected View panel() {
        return activity.textShadowLayout;
    }

    public ShadowToolClickListener(MainActivity activity) {
        super(activity);
    }
}
