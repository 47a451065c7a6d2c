package com.tencent.news.ui.deepclean;

import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;

/**
 * Stands in for the Tencent phone-manager plug-in's rubbish scan service (an outside app reached
 * through a plug-in). No such app runs here: a scan reports that the scan service can't start.
 */
public final class DeepCleanPluginUtil {

    public interface PluginStatusListener {
        void dismissLoadingView();

        boolean isQqSecurityInstalled();

        void onHttpRecvError(CacheHttpRequest request, HttpCode code, String msg);

        void onHttpRecvOK(CacheHttpRequest request, Object result);

        void onRubbishFound(long rubbishSize);

        void onScanFinished(long rubbishSize);

        void onStartScanServiceError(String message, String value);

        void showLoadingWhileDownloadPlugin();
    }

    private DeepCleanPluginUtil() {
    }

    public static void startScan(PluginStatusListener listener) {
        listener.onStartScanServiceError("startScan", "phone manager scan service unavailable");
    }

    public static void release(PluginStatusListener listener) {
    }
}
