/*
 * Holds a channel's video record: a VideoInfo plus support, replay and play-state values. It is
 * carried by Java serialization and, in part, by Android Parcel. getVideo and setVideo both
 * replace a null video with an empty VideoInfo. Only openSupport and video go through the Parcel,
 * so the other fields come back at their defaults after a parcel round trip. Each method starts
 * with the usual redirector check.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class VideoChannel implements Serializable, Parcelable {
    public static final Parcelable.Creator<VideoChannel> CREATOR;
    private static final long serialVersionUID = -7008012379166565829L;
    /**
     * Not written to the Parcel and not read by any method here.
     */
    public int getRelateDuration;
    /**
     * Kept as a string; isReplay() turns it into a boolean.
     */
    public String isReplay;
    @Expose
    public boolean hasVideoPlayComplete;
    @Expose
    public boolean hasVideoRecommend;
    public int openSupport;
    /**
     * Being volatile makes the latest stored reference visible to other threads.
     */
    public volatile VideoInfo video;

    public int getOpenSupport() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35905, (short) 2);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 2, (Object) this)).intValue();
        }
        return this.openSupport;
    }

    public VideoInfo getVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35905, (short) 3);
        if (redirector != null) {
            return (VideoInfo) redirector.redirect((short) 3, (Object) this);
        }
        // A missing video is replaced by a stored empty VideoInfo, so callers get a non-null value
        // on this path.
        if (this.video == null) {
            this.video = new VideoInfo();
        }
        return this.video;
    }

    public void setVideo(VideoInfo video) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35905, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, (Object) this, (Object) video);
        } else if (video == null) {
            this.video = new VideoInfo();
        } else {
            this.video = video;
        }
    }

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35905, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, (Object) this)).intValue();
        }
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35905, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, dest, Integer.valueOf(flags));
            return;
        }
        // openSupport is written first, then video, and the Parcel constructor reads them in this
        // order. A null video is written as a null marker by writeParcelable.
        dest.writeInt(this.openSupport);
        dest.writeParcelable(this.video, flags);
    }

    public VideoChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35905, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, (Object) this);
            return;
        }
        this.openSupport = 0;
    }

    public VideoChannel(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35905, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this, (Object) in);
            return;
        }
        // The 0 is overwritten at once by the value read from the parcel.
        this.openSupport = 0;
        this.openSupport = in.readInt();
        // This reads back null when null was written, and getVideo then creates an empty VideoInfo
        // on demand. VideoInfo's class loader is passed so the nested Parcelable class can be
        // found.
        this.video = (VideoInfo) in.readParcelable(VideoInfo.class.getClassLoader());
    }

    public boolean isReplay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35905, (short) 8);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 8, (Object) this)).booleanValue();
        }
        // Calling equals on the constant handles null. Only the exact string "1" gives true; null,
        // "0" or "true" give false.
        return "1".equals(this.isReplay);
    }

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35905, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9);
            // CREATOR stays null when a redirector is returned while the class loads.
            CREATOR = null;
        } else {
            // This is a raw Creator, so createFromParcel and newArray forward to the typed
            // createItem and createArray.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35904, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, (Object) this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35904, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, (Object) this, (Object) source);
                    }
                    return createItem(source);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35904, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, (Object) this, size);
                    }
                    return createArray(size);
                }

                public VideoChannel createItem(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35904, (short) 2);
                    if (redirector != null) {
                        return (VideoChannel) redirector.redirect((short) 2, (Object) this, (Object) source);
                    }
                    return new VideoChannel(source);
                }

                public VideoChannel[] createArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35904, (short) 3);
                    if (redirector != null) {
                        return (VideoChannel[]) redirector.redirect((short) 3, (Object) this, size);
                    }
                    return new VideoChannel[size];
                }
            };
        }
    }
}
