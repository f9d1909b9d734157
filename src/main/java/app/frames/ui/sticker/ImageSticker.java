/*
 * A sticker that draws a bitmap at its pixel size from the origin; its matrix does all of the
 * moving, scaling and turning on the layer.
 */
package app.frames.ui.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class ImageSticker extends BaseSticker {
    public final Bitmap bitmap;
    /**
     * Filtering smooths the bitmap when the matrix scales or turns it.
     */
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public ImageSticker(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public float getWidth() {
        // The pixel size is also the area contains tests against, through the inverted matrix.
        return bitmap.getWidth();
    }

    @Override
    public float getHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, paint);
    }
}
