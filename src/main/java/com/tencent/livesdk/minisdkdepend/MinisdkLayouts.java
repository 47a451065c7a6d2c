package com.tencent.livesdk.minisdkdepend;

/**
 * Layouts of the live SDK's follow buttons (mini card, follow guide).
 */
public final class MinisdkLayouts {
    public static final int followButton = R.layout.minisdk_follow_button;
    public static final int followButtonLayout = R.layout.minisdk_follow_button_guide;
}
