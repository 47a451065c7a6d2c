package com.tencent.rc.expedition;

import java.io.File;

/**
 * Told how {@link EagleUtils#zipCompressFiles} ended: the written zip, or an error code (1 missing
 * source, 2 no target directory, 3 zip failed) with its message.
 */
public interface CompressCallback {
    void onSucceed(File targetFile);

    void onError(int code, String msg);
}
