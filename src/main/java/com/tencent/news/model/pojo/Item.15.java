package com.tencent.news.model.pojo;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.live.model.LiveSpecialData;
import com.tencent.news.model.pojo.search.RelateSearchInfo;
import com.tencent.news.model.pojo.tag.RelateVideoInfo;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.ui.search.model.NewsSearchResultSection;
import com.tencent.news.ui.search.model.SearchResultItemsProvider;
import java.util.List;

/**
 * A data holder whose setters only store values, apart from setSingleImageUrl, setSigValue and the
 * two show_link setters. None of them validate, copy or check arguments for null, so lists and
 * arrays are kept by reference and caller changes stay visible.
 */
public class Item extends BaseItem implements IItemCompat {
    private String relateEventType;
    private List<Item> relate_extend_infos;
    private String relatedSearchStyle;
    private String reportId;
    private boolean schemaViaItemId;
    private String searchPageImage;
    private String searchPageTitle;
    /**
     * Transient, so Java serialization and Gson's default settings skip it, and it is empty again
     * after deserialization. It must be set again on any item rebuilt from serialized data.
     */
    private transient TopicItem searchParentTopic;
    private NewsSearchResultSection searchSection;
    private SearchResultItemsProvider searchSectionData;
    private String shareMyShowTitle;
    private String shareQzoneShowTitle;
    private String showTracePubTimestamp;
    private String show_link;
    private String show_words;
    /**
     * Still written by the deprecated setSingleImageTitleAfterBreak, so removing the field also
     * means removing that interface method.
     */
    @Deprecated
    private String singleImageTitleAfterBreak;
    private int singleImageTitleHeight;
    private String sourceId;
    private Item specialEntranceListItem;
    private int specialInstanceHash;
    private boolean specialIsLastSectionAndCanAutoLoadMore;
    private String specialSectionBucketTransparam;
    private String specialSectionExtendType;
    private int specialSectionPosition;
    private int specialSectionRealIndex;
    /**
     * Deprecated but still assigned by setStick.
     */
    @Deprecated
    private String stick;
    private int showSourceForNormalItem;
    /**
     * A boxed Boolean, so null means the value was never set, unlike false. Unboxing it directly
     * throws when it is null.
     */
    private Boolean isRss;
    private int relateNewsExposeCount;
    private int relateNewsTotalCount;
    private boolean shouldShowTimeTitle;
    private int supportVR;
    /**
     * Transient: this flag does not survive serialization and is false on a deserialized item.
     */
    private transient boolean skipAdInsertLoc;
    /**
     * Transient: this index does not survive serialization and is 0 on a deserialized item.
     */
    private transient int ttsStartIndex;
    private boolean isResetData;
    private int searchRelateNewsType;
    private int singleImageTitleLineCount;
    private String showTitle;
    private FocusRelationRecommentList recommList;
    private LiveSpecialData specialData;
    private List<DislikeOption> selectedDislikeOption;

    private String suid;
    private int subscribeNum;
    private String start_time;
    private ListItemLeftBottomLabel[] recommend_label;
    private String rmdReason;
    private String subTitleImgUrl;
    private String subTitleImgUrlNight;
    private String spid;
    private String schemeFrom;
    private RecommendChannel recommendChannel;
    /**
     * The JSON key differs from the field name. Renaming the field is safe, but changing this key
     * breaks parsing of existing payloads.
     */
    @SerializedName("relate_videoinfos")
    private List<RelateVideoInfo> relateVideoinfos;
    /**
     * The JSON key differs from the field name, so the two must be kept apart when renaming either
     * one.
     */
    @SerializedName("related_search_info")
    private List<RelateSearchInfo> relateSearchInfos;

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSearchWords(String searchWords) {
        // Every method here follows the same pattern. It asks PatchRedirectCenter for a redirector
        // using the class id and this method's own short id. If one is returned, the call is
        // handed to it with this instance and the argument, and the method returns without
        // touching the field. The short id passed to redirect must equal the one passed to
        // getRedirector, or the patch would run under another method's slot. Each new method needs
        // an id that no other method of the class uses.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 639);
        if (redirector != null) {
            redirector.redirect((short) 639, this, searchWords);
            return;
        }
        this.searchWords = searchWords;
    }

