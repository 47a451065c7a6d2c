/*
 * Holds the url, width and height of one attachment frame and moves them through Android Parcels
 * and Java serialization. Every constructor, accessor and Parcelable method first asks
 * PatchRedirectCenter for a redirector, keyed by a class number and a per-method number. When one
 * is returned, the call is handed to it and the field logic is skipped. writeToParcel and the
 * Parcel constructor are a pair that must agree on field order, and the static CREATOR reaches
 * that constructor through createFromParcel and fromParcel.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;

public class RoseDataAttachmentFrameInfo implements Parcelable, Serializable {
    /**
     * Kept fixed so that serialized forms stay readable while the field set is unchanged; altering
     * it makes streams written earlier fail to deserialize.
     */
    private static final long serialVersionUID = -8386008833783452852L;
    /**
     * May be null after a Parcel read or default construction; getUrl passes it through
     * StringUtil.nullToEmpty, while writeToParcel writes the raw value.
     */
    private String url;
    private int width;
    private int height;

    public RoseDataAttachmentFrameInfo() {
        // A non-null redirector receives the new instance; unlike the other members there is no
        // early return here, but nothing follows to run.
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32417, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        }
    }

    public int getHeight() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter
                .getRedirector(32417, (short) 7);
        if (iPatchRedirector != null) {
            // The redirector's boxed Integer is unboxed on return, so a null result from it would
            // throw a NullPointerException.
            return (Integer) iPatchRedirector
                    .redirect((short) 7, this);
        }
        return this.height;
    }

    public String getUrl() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32417, (short) 5);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 5, this);
        }
        return StringUtil.nullToEmpty(this.url);
    }

    public int getWidth() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter
                .getRedirector(32417, (short) 6);
        if (iPatchRedirector != null) {
            return (Integer) iPatchRedirector.redirect((short) 6, this);
        }
        return this.width;
    }


    /**
     * {@inheritDoc}
     */
    @Override
    public int describeContents() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32417, (short) 3);
        if (iPatchRedirector != null) {
            return (Integer) iPatchRedirector.redirect((short) 3, this);
        }
        // Zero reports that the flattened form holds no file descriptors.
        return 0;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32417, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, this, dest, flags);
            return;
        }
        // The order is url, width, height, and the Parcel constructor reads in exactly this order,
        // so adding or reordering a field here must be mirrored there or values shift into the
        // wrong fields.
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    /**
     * parcelable 构造器
     */
    public RoseDataAttachmentFrameInfo(Parcel source) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32417, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, this, source);
            return;
        }
        // Mirrors writeToParcel: a null url written there comes back as null, and width and height
        // come back as the ints written.
        this.url = source.readString();
        this.width = source.readInt();
        this.height = source.readInt();
    }

    public static final Parcelable.Creator<RoseDataAttachmentFrameInfo> CREATOR;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32417, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8);
            // When a redirector takes over class initialisation, CREATOR is left null and no
            // Creator is built here.
            CREATOR = null;
        } else {
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32416, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, this);
                    }
                }

                /**
                 * {@inheritDoc}
                 */
                @Override
                public Object createFromParcel(Parcel source) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32416, (short) 5);
                    if (iPatchRedirector != null) {
                        return iPatchRedirector.redirect((short) 5, this, source);
                    }
                    // Goes through fromParcel, which has its own redirector check, and returns the
                    // result as a raw Object to fit the untyped Creator.
                    return fromParcel(source);
                }

                /**
                 * {@inheritDoc}
                 */
                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32416, (short) 4);
                    if (iPatchRedirector != null) {
                        return (Object[]) iPatchRedirector.redirect((short) 4, this, size);
                    }
                    // createArray allocates a typed array of the requested length with every slot
                    // null.
                    return createArray(size);
                }

                public RoseDataAttachmentFrameInfo fromParcel(Parcel source) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32416, (short) 2);
                    if (iPatchRedirector != null) {
                        return (RoseDataAttachmentFrameInfo) iPatchRedirector.redirect((short) 2, this, source);
                    }
                    return new RoseDataAttachmentFrameInfo(source);
                }

                public RoseDataAttachmentFrameInfo[] createArray(int size) {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(32416, (short) 3);
                    if (iPatchRedirector != null) {
                        return (RoseDataAttachmentFrameInfo[]) iPatchRedirector.redirect((short) 3, this, size);
                    }
                    return new RoseDataAttachmentFrameInfo[size];
                }
            };
        }
    }
}
