package com.tencent.highway;

import android.os.Handler;
import android.os.Looper;

import com.tencent.highway.transaction.UploadProgressInfo;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the highway (big data channel) SDK's upload entry, which sends a local file to the
 * video upload service with the key the token service gave. The SDK and its servers are not part
 * of this build: no file is sent, each upload gets an id counting from 1 and ends in onFailure on
 * the main thread; cancel drops the pending answer.
 */
public final class HighwayUploader {
    public static final int ERROR_UNAVAILABLE = -1;

    private static final AtomicInteger ids = new AtomicInteger();
    private static final Set<Integer> pending = ConcurrentHashMap.newKeySet();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface Listener {
        void onProgress(int transactionId, long sent, long total, UploadProgressInfo info);

        void onSuccess(int transactionId, String md5, String vid, String videoId);

        void onFailure(int transactionId, int errorCode, String errorMsg);
    }

    private HighwayUploader() {
    }

    public static int upload(String filePath, String reqId, String key, int keyVersion, String uin, long vUid,
                             String title, Listener listener) {
        int id = ids.incrementAndGet();
        pending.add(id);
        mainHandler.post(() -> {
            if (pending.remove(id) && listener != null) {
                listener.onFailure(id, ERROR_UNAVAILABLE, "highway upload service unavailable");
            }
        });
        return id;
    }

    public static void cancel(int transactionId) {
        pending.remove(transactionId);
    }
}
