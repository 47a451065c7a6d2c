package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * The texts the server gives an article for each share target; a target without its own falls
 * back as the share code decides (e.g. QZone to the circle texts).
 */
public class ShareDoc implements Serializable, Parcelable {
    private static final long serialVersionUID = 5230791129415283751L;

    public Info shareDataToWeibo;
    public Info shareDataToCircle;
    public Info shareDataToQZone;
    public Info shareDataToFriend;
    public Info shareDataToQQFriend;

    public ShareDoc() {
    }

    protected ShareDoc(Parcel in) {
        shareDataToWeibo = in.readParcelable(Info.class.getClassLoader());
        shareDataToCircle = in.readParcelable(Info.class.getClassLoader());
        shareDataToQZone = in.readParcelable(Info.class.getClassLoader());
        shareDataToFriend = in.readParcelable(Info.class.getClassLoader());
        shareDataToQQFriend = in.readParcelable(Info.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(shareDataToWeibo, flags);
        dest.writeParcelable(shareDataToCircle, flags);
        dest.writeParcelable(shareDataToQZone, flags);
        dest.writeParcelable(shareDataToFriend, flags);
        dest.writeParcelable(shareDataToQQFriend, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShareDoc> CREATOR = new Creator<ShareDoc>() {
        @Override
        public ShareDoc createFromParcel(Parcel in) {
            return new ShareDoc(in);
        }

        @Override
        public ShareDoc[] newArray(int size) {
            return new ShareDoc[size];
        }
    };

    /**
     * The texts for one share target.
     */
    public static class Info implements Serializable, Parcelable {
        private static final long serialVersionUID = -2164931716434361452L;

        public String shareTitle;
        public String shareSubTitle;
        public String shareContent;
        public String shareImg;
        public String shareUrl;

        public Info() {
        }

        protected Info(Parcel in) {
            shareTitle = in.readString();
            shareSubTitle = in.readString();
            shareContent = in.readString();
            shareImg = in.readString();
            shareUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(shareTitle);
            dest.writeString(shareSubTitle);
            dest.writeString(shareContent);
            dest.writeString(shareImg);
            dest.writeString(shareUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<Info> CREATOR = new Creator<Info>() {
            @Override
            public Info createFromParcel(Parcel in) {
                return new Info(in);
            }

            @Override
            public Info[] newArray(int size) {
                return new Info[size];
            }
        };

        public String getShareTitle() {
            return shareTitle == null ? "" : shareTitle;
        }

        public String getShareSubTitle() {
            return shareSubTitle == null ? "" : shareSubTitle;
        }

        public String getShareContent() {
            return shareContent == null ? "" : shareContent;
        }

        public String getShareImg() {
            return shareImg == null ? "" : shareImg;
        }

        public String getShareUrl() {
            return shareUrl == null ? "" : shareUrl;
        }
    }
}
