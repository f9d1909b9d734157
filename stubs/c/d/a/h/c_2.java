/* Stand-in for the crop view library's load callback, by its shrunk name. */
package c.d.a.h;

public interface c_2 extends a_2 {
    void onSuccess();
}
