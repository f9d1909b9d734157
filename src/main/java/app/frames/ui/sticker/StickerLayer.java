/*
 * Keeps stickers in a list, drawn in order so later ones lie on top, and handles one touch at a
 * time. On a down event it checks the active sticker's delete and scale corners, then hit-tests
 * from the top of the list down. Each move rebuilds the active sticker's matrix from the copy
 * saved at the down event. Subclasses only supply onSelected, which reports a new selection.
 */
package app.frames.ui.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A transparent view that draws its stickers over the card. A touch on a sticker selects it and
 * shows its controls (an outline, a corner that deletes it and a corner that scales and turns it);
 * dragging moves it. A touch that hits no sticker is left to the views below.
 */
public abstract class StickerLayer<T extends BaseSticker> extends View {
    /**
     * NONE ignores moves, DRAG translates, SCALE_ROTATE scales and turns about the sticker's
     * centre.
     */
    private static final int NONE = 0, DRAG = 1, SCALE_ROTATE = 2;
    /**
     * Indexes into getCorners' order: 0 is the top left corner, which deletes, and 2 is the bottom
     * right corner, which scales and turns.
     */
    private static final int DELETE_CORNER = 0, SCALE_CORNER = 2;

    /**
     * Other classes clear this to hide the outline and handles; they must then call invalidate so
     * the layer redraws.
     */
    public boolean controlsVisible;
    public T activeSticker;
    /**
     * List order is drawing order, and a tap that selects a sticker does not move it in the list.
     */
    public final ArrayList<T> stickers = new ArrayList<>();

    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    /**
     * The active sticker's matrix when the finger went down, so each move starts again from it
     * instead of adding up small steps.
     */
    private final Matrix downMatrix = new Matrix();
    private int mode = NONE;
    private float downX, downY, centerX, centerY;

    public StickerLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The touch radius equals the drawn radius: at a density of 2 each handle is 24 pixels
        // across the radius.
        handleRadius = 12 * getResources().getDisplayMetrics().density;
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(2);
        outlinePaint.setColor(Color.WHITE);
    }

    /** Tells the layer's listener that the user selected sticker. */
    protected abstract void onSelected(T sticker);

    public T getCurrentSticker() {
        return activeSticker;
    }

    /** Adds the sticker as the selected one; position 1 places it in the middle of the layer. */
    public void addStickerImmediately(T sticker, int position) {
        // The sticker's own centre is mapped through its current matrix and moved onto the layer's
        // centre: for a 100 by 40 sticker on a 400 by 300 layer with an identity matrix, (50, 20)
        // moves by (150, 130). Before layout the layer's size is 0, so the centre would land at
        // the top left.
        if (position == 1) {
            float[] center = {sticker.getWidth() / 2, sticker.getHeight() / 2};
            sticker.matrix.mapPoints(center);
            sticker.matrix.postTranslate(getWidth() / 2f - center[0], getHeight() / 2f - center[1]);
        }
        stickers.add(sticker);
        activeSticker = sticker;
        controlsVisible = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (T sticker : stickers) {
            canvas.save();
            // Each sticker draws at its own size from (0, 0), and the concatenated matrix places
            // it; save and restore keep one sticker's matrix from reaching the next.
            canvas.concat(sticker.matrix);
            sticker.draw(canvas);
            canvas.restore();
        }
        if (controlsVisible && activeSticker != null) {
            float[] c = activeSticker.getCorners();
            for (int i = 0; i < 4; i++) {
                // The modulo joins the last corner back to the first, closing the outline.
                int j = (i + 1) % 4;
                canvas.drawLine(c[2 * i], c[2 * i + 1], c[2 * j], c[2 * j + 1], outlinePaint);
            }
            // handlePaint keeps Paint's default fill style, so the handles are solid dots.
            handlePaint.setColor(Color.RED);
            canvas.drawCircle(c[2 * DELETE_CORNER], c[2 * DELETE_CORNER + 1], handleRadius, handlePaint);
            handlePaint.setColor(Color.BLUE);
            canvas.drawCircle(c[2 * SCALE_CORNER], c[2 * SCALE_CORNER + 1], handleRadius, handlePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with no mode; the handles are tested before any hit-test so
                // a corner that sits over another sticker still wins.
                mode = NONE;
                if (controlsVisible && activeSticker != null) {
                    float[] c = activeSticker.getCorners();
                    // A touch within the radius of the delete corner removes the sticker and ends
                    // the gesture; later moves find no mode set and only redraw.
                    if (Math.hypot(x - c[2 * DELETE_CORNER], y - c[2 * DELETE_CORNER + 1]) <= handleRadius) {
                        stickers.remove(activeSticker);
                        activeSticker = null;
                        invalidate();
                        return true;
                    }
                    if (Math.hypot(x - c[2 * SCALE_CORNER], y - c[2 * SCALE_CORNER + 1]) <= handleRadius) {
                        mode = SCALE_ROTATE;
                    }
                }
                // Mode is still NONE unless the scale corner was hit.
                if (mode == NONE) {
                    T hit = findStickerAt(x, y);
                    if (hit == null) {
                        // Returning false on a down event leaves the touch and the rest of its
                        // gesture to the views below.
                        return false;
                    }
                    activeSticker = hit;
                    controlsVisible = true;
                    // Only a newly hit sticker is reported; a touch on the scale corner keeps the
                    // current selection without a call.
                    onSelected(hit);
                    mode = DRAG;
                }
                // The centre is taken on the view at the down event and stays fixed as the pivot
                // for the whole gesture.
                float[] center = {activeSticker.getWidth() / 2, activeSticker.getHeight() / 2};
                activeSticker.matrix.mapPoints(center);
                centerX = center[0];
                centerY = center[1];
                downX = x;
                downY = y;
                downMatrix.set(activeSticker.matrix);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == DRAG) {
                    activeSticker.matrix.set(downMatrix);
                    activeSticker.matrix.postTranslate(x - downX, y - downY);
                } else if (mode == SCALE_ROTATE) {
                    // The scale corner keeps its place under the finger: the sticker grows by the
                    // finger's distance from the centre and turns by its angle around it.
                    float scale = (float) (Math.hypot(x - centerX, y - centerY) / Math.hypot(downX - centerX, downY - centerY));
                    // The angle between the finger's direction from the centre now and at the down
                    // event: with the centre at (100, 100), a down at (150, 100) and a finger at
                    // (100, 200), the scale is 100 / 50 = 2 and the turn is 90 degrees clockwise
                    // on screen.
                    float degrees = (float) Math.toDegrees(Math.atan2(y - centerY, x - centerX) - Math.atan2(downY - centerY, downX - centerX));
                    activeSticker.matrix.set(downMatrix);
                    // Scaling comes before rotating, and both use the same pivot, so the centre
                    // stays in place.
                    activeSticker.matrix.postScale(scale, scale, centerX, centerY);
                    activeSticker.matrix.postRotate(degrees, centerX, centerY);
                }
                invalidate();
                return true;
            default:
                // Up, cancel and extra-pointer events all end the gesture, so a second finger
                // stops a drag.
                mode = NONE;
                return true;
        }
    }

    /** The topmost sticker under the point, or null. */
    private T findStickerAt(float x, float y) {
        // Searched from the end of the list so that the sticker drawn on top is the one picked.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }
}
