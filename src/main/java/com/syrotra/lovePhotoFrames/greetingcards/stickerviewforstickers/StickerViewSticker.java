/*
 * Picture-sticker layer built on StickerLayer. Each added sticker first has its matrix reset to
 * the shared static scale before the base class adds it. Selections are forwarded to
 * stickerListener whenever one is set.
 */
package com.syrotra.lovePhotoFrames.greetingcards.stickerviewforstickers;

import android.content.Context;
import android.util.AttributeSet;

import app.frames.ui.sticker.BaseSticker;
import app.frames.ui.sticker.StickerLayer;

/** The editor's layer of picture stickers. */
public class StickerViewSticker extends StickerLayer<BaseSticker> {
    /** The scale that the next added sticker starts at. */
    public static float scaleX = 1.0f, scaleY = 1.0f;
    /**
     * Null until the editor assigns a listener; until then, selections go nowhere.
     */
    public StickerListener stickerListener;

    public StickerViewSticker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addStickerImmediately(BaseSticker sticker, int position) {
        // setScale replaces the whole matrix, so any translation or rotation the sticker carried
        // before being added is dropped.
        sticker.matrix.setScale(scaleX, scaleY);
        super.addStickerImmediately(sticker, position);
    }

    @Override
    protected void onSelected(BaseSticker sticker) {
        if (stickerListener != null) {
            stickerListener.onStickerSelected(sticker);
        }
    }

    public interface StickerListener {
        void onStickerSelected(BaseSticker sticker);
    }
}
