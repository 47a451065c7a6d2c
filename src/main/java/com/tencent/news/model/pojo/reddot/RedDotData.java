package com.tencent.news.model.pojo.reddot;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.CheckSubscribeAt;
import com.tencent.news.model.pojo.ReaderReddotInfo;
import com.tencent.news.user.growth.redpacket.RedpacketUpdateInfo;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every getter and setter first asks PatchRedirectCenter for a redirector under its own short id;
 * if one is registered its result is returned and the field logic is skipped. Ids must stay unique
 * per method.
 */
public class RedDotData implements Serializable {
    /**
     * This value matches NewMsgUserInfo's serialVersionUID; it only has to stay stable for this
     * class.
     */
    private static final long serialVersionUID = -3397840399787347749L;

    /**
     * The JSON key is spelled "chlidRed" and must stay so to match the server payload.
     */
    @SerializedName("chlidRed")
    private HashMap<String, Long> channelRedDots;
    private Medal medal;
    private MessageShow messageShow;
    public List<NewMsgUserInfo> newMsgUserInfo;
    public CheckSubscribeAt num;
    private ReaderReddotInfo rdinfo;
    public RedpacketUpdateInfo redPacket;
    private String ret;
    private String subTopicUpdate;
    private String updateFlag;
    public CheckSubscribeAt wb_num;

    public RedDotData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public String getApproveNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        // Every count getter reading num falls back to the string "0" when num is absent, so
        // callers can always parse a number.
        CheckSubscribeAt checkSubscribeAt = this.num;
        return checkSubscribeAt != null ? checkSubscribeAt.getApproveNum() : "0";
    }

    public String getAt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        CheckSubscribeAt checkSubscribeAt = this.num;
        return checkSubscribeAt != null ? checkSubscribeAt.getAt() : "0";
    }

    public String getBook() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        CheckSubscribeAt checkSubscribeAt = this.num;
        return checkSubscribeAt != null ? checkSubscribeAt.getBook() : "0";
    }

    public HashMap<String, Long> getChannelRedDots() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 21);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 21, this);
        }
        return this.channelRedDots;
    }

    public String getCreatorNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        CheckSubscribeAt checkSubscribeAt = this.num;
        return checkSubscribeAt != null ? checkSubscribeAt.getCreatorNum() : "0";
    }

    public String getFansMsg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        CheckSubscribeAt checkSubscribeAt = this.num;
        return checkSubscribeAt != null ? checkSubscribeAt.getFansMsg() : "0";
    }

    public String getMail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        CheckSubscribeAt checkSubscribeAt = this.num;
        return checkSubscribeAt != null ? checkSubscribeAt.getMail() : "0";
    }

    /**
     * A missing medal block reads as 0, the same as never updated.
     */
    public long getMedalLastUpdateTimeStamp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 23);
        if (redirector != null) {
            return ((Long) redirector.redirect((short) 23, this)).longValue();
        }
        Medal medal = this.medal;
        if (medal != null) {
            return medal.lastUpdateTime;
        }
        return 0L;
    }

    public long getMessageShowUpdateTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 24);
        if (redirector != null) {
            return ((Long) redirector.redirect((short) 24, this)).longValue();
        }
        MessageShow messageShow = this.messageShow;
        if (messageShow != null) {
            // lastUpdateTime arrives as a string; a null or non-numeric value, like "abc", parses
            // to 0 instead of throwing.
            return StringUtil.parseLongOrDefault(messageShow.lastUpdateTime, 0L);
        }
        return 0L;
    }

    public String getMsgThumbup() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        CheckSubscribeAt checkSubscribeAt = this.num;
        // Unlike the other count getters, this reads the field up directly, so a null up is
        // returned as null rather than "0".
        return checkSubscribeAt != null ? checkSubscribeAt.up : "0";
    }

    /**
     * Lazily creates and stores an empty list when newMsgUserInfo is null, so the result is never
     * null and additions to it persist in this object.
     */
    public List<NewMsgUserInfo> getMsgUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 22);
        if (redirector != null) {
            return (List) redirector.redirect((short) 22, this);
        }
        if (this.newMsgUserInfo == null) {
            this.newMsgUserInfo = new ArrayList<>();
        }
        return this.newMsgUserInfo;
    }

    public String getMyHotPushCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        CheckSubscribeAt checkSubscribeAt = this.num;
        return checkSubscribeAt != null ? checkSubscribeAt.getMyHotPushCount() : "0";
    }

    public String getMyMsgNotifyNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        CheckSubscribeAt checkSubscribeAt = this.num;
        return checkSubscribeAt != null ? checkSubscribeAt.getMyMsgNotifyNum() : "0";
    }

    public String getPoint() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        CheckSubscribeAt checkSubscribeAt = this.num;
        return checkSubscribeAt != null ? checkSubscribeAt.getPoint() : "0";
    }

    public String getProPickNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        CheckSubscribeAt checkSubscribeAt = this.num;
        return checkSubscribeAt != null ? checkSubscribeAt.getProPickNum() : "0";
    }

    public ReaderReddotInfo getRdinfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 16);
        if (redirector != null) {
            return (ReaderReddotInfo) redirector.redirect((short) 16, this);
        }
        return this.rdinfo;
    }

    public String getReply() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        CheckSubscribeAt checkSubscribeAt = this.num;
        return checkSubscribeAt != null ? checkSubscribeAt.getReply() : "0";
    }

    public String getSubTopicUpdate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        return this.subTopicUpdate;
    }

    public String getSystemMailNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, this);
        }
        CheckSubscribeAt checkSubscribeAt = this.num;
        return checkSubscribeAt != null ? checkSubscribeAt.getSystemMailNum() : "0";
    }

    /**
     * Silently does nothing when num is null; the value is not kept anywhere else.
     */
    public void setBook(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, str);
            return;
        }
        CheckSubscribeAt checkSubscribeAt = this.num;
        if (checkSubscribeAt != null) {
            checkSubscribeAt.setBook(str);
        }
    }

    /**
     * Stores the caller's map itself, so later changes to it show through getChannelRedDots.
     */
    public void setChannelRedDots(HashMap<String, Long> hashMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, hashMap);
            return;
        }
        this.channelRedDots = hashMap;
    }

    public void setRdinfo(ReaderReddotInfo readerReddotInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, readerReddotInfo);
            return;
        }
        this.rdinfo = readerReddotInfo;
    }

    public void setSubTopicUpdate(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36646, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, str);
            return;
        }
        this.subTopicUpdate = str;
    }

    /**
     * Holds the update time as a string, converted to a long in getMessageShowUpdateTime.
     */
    public static class MessageShow implements Serializable {
        public String lastUpdateTime;

        public MessageShow() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36645, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    /**
     * Unlike MessageShow, the update time is already numeric here.
     */
    public static class Medal implements Serializable {
        public long lastUpdateTime;

        public Medal() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36644, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }
}
