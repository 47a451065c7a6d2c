package com.tencent.news.boss;

/**
 * Channel names the reports compare with.
 */
public final class BossConstants {

    /** The home page's main channel. */
    public static final String MAIN_CHANNEL = "news_news_top";

    private BossConstants() {
    }
}
