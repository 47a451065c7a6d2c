/*
 * Holds the deserialized detail response for a live-video page and serves it through null-tolerant
 * getters that fall back to empty strings, zero, empty lists or a default channel. The video slots
 * live in a LiveVideos, and its live entry supplies the stream pid and programme id.
 * updateTimeAndData merges a later LiveStatus poll into this object. It swaps in fresh videos when
 * they are complete, copies the server start time and current time into live_info and timestamp,
 * and then lets LiveStatusUtil set a status code. getRemainSec reads those two stored times, so it
 * reflects the latest poll.
 */
package com.tencent.news.ui.videopage.livevideo.model;

import android.text.TextUtils;

import com.airbnb.lottie.ext.LottieLog;
import com.tencent.news.live.LiveProgram;
import com.tencent.news.live.api.LiveApiIds;
import com.tencent.news.live.model.LiveInfo;
import com.tencent.news.live.util.LiveStatusUtil;
import com.tencent.news.model.pojo.BroadCast;
import com.tencent.news.model.pojo.BubbleV2Res;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.LiveStatus;
import com.tencent.news.model.pojo.LiveTime;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import rx.functions.Action0;

public class LiveVideoDetailData implements Serializable, ICalLineItemsProvider, LiveProgram {
    private static final long serialVersionUID = -4813715121927690626L;
    private BubbleV2Res btn_like_resources;
    private GuestInfo card;
    private String defaultTabId;
    private String desc;
    private String health_msg;
    private String id;
    private ILiveInfo iliveInfo;
    private LiveInfo live_info;
    public String live_tab_id;
    private Item[] relate_news;
    private int ret;
    private List<LiveVideoBaseChannel> tab_list;
    private long timestamp;
    private LiveUpData up_info;
    private LiveVideos videos;
    public String TAG = "livevideo_LiveVideoDetailData";

    /**
     * Replaces videos only when the poll carries a LiveVideos with a live entry. Otherwise the
     * previous videos stay and only a debug line is logged, so a partial poll never clears the
     * stream ids.
     */
    private void updateLiveVideos(LiveVideos liveVideos) {
        if (liveVideos == null) {
            LottieLog.d(TAG, "getVideoLiveStatus\u8fd4\u56de\u7684videos\u4e3a\u7a7a");
        } else if (liveVideos.getLive() == null) {
            LottieLog.d(TAG, "getVideoLiveStatus\u8fd4\u56de\u7684videos\u4e2dlive\u4e3a\u7a7a");
        } else {
            setVideos(liveVideos);
            // Logs the ids read back through getProgid and getPid, which now come from the new
            // live entry.
            LottieLog.d(TAG, "\u66f4\u65b0\u540e\u76f4\u64ad\u7684vid:" + getProgid() + " \u76f4\u64ad\u7684pid:" + getPid());
        }
    }

    public String getAppId() {
        // Returns "" when either the ilive info or its play info is absent; a present play info
        // passes its appid through unchanged.
        if (this.iliveInfo == null || this.iliveInfo.play_info == null) {
            return "";
        }
        return this.iliveInfo.play_info.appid;
    }

    public BubbleV2Res getBubbleV2Res() {
        return this.btn_like_resources;
    }

    @Override
    public List<Item> getCalItems() {
        // Builds a new list on each call from the relate_news array, so callers can change it
        // without touching the stored array.
        List<Item> arrayList = new ArrayList();
        CollectionUtils.addAllArray(arrayList, this.relate_news);
        return arrayList;
    }

    public GuestInfo getCard() {
        return this.card;
    }

    public List<LiveVideoBaseChannel> getChannelList() {
        // Without tabs from the server, fall back to a single default channel.
        if (CollectionUtils.isEmpty(this.tab_list)) {
            List<LiveVideoBaseChannel> arrayList = new ArrayList();
            // The fallback channel uses the fixed id people_say and takes its title from the
            // application's string resources. When server tabs exist, the stored list itself is
            // returned rather than a copy.
            arrayList.add(new LiveVideoBaseChannel("people_say", AppUtil.getApplication().getResources().getString(LiveApiIds.LIVE_API_ID)));
            return arrayList;
        }
        return this.tab_list;
    }

    public String getCpId() {
        // Gives an empty string when no guest card is present.
        return this.card == null ? "" : this.card.getMediaid();
    }

    @Override
    public String getDebugStr() {
        return "[LiveVideoDetailData] id:" + this.id + " desc:" + this.desc;
    }

    public String getDefaultTabId() {
        return this.defaultTabId;
    }

    public String getDesc() {
        // Normalizes a null desc to "" and stores it, so this getter also writes the field.
        if (TextUtils.isEmpty(this.desc)) {
            this.desc = "";
        }
        return this.desc;
    }

    public List<BroadCast> getExt_broadcast() {
        // Defaults to a new empty list; when the live entry has broadcasts, its own list is
        // returned rather than a copy.
        List<BroadCast> arrayList = new ArrayList();
        if (this.videos != null && this.videos.getLive() != null && !CollectionUtils.isEmpty(this.videos.getLive().getExt_broadcast())) {
            arrayList = this.videos.getLive().getExt_broadcast();
        }
        return arrayList;
    }

