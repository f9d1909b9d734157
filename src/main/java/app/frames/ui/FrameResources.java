/*
 * Two static tables of drawable resource ids: frameIds lists 22 frame drawables and previewIds
 * lists 14 preview images. TemplateAdapter takes its item count, view types and images from
 * previewIds, so a list position is an index into that array. Both arrays are public, static and
 * not final.
 */
package app.frames.ui;

import com.syrotra.lovePhotoFrames.greetingcards.R;

public class FrameResources {
    public static int[] frameIds = {R.drawable.frame1, R.drawable.frame2, R.drawable.frame3, R.drawable.frame4,
            R.drawable.frame5, R.drawable.frame6, R.drawable.frame7, R.drawable.frame8, R.drawable.frame9,
            R.drawable.frame10, R.drawable.frame11, R.drawable.frame12, R.drawable.frame13, R.drawable.frame14,
            R.drawable.frame15, R.drawable.frame16, R.drawable.frame17, R.drawable.frame18, R.drawable.frame19,
            R.drawable.frame20, R.drawable.frame21, R.drawable.frame22};

    public static int[] previewIds = {R.drawable.greeting1, R.drawable.greeting2, R.drawable.greeting3,
            R.drawable.greeting4, R.drawable.greeting5, R.drawable.greeting6, R.drawable.greeting7,
            R.drawable.greeting8, R.drawable.greeting9, R.drawable.greeting10, R.drawable.greeting11,
            R.drawable.greeting12, R.drawable.greeting13, R.drawable.greeting14};
}
