package com.tencent.news.utilshelper;

import com.tencent.news.config.NewsVersionUpdate;
import com.tencent.news.model.pojo.NewsVersion;
import com.tencent.news.utils.text.StringUtil;

/**
 * Compares the stored new-version info with the app and the remote config.
 */
public final class VersionCompareUtil {

    private VersionCompareUtil() {
    }

    /**
     * The stored version info is expired when the app is already at that version or past it, or
     * when the remote config names a newer one.
     */
    public static boolean isExpired(NewsVersion local, NewsVersion remote) {
        if (local == null) {
            return false;
        }
        if (!NewsVersionUpdate.isNewerVersion(local)) {
            return true;
        }
        return remote != null
                && StringUtil.parseIntOrZero(remote.getVersion()) > StringUtil.parseIntOrZero(local.getVersion());
    }
}
