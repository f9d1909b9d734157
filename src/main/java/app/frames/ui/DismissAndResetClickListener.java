/*
 * Click listener that dismisses the dialog it was built with and sets the activity's dialogState
 * to 0.
 */
package app.frames.ui;

import android.app.Dialog;
import android.view.View;

import com.syrotra.lovePhotoFrames.greetingcards.FrontActivity;

public class DismissAndResetClickListener implements View.OnClickListener {
    public final FrontActivity activity;
    public final Dialog dialog;

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        dialog.dismiss();
        // Set after dismiss(), so the activity reads 0 once this handler returns.
        activity.dialogState = 0;
    }

    public DismissAndResetClickListener(FrontActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
