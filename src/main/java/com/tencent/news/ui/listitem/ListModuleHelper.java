/*
 * Expands module items from a news feed into the flat run of rows a list shows. The rows include
 * head and divider fake items, children tagged with a module item type, paired two-column rows,
 * long-picture slices, timeline rows and question-and-answer rows. addModuleItem tests the
 * module's kind in a fixed order and hands it to one add routine, which appends rows to the
 * caller's list. These routines also change the source objects: they set children's module item
 * type, timeline row flags, a timeline's shown-row counter and a module's footer flag. Two static
 * fields act as process-wide caches: the keep-list of article types read from remote config, and
 * the debug article-type-to-show-type map read from preferences.
 */
package com.tencent.news.ui.listitem;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.fresco.imagepipeline.request.ImageRequest;
import com.tencent.news.config.PicShowType;
import com.tencent.news.config.rdelivery.RDConfig;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemStaticMethod;
import com.tencent.news.model.pojo.LinkData;
import com.tencent.news.model.pojo.ModuleLink;
import com.tencent.news.model.pojo.NewsModule;
import com.tencent.news.model.pojo.NewsModuleConfig;
import com.tencent.news.model.pojo.medal.MedalData;
import com.tencent.news.ui.speciallist.model.EventTimeLine;
import com.tencent.news.ui.speciallist.model.EventTimeLineModule;
import com.tencent.news.utils.text.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import rx.functions.Action1;

/**
 * Only static members; the two static fields below are the sole shared state, filled on first use
 * and kept for the life of the process.
 */
public class ListModuleHelper {
    /**
     * Maps an article type string to a pic show type; null until loadPicShowTypeMapping runs, and
     * read only by applyPicShowTypeMapping.
     */
    public static HashMap<String, Integer> articleTypeShowTypeMap;
    /**
     * Null means not loaded yet; isSpecialArticleType fills it once, so later changes to the
     * remote config are not picked up after the first call.
     */
    public static List<String> remoteArticleTypes = null;

    /**
     * Turns each EventTimeLine of the module into a body Item appended to itemList. When
     * isNeedShowAll is set, it stops after showModuleCount entries. Example: 8 entries,
     * showModuleCount 3, folded: indices 0 to 2 are added, index 2 gets isFoldLastItem for styles
     * 0 and 1, and index 3 returns.
     */
    public static void addEventTimeLineItems(final List<Item> itemList, @NonNull Item timeLineModule, final String section_name, int showModuleCount, boolean isNeedShowAll, int appearStyle) {
        EventTimeLineModule timeLine = timeLineModule.getTimeLine();
        if (timeLine == null || com.tencent.news.utils.lang.CollectionUtils.sizeOrZero(timeLine.data) == 0) {
            return;
        }
        List<EventTimeLine> timeLineList = timeLine.data;
        // In folded style 2 the module's shown-row counter restarts here, so the increments in the
        // loop leave it equal to the rows added in this pass; getTimelineDisplayCount later reads
        // that counter to grow the fold.
        if (appearStyle == 2 && isNeedShowAll) {
            timeLine.resetCurShowCount();
        }
        int count = com.tencent.news.utils.lang.CollectionUtils.sizeOrZero(timeLineList);
        for (int i = 0; i < count; i++) {
            EventTimeLine item = timeLineList.get(i);
            // A null entry is skipped but still uses up its index, so ids and the fold cap follow
            // list position, not the number of rows added.
            if (item == null) {
                continue;
            }
            // Returning, not breaking: no entry past the cap is touched, and their first/last/fold
            // flags keep their old values.
            if (isNeedShowAll && i >= showModuleCount) {
                return;
            }
            // The flags are written onto the shared EventTimeLine objects themselves. isLastItem
            // compares against the full count, so in the 8-entry folded example none of the added
            // rows is marked last.
            item.isFirstItem = i == 0;
            item.isLastItem = i == count - 1;
            // Style 2 never marks a fold-last row; styles 0 and 1 mark the row at showModuleCount
            // - 1, but only while folded.
            if (appearStyle == 2) {
                item.isFoldLastItem = false;
            } else {
                item.isFoldLastItem = isNeedShowAll && i == showModuleCount - 1;
            }
            Item newItem = new Item();
            // For example, mid "m1" at index 2 gives "m1_body_2"; a null mid becomes "", giving
            // "_body_2".
            newItem.setId(StringUtil.emptyIfNull(timeLine.mid) + "_body_" + i);
            newItem.setTitle(StringUtil.emptyIfNull(timeLine.title) + "_timeline_title" + i);
            if (appearStyle == 1) {
                newItem.setArticletype("articletype_hot_event_timeline_body");
            } else if (appearStyle == 2) {
                newItem.setArticletype("articletype_hot_event_timeline_body");
                // Style 2 also sets forceText on the source timeline entry, so the change outlives
                // this list build.
                item.forceText = true;
            } else {
                newItem.setArticletype("articletype_speical_timeline_body");
            }

            newItem.setClientTimeLineItem(item);
            // section_name is copied from the module's extras into both extra maps, with "" when
            // the module has none.
            newItem.putExtraData("section_name", com.tencent.news.data.ItemClassifier.getExtraDataOrDefault(timeLineModule, "section_name", ""));
            newItem.putExtraDataParcel("section_name", com.tencent.news.data.ItemClassifier.getExtraDataParcelOrDefault(timeLineModule, "section_name", ""));
            // This is the caller's section_name, which addTimelineModule takes from the module's
            // forceNotExposure, or "1" when that is empty.
            newItem.setForceNotExposure(section_name);
            newItem.setClientTimeLineModule(timeLineModule);
            ListItemUtils2.attachModuleParams(newItem, timeLineModule);
            newItem.setContextInfo(timeLineModule.getContextInfo());
            ListContextInfoBinder.setParentInfo(timeLineModule, newItem);
            itemList.add(newItem);
            // Counted after the row is appended, and only for style 2, to match the reset above.
            if (appearStyle == 2) {
                timeLine.increaseCurShowCount();
            }
        }
    }

    /**
     * Same folding and first/last/fold-last rules as style 0 of addEventTimeLineItems. Rows use
     * article type "0", show type 9202 and a title suffix "_event_title", and no shown-row counter
     * is kept. addEventTimeLineModule calls it with a cap of 3.
     */
    public static void addTimelineItems(final List<Item> itemList, @NonNull Item timeLineModule, final String section_name, int showModuleCount, boolean isNeedShowAll) {
        EventTimeLineModule timeLine = timeLineModule.getTimeLine();
        if (timeLine == null || com.tencent.news.utils.lang.CollectionUtils.sizeOrZero(timeLine.data) == 0) {
            return;
        }

        List<EventTimeLine> timeLineList = timeLine.data;
        int count = com.tencent.news.utils.lang.CollectionUtils.sizeOrZero(timeLineList);
        for (int i = 0; i < count; i++) {
            EventTimeLine item = timeLineList.get(i);
            if (item == null) {
                continue;
            }
            if (isNeedShowAll && i >= showModuleCount) {
                return;
            }
            item.isFirstItem = i == 0;
            item.isLastItem = i == count - 1;
            item.isFoldLastItem = isNeedShowAll && i == showModuleCount - 1;
            Item newItem = new Item();
            newItem.setId(StringUtil.emptyIfNull(timeLine.mid) + "_body_" + i);
            newItem.setTitle(StringUtil.emptyIfNull(timeLine.title) + "_event_title" + i);
            newItem.setArticletype("0");
            newItem.setClientTimeLineItem(item);

            newItem.setPicShowType(9202);

            newItem.putExtraData("section_name", com.tencent.news.data.ItemClassifier.getExtraDataOrDefault(timeLineModule, "section_name", ""));
            newItem.putExtraDataParcel("section_name", com.tencent.news.data.ItemClassifier.getExtraDataParcelOrDefault(timeLineModule, "section_name", ""));
            newItem.setForceNotExposure(section_name);
            newItem.setClientTimeLineModule(timeLineModule);
            ListItemUtils2.attachModuleParams(newItem, timeLineModule);
            newItem.setContextInfo(timeLineModule.getContextInfo());
            ListContextInfoBinder.setParentInfo(timeLineModule, newItem);
            itemList.add(newItem);
        }
    }

    /**
     * Clones the module to make its head row. An alternate special-pic module gets show type 325
     * and no bottom separator; any other module keeps its show type and gets module item type 30,
     * which isSpecialPicModule excludes so the head is not expanded again. The clone keeps the
     * module's id, points realArticleId at it, and is marked local fake.
     */
    @NonNull
    public static Item createModuleHeaderItem(Item item) {
        Item dividerItem = item.clone();
        if (com.tencent.news.data.ItemDataHelper.isAlternateSpecialPicModule(item)) {
            dividerItem.setPicShowType(325);
            dividerItem.setBottom_sep_line_type(0);
        } else {
            dividerItem.setModuleItemType(30);
        }

        dividerItem.setRealArticleId(item.getId());
        dividerItem.setLocalFakeItem(true);
        ListContextInfoBinder.setParentInfo(item, dividerItem);
        return dividerItem;
    }

