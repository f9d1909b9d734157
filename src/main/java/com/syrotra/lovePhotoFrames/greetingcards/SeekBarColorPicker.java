/*
 * Draws a horizontal hue bar and turns touches into colours. onSizeChanged rebuilds the gradient
 * shader for the new width, and onDraw fills the whole view with it. Each touch is clamped to the
 * view and converted into a fully saturated, full-brightness colour by its share of the width. The
 * colour and clamped x go to the listener: down reports start and then a change, move reports a
 * change, and up or cancel reports stop.
 */
package com.syrotra.lovePhotoFrames.greetingcards;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A bar of the colour spectrum; a finger sliding along it picks the colour under it. */
public class SeekBarColorPicker extends View {
    /**
     * Seven evenly spread stops, from red back to red, so the painted bar lines up with the 0–360
     * hue ring that colorAt uses.
     */
    private static final int[] SPECTRUM = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ColorChangeListener listener;

    public SeekBarColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSeekBarColorChangedListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The shader spans 0 to w, so it has to be rebuilt whenever the width changes; until the
        // first size change, the paint has no shader.
        barPaint.setShader(new LinearGradient(0, 0, w, 0, SPECTRUM, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), barPaint);
    }

    /** The colour at x: the hue runs from 0 at the left edge to 360 at the right. */
    private int colorAt(float x) {
        // Math.max(1, width) avoids a divide by zero before layout. With a width of 300, x = 150
        // gives a fraction of 0.5 and hue 180, which is cyan. x = -20 clamps to 0, which is red,
        // and x = 400 clamps to 1, which is hue 360, red again.
        float fraction = Math.max(0.0f, Math.min(1.0f, x / Math.max(1, getWidth())));
        return Color.HSVToColor(new float[]{fraction * 360.0f, 1.0f, 1.0f});
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener the touch is not consumed, so a parent view can still take it.
        if (listener == null) {
            return false;
        }
        // The position is clamped to 0..width as an int, and colorAt clamps the raw x the same
        // way, so both agree at the edges.
        int position = Math.max(0, Math.min(getWidth(), (int) event.getX()));
        int color = colorAt(event.getX());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                listener.onStartTrackingColor(color, position);
                listener.onColorChanged(color, position);
                break;
            case MotionEvent.ACTION_MOVE:
                listener.onColorChanged(color, position);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.onStopTrackingColor(color, position);
                break;
        }
        // Every event is consumed once a listener is set; without consuming ACTION_DOWN, the
        // following move and up events would not arrive.
        return true;
    }

    public interface ColorChangeListener {
        void onStartTrackingColor(int color, int position);

        void onColorChanged(int color, int position);

        void onStopTrackingColor(int color, int position);
    }
}
