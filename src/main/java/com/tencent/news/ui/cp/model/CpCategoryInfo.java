/*
 * Holds one category as shown in a channel bar: its id, name, icons, a total count, a guest list
 * and a news list, and moves it between components as a Serializable or a Parcelable.
 * ChannelBarItem callers read it through getId, getTitle, getDesc and getMsgCount, and getDesc
 * shows totalNum only when it is non-negative and hide_num is not 1. Every method and constructor
 * first asks PatchRedirectCenter for a redirector under its own index; when one is returned, the
 * call goes to it and the body below is skipped. The two list getters create and store an empty
 * list on first use, so later reads get the same instance.
 */
package com.tencent.news.ui.cp.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.ChannelBarItem;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CpCategoryInfo implements Serializable, Parcelable, ChannelBarItem {
    public static final String CAT_ID_HOT = "1";
    public static final String CAT_ID_MYFOCUS = "10001";
    public static final String CAT_ID_NEW = "2";
    public static final String CAT_ID_MY_SUBSCRIBE_TAG = "tag_my_sub";
    public static final String CAT_ID_SCHOOL = "19";
    public static final String CAT_ID_RECOMMEND = "10002";

    private static final long serialVersionUID = 7455435261413734293L;
    /**
     * Starting value of refreshCount, set by both constructors.
     */
    public static final int REFRESH_START_COUNT = 1;

    /**
     * Raw category id; getId turns null into an empty string, while getDebugInfo prints it as is.
     */
    public String catId;
    public String catName;
    public String catDesc;
    public String catIcon;
    public String catIntro;
    public String icon;
    public String icon_hl;
    public String micon;

    public String mContentType;
    public String mOuterChlid;

    //"0:不隐藏、1:隐藏"
    public int hide_num;
    public String recommend; // string不是boolean

    /**
     * Count shown by getDesc; both constructors set -1, which getDesc treats as having no count.
     */
    public int totalNum;
    /**
     * May stay null until getChannels, setChannels or the parcel constructor fills it, which is
     * why hasChannels and getDebugInfo test it directly instead of calling getChannels.
     */
    public List<GuestInfo> channels;

    public List<Item> newslist;

    /**
     * Read and written only through getRefreshCount and setRefreshCount; it is not parcelled, so
     * an unparcelled copy starts again at REFRESH_START_COUNT.
     */
    private int refreshCount;

    public static final Creator<CpCategoryInfo> CREATOR;

    static {
        // When a redirector is registered it takes the place of building CREATOR, and CREATOR is
        // assigned null because a static final field must be assigned on every path.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36180, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19);
            CREATOR = null;
        } else {
            CREATOR = new Creator<CpCategoryInfo>() {
                {
                    // Instance initializer of the anonymous Creator: it only notifies a
                    // redirector, if one exists, and does not stop construction.
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(36179, (short) 1);
                    if (creatorRedirector != null) {
                        creatorRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public CpCategoryInfo createFromParcel(Parcel in) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36179, (short) 2);
                    if (redirector != null) {
                        return (CpCategoryInfo) redirector.redirect((short) 2, this, in);
                    }
                    // Delegates to the Parcel constructor, which reads the fields in the order
                    // that writeToParcel writes them.
                    return new CpCategoryInfo(in);
                }

                @Override
                public CpCategoryInfo[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36179, (short) 3);
                    if (redirector != null) {
                        return (CpCategoryInfo[]) redirector.redirect((short) 3, this, size);
                    }
                    return new CpCategoryInfo[size];
                }
            };
        }
    }

    public CpCategoryInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36180, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // Defaults: totalNum -1 keeps getDesc empty until a real count is set, hide_num 0 lets the
        // count show, and refreshCount starts at 1.
        totalNum = -1;
        hide_num = 0;
        refreshCount = REFRESH_START_COUNT;
    }

    public String getCatName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36180, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return StringUtil.nullToEmpty(catName);
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public List<GuestInfo> getChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36180, (short) 4);
        if (redirector != null) {
            return (List<GuestInfo>) redirector.redirect((short) 4, this);
        }
        // Replaces a null list with an empty one and stores it, so anything the caller adds to the
        // returned list stays on this object.
        if (channels == null) {
            channels = new ArrayList<>();
        }
        return channels;
    }

    public String getDebugInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36180, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        // Unlike getChannels this never creates the list, so a category that was never filled
        // prints channels.size=null instead of 0.
        return "catId=" + catId + " catName=" + catName + " channels.size=" + (channels == null ? "null" : channels.size());
    }

    @Override
    public String getDesc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36180, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        String desc = "";
        // Example: totalNum 5 with hide_num 0 gives "5"; with hide_num 1, or with the default
        // totalNum -1, the result is an empty string.
        if (totalNum >= 0 && isCanShowTotalNum()) {
            desc = String.valueOf(totalNum);
        }
        return desc;
    }

    @NonNull
    @Override
    public String getId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36180, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        // Uses the same null-to-empty rule as getTitle, so a missing id comes back as an empty
        // string, never null, as @NonNull promises.
        return StringUtil.nullToEmpty(catId);
    }

    @SuppressWarnings("unchecked")
    public List<Item> getNewsList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36180, (short) 5);
        if (redirector != null) {
            return (List<Item>) redirector.redirect((short) 5, this);
        }
        // Same lazy creation as getChannels, so the returned list is never null.
        if (newslist == null) {
            newslist = new ArrayList<>();
        }
        return newslist;
    }

    public int getRefreshCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36180, (short) 18);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 18, this);
        }
        return refreshCount;
    }

    @NonNull
    @Override
    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36180, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        // getTitle and getCatName both read catName.
        return StringUtil.nullToEmpty(catName);
    }

    public boolean hasChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36180, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this);
        }
        // Reads the field without creating it: null and an empty list both give false.
        return !CollectionUtils.isEmpty(channels);
    }

    private boolean isCanShowTotalNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36180, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this);
        }
        // Only the value 1 hides the count; 0, 2 or any other value lets getDesc show it.
        return hide_num != 1;
    }

    public void setChannels(List<GuestInfo> channels) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36180, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, channels);
            return;
        }
        // Stores the reference as given, null included; a null set here is later replaced by an
        // empty list the next time getChannels is called.
        this.channels = channels;
    }

    public void setRefreshCount(int refreshCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36180, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, refreshCount);
            return;
        }
        this.refreshCount = refreshCount;
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36180, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return "CpCategoryInfo{" +
                "catId='" + catId + '\'' +
                ", catName='" + catName + '\'' +
                ", catDesc='" + catDesc + '\'' +
                ", catIcon='" + catIcon + '\'' +
                ", catIntro='" + catIntro + '\'' +
                ", icon='" + icon + '\'' +
                ", icon_hl='" + icon_hl + '\'' +
                ", micon='" + micon + '\'' +
                ", mContentType='" + mContentType + '\'' +
                ", mOuterChlid='" + mOuterChlid + '\'' +
                ", recommend='" + recommend + '\'' +
                ", channels=" + channels +
                ", currentRefreshCount=" + refreshCount +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36180, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, dest, flags);
            return;
        }
        // This write order is the parcel format, and the Parcel constructor reads the same
        // sequence, including recommend before mOuterChlid, so both places must change together.
        // totalNum, hide_num and refreshCount are not written.
        dest.writeString(catId);
        dest.writeString(catName);
        dest.writeString(catDesc);
        dest.writeString(catIcon);
        dest.writeString(catIntro);
        dest.writeString(icon);
        dest.writeString(icon_hl);
        dest.writeString(micon);
        dest.writeString(mContentType);

        dest.writeString(recommend);
        dest.writeString(mOuterChlid);
        // writeTypedList accepts a null list, and createTypedArrayList on the reading side gives
        // null back for it.
        dest.writeTypedList(channels);

        dest.writeTypedList(newslist);
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36180, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return 0;
    }

    public CpCategoryInfo(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36180, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, in);
            return;
        }
        // The fields that are not parcelled get the same defaults as in the no-arg constructor
        // before the parcel is read.
        totalNum = -1;
        hide_num = 0;
        refreshCount = REFRESH_START_COUNT;

        catId = in.readString();
        catName = in.readString();
        catDesc = in.readString();
        catIcon = in.readString();
        catIntro = in.readString();
        icon = in.readString();
        icon_hl = in.readString();
        micon = in.readString();
        mContentType = in.readString();

        recommend = in.readString();
        mOuterChlid = in.readString();
        // The two typed lists are written last, so they are read last, through GuestInfo.CREATOR
        // and Item.CREATOR.
        channels = in.createTypedArrayList(GuestInfo.CREATOR);

        newslist = in.createTypedArrayList(Item.CREATOR);
    }

    @Override
    public int getMsgCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36180, (short) 11);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 11, this);
        }
        // A category carries no message count: this returns 0 unless the call is redirected.
        return 0;
    }
}
