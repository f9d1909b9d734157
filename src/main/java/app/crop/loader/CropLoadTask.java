/*
 * Runs a crop view's image load as a Runnable. It records the source uri and rect on the view,
 * calls d first when asked, gets a bitmap from e, and posts a Runnable through y that hands the
 * bitmap to f as a BitmapDrawable. Failures before the post go to a together with the caller's
 * callback. The N flag is raised for the length of run().
 */
package app.crop.loader;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.syrotra.lovePhotoFrames.greetingcards.ImageCroper.ImageActivity;

public class CropLoadTask implements Runnable {
    public final CropImageView cropView;
    public final Uri uri;
    public final RectF rect;
    public final boolean clearFirst;
    public final LoadCallback callback;

    @Override
    public void run() {
        try {
            cropView.N.set(true);
            cropView.z = uri;
            cropView.o = rect;
            if (clearFirst) {
                CropImageView.d(cropView, uri);
            }
            // If d or e throws, nothing is posted and control jumps straight to the catch below.
            Bitmap loadedBitmap = CropImageView.e(cropView, uri);
            cropView.y.post(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    cropView.e_3 = cropView.B;
                    CropImageView.f(cropView, new BitmapDrawable(cropView.getResources(), loadedBitmap));
                    if (callback != null) {
                        LoadCallback loadListener = (ImageActivity.ImageLoadListener) callback;
                    }
                }
            });
        } catch (Exception e2) {
            CropImageView.a(cropView, callback, e2);
        } finally {
            // In finally, so N goes back to false on both the success path and the exception path.
            // It runs as run() returns, not from inside the posted Runnable.
            cropView.N.set(false);
        }
    }

    public CropLoadTask(CropImageView cropView, Uri uri, RectF rect, boolean clearFirst, LoadCallback callback) {
        this.cropView = cropView;
        this.uri = uri;
        this.rect = rect;
        this.clearFirst = clearFirst;
        this.callback = callback;
    }
}
