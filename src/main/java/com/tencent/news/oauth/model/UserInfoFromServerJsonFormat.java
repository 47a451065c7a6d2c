package com.tencent.news.oauth.model;

import java.io.Serializable;

/**
 * The profile that the user info request returns as JSON; field names follow the getters.
 */
public class UserInfoFromServerJsonFormat implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String nick;
    private String head;
    private String MBStat;
    private String QZoneStat;
    private String weiXinStat;
    private String mediaID;
    private String enUin;
    private String QQHead;

    public String getName() {
        return name;
    }

    public String getNick() {
        return nick;
    }

    public String getHead() {
        return head;
    }

    public String getMBStat() {
        return MBStat;
    }

    public String getQZoneStat() {
        return QZoneStat;
    }

    public String getWeiXinStat() {
        return weiXinStat;
    }

    public String getMediaID() {
        return mediaID;
    }

    public String getEnUin() {
        return enUin;
    }

    public String getQQHead() {
        return QQHead;
    }
}
