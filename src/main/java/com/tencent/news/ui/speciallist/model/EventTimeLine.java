package com.tencent.news.ui.speciallist.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.news.model.pojo.Item;

/**
 * One entry of an event timeline: when it happened, what happened, and the article (item) it
 * links to. isFirstItem, isLastItem, isFoldLastItem and forceText are set on the client when the
 * list rows are built.
 */
public class EventTimeLine implements Parcelable, java.io.Serializable {

    public String articleId;
    public String atype;
    public String time;
    public String desc;
    public String linkDesc;
    public String rec_icon;
    public String rec_night_icon;
    public Item item;

    public boolean isFirstItem;
    public boolean isLastItem;
    public boolean isFoldLastItem;
    public boolean forceText;

    public EventTimeLine() {
    }

    protected EventTimeLine(Parcel in) {
        articleId = in.readString();
        atype = in.readString();
        time = in.readString();
        desc = in.readString();
        linkDesc = in.readString();
        rec_icon = in.readString();
        rec_night_icon = in.readString();
        item = in.readParcelable(Item.class.getClassLoader());
        isFirstItem = in.readByte() != 0;
        isLastItem = in.readByte() != 0;
        isFoldLastItem = in.readByte() != 0;
        forceText = in.readByte() != 0;
    }

    public String getTime() {
        return time == null ? "" : time;
    }

    public String getDesc() {
        return desc == null ? "" : desc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(articleId);
        dest.writeString(atype);
        dest.writeString(time);
        dest.writeString(desc);
        dest.writeString(linkDesc);
        dest.writeString(rec_icon);
        dest.writeString(rec_night_icon);
        dest.writeParcelable(item, flags);
        dest.writeByte((byte) (isFirstItem ? 1 : 0));
        dest.writeByte((byte) (isLastItem ? 1 : 0));
        dest.writeByte((byte) (isFoldLastItem ? 1 : 0));
        dest.writeByte((byte) (forceText ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EventTimeLine> CREATOR = new Creator<EventTimeLine>() {
        @Override
        public EventTimeLine createFromParcel(Parcel in) {
            return new EventTimeLine(in);
        }

        @Override
        public EventTimeLine[] newArray(int size) {
            return new EventTimeLine[size];
        }
    };
}
