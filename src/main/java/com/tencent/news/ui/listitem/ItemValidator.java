/*
 * Decides whether a feed item may be shown in a channel list. checkValidItem runs an ordered chain
 * of checks: global classifier and registry gates, then the privacy and pluggable filters, then an
 * article-type blocklist, then per-card data rules for search sections, hot topics, audio, topic
 * cards, module cards and web cells, and finally a basic id and type check. An early return of
 * true skips every later check, so the order decides which rules a card is held to. Logs and
 * reports from several checks fire only when the print flag is set, and hasEnoughModuleItems also
 * removes entries from the item's module list.
 */
package com.tencent.news.ui.listitem;

import androidx.annotation.NonNull;

import com.tencent.news.audio.protocol.AudioPlayable;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.list.framework.ListItemRegistry;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.NewsDetailItem;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.ui.guest.emptypage.EmptyPageViewHolder;
import com.tencent.news.ui.search.resultpage.model.NewsSearchSectionData;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 检查item数据是否有效
 */
public class ItemValidator {

    /**
     * Filters added here are asked after the privacy filter, and any one returning false rejects
     * the item.
     */
    public static final List<ItemFilter> sExtraFilters = new ArrayList<>();

    public interface ItemFilter {

        /**
         * @return true -- 接受，false -- 过滤
         */
        boolean accept(String channel, Item item);
    }

    public static boolean isValidItem(String channel, Item item) {
        return checkValidItem(channel, item, true);
    }

    public static boolean checkValidItem(String channel, Item item, boolean printLog) {
        if (item == null) {
            return false;
        }

        // Items the classifier accepts pass before the channel is normalized or any filter runs.
        if (ItemClassifier.isItemValid(item)) {
            return true;
        }

        // A null channel becomes an empty string, so filters and log lines always receive a
        // non-null channel.
        channel = StringUtil.nullToEmpty(channel);

        if (!FilterChecker.isItemAllowed(ListItemRegistry.INSTANCE, item)) {
            return false;
        }

        if (isRejectedByFilters(channel, item)) {
            return false;
        }

        // 过滤掉不会处理的类型
        if (isFilteredArticleType(item)) {
            return false;
        }

        // 不需要校验的类型直接放行
        if (!isDisplayableType(item)) {
            // Types needing no data validation pass here, after the blocklist and the filters but
            // before any data rule.
            return true;
        }

        if (ItemClassifier.isPicShowType197(item)) {
            return true;
        }

        if (isSearchSectionRejected(channel, item, printLog)) {
            return false;
        }

        if (ItemClassifier.isModuleItemType64(item)) {
            return true;
        }

        // A subchannel-range item ends the chain here: the type is matched ignoring case, but the
        // id must equal the same literal exactly.
        if ("articletype_subchannel_range".equalsIgnoreCase(item.getArticletype())) {
            return "articletype_subchannel_range".equals(item.getId());
        }

        if (isHotTopicDataIllegal(channel, item, printLog)) {
            return false;
        }

        // 仅摘要模式下摘要为空时过滤
        if (item.isShowOnlyAbstractMode() && StringUtil.isEmpty(item.getAbstract())) {
            return false;
        }

        if (!isAudioItemAllowed(item)) {
            return false;
        }

        if (isTopicCardRejected(item)) {
            return false;
        }

        // 139 卡片模块数据不足时过滤
        if (139 == item.getPicShowType() && !hasEnoughModuleItems(item)) {
            return false;
        }

        // 模块数据检查
        if (!isModuleDataValid(channel, item, printLog)) {
            return false;
        }

        if (!isWebCellValid(item)) {
            return false;
        }

        // These pic types skip only the final id and type check, having passed every earlier rule.
        if (ItemClassifier.isPicType2022(item) || ItemClassifier.isPicType2023(item)) {
            return true;
        }

        if (ItemClassifier.isPicType2024(item)) {
            return true;
        }

        if (ItemClassifier.isPicType726(item)) {
            return true;
        }

        // 简单的数据检查
        return isArticleDataValid(channel, item, printLog);
    }

