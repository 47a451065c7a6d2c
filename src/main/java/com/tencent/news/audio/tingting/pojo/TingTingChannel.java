/*
 * Channel model for a news home or listening-entry channel, plugged into the list framework
 * through IChannelModel. Identity comes from chlid: equals, hashCode and the channel key all use
 * it. Cache type and show type are stored values that fall back to values derived from the channel
 * key and the album flag when they are unset. Only chlid, the report id, name, type, is_new,
 * sub_category and carChannelId go through the parcel, so every other field returns to its
 * initializer after unparceling. Extra data is delegated to ChannelModelUtils and
 * ChannelModelExtras, keyed by this object. The audio-list methods return fixed defaults in this
 * class.
 */
package com.tencent.news.audio.tingting.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.tencent.news.config.ChannelShowType;
import com.tencent.news.list.protocol.ChannelModelUtils;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.entry.CacheType;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.utils.lang.ObjectHelper;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 新闻首页和听听入口频道数据
 */
public class TingTingChannel implements Serializable, Parcelable, IChannelModel {

    private static final long serialVersionUID = 531792161661565289L;

    public static final Creator<TingTingChannel> CREATOR = new Creator<TingTingChannel>() {
        @Override
        public TingTingChannel createFromParcel(Parcel in) {
            return new TingTingChannel(in);
        }

        @Override
        public TingTingChannel[] newArray(int size) {
            return new TingTingChannel[size];
        }
    };

    /**
     * 听听入口的频道id
     */
    public String chlid;

    /**
     * 上报id
     */
    private String mReportChannel;

    /**
     * 频道名称
     */
    public String chlname;

    /**
     * 频道类型
     */
    public String type;

    /**
     * 是否是新频道
     */
    public int is_new;

    /**
     * 车头条 频道id
     */
    public String carChannelId;

    public ArrayList<TabSubCategory> sub_category;

    /**
     * 缓存类型
     */
    private int cacheType = -1;

    /**
     * 是否为专辑分类频道
     */
    public boolean isAlbumCategoryType = false;

    /**
     * Returned unchanged by getRefreshType; no member of this class assigns it.
     */
    private int refresh = 1;

    /**
     * 频道的展示类型
     */
    public int channelShowType = -1;

    /**
     * 频道pageKey
     */
    private String mPageKey = "";

    /**
     * 场景值
     */
    private int scene = TingTingChannelScene.DEFAULT;

    /**
     * 来源 startFrom
     */
    private String startFrom = "";

    /**
     * Never assigned in this class, so getRecycleTimes reports 0.
     */
    private int recycleTimes;


    public TingTingChannel() {
    }

    /**
     * Fields left out of the parcel keep their initializers: cacheType and channelShowType become
     * -1, scene becomes DEFAULT, and page key and startFrom become "".
     */
    public TingTingChannel(Parcel in) {
        chlid = in.readString();
        mReportChannel = in.readString();
        chlname = in.readString();
        type = in.readString();
        is_new = in.readInt();
        // Sub-categories come back without parent links.
        sub_category = in.createTypedArrayList(TabSubCategory.CREATOR);
        carChannelId = in.readString();
    }

    /**
     * 判断是否是听听tab
     */
    public boolean isAlbumTT() {
        // Both this flag and isAudioChannel are fixed false in this class.
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals a plain instance, even
        // when the ids match.
        if (o == null || getClass() != o.getClass()) return false;
        final TingTingChannel that = (TingTingChannel) o;
        // Only chlid decides equality; name, type and scene are ignored.
        return StringUtil.isSameOrBothEmpty(this.chlid, that.chlid);
    }

    @Override
    @NonNull
    public String getChannelKey() {
        // nullToEmpty keeps the key non-null, as the @NonNull contract requires.
        return StringUtil.nullToEmpty(chlid);
    }

    @Override
    public String getNewsChannel() {
        return StringUtil.nullToEmpty(chlid);
    }

