/*
 * Prepares a page of list data for display by binding context onto each item and then counting
 * title lines. calculateTitleLineCount is the entry point. It runs at most once per provider that
 * implements ICalLineMarker, reads page-level tags from params and stamps them on every item. It
 * then sends the Item entries through processItemList, which calls bindItemContextInfo and
 * bindTopicInfoByType on each one and collects them. Finally it counts title lines over the
 * collected items and, in debug builds, logs how long each phase took. Each method first asks
 * PatchRedirectCenter for a redirector for its slot and, if one exists, hands the call to it
 * instead of running its own body.
 */
package com.tencent.news.framework.list;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.list.AudioListController;
import com.tencent.news.core.list.model.SloTraceLogger;
import com.tencent.news.core.platform.DateTimeUtilsKtKt;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.ICalLineMarker;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.NewsModuleConfig;
import com.tencent.news.model.pojo.WeiboTraceEntry;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.listitem.ListModuleHelper;
import com.tencent.news.ui.listitem.ListItemUtils;
import com.tencent.news.ui.mainchannel.MainChannelTitleFilter;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.LogUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.ExtraTaggable;

import java.util.ArrayList;
import java.util.List;

public class ListItemHelper2 {

    /**
     * 针对数据列表中的 Item 进行处理
     *
     * @param items               数据列表
     * @param channelId           所属频道
     * @param forbidDislike       是否禁止删除与不感兴趣
     * @param shouldShowTimeTitle 是否显示时间标题
     * @param itemList            收集处理过的 Item
     */
    public static void processItemList(final List<? extends IContextInfoProvider> items, final String channelId, final boolean forbidDislike,
                                       final boolean shouldShowTimeTitle, final List<Item> itemList) {
        // If a redirector is registered for slot 3 of id 14686, it receives the same arguments and
        // the body is skipped; the other methods use their own slot numbers in the same way.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14686, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, items, channelId, Boolean.valueOf(forbidDislike),
                    Boolean.valueOf(shouldShowTimeTitle), itemList);
            return;
        }
        // Null or empty input leaves itemList untouched.
        if (com.tencent.news.utils.lang.CollectionUtils.isEmpty(items)) {
            return;
        }

        for (final IContextInfoProvider item : items) {
            // Entries that implement IContextInfoProvider but are not Item are skipped, so
            // itemList can end up shorter than items.
            if (!(item instanceof Item)) {
                continue;
            }

            final Item item2 = (Item) item;

            // The item is added before it is bound, so the caller's list holds the same objects
            // that the steps below change.
            itemList.add(item2);

            // 填充上下文信息
            bindItemContextInfo(item2);

            // The time is stamped only when the flag is still 0, so processing the same item a
            // second time keeps the first timestamp.
            if (75 == item2.getPicShowType() && item2.getAttenTionTimeFlag() == 0) {
                item2.setAttenTionTimeFlag(System.currentTimeMillis());
            }
            bindTopicInfoByType(item2);

            // This only ever sets the flag to true; passing false never clears a flag the item
            // already carries.
            if (shouldShowTimeTitle) {
                item2.setShouldShowTimeTitle(true);
            }

            // Dislike is turned off in two places: the item's delete flag, and the canDislike of
            // its module config when one exists.
            if (forbidDislike) {
                item2.setDisableDelete(1);

                final NewsModuleConfig newsModuleConfig = ListModuleHelper.getModuleConfig(item2);
                if (newsModuleConfig != null) {
                    newsModuleConfig.setCanDislike(false);
                }
            }

            // The special item gets the outer item's position, pic show type and context info, so
            // it reports the same way its parent does.
            final BaseItem specialItem = ItemHelper.Helper.getSpecialItem(item2);
            if (specialItem != null) {
                specialItem.setArticle_pos(item2.getArticle_pos());
                specialItem.setPicShowType(item2.getPicShowType());
                specialItem.setContextInfo(item.getContextInfo());
            }

            ListContextInfoBinder.propagateAlgInfo(item2);
            ListContextInfoBinder.assignArticleUUID(channelId, item2);

            // Audio is checked for each item only when the global audio switch is off.
            if (!AudioListController.getInstance().isAudioEnabled()) {
                ItemHelper.Helper.checkAudioFunctionDisable(item2);
            }

            // The parent target comes from the hot trace entry through safeGetItem.
            if (item2.hasHotTraceEntry()) {
                ListContextInfoBinder.applyParentInfo(
                        item2,
                        WeiboTraceEntry.safeGetItem(item2.getHotTraceEntry())
                );
            }

            if (item2.getSpecialEntranceListItem() != null) {
                final Item specialListItem = item2.getSpecialEntranceListItem();
                // The special entrance item's pic show type is forced to 8001 before it is linked
                // to its parent.
                specialListItem.setPicShowType(8001);
                ListContextInfoBinder.applyParentInfo(item2, specialListItem);
            }
        }
    }

    public static void bindTopicInfoByType(final Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14686, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, item);
            return;
        }
        // The four checks below are independent, and each makes the same markFocusTopic call on
        // the topic list, so an item that matches more than one is marked more than once.
        if (com.tencent.news.data.ItemClassifier.isPicType437(item)) {
            ListContextInfoBinder.markFocusTopic(item, item.getTopicList());
        }

        if ("529".equals(item.getArticletype())) {
            ListContextInfoBinder.markFocusTopic(item, item.getTopicList());
        }

        if (com.tencent.news.data.ItemClassifier.isArticleType712(item)) {
            ListContextInfoBinder.markFocusTopic(item, item.getTopicList());
        }

        if ("708".equals(item.getArticletype())) {
            ListContextInfoBinder.markFocusTopic(item, item.getTopicList());
        }

        // 545 类型未指定时默认添加不曝光标识
        if ("545".equalsIgnoreCase(item.getArticletype()) && StringUtil.isBlank(item.getForceNotExposure())) {
            // A blank value counts as unset, while an explicit value such as "0" is kept.
            item.setForceNotExposure("1");
        }
    }

    public static void bindItemContextInfo(final Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14686, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, item);
            return;
        }
        // Module news items mark their inner module list rather than a topic list.
        if (ListModuleHelper.isModuleNews(item)) {
            ListContextInfoBinder.markFocusTopic(item, ListModuleHelper.getModuleItemList(item));
        }

        if (item.isForwardWeibo()) {
            ListContextInfoBinder.applyParentInfo(item, item.getRelation().getItem());
        }

        if (com.tencent.news.data.ItemClassifier.isArticleType90026(item)) {
            ListContextInfoBinder.markFocusTopic(item, item.getTopicList());
        }

        // Topic, UGC topic and hot event are each linked only when present, and the related tags
        // and related hot events only when the list is not empty.
        final TopicItem topicItem = ListItemUtils.getTopicItem(item);
        if (topicItem != null) {
            ListContextInfoBinder.applyParentInfo(item, topicItem);
        }

        final TopicItem ugcTopicItem = ListItemUtils.getUgcTopicItem(item);
        if (ugcTopicItem != null) {
            ListContextInfoBinder.applyParentInfo(item, ugcTopicItem);
        }

        final HotEvent hotEvent = item.getHotEvent();
        if (hotEvent != null) {
            ListContextInfoBinder.applyParentInfo(item, hotEvent);
        }

        final List<TagInfoItem> relateTagInfos = com.tencent.news.data.ItemClassifier.getRelateTagInfos(item);
        if (!com.tencent.news.utils.lang.CollectionUtils.isEmpty(relateTagInfos)) {
            ListContextInfoBinder.markFocusTopic(item, relateTagInfos);
        }

        final List<HotEvent> relateHotEvents = com.tencent.news.data.ItemClassifier.getRelateHotEvents(item);
        if (!com.tencent.news.utils.lang.CollectionUtils.isEmpty(relateHotEvents)) {
            ListContextInfoBinder.markFocusTopic(item, relateHotEvents);
        }
    }

    /**
     * 计算列表数据标题行数
     */
    public static void calculateTitleLineCount(ICalLineItemsProvider provider, ExtraTaggable params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14686, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, provider, params);
            return;
        }
        try {
            // The marker is set before any work runs, so a later call on the same provider returns
            // at once, even when the first call threw or found no items.
            if (provider instanceof ICalLineMarker) {
                boolean hasCalculated = ((ICalLineMarker)provider).getHasCalculated();
                ((ICalLineMarker)provider).setHasCalculated(true);
                if (hasCalculated) {
                    return;
                }
            }

            long start = DateTimeUtilsKtKt.currentTimeMillis();

            // The raw list can hold entries of any type; processItemList later keeps only the Item
            // entries.
            List items = provider.getCalItems();
            if (com.tencent.news.utils.lang.CollectionUtils.isEmpty(items)) {
                return;
            }

            // The pic show type mapping is applied only in debug builds.
            if (AppUtil.isDebugMode()) {
                ListModuleHelper.applyPicShowTypeMapping(items);
            }

            // 设置页面info
            ListContextInfoBinder.setPageTypeForAll(
                    ListContextInfoBinder.getExtraTag(
                            params,
                            "key_page_type"
                    ),
                    items
            );

            // 设置页面info
            ListContextInfoBinder.setPageJumpFromForAll(
                    ListContextInfoBinder.getExtraTag(
                            params,
                            "key_page_jump_from"
                    ),
                    items
            );

            // 设置页面info
            ListContextInfoBinder.setContextTypeForAll(
                    ListContextInfoBinder.getExtraTag(
                            params,
                            "key_context_type"
                    ),
                    items
            );

            // 设置channel
            String newsChannel = ListContextInfoBinder.getExtraTag(params, "key_news_channel");
            // The channel is kept in a local because it is used again for processItemList, for the
            // time-title check and for calcListTitles.
            ListContextInfoBinder.setChannelForAll(newsChannel, items);

            ListContextInfoBinder.syncPicShowType(items);

            // 设置查询词
            ListContextInfoBinder.setQueryStringForAll(
                    ListContextInfoBinder.getExtraTag(
                            params,
                            "key_query_string"
                    ),
                    items
            );

            final Boolean forbidDislikeFlag = ListContextInfoBinder.getExtraTag(
                    params,
                    "key_forbid_dislike"
            );

            // A missing tag is null and means dislike stays allowed.
            boolean forbidDislike = forbidDislikeFlag != null && forbidDislikeFlag;

            // Time titles are turned on only when the channel is exactly "news_news_twentyf".
            boolean isTwentyF = "news_news_twentyf".equals(newsChannel);

            final List<Item> processedItems = new ArrayList<>();
            // processedItems receives only the Item entries, while the page info and editor mode
            // below are applied to the full items list.
            processItemList(items, newsChannel, forbidDislike, isTwentyF, processedItems);

            ListContextInfoBinder.copyPageInfoForAll(
                    ListContextInfoBinder.getExtraTag(params, "key_identify_item"),
                    items
            );

            ListContextInfoBinder.setFromEditorSelectionModeForAll(
                    ListContextInfoBinder.getExtraTag(
                            params,
                            "key_from_editor_selection_mode"
                    ),
                    items
            );

            // dataBindingTime covers every step from the first timestamp through editor selection
            // mode; start is then reset so that calculateLineTime measures only the title count.
            long dataBindingTime = DateTimeUtilsKtKt.currentTimeMillis() - start;

            start = DateTimeUtilsKtKt.currentTimeMillis();

            int lineCount = 0;
            // lineCount stays 0 when items held no Item entries.
            if (!com.tencent.news.utils.lang.CollectionUtils.isEmpty(processedItems)) {
                lineCount = ListItemUtils.calcListTitles(processedItems, new MainChannelTitleFilter(), newsChannel);
            }

            long calculateLineTime = DateTimeUtilsKtKt.currentTimeMillis() - start;

            if (AppUtil.isDebugMode()) {
                String title = provider.getClass().getSimpleName();
                // The values are copied into effectively final locals for the lambda, which builds
                // the log string only when the logger calls it.
                int finalLineCount = lineCount;
                SloTraceLogger.INSTANCE.logElapsed(() -> {
                    return buildDataBindingLog(title, dataBindingTime, calculateLineTime, finalLineCount);
                });
            }
        } catch (Exception e) {
            // Any exception is caught and logged, so callers never see a failure; the toast
            // appears only in debug builds.
            if (AppUtil.isDebugMode()) {
                com.tencent.news.utils.tip.ToastHelper2.getInstance().showDefault("line count cal failed");
            }

            com.tencent.news.utils.Logger.getInstance().e("ListItemHelper", "calculate title line count failed", e);
        }
    }

    /**
     * For example, ("Foo", 12, 3, 40) gives "Foo 数据处理耗时：dataBinding=12, calculateLine=3,
     * count=40".
     */
    public static String buildDataBindingLog(String title, long dataBindingTime, long calculateLineTime, int lineCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14686, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6,
                    new Object[]{title, Long.valueOf(dataBindingTime), Long.valueOf(calculateLineTime),
                            Integer.valueOf(lineCount)});
        }
        return title + " 数据处理耗时：dataBinding=" + dataBindingTime +
                ", calculateLine=" + calculateLineTime + ", count=" + lineCount;
    }
}
