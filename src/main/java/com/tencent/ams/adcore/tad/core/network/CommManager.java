/*
 * Singleton that wraps each request in a RequestJob and runs it on the shared comm-request pool
 * from ThreadManger. sendData builds a job id from the request id and the current time, queues the
 * job and returns the id immediately. Results arrive later through the callback, on a pool thread.
 */
package com.tencent.ams.adcore.tad.core.network;

import com.tencent.ams.adcore.tad.core.IJob;
import com.tencent.ams.adcore.tad.core.ThreadManger;

import java.util.Hashtable;
import java.util.concurrent.ThreadPoolExecutor;

public class CommManager {
    private static CommManager commManager = new CommManager();
    /**
     * That pool has 2 threads and a queue of 20; when the queue is full the oldest waiting job is
     * dropped, and its callback never fires.
     */
    public ThreadPoolExecutor threadPool = ThreadManger.getPool(ThreadManger.TYPE_COMM_REQUEST);

    public static CommManager getInstance() {
            return commManager;
    }

    private CommManager() {

    }

    private void addJob(RequestJob job) {
            threadPool.execute(new RequestRunnable(job));
    }

    public String sendData(String requestId, Host host, ICommCallback.MODE mode, byte[] requestData, int retryCount, int timout, Hashtable headers, Hashtable extras, ICommCallback commCallback, ICommStreamHandler streamHandler) {
            String finalRequestId;
            // A null or empty id becomes "comm_" plus the millisecond time. Two requests with the
            // same id in the same millisecond get the same job id.
            if (requestId == null || requestId.length() == 0) {
                    finalRequestId = "comm_" + System.currentTimeMillis();
            } else {
                    finalRequestId = requestId + "_" + System.currentTimeMillis();
            }

            // extras is not forwarded; the job receives null in its place.
            RequestJob requestJob = new RequestJob(finalRequestId, host, mode, requestData, headers, null, retryCount, timout, commCallback, streamHandler);
            addJob(requestJob);

            return requestJob.requestId;
    }

    public static class RequestRunnable implements Runnable {
            private IJob job;

            public RequestRunnable(IJob job) {
                    this.job = job;
            }

            @Override
            public void run() {
                    // RequestJob.execute does not read the mode argument.
                    job.execute(1);
            }
    }
}
