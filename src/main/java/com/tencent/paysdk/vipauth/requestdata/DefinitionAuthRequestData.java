package com.tencent.paysdk.vipauth.requestdata;

/**
 * The body of a definition authorisation: the action and the video (cid, vid) with the definition
 * asked for.
 */
public class DefinitionAuthRequestData extends BaseRequestData {

    private int actionType;
    private VideoInfo videoInfo;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    public void setVideoInfo(VideoInfo videoInfo) {
        this.videoInfo = videoInfo;
    }

    public static class VideoInfo {
        private String cid;
        private String vid;
        private String definitionKey;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getDefinitionKey() {
            return definitionKey;
        }

        public void setDefinitionKey(String definitionKey) {
            this.definitionKey = definitionKey;
        }
    }

    @Override
    public String toString() {
        return "DefinitionAuthRequestData{actionType=" + actionType + ", cid=" + (videoInfo != null ? videoInfo.cid : null)
                + ", vid=" + (videoInfo != null ? videoInfo.vid : null)
                + ", definitionKey=" + (videoInfo != null ? videoInfo.definitionKey : null) + "}";
    }
}
