package com.tencent.rc.expedition;

import java.io.File;

/**
 * Told how {@link EagleUtils#probeFile} ended: the written probe file, or an error code (1 no
 * source, 2 no target directory, 3 nothing written) with its message.
 */
public interface ProbeCallback {
    void onSucceed(File targetFile);

    void onError(int code, String msg);
}
