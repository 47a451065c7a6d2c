/*
 * A holder for one process-wide NetworkDelegate, which supplies host-specific behaviour such as
 * user agent, feature flags, logging, toasts and event reports. setDelegate stores a delegate as
 * it is, null included. getDelegate falls back to the built-in default on its first call when none
 * is set and stores that default, so later calls return the same object until setDelegate replaces
 * it. The default returns fixed values for every method except showToast, which needs NetSystem to
 * be created.
 */
package com.tencent.renews.network;

import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tencent.renews.network.base.command.CommandResult;
import com.tencent.renews.network.base.command.TNRequest;

public class NetworkHolder {

    /**
     * The field is null until setDelegate or the first getDelegate call assigns it.
     */
    public static NetworkDelegate delegate;

    // 默认的delegate类，以stub的方式实现基本能力，各个项目可以自行替换为项目相关的对象
    public static NetworkDelegate defaultDelegate = new NetworkDelegate() {

        @Override
        public String getUserAgent() {
            return "";
        }

        @Override
        public boolean isGzipEnabled() {
            return false;
        }

        @Override
        public String getEnv() {
            return "";
        }

        @Override
        public boolean isDebugMode() {
            return false;
        }

        @Override
        public void showToast(String message) {
            // Needs NetSystem's instance to exist for the context. Toast must be called on a
            // thread with a Looper.
            Toast.makeText(NetSystem.getApplication(), message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public boolean isRetryableStatus(int code) {
            // The default treats no status code as retryable.
            return false;
        }

        @Override
        public String getUploadBoundary() {
            return "----networkuploadboundary----";
        }

        @Override
        public void log(String tag, String format, Object... args) {

        }

        @Override
        public CommandResult createCommand(TNRequest request) {
            // The default returns null here and in decorateCommand, so callers get no command from
            // it.
            return null;
        }

        @Override
        public boolean isTraceEnabled() {
            return false;
        }

        @Override
        public boolean isCacheEnabled() {
            // This is the only feature flag that the default returns as true. All the other
            // boolean methods return false.
            return true;
        }

        @Override
        public int getBufferSize() {
            // 8 KiB, which is 8,192 bytes.
            return 8 * 1024;
        }

        @Override
        public CommandResult decorateCommand(CommandResult command) {
            return null;
        }

        @NonNull
        @Override
        public String getProcessName() {
            return "mainProcess";
        }

        @Override
        public void reportEvent(String eventName, String eventText) {
            // do nothing.
        }

        @Override
        public boolean isRetryEnabled() {
            return false;
        }

        @Override
        public boolean isHttp2Enabled() {
            return false;
        }

        @Override
        public boolean isPrefetchEnabled() {
            return false;
        }

    };

    public static void setDelegate(NetworkDelegate networkDelegate) {
        delegate = networkDelegate;
    }

    public static NetworkDelegate getDelegate() {
        if (delegate == null) {
            // Storing the default means setDelegate(null) followed by getDelegate() brings the
            // default back.
            delegate = defaultDelegate;
        }
        return delegate;
    }

    public interface NetworkDelegate {

        /**
         * Creates or decorates a http traffic occurred in this app.
         * @param command A http command waiting for executing.
         * @return A http command decorating the passed command instance or a new created command.
         */
        CommandResult createCommand(TNRequest command);

        CommandResult decorateCommand(CommandResult command);

        boolean isDebugMode();

        boolean isGzipEnabled();

        boolean isCacheEnabled();

        int getBufferSize();

        boolean isRetryEnabled();
        boolean isRetryableStatus(int code);

        boolean isPrefetchEnabled();

        boolean isHttp2Enabled();

        void log(String tag, String format, Object... args);

        boolean isTraceEnabled();

        String getEnv();

        void showToast(String message);

        @NonNull
        String getProcessName();

        String getUserAgent();

        /**
         * The multipart boundary of uploads.
         */
        String getUploadBoundary();

        void reportEvent(String eventName, String eventText);
    }

}
