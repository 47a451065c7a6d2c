package com.lanvenex.tencent.volley;

import android.annotation.SuppressLint;
import android.net.TrafficStats;
import android.os.Build;
import android.text.TextUtils;

import com.tencent.qqlive.constants.APPCacheType;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.BlockingQueue;

/**
 * Provides a thread for performing network dispatch from a queue of requests.
 *
 * Requests added to the specified queue are processed from the network via a
 * specified {@link Network2} interface. Responses are committed to cache, if
 * eligible, using a specified {@link Cache} interface. Valid responses and
 * errors are posted back to the caller via a {@link ResponseDelivery}.
 */
@SuppressWarnings("rawtypes")
public class NetworkDispatcher extends Thread {
    /** The queue of requests to service. */
    public final BlockingQueue<Request> queue;
    /** The network interface for processing requests. */
    public final Network2 network;
    /** The cache to write to. */
    public final Cache cache;
    /** For posting responses and errors. */
    public final ResponseDelivery delivery;

    /** Used for telling us to die. */
    public volatile boolean quitting = false;

    /**
     * Creates a new network dispatcher thread.  You must call {@link #start()}
     * in order to begin processing.
     *
     * @param queue Queue of incoming requests for triage
     * @param network Network interface to use for performing requests
     * @param cache Cache interface to use for writing responses to cache
     * @param delivery Delivery interface to use for posting responses
     */
    public NetworkDispatcher(BlockingQueue<Request> queue,
                             Network2 network, Cache cache,
                             ResponseDelivery delivery) {
        this.queue = queue;
        this.network = network;
        this.cache = cache;
        this.delivery = delivery;
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        // Worker threads run at default priority rather than background, so network work competes
        // evenly with other app threads.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
        while (true) {
            Request request;
            try {
                // Take a request from the queue.
                request = queue.take();
            } catch (InterruptedException e) {
                // An interrupt is the only way out of take(); without the quitting check a stray
                // interrupt would end the loop, so it is logged and the loop resumes.
                VolleyLog.e(e, "NetworkDispatcher run InterruptedException");
                // We may have been interrupted because it was time to quit.
                if (quitting) {
                    return;
                }
                continue;
            }

            // Type 1 fetches from the network, type 2 flushes a deferred cache write; any other
            // type is taken off the queue and silently dropped.
            switch(request.getRequestType()) {
                case 1:
                    processRequest(request);
                    break;
                case 2:
                    writeToCache(request);
                    break;
            }
            
        }
    }
    
    /**
     * Second half of a delayed cache write: processRequest parked the parsed response in
     * CacheManager under the same cache key, and this copies its entry into the disk cache.
     */
    public final void writeToCache(final Request request) {

        final long startTime = System.currentTimeMillis();
        final String key = request.getCacheKey();
        // The cache must be pointed at the request's cache type before put, or the entry lands in
        // whichever store was last initialized.
        cache.initialize(request.getCacheType());
        Response2 response = CacheManager.getInstance().get(key);

        // If this request should be cached, put the cache info to disk.
        if (request.shouldCache() && (response != null 
                && response.cacheEntry != null)) {
            cache.put(key, response.cacheEntry);
            request.addMarker("network-cache-written");
        } else {
            request.addMarker("network-response-error-drop");
        }

        // Finished and marked done even when nothing was written, so a dropped write still
        // releases the request.
        request.finish();
        request.markFinished("done");
        final long endTime = System.currentTimeMillis();
        VolleyLog.d("cacheWriterOperation url=" + request.getUrl()
                + " time=" + (endTime - startTime));
    }

    /**
     * Lets the request rewrite the error before delivery; the generic exception path below skips
     * this hook.
     */
    public final void postError(Request<?> request, VolleyError volleyError) {
        volleyError = request.parseNetworkError(volleyError);
        delivery.postError(request, volleyError);
    }

    /**
     * Forces this dispatcher to quit immediately.  If any requests are still in
     * the queue, they are not guaranteed to be processed.
     */
    public void quit() {
        quitting = true;
        // Interrupt wakes a thread blocked in take(); the flag set first tells the loop to return
        // instead of continuing.
        interrupt();
    }

