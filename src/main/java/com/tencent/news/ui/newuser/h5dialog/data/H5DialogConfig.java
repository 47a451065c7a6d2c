/*
 * Holds the parsed H5 dialog configuration response and answers queries over it: which dialog
 * entry matches a display location, which event types need reporting, and which countdown progress
 * settings apply to article reading and video playing. Every instance query first checks isOK (ret
 * of 0 and non-null data). A failed or empty response therefore yields empty lists, null matches
 * or default countdown settings. getMatchedProperties walks the dialog list in order and compares
 * each entry's Location with the target, handing channel locations to an H5DialogChannelChecker
 * obtained from Services. Nested Serializable classes mirror the response fields, and their equals
 * methods let has() compare entries by value.
 */
package com.tencent.news.ui.newuser.h5dialog.data;

import android.net.Uri;

import androidx.annotation.NonNull;

import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.ui.newuser.h5dialog.H5DialogContentType;
import com.tencent.news.ui.newuser.h5dialog.H5DialogType;
import com.tencent.news.usergrowth.api.interfaces.H5DialogChannelChecker;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

public class H5DialogConfig extends TNBaseModel {

    private static final long serialVersionUID = 1458610787127246333L;

    /**
     * These defaults are written into makeEmptyCountDownSetting, and getMaxProgress and
     * getProgressStep repeat the same values 30 and 6 as literal fallbacks.
     */
    public static final int DEFAULT_MAX_READING_PROGRESS = 30;
    public static final int DEFAULT_READING_PROGRESS_STEP = 6;

    /**
     * When this is null, isOK reports failure and every query falls back to its empty result.
     */
    public ConfigData data;

    public String info;

    /**
     * Returns the first dialog entry, in list order, whose location fits target, or null when none
     * fits.
     */
    @Nullable
    public DialogProperties getMatchedProperties(Location target) {
        if (target == null) {
            return null;
        }
        // getDialogProperties gives an empty list when the config is not OK or has no dialogs, so
        // the loop does not run and null is returned.
        for (DialogProperties properties : getDialogProperties()) {
            if (properties.getLocation() == null) {
                // 没有盒子信息一般认为是错误配置
                continue;
            }
            // Entries whose location type differs from the target's are skipped before any
            // position check.
            if (!StringUtil.isSameOrBothEmpty(target.type, properties.getLocation().type)) {
                continue;
            }
            if (target.type.equals(LocationType.TYPE_CHANNEL)) {
                //属于频道盒子，需要确定是哪个tab id 哪个频道id
                if (StringUtil.isEmpty(target.position)) {
                    continue;
                }
                // Channel targets encode "tabId,channelId": "t1,c1" splits into tabId "t1" and
                // channelId "c1". "t1,c1,x" has 3 parts and is skipped, and so is "t1,", because
                // split drops the trailing empty part and leaves 1 part.
                String[] split = target.position.split(",");
                if (split.length != 2) {
                    continue;
                }
                String tabId = split[0];
                String channelId = split[1];
                // getTargetChannelList is empty unless the entry's own type is channel and
                // channel_position is set, so such an entry can never match a channel target.
                ArrayList<ChannelListData> channelListDataList = properties.getLocation().getTargetChannelList();
                if (channelListDataList.isEmpty()) {
                    continue;
                }
                // The checker takes an array, so the list is copied into one of exactly its size.
                ChannelListData[] channelListData = new ChannelListData[channelListDataList.size()];
                channelListDataList.toArray(channelListData);
                H5DialogChannelChecker checker = Services.get(H5DialogChannelChecker.class);
                // Without a registered checker, no channel entry can match.
                if (checker == null || !checker.matchChannel(channelListData, tabId, channelId)) {
                    continue;
                }
                // 表示 能匹配到目标频道
            } else {
                // 不属于频道盒子, 则直接识别 position
                if (!StringUtil.isSameOrBothEmpty(target.position, properties.safeGetPosition())) {
                    continue;
                }
            }
            // 从Dialog列表中找到了匹配的弹窗信息,返回
            return properties;
        }
        return null;
    }

    @NonNull
    public ArrayList<DialogProperties> getDialogProperties() {
        // isPopDialog guarantees a non-empty activity_list here. The list returned is the field
        // itself, so callers that modify it change this config.
        if (!isPopDialog()) {
            return new ArrayList<>();
        }
        return data.getDialogs();
    }

    @NonNull
    public ArrayList<String> getReportType() {
        // Returns an empty list on a failed response or when report or its types are missing;
        // otherwise it returns the stored list itself.
        if (!isOK()) {
            return new ArrayList<>();
        }
        if (data.report != null && data.report.types != null) {
            return data.report.types;
        }
        return new ArrayList<>();
    }


