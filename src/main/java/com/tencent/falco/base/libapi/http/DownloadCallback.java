/*
 * Download listener: progress carries current and total counts plus a percentage, and the download
 * ends in success with a File or failure with an int code.
 */
package com.tencent.falco.base.libapi.http;

import java.io.File;

public interface DownloadCallback {
    void onSuccess(File file);
    void onProgress(long current, long total, int percentage);
    void onFail(int errorCode);
}
