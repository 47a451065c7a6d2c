package com.tencent.ams.dsdk.view.video;

/**
 * How the dynamic SDK's video views get a playable file: the host resolves a video url or vid to a
 * local path and hands it to the listener (an empty path when it has none).
 */
public interface VideoLoader {

    void loadVideoByUrl(String videoSrc, VideoLoadListener listener);

    void loadVideoByVid(String vid, VideoLoadListener listener);

    interface VideoLoadListener {
        void onLoadFinish(String videoPath);
    }
}