    public String getHealthMsg() {
        return StringUtil.nullToEmpty(this.health_msg);
    }

    public long getILiveRoomId() {
        // 0 is returned when there is no ilive info.
        return this.iliveInfo == null ? 0 : this.iliveInfo.getRoomId();
    }

    public String getId() {
        return this.id;
    }

    public LiveInfo getLiveInfo() {
        return this.live_info;
    }

    public String getPid() {
        // Gives "" when videos, its live entry or the pid is missing or empty; getProgid below
        // applies the same rule along the broadcast path.
        return (this.videos == null || this.videos.getLive() == null || TextUtils.isEmpty(this.videos.getLive().getPid())) ? "" : this.videos.getLive().getPid();
    }

    @Override
    public String getProgid() {
        if (this.videos == null || this.videos.getLive() == null || this.videos.getLive().getBroadCast() == null || TextUtils.isEmpty(this.videos.getLive().getBroadCast().getProgid())) {
            return "";
        }
        return this.videos.getLive().getBroadCast().getProgid();
    }

    public Item[] getRelateNews() {
        return this.relate_news;
    }

    @Override
    public long getRemainSec() {
        // Seconds until the start, from the stored start time minus the server time of the last
        // update, never below zero. A start of 1000 and a timestamp of 940 give 60, while a
        // timestamp of 1100 gives 0 because the start has passed. Needs live_info to be present.
        return Math.max(0, getLiveInfo().getStart_time() - getTimestamp());
    }

    public int getRet() {
        return this.ret;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public LiveUpData getUp_info() {
        // Creates an empty LiveUpData on first access, so callers always get a non-null object.
        if (this.up_info == null) {
            this.up_info = new LiveUpData();
        }
        return this.up_info;
    }

    public LiveVideos getVideos() {
        return this.videos;
    }

    public void setBubbleV2Res(BubbleV2Res bubbleV2Res) {
        this.btn_like_resources = bubbleV2Res;
    }

    public void setCard(GuestInfo guestInfo) {
        this.card = guestInfo;
    }

    public void setDesc(String str) {
        // Null or empty input is stored as "", which matches getDesc.
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        this.desc = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setLiveInfo(LiveInfo liveInfo) {
        this.live_info = liveInfo;
    }

    public void setRelateNews(Item[] itemArr) {
        this.relate_news = itemArr;
    }

    public void setRet(int i) {
        this.ret = i;
    }

    public void setTimestamp(long j) {
        this.timestamp = j;
    }

    public void setUp_info(LiveUpData liveUpData) {
        this.up_info = liveUpData;
    }

    public void setVideos(LiveVideos liveVideos) {
        this.videos = liveVideos;
    }

    @Override
    public void updateTimeAndData(LiveStatus liveStatus) {
        // A null status is ignored.
        if (liveStatus == null) {
            return;
        }
        // Videos are merged before the live-info check, so they update even when the status
        // carries no live info.
        updateLiveVideos(liveStatus.getVideos());
        // This LiveInfo is the pojo type from the status, which is distinct from the type of the
        // live_info field.
        com.tencent.news.model.pojo.LiveInfo liveInfo = liveStatus.getLiveInfo();
        if (liveInfo == null) {
            return;
        }
        LiveTime liveTime = liveInfo.getLiveTime();
        // Both server times are parsed to seconds; once stored below, they drive getRemainSec.
        long parseTimestampSeconds = StringUtil.parseTimestampSeconds(liveTime.getTimeStart());
        long parseTimestampSeconds2 = StringUtil.parseTimestampSeconds(liveTime.getTimeCurr());
        String str = this.TAG;
        StringBuilder append = new StringBuilder().append("getVideoLiveStatus\u66f4\u65b0\u540e\u670d\u52a1\u5668\u5f53\u524d\u65f6\u95f4\uff1a").append(liveTime.getTimeCurr()).append(" \u670d\u52a1\u5668\u76f4\u64ad\u5f00\u59cb\u65f6\u95f4\uff1a").append(liveTime.getTimeStart()).append(" \u670d\u52a1\u5668\u76f4\u64ad\u7ed3\u675f\u65f6\u95f4\uff1a");
        LottieLog.d(str, append.append(liveTime.getTimeEnd()).toString());
        // Times and status are written only when live_info already exists. The start time and
        // current time are stored before dispatch, so they are current whichever callback runs.
        if (getLiveInfo() != null) {
            getLiveInfo().setStart_time(parseTimestampSeconds);
            setTimestamp(parseTimestampSeconds2);
            // LiveStatusUtil chooses among the three callbacks from liveStatus; they set
            // live_status to 1, 3 and 2 in the order passed.
            LiveStatusUtil.dispatchLiveStatusWithoutView(liveStatus, new Action0() {
                public void call() {
                    LiveVideoDetailData.this.getLiveInfo().setLive_status(1);
                }
            }, new Action0() {
                public void call() {
                    LiveVideoDetailData.this.getLiveInfo().setLive_status(3);
                }
            }, new Action0() {
                public void call() {
                    LiveVideoDetailData.this.getLiveInfo().setLive_status(2);
                }
            });
        }
    }
}
