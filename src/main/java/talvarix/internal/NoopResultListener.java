/*
 * IntCallback that ignores every result; the manager passed to the constructor is not kept.
 */
package talvarix.internal;

public final class NoopResultListener implements IntCallback {
    @Override // talvarix.internal.IntCallback
    public final void onInt(int i) {
    }

    public NoopResultListener(SharkNetworkManager sharkNetworkManager) {
    }
}
