/*
 * Holds the data for a live ("rose") detail page and answers questions about it: sport or match
 * status, gift eligibility, tab lookups, video ids and the countdown. Many getters create an empty
 * object on first access and store it, so callers get a non-null value, but this also changes what
 * later reads of the raw fields see. updateTimeAndData takes a LiveStatus and replaces the stored
 * videos and rose_video, then the video start time, the server timestamp and the live status code.
 * getRemainSec reads those stored values for the countdown. The tab helpers scan tab_list, skip
 * null entries and build channels or log strings from it.
 */
package com.tencent.news.model.pojo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.airbnb.lottie.ext.LottieLog;
import com.google.gson.Gson;
import com.tencent.news.live.LiveProgram;
import com.tencent.news.live.util.LiveStatusUtil;
import com.tencent.news.live.util.RoseH5Util;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.ui.videopage.livevideo.model.LiveUpData;
import com.tencent.news.ui.videopage.livevideo.model.LiveVideos;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 详情页数据
 */
public class RoseDetailData implements Serializable, IRoseMsgBase, LiveProgram {

    private static final long serialVersionUID = -129366125760047420L;

    private BubbleV2Res btn_like_resources;
    private LiveUpData up_info;

    //是否允许用户发布话题
    public String allow_user_publish_topic;

    /**
     * 打赏相关字段start
     **/
    private RoseDetailGiftInfo gift_info;
    private String is_gift;
    /**
     * 打赏相关字段end
     **/

    //投票数据对象
    public Item voteItem;

    private GuestInfo card;

    //默认的tab id
    private String defaultTabId;

    //比赛数据相关
    public RoseRaceInfo raceInfo;
    private String flag;
    public String live_tab_id;
    public TopicItem topic_info;

    private LiveVideos videos;
    private RoseVideoLiveInfo video_live_info;

    private RoseLiveRoomContent content;

    private RoseCustomizedData sources;

    private int enable_audio;
    //是否支持上传视频入口
    private String enableVideoUpload;
    private PinsVideoData[] rose_video;
    private RoseAudioContainer rose_audio;


    private String ret;
    private String id;
    private String info;
    private RoseTopUserInfo userInfo;
    private RoseUpdateInfo update_info;
    private String head_img;
    private String head_img_big;
    private String intro;
    private String title;
    private String zhibo_status;
    private String update_interval;

    private String rose_id;
    private String url;
    private String rose_intro;
    private long rose_starttime;
    private String health_msg;
    private String rose_type;


    //直播状态下返回的服务器时间
    private long timestamp;

    public SportLiveSourceList sport_live_sources;

    public List<RoseTabItem> tab_list;

    //是否是体育赛事付费信息
    private int isSportsPay;
    private String surl;

    /**
     * Log tag for the LottieLog calls made during live-status updates. Because it is a
     * non-transient instance field, Gson also writes it into the output of toString.
     */
    public String TAG = "livevideo_RoseDetailData";


    /**
     * One tab of the page. convertToChannel maps tab_id to the channel id and name to the channel
     * name. toString gives "id(name)", which getTabListStr joins.
     */
    public static class RoseTabItem implements Serializable {

        private static final long serialVersionUID = -4588232534926335439L;

        public String name;
        public String tab_id;
        public String url;

        public RoseTabItem() {
        }

        public RoseTabItem(String tab_id, String name) {
            this.tab_id = tab_id;
            this.name = name;
        }

        public Channel convertToChannel() {
            Channel channel = new Channel();
            channel.setChlid(tab_id);
            channel.setChlname(name);
            return channel;
        }

        @NonNull
        @Override
        public String toString() {
            return tab_id + "(" + name + ")";
        }
    }


    public String getBuyVipUrl() {
        // Reads the raceInfo field directly rather than through getRaceInfo, so a missing race
        // info gives "" and is not created as a side effect.
        return raceInfo != null ? raceInfo.getBuyVipUrl() : "";
    }

    public GuestInfo getCard() {
        return card;
    }


    public String getDefaultTabId() {
        return defaultTabId;
    }

    public boolean isForbidSupport() {
        // Goes through getUpdate_info, so a missing update_info is replaced by a new
        // RoseUpdateInfo instead of throwing.
        return getUpdate_info().isForbidSupport();
    }


