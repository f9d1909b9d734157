/* Stand-in for the crop view library's crop callback. */
package com.isseiaoki.simplecropview.callback;

import android.graphics.Bitmap;

public interface CropCallback extends Callback {
    void onSuccess(Bitmap bitmap);
}
