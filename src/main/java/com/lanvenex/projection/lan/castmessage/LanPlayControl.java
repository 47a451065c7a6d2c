/*
 * Carries a play-control command: it sets head.cmd to "play_control" and holds the given state
 * string plus an empty LanVideoInfo.
 */
package com.lanvenex.projection.lan.castmessage;

import androidx.annotation.Keep;

import com.lanvenex.projection.lan.LanBaseMessage;

@Keep
public class LanPlayControl extends LanBaseMessage {
    public String state;
    public LanVideoInfo videoInfo;

    public LanPlayControl(String state) {
        this.state = "idle";
        this.head.cmd = "play_control";
        this.state = state;
        this.videoInfo = new LanVideoInfo();
    }
}
