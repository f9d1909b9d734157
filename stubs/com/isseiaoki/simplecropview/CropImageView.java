/*
 * Stand-in for the crop view library's CropImageView, which no registry serves: a small working
 * replacement written from the app's callers. It shows a picture fitted to the view, draws a crop
 * frame over it that a finger moves and resizes by its corners, and runs the app's CropLoadTask
 * and CropSetupTask off the main thread through the shrunk members that they use.
 */
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import app.crop.loader.CropLoadTask;
import app.crop.loader.CropSetupTask;
import com.isseiaoki.simplecropview.callback.Callback;
import com.isseiaoki.simplecropview.callback.CropCallback;
import com.isseiaoki.simplecropview.callback.LoadCallback;
import com.isseiaoki.simplecropview.callback.SaveCallback;

public class CropImageView extends ImageView {
    private static final int MOVE_FRAME = 4;
    private static final float MIN_FRAME = 16.0f;

    /** Set while a load runs. */
    public final AtomicBoolean N = new AtomicBoolean();
    /** Set while a crop runs. */
    public final AtomicBoolean O = new AtomicBoolean();
    /** The picture being loaded. */
    public Uri z;
    /** The frame to start from, in picture pixels, or null for the default frame. */
    public RectF o;
    /** Delivers results on the main thread. */
    public final Handler y = new Handler(Looper.getMainLooper());
    /** Size of the default frame, in percent of the picture. */
    public int B = 80;
    /** Size of the default frame for the picture shown now. */
    public int e_3 = 80;
    /** Whether the crop frame is drawn. */
    public boolean G = true;

    private final RectF frame = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private int dragged = -1;
    private float lastX, lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3.0f);
        framePaint.setColor(0xFFFFFFFF);
    }

    /** Loads the picture at uri off the main thread and shows it. */
    public void load(Uri uri, LoadCallback callback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new CropLoadTask(this, uri, null, true, callback));
    }

    /** Crops the shown picture to the frame off the main thread and saves it as a PNG to saveUri. */
    public void crop(Uri saveUri, CropCallback cropCallback, SaveCallback saveCallback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new CropSetupTask(this, cropCallback, saveUri, saveCallback));
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        if (bitmap == null) {
            return;
        }
        if (o != null) {
            frame.set(o);
        } else {
            float insetX = bitmap.getWidth() * (100 - e_3) / 200.0f;
            float insetY = bitmap.getHeight() * (100 - e_3) / 200.0f;
            frame.set(insetX, insetY, bitmap.getWidth() - insetX, bitmap.getHeight() - insetY);
        }
    }

    /** Reports a failure to the callback on the main thread. */
    public static void a(CropImageView view, final Callback callback, final Throwable error) {
        view.y.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(error);
                }
            }
        });
    }

    /** The shown picture cut to the frame. */
    public static Bitmap b(CropImageView view) {
        Bitmap source = view.bitmap;
        if (source == null) {
            throw new IllegalStateException("No picture to crop");
        }
        RectF frame = view.frame;
        return Bitmap.createBitmap(source, Math.round(frame.left), Math.round(frame.top),
                Math.round(frame.width()), Math.round(frame.height()));
    }

    /** Writes the bitmap as a PNG to uri. */
    public static void c(CropImageView view, Bitmap bitmap, Uri uri) throws IOException {
        try (OutputStream out = view.getContext().getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Clears the shown picture before a new one is loaded. */
    public static void d(final CropImageView view, Uri uri) {
        view.y.post(new Runnable() {
            @Override
            public void run() {
                view.setImageDrawable(null);
            }
        });
    }

    /** Decodes the picture at uri. */
    public static Bitmap e(CropImageView view, Uri uri) throws IOException {
        try (InputStream in = view.getContext().getContentResolver().openInputStream(uri)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("Not a picture: " + uri);
            }
            return bitmap;
        }
    }

    /** Shows the drawable with a new frame. */
    public static void f(CropImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
        view.invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (G && bitmap != null) {
            RectF shown = new RectF();
            getImageMatrix().mapRect(shown, frame);
            shown.offset(getPaddingLeft(), getPaddingTop());
            canvas.drawRect(shown, framePaint);
        }
    }

    /**
     * A finger near a corner of the frame drags that corner, one inside it moves the whole frame;
     * the frame stays inside the picture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        Matrix toPicture = new Matrix();
        getImageMatrix().invert(toPicture);
        float[] point = {event.getX() - getPaddingLeft(), event.getY() - getPaddingTop()};
        toPicture.mapPoints(point);
        float x = point[0], y = point[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float reach = toPicture.mapRadius(24.0f * getResources().getDisplayMetrics().density);
                float[] corners = {frame.left, frame.top, frame.right, frame.top, frame.left, frame.bottom, frame.right, frame.bottom};
                dragged = -1;
                for (int i = 0; i < 4; i++) {
                    if (Math.hypot(x - corners[2 * i], y - corners[2 * i + 1]) <= reach) {
                        dragged = i;
                        break;
                    }
                }
                if (dragged < 0 && frame.contains(x, y)) {
                    dragged = MOVE_FRAME;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - lastX, dy = y - lastY;
                int width = bitmap.getWidth(), height = bitmap.getHeight();
                if (dragged == MOVE_FRAME) {
                    dx = Math.max(-frame.left, Math.min(width - frame.right, dx));
                    dy = Math.max(-frame.top, Math.min(height - frame.bottom, dy));
                    frame.offset(dx, dy);
                } else if (dragged >= 0) {
                    if (dragged % 2 == 0) {
                        frame.left = Math.max(0, Math.min(frame.right - MIN_FRAME, frame.left + dx));
                    } else {
                        frame.right = Math.min(width, Math.max(frame.left + MIN_FRAME, frame.right + dx));
                    }
                    if (dragged < 2) {
                        frame.top = Math.max(0, Math.min(frame.bottom - MIN_FRAME, frame.top + dy));
                    } else {
                        frame.bottom = Math.min(height, Math.max(frame.top + MIN_FRAME, frame.bottom + dy));
                    }
                }
                invalidate();
                break;
            default:
                dragged = -1;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
