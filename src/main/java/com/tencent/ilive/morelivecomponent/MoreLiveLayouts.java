package com.tencent.ilive.morelivecomponent;

/**
 * The layout that the more-live stub inflates: the entry button's area.
 */
public final class MoreLiveLayouts {
    public static final int moreLiveLayoutRes = R.layout.more_live_layout;
}
