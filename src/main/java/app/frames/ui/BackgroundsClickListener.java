/*
 * Toggles the visibility of the activity's background strip each time its button is tapped,
 * reading the strip's current state on every click instead of keeping a flag of its own.
 */
package app.frames.ui;

import android.view.View;

import com.syrotra.lovePhotoFrames.greetingcards.MainActivity;

/** Frames or Greetings: shows or hides the strip of backgrounds. */
public class BackgroundsClickListener implements View.OnClickListener {
    public final MainActivity activity;

    @Override
    public void onClick(View v) {
        // Anything other than VISIBLE counts as hidden, so an INVISIBLE strip is shown on the next
        // tap, not hidden again.
        boolean shown = activity.subBgsLayout.getVisibility() == View.VISIBLE;
        activity.subBgsLayout.setVisibility(shown ? View.GONE : View.VISIBLE);
    }

    public BackgroundsClickListener(MainActivity activity) {
        this.activity = activity;
    }
}
