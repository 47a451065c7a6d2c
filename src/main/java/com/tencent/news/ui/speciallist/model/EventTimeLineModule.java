package com.tencent.news.ui.speciallist.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The timeline of an event as a list module: its entries (data), the module's id (mid), title and
 * type ("HOTTIMELINE" for a hot-event timeline). curShowCount is how many entries the folded list
 * shows now; it lives on the client only.
 */
public class EventTimeLineModule implements Parcelable, java.io.Serializable {

    public String mid;
    public String title;
    public String type;
    public List<EventTimeLine> data;
    public boolean clientNeedHideShare;
    /** Summary line and cover image of the timeline (the detail page's timeline card shows them). */
    public String desc;
    public com.tencent.news.model.pojo.Image image;
    /** "1" when the timeline's entries are shown numbered (the event card draws the numbers). */
    public String order_show;
    /** The newest entry and the total number of entries, as the server sends them for a folded one-line timeline (SingleTimeLineView). */
    public EventTimeLine lastData;
    public String count;

    private int curShowCount;

    public EventTimeLineModule() {
    }

    protected EventTimeLineModule(Parcel in) {
        mid = in.readString();
        title = in.readString();
        type = in.readString();
        data = in.createTypedArrayList(EventTimeLine.CREATOR);
        clientNeedHideShare = in.readByte() != 0;
        curShowCount = in.readInt();
        desc = in.readString();
        image = in.readParcelable(com.tencent.news.model.pojo.Image.class.getClassLoader());
        order_show = in.readString();
        lastData = in.readParcelable(EventTimeLine.class.getClassLoader());
        count = in.readString();
    }

    /** Whether the module holds any timeline entry. */
    public boolean hasTimeLineData() {
        return data != null && !data.isEmpty();
    }

    /** How many entries the timeline holds. */
    public int getDataCount() {
        return data == null ? 0 : data.size();
    }

    /** Time of the newest entry: the entries come newest first. */
    public String getLastTime() {
        return hasTimeLineData() && data.get(0) != null ? data.get(0).getTime() : "";
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public int getCurShowCount() {
        return curShowCount;
    }

    public void increaseCurShowCount() {
        curShowCount++;
    }

    public void resetCurShowCount() {
        curShowCount = 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mid);
        dest.writeString(title);
        dest.writeString(type);
        dest.writeTypedList(data);
        dest.writeByte((byte) (clientNeedHideShare ? 1 : 0));
        dest.writeInt(curShowCount);
        dest.writeString(desc);
        dest.writeParcelable(image, flags);
        dest.writeString(order_show);
        dest.writeParcelable(lastData, flags);
        dest.writeString(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EventTimeLineModule> CREATOR = new Creator<EventTimeLineModule>() {
        @Override
        public EventTimeLineModule createFromParcel(Parcel in) {
            return new EventTimeLineModule(in);
        }

        @Override
        public EventTimeLineModule[] newArray(int size) {
            return new EventTimeLineModule[size];
        }
    };
}
