/*
 * Describes a web jump target: a url plus optional extra info carrying tracking and landing-page
 * urls, built from JSON or restored from a Parcel. createFromJson reads keys with optString, so
 * missing keys become empty strings, and a missing ext_info leaves the extra info null. The nested
 * extra info also holds a click-info JSON object that is transient and not parceled, so it exists
 * only on the instance where it was set.
 */
package com.tencent.ams.splash.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

public class WebData implements Serializable, Parcelable, JumpAbility.ActionData {

    private static final long serialVersionUID = 2475482544808712640L;
    private String mUrl;
    private ExtInfo mExtInfo;

    /**
     * Null input gives null. For example, {"url":"a"} yields url "a" and null extra info, because
     * optJSONObject returns null for the absent ext_info.
     */
    public static WebData createFromJson(JSONObject json) {
        if (json == null) {
            return null;
        }

        WebData webData = new WebData();

        webData.setUrl(json.optString("url"));
        webData.setExtInfo(ExtInfo.createFromJson(json.optJSONObject("ext_info")));

        return webData;
    }


    public static class ExtInfo implements Parcelable, Serializable {

        private static final long serialVersionUID = 4794465232800265151L;
        private String mQzGdt;

        private String mClickUrl;

        /**
         * Set directly through this public field and never filled by createFromJson. Being
         * transient and absent from writeToParcel, it is lost on serialization and on parceling.
         */
        public transient volatile JSONObject mClickInfo;
        private String mRewardLandingPageUrl;

        public ExtInfo() {

        }

        /**
         * Copies three string keys. Absent keys become "", so the getters return empty strings
         * rather than null.
         */
        public static ExtInfo createFromJson(JSONObject json) {
            if (json == null) {
                return null;
            }

            ExtInfo extInfo = new ExtInfo();

            extInfo.setQzGdt(json.optString("qz_gdt"));
            extInfo.setClickUrl(json.optString("click_url"));
            extInfo.setRewardLandingPageUrl(json.optString("reward_landing_page_url"));

            return extInfo;
        }

        public String getClickUrl() {
            return mClickUrl;
        }

        public String getQzGdt() {
            return mQzGdt;
        }

        public String getRewardLandingPageUrl() {
            return mRewardLandingPageUrl;
        }

        public void setClickUrl(String clickUrl) {
            mClickUrl = clickUrl;
        }

        public void setQzGdt(String qzGdt) {
            mQzGdt = qzGdt;
        }

        public void setRewardLandingPageUrl(String rewardLandingPageUrl) {
            mRewardLandingPageUrl = rewardLandingPageUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The order must match the Parcel constructor: the qz_gdt value, the click url, then the
         * reward landing page url.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mQzGdt);
            dest.writeString(mClickUrl);
            dest.writeString(mRewardLandingPageUrl);
        }

        public ExtInfo(Parcel in) {
            mQzGdt = in.readString();
            mClickUrl = in.readString();
            mRewardLandingPageUrl = in.readString();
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

    public WebData() {

    }

    public ExtInfo getExtInfo() {
        return mExtInfo;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setExtInfo(ExtInfo extInfo) {
        mExtInfo = extInfo;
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
        dest.writeParcelable(mExtInfo, 0);
    }

    public WebData(Parcel in) {
        mUrl = in.readString();
        // Uses ExtInfo's class loader to resolve the class name written before the nested object;
        // null comes back when none was written.
        mExtInfo = in.readParcelable(ExtInfo.class.getClassLoader());
    }

    public static final Creator<WebData> CREATOR = new Creator<WebData>() {
        @Override
        public WebData createFromParcel(Parcel parcel) {
            return new WebData(parcel);
        }

        @Override
        public WebData[] newArray(int i) {
            return new WebData[i];
        }
    };
}
