/*
 * Serializable record of how far playback got for one audio item in a channel. Identity is the
 * audioId alone: equals and hashCode ignore every other field, so two items with the same id but
 * different progress count as one in sets and map keys.
 */
package com.tencent.news.audioplay.bean;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class AudioPlayProgressItem implements Serializable {

    private static final long serialVersionUID = 1708293330837485804L;

    public String audioId;
    public String audioTitle;
    public int    audioIndex;

    // 到该audioId为止的播放进度
    public long   playProgress;

    // 所属频道名字
    public String channelName;
    public String channelId;
    public long   timeStamp;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AudioPlayProgressItem that = (AudioPlayProgressItem) o;

        // A null or empty audioId makes this instance unequal to every other instance, even one
        // with an empty id; only the same reference matches, through the first check.
        return TextUtils.isEmpty(audioId) ? false : audioId.equals(that.audioId);
    }

    @Override
    public int hashCode() {
        return TextUtils.isEmpty(audioId) ? 0 : audioId.hashCode();
    }

    public boolean isValid() {
        // Valid only when every text field is non-empty and the index, timestamp and progress are
        // all strictly positive, so an item at index 0 or with zero progress fails.
        return !TextUtils.isEmpty(audioId) &&
                !TextUtils.isEmpty(audioTitle) &&
                audioIndex > 0 &&
                !TextUtils.isEmpty(channelName) &&
                !TextUtils.isEmpty(channelId) &&
                timeStamp > 0 && playProgress > 0;
    }

    @NonNull
    @Override
    public String toString() {
        return "\naudioId: " + audioId +
                "\naudioTitle: " + audioTitle +
                "\naudioIndex: " + audioIndex +
                "\nplayProgress: " + playProgress +
                "\nchannelName: " + channelName +
                "\nchannelId " + channelId +
                "\ntimeStamp " + timeStamp;
    }
}
