/*
 * Single-method callback that hands one int value back to its caller.
 */
package talvarix.internal;

public interface IntCallback {
    void onInt(int i);
}
