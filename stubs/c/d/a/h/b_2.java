/* Stand-in for the crop view library's crop callback, by its shrunk name. */
package c.d.a.h;

import android.graphics.Bitmap;

public interface b_2 extends a_2 {
    void onSuccess(Bitmap bitmap);
}
