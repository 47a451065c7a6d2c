/*
 * Holds one friend's comment entry as public string fields plus an image array, readable directly
 * or through getters that guard against null. It can be stored with Java serialization or passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the string fields in the same order, and CREATOR rebuilds each instance through that
 * constructor.
 */
package com.tencent.news.ui.cp.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.news.model.pojo.Image;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RssNewsFriendInfo implements Serializable, Parcelable {

    /**
     * Fixed serialization version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    public static final long serialVersionUID = 7068319991898881804L;

    public String content;
    public String uin;
    public String nick;
    public String mb_nick_name;
    public String char_name;
    public String isOpenMb;
    public String coral_uid;
    public String commentid;

    public String reply_id;
    public Image[] pic;

    /**
     * Each string getter passes its field through StringUtil.nullToEmpty instead of returning the
     * raw field, which stays null until set.
     */
    public String getChar_name() {
        return StringUtil.nullToEmpty(char_name);
    }

    public String getCommentid() {
        return StringUtil.nullToEmpty(commentid);
    }

    public String getContent() {
        return StringUtil.nullToEmpty(content);
    }

    public String getIsOpenMb() {
        return StringUtil.nullToEmpty(isOpenMb);
    }

    public String getMb_nick_name() {
        return StringUtil.nullToEmpty(mb_nick_name);
    }

    public String getNick() {
        return StringUtil.nullToEmpty(nick);
    }

    /**
     * Replaces a null array with a new empty one and keeps it in the field, so later calls return
     * that same array and callers can loop over it without a null check.
     */
    public Image[] getPic() {
        if (pic == null) {
            this.pic = new Image[0];
        }
        return pic;
    }

    public String getReply_id() {
        return StringUtil.nullToEmpty(reply_id);
    }

    public String getUin() {
        return StringUtil.nullToEmpty(uin);
    }

    /** Storage for the CREATOR */
    public static final Parcelable.Creator<RssNewsFriendInfo> CREATOR =
            new Parcelable.Creator<RssNewsFriendInfo>() {
                @Override
                public RssNewsFriendInfo createFromParcel(final Parcel parcel) {
                    return new RssNewsFriendInfo(parcel);
                }

                @Override
                public RssNewsFriendInfo[] newArray(final int size) {
                    return new RssNewsFriendInfo[size];
                }
            };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in a fixed order that the Parcel constructor reads back one to one; adding,
        // removing or reordering a write here without the same change there shifts every later
        // value.
        dest.writeString(content);
        dest.writeString(uin);
        dest.writeString(nick);
        dest.writeString(mb_nick_name);
        dest.writeString(char_name);
        dest.writeString(isOpenMb);
        dest.writeString(commentid);
        dest.writeString(reply_id);
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them, because Parcel values carry
     * no names.
     */
    public RssNewsFriendInfo(final Parcel parcel) {
        this.content = parcel.readString();
        this.uin = parcel.readString();
        this.nick = parcel.readString();
        this.mb_nick_name = parcel.readString();
        this.char_name = parcel.readString();
        this.isOpenMb = parcel.readString();
        this.commentid = parcel.readString();
        this.reply_id = parcel.readString();
    }

    /**
     * Leaves every field null until it is assigned directly.
     */
    public RssNewsFriendInfo() {
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }
}
