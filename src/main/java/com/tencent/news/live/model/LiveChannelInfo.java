/*
 * Describes a live channel that may hold nested sub-channels, converts it to and from ChannelInfo,
 * and exposes its id, name, refresh and recycle settings through IChannelModel. Conversion is
 * recursive. transToChannelInfo calls getSubChannelInfoList, which calls transToChannelInfoList,
 * which calls transToChannelInfo on each child, and the reverse chain mirrors this, so a whole
 * tree is copied. Most methods first ask PatchRedirectCenter for a redirector (class id 14808,
 * creator 14807) and return its result instead of running the body. getExtraData, getRefreshFlag
 * and both setExtraData overloads skip that check and go straight to ChannelModelUtils.
 */
package com.tencent.news.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.channel.model.ChannelInfo;
import com.tencent.news.list.protocol.CacheRefreshType;
import com.tencent.news.list.protocol.ChannelModelUtils;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public class LiveChannelInfo implements Serializable, Parcelable, IChannelModel {

    private static final long serialVersionUID = 9171151860328438441L;

    public static final Parcelable.Creator<LiveChannelInfo> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24);
            // the patch takes over static initialisation, so no creator is built here
            CREATOR = null;
        } else {
            // Parcel uses this creator both for top-level reads and for the nested children read
            // in the Parcel constructor; createFromParcel and newArray go through typed helpers,
            // and each helper can be redirected separately.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14807, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, (Object) this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14807, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, (Object) this, (Object) source);
                    }
                    return createLiveChannelInfo(source);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14807, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, (Object) this, size);
                    }
                    return newLiveChannelInfoArray(size);
                }

                public LiveChannelInfo createLiveChannelInfo(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14807, (short) 2);
                    if (redirector != null) {
                        return (LiveChannelInfo) redirector.redirect((short) 2, (Object) this, (Object) source);
                    }
                    return new LiveChannelInfo(source);
                }

                public LiveChannelInfo[] newLiveChannelInfoArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14807, (short) 3);
                    if (redirector != null) {
                        return (LiveChannelInfo[]) redirector.redirect((short) 3, (Object) this, size);
                    }
                    return new LiveChannelInfo[size];
                }
            };
        }
    }

    /**
     * Channel id; getNewsChannel, getChannelKey and the static getChannel return it with null
     * turned into an empty string.
     */
    public String chlid;
    public String chlname;
    public String channelWebUrl;
    /**
     * Defaults to -1 in both constructors. It is neither written to nor read from the parcel, so a
     * parcelled copy carries -1.
     */
    public int channelShowType;

    /**
     * Restricted by the CacheRefreshType annotation and defaults to 1; it is reported by
     * getRefreshType and copied into ChannelInfo through setRefresh.
     */
    @CacheRefreshType
    public int refresh;
    public int recycleTimes;
    public String img_url;

    /**
     * Child channels of this same type; conversion and parcelling both walk into them recursively.
     */
    public List<LiveChannelInfo> subChannelList;
    public String subtitle;
    public String type;

    /**
     * Null-safe static form of getNewsChannel: a null channelInfo or a null chlid both yield an
     * empty string.
     */
    public static String getChannel(LiveChannelInfo channelInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 2);
        return redirector != null ? (String) redirector.redirect((short) 2, (Object) channelInfo) : channelInfo != null ? StringUtil.nullToEmpty(channelInfo.chlid) : "";
    }

    /**
     * Copies id, name, type (as sub type), show type, recycle times, refresh and web url into a
     * new ChannelInfo, and converts the children recursively; subtitle and img_url are not carried
     * over. A null input gives null.
     */
    public static final ChannelInfo transToChannelInfo(LiveChannelInfo channelInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 5);
        if (redirector != null) {
            return (ChannelInfo) redirector.redirect((short) 5, (Object) channelInfo);
        }
        if (channelInfo == null) {
            return null;
        }
        ChannelInfo channelInfo2 = new ChannelInfo(channelInfo.chlid);
        channelInfo2.setChannelName(channelInfo.chlname);
        channelInfo2.setSubType(channelInfo.type);
        channelInfo2.setChannelShowType(channelInfo.channelShowType);
        channelInfo2.recycleTimes = channelInfo.recycleTimes;
        channelInfo2.subChannelList = getSubChannelInfoList(channelInfo);
        channelInfo2.setRefresh(channelInfo.refresh);
        channelInfo2.channelWebUrl = channelInfo.channelWebUrl;
        return channelInfo2;
    }

    /**
     * Mirror of transToChannelInfo. The no-arg constructor's defaults are all overwritten by the
     * source values, while subtitle and img_url stay null.
     */
    public static final LiveChannelInfo transToLiveChannelInfo(ChannelInfo channelInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 8);
        if (redirector != null) {
            return (LiveChannelInfo) redirector.redirect((short) 8, (Object) channelInfo);
        }
        if (channelInfo == null) {
            return null;
        }
        LiveChannelInfo liveChannelInfo = new LiveChannelInfo();
        liveChannelInfo.chlid = channelInfo.getChannelID();
        liveChannelInfo.chlname = channelInfo.getChannelName();
        liveChannelInfo.type = channelInfo.getSubType();
        liveChannelInfo.channelShowType = channelInfo.getChannelShowType();
        liveChannelInfo.recycleTimes = channelInfo.recycleTimes;
        liveChannelInfo.subChannelList = getLiveSubChannelInfoList(channelInfo);
        liveChannelInfo.refresh = channelInfo.getRefresh();
        liveChannelInfo.channelWebUrl = channelInfo.channelWebUrl;
        return liveChannelInfo;
    }

    /**
     * Returns null rather than an empty list when the collection is empty. Otherwise it converts
     * elements in iteration order and drops null results, so an input of [a, null, b] yields a
     * two-element list.
     */
    public static final List<ChannelInfo> transToChannelInfoList(Collection<LiveChannelInfo> collection) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 21);
        if (redirector != null) {
            return (List) redirector.redirect((short) 21, (Object) collection);
        }
        ArrayList arrayList = new ArrayList();
        if (CollectionUtils.isEmpty(collection)) {
            return null;
        }
        for (LiveChannelInfo liveChannelInfo : collection) {
            ChannelInfo transToChannelInfo = transToChannelInfo(liveChannelInfo);
            if (transToChannelInfo != null) {
                arrayList.add(transToChannelInfo);
            }
        }
        return arrayList;
    }

    /**
     * Same contract as transToChannelInfoList in the other direction: empty input gives null, and
     * null elements are dropped.
     */
    public static final List<LiveChannelInfo> transToLiveChannelInfoList(Collection<ChannelInfo> collection) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 20);
        if (redirector != null) {
            return (List) redirector.redirect((short) 20, (Object) collection);
        }
        ArrayList arrayList = new ArrayList();
        if (CollectionUtils.isEmpty(collection)) {
            return null;
        }
        for (ChannelInfo channelInfo : collection) {
            LiveChannelInfo transToLiveChannelInfo = transToLiveChannelInfo(channelInfo);
            if (transToLiveChannelInfo != null) {
                arrayList.add(transToLiveChannelInfo);
            }
        }
        return arrayList;
    }

    /**
     * This call is what makes transToChannelInfo recurse, because each child is passed back
     * through transToChannelInfo via the list converter. A channel without children yields null
     * here.
     */
    public static final List<ChannelInfo> getSubChannelInfoList(LiveChannelInfo channelInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 18);
        if (redirector != null) {
            return (List) redirector.redirect((short) 18, (Object) channelInfo);
        }
        if (channelInfo == null) {
            return null;
        }
        return transToChannelInfoList(channelInfo.subChannelList);
    }

    public static final List<LiveChannelInfo> getLiveSubChannelInfoList(ChannelInfo channelInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 19);
        if (redirector != null) {
            return (List) redirector.redirect((short) 19, (Object) channelInfo);
        }
        if (channelInfo == null) {
            return null;
        }
        return transToLiveChannelInfoList(channelInfo.subChannelList);
    }

    /**
     * Only the path without a redirector sets these defaults; refresh 1, recycleTimes 1 and
     * channelShowType -1 are what a freshly built channel reports.
     */
    public LiveChannelInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
        } else {
            this.refresh = 1;
            this.recycleTimes = 1;
            this.channelShowType = -1;
        }
    }

    public LiveChannelInfo(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this, (Object) in);
            return;
        }
        // Defaults are set first so that values the stream does not carry keep them; refresh and
        // recycleTimes are overwritten below, while channelShowType stays -1.
        this.refresh = 1;
        this.recycleTimes = 1;
        this.channelShowType = -1;
        // Reads must follow writeToParcel's order exactly: chlid, chlname, type, refresh,
        // recycleTimes, subChannelList, subtitle, channelWebUrl. Any mismatch shifts every later
        // value.
        this.chlid = in.readString();
        this.chlname = in.readString();
        this.type = in.readString();
        this.refresh = in.readInt();
        this.recycleTimes = in.readInt();
        // Reads the children through this class's own CREATOR, so each child's Parcel constructor
        // runs this same sequence recursively.
        this.subChannelList = in.createTypedArrayList(CREATOR);
        this.subtitle = in.readString();
        this.channelWebUrl = in.readString();
    }

    /**
     * Compares refresh, recycleTimes, channelShowType, chlid, chlname, subtitle, type and the
     * children, but ignores channelWebUrl and img_url. Child lists compare through List.equals,
     * which calls this method again for each element.
     */
    @Override // java.lang.Object
    public boolean equals(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 6);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 6, (Object) this, obj)).booleanValue();
        }
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        LiveChannelInfo liveChannelInfo = (LiveChannelInfo) obj;
        if (this.refresh != liveChannelInfo.refresh || this.recycleTimes != liveChannelInfo.recycleTimes || this.channelShowType != liveChannelInfo.channelShowType) {
            return false;
        }
        String str = this.chlid;
        if (str != null) {
            if (!str.equals(liveChannelInfo.chlid)) {
                return false;
            }
        } else if (liveChannelInfo.chlid != null) {
            return false;
        }
        String str2 = this.chlname;
        if (str2 != null) {
            if (!str2.equals(liveChannelInfo.chlname)) {
                return false;
            }
        } else if (liveChannelInfo.chlname != null) {
            return false;
        }
        String str3 = this.subtitle;
        if (str3 != null) {
            if (!str3.equals(liveChannelInfo.subtitle)) {
                return false;
            }
        } else if (liveChannelInfo.subtitle != null) {
            return false;
        }
        // Rejects the pair when exactly one side has children, so an empty list and a missing list
        // count as the same.
        if (CollectionUtils.isEmpty(this.subChannelList) != CollectionUtils.isEmpty(liveChannelInfo.subChannelList)) {
            return false;
        }
        if (!CollectionUtils.isEmpty(this.subChannelList) && !this.subChannelList.equals(liveChannelInfo.subChannelList)) {
            return false;
        }
        String str4 = this.type;
        return str4 != null ? str4.equals(liveChannelInfo.type) : liveChannelInfo.type == null;
    }

    /**
     * Without a redirector, the key is the channel id returned by getNewsChannel.
     */
    @Override // com.tencent.news.list.protocol.IChannelModel
    @NonNull
    public String getChannelKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 10);
        return redirector != null ? (String) redirector.redirect((short) 10, (Object) this) : getNewsChannel();
    }

    @Override // com.tencent.news.list.protocol.IChannelModel
    public String getChannelName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 12);
        return redirector != null ? (String) redirector.redirect((short) 12, (Object) this) : StringUtil.nullToEmpty(this.chlname);
    }

    @Override // com.tencent.news.list.protocol.IChannelModel
    public String getChannelPageKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 11);
        return redirector != null ? (String) redirector.redirect((short) 11, (Object) this) : "";
    }

    @Override // com.tencent.news.list.protocol.IChannelModel
    public int getChannelShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 14);
        return redirector != null ? ((Integer) redirector.redirect((short) 14, (Object) this)).intValue() : this.channelShowType;
    }

    @Override // com.tencent.news.list.protocol.IChannelModel
    public String getChannelType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 13);
        return redirector != null ? (String) redirector.redirect((short) 13, (Object) this) : "";
    }

    @Override // com.tencent.news.list.protocol.IChannelModel
    public Object getChannelExtraData(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 17);
        if (redirector != null) {
            return redirector.redirect((short) 17, (Object) this, i);
        }
        return null;
    }

    @Override // com.tencent.news.list.protocol.IChannelModel
    public Object getExtraData(String str) {
        // String-keyed lookup goes straight to ChannelModelUtils with no redirector check.
        return ChannelModelUtils.getExtraData(this, str);
    }

    @Override // com.tencent.news.list.protocol.IChannelModel
    public String getNewsChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 9);
        return redirector != null ? (String) redirector.redirect((short) 9, (Object) this) : StringUtil.nullToEmpty(this.chlid);
    }

    @Override // com.tencent.news.list.protocol.IChannelModel
    public int getRecycleTimes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 16);
        return redirector != null ? ((Integer) redirector.redirect((short) 16, (Object) this)).intValue() : this.recycleTimes;
    }

    @Override // com.tencent.news.list.protocol.IChannelModel
    public int getRefreshFlag() {
        // The flag is computed by ChannelModelUtils from this model, with no redirector check.
        return ChannelModelUtils.getRefreshFlag(this);
    }

    @Override // com.tencent.news.list.protocol.IChannelModel
    public int getRefreshType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 15);
        return redirector != null ? ((Integer) redirector.redirect((short) 15, (Object) this)).intValue() : this.refresh;
    }

    /**
     * Built from chlid, chlname, type, refresh, recycleTimes and channelShowType, which are all
     * fields equals also compares, so equal objects hash alike. For a default instance the null
     * strings contribute 0, giving ((0*31+1)*31+1)*31 + (-1) = 991.
     */
    public int hashCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 7);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 7, (Object) this)).intValue();
        }
        String str = this.chlid;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.chlname;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.type;
        return ((((((hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31) + this.refresh) * 31) + this.recycleTimes) * 31) + this.channelShowType;
    }

    @Override // com.tencent.news.list.protocol.IChannelModel
    public void setExtraData(int i, Object obj) {
        ChannelModelUtils.setExtraData(this, i, obj);
    }

    @Override // com.tencent.news.list.protocol.IChannelModel
    public void setExtraData(String str, Object obj) {
        ChannelModelUtils.setExtraData(this, str, obj);
    }

    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 23);
        if (redirector != null) {
            return (String) redirector.redirect((short) 23, (Object) this);
        }
        // A null child list leaves the children section empty.
        List<LiveChannelInfo> subChannelList = this.subChannelList;
        String str = "";
        if (subChannelList != null) {
            // Arrays.asList wraps the whole list as a single element, so the children print inside
            // double brackets. Each child's toString runs in turn, so deep trees produce long
            // strings; Locale.CHINA fixes the formatting locale.
            str = String.format(Locale.CHINA, "\u5b50\u9891\u9053\uff1a%s", Arrays.asList(subChannelList));
        }
        return "LiveChannelInfo{chlid='" + this.chlid + "', chlname='" + this.chlname + "', type='" + this.type + "', refresh=" + this.refresh + ", recycleTimes=" + this.recycleTimes + ", channelType=" + this.channelShowType + ", subChannelList=" + str + "', channelWebUrl=" + this.channelWebUrl + "'}";
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, (Object) this)).intValue();
        }
        return 0;
    }

    /**
     * Writes eight values in the order the Parcel constructor reads them; channelShowType and
     * img_url are not written.
     */
    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14808, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, dest, flags);
            return;
        }
        dest.writeString(this.chlid);
        dest.writeString(this.chlname);
        dest.writeString(this.type);
        dest.writeInt(this.refresh);
        dest.writeInt(this.recycleTimes);
        // Each child is written through its own writeToParcel, recursing through the tree; Parcel
        // records a null list as length -1, which createTypedArrayList reads back as null.
        dest.writeTypedList(this.subChannelList);
        dest.writeString(this.subtitle);
        dest.writeString(this.channelWebUrl);
    }
}
