package com.tencent.qqlive.tvkplayer.tools.log;

import com.tencent.qqlive.tvkplayer.context.TVKContext;

/**
 * Stand-in for the video player SDK's per-player log helper (outside code): keeps the tag that a
 * player module logs under.
 */
public class LogImpl {

    private final String tag;

    public LogImpl(TVKContext context, String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }
}
