/*
 * Work item run on the manager's serial executor for work message 3. It starts a new attempt only
 * when none is in flight or the last one has expired. When the controller's shouldSkip is true, it
 * encodes the stored config into one DataBlock, stores it as guidRequest and asks the work handler
 * (message 20, arg1 2) to send it. Otherwise it reports success at once with the controller's key.
 */
package talvarix.internal;

import java.util.ArrayList;

public final class GuidRequestTask extends CountedTask {
    public final SharkNetworkManager.WorkHandler owner;

    public GuidRequestTask(SharkNetworkManager.WorkHandler workHandler) {
        this.owner = workHandler;
    }

    @Override // talvarix.internal.CountedTask
    public final void doWork() {
        // An in-flight attempt older than TimeUtil.isExpired allows is overridden, so a callback
        // that never arrives cannot block later attempts forever.
        if (!this.owner.manager.guidRequesting || TimeUtil.isExpired(System.currentTimeMillis(), this.owner.manager.lastGuidTime, 3)) {
            this.owner.manager.guidRequesting = true;
            this.owner.manager.lastGuidTime = System.currentTimeMillis();
            SyncController syncController = this.owner.manager.guidManager;
            SyncController.SyncListener guidRequestCallback = new GuidRequestCallback(this);
            if (syncController.shouldSkip()) {
                BaseInfo2 readConfig = SyncController.readConfig(syncController.host.config);
                DataBlock dataBlock = new DataBlock();
                dataBlock.version = ServiceLocator.getPrimary().next();
                dataBlock.type = 1;
                dataBlock.payload = JceCodec.encode(readConfig);
                if (dataBlock.payload == null) {
                    // Encoding failure goes through the normal completion path, which clears
                    // guidRequesting and passes the code on to handleGuidResult.
                    guidRequestCallback.onComplete(dataBlock.version, -20001500, null);
                    return;
                }
                ArrayList<DataBlock> arrayList = new ArrayList<>();
                arrayList.add(dataBlock);
                syncController.host.engine.responseHandler.beginTask(dataBlock.version, 1, -1L, null);
                syncController.host.guidRequest = new SharkNetworkManager.PendingRequest2(0, true, false, false, 0, arrayList, new FetchCallback(syncController, guidRequestCallback, dataBlock.version, readConfig), 0);
                // With isPending set, a rejected session key completes this request instead of
                // resending it, and prepareRequest always attaches a fresh header.
                syncController.host.guidRequest.isPending = true;
                syncController.host.workHandler.obtainMessage(20, 2, 0).sendToTarget();
                return;
            }
            guidRequestCallback.onComplete(0, 0, syncController.key);
        }
    }
}
