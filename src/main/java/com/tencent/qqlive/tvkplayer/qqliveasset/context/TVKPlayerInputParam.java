package com.tencent.qqlive.tvkplayer.qqliveasset.context;

import com.tencent.qqlive.tvkplayer.api.TVKPlayerVideoInfo;
import com.tencent.qqlive.tvkplayer.api.TVKUserInfo;

/**
 * What the app asked one play for: the video info (source, config and request maps), the user and
 * the definition asked for. It is set when the play opens and read by the features and the option
 * builders.
 */
public class TVKPlayerInputParam {

    private TVKPlayerVideoInfo playerVideoInfo;
    private TVKUserInfo userInfo;
    private String definition;

    public TVKPlayerVideoInfo getPlayerVideoInfo() {
        return playerVideoInfo;
    }

    public void setPlayerVideoInfo(TVKPlayerVideoInfo playerVideoInfo) {
        this.playerVideoInfo = playerVideoInfo;
    }

    public TVKUserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(TVKUserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getDefinition() {
        return definition;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }
}
