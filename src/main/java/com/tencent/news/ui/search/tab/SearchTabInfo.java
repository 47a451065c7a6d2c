/*
 * Describes one tab of the search results page: its id and name, an optional cp filter list with a
 * header entry, flags, and a lazily created ExtraInfo carrying the query and where the search came
 * from. Instances travel between components by Parcel or Serializable and are duplicated with copy
 * or clone. Derived values are computed on demand: channel strings from tabId, a presenter id from
 * the extra info plus an MD5 of the query, the current filter type from currentFilterIndex, and a
 * show type that falls back by tab kind when no valid one was set.
 */
package com.tencent.news.ui.search.tab;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.config.ChannelShowType;
import com.tencent.news.model.pojo.CpFilterHeader;
import com.tencent.news.model.pojo.CpFilterType;
import com.tencent.news.utils.algorithm.Md5Util;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class SearchTabInfo implements Serializable, Parcelable, Cloneable {

    public String tabId; // 添加url参数时可使用SearchTabInfo.TAB_ID_XX
    public String tabName; // tab页名字
    public String secType = "";
    public boolean isMainTab = false;
    public List<CpFilterType> filterList; // 过滤
    public CpFilterHeader filterTitle; // 过滤title
    /**
     * -1 means no list entry is picked, so getCurrentCpFilterType reads the type from filterTitle
     * instead.
     */
    public int currentFilterIndex = -1; // 过滤tab页选中index
    public boolean filterSwitch = false; // 是否支持过滤
    public String actionName = "";
    public int recycleTimes = 1;

    /**
     * 是否来自于网络请求
     */
    public boolean isFromNet;

    /**
     * 定义一些tabId的常量字符串
     */
    public static final String TAB_ID_VIDEO = "video";
    public static final String TAB_ID_TOPIC = "topic";
    public static final String TAB_ID_MINI_VIDEO = "minivideo";
    public static final String TAB_ID_WEIBO = "weibo";
    public static final String TAB_ID_ALL = "all";

    /**
     * Starts at -1 so getChannelShowType falls back to a type derived from the tab until
     * setChannelShowType stores a valid one.
     */
    @ChannelShowType
    private int channelShowType = -1;

    public String tabUrl;

    public void setChannelShowType(int type) {
        channelShowType = type;
    }

    @ChannelShowType
    public int getChannelShowType() {
        // A valid stored type wins; otherwise mini-video is checked before web, so a mini-video
        // tab that also has a tabUrl still gets the mini-video type, and every other tab gets the
        // last default.
        if (ChannelShowType.ChannelShowTypeChecks.isValidShowType(channelShowType)) {
            return channelShowType;
        }

        if (isMiniVideoTab()) {
            return 43;
        }

        if (isWebTab()) {
            return 49;
        }

        return 42;
    }

    private ExtraInfo extraInfo;

    public SearchTabInfo(String tabId, String tabName, boolean isMainTab) {
        this.tabId = tabId;
        this.tabName = tabName;
        this.isMainTab = isMainTab;
    }

    public static class ExtraInfo implements Parcelable {
        public String presenterId;
        public String queryString;
        public boolean disableQc;
        public String searchStartFrom = "scroll";
        public String launchSearchFrom;
        /**
         * 是否是默认的搜索结果.false表示用户手动搜索
         */
        public boolean searchByDefault;
        /**
         * 是否搜索结果为空
         */
        public String isSearchEmpty;
        /**
         * 默认进入的Tab
         */
        @Nullable
        public String searchToTabId;

        /**
         * Fields must be read in the same order writeToParcel writes them; searchToTabId is not
         * part of the parcel.
         */
        public ExtraInfo(Parcel in) {
            presenterId = in.readString();
            queryString = in.readString();
            disableQc = in.readByte() != 0;
            searchStartFrom = in.readString();
            launchSearchFrom = in.readString();
            searchByDefault = in.readByte() != 0;
            isSearchEmpty = in.readString();
        }

        public ExtraInfo() {
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(presenterId);
            dest.writeString(queryString);
            dest.writeByte((byte) (disableQc ? 1 : 0));
            dest.writeString(searchStartFrom);
            dest.writeString(launchSearchFrom);
            dest.writeByte((byte) (searchByDefault ? 1 : 0));
            dest.writeString(isSearchEmpty);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ExtraInfo> CREATOR = new Creator<ExtraInfo>() {
            @Override
            public ExtraInfo createFromParcel(Parcel in) {
                return new ExtraInfo(in);
            }

            @Override
            public ExtraInfo[] newArray(int size) {
                return new ExtraInfo[size];
            }
        };

    }

    /**
     * Created on first access so callers never get null; toString, getQueryString and
     * generatePresenterId also trigger this creation.
     */
    @NonNull
    public ExtraInfo getExtraInfo() {
        if (extraInfo == null) {
            extraInfo = new ExtraInfo();
        }
        return extraInfo;
    }

    public void setExtraInfo(ExtraInfo extraInfo) {
        this.extraInfo = extraInfo;
    }

    public int refresh = 1;

    /**
     * Mirrors the order of writeToParcel; fields it does not write, such as currentFilterIndex,
     * channelShowType, tabUrl, refresh and recycleTimes, keep their declared initial values, and
     * extraInfo may come back null.
     */
    public SearchTabInfo(Parcel in) {
        tabId = in.readString();
        tabName = in.readString();
        filterTitle = in.readParcelable(CpFilterHeader.class.getClassLoader());
        filterList = in.createTypedArrayList(CpFilterType.CREATOR);
        secType = in.readString();
        isMainTab = in.readByte() != 0;
        filterSwitch = in.readByte() != 0;
        extraInfo = in.readParcelable(ExtraInfo.class.getClassLoader());
        actionName = in.readString();
        isFromNet = in.readByte() == 1;
    }

    /**
     * Returns 0 when the tab has no usable filter. Example: with three filters, index -1 gives
     * filterTitle's cp type, index 2 gives the third entry's type, and index 5 or -2 falls through
     * to 0.
     */
    public int getCurrentCpFilterType() {
        int type = 0;

        if (SearchTabInfo.hasFilter(this)) {
            // 如果index为-1.获取当前index从title中
            if (currentFilterIndex == -1) {
                type = filterTitle.getCp_type();
            } else if (currentFilterIndex >= 0 && currentFilterIndex < filterList.size()) {
                // 获取当前index从list中
                type = filterList.get(currentFilterIndex).getCp_type();
            }
        }

        return type;
    }

    /**
     * 是否有过滤信息
     *
     * @return support true支持, false不支持
     */
    public static boolean hasFilter(SearchTabInfo tabInfo) {
        // All four conditions are needed: a non-null tab, a non-empty filterList, a non-null
        // filterTitle and filterSwitch on, so getCurrentCpFilterType can dereference both filter
        // fields without further checks.
        return tabInfo != null && !CollectionUtils.isEmpty(tabInfo.filterList)
                && tabInfo.filterTitle != null && tabInfo.filterSwitch;
    }

    public String getQueryString() {
        return getExtraInfo().queryString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tabId);
        dest.writeString(tabName);
        dest.writeParcelable(filterTitle, flags);
        dest.writeTypedList(filterList);
        dest.writeString(secType);
        dest.writeByte((byte) (isMainTab ? 1 : 0));
        dest.writeByte((byte) (filterSwitch ? 1 : 0));
        // Written even when null, so the reader gets null back and getExtraInfo creates an empty
        // one on demand.
        dest.writeParcelable(extraInfo, flags);
        dest.writeString(actionName);
        dest.writeByte((byte) (isFromNet ? 1 : 0));
    }

    public static final Creator<SearchTabInfo> CREATOR = new Creator<SearchTabInfo>() {
        @Override
        public SearchTabInfo createFromParcel(Parcel in) {
            return new SearchTabInfo(in);
        }

        @Override
        public SearchTabInfo[] newArray(int size) {
            return new SearchTabInfo[size];
        }
    };

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }

    /**
     * Object.clone copies fields one by one, so the copy shares filterList, filterTitle and an
     * existing extraInfo with the original; changing the query through the copy's getExtraInfo
     * then changes the original's too. Because the class implements Cloneable, the catch is not
     * reached in practice.
     */
    public SearchTabInfo copy() {
        SearchTabInfo tabInfo = null;
        try {
            tabInfo = (SearchTabInfo) super.clone();
        } catch (CloneNotSupportedException ignored) {
        }
        return tabInfo;
    }

    public String getChannel4HotList() {
        // Example: tabId "video" gives "_qqnews_custom_search_hot_list_video".
        return "_qqnews_custom_search_hot_list_" + tabId;
    }

    @Override
    public String toString() {
        return "{tabId='" + tabId + '\''
                + ", tabName='" + tabName + '\''
                + ", isMainTab='" + isMainTab + '\''
                + ", queryString='" + getExtraInfo().queryString + '\''
                + ", disableQc=" + getExtraInfo().disableQc
                + ", launchSearchFrom='" + getExtraInfo().launchSearchFrom + '\''
                + '}';
    }

    // 搜索tab对应的频道
    public static String getChannel(SearchTabInfo tabInfo) {
        // A null tab yields the bare prefix; otherwise tabId is appended, e.g. "all" gives
        // "_qqnews_custom_search_all", and a null tabId appends the text null.
        if (tabInfo != null) {
            return "_qqnews_custom_search_" + tabInfo.tabId;
        }
        return "_qqnews_custom_search";
    }

    /**
     * 生成presenterId
     */
    public String generatePresenterId() {
        // Joins presenterId, tabId and the MD5 of the query with underscores, so the same tab
        // searched with a different query gets a different id; String.format prints a null
        // presenterId or tabId as null.
        return String.format("%s_%s_%s", getExtraInfo().presenterId, tabId,
                Md5Util.md5Digest(getExtraInfo().queryString));
    }

    public static String getChannelName(SearchTabInfo tabInfo) {
        return tabInfo == null ? "" : StringUtil.nullToEmpty(tabInfo.tabName);
    }

    public boolean isVideoTab() {
        return !TextUtils.isEmpty(tabId) && tabId.equals(TAB_ID_VIDEO);
    }

    public boolean isTopicTab() {
        return !TextUtils.isEmpty(tabId) && tabId.equals(TAB_ID_TOPIC);
    }

    public boolean isQiEHaoTab() {
        return !TextUtils.isEmpty(tabId) && tabId.equals("qiehao");
    }

    public boolean isMiniVideoTab() {
        // Case-insensitive and null-safe because the constant is the receiver; the other tab
        // checks compare exactly.
        return TAB_ID_MINI_VIDEO.equalsIgnoreCase(tabId);
    }

    public boolean isWebTab() {
        // Any non-empty tabUrl makes this a web tab, which getChannelShowType uses as its second
        // fallback.
        return !StringUtil.isEmpty(tabUrl);
    }

    /**
     * 搜索tabId定义
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocalTabId {
        String WEIBO = "weibo";
    }
}
