/*
 * Executor task for work message 2 that obtains a vid. Like GuidRequestTask, it runs only when no
 * attempt is in flight or the last one has expired. A cached vid is reported at once as success;
 * otherwise a ticket request built from the stored info is sent with VidRequestCallback attached,
 * which clears vidRequesting when it finishes.
 */
package talvarix.internal;

import android.text.TextUtils;

public final class VidRequestTask extends CountedTask {
    public final SharkNetworkManager.WorkHandler owner;

    public VidRequestTask(SharkNetworkManager.WorkHandler workHandler) {
        this.owner = workHandler;
    }

    @Override // talvarix.internal.CountedTask
    public final void doWork() {
        if (!this.owner.manager.vidRequesting || TimeUtil.isExpired(System.currentTimeMillis(), this.owner.manager.lastVidTime, 3)) {
            this.owner.manager.vidRequesting = true;
            this.owner.manager.lastVidTime = System.currentTimeMillis();
            TicketManager ticketManager = this.owner.manager.vidManager;
            TicketManager.ResultCallback vidRequestCallback = new VidRequestCallback(this, ticketManager);
            if (!TextUtils.isEmpty(ticketManager.vid)) {
                vidRequestCallback.dispatchResult(0, ticketManager.vid);
                return;
            }
            BaseInfo2 baseInfo = ticketManager.manager.config.readInfo();
            ticketManager.requestTicket(ticketManager.createRequest(baseInfo, 0), vidRequestCallback);
        }
    }
}