    /**
     * 是否允许用户发布话题
     */
    public boolean allowUserPublishTopic() {
        // Only the exact string "1" enables publishing. Null, "" or "true" all give false.
        return "1".equals(allow_user_publish_topic);
    }

    public String getRet() {
        return StringUtil.zeroIfEmpty(ret);
    }

    public String getEnableVideoUpload() {
        return StringUtil.nullToEmpty(enableVideoUpload);
    }

    public int getEnable_audio() {
        return enable_audio;
    }

    /**
     * Never returns null: a null or zero-length array both give a fresh empty array. A non-empty
     * array is the stored one, so callers can change its elements.
     */
    @NonNull
    public PinsVideoData[] getRose_video() {
        if (rose_video != null && rose_video.length > 0) {
            return rose_video;
        } else {
            return new PinsVideoData[]{};
        }
    }

    public void setRoseVideo(PinsVideoData[] rose_video) {
        this.rose_video = rose_video;
    }

    public RoseAudioContainer getRose_audio() {
        if (rose_audio == null) {
            rose_audio = new RoseAudioContainer();
        }
        return rose_audio;
    }

    public void setRose_audio(RoseAudioContainer rose_audio) {
        this.rose_audio = rose_audio;
    }

    /**
     * Creating and storing raceInfo here has effects elsewhere. Afterwards getMatchId returns
     * raceInfo's match id and no longer falls back to the id in videos, and getBuyVipUrl reads the
     * new object.
     */
    public RoseRaceInfo getRaceInfo() {
        if (raceInfo == null) {
            raceInfo = new RoseRaceInfo();
        }
        return raceInfo;
    }

    public void setRaceInfo(RoseRaceInfo raceInfo) {
        this.raceInfo = raceInfo;
    }

    public RoseLiveRoomContent getContent() {
        if (content == null) {
            content = new RoseLiveRoomContent();
        }
        return content;
    }

    public RoseCustomizedData getRoseCustomizedData() {
        if (sources == null) {
            sources = new RoseCustomizedData();
        }
        return sources;
    }


    public String getId() {
        return StringUtil.nullToEmpty(id);
    }


    public RoseDetailGiftInfo getGift_info() {
        return gift_info;
    }

    public void setGift_info(RoseDetailGiftInfo detailGiftInfo) {
        gift_info = detailGiftInfo;
    }


    public void setIsGift(String isgift) {
        is_gift = isgift;
    }

    /**
     * True only when is_gift is exactly "1".
     */
    public boolean getIsGift() {
        return is_gift != null && "1".equals(is_gift);
    }

    /**
     * 是否为有效的打赏类型
     */
    public boolean isCorrectGiftType() {
        // All three conditions must hold. For example, is_gift "1" with gift info whose star count
        // is 0 gives false, and so does a missing gift info.
        return getIsGift() && getGift_info() != null && getGift_info().getStar_num() > 0;
    }

