package com.tencent.news.news.list;

/**
 * String resource ids of the news list.
 */
public final class NewsListStrings {
    // The guide word of the login that a focus (follow) click asks for.
    public static final int focus_login_guide_word = R.string.focus_login_reason;
    // The refresh tip shown when the remote config has no news mark message.
    public static final int defaultNewsMarkMsg = R.string.default_news_mark_msg;
}
