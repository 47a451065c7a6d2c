/*
 * Ids of the stop and start controls looked up inside the inflated audience layout.
 */
package com.tencent.ilive.linkmicaudiencecomponent;

/**
 * 音频连麦观众侧界面组件ID对象
 */
public final class LinkMicAudienceIds {

    public static final int stopLinkId = R.id.ilive_stop_link;
    public static final int startLinkId = R.id.ilive_start_link;

}
