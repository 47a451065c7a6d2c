/*
 * Fixes the format settings at 24 fps and 2-channel audio at 65536 bps, with the video bitrate
 * read from PubLimitProvider.
 */
package com.tencent.news.topic.pubweibo.videocompress.format;

import android.media.MediaFormat;

import com.tencent.news.topic.pubweibo.mananger.PubLimitProvider;

public class DefaultFormatStrategy extends BaseFormatStrategy {

    /**
     * Read once when the class loads, not per instance.
     */
    public static final int DEFAULT_VIDEO_BITRATE = PubLimitProvider.getDefaultVideoBitrate();

    public DefaultFormatStrategy() {
        super(24, DEFAULT_VIDEO_BITRATE, 64 * 1024, 2);
        // These assignments change the static limits for every strategy instance.
        maxShortSide = 720;
        maxLongSide = 1080;
    }

    @Override
    public MediaFormat getAudioFormat(MediaFormat inputFormat) {
        return super.getAudioFormat(inputFormat);
    }

    @Override
    public MediaFormat getVideoFormat(MediaFormat inputFormat) {
        return super.getVideoFormat(inputFormat);
    }

}
