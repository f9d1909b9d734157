/*
 * onTouchEvent is a state machine keyed on inProgress. ACTION_DOWN records pointer 0. A second
 * finger snapshots the event into prevEvent, calls onScaleBegin and starts the gesture. Each
 * ACTION_MOVE then re-measures both pointers against that snapshot through updateStateByEvent
 * before any change to the view. A finger joining or leaving rebuilds the pointer pair, and
 * dropping to one finger resets state but keeps that finger active. The listener must be a
 * MultiTouchHandler.ScaleListener, which supplies the enable flags, scale limits, pivot and
 * previous span vector. Each move also stores the view in MultiTouchHandler.touchedView.
 */
package app.frames.ui;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import app.frames.ui.geometry.Vector2D;

/*
 * Tracks two pointers and applies the resulting scale, rotation and
 * translation to the touched view.
 */
public class TwoFingerGestureDetector {
    /**
     * Set when either tracked pointer is missing from an event. While it is set, onTouchEvent
     * ignores events and returns false until the next ACTION_DOWN clears it.
     */
    public boolean invalid;
    /**
     * Chooses which id survives when a new finger joins mid gesture: true keeps activePointerId,
     * false keeps secondPointerId.
     */
    public boolean firstActive;
    public final GestureListener listener;
    /**
     * Copy taken when the pointer pair is set up or changed. It is not replaced on ACTION_MOVE, so
     * moves are measured against the event that began the current pair.
     */
    public MotionEvent prevEvent;
    /**
     * Copy of the latest event given to updateStateByEvent. Both copies are owned here and are
     * recycled before replacement and in reset.
     */
    public MotionEvent currEvent;
    /**
     * updateStateByEvent sets the focus to the active pointer's current coordinates, because the
     * offset toward the second pointer is multiplied by zero.
     */
    public float focusX;
    public float focusY;
    public float prevVectorX;
    public float prevVectorY;
    public float currVectorX;
    public float currVectorY;
    /**
     * currSpan, prevSpan and scaleFactor use -1 to mean not yet computed. updateStateByEvent sets
     * them back to -1, and ACTION_MOVE fills them lazily.
     */
    public float currSpan;
    public float prevSpan;
    public float scaleFactor;
    /**
     * These are pointer ids, not indices, and are -1 after reset. Indices are looked up for each
     * event because a pointer's index can change between events.
     */
    public int activePointerId;
    public int secondPointerId;
    public boolean inProgress;
    /**
     * Sums of both pointers' pressures in the current event and in prevEvent. ACTION_MOVE applies
     * a transform only when their ratio is above zero.
     */
    public float currPressure;
    public float prevPressure;
    /**
     * Vector from the active pointer to the second pointer in the current event. It is allocated
     * once and overwritten in place, and stays zero when the last update found a pointer missing.
     */
    public Vector2D spanVector;

