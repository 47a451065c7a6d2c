/*
 * Runs when CallbackHandler sees a request's timeout expire. It removes the request from
 * requestMap by seqId and completes it with one of two error codes chosen by isFinished. If a
 * reply already took the request out of the map, nothing happens.
 */
package talvarix.internal;

public final class RequestTimeoutTask extends CountedTask {
    public final SharkNetworkManager manager;
    public final SharkNetworkManager.PendingRequest2 request;

    public RequestTimeoutTask(SharkNetworkManager sharkNetworkManager, SharkNetworkManager.PendingRequest2 pendingRequest2) {
        this.manager = sharkNetworkManager;
        this.request = pendingRequest2;
    }

    @Override // talvarix.internal.CountedTask
    public final void doWork() {
        SharkNetworkManager.PendingRequest2 removeRequest = this.manager.removeRequest(this.request.seqId);
        if (removeRequest != null) {
            this.manager.completeRequest(removeRequest, removeRequest.isFinished ? -21050000 : -21000020, null);
        }
    }
}
