package com.tencent.minisdk.mutillinkmicinterface;

/**
 * What the anchor side's multi-user link-mic logic tells its page: the layout changes or is cleared.
 */
public interface AnchorMultiLinkMicCallback {
    void onLayoutChanged(MultiLinkMicLayout layout);

    void onLayoutCleared();
}
