/*
 * Writes reporting context into the ContextInfoHolder of list items and of the objects nested in
 * them, and stores a few of the same values as extra tags on ExtraTaggable objects. Most setters
 * share one shape: they skip an empty value or a null target, then pass a small Action1 to
 * applyToRelated, which runs it on the item and its nested topic, tag, user, card, forwarded and
 * related objects through applyToAllSubItems, and then on each module item of a module card. The
 * "ForAll" variants loop a list through the single-target setter. Page and parent data go from a
 * root Item into sub holders through copyPageInfoToHolder, which fills parent fields before page
 * fields. When the pre-create-label switch is on, applyToAllSubItems reaches only the object it is
 * given, so nested objects keep their old values.
 */
package com.tencent.news.ui.listitem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.config.PageJumpFrom;
import com.tencent.news.core.platform.api.IEventBusKt;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.data.ItemHolder;
import com.tencent.news.model.pojo.BaseItem;
import com.tencent.news.model.pojo.ContextInfoHolder;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.Relation;
import com.tencent.news.model.pojo.WeiboTraceEntry;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.tag.RelateEventInfo;
import com.tencent.news.model.pojo.tag.RelateTagInfo;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.tag.TagInfoItemFull;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.ui.cp.model.MediaDataWrapper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.ConfigSwitchUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.ExtraTaggable;

import java.util.List;

import rx.functions.Action1;

/**
 * 绑定数据对象的ContextInfo，即用于上报等的数据
 *
 */
public class ListContextInfoBinder {

    /**
     * 给整个列表设置频道
     */
    public static void setChannelForAll(String channel, List<? extends IContextInfoProvider> items) {
        // An empty channel or an empty list makes this a no-op, so this method cannot clear a
        // channel that was set before.
        if (!StringUtil.isEmpty(channel) && !CollectionUtils.isEmpty(items)) {
            for (IContextInfoProvider item : items) {
                setChannel4(channel, item);
            }
        }
    }

    /**
     * Sets the page type on the provider, its nested objects and its module items through
     * applyToRelated; an empty page type leaves all of them unchanged.
     */
    public static void setPageType2(final String pageType, IContextInfoProvider contextProvider) {
        if (!StringUtil.isEmpty(pageType) && null != contextProvider) {
            applyToRelated(contextProvider, new Action1<IContextInfoProvider>() {
                @Override
                public void call(IContextInfoProvider item) {
                    item.getContextInfo().setPageType(pageType);
                }
            });
        }
    }

    /**
     * Null entries in the list are passed on, and setPageType2 ignores them.
     */
    public static void setPageTypeForAll(String pageType, List<? extends IContextInfoProvider> items) {
        if (!StringUtil.isEmpty(pageType) && !CollectionUtils.isEmpty(items)) {
            for (IContextInfoProvider provider : items) {
                setPageType2(pageType, provider);
            }
        }
    }

    /**
     * Copies the page type the parent item already holds onto each related event's basic object.
     * The item's page type must therefore be set before this call; if it is still empty,
     * setPageType2 skips every event.
     */
    public static void setPageTypeForRelateEvents(Item item, List<RelateEventInfo> relateEventInfoList) {
        if (!CollectionUtils.isEmpty(relateEventInfoList) && null != item) {
            for (RelateEventInfo info : relateEventInfoList) {
                if (null != info && null != info.basic) {
                    setPageType2(item.getContextInfo().getPageType(), info.basic);
                }
            }
        }
    }

    /**
     * Same flow as the related-event variant: each related tag's basic object takes the item's
     * current page type, and a null info or null basic is skipped.
     */
    public static void setPageTypeForRelateTags(Item item, List<RelateTagInfo> relateTagInfoList) {
        if (!CollectionUtils.isEmpty(relateTagInfoList) && null != item) {
            for (RelateTagInfo info : relateTagInfoList) {
                if (null != info && null != info.basic) {
                    setPageType2(item.getContextInfo().getPageType(), info.basic);
                }
            }
        }
    }

    /**
     * Same flow for full tag infos, read through getBasic(); entries whose basic object is null
     * are skipped.
     */
    public static void setPageTypeForTagInfos(Item item, List<TagInfoItemFull> tagInfoItems) {
        if (!CollectionUtils.isEmpty(tagInfoItems) && null != item) {
            for (TagInfoItemFull tagInfoItem : tagInfoItems) {
                if (null != tagInfoItem && null != tagInfoItem.getBasic()) {
                    setPageType2(item.getContextInfo().getPageType(), tagInfoItem.getBasic());
                }
            }
        }
    }

