/*
 * Wraps the list of mid-video ads for a video, built either from a JSON string or from a Parcel.
 * create parses JSON with the shared Gson instance, which fills the private ad_list field from the
 * matching key. The Parcel path writes the list as typed entries and reads it back through
 * VideoMidAd.CREATOR. As in VideoMidAd, each method and constructor defers to a registered patch
 * redirector when one exists.
 */
package com.tencent.news.video.ad.config;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.GsonProvider;
import com.tencent.news.utils.LogUtils;

import java.io.Serializable;
import java.util.List;

public class VideoMidAdInfo implements Serializable, Parcelable {
    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29819, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
        }
    }

    public static final Creator<VideoMidAdInfo> CREATOR = new Creator<VideoMidAdInfo>() {
        {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29818, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        public VideoMidAdInfo createFromParcel(Parcel parcel) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29818, (short) 2);
            return redirector != null ? (VideoMidAdInfo) redirector.redirect((short) 2, (Object) this, (Object) parcel) : new VideoMidAdInfo(parcel);
        }

        public VideoMidAdInfo[] newArray(int size) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29818, (short) 3);
            return redirector != null ? (VideoMidAdInfo[]) redirector.redirect((short) 3, this, Integer.valueOf(size)) : new VideoMidAdInfo[size];
        }
    };
    public static final String TAG = "VideoMidAdInfo";

    /**
     * Stays null when the JSON has no ad_list key or when the no-arg constructor is used, and
     * getAdList returns it as is, so callers may get null.
     */
    private List<VideoMidAd> ad_list;

    public VideoMidAdInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29819, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
        }
    }

    @Nullable
    public static VideoMidAdInfo create(String data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29819, (short) 6);
        if (redirector != null) {
            return (VideoMidAdInfo) redirector.redirect((short) 6, (Object) data);
        }
        // The raw input is logged before any check, so null and empty strings are logged too.
        LogUtils.logInfo(TAG, "createVideoMidAd: " + data);
        // Null or empty input returns null without parsing.
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        // Malformed JSON makes Gson throw rather than return null, while the JSON literal null
        // parses to a null result.
        return GsonProvider.getGsonInstance().fromJson(data, VideoMidAdInfo.class);
    }

    public List<VideoMidAd> getAdList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29819, (short) 1);
        // Returns the internal list itself rather than a copy, so changes made by the caller show
        // up in this object.
        return redirector != null ? (List) redirector.redirect((short) 1, (Object) this) : this.ad_list;
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29819, (short) 2);
        return redirector != null ? ((Integer) redirector.redirect((short) 2, (Object) this)).intValue() : 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29819, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, (Object) this, (Object) parcel, Integer.valueOf(i));
            return;
        }
        // writeTypedList marks a null list with a -1 length, and createTypedArrayList in the
        // Parcel constructor turns that marker back into null.
        parcel.writeTypedList(this.ad_list);
    }

    public VideoMidAdInfo(Parcel parcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(29819, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this, (Object) parcel);
            return;
        }
        // Each element is rebuilt through VideoMidAd.CREATOR, matching the typed entries written
        // by writeToParcel.
        this.ad_list = parcel.createTypedArrayList(VideoMidAd.CREATOR);
    }
}