    @Nullable
    public static List<Item> getModuleItemList(Item item) {
        if (item != null) {
            return item.getModuleItemList();
        }
        return null;
    }

    @Nullable
    public static List<MedalData> getModuleMedalDataList(Item item) {
        if (item != null) {
            return item.getModuleMedalDataList();
        }
        return null;
    }

    /**
     * Null when the item or its news module is missing; the two icon getters below build on this.
     */
    @Nullable
    public static ModuleLink getModuleLink(Item item) {
        if (item != null && item.getNewsModule() != null) {
            return item.getNewsModule().moduleLink;
        }
        return null;
    }

    /**
     * Returns "" when there is no link, but returns the field unchanged (which may itself be null)
     * when there is one.
     */
    @Nullable
    public static String getModuleLinkLeftIconDay(Item item) {
        ModuleLink moduleLink = getModuleLink(item);
        if (moduleLink != null) {
            return moduleLink.leftIconDay;
        }
        return "";
    }

    @Nullable
    public static String getModuleLinkLeftIconNight(Item item) {
        ModuleLink moduleLink = getModuleLink(item);
        if (moduleLink != null) {
            return moduleLink.leftIconNight;
        }
        return "";
    }

    /**
     * Filters once and caches in place: the ModuleLink's own links list is replaced by the
     * filtered result and hasLinksChecked is set. Later calls, including hasModuleItems, return
     * that same list without filtering again, and the dropped links are gone from the ModuleLink.
     */
    @Nullable
    public static List<LinkData> getAvailableModuleLinks(Item item) {
        ModuleLink moduleLink = getModuleLink(item);
        if (moduleLink != null) {
            if (!moduleLink.hasLinksChecked) {
                moduleLink.links = filterAvailableLinks(moduleLink);
                moduleLink.hasLinksChecked = true;
            }
            return moduleLink.links;
        } else {
            return null;
        }
    }

    public static LinkData getFirstAvailableLink(ModuleLink moduleLink) {
        if (moduleLink == null) {
            return null;
        }
        return moduleLink.getFirstAvailableLink();
    }

    /**
     * Prefers the module's own config and falls back to the parent module config held in the
     * item's context info, so a child row can inherit its parent module's settings.
     */
    @Nullable
    public static NewsModuleConfig getModuleConfig(Item item) {
        NewsModuleConfig config = null;
        if (item != null) {
            if (item.getNewsModule() != null) {
                config = item.getNewsModule().getModuleConfig();
            }
            if (config == null) {
                config = item.getContextInfo().getParentModuleConfig();
            }
        }
        return config;
    }

    /**
     * Order: copy the module's reset-data flag, bind, append, attach the module's report params,
     * then run the callback. The callback therefore sees a child that is already in the list and
     * already carries its params. runnable may be null.
     */
    public static void addModuleItemWithCallback(List<Item> mList, Item moduleItem, Action1<Item> runnable, Item subModuleItem) {
        subModuleItem.setResetData(moduleItem.isResetData());
        bindContextInfo(subModuleItem, moduleItem);
        mList.add(subModuleItem);
        ListItemUtils2.attachModuleParams(subModuleItem, moduleItem);
        if (runnable != null) {
            runnable.call(subModuleItem);
        }
    }

    /**
     * Adds the module's children, each bound to the module as its parent, for a card that shows
     * them inside its own container (no head or divider rows).
     */
    public static void fillModuleItems(List<Item> itemList, Item moduleItem) {
        // Either list or module missing means nothing is added; a module without a child list also
        // adds nothing.
        if (itemList == null || moduleItem == null) {
            return;
        }
        List<Item> children = moduleItem.getModuleItemList();
        if (children == null) {
            return;
        }
        // Null children are skipped. Unlike addNewsModuleItemsWithCallback, no module item type is
        // written onto the children.
        for (Item child : children) {
            if (child != null) {
                addModuleItemWithCallback(itemList, moduleItem, null, child);
            }
        }
    }

    /**
     * A block card (a module drawn as one card) lists its module's children inside the card.
     */
    public static void addBlockModule(List<Item> itemList, Item moduleItem) {
        fillModuleItems(itemList, moduleItem);
    }

    /**
     * The fake row's id is the parent id plus the flag, for example "a1" + "_head" gives
     * "a1_head". Its uid is that id's hash, so the head and div rows of one module get different
     * uids from each other and from the module.
     */
    public static Item createModuleFakeItem(Item parentItem, String flag, int moduleItemType) {
        Item dividerItem = parentItem.clone();
        dividerItem.setId(parentItem.getId() + flag);
        dividerItem.setUid(dividerItem.getId().hashCode());
        dividerItem.setModuleItemType(moduleItemType);
        dividerItem.setRealArticleId(parentItem.getId());
        dividerItem.setLocalFakeItem(true);
        return dividerItem;
    }

    /**
     * Same as the callback variant with no callback.
     */
    public static void addNewsModuleItems(int headModuleItemType, int baseModuleItemType, int divModuleItemType, List<Item> moduleItemList, Item item) {
        addNewsModuleItemsWithCallback(headModuleItemType, baseModuleItemType, divModuleItemType, moduleItemList, item, null);
    }

    /**
     * Appends a head row, each non-null child tagged with baseModuleItemType, then a div row;
     * passing -1 as the head or div type leaves that row out. Nothing is appended when the module
     * has no children. Example: group B (70, 71, 72) with 3 children gives 5 rows.
     */
    public static void addNewsModuleItemsWithCallback(int headModuleItemType, int baseModuleItemType, int divModuleItemType, List<Item> itemList, Item item, Action1<Item> runnable) {
        if (item != null && item.getNewsModule() != null) {
            List<Item> newsList = item.getNewsModule().getNewslist();
            if (newsList != null && newsList.size() > 0) {
                addModuleFakeItem(item, "_head", headModuleItemType, itemList);
                for (Item newsItem : newsList) {
                    if (newsItem == null) {
                        continue;
                    }
                    newsItem.setModuleItemType(baseModuleItemType);
                    addModuleItemWithCallback(itemList, item, runnable, newsItem);
                }
                addModuleFakeItem(item, "_div", divModuleItemType, itemList);
            }
        }
    }

    /**
     * Like addNewsModuleItems but takes only the first showNum children. They are appended
     * directly with module params attached: no reset flag copy and no callback. Null entries are
     * not skipped. Example: 5 children, showNum 2 gives head, 2 children, div.
     */
    public static void addLimitedNewsModuleItems(int headModuleItemType, int baseModuleItemType, int divModuleItemType, List<Item> moduleItemList, Item item, int showNum) {
        if (item != null && item.getNewsModule() != null) {
            List<Item> newsList = item.getNewsModule().getNewslist();
            if (newsList != null && newsList.size() > 0) {
                addModuleFakeItem(item, "_head", headModuleItemType, moduleItemList);
                for (int i = 0; i < newsList.size() && i < showNum; i++) {
                    Item newsItem = newsList.get(i);
                    newsItem.setModuleItemType(baseModuleItemType);
                    moduleItemList.add(newsItem);
                    ListItemUtils2.attachModuleParams(newsItem, item);
                }
                // showNum at least the child count means every child is shown, so the module's
                // fact progress item, if any, is marked as holding full data.
                if (showNum >= newsList.size()) {
                    if (item.getNewsModule().getFactProgressItem() != null) {
                        item.getNewsModule().getFactProgressItem().setHasLoadFullData(true);
                    }
                }
                addModuleFakeItem(item, "_div", divModuleItemType, moduleItemList);
            }
        }
    }

    /**
     * Adds a head row (type 79) with top and bottom separators. For show type 159 the module item
     * itself is appended, forced non-exposed, in place of its children. Show type 158 pairs the
     * children into two-column rows with 12 dp above the divider. Any other show type appends the
     * children unchanged. A dynamic divider always closes the module.
     */
    public static void addDividedListModule(final List<Item> moduleItemList, final Item item) {
        if (item != null && item.getNewsModule() != null) {
            List<Item> newsList = item.getNewsModule().getNewslist();
            if (newsList != null && newsList.size() > 0) {
                Item headItem = addModuleFakeItem(item, "_head", 79, moduleItemList);
                // The head can only be null when its type is -1; with 79 fixed here the check just
                // guards addModuleFakeItem's contract.
                if (headItem != null) {
                    headItem.setTop_sep_line_type(1);
                    headItem.setBottom_sep_line_type(1);
                }
                int paddingTop = 0;
                if (item.getPicShowType() == 159) {
                    item.setForceNotExposure("1");
                    moduleItemList.add(item);
                } else if (item.getPicShowType() == 158) {
                    addPairedItems(moduleItemList, item, newsList, 0);
                    paddingTop = 12;
                } else {
                    moduleItemList.addAll(newsList);
                }
                Item dividerItem = ListItemUtils.createDynamicDivider(item.getId(), "_divider", 1, 3);
                // Space above the divider is 0 except in the paired branch.
                dividerItem.putExtraData("divider_top_space_dp", paddingTop);
                moduleItemList.add(dividerItem);
            }
        }
    }

