/*
 * Listener that requestGuid receives from work message 1. Outside the main connection it forwards
 * the code to handleVidResult, which resumes sending on zero and in batch mode fails requests
 * otherwise.
 */
package talvarix.internal;

public final class GuidRetryCallback implements IntCallback {
    public final SharkNetworkManager manager;

    public GuidRetryCallback(SharkNetworkManager sharkNetworkManager) {
        this.manager = sharkNetworkManager;
    }

    @Override // talvarix.internal.IntCallback
    public final void onInt(int i) {
        if (!this.manager.engine.config.mainConnection) {
            SharkNetworkManager.handleVidResult(this.manager, i);
        }
    }
}
