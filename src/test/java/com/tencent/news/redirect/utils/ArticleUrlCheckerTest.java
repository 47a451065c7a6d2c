package com.tencent.news.redirect.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Pair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ArticleUrlCheckerTest {

    @Test
    public void newsTabWithoutChannelOrWithTopChannelIsTheTopTab() {
        assertTrue(ArticleUrlChecker.INSTANCE.isNewsTopTab("qqnews://article_9500?tab=news_news"));
        assertTrue(ArticleUrlChecker.INSTANCE.isNewsTopTab("qqnews://ARTICLE_9500?tab=NEWS_NEWS&channel=news_news_top"));
    }

    @Test
    public void otherChannelsHostsAndSchemesAreNotTheTopTab() {
        assertFalse(ArticleUrlChecker.INSTANCE.isNewsTopTab("qqnews://article_9500?tab=news_news&channel=news_news_ent"));
        assertFalse(ArticleUrlChecker.INSTANCE.isNewsTopTab("qqnews://article_9527?tab=news_news"));
        assertFalse(ArticleUrlChecker.INSTANCE.isNewsTopTab("https://article_9500?tab=news_news"));
    }

    @Test
    public void tabAndChannelAreParsedOnlyForTheArticle9500Host() {
        Pair<String, String> parsed = ArticleUrlChecker.INSTANCE.parseTabAndChannel("qqnews://article_9500?tab=news_video&channel=news_video_top");
        assertEquals("news_video", parsed.first);
        assertEquals("news_video_top", parsed.second);
        assertNull(ArticleUrlChecker.INSTANCE.parseTabAndChannel("qqnews://article_9527?tab=news_video"));
        assertNull(ArticleUrlChecker.INSTANCE.parseTabAndChannel("http://article_9500?tab=news_video"));
    }
}
