package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Server switches that control an item's behaviour.
 */
public class SwitchControl implements Serializable, Parcelable {

    private static final long serialVersionUID = 2289130525071474512L;

    /**
     * 1 when the item may be shared to the AI chat.
     */
    public int enableAiShare;

    /**
     * 1 when the item's page may show the activity (lucky bag) pendant (CarePendantWidget).
     */
    public int enableLuckyBag;

    public SwitchControl() {
    }

    protected SwitchControl(Parcel in) {
        enableAiShare = in.readInt();
        enableLuckyBag = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(enableAiShare);
        dest.writeInt(enableLuckyBag);
    }

    public static final Parcelable.Creator<SwitchControl> CREATOR = new Parcelable.Creator<SwitchControl>() {
        @Override
        public SwitchControl createFromParcel(Parcel source) {
            return new SwitchControl(source);
        }

        @Override
        public SwitchControl[] newArray(int size) {
            return new SwitchControl[size];
        }
    };
}
