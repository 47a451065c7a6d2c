/*
 * Keeps a sectioned detail list in the cache and serves it page by page, with folding and an
 * optional component feed. The first-page JSON is parsed into SearchHotDetailListRefreshData, and
 * onRefreshData turns its idlist into the shared sectionList, sectionIdMap, foldedItemsMap and
 * sections. Each parseResponse lets the base cache fill the list, then inserts section headers,
 * fold cells and topic footers, in that order. Later pages come from one of three places: whole
 * folded sections chosen by getIdList, a component feed paged by pageIndex while inComponentMode
 * holds, or one section expanded through setCurrentItem and buildLoadMoreRequest. Those steps
 * share firstNum counters and the inherited startIndex and endIndex.
 */
package com.tencent.news.ui.search.hotlist.subpage.detailpage;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.api.ItemsProcessor;
import com.tencent.news.api.NewsListRequestFactory;
import com.tencent.news.arch.struct.loader.StructItemFactory;
import com.tencent.news.cache.item.AbsNewsCache;
import com.tencent.news.cache.item.NewsItemCache;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.list.protocol.IChannelModel;
import com.tencent.news.model.pojo.Id;
import com.tencent.news.model.pojo.IdsAndItems;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemsByLoadMore;
import com.tencent.news.model.pojo.ItemsByRefresh;
import com.tencent.news.model.pojo.Section;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.qnchannel.api.ChannelModelExtras;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.search.api.SearchSectionChecker;
import com.tencent.news.tad.common.config.AdConfigService;
import com.tencent.news.ui.listitem.ListItemUtils2;
import com.tencent.news.ui.search.hotlist.helper.HotListHelper;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.renews.network.base.command.RequestBehavior;
import com.tencent.renews.network.base.command.TNRequestBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchHotDetailListCache extends NewsItemCache {
    /**
     * Item whose section is being expanded. buildLoadMoreRequest reads its show_length and
     * section_name extras, and appendSectionItems inserts new items after it.
     */
    public Item currentItem;

    /**
     * Set by onRefreshData when the last section has type "6". While it is true, hasMorePages
     * returns true, and buildPageRequest sends component requests for query actions 5 and 6.
     */
    @VisibleForTesting
    public boolean inComponentMode;
    /**
     * Component page counter. onRefreshData sets it to 1, each component load-more response adds
     * one, and buildComponentRequest sends it.
     */
    public int pageIndex;

    /**
     * Most recent first-page response. rebuildSections reads its idlist, so it must be assigned
     * before that call.
     */
    public SearchHotDetailListRefreshData refreshData;
    /**
     * Maps each section key from getSectionKey to that section's ids, keyed by id string. Used to
     * test whether a list item belongs to a section.
     */
    public HashMap<String, HashMap<String, Id>> sectionIdMap;
    /**
     * Sections whose ids are not empty, in response order. A section's index here is part of its
     * key.
     */
    public ArrayList<IdsAndItems> sectionList;
    /**
     * Linked map, so iteration follows section order. It holds sections not yet shown (hasShowData
     * 0) with their items. In catalogue mode, an empty map means there are no more pages.
     */
    public HashMap<IdsAndItems, List<Item>> foldedItemsMap;
    /**
     * Copied from the response's withCatalogue flag. It switches paging to whole folded sections
     * and gates processLoadedData.
     */
    public boolean hasCatalogue;
    /**
     * Name and catalogue-name pairs handed to the refresh head. Filled only in catalogue mode.
     */
    public List<Section> sections;
    /**
     * Taken from the trailing type "6" section and sent as the component and component_id
     * parameters.
     */
    public String component;
    public String componentName;

    public SearchHotDetailListCache(IChannelModel channelModel, String channelId, String source) {
        super(channelModel, channelId, source);
        // Hotfix hook: a registered patch replaces the method body
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, channelModel, channelId, source);
            return;
        }
        this.sectionIdMap = new HashMap<>();
        this.sectionList = new ArrayList<>();
        this.foldedItemsMap = new LinkedHashMap<>();
        this.hasCatalogue = false;
        this.sections = new ArrayList<>();
        this.refreshData = null;
        this.component = "";
        this.componentName = "";
    }

    private ItemsByRefresh requestDetailData(String json) throws Exception {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 44);
        if (redirector != null) {
            return (ItemsByRefresh) redirector.redirect((short) 44, this, json);
        }
        // Parses into SearchHotDetailListRefreshData, so the instanceof check in parseResponse
        // picks up first-page responses.
        return ItemsProcessor.parseRefreshAs(json, getChannelModel().getNewsChannel(), SearchHotDetailListRefreshData.class);
    }

    @Override
    public boolean needsPersist() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 43);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 43, this);
        }
        // Persists when no AdConfigService is registered, or when that service reports debug mode.
        AdConfigService adConfigService = Services.get(AdConfigService.class);
        return adConfigService == null || adConfigService.isDebugMode();
    }

    @Override
    public int parseResponse(RequestBehavior requestBehavior, Object response, List<Item> list, List<Item> resultList) throws AbsNewsCache.CacheProcessException {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 25);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 25, this, requestBehavior, response, list, resultList);
        }
        // The first page rebuilds all section state before the base class parses items, so the
        // decoration steps below see the new sections.
        if (isFirstPageRequest(requestBehavior)) {
            if (response instanceof SearchHotDetailListRefreshData) {
                onRefreshData((SearchHotDetailListRefreshData) response);
            }
        } else {
            // A component load-more under query action 5 or 6 keeps component mode only while the
            // response reports more, and advances the page index. Any other later page leaves
            // component mode.
            if ((response instanceof ItemsByLoadMore) && this.inComponentMode && (this.queryAction == 5 || this.queryAction == 6)) {
                this.inComponentMode = ((ItemsByLoadMore) response).hasMore();
                this.pageIndex++;
            } else {
                this.inComponentMode = false;
            }
            // Runs after inComponentMode has been updated. On the last component page,
            // filterLoadedItems therefore takes the section-marking branch instead of the dedup
            // branch.
            processLoadedData(response);
        }
        // The decorations run after the base parse on the filled list. Headers go first, fold
        // cells next, and topic footers last. addTopicItems looks up list items by section key, so
        // it runs after attachSectionHeaders has changed the list.
        int parseResult = super.parseResponse(requestBehavior, response, list, resultList);
        attachSectionHeaders(list);
        addFoldItems(list);
        addTopicItems(list);
        return parseResult;
    }

    @Override
    public RequestBehavior createRequest(int page) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 17);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 17, this, page);
        }
        // Query action 14 expands the current item's section. The request is tagged as not first
        // page, and it is null when there is no current item.
        if (this.queryAction == 14) {
            RequestBehavior loadMoreRequest = buildLoadMoreRequest();
            if (loadMoreRequest != null) {
                setFirstPageTag(loadMoreRequest, false);
                loadMoreRequest.addUrlParams("channelShowType", String.valueOf(getChannelModel().getChannelShowType()));
                loadMoreRequest.setExtraTag("page", getItemLimit());
            }
            return loadMoreRequest;
        }
        return super.createRequest(page);
    }

    @Override
    public void setCurrentItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 19);
        if (redirector != null) {
            redirector.redirect((short) 19, this, item);
            return;
        }
        this.currentItem = item;
        int showLength = ItemClassifier.getExtraDataOrDefault(item, "show_length", 0).intValue();
        IdsAndItems idsAndItems = findSectionByName(ItemClassifier.getExtraDataOrDefault(this.currentItem, "section_name", ""));
        // Goes to the server when the section is unknown, or when it holds fewer items than ids.
        // queryNext(14, ...) routes createRequest into buildLoadMoreRequest.
        if (idsAndItems == null || idsAndItems.ids.length != idsAndItems.newslist.length) {
            queryNext(14, 4, false);
        } else {
            // All items are held locally, so the tail after show_length is appended directly.
            // Example: 8 ids, 8 items, show_length 3 appends items 3 to 7, five in all.
            appendSectionItems(idsAndItems, CollectionUtils.subListSafe(Arrays.asList(idsAndItems.newslist), showLength, idsAndItems.newslist.length));
        }
    }

    @Override
    public List<String> getIdList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 15);
        if (redirector != null) {
            return (List<String>) redirector.redirect((short) 15, this);
        }
        // In catalogue mode, the next page is built from folded sections. Each section contributes
        // its first firstNum ids.
        if (!this.hasCatalogue) {
            return super.getIdList();
        }
        if (CollectionUtils.isEmptyMap(this.foldedItemsMap)) {
            return new ArrayList<>();
        }
        List<String> idList = new ArrayList<>();
        int pageSize = getPageSize();
        for (IdsAndItems idsAndItems : this.foldedItemsMap.keySet()) {
            List<String> sectionIds = new ArrayList<>();
            for (Id id : idsAndItems.getIds()) {
                // The loop walks every id but keeps at most firstNum of them.
                if (sectionIds.size() < idsAndItems.firstNum) {
                    sectionIds.add(id.id);
                }
            }
            // Sections are never split across pages. Example: pageSize 10 and firstNum 4 for each
            // section. After two sections the list holds 8 ids, and a third would make 12, so 8
            // are returned. A first section larger than pageSize yields an empty list.
            if (idList.size() + sectionIds.size() > pageSize) {
                updateEndIndex(idList);
                return idList;
            }
            // A section that fills the page exactly is included, and the page ends there.
            if (idList.size() + sectionIds.size() == pageSize) {
                idList.addAll(sectionIds);
                updateEndIndex(idList);
                return idList;
            }
            idList.addAll(sectionIds);
        }
        updateEndIndex(idList);
        return idList;
    }

    @Override
    public boolean hasMorePages() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 23);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 23, this);
        }
        // Component mode wins over the catalogue check. The catalogue check in turn wins over the
        // base class.
        if (this.inComponentMode) {
            return true;
        }
        if (this.hasCatalogue) {
            return !CollectionUtils.isEmptyMap(this.foldedItemsMap);
        }
        return super.hasMorePages();
    }

    @Override
    public RequestBehavior buildFirstPageRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 9);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 9, this);
        }
        // The custom jsonParser makes the response reach parseResponse as refresh data. The id
        // parameter falls back to "-1" through getTargetId.
        TNRequestBuilder builder = NewsListRequestFactory.createRequest(getApiName(), getChannelModel().getNewsChannel(), getBaseItem(), "second_timeline", getChannelModel().getChannelKey()).addUrlParams("id", getTargetId()).addUrlParams("tabId", getChannelModel().getChannelKey()).addUrlParams("chlid", getChannelModel().getNewsChannel()).responseOnMain(true).jsonParser(json -> requestDetailData(json));
        // Event detail pages add a forbid3620 flag to the body.
        if (isEventDetailPage()) {
            builder.addBodyParams("forbid3620", "1");
        }
        // Article type "116" also sends the two remote-config values for the thing header.
        if (isThingArticle()) {
            builder.addBodyParams("thing_header_style", RemoteValues.getThingHeaderStyle()).addBodyParams("thing_multi_tab", RemoteValues.getThingMultiTab());
        }
        builder.addBodyParams(ChannelModelExtras.getExtraBodyParams(getChannelModel()));
        return builder;
    }

    @Override
    public RequestBehavior buildPageRequest(String ids, String existingIds) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 11);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 11, this, ids, existingIds);
        }
        // Component pages ignore the id lists and page by pageIndex instead.
        if (this.inComponentMode && (this.queryAction == 5 || this.queryAction == 6)) {
            return buildComponentRequest();
        }
        // Uses the detail-page request when getBaseItem returns an item, and the base request
        // otherwise. Both get dataType and the channel's extra body params.
        RequestBehavior request = getBaseItem() != null ? buildDetailPageRequest(ids, existingIds) : super.buildPageRequest(ids, existingIds);
        request.addUrlParams("dataType", getDataType());
        request.addBodyParams(ChannelModelExtras.getExtraBodyParams(getChannelModel()));
        return request;
    }

    public void appendItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, item);
            return;
        }
        super.addItemToCache(item);
        // For query actions 5 and 6, endIndex moves to the end of keyList after each append.
        if (this.queryAction == 5 || this.queryAction == 6) {
            this.endIndex = this.keyList.size();
        }
    }

    public void addFoldItems(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this, list);
            return;
        }
        // Fold cells appear only in catalogue mode.
        if (!this.hasCatalogue || CollectionUtils.isEmpty(this.sectionList)) {
            return;
        }
        for (IdsAndItems idsAndItems : this.sectionList) {
            Id[] ids = idsAndItems.getIds();
            Item[] newslist = idsAndItems.getNewslist();
            int firstNum = idsAndItems.firstNum;
            // A section folds when it has more ids than firstNum and needFold is 1. Example: 10
            // ids with firstNum 3 puts the collapse cell after newslist[2]. A null anchor, or one
            // not in the list, inserts nothing.
            if (ids.length > firstNum && idsAndItems.needFold == 1) {
                Item foldItem = createFoldItem(idsAndItems.name, idsAndItems.catalogueName, ids.length, firstNum);
                insertAfterItem(list, CollectionUtils.getArrayOrNull(newslist, idsAndItems.firstNum - 1), foldItem);
            }
        }
    }

    @VisibleForTesting
    public void addTopicItems(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 41);
        if (redirector != null) {
            redirector.redirect((short) 41, this, list);
            return;
        }
        // Unlike fold cells, topic footers are added whether or not a catalogue exists.
        if (CollectionUtils.isEmpty(this.sectionList)) {
            return;
        }
        for (IdsAndItems idsAndItems : this.sectionList) {
            if (SearchSectionChecker.isSection4Id(idsAndItems.getType())) {
                Item topicItem = createTopicItem(idsAndItems.catalogueName, idsAndItems.topic);
                // The key uses the section's index in sectionList, matching how rebuildSections
                // built it.
                String sectionKey = getSectionKey(idsAndItems.getSection(), idsAndItems.name, this.sectionList.indexOf(idsAndItems));
                for (Item listItem : list) {
                    if (sectionKey.equals(listItem.getId())) {
                        // The footer takes module params from the list item whose id equals the
                        // section key. If no item matches, it gets none.
                        ListItemUtils2.attachModuleParamsWithId(topicItem, "em_item_chazheng", listItem);
                        break;
                    }
                }
                // The footer goes after the section's last item in newslist.
                insertAfterItem(list, CollectionUtils.lastArrayItem(idsAndItems.getNewslist()), topicItem);
            }
        }
    }

    // Creates a header item for the first item of every section and inserts the headers into the list
    public final void attachSectionHeaders(List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 35);
        if (redirector != null) {
            redirector.redirect((short) 35, this, list);
            return;
        }
        if (this.sectionList.size() == 0) {
            return;
        }
        // The walk starts on the first section and only moves forward. It assumes items appear in
        // the list in sectionList order.
        int size = list.size();
        int lastSectionIndex = this.sectionList.size() - 1;
        int sectionIndex = 0;
        String section = this.sectionList.get(0).getSection();
        String name = this.sectionList.get(0).name;
        String sectionIcon = this.sectionList.get(0).getSectionIcon();
        String catalogueName = this.sectionList.get(0).getCatalogueName();
        int topSepLineType = this.sectionList.get(0).top_sep_line_type;
        int bottomSepLineType = this.sectionList.get(0).bottom_sep_line_type;
        IdsAndItems idsAndItems = this.sectionList.get(0);
        String sectionKey = getSectionKey(section, name, 0);
        HashMap<String, Id> idMap = this.sectionIdMap.get(sectionKey);
        ArrayList<Item> headerList = new ArrayList<>();
        Map<Integer, Item> headerMap = new HashMap<>();
        String lastSectionKey = "";
        int headerPosition = 0;
        // Positions are indexes before any insertion. The headers are collected here and inserted
        // at the end.
        for (int position = 0; position < size; position++) {
            Item item = list.get(position);
            String id = item.getId();
            // Items with an empty id are neither tagged nor used to advance sections.
            if (!StringUtil.isEmpty(id)) {
                // Moves to the next section until one owns the id. Once the last section is
                // reached it stops, so unmatched later items are counted under the last section.
                while (!idMap.containsKey(id) && sectionIndex < lastSectionIndex) {
                    sectionIndex++;
                    topSepLineType = this.sectionList.get(sectionIndex).top_sep_line_type;
                    bottomSepLineType = this.sectionList.get(sectionIndex).bottom_sep_line_type;
                    section = this.sectionList.get(sectionIndex).getSection();
                    catalogueName = this.sectionList.get(sectionIndex).getCatalogueName();
                    sectionIcon = this.sectionList.get(sectionIndex).getSectionIcon();
                    name = this.sectionList.get(sectionIndex).name;
                    idsAndItems = this.sectionList.get(sectionIndex);
                    sectionKey = getSectionKey(section, name, sectionIndex);
                    idMap = this.sectionIdMap.get(sectionKey);
                }
                // setCurrentItem and buildLoadMoreRequest later read this tag to find the item's
                // section.
                item.putExtraData("section_name", name);
                // One header per section, placed at the position of the first item that matches
                // it.
                if (idMap.containsKey(id) && !sectionKey.equals(lastSectionKey)) {
                    // In catalogue mode, the first section's header is built with empty section
                    // text.
                    if (this.hasCatalogue && sectionIndex == 0) {
                        section = "";
                    }
                    Item header = createSectionHeaderItem(section, sectionKey, name, catalogueName, topSepLineType, bottomSepLineType, position, sectionIcon, idsAndItems);
                    headerMap.put(position, header);
                    headerList.add(header);
                    lastSectionKey = sectionKey;
                    headerPosition = position;
                }
                // Each item inherits module params from the latest header, according to that
                // header's kind. Before any header exists, the lookup yields null.
                if (SearchSectionChecker.isSection4(headerMap.get(headerPosition))) {
                    ListItemUtils2.attachModuleParamsWithId(item, "em_item_chazheng", headerMap.get(headerPosition));
                }
                if (SearchSectionChecker.isSection5(headerMap.get(headerPosition))) {
                    ListItemUtils2.attachModuleParamsWithId(item, "em_item_section", headerMap.get(headerPosition));
                }
                if (SearchSectionChecker.isSection7(headerMap.get(headerPosition))) {
                    ListItemUtils2.attachModuleParamsWithId(item, "em_hot_cmt", headerMap.get(headerPosition));
                }
                if (SearchSectionChecker.isSection8(headerMap.get(headerPosition))) {
                    ListItemUtils2.attachModuleParamsWithId(item, "em_mod_question", headerMap.get(headerPosition));
                }
            }
        }
        // Example: sections A {a1, a2} and B {b1}, list [a1, a2, b1]. Headers are recorded at 0
        // and 2, giving [HA, a1, a2, HB, b1].
        insertSectionHeaders(headerList, list);
    }

    public final Item createFoldItem(String name, String catalogueName, int totalCount, int firstNum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 39);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 39, this, name, catalogueName, Integer.valueOf(totalCount), Integer.valueOf(firstNum));
        }
        // The collapse cell is built from the name, the catalogue name and firstNum.
        return StructItemFactory.createCollapseCell(name, catalogueName, firstNum, "", 0, 5, 0, "-1");
    }

    public final Item createTopicItem(String catalogueName, TopicItem topicItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 42);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 42, this, catalogueName, topicItem);
        }
        return StructItemFactory.createVerifierFooter(catalogueName, topicItem);
    }

    public final Item createSectionHeaderItem(String section, String sectionKey, String name, String catalogueName, int topSepLineType, int bottomSepLineType, int position, String sectionIcon, IdsAndItems idsAndItems) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 40);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 40, this, section, sectionKey, name, catalogueName, Integer.valueOf(topSepLineType), Integer.valueOf(bottomSepLineType), Integer.valueOf(position), sectionIcon, idsAndItems);
        }
        // Passes the section's display fields straight through to the factory.
        return StructItemFactory.createSectionHeader(section, sectionKey, name, catalogueName, topSepLineType, bottomSepLineType, position, sectionIcon, idsAndItems.getHeaderRightText(), idsAndItems.getSubTitle(), idsAndItems.scheme, idsAndItems.type, idsAndItems.wordSize, idsAndItems.secondTitle, "116");
    }

    public IdsAndItems findSectionByName(String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 22);
        if (redirector != null) {
            return (IdsAndItems) redirector.redirect((short) 22, this, name);
        }
        // Returns the first section with an equal name, or null. TextUtils.equals treats two nulls
        // as equal.
        for (IdsAndItems idsAndItems : this.sectionList) {
            if (TextUtils.equals(idsAndItems.name, name)) {
                return idsAndItems;
            }
        }
        return null;
    }

    public void rebuildSections() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this);
            return;
        }
        // All four structures are cleared first, so no section from an earlier refresh survives.
        this.sectionIdMap.clear();
        this.sectionList.clear();
        this.foldedItemsMap.clear();
        this.sections.clear();
        // refreshData must be non-null here. onRefreshData assigns it before calling.
        IdsAndItems[] idlist = this.refreshData.getIdlist();
        int length = idlist.length;
        int sectionIndex = 0;
        for (int i = 0; i < length; i++) {
            IdsAndItems idsAndItems = CollectionUtils.getArrayOrNull(idlist, i);
            // Null entries and sections with empty ids are skipped.
            if (idsAndItems != null) {
                Id[] ids = idsAndItems.getIds();
                if (!CollectionUtils.isEmptyArray(ids)) {
                    this.sectionList.add(idsAndItems);
                    String sectionKey = getSectionKey(idsAndItems.getSection(), idsAndItems.name, sectionIndex);
                    HashMap<String, Id> idMap = new HashMap<>();
                    fillIdMap(ids, idMap);
                    this.sectionIdMap.put(sectionKey, idMap);
                    // The counter grows only for kept sections, so the key index equals the
                    // position in sectionList. Example: idlist [empty, S1, S2] gives S1 index 0.
                    // attachSectionHeaders and markSectionItemShown rebuild keys from that
                    // position.
                    sectionIndex++;
                    // Sections not yet shown are held back for getIdList and updateShownSections.
                    if (idsAndItems.hasShowData == 0) {
                        this.foldedItemsMap.put(idsAndItems, Arrays.asList(idsAndItems.getNewslist()));
                    }
                    if (StringUtil.allNotEmpty(idsAndItems.name, idsAndItems.getCatalogueName()) && this.hasCatalogue) {
                        this.sections.add(new Section(idsAndItems.name, idsAndItems.getCatalogueName()));
                    }
                }
            }
        }
    }

    public final void fillIdMap(Id[] ids, HashMap<String, Id> idMap) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, ids, idMap);
            return;
        }
        // Null entries are skipped. On duplicate ids the later Id replaces the earlier one.
        if (CollectionUtils.isEmptyArray(ids)) {
            return;
        }
        for (Id id : ids) {
            if (id != null) {
                idMap.put(id.getId(), id);
            }
        }
    }

    public String getSectionKey(String section, String name, int index) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 34);
        if (redirector != null) {
            return (String) redirector.redirect((short) 34, new Object[]{this, section, name, Integer.valueOf(index)});
        }
        // Lookups in sectionIdMap must use the same section, name and index triple as
        // rebuildSections.
        return StructItemFactory.createSearchHeadKey(section, name, index);
    }

    public RequestBehavior buildLoadMoreRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 21);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 21, this);
        }
        // Returns null when there is no current item, and createRequest passes that on.
        if (this.currentItem != null && this.sectionList != null) {
            List<String> idList = new ArrayList<>();
            List<String> existingIds = new ArrayList<>();
            int showLength = ItemClassifier.getExtraDataOrDefault(this.currentItem, "show_length", 0).intValue();
            String sectionName = ItemClassifier.getExtraDataOrDefault(this.currentItem, "section_name", "");
            for (IdsAndItems idsAndItems : this.sectionList) {
                // Only sections with the current item's section_name contribute. With no match,
                // the request carries empty id strings.
                if (!TextUtils.equals(idsAndItems.name, sectionName)) {
                    continue;
                }
                int end = getPageSize() + showLength;
                // Takes up to one page of ids after those already shown. Example: show_length 3,
                // pageSize 10 and 8 ids give ids 3 to 7, five in all.
                List<Id> moreIds = CollectionUtils.subListClamped(Arrays.asList(idsAndItems.getIds()), showLength, end);
                for (Id id : moreIds) {
                    idList.add(id.id);
                }
                this.startIndex = 0;
                // firstNum grows by the fetched count. endIndex advances by the same amount from
                // cursor, capped at keyList's size.
                idsAndItems.firstNum += moreIds.size();
                this.endIndex = Math.min(this.cursor + moreIds.size(), this.keyList.size());
                // The section's held items are sent as existing ids.
                for (Item item : idsAndItems.getNewslist()) {
                    existingIds.add(item.getId());
                }
            }
            return buildPageRequest(StringUtil.joinList(idList, ","), StringUtil.joinList(existingIds, ","));
        }
        return null;
    }

    public final String getDataType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        String dataType = ChannelModelExtras.getString7(getChannelModel());
        // Falls back to "hot_event" when the channel supplies no value.
        return StringUtil.isEmpty(dataType) ? "hot_event" : dataType;
    }

    public final String getTargetId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        String eventId = ChannelModelExtras.getString6(getChannelModel());
        // Falls back to "-1" when the channel supplies no id.
        return StringUtil.isEmpty(eventId) ? "-1" : eventId;
    }

    @NonNull
    public RequestBehavior buildDetailPageRequest(String ids, String existingIds) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 12);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 12, this, ids, existingIds);
        }
        // Built from the base item, the requested ids and the existing ids.
        return NewsListRequestFactory.createRequestWithParams(getBaseItem(), getChannelModel().getNewsChannel(), ids, "", existingIds, getChannelModel().getChannelKey());
    }

    public Item getBaseItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 7);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 7, this);
        }
        Item detailItem = ChannelModelExtras.getDetailItem(getChannelModel());
        // On event detail pages, a new or cloned item is given the target id and article type
        // "116". Elsewhere the channel's detail item is returned as is, possibly null.
        if (isEventDetailPage()) {
            if (detailItem == null) {
                detailItem = new Item();
            } else {
                detailItem = detailItem.cloneItem();
            }
            detailItem.setId(getTargetId());
            detailItem.setArticletype("116");
        }
        return detailItem;
    }

    public final void appendSectionItems(IdsAndItems idsAndItems, List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, idsAndItems, list);
            return;
        }
        // An empty list changes nothing. There is no query completion either.
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        // firstNum grows so later paging skips these items. The index window spans the new items
        // from cursor.
        idsAndItems.firstNum += list.size();
        this.startIndex = 0;
        this.endIndex = Math.min(this.cursor + list.size(), this.keyList.size());
        List<Item> newItems = new ArrayList<>();
        // newItems is filled by mergeNewItems from the list, and its size is what completeQuery
        // reports.
        mergeNewItems(list, newItems);
        // The items go in after the current item, at the list position it was tapped from.
        insertItems(list, this.currentItem, -1);
        completeQuery(4, newItems.size(), newItems.size(), newItems, false);
    }

    public final void onRefreshData(SearchHotDetailListRefreshData data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, data);
            return;
        }
        this.refreshData = data;
        IdsAndItems[] idlist = data.getIdlist();
        // Only the last section can switch on component mode. An empty or null idlist leaves the
        // mode unchanged.
        if (idlist != null && idlist.length > 0) {
            IdsAndItems lastSection = idlist[idlist.length - 1];
            // A trailing section of type "6" is loaded page by page as a component
            if ("6".equals(lastSection.type)) {
                this.inComponentMode = true;
                this.component = lastSection.component;
                this.componentName = lastSection.name;
                this.pageIndex = 1;
            }
        }
        // hasCatalogue must be set before rebuildSections, which reads it to decide whether to
        // fill sections.
        this.hasCatalogue = this.refreshData.withCatalogue;
        rebuildSections();
        // The head receives the list that rebuildSections just filled.
        this.refreshData.head.setSections(this.sections);
    }

    public final void insertAfterItem(List<Item> list, Item anchor, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, this, list, anchor, item);
            return;
        }
        // Any null argument, or an anchor id not found in the list, leaves the list unchanged.
        if (anchor != null && item != null && list != null) {
            int position = 0;
            while (true) {
                if (position >= list.size()) {
                    position = -1;
                    break;
                }
                Item current = list.get(position);
                // Matches by id, and the first match wins.
                if (current != null && TextUtils.equals(current.getId(), anchor.getId())) {
                    break;
                }
                position++;
            }
            if (position == -1) {
                return;
            }
            // The item goes right after the anchor and records that index as its position.
            position++;
            item.setIndexPosition(position);
            CollectionUtils.insertAt(list, item, position, false);
        }
    }

    // Inserts from the last header backwards so earlier positions stay valid
    public final void insertSectionHeaders(ArrayList<Item> headers, List<Item> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this, headers, list);
            return;
        }
        if (CollectionUtils.isEmpty(headers)) {
            return;
        }
        // Going backwards, each insert lands before later headers' slots, not earlier ones.
        // Example: headers at 0 and 2 into [a1, a2, b1] first give [a1, a2, HB, b1], then [HA, a1,
        // a2, HB, b1].
        for (int index = headers.size() - 1; index >= 0; index--) {
            Item item = headers.get(index);
            list.add(item.getIndexPosition(), item);
        }
    }

    public final void markSectionItemShown(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, item);
            return;
        }
        // Every section whose id map holds the item's id is updated, so a shared id marks more
        // than one section.
        for (int i = 0; i < this.sectionList.size(); i++) {
            IdsAndItems idsAndItems = CollectionUtils.getOrNull(this.sectionList, i);
            if (idsAndItems != null) {
                HashMap<String, Id> idMap = this.sectionIdMap.get(getSectionKey(idsAndItems.getSection(), idsAndItems.name, i));
                if (idMap != null && idMap.containsKey(item.getId())) {
                    // The newslist array is copied into a new list, the item is appended, and the
                    // array is replaced. The section is then flagged as shown.
                    List<Item> newsList = new ArrayList<>(Arrays.asList(idsAndItems.getNewslist()));
                    CollectionUtils.addIfNotNull(newsList, item);
                    idsAndItems.setNewsList(newsList.toArray(new Item[0]));
                    idsAndItems.hasShowData = 1;
                }
            }
        }
    }

    public final boolean isEventDetailPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 4);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 4, this);
        }
        // Read from the channel model's extras.
        return ChannelModelExtras.isEventDetail(getChannelModel());
    }

    public final boolean isThingArticle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // True when the channel's detail article type is "116".
        return "116".equals(ChannelModelExtras.getDetailArticleType(getChannelModel()));
    }

    public final RequestBehavior buildComponentRequest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 13);
        if (redirector != null) {
            return (RequestBehavior) redirector.redirect((short) 13, this);
        }
        // The page comes from pageIndex and the "gw/event/more" path rather than from id lists.
        // The component parameters come from the trailing section.
        RequestBehavior request = NewsListRequestFactory.requestChannelList(1, getChannelModel().getNewsChannel(), this.pageIndex, this.lastUpdateTime, "", getChannelModel().getChannelKey(), "", "", getPageType(), getBaseItem(), getMoreUrlPath(), getChannelModel(), getModelHolder().getListTransParam());
        request.addUrlParams("dataType", getDataType());
        request.addUrlParams("component_id", this.componentName);
        request.addUrlParams("component", this.component);
        request.addBodyParams(ChannelModelExtras.getExtraBodyParams(getChannelModel()));
        return request;
    }

    public final void updateEndIndex(List<String> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, list);
            return;
        }
        // An empty list or empty last id leaves endIndex unchanged, and so does an id absent from
        // keyList.
        String lastId = CollectionUtils.lastOrNull(list);
        if (TextUtils.isEmpty(lastId)) {
            return;
        }
        int indexOf = this.keyList.indexOf(lastId);
        if (indexOf != -1) {
            this.endIndex = indexOf;
        }
    }

    public void filterLoadedItems(Object data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 31);
        if (redirector != null) {
            redirector.redirect((short) 31, this, data);
            return;
        }
        // Only load-more responses are handled. Other types pass through untouched.
        if (data instanceof ItemsByLoadMore) {
            List<Item> newslist = ((ItemsByLoadMore) data).getNewslist();
            int queryAction = this.queryAction;
            // Outside component paging, each loaded item marks the sections that own it as shown.
            if ((queryAction != 5 && queryAction != 6) || !this.inComponentMode) {
                for (Item item : newslist) {
                    markSectionItemShown(item);
                }
            } else {
                // During component paging, items whose ids are already in keyList are removed from
                // the response in place.
                Iterator<Item> iterator = newslist.iterator();
                while (iterator.hasNext()) {
                    if (this.keyList.contains(iterator.next().getId())) {
                        iterator.remove();
                    }
                }
            }
        }
    }

    public void processLoadedData(Object data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, data);
            return;
        }
        // Has an effect only in catalogue mode.
        if (!this.hasCatalogue) {
            return;
        }
        // Filtering and marking run before updateShownSections so its comparison sees the new
        // shown flags.
        filterLoadedItems(data);
        updateShownSections();
    }

    public void updateShownSections() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this);
            return;
        }
        IdsAndItems previous = null;
        for (IdsAndItems idsAndItems : this.sectionList) {
            // Each section is compared with the one before it, and the first with null. A result
            // of 1 marks it shown.
            if (HotListHelper.compareShowState(idsAndItems, previous) == 1) {
                idsAndItems.hasShowData = 1;
                // A newly shown folded section has its items appended to the cache and leaves the
                // folded map. This shrinks what getIdList and hasMorePages see.
                if (this.foldedItemsMap.containsKey(idsAndItems)) {
                    for (Item item : idsAndItems.getNewslist()) {
                        appendItem(item);
                    }
                    this.foldedItemsMap.remove(idsAndItems);
                }
            }
            previous = idsAndItems;
        }
    }

    @Override
    public boolean isTimelineCacheEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 24);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 24, this);
        }
        // This list never uses the timeline cache.
        return false;
    }

    @Override
    public int getDefaultPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 10);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 10, this);
        }
        // Fixed default page value for this cache.
        return 79;
    }

    @NonNull
    public String getMoreUrlPath() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        // Path used for component load-more requests.
        return "gw/event/more";
    }

    public String getApiName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(7371, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        // API name for first-page requests.
        return "getQQNewsMixedList";
    }
}
