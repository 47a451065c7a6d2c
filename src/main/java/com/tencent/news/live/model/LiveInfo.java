package com.tencent.news.live.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.news.model.pojo.RoseRaceInfo;

import java.io.Serializable;

/**
 * Live state of a list item (a rose live, a video live ...): its status (1 to 6 are shown), the
 * room, the time span, how many watch, like and booked it, whether the user booked it, the race
 * it covers and the screen type.
 */
public class LiveInfo implements Serializable, Parcelable {

    private static final long serialVersionUID = 4020374863120459733L;

    public int live_status;
    public String room_id;
    public long start_time;
    public long end_time;
    public long online_total;
    public long up_num;
    public int order_live_num;
    /** "1" when the user booked the live. */
    public String is_orderLive;
    public int screen_type;
    public RoseRaceInfo raceInfo;

    public LiveInfo() {
    }

    protected LiveInfo(Parcel in) {
        live_status = in.readInt();
        room_id = in.readString();
        start_time = in.readLong();
        end_time = in.readLong();
        online_total = in.readLong();
        up_num = in.readLong();
        order_live_num = in.readInt();
        is_orderLive = in.readString();
        screen_type = in.readInt();
        raceInfo = in.readParcelable(RoseRaceInfo.class.getClassLoader());
    }

    public int getLive_status() {
        return live_status;
    }

    public void setLive_status(int live_status) {
        this.live_status = live_status;
    }

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public long getOnline_total() {
        return online_total;
    }

    public void setOnline_total(long online_total) {
        this.online_total = online_total;
    }

    public long getUpNum() {
        return up_num;
    }

    public int getOrderLiveNum() {
        return order_live_num;
    }

    public void setOrderLiveNum(int orderLiveNum) {
        this.order_live_num = orderLiveNum;
    }

    public boolean isSubscribe() {
        return "1".equals(is_orderLive);
    }

    public void setIsSubscribe(boolean subscribe) {
        this.is_orderLive = subscribe ? "1" : "";
    }

    /** 1 for a vertical screen. */
    public int getScreenType() {
        return screen_type;
    }

    public RoseRaceInfo getRaceInfo() {
        return raceInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Must match the read order in LiveInfo(Parcel). */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(live_status);
        dest.writeString(room_id);
        dest.writeLong(start_time);
        dest.writeLong(end_time);
        dest.writeLong(online_total);
        dest.writeLong(up_num);
        dest.writeInt(order_live_num);
        dest.writeString(is_orderLive);
        dest.writeInt(screen_type);
        dest.writeParcelable(raceInfo, flags);
    }

    public static final Creator<LiveInfo> CREATOR = new Creator<LiveInfo>() {
        @Override
        public LiveInfo createFromParcel(Parcel in) {
            return new LiveInfo(in);
        }

        @Override
        public LiveInfo[] newArray(int size) {
            return new LiveInfo[size];
        }
    };
}