    public boolean onTouchEvent(View target, MotionEvent event) {
        boolean handled = false;

        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A new gesture starts clean. With inProgress cleared, the same event then falls into
            // the idle branch below, which records pointer 0.
            reset();
        }
        if (!this.invalid) {
            if (this.inProgress) {
                switch (action) {
                    case MotionEvent.ACTION_UP:
                        reset();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        updateStateByEvent(target, event);
                        // If both pressure sums are zero, the ratio is NaN and the move is
                        // skipped. A zero previous sum with a positive current sum gives infinity,
                        // which passes.
                        if (this.currPressure / this.prevPressure > 0.0f) {
                            MultiTouchHandler.ScaleListener scaleListener = (MultiTouchHandler.ScaleListener) this.listener;
                            if (scaleListener == null) {
                                throw null;
                            }
                            MultiTouchHandler.touchedView = target;
                            float scaleFactor = 1.0f;

                            if (scaleListener.handler.scaleEnabled) {
                                if (this.scaleFactor == -1.0f) {
                                    if (this.currSpan == -1.0f) {
                                        this.currSpan = (float) Math.sqrt((this.currVectorY * this.currVectorY) + (this.currVectorX * this.currVectorX));
                                    }
                                    if (this.prevSpan == -1.0f) {
                                        this.prevSpan = (float) Math.sqrt((this.prevVectorY * this.prevVectorY) + (this.prevVectorX * this.prevVectorX));
                                    }
                                    // Example: a prevEvent vector of (30, 40) gives prevSpan 50,
                                    // and a current vector of (60, 80) gives currSpan 100, so
                                    // scaleFactor is 2.
                                    this.scaleFactor = this.currSpan / this.prevSpan;
                                }
                                scaleFactor = this.scaleFactor;
                            }

                            // Rotation is the angle between the listener's prevSpanVector and this
                            // event's spanVector. When scale, rotation or translation is disabled,
                            // it contributes a factor of 1, an angle of 0 or an offset of 0
                            // respectively.
                            float rotation = scaleListener.handler.rotateEnabled ? Vector2D.getAngle(scaleListener.prevSpanVector, this.spanVector) : 0.0f;
                            // The offset is the focus, which is the active pointer's position,
                            // minus the listener's pivot.
                            float dx = scaleListener.handler.translateEnabled ? this.focusX - scaleListener.pivotX : 0.0f;
                            float dy = scaleListener.handler.translateEnabled ? this.focusY - scaleListener.pivotY : 0.0f;
                            float pivotX = scaleListener.pivotX;
                            float pivotY = scaleListener.pivotY;
                            MultiTouchHandler handler = scaleListener.handler;
                            float minScale = handler.minScale;
                            float maxScale = handler.maxScale;
                            MultiTouchHandler.touchedView = target;
                            // Move the pivot while keeping the view visually in place
                            if (target.getPivotX() != pivotX || target.getPivotY() != pivotY) {
                                // Maps local point (0, 0) through the view matrix before and after
                                // the pivot change, then subtracts the shift from the translation.
                                // For example, a shift of (12, -5) lowers translationX by 12 and
                                // raises translationY by 5.
                                float[] prevPoint = {0.0f, 0.0f};
                                target.getMatrix().mapPoints(prevPoint);
                                target.setPivotX(pivotX);
                                target.setPivotY(pivotY);
                                float[] currPoint = {0.0f, 0.0f};
                                target.getMatrix().mapPoints(currPoint);
                                float offsetX = currPoint[0] - prevPoint[0];
                                float offsetY = currPoint[1] - prevPoint[1];
                                target.setTranslationX(target.getTranslationX() - offsetX);
                                target.setTranslationY(target.getTranslationY() - offsetY);
                            }
                            MultiTouchHandler.adjustTranslation(target, dx, dy);
                            // The factor multiplies the current scaleX and the result is clamped
                            // to [minScale, maxScale]. For example, scaleX 1.5 with factor 2 gives
                            // 3, cut to maxScale if that is lower. Y copies X, so the aspect ratio
                            // is kept.
                            float scale = Math.max(minScale, Math.min(maxScale, target.getScaleX() * scaleFactor));
                            target.setScaleX(scale);
                            target.setScaleY(scale);
                            float newRotation = target.getRotation() + rotation;
                            // Wraps once into the -180 to 180 range: 170 plus 20 gives 190, which
                            // is stored as -170.
                            if (newRotation > 180.0f) {
                                newRotation -= 360.0f;
                            } else if (newRotation < -180.0f) {
                                newRotation += 360.0f;
                            }
                            target.setRotation(newRotation);
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        if (this.listener == null) {
                            throw null;
                        }
                        reset();
                        break;
                    // A further finger joined mid gesture. The pair is rebuilt from one old
                    // pointer, chosen by firstActive, with the new finger as second, and the
                    // gesture restarts.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        if (this.listener == null) {
                            throw null;
                        }
                        // Saved before reset() clears both ids to -1.
                        int previousActiveId = this.activePointerId;
                        int previousSecondId = this.secondPointerId;
                        reset();
                        this.prevEvent = MotionEvent.obtain(event);
                        this.activePointerId = this.firstActive ? previousActiveId : previousSecondId;
                        this.secondPointerId = event.getPointerId(event.getActionIndex());
                        this.firstActive = false;
                        // If the kept pointer is absent from this event or is the new finger
                        // itself, the first other pointer is used instead.
                        if (event.findPointerIndex(this.activePointerId) < 0 || this.activePointerId == this.secondPointerId) {
                            this.activePointerId = event.getPointerId(findNewPointerIndex(event, this.secondPointerId, -1));
                        }
                        updateStateByEvent(target, event);
                        ((MultiTouchHandler.ScaleListener) this.listener).onScaleBegin(target, this);
                        this.inProgress = true;
                        break;
                    // A POINTER_UP event still contains the lifting pointer, so its index is valid
                    // here.
                    case MotionEvent.ACTION_POINTER_UP:
                        int pointerCount = event.getPointerCount();
                        int actionIndex = event.getActionIndex();
                        int actionPointerId = event.getPointerId(actionIndex);

                        boolean gestureEnded = false;
                        // With more than two fingers down, the gesture continues. A lifted active
                        // or second pointer is replaced by another remaining finger, and lifting
                        // any other finger only refreshes the snapshot.
                        if (pointerCount > 2) {
                            int activeId = this.activePointerId;
                            swap:
                            {
                                if (actionPointerId == activeId) {
                                    // Excludes the lifting index and the second pointer's index.
                                    int newIndex = findNewPointerIndex(event, this.secondPointerId, actionIndex);
                                    if (newIndex < 0) {
                                        gestureEnded = true;
                                        break swap;
                                    }
                                    if (this.listener == null) {
                                        throw null;
                                    }
                                    this.activePointerId = event.getPointerId(newIndex);
                                    this.firstActive = true;
                                } else {
                                    if (actionPointerId != this.secondPointerId) {
                                        break swap;
                                    }
                                    int newIndex = findNewPointerIndex(event, activeId, actionIndex);
                                    if (newIndex < 0) {
                                        gestureEnded = true;
                                        break swap;
                                    }
                                    if (this.listener == null) {
                                        throw null;
                                    }
                                    this.secondPointerId = event.getPointerId(newIndex);
                                    this.firstActive = false;
                                }
                                // A replacement restarts the gesture by calling onScaleBegin with
                                // this event.
                                this.prevEvent.recycle();
                                this.prevEvent = MotionEvent.obtain(event);
                                updateStateByEvent(target, event);
                                ((MultiTouchHandler.ScaleListener) this.listener).onScaleBegin(target, this);
                                this.inProgress = true;
                            }
                            // Runs after the labelled block on every path, so prevEvent ends as a
                            // copy of this event and measurements restart from here.
                            this.prevEvent.recycle();
                            this.prevEvent = MotionEvent.obtain(event);
                            updateStateByEvent(target, event);
                        } else {
                            gestureEnded = true;
                        }

                        // Down to one finger: the focus moves to the remaining finger and state is
                        // reset. That finger then becomes the active pointer, so a new second
                        // finger can start a fresh gesture.
                        if (gestureEnded) {
                            updateStateByEvent(target, event);
                            int otherActiveId = actionPointerId == this.activePointerId ? this.secondPointerId : this.activePointerId;
                            int index = event.findPointerIndex(otherActiveId);
                            this.focusX = event.getX(index);
                            this.focusY = event.getY(index);
                            if (this.listener == null) {
                                throw null;
                            }
                            reset();
                            // Restored after reset() cleared it to -1.
                            this.activePointerId = otherActiveId;
                            this.firstActive = true;
                        }
                        break;
                }
            } else {
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        // After the reset above, pointer 0 is the only pointer down.
                        this.activePointerId = event.getPointerId(0);
                        this.firstActive = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        reset();
                        break;
                    // Second finger while idle: this event becomes the snapshot and the gesture
                    // starts.
                    case MotionEvent.ACTION_POINTER_DOWN:
                        if (this.prevEvent != null) {
                            this.prevEvent.recycle();
                        }
                        this.prevEvent = MotionEvent.obtain(event);
                        int index1 = event.getActionIndex();
                        int oldIndexOfActivePointer = event.findPointerIndex(this.activePointerId);
                        this.secondPointerId = event.getPointerId(index1);
                        // Falls back to another pointer when the recorded active id is missing or
                        // is the finger that just went down.
                        if (oldIndexOfActivePointer < 0 || oldIndexOfActivePointer == index1) {
                            this.activePointerId = event.getPointerId(findNewPointerIndex(event, this.secondPointerId, -1));
                        }
                        this.firstActive = false;
                        updateStateByEvent(target, event);
                        ((MultiTouchHandler.ScaleListener) this.listener).onScaleBegin(target, this);
                        this.inProgress = true;
                        break;
                }
            }
            // Reached for every event accepted at entry, even if updateStateByEvent marked the
            // stream invalid during it. False is returned only when invalid was already set.
            handled = true;
        }

        return handled;
    }

    /**
     * Requires prevEvent to be set, and each caller assigns it first. Refreshes currEvent and
     * clears the lazy span values, then reads both tracked pointers from prevEvent and from the
     * new event.
     */
    public final void updateStateByEvent(View target, MotionEvent event) {
        if (this.currEvent != null) {
            this.currEvent.recycle();
        }
        this.currEvent = MotionEvent.obtain(event);
        this.prevSpan = -1.0f;
        this.currSpan = -1.0f;
        this.scaleFactor = -1.0f;
        this.spanVector.set(0.0f, 0.0f);
        MotionEvent previousEvent = this.prevEvent;

        int prevIndex0 = previousEvent.findPointerIndex(this.activePointerId);
        int prevIndex1 = previousEvent.findPointerIndex(this.secondPointerId);
        int index0 = event.findPointerIndex(this.activePointerId);
        int index1 = event.findPointerIndex(this.secondPointerId);

        // A missing pointer id in either event marks the stream invalid and logs with a Throwable
        // for a stack trace. It also leaves the spans at -1 and spanVector at zero.
        if (prevIndex0 < 0 || prevIndex1 < 0 || index0 < 0 || index1 < 0) {
            this.invalid = true;
            Log.e("ScaleGestureDetector", "Invalid MotionEvent stream detected.", new Throwable());

            if (this.inProgress && this.listener == null) {
                throw null;
            }
            return;
        }

        float px0 = previousEvent.getX(prevIndex0);
        float py0 = previousEvent.getY(prevIndex0);
        float px1 = previousEvent.getX(prevIndex1);
        float py1 = previousEvent.getY(prevIndex1);
        float cx0 = event.getX(index0);
        float cy0 = event.getY(index0);
        float cx1 = event.getX(index1);

        float cy1 = event.getY(index1);

        // Vectors run from the active pointer to the second. For example, active at (100, 100) and
        // second at (160, 180) gives (60, 80).
        this.spanVector.set(cx1 - cx0, cy1 - cy0);
        this.prevVectorX = px1 - px0;
        this.prevVectorY = py1 - py0;
        this.currVectorX = cx1 - cx0;
        this.currVectorY = cy1 - cy0;
        this.focusX = cx0 + ((cx1 - cx0) * 0.0f);
        this.focusY = cy0 + ((cy1 - cy0) * 0.0f);
        event.getEventTime();
        previousEvent.getEventTime();
        this.currPressure = event.getPressure(index0) + event.getPressure(index1);
        this.prevPressure = previousEvent.getPressure(prevIndex0) + previousEvent.getPressure(prevIndex1);
    }

    public TwoFingerGestureDetector(GestureListener listener) {
        this.listener = listener;
        this.spanVector = new Vector2D();
    }

    // Returns the first pointer index that is neither excludedIndex nor the index of otherPointerId, or -1
    public final int findNewPointerIndex(MotionEvent event, int otherPointerId, int excludedIndex) {
        // Example: with three pointers, the other pointer at index 1 and excludedIndex 0, this
        // returns 2. Passing -1 excludes no index, since indices start at 0.
        int pointerCount = event.getPointerCount();
        int otherIndex = event.findPointerIndex(otherPointerId);
        for (int i = 0; i < pointerCount; i++) {
            if (i != excludedIndex && i != otherIndex) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Recycles and drops both event copies and clears the pointer ids and flags. firstActive,
     * spans and pressures keep their values.
     */
    public final void reset() {
        if (this.prevEvent != null) {
            this.prevEvent.recycle();
            this.prevEvent = null;
        }
        if (this.currEvent != null) {
            this.currEvent.recycle();
            this.currEvent = null;
        }
        this.inProgress = false;
        this.activePointerId = -1;
        this.secondPointerId = -1;
        this.invalid = false;
    }

    public static class SimpleGestureListener implements GestureListener {
    }

    /**
     * Declares no methods. The detector reaches its callbacks by casting the listener to
     * MultiTouchHandler.ScaleListener.
     */
    public interface GestureListener {
    }
}
