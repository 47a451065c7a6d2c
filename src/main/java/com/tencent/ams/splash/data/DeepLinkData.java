/*
 * Carries a deep link target parsed from JSON: a url, an int type from DeepLinkType and optional
 * ext_info with an app name. The data round-trips through Parcel and Java serialization. It is
 * tagged as a JumpAbility.ActionData so that JumpAbility can hold it as one of its jump payloads.
 */
package com.tencent.ams.splash.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

public class DeepLinkData implements Serializable, Parcelable, JumpAbility.ActionData {

    private static final long serialVersionUID = -5455101065915611477L;

    public DeepLinkData() {
    }

    /**
     * Returns null for null input. Missing keys fall back to org.json defaults: an empty url
     * string, type 0 (UNKNOWN), and a null ExtInfo when ext_info is absent or not an object.
     */
    public static DeepLinkData createFromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        DeepLinkData linkData = new DeepLinkData();
        linkData.setUrl(json.optString("url"));
        linkData.setType(json.optInt("type"));
        linkData.setExtInfo(ExtInfo.createFromJson(json.optJSONObject("ext_info")));
        return linkData;
    }

    @DeepLinkType
    private int mType;

    private String mUrl;

    private ExtInfo mExtInfo;

    public ExtInfo getExtInfo() {
        return mExtInfo;
    }

    public int getType() {
        return mType;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setExtInfo(ExtInfo extInfo) {
        mExtInfo = extInfo;
    }

    public void setType(int type) {
        mType = type;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes url, then type, then ExtInfo, the same order the Parcel constructor reads;
        // writeParcelable also accepts a null ExtInfo.
        dest.writeString(mUrl);
        dest.writeInt(mType);
        dest.writeParcelable(mExtInfo, flags);
    }

    public DeepLinkData(Parcel in) {
        mUrl = in.readString();
        mType = in.readInt();
        // Reads ExtInfo with its own class loader; a null written by writeToParcel comes back as
        // null.
        mExtInfo = in.readParcelable(ExtInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<DeepLinkData> CREATOR
            = new Parcelable.Creator<DeepLinkData>() {
        public DeepLinkData createFromParcel(Parcel in) {
            return new DeepLinkData(in);
        }

        public DeepLinkData[] newArray(int size) {
            return new DeepLinkData[size];
        }
    };

    public static class ExtInfo implements Serializable, Parcelable {

        private static final long serialVersionUID = -904678772540165515L;

        public ExtInfo(String name) {
            mAppName = name;
        }

        /**
         * Returns null for null input; otherwise app_name is read, defaulting to an empty string
         * when it is missing.
         */
        public static ExtInfo createFromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            return new ExtInfo(json.optString("app_name"));
        }

        private String mAppName;

        public String getAppName() {
            return mAppName;
        }

        public void setAppName(String appName) {
            mAppName = appName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mAppName);
        }

        public ExtInfo(Parcel in) {
            mAppName = in.readString();
        }

        public static final Creator<ExtInfo> CREATOR = new Creator<ExtInfo>() {
            @Override
            public ExtInfo createFromParcel(Parcel in) {
                return new ExtInfo(in);
            }

            @Override
            public ExtInfo[] newArray(int size) {
                return new ExtInfo[size];
            }
        };
    }

    /**
     * Int constants for mType; setType takes any int, so values outside 0 to 4 are stored as
     * given.
     */
    public @interface DeepLinkType {

        int UNKNOWN = 0;
        int APP_DIRECT = 1;
        int UNIVERSAL_LINK = 2;
        int QUICK_APP = 3;
        int MANUFACTURER_DOWNLOAD = 4;
    }
}
