package com.tencent.ams.dsdk.core.mosaic;

import android.content.Context;

/**
 * Stands in for the dynamic SDK's native library loader (it downloads a described .so, checks it
 * and loads it into the process). No native library is fetched or loaded here: a load reports its
 * start and then fails with {@link #ERROR_UNAVAILABLE}.
 */
public class DKMosaicSoLoader {

    /** The error a load reports: native libraries are not available. */
    public static final int ERROR_UNAVAILABLE = 1;

    public DKMosaicSoLoader() {
    }

    /** Where a downloaded library would be kept; subclasses name their folder. */
    public String getLocalSoPath(Context context, SoItem soItem) {
        return null;
    }

    public void loadSo(Context context, String soInfo, SoLoadListener listener) {
        if (listener == null) {
            return;
        }
        listener.onSoLoadStart();
        listener.onSoLoadFailed(ERROR_UNAVAILABLE, null);
    }

    /** One library the loader would fetch. */
    public static class SoItem {
    }

    /** Hears how a load goes. */
    public interface SoLoadListener {
        void onSoLoadStart();

        void onSoLoadSuccess(int version);

        void onSoLoadFailed(int error, Throwable exception);
    }
}
