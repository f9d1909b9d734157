/*
 * Tests how the photo under the frame responds to fingers, through the touch listener installed on
 * the editor's photo view. One finger translates the photo. Two fingers scale it by the change in
 * their distance, capped at 10, and rotate it by the change in their angle, wrapped into half a
 * turn each way. The tests also read the listener's TwoFingerGestureDetector to check which
 * pointer ids it tracks when a third finger comes and goes, and that a broken event stream is
 * ignored. Unless ids are given, touch() numbers the fingers 0, 1 and 2 in argument order.
 */
package com.syrotra.lovePhotoFrames.greetingcards;

import static com.syrotra.lovePhotoFrames.greetingcards.TestSupport.pointer;
import static com.syrotra.lovePhotoFrames.greetingcards.TestSupport.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.widget.ImageView;

import app.frames.ui.ImageTouchListener;
import app.frames.ui.TwoFingerGestureDetector;

import com.syrotra.lovePhotoFrames.greetingcards.ImageCroper.ImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The photo under the frame, moved, pinched and turned with fingers. */
@RunWith(RobolectricTestRunner.class)
public class PhotoTouchTest {
    private static final int DOWN = MotionEvent.ACTION_DOWN, MOVE = MotionEvent.ACTION_MOVE;
    private static final int POINTER_DOWN = MotionEvent.ACTION_POINTER_DOWN, POINTER_UP = MotionEvent.ACTION_POINTER_UP;
    private ImageView photo;
    private TwoFingerGestureDetector detector;

    @Before
    public void openEditor() {
        // The shared bitmap is set before EditorTest.frames() opens the editor, so the photo view
        // has a 100×100 picture to show.
        ImageActivity.sharedBitmap = TestSupport.solid(100, 100, 0xFF336699);
        photo = EditorTest.frames().imageAddView;
        // The detector is reached through the listener on the photo, so the tests can read its
        // tracked ids and its inProgress and invalid flags.
        detector = ((ImageTouchListener) shadowOf(photo).getOnTouchListener()).handler.detector;
    }

    /** Two fingers down at (100, 100) and (200, 100). */
    private void twoFingers() {
        photo.dispatchTouchEvent(touch(DOWN, 100, 100));
        // pointer() puts index 1 into the action bits, so this event reports the second finger
        // going down.
        photo.dispatchTouchEvent(touch(pointer(POINTER_DOWN, 1), 100, 100, 200, 100));
    }

    @Test
    public void oneFingerDragsThePhoto() {
        photo.dispatchTouchEvent(touch(DOWN, 100, 100));
        photo.dispatchTouchEvent(touch(MOVE, 130, 120));
        // The finger moved (30, 20) from its down point, and the translation follows by the same
        // amount.
        assertEquals(30, photo.getTranslationX(), 0.01f);
        assertEquals(20, photo.getTranslationY(), 0.01f);
    }

    @Test
    public void spreadingTwoFingersScalesThePhotoUpToMaxScale() {
        twoFingers();
        photo.dispatchTouchEvent(touch(MOVE, 100, 100, 250, 100));
        // The finger distance grows from 100 to 150, giving a scale of 150 / 100 = 1.5; the
        // fingers' angle does not change, so rotation stays 0.
        assertEquals(1.5f, photo.getScaleX(), 0.001f);
        assertEquals(1.5f, photo.getScaleY(), 0.001f);
        assertEquals(0, photo.getRotation(), 0.001f);

        photo.setScaleX(8);
        photo.setScaleY(8);
        twoFingers();
        photo.dispatchTouchEvent(touch(MOVE, 100, 100, 250, 100));
        // Starting at 8, a 1.5 ratio would give 12, but the result is 10, which shows the cap.
        assertEquals(10, photo.getScaleX(), 0.001f);
    }

    @Test
    public void turningTwoFingersRotatesThePhotoWithinHalfATurn() {
        twoFingers();
        photo.dispatchTouchEvent(touch(MOVE, 100, 100, 100, 200));
        // The second finger moves from angle 0 at (200, 100) to 90° at (100, 200) while staying
        // 100 away, so rotation becomes 90 and scale stays 1.
        assertEquals(90, photo.getRotation(), 0.01f);
        assertEquals(1, photo.getScaleX(), 0.001f);

        photo.setRotation(170);
        twoFingers();
        double angle = Math.toRadians(20);
        photo.dispatchTouchEvent(touch(MOVE, 100, 100, 100 + (float) (100 * Math.cos(angle)), 100 + (float) (100 * Math.sin(angle))));
        // Starting at 170, a further 20° turn gives 190, which wraps to -170.
        assertEquals(-170, photo.getRotation(), 0.01f);
    }

    @Test
    public void liftingAnUntrackedOneOfThreeFingersKeepsTheGestureGoing() {
        twoFingers();
        // A third finger restarts the gesture on the second and third fingers.
        photo.dispatchTouchEvent(touch(pointer(POINTER_DOWN, 2), 100, 100, 200, 100, 300, 100));
        photo.dispatchTouchEvent(touch(pointer(POINTER_UP, 0), 100, 100, 200, 100, 300, 100));
        // Id 0 was no longer tracked, so lifting it leaves the gesture running on ids 1 and 2.
        assertTrue(detector.inProgress);
        photo.dispatchTouchEvent(touch(MOVE, new int[]{1, 2}, 200, 100, 400, 100));
        // Ids 1 and 2 start 100 apart (200 and 300) and move to 200 apart (200 and 400), giving a
        // scale of 2.
        assertEquals(2, photo.getScaleX(), 0.001f);
    }

    @Test
    public void liftingATrackedOneOfThreeFingersSwapsInTheOther() {
        twoFingers();
        photo.dispatchTouchEvent(touch(pointer(POINTER_DOWN, 2), 100, 100, 200, 100, 300, 100));
        photo.dispatchTouchEvent(touch(pointer(POINTER_UP, 1), 100, 100, 200, 100, 300, 100));
        assertTrue(detector.inProgress);
        assertEquals(0, detector.activePointerId);
        // Lifting tracked id 1 keeps id 0 and swaps in id 2 as the second pointer.
        assertEquals(2, detector.secondPointerId);
        photo.dispatchTouchEvent(touch(MOVE, new int[]{0, 2}, 100, 100, 500, 100));
        // The new baseline is 200 (id 0 at 100, id 2 at 300); moving id 2 to 500 makes the
        // distance 400, so scale is 2.
        assertEquals(2, photo.getScaleX(), 0.001f);
    }

    @Test
    public void aStreamThatLosesATrackedFingerIsIgnoredUntilTheNextDown() {
        photo.dispatchTouchEvent(touch(DOWN, 100, 100));
        photo.dispatchTouchEvent(touch(pointer(POINTER_DOWN, 1), 100, 100, 200, 100));
        photo.dispatchTouchEvent(touch(MOVE, 100, 100));
        // A move carrying one finger while two are down marks the stream invalid.
        assertTrue(detector.invalid);
        photo.dispatchTouchEvent(touch(MOVE, 100, 100, 300, 100));
        // While the stream is invalid, a real spread from 100 to 200 apart leaves scale at 1.
        assertEquals(1, photo.getScaleX(), 0.001f);

        twoFingers();
        photo.dispatchTouchEvent(touch(MOVE, 100, 100, 300, 100));
        // A fresh DOWN clears the invalid state, and the same spread now gives 2.
        assertEquals(2, photo.getScaleX(), 0.001f);
    }
}
