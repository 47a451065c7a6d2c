/*
 * Describes a video for LAN cast messages. Gson writes it using the snake_case names given in the
 * annotations.
 */
package com.lanvenex.projection.lan.castmessage;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.GsonHolder;
import com.lanvenex.projection.common.entity.TsVideoInfo;
import com.lanvenex.projection.common.entity.urlmessage.UrlListVideo;

import java.util.ArrayList;

@Keep
public class LanVideoInfo {
    public String vid;
    public String cid;
    @SerializedName("vid_title")
    public String vidTitle;
    @SerializedName("cid_title")
    public String cidTitle;
    @SerializedName("start_time")
    public long startTime;
    @SerializedName("end_time")
    public long endTime;
    public long pos;
    @SerializedName("history_time")
    public long historyTime;
    public int toushe;
    @SerializedName("from_platform")
    public String fromPlatform;
    public String pid;
    @SerializedName("pid_title")
    public String pidTitle;
    public LanPlayDef def;

    @SerializedName("media_type")
    public String mediaType;

    public ArrayList<LanPlayDef> defList;

    @SerializedName( "play_urls")
    public UrlListVideo playUrls;

    /**
     * Fills the strings with "" and the numbers with 0, and sets mediaType to "video". def,
     * defList and playUrls stay null.
     */
    public LanVideoInfo() {
        vid = "";
        cid = "";
        vidTitle = "";
        cidTitle = "";
        startTime = 0;
        endTime = 0;
        pos = 0;
        historyTime = 0;
        toushe = 0;
        fromPlatform = "";
        pid = "";
        pidTitle = "";
        mediaType = "video";
    }

    @Override
    public String toString() {
        return GsonHolder.getGson().toJson(this);
    }

    /**
     * Unlike the no-argument constructor, fields not copied here stay null or 0: def, defList and
     * endTime. Copied strings and mediaType may also be null.
     */
    public LanVideoInfo(TsVideoInfo tsVideoInfo) {
        this.cid = tsVideoInfo.cid;
        this.cidTitle = tsVideoInfo.cidTitle;
        this.vid = tsVideoInfo.vid;
        this.vidTitle = tsVideoInfo.vidTitle;
        this.toushe = tsVideoInfo.toushe;
        this.fromPlatform = tsVideoInfo.fromPlatform;
        this.pid = tsVideoInfo.pid;
        this.pidTitle = tsVideoInfo.pidTitle;
        // A single offset feeds pos, startTime and historyTime, so an offset of 30 sets all three
        // to 30.
        this.pos = tsVideoInfo.offset;
        this.startTime = tsVideoInfo.offset;
        this.historyTime = tsVideoInfo.offset;
        this.mediaType = tsVideoInfo.mediaType;
        // The same UrlListVideo object is shared, so URLs already encrypted by LanBaseMessage on
        // that TsVideoInfo appear encrypted here too.
        this.playUrls = tsVideoInfo.playUrls;
    }
}