    public final void processRequest(Request request) {
        final long startTime = System.currentTimeMillis();
        try {
            request.addMarker("network-queue-take");

            // If the request was cancelled already, do not perform the
            // network request.
            if (request.isCanceled()) {
                request.markFinished("network-discard-cancelled");
                return;
            }

            // Thread traffic tagging needs API 14; on older platforms the call is skipped.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                TrafficStats.setThreadStatsTag(request.getTrafficStatsTag());
            }
            // Perform the network request.
            NetworkResponse networkResponse = network.performRequest(request);
            request.addMarker("network-http-complete");

            // If the server returned 304 AND we delivered a response already,
            // we're done -- don't deliver a second identical response.
            if (networkResponse.notModified && request.canReturnNotModified()) {
                request.markFinished("not-modified");
                return;
            }

            // Initialized here so the comparison below and the later put both read and write the
            // store for this request's cache type.
            cache.initialize(request.getCacheType());
            
            // Policy 3 skips the comparison with the cached data; policy 2 delivers even unchanged data.
            int cachePolicy = request.getCachePolicy();
            if (cachePolicy != 3) {
                // 判断所获取的缓存是否是新获取的数据
                Cache.Entry cacheEntry = cache.get(request.getCacheKey());
                // Byte-equal data to what is cached counts as unchanged and is not delivered
                // again, except under policy 2; with no cached entry it always proceeds.
                if (cacheEntry != null && Arrays.equals(cacheEntry.data, networkResponse.data)
                        && cachePolicy != 2) {
                    request.markFinished("cache-not-modified");
                    return;
                }
            }

            // Parse the response here on the worker thread.
            Response2 response = request.parseNetworkResponse(networkResponse);
            request.addMarker("network-parse-complete");

            // Write to cache if applicable.
            boolean writeToCache = false;
            if (request.shouldCache()) {
                if (response.cacheEntry != null && response.isSuccess()) {
                    // Delayed caching only parks the response in memory; a later type 2 request
                    // does the disk write.
                    if (request.shouldCacheDelay()) {
                        CacheManager.getInstance().put(request.getCacheKey(), response);
                    } else {
                        writeToCache = true;
                        //增加image缓存策略：
                        //-1、有值且值为-6101的情况下，不缓存。
                        //-2、有值且值不为空的情况下，其他情况都缓存
                        if (APPCacheType.IMAGES == request.getCacheType()) {
                            Map<String, String> headerMap = networkResponse.headers;
                            if (headerMap != null) {
                                String errCode = headerMap.get("X-ErrNo");
                                // The "-6101" X-ErrNo header marks a failed image fetch, which
                                // must not be cached even though the body parsed.
                                if (errCode != null && TextUtils.equals("-6101", errCode)) {
                                    // 获取图片错误
                                    writeToCache = false;
                                }
                            }
                            final byte[] imageData = response.cacheEntry.data;
                            // Empty or missing image bytes are never cached, so a later read
                            // cannot return a blank image.
                            if (imageData == null || imageData.length == 0) {
                                writeToCache = false;
                            }
                        }
                        
                        if (writeToCache) {
                            cache.put(request.getCacheKey(), response.cacheEntry);
                            request.addMarker("network-cache-written");
                        }
                    }
                }
            }

            // Post the response back.
            request.setResponseAndError(networkResponse, null);
            request.finish();
            delivery.postResponse(request, response);
        } catch (VolleyError volleyError) {
            VolleyLog.e(volleyError, "NetworkDispatcher VolleyError: ");
            postError(request, volleyError);

            request.setResponseAndError(null, volleyError);
        }  catch (Exception e) {
            VolleyLog.e(e, "Unhandled Exception: ");
            // Any unexpected runtime failure is wrapped so the caller still gets exactly one error
            // callback instead of a dead dispatcher thread.
            final VolleyError volleyError = new VolleyError(e);

            delivery.postError(request, volleyError);
            request.setResponseAndError(null, volleyError);
        }
        // Cancelled, not-modified and unchanged-cache exits return early and skip this timing log.
        final long endTime = System.currentTimeMillis();
        VolleyLog.d("requestOperation url=" + request.getUrl()
                + " request.isCacheDelay=" + request.shouldCacheDelay() + " costTime=" + (endTime - startTime));
    }
}
