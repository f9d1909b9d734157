/*
 * On click, asks for read and write external storage permission with request code 0, then
 * dismisses the activity's permissionDialog.
 */
package app.frames.ui;

import android.Manifest;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.syrotra.lovePhotoFrames.greetingcards.FrontActivity;

public class PermissionRequestClickListener implements View.OnClickListener {
    public final FrontActivity activity;

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The request is asynchronous: the answer reaches the activity's permission result
        // callback with request code 0, and the dialog is dismissed without waiting for it.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        activity.permissionDialog.dismiss();
    }

    public PermissionRequestClickListener(FrontActivity activity) {
        this.activity = activity;
    }
}
