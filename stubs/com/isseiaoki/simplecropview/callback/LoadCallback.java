/* Stand-in for the crop view library's load callback. */
package com.isseiaoki.simplecropview.callback;

public interface LoadCallback extends Callback {
    void onSuccess();
}
