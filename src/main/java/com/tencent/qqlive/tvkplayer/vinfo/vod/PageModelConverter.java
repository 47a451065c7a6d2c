package com.tencent.qqlive.tvkplayer.vinfo.vod;

import com.tencent.qqlive.tvkplayer.api.vinfo.TVKNetVideoInfo;
import com.tencent.qqlive.tvkplayer.api.vinfo.TVKVodVideoInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The offline side of a vod video info request: whether the video plays from a download, the
 * vinfo stored with that download, and the stored vinfos of downloaded definitions that stand in
 * for an online answer of the same definition.
 */
public class PageModelConverter {

    private final String vid;
    private final boolean offlinePlay;
    private final String offlineVinfo;
    private final Map<String, String> offlineVinfoByDefinition = new HashMap<>();

    public PageModelConverter(String vid, boolean offlinePlay, String offlineVinfo) {
        this.vid = vid;
        this.offlinePlay = offlinePlay;
        this.offlineVinfo = offlineVinfo;
    }

    public String getVid() {
        return vid;
    }

    public boolean isOfflinePlay() {
        return offlinePlay;
    }

    public String getOfflineVinfo() {
        return offlineVinfo;
    }

    /** Keeps the stored vinfo of a downloaded definition. */
    public void putOfflineVinfo(String definition, String vinfo) {
        offlineVinfoByDefinition.put(definition, vinfo);
    }

    /** The stored vinfo of the definition the online answer chose, or null when none is downloaded. */
    public String getOfflineSubstitute(TVKVodVideoInfo videoInfo) {
        TVKNetVideoInfo.DefnInfo definition = videoInfo == null ? null : videoInfo.getCurDefinition();
        return definition == null ? null : offlineVinfoByDefinition.get(definition.getDefn());
    }
}
