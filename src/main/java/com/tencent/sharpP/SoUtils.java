/*
 * Thin wrappers that pass SharpP library queries and download requests to the ImageDiskCache from
 * Fresco's config, each with a fallback when no config exists.
 */
package com.tencent.sharpP;

import com.tencent.fresco.drawee.backends.pipeline.Fresco;
import com.tencent.news.fresco.ImageDiskCache;
import com.tencent.news.fresco.ImageDownloadCallback;

public class SoUtils {
    private static ImageDiskCache getFrescoLibConfig() {
        if (Fresco.getConfig() != null) {
            return Fresco.getConfig().getFrescoLibConfig();
        } else {
            return null;
        }
    }

    /**
     * Without a config, the id is returned unchanged.
     */
    public static String getSoIdByPlatform(String id) {
        ImageDiskCache config = getFrescoLibConfig();
        if (config != null) {
            return config.getCachePath(id);
        }
        return id;
    }

    /**
     * Without a config, this defaults to 32, which getMinSupportSoVersion treats as 32-bit.
     */
    public static int getSoArch() {
        ImageDiskCache config = getFrescoLibConfig();
        if (config != null) {
            return config.getCacheVersion();
        }
        return 32;
    }

    /**
     * Without a config, the request is dropped and the callback never runs.
     */
    public static void doSoDownload(final String path, final ImageDownloadCallback callback) {
        if (getFrescoLibConfig() != null) {
            getFrescoLibConfig().requestCacheFile(path, callback);
        }
    }

    /**
     * Without a config, this returns false, so no upgrade is forced.
     */
    public static boolean needForceUpgrade(final String path, int version, int arch)
    {
        ImageDiskCache config = getFrescoLibConfig();
        if (config != null)
        {
            return config.isCached(path, version, arch);
        }
        return false;
    }
}
