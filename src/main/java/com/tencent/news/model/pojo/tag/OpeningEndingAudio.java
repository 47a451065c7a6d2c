package com.tencent.news.model.pojo.tag;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Opening and ending audio urls of a tag's audio post, by speaker.
 */
public class OpeningEndingAudio implements Serializable, Parcelable {

    private static final long serialVersionUID = 8412214573002264511L;

    @SerializedName("speak_id")
    public String speakId;
    public String opening;
    public String ending;

    public OpeningEndingAudio() {
    }

    protected OpeningEndingAudio(Parcel in) {
        this.speakId = in.readString();
        this.opening = in.readString();
        this.ending = in.readString();
    }

    public String getSpeakId() {
        return speakId;
    }

    public String getOpening() {
        return opening;
    }

    public String getEnding() {
        return ending;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.speakId);
        dest.writeString(this.opening);
        dest.writeString(this.ending);
    }

    public static final Parcelable.Creator<OpeningEndingAudio> CREATOR = new Parcelable.Creator<OpeningEndingAudio>() {
        @Override
        public OpeningEndingAudio createFromParcel(Parcel source) {
            return new OpeningEndingAudio(source);
        }

        @Override
        public OpeningEndingAudio[] newArray(int size) {
            return new OpeningEndingAudio[size];
        }
    };
}
