/*
 * Click handler for permissionDialog. It shows a long toast only when the activity's
 * permissionState is 1, and it dismisses the dialog in every case.
 */
package app.frames.ui;

import android.view.View;
import android.widget.Toast;

import com.syrotra.lovePhotoFrames.greetingcards.FrontActivity;

public class StorageDeniedClickListener implements View.OnClickListener {
    public final FrontActivity activity;

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (activity.permissionState == 1) {
            // Uses the application context, so the toast does not hold a reference to the
            // activity.
            Toast.makeText(activity.getApplicationContext(), "Sorry.. Images cannot be retrieved, please allow storage permission in app settings, to see images", Toast.LENGTH_LONG).show();
        }
        activity.permissionDialog.dismiss();
    }

    public StorageDeniedClickListener(FrontActivity activity) {
        this.activity = activity;
    }
}
