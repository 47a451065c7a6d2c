/*
 * Describes one sequence-frame element: when it appears after the animation starts, the URLs of
 * its frames, the per-frame ImageAnimation list, whether the action button is hidden afterward,
 * and an animation type with optional physics settings. Decoded bitmaps and rect getters live only
 * in transient fields. They are dropped by Java serialization, by the Parcel format and by
 * deepCopy, so they must be filled again after a copy or restore. The Parcel constructor reads
 * fields in the same order writeToParcel writes them.
 */
package com.tencent.ams.adcore.data;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.ams.adcore.interactive.view.RedEnvelopeRainInteractiveView;
import com.tencent.ams.adcore.service.AppAdCoreConfig;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 序列帧动画
 */
public class ImageListAnimation implements Serializable, Parcelable {

    private static final long serialVersionUID = 3600080896194602545L;

    public @interface AnimationType {
        int UNKNOWN = 0;
        int BASE = 1;
        int PHYSICAL = 2;
    }

    public transient List<WeakReference<RedEnvelopeRainInteractiveView.RectGetter>> brokenRectGetterArray; //物理堆叠用
    public transient Bitmap[] imageBitmapArray;  //序列帧集合

    public long appearTime;  //在动画开始多久之后才出现该气泡控件
    public List<String> imageList;  //序列帧图片地址集合
    public List<ImageAnimation> imageAnimationSet;  //序列帧对应的动画属性集合
    public boolean isHiddenActionButton;  //动画结束后是否需要隐藏实际APP
    public PhysicalProperty physicalProperty; //物理属性
    @AnimationType
    public int animationType = AnimationType.UNKNOWN;

    public ImageListAnimation() {
    }

    /**
     * Copies the physics settings through PhysicalProperty's copy constructor and each
     * ImageAnimation through its own deep copy, keeping null entries in place. The URL list is
     * copied into a new list holding the same strings. An empty source animation list is not
     * copied, so a fresh copy of an object whose imageAnimationSet is empty gets null here, while
     * the Parcel path keeps an empty list.
     */
    public void deepCopy(ImageListAnimation other) {
        if (other == null) {
            return;
        }
        appearTime = other.appearTime;
        isHiddenActionButton = other.isHiddenActionButton;
        animationType = other.animationType;
        if (other.physicalProperty != null) {
            physicalProperty = new PhysicalProperty(other.physicalProperty);
        }
        if (other.imageList != null) {
            imageList = new ArrayList<>(other.imageList);
        }
        List<ImageAnimation> list = other.imageAnimationSet;
        if (list != null && !list.isEmpty()) {
            imageAnimationSet = new ArrayList<>();
            for (ImageAnimation item : list) {
                if (item == null) {
                    imageAnimationSet.add(null);
                } else {
                    imageAnimationSet.add(new ImageAnimation(item));
                }
            }
        }
    }

    public ImageListAnimation(Parcel in) {
        appearTime = in.readLong();
        // Any non-zero byte reads as true, while the other classes here treat only 1 as true.
        // writeToParcel writes only 0 or 1, so both readings agree.
        isHiddenActionButton = in.readByte() != 0;
        animationType = in.readInt();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            physicalProperty = in.readTypedObject(PhysicalProperty.CREATOR);
        } else {
            physicalProperty = in.readParcelable(
                    AppAdCoreConfig.getInstance().getCurrentClassLoader());
        }
        imageList = in.createStringArrayList();
        imageAnimationSet = in.createTypedArrayList(ImageAnimation.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(appearTime);
        dest.writeByte((byte) (isHiddenActionButton ? 1 : 0));
        dest.writeInt(animationType);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dest.writeTypedObject(physicalProperty, flags);
        } else {
            dest.writeParcelable(physicalProperty, flags);
        }
        dest.writeStringList(imageList);
        dest.writeTypedList(imageAnimationSet);
    }

    public ImageListAnimation(ImageListAnimation other) {
        deepCopy(other);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageListAnimation> CREATOR = new Creator<ImageListAnimation>() {
        @Override
        public ImageListAnimation createFromParcel(Parcel in) {
            return new ImageListAnimation(in);
        }

        @Override
        public ImageListAnimation[] newArray(int size) {
            return new ImageListAnimation[size];
        }
    };
}
