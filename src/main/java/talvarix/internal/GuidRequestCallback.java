/*
 * Completion listener for the request that GuidRequestTask starts. It clears the manager's
 * guidRequesting flag and broadcasts the normalized code and returned string under an action
 * carrying the package name. It then hands the code to handleGuidResult, which resumes or fails
 * queued requests, and closes the engine's task bookkeeping for sequence id i.
 */
package talvarix.internal;

import android.content.Context;
import android.content.Intent;

public final class GuidRequestCallback implements SyncController.SyncListener {
    public final GuidRequestTask task;

    public GuidRequestCallback(GuidRequestTask guidRequestTask) {
        this.task = guidRequestTask;
    }

    @Override // talvarix.internal.SyncController.SyncListener
    public final void onComplete(int i, int i2, String str) {
        int mapError = ErrorCodes.normalize(i2);
        SharkNetworkManager sharkNetworkManager = this.task.owner.manager;
        // Cleared first, so the next GuidRequestTask is not held back until its expiry check lets
        // it through.
        sharkNetworkManager.guidRequesting = false;
        Context context = sharkNetworkManager.context;
        String str2 = sharkNetworkManager.engine.config.appKey;
        try {
            Intent intent = new Intent(String.format("action.guid.got:%s", context.getPackageName()));
            intent.putExtra("k.s.p", str2);
            intent.putExtra("k.rc", mapError);
            intent.putExtra("k.g", str);
            context.sendBroadcast(intent, ConnectionHub.getSharkPermission());
        } catch (Throwable th) {
        }
        // A zero code wakes the work handler to drain pendingQueue; any other code fails every
        // in-flight and queued request.
        SharkNetworkManager.handleGuidResult(this.task.owner.manager, mapError);
        this.task.owner.manager.engine.responseHandler.setProgress(1, i, mapError);
        this.task.owner.manager.engine.responseHandler.finishTask(i, true);
    }
}
