package com.tencent.ads.tvkbridge.data;

import java.util.Map;

/**
 * The video an ad request is for, as the player describes it: ids, play type and mode, duration
 * and skipped end (ms), the next and previously played videos, the flow id and the maps of ad
 * parameters, report info and request parameters the host passes on.
 */
public class QAdVideoInfo {

    private String vid;
    private String cid;
    private int playType;
    private long videoDuration;
    private long skipEndMilsec;
    private Map<String, Object> adParamsMap;
    private Map<String, String> adReportInfoMap;
    private Map<String, String> adRequestParamMap;
    private String nextVid;
    private String nextCid;
    private String playMode;
    private boolean isNextVideoAdvert;
    private String secondPlayVid;
    private String flowId;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public long getSkipEndMilsec() {
        return skipEndMilsec;
    }

    public void setSkipEndMilsec(long skipEndMilsec) {
        this.skipEndMilsec = skipEndMilsec;
    }

    public Map<String, Object> getAdParamsMap() {
        return adParamsMap;
    }

    public void setAdParamsMap(Map<String, Object> adParamsMap) {
        this.adParamsMap = adParamsMap;
    }

    public Map<String, String> getAdReportInfoMap() {
        return adReportInfoMap;
    }

    public void setAdReportInfoMap(Map<String, String> adReportInfoMap) {
        this.adReportInfoMap = adReportInfoMap;
    }

    public Map<String, String> getAdRequestParamMap() {
        return adRequestParamMap;
    }

    public void setAdRequestParamMap(Map<String, String> adRequestParamMap) {
        this.adRequestParamMap = adRequestParamMap;
    }

    public String getNextVid() {
        return nextVid;
    }

    public void setNextVid(String nextVid) {
        this.nextVid = nextVid;
    }

    public void setNextCid(String nextCid) {
        this.nextCid = nextCid;
    }

    public String getPlayMode() {
        return playMode;
    }

    public void setPlayMode(String playMode) {
        this.playMode = playMode;
    }

    public boolean getIsNextVideoAdvert() {
        return isNextVideoAdvert;
    }

    public void setIsNextVideoAdvert(boolean isNextVideoAdvert) {
        this.isNextVideoAdvert = isNextVideoAdvert;
    }

    public String getSecondPlayVid() {
        return secondPlayVid;
    }

    public void setSecondPlayVid(String secondPlayVid) {
        this.secondPlayVid = secondPlayVid;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }
}