    /**
     * With the audio setting on, everything passes. With it off, audio-function items and items
     * whose context forbids audio are dropped, and this is logged whatever printLog says.
     */
    public static boolean isAudioItemAllowed(Item item) {
        if (AudioPlayable.AudioSettings.isEnabled()) {
            return true;
        }

        if (ItemHelper.Helper.isAudioFunctionItem(item) || item.getContextInfo().isForbidAudio()) {
            AppEnv.getLogger().log(true, "ItemValidator", "音频功能已关闭，过滤：%s", ItemStaticMethod.getDebugStr(item));
            return false;
        }

        return true;
    }

    /**
     * Needs a non-empty id and at least one non-empty of article type or extra article type. For
     * example, id "a" with an empty type but extra type "0" passes, while an empty id always
     * fails.
     */
    public static boolean isArticleDataValid(String channel, Item item, boolean printLog) {
        boolean isArticleValid = !(StringUtil.isEmpty(item.getArticletype()) && StringUtil
                .isEmpty(item.getExtraArticleType()));
        //返回ID非空 并且 arctletype，extraarticletype,正确反回一个
        if (StringUtil.isEmpty(item.getId()) || !isArticleValid) {
            if (printLog) {
                AppEnv.getLogger()
                        .log(true, "ItemValidator", "[%s] 文章数据异常，已过滤：%s", channel, ItemStaticMethod.getDebugStr(item));
            }
            return false;
        }
        return true;
    }

    public static boolean isFilteredArticleType(Item item) {
        if ("526".equals(item.getArticletype())) {
            return true;
        }
        if ("511".equals(item.getArticletype())) {
            return true;
        }

        return false;
    }

