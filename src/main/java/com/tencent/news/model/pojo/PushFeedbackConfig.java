/*
 * Carries a switch value, a list of PushFeedbackReason entries and an id, and can be passed
 * through Java serialization or an Android Parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order (int, typed list, string), and CREATOR rebuilds instances
 * through that constructor.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class PushFeedbackConfig implements Serializable, Parcelable {

    private static final long serialVersionUID = -6383094638102430426L;

    /**
     * Defaults to 1 for objects built with the no-argument constructor; the Parcel constructor
     * overwrites it.
     */
    public int push_switch_open = 1;

    public List<PushFeedbackReason> push_type_txt;

    public String newsId;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(push_switch_open);
        dest.writeTypedList(push_type_txt);
        dest.writeString(newsId);
    }

    public PushFeedbackConfig(){

    }

    public PushFeedbackConfig(Parcel in) {
        push_switch_open = in.readInt();
        // Uses PushFeedbackReason.CREATOR to rebuild each element, and a list written as null
        // comes back as null.
        push_type_txt = in.createTypedArrayList(PushFeedbackReason.CREATOR);
        newsId = in.readString();
    }

    public static final Creator<PushFeedbackConfig> CREATOR = new Creator<PushFeedbackConfig>() {
        @Override
        public PushFeedbackConfig createFromParcel(Parcel in) {
            return new PushFeedbackConfig(in);
        }

        @Override
        public PushFeedbackConfig[] newArray(int size) {
            return new PushFeedbackConfig[size];
        }
    };
}