    /**
     * getHotListShowNum returns a row count despite the local's name, and may mark the module as
     * expanded. The count caps addLimitedNewsModuleItems (76, 77, 78). Collapsed modules then lose
     * their div row, and a dynamic divider using the module's bottom separator type is always
     * appended.
     */
    public static void addHotListModule(List<Item> moduleItemList, Item item) {
        // getHotListShowNum reads the news list without a null check, so the module must have a
        // news module and news list.
        int moduleType = getHotListShowNum(item);
        if (moduleType < 0) {
            return;
        }
        HotListModuleUtils.markHotListModuleItems(item, moduleType, true, true);
        addLimitedNewsModuleItems(76, 77, 78, moduleItemList, item, moduleType);
        // When collapsed, the last row is the div row (78) just added, so collapsed lists show no
        // div row. An empty news list always takes getHotListShowNum's expand branch, so this
        // removal never takes a row the caller added earlier.
        if (!item.hasSigValue("is_hot_list_module_expand")) {
            moduleItemList.remove(moduleItemList.size() - 1);
        }
        Item divider = ListItemUtils.createDynamicDivider(item.getId(), "_divider", 1, item.getBottom_sep_line_type());
        moduleItemList.add(divider);
    }

    /**
     * When the remote switch is off, the same list object is returned. Otherwise a new list is
     * built in which each item with module children is replaced by its first child, unless its
     * article type is on the remote keep-list. Example: [A (children x, y), B] gives [x, B].
     */
    @NonNull
    public static List<Item> flattenModuleItems(List<Item> newsList) {
        if (!com.tencent.news.utils.remotevalue.RemoteValueConfig.enableModuleFlatten()) {
            return newsList;
        }
        List<Item> results = new ArrayList<Item>();
        if (!com.tencent.news.utils.lang.CollectionUtils.isEmpty(newsList)) {
            for (Item item : newsList) {
                List<Item> moduleItemList = getModuleItemList(item);
                if (!com.tencent.news.utils.lang.CollectionUtils.isEmpty(moduleItemList)) {
                    if (isSpecialArticleType(item)) {
                        results.add(item);
                    } else {
                        results.add(moduleItemList.get(0));
                    }
                } else {
                    results.add(item);
                }
            }
        }
        return results;
    }

    public static void addPicShowTypeGroupBModule(List<Item> itemList, Item item) {
        addNewsModuleItems(70, 71, 72, itemList, item);
    }

    /**
     * True when the module link has at least one available link; calling it also runs the one-time
     * link filtering of getAvailableModuleLinks.
     */
    public static boolean hasModuleItems(Item newsItem) {
        return !com.tencent.news.utils.lang.CollectionUtils.isEmpty(getAvailableModuleLinks(newsItem));
    }

    public static void add170Module(List<Item> moduleItemList, Item item) {
        addNewsModuleItems(80, 71, 72, moduleItemList, item);
    }

    /**
     * The size check detects whether addNewsModuleItems added anything, which happens only when
     * the module has children; the div type -1 means no div row of its own. Example: 4 rows
     * before, module with 2 children: head and 2 children make 7, so a divider is added.
     */
    public static void addDataTypeModule(List<Item> itemList, Item item) {
        int beforeSize = com.tencent.news.utils.lang.CollectionUtils.sizeOrZero(itemList);
        addNewsModuleItems(97, 98, -1, itemList, item);
        int afterSize = com.tencent.news.utils.lang.CollectionUtils.sizeOrZero(itemList);
        if (afterSize > beforeSize) {
            // A bottom separator type of 0 is replaced by 3 on the module itself before the
            // divider copies it.
            if (item.getBottom_sep_line_type() == 0) {
                item.setBottom_sep_line_type(3);
            }
            Item divider = ListItemUtils.createDynamicDivider(item.getId(), "_divider", 1, item.getBottom_sep_line_type());
            divider.setForceNotExposure("1");
            divider.setLocalFakeItem(true);
            itemList.add(divider);
        }
    }

    public static boolean isModuleNews(Item item) {
        return item != null && item.hasModuleNews();
    }

    /**
     * Article types "540" and "541" count as known whatever their show type; after that come the
     * show type families, then the explicit list. The lint suppression covers switching over int
     * show types without every constant.
     */
    @SuppressLint({"SwitchIntDef"})
    public static boolean isKnownPicShowType(Item item) {
        if (item == null) {
            return false;
        }

        if ("540".equals(item.getArticletype())) {
            return true;
        }

        if ("541".equals(item.getArticletype())) {
            return true;
        }

        if (PicShowType.ShowTypeCheck.isHotSpotV6(item.getPicShowType())
                || 116 == item.getPicShowType()
                || PicShowType.ShowTypeCheck.isChannelChoiceV1(item.getPicShowType())
                || PicShowType.ShowTypeCheck.isOriginalChoiceVb(item.getPicShowType())) {
            return true;
        }

        switch (item.getPicShowType()) {
            case 14:
            case 15:
            case 23:
            case 33:
            case 63:
            case 69:
            case 80:
            case 81:
            case 118:
            case 149:
            case 156:
            case 408:
            case 422:
            case 438:
            case 582:
            case 602:
            case 803:
                return true;
            default:
                return false;
        }
    }

    /**
     * Each answer is restyled as show type 584 and gets the question module's transparam, section
     * name, context info and a "module_item" back-reference; it is also tagged under
     * "em_mod_question" when the module has report params. Every appended answer counts, but the
     * loop stops only after a non-fake answer once the count reaches num. Example: num 2 with
     * [real, fake, real] appends all three and returns 3.
     */
    public static int addAnswerItems(List<Item> itemList, Item item, List<Item> answers, int num) {
        int addNum = 0;
        if (com.tencent.news.utils.lang.CollectionUtils.isEmpty(answers)) {
            return 0;
        }
        for (Item answer : answers) {
            answer.setPicShowType(584);
            answer.setTransparam(item.getTransparam());
            answer.putExtraData("section_name", com.tencent.news.data.ItemClassifier.getExtraDataOrDefault(item, "section_name", ""));
            answer.putExtraDataParcel("section_name", com.tencent.news.data.ItemClassifier.getExtraDataParcelOrDefault(item, "section_name", ""));
            answer.putExtraData("module_item", item);
            answer.setContextInfo(item.getContextInfo());
            com.tencent.news.autoreport.VirtualParentParams level = ListItemUtils2.getItemModuleParams(item);
            if (level != null) {
                ModuleReportHelper.setParentElement(answer, "em_mod_question", level.getLevel());
            }
            itemList.add(answer);
            addNum++;
            if (!answer.isLocalFakeItem() && addNum >= num) {
                break;
            }
        }
        return addNum;
    }

    /**
     * The title row is a clone of the question module with show type 2011; it is returned so
     * addQuestionMoreBar can point its "question" extra at it.
     */
    public static Item addQuestionTitleItem(List<Item> mDataList, Item item, int questionCount) {
        Item questionTitle = item.clone();
        questionTitle.setPicShowType(2011);
        questionTitle.setTransparam(item.getTransparam());
        questionTitle.putExtraData("module_item", item);
        questionTitle.putExtraData("section_name", com.tencent.news.data.ItemClassifier.getExtraDataOrDefault(item, "section_name", ""));
        questionTitle.putExtraDataParcel("section_name", com.tencent.news.data.ItemClassifier.getExtraDataParcelOrDefault(item, "section_name", ""));
        questionTitle.setContextInfo(item.getContextInfo());


        com.tencent.news.autoreport.VirtualParentParams level = ListItemUtils2.getItemModuleParams(item);

        if (level != null) {
            ModuleReportHelper.setParentElement(questionTitle, "em_mod_question", level.getLevel());
        }

        mDataList.add(questionTitle);
        return questionTitle;
    }

    public static boolean isPicShowType14Module(Item item) {
        return isModuleNews(item) && item.getPicShowType() == 14;
    }

    /**
     * The keep-list is loaded once from a comma-separated remote value, split without trimming, so
     * "a, b" stores " b". If reading the config throws, false is returned and the list stays empty
     * but non-null, so the load is not retried. Matching is exact string equality on the article
     * type.
     */
    public static boolean isSpecialArticleType(Item item) {
        if (remoteArticleTypes == null) {
            remoteArticleTypes = new ArrayList<String>();
            try {
                String configs = com.tencent.news.utils.remotevalue.RemoteValueConfig.getModuleKeepArticleTypes();
                if (!StringUtil.isEmpty(configs)) {
                    remoteArticleTypes.addAll(Arrays.asList(configs.split(",")));
                }
            } catch (Exception e) {
                return false;
            }
        }
        if (remoteArticleTypes.contains(item.getArticletype())) {
            return true;
        }
        return false;
    }

