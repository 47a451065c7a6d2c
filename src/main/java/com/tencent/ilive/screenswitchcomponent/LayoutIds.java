package com.tencent.ilive.screenswitchcomponent;

/**
 * Layout ids used by the switch button.
 */
public final class LayoutIds {
    /**
     * Layout inflated into the host ViewStub. Its root must be an ImageView.
     */
    public static final int switchButtonLayout = 2131496200;
}
