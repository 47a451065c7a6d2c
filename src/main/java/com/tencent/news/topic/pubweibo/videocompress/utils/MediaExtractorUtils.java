/*
 * Scans a MediaExtractor's tracks and records the index and format of the first video track and
 * the first audio track, judged by their MIME prefix. A missing audio track is allowed, but a
 * missing video track makes the method throw, so callers can rely on videoTrackIndex and
 * videoFormat being set.
 */
package com.tencent.news.topic.pubweibo.videocompress.utils;

import android.annotation.TargetApi;
import android.media.MediaExtractor;
import android.media.MediaFormat;

@TargetApi(18)
public class MediaExtractorUtils {
    public static class TrackInfo {
        /**
         * Both indexes use -1 to mean "no such track"; the matching format then stays null.
         */
        public int videoTrackIndex;
        public int audioTrackIndex;

        public MediaFormat videoFormat;
        public MediaFormat audioFormat;
    }

    public static TrackInfo getTrackInfo(MediaExtractor extractor) {
        TrackInfo trackInfo = new TrackInfo();
        trackInfo.videoTrackIndex = -1;
        trackInfo.audioTrackIndex = -1;

        MediaFormat format;
        String mime;
        int trackCount = extractor.getTrackCount();
        for (int i = 0; i < trackCount; i++) {
            format = extractor.getTrackFormat(i);
            mime = format.getString(MediaFormat.KEY_MIME);
            // Only the first track of each kind is kept, since later matches fail the < 0 test.
            if (trackInfo.videoTrackIndex < 0 && mime.startsWith("video/")) {
                trackInfo.videoTrackIndex = i;
                trackInfo.videoFormat = format;
            } else if (trackInfo.audioTrackIndex < 0 && mime.startsWith("audio/")) {
                trackInfo.audioTrackIndex = i;
                trackInfo.audioFormat = format;
            }

            // Stops once both kinds are found, so later tracks are never read.
            if (trackInfo.videoTrackIndex >= 0 && trackInfo.audioTrackIndex >= 0) {
                break;
            }
        }

        if (trackInfo.videoTrackIndex < 0) {
            throw new IllegalArgumentException("extractor does not contain video tracks.");
        }

        return trackInfo;
    }
}
