/*
 * Sends a CacheableRequest through the request queue and races it against a stored cache entry for
 * the same key, reporting the outcome to one ResultCallback. For requests whose ˊˊ() is 4 and
 * whose ᴵ() is not 3, sendWithCache posts a delayed CacheHitTask on a dedicated handler thread. A
 * network success cancels that task, and a network failure cancels it and reads the cache itself.
 * If the task runs first and finds a non-empty entry, it clears the request's listeners and
 * delivers the cached result. Network errors become a RespErrorData whose numeric errCode is
 * chosen by the error's class.
 */
package com.tencent.qqlive.core;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.lanvenex.tencent.volley.ConnectError;
import com.lanvenex.tencent.volley.NoConnectionError;
import com.lanvenex.tencent.volley.ParseError;
import com.lanvenex.tencent.volley.ProtocolError;
import com.lanvenex.tencent.volley.SSLError;
import com.lanvenex.tencent.volley.SocketError;
import com.lanvenex.tencent.volley.TimeoutError;
import com.lanvenex.tencent.volley.UnknownHostError;
import com.lanvenex.tencent.volley.UnknownServiceError;
import com.lanvenex.tencent.volley.VolleyError;
import com.lanvenex.tencent.volley.a_2;
import com.lanvenex.tencent.volley.g;
import com.lanvenex.tencent.volley.j;
import com.lanvenex.tencent.volley.k;
import com.lanvenex.tencent.volley.l;
import com.lanvenex.tencent.volley.TaggedLog;
import com.tencent.news.perf.hook.ThreadEx;

public class CacheHitDispatcher {

    /**
     * sendWithCache hands requests to this queue, and cache entries are looked up in its ʽ()
     * result under request.ˑ().
     */
    public final k requestQueue;

    /**
     * Applied to a request only when greater than 0, so the default 0 leaves the request's own
     * delay unchanged.
     */
    public long delayMillis = 0;
    /**
     * Runs CacheHitTask instances on cacheThread: sendWithCache posts tasks to it, and both
     * listeners remove them from it.
     */
    public Handler cacheHandler;
    public HandlerThread cacheThread;

    public CacheHitDispatcher(k requestQueue) {
        this.requestQueue = requestQueue;
        cacheThread = ThreadEx.newHandlerThread("CACHE_HIT");
        // start() must come before getLooper(), which returns null for a thread that is not alive
        // and otherwise waits until its looper exists.
        cacheThread.start();
        cacheHandler = new Handler(cacheThread.getLooper());
    }

    /**
     * One-shot task posted with a delay, so its cached copy is delivered only if no network
     * success or failure has removed it first. bind must be called before posting, because run
     * reads all three fields.
     */
    public static class CacheHitTask<T> implements Runnable {

        public CacheableRequest<T> request;
        public ResultCallback<T> callback;
        public k requestQueue;

        public void bind(CacheableRequest<T> request, ResultCallback<T> callback, k requestQueue) {
            this.request = request;
            this.callback = callback;
            this.requestQueue = requestQueue;
        }

        @Override
        public void run() {
            // This is the same lookup ErrorListener makes. A null entry, or a null or empty ʻ
            // array, means there is no cache, and the task then does nothing and leaves the
            // network path to answer.
            a_2.a_3 responseEntry = requestQueue.ʽ().get(request.ˑ());
            if (responseEntry != null
                    && responseEntry.ʻ != null
                    && responseEntry.ʻ.length != 0) {
                request.ʻˎ(false);
                request.ʻᐧ(false);
                g.ʼ().ʾ(request.ˑ());
                // With responseListener null, CacheableRequest.deliverResponse drops any later
                // network result, so the callback does not also receive the network answer.
                request.setResponseListener(null);
                request.setErrorListener(null);

                request.ʻʿ();
                request.ʼ("cache-hit");
                // The entry's ʻ and ʾ are wrapped in a j for request.ʻˈ, and response.ʼ() then
                // decides between success and error.
                l<T> response = request.ʻˈ(new j(responseEntry.ʻ, responseEntry.ʾ));
                if (response.ʼ()) {
                    // isCache is always true on this path.
                    callback.onSuccess(response.ʻ, true);
                } else {
                    // errCode keeps its default 0 when a cached copy fails to parse, and reqUrl
                    // comes from request.ᵎᵎ() rather than the request tag used for network errors.
                    RespErrorData retError = new RespErrorData();
                    retError.bizCode = request.bizCode;
                    retError.reqUrl = request.ᵎᵎ();
                    retError.errMsg = response.ʽ.getMessage();
                    callback.onError(retError);
                }
            }
        }
    }

