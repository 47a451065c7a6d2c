/*
 * Serializable data holder for one channel: its id and name, ordering, refresh and force settings,
 * region code, type and nested sub-channels. Every method and the constructor first ask
 * PatchRedirectCenter for a redirector. When one is returned, they hand it the call and return its
 * result without running the body below. equals compares most scalar fields, and isAccept requires
 * both an id and a name.
 */
package com.tencent.news.channel.model;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.search.tab.SearchTabInfo;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Subclasses inherit equals, including its instanceof check, and declare their own
 * serialVersionUID as Channel does.
 */
public class AbstractChannel implements Serializable {

    /**
     * Changing this value makes previously serialized channels fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 4830488591264692407L;

    /**
     * Named type strings; this class itself never reads them.
     */
    public static final String CHANNEL_TYPE_RECOMMEND = "recommend";
    public static final String CHANNEL_TYPE_NORMAL = "normal";
    public static final String CHANNEL_TYPE_LOCAL = "local";

    private String chlid;// 频道ID
    private String chlname;// 频道名
    /**
     * The public fields recommend, order, refresh, adcode and channelWebUrl can be set directly,
     * bypassing the setters and their redirect checks.
     */
    public int recommend;
    public int order;// 频道排序
    public int refresh;
    /**
     * Private and assigned only by the constructor within this class, so getRecycleTimes returns 1
     * for a channel built on the direct path unless deserialization sets it.
     */
    private int recycleTimes;
    public String adcode;// 地区码
    public String channelWebUrl;// 频道的web链接地址
    private int force;
    private String force_time;
    private String unset_time;
    private String type;
    /**
     * This flag, channelWebUrl, searchTabInfo and subChannelList are left out of both equals and
     * toString, so channels differing only in these compare equal.
     */
    public boolean isStrongRecommendByOrder;
    /**
     * Starts at -1 in the constructor, so a fresh channel and one set to 0 are not equal.
     */
    private int channelShowType;
    private String channelExperienceMode;
    private String channelType; // 频道类别
    public SearchTabInfo searchTabInfo;
    public List<AbstractChannel> subChannelList; // 子频道
    /**
     * Returns false in this class unless a redirector answers; the returned Boolean is unboxed, so
     * a redirector must not return null.
     */
    public boolean isLocalChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        return false;
    }

    public AbstractChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // These defaults are set only when no redirector is found. Otherwise recycleTimes and
        // channelShowType keep Java's zero instead of 1 and -1.
        recommend = 0;
        recycleTimes = 1;
        force = 0;
        channelShowType = -1;
    }

    /**
     * Accepts a channel only if it is non-null and both getChlid and getChlname are non-empty.
     */
    public static boolean isAccept(AbstractChannel channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 32);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 32, channel);
        }
        return channel != null && !StringUtil.isEmpty(channel.getChlid()) && !StringUtil.isEmpty(channel.getChlname());
    }

    @Override
    public boolean equals(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 30);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 30, this, obj);
        }
        // instanceof also admits subclasses such as Channel, so a Channel and an AbstractChannel
        // with the same fields are equal.
        if (obj == null || !(obj instanceof AbstractChannel)) {
            return false;
        }
        AbstractChannel thatObj = (AbstractChannel) obj;
        // Compares the raw chlid field rather than getChlid, so StringUtil.nullToEmpty plays no
        // part here. The other object's channelType is read through its getter, which can itself
        // be redirected.
        return TextUtils.equals(chlid, thatObj.chlid)
                && TextUtils.equals(chlname, thatObj.chlname)
                && thatObj.recommend == recommend
                && thatObj.refresh == refresh
                && thatObj.recycleTimes == recycleTimes
                && thatObj.channelShowType == channelShowType
                && TextUtils.equals(thatObj.type, type)
                && TextUtils.equals(thatObj.adcode, adcode)
                && thatObj.order == order
                && thatObj.force == force
                && TextUtils.equals(channelType, thatObj.getChannelType())
                && TextUtils.equals(channelExperienceMode, thatObj.channelExperienceMode)
                && TextUtils.equals(force_time, thatObj.force_time)
                && TextUtils.equals(unset_time, thatObj.unset_time);
    }

    /**
     * Zero becomes 1, positive orders are kept, and negative ones pass through unchanged: 0 gives
     * 1, 5 gives 5, -1 gives -1.
     */
    public int getCheckedCityOrder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 33);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 33, this);
        }
        if (order >= 0) {
            return Math.max(1, order);
        }
        return order;
    }

    /**
     * Returns the same value as the public adcode field; the getter only adds the redirect check.
     */
    public String getAdcode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, this);
        }
        return adcode;
    }

    /**
     * Setters store the value as given, with no validation or trimming.
     */
    public void setAdcode(String adcode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, adcode);
            return;
        }
        this.adcode = adcode;
    }

    /**
     * Included in equals but not in toString.
     */
    public String getChannelExperienceMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20, this);
        }
        return channelExperienceMode;
    }

    public void setChannelExperienceMode(String channelExperienceMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21, this, channelExperienceMode);
            return;
        }
        this.channelExperienceMode = channelExperienceMode;
    }

    public int getChannelShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 18);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 18, this);
        }
        return channelShowType;
    }

    /**
     * Passing -1 restores the constructor's starting value.
     */
    public void setChannelShowType(int channelShowType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, channelShowType);
            return;
        }
        this.channelShowType = channelShowType;
    }

    public String getChannelType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 28);
        if (redirector != null) {
            return (String) redirector.redirect((short) 28, this);
        }
        return channelType;
    }

    public void setChannelType(String channelType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, channelType);
            return;
        }
        this.channelType = channelType;
    }

    /**
     * @return 频道ID
     */
    public String getChlid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        // Passes the id through StringUtil.nullToEmpty, unlike getChlname, which returns its raw
        // field.
        return StringUtil.nullToEmpty(chlid);
    }

    /**
     * Stores the id unchanged, null included; only getChlid applies StringUtil.nullToEmpty.
     */
    public void setChlid(String chlid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, chlid);
            return;
        }
        this.chlid = chlid;
    }

    public String getChlname() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return chlname;
    }

    public void setChlname(String chlname) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, chlname);
            return;
        }
        this.chlname = chlname;
    }

    /**
     * force starts at 0 and takes part in both equals and toString.
     */
    public int getForce() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 16);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 16, this);
        }
        return force;
    }

    public void setForce(int force) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, force);
            return;
        }
        this.force = force;
    }

    public String getForceTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 26);
        if (redirector != null) {
            return (String) redirector.redirect((short) 26, this);
        }
        // Passes force_time through StringUtil.nullToEmpty, as getUnsetTime does with unset_time.
        return StringUtil.nullToEmpty(force_time);
    }

    public void setForceTime(String force_time) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, force_time);
            return;
        }
        this.force_time = force_time;
    }

    public String getUnsetTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 24);
        if (redirector != null) {
            return (String) redirector.redirect((short) 24, this);
        }
        return StringUtil.nullToEmpty(unset_time);
    }

    public void setUnsetTime(String unset_time) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 25);
        if (redirector != null) {
            redirector.redirect((short) 25, this, unset_time);
            return;
        }
        this.unset_time = unset_time;
    }

    /**
     * Returns order unclamped; getCheckedCityOrder applies the zero-to-one rule.
     */
    public int getOrder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        return order;
    }

    public void setOrder(int order) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, order);
            return;
        }
        this.order = order;
    }

    /**
     * Returns the public recommend field, which the constructor starts at 0.
     */
    public int getRecommend() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return recommend;
    }

    public void setRecommend(int recommend) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, recommend);
            return;
        }
        this.recommend = recommend;
    }

    public int getRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 9);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 9, this);
        }
        return refresh;
    }

    public void setRefresh(int refresh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this, refresh);
            return;
        }
        this.refresh = refresh;
    }

    public int getRecycleTimes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        return recycleTimes;
    }

    public String getType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        return type;
    }

    public void setType(String type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, type);
            return;
        }
        this.type = type;
    }

    /**
     * Prints most scalar fields but leaves out channelShowType, channelExperienceMode, both time
     * strings, channelWebUrl and the nested objects.
     */
    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32677, (short) 31);
        if (redirector != null) {
            return (String) redirector.redirect((short) 31, this);
        }
        // Null fields print as "null" through concatenation, since this reads the fields rather
        // than the getters.
        return "AbstractChannel{" +
                "adcode=" + adcode +
                ", recommend=" + recommend +
                ", order=" + order +
                ", refresh=" + refresh +
                ", recycleTimes=" + recycleTimes +
                ", chlid='" + chlid + '\'' +
                ", chlname='" + chlname + '\'' +
                ", type='" + type + '\'' +
                ", force=" + force + '\'' +
                ", channelType:" + channelType +
                '}';
    }
}