    public static boolean isHotCardModule(Item item) {
        return ModuleItemBuilder.isHotCardModule(item);
    }

    /**
     * No item marks its module as a horizontal one: no module counts as horizontal.
     */
    public static boolean isHorizontalModule(Item item) {
        return false;
    }

    public static boolean is33Module(Item item) {
        return isModuleNews(item) && item.getPicShowType() == 33;
    }

    public static boolean is149Module(Item item) {
        return isModuleNews(item) && item.getPicShowType() == 149;
    }

    public static boolean isCardTypeModule(Item item) {
        return com.tencent.news.data.ItemDataHelper.isCardTypeModule(item);
    }

    /**
     * Module item type 98 is the base type addDataTypeModule gives its children, so a child
     * already expanded that way is not treated as a timeline feed module again.
     */
    public static boolean isTimelineFeedModule(Item item) {
        return com.tencent.news.data.ItemDataHelper.isTimelineFeedModule(item) && 98 != item.getModuleItemType();
    }

    public static boolean isDataTypeModule(Item item) {
        return com.tencent.news.data.ItemDataHelper.isDataTypeModule(item);
    }

    public static boolean is73Module(Item item) {
        return isModuleNews(item) && 73 == item.getPicShowType();
    }

    public static boolean is81Module(Item item) {
        return isModuleNews(item) && item.getPicShowType() == 81;
    }

    /**
     * Unlike most checks here, only the show type is tested; the item need not be module news.
     */
    public static boolean is170Module(Item item) {
        return item != null && item.getPicShowType() == 170;
    }

    /**
     * Module item type 30 is what createModuleHeaderItem gives its non-alternate head clone. The
     * clone keeps the module's news and show type, and this exclusion keeps it from being expanded
     * again.
     */
    public static boolean isSpecialPicModule(Item item) {
        return isModuleNews(item)
                && (69 == item.getPicShowType()
                || com.tencent.news.data.ItemDataHelper.isAlternateSpecialPicModule(item))
                && 30 != item.getModuleItemType();

    }

    /**
     * The timeline module must be non-null; the type must equal "HOTTIMELINE" exactly.
     */
    public static boolean isHotTimeLine(EventTimeLineModule eventTimeLineModule) {
        return StringUtil.isEqual(eventTimeLineModule.type, "HOTTIMELINE");
    }

    public static boolean isType1000Module(Item item) {
        return isModuleNews(item) && 1000 == item.getPicShowType();
    }

    public static boolean is193Module(Item item) {
        return isModuleNews(item) && 193 == item.getPicShowType();
    }

    /**
     * Show type only; module news is not required.
     */
    public static boolean is118Module(Item item) {
        return item != null && item.getPicShowType() == 118;
    }

    public static boolean isSpecialPicShowType(Item item) {
        return isModuleNews(item)
                && PicShowType.ShowTypeCheck.isChannelChoiceV1(item.getPicShowType());
    }

    /**
     * Show type only; addModuleItem routes a match to the hot list path.
     */
    public static boolean is142Module(Item item) {
        return item != null
                && (item.getPicShowType() == 142);
    }

    public static boolean isVideoPhaseModule(Item item) {
        return isModuleNews(item) && item.isVideoPhase();
    }

    public static boolean isVideoAllPhaseModule(Item item) {
        return isModuleNews(item) && item.isVideoAllPhase();
    }

    public static boolean is23Module(Item item) {
        return isModuleNews(item) && item.getPicShowType() == 23;
    }

    public static boolean is116Module(Item item) {
        return isModuleNews(item) && 116 == item.getPicShowType();
    }

    public static boolean is196Module(Item item) {
        return isModuleNews(item) && 196 == item.getPicShowType();
    }

    public static boolean is405Module(Item item) {
        return isModuleNews(item) && 405 == item.getPicShowType();
    }

    /** A rank module: a module of show type HOT_STAR_RANK (ListItemCreator's RankModuleDataHolder). */
    public static boolean isRankModule(Item item) {
        return isModuleNews(item) && item.getPicShowType() == PicShowType.HOT_STAR_RANK;
    }

    /** A swipe module: a module of show type CELL_EVENT_IP_SLIDE_MODULE (ListItemCreator's EventIpDataHolder). */
    public static boolean isSwipeModule(Item item) {
        return isModuleNews(item) && item.getPicShowType() == PicShowType.CELL_EVENT_IP_SLIDE_MODULE;
    }

    public static boolean isHotSpotV6Module(Item item) {
        return isModuleNews(item) && PicShowType.ShowTypeCheck.isHotSpotV6(item.getPicShowType());
    }

    public static boolean isHotSpotModule(Item item) {
        return isModuleNews(item) && ItemStaticMethod.isHotSpotV9(item);
    }

    /** The show-type group A module: the V6 hot spot module (show type 31), not the V9 one of isHotSpotModule. */
    public static boolean isPicShowTypeGroupA(Item item) {
        return isHotSpotV6Module(item);
    }

    /**
     * Any of show types 137, 160 or 166; module news is not required.
     */
    public static boolean isPicShowTypeGroupB(Item item) {
        return item != null && (item.getPicShowType() == 137
                || item.getPicShowType() == 160
                || item.getPicShowType() == 166);
    }

    public static boolean isFocusExpandModule(Item newsItem) {
        return newsItem != null && newsItem.isFocusExpandModule();
    }

    /**
     * Adds a header clone first. With an odd child count, the first child is shown alone and
     * pairing starts at index 1; otherwise pairing starts at 0. Example: 5 children give header,
     * child 0, pairs (1, 2) and (3, 4), then the div row (type 32). The footer is always hidden.
     */
    public static void addSpecialPicModule(List<Item> moduleItemList, Item item) {
        if (item != null && item.getNewsModule() != null) {
            List<Item> newsList = item.getNewsModule().getNewslist();
            if (newsList != null && newsList.size() > 0) {

                moduleItemList.add(createModuleHeaderItem(item));

                boolean hasAddDivider = newsList.size() % 2 == 1;

                if (hasAddDivider) {
                    moduleItemList.add(prepareFirstItem(item, newsList));
                }
                addTwoColumnItems(moduleItemList, item, newsList, hasAddDivider ? 1 : 0);
                item.getNewsModule().setFooterHide(1);
                addModuleFakeItem(item, "_div", 32, moduleItemList);
            }
        }
    }

    /**
     * The background image is requested with preload priority before slicing. Example: height 2500
     * gives 3 slices. The first slice is tagged first, the middle is forced non-exposed, and the
     * last is tagged last and forced non-exposed. Height 1000 gives one slice tagged single.
     * Height 0 gives a count of 0, so the loop adds nothing.
     */
    public static void addLongPictureItems(int longPicModuleType, List<Item> mList, Item moduleItem) {
        if (moduleItem == null || moduleItem.getCommonBackground() == null) {
            return;
        }
        com.tencent.news.job.image.ImageLoader.getInstance().fetchImage(moduleItem.getCommonBackground().getImgUrl(),
                ImageRequest.ImageType.DEFAULT, null, null, false, "",
                com.tencent.news.job.jobqueue.JobPriority.PRELOAD);
        // Each slice of the long picture covers 1024 pixels of its height
        int mLongPicCount = (int) Math.ceil(moduleItem.getCommonBackground().getHeight() / 1024.0);
        if (mLongPicCount == 1) {
            Item singleItem = createLongPicItem(moduleItem, 0, longPicModuleType);
            singleItem.setSigValue("is_single_large_pic");
            mList.add(singleItem);
        } else {
            for (int i = 0; i < mLongPicCount; i++) {
                Item longPicItem = createLongPicItem(moduleItem, i, longPicModuleType);
                if (i == 0) {
                    longPicItem.setSigValue("is_first_large_pic");
                } else if (i == mLongPicCount - 1) {
                    longPicItem.setSigValue("is_last_large_pic");
                    longPicItem.setForceNotExposure("1");
                } else {
                    longPicItem.setForceNotExposure("1");
                }
                mList.add(longPicItem);
            }
        }
    }

    /**
     * Every slice shares the parent's background object and context info. Its id is the parent id
     * plus " index " and the position, for example "a1 index 0", and the position is also stored
     * under the extra key "INDEX".
     */
    public static Item createLongPicItem(Item pItem, int index, int moduleItemType) {
        Item item = new Item();
        item.setTitle("fake title longPic " + index);
        item.setPicShowType(454);
        item.setArticletype("0");
        item.setCommonBackground(pItem.getCommonBackground());
        item.setContextInfo(pItem.getContextInfo());
        item.setModuleItemType(moduleItemType);
        item.setId(pItem.getId() + " index " + index);
        com.tencent.news.data.ItemClassifier.putExtra(item, "INDEX", index);
        return item;
    }

    public static String getRawBottomBarTitle(Item item) {
        return NewsModuleConfig.getRawBottomBarTitle(item);
    }

