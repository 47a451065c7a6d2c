/*
 * Layout id that LinkMicAudienceComponentImpl.onCreate inflates into its ViewStub.
 */
package com.tencent.ilive.linkmicaudiencecomponent;

/**
 * 音频连麦观众侧界面组件ID对象
 */
public final class LinkMicAudienceLayoutIds {

    public static final int layoutId = R.layout.ilivesdk_link_mic_audience_example;
}
