package com.tencent.monet.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.monet.api.config.MonetConfig;
import com.tencent.monet.config.MonetConfigManager;
import com.tencent.monet.factory.MonetFactoryImpl;
import com.tencent.monet.process.common.ContextHolder;
import com.tencent.monet.process.common.MonetNativeLibraryLoader;
import com.tencent.monet.util.LogUtil;

/**
 * MonetSDK entry class.
 *
 * <p>
 * Before any functionality, MonetSDK must execute {@link #init(Context)}.
 *
 */
public class MonetSdk {
    // MonetSDK used to get Factory Objects:
    // Input/Output Streams, Pipeline, Module
    public static volatile boolean initialized = false;

    /**
     * Set a configuration.
     *
     * @param key configuration key
     * @param config MonetConfig configuration object
     *
     */
    public static void configure(String key, @NonNull MonetConfig config) {
        MonetConfigManager.setConfig(key, config);
    }

    /**
     * Get MonetFactory.
     *
     * <p>
     * MonetFactory is used to create input stream, output stream, pipeline and modules.
     *
     * <p>
     * You must {@link #init(Context)} before get factory.
     *
     * @return the factory, or null if not initialized
     */
    public static synchronized @Nullable MonetFactory getFactory() {
        // Returns null until init succeeds, so callers must check before use.
        if (!initialized) {
            return null;
        }

        return MonetFactoryImpl.getFactory();
    }

    /**
     * MonetSDK init.
     *
     * @param externalContext External sdk context.
     * @return Monet SDK initialize succeed.
     */
    public static synchronized boolean init(@NonNull Context externalContext) {
        // Repeated calls after a successful init return at once without reloading anything.
        if (initialized) {
            return true;
        }

        try {
            // Native libraries are loaded before the context is stored, and initialized is set
            // only after both succeed.
            MonetNativeLibraryLoader.loadLibIfNeeded();
            ContextHolder.initialize(externalContext);
            initialized = true;
        } catch (UnsupportedOperationException ex) {
            // Only UnsupportedOperationException is caught; initialized stays false and a later
            // call retries the full init.
            LogUtil.w(TAG, "init failed! ex=" + ex.toString());
        }

        return initialized;
    }

    /**
     * setLogger function
     *
     * @param logger logger
     */
    public static void setLogger(@Nullable MonetLogger logger) {
        LogUtil.setLogger(logger);
    }

    /**
     * setExternalLibPath function for external native lib loading.
     *
     * @param libPath External lib path string format.
     */
    public static synchronized void setExternalLibPath(@Nullable String libPath) {
        // Takes effect only if set before init, because init loads the libraries once.
        MonetNativeLibraryLoader.setExternalLibPath(libPath);
    }

    private static final String TAG = "MonetSDK";
}
