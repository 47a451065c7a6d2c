package com.tencent.news.so;

/**
 * Names and checks of the downloadable native libraries (the video player's and the P2P proxy's):
 * the file name of a library, the resource key of its build for this process's architecture
 * ({@link PluginPackageResolver}), and whether a stored version/architecture can still be loaded.
 */
public final class VideoSoResUtil {

    private static final String SO_PREFIX = "lib";
    private static final String SO_SUFFIX = ".so";

    private VideoSoResUtil() {
    }

    /**
     * The file name of library {@code libName}: a bare name "x" (as System.loadLibrary takes it)
     * becomes "libx.so"; a file name is kept.
     */
    public static String getLibName(String libName) {
        if (libName == null || libName.endsWith(SO_SUFFIX)) {
            return libName;
        }
        return SO_PREFIX + libName + SO_SUFFIX;
    }

    /**
     * The resource key under which the build of {@code resId} for this process is published.
     */
    public static String getResKey(String resId) {
        return PluginPackageResolver.resolvePackageName(resId);
    }

    /**
     * The architecture ({@link ArchitectureBit}) of the libraries this process loads.
     */
    public static int getDefaultArch() {
        return PluginPackageResolver.getVersion();
    }

    public static boolean isArchSupported(int arch) {
        return arch == getDefaultArch();
    }

    /**
     * Whether the stored copy of {@code resId} cannot be used: nothing stored (version not above
     * 0) or a build for another architecture.
     */
    public static boolean isVersionInvalid(String resId, int version, int arch) {
        return resId == null || version <= 0 || !isArchSupported(arch);
    }
}
