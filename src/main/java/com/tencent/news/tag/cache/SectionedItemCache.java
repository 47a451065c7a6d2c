/*
 * Turns a sectioned list response into a flat item list with a header item in front of each named
 * section. On the first page, parseResponse stores the response. rebuildSections then copies each
 * non-empty section into sections and indexes its ids under a key from buildSectionKey. After the
 * superclass fills the list, insertSectionHeaders matches item ids against those indexes in order
 * and collects headers, and insertAtPositions splices them in. Subclasses supply the API path and
 * tab id that buildFirstPageRequest uses, and buildPageRequest handles later pages.
 */
package com.tencent.news.tag.cache;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.ItemsProcessor;
import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.cache.item.AbsNewsCache;
import com.tencent.news.cache.item.NewsItemCache;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Id;
import com.tencent.news.model.pojo.IdsAndItems;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemsByRefresh;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.tag.model.ThingsDetailListRefreshData;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class SectionedItemCache<T extends ItemsByRefresh> extends NewsItemCache {
    /**
     * Maps each section key to the ids of that section, looked up by id string; rebuildSections
     * fills it together with sections, so the two always describe the same sections.
     */
    public HashMap<String, HashMap<String, Id>> idMapsBySection;
    public Item item;
    public String modId;
    public T refreshData;
    /**
     * Non-empty sections of the last first-page response, in response order; a section's position
     * in this list is the index built into its key.
     */
    public ArrayList<IdsAndItems> sections;
    public String subId;

    public SectionedItemCache(IChannelModel channelModel, String str, String str2) {
        super(channelModel, str, str2);
        // Hot-patch hook: a registered patch replaces the body below
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21162, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, channelModel, str, str2);
            return;
        }
        this.idMapsBySection = new HashMap<>();
        this.sections = new ArrayList<>();
        this.refreshData = null;
        this.subId = ChannelModelExtras.getString6(getChannelModel());
        this.item = ChannelModelExtras.getDetailItem(getChannelModel());
        String string7 = ChannelModelExtras.getString7(getChannelModel());
        // A missing value becomes the empty string, so the dataType parameter that
        // buildPageRequest adds is never null.
        this.modId = string7 == null ? "" : string7;
    }

    private ItemsByRefresh parseRefreshData(String str) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21162, (short) 14);
        if (redirector != null) {
            return (ItemsByRefresh) redirector.redirect((short) 14, this, str);
        }
        // Parses the body as ThingsDetailListRefreshData for this channel; parseResponse later
        // stores the result as refreshData.
        return ItemsProcessor.parseRefreshAs(str, getChannelModel().getNewsChannel(), ThingsDetailListRefreshData.class);
    }

    public abstract String getApiPath();

    public Object getChannelExtra(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21162, (short) 3);
        if (redirector != null) {
            return redirector.redirect((short) 3, this, i);
        }
        return IChannelModel.ChannelModelDefaults.getTypedExtraData(getChannelModel(), i, Object.class);
    }

    public abstract String getTabId();

    // Adds a header item in front of the first list item of each named section
    public void insertSectionHeaders(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21162, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, list);
            return;
        }
        // With no sections there is nothing to match, so the list is left unchanged.
        if (this.sections.size() == 0) {
            return;
        }
        int size = list.size();
        int lastSectionIndex = this.sections.size() - 1;
        // The walk starts at the first section and only moves forward, so headers land correctly
        // only when items appear in the same order as their sections.
        int sectionIndex = 0;
        String section = this.sections.get(0).getSection();
        int topSepLineType = this.sections.get(0).top_sep_line_type;
        int bottomSepLineType = this.sections.get(0).bottom_sep_line_type;
        String sectionKey = buildSectionKey(section, 0);
        HashMap<String, Id> hashMap = this.idMapsBySection.get(sectionKey);
        ArrayList<Item> arrayList = new ArrayList<>();
        // Key of the section that last got a header, so each section gets at most one header,
        // placed at its first matched item.
        String lastHeaderKey = "";
        for (int i = 0; i < size; i++) {
            String id2 = list.get(i).getId();
            // Items without an id are skipped and never move the walk.
            if (!StringUtil.isEmpty(id2)) {
                // Advance until the id is found or the last section is reached; an id found in no
                // section moves the walk to the last section, and it never comes back.
                while (!hashMap.containsKey(id2) && sectionIndex < lastSectionIndex) {
                    sectionIndex++;
                    topSepLineType = this.sections.get(sectionIndex).top_sep_line_type;
                    bottomSepLineType = this.sections.get(sectionIndex).bottom_sep_line_type;
                    section = this.sections.get(sectionIndex).getSection();
                    sectionKey = buildSectionKey(section, sectionIndex);
                    hashMap = this.idMapsBySection.get(sectionKey);
                }
                // Example: ids a,b,c,d with sections X={a,b} and Y={c,d}: a starts X, so a header
                // is recorded at 0; b is skipped; c moves the walk to Y, so a header is recorded
                // at 2.
                if (hashMap.containsKey(id2) && !sectionKey.equals(lastHeaderKey)) {
                    // A section with an empty name gets no header, but its key is still recorded
                    // so its later items don't try again.
                    if (!StringUtil.isEmpty(section)) {
                        arrayList.add(createSectionHeader(section, sectionKey, topSepLineType, bottomSepLineType, i));
                    }
                    lastHeaderKey = sectionKey;
                }
            }
        }
        // Positions were taken from the unchanged list; in the example above, [a,b,c,d] becomes
        // [X,a,b,Y,c,d].
        insertAtPositions(arrayList, list);
    }

    @Override
    public boolean isTimelineCacheEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21162, (short) 6);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 6, this);
        }
        // Timeline caching is turned off here.
        return false;
    }

    @Override
    public RequestBehavior buildFirstPageRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21162, (short) 4);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 4, this);
        }
        // The request carries subId as id and the subclass's tab id, and its JSON goes through
        // parseRefreshData, so parseResponse receives an ItemsByRefresh.
        TNRequestBuilder builder = NewsListRequestFactory.createRequest(getApiPath(), getChannelModel().getNewsChannel(), this.item, "second_timeline", getChannelModel().getChannelKey()).addUrlParams("id", this.subId).addUrlParams("tabId", getTabId()).responseOnMain(true).jsonParser(str -> parseRefreshData(str));
        builder.addUrlParams("chlid", getChannelModel().getNewsChannel());
        return builder;
    }

    @Override
    public RequestBehavior buildPageRequest(String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21162, (short) 5);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 5, this, str, str2);
        }
        Item item = this.item;
        // With a detail item the request is built from that item; without one, the superclass
        // request is used. Both then get dataType set to modId.
        RequestBehavior request = item != null ? NewsListRequestFactory.createRequestWithParams(item, getChannelModel().getNewsChannel(), str, "", str2, getChannelModel().getChannelKey()) : super.buildPageRequest(str, str2);
        request.addUrlParams("dataType", this.modId);
        return request;
    }

    public final Item createSectionHeader(String str, String str2, int i, int i2, int i3) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21162, (short) 13);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 13, this, str, str2, Integer.valueOf(i), Integer.valueOf(i2),
                    Integer.valueOf(i3));
        }
        // The section key becomes the header's id and i3 its index position, which
        // insertAtPositions reads back; the item is flagged as a local placeholder.
        Item item = new Item();
        item.setId(str2);
        item.setTitle(str);
        item.setTop_sep_line_type(i);
        item.setBottom_sep_line_type(i2);
        item.setIndexPosition(i3);
        item.setArticletype("116");
        item.setModuleItemType(64);
        item.setLocalFakeItem(true);
        return item;
    }

    public void rebuildSections() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21162, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Both collections are cleared together so positions in sections and keys in
        // idMapsBySection stay in step.
        this.idMapsBySection.clear();
        this.sections.clear();
        // refreshData must already be set; parseResponse stores it just before calling here.
        IdsAndItems[] idlist = this.refreshData.getIdlist();
        int size = idlist.length;
        // i counts only the sections kept, so it equals the section's position in sections and
        // rebuilds the same key that insertSectionHeaders makes from sectionIndex.
        int i = 0;
        for (int i2 = 0; i2 < size; i2++) {
            // Null entries and sections with no ids are dropped and don't consume an index.
            IdsAndItems idsAndItems = CollectionUtils.safeGet(idlist, i2);
            if (idsAndItems != null) {
                Id[] ids = idsAndItems.getIds();
                if (!CollectionUtils.isEmptyArray(ids)) {
                    this.sections.add(idsAndItems);
                    String buildSectionKey = buildSectionKey(idsAndItems.getSection(), i);
                    HashMap<String, Id> hashMap = new HashMap<>();
                    indexIds(ids, hashMap);
                    this.idMapsBySection.put(buildSectionKey, hashMap);
                    i++;
                }
            }
        }
    }

    @Override
    public int parseResponse(RequestBehavior requestBehavior, Object obj, List<Item> list, List<Item> list2) throws AbsNewsCache.CacheProcessException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21162, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this, requestBehavior, obj, list, list2);
        }
        // Only a first-page response replaces the stored data and section indexes; later pages
        // reuse them, so their items get headers only for ids listed in the first page's sections.
        if (isFirstPageRequest(requestBehavior)) {
            this.refreshData = (T) obj;
            rebuildSections();
        }
        // The superclass fills list before headers are added, so header positions refer to its
        // items.
        int parseResponse = super.parseResponse(requestBehavior, obj, list, list2);
        insertSectionHeaders(list);
        return parseResponse;
    }

    public final void indexIds(Id[] idArr, HashMap<String, Id> hashMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21162, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, idArr, hashMap);
            return;
        }
        if (CollectionUtils.isEmptyArray(idArr)) {
            return;
        }
        // Null entries are skipped, and a repeated id keeps the last Id seen.
        for (Id id2 : idArr) {
            if (id2 != null) {
                hashMap.put(id2.getId(), id2);
            }
        }
    }

    public final String buildSectionKey(String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21162, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this, str, i);
        }
        // Example: section "A" at index 2 gives the prefix followed by 65_2. The index suffix
        // keeps keys distinct when sections share a name or a hash code, and null is treated as
        // the empty string.
        return "search_hot_detail_sec_head_" + (str == null ? "" : str).hashCode() + "_" + i;
    }

    // Walks backwards so earlier insertions don't shift later target positions
    public final void insertAtPositions(ArrayList<Item> arrayList, List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21162, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, arrayList, list);
            return;
        }
        if (CollectionUtils.isEmpty(arrayList)) {
            return;
        }
        for (int size = arrayList.size() - 1; size >= 0; size--) {
            Item item = arrayList.get(size);
            list.add(item.getIndexPosition(), item);
        }
    }
}
