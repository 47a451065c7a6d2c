/*
 * Holds an app download target for a splash ad: a url plus ExtInfo with the app's name, author,
 * version, size, permissions link and privacy link. createFromJson builds it from JSON. It
 * round-trips through Parcel and Java serialization, and as a JumpAbility.ActionData it can be
 * carried as JumpAbility's download payload.
 */
package com.tencent.ams.splash.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 开屏下载数据
 */
public class DownloadData implements Serializable, Parcelable, JumpAbility.ActionData {

    private static final long serialVersionUID = -5234101286787399450L;

    public DownloadData() {
    }

    /**
     * Returns null for null input; a missing url becomes an empty string, and ExtInfo stays null
     * unless ext_info is a JSON object.
     */
    public static DownloadData createFromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        DownloadData downloadData = new DownloadData();
        downloadData.setUrl(json.optString("url"));
        downloadData.setExtInfo(ExtInfo.createFromJson(json.optJSONObject("ext_info")));
        return downloadData;
    }

    private String mUrl;

    private ExtInfo mExtInfo;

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

    /**
     * Writes url, then ExtInfo; the Parcel constructor reads them back in the same order, so both
     * sides must change together.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mUrl);
        dest.writeParcelable(mExtInfo, flags);
    }

    public DownloadData(Parcel in) {
        mUrl = in.readString();
        // A null ExtInfo written by writeToParcel is read back as null.
        mExtInfo = in.readParcelable(ExtInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<DownloadData> CREATOR
            = new Parcelable.Creator<DownloadData>() {
        public DownloadData createFromParcel(Parcel in) {
            return new DownloadData(in);
        }

        public DownloadData[] newArray(int size) {
            return new DownloadData[size];
        }
    };

    /**
     * App details for the download; the fields are public as well as having setters, so callers
     * may also write them directly.
     */
    public static class ExtInfo implements Serializable, Parcelable {

        private static final long serialVersionUID = -6168252450718392731L;

        public ExtInfo() {
        }

        /**
         * Returns null for null input. Missing string keys become empty strings and a missing
         * package_size_bytes becomes 0; for example {"app_name":"X"} yields app name X, an empty
         * author, version and links, and size 0.
         */
        public static ExtInfo createFromJson(JSONObject json) {
            if (json == null) {
                return null;
            }
            ExtInfo info = new ExtInfo();
            info.setAppName(json.optString("app_name"));
            info.setAuthorName(json.optString("author_name"));
            info.setPermissionsUrl(json.optString("permissions_url"));
            info.setVersionName(json.optString("version_name"));
            info.setPrivacyAgreementUrl(json.optString("privacy_agreement_url"));
            info.setPackageSizeBytes(json.optLong("package_size_bytes", 0L));
            return info;
        }

        public String mAppName;
        public String mAuthorName;
        /**
         * Package size in bytes, 0 when the JSON omits it.
         */
        public long mPackageSizeBytes;
        public String mPermissionsUrl;
        public String mPrivacyAgreementUrl;
        public String mVersionName;

        public String getAppName() {
            return mAppName;
        }

        public String getAuthorName() {
            return mAuthorName;
        }

        public long getPackageSizeBytes() {
            return mPackageSizeBytes;
        }

        public String getPermissionsUrl() {
            return mPermissionsUrl;
        }

        public String getPrivacyAgreementUrl() {
            return mPrivacyAgreementUrl;
        }

        public String getVersionName() {
            return mVersionName;
        }

        public void setAppName(String appName) {
            mAppName = appName;
        }

        public void setAuthorName(String authorName) {
            mAuthorName = authorName;
        }

        public void setPackageSizeBytes(long packageSizeBytes) {
            mPackageSizeBytes = packageSizeBytes;
        }

        public void setPermissionsUrl(String permissionsUrl) {
            mPermissionsUrl = permissionsUrl;
        }

        public void setPrivacyAgreementUrl(String privacyAgreementUrl) {
            mPrivacyAgreementUrl = privacyAgreementUrl;
        }

        public void setVersionName(String versionName) {
            mVersionName = versionName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel order is author, size, version, permissions url, privacy url, app name, which
         * differs from the field declaration order; the Parcel constructor reads the same
         * sequence, and reordering only one side shifts every later value.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mAuthorName);
            dest.writeLong(mPackageSizeBytes);
            dest.writeString(mVersionName);
            dest.writeString(mPermissionsUrl);
            dest.writeString(mPrivacyAgreementUrl);
            dest.writeString(mAppName);
        }

        /**
         * Must read in exactly the order writeToParcel writes.
         */
        public ExtInfo(Parcel in) {
            mAuthorName = in.readString();
            mPackageSizeBytes = in.readLong();
            mVersionName = in.readString();
            mPermissionsUrl = in.readString();
            mPrivacyAgreementUrl = in.readString();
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
}
