/*
 * Wraps a Dialog that cannot be cancelled, holding a spinning ProgressBar and a message line.
 * Callers show it before slow work and must call dismiss themselves, because back presses and
 * outside taps do not close it.
 */
package app.frames.ui.progress;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A modal progress dialog: a spinner and a message over the screen dimmed by progressAlpha. */
public class ProgressHelper {
    /**
     * Only one style exists, and setStyle just stores it.
     */
    public enum Style {
        SPIN_DETERMINATE
    }

    /**
     * Dim amount from 0, no dimming, to 1, fully dark; it is read on each show, so changing it
     * affects the next show.
     */
    public float progressAlpha = 0.5f;
    private Style style = Style.SPIN_DETERMINATE;
    private final Dialog dialog;
    private final TextView message;

    public ProgressHelper(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(48, 48, 48, 48);
        // A ProgressBar made with default attributes spins with no fixed end.
        content.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setPadding(32, 0, 0, 0);
        content.addView(message);
        dialog = new Dialog(context);
        // The window feature has to be requested before content is set, so this line comes before
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        // Not cancellable, so the dialog stays up until dismiss is called.
        dialog.setCancelable(false);
    }

    public void setStyle(Style style) {
        this.style = style;
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void show() {
        dialog.getWindow().setDimAmount(progressAlpha);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
