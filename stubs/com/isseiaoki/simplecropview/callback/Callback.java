/* Stand-in for the crop view library's common callback: hears of a failure. */
package com.isseiaoki.simplecropview.callback;

public interface Callback {
    void onError(Throwable e);
}
