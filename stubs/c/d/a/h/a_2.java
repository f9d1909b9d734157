/* Stand-in for the crop view library's common callback, by its shrunk name: hears of a failure. */
package c.d.a.h;

public interface a_2 {
    void onError(Throwable e);
}
