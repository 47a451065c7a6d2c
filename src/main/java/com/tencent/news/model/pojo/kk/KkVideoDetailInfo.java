/*
 * Groups an error code, a main VideoInfo, a list of tag VideoInfo items, two return_video values
 * and two further strings, and carries them across Android Parcels. The class is also marked
 * Serializable. As in KkAlginfo, each method first checks PatchRedirectCenter under its own short
 * index and, when a redirector is returned, hands the call over and skips its body. writeToParcel
 * and KkVideoDetailInfo(Parcel) must agree on a seven-entry order of ints, a typed list, a
 * parcelable and strings. CREATOR links them and is null when the static initializer is
 * redirected.
 */
package com.tencent.news.model.pojo.kk;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.VideoInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class KkVideoDetailInfo implements Parcelable, Serializable {
    public static final Parcelable.Creator<KkVideoDetailInfo> CREATOR;
    public String bucket;
    public int errorCode;
    public String pageContext;
    /**
     * A null tagVideos round-trips as null, because writeTypedList writes a -1 length and
     * createTypedArrayList turns that back into null.
     */
    public ArrayList<VideoInfo> tagVideos;
    public VideoInfo videoInfo;
    public int return_video_tab;
    public String return_video_chlid;

    @Override // android.os.Parcelable
    public int describeContents() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35975, (short) 1);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 1, (Object) this)).intValue();
        }
        return 0;
    }

    /**
     * Without a redirector, fields keep Java defaults: null strings, list and videoInfo, and 0 for
     * both ints.
     */
    public KkVideoDetailInfo() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35975, (short) 3);
        if (patchRedirector == null) {
            return;
        }
        patchRedirector.redirect((short) 3, (Object) this);
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35975, (short) 2);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 2, (Object) this, (Object) parcel, i);
            return;
        }
        parcel.writeInt(this.errorCode);
        // writeTypedList stores each element's own writeToParcel output with no class name, so the
        // reader rebuilds every item through VideoInfo.CREATOR.
        parcel.writeTypedList(this.tagVideos);
        // Unlike the list, writeParcelable records the class name first, or a null marker, which
        // is why the reader needs a class loader.
        parcel.writeParcelable(this.videoInfo, i);
        parcel.writeInt(this.return_video_tab);
        parcel.writeString(this.return_video_chlid);
        parcel.writeString(this.bucket);
        parcel.writeString(this.pageContext);
    }

    static {
        // The same single-assignment rule for the final CREATOR applies as in KkAlginfo, with
        // index 5 deciding the branch.
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35975, (short) 5);
        if (patchRedirector == null) {
            CREATOR = new Parcelable.Creator() {

                {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35974, (short) 1);
                    if (creatorRedirector != null) {
                        creatorRedirector.redirect((short) 1, (Object) this);
                    }
                }

                @Override // android.os.Parcelable.Creator
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35974, (short) 5);
                    if (creatorRedirector != null) {
                        return creatorRedirector.redirect((short) 5, (Object) this, (Object) parcel);
                    }
                    return readVideoDetailInfo(parcel);
                }

                @Override // android.os.Parcelable.Creator
                public Object[] newArray(int i) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35974, (short) 4);
                    if (creatorRedirector != null) {
                        return (Object[]) creatorRedirector.redirect((short) 4, (Object) this, i);
                    }
                    return newVideoDetailInfoArray(i);
                }

                public KkVideoDetailInfo readVideoDetailInfo(Parcel parcel) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35974, (short) 2);
                    if (creatorRedirector != null) {
                        return (KkVideoDetailInfo) creatorRedirector.redirect((short) 2, (Object) this, (Object) parcel);
                    }
                    return new KkVideoDetailInfo(parcel);
                }

                public KkVideoDetailInfo[] newVideoDetailInfoArray(int i) {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35974, (short) 3);
                    if (creatorRedirector != null) {
                        return (KkVideoDetailInfo[]) creatorRedirector.redirect((short) 3, (Object) this, i);
                    }
                    // Every slot of the new array starts as null.
                    return new KkVideoDetailInfo[i];
                }
            };
        } else {
            patchRedirector.redirect((short) 5);
            // The patched path builds no creator here
            CREATOR = null;
        }
    }

    public KkVideoDetailInfo(Parcel parcel) {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35975, (short) 4);
        if (patchRedirector != null) {
            patchRedirector.redirect((short) 4, (Object) this, (Object) parcel);
            return;
        }
        // The order mirrors writeToParcel: int, list, parcelable, int, then three strings. Any
        // mismatch shifts every later read; for example, reading bucket before return_video_chlid
        // would swap those two values.
        this.errorCode = parcel.readInt();
        this.tagVideos = parcel.createTypedArrayList(VideoInfo.CREATOR);
        // VideoInfo's class loader resolves the recorded class name, and a null videoInfo reads
        // back as null.
        this.videoInfo = (VideoInfo) parcel.readParcelable(VideoInfo.class.getClassLoader());
        this.return_video_tab = parcel.readInt();
        this.return_video_chlid = parcel.readString();
        this.bucket = parcel.readString();
        this.pageContext = parcel.readString();
    }
}
