package app.frames.ui;

import android.view.MotionEvent;
import android.view.View;

import app.frames.ui.geometry.Vector2D;

/**
 * Moves, scales and turns the view it listens to: two fingers through its TwoFingerGestureDetector,
 * one finger alone drags the view.
 */
public class MultiTouchHandler implements View.OnTouchListener {
    public static View touchedView;
    public boolean scaleEnabled = true;
    public boolean rotateEnabled = true;
    public boolean translateEnabled = true;
    public float minScale = 0.5f;
    public float maxScale = 10.0f;
    public final TwoFingerGestureDetector detector = new TwoFingerGestureDetector(new ScaleListener(this));
    private int activePointerId = -1;
    private float prevX, prevY;

    /** Moves the view by (dx, dy) given in its own turned and scaled frame. */
    public static void adjustTranslation(View view, float dx, float dy) {
        float[] delta = {dx, dy};
        view.getMatrix().mapVectors(delta);
        view.setTranslationX(view.getTranslationX() + delta[0]);
        view.setTranslationY(view.getTranslationY() + delta[1]);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        detector.onTouchEvent(view, event);
        if (!translateEnabled) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                prevX = event.getX();
                prevY = event.getY();
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(activePointerId);
                // The event comes in the view's own frame, which moves with the finger, so the
                // offset from the first touch is what is still to move.
                if (index != -1 && !detector.inProgress) {
                    adjustTranslation(view, event.getX(index) - prevX, event.getY(index) - prevY);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int upIndex = event.getActionIndex();
                if (event.getPointerId(upIndex) == activePointerId) {
                    int newIndex = upIndex == 0 ? 1 : 0;
                    prevX = event.getX(newIndex);
                    prevY = event.getY(newIndex);
                    activePointerId = event.getPointerId(newIndex);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                break;
        }
        return true;
    }

    public static class ScaleListener extends TwoFingerGestureDetector.SimpleGestureListener {
        public final MultiTouchHandler handler;
        public final Vector2D prevSpanVector = new Vector2D();
        public float pivotX, pivotY;

        public ScaleListener(MultiTouchHandler handler) {
            this.handler = handler;
        }

        public void onScaleBegin(View view, TwoFingerGestureDetector detector) {
            pivotX = detector.focusX;
            pivotY = detector.focusY;
            prevSpanVector.set(detector.spanVector);
        }
    }
}
