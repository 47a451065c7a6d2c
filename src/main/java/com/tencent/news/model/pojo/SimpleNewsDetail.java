package com.tencent.news.model.pojo;

import com.tencent.news.core.list.model.ArticleCategory;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.model.pojo.config.SsmlInfo;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.shareprefrence.PrefsHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValues;

import org.json.JSONObject;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * The detail of an article as the detail page gets it: its content parts (attr, keyed by the
 * placeholder in the text such as "IMG_0" or "VIDEO_0"), its tag and its payment state.
 */
public class SimpleNewsDetail implements Serializable {

    private static final long serialVersionUID = -6120584771040217402L;

    public TagInfoItem tagInfoItem;
    public PaymentInfo paymentInfo;
    public PaymentColumnInfo paymentColumnInfo;
    public boolean articleIsPay;
    public SortedMap<String, Object> attr = new TreeMap<>();
    /**
     * Whole attribute objects of the detail by attribute key (parsers fill it); not serialized
     * itself: allAttrJsonStr carries it through the detail cache, which parses it back.
     */
    public transient JSONObject allAttr = new JSONObject();
    public String allAttrJsonStr;
    /**
     * "1" when the article was deleted.
     */
    public String is_deleted;
    /** A grouped push article's (article type 506) list type, from the response key of the same name. */
    public String auto_newslist;
    /**
     * Whether playing the article's video may jump to the video page: 1 allows, 0 forbids, absent
     * leaves it to the page parameters.
     */
    public Integer video_jump_switch;
    /**
     * The address the article's reading is reported to for CCTV news (copied to the item).
     */
    public String cctvNewsReportUrl;
    /**
     * True once the related-news module of this detail has been fetched.
     */
    public boolean hasRelateModuleFetched;
    /**
     * The special (topic) id the article was opened from, copied from the item.
     */
    public String origSpecialId;
    /**
     * True when the comment banner under the article must not show (copied to the item).
     */
    public boolean closeCommentBanner;
    /**
     * True while the detail was loaded ahead by the preloader and not yet shown.
     */
    public boolean preload;
    /**
     * True when only a preview of a long article is delivered.
     */
    public boolean longArticlePreview;
    /**
     * The article text (html), with the placeholders of its parts.
     */
    public String text;
    /**
     * The article's summary, shown above the text and used by shares.
     */
    public String intro;
    /**
     * The editor's remarks under the text (the mail share appends them).
     */
    public String remarks;
    /**
     * True when the article must show no related recommendations.
     */
    public boolean forbidRelateRecommend;
    /**
     * "1" when the article's video offers related videos (getRelateVideo) when it ends.
     */
    public String isGetRelateVideo;
    /**
     * The author's (media account's) card.
     */
    public GuestInfo card;
    /**
     * The article's id.
     */
    public String id;
    /**
     * The detail request's return code ("-1" when the article could not be fetched).
     */
    public String ret;
    /**
     * The article's page url (the share link when the item has none).
     */
    public String url;
    /**
     * The speech markup of the text, read by the text-to-speech player.
     */
    public List<SsmlInfo> ssml_info;
    /**
     * The hint the detail page's search box shows.
     */
    public String search_hint;
    /**
     * The modules shown under the article (related news, hot rank, vote ...).
     */
    public NewsDetailRelateModule relateModule;
    /**
     * The event entrance linked under the article title; when absent, the relate module's one is
     * used.
     */
    public Item eventEntranceTitleBelowLinkListItem;
    /**
     * The article's news modules; the first one holds the special (topic) list.
     */
    public List<NewsModule> modules;
    /**
     * The topics the article belongs to.
     */
    public List<TopicItem> topicMapList;
    /**
     * The top comments shown under the article (one array per floor) and the title above them.
     */
    public List<Comment[]> topComments;
    public String commentTitle;
    // Set when the detail page replaced the top comments above (WebPageCommentManager).
    public boolean updateTopComments;
    /**
     * The related news under the article.
     */
    public List<Item> relate_news;
    /**
     * How the article's text is folded on the detail page; null when it is not folded.
     */
    public CollapseType collapseType;
    /**
     * Political sensitivity of the article: 0 none; otherwise posters, welfare cards and push
     * feedback are left out (1 is the strict level some checks name).
     */
    public int politicalOption;
    /**
     * Non-zero when the article must not be shared as a poster.
     */
    public int disablePosterShare;
    /**
     * True for a WeChat "green book" article (shown without ads and posters).
     */
    public boolean wechatGreenBook;
    /**
     * The pictures of a green-book article, shown in the detail page's top gallery.
     */
    public List<Image> greenBookImages;
    /**
     * The article's word count (the key-points guide's reading time is worked out from it).
     */
    public int content_words_num;
    /**
     * Filled by Gson from the response's keys of the same names: the article's title, its copyright
     * holder and notice wording, the recommendation reason (debug rows) and the upgrade notice.
     */
    public String title;
    public String copyright;
    public String copyright_wording;
    public String reasonInfo;
    public String relateDebugInfo;
    public NewsDetailMidInsertGameAdInfo midInsertGameAdData;
    /**
     * The finance banner inserted in the middle of the article (filled by Gson like the game one);
     * null when none.
     */
    public NewsDetailMidInsertFinanceAdInfo midInsertFinanceAdData;
    /**
     * Whether the article carries a floating advert at its bottom (filled by Gson).
     */
    public boolean hasInsertFloatAdvert;
    public SimpleNewsDetailUpgrade upgrade;
    // Set by the detail page once its ad request has come back (NewsDetailExtraView).
    public transient boolean isAdRequestFinished;
    /**
     * How many times the article was listened to (text to speech).
     */
    public long listenCount;
    /**
     * The author as the detail gives it (a column's buyer checks compare it with the reader).
     */
    public GuestInfo userInfo;
    /**
     * Where the author posted from, shown on the author card.
     */
    public String userAddress;
    /**
     * The title shares of the article use.
     */
    public String shareTitle;
    /**
     * How often the article was shared, as the server counts it (replaces the item's count on
     * the detail page's share button).
     */
    public String shareCount;
    public String shareUrl;
    public String commentid;
    public WeiboInfo weiboInfo;
    /** The article's labels (a label of type 25 marks a member-only article, 1000 a fact-check article). */
    public List<ListItemLeftBottomLabel> labelList;
    /**
     * The spoken summary of the article.
     */
    public TingTingVoice summaryRadioInfo;
    /**
     * The spoken full text of the article (the detail's counterpart of Item's fulltextRadioInfo).
     */
    public TingTingVoice fulltextRadioInfo;
    /**
     * The author's declaration shown under the text (e.g. on AI-made content).
     */
    public SelfDeclareInfo selfDeclare;
    /**
     * Version of the article text (debug info of the detail page).
     */
    public String textVersion;
    /**
     * The advert inserted in the middle of the article, once loaded (an IAdvert); null when none.
     */
    public Object midArticleAdData;
    /**
     * The sponsor's advert at the top of the article (the detail's "sponsorTopAd" data); null when the
     * article has none (GreenBookAdChecker).
     */
    public Object sponsorTopAd;
    /**
     * The article's content block (the "content" object of the detail: text, text version and the
     * table of contents, directory).
     */
    public NewsDetailContent content;
    /**
     * Whether every picture of the article is a long picture (the page then lays them out as such).
     */
    public boolean allLongPic;
    /**
     * Whether the article allows the AI features (e.g. the AI chat card in the text).
     */
    public boolean ai_switch;
    /**
     * The "truth plus" block of the article (entries of titled text shown folded under it).
     */
    public TruthItem truth_plus;
    /**
     * The detail's banner picture (HtmlHelper.getBannerImageUrl) and its event timeline card.
     */
    public String topPic;
    public com.tencent.news.ui.speciallist.model.EventTimeLineModule timeLine;
    /**
     * Node id (key in the content's node map) of the spot in the text that carries the no-ad marker;
     * the detail render's NoAdCard claims that node.
     */
    public String noAdMarkId;
    /**
     * Node id of the spot in the text where the server placed the mid-article ad ("" or null: the page picks the spot).
     */
    public String adServerMarkId;
    /**
     * Set once the mid-article ad passed its checks and is being inserted.
     */
    public boolean isAdCheckedCanShown;
    /**
     * Weibo state of the article as the server sends it (numbers in text; HtmlHelper parses them).
     */
    public String weiboStatus;
    public String weiboInteraction;
    /**
     * Float cards of the detail: an embedded H5 page, a related charity card, an embedded tag.
     */
    public EmbedH5Info embedH5Info;
    public RelateWelfare relateWelfare;
    public EmbedTagInfo embedTagInfoItem;
    /**
     * The h5 tag linked from the article page, and the friends' comments on the article (the page
     * opens one by reply id).
     */
    public TagLinkInfo h5Tag;
    public com.tencent.news.ui.cp.model.RssNewsFriendInfo[] newsFriendInfo;
    /**
     * Weibos selected for the top of the detail; the summary one among them (weibo type
     * WeiboType.summaryWb) is kept in summaryWbItem once the top view has checked it.
     */
    public List<Item> topSelectionWb;
    public Item summaryWbItem;
    /**
     * The weibo detail's author entrance (WeiBoDetailHeadView): "1" shows the author's card at the
     * bottom of the weibo, with the author's latest weibos.
     */
    public String show_bottom_card;
    public List<Item> latest_weibo_list;
    /**
     * The article's type as the WeChat share reports it (copied to the item's "wechat_atype").
     */
    public int wechatAType;
    /**
     * Reasons offered when the reader gives feedback on the article; they replace the item's.
     */
    public PushFeedbackConfig feedbackReasons;
    /**
     * The channel the detail was requested from (set by the parser, not by the server).
     */
    public String newsChannel;
    /**
     * Whether the article was opened as a smart push page.
     */
    private boolean isPushSmartPage;
    /**
     * Like count and favourite count of the article.
     */
    public int likeInfo;
    public int collectCount;
    /**
     * Editor and original title of the content block; original source entry and whether the
     * article is original (1).
     */
    public String cms_editor;
    /**
     * The long video the article embeds (entrance card under the text), if any.
     */
    public Item embedLongVideo;
    public String originalTitle;
    public String orignal_entry;
    public int is_orignal;
    /**
     * "show_expr_news" and "FartForCatalog" flags of the detail, kept as the server sends them.
     */
    public String isNeedShowExprNews;
    public String fartForCatalog;
    /**
     * How the text folds: the switches, the tip text, after how many paragraphs it folds and how
     * many it shows.
     */
    public int newsFoldSwitch;
    public int newNewsFoldSwitch;
    public String newsFoldText;
    public int newsFoldNum;
    public int newsFoldShowNum;
    /**
     * Category of the article for ads ("categoryrray").
     */
    public ArticleCategory categoryAdInfo;
    /**
     * The article's category, sent back with the timeline recommendation request.
     */
    public String article_category;
    /**
     * The article's unified category (first-level id cate1_id).
     */
    public CategoryUnified category_unified;
    /**
     * The question of a Q&A article.
     */
    public Item questionInfo;
    public UserVipRelateList userVipRelateList;
    /**
     * The album an audio article belongs to.
     */
    public Item belong_album;
    /**
     * Extra properties of the article, as the server sends them (key "extra_property").
     */
    @com.google.gson.annotations.SerializedName("extra_property")
    public java.util.HashMap<String, String> extraProperty;