    /**
     * Creates and attaches an empty config when the module has none, so the title is never lost;
     * does nothing without an item or news module.
     */
    public static void setModuleTitle(Item item, String bottombarTitle) {
        if (item != null && item.getNewsModule() != null) {
            NewsModuleConfig moduleConfig = item.getNewsModule().getModuleConfig();
            if (moduleConfig == null) {
                moduleConfig = new NewsModuleConfig();
                item.getNewsModule().setModuleConfig(moduleConfig);
            }
            moduleConfig.setModuleTitle(bottombarTitle);
        }
    }

    public static String getModuleTitle(Item item) {
        return NewsModuleConfig.getModuleTitle(item);
    }

    /**
     * The module's subtitle (NewsModule.subTitle); "" without an item, module or subtitle.
     */
    public static String getModuleSubtitle(Item item) {
        NewsModule module = item == null ? null : item.getNewsModule();
        return module == null ? "" : StringUtil.emptyIfNull(module.getSubTitle());
    }

    /**
     * The head flag "" makes the head row's id equal to the module's id; the div row uses type 1.
     */
    public static void addCardContainerModule(List<Item> moduleItemList, Item item) {
        addCardContainerItems(86, 87, 1, moduleItemList, item);
    }

    /**
     * Style 2 after an expand click consumes the click flag, so the next call goes back to the
     * default. It shows everything when at most 15 rows remain, and 10 more otherwise. Example: 40
     * entries with 2 shown leaves 38, so the result is 12; with 28 shown, 12 remain, so the result
     * is 40. Without a click, style 2 reads the remote value (default 2), style 1 shows 5, and any
     * other style shows 3.
     */
    public static int getTimelineDisplayCount(Item item, @TimelineStyle int appearStyle) {
        if (appearStyle == 2) {
            if (com.tencent.news.data.ItemDataHelper.isClickNewTimelineExpandView(item)) {
                int newCurCount;

                EventTimeLineModule eventTimeLineModule = item.getTimeLine();
                item.putExtraData("is_click_new_timeline_expand_view", Boolean.FALSE);

                // The current count is the one addEventTimeLineItems keeps, so this must run after
                // an earlier build of the same module.
                int curCount = eventTimeLineModule.getCurShowCount();
                int allCount = eventTimeLineModule.data.size();
                if ((allCount - curCount) <= 15) {
                    newCurCount = allCount;
                } else {
                    newCurCount = curCount + 10;
                    if (newCurCount > allCount) {
                        newCurCount = allCount;
                    }
                }
                return newCurCount;
            } else {
                return RDConfig.getInt("news_detail_timeline_display_num", 2);
            }
        } else if (appearStyle == 1) {
            return 5;
        } else {
            return 3;
        }
    }

    /**
     * True for any module kind laid out through the module paths in this class, plus
     * related-reading placeholders, timeline modules, long pictures, question-answer, container
     * cards and composed modules.
     */
    public static boolean needsModuleLayout(Item item) {
        return ItemStaticMethod.isRelatedReadingPlaceHolderModule(item) || isModuleNews(item)
                || item != null && item.isEventTimeLineModule()
                || com.tencent.news.data.ItemDataHelper.isLongPicModule(item)
                || com.tencent.news.data.ItemDataHelper.isQuestionAnswerModule(item)
                || com.tencent.news.data.ItemDataHelper.isEventTimeLineListModule(item)
                || com.tencent.news.data.ItemDataHelper.isContainerCardModule(item)
                || com.tencent.news.data.ItemDataHelper.isComposedModule(item);
    }

    public static void addLongPicModule(List<Item> moduleItemList, Item item) {
        addLongPictureItems(92, moduleItemList, item);
    }

    public static void addHeadListModule(List<Item> moduleItemList, Item item) {
        addNewsModuleItems(82, 83, -1, moduleItemList, item);
    }

    public static void addTitledListModule(List<Item> moduleItemList, Item item) {
        addNewsModuleItems(84, 85, -1, moduleItemList, item);
    }

    public static void addRelatedRecommendModule(List<Item> moduleItemList, Item item) {
        addNewsModuleItems(88, 89, -1, moduleItemList, item);
    }

    public static void addListModuleWithoutFooter(List<Item> moduleItemList, Item item) {
        addNewsModuleItems(93, 94, -1, moduleItemList, item);
    }

    public static void addSingleTopicModule(List<Item> moduleItemList, Item item) {
        addNewsModuleItems(43, 44, 45, moduleItemList, item);
    }

    public static void addPicShowType14Module(List<Item> moduleItemList, Item item) {
        addNewsModuleItems(30, 31, 32, moduleItemList, item);
    }

    /**
     * The video all-phase module shows at most 2 children between its head and div rows.
     */
    public static void addVideoAllPhaseModule(List<Item> moduleItemList, Item item) {
        addLimitedNewsModuleItems(51, 52, 53, moduleItemList, item, 2);
    }

    /**
     * Builds a timeline module in a fixed order: a header row (or a top divider inside a card
     * list), the body rows, then load-more or share, then the bottom divider. Folding applies when
     * there are more entries than the display count and the client has not forced expansion.
     * Example: style 1 with 7 entries shows 5 and folds. Style 2 with the default 2 shows 2 and
     * passes 7 - 2 = 5 as the hidden count.
     */
    public static void addTimelineModule(final List<Item> moduleItemList, Item timeLineModule, @TimelineStyle int appearStyle) {
        if (moduleItemList == null || timeLineModule == null || timeLineModule.getTimeLine() == null) {
            return;
        }
        String section_name = timeLineModule.getForceNotExposure();
        if (StringUtil.isEmpty(section_name)) {
            section_name = "1";
        }

        // Must run before the body rows are built: for style 2 it consumes the expand-click flag
        // and decides how many rows the counter will reach.
        int showModuleCount = getTimelineDisplayCount(timeLineModule, appearStyle);
        EventTimeLineModule timeLine = timeLineModule.getTimeLine();
        // insideCardList picks exactly one lead row: a standalone header outside card lists, the
        // spaced top divider inside them.
        if (!timeLineModule.getContextInfo().insideCardList) {
            addTimelineHeaderItem(moduleItemList, timeLineModule, section_name, timeLine, appearStyle);
        }

        List<EventTimeLine> timelineList = timeLine.data;

        if (!com.tencent.news.utils.lang.CollectionUtils.isEmpty(timelineList)) {
            boolean isNeedShowAll = false;
            boolean isNeedTopDivider = timeLineModule.getContextInfo().insideCardList;
            if (isNeedTopDivider) {
                // The divider's top space comes from the D9 dimension resource, and the divider is
                // forced non-exposed.
                Item divider = ListItemUtils.createDynamicDivider(timeLineModule.getId(), "_divider", 1, 999);
                divider.putExtraData("divider_top_space_dp", com.tencent.news.utils.view.DimenUtils.getDimens(com.tencent.news.res.R.dimen.D9));
                divider.setForceNotExposure("1");
                moduleItemList.add(divider);
            }

            int count = timelineList.size();
            if (count > showModuleCount && !timeLineModule.isClientIsForceExpandTimeLine()) {
                isNeedShowAll = true;
            }
            addEventTimeLineItems(moduleItemList, timeLineModule, section_name, showModuleCount, isNeedShowAll, appearStyle);

            if (appearStyle == 2) {
                addTimelineLoadMore(moduleItemList, timeLineModule, section_name, timeLine, isNeedShowAll, count - showModuleCount);
            } else {
                addTimelineShareOrLoadMore(moduleItemList, timeLineModule, section_name, timeLine, isNeedShowAll);
            }
            //增加底部
            addTimelineBottomDivider(moduleItemList, timeLineModule, timeLine);
        }
    }

    /**
     * Fills a timeline control row (header, load-more or share). Its id and title are the
     * timeline's mid and title plus the given suffixes, for example mid "m1" and "_share_" give
     * "m1_share_". It is always forced non-exposed with top separator type 1, copies the module's
     * delete setting and points back at the module.
     */
    public static void fillTimelineItem(Item item, String section_name, EventTimeLineModule timeLine,
                                        Item newItem, String id, String title, String articleType) {
        newItem.setId(StringUtil.emptyIfNull(timeLine.mid) + id);
        newItem.setTitle(StringUtil.emptyIfNull(timeLine.title) + title);
        newItem.setTop_sep_line_type(1);
        newItem.setArticletype(articleType);
        newItem.setForceNotExposure("1");
        newItem.setDisableDelete(item.getDisableDelete());
        newItem.setClientTimeLineModule(item);
    }

    /**
     * Uses the module's own bottom separator type, while the event timeline variant below always
     * uses 3.
     */
    public static void addTimelineBottomDivider(List<Item> moduleItemList, Item timeLineModule, EventTimeLineModule timeLine) {
        Item dividerItem = ListItemUtils.createDynamicDivider(timeLineModule.getId(), "_divider", 1, timeLineModule.getBottom_sep_line_type());
        moduleItemList.add(dividerItem);
    }

