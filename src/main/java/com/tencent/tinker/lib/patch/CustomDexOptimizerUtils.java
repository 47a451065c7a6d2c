/*
 * Optimizes a collection of dex files one at a time, building one worker per file. When the config
 * enables it, each worker is an instance of a configured optimizer class created by reflection;
 * otherwise, or if that creation fails, a default TinkerDexOptimizer.OptimizeWorker is used.
 * Workers run in the collection's iteration order, and the first failure stops the loop.
 */
package com.tencent.tinker.lib.patch;

import android.content.Context;

import com.tencent.tinker.lib.tinker.CustomClassConfig;
import com.tencent.tinker.loader.TinkerDexOptimizer;
import com.tencent.tinker.loader.shareutil.ShareTinkerLog;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Collection;

/**
 * opt relative utils.
 */
public class CustomDexOptimizerUtils {

    /**
     * Instantiates the configured class through its public seven-argument constructor, passing the
     * arguments unchanged. Any exception along the way, including a missing class, a missing
     * constructor, a throwing constructor or a failed cast, is logged and turns into a null
     * return.
     */
    public static AbsCustomDexOptimizer createCustomOptimizer(Context context, File dexFile, File optDir,
        boolean useInterpretMode, boolean isSystemOTA, String targetISA, TinkerDexOptimizer.ResultCallback callback) {

        AbsCustomDexOptimizer customOptimizer = null;
        try {
            final Class<?> customOptimizerClassType = Class.forName(CustomClassConfig.getOptimizerClassName());
            final Constructor<?> constructor = customOptimizerClassType.getConstructor(
                Context.class, File.class, File.class, boolean.class, boolean.class, String.class, TinkerDexOptimizer.ResultCallback.class);
            customOptimizer = (AbsCustomDexOptimizer) constructor.newInstance(context, dexFile, optDir, useInterpretMode, isSystemOTA, targetISA, callback);
        } catch (Exception e) {
            ShareTinkerLog.printErrStackTrace("Tinker.ExtendUpgradePatch", e,
                "create custom dex optimizer fail.");
        }
        return customOptimizer;
    }

    public static boolean optimizeDexes(Context context, Collection<File> dexFiles, File optimizedDir,
        boolean useInterpretMode, TinkerDexOptimizer.ResultCallback callback) {
        // Convenience entry point that runs the workers with isSystemOTA false and a null
        // targetISA.
        return runOptimizeWorkers(context, dexFiles, optimizedDir, useInterpretMode, false, null, callback);
    }

    public static boolean runOptimizeWorkers(Context context, Collection<File> dexFiles, File optimizedDir,
        boolean useInterpretMode, boolean isSystemOTA, String targetISA, TinkerDexOptimizer.ResultCallback callback) {
        boolean result = true;
        for (File dex : dexFiles) {
            TinkerDexOptimizer.OptimizeWorker worker = null;
            if (CustomClassConfig.isCustomOptimizerEnabled()) {
                worker = createCustomOptimizer(context, dex, optimizedDir, useInterpretMode, isSystemOTA, targetISA, callback);
            }
            // A null here means either the custom optimizer is disabled or its reflective creation
            // failed, so the default worker takes over for this file.
            if (worker == null) {
                worker = new TinkerDexOptimizer.OptimizeWorker(context, dex, optimizedDir, useInterpretMode, isSystemOTA, targetISA, callback);
            }
            // The result is overwritten on every iteration, so it only reflects the last worker
            // that ran; an empty collection skips the loop and returns true.
            result = worker.run();
            if (!result) {
                // Stops at the first failure, so the remaining dex files are never optimized and
                // false is returned.
                break;
            }
        }
        return result;
    }

}
