/*
 * Receives a request's id, code, error and JceStruct result; DualSimBridge adapters pass all four
 * unchanged to a ResponseCallback.
 */
package talvarix.internal;

public interface ResultCallback2 {
    void onResult(int id, int code, int err, JceStruct data);
}
