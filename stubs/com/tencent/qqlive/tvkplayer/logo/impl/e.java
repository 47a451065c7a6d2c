package com.tencent.qqlive.tvkplayer.logo.impl;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKLogoInfo;

import java.util.List;

/**
 * Stand-in for the video player SDK's logo info of one play: the logos to draw and the key of the
 * play source they belong to.
 */
public class e {
    public List<TVKLogoInfo> ʻ;

    public String ʽ;
}
