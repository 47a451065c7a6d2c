/*
 * Static entry point for the offline download module: init copies an Option into the shared config
 * holders, initializes the process picked by ProcessSelector, then registers any record listener
 * that arrived earlier. Both getters hand out the same DownloadManager2 singleton, once as a
 * downloader and once as a record data manager. A record listener goes straight to that singleton
 * when no separate download process is enabled or its service is already connected; otherwise
 * registration waits for the service connection callback. The log, debug, guid, upc and reporter
 * setters forward to their holders and do not check whether init has run.
 */
package com.tencent.qqlive.offlinedownloader.api;

import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.offlinedownloader.config.ConfigState;
import com.tencent.qqlive.offlinedownloader.config.TDUserConfig;
import com.tencent.qqlive.offlinedownloader.core.DownloadManager2;
import com.tencent.qqlive.offlinedownloader.core.process.ProcessDownloader.ServiceConnectionListener;
import com.tencent.qqlive.offlinedownloader.core.strategy.ProcessSelector;
import com.tencent.qqlive.offlinedownloader.report.ReportDispatcher;
import com.tencent.qqlive.offlinedownloader.utils.TDDownloadUtils;
import com.tencent.qqlive.offlinedownloader.utils.TDLogger;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 本地下载模块入口类
 */
public class TDOfflineDownloaderEngine {

    /**
     * Sink for TDLogger output, installed by setOnLogListener, with one method per log level
     * taking a tag and a message.
     */
    public interface OnLogListener {
        int d(String tag, String msg);

        int e(String tag, String msg);

        int i(String tag, String msg);

        int v(String tag, String msg);

        int w(String tag, String msg);
    }

    public static class Option {

        /**
         * Fluent builder; any field left unset stays 0 or null, so an Option built with no calls
         * has no process name and init then runs without a separate download process.
         */
        public static class Builder {
            private int mBizId;
            private String mGuid;
            private String mStorageId;
            private String mDownloadProcessName;
            private int mMaxCgiMemoryCacheCount;
            private String sdtFrom;
            private String platform;

            public Builder() {
            }

            public Builder bizId(int bizId) {
                this.mBizId = bizId;
                return this;
            }

            public Builder guid(String guid) {
                this.mGuid = guid;
                return this;
            }

            public Builder storageId(String storageId) {
                this.mStorageId = storageId;
                return this;
            }

            public Builder downloadProcessName(String downloadProcessName) {
                this.mDownloadProcessName = downloadProcessName;
                return this;
            }

            public Builder maxCgiMemoryCacheCount(int count) {
                this.mMaxCgiMemoryCacheCount = count;
                return this;
            }

            public Builder sdtFrom(String sdtFrom) {
                this.sdtFrom = sdtFrom;
                return this;
            }

            public Builder platform(String platform) {
                this.platform = platform;
                return this;
            }

            /**
             * Copies every builder field into a fresh Option, so later builder calls do not change
             * an Option already built.
             */
            public Option build() {
                Option option = new Option();
                option.mBizId = this.mBizId;
                option.mGuid = this.mGuid;
                option.mStorageId = this.mStorageId;
                option.mDownloadProcessName = this.mDownloadProcessName;
                option.mMaxCgiMemoryCacheCount = this.mMaxCgiMemoryCacheCount;
                option.sdtFrom = this.sdtFrom;
                option.platform = this.platform;
                return option;
            }
        }

        public Option() {
        }

        private int mBizId;
        private String mGuid;
        private String mStorageId;
        private String mDownloadProcessName;
        private int mMaxCgiMemoryCacheCount;
        private String sdtFrom;
        private String platform;

        /**
         * Used when init gets a null option: the guid currently held by TDUserConfig, storage id
         * "download", bizId 0 and no process name, so ConfigState ends up disabled.
         */
        @NonNull
        private static Option defaultOption() {
            return new Builder()
                    .guid(TDUserConfig.getGuid())
                    .storageId("download")
                    .build();
        }

        public int getBizId() {
            return this.mBizId;
        }

        public String getGuid() {
            return mGuid;
        }

        public String getStorageId() {
            return mStorageId;
        }

        public String getDownloadProcessName() {
            return mDownloadProcessName;
        }

        public int getMaxCgiMemoryCacheCount() {
            return mMaxCgiMemoryCacheCount;
        }

        public String getSdtFrom() {
            return sdtFrom;
        }

        public String getPlatform() {
            return platform;
        }

        @NonNull
        @Override
        public String toString() {
            // Leaves out sdtFrom and platform.
            return "Option{" +
                    "bizId='" + mBizId + "'" +
                    ", guid='" + mGuid + '\'' +
                    ", storageId='" + mStorageId + '\'' +
                    ", downloadProcessName='" + mDownloadProcessName + '\'' +
                    ", cgiMemoryCacheCount=" + mMaxCgiMemoryCacheCount +
                    '}';
        }
    }

    private static final String TAG = "TDOfflineDownloaderEngine";
    private static final String VERSION = "1.02.0004";
    private static final String COMPILED_TIME = "unknown";
    private static final String LAST_COMMIT_ID = "unknown";

    public TDOfflineDownloaderEngine() {
    }

