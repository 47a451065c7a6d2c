/*
 * A mutable point made of two public float coordinates that can be sent through Java serialization
 * or an Android Parcel. CREATOR rebuilds it from a Parcel through the Parcel constructor.
 */
package com.tencent.ams.adcore.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class AdPoint implements Serializable, Parcelable {
    public static final Creator<AdPoint> CREATOR = new Creator<AdPoint>() {

        @Override // android.os.Parcelable.Creator
        public AdPoint createFromParcel(Parcel in) {
            return new AdPoint(in);
        }

        @Override // android.os.Parcelable.Creator
        public AdPoint[] newArray(int size) {
            return new AdPoint[size];
        }
    };
    /**
     * Fixes the serialized class identity, so stored or sent instances stay readable as long as
     * the fields stay compatible.
     */
    private static final long serialVersionUID = -5795421348236042571L;
    public float x;
    public float y;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        // Writes x and then y. The Parcel constructor reads in that same order, so the two must
        // change together.
        parcel.writeFloat(this.x);
        parcel.writeFloat(this.y);
    }

    public AdPoint() {
    }

    public AdPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public AdPoint(Parcel in) {
        this.x = in.readFloat();
        this.y = in.readFloat();
    }
}
