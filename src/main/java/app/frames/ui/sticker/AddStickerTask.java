package app.frames.ui.sticker;

import com.syrotra.lovePhotoFrames.greetingcards.stickerviewforstickers.StickerViewSticker;

/** Adds a sticker once the view has been laid out, so that it is placed with the view's real size. */
public class AddStickerTask implements Runnable {
    public final StickerViewSticker view;
    public final ImageSticker sticker;
    public final int position;

    @Override
    public void run() {
        view.addStickerImmediately(sticker, position);
    }

    public AddStickerTask(StickerViewSticker view, ImageSticker sticker, int position) {
        this.view = view;
        this.sticker = sticker;
        this.position = position;
    }
}
