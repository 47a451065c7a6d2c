/*
 * Holds one mid-video ad: its material url, placement, display style and the begin/end time window
 * within the video. It can travel through an Android Parcel or Java serialization, and
 * writeToParcel and the Parcel constructor must handle the five fields in the same order. isLegal
 * decides whether the ad is usable, and out-of-box ads skip the time check. Every method and
 * constructor first asks PatchRedirectCenter for a redirector and, when one is returned, hands the
 * call to it in place of the local logic.
 */
package com.tencent.news.video.ad.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class VideoMidAd implements Serializable, Parcelable {
    static {
        // The static initializer only notifies a registered redirector and sets no state.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29817, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
        }
    }

    /**
     * VideoMidAdInfo uses CREATOR to rebuild its list from a Parcel, and each element is built
     * through the Parcel constructor.
     */
    public static final Creator<VideoMidAd> CREATOR = new Creator<VideoMidAd>() {
        {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29816, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        public VideoMidAd createFromParcel(Parcel parcel) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29816, (short) 2);
            return redirector != null ? (VideoMidAd) redirector.redirect((short) 2, (Object) this, (Object) parcel) : new VideoMidAd(parcel);
        }

        public VideoMidAd[] newArray(int size) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29816, (short) 3);
            return redirector != null ? (VideoMidAd[]) redirector.redirect((short) 3, this, Integer.valueOf(size)) : new VideoMidAd[size];
        }
    };

    public static final String TAG = "VideoMidAd";

    /**
     * 广告素材
     */
    public String url;

    /**
     * 广告位置
     */
    public String position;

    /**
     * 展现形式
     */
    public String style;

    /**
     * 广告在视频中出现的开始时间
     */
    public long begin_time;

    /**
     * 广告在视频中的结束时间
     */
    public long end_time;

    /**
     * Fields start as null strings and zero times until they are filled, for example by JSON
     * parsing in VideoMidAdInfo.create.
     */
    public VideoMidAd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29817, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        }
    }

    public boolean isLegal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29817, (short) 1);
        // An ad needs a non-empty url and position. After that, an out_box ad passes whatever its
        // times, while any other position needs 0 <= begin_time <= end_time. Example: position
        // in_box with begin 5000 and end 3000 fails, and the same times with out_box pass.
        return redirector != null ? ((Boolean) redirector.redirect((short) 1, (Object) this)).booleanValue() : TextUtils.isEmpty(this.url) ? false : TextUtils.isEmpty(this.position) ? false : VideoAdPosition.out_box.equals(this.position) || this.end_time >= this.begin_time && this.begin_time >= 0;
    }

    public boolean isOutBox() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29817, (short) 2);
        return redirector != null ? ((Boolean) redirector.redirect((short) 2, (Object) this)).booleanValue() : VideoAdPosition.out_box.equals(this.position);
    }

    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29817, (short) 7);
        if (redirector != null) {
            return (String) redirector.redirect((short) 7, (Object) this);
        }
        // Lists all five fields, with string values in single quotes; a null field prints as null.
        return "VideoMidAd" + '{' + "url='" + this.url + '\'' + ", position='" + this.position + '\'' + ", style='" + this.style + '\'' + ", begin_time=" + this.begin_time + ", end_time=" + this.end_time + '}';
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29817, (short) 3);
        // 0 means the parcel holds no special objects such as file descriptors.
        return redirector != null ? ((Integer) redirector.redirect((short) 3, (Object) this)).intValue() : 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29817, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this, (Object) parcel, Integer.valueOf(i));
            return;
        }
        // The write order must match the reads in the Parcel constructor: three strings, then
        // begin_time and end_time as longs.
        parcel.writeString(this.url);
        parcel.writeString(this.position);
        parcel.writeString(this.style);
        parcel.writeLong(this.begin_time);
        parcel.writeLong(this.end_time);
    }

    public VideoMidAd(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29817, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this, (Object) parcel);
            return;
        }
        // Reads follow the exact order writeToParcel used; reordering them would put strings into
        // the wrong fields or misread the longs.
        this.url = parcel.readString();
        this.position = parcel.readString();
        this.style = parcel.readString();
        this.begin_time = parcel.readLong();
        this.end_time = parcel.readLong();
    }
}
