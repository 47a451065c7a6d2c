/*
 * Holds one reason as a type string and a name string, and can be sent by serialization or through
 * a Parcel. writeToParcel writes type before name, and the Parcel constructor reads them in that
 * same order; changing only one side would swap the two values.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class PushFeedbackReason implements Serializable, Parcelable {

    private static final long serialVersionUID = -8537381162889637497L;

    public String type;

    public String name;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(name);
    }

    public PushFeedbackReason() {

    }

    public PushFeedbackReason(String type, String name) {
        this.type = type;
        this.name = name;
    }

    public PushFeedbackReason(Parcel in) {
        type = in.readString();
        name = in.readString();
    }

    /**
     * PushFeedbackConfig uses this creator to rebuild its typed list of reasons.
     */
    public static final Creator<PushFeedbackReason> CREATOR = new Creator<PushFeedbackReason>() {
        @Override
        public PushFeedbackReason createFromParcel(Parcel in) {
            return new PushFeedbackReason(in);
        }

        @Override
        public PushFeedbackReason[] newArray(int size) {
            return new PushFeedbackReason[size];
        }
    };
}
