/*
 * Executor task that puts one PendingRequest2 on the wire. It marks each block with status 24,
 * registers the request in requestMap by seqId, arms the timeout on mainHandler and only then
 * hands the request to the channel. Any exception is swallowed, and the steps that already ran
 * stay in effect.
 */
package talvarix.internal;

import android.os.Message;

import java.util.ArrayList;
import java.util.Iterator;

public final class SharkSendTask extends CountedTask {
    public final ArrayList items;
    public final SharkNetworkManager manager;
    public final SharkNetworkManager.PendingRequest2 request;

    public SharkSendTask(SharkNetworkManager sharkNetworkManager, String str, ArrayList arrayList, SharkNetworkManager.PendingRequest2 pendingRequest2) {
        super(str);
        this.manager = sharkNetworkManager;
        this.items = arrayList;
        this.request = pendingRequest2;
    }

    @Override // talvarix.internal.CountedTask
    public final void doWork() {
        try {
            Iterator it = this.items.iterator();
            while (it.hasNext()) {
                DataBlock dataBlock = (DataBlock) it.next();
                if (dataBlock != null) {
                    this.manager.engine.responseHandler.setStatus(dataBlock.type, dataBlock.version, 24);
                }
            }
            // Registered before sending, so a fast reply or ack can already be matched by
            // findRequest or handleAckPacket.
            synchronized (this.manager.requestMap) {
                this.manager.requestMap.put(this.request.seqId, this.request);
            }
            // without an own timeout the request times out after ten minutes
            this.manager.mainHandler.sendMessageDelayed(Message.obtain(this.manager.mainHandler, 1, this.request), this.request.timeoutMillis > 0 ? this.request.timeoutMillis : 600000);
            this.manager.channel.send(this.request);
        } catch (Exception e) {
        }
    }
}
