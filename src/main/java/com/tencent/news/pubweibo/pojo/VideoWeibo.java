/*
 * Holds a video post draft on top of PubWeiboItem: local paths for the picked video, its thumbnail
 * and its compressed copy, plus upload results such as the vid and the thumbnail upload URL. The
 * constructors fill the inherited topicItem and pubFromPosition fields. Both the validity check
 * and the key depend on mVideoLocalPath, so two drafts built from the same file share a key.
 */
package com.tencent.news.pubweibo.pojo;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.UploadPicUrl;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.utils.file.FileUtil2;

public class VideoWeibo extends PubWeiboItem {
    public String mTitle;
    public String mVideoLocalPath;
    public String mUploadVideoLocalPath;
    public String mThumbnailLocalPath;
    public String mCompressVideoPath;
    public String mVid;
    public UploadPicUrl mThumbnailUploadPicUrl;
    public String mVideoFrom;
    public String videoWidth;
    public String videoHeight;
    public long mDuration;
    public Item mOriginItem;
    public int mCurrentCoverProgress;
    public String mClickLocation;

    public VideoWeibo() {
    }

    public VideoWeibo(String src) {
        this.pubFromPosition = src;
    }

    public VideoWeibo(TopicItem topicItem, String src) {
        this.topicItem = topicItem;
        this.pubFromPosition = src;
    }

    public VideoWeibo(String videoPath, String thumbnailPath, int from, long duration, TopicItem topicItem,
            String src) {
        mVideoLocalPath = videoPath;
        mThumbnailLocalPath = thumbnailPath;
        // The numeric source is stored as text; for example, 2 becomes "2".
        mVideoFrom = String.valueOf(from);
        mDuration = duration;
        this.topicItem = topicItem;
        this.pubFromPosition = src;
    }

    @Override
    public boolean checkValid() {
        // A draft counts as valid only while the file at mVideoLocalPath exists; the thumbnail and
        // compressed files are not checked.
        return FileUtil2.pathExists(mVideoLocalPath);
    }

    @Override
    public String getKey() {
        return mVideoLocalPath;
    }

    @Override
    public String getTitle() {
        return mTitle;
    }

    public String getClickLocation() {
        return mClickLocation;
    }

    public void setClickLocation(String clickLocation) {
        mClickLocation = clickLocation;
    }

    @Override
    public String toString() {
        // Only the title, the video path and the compressed path appear; upload results and sizes
        // are left out.
        return "VideoWeibo{"
                + "mTitle='" + mTitle + '\''
                + ", mVideoLocalPath='" + mVideoLocalPath + '\''
                + ", mCompressVideoPath='" + mCompressVideoPath + '\''
                + '}';
    }
}
