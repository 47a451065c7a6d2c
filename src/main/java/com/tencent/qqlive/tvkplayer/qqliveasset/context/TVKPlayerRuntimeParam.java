package com.tencent.qqlive.tvkplayer.qqliveasset.context;

import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.api.TVKTrackInfo;
import com.tencent.qqlive.tvkplayer.api.asset.ITVKAsset;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What one play has found out while it runs: the source being played, the play-info answer, the
 * picture effects it needs, and the start and skip-end positions.
 */
public class TVKPlayerRuntimeParam {

    private ITVKAsset tvkAsset;
    private TVKNetVideoInfo netVideoInfo;
    private boolean dolbyVision;
    private boolean needSDREnhance;
    private boolean needSuperResolution;
    private long lastPositionMs;
    private long skipEndPositionMs;
    private final List<TVKTrackInfo> trackInfoList = new ArrayList<>();

    /** The play's tracks as the app sees them (the index is the one the app selects by). */
    public List<TVKTrackInfo> getTrackInfoList() {
        return trackInfoList;
    }

    /** Marks the named track of the type selected and the other tracks of that type not. */
    public void setSelectTrackByName(String trackName, int trackType) {
        for (TVKTrackInfo trackInfo : trackInfoList) {
            if (trackInfo.getTrackType() == trackType) {
                trackInfo.setSelected(TextUtils.equals(trackInfo.getTrackName(), trackName));
            }
        }
    }

    public ITVKAsset getTVKAsset() {
        return tvkAsset;
    }

    public void setTVKAsset(ITVKAsset tvkAsset) {
        this.tvkAsset = tvkAsset;
    }

    public TVKNetVideoInfo getNetVideoInfo() {
        return netVideoInfo;
    }

    public void setNetVideoInfo(TVKNetVideoInfo netVideoInfo) {
        this.netVideoInfo = netVideoInfo;
    }

    public boolean isDolbyVision() {
        return dolbyVision;
    }

    public void setDolbyVision(boolean dolbyVision) {
        this.dolbyVision = dolbyVision;
    }

    public boolean isNeedSDREnhance() {
        return needSDREnhance;
    }

    public void setNeedSDREnhance(boolean needSDREnhance) {
        this.needSDREnhance = needSDREnhance;
    }

    public boolean isNeedSuperResolution() {
        return needSuperResolution;
    }

    public void setNeedSuperResolution(boolean needSuperResolution) {
        this.needSuperResolution = needSuperResolution;
    }

    /** Where the play starts (ms). */
    public long getLastPositionMs() {
        return lastPositionMs;
    }

    public void setLastPositionMs(long lastPositionMs) {
        this.lastPositionMs = lastPositionMs;
    }

    /** How much of the end is skipped (ms). */
    public long getSkipEndPositionMs() {
        return skipEndPositionMs;
    }

    public void setSkipEndPositionMs(long skipEndPositionMs) {
        this.skipEndPositionMs = skipEndPositionMs;
    }
}
