package app.frames.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.syrotra.lovePhotoFrames.greetingcards.FrontActivity;

/**
 * Swallows every key event; only a back-key release that was not canceled closes the dialog.
 */
public class BackKeyListener implements DialogInterface.OnKeyListener {
    public final FrontActivity activity;

    @Override // android.content.DialogInterface.OnKeyListener
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // 4 is KEYCODE_BACK and 1 is ACTION_UP, so key presses and canceled releases are consumed
        // without closing.
        if (keyCode != 4 || event.getAction() != 1 || event.isCanceled()) {
            return true;
        }
        dialog.cancel();
        return true;
    }

    public BackKeyListener(FrontActivity activity) {
        this.activity = activity;
    }
}
