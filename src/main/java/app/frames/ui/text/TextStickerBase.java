package app.frames.ui.text;

import app.frames.ui.sticker.BaseSticker;

/** A sticker of the text layer. */
public abstract class TextStickerBase extends BaseSticker {
}
