package com.tencent.news.topic.pubweibo.videocompress.format;

import android.media.MediaFormat;

/**
 * Chooses the encoder output format for each track. A null return means that track is passed
 * through as it is.
 */
public interface FormatStrategy {
    /**
     * Get video format to be used for output.
     *
     * @param inputFormat Format of input media.
     * @return Output format, or null when input format should be passed through.
     */
    MediaFormat getVideoFormat(MediaFormat inputFormat);

    /**
     * Get audio format to be used for output.
     *
     * @param inputFormat Format of input media.
     * @return Output format, or null when input format should be passed through.
     */
    MediaFormat getAudioFormat(MediaFormat inputFormat);
}
