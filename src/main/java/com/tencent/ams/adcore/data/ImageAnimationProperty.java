/*
 * Describes one step of a frame animation: its duration in milliseconds and its end position,
 * scale, rotation and alpha, with optional Bézier control points for the path. Copies are deep, so
 * a copy's AdPoint objects are new instances built from the source's x and y. The Parcel format
 * puts the four scalar fields and the Bézier flag first, then the three points in the order point,
 * bezierC1, bezierC2, which differs from the field declaration order.
 */
package com.tencent.ams.adcore.data;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.ams.adcore.service.AppAdCoreConfig;

import java.io.Serializable;

/**
 * 序列帧动画属性类
 */
public class ImageAnimationProperty implements Serializable, Parcelable {

    private static final long serialVersionUID = -1483729093683371838L;

    public int duration;  //动画持续时间,ms
    public AdPoint point;  //动画结束位置
    public float scale;  //结束缩放比例
    public float rotate;  //结束旋转角度
    public float alpha;  //结束透明度
    public boolean enableBezier;  //是否支持贝塞尔

    public AdPoint bezierC1;  //贝塞尔控制点1
    public AdPoint bezierC2;  //贝塞尔控制点2

    public ImageAnimationProperty() {
    }

    /**
     * Returns null for a null point, so a missing end or control point stays missing in the copy.
     */
    private AdPoint copyPoint(AdPoint other) {
        if (other == null) {
            return null;
        }
        return new AdPoint(other.x, other.y);
    }

    /**
     * Public, so it can also reset an existing instance. When other is non-null, every field is
     * overwritten, and points are set to null where the source has none. A null other leaves this
     * object untouched.
     */
    public void deepCopy(ImageAnimationProperty other) {
        if (other == null) {
            return;
        }
        duration = other.duration;
        point = copyPoint(other.point);
        scale = other.scale;
        rotate = other.rotate;
        alpha = other.alpha;
        enableBezier = other.enableBezier;
        bezierC1 = copyPoint(other.bezierC1);
        bezierC2 = copyPoint(other.bezierC2);
    }

    public ImageAnimationProperty(Parcel in) {
        duration = in.readInt();
        scale = in.readFloat();
        rotate = in.readFloat();
        alpha = in.readFloat();
        enableBezier = in.readByte() == 1;
        // Reader and writer take the same branch on the running SDK level. From M onward the
        // points use the typed-object format; below M they use the class-name format, which needs
        // the class loader from AppAdCoreConfig. The two formats are not interchangeable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            point = in.readTypedObject(AdPoint.CREATOR);
            bezierC1 = in.readTypedObject(AdPoint.CREATOR);
            bezierC2 = in.readTypedObject(AdPoint.CREATOR);
        } else {
            point = in.readParcelable(
                    AppAdCoreConfig.getInstance().getCurrentClassLoader());
            bezierC1 = in.readParcelable(
                    AppAdCoreConfig.getInstance().getCurrentClassLoader());
            bezierC2 = in.readParcelable(
                    AppAdCoreConfig.getInstance().getCurrentClassLoader());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(duration);
        dest.writeFloat(scale);
        dest.writeFloat(rotate);
        dest.writeFloat(alpha);
        dest.writeByte((byte) (enableBezier ? 1 : 0));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            dest.writeTypedObject(point, flags);
            dest.writeTypedObject(bezierC1, flags);
            dest.writeTypedObject(bezierC2, flags);
        } else {
            dest.writeParcelable(point, flags);
            dest.writeParcelable(bezierC1, flags);
            dest.writeParcelable(bezierC2, flags);
        }
    }

    public ImageAnimationProperty(ImageAnimationProperty other) {
        deepCopy(other);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageAnimationProperty> CREATOR = new Creator<ImageAnimationProperty>() {
        @Override
        public ImageAnimationProperty createFromParcel(Parcel in) {
            return new ImageAnimationProperty(in);
        }

        @Override
        public ImageAnimationProperty[] newArray(int size) {
            return new ImageAnimationProperty[size];
        }
    };
}
