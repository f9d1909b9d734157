/** Every test draws, decodes and encodes real pixels. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
package com.syrotra.lovePhotoFrames.greetingcards;

import org.robolectric.annotation.GraphicsMode;
