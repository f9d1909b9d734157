package app.frames.ui.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/** One layer of a sticker view: content of its own size, placed on the view by its matrix. */
public abstract class BaseSticker {
    public final Matrix matrix = new Matrix();

    public abstract float getWidth();

    public abstract float getHeight();

    /** Draws the content at its own size, from (0, 0). */
    public abstract void draw(Canvas canvas);

    /** The four corners on the view: top left, top right, bottom right, bottom left, as x, y pairs. */
    public float[] getCorners() {
        float[] corners = {0, 0, getWidth(), 0, getWidth(), getHeight(), 0, getHeight()};
        matrix.mapPoints(corners);
        return corners;
    }

    /** Whether the view's point (x, y) lies on the sticker, however it is turned and scaled. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) {
            return false;
        }
        float[] point = {x, y};
        inverse.mapPoints(point);
        return point[0] >= 0 && point[1] >= 0 && point[0] <= getWidth() && point[1] <= getHeight();
    }
}
