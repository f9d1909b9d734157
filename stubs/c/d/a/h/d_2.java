/* Stand-in for the crop view library's save callback, by its shrunk name. */
package c.d.a.h;

import android.net.Uri;

public interface d_2 extends a_2 {
    void onSuccess(Uri uri);
}
