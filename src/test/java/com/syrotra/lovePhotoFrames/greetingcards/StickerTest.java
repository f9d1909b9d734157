/*
 * Tests the editor's sticker and text layers with Robolectric. A sticker is picked by running
 * StickerActivity from the intent the Stickers button starts and feeding its result back to the
 * editor. Touches are then sent to imageLayout to select, drag, scale-and-turn and delete a
 * sticker, or to pass to the photo when they miss every sticker. Other tests check text selection,
 * the font list and the colour and shadow pickers. getCorners() returns x,y pairs; the pair at
 * indices 4 and 5 is diagonally opposite the pair at 0 and 1, so the midpoint of those two is the
 * centre.
 */
package com.syrotra.lovePhotoFrames.greetingcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.frames.ui.sticker.BaseSticker;
import app.frames.ui.text.TextSticker;

import com.syrotra.lovePhotoFrames.greetingcards.ImageCroper.ImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    private MainActivity editor;

    @Before
    public void openEditor() {
        // The static field is cleared so that no bitmap left by another test reaches this editor;
        // every test then opens greeting card 0.
        ImageActivity.sharedBitmap = null;
        editor = EditorTest.greetings(0);
    }

    /** Picks the first sticker in the picker that the Stickers button opens. */
    private BaseSticker addPickerSticker() {
        editor.stickersLayout.performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(StickerActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is built from the exact intent the editor started, so it sees the same
        // extras.
        StickerActivity picker = Robolectric.buildActivity(StickerActivity.class, pick).setup().get();
        ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result is delivered back to the editor as though the picker had returned.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        TestSupport.settle();
        // The new sticker is read as the sticker layer's active sticker once settle() has run the
        // posted work.
        return editor.stickerViewSticker.activeSticker;
    }

    private static void tap(View view, MotionEvent.PointerCoords... path) {
        for (int i = 0; i < path.length; i++) {
            // The first point is a down, the last an up and any in between are moves; two equal
            // points make a plain tap.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == path.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(TestSupport.touch(action, path[i].x, path[i].y));
        }
    }

    private static MotionEvent.PointerCoords at(float x, float y) {
        MotionEvent.PointerCoords point = new MotionEvent.PointerCoords();
        point.x = x;
        point.y = y;
        return point;
    }

    @Test
    public void aPickedStickerIsAddedAtTwiceItsSizeInTheMiddle() {
        float[] c = addPickerSticker().getCorners();
        assertEquals(128, c[2] - c[0], 0.01f);
        assertEquals(128, c[5] - c[3], 0.01f);
        // The sticker is 128 wide and 128 tall and is centred in stickerViewSticker.
        assertEquals(editor.stickerViewSticker.getWidth() / 2f, (c[0] + c[2]) / 2, 0.01f);
        assertEquals(editor.stickerViewSticker.getHeight() / 2f, (c[1] + c[5]) / 2, 0.01f);
    }

    @Test
    public void aTapSelectsADragMovesOneCornerScalesAndTurnsTheOtherDeletes() {
        BaseSticker sticker = addPickerSticker();
        // This sets the state a sticker tap should reverse: controls hidden, text header shown,
        // bottom bar gone.
        editor.stickerViewSticker.controlsVisible = false;
        editor.textHeadLayout.setVisibility(View.VISIBLE);
        editor.bottomLayout.setVisibility(View.GONE);
        float[] c = sticker.getCorners();
        float cx = (c[0] + c[4]) / 2, cy = (c[1] + c[5]) / 2;

        // Down on the centre, a move of (30, 10), then up: this selects the sticker and drags it
        // by that offset.
        tap(editor.imageLayout, at(cx, cy), at(cx + 30, cy + 10), at(cx + 30, cy + 10));
        assertTrue(editor.stickerViewSticker.controlsVisible);
        assertSame(sticker, editor.selectedSticker);
        assertEquals(View.GONE, editor.textHeadLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.bottomLayout.getVisibility());
        assertEquals(c[0] + 30, sticker.getCorners()[0], 0.01f);
        assertEquals(c[1] + 10, sticker.getCorners()[1], 0.01f);

        // Drag the scale corner to 1.5 times its distance from the centre, turned back by a quarter.
        c = sticker.getCorners();
        cx = (c[0] + c[4]) / 2;
        cy = (c[1] + c[5]) / 2;
        // If the corner lies at (a, b) from the centre, the target is the centre plus 1.5 × (b,
        // -a): the same vector turned a quarter back and made 1.5 times longer. The 128 edge
        // therefore becomes 192 and the top edge points at -90°.
        tap(editor.imageLayout, at(c[4], c[5]), at(cx + 1.5f * (c[5] - cy), cy - 1.5f * (c[4] - cx)), at(cx + 1.5f * (c[5] - cy), cy - 1.5f * (c[4] - cx)));
        float[] turned = sticker.getCorners();
        assertEquals(192, Math.hypot(turned[2] - turned[0], turned[3] - turned[1]), 0.1);
        assertEquals(-90, Math.toDegrees(Math.atan2(turned[3] - turned[1], turned[2] - turned[0])), 0.1);

        // A tap on the first corner removes the sticker and leaves no active sticker.
        tap(editor.imageLayout, at(turned[0], turned[1]), at(turned[0], turned[1]));
        assertTrue(editor.stickerViewSticker.stickers.isEmpty());
        assertNull(editor.stickerViewSticker.activeSticker);
    }

    @Test
    public void aTouchOffTheStickersGoesToThePhotoAndHidesTheControls() {
        addPickerSticker();
        assertTrue(editor.stickerViewSticker.controlsVisible);
        // A drag starting at (5, 5) misses the sticker, so it moves the photo 20 to the right and
        // hides the sticker controls.
        tap(editor.imageLayout, at(5, 5), at(25, 5), at(25, 5));
        assertFalse(editor.stickerViewSticker.controlsVisible);
        assertEquals(20, editor.imageAddView.getTranslationX(), 0.01f);
    }

    @Test
    public void aTappedTextIsSelectedAndTheStickerSelectionCleared() {
        addPickerSticker();
        EditorTest.addText(editor, "First");
        TextSticker first = editor.selectedTextSticker;
        // The first text is moved up 100 so that a tap at its centre reaches it and not the second
        // text.
        first.matrix.postTranslate(0, -100);
        EditorTest.addText(editor, "Second");
        // Adding text leaves the sticker layer's active sticker as its current sticker.
        assertSame(editor.stickerViewSticker.activeSticker, editor.stickerViewSticker.getCurrentSticker());

        float[] c = first.getCorners();
        tap(editor.imageLayout, at((c[0] + c[4]) / 2, (c[1] + c[5]) / 2), at((c[0] + c[4]) / 2, (c[1] + c[5]) / 2));
        assertSame(first, editor.selectedTextSticker);
        assertSame(first, editor.stickerViewText.activeSticker);
        assertNull(editor.stickerViewSticker.activeSticker);
    }

    /**
     * Fixed sample text is drawn with the typeface, so two faces can be compared by the pixels
     * they produce.
     */
    private static Bitmap render(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTextSize(40);
        paint.setTypeface(typeface);
        Bitmap bitmap = Bitmap.createBitmap(300, 60, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText("Agh Wij", 0, 45, paint);
        return bitmap;
    }

    @Test
    public void eachFontInTheListGivesTheTextTheFaceShownThere() {
        EditorTest.addText(editor, "Font");
        editor.fontToolLayout.performClick();
        TestSupport.settle();
        Bitmap previous = null;
        for (int position = 0; position < editor.fontRecycler.getAdapter().getItemCount(); position++) {
            // Each row is scrolled into view first so that its view holder exists.
            editor.fontRecycler.scrollToPosition(position);
            TestSupport.settle();
            TextView sample = (TextView) editor.fontRecycler.findViewHolderForAdapterPosition(position).itemView;
            sample.performClick();
            Bitmap applied = render(editor.selectedTextSticker.textPaint.getTypeface());
            assertTrue("position " + position, render(sample.getTypeface()).sameAs(applied));
            // Each font must draw differently from the one before; on the first round previous is
            // null and sameAs(null) is false.
            assertFalse("position " + position, applied.sameAs(previous));
            previous = applied;
        }
    }

    @Test
    public void aColourSlideColoursTheTextAndAShadowSlideShadowsIt() {
        EditorTest.addText(editor, "Colour");
        editor.colorToolLayout.performClick();
        TestSupport.settle();
        View colours = editor.textColorPicker;
        // A tap at one third of the colour strip gives green text.
        tap(colours, at(colours.getWidth() / 3f, 5), at(colours.getWidth() / 3f, 5));
        assertEquals(Color.GREEN, editor.selectedTextSticker.textPaint.getColor());

        editor.okButton.performClick();
        // The text header is shown again before the shadow tool is opened.
        editor.textHeadLayout.setVisibility(View.VISIBLE);
        editor.shadowToolLayout.performClick();
        TestSupport.settle();
        View shadows = editor.findViewById(R.id.text_color_shadow);
        tap(shadows, at(shadows.getWidth() * 2 / 3f, 5), at(shadows.getWidth() * 2 / 3f, 5));
        Paint paint = editor.selectedTextSticker.textPaint;
        // A tap at two thirds of the shadow strip gives a blue shadow with radius 1 and offset (2,
        // 2).
        assertEquals(1, paint.getShadowLayerRadius(), 0);
        assertEquals(2, paint.getShadowLayerDx(), 0);
        assertEquals(2, paint.getShadowLayerDy(), 0);
        assertEquals(Color.BLUE, paint.getShadowLayerColor());

        editor.shadowBlurRadius = 4;
        tap(shadows, at(0, 5), at(0, 5));
        // The next shadow pick takes its radius from shadowBlurRadius, and a tap at the left edge
        // gives red.
        assertEquals(4, paint.getShadowLayerRadius(), 0);
        assertEquals(Color.RED, paint.getShadowLayerColor());
    }
}
