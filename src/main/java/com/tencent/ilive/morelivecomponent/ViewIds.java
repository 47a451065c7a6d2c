package com.tencent.ilive.morelivecomponent;

/**
 * View ids of the more-live list's anchor cell (list/MoreLiveItemCellView).
 */
public final class ViewIds {
    public static final int coverImage = R.id.coverImage;
    public static final int watchCountText = R.id.watchCountText;
    public static final int titleText = R.id.titleText;
    public static final int descText = R.id.descText;
    public static final int liveAnimation = R.id.liveAnimation;
    public static final int multiPlayButton = R.id.multiPlayButton;
}