    public static void addEventTimelineBottomDivider(List<Item> moduleItemList, Item timeLineModule, EventTimeLineModule timeLine) {
        moduleItemList.add(ListItemUtils.createDynamicDivider(timeLineModule.getId(), "_divider", 1, 3));
    }

    /**
     * Hot-event header: article type "116", module item type 64, local fake, word size 18. For
     * style 2 it takes the module's show type and hot event, replaces the timeline title set above
     * with the module's own title, and disables header clicks. It also records the first timeline
     * entry's articleId under "first_timeline" when there is one.
     */
    public static void fillHotEventHeader(Item item, EventTimeLineModule timeLine, Item newItem, int appearStyle) {
        newItem.setId(StringUtil.emptyIfNull(timeLine.mid) + "_header");
        newItem.setTitle(timeLine.getTitle());
        newItem.setTop_sep_line_type(item.getTop_sep_line_type());
        newItem.setIndexPosition(item.getIndexPosition());
        newItem.setArticletype("116");
        newItem.setModuleItemType(64);
        newItem.setLocalFakeItem(true);
        newItem.putExtraData("section_name", com.tencent.news.data.ItemClassifier.getExtraDataOrDefault(item, "section_name", ""));
        newItem.putExtraDataParcel("section_name", com.tencent.news.data.ItemClassifier.getExtraDataParcelOrDefault(item, "section_name", ""));
        newItem.setDisableDelete(item.getDisableDelete());
        newItem.setSigValue("hot_detail_timeline_module_header");
        newItem.setContextInfo(item.getContextInfo());
        newItem.putExtraData("word_size", 18);
        if (appearStyle == 2) {
            newItem.setPicShowType(item.getPicShowType());
            newItem.setTitle(item.getTitle());
            newItem.setHotEvent(item.getHotEvent());
            newItem.putExtraData("disable_click_header_timeline", Boolean.TRUE);
            EventTimeLine eventTimeLine = com.tencent.news.utils.lang.CollectionUtils.safeGet(timeLine.data, 0);
            if (eventTimeLine != null) {
                newItem.putExtraDataParcel("first_timeline", eventTimeLine.articleId);
            }

        }
    }

    /**
     * 生成一条独立的时间轴模块头部
     */
    public static void addTimelineHeaderItem(List<Item> moduleItemList, Item item, String section_name, EventTimeLineModule timeLine, int appearStyle) {
        Item newItem = new Item();
        if (isHotTimeLine(timeLine)) {
            fillHotEventHeader(item, timeLine, newItem, appearStyle);
        } else {
            fillTimelineItem(item, section_name, timeLine, newItem, "_header", "_header_title", "articletype_speical_timeline_header");
        }
        moduleItemList.add(newItem);
        // Runs after the append; the list holds the same object, so the copied module info still
        // reaches the row.
        com.tencent.news.data.ItemDataHelper.copyModuleInfo(newItem, item);
    }

    /**
     * Like the hot-event header but with show type 319 and the module's transparam, and without
     * the local-fake mark.
     */
    public static void addEventTimelineHeader(List<Item> moduleItemList, Item item, EventTimeLineModule timeLine) {
        Item newItem = new Item();
        newItem.setId(StringUtil.emptyIfNull(timeLine.mid) + "_header");
        newItem.setTitle(timeLine.getTitle());
        newItem.setTop_sep_line_type(item.getTop_sep_line_type());
        newItem.setIndexPosition(item.getIndexPosition());
        newItem.setTransparam(item.getTransparam());
        newItem.setArticletype("116");
        newItem.setPicShowType(319);
        newItem.setModuleItemType(64);
        newItem.putExtraData("section_name", com.tencent.news.data.ItemClassifier.getExtraDataOrDefault(item, "section_name", ""));
        newItem.putExtraDataParcel("section_name", com.tencent.news.data.ItemClassifier.getExtraDataParcelOrDefault(item, "section_name", ""));
        newItem.setDisableDelete(item.getDisableDelete());
        newItem.setSigValue("hot_detail_timeline_module_header");
        newItem.setContextInfo(item.getContextInfo());
        moduleItemList.add(newItem);
    }

    /**
     * Fixed display cap of 3 with no counter or remote setting. Folding applies when there are
     * more than 3 entries and the client has not forced expansion. The load-more or share row and
     * a bottom divider of type 3 always follow the body rows.
     */
    public static void addEventTimeLineModule(List<Item> moduleItemList, Item item) {
        if (moduleItemList == null || item == null || item.getTimeLine() == null) {
            return;
        }
        String section_name = item.getForceNotExposure();
        if (StringUtil.isEmpty(section_name)) {
            section_name = "1";
        }
        EventTimeLineModule timeLine = item.getTimeLine();
        if (!item.getContextInfo().insideCardList) {
            addEventTimelineHeader(moduleItemList, item, timeLine);
        }
        List<EventTimeLine> timelineList = timeLine.data;
        if (!com.tencent.news.utils.lang.CollectionUtils.isEmpty(timelineList)) {
            boolean isNeedShowAll = false;
            if (timelineList.size() > 3 && !item.isClientIsForceExpandTimeLine()) {
                isNeedShowAll = true;
            }
            addTimelineItems(moduleItemList, item, section_name, 3, isNeedShowAll);
            addTimelineShareOrLoadMore(moduleItemList, item, section_name, timeLine, isNeedShowAll);
            addEventTimelineBottomDivider(moduleItemList, item, timeLine);
        }
    }

    /**
     * addTimelineModule passes its fold flag as isNeedTopDivider, so the load-more row appears
     * only when rows are hidden. unclickCount, the hidden entry count, is stored as the row's join
     * count. Unlike the share/load-more variant, no context info is set.
     */
    public static void addTimelineLoadMore(List<Item> moduleItemList, Item item, String section_name, EventTimeLineModule timeLine, boolean isNeedTopDivider, int unclickCount) {
        if (isNeedTopDivider) {
            Item newItem = new Item();
            fillTimelineItem(item, section_name, timeLine, newItem, "_loadMore_", "_loadMore", "articletype_timeline_loadmore");
            newItem.putExtraData("disable_topdivider_timeline_expand_view", Boolean.TRUE);
            newItem.setJoinCount(unclickCount);
            ListItemUtils2.attachModuleParams(newItem, item);
            moduleItemList.add(newItem);
        }
    }

    /**
     * When folded, adds a load-more row. Otherwise a share row needs all three: the remote switch
     * must not disable timeline share, the module's can-share value must be "1" (any case), and
     * the timeline must not ask to hide share. If none of this holds, nothing is added.
     */
    public static void addTimelineShareOrLoadMore(List<Item> moduleItemList, Item item, String section_name, EventTimeLineModule timeLine, boolean isNeedTopDivider) {
        if (isNeedTopDivider) {
            Item newItem = new Item();
            fillTimelineItem(item, section_name, timeLine, newItem, "_loadMore_", "_loadMore", "articletype_special_timeline_loadmore");
            ListItemUtils2.attachModuleParams(newItem, item);
            newItem.setContextInfo(item.getContextInfo());
            moduleItemList.add(newItem);
        } else if (!com.tencent.news.utils.remotevalue.RemoteSwitch.disableTimelineShare() && "1".equalsIgnoreCase(item.getTimeLineCanShare()) && !item.getTimeLine().clientNeedHideShare) {
            Item newItem = new Item();
            fillTimelineItem(item, section_name, timeLine, newItem, "_share_", "_share", "articletype_special_timeline_share");
            ListItemUtils2.attachModuleParams(newItem, item);
            newItem.setContextInfo(item.getContextInfo());
            moduleItemList.add(newItem);
        }
    }

    /**
     * Alternate special-pic modules pair rows under show type 1037; all others use show type 1000
     * through addPairedItems.
     */
    public static void addTwoColumnItems(List<Item> moduleItemList, Item item, List<Item> sourceList, int startIndex) {
        if (com.tencent.news.data.ItemDataHelper.isAlternateSpecialPicModule(item)) {
            buildPairedFakeItems(moduleItemList, item, sourceList, startIndex, 1037);
        } else {
            addPairedItems(moduleItemList, item, sourceList, startIndex);
        }
    }

    public static void addPairedItems(List<Item> moduleItemList, Item item, List<Item> sourceList, int startIndex) {
        buildPairedFakeItems(moduleItemList, item, sourceList, startIndex, 1000);
    }

