/*
 * Describes a jump target made of a url, an action type and optional extra info, built from a JSON
 * object or restored from a Parcel. createFromJson fills every field with lenient opt lookups, so
 * missing keys become empty strings or zero rather than errors, and a missing ext_info object
 * leaves the extra info null. Each class writes its fields to a Parcel in a fixed order that its
 * Parcel constructor reads back. The nested extra info is written as a Parcelable inside the outer
 * record.
 */
package com.tencent.ams.splash.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

public class WXLinkData implements Serializable, Parcelable, JumpAbility.ActionData {

    /**
     * Constants for mType. 0 is also what createFromJson stores when the type key is absent,
     * because optInt defaults to 0.
     */
    public @interface WXActionType {
        int UNKNOWN = 0;
        int MINI_PROGRAME = 1;
        int MINI_GAME = 2;
        int BUSINESS_VIEW = 3;
    }

    private static final long serialVersionUID = -3956277548656836263L;
    private String mUrl;
    @WXActionType
    private int mType;
    private ExtInfo mExtInfo;

    /**
     * Returns null only for a null argument; otherwise an object is always returned even if no
     * keys match. For example, an empty JSON object yields url "", type 0 and null extra info.
     */
    public static WXLinkData createFromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        WXLinkData wxLinkData = new WXLinkData();

        wxLinkData.setUrl(json.optString("url"));
        wxLinkData.setType(json.optInt("type"));
        wxLinkData.setExtInfo(ExtInfo.createFromJson(json.optJSONObject("ext_info")));

        return wxLinkData;
    }

    public static class ExtInfo implements Serializable, Parcelable {

        private static final long serialVersionUID = 4839381002378921654L;
        private String mUsername;
        private String mToken;
        private String mAppId;
        private String mTraceData;
        private String mCanvasExt;

        public ExtInfo() {

        }

        /**
         * Null input gives null. Each absent string key becomes "" through optString, so for
         * JSON-built objects the getters return empty strings rather than null.
         */
        public static ExtInfo createFromJson(JSONObject json) {
            if (json == null) {
                return null;
            }

            ExtInfo extInfo = new ExtInfo();

            extInfo.setAppId(json.optString("appid"));
            extInfo.setUsername(json.optString("username"));
            extInfo.setToken(json.optString("token"));
            extInfo.setTraceData(json.optString("trace_data"));
            extInfo.setCanvasExt(json.optString("canvas_ext"));

            return extInfo;
        }

        public String getAppId() {
            return mAppId;
        }

        public String getCanvasExt() {
            return mCanvasExt;
        }

        public String getToken() {
            return mToken;
        }

        public String getTraceData() {
            return mTraceData;
        }

        public String getUsername() {
            return mUsername;
        }

        public void setAppId(String appId) {
            mAppId = appId;
        }

        public void setCanvasExt(String canvasExt) {
            mCanvasExt = canvasExt;
        }

        public void setToken(String token) {
            mToken = token;
        }

        public void setTraceData(String traceData) {
            mTraceData = traceData;
        }

        public void setUsername(String username) {
            mUsername = username;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel order differs from the JSON read order; only the match with the Parcel
         * constructor below matters.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mUsername);
            dest.writeString(mToken);
            dest.writeString(mAppId);
            dest.writeString(mTraceData);
            dest.writeString(mCanvasExt);
        }

        public ExtInfo(Parcel in) {
            mUsername = in.readString();
            mToken = in.readString();
            mAppId = in.readString();
            mTraceData = in.readString();
            mCanvasExt = in.readString();
        }

        public static final Creator<ExtInfo> CREATOR = new Creator<ExtInfo>() {
            @Override
            public ExtInfo createFromParcel(Parcel parcel) {
                return new ExtInfo(parcel);
            }

            @Override
            public ExtInfo[] newArray(int i) {
                return new ExtInfo[i];
            }
        };
    }

    public WXLinkData() {

    }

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
        dest.writeString(mUrl);
        dest.writeInt(mType);
        // Writes a null marker when extra info is absent, which readParcelable turns back into
        // null.
        dest.writeParcelable(mExtInfo, flags);
    }

    public WXLinkData(Parcel in) {
        mUrl = in.readString();
        mType = in.readInt();
        // The class loader lets readParcelable resolve the ExtInfo class name that writeParcelable
        // wrote.
        mExtInfo = in.readParcelable(ExtInfo.class.getClassLoader());
    }

    public static final Creator<WXLinkData> CREATOR = new Creator<WXLinkData>() {
        @Override
        public WXLinkData createFromParcel(Parcel parcel) {
            return new WXLinkData(parcel);
        }

        @Override
        public WXLinkData[] newArray(int i) {
            return new WXLinkData[i];
        }
    };
}
