package app.frames.ui;

import android.content.DialogInterface;

import com.syrotra.lovePhotoFrames.greetingcards.FrontActivity;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final FrontActivity activity;

    /**
     * Nothing happens on dismiss; any cleanup for the dialog has to happen elsewhere.
     */
    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
    }

    public DialogDismissListener(FrontActivity activity) {
        this.activity = activity;
    }
}