    public String getUniqueId() {
        return this.chlid;
    }

    @Override
    public String getChannelPageKey() {
        return mPageKey;
    }

    @Override
    public String getChannelName() {
        return StringUtil.nullToEmpty(chlname);
    }

    @Override
    public Object getChannelExtraData(int key) {
        return null;
    }

    @Override
    public String getChannelType() {
        return "";
    }

    @CacheType
    public int getCacheType() {
        // -1 means unset. With cacheType -1, key "news_radio_album_my" gives 9 and any other key
        // gives 4. After setCacheType(7) the method returns 7, and setCacheType(-1) restores the
        // derived value.
        return cacheType != -1 ? cacheType : "news_radio_album_my".equals(getChannelKey()) ? 9 : 4;
    }

    public void setCacheType(int cacheType) {
        // Mirrors the value into the shared extras store, so readers of that store see the same
        // cache type.
        ChannelModelExtras.setInt30(this, cacheType);
        this.cacheType = cacheType;
    }

    @Override
    public Object getExtraData(String s) {
        return ChannelModelUtils.getExtraData(this, s);
    }

    @Override
    public String toString() {
        return StringUtil.formatSafe("[id:%s|name:%s|type:%s|new:%d]", chlid, chlname, type, is_new);
    }

    @Override
    public void setExtraData(int key, Object value) {
        ChannelModelUtils.setExtraData(this, key, value);
    }

    @Override
    public void setExtraData(String key, Object value) {
        ChannelModelUtils.setExtraData(this, key, value);
    }

    @Override
    public int getRecycleTimes() {
        return recycleTimes;
    }

    @Override
    public int getRefreshType() {
        return refresh;
    }

    @Override
    public int getRefreshFlag() {
        return ChannelModelUtils.getRefreshFlag(this);
    }

    @Override
    public int getChannelShowType() {
        // The order of checks decides the result: a valid explicit type wins, then the my-album
        // key gives 46, then the album flag gives 47, else 5. For example, channelShowType -1,
        // chlid "x" and isAlbumCategoryType true give 47.
        if (ChannelShowType.ChannelShowTypeChecks.isValidShowType(channelShowType)) {
            return channelShowType;
        } else if ("news_radio_album_my".equals(getChannelKey())) {
            return 46;
        } else if (isAlbumCategoryType) {
            return 47;
        } else {
            return 5;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the order the Parcel constructor reads.
        dest.writeString(chlid);
        dest.writeString(mReportChannel);
        dest.writeString(chlname);
        dest.writeString(type);
        dest.writeInt(is_new);
        dest.writeTypedList(sub_category);
        dest.writeString(carChannelId);
    }

    @Override
    public int hashCode() {
        // Hashes chlid alone, the same field equals compares.
        return ObjectHelper.hashArgs(chlid);
    }

    public String getReportChannel() {
        // An empty report id falls back to the channel key: a null mReportChannel with chlid "a"
        // reports "a".
        if (StringUtil.isEmpty(mReportChannel)) {
            return getChannelKey();
        }
        return mReportChannel;
    }

    public void setReportChannel(String reportChannel) {
        this.mReportChannel = reportChannel;
    }

    public void setPageKey(String pageKey) {
        this.mPageKey = pageKey;
    }

    /**
     * 列表类型的听听
     */
    public boolean isAudioChannel() {
        return false;
    }


    /**
     * 请求更多
     */
    public void requestNext() {
    }

    @NonNull
    public List<Item> getAudioChannelList() {
        return null;
    }

    /**
     * 监听列表变化
     */
    public void registerAudioListListener(
            @NonNull Function2<? super List<? extends Item>, ? super Integer, Unit> listener) {
    }

    /**
     * 是否有更多
     */
    public boolean hasNext() {
        // Fixed true in this class; requestNext does nothing here.
        return true;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public String getStartFrom() {
        return startFrom;
    }

    public void setStartFrom(String startFrom) {
        this.startFrom = startFrom;
    }
}
