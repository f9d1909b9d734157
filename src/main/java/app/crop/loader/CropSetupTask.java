/*
 * Crops and saves in one pass with the O flag raised. It gets a bitmap from b, then posts a
 * Runnable that invalidates the view when G is set. It then passes the bitmap and target uri to c,
 * and finally posts the SaveCallback's onSuccess. Any exception goes to a, with the callback that
 * matches the step that failed.
 */
package app.crop.loader;

import android.graphics.Bitmap;
import android.net.Uri;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;
import com.syrotra.lovePhotoFrames.greetingcards.ImageCroper.ImageActivity;

public class CropSetupTask implements Runnable {
    public final CropImageView cropView;
    public final CropCallback listener;
    public final Uri uri;
    public final SaveCallback callback;

    @Override
    public void run() {
        Bitmap loadedBitmap = null;
        try {
            try {
                cropView.O.set(true);
                loadedBitmap = CropImageView.b(cropView);
                cropView.y.post(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        if (listener != null && (ImageActivity.ImageCropListener) listener == null) {
                            throw null;
                        }
                        if (cropView.G) {
                            cropView.invalidate();
                        }
                    }
                });
                CropImageView.c(cropView, loadedBitmap, uri);
                cropView.y.post(new Runnable() {
                    @Override // java.lang.Runnable
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess(uri);
                        }
                    }
                });
            } catch (Exception e2) {
                // A null bitmap means b threw or returned nothing, so the CropCallback gets the
                // error. Once a bitmap exists, a failure in c goes to the SaveCallback instead.
                CropImageView.a(cropView, loadedBitmap == null ? listener : callback, e2);
            }
            cropView.O.set(false);
        } catch (Throwable th) {
            // Clears O even when a Throwable escapes the inner catch, such as an Error, and then
            // rethrows it.
            cropView.O.set(false);
            throw th;
        }
    }

    public CropSetupTask(CropImageView cropView, CropCallback listener, Uri uri, SaveCallback callback) {
        this.cropView = cropView;
        this.listener = listener;
        this.uri = uri;
        this.callback = callback;
    }
}
