/*
 * Stand-in for the Play services helper that the app calls by its shrunk name: whether the device
 * has a connected network.
 */
package c.c.b.a.b.j;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class i {
    public static boolean Y(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
        return network != null && network.isConnected();
    }
}
