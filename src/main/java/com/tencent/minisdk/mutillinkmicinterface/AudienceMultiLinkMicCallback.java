package com.tencent.minisdk.mutillinkmicinterface;

/**
 * What the audience side's multi-user link-mic logic tells its page: a layout begins, changes, or is
 * cleared.
 */
public interface AudienceMultiLinkMicCallback {
    void onLayoutStarted(MultiLinkMicLayout layout);

    void onLayoutChanged(MultiLinkMicLayout layout);

    void onLayoutCleared();
}