    /**
     * 给子COI设置父级信息
     */
    public static void applyParentInfo(final Item item, IContextInfoProvider contextInfoProvider) {
        // The walk calls the action on contextInfoProvider itself first, so the provider gets the
        // item's parent fields as well as its nested objects. Nothing is checked for null here;
        // applyToAllSubItems returns early on a null provider.
        applyToAllSubItems(contextInfoProvider, new Action1<IContextInfoProvider>() {
            @Override
            public void call(IContextInfoProvider contextInfoProvider) {
                setParentInfoOf(item, contextInfoProvider);
            }
        });
    }

    /**
     * For each sub-item of a parent item, gives Item sub-items the parent's topic when they have
     * none, writes the parent's fields into each sub-item and its nested objects, and, when the
     * parent is a focus topic, marks all of them with the "focusTopic" context type.
     */
    public static void markFocusTopic(Item item, List<? extends IContextInfoProvider> items) {
        if (null != item && !CollectionUtils.isEmpty(items)) {
            // Runs before the loop so the parent's own nested objects are bound before the
            // sub-items are processed.
            ListItemUtils.bindContextInfoForSubItems(item);
            TopicItem topicItem = ListItemUtils.getTopicItem(item);
            for (IContextInfoProvider subItem : items) {
                if (subItem instanceof Item) {
                    BaseItem subsubItem = (Item) subItem;
                    // An existing topic on the sub-item is kept; only a missing one is filled from
                    // the parent.
                    if (null != topicItem && subsubItem.getTopic() == null) {
                        subsubItem.setTopic(topicItem);
                    }
                }
                applyParentInfo(item, subItem);
                // The focus-topic context type is written after applyParentInfo and overwrites any
                // context type the sub-item held before.
                if (item.isFocusTopic()) {
                    applyToAllSubItems(subItem, new Action1<IContextInfoProvider>() {
                        @Override
                        public void call(IContextInfoProvider item) {
                            item.getContextInfo().setContextType("focusTopic");
                        }
                    });
                }
            }
        }
    }

    /**
     * Plain delegate to setParentInfo; both names give the same result.
     */
    public static void setParentInfoOf(Item parent, IContextInfoProvider targetCOI) {
        setParentInfo(parent, targetCOI);
    }

    /**
     * Copies seven fields that describe the parent Item (key, article type, pic show type, forward
     * channel, module config, algorithm version, transparam) into the target's parent fields. The
     * target's own page and item fields are not touched, and a null parent or target returns
     * without writing anything.
     */
    public static void setParentInfo(Item parent, IContextInfoProvider targetCOI) {
        if (null == parent || null == targetCOI) return;

        ContextInfoHolder subCOI = targetCOI.getContextInfo();

        // The parent id is the key that ItemClassifier computes for the parent, not a raw id
        // field.
        subCOI.setParentArticleId(ItemClassifier.getItemKey(parent));
        subCOI.setParentArticleType(parent.getArticletype());
        subCOI.setParentPicShowType(parent.getPicShowType());
        subCOI.setParentForwardChlid(ItemStaticMethod.getForwardChlid(parent));
        subCOI.setParentModuleConfig(ListModuleHelper.getModuleConfig(parent));
        subCOI.setParentAlgVersion(parent.getAlg_version());
        subCOI.setParentTransparam(parent.getTransparam());
    }

    /**
     * Writes the pic show type only to the item's tag info item and topic item, and leaves the
     * item's own holder unchanged. A provider that is not an Item is ignored.
     */
    public static void setPicShowType2(IContextInfoProvider subItem, int picShowType) {
        if (subItem instanceof Item) {
            Item item = (Item) subItem;
            TagInfoItem tagInfoItem = ListItemUtils.getTagInfoItem(item);
            if (tagInfoItem != null) {
                tagInfoItem.getContextInfo().setPicShowType(picShowType);
            }

            TopicItem topicItem = ListItemUtils.getTopicItem(item);
            if (topicItem != null) {
                topicItem.getContextInfo().setPicShowType(picShowType);
            }
        }
    }

    /**
     * Sets the position in the full data list on the provider, its nested objects and its module
     * items.
     */
    public static void updatePosInAllData(int posInAllData, IContextInfoProvider contextInfoProvider) {
        if (null == contextInfoProvider) return;

        // The old value is compared before applyToRelated writes the new one; after the write they
        // would always be equal. In debug mode a changed position on an Item posts an ItemHolder
        // on the event bus, while an unchanged position posts nothing.
        if (AppUtil.isDebugMode() && contextInfoProvider instanceof Item
                && contextInfoProvider.getContextInfo().getPosInAllData() != posInAllData) {
            IEventBusKt.getEventBus().post(new ItemHolder((Item) contextInfoProvider));
        }
        applyToRelated(contextInfoProvider, new Action1<IContextInfoProvider>() {
            @Override
            public void call(IContextInfoProvider provider) {
                setPosInAllData2(posInAllData, provider);
            }
        });
    }

