/*
 * Merges a refresh result that holds several IdsAndItems blocks into one combined IdsAndItems.
 * getIdsAndItems uses the superclass result when idlist is empty or holds a single block.
 * Otherwise it builds the merged result once and caches it in generatedIdsAndItems. The merge
 * concatenates each block's ids and news items in block order and makes ids from items when a
 * block has none. It also marks each block's items with a synthetic parent item for reporting.
 */
package com.tencent.news.tag.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Id;
import com.tencent.news.model.pojo.IdsAndItems;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemsByRefresh;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 多个 IdsAndItems 时合并为一份列表数据
 */
public class ThingsDetailListRefreshData extends ItemsByRefresh {

    /**
     * Cache for the merged result. It is null until first built and stays null when idlist is
     * empty. Because the field is public, setting it back to null forces a rebuild on the next
     * getIdsAndItems call.
     */
    public IdsAndItems generatedIdsAndItems;

    public ThingsDetailListRefreshData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26620, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    @Nullable
    public IdsAndItems getIdsAndItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26620, (short) 2);
        if (redirector != null) {
            return (IdsAndItems) redirector.redirect((short) 2, this);
        }
        // Zero blocks or one block needs no merging, so the superclass result is returned
        // unchanged.
        if (CollectionUtils.isEmptyArray(this.idlist) || this.idlist.length == 1) {
            return super.getIdsAndItems();
        }
        // The merge is built lazily, only once; later changes to idlist do not show until the
        // cache is cleared or generatedIdsAndItems is called again.
        if (generatedIdsAndItems == null) {
            generatedIdsAndItems();
        }
        return generatedIdsAndItems;
    }

    /**
     * Each direct call replaces the cache with a fresh merge. With an empty idlist it returns
     * early and leaves any earlier cache in place.
     */
    public void generatedIdsAndItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26620, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this);
            return;
        }
        if (CollectionUtils.isEmptyArray(this.idlist)) {
            return;
        }
        int size = this.idlist.length;
        generatedIdsAndItems = new IdsAndItems();
        List<Id> idList = new ArrayList<>();
        List<Item> newsList = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            // A null block is skipped; it does not end the merge.
            IdsAndItems idsAndItems = CollectionUtils.safeGet(idlist, i);
            if (idsAndItems == null) {
                continue;
            }
            Id[] ids = idsAndItems.getIds();

            boolean isIdEmpty = true;
            if (!CollectionUtils.isEmptyArray(ids)) {
                // Ids are appended in block order. For example, blocks with ids [a, b] and [c]
                // give [a, b, c].
                idList.addAll(new ArrayList<>(Arrays.asList(ids)));
                isIdEmpty = false;
            }
            Item[] items = idsAndItems.getNewslist();
            if (!CollectionUtils.isEmptyArray(items)) {
                List<Item> itemList = new ArrayList<>(Arrays.asList(items));
                newsList.addAll(itemList);

                // 没有 ids 时由 newslist 生成
                if (isIdEmpty) {
                    // A block with items but no ids gets one Id per non-null item, built from that
                    // item's id. For example, items x and y with no ids add Id(x.getId()) and
                    // Id(y.getId()).
                    idList.addAll(createIdList(items));
                }

                // This runs only for blocks that contributed items; a block with ids but no items
                // is never marked.
                bindFakeParentInfo4Report(idsAndItems, itemList);
            }
        }
        // Both arrays are set even when every block was null or empty, so the result then holds
        // empty arrays rather than null.
        generatedIdsAndItems.setIds(idList.toArray(new Id[0]));
        generatedIdsAndItems.setNewsList(newsList.toArray(new Item[0]));
    }

    private List<Id> createIdList(Item[] items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26620, (short) 4);
        if (redirector != null) {
            return (List<Id>) redirector.redirect((short) 4, this, items);
        }
        List<Id> idList = new ArrayList<>();
        if (CollectionUtils.isEmptyArray(items)) {
            return idList;
        }
        // Null entries in items are not rejected here; addIdObj skips them, so the id list can be
        // shorter than items.
        List<Item> tempItemList = new ArrayList<>();
        tempItemList.addAll(new ArrayList<>(Arrays.asList(items)));
        for (int i = 0, size = tempItemList.size(); i < size; i++) {
            Item item = tempItemList.get(i);
            addIdObj(idList, item);
        }
        return idList;
    }

    private void addIdObj(List<Id> idList, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26620, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, idList, item);
            return;
        }
        if (item != null) {
            idList.add(new Id(item.getId()));
        }
    }

    private void bindFakeParentInfo4Report(IdsAndItems idsAndItems, @NonNull List<Item> items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26620, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, idsAndItems, items);
            return;
        }
        if (idsAndItems == null || items.isEmpty()) {
            return;
        }
        // A synthetic item named after the block, with article type 90045, serves as the parent
        // passed to markFocusTopic for the block's items.
        Item fakeItem = new Item(idsAndItems.name);
        fakeItem.setArticletype("90045");
        ListContextInfoBinder.markFocusTopic(fakeItem, items);
    }
}