    public RoseTopUserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = new RoseTopUserInfo();
        }
        return userInfo;
    }

    /**
     * Same create-on-first-read pattern: a later setUp_info replaces the created object.
     */
    public LiveUpData getUp_info() {
        if (up_info == null) {
            up_info = new LiveUpData();
        }
        return up_info;
    }

    public void setUp_info(LiveUpData roseTopUpInfo) {
        up_info = roseTopUpInfo;
    }

    public long getRoseStartTime() {
        return rose_starttime;
    }

    public String getHead_img() {
        return StringUtil.nullToEmpty(head_img);
    }

    public String getHead_img_big() {
        return StringUtil.nullToEmpty(head_img_big);
    }

    public String getIntro() {
        return StringUtil.nullToEmpty(intro);
    }

    public String getRoseIntro() {
        return StringUtil.nullToEmpty(rose_intro);
    }

    public String getTitle() {
        return StringUtil.nullToEmpty(title);
    }

    public String getZhibo_status() {
        return StringUtil.nullToEmpty(zhibo_status);
    }

    public void setZhibo_status(String zhibo_status) {
        this.zhibo_status = zhibo_status;
    }

    public RoseUpdateInfo getUpdate_info() {
        if (update_info == null) {
            update_info = new RoseUpdateInfo();
        }
        return update_info;
    }

    public BubbleV2Res getBubbleV2Res() {
        return btn_like_resources;
    }

    public void setBubbleV2Res(BubbleV2Res bubbleV2Res) {
        this.btn_like_resources = bubbleV2Res;
    }

    public int getUpdate_interval() {
        // A null or empty interval is turned into zero text first, and 0 is the default passed for
        // text that fails to parse. For example, "5" gives 5 and "abc" gives 0.
        return StringUtil.parseIntOrDefault(StringUtil.zeroIfEmpty(update_interval), 0);
    }

    public Item getVoteItem() {
        // Side effect on every call: the item's vote id is overwritten with its own id before it
        // is returned. A null item is returned as null.
        if (voteItem != null) {
            voteItem.setVoteId(voteItem.getId());
        }
        return voteItem;
    }

    /**
     * This reads the raceInfo field directly and does not create it, so getMatchId can still fall
     * back to the match id taken from videos.
     */
    public boolean isMatch() {

        RoseRaceInfo raceInfo = this.raceInfo;
        return (raceInfo != null && raceInfo.getAtnick().length() > 0
                && raceInfo.getHtnick().length() > 0);
    }

    /**
     * Each channel's key log is followed by " ,", so two channels give "a ,b ," with a trailing
     * separator. A null or empty list gives "".
     */
    public String getNewTabString(List<Channel> mChannelList) {
        if (CollectionUtils.isEmpty(mChannelList)) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        for (Channel channel : mChannelList) {
            result.append(channel.getKeyLog()).append(" ,");
        }
        return result.toString();
    }

    /**
     * 是否为体育类型
     */
    public boolean isSportType() {
        //远程配置为1时按频道判断，否则按比赛id判断
        if (RemoteValueConfig.getRemoteInt("rose_live_sports_type_decide", 1) == 1) {
            // The remote key defaults to 1, so channel-based detection applies unless the config
            // sets another value.
            return isSportsChannel();
        } else {
            return !TextUtils.isEmpty(getMatchId());
        }
    }

    /**
     * raceInfo takes precedence even when its match id is empty. The live videos' match id is used
     * only while raceInfo is null, and "" is returned when neither is available.
     */
    public String getMatchId() {
        if (raceInfo != null) {
            return raceInfo.getMatch_id();
        } else if (videos != null && videos.getLive() != null) {
            return videos.getLive().getMatchId();
        } else {
            return "";
        }
    }

    /**
     * 是否为体育赛事
     */
    public boolean isSportsChannel() {
        // getContent creates the content if it is missing, so a missing content is judged by a
        // fresh RoseLiveRoomContent's from-sports value.
        RoseLiveRoomContent content = getContent();
        if (content == null) {
            return false;
        }
        return getContent().getFrom_sports() == 1;
    }

    /**
     * 是否为体育赛事付费
     */
    public boolean isSportsPay() {
        return isSportsPay == 1;
    }

    public String getRoseId() {
        return StringUtil.nullToEmpty(rose_id);
    }


    public String getHealthMsg() {
        return StringUtil.nullToEmpty(health_msg);
    }

    /**
     * Always returns a one-element array holding a new PinsVideoData. Its broadcast (wrapped in a
     * PinsBroadCast) and ext broadcast are filled only when liveVideos has a live entry.
     */
    private PinsVideoData[] transformVideo(LiveVideos liveVideos) {
        PinsVideoData[] videoData = new PinsVideoData[]{new PinsVideoData()};
        if (liveVideos != null && liveVideos.getLive() != null) {
            videoData[0].setBroadcast(new PinsBroadCast(liveVideos.getLive().getBroadCast()));
            videoData[0].setExt_broadcast(liveVideos.getLive().getExt_broadcast());
        }
        return videoData;
    }


    public String getPid() {
        // Returns "" rather than null when videos, the live entry or the pid is missing or empty.
        return videos != null && videos.getLive() != null && !TextUtils.isEmpty(videos.getLive().getPid()) ?
                videos.getLive().getPid() : "";
    }

    @Override
    public String getProgid() {
        // Same null-to-"" handling as getPid, one level deeper through the broadcast.
        return videos != null && videos.getLive() != null && videos.getLive().getBroadCast() != null && !TextUtils.isEmpty(videos.getLive().getBroadCast().getProgid()) ?
                videos.getLive().getBroadCast().getProgid() : "";
    }

    public LiveVideos getVideos() {
        return videos;
    }

    public void setVideos(LiveVideos videos) {
        this.videos = videos;
    }

    public RoseVideoLiveInfo getVideoLiveInfo() {
        return video_live_info;
    }

    public void setVideoLiveInfo(RoseVideoLiveInfo video_live_info) {
        this.video_live_info = video_live_info;
    }

    @Override
    public String getDebugStr() {
        // Uses the raw fields, so a missing id or info prints as "null".
        return "[RoseDetailData] id:" + id + " info:" + info;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {

        this.timestamp = timestamp;
    }

    @Override
    public long getRemainSec() {
        // This is clamped at zero, so a start time that has already passed gives 0 rather than a
        // negative count. A missing video live info also gives 0.
        RoseVideoLiveInfo videoLiveInfo = getVideoLiveInfo();
        if (videoLiveInfo == null) {
            return 0;
        }
        // Both values come from updateTimeAndData when it has run. For example, start time 1000
        // and timestamp 940 give 60.
        return Math.max(0, videoLiveInfo.getStartTime() - getTimestamp());
    }

    /**
     * Null entries are skipped but still occupy an index, so [a, null, comments] gives 2. -1 means
     * no comments tab was found.
     */
    public int getCommentTabPos() {
        if (tab_list == null) {
            return -1;
        }
        for (int i = 0; i < CollectionUtils.sizeOrZero(tab_list); i++) {
            RoseTabItem tabItem = tab_list.get(i);
            if (tabItem != null && "rose_ch_comments".equals(tabItem.tab_id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取评论tab名称
     */
    public String getCommentTabName() {
        // Returns the name of the first comments tab, which may itself be null, and "" when there
        // is none.
        if (tab_list == null) {
            return "";
        }
        for (RoseTabItem tabItem : tab_list) {
            if (tabItem != null && "rose_ch_comments".equals(tabItem.tab_id)) {
                return tabItem.name;
            }
        }
        return "";

    }

    /**
     * 是否不包含 tab channel
     *
     * @param tabId tab id
     * @return 返回是否不包含
     */
    public boolean hasNoTabListChannel(String tabId) {
        return !hasTabListChannel(tabId);
    }

    /**
     * 是否包含 tab channels
     *
     * @param tabId tab id
     * @return 返回是否包含
     */
    public boolean hasTabListChannel(String tabId) {
        // A null or empty tab id always gives false. The loop scans the whole list, so duplicate
        // ids give the same result as a single match.
        if (TextUtils.isEmpty(tabId)) {
            return false;
        }
        if (CollectionUtils.isEmpty(tab_list)) {
            return false;
        }
        boolean hasChannel = false;
        for (RoseTabItem item : tab_list) {
            if (item != null && tabId.equals(item.tab_id)) {
                hasChannel = true;
            }
        }
        return hasChannel;
    }

    /**
     * 更新liveVideos并且重新赋值 到 rose_video
     *
     * @param updateData liveVideos数据
     */
    private void updateLiveVideos(LiveVideos updateData) {
        // Stored data is replaced only when the update has a live entry. Otherwise the previous
        // videos and rose_video stay as they were and only a log line is written.
        if (updateData != null) {
            if (updateData.getLive() != null) {
                //更新内存中videos属性，同时更新rose_video
                setVideos(updateData);
                // The setters run before the log so that getProgid and getPid report the new
                // values. rose_video is rebuilt so it stays consistent with videos.
                setRoseVideo(transformVideo(updateData));
                LottieLog.d(TAG, "更新后玫瑰直播的vid:" + getProgid() + " pid:" + getPid());
            } else {
                LottieLog.d(TAG, "getVideoLiveStatus返回的videos中live为空");
            }
        } else {
            LottieLog.d(TAG, "getVideoLiveStatus返回的videos为空");
        }
    }


    /**
     * 更新内存中的视频数据和直播时间
     */
    @Override
    public void updateTimeAndData(LiveStatus liveStatus) {
        // A null status changes nothing.
        if (liveStatus == null) {
            return;
        }
        //获取liveVideos数据
        LiveVideos updateData = liveStatus.getVideos();
        //更新内存中liveVideos数据
        updateLiveVideos(updateData);
        LiveInfo curLiveInfo = liveStatus.getLiveInfo();
        if (curLiveInfo == null) {
            return;
        }
        LiveTime liveTime = curLiveInfo.getLiveTime();
        //用于倒计时展示的开始时间
        long dspStartTime = StringUtil.parseTimestampSeconds(liveTime.getTimeStart());
        //当前服务器时间
        long curTimeStamp = StringUtil.parseTimestampSeconds(liveTime.getTimeCurr());
        String curTime = liveTime.getTimeCurr();
        String startTime = liveTime.getTimeStart();
        String endTime = liveTime.getTimeEnd();
        LottieLog.d(TAG, "getVideoLiveStatus更新后服务器当前时间：" + curTime + " 服务器直播开始时间：" + startTime + " 服务器直播结束时间：" + endTime);

        //更新videoInfo
        RoseVideoLiveInfo videoInfo = getVideoLiveInfo();
        // Without a stored video live info, neither the start time nor the timestamp is updated,
        // and getRemainSec keeps returning 0.
        if (videoInfo != null) {
            //更新内存中数据
            videoInfo.setStartTime(dspStartTime);
            // Storing the server time from the same response as the start time keeps the countdown
            // based on the server clock, not the device clock.
            setTimestamp(curTimeStamp);

            // LiveStatusUtil decides which callback runs. The three callbacks set status codes 1,
            // 3 and 2 in the order that method takes them.
            LiveStatusUtil.dispatchLiveStatusWithoutView(liveStatus,
                    () -> videoInfo.setLiveStatus(1),
                    () -> videoInfo.setLiveStatus(3),
                    () -> videoInfo.setLiveStatus(2));
        }
    }


    /**
     * 是否包含 forecast
     *
     * @return 是否包含
     */
    public boolean hasForecast() {
        // True only when videos exists and carries a forecast. A missing videos gives false.
        if (videos == null) {
            return false;
        }
        return videos.getForecast() != null;
    }


    @Override
    public String toString() {
        // Serializes every non-transient field, including TAG, with a new Gson on each call.
        Gson gson = new Gson();
        return gson.toJson(this);
    }


    public String getSportTabStr() {
        // Uses the same " ," joined format as getNewTabString. getContent ensures the content
        // object exists before the list is read.
        ArrayList<SportsTab> sportsTabList = getContent().getSportTabList();
        final StringBuilder result = new StringBuilder();
        for (SportsTab sportsTab : sportsTabList) {
            result.append(sportsTab.getKeyLog()).append(" ,");
        }
        return result.toString();
    }

    /**
     * Never returns null. Null items are skipped, and H5 tabs without a url are dropped because
     * they have nothing to load. For an H5 tab, the url is attached as the channel's data object.
     */
    public ArrayList<Channel> getTabListChannels() {
        ArrayList<Channel> channelList = new ArrayList<>();
        if (CollectionUtils.isEmpty(tab_list)) {
            return channelList;
        }
        for (RoseTabItem tabItem : tab_list) {
            if (tabItem == null) {
                continue;
            }
            Channel tabItemChannel = tabItem.convertToChannel();
            if (RoseH5Util.isRoseH5Channel(tabItemChannel)) {
                if (StringUtil.isEmpty(tabItem.url)) {
                    continue;
                }
                tabItemChannel.setDataObject(tabItem.url);
            }
            channelList.add(tabItemChannel);
        }
        return channelList;
    }


    /**
     * Joins each item's "id(name)" with " ,", skipping nulls. For example, two tabs give "a(A)
     * ,b(B) ,", and a null list gives "".
     */
    public String getTabListStr() {
        if (tab_list == null) {
            return "";
        }
        final StringBuilder result = new StringBuilder();
        for (RoseTabItem tabItem : tab_list) {
            if (tabItem == null) {
                continue;
            }
            result.append(tabItem.toString()).append(" ,");
        }
        return result.toString();
    }
}
