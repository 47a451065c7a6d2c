/*
 * Completion hook for VidRequestTask. It clears vidRequesting so later tasks may start, then hands
 * the code to handleVidResult to resume sending or fail requests. The string argument is ignored.
 */
package talvarix.internal;

public final class VidRequestCallback extends TicketManager.ResultCallback {
    public final VidRequestTask task;

    public VidRequestCallback(VidRequestTask vidRequestTask, TicketManager ticketManager) {
        ticketManager.super();
        this.task = vidRequestTask;
    }

    @Override // talvarix.internal.TicketManager.ResultCallback
    public final void onResult(int i, String str) {
        this.task.owner.manager.vidRequesting = false;
        SharkNetworkManager.handleVidResult(this.task.owner.manager, i);
    }
}
