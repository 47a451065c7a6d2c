/*
 * Response model for the hot-search detail list: a head model plus the inherited idlist of
 * sections. getIdsAndItems returns the inherited result for zero or one section, and otherwise
 * flattens all sections once into a single IdsAndItems cached in generatedIdsAndItems. While
 * flattening, the inherited withCatalogue flag decides whether each section is cut to its firstNum
 * leading items and whether sections whose show state compares to zero are dropped. The head only
 * feeds getHead and getDataType.
 */
package com.tencent.news.ui.search.hotlist.subpage.detailpage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Id;
import com.tencent.news.model.pojo.IdsAndItems;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemsByRefresh;
import com.tencent.news.model.pojo.search.EventMajor2Model;
import com.tencent.news.ui.listitem.ListContextInfoBinder;
import com.tencent.news.ui.search.hotlist.helper.HotListHelper;
import com.tencent.news.utils.lang.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 自定义搜索热点详情页，包含分类节和全数据流，返回值重新处理
 */
public class SearchHotDetailListRefreshData extends ItemsByRefresh implements DetailDataItem {
    public EventMajor2Model head;

    /**
     * Lazily built merge of all sections; once set, getIdsAndItems reuses it and does not rebuild
     * it, so later changes to idlist are not reflected.
     */
    public IdsAndItems generatedIdsAndItems;

    public SearchHotDetailListRefreshData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7387, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    private void addIdObj(List<Id> idList, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7387, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, idList, item);
            return;
        }
        // Null items are skipped, so the id list can be shorter than the item array it came from.
        if (item != null) {
            idList.add(new Id(item.getId()));
        }
    }

    /**
     * 重新校正分类节信息，为了上报使用
     */
    private void bindFakeParentInfo4Report(IdsAndItems items, @NonNull List<Item> sectionItems) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7387, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, items, sectionItems);
            return;
        }
        // Does nothing for a null section or an empty slice; otherwise a placeholder Item built
        // from the section name gets a fixed article type and is passed with the slice to
        // markFocusTopic.
        if (items != null && !sectionItems.isEmpty()) {
            Item item = new Item(items.name);
            item.setArticletype("90045");
            ListContextInfoBinder.markFocusTopic(item, sectionItems);
        }
    }

    private ArrayList<Item> buildSectionItems(int firstIndex, Item[] arr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7387, (short) 6);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 6, this, firstIndex, arr);
        }
        // Both branches return a new list. With catalogue, firstIndex 3 on 5 items keeps items 0
        // to 2, firstIndex 8 keeps all 5, firstIndex 0 keeps none, and a negative firstIndex makes
        // subList throw.
        if (!this.withCatalogue) {
            return new ArrayList(Arrays.asList(arr));
        }
        return new ArrayList(Arrays.asList(arr).subList(0, Math.min(firstIndex, arr.length)));
    }

    private List<Id> createIdList(Item[] itemArr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7387, (short) 7);
        if (redirector != null) {
            return (List) redirector.redirect((short) 7, this, itemArr);
        }
        int i;
        List<Id> idList = new ArrayList<>();
        // Null or empty input yields an empty list rather than null.
        if (CollectionUtils.isEmptyArray(itemArr)) {
            return idList;
        }
        ArrayList itemList = new ArrayList();
        itemList.addAll(new ArrayList(Arrays.asList(itemArr)));
        for (i = 0; i < itemList.size(); i++) {
            addIdObj(idList, (Item) itemList.get(i));
        }
        return idList;
    }

    public void generatedIdsAndItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7387, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // With no sections, generatedIdsAndItems is left as it was, which on first use is null.
        boolean isEmptyArray = CollectionUtils.isEmptyArray(this.idlist);
        IdsAndItems previous;
        boolean idsEmpty;
        if (!isEmptyArray) {
            int length = this.idlist.length;
            this.generatedIdsAndItems = new IdsAndItems();
            List<Id> idList = new ArrayList<>();
            List<Item> itemList = new ArrayList<>();
            // previous tracks the last section seen, including skipped ones, so each show-state
            // comparison is against the immediately preceding section.
            previous = null;
            for (int i = 0; i < length; i++) {
                IdsAndItems idsAndItems = CollectionUtils.safeGet(this.idlist, i);
                if (idsAndItems != null) {
                    Id[] ids = idsAndItems.getIds();
                    idsEmpty = CollectionUtils.isEmptyArray(ids);
                    // A section's own ids are collected before the show-state check, so a skipped
                    // section still contributes its ids.
                    if (!idsEmpty) {
                        idList.addAll(new ArrayList(Arrays.asList(ids)));
                    }
                    if (this.withCatalogue) {
                        idsAndItems.hasShowData = HotListHelper.compareShowState(idsAndItems, previous);
                        previous = idsAndItems;
                        // sections with nothing to show are skipped
                        if (idsAndItems.hasShowData == 0) {
                            continue;
                        }
                    }
                    Item[] newsList = idsAndItems.getNewslist();
                    if (!CollectionUtils.isEmptyArray(newsList)) {
                        ArrayList<Item> sectionItems = buildSectionItems(idsAndItems.firstNum, newsList);
                        itemList.addAll(sectionItems);
                        // Ids are built from the whole news array, not the kept slice, and only
                        // when the section had no ids; a section with no ids, five items and
                        // firstNum 3 adds three items but five ids.
                        if (idsEmpty) {
                            idList.addAll(createIdList(newsList));
                        }
                        bindFakeParentInfo4Report(idsAndItems, sectionItems);
                    }
                }
            }
            this.generatedIdsAndItems.setIds(idList.toArray(new Id[0]));
            this.generatedIdsAndItems.setNewsList(itemList.toArray(new Item[0]));
        }
    }

    @NonNull
    @Override
    public String getDataType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7387, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        String data_type;
        // Falls back to an empty string when the head or its data type is null, keeping the
        // @NonNull promise.
        EventMajor2Model eventMajor2Model = this.head;
        if (eventMajor2Model == null) {
            return "";
        }
        data_type = eventMajor2Model.getData_type();
        return data_type == null ? "" : data_type;
    }

    @Nullable
    @Override
    public Object getHead() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7387, (short) 3);
        if (redirector != null) {
            return redirector.redirect((short) 3, this);
        }
        return this.head;
    }

    @Nullable
    @Override
    public IdsAndItems getIdsAndItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7387, (short) 2);
        if (redirector != null) {
            return (IdsAndItems) redirector.redirect((short) 2, this);
        }
        // Zero or one section needs no merging; only two or more sections go through the cached
        // merge below.
        if (CollectionUtils.isEmptyArray(this.idlist)) {
            return super.getIdsAndItems();
        }
        if (this.idlist.length == 1) {
            return super.getIdsAndItems();
        }
        if (this.generatedIdsAndItems == null) {
            generatedIdsAndItems();
        }
        return this.generatedIdsAndItems;
    }
}
