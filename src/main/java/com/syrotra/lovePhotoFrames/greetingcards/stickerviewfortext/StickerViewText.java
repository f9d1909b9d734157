/*
 * Text-sticker layer built on StickerLayer; it adds only the forwarding of a selected text sticker
 * to stickerListener, when one is set.
 */
package com.syrotra.lovePhotoFrames.greetingcards.stickerviewfortext;

import android.content.Context;
import android.util.AttributeSet;

import app.frames.ui.sticker.StickerLayer;
import app.frames.ui.text.TextStickerBase;

/** The editor's layer of text stickers. */
public class StickerViewText extends StickerLayer<TextStickerBase> {
    /**
     * Null until assigned; selections are dropped until then.
     */
    public StickerListener stickerListener;

    public StickerViewText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSelected(TextStickerBase sticker) {
        if (stickerListener != null) {
            stickerListener.onTextSelected(sticker);
        }
    }

    public interface StickerListener {
        void onTextSelected(TextStickerBase textStickerBase);
    }
}
