/*
 * Builds the list entries for the related area at the end of a news detail: a hot-rank module, a
 * vote item and a page of related news, all read from the detail's relate module or its
 * relate_news list. Each method first asks PatchRedirectCenter for a redirector keyed by 8139 and
 * the method's own index, and when one is returned it passes its arguments over and returns that
 * result instead of running the body. buildRelateNewsList walks a window of related news and drops
 * items that ItemValidator rejects. It expands type-418 module items into a title entry from
 * createRelateTitleItem followed by their children, and stamps every news entry through
 * decorateRelateItem.
 */
package com.tencent.news.detail;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.log.LogFacade;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.model.pojo.NewsModule;
import com.tencent.news.model.pojo.NewsModuleConfig;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.ui.listitem.ItemValidator;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValues;

import java.util.ArrayList;
import java.util.List;

/**
 * 相关数据帮助类
 */
public class NewsDetailRelateHelper {

    /**
     * Tag passed to every LogFacade call in this class.
     */
    private static final String TAG = "NewsDetailExtraViewHelper";

    /**
     * 检查热点排行模块是否可以加入列表
     */
    public static boolean isHotRankValid(SimpleNewsDetail detail, List<Item> dataList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8139, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, detail, dataList);
        }

        // Each rejection below logs a warning and returns false, so the caller only learns whether
        // the module can be shown.
        if (null == dataList) {
            LogFacade.warnMessage(TAG, "dataList is null");
            return false;
        }
        if (null == detail.getRelateModule()) {
            LogFacade.warnMessage(TAG, "relate module is null");
            return false;
        }
        Item hotRankItem = detail.getRelateModule().topic_hot_rank;
        // The hot-rank item counts only if it carries module news.
        if (null == hotRankItem || !hotRankItem.hasModuleNews()) {
            LogFacade.warnMessage(TAG, "relate module news is null");
            return false;
        }
        // The shown count comes from the module config, and zero or a negative count rejects the
        // module; for example, a show count of 0 logs "showNum:0" and returns false.
        int showNum = NewsModuleConfig.getShowNum(hotRankItem);
        if (showNum <= 0) {
            LogFacade.warnMessage(TAG, "showNum:" + showNum);
            return false;
        }
        return true;
    }

    /**
     * Returns null without a detail or relate module, but unlike isHotRankValid it does not check
     * module news or show count, so it can return an item that addHotRankItem would refuse.
     */
    public static Item getHotRankItem(SimpleNewsDetail detail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8139, (short) 4);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 4, detail);
        }
        if (detail == null || detail.getRelateModule() == null) {
            return null;
        }
        return detail.getRelateModule().topic_hot_rank;
    }

    /**
     * Appends to the end of the caller's list, and only when isHotRankValid accepts this exact
     * detail and list.
     */
    public static void addHotRankItem(SimpleNewsDetail detail, List<Item> dataList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8139, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, detail, dataList);
            return;
        }
        if (!isHotRankValid(detail,dataList)) {
            return;
        }
        dataList.add(detail.getRelateModule().topic_hot_rank);
    }


    /**
     * Argument order is list first, the reverse of addHotRankItem; returns true only when a vote
     * item was found and appended.
     */
    public static boolean addVoteItem(List<Item> dataList, SimpleNewsDetail detail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8139, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, dataList, detail);
        }
        if (null == dataList || null == detail || null == detail.getRelateModule()) {
            return false;
        }
        // dataList, detail and the relate module are all null-checked above.
        BaseItem item = detail.getRelateModule().relate_vote;
        if (item != null) {
            // Marks the shared vote item itself, not a copy, with the article_end context before
            // it is listed.
            item.getContextInfo().setContextType("article_end");
            ((List) dataList).add(item);
            return true;
        }
        return false;
    }

    /**
     * Never returns null; a new list is built on each call and the caller may add to it.
     */
    @NonNull
    public static List<Item> buildRelateNewsList(boolean isRefresh, int relateNewsBeginPos, int relateNewsShowPageNum, SimpleNewsDetail detail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8139, (short) 6);
        if (redirector != null) {
            return (List<Item>) redirector.redirect((short) 6, new Object[]{Boolean.valueOf(isRefresh), Integer.valueOf(relateNewsBeginPos), Integer.valueOf(relateNewsShowPageNum), detail});
        }

        List<Item> dataList = new ArrayList<>();

        // A refresh restarts at 0, while a load-more starts at the given begin position.
        int start = isRefresh ? 0 : relateNewsBeginPos;

