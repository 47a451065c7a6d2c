/*
 * ResultCallback3 that discards each result code and string; the manager passed in is not stored.
 */
package talvarix.internal;

public final class NoopVidListener implements ResultCallback3 {
    @Override // talvarix.internal.ResultCallback3
    public final void onResult(int i, String str) {
    }

    public NoopVidListener(SharkNetworkManager sharkNetworkManager) {
    }
}
