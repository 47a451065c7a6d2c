package com.tencent.news.model.pojo;

import android.text.TextUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.live.model.LiveSpecialData;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.ui.search.model.NewsSearchResultSection;
import com.tencent.news.ui.search.model.SearchResultItemsProvider;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import java.util.ArrayList;
import java.util.List;

/**
 * Feed item model. Each getter first asks PatchRedirectCenter for a redirector under class id
 * 35693 and its own short method index. When a redirector exists, its result replaces the body
 * below, so every method's index must stay unique and unchanged.
 */
public class Item extends BaseItem implements IItemCompat {
    private List<DislikeOption> selectedDislikeOption;

    @Deprecated
    private String singleImageTitleAfterBreak;
    private int singleImageTitleHeight;
    /**
     * This field is transient, so Java serialization skips it. After deserialization it reads
     * false.
     */
    transient private boolean skipAdInsertLoc;
    private boolean isUseTopicTitle;
    private List<Comment> templeVirtualComments;
    private int temp_seq;
    private String timeLineCanShare;
    @Deprecated
    private String stick;
    private int subscribeNum;
    private int forwardCount;
    private String sourceId;
    private String spid;
    private String show_link;
    private String show_words;
    private String timeStr;
    private String tempTopicIdForShare;
    private String searchWords;
    private int showSourceForNormalItem;
    private String showTitle;
    /**
     * This field is transient, so after deserialization it reads 0. getStartIndex exposes it.
     */
    private transient int ttsStartIndex;
    private String shareMyShowTitle;
    private String shareQzoneShowTitle;
    private int supportVR;
    private String start_time;
    /**
     * This field is transient, so it reads null after deserialization. getTagInfos returns it
     * without a null check.
     */
    private transient List<TagInfoItem> tagInfos;
    private String tracePubTime;
    private long tracePubTimestamp;
    private String showTracePubTimestamp;
    private String tracePubTitle;
    private String traceTagImageUrl;
    private String traceTagImageNightUrl;
    private String subTitleImgUrl;
    private String subTitleImgUrlNight;
    private long uid;
    private String topic_title;
    private String topic_id;
    private String suid;
    private int topicItemType;
    private LiveSpecialData specialData;
    private String adImageUrl;
    private String topicChannelKey;
    private int singleImageTitleLineCount;
    private int specialSectionPosition;
    private int specialSectionRealIndex;
    private String specialSectionExtendType;
    private String specialSectionBucketTransparam;
    private Item specialEntranceListItem;
    private String tpid;
    private String tpname;
    private String tpIcon;
    private String topicShowType;
    private String topicArticleDesc;
    private NewsSearchResultSection searchSection;
    private SearchResultItemsProvider searchSectionData;
    private int specialInstanceHash;

