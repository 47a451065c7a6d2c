package com.tencent.news.ui.listitem;

import com.tencent.news.model.pojo.Item;

import java.util.List;

import rx.functions.Action1;

/**
 * Expands the module kinds that ListModuleHelper.addModuleItem hands on into list rows. The
 * assembling itself is the module assemblers' (ListModuleAssembler); this picks the one for each
 * kind.
 */
public final class ModuleItemBuilder {

    private ModuleItemBuilder() {
    }

    /** Each child of the module becomes a row of its own, bound to the module; the callback sees each. */
    public static void addComposedModule(List<Item> moduleItemList, Item moduleItem, Action1<Item> callback) {
        List<Item> children = ListModuleHelper.getModuleItemList(moduleItem);
        if (moduleItemList == null || children == null) {
            return;
        }
        for (Item child : children) {
            if (child != null) {
                ListModuleHelper.addModuleItemWithCallback(moduleItemList, moduleItem, callback, child);
            }
        }
    }

    /** A theme card: the module as cover, then its first three articles. */
    public static void addCardTypeModule(List<Item> moduleItemList, Item moduleItem) {
        ListModuleAssembler.assembleStaffPickThemeCardModule(moduleItemList, moduleItem);
    }

    /** Pairs the module's articles into double cards in place (marks the module as done: type 98). */
    public static void prepareTimelineFeedModule(Item moduleItem) {
        ListModuleAssembler.pairModuleItems(moduleItem);
    }

    /** Children that are modules again are expanded in turn; plain children are added as they are. */
    public static void addNestedListModule(List<Item> moduleItemList, Item moduleItem) {
        List<Item> children = ListModuleHelper.getModuleItemList(moduleItem);
        if (moduleItemList == null || children == null) {
            return;
        }
        for (Item child : children) {
            if (child == null) {
                continue;
            }
            ListContextInfoBinder.setParentInfo(moduleItem, child);
            ListItemUtils2.attachModuleParams(child, moduleItem);
            ListModuleHelper.addModuleItem(moduleItemList, child);
        }
    }

    /** One card: a head row, then the children two by two. */
    public static void addContainerCardModule(List<Item> moduleItemList, Item moduleItem) {
        ListModuleAssembler.assembleDoubleItemModule(moduleItemList, moduleItem);
    }

    /** A head row, the children up to the module's show count, then a closing row. */
    public static void addGroupedModule(List<Item> moduleItemList, Item moduleItem) {
        ListModuleAssembler.assembleShowNumModule(moduleItemList, moduleItem);
    }

    /** A module about a hot event. */
    public static boolean isHotCardModule(Item item) {
        return ListModuleHelper.isModuleNews(item) && item.getHotEvent() != null;
    }
}
