/*
 * Wraps a single VideoInfo so it can be passed by Java serialization or through an Android Parcel.
 * As in the other models, every method first checks PatchRedirectCenter: key 35797 for the class
 * and 35796 for its Creator. A returned redirector takes the call and the local body is skipped.
 * On the normal path getVideo fills the field lazily, so callers get a non-null VideoInfo.
 * writeToParcel and the Parcel constructor move that one field as a nested Parcelable.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.io.Serializable;

public class PhotoGalleryInfo implements Serializable, Parcelable {
    /**
     * Keep this value unchanged, or previously serialized instances will fail to deserialize.
     */
    private static final long serialVersionUID = 6417355770859355026L;
    public VideoInfo video;

    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35797, (short) 3);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 3, this);
        }
        return 0;
    }

    public VideoInfo getVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35797, (short) 5);
        if (redirector != null) {
            return (VideoInfo) redirector.redirect((short) 5, this);
        }
        // Lazy creation changes this object. After one call video is non-null, so a later
        // writeToParcel writes an empty VideoInfo instead of null.
        if (video == null) {
            video = new VideoInfo();
        }
        return video;
    }

    public void setVideo(VideoInfo video) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35797, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, video);
            return;
        }
        // Passing null is allowed; the next getVideo call then replaces it with a new VideoInfo.
        this.video = video;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35797, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, dest, flags);
            return;
        }
        // writeParcelable records the runtime class name and then the object, or a null marker
        // when video is null. The flags are forwarded to VideoInfo's own writeToParcel.
        dest.writeParcelable(video, flags);
    }

    public PhotoGalleryInfo(Parcel in) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35797, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, in);
            return;
        }
        // VideoInfo's class loader resolves the class name that writeParcelable stored. A null
        // marker reads back as null, which getVideo later replaces.
        video = in.readParcelable(VideoInfo.class.getClassLoader());
    }

    public PhotoGalleryInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35797, (short) 1);
        if (redirector != null) {
            // Nothing is initialized here, so video stays null until it is set, read from a
            // Parcel, or filled by getVideo.
            redirector.redirect((short) 1, this);
        }
    }

    public static final Creator<PhotoGalleryInfo> CREATOR;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35797, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7);
            // On the redirected path CREATOR is assigned null and no Creator object is built.
            CREATOR = null;
        } else {
            CREATOR = new Creator() {
                {
                    IPatchRedirector creatorRedirector = PatchRedirectCenter.getRedirector(35796, (short) 1);
                    if (creatorRedirector != null) {
                        creatorRedirector.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35796, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, source);
                    }
                    return createInstance(source);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35796, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, size);
                    }
                    return createArray(size);
                }

                public PhotoGalleryInfo createInstance(Parcel source) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35796, (short) 2);
                    if (redirector != null) {
                        return (PhotoGalleryInfo) redirector.redirect((short) 2, this, source);
                    }
                    // Delegates to the Parcel constructor, which reads the single nested
                    // VideoInfo.
                    return new PhotoGalleryInfo(source);
                }

                public PhotoGalleryInfo[] createArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35796, (short) 3);
                    if (redirector != null) {
                        return (PhotoGalleryInfo[]) redirector.redirect((short) 3, this, size);
                    }
                    return new PhotoGalleryInfo[size];
                }
            };
        }
    }
}
