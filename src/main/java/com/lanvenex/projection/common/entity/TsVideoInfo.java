/*
 * Carries one video being cast, either as catalog ids and titles built from a VideoInfo or as a
 * direct URL built from a UrlVideo. It converts back to VideoInfo, to a report record or to an
 * independent copy. Clarity entries and the playright list are copied into new objects, null
 * clarity entries are dropped and empty lists end up null, while playUrls and playExtraInfo are
 * shared by reference. toString renders the Gson JSON form.
 */
package com.lanvenex.projection.common.entity;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.GsonHolder;
import com.lanvenex.projection.common.entity.urlmessage.SingleUrlVideo;
import com.lanvenex.projection.common.entity.urlmessage.UrlListVideo;
import com.lanvenex.projection.common.entity.urlmessage.UrlVideo;
import com.lanvenex.transmissionsdk.report.ProjectionInfo;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

@Keep
public class TsVideoInfo {

    public String result;

    public String cid;

    @SerializedName("cid_title")
    public String cidTitle;

    public String lid;

    @SerializedName("lid_title")
    public String lidTitle;

    public String vid;

    @SerializedName("vid_title")
    public String vidTitle;

    public String pid;

    @SerializedName("pid_title")
    public String pidTitle;

    public long duration;

    public long offset;

    @SerializedName("session_id")
    public String sessionId;

    public ClarityInfo clarity;

    public CopyOnWriteArrayList<ClarityInfo> clarityList;

    @SerializedName("is_skip_op")
    public boolean isSkipOp;

    @SerializedName("is_play_ad")
    public boolean isPlayAd;

    @SerializedName("from_platform")
    public String fromPlatform;

    public ArrayList<Integer> playright;

    /**
     * Defaults to 0 and is copied as is by the VideoInfo constructor, toVideoInfo and copy.
     */
    public int toushe = 0;

    public String status;

    /**
     * url
     */
    public String url;

    /**
     * play_url列表
     */
    @SerializedName("play_urls")
    public UrlListVideo playUrls;

    @SerializedName("media_type")
    public String mediaType = "video";
    public PlayExtraInfo playExtraInfo;


    public TsVideoInfo() {
    }

    public TsVideoInfo(VideoInfo info, String sessionId) {
        cid = info.cid;
        cidTitle = info.cidTitle;
        lid = info.lid;
        lidTitle = info.lidTitle;
        vid = info.vid;
        vidTitle = info.vidTitle;
        pid = info.pid;
        pidTitle = info.pidTitle;

        duration = info.duration;
        offset = info.offset;
        this.sessionId = sessionId;
        // A fresh ClarityInfo is built so later changes to the source do not reach this object.
        if (info.clarity != null) {
            clarity = new ClarityInfo();
            clarity.name = info.clarity.name;
            clarity.value = info.clarity.value;

        }

        // An empty source list leaves clarityList null rather than empty; null entries are
        // skipped, so three entries with one null give two.
        if (info.clarityList != null && info.clarityList.size() > 0) {
            clarityList = new CopyOnWriteArrayList<>();
            for (ClarityInfo clarityInfo : info.clarityList) {
                if (clarityInfo != null) {
                    ClarityInfo cinfo = new ClarityInfo();
                    cinfo.name = clarityInfo.name;
                    cinfo.value = clarityInfo.value;
                    clarityList.add(cinfo);
                }
            }
        }

        isSkipOp = info.isSkipOp;
        isPlayAd = info.isPlayAd;
        fromPlatform = info.fromPlatform;
        // Same rule for playright: an empty list becomes null, otherwise the integers are copied
        // into a new list.
        if (info.playright != null && info.playright.size() > 0) {
            playright = new ArrayList<>();
            playright.addAll(info.playright);
        }
        toushe = info.toushe;
        status = info.status;
        // Shared by reference, not copied.
        playExtraInfo = info.playExtraInfo;
    }

