package com.tencent.news.topic.pubweibo.videocompress.format;

/**
 * The output formats a published video is compressed to.
 */
public final class VideoCompressFormat {

    private VideoCompressFormat() {
    }

    /**
     * The default strategy (a new one each time, see {@link FormatStrategyFactory}).
     */
    public static FormatStrategy defaultFormat() {
        return FormatStrategyFactory.createStrategy();
    }
}
