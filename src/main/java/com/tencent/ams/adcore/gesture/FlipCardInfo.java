/*
 * Card content data: a style, an activity start time, several display texts, a theme color, and
 * logo and image URLs. Each URL has a transient Bitmap field beside it. It can be passed as a
 * Parcelable or through Java serialization, but neither carries the bitmaps. After either trip,
 * logoBitmap and imageBitmap are null and must be obtained again from their URLs. writeToParcel
 * and the Parcel constructor must keep the same field order.
 */
package com.tencent.ams.adcore.gesture;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class FlipCardInfo implements Serializable, Parcelable {
    private static final long serialVersionUID = 3793092424083820996L;

    /**
     * Holds one of the CardStyle constants; the default 0 is CARD_STYLE_UNKNOWN.
     */
    @CardStyle
    public int cardStyle;

    public long activityStartTime;

    public String countDownText;
    public String activityText;

    public String themeColor;

    public String logoUrl;
    /**
     * Transient and never parceled, so it is null on any copy rebuilt from a Parcel or a
     * serialized stream.
     */
    public transient Bitmap logoBitmap;

    public String imageUrl;
    public transient Bitmap imageBitmap;

    public String productFeaturesText;
    public String title;

    /**
     * Groups the int values cardStyle can take; the annotation adds no checking of its own.
     */
    public @interface CardStyle {
        int CARD_STYLE_UNKNOWN = 0;
        int CARD_STYLE_NEW_PRODUCT = 1;
        int CARD_STYLE_ACTIVITY = 2;
        int CARD_STYLE_LIVE = 3;
        int CARD_STYLE_CUSTOM = 4;
    }

    public FlipCardInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the reads in FlipCardInfo(Parcel); the two Bitmap fields are left out on
        // purpose.
        dest.writeInt(this.cardStyle);
        dest.writeLong(this.activityStartTime);
        dest.writeString(this.countDownText);
        dest.writeString(this.activityText);
        dest.writeString(this.themeColor);
        dest.writeString(this.logoUrl);
        dest.writeString(this.imageUrl);
        dest.writeString(this.productFeaturesText);
        dest.writeString(this.title);
    }

    public FlipCardInfo(Parcel in) {
        this.cardStyle = in.readInt();
        this.activityStartTime = in.readLong();
        this.countDownText = in.readString();
        this.activityText = in.readString();
        this.themeColor = in.readString();
        this.logoUrl = in.readString();
        this.imageUrl = in.readString();
        this.productFeaturesText = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<FlipCardInfo> CREATOR = new Parcelable.Creator<FlipCardInfo>() {
        @Override
        public FlipCardInfo createFromParcel(Parcel source) {
            return new FlipCardInfo(source);
        }

        @Override
        public FlipCardInfo[] newArray(int size) {
            return new FlipCardInfo[size];
        }
    };
}