    public TsVideoInfo(UrlVideo info, String sessionId) {
        this.mediaType = info.mediaType;
        this.offset = info.offset;

        // playUrls is kept by reference; url and the title below are taken from its single URL
        // entry.
        this.playUrls = info.getPlayUrls();
        this.sessionId = sessionId;
        if (this.playUrls != null) {
            SingleUrlVideo singleUrlVideo = this.playUrls.getSingleUrlVideo();
            this.url = singleUrlVideo.url;
            this.vidTitle = singleUrlVideo.title;
            // startPos is used only when no positive offset was given: offset 0 with startPos 120
            // gives 120, while offset 50 stays 50.
            if (offset <= 0 && singleUrlVideo.startPos > 0) {
                offset = singleUrlVideo.startPos;
            }
        }

        playExtraInfo = info.playExtraInfo;
    }

    /**
     * The report's duration is the given play time, not this video's duration; only cid, vid, lid
     * and url are carried over.
     */
    public ProjectionInfo toReportVideoInfo(String sessionId, long playDuration) {
        ProjectionInfo videoInfo = new ProjectionInfo(sessionId);
        videoInfo.cid = cid;
        videoInfo.vid = vid;
        videoInfo.lid = lid;
        videoInfo.url = url;
        videoInfo.duration = playDuration;
        return videoInfo;
    }

    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }

    public VideoInfo toVideoInfo() {
        VideoInfo info = new VideoInfo();
        info.cid = cid;
        info.cidTitle = cidTitle;
        info.lid = lid;
        info.lidTitle = lidTitle;
        info.vid = vid;
        info.vidTitle = vidTitle;
        info.pid = pid;
        info.pidTitle = pidTitle;

        info.duration = duration;
        info.offset = offset;
        // sessionId and result are carried across, but url, playUrls and mediaType are not, so a
        // URL-based item loses its source here.
        info.sessionId = sessionId;
        if (clarity != null) {
            info.clarity = new ClarityInfo();
            info.clarity.name = clarity.name;
            info.clarity.value = clarity.value;
        }

        if (clarityList != null && clarityList.size() > 0) {
            // Converts back to an ArrayList, with the same empty-to-null and null-skipping rules
            // as the constructor.
            info.clarityList = new ArrayList<>();
            for (ClarityInfo clarityInfo : clarityList) {
                if (clarityInfo != null) {
                    ClarityInfo cinfo = new ClarityInfo();
                    cinfo.name = clarityInfo.name;
                    cinfo.value = clarityInfo.value;
                    info.clarityList.add(cinfo);
                }
            }
        }

        info.isSkipOp = isSkipOp;
        info.isPlayAd = isPlayAd;
        info.fromPlatform = fromPlatform;
        if (playright != null && playright.size() > 0) {
            info.playright = new ArrayList<>();
            info.playright.addAll(playright);
        }
        info.toushe = toushe;
        info.status = status;
        info.result = result;
        info.playExtraInfo = playExtraInfo;
        return info;
    }

    /**
     * Deep-copies clarity and the lists as the constructor does, but shares playUrls and
     * playExtraInfo with this object.
     */
    public TsVideoInfo copy() {
        TsVideoInfo info = new TsVideoInfo();
        info.cid = cid;
        info.cidTitle = cidTitle;
        info.lid = lid;
        info.lidTitle = lidTitle;
        info.vid = vid;
        info.vidTitle = vidTitle;
        info.pid = pid;
        info.pidTitle = pidTitle;

        info.duration = duration;
        info.offset = offset;
        info.sessionId = sessionId;
        if (clarity != null) {
            info.clarity = new ClarityInfo();
            info.clarity.name = clarity.name;
            info.clarity.value = clarity.value;
        }

        if (clarityList != null && clarityList.size() > 0) {
            info.clarityList = new CopyOnWriteArrayList<>();
            for (ClarityInfo clarityInfo : clarityList) {
                if (clarityInfo != null) {
                    ClarityInfo cinfo = new ClarityInfo();
                    cinfo.name = clarityInfo.name;
                    cinfo.value = clarityInfo.value;
                    info.clarityList.add(cinfo);
                }
            }
        }

        info.isSkipOp = isSkipOp;
        info.isPlayAd = isPlayAd;
        info.fromPlatform = fromPlatform;
        if (playright != null && playright.size() > 0) {
            info.playright = new ArrayList<>();
            info.playright.addAll(playright);
        }
        info.toushe = toushe;
        info.status = status;
        info.url = url;
        info.playUrls = playUrls;
        info.mediaType = mediaType;
        info.playExtraInfo = playExtraInfo;
        return info;
    }

}
