package com.tencent.news.model.pojo;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.tencent.news.oauth.UserInfoManager;
import com.tencent.news.ui.my.msg.model.OfficialLetterSubItem;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 私信会话中的一条消息：服务端下发的消息（NewsMsgList.data）、本地发送中的消息和官方私信转换来的消息
 * 都用它表示，并随会话缓存（ChatMsgCache）一起序列化。
 */
public class ChatMsg implements Serializable {
    private static final long serialVersionUID = -2671483350264017262L;

    /**
     * The content type of a card message: its link text and address are shown as a card under the
     * text instead of inline links.
     */
    public static final String CONTENT_TYPE_CARD = "card";

    /** The sender's uin and user ids; ruid is the receiver's. */
    public String uin;
    public String uid;
    public String suid;
    public String ruid;
    public String msgId;
    /** Seconds since the epoch, as a string. */
    public String time;
    public String msg;
    /** "0" text, "1" image, "2" image with text; "999" a local image being sent. */
    public String msgType;
    public String imgUrl;
    public String imgUrlInMsgHeader;
    /** The local file of an image being sent. */
    public String path;
    public String senderHead;
    public String sender;
    /** "1" marks a message of a stranger (the other side does not follow the user). */
    public String flag;
    public String isvip;
    public String mb_isvip;
    public String mb_isgroupvip;
    public String warning;
    public String linkUrl;
    public String linkText;
    @SerializedName("content_type")
    public String contentType;
    /** The parts of an official letter's message, rendered into spanMsg. */
    public List<OfficialLetterSubItem> msgContent;

    /** The send state and, for a failed send, its error (set as a send goes on). */
    public int msgStatus;
    public int errorType;

    /** The rendered text (links, copy spans); rebuilt after the message is read back from a cache. */
    public transient CharSequence spanMsg;
    public boolean enableMovementMethod;
    public boolean isOfficialLetter;
    public boolean isStrangerIndicator;
    public boolean senderIsOm;
    public boolean receiverIsOm;

    public static boolean isCardMsg(String contentType) {
        return CONTENT_TYPE_CARD.equals(contentType);
    }

    /**
     * A message is the other side's unless both the user's uin and the message's uin are known and
     * equal.
     */
    public boolean isOther() {
        GuestInfo guestInfo = UserInfoManager.getGuestInfo();
        String selfUin = guestInfo != null ? guestInfo.uin : "";
        return !StringUtil.isEqualNonEmpty(selfUin, uin);
    }

    public String getUin() {
        return uin;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSenderHead() {
        return senderHead;
    }

    public void setSenderHead(String senderHead) {
        this.senderHead = senderHead;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public String getMb_isvip() {
        return mb_isvip;
    }

    public String getMb_isgroupvip() {
        return mb_isgroupvip;
    }

    public String getWarning() {
        return warning;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getErrorType() {
        return errorType;
    }

    public void setErrorType(int errorType) {
        this.errorType = errorType;
    }

    public void setSpanMsg(CharSequence spanMsg) {
        this.spanMsg = spanMsg;
    }

    /**
     * Two messages with the same message id are the same message (a cached copy and the one the
     * server sends again); messages without an id equal only themselves.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ChatMsg)) {
            return false;
        }
        ChatMsg other = (ChatMsg) o;
        return !TextUtils.isEmpty(msgId) && msgId.equals(other.msgId);
    }

    @Override
    public int hashCode() {
        return TextUtils.isEmpty(msgId) ? System.identityHashCode(this) : msgId.hashCode();
    }
}
