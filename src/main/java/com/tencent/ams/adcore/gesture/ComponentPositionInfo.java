/*
 * Value holder for the geometry of an outer and an inner circle on the gesture guide page: each
 * circle's center margin from the parent's bottom and its radius. Every field defaults to
 * Integer.MIN_VALUE, which marks a value that was never set. It can travel both as a Parcelable
 * and through Java serialization. For parceling, writeToParcel and the Parcel constructor must
 * handle the four ints in the same order, or the values are swapped when read back.
 */
package com.tencent.ams.adcore.gesture;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ComponentPositionInfo implements Parcelable, Serializable {
    /**
     * A fixed serialVersionUID keeps the serialized form compatible as long as the fields stay the
     * same.
     */
    private static final long serialVersionUID = -9046480493199787676L;

    // 外圆中心距离父组件(gesture引导页)底部边距，和外圆半径
    public int outerCircleCenterMarginBottom = Integer.MIN_VALUE;
    /**
     * Integer.MIN_VALUE means not provided; parceling copies it unchanged, so the marker survives
     * a round trip.
     */
    public int outerCircleRadius = Integer.MIN_VALUE;
    // 内圆中心距离父组件(gesture引导页)底部边距，和内圆半径
    public int innerCircleCenterMarginBottom = Integer.MIN_VALUE;
    public int innerCircleRadius = Integer.MIN_VALUE;

    @Override
    public String toString() {
        return "ComponentPositionInfo{" +
                "outerCircleCenterMarginBottom=" + outerCircleCenterMarginBottom +
                ", outerCircleRadius=" + outerCircleRadius +
                ", innerCircleCenterMarginBottom=" + innerCircleCenterMarginBottom +
                ", innerCircleRadius=" + innerCircleRadius +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor.
        dest.writeInt(this.outerCircleCenterMarginBottom);
        dest.writeInt(this.outerCircleRadius);
        dest.writeInt(this.innerCircleCenterMarginBottom);
        dest.writeInt(this.innerCircleRadius);
    }

    public ComponentPositionInfo() {
    }

    public ComponentPositionInfo(Parcel in) {
        this.outerCircleCenterMarginBottom = in.readInt();
        this.outerCircleRadius = in.readInt();
        this.innerCircleCenterMarginBottom = in.readInt();
        this.innerCircleRadius = in.readInt();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<ComponentPositionInfo> CREATOR = new Creator<ComponentPositionInfo>() {
        @Override
        public ComponentPositionInfo createFromParcel(Parcel source) {
            return new ComponentPositionInfo(source);
        }

        @Override
        public ComponentPositionInfo[] newArray(int size) {
            return new ComponentPositionInfo[size];
        }
    };
}
