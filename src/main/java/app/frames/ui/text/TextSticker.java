package app.frames.ui.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;

/** A line of text drawn with textPaint; its size follows the paint's face and size. */
public class TextSticker extends TextStickerBase {
    public final String text;
    public TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    public TextSticker(String text, float textSize) {
        this.text = text;
        textPaint.setTextSize(textSize);
    }

    @Override
    public float getWidth() {
        return textPaint.measureText(text);
    }

    @Override
    public float getHeight() {
        return textPaint.descent() - textPaint.ascent();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawText(text, 0, -textPaint.ascent(), textPaint);
    }
}
