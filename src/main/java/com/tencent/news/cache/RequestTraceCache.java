/*
 * Records the call stack behind image requests in a shared LRU cache, keyed by request URI string,
 * so it can be looked up or removed by that key later. All three methods are synchronized on the
 * class. While Fresco's request monitor is off they do nothing, and get returns null.
 */
package com.tencent.news.cache;

import android.net.Uri;
import android.text.TextUtils;
import android.util.LruCache;

import androidx.annotation.Nullable;

import com.tencent.fresco.drawee.backends.pipeline.Fresco;
import com.tencent.news.utils.SLog;

public class RequestTraceCache {
    /**
     * Holds at most 100 entries, since LruCache counts each entry as size 1 by default. Adding the
     * 101st entry evicts the least recently used one.
     */
    public static final LruCache<String, StackTraceElement[]> traceCache = new LruCache<>(100);

    /**
     * Put stack trace.
     * @param stackTraceElements stack trace
     */
    public static synchronized void addRequestTraceStack(Uri uri, StackTraceElement[] stackTraceElements) {
        if (!Fresco.enableRequestTpMonitor()) {
            return;
        }
        if (uri == null || TextUtils.isEmpty(uri.toString())) {
            return;
        }
        // Only hosts in the monitored list are recorded. get and remove check only the enable
        // flag, so they accept any key.
        if (!Fresco.isInMonitorTpHosts(uri.getHost())) {
            return;
        }
        String key = uri.toString();
        SLog.d("ImageRequestCacheForTp", "enter addRequestTraceStack" + key);
        traceCache.put(key, stackTraceElements);
        SLog.d("ImageRequestCacheForTp", "exit addRequestTraceStack size " + traceCache.size());
    }

    /**
     * Find stack trace in cache.
     * @param requestId image request uri
     * @return the stack trace stack
     */
    @Nullable
    public static synchronized StackTraceElement[] getRequestTraceStack(String requestId) {
        if (!Fresco.enableRequestTpMonitor()) {
            return null;
        }
        return traceCache.get(requestId);
    }

    /**
     * Remove a stack trace.
     * @param requestId image request uri
     */
    public static synchronized void removeRequestTraceStack(String requestId) {
        if (!Fresco.enableRequestTpMonitor()) {
            return;
        }
        SLog.d("ImageRequestCacheForTp", "enter removeRequestTraceStack " + requestId);
        traceCache.remove(requestId);
        SLog.d("ImageRequestCacheForTp", "exit removeRequestTraceStack size " + traceCache.size());
    }
}
