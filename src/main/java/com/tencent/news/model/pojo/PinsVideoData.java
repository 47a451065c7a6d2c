/*
 * Holds one video entry's fields as a serializable bean. Getters for object and list fields create
 * and store an empty instance when the field is null, so callers always get a non-null value, and
 * changes made through it stay on this object. String getters pass their field through
 * StringUtil.nullToEmpty instead of returning it directly. The multi-stream flag is stored as an
 * int: setIsMultiVideo writes 1 or 0, and isMultiVideo reads it back.
 */
package com.tencent.news.model.pojo;

import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PinsVideoData implements Serializable {
    private static final long serialVersionUID = -6469437572760785396L;
    private String defaultText;
    private String img;
    private String playmode;
    private LiveStatus status;
    private String height;
    private String playurl;
    private PinsBroadCast broadcast;
    private String width;
    private String videosourcetype;
    private String vid;
    private String pid;
    private String desc;
    /**
     * Because this field is public, code that reads it directly can still see null; only
     * getExt_broadcast replaces null with an empty list.
     */
    public List<BroadCast> ext_broadcast;
    private RoseVideoChargeInfo chargeInfo;
    private String isCharge;
    private String match_id;

    /**
     * An int flag where only 1 counts as multi-stream; it starts at 0.
     */
    private int is_multi_streams = 0;
    private int MULTI_VIDEO_VALUE = 1;

    public PinsVideoData() {
    }

    /**
     * The created PinsBroadCast is kept in the field, so repeated calls return the same instance
     * until setBroadcast replaces it.
     */
    public PinsBroadCast getBroadcast() {
        if (this.broadcast == null) {
            this.broadcast = new PinsBroadCast();
        }

        return this.broadcast;
    }

    /**
     * Creates the charge info lazily like getBroadcast, so it never returns null.
     */
    public RoseVideoChargeInfo getChargeInfo() {
        if (this.chargeInfo == null) {
            this.chargeInfo = new RoseVideoChargeInfo();
        }

        return this.chargeInfo;
    }

    public String getDefaultText() {
        return StringUtil.nullToEmpty(this.defaultText);
    }

    /**
     * For example, when ext_broadcast is null, the first call stores a new empty ArrayList; items
     * a caller adds to that list show up on every later call.
     */
    public List<BroadCast> getExt_broadcast() {
        if (this.ext_broadcast == null) {
            this.ext_broadcast = new ArrayList<>();
        }
        return this.ext_broadcast;
    }

    public String getImg() {
        return StringUtil.nullToEmpty(this.img);
    }

    public String getIsCharge() {
        return StringUtil.nullToEmpty(this.isCharge);
    }

    public String getMatchId() {
        return StringUtil.nullToEmpty(this.match_id);
    }

    public String getPid() {
        return StringUtil.nullToEmpty(this.pid);
    }

    public String getPlaymode() {
        return StringUtil.nullToEmpty(this.playmode);
    }

    public String getPlayurl() {
        return StringUtil.nullToEmpty(this.playurl);
    }

    /**
     * Creates the status lazily the same way, so callers can read it without a null check.
     */
    public LiveStatus getStatus() {
        if (this.status == null) {
            this.status = new LiveStatus();
        }
        return this.status;
    }

    public String getVid() {
        return StringUtil.nullToEmpty(this.vid);
    }

    public String getVideosourcetype() {
        return StringUtil.nullToEmpty(this.videosourcetype);
    }

    /**
     * Any stored value other than 1 reads as false, including 2 or a negative number from
     * deserialized data.
     */
    public boolean isMultiVideo() {
        if (1 == this.is_multi_streams) {
            return true;
        }
        return false;
    }

    /**
     * Passing null here makes the next getBroadcast call create a fresh empty instance.
     */
    public void setBroadcast(PinsBroadCast broadcast) {
        this.broadcast = broadcast;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExt_broadcast(List<BroadCast> ext_broadcast) {
        this.ext_broadcast = ext_broadcast;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Collapses the boolean to 1 or 0, so isMultiVideo reads back exactly what was set.
     */
    public void setIsMultiVideo(boolean isMultiVideo) {
        if (isMultiVideo) {
            this.is_multi_streams = 1;
        } else {
            this.is_multi_streams = 0;
        }
    }

    public void setPlaymode(String playmode) {
        this.playmode = playmode;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }

    public void setStatus(LiveStatus status) {
        this.status = status;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideosourcetype(String videosourcetype) {
        this.videosourcetype = videosourcetype;
    }

    public void setWidth(String width) {
        this.width = width;
    }
}
