package com.tencent.tinker.lib.patch;

import android.content.Context;

import com.tencent.tinker.loader.TinkerDexOptimizer;

import java.io.File;

/**
 * The app's own dex optimizer (named in CustomClassConfig, with this constructor).
 */
public abstract class AbsCustomDexOptimizer extends TinkerDexOptimizer.OptimizeWorker {

    public AbsCustomDexOptimizer(Context context, File dexFile, File optimizedDir, boolean useInterpretMode,
            boolean isSystemOTA, String targetISA, TinkerDexOptimizer.ResultCallback callback) {
        super(context, dexFile, optimizedDir, useInterpretMode, isSystemOTA, targetISA, callback);
    }
}
