package com.tencent.news.channel.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.config.ChannelModelExtraKey;
import com.tencent.news.list.protocol.CacheRefreshType;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The list channel model that pages and caches work with: a channel's id, name, show type, web url,
 * refresh setting and sub channels, with extras that callers attach by int or string key.
 * (The channel protocol data is qnchannel.model.ChannelInfo; QnChannelInfo and GlobalListModel
 * turn one into this.)
 */
public class ChannelInfo implements IChannelModel {

    private static final long serialVersionUID = 1L;

    public String mChannelID;

    public String mChannelName;

    public String channelWebUrl;

    public List<ChannelInfo> subChannelList;

    /** How many times the list may loop back to its start when refreshing. */
    public int recycleTimes = 1;

    /** The sub channel a page opens on; "" when none is chosen. */
    public String mDefaultCurrentSubCId = "";

    private int channelShowType = IChannelModel.TYPE_DEFAULT;

    /** Nonzero: the list may refresh without limit; 0: limited refresh. */
    private int refresh = 1;

    private int refreshFlag;

    private String infoType;

    /** The channel's type ("type" of the channel data). */
    private String subType;

    private String contentId;

    private boolean newChannel;

    private int selectedOrder = -1;

    private int manualSelectState;

    private final Map<Integer, Object> intExtras = new HashMap<>();

    private final Map<String, Object> stringExtras = new HashMap<>();

    public ChannelInfo() {
    }

    public ChannelInfo(String channelId) {
        this.mChannelID = channelId;
    }

    public ChannelInfo(String channelId, String channelName) {
        this.mChannelID = channelId;
        this.mChannelName = channelName;
    }

    /** A channel of the given show type (ChannelShowType, e.g. WEB). */
    public ChannelInfo(String channelId, String channelName, int channelShowType) {
        this(channelId, channelName);
        setChannelShowType(channelShowType);
    }

    /** Whether a channel id names one of the video channels ("news_video..."). */
    public static boolean isVideoChannel(String channelId) {
        return channelId != null && channelId.startsWith("news_video");
    }

    /** Whether a channel key names a CP's member (VIP) area tab, "om_member_area". */
    public static boolean isCpVip(String channelKey) {
        return "om_member_area".equals(channelKey);
    }

    /** The channel id of a channel, "" for none. */
    public static String getChannel(ChannelInfo channelInfo) {
        return channelInfo != null ? StringUtil.emptyIfNull(channelInfo.mChannelID) : "";
    }

    public String getChannelID() {
        return mChannelID;
    }

    @NonNull
    @Override
    public String getChannelKey() {
        return StringUtil.emptyIfNull(mChannelID);
    }

    @Override
    public String getChannelPageKey() {
        return getChannelKey();
    }

    @Override
    public String getChannelName() {
        return mChannelName;
    }

    public void setChannelName(String channelName) {
        this.mChannelName = channelName;
    }

    @Override
    public String getNewsChannel() {
        return getChannelKey();
    }

    @Override
    public String getChannelType() {
        return infoType;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    @Override
    public int getChannelShowType() {
        return channelShowType;
    }

    public void setChannelShowType(int channelShowType) {
        this.channelShowType = channelShowType;
    }

    public int getRefresh() {
        return refresh;
    }

    public void setRefresh(int refresh) {
        this.refresh = refresh;
    }

    @Override
    public int getRefreshType() {
        return refresh != 0 ? CacheRefreshType.NO_LIMIT : CacheRefreshType.LIMIT;
    }

    @Override
    public int getRefreshFlag() {
        return refreshFlag;
    }

    @Override
    public int getRecycleTimes() {
        return recycleTimes;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public boolean isNewChannel() {
        return newChannel;
    }

    public void setNewChannel(boolean isNew) {
        this.newChannel = isNew;
    }

    public int getSelectedOrder() {
        return selectedOrder;
    }

    public int getManualSelectState() {
        return manualSelectState;
    }

    /** What a page compares to tell whether this channel's page must be made again. */
    public List<Object> getChannelReCreateFeatures() {
        List<Object> features = new ArrayList<>();
        features.add(getChannelKey());
        features.add(getChannelShowType());
        features.add(channelWebUrl);
        return features;
    }

    public void putExtraInfo(int key, Object value) {
        setExtraData(key, value);
    }

    @Override
    public void setExtraData(int tag, Object object) {
        intExtras.put(tag, object);
    }

    @Override
    public void setExtraData(String key, Object object) {
        stringExtras.put(key, object);
    }

    @Nullable
    @Override
    public Object getChannelExtraData(int key) {
        // The web url stands in its own field; pages read it under CHANNEL_WEB_URL.
        return key == ChannelModelExtraKey.CHANNEL_WEB_URL ? channelWebUrl : intExtras.get(key);
    }

    @Nullable
    @Override
    public Object getExtraData(String key) {
        return stringExtras.get(key);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChannelInfo)) {
            return false;
        }
        ChannelInfo other = (ChannelInfo) obj;
        return StringUtil.isEqual(getChannelKey(), other.getChannelKey())
                && StringUtil.isEqual(mChannelName, other.mChannelName)
                && getChannelShowType() == other.getChannelShowType();
    }

    @Override
    public int hashCode() {
        return getChannelKey().hashCode();
    }

    @Override
    public String toString() {
        return "ChannelInfo{" + mChannelID + ", " + mChannelName + "}";
    }
}
