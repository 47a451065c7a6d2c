/*
 * Answers through a boolean ValueCallback whether a Hippy bundle and its vendor bundle are ready.
 * When sdcard debugging is on, queryResult checks the local vendor and bundle locations and
 * reports true only if both are available. Otherwise it batch-loads the bundle and vendor ids
 * through ResHub. It reports true only when both items come back and pass
 * HippyResPaths.isBundleExists. The @Service annotation registers the class as the
 * HippyConfirmBridge service.
 */
package com.tencent.news.hippy.core;

import android.text.TextUtils;
import android.webkit.ValueCallback;

import androidx.annotation.NonNull;

import com.tencent.news.hippy.framework.core.HippyConfirmBridge;
import com.tencent.news.hippy.framework.utils.HippyDebugFlags;
import com.tencent.news.hippy.framework.utils.HippyUrlUtils;
import com.tencent.news.hippy.framework.utils.HippyVendorConfig;
import com.tencent.news.qnrouter.annotation.Service;
import com.tencent.news.reshub.api.NewsResHubKt;
import com.tencent.rdelivery.reshub.api.ResHubItem;
import com.tencent.rdelivery.reshub.api.ResLoadError;

import java.util.HashSet;
import java.util.Map;

@Service(service = HippyConfirmBridge.class)
public class HippyResLoader implements HippyConfirmBridge {

    @Override
    public void queryResult(String bundleName, String version, @NonNull ValueCallback<Boolean> callback) {
        // The debug check runs before the empty-name check, so in debug mode an empty name still
        // reaches the local location check.
        if (isLocalReady(bundleName, version, callback)) {
            return;
        }
        // An empty or null bundle name is answered with false, and nothing is downloaded.
        if (TextUtils.isEmpty(bundleName)) {
            callback.onReceiveValue(false);
            return;
        }
        downloadResources(bundleName, version, callback);
    }

    /**
     * 开启本地调试时直接校验本地资源，不再下载
     */
    public final boolean isLocalReady(String bundleName, String version, @NonNull ValueCallback<Boolean> callback) {
        if (!HippyDebugFlags.isHippySdcardDebugEnabled()) {
            return false;
        }
        callback.onReceiveValue(HippyUrlUtils.createVendorLocation(bundleName).isAvailable()
                && HippyUrlUtils.createBundleLocation(bundleName, version).isAvailable());
        // Returning true tells queryResult that the callback has already been invoked.
        return true;
    }

    /**
     * 必要时下载资源
     */
    public final void downloadResources(String bundleName, String version, @NonNull ValueCallback<Boolean> callback) {
        String vendorName = HippyVendorConfig.getVendorName(bundleName, true);
        HashSet<String> ids = new HashSet<>();
        ids.add(bundleName);
        // Both ids load in one batch; if the vendor name equals the bundle name, the set holds a
        // single id.
        ids.add(vendorName);
        NewsResHubKt.resolveHub().loadBatch(ids, new com.tencent.rdelivery.reshub.api.BatchLoadCallback() {
            @Override
            public void onComplete(boolean success, @NonNull Map<String, ? extends ResHubItem> results, @NonNull Map<String, ? extends ResLoadError> errorMap) {
                // Failures are only logged here; a failed batch still reaches the checks below,
                // which decide the result from whatever items came back.
                if (!success) {
                    // 如果资源加载失败，这里要记录下来。
                    for (String key : errorMap.keySet()) {
                        ResLoadError loadError = errorMap.get(key);
                        if (loadError != null) {
                            com.airbnb.lottie.ext.LottieLog.i("HippyLoadHelper", "Batch Load Res [" + key + "] Fail. Error: " + loadError.code() + ", " + loadError.message());
                        }
                    }
                }
                ResHubItem bundleItem = results.get(bundleName);
                // The bundle is checked against the requested version, while the vendor is checked
                // under the fixed name "vendor".
                if (bundleItem != null && HippyResPaths.isBundleExists(version, bundleItem.getResPath())) {
                    ResHubItem vendorItem = results.get(vendorName);
                    if (vendorItem != null && HippyResPaths.isBundleExists("vendor", vendorItem.getResPath())) {
                        callback.onReceiveValue(true);
                    } else {
                        callback.onReceiveValue(false);
                    }
                } else {
                    callback.onReceiveValue(false);
                }
            }

            // Progress is ignored; the callback fires only from onComplete.
            @Override
            public void onProgress(int current, int total, float progress) {
                // Callback while progress.
            }
        });
    }

}
