package com.tencent.news.share.entry;

import com.tencent.news.utils.remotevalue.RemoteConfigValues;

/**
 * Remote switches of the share entries.
 */
public class ShareSwitch {

    /**
     * Whether a share may carry an image (remote key enable_share_image, on unless set to 0).
     */
    public static boolean isImageShareEnabled() {
        return RemoteConfigValues.getInt("enable_share_image", 1) == 1;
    }
}
