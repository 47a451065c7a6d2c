/*
 * Holds one video's data as a serializable bean. Its public fields are filled by field name or by
 * the @SerializedName keys, and its string getters mostly turn a missing value into a fallback
 * through StringUtil. Every constructor and method first asks PatchRedirectCenter for a redirector
 * keyed by class id 35921 and a per-method short index; when one is returned, the call is handed
 * to it and the local body is skipped. The constructor sets the defaults the accessors rely on,
 * such as screenType -1 until initScreenType runs. Three getters create and store an empty object
 * or list on first access, so later callers share and modify that same instance.
 */
package com.tencent.news.model.pojo;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.kk.VideoFormat;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class VideoValue implements Serializable {

    /**
     * Fixed serialization id; changing it makes instances serialized with the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = -9132030652641159810L;
    public String id;
    public String img;
    public VideoSize video_size;
    public VideoBlackBorder black_border;
    @SerializedName("play_reason")
    public String playReason;
    public String title;
    public String width;
    public String height;
    public String playurl;
    public float aspect;

    public int isWeishiVideo;

    public String cid;
    public String bigimg;
    /**
     * -1 right after construction; initScreenType sets it to 1 for vertical or 0 otherwise, and
     * isVerticalVideo is true only for 1.
     */
    public int screenType;
    /**
     * supportVR() is true only when this is exactly 1; the constructor starts it at 0.
     */
    public int supportVR;
    public BroadCast broadcast;

    public String duration;

    public String playmode;
    public String vid;
    public String lid;
    public String desc;
    public String match_id;
    /**
     * isMultiVideo is true only for the value 1; the default 0 or any other value counts as a
     * single stream.
     */
    public int is_multi_streams;

    private int MULTI_VIDEO_VALUE;
    //播放量
    public String playcount;

    public String videosourcetype;
    public GuestInfo card;
    /**
     * videoWidth and videoHeight are the pair initScreenType parses; the width and height fields
     * are read only by their own getters.
     */
    public String videoWidth;
    public String videoHeight;
    public int adVideoType;

    public long hotCount;

    /**
     * Created empty by getExt_broadcast when null, and replaceable, including with null, through
     * setExt_broadcast.
     */
    public List<BroadCast> ext_broadcast;
    public String pid;


    /**
     * Integer values for showType, DEFAULT 0 and SQUARE 1; the constructor starts showType at
     * DEFAULT.
     */
    public @interface VideoShowType {
        int DEFAULT = 0;
        int SQUARE = 1;
    }

    public int videoAlbumIndex;
    @SerializedName("pay_status")
    public String payStatus;
    public int vidPayResult;
    public String videoDeclareInfo;

    public int showType;

    @Nullable
    public String style;

    @SerializedName("watched_duration")
    public int watchedDuration;

    @SerializedName("sync_cover_cms")
    public String syncCoverCms;

    @SerializedName("column_id_cms")
    public String columnIdCms;

    public String syncCoverPic;

    public VideoUnion unionExtra;

    public boolean hasRecommended;

    /**
     * Sets the non-zero defaults that the getters depend on: screenType -1, MULTI_VIDEO_VALUE 1,
     * playcount "0", and empty strings for payStatus and videoDeclareInfo.
     */
    public VideoValue() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 2);
        if (redirector != null) {
            // The early return skips every default below, so on this path screenType stays 0 and
            // playcount stays null unless the redirector assigns them.
            redirector.redirect((short) 2, this);
            return;
        }
        screenType = -1;
        supportVR = 0;
        broadcast = null;
        is_multi_streams = 0;
        MULTI_VIDEO_VALUE = 1;
        playcount = "0";
        hotCount = 0L;
        videoAlbumIndex = 0;
        payStatus = "";
        vidPayResult = 0;
        videoDeclareInfo = "";
        showType = VideoShowType.DEFAULT;
        aspect = 0.0F;
        hasRecommended = false;
        adVideoType = 0;
    }

    public boolean supportVR() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 1);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 1, this);
        }
        return supportVR == 1;
    }

    public String getBigimg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return StringUtil.nullToEmpty(bigimg);
    }

    /**
     * Creates and stores an empty BroadCast when none was parsed, so on the local path the result
     * is never null and repeated calls return the same instance; changes made through it stay on
     * this object.
     */
    public BroadCast getBroadCast() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 6);
        if (redirector != null) {
            return (BroadCast) redirector.redirect((short) 6, this);
        }
        if (broadcast == null) {
            broadcast = new BroadCast();
        }
        return broadcast;
    }

    public String getDesc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return StringUtil.nullToEmpty(desc);
    }

    /**
     * Adding to the returned list changes this object's list, because an empty list created here
     * is stored before it is returned.
     */
    public List<BroadCast> getExt_broadcast() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 7);
        if (redirector != null) {
            return (List<BroadCast>) redirector.redirect((short) 7, this);
        }
        if (this.ext_broadcast == null) {
            this.ext_broadcast = new ArrayList<>();
        }
        return this.ext_broadcast;
    }

    public String getHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return StringUtil.nullToEmpty(height);
    }

    public String getImg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return StringUtil.nullToEmpty(img);
    }

    public OpenApp openApp;
    /**
     * Like getBroadCast, stores a new empty OpenApp on first call, so every later call returns the
     * same object.
     */
    public OpenApp getOpenApp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 12);
        if (redirector != null) {
            return (OpenApp) redirector.redirect((short) 12, this);
        }
        if (this.openApp == null) {
            this.openApp = new OpenApp();
        }
        return this.openApp;
    }

    public String getPlayMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        return StringUtil.nullToEmpty(playmode);
    }

    public String getPlayUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return StringUtil.nullToEmpty(playurl);
    }

    public String getVid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        return StringUtil.nullToEmpty(vid);
    }

    public String getVideoSourceType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return StringUtil.nullToEmpty(videosourcetype);
    }

    public String getWidth() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 17);
        if (redirector != null) {
            return (String) redirector.redirect((short) 17, this);
        }
        // Unlike getHeight, passes width through StringUtil.zeroIfEmpty rather than nullToEmpty,
        // so a missing width and a missing height do not go through the same fallback.
        return StringUtil.zeroIfEmpty(width);
    }

    public void setPlayMode(String playMode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, playMode);
            return;
        }
        this.playmode = playMode;
    }

    public void setPlayUrl(String playUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, playUrl);
            return;
        }
        this.playurl = playUrl;
    }

    public void setVid(String vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, vid);
            return;
        }
        this.vid = vid;
    }

    /**
     * Returns the raw field with no null handling, unlike the string getters around it.
     */
    public String getPlaycount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return playcount;
    }

    /**
     * Empty input is dropped, so with playcount "120", setPlaycount("") keeps "120" while
     * setPlaycount("121") stores "121"; null is treated like empty.
     */
    public void setPlaycount(String playCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, playCount);
            return;
        }
        // 新值非空时才更新
        if (TextUtils.isEmpty(playCount)) {
        } else {
            this.playcount = playCount;
        }
    }

    public int getIs_multi_streams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 21);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 21, this);
        }
        return is_multi_streams;
    }

    public void setIs_multi_streams(int is_multi_streams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, is_multi_streams);
            return;
        }
        this.is_multi_streams = is_multi_streams;
    }

    /**
     * Reads the same field as getIs_multi_streams, reduced to a flag that is true only for 1.
     */
    public boolean isMultiVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 25);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 25, this);
        }
        return 1 == is_multi_streams;
    }

    public String getPid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 23);
        if (redirector != null) {
            return (String) redirector.redirect((short) 23, this);
        }
        // Uses zeroIfEmpty like getWidth, not nullToEmpty.
        return StringUtil.zeroIfEmpty(pid);
    }

    public void setPid(String pid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, pid);
            return;
        }
        this.pid = pid;
    }

    /**
     * Must run after videoWidth and videoHeight are set, or screenType stays at -1 and
     * isVerticalVideo returns false. For example, width "720" and height "1280" give 1, and equal
     * sizes give 0 because the comparison is strict.
     */
    public void initScreenType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this);
            return;
        }
        // 高大于宽时为竖屏（1），否则为横屏（0）
        this.screenType = StringUtil.parseIntOrZero(videoHeight) > StringUtil.parseIntOrZero(videoWidth) ? 1 : 0;
    }

    public boolean isVerticalVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 30);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 30, this);
        }
        return screenType == 1;
    }

    /**
     * False when no black_border object was parsed; otherwise the answer comes from
     * VideoBlackBorder.isBlackBorder.
     */
    public boolean isBlackBorder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 31);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 31, this);
        }
        return black_border != null && black_border.isBlackBorder();
    }

    public String getMatchId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 26);
        if (redirector != null) {
            return (String) redirector.redirect((short) 26, this);
        }
        // Returned as stored, so it may be null.
        return match_id;
    }

    public List<VideoFormat> formatlist;

    /**
     * Returns the parsed list as is, possibly null, unlike getExt_broadcast, which substitutes an
     * empty list.
     */
    public List<VideoFormat> getFormatList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 27);
        if (redirector != null) {
            return (List<VideoFormat>) redirector.redirect((short) 27, this);
        }
        return this.formatlist;
    }

    public int getScreenType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 28);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 28, this);
        }
        return screenType;
    }

    public VideoSize getVideoSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 32);
        if (redirector != null) {
            return (VideoSize) redirector.redirect((short) 32, this);
        }
        return video_size;
    }

    public String getVideoNewsId(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 37);
        if (redirector != null) {
            return (String) redirector.redirect((short) 37, this);
        }
        // Returns the id field unchanged, with no null fallback.
        return id;
    }

    public boolean isHasRecommended() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 33);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 33, this);
        }
        return hasRecommended;
    }

    public void setHasRecommended(boolean hasRecommended) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this, hasRecommended);
            return;
        }
        this.hasRecommended = hasRecommended;
    }

    public int getAdVideoType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 35);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 35, this);
        }
        return adVideoType;
    }

    public void setAdVideoType(int adVideoType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this, adVideoType);
            return;
        }
        this.adVideoType = adVideoType;
    }

    /**
     * Null is accepted; the next getExt_broadcast call then stores and returns a new empty list.
     */
    public void setExt_broadcast(List<BroadCast> ext_broadcast) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35921, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, ext_broadcast);
            return;
        }
        this.ext_broadcast = ext_broadcast;
    }
}
