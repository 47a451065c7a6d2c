/*
 * Single-method callback that hands one String back to its caller.
 */
package talvarix.internal;

public interface StringCallback {
    void onString(String str);
}
