/*
 * Holds one frame's animation: which sequence frame it uses, whether it accepts clicks, and an
 * ordered list of ImageAnimationProperty steps. An instance can be built empty, deep-copied from
 * another instance, or rebuilt from a Parcel. The Parcel constructor must read fields in exactly
 * the order writeToParcel writes them: imageIndex, then the click flag as one byte, then the typed
 * property list.
 */
package com.tencent.ams.adcore.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 序列帧动画子类
 */
public class ImageAnimation implements Serializable, Parcelable {

    private static final long serialVersionUID = -7702644123978020606L;

    public int imageIndex;  //动画使用的序列帧
    public boolean enableClick;  //是否支持点击

    public List<ImageAnimationProperty> imageAnimationPropertyList; //序列帧的动画属性列表

    public ImageAnimation() {
    }

    /**
     * Leaves all fields at their defaults when other is null. A null source list leaves this list
     * null, and null entries are kept as null so that indexes still line up with the source.
     */
    private void deepCopy(ImageAnimation other) {
        if (other == null) {
            return;
        }
        imageIndex = other.imageIndex;
        enableClick = other.enableClick;
        List<ImageAnimationProperty> newList;
        List<ImageAnimationProperty> list = other.imageAnimationPropertyList;
        if (list != null) {
            newList = new ArrayList<>();
            for (ImageAnimationProperty property : list) {
                if (property == null) {
                    newList.add(null);
                } else {
                    newList.add(new ImageAnimationProperty(property));
                }
            }
            imageAnimationPropertyList = newList;
        }
    }

    public ImageAnimation(Parcel in) {
        imageIndex = in.readInt();
        enableClick = in.readByte() == 1;
        imageAnimationPropertyList = in.createTypedArrayList(ImageAnimationProperty.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(imageIndex);
        dest.writeByte((byte) (enableClick ? 1 : 0));
        // A null list round-trips as null, not as an empty list.
        dest.writeTypedList(imageAnimationPropertyList);
    }

    public ImageAnimation(ImageAnimation other) {
        deepCopy(other);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageAnimation> CREATOR = new Creator<ImageAnimation>() {
        @Override
        public ImageAnimation createFromParcel(Parcel in) {
            return new ImageAnimation(in);
        }

        @Override
        public ImageAnimation[] newArray(int size) {
            return new ImageAnimation[size];
        }
    };
}