    /**
     * ret is inherited from TNBaseModel, and any non-zero value marks the response failed whatever
     * data holds.
     */
    public boolean isOK() {
        if (ret != 0) {
            return false;
        }
        return data != null;
    }

    /**
     * True only for an OK response with at least one dialog entry.
     */
    public boolean isPopDialog() {
        if (!isOK()) {
            return false;
        }
        return data != null && data.activity_list != null && data.activity_list.size() != 0;
    }

    /**
     * Uses List.contains, so strings must be equal: with types [article_read],
     * needReport("video_read") is false. It is also false for any failed response, since the list
     * is then empty.
     */
    public boolean needReport(@EventReportType String type) {
        return getReportType().contains(type);
    }

    /**
     * Relies on DialogProperties.equals, so an entry counts as present when id, URL, show type,
     * the three limit strings and location are equal, even if content_type or hideCloseBtn differ.
     */
    public boolean has(DialogProperties properties) {
        return getDialogProperties().contains(properties);
    }

    public static class ConfigData implements Serializable {

        private static final long serialVersionUID = -7509645838743081854L;

        /**
         * h5弹窗、npc弹窗相关配置
         */
        public ArrayList<DialogProperties> activity_list;


        /**
         * 事件上报相关配置
         */
        public ReportConfig report;

        /**
         * 扩展配置
         */
        public ExtendConfig extend;

        public ArrayList<DialogProperties> getDialogs() {
            return activity_list;
        }

    }

    // 外层数据结构
    public static class DialogProperties implements Serializable {

        private static final long serialVersionUID = -3353156645636899968L;
        /**
         * 盒子id
         */
        public String id;

        /**
         * 盒子h5地址
         */
        public String h5;

        /**
         * 盒子显示类型
         */
        @H5DialogType
        public String show_type;

        /**
         * 每天弹窗显示次数
         */
        public String daily_show_times;

        /**
         * 每天弹窗主动关闭总次数
         */
        public String daily_close_times;

        /**
         * 每次展示持续时间
         */
        public String auto_close_seconds;

        /**
         * 盒子的展示位置
         */
        public Location show_position;

        /**
         * content_type and hideCloseBtn are left out of equals and hashCode.
         */
        @H5DialogContentType
        public String content_type;

        public boolean hideCloseBtn;

        public void setId(String id) {
            this.id = id;
        }

        public void setUrl(String h5) {
            this.h5 = h5;
        }

        public void setShowType(String show_type) {
            this.show_type = show_type;
        }

        public void setDailyShowTimes(String daily_show_times) {
            this.daily_show_times = daily_show_times;
        }

        public void setDailyCloseTimes(String daily_close_times) {
            this.daily_close_times = daily_close_times;
        }

        public void setAutoCloseSeconds(String auto_close_seconds) {
            this.auto_close_seconds = auto_close_seconds;
        }

        public void setLocation(Location show_position) {
            this.show_position = show_position;
        }

        @NonNull
        public String getId() {
            return StringUtil.nullToEmpty(id);
        }

        @NonNull
        public String getUrl() {
            return StringUtil.nullToEmpty(h5);
        }

        @NonNull
        public String getShowType() {
            return StringUtil.nullToEmpty(show_type);
        }

        /**
         * Each limit string is parsed to an int with 0 as the fallback value; for example
         * daily_show_times "3" gives 3.
         */
        public int getDailyShowTimes() {
            return StringUtil.parseIntOr(daily_show_times, 0);
        }

        public int getDailyCloseTimes() {
            return StringUtil.parseIntOr(daily_close_times, 0);
        }

        public int getAutoCloseSeconds() {
            return StringUtil.parseIntOr(auto_close_seconds, 0);
        }

        @Nullable
        public Location getLocation() {
            return show_position;
        }

        /**
         * A missing location gives "none", the same marker Location.getTargetPage uses for
         * non-page locations, whereas safeGetLocationTab uses an empty string.
         */
        public String safeGetLocationPage() {
            if (getLocation() == null) {
                return "none";
            } else {
                return getLocation().getTargetPage();
            }
        }

        public String safeGetLocationTab() {
            if (getLocation() == null) {
                return "";
            } else {
                return getLocation().getTargetTab();
            }
        }

        public String safeGetPosition() {
            if (getLocation() == null || getLocation().position == null) {
                return "";
            } else {
                return getLocation().position;
            }
        }

