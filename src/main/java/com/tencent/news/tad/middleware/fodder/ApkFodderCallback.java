package com.tencent.news.tad.middleware.fodder;

import com.tencent.news.tad.common.fodder.ApkInfo;

/**
 * Told of each change of a downloaded apk; it is the type passed to register and unregister.
 */
public interface ApkFodderCallback {

    void onDownloadChanged(ApkInfo apkInfo);
}
