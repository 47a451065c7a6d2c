/*
 * An @Api service over downloaded apk records. It lists them, removes one, and finds one matching
 * a predicate or returns null. It also registers or unregisters ApkFodderCallback listeners for
 * download changes.
 */
package com.tencent.news.tad.middleware.fodder;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.qnrouter.annotation.Api;
import com.tencent.news.tad.common.fodder.ApkInfo;

import java.util.List;

import kotlin.jvm.functions.Function1;

@Api
public interface ApkFodderService {

    List<ApkInfo> getApkList();

    /**
     * 删除下载素材
     */
    void removeApk(@NonNull ApkInfo apkInfo);

    /**
     * 注册回调
     */
    void registerCallback(ApkFodderCallback callback);

    void unregisterCallback(ApkFodderCallback callback);

    @Nullable
    ApkInfo findApk(Function1<ApkInfo, Boolean> function);
}
