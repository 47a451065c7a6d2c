/*
 * String identifiers for extra list types, kept as a source-only annotation.
 */
package com.tencent.news.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ExtraListType {

    public static final String relate_news = "relate_news";

    public static final String audio_playlist = "audio_playlist";

    public static final String audio_channel = "audio_channel";

    /**
     * An empty string stands for no extra list type.
     */
    public static final String none = "";
}
