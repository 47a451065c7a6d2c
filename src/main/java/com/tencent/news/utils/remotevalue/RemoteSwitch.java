package com.tencent.news.utils.remotevalue;

/**
 * Remote on/off switches read as experiment values.
 */
public class RemoteSwitch {

    /**
     * Whether the typed full-screen dislike panel (DislikeViewFactory) replaces the old one; on
     * unless the remote value "disable_new_dislike" is 1.
     */
    public static boolean isNewDislikeEnabled() {
        return 1 != RemoteValues.getExpInt("disable_new_dislike", 0);
    }

    /**
     * Whether the share entry under a folded timeline module is switched off remotely (remote
     * value "disable_timeline_share" is 1).
     */
    public static boolean disableTimelineShare() {
        return 1 == RemoteValues.getExpInt("disable_timeline_share", 0);
    }

    /**
     * Whether a page's js calls are counted and refused when too frequent (InvokeCountLimiter),
     * outside debug mode: remote key enable_invoke_count_check, off by default.
     */
    public static boolean isInvokeCountCheckEnabled() {
        return 1 == RemoteValueConfig.getRemoteInt("enable_invoke_count_check", 0);
    }
}
