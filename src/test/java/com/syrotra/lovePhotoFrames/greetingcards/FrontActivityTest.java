/*
 * Tests the start screen with Robolectric: the template list's previews, the template tap that
 * opens the editor, the storage-permission dialog and the exit dialog shown on back. Every test
 * builds a fresh FrontActivity through setup(), so the permission dialog is already on screen when
 * the test begins. Dialog outcomes are read through the activity's permissionState and dialogState
 * fields, ShadowDialog and ShadowToast.
 */
package com.syrotra.lovePhotoFrames.greetingcards;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.frames.ui.FrameResources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FrontActivityTest {
    @Test
    public void templatesShowPreviewsAndOpenTheEditor() {
        FrontActivity front = Robolectric.buildActivity(FrontActivity.class).setup().get();
        RecyclerView templates = front.findViewById(R.id.template_recycler);
        // The list is expected to hold 14 templates.
        assertEquals(14, templates.getAdapter().getItemCount());
        // Preview images load in the background, and settle() waits for that work and runs what it
        // posts to the main looper.
        TestSupport.settle();
        for (int position = 0; position < 2; position++) {
            ImageView preview = templates.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_recycle);
            // A preview can arrive after the first settle, so up to 20 more rounds run until the
            // drawable is set; a drawable still null after that fails the cast below.
            for (int wait = 0; wait < 20 && preview.getDrawable() == null; wait++) {
                TestSupport.settle();
            }
            Bitmap shown = ((BitmapDrawable) preview.getDrawable()).getBitmap();
            Bitmap expected = BitmapFactory.decodeResource(front.getResources(), FrameResources.previewIds[position]);
            // The shown bitmap may be scaled, so its centre pixel is compared with pixel (60, 80)
            // of the decoded preview resource rather than with the same coordinates.
            assertEquals(expected.getPixel(60, 80), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        }

        // A click on the third template, at position 2, should start the editor.
        templates.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.iv_recycle).performClick();
        Intent editor = shadowOf(front).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(1, editor.getIntExtra("value", 0));
        // The "pos" extra carries the clicked adapter position, here 2.
        assertEquals(2, editor.getIntExtra("pos", -1));
    }

    @Test
    public void storageDialogAsksForBothPermissionsAndExplainsARefusal() {
        FrontActivity front = Robolectric.buildActivity(FrontActivity.class).setup().get();
        assertTrue(front.permissionDialog.isShowing());
        front.permissionDialog.findViewById(R.id.dialog_yes).performClick();
        assertFalse(front.permissionDialog.isShowing());
        // Yes asks for read and write storage together, in that order.
        assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(front).getLastRequestedPermission().requestedPermissions);

        // The callback is called directly, with request code 0 and one denied result; the test
        // expects it to set permissionState to 1 and show the dialog again.
        front.onRequestPermissionsResult(0, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(1, front.permissionState);
        assertTrue(front.permissionDialog.isShowing());
        front.permissionDialog.findViewById(R.id.dialog_no).performClick();
        assertFalse(front.permissionDialog.isShowing());
        // After a refusal, No shows a toast that mentions storage permission.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("storage permission"));
    }

    @Test
    public void denyBeforeAnyRefusalOnlyClosesTheDialog() {
        FrontActivity front = Robolectric.buildActivity(FrontActivity.class).setup().get();
        front.permissionDialog.findViewById(R.id.dialog_no).performClick();
        assertFalse(front.permissionDialog.isShowing());
        // With no refusal recorded yet, No only closes the dialog and shows no toast.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void backAsksBeforeLeavingAndNoAsksAgainNextTime() {
        FrontActivity front = Robolectric.buildActivity(FrontActivity.class).setup().get();
        // The permission dialog is closed first, so the exit dialog is the only one on screen.
        front.permissionDialog.dismiss();
        front.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        assertEquals(1, front.dialogState);
        front.onBackPressed();
        // A second back press while the exit dialog is up opens no new dialog.
        assertSame(exit, ShadowDialog.getLatestDialog());
        exit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The back key cancels the dialog; idle() runs the dismissal it posts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        front.onBackPressed();
        // After a cancel, the next back press builds a new dialog instead of reusing the old one.
        assertNotSame(exit, ShadowDialog.getLatestDialog());
        exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());

        exit.findViewById(R.id.dialog_no).performClick();
        assertFalse(exit.isShowing());
        // No sets dialogState back to 0 and keeps the activity running.
        assertEquals(0, front.dialogState);
        assertFalse(front.isFinishing());

        front.onBackPressed();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again.isShowing());
        again.findViewById(R.id.dialog_yes).performClick();
        assertTrue(front.isFinishing());
    }
}
