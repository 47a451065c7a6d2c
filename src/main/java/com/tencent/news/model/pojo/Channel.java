/*
 * Holds one news channel's id, name, order, icons and subscription flag, and exposes them through
 * the IChannelModel and LiveChannel interfaces. The interface getters map onto the plain ones:
 * getChannelKey and getChannelId both resolve to getChlid, and getChannelName to getChlname. Most
 * string getters pass their field through StringUtil helpers, while getKeyLog and toString read
 * the raw fields. Extra data and the refresh flag are handed to ChannelModelUtils along with this
 * instance.
 */
package com.tencent.news.model.pojo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.news.list.protocol.ChannelModelUtils;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class Channel implements Serializable, LiveChannel, IChannelModel {
    /**
     * A fixed value keeps earlier serialized channels readable while the field layout stays
     * compatible.
     */
    private static final long serialVersionUID = 3253236462725093482L;
    private String chlid;
    private String order;
    private String chlname;
    private String recommend;
    private String count;
    public String refresh;
    private String isMySub;
    /**
     * Transient fields are skipped by Java serialization and by Gson, so after a read-back they
     * are null and must be set again.
     */
    private transient Item mItem;
    private transient String mLiveCategory;
    /**
     * This public field is separate from mType, which is what getType and setType use.
     */
    public String type;

    /**
     * 图标的url连接
     */
    private String iconUrl;
    private String iconHighUrl;
    /**
     * Set only through setHasIconUrl and never derived from iconUrl.
     */
    private boolean hasIconUrl = false;

    private int icon = 0;
    private int icon_high = 0;
    private transient Object dataObject;
    private String mType;
    private transient String mNewsChannel;
    private transient String channelPageKey;

    @Override
    public String getChannelId() {
        // getChannelKey also routes here, so id and key always agree.
        return getChlid();
    }

    @NonNull
    @Override
    public String getChannelKey() {
        return getChannelId();
    }

    @Override
    public String getChannelName() {
        return getChlname();
    }

    @Override
    public String getChannelPageKey() {
        return channelPageKey;
    }

    @Override
    public int getChannelShowType() {
        // Only the exact id "tab_live_more" gets a show type; every other id, including empty,
        // gets -1.
        if ("tab_live_more".equals(getChannelId())) {
            return 141;
        }
        return -1;
    }

    public String getChlid() {
        return StringUtil.nullToEmpty(chlid);
    }

    public String getChlname() {
        return StringUtil.nullToEmpty(chlname);
    }

    public String getCount() {
        return StringUtil.zeroIfEmpty(count);
    }

    @Override
    public Object getDataObject() {
        // The object is created lazily and kept, so repeated calls return the same instance until
        // setDataObject replaces it. Because the field is transient, a deserialized channel gets a
        // fresh one.
        if(dataObject==null){
            dataObject=new Object();
        }
        return dataObject;
    }

    public int getIcon() {
        return icon;
    }

    public String getIconHighUrl() {
        return StringUtil.nullToEmpty(iconHighUrl);
    }

    public String getIconUrl() {
        return StringUtil.nullToEmpty(iconUrl);
    }

    public int getIcon_high() {
        return icon_high;
    }

    @Override
    public Item getItem() {
        return mItem;
    }

    public String getKeyLog() {
        // Reads the raw fields, so a channel with id "news" and name "要闻" logs as "news(要闻)", and
        // missing values print as "null".
        return chlid + "(" + chlname + ")";
    }

    @Override
    public String getLiveCategory() {
        return mLiveCategory;
    }

    @Override
    public String getNewsChannel() {
        return mNewsChannel;
    }

    public String getOrder() {
        return StringUtil.zeroIfEmpty(order);
    }

    public String getRecomment() {
        return StringUtil.nullToEmpty(recommend);
    }

    public String getType() {
        return mType;
    }

    public boolean isHasIconUrl() {
        return hasIconUrl;
    }

    public boolean isMySub() {
        // Only the exact string "1" counts as subscribed; null or any other value such as "true"
        // reads as false.
        return isMySub != null && isMySub.equals("1");
    }

    public boolean isNewRecommend() {
        return (chlid != null && chlid.equals("news_sub_mynews"));

    }

    @Override
    public void setChannelName(String chlname) {
        // Writes the same field as setChlname.
        this.chlname = chlname;
    }

    public void setChlid(String chlid) {
        this.chlid = chlid;
    }

    public void setChlname(String chlname) {
        this.chlname = chlname;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDataObject(Object dataObject) {
        this.dataObject = dataObject;
    }

    public void setHasIconUrl(boolean hasIconUrl) {
        this.hasIconUrl = hasIconUrl;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setIconHighUrl(String iconHighUrl) {
        this.iconHighUrl = iconHighUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setIcon_high(int icon_high) {
        this.icon_high = icon_high;
    }

    public void setItem(Item item) {
        mItem = item;
    }

    public void setLiveCategory(String category) {
        mLiveCategory = category;
    }

    public void setMySub(boolean isMySub) {
        // Stores the flag in the string form that isMySub checks.
        this.isMySub = isMySub ? "1" : "0";

    }
    public void setNewsChannel(String newsChannel) {
        mNewsChannel = newsChannel;
    }

    public void setPageKey(String channelPageKey) {
        this.channelPageKey = channelPageKey;
    }

    public void setRecomment(String recommend) {
        this.recommend = recommend;
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    public String toString() {
        // Gson leaves out the transient fields, so the item, live category, data object, news
        // channel and page key never appear here.
        return new Gson().toJson(this);
    }

    @Override
    public boolean canRefresh() {
        return false;
    }

    @Override
    @Nullable
    public Object getChannelExtraData(int type) {
        // Returns null for every type. Values passed to setExtraData(int, ...) go to
        // ChannelModelUtils and are not read back here.
        return null;
    }

    @Override
    public String getChannelType() {
        return "";
    }

    @Override
    public Object getExtraData(String key) {
        return ChannelModelUtils.getExtraData(this, key);
    }

    @Override
    public int getRecycleTimes() {
        return 1;
    }

    @Override
    public int getRefreshFlag() {
        return ChannelModelUtils.getRefreshFlag(this);
    }

    @Override
    public int getRefreshType() {
        return 0;
    }

    @Override
    public void setExtraData(int type, Object extraData) {
        ChannelModelUtils.setExtraData(this, type, extraData);
    }

    @Override
    public void setExtraData(String key, Object extraData) {
        ChannelModelUtils.setExtraData(this, key, extraData);
    }
}