    /**
     * How the detail page folds the text: N folds after some paragraphs, ALL folds the whole text,
     * ALL_BRIEF shows a brief of it, ALL_FIX_HEIGHT shows a part of fixed height.
     */
    public enum CollapseType {
        N, ALL, ALL_BRIEF, ALL_FIX_HEIGHT
    }

    public SimpleNewsDetail() {
    }

    /**
     * Debug builds with the news-fold preference on fold by the collapse type with mocked pages.
     */
    public static boolean enableMockCollapseDebug() {
        return AppUtil.isDebugMode() && PrefsHelper.isEnableNewsFold();
    }

    /**
     * Whether the text is rendered in the new detail mode: the new detail experiment
     * (newDetailSwitch) is on. Images and videos then carry their own styles.
     */
    public boolean isNewRenderMode() {
        return RemoteValues.isNewDetailSwitch();
    }

    public boolean isPushSmartPage() {
        return isPushSmartPage;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Keeps the whole attribute objects of the detail ("attribute", by key such as "IMG_0") in
     * allAttr; the html parsers then add the typed parts to attr.
     */
    public void parseAttribute(JSONObject attribute) {
        if (attribute == null) {
            return;
        }
        if (allAttr == null) {
            allAttr = new JSONObject();
        }
        java.util.Iterator<String> keys = attribute.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                allAttr.put(key, attribute.opt(key));
            } catch (org.json.JSONException ignored) {
                // a null key cannot come from keys()
            }
        }
    }

    /**
     * Hands the spoken summary that the detail brought on to the item, for the audio player.
     */
    public void updateRadioInfoForItem(Item item) {
        if (item != null && summaryRadioInfo != null) {
            item.setSummaryRadioInfo(summaryRadioInfo);
        }
    }

    public void setIsNeedShowExprNews(String isNeedShowExprNews) {
        this.isNeedShowExprNews = isNeedShowExprNews;
    }

    public void setFartForCatalog(String fartForCatalog) {
        this.fartForCatalog = fartForCatalog;
    }

    public void setNewsFoldSwitch(int newsFoldSwitch) {
        this.newsFoldSwitch = newsFoldSwitch;
    }

    public void setNewNewsFoldSwitch(int newNewsFoldSwitch) {
        this.newNewsFoldSwitch = newNewsFoldSwitch;
    }

    public String getNewsFoldText() {
        return newsFoldText;
    }

    public void setNewsFoldText(String newsFoldText) {
        this.newsFoldText = newsFoldText;
    }

    public void setNewsFoldNum(int newsFoldNum) {
        this.newsFoldNum = newsFoldNum;
    }

    public void setNewsFoldShowNum(int newsFoldShowNum) {
        this.newsFoldShowNum = newsFoldShowNum;
    }

    public boolean isWechatGreenBook() {
        return wechatGreenBook;
    }

    public GuestInfo getCard() {
        return card;
    }

    public String getText() {
        return text;
    }

    public String getRemarks() {
        return remarks;
    }

    public NewsDetailRelateModule getRelateModule() {
        return relateModule;
    }

    public void setRelateModule(NewsDetailRelateModule relateModule) {
        this.relateModule = relateModule;
    }

    public List<Item> getRelate_news() {
        return relate_news;
    }

    public CollapseType getCollapseType() {
        return collapseType;
    }

    public void setCollapseType(CollapseType collapseType) {
        this.collapseType = collapseType;
    }

    public String getIntro() {
        return intro;
    }

    public boolean isForbidRelateRecommend() {
        return forbidRelateRecommend;
    }

    public boolean isGetRelateVideo() {
        return "1".equals(isGetRelateVideo);
    }

    /**
     * The relate module's parts, read through the detail; null while no relate module is set.
     */
    public Item getBannerWebCell() {
        return relateModule == null ? null : relateModule.bannerWebCell;
    }

    public List<Item> getExtendItems() {
        return relateModule == null ? null : relateModule.extendItems;
    }

    public Item getHotRankItem() {
        return relateModule == null ? null : relateModule.hotRankItem;
    }

    public List<RelateLiveInfo> getLiveSubInfoList() {
        return relateModule == null ? null : relateModule.liveSubInfoList;
    }

    public List<RelateLiveInfo> getRelateLiveInfos() {
        return relateModule == null ? null : relateModule.relateLiveInfos;
    }

    public RelatedSearchWord[] getRelatedSearchWords() {
        return relateModule == null ? null : relateModule.relateSearchWordListV2;
    }

    public String getRelatedSearchWordStyle() {
        return relateModule == null ? null : relateModule.relateSearchWordStyle;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getCommentid() {
        return commentid;
    }

    public String getRelateDebugInfo() {
        return relateDebugInfo;
    }

    /**
     * Whether the detail entry marks the article as original (detail_entry.is_orignal == 1).
     */
    public boolean isOriginalEntry() {
        return is_orignal == 1;
    }

    public TagInfoItem getTagInfoItem() {
        return tagInfoItem;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public PaymentColumnInfo getPaymentColumnInfo() {
        return paymentColumnInfo;
    }

    public void setOrigSpecialId(String origSpecialId) {
        this.origSpecialId = origSpecialId;
    }

    public com.tencent.news.ui.cp.model.RssNewsFriendInfo[] getNewsFriendInfo() {
        return newsFriendInfo;
    }

    public boolean isCloseCommentBanner() {
        return closeCommentBanner;
    }

    public boolean isPreload() {
        return preload;
    }

    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    public boolean isLongArticlePreview() {
        return longArticlePreview;
    }

    public void setLongArticlePreview(boolean longArticlePreview) {
        this.longArticlePreview = longArticlePreview;
    }

    /**
     * Whether the reader has paid for this article.
     */
    public boolean isArticleIsPay() {
        return articleIsPay;
    }

    public void setArticleIsPay(boolean articleIsPay) {
        this.articleIsPay = articleIsPay;
    }

    public SortedMap<String, Object> getAttr() {
        return attr;
    }

    public void setAttr(SortedMap<String, Object> attr) {
        this.attr = attr;
    }

    /**
     * Orders part keys ("IMG_2", "IMG_10", "VIDEO_0") by their name, then by their number as a
     * number, so IMG_2 comes before IMG_10. Keys without a number compare as plain strings.
     */
    public static class OrderComparator implements Comparator<String>, Serializable {
        private static final long serialVersionUID = 1L;

        @Override
        public int compare(String a, String b) {
            int splitA = numberStart(a);
            int splitB = numberStart(b);
            if (splitA < 0 || splitB < 0) {
                return a.compareTo(b);
            }
            int byName = a.substring(0, splitA).compareTo(b.substring(0, splitB));
            if (byName != 0) {
                return byName;
            }
            String numA = stripZeros(a.substring(splitA));
            String numB = stripZeros(b.substring(splitB));
            int byNumber = numA.length() != numB.length()
                    ? Integer.compare(numA.length(), numB.length()) : numA.compareTo(numB);
            return byNumber != 0 ? byNumber : a.compareTo(b);
        }

        /** Index where the key's trailing digits start; -1 when it ends in no digit. */
        private static int numberStart(String key) {
            int i = key.length();
            while (i > 0 && Character.isDigit(key.charAt(i - 1))) {
                i--;
            }
            return i == key.length() ? -1 : i;
        }

        private static String stripZeros(String digits) {
            int i = 0;
            while (i < digits.length() - 1 && digits.charAt(i) == '0') {
                i++;
            }
            return digits.substring(i);
        }
    }

    public String getWeiboStatus() {
        return weiboStatus;
    }

    public String getWeiboInteraction() {
        return weiboInteraction;
    }

    public List<Item> getTopSelectionWb() {
        return topSelectionWb;
    }

    /** The summary weibo (type WeiboType.summaryWb) among the top selection, or null. */
    public static Item getTopSelectionSummaryWeibo(SimpleNewsDetail detail) {
        if (detail == null || detail.topSelectionWb == null) {
            return null;
        }
        for (Item item : detail.topSelectionWb) {
            if (item != null && com.tencent.news.config.WeiboType.summaryWb.equals(item.getWeibo_type())) {
                return item;
            }
        }
        return null;
    }
}
