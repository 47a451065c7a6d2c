package com.lanvenex.projection.wan;

import com.lanvenex.icsdk.common.InteractLog;
import com.lanvenex.icsdk.common.threadpool.ThreadPoolUtils;
import com.lanvenex.projection.wan.https.ControlRequests;
import com.lanvenex.projection.wan.https.body.request.ControlReq;
import com.lanvenex.projection.wan.https.body.response.CommonRes;
import com.lanvenex.projection.wan.websocket.entity.Result;

/**
 * Defers control responses that came back with code 550 and a wait time.
 *
 * <p>Owns the pending response and the lock paired with it: if a play change
 * is received while the deferred response is still waiting, the pending task
 * is removed and a success response is delivered instead.
 */
public class ControlResponseDelayer {

    private static PendingControlResponse pending;
    private static final Object lock = new Object();

    /**
     * Delivers a parsed command response, deferring it by the wait time when
     * the code is 550. All other codes and all responses without a wait time
     * are delivered immediately.
     */
    public static void deliver(int code, String resultMsg, ControlReq req, CommonRes res,
                        ControlRequests.ControlCallback callback) {
        if (callback == null) {
            return;
        }
        // A 550 without a positive wait time is delivered at once like any other code.
        if (code == 550 && res != null && res.waitTime > 0) {
            synchronized (lock) {
                // Only one response is kept pending; a newer 550 cancels the older one, whose
                // callback is then never called.
                PendingControlResponse previous = pending;
                if (previous != null) {
                    ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(previous);
                }
                InteractLog.info("StartControlResponse", "wait time:" + res.waitTime);
                pending = new PendingControlResponse(code, resultMsg, req, res, callback);
                ThreadPoolUtils.getAsyncWorkThreadPublicHandler()
                        .postDelayed(pending, res.waitTime * 1000L);
            }
        } else {
            callback.onResult(code, resultMsg, req, res);
        }
    }

    /**
     * Stands down the deferred response when a play change is received:
     * removes the pending task and delivers a success response.
     */
    public static void flushPending() {
        // Holding the lock while removing and delivering keeps this from racing the delayed run,
        // so the callback fires at most once.
        synchronized (lock) {
            PendingControlResponse p = pending;
            if (p == null) {
                return;
            }
            InteractLog.info("StartControlResponse", "when waiting,receive playChange");
            ThreadPoolUtils.getAsyncWorkThreadPublicHandler().removeCallbacks(p);
            CommonRes res = new CommonRes();
            res.type = p.res.type;
            res.result = new Result();
            // Takes only the type from the deferred response and reports code 0, with the original
            // message and request.
            res.result.code = 0;
            p.callback.onResult(0, p.resultMsg, p.req, res);
            pending = null;
        }
    }

    /**
     * A response waiting to be delivered once the wait time has passed.
     */
    private static class PendingControlResponse implements Runnable {
        final int code;
        final String resultMsg;
        final ControlReq req;
        final CommonRes res;
        final ControlRequests.ControlCallback callback;

        PendingControlResponse(int code, String resultMsg, ControlReq req, CommonRes res, ControlRequests.ControlCallback callback) {
            this.code = code;
            this.resultMsg = resultMsg;
            this.req = req;
            this.res = res;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Clears pending under the lock so a later flushPending finds nothing to deliver.
            synchronized (lock) {
                if (pending != this) {
                    return;
                }
                callback.onResult(code, resultMsg, req, res);
                pending = null;
            }
        }
    }
}
