package com.tencent.ads.tvkbridge.data;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad play list as the ad media player opens it: one entry for each received ad video.
 */
public class TVKAdVideoInfo {
    private final List<TVKAdVideoInfoItem> mItems = new ArrayList<>();

    public TVKAdVideoInfo(List<QAdVideoItem> playList) {
        if (playList != null) {
            for (QAdVideoItem videoItem : playList) {
                if (videoItem != null) {
                    mItems.add(new TVKAdVideoInfoItem(videoItem));
                }
            }
        }
    }

    public List<TVKAdVideoInfoItem> adItems() {
        return mItems;
    }

    /**
     * Playable when at least one entry has a play URL.
     */
    public boolean isValid() {
        for (TVKAdVideoInfoItem item : mItems) {
            if (!TextUtils.isEmpty(item.getPlayUrl())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when every entry is in the local cache already.
     */
    public boolean isCached() {
        if (mItems.isEmpty()) {
            return false;
        }
        for (TVKAdVideoInfoItem item : mItems) {
            if (!item.isCached()) {
                return false;
            }
        }
        return true;
    }

    public static class TVKAdVideoInfoItem {
        private final QAdVideoItem mVideoItem;

        public TVKAdVideoInfoItem(QAdVideoItem videoItem) {
            mVideoItem = videoItem;
        }

        public String getPlayUrl() {
            return mVideoItem.getPlayUrl();
        }

        public long getDuration() {
            return mVideoItem.getDuration();
        }

        public String getCachePath() {
            return mVideoItem.getCachePath();
        }

        public String getVid() {
            return mVideoItem.getVid();
        }

        public String getDefinition() {
            return mVideoItem.getDefinition();
        }

        public boolean isCached() {
            return mVideoItem.isCached();
        }
    }
}
