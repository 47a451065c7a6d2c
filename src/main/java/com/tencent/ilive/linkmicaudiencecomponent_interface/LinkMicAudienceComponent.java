package com.tencent.ilive.linkmicaudiencecomponent_interface;

import android.view.ViewGroup;

import com.tencent.ilive.uicomponent.UIOuter;

/**
 * 音频连麦观众侧界面组件: the start-link and stop-link buttons of a viewer's audio link-mic.
 */
public interface LinkMicAudienceComponent extends UIOuter {
    void bindState(LinkMicAudienceState state);

    /** The start-link frame; the link-mic video is attached in it. */
    ViewGroup getStartLinkView();

    void setClickListener(LinkMicAudienceClickListener listener);
}
