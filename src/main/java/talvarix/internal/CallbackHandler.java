/*
 * Handler on the engine's looper that turns timeout messages into work. SharkSendTask posts what 1
 * with the request as obj, delayed by the request's timeout, and completeRequest removes that
 * message when a reply arrives first, so only requests still waiting reach RequestTimeoutTask.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class CallbackHandler extends Handler {
    public final SharkNetworkManager manager;

    public CallbackHandler(SharkNetworkManager sharkNetworkManager, Looper looper) {
        super(looper);
        this.manager = sharkNetworkManager;
    }

    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // what 1: a sent request timed out
        if (message.what == 1) {
            SharkNetworkManager sharkNetworkManager = this.manager;
            SharkNetworkManager.PendingRequest2 pendingRequest2 = (SharkNetworkManager.PendingRequest2) message.obj;
            if (pendingRequest2 != null) {
                ThreadUtils.executeTask(new RequestTimeoutTask(sharkNetworkManager, pendingRequest2));
            }
        }
    }
}