    /**
     * Set to true only at the end of init; init and setLoadRecordDataListener both read it to tell
     * whether setup has run.
     */
    private static final AtomicBoolean sHasInitEngine = new AtomicBoolean(false);
    /**
     * Last listener given to setLoadRecordDataListener, kept so init can register one that arrived
     * before it.
     */
    private static ITDLoadRecordDataListener sRecordDataListener;
    /**
     * Written only by the connection callback installed in handleSetLoadRecordListener.
     */
    private static final AtomicBoolean sHasServiceConnected = new AtomicBoolean(false);


    /**
     * 获取下载模块下载实例
     */
    public static ITDDownloader getOfflineDownloader() {
        return DownloadManager2.getInstance();
    }

    /**
     * 获取下载模块的数据实例
     */
    public static ITDRecordDataManager getRecordDataManager() {
        // Same object that getOfflineDownloader returns, seen through the record data interface.
        return DownloadManager2.getInstance();
    }

    private static void handleEngineFromOption(Context context, @Nullable Option option) {
        if (option == null) {
            return;
        }
        // A non-empty process name enables the separate-process mode; the mode is bound to this
        // pid only when isProcessNameEndingWith accepts the configured name for this context.
        boolean hasProcessName = !TextUtils.isEmpty(option.getDownloadProcessName());
        if (hasProcessName && TDDownloadUtils.isProcessNameEndingWith(context, option.getDownloadProcessName())) {
            ConfigState.setMode(Process.myPid());
        }
        ConfigState.setEnabled(hasProcessName);

        // Copies the remaining option values into TDUserConfig; null values are passed on as they
        // are.
        TDUserConfig.setGuid(option.getGuid());
        TDUserConfig.setSessionType(option.getMaxCgiMemoryCacheCount());
        TDUserConfig.setAppId(option.getPlatform());
        TDUserConfig.setSdkVersion(option.getSdtFrom());
    }

    private static void handleSetLoadRecordListener(ITDLoadRecordDataListener listener) {
        // 情况一，没有额外进程
        if (!ConfigState.isEnabled()) {
            DownloadManager2.getInstance().registerLoadRecordDataListener(listener);
        } else { // 情况二，存在额外的进程
            // With a separate process the listener is registered at once only if the service is
            // already connected; otherwise registration is deferred to the callback below.
            if (sHasServiceConnected.get()) {
                DownloadManager2.getInstance().registerLoadRecordDataListener(listener);
            } else {
                // On connect the flag is set and the listener captured here registered; on
                // disconnect the flag is reset and the registration cleared with null.
                DownloadManager2.getInstance().setServiceListener(new ServiceConnectionListener() {
                    @Override
                    public void onServiceConnected() {
                        sHasServiceConnected.set(true);
                        DownloadManager2.getInstance().registerLoadRecordDataListener(listener);
                    }

                    @Override
                    public void onServiceDisconnected() {
                        sHasServiceConnected.set(false);
                        DownloadManager2.getInstance().registerLoadRecordDataListener(null);
                    }
                });
            }
        }
    }

    public static void init(@NonNull Context context, @Nullable Option option) {
        // Returns at once after any init that has finished.
        if (sHasInitEngine.get()) {
            return;
        }
        // Stored first, ahead of the option handling and process initialization that follow.
        ConfigState.setContext(context);

        option = option == null ? Option.defaultOption() : option;
        TDLogger.info(TAG, "TDOfflineDownloaderEngine init, ver: " + getDownloaderVersion() +
                ", compileTime: " + COMPILED_TIME + ", commitId: " + LAST_COMMIT_ID + ", option: " + option);

        // Runs before the process selection below, so ConfigState already holds the mode and
        // enabled flag when selectFallbackProcess is called.
        handleEngineFromOption(context, option);

        ProcessSelector.selectFallbackProcess().init(context, option);

        // A listener passed to setLoadRecordDataListener before this point is registered here.
        if (sRecordDataListener != null) {
            handleSetLoadRecordListener(sRecordDataListener);
        }

        // Set only after setup finishes.
        sHasInitEngine.set(true);
    }

    /**
     * 设置落库类，需要在 {@link TDOfflineDownloaderEngine#init(Context, Option)} 之后调用
     */
    public static void setLoadRecordDataListener(ITDLoadRecordDataListener listener) {
        // Passing the same reference again, including null twice, does nothing.
        if (sRecordDataListener == listener) {
            return;
        }
        sRecordDataListener = listener;

        // Before init the listener is only remembered here; init registers it.
        if (!sHasInitEngine.get()) {
            return;
        }
        // After init, the new listener takes the same process-aware path that init uses.
        handleSetLoadRecordListener(listener);
    }


    public static void setOnLogListener(OnLogListener listener) {
        TDLogger.setLogListener(listener);
    }

    public static void setDebuggable(boolean enable) {
        TDLogger.setDebugEnabled(enable);
    }

    public static void setGuid(String guid) {
        TDUserConfig.setGuid(guid);
    }

    public static void setUpcInfo(String upc, int upcState) {
        // A null or empty upc leaves the stored upc untouched, but the state is always written,
        // widened to a long.
        if (!TextUtils.isEmpty(upc)) {
            TDUserConfig.putString("user_upc", upc);
        }
        TDUserConfig.putLong("user_upc_state", upcState);
    }

    /**
     * Forwards to ReportDispatcher; null is allowed by the annotation.
     */
    public static void setEventReporter(@Nullable ITDEventReporter eventReporter) {
        ReportDispatcher.setReporter(eventReporter);
    }

    public static String getDownloaderVersion() {
        return VERSION;
    }
}
