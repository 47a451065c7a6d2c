/*
 * Holds two string identifiers for a mosaic landing page and moves them between components by
 * Parcel or Java serialization. writeToParcel writes templateId and then destUrlReflectionId, and
 * the Parcel constructor reads them back in that same order.
 */
package com.tencent.ams.splash.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MosaicLandingPageInfo implements Parcelable, Serializable {

    private static final long serialVersionUID = -7045774882910886981L;

    public String templateId;
    public String destUrlReflectionId;

    public MosaicLandingPageInfo() {

    }

    /**
     * Copies both string fields from the argument. A null argument leaves this object as it was.
     */
    public void deepCopy(MosaicLandingPageInfo mosaicLandingPageInfo) {
        if (mosaicLandingPageInfo == null) {
            return;
        }
        this.templateId = mosaicLandingPageInfo.templateId;
        this.destUrlReflectionId = mosaicLandingPageInfo.destUrlReflectionId;
    }

    public static final Creator<MosaicLandingPageInfo> CREATOR = new Creator<MosaicLandingPageInfo>() {

        @Override
        public MosaicLandingPageInfo createFromParcel(Parcel source) {
            return new MosaicLandingPageInfo(source);
        }

        @Override
        public MosaicLandingPageInfo[] newArray(int size) {
            return new MosaicLandingPageInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null destination writes nothing instead of throwing.
        if (dest != null) {
            dest.writeString(templateId);
            dest.writeString(destUrlReflectionId);
        }
    }

    public MosaicLandingPageInfo(Parcel in) {
        // A null parcel yields an object with both fields null instead of an exception.
        if (in == null) {
            return;
        }
        this.templateId = in.readString();
        this.destUrlReflectionId = in.readString();
    }
}