    /**
     * No check is made on the query type, so any int, including zero or negative values, is
     * written to every related holder.
     */
    public static void setQueryTypeOf(final int queryType, IContextInfoProvider contextInfoProvider) {
        if (null != contextInfoProvider) {
            applyToRelated(contextInfoProvider, new Action1<IContextInfoProvider>() {
                @Override
                public void call(IContextInfoProvider provider) {
                    setQueryType2(queryType, provider);
                }
            });
        }
    }

    /**
     * A null element reaches setQueryTypeOf, which skips it.
     */
    public static void setQueryTypeForAll(int queryType, List<? extends IContextInfoProvider> items) {
        if (!CollectionUtils.isEmpty(items)) {
            for (IContextInfoProvider provider : items) {
                setQueryTypeOf(queryType, provider);
            }
        }
    }

    /**
     * Writes the same real article position to the provider, its nested objects and its module
     * items.
     */
    public static void setRealArticlePos2(final int realArticlePos, IContextInfoProvider contextInfoProvider) {
        if (null != contextInfoProvider) {
            applyToRelated(contextInfoProvider, new Action1<IContextInfoProvider>() {
                @Override
                public void call(IContextInfoProvider provider) {
                    provider.getContextInfo().setRealArticlePos(realArticlePos);
                }
            });
        }
    }

    /**
     * Pushes each item's own pic show type down to its tag info and topic items.
     */
    public static void syncPicShowType(List<? extends IContextInfoProvider> coiItems) {
        if (CollectionUtils.isEmpty(coiItems)) return;

        for (IContextInfoProvider coiItem : coiItems) {
            // -1 marks "no value": objects that are not Items take it and are skipped, and so is
            // an Item whose pic show type is already -1. For example, an Item with pic show type 5
            // passes 5 to setPicShowType2.
            int picShowType = coiItem instanceof Item ? ((Item) coiItem).getPicShowType() : -1;
            if (picShowType != -1) {
                setPicShowType2(coiItem, picShowType);
            }
        }
    }

    /**
     * An empty query string is ignored instead of being written, so a previous query string is not
     * cleared.
     */
    public static void setQueryString2(final String queryString, IContextInfoProvider contextInfoProvider) {
        if (!StringUtil.isEmpty(queryString) && null != contextInfoProvider) {
            applyToRelated(contextInfoProvider, new Action1<IContextInfoProvider>() {
                @Override
                public void call(IContextInfoProvider provider) {
                    provider.getContextInfo().setQueryString(queryString);
                }
            });
        }
    }

    /**
     * Loops the list through setQueryString2; null elements are skipped there.
     */
    public static void setQueryStringForAll(String queryString, List<? extends IContextInfoProvider> items) {
        if (!StringUtil.isEmpty(queryString) && !CollectionUtils.isEmpty(items)) {
            for (IContextInfoProvider provider : items) {
                setQueryString2(queryString, provider);
            }
        }
    }

    // 其实是 dest.mergeContextInfo(src)
    public static void copyContextInfo(IContextInfoProvider src, IContextInfoProvider dest, boolean copyPageToPage) {
        // Returns without writing anything if either side is null.
        if (null == src || null == dest) return;

        ContextInfoHolder destInfo = dest.getContextInfo();
        ContextInfoHolder srcInfo = src.getContextInfo();

        // Page type and context type are copied even when the source values are empty or null,
        // overwriting what dest held.
        destInfo.setPageType(srcInfo.getPageType());
        destInfo.setContextType(srcInfo.getContextType());

        // With the flag off, only the two fields above are copied and dest keeps its own page
        // fields.
        if (copyPageToPage) {
            destInfo.setPageArticleType(srcInfo.getPageArticleType());
            destInfo.setPagePicShowType(srcInfo.getPagePicShowType());
            destInfo.setPageContextType(srcInfo.getPageContextType());
            destInfo.setPageAlgVersion(srcInfo.getPageAlgVersion());
            destInfo.setPageArticleId(srcInfo.getPageArticleId());
            destInfo.setPageTransparam(srcInfo.getPageTransparam());
            destInfo.setPageReasonInfo(srcInfo.getPageReasonInfo());
            destInfo.setPageIsIPSpecialVideo(srcInfo.getPageIsIPSpecialVideo());
        }
    }