    /**
     * Returns true when rejected. The privacy filter is asked first, and the loop stops at the
     * first extra filter that declines.
     */
    public static boolean isRejectedByFilters(String channel, Item item) {
        if (!PrivacyItemFilter.INSTANCE.accept(channel, item)) {
            return true;
        }

        if (CollectionUtils.isEmpty(sExtraFilters)) {
            return false;
        }

        for (ItemFilter filter : sExtraFilters) {
            if (!filter.accept(channel, item)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Invalid when there are fewer than 4 topics (a null list counts as 0) or any entry is null or
     * has an empty name. For example, 3 well-formed topics are still invalid.
     */
    public static boolean isTopicListInvalid(Item item) {
        List<TopicItem> list = item.getTopicList();
        if (CollectionUtils.sizeOrZero(list) < 4) {
            return true;
        }

        for (TopicItem t : list) {
            if (t == null || StringUtil.isEmpty(t.getTpname())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断热门话题是否满足数据规则
     * @param channel 频道
     * @param item item数据
     * @param isDebug 是否打印日志
     * @return true 话题数据异常，不展示
     */
    public static boolean isHotTopicDataIllegal(String channel, Item item, boolean isDebug) {
        // Only article type 529 is checked, and an empty or null topic list rejects it.
        if ("529".equals(item.getArticletype())) {
            if (CollectionUtils.isEmpty(item.getTopicList())) {
                if (isDebug) {
                    AppEnv.getLogger().log(true, "ItemValidator", "[%s] 热门话题模块数据异常，已过滤", channel);
                    new ReportBuilder("boss_hot_topics_data_illegal").put2("channel", channel).report();
                }
                return true;
            }
        }

        return false;
    }

    /**
     * Requires at least 3 entries before pruning. It then removes null entries and those missing a
     * title, timestamp or cover image URL from the item's own list, and passes only if 3 or more
     * remain. For example, 4 entries with 2 lacking titles leave 2, so the result is false and the
     * item keeps just those 2.
     */
    public static boolean hasEnoughModuleItems(Item item) {
        if (CollectionUtils.isEmpty(item.getModuleItemList())) {
            return false;
        }

        List<Item> moduleItems = item.getModuleItemList();

        //cell139最少需要3条数据
        if (moduleItems.size() < 3) {
            return false;
        }

        Iterator<Item> iterator = moduleItems.iterator();

        while (iterator.hasNext()) {
            Item moduleItem = iterator.next();

            if (moduleItem == null) {
                iterator.remove();
                continue;
            }

            //实体对象不全，过滤掉该条数据。
            if (StringUtil.isEmpty(moduleItem.getTitle())
                    || StringUtil.isEmpty(moduleItem.getTimestamp())
                    || StringUtil.isEmpty(ListItemUtils.getCoverImageUrl(moduleItem))) {
                iterator.remove();
            }
        }

        return moduleItems.size() >= 3;
    }

    /**
     * A null module list counts as 0, so it is treated as having few items.
     */
    public static boolean hasFewModuleItems(Item item) {
        return CollectionUtils.sizeOrZero(ListModuleHelper.getModuleItemList(item)) < 4;
    }

    /**
     * Only known pic show types are checked, and any of those that is not module news is rejected.
     * Within module news, type 33 needs at least 2 counted items, type 149 needs 4 and type 118
     * needs 4, while type 438 is decided by isValidFourItemModule alone. Other types pass.
     */
    public static boolean isModuleDataValid(String channel, Item item, boolean debug) {
        if (ListModuleHelper.isKnownPicShowType(item)) {
            if (!ListModuleHelper.isModuleNews(item)) {
                if (debug) {
                    AppEnv.getLogger().log(true, "ItemValidator", "[%s] 模块数据异常，已过滤：%s", channel, ItemStaticMethod.getDebugStr(item));
                    new ReportBuilder("boss_module_data_illegal").withListData(item).put2("channel", channel).report();
                }
                return false;
            } else {
                // 如果是33运营卡片，过滤数据少于两个的
                if (ListModuleHelper.is33Module(item)
                        && CollectionUtils.countOf(ListModuleHelper.getModuleItemList(item)) < 2) {
                    return false;
                }

                if (ListModuleHelper.is149Module(item)
                        && CollectionUtils.countOf(ListModuleHelper.getModuleItemList(item)) < 4) {
                    return false;
                }

                if (438 == item.getPicShowType()) {
                    return ListModuleAssembler.isValidFourItemModule(item);
                } else if (118 == item.getPicShowType() && hasFewModuleItems(item)) {
                    // 118 卡片模块数据少于4个时过滤
                    return false;
                }
            }
        }

        return true;
    }

    public static boolean isSearchSectionRejected(String channel, Item item, boolean isDebug) {
        //搜索展开模块 数据异常时，直接过滤掉
        if ("articletype_search_section".equals(item.getArticletype())) {
            // Rejected whenever the section data is not accepted, and only logged when isDebug is
            // set.
            if (!NewsSearchSectionData.isAccept(item.getSearchSectionData())) {
                if (isDebug) {
                    AppEnv.getLogger().log(true, "ItemValidator"
                            , "[%s] 搜索展开模块 数据异常，已过滤：%s", channel, ItemStaticMethod.getDebugStr(item));
                }
                return true;
            }
        }
        return false;
    }

    public static boolean isTopicCardRejected(@NonNull Item item) {
        // 如果是话题卡片，话题元素不足4个或有无效元素的过滤掉
        return 172 == item.getPicShowType() && isTopicListInvalid(item);
    }

    /**
     * 判断html cell是否满足数据规则
     *
     * @param item item数据
     * @return true 数据合法
     */
    public static boolean isWebCellValid(Item item) {
        // Null fails here, although checkValidItem has already returned false for null before
        // reaching this call.
        if (item == null) {
            return false;
        }
        //如果没有包含htmlcell，默认合法
        if (!item.isShowWebCell()) {
            return true;
        }
        //有htmlcell 但是无单链，也不合法
        return !StringUtil.isEmpty(item.getHtmlUrl());
    }

    /**
     * 判断Item是否需要继续做数据校验
     */
    public static boolean isDisplayableType(Item item) {
        // False means the item needs no further validation, and checkValidItem then accepts it.
        // This covers detail items, empty-page items and pic show types 426, 90000, 614, 620 and
        // 723.
        if (item instanceof NewsDetailItem) {
            return false;
        }
        //空数据卡片 不需要展示
        if (EmptyPageViewHolder.isEmptyPageItem(item)) {
            return false;
        }
        if (item != null && item.getPicShowType() == 426) {
            return false;
        }
        if (item.getPicShowType() == 90000) {
            return false;
        }

        if (item.getPicShowType() == 614) {
            return false;
        }

        if (item.getPicShowType() == 620) {
            return false;
        }

        if (item.getPicShowType() == 723) {
            return false;
        }

        return true;
    }

}
