/*
 * Dialog key listener that cancels the dialog on a completed back release and reports every key
 * event as handled.
 */
package app.frames.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.syrotra.lovePhotoFrames.greetingcards.FrontActivity;

public class BackKeyListener implements DialogInterface.OnKeyListener {
    public final FrontActivity activity;

    @Override // android.content.DialogInterface.OnKeyListener
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Key presses and canceled releases are consumed without closing.
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP || event.isCanceled()) {
            return true;
        }
        // cancel() runs any registered cancel listener before dismissing. Returning true keeps the
        // dialog's own back handling from acting on the same event.
        dialog.cancel();
        return true;
    }

    public BackKeyListener(FrontActivity activity) {
        this.activity = activity;
    }
}
