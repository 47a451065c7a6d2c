/*
 * Data holder for the state of a video playing on a TV: the series, category, video and episode
 * ids with their titles, duration and position, clarity options, skip-intro and ad flags, source
 * platform, device status, session id and VIP and rights data. Gson fills it from JSON using the
 * snake_case keys named by @SerializedName. It also implements Parcelable so it can cross Android
 * component boundaries. writeToParcel and the Parcel constructor must keep the same field order.
 */
package com.lanvenex.projection.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.lanvenex.aiagent.base.utils.GsonHolder;

import java.util.ArrayList;

@Keep
public class VideoInfo implements Parcelable {
    /**
     * Rebuilds instances and arrays through the Parcel constructor; Android looks up this static
     * field by name to unparcel the class.
     */
    public static final Creator<VideoInfo> CREATOR = new Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel in) {
            return new VideoInfo(in);
        }

        @Override
        public VideoInfo[] newArray(int size) {
            return new VideoInfo[size];
        }
    };
    public String cid;  //剧集id
    @SerializedName(value = "cid_title")
    public String cidTitle; //cid name
    public String lid;  //一级数据分类
    @SerializedName(value = "lid_title")
    public String lidTitle; //lid name
    public String vid;  //视频id
    @SerializedName(value = "vid_title")
    public String vidTitle; //vid name
    public String pid;  //p站号，或者集数
    @SerializedName(value = "pid_title")
    public String pidTitle; //pid name
    public long duration; //总时长
    public long offset; //当前播放位置
    public ClarityInfo clarity;//当前清晰度
    public ArrayList<ClarityInfo> clarityList; //清晰度列表
    @SerializedName(value = "is_skip_op")
    public boolean isSkipOp;//tv是否在片头曲功能打开状态，打开返回true，未打开返回false
    @SerializedName(value = "is_play_ad")
    public boolean isPlayAd;//是否在播放广告状态，是返回true，否则返回false
    @SerializedName(value = "from_platform")
    public String fromPlatform;//视频所属的平台
    public String result; // 结果码
    //设备状态，如 online
    public String status;
    @SerializedName(value = "session_id")
    public String sessionId; // 播放id
    //轮询使用
    public int toushe = 0;

    //VIP扩展信息
    public PlayExtraInfo playExtraInfo;

    //tv内权限
    public ArrayList<Integer> playright;

    public VideoInfo() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        // Serializes through the shared Gson instance, so the output uses the JSON keys such as
        // cid_title and is_skip_op rather than the Java field names.
        return GsonHolder.getGson().toJson(this);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly; changing one side only would
        // shift every later value. result, playExtraInfo and playright are not written, so a copy
        // rebuilt from a parcel holds them as null.
        dest.writeString(cid);
        dest.writeString(cidTitle);
        dest.writeString(lid);
        dest.writeString(lidTitle);
        dest.writeString(vid);
        dest.writeString(vidTitle);
        dest.writeString(pid);
        dest.writeString(pidTitle);
        dest.writeLong(duration);
        dest.writeLong(offset);
        dest.writeParcelable(clarity, flags);
        dest.writeTypedList(clarityList);
        // Parcel has no boolean write here, so each flag becomes a byte 1 or 0 and is read back as
        // "not zero".
        dest.writeByte((byte) (isSkipOp ? 1 : 0));
        dest.writeByte((byte) (isPlayAd ? 1 : 0));
        dest.writeString(fromPlatform);
        dest.writeInt(toushe);
        dest.writeString(status);
        dest.writeString(sessionId);
    }

    public VideoInfo(Parcel in) {
        cid = in.readString();
        cidTitle = in.readString();
        lid = in.readString();
        lidTitle = in.readString();
        vid = in.readString();
        vidTitle = in.readString();
        pid = in.readString();
        pidTitle = in.readString();
        duration = in.readLong();
        offset = in.readLong();
        // The ClarityInfo class loader is passed so the nested parcelable resolves to its own
        // type.
        clarity = in.readParcelable(ClarityInfo.class.getClassLoader());
        clarityList = in.createTypedArrayList(ClarityInfo.CREATOR);
        isSkipOp = in.readByte() != 0;
        isPlayAd = in.readByte() != 0;
        fromPlatform = in.readString();
        toushe = in.readInt();
        status = in.readString();
        sessionId = in.readString();
    }

}