    // 如果切实需要同时应用到 sub item 与 module content item，使用此法
    public static void applyToRelated(IContextInfoProvider contextInfoProvider, Action1<IContextInfoProvider> action) {
        // Runs the action on the provider's nested objects, and for a module card also on each
        // module item and that item's nested objects. For a card with three module items, the
        // action runs on the card and its nested objects, then on each of the three items and
        // theirs.
        if (null == contextInfoProvider || null == action) return;

        applyToAllSubItems(contextInfoProvider, action);

        // 然后再看是否为Module Card需要特别处理
        if (contextInfoProvider instanceof Item) {
            // Only Items can carry module lists; other providers stop after the first walk.
            final List<Item> moduleItems = ListModuleHelper.getModuleItemList((Item) contextInfoProvider);
            if (!CollectionUtils.isEmpty(moduleItems)) {
                for (Item item : moduleItems) {
                    final Item original = item;
                    applyToAllSubItems(original, action);
                }
            }
        }
    }

    /**
     * Runs the action on the provider, then one level down on the objects it holds directly. The
     * nested objects of those objects are not visited.
     */
    public static void applyToAllSubItems(IContextInfoProvider contextInfoProvider, Action1<IContextInfoProvider> action) {
        if (null == contextInfoProvider || null == action) return;

        // The provider itself always gets the action first. Callers such as propagateAlgInfo
        // depend on this and skip it by identity.
        action.call(contextInfoProvider);
        // With this switch on, the walk stops after the provider itself, and none of the nested
        // objects below receive the action.
        if (ConfigSwitchUtil.getEnablePreCreateItemLabelInThread()) {
            return;
        }

        // Only an Item holds nested providers; any other provider gets the action once.
        if (contextInfoProvider instanceof Item) {
            final Item item = (Item) contextInfoProvider;
            // topicItem & ugcTopicItem
            TopicItem tmpTopic = ListItemUtils.getTopicItem(item);
            if (tmpTopic != null) {
                action.call(tmpTopic);
            }
            tmpTopic = ListItemUtils.getUgcTopicItem(item);
            if (tmpTopic != null) {
                action.call(tmpTopic);
            }
            List<TopicItem> tmpTopicList = item.getTopicList();
            if (!CollectionUtils.isEmpty(tmpTopicList)) {
                for (TopicItem ti : tmpTopicList) {
                    if (ti != null) {
                        action.call(ti);
                    }
                }
            }
            // tagInfo
            TagInfoItem tmpInfo = ListItemUtils.getTagInfoItem(item);
            if (tmpInfo != null) {
                action.call(tmpInfo);
            }
            // mediaDataList
            List<MediaDataWrapper> tmpMedia = item.getMediaDataList();
            if (!CollectionUtils.isEmpty(tmpMedia)) {
                for (MediaDataWrapper data : tmpMedia) {
                    if (data != null && data.topic != null) {
                        action.call(data.topic);
                    }
                }
            }
            // userInfo & card
            if (item.getUserInfo() != null) {
                action.call(item.getUserInfo());
            }
            if (item.getCard() != null) {
                action.call(item.getCard());
            }
            if (item.getSearchSectionData() != null) {
                // The raw list is cast to IContextInfoProvider elements, so every entry must
                // implement that interface or the loop throws ClassCastException.
                List items = item.getSearchSectionData().getCalItems();
                if (!CollectionUtils.isEmpty(items)) {
                    for (IContextInfoProvider wb : (List<IContextInfoProvider>) items) {
                        action.call(wb);
                    }
                }
            }
            //被转发的新闻
            Relation relation = item.getRelation();
            // The forwarded item is visited only when the relation exists and has a non-empty id.
            if (null != relation && !StringUtil.isEmpty(relation.id)) {
                action.call(item.getRelation().getItem());
            }
            // hotTraceEntry
            if (item.hasHotTraceEntry()) {
                action.call(WeiboTraceEntry.safeGetItem(item.getHotTraceEntry()));
            }
            List<RelateTagInfo> relateTagInfoList = item.getRelate_taginfos();
            if (!CollectionUtils.isEmpty(relateTagInfoList)) {
                for (RelateTagInfo tagInfo : relateTagInfoList) {
                    if (null != tagInfo) {
                        TagInfoItem basic = tagInfo.basic;
                        if (null != basic) {
                            action.call(basic);
                        }
                    }
                }
            }
            List<RelateEventInfo> relateEventInfoList = item.getRelate_eventinfos();
            if (!CollectionUtils.isEmpty(relateEventInfoList)) {
                for (RelateEventInfo eventInfo : relateEventInfoList) {
                    if (null != eventInfo) {
                        HotEvent basic = eventInfo.basic;
                        if (null != basic) {
                            action.call(basic);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the tag stored under key, cast to the type the caller expects, or null for an empty
     * key, a null taggable or a missing tag. The cast is unchecked, so a caller that asks for the
     * wrong type gets ClassCastException where it uses the result.
     */
    @Nullable
    public static <T> T getExtraTag(ExtraTaggable taggable, @Key String key) {
        if (!StringUtil.isEmpty(key) && taggable != null) {
            T t = (T) taggable.getExtraTag(key, null);
            if (t != null) {
                return t;
            }
        }
        return null;
    }

    /**
     * Stores a tag only when the taggable, the key and the tag are all present. Because a null or
     * empty value is dropped rather than written, a tag stored earlier stays in place.
     */
    public static void putExtraTag(ExtraTaggable taggable, @Key String key, Object tag) {
        if (taggable == null || StringUtil.isEmpty(key) || tag == null) {
            return;
        }
        // Empty strings count as absent, the same as null.
        if (tag instanceof String && StringUtil.isEmpty((CharSequence) tag)) {
            return;
        }
        taggable.setExtraTag(key, tag);
    }
    /**
     * Plain delegate to setPageType2, including its empty and null checks.
     */
    public static void setPageTypeOf(String pageType, IContextInfoProvider contextInfoProvider) {
        setPageType2(pageType, contextInfoProvider);
    }

    /**
     * An empty context type makes the whole call a no-op.
     */
    public static void setContextTypeForAll(String contextType, List<? extends IContextInfoProvider> items) {
        if (!StringUtil.isEmpty(contextType) && !CollectionUtils.isEmpty(items)) {
            for (IContextInfoProvider provider : items) {
                setContextType2(contextType, provider);
            }
        }
    }

    /**
     * Overwrites the context type on the provider, its nested objects and its module items,
     * including any "focusTopic" set earlier by markFocusTopic.
     */
    public static void setContextType2(final String contextType, IContextInfoProvider contextInfoProvider) {
        if (!StringUtil.isEmpty(contextType) && null != contextInfoProvider) {
            applyToRelated(contextInfoProvider, new Action1<IContextInfoProvider>() {
                @Override
                public void call(IContextInfoProvider provider) {
                    provider.getContextInfo().setContextType(contextType);
                }
            });
        }
    }

    /**
     * Writes the boolean directly to each related holder's insideCardList field.
     */
    public static void setInsideCardListOf(final boolean inside, IContextInfoProvider contextInfoProvider) {
        if (null != contextInfoProvider) {
            applyToRelated(contextInfoProvider, new Action1<IContextInfoProvider>() {
                @Override
                public void call(IContextInfoProvider provider) {
                    setInsideCardList(inside, provider);
                }
            });
        }
    }

    public static void setInsideCardListForAll(final boolean inside, List<? extends IContextInfoProvider> items) {
        if (!CollectionUtils.isEmpty(items)) {
            for (IContextInfoProvider provider : items) {
                setInsideCardListOf(inside, provider);
            }
        }
    }

    /**
     * Unlike the other ForAll methods, this calls applyToRelated directly. A null list element is
     * still harmless because applyToRelated returns early on null.
     */
    public static void setFromEditorSelectionModeForAll(final String fromEditorSelectionMode, List<? extends IContextInfoProvider> items) {
        if (!StringUtil.isEmpty(fromEditorSelectionMode) && !CollectionUtils.isEmpty(items)) {
            for (IContextInfoProvider contextInfoProvider : items) {
                applyToRelated(contextInfoProvider, new Action1<IContextInfoProvider>() {
                    @Override
                    public void call(IContextInfoProvider provider) {
                        setFromEditorSelectionMode2(fromEditorSelectionMode, provider);
                    }
                });
            }
        }
    }

    /**
     * Expects a non-null provider, because it dereferences it directly; the null check is left to
     * callers such as applyToRelated.
     */
    public static void setFromEditorSelectionMode2(String fromEditorSelectionMode, IContextInfoProvider provider) {
        provider.getContextInfo().setFromEditorSelectionMode(fromEditorSelectionMode);
    }

    /**
     * Writes the same page count to the provider and to every object applyToRelated reaches.
     */
    public static void setPageCountOf(final int pageCount, IContextInfoProvider contextInfoProvider) {
        if (null != contextInfoProvider) {
            applyToRelated(contextInfoProvider, new Action1<IContextInfoProvider>() {
                @Override
                public void call(IContextInfoProvider provider) {
                    setPageCount(pageCount, provider);
                }
            });
        }
    }

    /**
     * Sets the module count on the provider, its nested objects and its module items.
     */
    public static void setModuleCount2(final int moduleCount, IContextInfoProvider contextInfoProvider) {
        if (null != contextInfoProvider) {
            applyToRelated(contextInfoProvider, new Action1<IContextInfoProvider>() {
                @Override
                public void call(IContextInfoProvider provider) {
                    provider.getContextInfo().setModuleCount(moduleCount);
                }
            });
        }
    }

    /**
     * The module position index goes unchanged to every related holder, including the module items
     * themselves.
     */
    public static void setModuleArticlePos2(final int modulePosIndex, IContextInfoProvider contextInfoProvider) {
        if (null != contextInfoProvider) {
            applyToRelated(contextInfoProvider, new Action1<IContextInfoProvider>() {
                @Override
                public void call(IContextInfoProvider provider) {
                    provider.getContextInfo().setModuleArticlePos(modulePosIndex);
                }
            });
        }
    }

    /**
     * Sets the article page number on the provider and its related objects; the value is not
     * range-checked.
     */
    public static void setArticlePage2(final int articlePage, IContextInfoProvider contextInfoProvider) {
        if (null != contextInfoProvider) {
            applyToRelated(contextInfoProvider, new Action1<IContextInfoProvider>() {
                @Override
                public void call(IContextInfoProvider provider) {
                    provider.getContextInfo().setArticlePage(articlePage);
                }
            });
        }
    }

    public static void setArticlePageForAll(int articlePage, List<? extends IContextInfoProvider> items) {
        if (!CollectionUtils.isEmpty(items)) {
            for (IContextInfoProvider provider : items) {
                setArticlePage2(articlePage, provider);
            }
        }
    }

    /**
     * An empty pageJumpFrom is skipped, so an earlier value is not cleared.
     */
    public static void setPageJumpFrom2(@PageJumpFrom final String pageJumpFrom, IContextInfoProvider contextInfoProvider) {
        if (!StringUtil.isEmpty(pageJumpFrom) && null != contextInfoProvider) {
            applyToRelated(contextInfoProvider, new Action1<IContextInfoProvider>() {
                @Override
                public void call(IContextInfoProvider provider) {
                    provider.getContextInfo().setPageJumpFrom(pageJumpFrom);
                }
            });
        }
    }

    public static void setPageJumpFromForAll(@PageJumpFrom final String pageJumpFrom, List<? extends IContextInfoProvider> items) {
        if (!StringUtil.isEmpty(pageJumpFrom) && !CollectionUtils.isEmpty(items)) {
            for (IContextInfoProvider provider : items) {
                setPageJumpFrom2(pageJumpFrom, provider);
            }
        }
    }

    /**
     * Lambda form of the channel setter used by setChannelForAll; it has the same empty-channel
     * and null checks.
     */
    public static void setChannel4(String channel, IContextInfoProvider contextProvider) {
        if (!StringUtil.isEmpty(channel) && null != contextProvider) {
            applyToRelated(contextProvider, new Action1<IContextInfoProvider>() {
                @Override
                public void call(IContextInfoProvider provider) {
                    provider.getContextInfo().setChannel(channel);
                }
            });
        }
    }

    /**
     * 给 sub COI 复制 root 的页面信息
     */
    public static void copyPageInfoForAll(Item root, List<? extends IContextInfoProvider> items) {
        // Each target and every object applyToRelated reaches from it receive the root's page and
        // parent-derived fields through copyPageInfo. A null root or an empty list does nothing.
        if (root != null && !CollectionUtils.isEmpty(items)) {
            for (IContextInfoProvider target : items) {
                final IContextInfoProvider outTarget = target;
                final Item outRoot = root;
                applyToRelated(outTarget, new Action1<IContextInfoProvider>() {
                    @Override
                    public void call(IContextInfoProvider coiItem) {
                        copyPageInfo(outRoot, coiItem);
                    }
                });
            }
        }
    }

    /**
     * 将 item 的父级信息复制到 holder 的 page parent 字段
     */
    public static void copyParentInfoToHolder(@NonNull Item item, @NonNull ContextInfoHolder contextInfoHolder) {
        // The values are read from the item's parent fields, which setParentInfo filled, and are
        // written to the holder's page-parent fields. The item must already have its parent info
        // bound, or empty values are copied.
        ContextInfoHolder source = item.getContextInfo();
        contextInfoHolder.setPageParentArticleId(source.getParentArticleId());
        contextInfoHolder.setPageParentArticleType(source.getParentArticleType());
        contextInfoHolder.setPageParentPicShowType(source.getParentPicShowType());
        contextInfoHolder.setPageParentAlgVersion(source.getParentAlgVersion());
        contextInfoHolder.setPageParentTransParams(source.getParentTransparam());
    }

    /**
     * Fills a holder with the page view of item: parent info first, then the item's own fields as
     * page fields, then the origin fields, the album count and the tag and test data. A null item
     * or holder does nothing.
     */
    public static void copyPageInfoToHolder(Item item, ContextInfoHolder holder) {
        if (null != item && null != holder) {
            // 先设置 parent 再 page
            copyParentInfoToHolder(item, holder);
            holder.setPageArticleType(item.getArticletype());
            holder.setPagePicShowType(item.getPicShowType());
            holder.setPageForwardChlid(ItemStaticMethod.getForwardChlid(item));
            holder.setPageModuleConfig(ListModuleHelper.getModuleConfig(item));
            holder.setPageContextType(item.getContextInfo().getContextType());
            holder.setPageAlgVersion(item.getAlg_version());
            holder.setPageArticleId(ItemClassifier.getItemKey(item));
            holder.setPageExtraId(ItemClassifier.getDisplayId(item));
            holder.setPageTransparam(item.getTransparam());
            holder.setPageReasonInfo(item.getReasonInfo());
            holder.setPageIsIPSpecialVideo(item.getIsIPSpecialVideo());

            // Origin values carry over from the item's context when they are set; otherwise the
            // item itself becomes the origin. For example, an item with no origin news id and key
            // "k1" gives the holder origin id "k1".
            if (!StringUtil.isEmpty(item.getContextInfo().getOriginNewsId())) {
                holder.setOriginNewsId(item.getContextInfo().getOriginNewsId());
            } else {
                holder.setOriginNewsId(ItemClassifier.getItemKey(item));
            }

            if (!StringUtil.isEmpty(item.getContextInfo().getOriginArticleType())) {
                holder.setOriginArticleType(item.getContextInfo().getOriginArticleType());
            } else {
                holder.setOriginArticleType(item.getArticletype());
            }

            // -1 means the item has no origin pic show type, so the item's own pic show type is
            // used.
            if (-1 != item.getContextInfo().getOriginPicShowType()) {
                holder.setOriginPicShowType(item.getContextInfo().getOriginPicShowType());
            } else {
                holder.setOriginPicShowType(item.getPicShowType());
            }


            // The album radio count is written only when the item has a radio album; otherwise the
            // holder keeps its previous count.
            if (null != item.getRadio_album()) {
                holder.setAlbumRadioCount(item.getRadio_album().radio_count);
            }

            holder.setPageTagType(item.getTagInfoItem().getReportTagType());
            holder.setPageTagId(item.getTagInfoItem().getTagId());
            // The test object is assigned directly by reference.
            holder.pageTestDto = item.getTestDto();
        }
    }

    /**
     * Null-checking wrapper that copies item's page info into the target's own holder.
     */
    public static void copyPageInfo(Item item, IContextInfoProvider target) {
        if (null != item && null != target) {
            copyPageInfoToHolder(item, target.getContextInfo());
        }
    }

    /**
     * Copies the root's page info into the basic object of each tag info; null entries and entries
     * without a basic object are skipped.
     */
    public static void copyPageInfoFromTagInfos(Item root, List<TagInfoItemFull> tagInfoItems) {
        if (CollectionUtils.isEmpty(tagInfoItems)) return;

        for (TagInfoItemFull tagInfoItem : tagInfoItems) {
            if (null != tagInfoItem && null != tagInfoItem.getBasic()) {
                copyPageInfo(root, tagInfoItem.getBasic());
            }
        }
    }

    public static void copyPageInfoFromRelatedEvents(Item item, List<RelateEventInfo> relateEventInfoList) {
        if (CollectionUtils.isEmpty(relateEventInfoList)) return;

        for (RelateEventInfo info : relateEventInfoList) {
            if (null != info && null != info.basic) {
                copyPageInfo(item, info.basic);
            }
        }
    }

    public static void copyPageInfoFromRelatedTags(Item item, List<RelateTagInfo> relateTagInfoList) {
        if (CollectionUtils.isEmpty(relateTagInfoList)) return;

        for (RelateTagInfo info : relateTagInfoList) {
            if (null != info && null != info.basic) {
                copyPageInfo(item, info.basic);
            }
        }
    }

    /**
     * The put helpers below only bind a Key constant; putExtraTag handles all filtering of null or
     * empty values.
     */
    public static void putContextType(ExtraTaggable taggable, String contextType) {
        putExtraTag(taggable, Key.contextType, contextType);
    }

    public static void putPageType(ExtraTaggable taggable, String pageType) {
        putExtraTag(taggable, Key.pageType, pageType);
    }

    public static void putNewsChannel(ExtraTaggable taggable, String newsChannel) {
        putExtraTag(taggable, Key.newsChannel, newsChannel);
    }

    public static void putIdentifyItem(ExtraTaggable taggable, Item item) {
        putExtraTag(taggable, Key.identifyItem, item);
    }

    public static void putQueryString(ExtraTaggable taggable, String queryString) {
        putExtraTag(taggable, Key.queryString, queryString);
    }

    public static void putFromEditorSelectionMode(ExtraTaggable taggable, String fromEditorSelectionMode) {
        putExtraTag(taggable, Key.fromEditorSelectionMode, fromEditorSelectionMode);
    }

    /**
     * The boolean is boxed, so it is never null and is stored whenever the taggable is non-null,
     * false included.
     */
    public static void putForbidDislike(ExtraTaggable taggable, boolean forbidDislike) {
        putExtraTag(taggable, Key.forbidDislike, forbidDislike);
    }

    public static void putPageJumpFrom(ExtraTaggable taggable, @PageJumpFrom String pageJumpFrom) {
        putExtraTag(taggable, Key.pageJumpFrom, pageJumpFrom);
    }

    /**
     * 传递算法信息到所有子COI
     */
    public static void propagateAlgInfo(final Item item) {
        // Copies the item's algorithm, transparam, sequence, reason and experiment values into the
        // holders of its direct nested objects.
        ListContextInfoBinder.applyToAllSubItems(item, new Action1<IContextInfoProvider>() {
            @Override
            public void call(IContextInfoProvider coiItem) {
                // The walk visits the item itself first; the identity check keeps the item's own
                // holder from being rewritten with its own values.
                if (coiItem != item) {
                    coiItem.getContextInfo().setAlg_version(item.getAlg_version());
                    coiItem.getContextInfo().setTransparam(item.getTransparam());
                    coiItem.getContextInfo().setSeq_no(item.getSeq_no());
                    coiItem.getContextInfo().setReasonInfo(item.getReasonInfo());
                    coiItem.getContextInfo().setExpid(item.getExpid());
                }
            }
        });
    }

    /**
     * Gives the root item and each of its module items an article UUID built from pageId and that
     * item. Nested objects such as topics or tags get none.
     */
    public static void assignArticleUUID(String pageId, Item rootItem) {
        if (rootItem == null) return;

        rootItem.setArticleUUID(ItemHelper.Helper.generateArticleUUID(pageId, rootItem));

        // Each module item gets its own UUID from its own data, not the root's value.
        List<Item> moduleItems = ListModuleHelper.getModuleItemList(rootItem);
        if (!CollectionUtils.isEmpty(moduleItems)) {
            for (Item item : moduleItems) {
                item.setArticleUUID(ItemHelper.Helper.generateArticleUUID(pageId, item));
            }
        }
    }

    /**
     * Expects a non-null provider; it is called from the updatePosInAllData walk and does no
     * checks of its own.
     */
    public static void setPosInAllData2(final int posInAllData, IContextInfoProvider contextInfoProvider) {
        contextInfoProvider.getContextInfo().setPosInAllData(posInAllData);
    }

    public static void setQueryType2(int queryType, IContextInfoProvider contextInfoProvider) {
        contextInfoProvider.getContextInfo().setQueryType(queryType);
    }

    /**
     * Writes the pageCount field of the holder directly, with no validation of count.
     */
    public static void setPageCount(final int count, IContextInfoProvider contextInfoProvider) {
        contextInfoProvider.getContextInfo().pageCount = count;
    }

    public static void setInsideCardList(boolean inside, IContextInfoProvider contextInfoProvider) {
        contextInfoProvider.getContextInfo().insideCardList = inside;
    }

    /**
     * Annotation type that marks the key parameters of getExtraTag and putExtraTag; its constants
     * are implicitly public static final, and the put helpers above read them as Key.pageType and
     * so on.
     */
    public @interface Key {
        /**
         * Keys for list context info.
         */
        String forbidDislike = "key_forbid_dislike";
        String pageType = "key_page_type";
        String newsChannel = "key_news_channel";
        String contextType = "key_context_type";
        String fromEditorSelectionMode = "key_from_editor_selection_mode";
        String identifyItem = "key_identify_item";
        String queryString = "key_query_string";
        String pageJumpFrom = "key_page_jump_from";
    }
}
