/*
 * Builds the data reported for one video play. The Item-based constructor copies item identifiers,
 * fills report_item_params from the list-item report params plus the registry params, and takes a
 * DT parameter map from the item. It then settles the channel and page ids and records the current
 * launch source. adaptOldValues copies page_type, contextType and pageContextType out of
 * report_item_params, and changeContextInfo calls it again after the context changes. Flat
 * parameters are gathered with putFlatParam, reduced by flatParam, and read through getFlatParams.
 * The maps marked transient are not serialized.
 */
package com.tencent.news.model.pojo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.framework.entry.ParamRegistry;
import com.tencent.news.startup.utils.SchemeFromHolder;
import com.tencent.news.startup.utils.StartFromManager;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.ui.listitem.ListItemReportUtil;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 新闻播放上报数据模型
 */

public class VideoReportInfo implements Serializable {
    public static final String TAG = "VideoReportInfo";
    private static final long serialVersionUID = 7771462458369564723L;
    // 设备ID
    public String IMEI;
    public String OpenId;
    public String appVersion;
    public String contextType;
    public int continuePlay;
    public String detailPageType;
    public int isAutoPlay;
    public int isFullScreen;
    public int live_video_type;
    public String marketId;
    public String omgid;
    public String pageArea;
    public String pageContextType;
    public String page_type;
    public String ref_page_id;
    public String startMethod;
    public String tagID;
    // 腾讯视频上报的公用参数
    @Nullable
    public transient Map<String, Object> tvkDtItemParams;
    public String uin;
    public String videoABTest;

    /**
     * Starts as "icon", and setStartFrom ignores empty input, so the setter can never make this
     * field empty.
     */
    private String startFrom = "icon";

    private String activefrom = "icon";

    /**
     * 页面类型
     */
    public String videoPageType = "unknown";

    /**
     * -1 means the duration is unknown. It is set only when the item has play video info, and it
     * is not serialized.
     */
    public transient long dtVideoTotalDuration = -1L;

    public String globalInfo = "";
    public String delayGlobalInfo = "";
    /**
     * CP焦点视频
     */
    public String isCpFocus = "0";
    public boolean isPreview = false;
    public long previewDurationSec = 0L;
    /**
     * 点播总时长
     */
    public int durationSec = 0;

    /**
     * 上报参数尚未就绪时为 true，用于拦截 DT 上报
     */
    public transient boolean interceptDt = false;

    /**
     * 为了适配老的打平数据
     */
    private transient Map<String, String> flatReportParams = new HashMap<>();
    //---------------------------------------打平
    private String isFullShow = "";

    /**
     * 文章类型
     */
    public String articleType;
    /**
     * 算法版本号
     */
    public String alg_version;
    public String reasonInfo;
    /**
     * 新闻id
     */
    public String newsId;
    /**
     * 数据流位置
     */
    public String seq_num;
    /**
     * vid
     */
    public String vid;
    public String video_category;
    public int coverType;
    // 视频播放上报的公用参数
    public PropertiesSafeWrapper report_item_params;
    /**
     * DT 上报参数
     */
    @Nullable
    public transient Map<String, Object> dtItemParams;
    public String specialID;
    public String channelId;
    public String channel_id;
    public String page_id;
    public String playSpecialVideoFrom;

    private String startarticleid;

    private String startarticletype;

    private long startTimestamp;

    public VideoReportInfo() {

    }

    /**
     * Default deserialization does not run field initializers, so the transient flatReportParams
     * would be null without this step, and putFlatParam and flatParam would then throw.
     * dtItemParams and tvkDtItemParams stay null after deserialization.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        flatReportParams = new HashMap<>();
    }

    @Deprecated
    private void adaptOldValues() {
        // Overwrites the three fields from report_item_params so they match it. When
        // report_item_params is null, the fields keep their current values.
        if (this.report_item_params != null) {
            this.page_type = this.report_item_params.getProperty("page_type");
            this.contextType = this.report_item_params.getProperty("contextType");
            this.pageContextType = this.report_item_params.getProperty("pageContextType");
        }
    }

    /**
     * Returns "hot_select" only when the parent article type is "525", the page type is
     * "timeline", and the channel is not "news_care_bottom". For example, ("525", "timeline",
     * "news_news_top") gives "hot_select", while any other combination gives "".
     */
    private String getPlayScene(Item item, String channelId) {
        if ("525".equals(item.getContextInfo().getParentArticleType())
                && "timeline".equals(item.getContextInfo().getPageType())) {
            if ("news_care_bottom".equals(channelId))
                return "";
            return "hot_select";
        }
        return "";
    }

    /**
     * Updates report_item_params first and then copies the fields out again, so the plain fields
     * do not keep stale context values.
     */
    public void changeContextInfo(IContextInfoProvider provider) {
        ContextInfoHolder.changeContextInfo(provider, this.report_item_params);
        adaptOldValues();
    }

