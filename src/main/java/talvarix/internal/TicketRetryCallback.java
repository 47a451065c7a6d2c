/*
 * Listener that requestVid receives from work message 1. Outside the main connection it forwards
 * the code to handleGuidResult, which resumes sending on zero and otherwise fails every in-flight
 * and queued request.
 */
package talvarix.internal;

public final class TicketRetryCallback implements ResultCallback {
    public final SharkNetworkManager manager;

    public TicketRetryCallback(SharkNetworkManager sharkNetworkManager) {
        this.manager = sharkNetworkManager;
    }

    @Override // talvarix.internal.ResultCallback
    public final void onResult(int i, String str) {
        if (!this.manager.engine.config.mainConnection) {
            SharkNetworkManager.handleGuidResult(this.manager, i);
        }
    }
}
