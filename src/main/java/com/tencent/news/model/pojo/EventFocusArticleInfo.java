package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Live state of an event's focus article: room_state 1 is live, 7 is about to go live.
 */
public class EventFocusArticleInfo implements Serializable, Parcelable {

    private static final long serialVersionUID = -1914366301623127807L;

    public int room_state;

    /**
     * The live room's title (the detail page's event entrance shows it beside the live tag).
     */
    public String title;

    public EventFocusArticleInfo() {
    }

    protected EventFocusArticleInfo(Parcel in) {
        this.room_state = in.readInt();
        this.title = in.readString();
    }

    public int getRoom_state() {
        return room_state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.room_state);
        dest.writeString(this.title);
    }

    public static final Parcelable.Creator<EventFocusArticleInfo> CREATOR = new Parcelable.Creator<EventFocusArticleInfo>() {
        @Override
        public EventFocusArticleInfo createFromParcel(Parcel source) {
            return new EventFocusArticleInfo(source);
        }

        @Override
        public EventFocusArticleInfo[] newArray(int size) {
            return new EventFocusArticleInfo[size];
        }
    };
}