    /**
     * Error listener bound to one send. It holds that send's pending CacheHitTask so it can cancel
     * the task and fall back to the cache itself.
     */
    private static class ErrorListener<T> implements l.a_2 {

        CacheableRequest<T> request;
        ResultCallback<T> callback;
        String requestTag;
        k requestQueue;
        Handler handler;
        Runnable pendingTask;

        ErrorListener(CacheableRequest<T> request, ResultCallback<T> callback, String requestTag, k queue, Handler handler, Runnable pendingTask) {
            this.request = request;
            this.callback = callback;
            this.requestTag = requestTag;
            this.requestQueue = queue;
            this.handler = handler;
            this.pendingTask = pendingTask;
        }

        @Override
        public void ʼ(VolleyError error) {
            TaggedLog.e("AppEngine", error.getClass().getName() + ":" + requestTag + ":" + error.toString());

            // Same condition sendWithCache uses to post the task, so the task is removed only when
            // it may have been posted.
            boolean useCache = request.ˊˊ() == 4
                    && request.ᴵ() != 3;

            if (useCache) {
                // Removing the task first keeps the cached copy from being delivered twice, once
                // here and once by the task.
                handler.removeCallbacks(pendingTask);
                a_2.a_3 responseEntry = requestQueue.ʽ().get(request.ˑ());
                // A usable entry ends the handling with return, so the network error is never
                // reported. An absent or empty entry falls through to the error mapping below.
                if (responseEntry != null
                        && responseEntry.ʻ != null
                        && responseEntry.ʻ.length > 0) {

                    request.ʻʿ();
                    request.ʼ("cache-hit");
                    l<T> response = request.ʻˈ(new j(responseEntry.ʻ, responseEntry.ʾ));
                    if (response.ʼ()) {
                        callback.onSuccess(response.ʻ, true);
                    } else {
                        RespErrorData retError = new RespErrorData();
                        retError.bizCode = request.bizCode;
                        retError.reqUrl = request.ᵎᵎ();
                        retError.errMsg = response.ʽ.getMessage();
                        callback.onError(retError);
                    }
                    return;
                }
            }

            // reqUrl is the request tag here, not request.ᵎᵎ() as on the cache path.
            RespErrorData retError = new RespErrorData();
            retError.bizCode = request.bizCode;
            retError.reqUrl = requestTag;
            retError.errMsg = error.getMessage();

            // The first matching branch wins, so an error that carries networkResponse always
            // takes its errCode from networkResponse.ʻ, whatever its class. Each branch keeps
            // error.getMessage() when it is non-empty and otherwise uses a fixed text. For
            // example, a TimeoutError with a null message gives errCode 2 and errMsg "Timeout".
            if (error.networkResponse != null) {
                TaggedLog.e("AppEngine", "error.networkResponse=" + error.networkResponse.ʻ);
                retError.errCode = error.networkResponse.ʻ;
                retError.errMsg = valueOrDefault(retError.errMsg, "StatusCode " + retError.errCode);

            } else if (error instanceof TimeoutError) {
                retError.errCode = 2;
                retError.errMsg = valueOrDefault(retError.errMsg, "Timeout");

            } else if (error instanceof UnknownHostError) {
                retError.errCode = 5;
                retError.errMsg = valueOrDefault(retError.errMsg, "Unknown Host");

            } else if (error instanceof NoConnectionError) {
                retError.errCode = 3;
                retError.errMsg = valueOrDefault(retError.errMsg, "No Connection");

            } else if ((Object) error instanceof RuntimeException) {
                retError.errCode = 4;
                retError.errMsg = valueOrDefault(retError.errMsg, "Invalid Url");

            } else if (error instanceof ConnectError) {
                retError.errCode = 7;
                retError.errMsg = valueOrDefault(retError.errMsg, "Connect Error");

            }  else if (error instanceof SocketError) {
                retError.errCode = 6;
                retError.errMsg = valueOrDefault(retError.errMsg, "Socket Error");
            }else if(error instanceof UnknownServiceError) {
                retError.errCode = 8;
                retError.errMsg = valueOrDefault(retError.errMsg, "Unknown Service");
            }  else if(error instanceof ProtocolError) {
                retError.errCode = 9;
                retError.errMsg = valueOrDefault(retError.errMsg, "Protocol Error");
            }  else if(error instanceof SSLError) {
                retError.errCode = 10;
                retError.errMsg = valueOrDefault(retError.errMsg, "SSL Error");
            }else if (error instanceof ParseError) {
                retError.errCode = 11;
                // Unlike the other branches, errMsg first takes request.errorMessage, replacing
                // the error's own message, and falls back to "Parse Error" only if that is empty.
                retError.errMsg = valueOrDefault(retError.errMsg = request.errorMessage, "Parse Error");

            } else {
                // Any error class not listed above gets errCode 1.
                TaggedLog.e("AppEngine", "error is Unknown");
                retError.errCode = 1;
                retError.errMsg = valueOrDefault(retError.errMsg, "Unknown Error");
            }
            callback.onError(retError);
        }
    }

