package app.frames.ui;

import android.content.DialogInterface;

import com.syrotra.lovePhotoFrames.greetingcards.FrontActivity;

public class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final FrontActivity activity;

    /**
     * However the exit dialog closes, back may open it again.
     */
    @Override // android.content.DialogInterface.OnDismissListener
    public void onDismiss(DialogInterface dialog) {
        activity.dialogState = 0;
    }

    public DialogDismissListener(FrontActivity activity) {
        this.activity = activity;
    }
}