// 相关推荐
        List<Item> relateNewsList = detail.getRelate_news();
        int totalSize = CollectionUtils.countOf(relateNewsList);
        String newsId = detail.id;
        // The upper bound is always begin plus page size, even on refresh; with begin 5, page size
        // 5 and 12 related items, a refresh yields indexes 0 to 9 and a load-more yields 5 to 9,
        // and with only 7 items a refresh stops at 6.
        for (int i = start; i < totalSize && i < (relateNewsBeginPos + relateNewsShowPageNum); i++) {
            Item item = relateNewsList.get(i);

            // A rejected item is skipped but still consumes its index, so the items after it keep
            // their original position as their sequence number.
            if (!ItemValidator.isValidItem("relate_news", item)) {
                // 不合法，过滤掉
                LogFacade.error(TAG, "updateRelatedNewsData Item 不合法，过滤掉：" + " | detail.id=  " + newsId + " | item= " + (item != null ? (item.getId() + " -" + item.getTitle()) : ""));
                continue;
            }

            // 模块类条目：先加标题，再展开其中的新闻
            if (ItemClassifier.isPicShowType418(item)) {
                NewsModule newsModule = item.getNewsModule();
                if (newsModule != null && !CollectionUtils.isEmpty(newsModule.getNewslist())) {
                    dataList.add(createRelateTitleItem(item));
                    for (Item subItem : newsModule.getNewslist()) {
                        if (subItem == null) {
                            continue;
                        }
                        dataList.add(decorateRelateItem(i, totalSize, newsId, subItem));
                    }
                }
            } else {
                // The size passed is the length of the whole related list, not the window being
                // built.
                item = decorateRelateItem(i, totalSize, newsId, item);
                dataList.add(item);
            }
        }

        return dataList;
    }

    /**
     * Mutates and returns the same item instance, so items decorated on an earlier page carry
     * these values forward.
     */
    public static Item decorateRelateItem(int seq, int size, String newsId, Item item){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8139, (short) 10);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 10, new Object[]{Integer.valueOf(seq), Integer.valueOf(size), newsId, item});
        }
        item.setModuleItemType(37);
        item.setPrev_newsid(newsId);
        // The mix flag is only ever switched on here, never cleared, so an item decorated while
        // the remote switch was on keeps it.
        if (RemoteValues.isArticleEndRelateNewsStyle1()) {
            item.setClientIsMixRelateNews(true);
        }

        item.setTemp_seq(seq);
        // Exposure count and total count are both set to the full related-list size given by the
        // caller.
        item.setRelateNewsExposeCount(size);
        item.setRelateNewsTotalCount(size);

        return item;
    }

    /**
     * Builds a new header entry for a module item, reusing the module's id and forcing it out of
     * exposure reporting with "1".
     */
    public static Item createRelateTitleItem(Item item){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8139, (short) 9);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 9, item);
        }
        NewsDetailItem relateTitleItem = new NewsDetailItem();
        relateTitleItem.setId(item.getId());
        relateTitleItem.setForceNotExposure("1");
        relateTitleItem.getContextInfo().setContextType("relate_news");
        relateTitleItem.setArticletype("90048");
        relateTitleItem.mNewsExtraType = 101;
        // The module title from NewsModuleConfig fills both the extra title and the regular title,
        // and the top separator type is copied so the header draws the same separator as the
        // module.
        String title = NewsModuleConfig.getModuleTitle(item);
        relateTitleItem.mNewsExtraTitle = title;
        relateTitleItem.setTitle(title);
        relateTitleItem.setTop_sep_line_type(item.getTop_sep_line_type());
        return relateTitleItem;
    }
}