    /**
     * Declared after its setter. Java field order does not affect access, but Gson still maps this
     * by the name searchWords.
     */
    private String searchWords;

    @Override // com.tencent.news.model.pojo.BaseItem, com.tencent.news.model.pojo.IItemCompat
    public void setShowWeiboFoot(int showWeiboFoot) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this, showWeiboFoot);
            return;
        }
        // Stores through the BaseItem implementation instead of a field here, so any behaviour in
        // the superclass setter applies.
        super.setShowWeiboFoot(showWeiboFoot);
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSubTitleImgUrl(String subTitleImgUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, subTitleImgUrl);
            return;
        }
        this.subTitleImgUrl = subTitleImgUrl;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSubTitleImgUrlNight(String subTitleImgUrlNight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, subTitleImgUrlNight);
            return;
        }
        this.subTitleImgUrlNight = subTitleImgUrlNight;
    }

    /**
     * Holds the caller's list itself. Later changes to that list show through this item.
     */
    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setRelate_extend_infos(List<Item> relate_extend_infos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 787);
        if (redirector != null) {
            redirector.redirect((short) 787, this, relate_extend_infos);
            return;
        }
        this.relate_extend_infos = relate_extend_infos;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setRecommList(FocusRelationRecommentList recommList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 180);
        if (redirector != null) {
            redirector.redirect((short) 180, this, recommList);
            return;
        }
        this.recommList = recommList;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setRmdReason(String rmdReason) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 628);
        if (redirector != null) {
            redirector.redirect((short) 628, this, rmdReason);
            return;
        }
        this.rmdReason = rmdReason;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setRelateNewsExposeCount(int relateNewsExposeCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 654);
        if (redirector != null) {
            redirector.redirect((short) 654, this, relateNewsExposeCount);
            return;
        }
        this.relateNewsExposeCount = relateNewsExposeCount;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setRelateNewsTotalCount(int relateNewsTotalCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 656);
        if (redirector != null) {
            redirector.redirect((short) 656, this, relateNewsTotalCount);
            return;
        }
        this.relateNewsTotalCount = relateNewsTotalCount;
    }

    /**
     * Shares its field with setShowLink, so whichever of the two runs last wins.
     */
    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setShow_link(String show_link) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 687);
        if (redirector != null) {
            redirector.redirect((short) 687, this, show_link);
            return;
        }
        this.show_link = show_link;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setShow_words(String show_words) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 709);
        if (redirector != null) {
            redirector.redirect((short) 709, this, show_words);
            return;
        }
        this.show_words = show_words;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setResetData(boolean isResetData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 840);
        if (redirector != null) {
            redirector.redirect((short) 840, this, isResetData);
            return;
        }
        this.isResetData = isResetData;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setReportId(String reportId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 688);
        if (redirector != null) {
            redirector.redirect((short) 688, this, reportId);
            return;
        }
        this.reportId = reportId;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSchemaViaItemId(boolean schemaViaItemId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 643);
        if (redirector != null) {
            redirector.redirect((short) 643, this, schemaViaItemId);
            return;
        }
        this.schemaViaItemId = schemaViaItemId;
    }

    /**
     * Accepts null, which leaves isRss unset rather than false.
     */
    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setRss(Boolean isRss) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 585);
        if (redirector != null) {
            redirector.redirect((short) 585, this, isRss);
            return;
        }
        this.isRss = isRss;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSourceId(String sourceId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 645);
        if (redirector != null) {
            redirector.redirect((short) 645, this, sourceId);
            return;
        }
        this.sourceId = sourceId;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setRecommendChannel(RecommendChannel recommendChannel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 541);
        if (redirector != null) {
            redirector.redirect((short) 541, this, recommendChannel);
            return;
        }
        this.recommendChannel = recommendChannel;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSuid(String suid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 509);
        if (redirector != null) {
            redirector.redirect((short) 509, this, suid);
            return;
        }
        this.suid = suid;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSubscribeNum(int subscribeNum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 332);
        if (redirector != null) {
            redirector.redirect((short) 332, this, subscribeNum);
            return;
        }
        this.subscribeNum = subscribeNum;
    }

    /**
     * Stores the list as given. A null value means no related searches, the same as leaving the
     * field unset.
     */
    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setRelateSearchInfos(List<RelateSearchInfo> relateSearchInfos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 573);
        if (redirector != null) {
            redirector.redirect((short) 573, this, relateSearchInfos);
            return;
        }
        this.relateSearchInfos = relateSearchInfos;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setShowTitle(String showTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 578);
        if (redirector != null) {
            redirector.redirect((short) 578, this, showTitle);
            return;
        }
        this.showTitle = showTitle;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setRelatedSearchStyle(String relatedSearchStyle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 575);
        if (redirector != null) {
            redirector.redirect((short) 575, this, relatedSearchStyle);
            return;
        }
        this.relatedSearchStyle = relatedSearchStyle;
    }

    /**
     * The method name keeps the underscore form while the field is camelCase. Both are part of the
     * interface and the JSON key comes from the annotation.
     */
    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setRelate_videoinfos(List<RelateVideoInfo> relateVideoinfos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 571);
        if (redirector != null) {
            redirector.redirect((short) 571, this, relateVideoinfos);
            return;
        }
        this.relateVideoinfos = relateVideoinfos;
    }

    /**
     * The parameter is named cell, but it is added as an entry in the sig collection.
     */
    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSigValue(String cell) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 386);
        if (redirector != null) {
            redirector.redirect((short) 386, this, cell);
            return;
        }
        // This appends to the collection from getSigMap() rather than replacing a value, despite
        // the setter name. Calling it twice with the same cell adds it twice if that collection
        // allows duplicates.
        getSigMap().add(cell);
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setShouldShowTimeTitle(boolean shouldShowTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 667);
        if (redirector != null) {
            redirector.redirect((short) 667, this, shouldShowTitle);
            return;
        }
        this.shouldShowTimeTitle = shouldShowTitle;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSupportVR(int supportVR) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 685);
        if (redirector != null) {
            redirector.redirect((short) 685, this, supportVR);
            return;
        }
        this.supportVR = supportVR;
    }

    /**
     * Writes the transient skipAdInsertLoc, so it resets to false on a deserialized item.
     */
    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSkipAdInsertLoc(boolean skipAdInsertLoc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 159);
        if (redirector != null) {
            redirector.redirect((short) 159, this, skipAdInsertLoc);
            return;
        }
        this.skipAdInsertLoc = skipAdInsertLoc;
    }

    /**
     * Writes the transient ttsStartIndex, so the value is lost when the item is serialized.
     */
    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setTTSStartIndex(int ttsStartIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, ttsStartIndex);
            return;
        }
        this.ttsStartIndex = ttsStartIndex;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setShowSourceForNormalItem(int showSourceForNormalItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 540);
        if (redirector != null) {
            redirector.redirect((short) 540, this, showSourceForNormalItem);
            return;
        }
        this.showSourceForNormalItem = showSourceForNormalItem;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setShowTracePubTimestamp(String showTracePubTimestamp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 520);
        if (redirector != null) {
            redirector.redirect((short) 520, this, showTracePubTimestamp);
            return;
        }
        this.showTracePubTimestamp = showTracePubTimestamp;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSpecialData(LiveSpecialData specialData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 633);
        if (redirector != null) {
            redirector.redirect((short) 633, this, specialData);
            return;
        }
        this.specialData = specialData;
    }

    /**
     * Keeps the caller's list by reference. A null value clears any selection stored earlier.
     */
    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSelectedDislikeOption(List<DislikeOption> selectedDislikeOption) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 133);
        if (redirector != null) {
            redirector.redirect((short) 133, this, selectedDislikeOption);
            return;
        }
        this.selectedDislikeOption = selectedDislikeOption;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSearchSection(NewsSearchResultSection searchSection) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 779);
        if (redirector != null) {
            redirector.redirect((short) 779, this, searchSection);
            return;
        }
        this.searchSection = searchSection;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSingleImageUrl(String imageUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 206);
        if (redirector != null) {
            redirector.redirect((short) 206, this, imageUrl);
            return;
        }
        // Both slots of the thumbnail array get the same URL, so code reading either index sees
        // this image. A null imageUrl still yields a two-element array holding two nulls, not a
        // null array.
        setThumbnails_qqnews(new String[]{imageUrl, imageUrl});
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSearchSectionData(SearchResultItemsProvider searchSectionData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 777);
        if (redirector != null) {
            redirector.redirect((short) 777, this, searchSectionData);
            return;
        }
        this.searchSectionData = searchSectionData;
    }

    /**
     * Can point to another Item, including this one. Code that walks these links recursively needs
     * a guard against cycles.
     */
    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSpecialEntranceListItem(Item specialEntranceListItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 805);
        if (redirector != null) {
            redirector.redirect((short) 805, this, specialEntranceListItem);
            return;
        }
        this.specialEntranceListItem = specialEntranceListItem;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSearchRelateNewsType(int searchRelateNewsType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 338);
        if (redirector != null) {
            redirector.redirect((short) 338, this, searchRelateNewsType);
            return;
        }
        this.searchRelateNewsType = searchRelateNewsType;
    }

    /**
     * Stores the hash exactly as given. Nothing here computes it from this instance.
     */
    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSpecialInstanceHash(int specialInstanceHash) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 836);
        if (redirector != null) {
            redirector.redirect((short) 836, this, specialInstanceHash);
            return;
        }
        this.specialInstanceHash = specialInstanceHash;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSpecialSectionExtendType(String specialSectionExtendType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 832);
        if (redirector != null) {
            redirector.redirect((short) 832, this, specialSectionExtendType);
            return;
        }
        this.specialSectionExtendType = specialSectionExtendType;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSpecialSectionPosition(int specialSectionPosition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 828);
        if (redirector != null) {
            redirector.redirect((short) 828, this, specialSectionPosition);
            return;
        }
        this.specialSectionPosition = specialSectionPosition;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSpecialSectionRealIndex(int specialSectionRealIndex) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 830);
        if (redirector != null) {
            redirector.redirect((short) 830, this, specialSectionRealIndex);
            return;
        }
        this.specialSectionRealIndex = specialSectionRealIndex;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSpecialIsLastSectionAndCanAutoLoadMore(boolean specialIsLastSectionAndCanAutoLoadMore) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 834);
        if (redirector != null) {
            redirector.redirect((short) 834, this, specialIsLastSectionAndCanAutoLoadMore);
            return;
        }
        this.specialIsLastSectionAndCanAutoLoadMore = specialIsLastSectionAndCanAutoLoadMore;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSpecialSectionBucketTransparam(String specialSectionBucketTransparam) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 838);
        if (redirector != null) {
            redirector.redirect((short) 838, this, specialSectionBucketTransparam);
            return;
        }
        this.specialSectionBucketTransparam = specialSectionBucketTransparam;
    }

    /**
     * Deprecated but still functional: it assigns the field unless a redirector takes the call.
     */
    @Override // com.tencent.news.model.pojo.IItemCompat
    @Deprecated
    public void setSingleImageTitleAfterBreak(String singleImageTitleAfterBreak) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 874);
        if (redirector != null) {
            redirector.redirect((short) 874, this, singleImageTitleAfterBreak);
            return;
        }
        this.singleImageTitleAfterBreak = singleImageTitleAfterBreak;
    }

    /**
     * Deprecated but still stores the height.
     */
    @Override // com.tencent.news.model.pojo.IItemCompat
    @Deprecated
    public void setSingleImageTitleHeight(int singleImageTitleHeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 878);
        if (redirector != null) {
            redirector.redirect((short) 878, this, singleImageTitleHeight);
            return;
        }
        this.singleImageTitleHeight = singleImageTitleHeight;
    }

    /**
     * Unlike its neighbours, this setter is not part of IItemCompat, so callers through the
     * interface cannot reach it.
     */
    public void setRelateEventType(String relateEventType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 907);
        if (redirector != null) {
            redirector.redirect((short) 907, this, relateEventType);
            return;
        }
        this.relateEventType = relateEventType;
    }

    /**
     * Writes the transient searchParentTopic, which is not included in serialized output.
     */
    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSearchParentTopic(TopicItem searchParentTopic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 553);
        if (redirector != null) {
            redirector.redirect((short) 553, this, searchParentTopic);
            return;
        }
        this.searchParentTopic = searchParentTopic;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setShareMyShowTitle(String shareMyShowTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 197);
        if (redirector != null) {
            redirector.redirect((short) 197, this, shareMyShowTitle);
            return;
        }
        this.shareMyShowTitle = shareMyShowTitle;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setShareQzoneShowTitle(String shareQzoneShowTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 199);
        if (redirector != null) {
            redirector.redirect((short) 199, this, shareQzoneShowTitle);
            return;
        }
        this.shareQzoneShowTitle = shareQzoneShowTitle;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSingleImageTitleLineCount(int singleImageTitleLineCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 362);
        if (redirector != null) {
            redirector.redirect((short) 362, this, singleImageTitleLineCount);
            return;
        }
        this.singleImageTitleLineCount = singleImageTitleLineCount;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSearchPageTitle(String searchPageTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 549);
        if (redirector != null) {
            redirector.redirect((short) 549, this, searchPageTitle);
            return;
        }
        this.searchPageTitle = searchPageTitle;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSearchPageImage(String searchPageImage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 551);
        if (redirector != null) {
            redirector.redirect((short) 551, this, searchPageImage);
            return;
        }
        this.searchPageImage = searchPageImage;
    }

    /**
     * Keeps the caller's array by reference.
     */
    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setRecommend_label(ListItemLeftBottomLabel[] recommend_label) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 673);
        if (redirector != null) {
            redirector.redirect((short) 673, this, recommend_label);
            return;
        }
        this.recommend_label = recommend_label;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSchemeFrom(String schemeFrom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 898);
        if (redirector != null) {
            redirector.redirect((short) 898, this, schemeFrom);
            return;
        }
        this.schemeFrom = schemeFrom;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setShowLink(String show_link) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 378);
        if (redirector != null) {
            redirector.redirect((short) 378, this, show_link);
            return;
        }
        // This writes the same show_link field as setShow_link but under a different redirect id.
        // A patch on one of the two ids does not affect callers of the other.
        this.show_link = show_link;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setSpid(String spid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 715);
        if (redirector != null) {
            redirector.redirect((short) 715, this, spid);
            return;
        }
        this.spid = spid;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setStart_time(String start_time) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 593);
        if (redirector != null) {
            redirector.redirect((short) 593, this, start_time);
            return;
        }
        this.start_time = start_time;
    }

    @Override // com.tencent.news.model.pojo.IItemCompat
    public void setStick(String stick) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 622);
        if (redirector != null) {
            redirector.redirect((short) 622, this, stick);
            return;
        }
        this.stick = stick;
    }
}