    /**
     * A null request or callback returns without ever calling the callback. Any response listener
     * set on the request earlier is replaced here.
     */
    public <T> void sendWithCache(final CacheableRequest<T> request, final ResultCallback<T> callback) {
        if (request == null || callback == null) {
            return;
        }

        final String requestTag = request.getRequestTag();
        final CacheHitTask<T> task = new CacheHitTask<T>();
        // The tag is computed once, passed to request.ʻᵔ, and reused by ErrorListener as reqUrl.
        request.ʻᵔ(requestTag);

        if (delayMillis > 0) {
            request.setDelayMillis(delayMillis);
        }

        // the cached copy is delivered if the network answer is late or fails
        if (request.ˊˊ() == 4
                && request.ᴵ() != 3) {
            // Each send binds its own task, so a newer send does not affect this one.
            task.bind(request, callback, requestQueue);
            // The delay comes from request.ᐧ applied to request.ᴵ(). The network path has that
            // long to succeed or fail before the cached copy is tried.
            cacheHandler.postDelayed(task, request.ᐧ(request.ᴵ()));
        }

        request.setResponseListener(new l.b<T>() {
            @Override
            public void ʻ(T result, boolean fromCache) {

                if (request.ˊˊ() == 4
                        && request.ᴵ() != 3) {
                    // Cancels the pending cache task so the callback is not answered a second time
                    // from the cache. A task that has already run will have cleared this listener
                    // instead.
                    cacheHandler.removeCallbacks(task);
                }
                callback.onSuccess(result, fromCache);
            }
        });
        // The task is captured now, so this listener cancels only this request's task.
        request.setErrorListener(new ErrorListener<T>(request, callback, requestTag, requestQueue, cacheHandler, task));
        // Both listeners and the cache task are in place before requestQueue.ʻ receives the
        // request.
        requestQueue.ʻ(request);
    }

    /**
     * For example, valueOrDefault(null, "Timeout") and valueOrDefault("", "Timeout") both give
     * "Timeout", while valueOrDefault("read failed", "Timeout") keeps "read failed".
     */
    public static String valueOrDefault(String value, String defValue) {
        return defaultIfEmpty(value, defValue);
    }

    public static String defaultIfEmpty(String str, String defaultStr) {
        // TextUtils.isEmpty is true both for null and for a zero-length string.
        return TextUtils.isEmpty(str) ? defaultStr : str;
    }
}
