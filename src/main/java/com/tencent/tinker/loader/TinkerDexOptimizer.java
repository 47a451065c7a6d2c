package com.tencent.tinker.loader;

import android.content.Context;

import java.io.File;

import dalvik.system.DexFile;

/**
 * Optimises the dex files of a patch ahead of loading them.
 */
public class TinkerDexOptimizer {

    public interface ResultCallback {
        void onStart(File dexFile, File optimizedDir);

        void onSuccess(File dexFile, File optimizedDir, File optimizedFile);

        void onFailed(File dexFile, File optimizedDir, Throwable thr);
    }

    /**
     * Optimises one dex file into the folder by loading it once through the platform.
     */
    public static class OptimizeWorker {

        protected final Context context;
        protected final File dexFile;
        protected final File optimizedDir;
        protected final boolean useInterpretMode;
        protected final boolean isSystemOTA;
        protected final String targetISA;
        protected final ResultCallback callback;

        public OptimizeWorker(Context context, File dexFile, File optimizedDir, boolean useInterpretMode,
                boolean isSystemOTA, String targetISA, ResultCallback callback) {
            this.context = context;
            this.dexFile = dexFile;
            this.optimizedDir = optimizedDir;
            this.useInterpretMode = useInterpretMode;
            this.isSystemOTA = isSystemOTA;
            this.targetISA = targetISA;
            this.callback = callback;
        }

        @SuppressWarnings("deprecation")
        public boolean run() {
            if (callback != null) {
                callback.onStart(dexFile, optimizedDir);
            }
            try {
                if (dexFile == null || !dexFile.isFile()) {
                    throw new IllegalStateException("dex file " + dexFile + " is missing");
                }
                if (!optimizedDir.exists() && !optimizedDir.mkdirs() && !optimizedDir.isDirectory()) {
                    throw new IllegalStateException("cannot make " + optimizedDir);
                }
                String name = dexFile.getName();
                int dot = name.lastIndexOf('.');
                File optimizedFile = new File(optimizedDir, (dot > 0 ? name.substring(0, dot) : name) + ".odex");
                DexFile.loadDex(dexFile.getAbsolutePath(), optimizedFile.getAbsolutePath(), 0).close();
                if (callback != null) {
                    callback.onSuccess(dexFile, optimizedDir, optimizedFile);
                }
                return true;
            } catch (Throwable e) {
                if (callback != null) {
                    callback.onFailed(dexFile, optimizedDir, e);
                }
                return false;
            }
        }
    }
}
