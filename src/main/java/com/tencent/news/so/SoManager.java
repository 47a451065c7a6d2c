package com.tencent.news.so;

/**
 * Answers the local questions about native libraries that the utils layer asks through
 * LocalConfigHelper: which architecture this process loads, under which id the resource built for
 * it is published, and whether a library recorded as installed still fits this process.
 */
public final class SoManager {

    private SoManager() {
    }

    /**
     * The architecture bit width of this process ({@link ArchitectureBit#BIT_32} or
     * {@link ArchitectureBit#BIT_64}).
     */
    public static int getSoBit() {
        return PluginPackageResolver.getVersion();
    }

    /**
     * The id under which the build of resource {@code resId} for this process's architecture is
     * published ("id_64" in a 64-bit process).
     */
    public static String mapSharpPResId(String resId) {
        return PluginPackageResolver.resolvePackageName(resId);
    }

    /**
     * Whether the library of {@code resId} recorded as installed (at {@code version}, built for
     * {@code arch}) has to be fetched again before it is loaded: one was installed, but for another
     * architecture than this process's. The version itself is checked by the caller against its
     * minimum.
     */
    public static boolean isResInstalled(String resId, int version, int arch) {
        if (resId == null || version <= 0) {
            return false;
        }
        return arch != getSoBit();
    }
}
