package app.frames.ui.font;

/** What a FontAdapter sets the font of. */
public enum FontMode {
    TEXTS
}
