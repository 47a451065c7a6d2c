package com.tencent.highway.transaction;

import android.content.Context;

/**
 * Stand-in for the highway upload engine's store of resumable uploads. The engine uploads nothing
 * in this build, so nothing is saved and no upload can be resumed (resume answers 1, not found).
 */
public final class UploadInfoSaveMgr {

    public static final int RESUME_NOT_FOUND = 1;

    private UploadInfoSaveMgr() {
    }

    public static void save(Context context, Transaction transaction) {
    }

    public static int resume(Context context, byte[] resumeId, Transaction transaction) {
        return RESUME_NOT_FOUND;
    }

    public static void delete(Context context, Transaction transaction) {
    }
}
