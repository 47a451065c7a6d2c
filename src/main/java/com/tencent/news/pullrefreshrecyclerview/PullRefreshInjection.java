/*
 * Keeps one shared instance through which the pull-refresh list code gets a logger and a config.
 * Callers may supply their own with inject; otherwise each getter creates a default the first time
 * it finds its field null. Calling inject with null restores the defaults on the next getter call,
 * because each getter replaces a null field.
 */
package com.tencent.news.pullrefreshrecyclerview;

import android.util.Log;

public class PullRefreshInjection {

    public ILog   log;
    public IConfig config;

    public static PullRefreshInjection getIns() {
        return InstanceHolder.getInstance();
    }


    public IConfig getConfig() {
        // Created lazily, so a config injected before the first call means the default is never
        // built.
        if (config == null) {
            config = new DefaultConfig();
        }
        return config;
    }

    public ILog getLog() {
        if (log == null) {
            log = new DefaultLog();
        }
        return log;
    }

    public void inject(ILog log, IConfig config) {
        this.log = log;
        this.config = config;
    }

    public static class InstanceHolder {
        /**
         * Built eagerly when the holder class loads; the field is public and non-final, so it can
         * be reassigned.
         */
        public static PullRefreshInjection instance = new PullRefreshInjection();

        public static PullRefreshInjection getInstance() {
            return instance;
        }
    }


    public interface ILog {

        void uploadE(String tag, String msg);

        void d(String tag, String msg);
    }

    public static class DefaultLog implements ILog {

        @Override
        public void uploadE(String tag, String msg) {
            // Upload-level errors go only to the Android error log, and d below discards debug
            // messages.
            Log.e(tag, msg);
        }

        @Override
        public void d(String tag, String msg) {

        }
    }


    public interface IConfig {
        boolean isDebugMode();

        int getAnimMoveDistance();

        int getNormalChannelRemainItemCount();

        boolean enableSubItemViewPool();
    }

    public static class DefaultConfig implements IConfig {

        @Override
        public boolean isDebugMode() {
            return false;
        }

        @Override
        public int getAnimMoveDistance() {
            // Defaults used when nothing is injected: move distance 24, remaining item count 2,
            // sub-item pool enabled, debug off.
            return 24;
        }

        @Override
        public int getNormalChannelRemainItemCount() {
            return 2;
        }

        @Override
        public boolean enableSubItemViewPool() {
            return true;
        }
    }
}
