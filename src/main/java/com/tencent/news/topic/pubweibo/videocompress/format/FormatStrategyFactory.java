/*
 * Always hands out a new DefaultFormatStrategy.
 */
package com.tencent.news.topic.pubweibo.videocompress.format;

public class FormatStrategyFactory {
    public static FormatStrategy createStrategy() {
        return  new DefaultFormatStrategy();
    }
}
