package com.tencent.qqlive.tvkplayer.api.vinfo;

import java.util.ArrayList;

/**
 * The video info the player SDK fetches for a play request (vod and live infos extend it): pay
 * state, encryption, preview and total length, and the definitions with the one in play. The
 * SDK's engine fills it; the app reads it.
 */
public class TVKNetVideoInfo {

    /**
     * One definition (quality) of the video.
     */
    public static class DefnInfo {
        /** the videoCodec value of VVC (H.266) */
        public static final int VIDEO_CODEC_VVC = 32;

        /** definition key, e.g. "shd" */
        public String defn;
        public int defnId;
        /** name the server gives the definition, may be empty */
        public String fnName;
        /** name shown to the user */
        public String defnName;
        public boolean isVipOnly;
        /** drm type of the definition; 0 when it is not encrypted */
        public int drm;

        public String getDefn() {
            return defn;
        }

        public int getDefnId() {
            return defnId;
        }

        public int getDrm() {
            return drm;
        }

        public int audioCodec;
        public int videoCodec;
        public long fileSizeByte;
        public String defnRate;
        public int hdr10EnHance;
        public int recommend;
        public int superResolution;

        public String getDefnName() {
            return defnName;
        }

        public String getFnName() {
            return fnName;
        }

        public boolean isVipOnly() {
            return isVipOnly;
        }

        public int getAudioCodec() {
            return audioCodec;
        }

        /** Whether the definition's video is VVC (H.266) coded. */
        public boolean isVvc() {
            return videoCodec == VIDEO_CODEC_VVC;
        }

        public int getVideoCodec() {
            return videoCodec;
        }

        public long getFileSizeByte() {
            return fileSizeByte;
        }

        public String getDefnRate() {
            return defnRate;
        }

        public int getHdr10EnHance() {
            return hdr10EnHance;
        }

        public int getRecommend() {
            return recommend;
        }

        /** 1 when the definition is played with the TVM super resolution */
        public int videoSuperResolutionType;
        /** why the TVM super resolution is (not) used for the media */
        public int tvmsrReasonCode;
        /** true when the audio, video and subtitle are separate streams (nested m3u8) */
        public boolean avsSeparate;

        public int getVideoSuperResolutionType() {
            return videoSuperResolutionType;
        }

        public int getTVMSRReasonCode() {
            return tvmsrReasonCode;
        }

        public boolean isAvsSeparate() {
            return avsSeparate;
        }

        public int getSuperResolution() {
            return superResolution;
        }
    }

    /**
     * One subtitle track of the video.
     */
    public static class SubTitle {
        /** language key of the track */
        public String lang;
        /** addresses of the subtitle file */
        public final ArrayList<String> urlList = new ArrayList<>();
        /** how the subtitle is delivered (3: drawn by the player as pictures) */
        public int subtitleType;

        public int getSubtitleType() {
            return subtitleType;
        }

        public String getLang() {
            return lang;
        }

        public ArrayList<String> getUrlList() {
            return urlList;
        }
    }

    public String vid;
    /** screenshot/recording restriction: 1 or 2 mark the video as secure; only 1 leaves capture allowed */
    public int sshot;
    /** pay channel; 0 free */
    public int payCh;
    /** video state (2 playable, 8 pay) */
    public int st;
    /** Pay state of the media, as the video info service reports it. */
    public int mediaVideoState;
    public String vodEncryption;
    public int streamSecret;
    public long previewDurationSec;
    /** previews allowed a day, and how many of them are left today */
    public int prePlayCountPerDay;
    public int restPrePlayCount;
    /** where the preview starts, in seconds */
    public long previewStartPositionSec;
    public long totalDurationMs;
    /** how far back a live stream can be played (time shift), in seconds; 0 when it cannot */
    public long playBackTimeSec;
    /** where a live stream's look-back begins, in seconds since the epoch; 0 when unknown */
    public long playBackStartSec;
    /** true when only a preview (trial part) of the video may be played */
    public boolean preview;
    public long fileSizeByte;
    public int width;
    public int height;
    public DefnInfo curDefinition;
    public final ArrayList<DefnInfo> definitionList = new ArrayList<>();

    public String getVid() {
        return vid;
    }

    public int getPayCh() {
        return payCh;
    }

    public int getSshot() {
        return sshot;
    }

    public void setSshot(int sshot) {
        this.sshot = sshot;
    }

    public long getPreviewDurationSec() {
        return previewDurationSec;
    }

    public long getTotalDurationMs() {
        return totalDurationMs;
    }

    /** The video's length in whole seconds. */
    public int getDurationSec() {
        return (int) (totalDurationMs / 1000L);
    }

    public boolean isPreview() {
        return preview;
    }

    /** Size of the video file in bytes. */
    public long getFileSizeByte() {
        return fileSizeByte;
    }

    /**
     * The video's width-to-height ratio (e.g. 16:9 gives about 1.78); 0 while the size is unknown.
     */
    public float getWHRadio() {
        return height <= 0 ? 0f : (float) width / height;
    }

    public DefnInfo getCurDefinition() {
        return curDefinition;
    }

    public ArrayList<DefnInfo> getDefinitionList() {
        return definitionList;
    }

    private TVKVideoInfoFromType fromType = TVKVideoInfoFromType.FROM_TYPE_CGI;

    public TVKVideoInfoFromType getFromType() {
        return fromType;
    }

    public void setFromType(TVKVideoInfoFromType fromType) {
        this.fromType = fromType;
    }

    /** recording restriction, read with sshot */
    public int mshot;
    /** media-lab VR kind of the video; 0 when it is not a VR video */
    public int mediaLabVR;
    private boolean isHevc;

    public int getMshot() {
        return mshot;
    }

    public void setMshot(int mshot) {
        this.mshot = mshot;
    }

    public int getMediaLabVR() {
        return mediaLabVR;
    }

    public void setMediaLabVR(int mediaLabVR) {
        this.mediaLabVR = mediaLabVR;
    }

    /** Whether the stream in play is HEVC coded, as the play-info answer says. */
    public boolean isHevc() {
        return isHevc;
    }

    public void setIsHevc(boolean isHevc) {
        this.isHevc = isHevc;
    }

    /** Whether the definition in play is encrypted with the given DRM type. */
    public boolean isMatchDrmType(int drmType) {
        return curDefinition != null && curDefinition.getDrm() == drmType;
    }

    public void setPreviewDurationSec(long previewDurationSec) {
        this.previewDurationSec = previewDurationSec;
    }

    public void setRestPrePlayCount(int restPrePlayCount) {
        this.restPrePlayCount = restPrePlayCount;
    }

    /** the subtitle chosen for the play; null when none is */
    public SubTitle curSubtitle;

    public SubTitle getCurSubtitle() {
        return curSubtitle;
    }

    public void setCurSubtitle(SubTitle curSubtitle) {
        this.curSubtitle = curSubtitle;
    }

    /** the subtitles the video offers */
    public final ArrayList<SubTitle> subTitleList = new ArrayList<>();

    public ArrayList<SubTitle> getSubTitleList() {
        return subTitleList;
    }
}