    @Override
    public NewsSearchResultSection getSearchSection() {
        // The method index passed to getRedirector must match the one passed to redirect. A
        // mismatch would send this call to another method's replacement.
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 778);
        if (patchRedirector != null) {
            // The redirected result is cast to the declared return type. Any replacement must
            // therefore return that exact type, or a ClassCastException follows.
            return (NewsSearchResultSection) patchRedirector.redirect((short) 778, (Object) this);
        }
        return this.searchSection;
    }

    @Override
    public SearchResultItemsProvider getSearchSectionData() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 776);
        if (patchRedirector != null) {
            return (SearchResultItemsProvider) patchRedirector.redirect((short) 776, (Object) this);
        }
        return this.searchSectionData;
    }

    @Override
    public String getSearchWord() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 397);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 397, (Object) this);
        }
        // When no explicit search words are set, which covers both null and empty, the item title
        // is used instead. getSearchWords returns the raw field with no fallback.
        return TextUtils.isEmpty(this.searchWords) ? getTitle() : this.searchWords;
    }

    @Override
    public String getSearchWords() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 638);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 638, (Object) this);
        }
        return this.searchWords;
    }

    @Override
    public List<DislikeOption> getSelectedDislikeOption() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 132);
        if (patchRedirector != null) {
            return (List) patchRedirector.redirect((short) 132, (Object) this);
        }
        // The list is created lazily and then kept. Callers get the same mutable list on every
        // call, so additions they make stay on this item.
        if (this.selectedDislikeOption == null) {
            this.selectedDislikeOption = new ArrayList<>();
        }
        // After the lazy creation above, this method never returns null when it is not redirected.
        return this.selectedDislikeOption;
    }

    @Override
    public int getShareAndForwoardCount() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 451);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 451, (Object) this)).intValue();
        }
        // A share count that is missing or not numeric counts as 0, so only forwardCount remains.
        // For example, share count "12" with forwardCount 3 gives 15. The int sum can overflow for
        // very large counts.
        return StringUtil.parseIntOrZero(getShareCount()) + this.forwardCount;
    }

    @Override
    public int getShareCountForInt() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 280);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 280, (Object) this)).intValue();
        }
        // Any parse failure returns 0, for example for null, "" or "1.5". The catch is broad, so
        // no exception ever reaches the caller.
        try {
            return Integer.parseInt(getShareCount());
        } catch (Exception unused) {
            // Any parse failure ends here with 0, which matches how getShareAndForwoardCount
            // treats a non-numeric count.
            return 0;
        }
    }

    @Override
    public String getShareMyShowTitle() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 196);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 196, (Object) this);
        }
        return this.shareMyShowTitle;
    }

    @Override
    public String getShareQzoneShowTitle() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 198);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 198, (Object) this);
        }
        return this.shareQzoneShowTitle;
    }

    @Override
    public int getShowSourceForNormalItem() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 539);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 539, (Object) this)).intValue();
        }
        return this.showSourceForNormalItem;
    }

    @Override
    public String getShowTitle() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 157);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 157, (Object) this);
        }
        // An unset showTitle yields "" rather than null, so callers can use the result directly.
        return StringUtil.nullToEmpty(this.showTitle);
    }

    @Override
    public String getShowTracePubTimestamp() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 519);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 519, (Object) this);
        }
        return this.showTracePubTimestamp;
    }

    @Override
    public String getShow_link() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 686);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 686, (Object) this);
        }
        return this.show_link;
    }

    @Override
    public String getShow_words() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 708);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 708, (Object) this);
        }
        return this.show_words;
    }

    @Override
    public String getSingleImageTitleAfterBreak() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 207);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 207, (Object) this);
        }
        // The precedence is: the topic title when isUseTopicTitle is set and topic_title is
        // non-empty, then the precomputed broken title, then the plain title. The result is never
        // null on this path.
        if (this.isUseTopicTitle && !TextUtils.isEmpty(this.topic_title)) {
            // The field is tested untrimmed, but the getter trims it. A title made only of spaces
            // therefore passes the check and returns an empty string.
            return getTopic_title();
        }
        if (!StringUtil.isEmpty(this.singleImageTitleAfterBreak)) {
            return this.singleImageTitleAfterBreak;
        }
        return StringUtil.nullToEmpty(getTitle());
    }

    @Override
    @Deprecated
    public int getSingleImageTitleHeight() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 877);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 877, (Object) this)).intValue();
        }
        return this.singleImageTitleHeight;
    }

    @Override
    public int getSingleImageTitleLineCount() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 361);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 361, (Object) this)).intValue();
        }
        return this.singleImageTitleLineCount;
    }

    @Override
    public String getSingleImageUrl() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 205);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 205, (Object) this);
        }
        // Ad image first, then the news thumbnails (second one in multi-image mode), photo thumbnails, plain thumbnails
        return StringUtil.firstNotEmpty(isAdvert() ? this.adImageUrl : "",
                CollectionUtils.safeGet(getThumbnails_qqnews(), isShowMultiImageMode() ? 1 : 0),
                CollectionUtils.safeGet(getThumbnails_qqnews_photo(), 0),
                CollectionUtils.safeGet(getThumbnails(), 0));
    }

    @Override
    public boolean getSkipAdInsertLoc() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 158);
        if (patchRedirector != null) {
            return ((Boolean) patchRedirector.redirect((short) 158, (Object) this)).booleanValue();
        }
        return this.skipAdInsertLoc;
    }

    @Override
    public String getSmallGifUrl() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 204);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 204, (Object) this);
        }
        // The test URL is served only when all three conditions hold: debug mode, no real small
        // GIF, and the preference switched on. Release builds always take the real value.
        if (AppUtil.isDebugMode() && StringUtil.isEmpty(getNews_pic_gif_small()) && AppEnv.getDefaultPrefs().getBoolean("sp_enable_list_gif_test", false)) {
            return "https://media.example/list_gif/sample/200";
        }
        return StringUtil.nullToEmpty(getNews_pic_gif_small());
    }

    @Override
    public String getSourceId() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 644);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 644, (Object) this);
        }
        return this.sourceId;
    }

    @Override
    public LiveSpecialData getSpecialData() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 632);
        if (patchRedirector != null) {
            return (LiveSpecialData) patchRedirector.redirect((short) 632, (Object) this);
        }
        return this.specialData;
    }

    @Override
    public Item getSpecialEntranceListItem() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 804);
        if (patchRedirector != null) {
            return (Item) patchRedirector.redirect((short) 804, (Object) this);
        }
        return this.specialEntranceListItem;
    }

    @Override
    public int getSpecialInstanceHash() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 835);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 835, (Object) this)).intValue();
        }
        return this.specialInstanceHash;
    }

    @Override
    public String getSpecialSectionBucketTransparam() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 837);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 837, (Object) this);
        }
        return this.specialSectionBucketTransparam;
    }

    @Override
    public String getSpecialSectionExtendType() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 831);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 831, (Object) this);
        }
        return this.specialSectionExtendType;
    }

    @Override
    public int getSpecialSectionPosition() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 827);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 827, (Object) this)).intValue();
        }
        return this.specialSectionPosition;
    }

    @Override
    public int getSpecialSectionRealIndex() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 829);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 829, (Object) this)).intValue();
        }
        return this.specialSectionRealIndex;
    }

    @Override
    public String getSpid() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 714);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 714, (Object) this);
        }
        return this.spid;
    }

    @Override
    public int getStartIndex() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 22);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 22, (Object) this)).intValue();
        }
        // This returns the transient ttsStartIndex, not a field named after the method.
        return this.ttsStartIndex;
    }

    @Override
    public String getStart_time() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 592);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 592, (Object) this);
        }
        return this.start_time;
    }

    @Override
    public String getStick() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 621);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 621, (Object) this);
        }
        return this.stick;
    }

    @Override
    public String getSubTitleImgUrl() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 10);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 10, (Object) this);
        }
        return this.subTitleImgUrl;
    }

    @Override
    public String getSubTitleImgUrlNight() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 12);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 12, (Object) this);
        }
        return this.subTitleImgUrlNight;
    }

    @Override
    public int getSubscribeNum() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 331);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 331, (Object) this)).intValue();
        }
        return this.subscribeNum;
    }

    @Override
    public String getSuid() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 148);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 148, (Object) this);
        }
        // An unset suid yields "" rather than null.
        return StringUtil.nullToEmpty(this.suid);
    }

    @Override
    public int getSupportVR() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 684);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 684, (Object) this)).intValue();
        }
        return this.supportVR;
    }

    @Override
    public List<TagInfoItem> getTagInfos() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 894);
        if (patchRedirector != null) {
            return (List) patchRedirector.redirect((short) 894, (Object) this);
        }
        return this.tagInfos;
    }

    @Override
    public String getTempTopicIdForShare() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 184);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 184, (Object) this);
        }
        // An unset share topic id yields "" rather than null.
        return StringUtil.nullToEmpty(this.tempTopicIdForShare);
    }

    @Override
    public int getTemp_seq() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 851);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 851, (Object) this)).intValue();
        }
        return this.temp_seq;
    }

    @Override
    public List<Comment> getTempleVirtualComments() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 858);
        if (patchRedirector != null) {
            return (List) patchRedirector.redirect((short) 858, (Object) this);
        }
        return this.templeVirtualComments;
    }

    @Override
    public String getTimeLineCanShare() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 720);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 720, (Object) this);
        }
        return this.timeLineCanShare;
    }

    @Override
    public String getTimeLineTitle() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 142);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 142, (Object) this);
        }
        // The timeline title is preferred over the normal title. This uses the same
        // first-non-empty rule as the image URL chain.
        return StringUtil.firstNotEmpty(getTlTitle(), getTitle());
    }

    @Override
    public String getTimeStr() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 117);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 117, (Object) this);
        }
        // An unset timeStr yields "" rather than null.
        return StringUtil.nullToEmpty(this.timeStr);
    }

    @Override
    public String getTitleForDebug() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 202);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 202, (Object) this);
        }
        String nullToEmpty = StringUtil.nullToEmpty(getTitle());
        // Titles of up to 30 chars pass through unchanged. A 45-char title becomes its first 30
        // chars plus "...", which is 33 chars in total.
        if (nullToEmpty.length() <= 30) {
            return nullToEmpty;
        }
        return nullToEmpty.substring(0, 30) + "...";
    }

    @Override
    public String getTitleWithQishu() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 201);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 201, (Object) this);
        }
        // A qishu that is null, empty or "0" means no issue number, so the plain title is
        // returned. getQishu() is called several times, so it must return the same value each
        // time.
        if (getQishu() == null || getQishu().equals("") || "0".equals(getQishu())) {
            return StringUtil.nullToEmpty(getTitle());
        }
        // For example, qishu "5" and title "News" give "第5期\t\tNews", with two tab characters
        // between the issue label and the title.
        return "第" + getQishu() + "期\t\t" + StringUtil.nullToEmpty(getTitle());
    }

    @Override
    public VideoMatchInfo getTlVideoRelate() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 452);
        if (patchRedirector != null) {
            return (VideoMatchInfo) patchRedirector.redirect((short) 452, (Object) this);
        }
        // This is only an alias of getTl_video_relate() and adds no logic of its own.
        return getTl_video_relate();
    }

    @Override
    public String getTopicArticleDesc() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 162);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 162, (Object) this);
        }
        // An unset description yields "" rather than null.
        return StringUtil.nullToEmpty(this.topicArticleDesc);
    }

    @Override
    public String getTopicChannelKey() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 870);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 870, (Object) this);
        }
        return this.topicChannelKey;
    }

    @Override
    public int getTopicItemType() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 648);
        if (patchRedirector != null) {
            return ((Integer) patchRedirector.redirect((short) 648, (Object) this)).intValue();
        }
        return this.topicItemType;
    }

    @Override
    public String getTopicShowType() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 802);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 802, (Object) this);
        }
        return this.topicShowType;
    }

    @Override
    public String getTopicVoteId() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 156);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 156, (Object) this);
        }
        // The vote id comes from the item's own topic first. The news module's topic item is
        // consulted only when that id is empty. The result can be null when neither source has
        // one.
        String str = null;
        if (getTopic() != null) {
            str = getTopic().voteId;
        }
        // Each step in the chain is null-checked before it is dereferenced. An item without a news
        // module or a topic item falls through and returns the current str.
        if (StringUtil.isEmpty(str) && getNewsModule() != null && getNewsModule().getTopicItem() != null) {
            str = getNewsModule().getTopicItem().voteId;
        }
        return str;
    }

    @Override
    public String getTopic_id() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 712);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 712, (Object) this);
        }
        return this.topic_id;
    }

    @Override
    public String getTopic_title() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 363);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 363, (Object) this);
        }
        // The field is null-safe and trimmed, so this getter never returns null and never returns
        // surrounding whitespace.
        return StringUtil.nullToEmpty(this.topic_title).trim();
    }

    @Override
    public String getTpIcon() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 663);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 663, (Object) this);
        }
        return this.tpIcon;
    }

    @Override
    public String getTpid() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 661);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 661, (Object) this);
        }
        return this.tpid;
    }

    @Override
    public String getTpname() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 659);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 659, (Object) this);
        }
        return this.tpname;
    }

    @Override
    public String getTracePubTime() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 150);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 150, (Object) this);
        }
        // An unset trace time yields "" rather than null. The timestamp string from
        // getShowTracePubTimestamp is returned raw and may be null.
        return StringUtil.nullToEmpty(this.tracePubTime);
    }

    @Override
    public long getTracePubTimestamp() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 515);
        if (patchRedirector != null) {
            return ((Long) patchRedirector.redirect((short) 515, (Object) this)).longValue();
        }
        return this.tracePubTimestamp;
    }

    @Override
    public String getTracePubTitle() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 521);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 521, (Object) this);
        }
        return this.tracePubTitle;
    }

    @Override
    public String getTraceTagImageNightUrl() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 525);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 525, (Object) this);
        }
        return this.traceTagImageNightUrl;
    }

    @Override
    public String getTraceTagImageUrl() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 523);
        if (patchRedirector != null) {
            return (String) patchRedirector.redirect((short) 523, (Object) this);
        }
        return this.traceTagImageUrl;
    }

    @Override
    public long getUid() {
        IPatchRedirector patchRedirector = PatchRedirectCenter.getRedirector(35693, (short) 493);
        if (patchRedirector != null) {
            return ((Long) patchRedirector.redirect((short) 493, (Object) this)).longValue();
        }
        return this.uid;
    }
}
