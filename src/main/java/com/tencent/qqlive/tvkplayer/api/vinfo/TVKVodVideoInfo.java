package com.tencent.qqlive.tvkplayer.api.vinfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The video info of an on-demand video, as the vinfo server answered it (kept with offline
 * downloads, so it is serializable).
 */
public class TVKVodVideoInfo extends TVKNetVideoInfo implements Serializable {

    /** how the video is delivered (8: a downloaded file) */
    public int downloadType;
    public String playUrl;
    /** backup addresses of the video, null when there are none */
    public String[] bakPlayUrl;

    public int getDownloadType() {
        return downloadType;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public String[] getBakPlayUrl() {
        return bakPlayUrl;
    }

    /** the vinfo answer as the server sent it */
    public String xml;
    public int testId;
    public int fp2p;
    public boolean hevc;
    /** the vid of the file that is actually delivered */
    public String lnk;
    /** 1 when the file is encrypted */
    public int enc;
    public String fileName;
    public String title;
    public int bitrate;
    public String keyid;
    public int ct;
    /** server time of the answer */
    public long tm;
    public String base;
    public ArrayList<String> cdnUrlList;

    public String getXml() {
        return xml;
    }

    public int getTestId() {
        return testId;
    }

    public int getFp2p() {
        return fp2p;
    }

    public boolean isHevc() {
        return hevc;
    }

    public String getLnk() {
        return lnk;
    }

    public int getEnc() {
        return enc;
    }

    public String getFileName() {
        return fileName;
    }

    public String getTitle() {
        return title;
    }

    public int getBitrate() {
        return bitrate;
    }

    public String getKeyid() {
        return keyid;
    }

    public int getCt() {
        return ct;
    }

    public long getTm() {
        return tm;
    }

    public String getBase() {
        return base;
    }

    public ArrayList<String> getCdnUrlList() {
        return cdnUrlList;
    }

    /** the stream's secret (sse) for ChaCha20 decryption */
    public String sse;
    private final ArrayList<TVKAudioEffectModel> audioEffectList = new ArrayList<>();

    @Override
    public void setIsHevc(boolean isHevc) {
        super.setIsHevc(isHevc);
        this.hevc = isHevc;
    }

    public String getSse() {
        return sse;
    }

    public void setSse(String sse) {
        this.sse = sse;
    }

    /** The audio effects the video offers, in the answer's order. */
    public ArrayList<TVKAudioEffectModel> getAudioEffectList() {
        return audioEffectList;
    }

    public void addAudioEffectInfo(TVKAudioEffectModel model) {
        if (model != null) {
            audioEffectList.add(model);
        }
    }

    /**
     * One audio effect of the video: its name, the name shown, the filter parameters and the VIP
     * level it needs.
     */
    public static class TVKAudioEffectModel implements Serializable {
        private String effectName;
        private String effectShowName;
        private String effectFilterParam;
        private int vipLimit;

        public String getEffectName() {
            return effectName;
        }

        public void setEffectName(String effectName) {
            this.effectName = effectName;
        }

        public String getEffectShowName() {
            return effectShowName;
        }

        public void setEffectShowName(String effectShowName) {
            this.effectShowName = effectShowName;
        }

        public String getEffectFilterParam() {
            return effectFilterParam;
        }

        public void setEffectFilterParam(String effectFilterParam) {
            this.effectFilterParam = effectFilterParam;
        }

        public int getVipLimit() {
            return vipLimit;
        }

        public void setVipLimit(int vipLimit) {
            this.vipLimit = vipLimit;
        }
    }

    /** One play address of the video with the id (vt) of its CDN. */
    public static class ReferUrl implements Serializable {
        public String url;
        public int vt;

        public ReferUrl(String url, int vt) {
            this.url = url;
            this.vt = vt;
        }

        public String getUrl() {
            return url;
        }

        public int getVt() {
            return vt;
        }
    }

    /** One audio track of the video and its play address. */
    public static class AudioTrackInfo implements Serializable {
        public String audioTrack;
        public String audioPlayUrl;

        public String getAudioTrack() {
            return audioTrack;
        }

        public String getAudioPlayUrl() {
            return audioPlayUrl;
        }
    }

    public final ArrayList<ReferUrl> urlList = new ArrayList<>();
    /** the client's address as the server saw it */
    public String wanIP;
    public AudioTrackInfo curAudioTrack;
    /** the vid without its clip suffix */
    public String pureVid;
    /** how many clips the file is cut into */
    public int sectionNum;
    /** the video's type (its category at the server) */
    public int type;

    /** The master m3u8 of a nested m3u8 source (separate audio, video and subtitle streams). */
    public static class MasterM3u8Info implements Serializable {
        public String m3u8Url;

        public String getM3u8Url() {
            return m3u8Url;
        }
    }

    public MasterM3u8Info masterM3u8Info;

    public MasterM3u8Info getMasterM3u8Info() {
        return masterM3u8Info;
    }

    public ArrayList<ReferUrl> getUrlList() {
        return urlList;
    }

    public String getWanIP() {
        return wanIP;
    }

    public AudioTrackInfo getCurAudioTrack() {
        return curAudioTrack;
    }

    /** The CDN id of the first play address; 0 when there is none. */
    public int getFirstCdnId() {
        return urlList.isEmpty() ? 0 : urlList.get(0).getVt();
    }

    /** The drm type of the definition in play; 0 when none is. */
    public int getDrm() {
        return curDefinition == null ? 0 : curDefinition.getDrm();
    }

    public String getPureVid() {
        return pureVid;
    }

    public int getSectionNum() {
        return sectionNum;
    }

    public int getType() {
        return type;
    }
}
