/*
 * Describes a creative's resources and how they are encrypted: a background element, an array of
 * groups, and an encryption type. Each group holds broken-image pieces, an image element, a video
 * element and an interactive URL. Each element holds its original URL and two local URLs used for
 * the two encrypted types. All four classes are Parcelable, with field order fixed between each
 * constructor and writeToParcel, and nested objects are read with the class loader from
 * AppAdCoreConfig. Local paths and bitmaps are not parceled, so they are empty after a Parcel
 * restore.
 */
package com.tencent.ams.adcore.data;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.tencent.ams.adcore.service.AppAdCoreConfig;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class SafetyCreativeElements implements Parcelable, Serializable {

    private static final long serialVersionUID = -8576528742807141030L;

    /**
     * SOURCE retention means nothing checks the stored int at runtime. Any value other than 1 or 2
     * counts as not encrypted in isResEncrypted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface EncryptionType {
        int UNKNOWN = 0;  //未知加密方式
        int AES = 1;  //AES加密
        int BASE64 = 2;  //BASE64加密
        int NONE = 3;  //不加密
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface BrokenPositionType {

        int UNKNOWN = 0;
        int POSITION_1 = 1;  //碎图位置类型1
        int POSITION_2 = 2;  //碎图位置类型2
        int POSITION_3 = 3;  //碎图位置类型3

    }

    public SafetyCreativeElement bgImage;
    public GroupListItem[] groupList;
    @EncryptionType
    public int encryptionType;

    public SafetyCreativeElements() {

    }

    /**
     * @return 资源是否加密
     */
    public boolean isResEncrypted() {
        // True only for AES (1) and BASE64 (2). For example, encryptionType 3 (NONE) or 0
        // (UNKNOWN) gives false.
        return encryptionType == EncryptionType.AES || encryptionType == EncryptionType.BASE64;
    }

    public SafetyCreativeElements(Parcel in) {
        bgImage = in.readParcelable(
                AppAdCoreConfig.getInstance().getCurrentClassLoader());
        // A null array was written as a null marker and comes back as null, not as an empty array.
        groupList = in.createTypedArray(GroupListItem.CREATOR);
        encryptionType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // bgImage is written with its class name so the constructor can rebuild it through
        // readParcelable. Reading back in a different field order would misalign every later
        // value.
        dest.writeParcelable(bgImage, flags);
        dest.writeTypedArray(groupList, flags);
        dest.writeInt(encryptionType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SafetyCreativeElements> CREATOR = new Creator<SafetyCreativeElements>() {
        @Override
        public SafetyCreativeElements createFromParcel(Parcel in) {
            return new SafetyCreativeElements(in);
        }

        @Override
        public SafetyCreativeElements[] newArray(int size) {
            return new SafetyCreativeElements[size];
        }
    };

    /**
     * One group: the pieces of its broken image plus an image element, a video element and an
     * interactive URL, each of which may be null in the parcel format.
     */
    public static class GroupListItem implements Parcelable, Serializable {

        private static final long serialVersionUID = 5744092528055269874L;

        public BrokenInfo[] brokenInfos;
        public SafetyCreativeElement image;
        public SafetyCreativeElement video;
        public String interactiveUrl;

        public GroupListItem() {

        }

        /**
         * Reads brokenInfos, image, video and interactiveUrl in the order writeToParcel writes
         * them. A null element is written by writeParcelable as a null marker and reads back as
         * null.
         */
        public GroupListItem(Parcel in) {
            brokenInfos = in.createTypedArray(BrokenInfo.CREATOR);
            image = in.readParcelable(
                    AppAdCoreConfig.getInstance().getCurrentClassLoader());
            video = in.readParcelable(
                    AppAdCoreConfig.getInstance().getCurrentClassLoader());
            interactiveUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedArray(brokenInfos, flags);
            dest.writeParcelable(image, flags);
            dest.writeParcelable(video, flags);
            dest.writeString(interactiveUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<GroupListItem> CREATOR = new Creator<GroupListItem>() {
            @Override
            public GroupListItem createFromParcel(Parcel in) {
                return new GroupListItem(in);
            }

            @Override
            public GroupListItem[] newArray(int size) {
                return new GroupListItem[size];
            }
        };
    }

    /**
     * One resource file. writeToParcel writes the original URL and both local URLs, any of which
     * may be null. Which local URL applies follows the outer encryptionType, as the field comments
     * state.
     */
    public static class SafetyCreativeElement implements Parcelable, Serializable {

        private static final long serialVersionUID = -7908900558188797508L;

        public String fileUrl;  //文件原始url
        public String fileUrlEncrypted;  //文件本地保存的Url，encryptionType类型为1时生效
        public String encryptedContentFileUrl; //文件本地保存的Url，encryptionType类型为2时生效

        /**
         * Neither of these two fields is written to the parcel, and the Bitmap field is also
         * transient. A restored element has them null, so they must be loaded again.
         */
        public String videoFilePath; //视频文件路径，不写入Parcel
        public transient Bitmap imageBitmap; //图片文件，不写入Parcel

        public SafetyCreativeElement() {

        }

        public SafetyCreativeElement(Parcel in) {
            fileUrl = in.readString();
            fileUrlEncrypted = in.readString();
            encryptedContentFileUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fileUrl);
            dest.writeString(fileUrlEncrypted);
            dest.writeString(encryptedContentFileUrl);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<SafetyCreativeElement> CREATOR = new Creator<SafetyCreativeElement>() {
            @Override
            public SafetyCreativeElement createFromParcel(Parcel in) {
                return new SafetyCreativeElement(in);
            }

            @Override
            public SafetyCreativeElement[] newArray(int size) {
                return new SafetyCreativeElement[size];
            }
        };

        @NonNull
        @Override
        public String toString() {
            // Lists only the three URL strings; the path and the bitmap are left out.
            return "SafetyCreativeElement{"
                    + "fileUrl='" + fileUrl + '\''
                    + ", fileUrlEncrypted='" + fileUrlEncrypted + '\''
                    + ", encryptedContentFileUrl='" + encryptedContentFileUrl + '\'' + '}';
        }

    }

    /**
     * One piece of a broken image: where to download it and which of the three positions it fills.
     */
    public static class BrokenInfo implements Parcelable, Serializable {

        private static final long serialVersionUID = 3980202495540234075L;

        public String imageUrl;  //碎图图片下载地址
        @BrokenPositionType //从上到下依次为一、二、三，一：广告素材图片的上半部分 二：广告素材图片的左下角 三：广告素材图片的右下角
        public int positionType;

        /**
         * Neither written to the parcel nor transient, so it survives Java serialization but is
         * null after a Parcel restore.
         */
        public String
                imagePath;   //碎图在本地保存路径，broken为ImageAnimation的imageIndex的情况有效 broken为ImageListAnimation的index的情况無效

        public BrokenInfo() {

        }

        /**
         * Restores only the URL and the position type, in the order writeToParcel writes them.
         */
        public BrokenInfo(Parcel in) {
            imageUrl = in.readString();
            positionType = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(imageUrl);
            dest.writeInt(positionType);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BrokenInfo> CREATOR = new Creator<BrokenInfo>() {
            @Override
            public BrokenInfo createFromParcel(Parcel in) {
                return new BrokenInfo(in);
            }

            @Override
            public BrokenInfo[] newArray(int size) {
                return new BrokenInfo[size];
            }
        };

        @NonNull
        @Override
        public String toString() {
            // Shows the URL and the position type only; imagePath is left out.
            return "BrokenInfo{"
                    + "imageUrl='" + imageUrl + '\''
                    + ", positionType=" + positionType + '}';
        }
    }
}
