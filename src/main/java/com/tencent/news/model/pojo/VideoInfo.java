/*
 * Carries a video's playback and display fields, inherited from VideoValue, across Android
 * Parcels, and offers static helpers that read or set the recommended flag on an Item's play
 * video. writeToParcel and the Parcel constructor must write and read the same fields in the same
 * order with the same types, and CREATOR sends unparceling to that constructor. The static helpers
 * accept a null item: they then do nothing or return false.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.tencent.news.model.pojo.kk.VideoFormat;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;

public class VideoInfo extends VideoValue implements android.os.Parcelable {

  /**
   * Possible values of videosourcetype; isLive checks against LIVE_VIDEO.
   */
  public static final String LIVE_VIDEO = "2";
  public static final String NORMAL_VIDEO = "1";
  public static final int REC_TYPE_RECOMMEND_FOR_YOU = 1;
  public static final int REC_TYPE_RELATED_RECOMMEND = 2;

  /**
   * 是否是自动播放的的转过来的。
   */
  public boolean isFromAutoPlay;

  public VideoInfo() {
  }

  /**
   * Does nothing when the item is null or has no play video info, so callers need no null check.
   */
  public static void markRecommended(Item item) {
    VideoValue videoInfo = getVideoInfo(item);
    if (videoInfo != null) {
      videoInfo.setHasRecommended(true);
    }
  }

  /**
   * Returns false for a null item, a missing video info, or a flag that was never set.
   */
  public static boolean hasRecommended(Item item) {
    VideoValue videoInfo = getVideoInfo(item);
    return videoInfo != null && videoInfo.isHasRecommended();
  }

  @Nullable
  public static VideoInfo getVideoInfo(Item item) {
    if (item == null) {
      return null;
    }
    // Can still return null when the item has no play video, hence the Nullable annotation.
    return item.getPlayVideoInfo();
  }

  public String getDuration() {
    // Never returns null: a null duration comes back as an empty string.
    return StringUtil.nullToEmpty(duration);
  }

  /**
   * Copies only the identity and image fields. Every other field keeps its default. The "__"
   * suffix makes the copy's id and desc differ from the source, e.g. id "abc" becomes "abc__". A
   * null id becomes "null__" through string concatenation.
   */
  public VideoInfo getFakeCopy() {
    VideoInfo info = new VideoInfo();
    info.id = id + "__";
    info.desc = desc + "__";
    info.videosourcetype = videosourcetype;
    info.width = width;
    info.height = height;
    info.vid = vid;
    info.img = img;
    info.bigimg = bigimg;
    return info;
  }

  public boolean isLive() {
    // Case-insensitive match on "2". A null videosourcetype gives false.
    return LIVE_VIDEO.equalsIgnoreCase(videosourcetype);
  }

  public boolean isSupportVR() {
    // Only the value 1 counts as VR support. Any other number is false.
    return supportVR == 1;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(videosourcetype);
    dest.writeString(playmode);
    dest.writeString(playurl);
    dest.writeString(vid);
    dest.writeString(desc);
    dest.writeString(img);
    dest.writeString(bigimg);
    dest.writeString(width);
    dest.writeString(height);
    dest.writeString(duration);
    dest.writeSerializable(broadcast);
    dest.writeString(playcount);
    dest.writeLong(hotCount);
    dest.writeString(pid);
    dest.writeTypedList(ext_broadcast);
    dest.writeInt(is_multi_streams);
    dest.writeInt(screenType);
    dest.writeString(match_id);
    dest.writeInt(supportVR);
    dest.writeTypedList(formatlist);
    dest.writeString(videoWidth);
    dest.writeString(videoHeight);
    dest.writeInt(showType);
    dest.writeParcelable(black_border, flags);
    dest.writeParcelable(video_size, flags);
    // The boolean is stored as one byte, 1 or 0. The reader treats any nonzero byte as true.
    dest.writeByte(hasRecommended ? (byte) 1 : (byte) 0);
    dest.writeInt(adVideoType);
    dest.writeInt(isWeishiVideo);
    dest.writeString(cid);
    dest.writeString(lid);
    dest.writeString(payStatus);
    dest.writeString(columnIdCms);
    dest.writeString(syncCoverCms);
    dest.writeString(syncCoverPic);
    dest.writeFloat(aspect);
    dest.writeParcelable(card, flags);
    dest.writeParcelable(unionExtra, flags);
    dest.writeString(playReason);
  }

  public VideoInfo(Parcel in) {
    videosourcetype = in.readString();
    playmode = in.readString();
    playurl = in.readString();
    vid = in.readString();
    desc = in.readString();
    img = in.readString();
    bigimg = in.readString();
    width = in.readString();
    height = in.readString();
    duration = in.readString();
    // Read back as Serializable to match writeSerializable, unlike ext_broadcast, which uses
    // BroadCast.CREATOR.
    broadcast = (BroadCast) in.readSerializable();
    playcount = in.readString();
    hotCount = in.readLong();
    pid = in.readString();
    // readTypedList fills an existing list, so an empty one is created first and then assigned.
    ArrayList list = new ArrayList();
    in.readTypedList(list, BroadCast.CREATOR);
    ext_broadcast = list;
    is_multi_streams = in.readInt();
    screenType = in.readInt();
    match_id = in.readString();
    supportVR = in.readInt();
    formatlist = in.createTypedArrayList(VideoFormat.CREATOR);
    videoWidth = in.readString();
    videoHeight = in.readString();
    showType = in.readInt();
    // The class loader of the concrete type lets the Parcel find that type's CREATOR.
    black_border = in.readParcelable(VideoBlackBorder.class.getClassLoader());
    video_size = in.readParcelable(VideoSize.class.getClassLoader());
    hasRecommended = in.readByte() != 0;
    adVideoType = in.readInt();
    isWeishiVideo = in.readInt();
    cid = in.readString();
    lid = in.readString();
    payStatus = in.readString();
    columnIdCms = in.readString();
    syncCoverCms = in.readString();
    syncCoverPic = in.readString();
    aspect = in.readFloat();
    card = in.readParcelable(GuestInfo.class.getClassLoader());
    unionExtra = in.readParcelable(VideoUnion.class.getClassLoader());
    playReason = in.readString();
  }

  public static final Parcelable.Creator<VideoInfo> CREATOR =
      new Parcelable.Creator<VideoInfo>() {
        @Override
        public VideoInfo createFromParcel(Parcel source) {
          return new VideoInfo(source);
        }

        @Override
        public VideoInfo[] newArray(int size) {
          return new VideoInfo[size];
        }
      };

  private static final long serialVersionUID = -997823544916877047L;

}
