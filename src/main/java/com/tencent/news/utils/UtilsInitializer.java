/*
 * Holds a process-wide singleton that carries the host app's EnvConfig, which utilities query for
 * build flags, logging, error reporting and the top activity. init must run before getInstance or
 * getConfig return anything but null. Only the first init call takes effect, and later configs are
 * ignored. The properties listener is a separate static that can be set at any time.
 */
package com.tencent.news.utils;

import android.app.Activity;
import android.app.Application;

import com.tencent.news.utils.log.LogConfig;

import java.io.File;
import java.util.List;
import java.util.Properties;

public class UtilsInitializer {

    public UtilsInitializer(Application app, EnvConfig config) {
        this.config = config;
        // The returned handler is discarded; the call is made for its effect inside AppUtil.
        AppUtil.getMainHandler();
    }

    /**
     * volatile is required for the double-checked locking in init to publish a fully built
     * instance.
     */
    public static volatile UtilsInitializer instance;
    public static volatile PropertiesListener propertiesListener;

    public static UtilsInitializer getInstance() {
        return instance;
    }

    public static EnvConfig getConfig() {
        // Returns null instead of throwing when init has not run yet.
        return getInstance() == null ? null : getInstance().config;
    }

    public EnvConfig config;

    public interface EnvConfig {
        boolean isUnitTest();

        boolean isDebugMode();

        boolean isReleaseBuild();

        Activity getTopActivity();

        boolean isLoggable();

        String getChannel();

        boolean isOverseas();

        void logPrint(int priority, String tagIsNull, String msg);

        boolean isDebugLogEnabled();

        void reportError(String class_name, String function_name, Throwable error, boolean isThreadSafe);

        float getSampleRate();

        void onExit();

        float getScaleFactor();

        boolean isPrivacyAgreed();

        List<File> collectLogFiles(LogConfig config);

        boolean isInstalled();
    }

    public interface PropertiesListener {
        void onProperties(String action, Properties prop);
    }

    public static void init(Application app, EnvConfig config) {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two racing threads from both constructing it.
        if (instance == null) {
            synchronized (UtilsInitializer.class) {
                if (instance == null) {
                    instance = new UtilsInitializer(app, config);
                }
            }
        }
    }

    public static void setPropertiesListener(PropertiesListener listener) {
        propertiesListener = listener;
    }
}
