/*
 * Holds the shape of the slide area as three plain ints (bottom padding, height and edge padding)
 * behind getters and setters. The setters accept any int, zero and negative values included,
 * without checks. Parcel stores the three values in declaration order, bottomPadding, height,
 * edgePadding, and the Parcel constructor reads them back in that same order.
 */
package com.tencent.ams.adcore.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 落地页滑行区域外形信息
 */
public class SlideHotRect implements Parcelable, Serializable {

    private static final long serialVersionUID = -147892328713940437L;

    //底部高度
    private int bottomPadding;

    //高度
    private int height;

    //边缘间距
    private int edgePadding;

    public SlideHotRect() {

    }

    public int getBottomPadding() {
        return bottomPadding;
    }

    public int getEdgePadding() {
        return edgePadding;
    }

    public int getHeight() {
        return height;
    }

    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    public void setEdgePadding(int edgePadding) {
        this.edgePadding = edgePadding;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String toString() {
        // Prints all three values by name.
        return "SlideHotRect{"
                + "bottomPadding=" + bottomPadding
                + ", height=" + height
                + ", edgePadding=" + edgePadding + '}';
    }

    /**
     * Reading in any other order would swap values silently, because all three are ints and
     * nothing marks which is which.
     */
    public SlideHotRect(Parcel in) {
        bottomPadding = in.readInt();
        height = in.readInt();
        edgePadding = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bottomPadding);
        dest.writeInt(height);
        dest.writeInt(edgePadding);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SlideHotRect> CREATOR = new Creator<SlideHotRect>() {
        @Override
        public SlideHotRect createFromParcel(Parcel in) {
            return new SlideHotRect(in);
        }

        @Override
        public SlideHotRect[] newArray(int size) {
            return new SlideHotRect[size];
        }
    };
}
