/*
 * Answers null-tolerant questions about a SimpleNewsDetail and its items for detail pages. Module
 * and news-list lookups go through getSpecialModule, so a detail has news content only when its
 * first module carries a special item with a non-empty id. The has* checks build on those getters
 * and on the relate-news and topic lists. Other helpers classify a single item by its extra flags
 * or by the activity it resolves to, and gather comment statistics.
 */
package com.tencent.news.ui.utils;

import android.text.TextUtils;

import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.model.pojo.NewsModule;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.api.CommentRequestFactory;
import com.tencent.news.qnrouter.utils.DetailActivityResolver;
import com.tencent.news.ui.NewsDetailActivity;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.PropertiesSafeWrapper;

import java.util.List;

/**
 * 提供 detail 一个全局类，而不是不同类型的
 */
public class NewsDetailHelper2 {

    /**
     * Used only as the log tag when detail activity resolution fails in isNewsDetailItem.
     */
    private static final String TAG = "BaseTopicChoiceFragment";

    /**
     * Only the first module is examined; a later module with a special item is ignored, and null
     * is returned for a null detail, empty modules or a blank special id.
     */
    public static NewsModule getSpecialModule(SimpleNewsDetail newsDetail) {
        if (newsDetail != null && newsDetail.modules != null && newsDetail.modules.size() > 0) {
            NewsModule module = newsDetail.modules.get(0);
            if (module != null) {
                KmmBaseFeedsItem specialItem = module.getSpecialListItem();
                if (specialItem != null && !TextUtils.isEmpty(specialItem.getId())) {
                    return newsDetail.modules.get(0);
                }
            }
        }
        return null;
    }

    /**
     * Returns null unless getSpecialModule accepts the detail, so a non-null result always has a
     * non-empty id.
     */
    public static Item getSpecialItem(SimpleNewsDetail detail) {
        NewsModule module = getSpecialModule(detail);
        if (module != null) {
            return module.getSpecialListItem();
        }
        return null;
    }

    /**
     * The list may still be null or empty even when the special module exists; hasNewsList checks
     * both.
     */
    public static List<Item> getModuleNewsList(SimpleNewsDetail newsDetail) {
        NewsModule specialModule = getSpecialModule(newsDetail);
        if (specialModule != null) {
            return specialModule.getNewslist();
        }
        return null;
    }

    public static List<TopicItem> getTopicList(SimpleNewsDetail detail) {
        if (detail != null) {
            return detail.topicMapList;
        }
        return null;
    }


    /**
     * return true when news or related feeds is seen
     */
    public static boolean hasAnyFeed(SimpleNewsDetail detail) {
        // Relate news alone is enough, even without a special module.
        return hasNewsContent(detail) || hasRelateNews(detail);
    }

    public static boolean hasTopics(SimpleNewsDetail detail) {
        return hasTopicList(detail);
    }

    public static boolean hasTopicList(SimpleNewsDetail detail) {
        return !CollectionUtils.isEmpty(getTopicList(detail));
    }

    public static boolean hasNewsContent(SimpleNewsDetail detail) {
        return hasNewsList(detail);
    }

    public static boolean hasNewsList(SimpleNewsDetail detail) {
        List<Item> newslist = getModuleNewsList(detail);
        // An empty list counts the same as a missing one.
        if ((newslist != null) && (newslist.size() > 0)) {
            return true;
        }
        return false;
    }

    public static boolean hasRelateNews(SimpleNewsDetail detail) {
        return ((detail != null)
                && (detail.getRelate_news() != null)
                && (detail.getRelate_news().size() > 0));
    }


    /**
     * The footer test runs first and decides alone for a footer NewsDetailItem: only extra type 11
     * qualifies, and the comment flag is not consulted. A footer item of another class falls
     * through to the comment flag.
     */
    public static boolean isExtraFooterOrComment(Item item) {
        if (item == null) {
            return false;
        }
        if (item.isNewsExtraFooter() && item instanceof NewsDetailItem) {
            NewsDetailItem detailItem = (NewsDetailItem) item;
            return 11 == detailItem.mNewsExtraType;
        }
        return item.isNewsExtraComment();

    }

    /**
     * Fields are filled only when topComments is non-null; the bucket id step still runs on an
     * empty property set.
     */
    public static void reportCommentStats(SimpleNewsDetail detail) {
        PropertiesSafeWrapper prop = new PropertiesSafeWrapper();
        if (detail != null && detail.topComments != null) {
            String commentTitle = "";
            int commentTitleType = 0;
            // Title type: 0 for no title, 1 and 2 for the two fixed titles below, 3 for any other
            // title.
            if (detail.commentTitle != null && !TextUtils.isEmpty(detail.commentTitle)) {
                commentTitle = detail.commentTitle;
                if ("精选评论".equals(commentTitle)) {
                    commentTitleType = 1;
                } else if ("用户热评".equals(commentTitle)) {
                    commentTitleType = 2;
                } else {
                    commentTitleType = 3;
                }
            }
            prop.put("count", detail.topComments.size());
            prop.put("id", detail.id);
            prop.put("commentTitle", commentTitle);
            prop.put("commentTitleType", commentTitleType);
        }
        CommentRequestFactory.addBucketIdToProperties(prop);
    }


    /**
     * True only when the resolver maps the page and item to NewsDetailActivity.
     */
    public static boolean isNewsDetailItem(String pageId, Item item) {
        if (item == null) {
            return false;
        }
        boolean isNewsDetailItem = false;
        try {
            String componentName = DetailActivityResolver.getDetailActivityName(pageId, item);
            if (NewsDetailActivity.class.getName().equals(componentName)) {
                isNewsDetailItem = true;
            }
        } catch (Exception e) {
            LogFacade.errorWithThrowable(TAG, "getComponent() error", e);
        }
        return isNewsDetailItem;
    }

    /**
     * Only 0 and 5 count as default; every other value returns false.
     */
    public static boolean isDefaultType(int type) {
        if ((5 != type) && (type != 0)) {
            return false;
        } else {
            return true;
        }
    }
}
