/*
 * Holds a flag, four strings and an OneShotType code for an order's one-shot splash, and moves
 * them by Parcel or Java serialization. writeToParcel and the Parcel constructor use the same
 * field order: the flag byte comes first and the type int comes last. deepCopy copies each of the
 * six fields. Objects built without a parcel start with oneShotType set to UNKNOWN.
 */
package com.tencent.ams.splash.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import java.io.Serializable;

public class OneShotInfo implements Parcelable, Serializable {
    private static final String TAG = "OneShotInfo";
    private static final long serialVersionUID = -4673533095708640960L;

    /**
     * 是否为次留一屏开屏单
     */
    public boolean isOneshotSplash;
    public String oneshotStreamOid;
    public String playVid;
    public String streamOrderInfo;
    /**
     * broken video 视频底纹透出类型
     */
    public String brokenVideo;
    /**
     * 次留开屏类型，取值见 {@link OneShotType}
     */
    @OneShotType
    public int oneShotType = OneShotType.UNKNOWN;

    public OneShotInfo() {

    }

    /**
     * Copies field by field. The String fields are shared between the two objects, and Strings
     * cannot change. A null argument is ignored.
     */
    public void deepCopy(OneShotInfo oneShotInfo) {
        if (oneShotInfo == null) {
            return;
        }
        isOneshotSplash = oneShotInfo.isOneshotSplash;
        oneshotStreamOid = oneShotInfo.oneshotStreamOid;
        playVid = oneShotInfo.playVid;
        streamOrderInfo = oneShotInfo.streamOrderInfo;
        brokenVideo = oneShotInfo.brokenVideo;
        oneShotType = oneShotInfo.oneShotType;
    }

    public static final Creator<OneShotInfo> CREATOR = new Creator<OneShotInfo>() {

        @Override
        public OneShotInfo createFromParcel(Parcel source) {
            return new OneShotInfo(source);
        }

        @Override
        public OneShotInfo[] newArray(int size) {
            return new OneShotInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (dest != null) {
            // The flag is written as a single byte, 1 or 0. The reader treats only 1 as true, so
            // any other byte reads back as false.
            dest.writeByte((byte) (isOneshotSplash ? 1 : 0));
            dest.writeString(oneshotStreamOid);
            dest.writeString(playVid);
            dest.writeString(streamOrderInfo);
            dest.writeString(brokenVideo);
            dest.writeInt(oneShotType);
        }
    }

    public OneShotInfo(Parcel in) {
        // With a null parcel every field keeps its default, so isOneshotSplash is false and
        // oneShotType stays UNKNOWN.
        if (in == null) {
            return;
        }
        isOneshotSplash = in.readByte() == 1;
        oneshotStreamOid = in.readString();
        playVid = in.readString();
        streamOrderInfo = in.readString();
        brokenVideo = in.readString();
        oneShotType = in.readInt();
    }

    /**
     * Limits annotated ints to the five codes listed below, and lint checks this at compile time.
     * These same ints are what writeToParcel stores for oneShotType.
     */
    @IntDef({
            OneShotType.UNKNOWN,
            OneShotType.NORMAL,
            OneShotType.BROKEN,
            OneShotType.PHONE_MAX,
            OneShotType.OLYMPIC_2024
    })
    public @interface OneShotType {

        int UNKNOWN = 0;
        int NORMAL = 1;
        int BROKEN = 2;
        int PHONE_MAX = 3;
        int OLYMPIC_2024 = 4;
    }
}
