package com.tencent.monet.process.common;

/**
 * Stand-in for Monet's native library loader: the Monet native libraries are not in this build,
 * so loading fails (loadLibIfNeeded throws UnsupportedOperationException, loadExternalLib answers
 * false); the external path the host gives is kept.
 */
public final class MonetNativeLibraryLoader {

    private static volatile String sExternalLibPath;

    private MonetNativeLibraryLoader() {
    }

    public static void setExternalLibPath(String libPath) {
        sExternalLibPath = libPath;
    }

    public static void loadLibIfNeeded() {
        throw new UnsupportedOperationException("monet native libraries are not available");
    }

    public static boolean loadExternalLib() {
        return false;
    }
}