        /**
         * For channel locations the value comes from the registered checker's getChannel instead
         * of the stored position. With no checker, or for other types, the raw position is
         * returned, and it may be null.
         */
        public String safeGetLocationReportValue() {
            if (getLocation() == null ){
                return "";
            }else {
                H5DialogChannelChecker checker = Services.get(H5DialogChannelChecker.class);
                if (checker != null && LocationType.TYPE_CHANNEL.equals(getLocation().type)) {
                    return checker.getChannel();
                }else {
                    return getLocation().position;
                }
            }
        }

        /**
         * A usable entry needs a non-empty id, a location and a URL that StringUtil.isHttpUri
         * accepts after Uri.parse. getId and getUrl turn null into an empty string before the
         * checks.
         */
        public boolean verify() {
            if (StringUtil.isEmpty(getId())) {
                return false;
            }
            if (StringUtil.isEmpty(getUrl())) {
                return false;
            }
            if (getLocation() == null) {
                return false;
            }
            return StringUtil.isHttpUri(Uri.parse(getUrl()));
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            DialogProperties that = (DialogProperties) o;
            return Objects.equals(this.id, that.id) && Objects.equals(this.h5, that.h5) && Objects.equals(this.show_type, that.show_type) && Objects.equals(this.daily_show_times, that.daily_show_times) && Objects.equals(this.daily_close_times, that.daily_close_times) && Objects.equals(this.auto_close_seconds, that.auto_close_seconds) && Objects.equals(this.show_position, that.show_position);
        }

        /**
         * Hashes the same seven fields that equals compares, so equal entries get equal hash
         * codes, as hash-based collections need.
         */
        @Override
        public int hashCode() {
            return Objects.hash(id, h5, show_type, daily_show_times, daily_close_times, auto_close_seconds, show_position);
        }
    }

    // 弹窗位置
    public static class Location implements Serializable {

        private static final long serialVersionUID = 195528361394377304L;
        /**
         * 盒子触发显示的展示位置
         */
        @LocationType
        public String type;

        /**
         * 盒子触发显示的具体展示位置
         */
        public String position;

        /**
         * 盒子在位置中的优先级
         */
        public int index = -1;


        /**
         * 当type为channel时，用于区分频道的名单
         */
        public ArrayList<ChannelListData> channel_position;

        /**
         * width, height and index take no part in equals or hashCode, so locations that differ
         * only in size or priority compare equal.
         */
        public int width;

        public int height;

        public void setType(@LocationType String type) {
            this.type = type;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        /**
         * Two locations are equal when type, position and the channel_position lists are equal;
         * the lists are compared element by element through ChannelListData.equals.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                Location location = (Location)o;
                if (Objects.equals(this.type, location.type) && Objects.equals(this.position, location.position) && Objects.equals(this.channel_position, location.channel_position)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        @NonNull
        public ArrayList<ChannelListData> getTargetChannelList() {
            // channel_position is ignored unless type is exactly channel, so a list set on a tab
            // or page location is never used for matching.
            if (channel_position != null && StringUtil.isEqualNonEmpty(type, LocationType.TYPE_CHANNEL)) {
                return channel_position;
            } else {
                return new ArrayList<>();
            }
        }

        /**
         * Returns position only for page-type locations; every other case, including null fields,
         * gives "none".
         */
        @NonNull public String getTargetPage() {
            if (type == null || this.position == null) {
                return "none";
            }

            if (!StringUtil.isEqualNonEmpty(this.type, LocationType.TYPE_PAGE)) {
                return "none";
            }
            return this.position;
        }

        /**
         * Returns position only for tab-type locations; every other case, including null fields,
         * gives an empty string.
         */
        @NonNull
        public String getTargetTab() {
            if (type == null || this.position == null) {
                return "";
            }
            if (!StringUtil.isEqualNonEmpty(this.type, LocationType.TYPE_TAB)) {
                return "";
            }
            return this.position;
        }

        public int hashCode() {
            return Objects.hash(this.type, this.position, this.channel_position);
        }
    }

    // 弹窗频道/黑白名单
    public static class ChannelListData implements Serializable {

        private static final long serialVersionUID = 4706646352347065980L;
        public String tab_id;

        public List<String> channel_list;

        public String type;

        /**
         * Value equality over tab_id, channel_list and type lets Location.equals and
         * Location.hashCode treat channel lists with the same content alike.
         */
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            } else if (o != null && this.getClass() == o.getClass()) {
                ChannelListData that = (ChannelListData)o;
                if (Objects.equals(this.tab_id, that.tab_id) && Objects.equals(this.channel_list, that.channel_list) && Objects.equals(this.type, that.type)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        }

        public int hashCode() {
            return Objects.hash(this.tab_id, this.channel_list, this.type);
        }
    }