    /**
     * Walks the source two at a time from startIndex. Example: 5 items from 1 gives (1, 2), (3,
     * 4), and i = 5 finds both null and skips. 3 items from 0 gives (0, 1) and then (2, null), so
     * the last pair's second slot holds null. Each pair row's id is the module id followed by i,
     * for example "a1" then 2 gives "a12".
     */
    public static void buildPairedFakeItems(List<Item> moduleItemList, Item item, List<Item> sourceList, int startIndex, int picShowType) {
        int count = sourceList.size();
        for (int i = startIndex; i <= count; i += 2) {
            Item news0 = i <= count - 1 ? sourceList.get(i) : null;
            Item news1 = i + 1 <= count - 1 ? sourceList.get(i + 1) : null;
            if (news0 == null && news1 == null) {
                continue;
            }

            Item newsPair = new Item();
            newsPair.setId(item.getId() + String.valueOf(i));
            newsPair.setTitle("module_title_" + String.valueOf(i));
            newsPair.setPicShowType(picShowType);
            newsPair.setArticletype("_fake_article_type_");
            newsPair.setForceNotExposure("1");

            // The pair is carried as a new NewsModule whose news list holds the two source items,
            // in order, in its slots 0 and 1.
            newsPair.setNewsModule(new NewsModule());
            newsPair.getNewsModule().setNewslist(new ArrayList<Item>());
            newsPair.getNewsModule().getNewslist().add(news0);
            newsPair.getNewsModule().getNewslist().add(news1);

            ListContextInfoBinder.setParentInfo(item, news0);
            ListContextInfoBinder.setParentInfo(item, news1);
            ListItemUtils2.attachModuleParams(news0, item);
            ListItemUtils2.attachModuleParams(news1, item);
            bindContextInfo(newsPair, item);
            moduleItemList.add(newsPair);
        }
    }

    /**
     * Removes the item from the flat list. If the list is still non-empty and the item names a
     * parent article id, finds the first remaining item with that id, removes the item from that
     * parent's news list, and removes the parent as well once its news list is empty. Example:
     * parent P with children [c], removing c removes P too.
     */
    public static void refreshParentModuleList(List<Item> newsList, Item item) {
        com.tencent.news.utils.lang.CollectionUtils.removeItem(newsList, item);
        String parentArticleId = item.getContextInfo().getParentArticleId();
        if (com.tencent.news.utils.lang.CollectionUtils.isEmpty(newsList)
                || StringUtil.isEmpty(parentArticleId)) {
            return;
        }
        Item parentItem = null;
        for (Item news : newsList) {
            if (StringUtil.isEqual(parentArticleId, news.getId())) {
                parentItem = news;
                break;
            }
        }

        if (parentItem != null && parentItem.getNewsModule() != null) {
            List<Item> moduleList = parentItem.getNewsModule().getNewslist();
            com.tencent.news.utils.lang.CollectionUtils.removeItem(moduleList, item);
            if (com.tencent.news.utils.lang.CollectionUtils.isEmpty(moduleList)) {
                com.tencent.news.utils.lang.CollectionUtils.removeItem(newsList, parentItem);
            }
        }

    }

    /**
     * Changes and returns the list's first element itself, not a copy: show type 326 for alternate
     * special-pic modules, 1023 otherwise, with the module as its parent. The list must not be
     * empty.
     */
    @NonNull
    public static Item prepareFirstItem(Item firstItem, List<Item> list) {
        Item dividerItem = list.get(0);
        if (com.tencent.news.data.ItemDataHelper.isAlternateSpecialPicModule(firstItem)) {
            dividerItem.setPicShowType(326);
        } else {
            dividerItem.setPicShowType(1023);
        }
        ListContextInfoBinder.setParentInfo(firstItem, dividerItem);
        return dividerItem;
    }

    /**
     * The first matching check wins, so order matters: composed modules are tested before every
     * other kind, and the plain fallback appends the item itself when it is not null. The timeline
     * feed branch only prepares the item and appends nothing here.
     */
    public static void addModuleItem(List<Item> moduleItemList, Item item) {
        if (com.tencent.news.data.ItemDataHelper.isComposedModule(item)) {
            ModuleItemBuilder.addComposedModule(moduleItemList, item, null);
        } else if (isPicShowType14Module(item)) {
            addPicShowType14Module(moduleItemList, item);
        } else if (item.isSingleTopicModulePlaceholderItem()) {
            addSingleTopicModule(moduleItemList, item);
        } else if (isVideoAllPhaseModule(item)) {
            addVideoAllPhaseModule(moduleItemList, item);
        } else if (com.tencent.news.data.ItemDataHelper.isTimeLineModule(item)) {
            addTimelineModule(moduleItemList, item, 0);
        } else if (com.tencent.news.data.ItemDataHelper.isHotEventTimeLineModule(item)) {
            addTimelineModule(moduleItemList, item, 1);
        } else if (com.tencent.news.data.ItemDataHelper.isNewHotEventTimeLineModule(item)) {
            addTimelineModule(moduleItemList, item, 2);
        } else if (com.tencent.news.data.ItemDataHelper.isEventTimeLineListModule(item)) {
            addEventTimeLineModule(moduleItemList, item);
        } else if (com.tencent.news.data.ItemDataHelper.isQuestionAnswerModule(item)) {
            addQuestionAnswerModule(moduleItemList, item);
        } else if (isFocusExpandModule(item)) {
            addFocusExpandModule(moduleItemList, item);
        } else if (isSpecialPicModule(item)) {
            addSpecialPicModule(moduleItemList, item);
        } else if (isPicShowTypeGroupB(item)) {
            addPicShowTypeGroupBModule(moduleItemList, item);
        } else if (is170Module(item)) {
            add170Module(moduleItemList, item);
        } else if (is142Module(item)) {
            addHotListModule(moduleItemList, item);
        } else if (com.tencent.news.data.ItemDataHelper.isDividedListModule(item)) {
            addDividedListModule(moduleItemList, item);
        } else if (com.tencent.news.data.ItemDataHelper.isHeadListModule(item)) {
            addHeadListModule(moduleItemList, item);
        } else if (com.tencent.news.data.ItemDataHelper.isTitledListModule(item)) {
            addTitledListModule(moduleItemList, item);
        } else if (com.tencent.news.data.ItemDataHelper.isCardContainerModule(item)) {
            addCardContainerModule(moduleItemList, item);
        } else if (com.tencent.news.data.ItemDataHelper.isLongPicModule(item)) {
            addLongPicModule(moduleItemList, item);
        } else if (com.tencent.news.data.ItemDataHelper.isRelatedRecommendModule(item)) {
            addRelatedRecommendModule(moduleItemList, item);
        } else if (isDataTypeModule(item)) {
            addDataTypeModule(moduleItemList, item);
        } else if (isCardTypeModule(item)) {
            ModuleItemBuilder.addCardTypeModule(moduleItemList, item);
        } else if (isTimelineFeedModule(item)) {
            ModuleItemBuilder.prepareTimelineFeedModule(item);
        } else if (com.tencent.news.data.ItemDataHelper.isNestedListModule(item)) {
            ModuleItemBuilder.addNestedListModule(moduleItemList, item);
        } else if (com.tencent.news.data.ItemDataHelper.isContainerCardModule(item)) {
            ModuleItemBuilder.addContainerCardModule(moduleItemList, item);
        } else if (com.tencent.news.data.ItemDataHelper.isGroupedModule(item)) {
            ModuleItemBuilder.addGroupedModule(moduleItemList, item);
        } else {
            com.tencent.news.utils.lang.CollectionUtils.addIfNotNull(moduleItemList, item);
        }
    }

    /**
     * Adds nothing for a logged-out user. The bar's id is the container id plus "_bar", and
     * "more_size" holds the count of answers not shown. The bar also carries back-references to
     * the container and the question title row.
     */
    public static void addQuestionMoreBar(List<Item> mDataList, Item mContainerItem, Item questionTitle, int showNum) {
        if (!com.tencent.news.qa.usecase.LoginCheckerKt.isLoggedIn()) return;

        Item item = new Item();
        item.setPicShowType(2010);
        item.setArticletype("0");
        item.setId(StringUtil.emptyIfNull(mContainerItem.getId()) + "_bar");
        item.setTitle(mContainerItem.getTitle() + "_bar");
        item.setTransparam(mContainerItem.getTransparam());
        item.putExtraData("more_size", showNum);
        item.putExtraData("module_item", mContainerItem);
        item.putExtraData("question", questionTitle);
        item.putExtraData("section_name", com.tencent.news.data.ItemClassifier.getExtraDataOrDefault(mContainerItem, "section_name", ""));
        item.putExtraDataParcel("section_name", com.tencent.news.data.ItemClassifier.getExtraDataParcelOrDefault(mContainerItem, "section_name", ""));
        item.setDisableDelete(mContainerItem.getDisableDelete());
        item.setContextInfo(mContainerItem.getContextInfo());


        com.tencent.news.autoreport.VirtualParentParams level = ListItemUtils2.getItemModuleParams(mContainerItem);

        if (level != null) {
            ModuleReportHelper.setParentElement(item, "em_mod_question", level.getLevel());
        }

        mDataList.add(item);
    }