    /**
     * Removes isFullShow from the map and stores it, so whatever stays in the map is a flat
     * parameter that will not be reported. If putFlatParam was never called with "isFullShow",
     * this sets isFullShow to null. Example: after putting isFullShow=1 and foo=2, isFullShow is
     * "1", and in debug mode a toast lists {foo=2}.
     */
    public void flatParam() {

        isFullShow = flatReportParams.remove("isFullShow");
        if (AppUtil.isDebugMode()) {
            if (!flatReportParams.isEmpty()) {
                String showStr = "视频播放上报，打平参数未上报！！\n" + flatReportParams.toString();
                ToastHelper2.getInstance().showWithDuration(showStr, 0);
            }
        }
    }


    @NotNull
    public Map<String, String> getFlatParams() {
        Map<String, String> result = new HashMap<>();
        result.put("isFullShow", this.isFullShow);
        return result;
    }

    @Nullable
    public String getTvkFlowId() {
        if (tvkDtItemParams == null) {
            return null;
        }
        Object tvkFlowId = tvkDtItemParams.get("dt_video_contentid");
        if (tvkFlowId instanceof String) {
            return (String) tvkFlowId;
        }
        return null;
    }

    public void putFlatParam(@NonNull String key, @NonNull String value) {
        flatReportParams.put(key, value);
    }

    public void setDetailPageType(String detailPageType) {
        this.detailPageType = detailPageType;
    }

    public void setStartFrom(String startFrom) {
        if (TextUtils.isEmpty(startFrom)) return;
        this.startFrom = startFrom;
    }

    public void setVideoPageType(String videoPageType) {
        this.videoPageType = videoPageType;
    }

    public VideoReportInfo(Item item, String channelId, String pageId) {
        if (item != null) {
            // "-" stands in for a missing article type or news id, so the report never carries an
            // empty value for them.
            articleType = TextUtils.isEmpty(item.getArticletype()) ? "-" : item.getArticletype();

            alg_version = item.getAlg_version();

            reasonInfo = item.getReasonInfo();

            newsId = TextUtils.isEmpty(item.getId()) ? "-" : item.getId();

            seq_num = item.getSeq_no();

            vid = item.getVideoVid();
            video_category = item.getVideo_category();
            coverType = item.getCoverType();

            // The list-item params are added first and the registry params second. adaptOldValues
            // further down relies on this map being filled before it runs.
            report_item_params = new PropertiesSafeWrapper();
            report_item_params.putAllFilterEmpty(ListItemReportUtil.getReportParams(item));
            report_item_params.putAllFilterEmpty(ParamRegistry.getParamProvider().getParams());

            dtItemParams = ItemReportParams.getItemReportMap(item);
            // 上报参数未就绪时拦截 DT 上报
            interceptDt = !item.isItemReportParamReady;

            // 腾讯视频时长
            if (item.getPlayVideoInfo() != null) {
                // Converts the clock-style duration string of the play video info into seconds.
                dtVideoTotalDuration = StringUtil.parseClockToSeconds(item.getPlayVideoInfo().getDuration());
            }

            // 特殊的频道处理 播放场景
            final String playScene = getPlayScene(item, channelId);
            // A play scene is added to the DT params only when getPlayScene gives one.
            if (!TextUtils.isEmpty(playScene)) {
                dtItemParams.put("play_scene", playScene);
            }

            adaptOldValues();
        } else {
            // With no item, the key fields get "-" placeholders, and report_item_params and
            // dtItemParams stay null.
            articleType = "-";
            newsId = "-";
            specialID = "-";
            seq_num = "-";
        }

        if (AppUtil.isDebugMode() && TextUtils.isEmpty(channelId)) {
            ToastHelper2.getInstance().showDefault("warming: video channelId is empty!!!");
        }
        // The child-recommend channel is reported as "news_video_top". This remap runs before the
        // empty check, so the result is never empty.
        if ("news_video_child_recommend".equals(channelId)) {
            channelId = "news_video_top";
        }
        // An empty channel falls back to "news_news_top". For example, null gives "news_news_top"
        // and "news_video_child_recommend" gives "news_video_top". Both channel fields always hold
        // the same value.
        this.channelId = TextUtils.isEmpty(channelId) ? "news_news_top" : channelId;
        this.channel_id = TextUtils.isEmpty(channelId) ? "news_news_top" : channelId;
        this.page_id = pageId;

        this.playSpecialVideoFrom = SchemeFromHolder.getSchemeFrom();

        // Takes a snapshot of the launch source at construction time, so later launches do not
        // change this object.
        this.activefrom = StartFromManager.getStartFrom();
        this.startarticleid = StartFromManager.getArticleId();
        this.startarticletype = StartFromManager.getStartArticleType();
        this.startTimestamp = StartFromManager.getCurrentStartTimestamp();
    }

}
