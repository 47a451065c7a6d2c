package com.tencent.ilive.userfollowguidecomponent_interface;

import com.tencent.ilive.uicomponent.minicardcomponent_interface.MiniCardUidInfo;

/**
 * Whom the follow guide is shown for, and the anchor id that the mini card opened from it is
 * tagged with.
 */
public class FollowGuideParams {
    public MiniCardUidInfo miniCardInfo;
    public String anchorId;
}
