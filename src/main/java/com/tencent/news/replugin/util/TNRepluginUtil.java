/*
 * Lets business code request a plugin download. It first checks privacy authority and then the
 * plugin name, reports a rejection through the callback with an ErrorCode string and returns
 * false, and otherwise passes the request to PluginDownloader. DownloadCallback carries start,
 * progress, success and failure notifications.
 */
package com.tencent.news.replugin.util;

import android.text.TextUtils;

import com.tencent.news.global.AppInfo2;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.tndownload.DownloadInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 提供给业务方使用的工具类
 */
public class TNRepluginUtil {
    /**
     * With SOURCE retention the annotation is dropped at compile time. It only marks which String
     * values onFail expects, and the constants are plain strings.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {

        /**
         * 所指定的id是无效的
         */
        String INVALID_ID = "INVALID_ID";

        /**
         * 空间不足
         */
        String NO_ENOUGH_SPACE = "NO_ENOUGH_SPACE";

        /**
         * 下载文件失败
         */
        String DOWNLOAD_FAIL = "DOWNLOAD_FAIL";

        /**
         * 用户取消下载
         */
        String DOWNLOAD_CANCEL = "DOWNLOAD_CANCEL";

        /**
         * 安装文件失败（注册文件的时候）
         */
        String INSTALL_FAIL = "INSTALL_FAIL";

    }

    /**
     * With a null callback, a rejected request shows only as a false return value.
     */
    public static boolean downloadPlugin(String pluginName) {
        return downloadPlugin(pluginName, null);
    }

    /**
     * 在具备隐私授权且插件名有效时交由 PluginDownloader 下载插件
     */
    public static boolean downloadPlugin(String pluginName, DownloadCallback callback) {
        PrivacyService privacyService = Services.get(PrivacyService.class);
        // Only an explicit lack of authority blocks the download, and it is reported as
        // DOWNLOAD_CANCEL. If no PrivacyService is available, the request goes ahead.
        if (privacyService != null && !privacyService.hasAuthority(AppInfo2.getApplication())) {
            if (callback != null) {
                callback.onFail(ErrorCode.DOWNLOAD_CANCEL);
            }
            return false;
        }
        if (TextUtils.isEmpty(pluginName)) {
            if (callback != null) {
                callback.onFail(ErrorCode.INVALID_ID);
            }
            return false;
        }
        return PluginDownloader.INSTANCE.downloadPlugin(pluginName, callback);
    }


    /**
     * onDownloadStart and onDownloading do nothing by default; subclasses must implement onSuccess
     * and onFail.
     */
    public static abstract class DownloadCallback {
        public void onDownloadStart(DownloadInfo downloadInfo){};
        public abstract void onSuccess();
        public abstract void onFail(@ErrorCode String errorCode);
        public void onDownloading(long downloadSize, DownloadInfo downloadInfo){};
    }
}