    /**
     * Order: the title row, then answers capped by the configured show count (-1 means 2), then
     * the more bar. The more count is answer_num minus the answers added, floored at 0, and 0 when
     * the answer list is null. Example: answer_num 10, config -1, 5 answers: 2 are added, so
     * more_size is 8.
     */
    public static void addQuestionAnswerModule(List<Item> mDataList, Item mContainerItem) {
        if (mDataList == null || mContainerItem == null) {
            return;
        }
        List<Item> answers = mContainerItem.getModuleItemList();
        Item questionTitle = addQuestionTitleItem(mDataList, mContainerItem, com.tencent.news.utils.lang.CollectionUtils.sizeOrZero(answers));
        int showNum = NewsModuleConfig.getShowNum(mContainerItem);
        int addedCount = addAnswerItems(mDataList, mContainerItem, answers, showNum == -1 ? 2 : showNum);
        int itemMoreSize = answers != null ? Math.max(0, mContainerItem.getQAInfo().answer_num - addedCount) : 0;
        addQuestionMoreBar(mDataList, mContainerItem, questionTitle, itemMoreSize);
    }

    /**
     * Adds a head row, each child tagged baseModuleItemType, then a div row. A hot or new-hot
     * timeline child, or a long-picture child, is expanded into its own rows in a temporary list.
     * Each of those rows is tagged as a card body and added bound to the container; the child
     * itself is not added.
     */
    public static void addCardContainerItems(int headModuleItemType, int baseModuleItemType, int divModuleItemType, List<Item> moduleItemList, Item item) {
        if (item != null && item.getNewsModule() != null) {
            List<Item> newsList = item.getNewsModule().getNewslist();
            if (newsList != null && newsList.size() > 0) {
                addModuleFakeItem(item, "", headModuleItemType, moduleItemList);
                for (Item newsItem : newsList) {
                    if (newsItem == null) {
                        continue;
                    }
                    // The type is set before the expansion checks, so expanded children also carry
                    // it even though only their rows reach the list.
                    newsItem.setModuleItemType(baseModuleItemType);
                    if (com.tencent.news.data.ItemDataHelper.isHotEventTimeLineModule(newsItem)) {
                        List<Item> bodyItems = new ArrayList<>();
                        addTimelineModule(bodyItems, newsItem, 1);
                        for (Item bodyItem : bodyItems) {
                            bodyItem.setSigValue("card_container_item_body");
                            addModuleItemWithCallback(moduleItemList, item, null, bodyItem);
                        }
                        continue;
                    }
                    if (com.tencent.news.data.ItemDataHelper.isNewHotEventTimeLineModule(newsItem)) {
                        List<Item> bodyItems = new ArrayList<>();
                        addTimelineModule(bodyItems, newsItem, 2);
                        for (Item bodyItem : bodyItems) {
                            bodyItem.setSigValue("card_container_item_body");
                            addModuleItemWithCallback(moduleItemList, item, null, bodyItem);
                        }
                        continue;
                    }
                    if (com.tencent.news.data.ItemDataHelper.isLongPicModule(newsItem)) {
                        List<Item> bodyItems = new ArrayList<>();
                        addLongPictureItems(92, bodyItems, newsItem);
                        for (Item bodyItem : bodyItems) {
                            bodyItem.setSigValue("card_container_item_body");
                            addModuleItemWithCallback(moduleItemList, item, null, bodyItem);
                        }
                        continue;
                    }
                    newsItem.setSigValue("card_container_item_body");
                    addModuleItemWithCallback(moduleItemList, item, null, newsItem);
                }
                addModuleFakeItem(item, "_div", divModuleItemType, moduleItemList);
            }
        }
    }

    /**
     * A show count of 0 or less falls back to 2. Example: 5 children with a show count of 2 append
     * 2 rows (type 74) and format the wording with 3, and the footer stays visible because more
     * remain. Without more, the footer is hidden. A div row of type 75 always closes the module.
     */
    public static void addFocusExpandModule(List<Item> moduleItemList, Item item) {
        if (item == null || item.getNewsModule() == null) {
            return;
        }
        List<Item> newsList = item.getNewsModule().getNewslist();
        if (com.tencent.news.utils.lang.CollectionUtils.isEmpty(newsList)) {
            return;
        }
        int count = com.tencent.news.utils.lang.CollectionUtils.countOf(newsList);
        int showNum;
        if (item.getNewsModule().showNum <= 0) {
            showNum = 2;
        } else {
            showNum = item.getNewsModule().showNum;
        }
        boolean hasMore = showNum < count;
        String wording = String.format("\u8be5\u4f5c\u8005\u8fd8\u66f4\u65b0\u4e86%s\u7bc7\u6587\u7ae0",
                Integer.valueOf(count - showNum));
        item.getNewsModule().setWording(wording);
        for (int i = 0; i < showNum && i < count; i++) {
            Item newsItem = newsList.get(i);
            newsItem.setModuleItemType(74);
            moduleItemList.add(newsItem);
            ListItemUtils2.attachModuleParams(newsItem, item);
        }
        if (!hasMore) {
            item.getNewsModule().setFooterHide(1);
        }
        addModuleFakeItem(item, "_div", 75, moduleItemList);
    }

    /**
     * Returns the configured count when it is set (not -1), smaller than the child count, and the
     * module is not yet expanded. Otherwise it returns the child count and marks the module
     * expanded, which is then sticky for later calls. Example: 10 children with config 3 give 3;
     * config -1 gives 10 and sets the mark.
     */
    public static int getHotListShowNum(Item item) {
        int nShowNumber = item.getNewsModule().getNewslist().size();
        int nConfigNumber = NewsModuleConfig.getShowNum(item);
        if (nConfigNumber < nShowNumber && -1 != nConfigNumber && !item.hasSigValue("is_hot_list_module_expand")) {
            nShowNumber = nConfigNumber;
        } else {
            item.setSigValue("is_hot_list_module_expand");
        }
        return nShowNumber;
    }

    /**
     * The preference holds comma-separated "type:show" pairs. Entries with fewer than two parts
     * are skipped, a non-integer show type becomes 0, and extra parts are ignored, so "a:1:2" maps
     * a to 1. An empty preference leaves the new map empty.
     */
    public static void loadPicShowTypeMapping() {
        articleTypeShowTypeMap = new HashMap<>();
        String pictypeMap = com.tencent.news.utils.AppEnv.getDefaultPrefs().getString("list_pic_show_type_mapping", "");
        String[] pictypeMaps = pictypeMap.split(",");
        if (com.tencent.news.utils.lang.CollectionUtils.isEmptyArray(pictypeMaps)) {
            return;
        }
        String[] map;
        for (String c : pictypeMaps) {
            map = c.split(":");
            if (map.length >= 2) {
                articleTypeShowTypeMap.put(map[0], StringUtil.parseIntOr(map[1], 0));
            }
        }
    }

    /**
     * Acts only in debug builds, and only on Item providers. An empty map is reloaded before each
     * item, so a preference with no entries is read again for every item. A matching article type
     * overrides the item's show type.
     */
    public static void applyPicShowTypeMapping(List<? extends IContextInfoProvider> list) {
        if (com.tencent.news.utils.lang.CollectionUtils.isEmpty(list) || !com.tencent.news.utils.AppUtil.isDebug()) {
            return;
        }
        for (IContextInfoProvider provider : list) {
            if (provider instanceof Item) {
                Item item = (Item) provider;
                String articletype = item.getArticletype();
                if (com.tencent.news.utils.lang.CollectionUtils.isEmptyMap(articleTypeShowTypeMap)) {
                    loadPicShowTypeMapping();
                }
                if (articleTypeShowTypeMap.containsKey(articletype)) {
                    item.setPicShowType(articleTypeShowTypeMap.get(articletype).intValue());
                }
            }
        }
    }

    /**
     * -1 means the caller wants no such row: nothing is appended and null is returned, which
     * addDividedListModule checks for.
     */
    public static Item addModuleFakeItem(Item moduleItem, String flag, int newItemType, List<Item> moduleItemList) {
        if (newItemType == -1) {
            return null;
        }
        Item dividerItem = createModuleFakeItem(moduleItem, flag, newItemType);
        moduleItemList.add(dividerItem);
        return dividerItem;
    }

    /**
     * Always returns a new list, empty rather than null when there are no links. It keeps the
     * non-null links that report themselves available for the module link's type, in their
     * original order.
     */
    public static List<LinkData> filterAvailableLinks(@NonNull ModuleLink moduleLink) {
        List<LinkData> links = moduleLink.links;
        List<LinkData> result = new ArrayList<>();
        if (com.tencent.news.utils.lang.CollectionUtils.isEmpty(links)) {
            return result;
        }
        for (LinkData data : links) {
            if (data != null && data.isAvailable(moduleLink.type)) {
                result.add(data);
            }
        }
        return result;
    }

    public static void bindContextInfo(Item item, Item moduleItem) {
    }

    /**
     * Values for the appearStyle arguments. NORMAL uses the special timeline body type with 3
     * rows. HOT_EVENT uses the hot-event body type with 5 rows. HOT_EVENT_NEW adds the remote
     * display count, the shown-row counter, text-only rows and a load-more row carrying the hidden
     * count.
     */
    public @interface TimelineStyle {
        int HOT_EVENT = 1;
        int HOT_EVENT_NEW = 2;
        int NORMAL = 0;
    }
}
