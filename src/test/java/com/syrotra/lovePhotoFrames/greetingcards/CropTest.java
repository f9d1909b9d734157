/*
 * Robolectric tests of the crop screen. They cover CropLoadTask showing a decoded file,
 * CropSetupTask saving the default frame, and touches that resize and drag that frame. They also
 * follow the home path from Frames through the pick and crop into the frames editor, and check the
 * toast shown for a missing file. Test pictures are solid-colour PNGs written to the cache dir by
 * TestSupport.
 */
package com.syrotra.lovePhotoFrames.greetingcards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;

import app.crop.loader.CropLoadTask;
import app.crop.loader.CropSetupTask;

import com.isseiaoki.simplecropview.CropImageView;
import com.isseiaoki.simplecropview.callback.SaveCallback;
import com.syrotra.lovePhotoFrames.greetingcards.ImageCroper.ImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CropTest {
    private final File cache = RuntimeEnvironment.getApplication().getCacheDir();

    private CropImageView newCropView() {
        // "start" makes ImageActivity show MainActivity.sourceBitmap instead of loading a Uri, so
        // the view is idle before each test drives it.
        return Robolectric.buildActivity(ImageActivity.class, new Intent().putExtra("datafrom", "start")).setup().get().cropView;
    }

    @Test
    public void cropLoadTaskShowsTheDecodedPicture() throws Exception {
        CropImageView view = newCropView();
        Uri uri = Uri.fromFile(TestSupport.writePng(TestSupport.solid(40, 30, Color.GREEN), new File(cache, "in.png")));
        // run() executes on the test thread, and the decoded picture only reaches the view once
        // the main looper idles.
        new CropLoadTask(view, uri, null, true, null).run();
        assertFalse(view.N.get());
        ShadowLooper.idleMainLooper();
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The full 40 width and green at the centre pixel (20,15) show that the whole file was
        // decoded.
        assertEquals(40, shown.getWidth());
        assertEquals(Color.GREEN, shown.getPixel(20, 15));
        assertEquals(uri, view.z);
    }

    @Test
    public void cropSetupTaskSavesTheFrameAsPngAndReportsTheSave() throws Exception {
        CropImageView view = newCropView();
        // The default frame is 80 % of this 200×100 picture, so a 160×80 crop is expected.
        view.setImageBitmap(TestSupport.solid(200, 100, Color.BLUE));
        Uri saveUri = Uri.fromFile(new File(cache, "out.png"));
        final Uri[] saved = new Uri[1];
        new CropSetupTask(view, null, saveUri, new SaveCallback() {
            @Override
            public void onSuccess(Uri uri) {
                saved[0] = uri;
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        }).run();
        // The save callback is posted to the main looper, so saved[0] stays null until the looper
        // idles.
        ShadowLooper.idleMainLooper();
        assertEquals(saveUri, saved[0]);
        Bitmap crop = BitmapFactory.decodeFile(saveUri.getPath());
        // The default frame covers 80 % of the picture.
        assertEquals(160, crop.getWidth());
        assertEquals(80, crop.getHeight());
    }

    @Test
    public void aFingerMovesTheFrameAndResizesItByACornerInsideThePicture() throws Exception {
        CropImageView view = newCropView();
        view.setImageBitmap(TestSupport.solid(200, 100, Color.BLUE));
        // The layout fits the picture to the view: find where its frame corners are on screen.
        float[] frame = {20, 10, 180, 90};
        // mapPoints overwrites the array with view coordinates; padding is added because the image
        // matrix is measured from the content area.
        view.getImageMatrix().mapPoints(frame);
        float left = frame[0] + view.getPaddingLeft(), top = frame[1] + view.getPaddingTop();
        float right = frame[2] + view.getPaddingLeft(), bottom = frame[3] + view.getPaddingTop();
        // Screen pixels per picture pixel; every move below is multiplied by it, so distances are
        // in picture pixels.
        float scale = (right - left) / 160;

        // Dragging the bottom-right corner by -60 and -20 leaves a frame from (20,10) to (120,70),
        // which is 100×60.
        view.onTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, right, bottom));
        view.onTouchEvent(TestSupport.touch(MotionEvent.ACTION_MOVE, right - 60 * scale, bottom - 20 * scale));
        view.onTouchEvent(TestSupport.touch(MotionEvent.ACTION_UP, right - 60 * scale, bottom - 20 * scale));
        // The middle of the frame drags it, but never past the picture's left and top edges.
        view.onTouchEvent(TestSupport.touch(MotionEvent.ACTION_DOWN, left + 40 * scale, top + 30 * scale));
        view.onTouchEvent(TestSupport.touch(MotionEvent.ACTION_MOVE, left - 100 * scale, top - 100 * scale));

        Bitmap crop = CropImageView.b(view);
        assertEquals(100, crop.getWidth());
        assertEquals(60, crop.getHeight());
    }

    @Test
    public void framesOnHomeLeadsThroughTheCropIntoTheFramesEditor() throws Exception {
        FrontActivity front = Robolectric.buildActivity(FrontActivity.class).setup().get();
        front.findViewById(R.id.frames).performClick();
        Intent pick = shadowOf(front).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        Uri picked = Uri.fromFile(TestSupport.writePng(TestSupport.solid(100, 50, Color.RED), new File(cache, "picked.png")));
        // Delivers the picked file to FrontActivity.onActivityResult under the pick's request
        // code.
        shadowOf(front).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        Intent cropIntent = shadowOf(front).getNextStartedActivity();
        ImageActivity crop = Robolectric.buildActivity(ImageActivity.class, cropIntent).setup().get();
        // The crop view loads the Uri asynchronously, so the drawable is only set after settling.
        TestSupport.settle();
        assertNotNull(crop.cropView.getDrawable());

        crop.findViewById(R.id.crop_done).performClick();
        TestSupport.settle();
        assertTrue(crop.isFinishing());
        Intent editorIntent = shadowOf(crop).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), editorIntent.getComponent().getClassName());
        // No extras means the editor opens in frames mode.
        assertNull(editorIntent.getExtras());
        // 80 % of the 100×50 red picture gives 80×40.
        assertEquals(80, ImageActivity.sharedBitmap.getWidth());
        assertEquals(40, ImageActivity.sharedBitmap.getHeight());

        MainActivity editor = Robolectric.buildActivity(MainActivity.class, editorIntent).setup().get();
        Bitmap photo = ((BitmapDrawable) editor.imageAddView.getDrawable()).getBitmap();
        // (40,20) is the centre of the 80×40 crop, which the frames editor shows as its photo.
        assertEquals(Color.RED, photo.getPixel(40, 20));
        assertEquals("Frames", editor.bgSelectText.getText().toString());
    }

    @Test
    public void aMissingPictureIsReportedWithAToast() {
        // Never written, so the load fails and the error toast shows.
        Uri missing = Uri.fromFile(new File(cache, "missing.png"));
        ImageActivity crop = Robolectric.buildActivity(ImageActivity.class, new Intent().setData(missing)).setup().get();
        TestSupport.settle();
        assertEquals("Sorry, the picture could not be used", ShadowToast.getTextOfLatestToast());
        // A failed load leaves the crop view without a drawable.
        assertNull(crop.cropView.getDrawable());
    }
}
