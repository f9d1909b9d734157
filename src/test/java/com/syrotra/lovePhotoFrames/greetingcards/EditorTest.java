/*
 * Robolectric tests of MainActivity in both modes: "value" 1 with "pos" opens greetings on that
 * preview, and no extras opens frames. They cover the backgrounds strip and a picked photo that
 * comes back through the crop as a sticker. They also cover text entry and its three tool panels,
 * Done saving a JPEG that PhotoShare sends, and back leaving the editor. The last test saves a
 * trimmed crop only after write permission is granted. Colours are compared by one corner pixel
 * against the expected drawable.
 */
package com.syrotra.lovePhotoFrames.greetingcards;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import app.frames.ui.FrameResources;

import com.syrotra.lovePhotoFrames.greetingcards.ImageCroper.ImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    @Before
    public void noCropYet() {
        // sharedBitmap is static and outlives each test, so a crop left by one test could
        // otherwise change what the next editor shows or saves.
        ImageActivity.sharedBitmap = null;
    }

    static MainActivity greetings(int position) {
        Intent intent = new Intent().putExtra("value", 1).putExtra("pos", position);
        MainActivity editor = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Settling lets the editor finish its posted layout and loading before assertions run.
        TestSupport.settle();
        return editor;
    }

    static MainActivity frames() {
        MainActivity editor = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle();
        return editor;
    }

    /** Adds a text through the Text button's dialog. */
    static void addText(MainActivity editor, String text) {
        // The Text button opens an AlertDialog; text goes into editor.textEditor, and the positive
        // button adds it.
        editor.textLayout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        editor.textEditor.setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle();
    }

    @Test
    public void eachModeShowsItsPictureOnACardOfItsShape() {
        MainActivity greetings = greetings(3);
        // Greetings at position 3 shows previewIds[3] on the card.
        assertEquals(TestSupport.cornerColor(greetings, FrameResources.previewIds[3]), TestSupport.cornerColor(greetings.frameView));
        assertEquals("Greetings", greetings.bgSelectText.getText().toString());
        assertEquals(View.VISIBLE, greetings.photoLayout.getVisibility());
        // The card keeps a 120:160 shape, a width/height ratio of 0.75, within 0.02.
        assertEquals(120 / 160f, greetings.imageLayout.getWidth() / (float) greetings.imageLayout.getHeight(), 0.02f);

        MainActivity frames = frames();
        // Frames mode with no picked position shows frameIds[2].
        assertEquals(TestSupport.cornerColor(frames, FrameResources.frameIds[2]), TestSupport.cornerColor(frames.frameView));
        assertEquals("Frames", frames.bgSelectText.getText().toString());
        // The Photo button is hidden in frames mode.
        assertEquals(View.GONE, frames.photoLayout.getVisibility());
    }

    @Test
    public void stripOpensShowsTheTappedPictureAndCloses() {
        MainActivity editor = frames();
        editor.backgroundsLayout.performClick();
        TestSupport.settle();
        assertEquals(View.VISIBLE, editor.subBgsLayout.getVisibility());
        // bgsRecycler is static on MainActivity; tapping position 4 must switch the card to
        // frameIds[4].
        MainActivity.bgsRecycler.findViewHolderForAdapterPosition(4).itemView.performClick();
        assertEquals(TestSupport.cornerColor(editor, FrameResources.frameIds[4]), TestSupport.cornerColor(editor.frameView));
        editor.backgroundsLayout.performClick();
        assertEquals(View.GONE, editor.subBgsLayout.getVisibility());
    }

    @Test
    public void aPickedPhotoComesBackThroughTheCropAsASticker() throws Exception {
        MainActivity editor = greetings(0);
        editor.photoLayout.performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The pick must be started for a result under GALLERY_REQUEST_CODE so that the editor
        // routes it to the crop.
        assertEquals(MainActivity.GALLERY_REQUEST_CODE, shadowOf(editor).getNextStartedActivityForResult().requestCode);

        // A 50×100 magenta picture, whose 80 % default crop is 40×80.
        File png = TestSupport.writePng(TestSupport.solid(50, 100, Color.MAGENTA), new File(editor.getCacheDir(), "photo.png"));
        shadowOf(editor).receiveResult(pick, RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent cropIntent = shadowOf(editor).getNextStartedActivity();
        assertEquals("start", cropIntent.getStringExtra("datafrom"));
        ImageActivity crop = Robolectric.buildActivity(ImageActivity.class, cropIntent).setup().get();
        crop.findViewById(R.id.crop_done).performClick();
        TestSupport.settle();
        assertEquals(RESULT_OK, shadowOf(crop).getResultCode());

        // Data is null because the editor takes the crop from sharedBitmap, not from the result
        // intent.
        shadowOf(editor).receiveResult(cropIntent, RESULT_OK, null);
        TestSupport.settle();
        assertEquals(1, editor.stickerViewSticker.stickers.size());
        float[] corners = editor.stickerViewSticker.stickers.get(0).getCorners();
        // The added sticker spans 40 by 80, the size of the crop.
        assertEquals(40, corners[2] - corners[0], 0.01f);
        assertEquals(80, corners[5] - corners[3], 0.01f);
    }

    @Test
    public void textIsAddedAsTheSelectedStickerAndAnEmptyOneIsRefused() {
        MainActivity editor = greetings(0);
        // Whitespace-only text is refused with a toast, adds no sticker and keeps the bottom bar
        // visible.
        addText(editor, "  ");
        assertEquals("Please enter some text", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.stickerViewText.stickers.isEmpty());
        assertEquals(View.VISIBLE, editor.bottomLayout.getVisibility());

        addText(editor, "Hello");
        // A new text becomes both the editor's selected sticker and the layer's active one, and
        // its head and OK bars replace the bottom bar.
        assertEquals("Hello", editor.selectedTextSticker.text);
        assertEquals(editor.selectedTextSticker, editor.stickerViewText.activeSticker);
        assertEquals(View.VISIBLE, editor.textHeadLayout.getVisibility());
        assertEquals(View.VISIBLE, editor.okLayout.getVisibility());
        assertEquals(View.GONE, editor.bottomLayout.getVisibility());
    }

    @Test
    public void eachToolOpensItsPanelAndOkBringsTheBarBack() {
        MainActivity editor = greetings(0);
        View[] tools = {editor.fontToolLayout, editor.colorToolLayout, editor.shadowToolLayout};
        View[] panels = {editor.fontRecyclerLayout, editor.textColorLayout, editor.textShadowLayout};
        for (int i = 0; i < 3; i++) {
            // A fresh text is added each round, because OK closes the panel and brings back the
            // bottom bar, which the next tool needs.
            addText(editor, "Tool " + i);
            tools[i].performClick();
            assertEquals(View.GONE, editor.textHeadLayout.getVisibility());
            assertEquals(View.VISIBLE, panels[i].getVisibility());
            editor.okButton.performClick();
            assertEquals(View.GONE, panels[i].getVisibility());
            assertEquals(View.GONE, editor.okLayout.getVisibility());
            assertEquals(View.VISIBLE, editor.bottomLayout.getVisibility());
        }
    }

    @Test
    public void doneSavesTheCardAsJpegAndShareSendsIt() {
        MainActivity editor = frames();
        editor.doneImage.performClick();
        TestSupport.settle();
        // Done writes savedFileName into the public Pictures directory.
        File saved = new File(new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES), editor.savedFileName);
        Bitmap card = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(editor.imageLayout.getWidth(), card.getWidth());
        assertEquals(editor.imageLayout.getHeight(), card.getHeight());
        // The frame's border is in the picture.
        int border = TestSupport.cornerColor(editor, FrameResources.frameIds[2]), inCard = card.getPixel(2, 2);
        assertEquals(Color.red(border), Color.red(inCard), 8);
        assertEquals(Color.green(border), Color.green(inCard), 8);
        assertEquals(Color.blue(border), Color.blue(inCard), 8);
        assertTrue(editor.isFinishing());

        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(PhotoShare.class.getName(), next.getComponent().getClassName());
        PhotoShare share = Robolectric.buildActivity(PhotoShare.class, next).setup().get();
        assertNotNull(((ImageView) share.findViewById(R.id.share_image)).getDrawable());
        share.findViewById(R.id.share).performClick();
        // The chooser wraps the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent send = shadowOf(share).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared Uri must point at the file that Done saved.
        assertTrue(stream.toString(), stream.getPath().endsWith(editor.savedFileName));
    }

    @Test
    public void backLeavesTheEditor() {
        MainActivity editor = greetings(0);
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theCropIsTrimmedToItsVisiblePixelsAndSavedOnceWritingIsAllowed() {
        // A new ARGB_8888 bitmap starts fully transparent; only the red block from x 10–19 and y
        // 5–9 is visible, which is 10×5.
        Bitmap crop = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        for (int y = 5; y <= 9; y++) {
            for (int x = 10; x <= 19; x++) {
                crop.setPixel(x, y, Color.RED);
            }
        }
        ImageActivity.sharedBitmap = crop;
        MainActivity editor = frames();
        // The trimmed crop is stored as PNG in a hidden folder, under savedFileName with .jpg
        // replaced by .png.
        File saved = new File(Environment.getExternalStorageDirectory(), ".NatureSavedImage/" + editor.savedFileName.replace(".jpg", ".png"));
        String write = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        // With a crop waiting, the editor asks for write permission as it opens.
        assertEquals(write, shadowOf(editor).getLastRequestedPermission().requestedPermissions[0]);
        // Empty permission and result arrays must not save anything.
        editor.onRequestPermissionsResult(5, new String[0], new int[0]);
        TestSupport.settle();
        assertFalse(saved.exists());
        // Once write permission is granted, the crop is trimmed to its 10×5 visible block, so its
        // top-left pixel is red.
        editor.onRequestPermissionsResult(5, new String[]{write}, new int[]{PackageManager.PERMISSION_GRANTED});
        TestSupport.settle();
        Bitmap trimmed = BitmapFactory.decodeFile(saved.getPath());
        assertEquals(10, trimmed.getWidth());
        assertEquals(5, trimmed.getHeight());
        assertEquals(Color.RED, trimmed.getPixel(0, 0));
    }
}
