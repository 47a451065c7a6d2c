package com.tencent.rfix.loader.utils;

import android.content.Context;

import java.io.Closeable;
import java.io.File;

/**
 * Files of the patch loader.
 */
public final class PatchFileUtils {
    private static final String PATCH_DIR = "rfix";
    private static final String DEBUG_PROP_FILE = "rfix_debug.prop";

    private PatchFileUtils() {
    }

    /** The patch directory in the app's private storage. */
    public static File getPatchDirectory(Context context) {
        return new File(context.getFilesDir(), PATCH_DIR);
    }

    /** The properties file that holds the debug switches. */
    public static File getPatchDebugPropFile(Context context) {
        return new File(getPatchDirectory(context), DEBUG_PROP_FILE);
    }

    /** Closes the object when it can be closed; null and failures to close are let pass. */
    public static void closeQuietly(Object object) {
        if (object instanceof Closeable) {
            try {
                ((Closeable) object).close();
            } catch (Throwable ignored) {
            }
        }
    }
}