    /**
     * The whitelist and blacklist string values; ChannelListData.type is a plain String and
     * carries no annotation here.
     */
    public @interface ChannelListType {
        /** 频道白名单 */
        String WHITELIST = "whitelist";
        /** 频道黑名单 */
        String BLACKLIST = "blacklist";
    }

    public static class ReportConfig implements Serializable {
        private static final long serialVersionUID = -5947793513708629867L;

        /**
         * Event type strings, such as the EventReportType values, that needReport searches.
         */
        public ArrayList<String> types;
    }

    public static class ExtendConfig implements Serializable {

        private static final long serialVersionUID = -3155544154806922099L;

        /**
         * webView阅读或者播放进度条配置
         */
        public AllCountDown countdown_timer;

    }

    public static class AllCountDown implements Serializable {

        private static final long serialVersionUID = 558917448695332080L;
        // 新闻阅读相关
        public CountDownSetting article_read;
        // 视频播放相关
        public CountDownSetting video_read;
    }

    public static class CountDownSetting implements Serializable {

        private static final long serialVersionUID = 6206577196700028157L;
        // 是否需要进度条
        public int countdown;
        // 点击按钮的跳转地址
        public String countdown_url;
        // 进度条显示的最大值
        public String countdown_max;

        // 每一段时间（及每次上报时间）
        public String countdown_step;

        // 说明：控制未登录用户关闭样式里面的提示语
        public String logout_bubble_title;

        // 最大上报时间
        public String countdown_single_report_max;

        /**
         * Falls back to 20, the same value that makeEmptyCountDownSetting writes.
         */
        public int getCountDownMaxReport() {
            return StringUtil.parseIntSafe(countdown_single_report_max, 20);
        }
    }

    /**
     * Only countdown == 1 enables the progress view, and the empty setting stores 0, so default
     * settings never show it.
     */
    public static boolean needProgressView(CountDownSetting setting) {
        return 1 == setting.countdown;
    }

    /**
     * Builds a new default object on every call: no progress view, no jump URL, max 30, step 6 and
     * a single report max of 20. The numbers are stored as strings because these fields are
     * strings.
     */
    public static CountDownSetting makeEmptyCountDownSetting() {
        CountDownSetting noneCountDown = new CountDownSetting();
        noneCountDown.countdown = 0;
        noneCountDown.countdown_url = "";
        noneCountDown.countdown_max = DEFAULT_MAX_READING_PROGRESS + "";
        noneCountDown.countdown_step = DEFAULT_READING_PROGRESS_STEP + "";
        noneCountDown.logout_bubble_title = "";
        noneCountDown.countdown_single_report_max = 20 + "";
        return noneCountDown;
    }

    /**
     * Parses countdown_max with 30 as the fallback: "45" gives 45, and the empty setting's "30"
     * gives 30.
     */
    public int getMaxProgress(CountDownSetting setting) {
        return StringUtil.parseIntOr(setting.countdown_max, 30);
    }

    public int getProgressStep(CountDownSetting setting) {
        // Parses countdown_step with 6 as the fallback, which matches
        // DEFAULT_READING_PROGRESS_STEP.
        return StringUtil.parseIntOr(setting.countdown_step, 6);
    }

    @NonNull
    public String getProgressJumpUrl(CountDownSetting setting) {
        // Never null: a missing URL becomes an empty string.
        return StringUtil.nullToEmpty(setting.countdown_url);
    }

    /**
     * A missing object at any level from data down to video_read yields a new default setting, so
     * callers always get a non-null setting. Otherwise the stored object itself is returned.
     */
    @NonNull
    public CountDownSetting getWatchSetting() {
        if (!isOK()) return makeEmptyCountDownSetting();
        if (data == null || data.extend == null || data.extend.countdown_timer == null || data.extend.countdown_timer.video_read == null) {
            return makeEmptyCountDownSetting();
        }
        return data.extend.countdown_timer.video_read;
    }

    /**
     * Follows the same fallback chain as getWatchSetting, ending at article_read.
     */
    @NonNull
    public CountDownSetting getReadSetting() {
        if (!isOK()) return makeEmptyCountDownSetting();
        if (data == null || data.extend == null || data.extend.countdown_timer == null || data.extend.countdown_timer.article_read == null) {
            return makeEmptyCountDownSetting();
        }
        return  data.extend.countdown_timer.article_read;

    }
}
