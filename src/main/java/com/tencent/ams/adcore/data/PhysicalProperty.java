/*
 * Holds the physics settings for stacked frames: rotation and elasticity flags, gravity direction
 * and magnitude, elasticity, friction and an interval. The pile rect getter is transient and is
 * neither parceled nor copied, so a copy or a restored object has it null until it is set again.
 * Parcel fields are written and read in the same fixed order, with each of the two flags stored as
 * one byte.
 */
package com.tencent.ams.adcore.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.ams.adcore.interactive.view.RedEnvelopeRainInteractiveView;

import java.io.Serializable;

/**
 * 物理堆叠相关属性
 */
public class PhysicalProperty implements Serializable, Parcelable {

    private static final long serialVersionUID = -5576301941588762559L;

    public boolean enableRotate;
    public float gravityDirection;
    public float gravityMagnitude;
    public boolean isElastic;
    public float elasticity;
    public float friction;
    public long interval;
    public transient RedEnvelopeRainInteractiveView.RectGetter pileRectGetter;

    public PhysicalProperty() {
    }

    /**
     * A null source leaves every field at its default, so new PhysicalProperty(null) matches a
     * freshly built empty instance.
     */
    private void deepCopy(PhysicalProperty other) {
        if (other == null) {
            return;
        }
        enableRotate = other.enableRotate;
        gravityDirection = other.gravityDirection;
        gravityMagnitude = other.gravityMagnitude;
        isElastic = other.isElastic;
        elasticity = other.elasticity;
        friction = other.friction;
        interval = other.interval;
    }

    public PhysicalProperty(Parcel in) {
        // Only a stored 1 reads as true, matching the 1 or 0 that writeToParcel writes.
        enableRotate = in.readByte() == 1;
        gravityDirection = in.readFloat();
        gravityMagnitude = in.readFloat();
        isElastic = in.readByte() == 1;
        elasticity = in.readFloat();
        friction = in.readFloat();
        interval = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (enableRotate ? 1 : 0));
        dest.writeFloat(gravityDirection);
        dest.writeFloat(gravityMagnitude);
        dest.writeByte((byte) (isElastic ? 1 : 0));
        dest.writeFloat(elasticity);
        dest.writeFloat(friction);
        dest.writeLong(interval);
    }

    public PhysicalProperty(PhysicalProperty other) {
        deepCopy(other);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhysicalProperty> CREATOR = new Creator<PhysicalProperty>() {
        @Override
        public PhysicalProperty createFromParcel(Parcel in) {
            return new PhysicalProperty(in);
        }

        @Override
        public PhysicalProperty[] newArray(int size) {
            return new PhysicalProperty[size];
        }
    };
}
