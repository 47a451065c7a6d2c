package com.tencent.qqlive.tvkplayer.api;

import com.tencent.qqlive.tvkplayer.api.asset.TVKAssetBase;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in of the player SDK's play request: the options the app attaches to one video before it
 * is opened. The SDK engine that reads them is outside this tree; the values are kept here.
 */
public class TVKPlayerVideoInfo {

    private final Map<String, String> configMap = new HashMap<>();
    private final Map<String, String> extraRequestParamsMap = new HashMap<>();
    private long skipStartPositionMs;
    private long skipEndPositionMs;
    private String definition;
    private boolean needCharge;
    private TVKAssetBase asset;
    private int playType;
    private final Map<String, Object> adParamsMap = new HashMap<>();
    private final Map<String, String> adReportInfoMap = new HashMap<>();
    private final Map<String, String> adRequestParamMap = new HashMap<>();
    private long videoDuration;
    private Object extraObject;

    public TVKPlayerVideoInfo() {
    }

    /**
     * A play request for the given source (see the asset package).
     */
    public TVKPlayerVideoInfo(TVKAssetBase asset) {
        this.asset = asset;
    }

    /**
     * Player option for this play, e.g. the download-proxy business id.
     */
    public void addConfigMap(String key, String value) {
        configMap.put(key, value);
    }

    /**
     * Extra parameter sent along with the video-info request.
     */
    public void addExtraRequestParamsMap(String key, String value) {
        extraRequestParamsMap.put(key, value);
    }

    /**
     * Where the play starts, in milliseconds (a skipped opening).
     */
    public void setSkipStartPositionMs(long skipStartPositionMs) {
        this.skipStartPositionMs = skipStartPositionMs;
    }

    /**
     * Where the play ends, in milliseconds before the end (a skipped ending); 0 plays to the end.
     */
    public void setSkipEndPositionMs(long skipEndPositionMs) {
        this.skipEndPositionMs = skipEndPositionMs;
    }

    public TVKAssetBase getAsset() {
        return asset;
    }

    public void setAsset(TVKAssetBase asset) {
        this.asset = asset;
    }

    /** The definition (e.g. "hd", "fhd") asked for. */
    public void setDefinition(String definition) {
        this.definition = definition;
    }

    /** Whether the video is paid content (needs the user's purchase). */
    public void setNeedCharge(boolean needCharge) {
        this.needCharge = needCharge;
    }

    public void removeConfigMap(String key) {
        configMap.remove(key);
    }

    /** Parameter handed to the ad layer with the video. */
    public void addAdParamsMap(String key, Object value) {
        adParamsMap.put(key, value);
    }

    /**
     * Kind of play: 1 live, 2 online on-demand, 3 offline on-demand (as the app sets it).
     */
    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public int getPlayType() {
        return playType;
    }

    public long getSkipStartPositionMs() {
        return skipStartPositionMs;
    }

    /**
     * The player option set under key, or defaultValue when none is set.
     */
    public String getConfigMapValue(String key, String defaultValue) {
        String value = configMap.get(key);
        return value != null ? value : defaultValue;
    }

    public Map<String, String> getConfigMap() {
        return configMap;
    }

    public Map<String, String> getExtraRequestParamsMap() {
        return extraRequestParamsMap;
    }

    /**
     * The extra request parameter set under key, or defaultValue when none is set.
     */
    public String getExtraRequestParamValue(String key, String defaultValue) {
        String value = extraRequestParamsMap.get(key);
        return value != null ? value : defaultValue;
    }

    public Map<String, Object> getAdParamsMap() {
        return adParamsMap;
    }

    public Map<String, String> getAdReportInfoMap() {
        return adReportInfoMap;
    }

    public Map<String, String> getAdRequestParamMap() {
        return adRequestParamMap;
    }

    public void addAdRequestParamMap(String key, String value) {
        adRequestParamMap.put(key, value);
    }

    public void addAdRequestParamMap(Map<String, String> params) {
        adRequestParamMap.putAll(params);
    }

    /** The video's duration; 0 while unknown. */
    public long getVideoDuration() {
        return videoDuration;
    }

    /** An object the app hands to the ad layer with the video (an ad container view). */
    public Object getExtraObject() {
        return extraObject;
    }

    private TVKProperties reportInfoProperties;

    /** Whether the source is on demand (online by xml or vid, offline, or quick play). */
    public boolean isVodPlay() {
        return asset != null && (asset.getAssetType() == TVKAssetBase.ASSET_TYPE_ONLINE_VOD_XML
                || asset.getAssetType() == TVKAssetBase.ASSET_TYPE_ONLINE_VOD_VID
                || asset.getAssetType() == TVKAssetBase.ASSET_TYPE_OFFLINE_VOD_VID
                || asset.getAssetType() == TVKAssetBase.ASSET_TYPE_ONLINE_VOD_QUICK_PLAY);
    }

    /** The business id the host set in the config map ("biz_id"); 0 when unset or not a number. */
    public int getBizId() {
        try {
            return Integer.parseInt(getConfigMapValue("biz_id", "0"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Whether the source is a live stream (by programme or stream id). */
    public boolean isLivePlay() {
        return asset != null && (asset.getAssetType() == TVKAssetBase.ASSET_TYPE_LIVE_PID
                || asset.getAssetType() == TVKAssetBase.ASSET_TYPE_LIVE_SID);
    }

    /** Extra fields the host wants in the play reports. */
    public void setReportInfoProperties(TVKProperties reportInfoProperties) {
        this.reportInfoProperties = reportInfoProperties;
    }

    public TVKProperties getReportInfoProperties() {
        return reportInfoProperties;
    }
}
