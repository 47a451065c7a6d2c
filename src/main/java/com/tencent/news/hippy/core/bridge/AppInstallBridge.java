/*
 * Serves two Hippy bridge calls about other apps: checking whether a package is installed, and
 * downloading an APK. handle returns true for either name and false otherwise, so another handler
 * can try the call. The install check runs inline and resolves once with an installed flag. The
 * download is posted to the TaskBridge dispatcher, which validates its parameters and then hands
 * the job to FileDownloadManager2. Its listener turns each state change into a map resolved on the
 * same promise, echoing the caller's userInfo.
 */
package com.tencent.news.hippy.core.bridge;

import android.content.Context;

import com.tencent.mtt.hippy.common.HippyMap;
import com.tencent.mtt.hippy.modules.Promise;
import com.tencent.news.activitymonitor.ActivityMonitor;
import com.tencent.news.download.filedownload.FileDownloadManager2;
import com.tencent.news.download.filedownload.interfaces.DownloadStateListener;
import com.tencent.news.download.filedownload.util.FileDownloadUtil;
import com.tencent.news.hippy.framework.utils.HippyUtils;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.utils.SLog;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.webview.jsapi.H5JsApiScriptInterface;

import java.util.HashMap;
import java.util.Map;

public class AppInstallBridge implements BridgeHandler {


    @Override
    public boolean handle(Context context, String className, HippyMap bridgeInfo, Promise promise) {
        if (Method.isAppInstalled.equals(className)) {
            checkAppInstalled(bridgeInfo, promise);
            return true;
        }

        if (Method.downloadApp.equals(className)) {
            // Only the post happens here, so true is returned before the download is validated or
            // started; any outcome reaches JS through the promise.
            TaskBridge.getDispatcher().post(() -> startAppDownload(bridgeInfo, promise));
            return true;
        }

        return false;
    }

    public final void startAppDownload(HippyMap bridgeInfo, Promise promise) {
        final String url = bridgeInfo.getString("url");
        final String packageName = bridgeInfo.getString("packageName");
        final Object userInfo = bridgeInfo.get("userInfo");
        final String appName = bridgeInfo.getString("appName");

        // A missing url, packageName or appName, or a url whose host fails checkHost, resolves
        // rather than rejects, with errCode "-1" and the caller's userInfo so JS can still match
        // the reply.
        if (StringUtil.isEmpty(url) || StringUtil.isEmpty(packageName) || StringUtil.isEmpty(appName) || !H5JsApiScriptInterface.checkHost(url)) {
            final Map<String, Object> map = new HashMap<>();
            map.put("userInfo", userInfo);
            map.put("errCode", "-1");
            HippyUtils.resolveMap(map, promise);
            return;
        }

        FileDownloadManager2.getInstance().startDownloadWithChecks(url, null, packageName, appName, "", ActivityMonitor.getCurrentActivity(),
                "hippy", false, null, new DownloadStateListener() {
                    @Override
                    public void downloadStateChanged(String downloadId, int state, long curSize, long totalSize) {
                        // Logs the state and sizes of each progress update.
                        SLog.info(downloadId, "state %d | curSize %d | totalSize %d", state, curSize, totalSize);
                        final Map<String, Object> map = new HashMap<>();
                        map.put("userInfo", userInfo);
                        map.put("errCode", "0");
                        map.put("state", state);
                        map.put("curSize", curSize);
                        map.put("totalSize", totalSize);
                        // The APK path is recomputed from packageName and url on every state
                        // change; it is not taken from the listener arguments.
                        map.put("downloadPath", FileDownloadUtil.getApkPath(packageName, url));
                        HippyUtils.resolveMap(map, promise);
                    }
                });
    }

    public final void checkAppInstalled(HippyMap bridgeInfo, Promise promise) {
        final String packageName = bridgeInfo.getString("packageName");
        boolean installed = DeviceInfo2.isPackageInstalled(packageName);
        if (bridgeInfo.containsKey("versionCode")) {
            final String appVersionStr = bridgeInfo.getString("versionCode");
            // When versionCode is present this result replaces the plain package check, so the
            // reply reflects only the version-aware test.
            installed = FileDownloadUtil.isApkInstalled(packageName, appVersionStr);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("installed", installed);
        HippyUtils.resolveMap(map, promise);
    }
}
