package com.tencent.qqlive.tvkplayer.ad.api;

/**
 * Stand-in for the video player SDK's type of its ad module's entry (the name callers use): the
 * player asks it once to set the ad module up (the app's TVKAdInit).
 */
public interface BuilderAccessTag {

    void init();
}
