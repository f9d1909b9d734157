package com.syrotra.lovePhotoFrames.greetingcards;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;

/** What the tests share: waiting for background work, pictures on disk and touch events. */
final class TestSupport {
    private TestSupport() {
    }

    /** Lets background work (AsyncTask, Glide, the crop tasks) end and runs what it posts. */
    static void settle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        for (int round = 0; round < 25 || (round < 500 && pool.getActiveCount() > 0); round++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes a PNG of the bitmap to file. */
    static File writePng(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A bitmap of one colour. */
    static Bitmap solid(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The colour near the top left corner of what the view shows: on the border of a frame. */
    static int cornerColor(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(2, 2);
    }

    /** The colour near the top left corner of a drawable resource. */
    static int cornerColor(Context context, int drawableId) {
        return BitmapFactory.decodeResource(context.getResources(), drawableId).getPixel(2, 2);
    }

    /** A touch event with a finger of id i at (xy[2i], xy[2i+1]), each pressing with pressure 1. */
    static MotionEvent touch(int action, float... xy) {
        int[] ids = new int[xy.length / 2];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = i;
        }
        return touch(action, ids, xy);
    }

    /** A touch event with a finger of id ids[i] at (xy[2i], xy[2i+1]). */
    static MotionEvent touch(int action, int[] ids, float... xy) {
        int count = ids.length;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = ids[i];
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    /** The action for a finger at pointer index going down or up while others stay. */
    static int pointer(int action, int index) {
        return action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    }
}
