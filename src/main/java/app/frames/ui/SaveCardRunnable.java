/*
 * Draws the card view into a bitmap of its own pixel size, writes it as a JPEG under the Pictures
 * folder with the activity's chosen name, asks the media scanner to index it, stores the path
 * under PhotoShare's key and then opens PhotoShare. It gets the activity through the
 * BackgroundTask it was built with.
 */
package app.frames.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.view.View;

import com.syrotra.lovePhotoFrames.greetingcards.MainActivity;
import com.syrotra.lovePhotoFrames.greetingcards.PhotoShare;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Saves the card as a JPEG in the Pictures folder, has it scanned and opens PhotoShare on it. */
public class SaveCardRunnable implements Runnable {
    public final MainActivity.BackgroundTask task;

    @Override
    public void run() {
        MainActivity activity = task.getActivity();
        View card = activity.imageLayout;
        // The card must already be laid out, because Bitmap.createBitmap rejects a width or height
        // of zero.
        Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        File folder = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        folder.mkdirs();
        // FileOutputStream truncates an existing file of the same name, so saving again under one
        // name replaces the earlier picture.
        File file = new File(folder, activity.savedFileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            // An IOException is only printed, and the scan, the stored path and PhotoShare still
            // follow.
            e.printStackTrace();
        }
        MediaScannerConnection.scanFile(activity, new String[]{file.getPath()}, null, null);
        // commit writes the preference synchronously, so the path is stored before PhotoShare is
        // opened.
        MainActivity.prefsEditor.putString(PhotoShare.SAVED_PATH_KEY, file.getPath()).commit();
        activity.progressHelper.dismiss();
        MainActivity.openPhotoShare(activity);
    }

    public SaveCardRunnable(MainActivity.BackgroundTask task) {
        this.task = task;
    }
}
