/*
 * Holds every value an article detail page is opened with, as public mutable fields with getters,
 * setters and static assign helpers. A Builder creates one instance, fills it through those
 * helpers, and in build() copies the item's id and title (or the bare article id) into the
 * PageTimer before marking the load start. The page then reads the values back through getters and
 * derived checks such as buildArticleKey, getQueryParams, isSpecialBehavior and
 * shouldShowRelateRecommend. Many Builder methods are aliases that store a value in a field of a
 * different name, so a value must be read through the getter of the field it actually lands in.
 * Many members first ask PatchRedirectCenter for a redirector and, when one comes back, hand it
 * the whole call and skip the local body.
 */
package com.tencent.news.module.webdetails;

import android.net.Uri;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.LandingPageType;
import com.tencent.news.core.list.model.KmmBaseFeedsItem;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemsByLoadMore;
import com.tencent.news.model.pojo.SearchedNewsClickUploadParams;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.utils.SwitchPrefs;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The fields are public and also written directly by Builder aliases, so the getters are not the
 * only way in. The Builder keeps a reference to the instance it built, so later Builder calls
 * change an already returned params.
 */
public class WebDetailParams {
    /**
     * Set to "" by the static initializer only when no redirector is returned. Nothing else in
     * this class reads or writes it.
     */
    public static String sDefaultText;
    /**
     * Builder.setVideoPlaying stores its flag here as well, and isFlagTop reads it back.
     */
    public boolean flagTop;
    public String ownerId;
    /**
     * Stays null unless the Builder's setRefId or assignRefId writes it, because the constructor
     * gives it no default.
     */
    public String refId;
    /**
     * Builder.setSchemeFromFullNews also writes here, so getRefType can return that scheme value.
     */
    public String refType;
    public String originalTitle;
    /**
     * Holds the scheme source given to Builder.setSchemeFrom, which getSchemeFrom returns through
     * getTagLine.
     */
    public String tagLine;
    public String columnId;
    /**
     * Only setLoadMoreItems writes it and the Builder has no setter for it, so it is null until
     * set on the built params.
     */
    public ItemsByLoadMore loadMoreItems;
    public boolean hasMore;
    /**
     * For a push, Builder.setStartExtras stores the push's start extras here, so getSearchWord
     * then returns those extras and not a search term.
     */
    public String searchWord;
    public String pageContext;
    public boolean fromSearch;
    public int position;
    /**
     * Cache behind getQueryParams: it stays null until a read finds a non-empty schema. Once
     * filled, later schema changes are not parsed again, because parsing happens only while this
     * is null.
     */
    public Map<String, String> queryParams;
    /**
     * Builder.setChannel, setTitleValue and setChannelValue all write it. getChannel and getChlid
     * both return it unchanged.
     */
    public String channel;
    // The detail opened from an offline download ("fromOffline") or from the offline list's five
    // cached items ("fromOffline.5.items"): such pages are served from the cache.
    public boolean fromOffline;
    /**
     * When set, isCacheOnly returns true; only Builder.setFromOfflineItems writes it here.
     */
    public boolean fromOfflineItems;
    // "finger.tips": a related-news page opened offline waits for a tap before it requests its
    // content (needsRequest); "is_related_news": opened from a related-news list.
    public boolean fingerTips;
    /**
     * Written only by Builder.setRelatedNews; no method in this class reads it.
     */
    public boolean relatedNews;
    // Further values the detail intent carries (DetailIntentParser), kept with the page's params.
    public boolean deleteArticle;
    public String jumpTab;
    public String listItem;
    public boolean special;
    public boolean fromRssRecommend;
    public String xtraceId;
    public String xtraceInfo;
    public String op;
    public boolean push;
    public String category;
    /**
     * Drives buildArticleKey, syncPageTimer, isDeletedArticle, canShowComment and
     * isSpecialBehavior. When it is null, buildArticleKey and syncPageTimer fall back to
     * articleId.
     */
    public Item item;
    /**
     * Builder.setPushExt stores a push's extra parameters here, so getShareUrl may return push
     * data.
     */
    public String shareUrl;
    /**
     * Builder.setArticleItemValue also stores the next article here.
     */
    public Item relatedItem;
    public String sourceName;
    public String title;
    /**
     * Builder.setShowPublishDialog also lands here.
     */
    public boolean showComments;
    public String rawTitle;
    public String url;
    /**
     * getCommentIdText passes this through StringUtil.emptyIfNull before returning it.
     */
    public String commentIdText;
    /**
     * Builder.setArticleIdValue fills this together with articleId. Builder.setArticleKey alone
     * fills only this one, so buildArticleKey, which reads articleId, would not see it.
     */
    public String articleKey;
    /**
     * Builder.setReplyIdValue stores a reply id here through setTitleText. No getter in this class
     * returns it.
     */
    @Deprecated
    public String titleText;
    /**
     * This is buildArticleKey's fallback when no item is set, and syncPageTimer's article id in
     * the same case. An empty string here counts as absent in buildArticleKey.
     */
    public String articleId;
    public String ownerName;
    public String rawQuery;
    public boolean video;
    /**
     * Returned by getSearchParams; nothing in this class assigns it, so it is null unless written
     * directly.
     */
    public SearchedNewsClickUploadParams searchParams;
    public boolean collect;
    public boolean flagShown;
    public boolean flagHidden;
    /**
     * shouldShowRelateRecommend compares this to "push". That check is separate from the push
     * flag, so the two can disagree.
     */
    public String comeFrom;
    /**
     * Source text for getQueryParams. Builder.setSchemeParam and setSchemaValue both write it
     * through setSchema.
     */
    public String schema;
    public boolean autoScroll;
    /**
     * When non-null, buildArticleKey appends its reply id after an underscore.
     */
    public Comment comment;
    /**
     * Each instance gets its own timer from the constructor. build() copies the article id into it
     * before markLoadStart, and getPageTimer, getExtras and pageTimerOf all return this same
     * object.
     */
    public PageTimer pageTimer;
    /**
     * Builder.setPageTypeValue stores the jump source type here, so getPageIndex can return 0 or 1
     * as a source type and not a page number.
     */
    public int pageIndex;
    /**
     * Builder.setCommentValue stores the is-comment value here. Any value above 0 is one half of
     * isSpecialBehavior's second condition.
     */
    public int pageSize;
    /**
     * Builder.setSchemeFromFullNewsV2 also lands here.
     */
    public String listType;
    /**
     * Builder.setBottomCommentValue stores its value here, and 1 alone makes isSpecialBehavior
     * true. This int is unrelated to the "behavior" query key that the static is*Behavior helpers
     * read.
     */
    public int behavior;
    /**
     * Defaults to true in the constructor, so a page counts as enabled until setEnabled(false).
     */
    public boolean enabled;
    /**
     * Builder.setPushFrom stores the push system here.
     */
    public String pageName;
    /**
     * Builder.setChannelValue copies the channel here as well as into channel.
     */
    public String source;
    /**
     * Builder.setPushId stores a push's id here.
     */
    public String extraInfo;
    /**
     * Builder.setLandingPageType stores the landing page type here, not in pageType.
     */
    public String dataSource;
    public boolean loaded;
    public String sourceId;
    /**
     * Null until setTimestampPair or Builder.setContinuePlay pairs a news id with a long value,
     * such as a playback progress.
     */
    public Pair<String, Long> timestampPair;
    /**
     * Boxed so that null means "not given". Builder.setNeedVideoMute stores here, and readers must
     * check for null before unboxing getAutoPlay().
     */
    public Boolean autoPlay;
    /**
     * The constructor sets -1, so "never set" stays distinct from an explicit 0.
     * Builder.setPreloadDelayTime stores a delay here.
     */
    public int count;
    /** A push's "at" and video id. */
    public String at;
    public String vid;
    /**
     * The page that opened the detail ("activity_open_from"); "" for a push. The parser sets it
     * under the name setArticleKey / setArticleKeyValue / setOpenFrom.
     */
    public String openFrom;
    /** The page name that a push's params carry ("" for a push). */
    public String pageNameValue;
    /**
     * shouldShowRelateRecommend passes this to LandingPageType.ARTICLE_MIXED.isMixedType. It is
     * set through setPageType or the Builder, and defaults to "".
     */
    public String pageType;
    /** Tells apart several detail pages of one article (the hosting page's own id); keys their comment data. */
    public String detailId;
    /** The single-news layout key a preloaded page was built for; empty for the plain article page. */
    public String subType;

    static {
        // When a redirector is returned it runs instead, and sDefaultText keeps whatever that
        // leaves, which is null if it assigns nothing.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 166);
        if (redirector != null) {
            redirector.redirect((short) 166);
        } else {
            sDefaultText = "";
        }
    }

    /**
     * With a redirector the constructor returns before any default below is assigned, so pageTimer
     * stays null unless the redirector sets it. Later calls such as build() and syncPageTimer then
     * depend on that.
     */
    public WebDetailParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        pageTimer = new PageTimer();
        pageIndex = 0;
        pageSize = 0;
        // Strings start as "" rather than null, so getters such as getListType or getSource return
        // "" when nothing was set. Fields without a default here, such as url or title, still
        // start null.
        listType = "";
        behavior = 0;
        enabled = true;
        pageName = "";
        source = "";
        extraInfo = "";
        dataSource = "";
        loaded = false;
        sourceId = "";
        timestampPair = null;
        // timestampPair and autoPlay start null as the "not given" marker that getTimestampPair
        // and getAutoPlay callers test for.
        autoPlay = null;
        count = -1;
        pageType = "";
    }

    /**
     * Every static assign helper writes one field of params and returns the value it wrote. params
     * must be non-null, or the field write throws NullPointerException. The Builder setters and
     * several instance setters route through these helpers.
     */
    public static int assignPageIndex(WebDetailParams params, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 111);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 111, params, i);
        }
        params.pageIndex = i;
        return i;
    }

    /**
     * Writes the deprecated titleText, which Builder.setReplyIdValue uses to carry a reply id.
     */
    public static String assignTitleText(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 138);
        if (redirector != null) {
            return (String) redirector.redirect((short) 138, params, s);
        }
        params.titleText = s;
        return s;
    }

    public static String assignRefId(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 159);
        if (redirector != null) {
            return (String) redirector.redirect((short) 159, params, s);
        }
        params.refId = s;
        return s;
    }

    /**
     * Also reached from Builder.setSchemeFromFullNews.
     */
    public static String assignRefType(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 160);
        if (redirector != null) {
            return (String) redirector.redirect((short) 160, params, s);
        }
        params.refType = s;
        return s;
    }

    /**
     * Only the Builder's setOriginalTitle reaches this; getOriginalTitle reads it back.
     */
    public static String assignOriginalTitle(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 161);
        if (redirector != null) {
            return (String) redirector.redirect((short) 161, params, s);
        }
        params.originalTitle = s;
        return s;
    }

    public static String assignRawTitle(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 116);
        if (redirector != null) {
            return (String) redirector.redirect((short) 116, params, s);
        }
        params.rawTitle = s;
        return s;
    }

    /**
     * Builder.setSchemeFrom reaches this together with assignCategory, so both fields hold the
     * same scheme source.
     */
    public static String assignTagLine(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 162);
        if (redirector != null) {
            return (String) redirector.redirect((short) 162, params, s);
        }
        params.tagLine = s;
        return s;
    }

    /**
     * Takes a raw Pair, so nothing checks that it holds a String and a Long. getTimestampPair
     * would then return whatever pair was passed.
     */
    public static Pair assignTimestampPair(WebDetailParams params, Pair pair) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 163);
        if (redirector != null) {
            return (Pair) redirector.redirect((short) 163, params, pair);
        }
        params.timestampPair = pair;
        return pair;
    }

    /**
     * Passing null puts autoPlay back to "not given".
     */
    public static Boolean assignAutoPlay(WebDetailParams params, Boolean b1) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 164);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 164, params, b1);
        }
        params.autoPlay = b1;
        return b1;
    }

    /**
     * The value written here is the one shouldShowRelateRecommend tests for the mixed article
     * type.
     */
    public static String assignPageType(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 165);
        if (redirector != null) {
            return (String) redirector.redirect((short) 165, params, s);
        }
        params.pageType = s;
        return s;
    }

    public static String assignTitle(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 117);
        if (redirector != null) {
            return (String) redirector.redirect((short) 117, params, s);
        }
        params.title = s;
        return s;
    }

    /**
     * Builder.setShowPublishDialog and the instance setShowComments both end here.
     */
    public static boolean assignShowComments(WebDetailParams params, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 118);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 118, params, z);
        }
        params.showComments = z;
        return z;
    }

    /**
     * The instance setUrl also routes through this helper, so a redirector for it applies to both
     * paths.
     */
    public static String assignUrl(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 119);
        if (redirector != null) {
            return (String) redirector.redirect((short) 119, params, s);
        }
        params.url = s;
        return s;
    }

    /**
     * Builder.setArticleIdValue writes the same id here and through assignArticleId.
     */
    public static String assignArticleKey(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 120);
        if (redirector != null) {
            return (String) redirector.redirect((short) 120, params, s);
        }
        params.articleKey = s;
        return s;
    }

    /**
     * Builds "first_second" by plain concatenation. For example "A100" and "r7" give "A100_r7",
     * and a null part appears as the text "null".
     */
    public static String joinWithUnderscore(String s, String s1) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 76);
        if (redirector != null) {
            return (String) redirector.redirect((short) 76, s, s1);
        }
        return s + "_" + s1;
    }

    /**
     * Builder.setCommentValue reaches this, so the value it writes feeds isSpecialBehavior.
     */
    public static int assignPageSize(WebDetailParams params, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 121);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 121, params, i);
        }
        params.pageSize = i;
        return i;
    }

    /**
     * Builder.setChannelValue reaches this with the channel, so getSource then matches getChannel.
     */
    public static String assignSource(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 140);
        if (redirector != null) {
            return (String) redirector.redirect((short) 140, params, s);
        }
        params.source = s;
        return s;
    }

    /**
     * Returns the map's "pageContextType" value, or "" when the map is null or lacks the key. A
     * key present with a null value returns null.
     */
    public static String getPageContextType(Map<String, String> map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 110);
        if (redirector != null) {
            return (String) redirector.redirect((short) 110, map);
        }
        if (map != null && map.containsKey("pageContextType")) {
            return map.get("pageContextType");
        }
        return "";
    }

    /**
     * Sets the flag isPush reads. The "push" comeFrom that shouldShowRelateRecommend checks is a
     * separate field.
     */
    public static boolean assignPush(WebDetailParams params, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 112);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 112, params, z);
        }
        params.push = z;
        return z;
    }

    /**
     * Builder.setPushFrom reaches this with the push system.
     */
    public static String assignPageName(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 139);
        if (redirector != null) {
            return (String) redirector.redirect((short) 139, params, s);
        }
        params.pageName = s;
        return s;
    }

    /**
     * The is*Behavior helpers all read the single "behavior" key, so at most one of them is true
     * for a given map. Matching is exact and case-sensitive, and a null map or missing key gives
     * false.
     */
    public static boolean isShowVideoTitle(Map<String, String> map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 109);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 109, map);
        }
        if (map != null && map.containsKey("behavior")) {
            // Calling equals on the literal makes a null value compare as false instead of
            // throwing.
            return "show_video_title".equals(map.get("behavior"));
        }
        return false;
    }

    public static boolean isCollectBehavior(Map<String, String> map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 104);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 104, map);
        }
        if (map != null && map.containsKey("behavior")) {
            return "collect".equals(map.get("behavior"));
        }
        return false;
    }

    /**
     * Parses the map's "iscomment" value with Integer.valueOf and unboxes it, so {"iscomment":"1"}
     * gives 1. A missing key or null map gives 0. A non-numeric or null value throws
     * NumberFormatException, which this method does not catch.
     */
    public static int getIsComment(Map<String, String> map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 106);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 106, map);
        }
        if (map != null && map.containsKey("iscomment")) {
            return Integer.valueOf(map.get("iscomment"));
        }
        return 0;
    }

    public static boolean isFollowBehavior(Map<String, String> map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 103);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 103, map);
        }
        if (map != null && map.containsKey("behavior")) {
            return "follow".equals(map.get("behavior"));
        }
        return false;
    }

    public static boolean isLikeBehavior(Map<String, String> map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 102);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 102, map);
        }
        if (map != null && map.containsKey("behavior")) {
            return "like".equals(map.get("behavior"));
        }
        return false;
    }

    public static boolean isShareBehavior(Map<String, String> map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 105);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 105, map);
        }
        if (map != null && map.containsKey("behavior")) {
            return "share".equals(map.get("behavior"));
        }
        return false;
    }

    public static boolean isCheckPushBehavior(Map<String, String> map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 108);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 108, map);
        }
        if (map != null && map.containsKey("behavior")) {
            return "checkPush".equals(map.get("behavior"));
        }
        return false;
    }

    /**
     * Returns false for null params or when no item is set. Otherwise the item's own
     * isDeleteArticle decides; the deleteArticle field of these params is not consulted.
     */
    public static boolean isDeletedArticle(WebDetailParams params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 80);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 80, params);
        }
        if (params == null) {
            return false;
        }
        return params.getItem() != null && params.getItem().isDeleteArticle();
    }

    public static String assignListType(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 122);
        if (redirector != null) {
            return (String) redirector.redirect((short) 122, params, s);
        }
        params.listType = s;
        return s;
    }

    /**
     * Unlike the instance setRelatedItem, this helper accepts null and clears the field.
     */
    public static Item assignRelatedItem(WebDetailParams params, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 114);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 114, params, item);
        }
        params.relatedItem = item;
        return item;
    }

    public static Map<String, String> parseQueryParams(String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 72);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 72, s);
        }
        Uri uri = Uri.parse(s);
        Map<String, String> map = new HashMap<>();
        // Any Throwable raised while reading names or values is swallowed. The method then returns
        // the entries gathered up to that point, possibly an empty map, and never a failure.
        try {
            for (String name : uri.getQueryParameterNames()) {
                String queryParameter = uri.getQueryParameter(name);
                if (!StringUtil.isEmpty(name) && !StringUtil.isEmpty(queryParameter)) {
                    map.put(name, queryParameter);
                }
            }
        } catch (Throwable e) {}
        return map;
    }

    /**
     * Null-tolerant wrapper around getItem: null params give null.
     */
    @Nullable
    public static Item extractItem(WebDetailParams params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 91);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 91, params);
        }
        return params != null ? params.getItem() : null;
    }

    /**
     * Returns the item's id, or "" when params or their item is null. Unlike buildArticleKey, it
     * does not fall back to the articleId field.
     */
    @NonNull
    public static String extractArticleId(WebDetailParams params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 92);
        if (redirector != null) {
            return (String) redirector.redirect((short) 92, params);
        }
        // The Item is read through its KmmBaseFeedsItem type to reach getId.
        KmmBaseFeedsItem item = extractItem(params);
        return item != null ? item.getId() : "";
    }

    public static String assignOwnerName(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 123);
        if (redirector != null) {
            return (String) redirector.redirect((short) 123, params, s);
        }
        params.ownerName = s;
        return s;
    }

    /**
     * Builder.setPushId reaches this with a push's id.
     */
    public static String assignExtraInfo(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 141);
        if (redirector != null) {
            return (String) redirector.redirect((short) 141, params, s);
        }
        params.extraInfo = s;
        return s;
    }

    /**
     * Builder.setBottomCommentValue reaches this, so a value of 1 turns on isSpecialBehavior.
     */
    public static int assignBehavior(WebDetailParams params, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 124);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 124, params, i);
        }
        params.behavior = i;
        return i;
    }

    /**
     * Builder.setLandingPageType reaches this; pageType is untouched.
     */
    public static String assignDataSource(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 146);
        if (redirector != null) {
            return (String) redirector.redirect((short) 146, params, s);
        }
        params.dataSource = s;
        return s;
    }

    public static String assignRawQuery(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 125);
        if (redirector != null) {
            return (String) redirector.redirect((short) 125, params, s);
        }
        params.rawQuery = s;
        return s;
    }

    /**
     * The comment set here changes buildArticleKey's result by adding its reply id.
     */
    public static Comment assignComment(WebDetailParams params, Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 149);
        if (redirector != null) {
            return (Comment) redirector.redirect((short) 149, params, comment);
        }
        params.comment = comment;
        return comment;
    }

    public static boolean assignVideo(WebDetailParams params, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 126);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 126, params, z);
        }
        params.video = z;
        return z;
    }

    /**
     * Does not clear the cached queryParams. If getQueryParams already ran, it keeps returning the
     * map parsed from the earlier schema.
     */
    public static String assignSchema(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 148);
        if (redirector != null) {
            return (String) redirector.redirect((short) 148, params, s);
        }
        params.schema = s;
        return s;
    }

    /**
     * Sets only the collect field; the static isCollectBehavior reads a query map instead and
     * ignores it.
     */
    public static boolean assignCollect(WebDetailParams params, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 127);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 127, params, z);
        }
        params.collect = z;
        return z;
    }

    public static String assignColumnId(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 151);
        if (redirector != null) {
            return (String) redirector.redirect((short) 151, params, s);
        }
        params.columnId = s;
        return s;
    }

    /**
     * Builder.setShowFlag reaches this.
     */
    public static boolean assignFlagShown(WebDetailParams params, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 128);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 128, params, z);
        }
        params.flagShown = z;
        return z;
    }

    /**
     * Reads the timer straight from the field, which build() uses right after syncPageTimer. Null
     * params throw NullPointerException.
     */
    public static PageTimer pageTimerOf(WebDetailParams params) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 150);
        if (redirector != null) {
            return (PageTimer) redirector.redirect((short) 150, params);
        }
        return params.pageTimer;
    }

    public static boolean assignFlagHidden(WebDetailParams params, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 129);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 129, params, z);
        }
        params.flagHidden = z;
        return z;
    }

    public static String assignOwnerId(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 153);
        if (redirector != null) {
            return (String) redirector.redirect((short) 153, params, s);
        }
        params.ownerId = s;
        return s;
    }

    public static String assignComeFrom(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 130);
        if (redirector != null) {
            return (String) redirector.redirect((short) 130, params, s);
        }
        params.comeFrom = s;
        return s;
    }

    public static String assignCommentIdText(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 115);
        if (redirector != null) {
            return (String) redirector.redirect((short) 115, params, s);
        }
        params.commentIdText = s;
        return s;
    }

    /**
     * Builder.setVideoPlaying reaches this.
     */
    public static boolean assignFlagTop(WebDetailParams params, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 131);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 131, params, z);
        }
        params.flagTop = z;
        return z;
    }

    /**
     * Only Builder.setHasMore reaches this.
     */
    public static boolean assignHasMore(WebDetailParams params, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 154);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 154, params, z);
        }
        params.hasMore = z;
        return z;
    }

    /**
     * Unlike the instance setItem, this writes null too, so a Builder can clear the item.
     */
    public static Item assignItem(WebDetailParams params, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 113);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 113, params, item);
        }
        params.item = item;
        return item;
    }

    public static String assignPageContext(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 156);
        if (redirector != null) {
            return (String) redirector.redirect((short) 156, params, s);
        }
        params.pageContext = s;
        return s;
    }

    /**
     * Builder.setSchemeFrom reaches this with the same value it gives assignTagLine.
     */
    public static String assignCategory(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 132);
        if (redirector != null) {
            return (String) redirector.redirect((short) 132, params, s);
        }
        params.category = s;
        return s;
    }

    public static boolean assignAutoScroll(WebDetailParams params, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 142);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 142, params, z);
        }
        params.autoScroll = z;
        return z;
    }

    /**
     * Every Builder channel alias ends here, which keeps getChannel and getChlid in step.
     */
    public static String assignChannel(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 133);
        if (redirector != null) {
            return (String) redirector.redirect((short) 133, params, s);
        }
        params.channel = s;
        return s;
    }

    public static String assignSourceName(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 134);
        if (redirector != null) {
            return (String) redirector.redirect((short) 134, params, s);
        }
        params.sourceName = s;
        return s;
    }

    /**
     * Builder.setPushExt reaches this with push extras.
     */
    public static String assignShareUrl(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 135);
        if (redirector != null) {
            return (String) redirector.redirect((short) 135, params, s);
        }
        params.shareUrl = s;
        return s;
    }

    /**
     * This is the value buildArticleKey uses when no item is set, provided it is non-empty.
     */
    public static String assignArticleId(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 137);
        if (redirector != null) {
            return (String) redirector.redirect((short) 137, params, s);
        }
        params.articleId = s;
        return s;
    }

    public static boolean assignFromSearch(WebDetailParams params, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 157);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 157, params, z);
        }
        params.fromSearch = z;
        return z;
    }

    /**
     * Builder.setStartExtras reaches this with a push's start extras.
     */
    public static String assignSearchWord(WebDetailParams params, String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 155);
        if (redirector != null) {
            return (String) redirector.redirect((short) 155, params, s);
        }
        params.searchWord = s;
        return s;
    }

    public static int assignPosition(WebDetailParams params, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 158);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 158, params, i);
        }
        params.position = i;
        return i;
    }

    /**
     * Picks the article part in order: the item's unique id, else a non-empty articleId, else "".
     * It then appends "_" plus the comment's reply id when a comment is set. For example, with no
     * item, articleId "A100" and a comment whose reply id is "r7", the result is "A100_r7".
     */
    public String buildArticleKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        String articleUniqueId;
        if (getItem() != null) {
            articleUniqueId = getItem().getArticleUniqueId();
        } else if (!StringUtil.isEmpty(getArticleId())) {
            articleUniqueId = getArticleId();
        } else {
            articleUniqueId = "";
        }
        // Without a comment the bare article part is returned, so two comments on one article give
        // two distinct keys, but no comment gives just the article's key.
        return getComment() != null ? joinWithUnderscore(articleUniqueId, getComment().getReplyId()) : articleUniqueId;
    }

    public ItemsByLoadMore getLoadMoreItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 66);
        if (redirector != null) {
            return (ItemsByLoadMore) redirector.redirect((short) 66, this);
        }
        return loadMoreItems;
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 22);
        if (redirector != null) {
            return (String) redirector.redirect((short) 22, this);
        }
        return url;
    }

    public String getRawQuery() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 29);
        if (redirector != null) {
            return (String) redirector.redirect((short) 29, this);
        }
        return rawQuery;
    }

    public Pair<String, Long> getTimestampPair() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 96);
        if (redirector != null) {
            return (Pair) redirector.redirect((short) 96, this);
        }
        return timestampPair;
    }

    public String getListType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 25);
        if (redirector != null) {
            return (String) redirector.redirect((short) 25, this);
        }
        return listType;
    }

    public int getBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 27);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 27, this);
        }
        return behavior;
    }

    public int getPageSize() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 24);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 24, this);
        }
        return pageSize;
    }

    public boolean isLoaded() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 64);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 64, this);
        }
        return loaded;
    }

    /**
     * Many derived checks read the item through this getter rather than the field, so a redirector
     * for it changes their result too.
     */
    public Item getItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 41);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 41, this);
        }
        return item;
    }

    public String getArticleId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 8);
        if (redirector != null) {
            return (String) redirector.redirect((short) 8, this);
        }
        return articleId;
    }

    public Item getRelatedItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 42);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 42, this);
        }
        return relatedItem;
    }

    public String getShareUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 45);
        if (redirector != null) {
            return (String) redirector.redirect((short) 45, this);
        }
        return shareUrl;
    }

    public String getSource() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        return source;
    }

    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 44);
        if (redirector != null) {
            return (String) redirector.redirect((short) 44, this);
        }
        return title;
    }

    /**
     * After Builder.setPageTypeValue this holds the jump source type: 0 from a list and 1 from a
     * push.
     */
    public int getPageIndex() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 7);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 7, this);
        }
        return pageIndex;
    }

    /**
     * The comment page opens only for a loaded detail whose item is not comment-blocked.
     */
    public boolean canShowComment(SimpleNewsDetail detail) {
        return detail != null && !com.tencent.news.actionbar.bottombar.CommentBlocker.isCommentBlocked(getItem());
    }

    public int getPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 93);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 93, this);
        }
        return position;
    }

    public String getRefType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 68);
        if (redirector != null) {
            return (String) redirector.redirect((short) 68, this);
        }
        return refType;
    }

    /**
     * Writes jumpTab, the field Builder.setJumpTab fills; listType is not touched.
     */
    public void setListTypeText(String s) {
        jumpTab = s;
    }

    /**
     * True only when Builder.setFingerTips set the flag.
     */
    public boolean needsRequest() {
        return fingerTips;
    }

    /**
     * Returns the flag Builder.setFromOffline set.
     */
    public boolean isOffline() {
        return fromOffline;
    }

    public boolean isCacheOnly() {
        return fromOfflineItems;
    }

    public String getChannel() {
        return channel;
    }

    /**
     * Same value as getChannel, under the name other callers read.
     */
    public String getChlid() {
        return channel;
    }

    /**
     * The "scheme_from" value the page was opened with (kept as the tag line).
     */
    public String getSchemeFrom() {
        return getTagLine();
    }

    /**
     * Also serves getSchemeFrom, so a redirector here changes both results.
     */
    public String getTagLine() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 1);
        if (redirector != null) {
            return (String) redirector.redirect((short) 1, this);
        }
        return tagLine;
    }

    public String getDataSource() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 20);
        if (redirector != null) {
            return (String) redirector.redirect((short) 20, this);
        }
        return dataSource;
    }

    public String getRefId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 67);
        if (redirector != null) {
            return (String) redirector.redirect((short) 67, this);
        }
        return refId;
    }

    public String getExtraInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return extraInfo;
    }

    public String getPageName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 15);
        if (redirector != null) {
            return (String) redirector.redirect((short) 15, this);
        }
        return pageName;
    }

    public String getOriginalTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 69);
        if (redirector != null) {
            return (String) redirector.redirect((short) 69, this);
        }
        return originalTitle;
    }

    public Comment getComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 47);
        if (redirector != null) {
            return (Comment) redirector.redirect((short) 47, this);
        }
        return comment;
    }

    // Parsed lazily from the schema on first access
    public Map<String, String> getQueryParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 71);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 71, this);
        }
        // Parsing happens only while the cache is null, so the first non-empty schema seen wins
        // for the object's lifetime.
        if (queryParams == null && !StringUtil.isEmpty(schema)) {
            queryParams = parseQueryParams(schema);
        }
        return queryParams;
    }

    public String getComeFrom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 34);
        if (redirector != null) {
            return (String) redirector.redirect((short) 34, this);
        }
        return comeFrom;
    }

    public String getSearchWord() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 83);
        if (redirector != null) {
            return (String) redirector.redirect((short) 83, this);
        }
        return searchWord;
    }

    public String getPageContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 84);
        if (redirector != null) {
            return (String) redirector.redirect((short) 84, this);
        }
        return pageContext;
    }

    public String getSchema() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 63);
        if (redirector != null) {
            return (String) redirector.redirect((short) 63, this);
        }
        return schema;
    }

    public SearchedNewsClickUploadParams getSearchParams() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 48);
        if (redirector != null) {
            return (SearchedNewsClickUploadParams) redirector.redirect((short) 48, this);
        }
        return searchParams;
    }

    public String getOwnerId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 35);
        if (redirector != null) {
            return (String) redirector.redirect((short) 35, this);
        }
        return ownerId;
    }

    public String getOwnerName() {
        return ownerName;
    }

    /**
     * Filled by Builder.setArticleKey or setArticleIdValue; buildArticleKey does not read it.
     */
    public String getArticleKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 23);
        if (redirector != null) {
            return (String) redirector.redirect((short) 23, this);
        }
        return articleKey;
    }

    public PageTimer getPageTimer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 61);
        if (redirector != null) {
            return (PageTimer) redirector.redirect((short) 61, this);
        }
        return pageTimer;
    }

    public int getCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 100);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 100, this);
        }
        return count;
    }

    /**
     * A null commentIdText comes back through StringUtil.emptyIfNull instead of as the raw field.
     */
    public String getCommentIdText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 49);
        if (redirector != null) {
            return (String) redirector.redirect((short) 49, this);
        }
        return StringUtil.emptyIfNull(commentIdText);
    }

    /**
     * Decides in order: the "enableNewsDetailFeeds" switch alone returns true. Otherwise a detail
     * that forbids related recommendations returns false, and then an unaccepted privacy policy
     * returns false. Only after those does it test the push and page-type conditions.
     */
    public boolean shouldShowRelateRecommend(@Nullable SimpleNewsDetail detail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this, detail);
        }
        // Checked first, so the switch overrides both the detail's own prohibition and the privacy
        // check.
        if (SwitchPrefs.getBoolean("enableNewsDetailFeeds", false)) {
            return true;
        }
        // A null detail skips this step and does not block the result.
        if (detail != null && detail.isForbidRelateRecommend()) {
            return false;
        }
        if (!Services.call(PrivacyService.class).isPolicyAccepted()) {
            return false;
        }
        // The && binds before the ||, so the result is true when comeFrom is "push" and the remote
        // push setting is on, or whenever pageType is the mixed article type. For example,
        // comeFrom "list" with a mixed pageType gives true.
        return "push".equals(getComeFrom()) && RemoteValues.isPushRecommendEnabled()
                || LandingPageType.ARTICLE_MIXED.isMixedType(pageType);
    }

    public boolean isPush() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 40);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 40, this);
        }
        return push;
    }

    /**
     * The page's "leadingCommentFlag" query parameter ("1": fetch the top plugin config with the
     * comments), or null.
     */
    public String getLeadingCommentFlag() {
        // Null when getQueryParams has no map or the key is absent.
        Map<String, String> params = getQueryParams();
        return params != null ? params.get("leadingCommentFlag") : null;
    }

    public boolean isFlagTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 36);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 36, this);
        }
        return flagTop;
    }

    public Boolean getAutoPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 98);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 98, this);
        }
        return autoPlay;
    }

    public boolean isCollect() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 31);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 31, this);
        }
        return collect;
    }

    public boolean isFlagShown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 32);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 32, this);
        }
        return flagShown;
    }

    // Other name under which callers read the page timer.
    public PageTimer getExtras() {
        // Returns the same PageTimer object as getPageTimer, going through it and any redirector
        // it has.
        return getPageTimer();
    }

    public String getSubType() {
        // Filled only by Builder.setNewsSingleLayoutKey, so it is null for params built without
        // it.
        return subType;
    }

    /**
     * Holds the scheme source after Builder.setSchemeFrom, the same value as getTagLine.
     */
    public String getCategory() {
        return category;
    }

    public boolean isAutoScroll() {
        return autoScroll;
    }

    /**
     * Whether the list the article was opened from has more pages; the detail requests send it on.
     */
    public boolean isHasMore() {
        return hasMore;
    }

    public boolean isFlagHidden() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 33);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 33, this);
        }
        return flagHidden;
    }

    public boolean isEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13, this);
        }
        return enabled;
    }

    /**
     * True when behavior is 1, or when pageSize is above 0 and ItemClassifier.isWechatAtypeOne
     * accepts the item. For example, behavior 0, pageSize 1 and an accepted item give true.
     */
    public boolean isSpecialBehavior() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 28);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 28, this);
        }
        // The && binds before the ||, so pageSize and the item matter only when behavior is not 1.
        return 1 == behavior || getPageSize() > 0 && ItemClassifier.isWechatAtypeOne(getItem());
    }

    public void setLoadMoreItems(ItemsByLoadMore more) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 70);
        if (redirector != null) {
            redirector.redirect((short) 70, this, more);
            return;
        }
        loadMoreItems = more;
    }

    /**
     * Boxes the long into a new Pair on each call, replacing any earlier pair.
     */
    public void setTimestampPair(String s, long l) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 95);
        if (redirector != null) {
            redirector.redirect((short) 95, new Object[]{this, s, Long.valueOf(l)});
            return;
        }
        timestampPair = new Pair<>(s, l);
    }

    public void setLoaded(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 65);
        if (redirector != null) {
            redirector.redirect((short) 65, this, z);
            return;
        }
        loaded = z;
    }

    public void setPageType(String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 101);
        if (redirector != null) {
            redirector.redirect((short) 101, this, s);
            return;
        }
        pageType = s;
    }

    /**
     * Null is allowed and returns autoPlay to "not given".
     */
    public void setAutoPlay(Boolean b1) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 97);
        if (redirector != null) {
            redirector.redirect((short) 97, this, b1);
            return;
        }
        autoPlay = b1;
    }

    public void setShareUrl(String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, this, s);
            return;
        }
        shareUrl = s;
    }

    public void setPosition(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 94);
        if (redirector != null) {
            redirector.redirect((short) 94, this, i);
            return;
        }
        position = i;
    }

    public void setComeFrom(String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 87);
        if (redirector != null) {
            redirector.redirect((short) 87, this, s);
            return;
        }
        comeFrom = s;
    }

    public void setSearchWord(String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 85);
        if (redirector != null) {
            redirector.redirect((short) 85, this, s);
            return;
        }
        searchWord = s;
    }

    public void setPageContext(String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 86);
        if (redirector != null) {
            redirector.redirect((short) 86, this, s);
            return;
        }
        pageContext = s;
    }

    /**
     * Called by Builder.build() before markLoadStart, so the timer knows its article when timing
     * starts. It can be called again after the item changes to refresh the id.
     */
    public void syncPageTimer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 59);
        if (redirector != null) {
            redirector.redirect((short) 59, this);
            return;
        }
        KmmBaseFeedsItem feedsItem = item;
        // With an item, both the id and title are copied. Without one, only articleId is passed,
        // possibly null, and any earlier title in the timer is left as it was.
        if (feedsItem != null) {
            pageTimer.setArticleId(feedsItem.getId());
            pageTimer.setTitle(item.getTitle());
        } else {
            pageTimer.setArticleId(articleId);
        }
    }

    public void setCount(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 99);
        if (redirector != null) {
            redirector.redirect((short) 99, this, i);
            return;
        }
        count = i;
    }

    public boolean isFromSearch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 74);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 74, this);
        }
        return fromSearch;
    }

    public void setListType(String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 57);
        if (redirector != null) {
            redirector.redirect((short) 57, this, s);
            return;
        }
        listType = s;
    }

    public void setBehavior(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 58);
        if (redirector != null) {
            redirector.redirect((short) 58, this, i);
            return;
        }
        behavior = i;
    }

    // In-place forms of the Builder setters of the same names, for params taken over from
    // preloaded page data (DetailIntentParser).
    // The parser hands the opening page ("activity_open_from") under this name; the article's id
    // (articleKey) stays the preloaded page's own.
    public void setArticleKey(String s) {
        // Also reached from Builder.setArticleKeyValue's field: both write openFrom, not
        // articleKey.
        openFrom = s;
    }

    /**
     * The instance setters from here down route through the static assign helpers, sharing their
     * redirectors, unlike the setters above that write their field directly.
     */
    public void setUrl(String s) {
        assignUrl(this, s);
    }

    /**
     * Leaves any cached queryParams in place, so getQueryParams may still return the map parsed
     * from the previous schema.
     */
    public void setSchema(String s) {
        assignSchema(this, s);
    }

    public void setShowComments(boolean z) {
        assignShowComments(this, z);
    }

    public void setTitleText(String s) {
        assignTitleText(this, s);
    }

    public void setFlagTop(boolean z) {
        assignFlagTop(this, z);
    }

    public void setRefType(String s) {
        assignRefType(this, s);
    }

    public void setTagLine(String s) {
        assignTagLine(this, s);
    }

    public void setDataSource(String s) {
        assignDataSource(this, s);
    }

    /**
     * Changing pageSize can change isSpecialBehavior for items ItemClassifier.isWechatAtypeOne
     * accepts.
     */
    public void setPageSize(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 56);
        if (redirector != null) {
            redirector.redirect((short) 56, this, i);
            return;
        }
        pageSize = i;
    }

    public void setFromSearch(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 75);
        if (redirector != null) {
            redirector.redirect((short) 75, this, z);
            return;
        }
        fromSearch = z;
    }

    /**
     * A null item is ignored and the previous item is kept. Only assignItem or Builder.setItem can
     * clear it.
     */
    public void setItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 50);
        if (redirector != null) {
            redirector.redirect((short) 50, this, item);
            return;
        }
        if (item == null) {
            return;
        }
        this.item = item;
    }

    public void setEnabled(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 62);
        if (redirector != null) {
            redirector.redirect((short) 62, this, z);
            return;
        }
        enabled = z;
    }

    /**
     * Null is ignored here as in setItem; assignRelatedItem can clear the field.
     */
    public void setRelatedItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 51);
        if (redirector != null) {
            redirector.redirect((short) 51, this, item);
            return;
        }
        if (item == null) {
            return;
        }
        relatedItem = item;
    }

    public void setTitle(String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 53);
        if (redirector != null) {
            redirector.redirect((short) 53, this, s);
            return;
        }
        title = s;
    }

    public void setReadFlag(boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 90);
        if (redirector != null) {
            redirector.redirect((short) 90, this, z);
        }
    }

    public void setStartTime(long l) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, l);
        }
    }

    public void setSubTitle(String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 52);
        if (redirector != null) {
            redirector.redirect((short) 52, this, s);
        }
    }

    public void setImageUrl(String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30086, (short) 54);
        if (redirector != null) {
            redirector.redirect((short) 54, this, s);
        }
    }

    /**
     * Owns one params object, created in its constructor, and every setter writes into it at once.
     * build() returns that same object, not a copy, so setters called after build() still change
     * the returned params.
     */
    public static final class Builder {
        public WebDetailParams params;

        public Builder() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
                return;
            }
            // With a redirector this assignment is skipped and params stays null, which would make
            // the direct field writes in later setters throw NullPointerException.
            params = new WebDetailParams();
        }

        public WebDetailParams build() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 41);
            if (redirector != null) {
                return (WebDetailParams) redirector.redirect((short) 41, this);
            }
            // Syncing first means markLoadStart runs with the article id already in the timer.
            // Each build() call repeats both steps on the same object.
            params.syncPageTimer();
            WebDetailParams.pageTimerOf(params).markLoadStart();
            return params;
        }

        public Builder setRawTitle(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 7);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 7, this, s);
            }
            WebDetailParams.assignRawTitle(params, s);
            return this;
        }

        public Builder setPageType(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 56);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 56, this, s);
            }
            WebDetailParams.assignPageType(params, s);
            return this;
        }

        public Builder setAutoPlay(Boolean b1) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 55);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 55, this, b1);
            }
            WebDetailParams.assignAutoPlay(params, b1);
            return this;
        }

        public Builder setPageIndex(int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 2);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 2, this, i);
            }
            WebDetailParams.assignPageIndex(params, i);
            return this;
        }

        public Builder setPosition(int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 49);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 49, this, i);
            }
            WebDetailParams.assignPosition(params, i);
            return this;
        }

        public Builder setTagLine(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 53);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 53, this, s);
            }
            WebDetailParams.assignTagLine(params, s);
            return this;
        }

        public Builder setSearchWord(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 46);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 46, this, s);
            }
            WebDetailParams.assignSearchWord(params, s);
            return this;
        }

        public Builder setPageContext(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 47);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 47, this, s);
            }
            WebDetailParams.assignPageContext(params, s);
            return this;
        }

        public Builder setFromSearch(boolean z) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 48);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 48, this, z);
            }
            WebDetailParams.assignFromSearch(params, z);
            return this;
        }

        public Builder setColumnId(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 42);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 42, this, s);
            }
            WebDetailParams.assignColumnId(params, s);
            return this;
        }

        public Builder setOwnerId(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 44);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 44, this, s);
            }
            WebDetailParams.assignOwnerId(params, s);
            return this;
        }

        public Builder setArticleKey(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 11);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 11, this, s);
            }
            WebDetailParams.assignArticleKey(params, s);
            return this;
        }

        public Builder setCommentIdText(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 6);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 6, this, s);
            }
            WebDetailParams.assignCommentIdText(params, s);
            return this;
        }

        public Builder setUrl(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 10);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 10, this, s);
            }
            WebDetailParams.assignUrl(params, s);
            return this;
        }

        public Builder setRelatedItem(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 5);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 5, this, item);
            }
            WebDetailParams.assignRelatedItem(params, item);
            return this;
        }

        public Builder setRawQuery(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 16);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 16, this, s);
            }
            WebDetailParams.assignRawQuery(params, s);
            return this;
        }

        public Builder setTitleText(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 29);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 29, this, s);
            }
            WebDetailParams.assignTitleText(params, s);
            return this;
        }

        public Builder setListType(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 13);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 13, this, s);
            }
            WebDetailParams.assignListType(params, s);
            return this;
        }

        public Builder setSource(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 31);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 31, this, s);
            }
            WebDetailParams.assignSource(params, s);
            return this;
        }

        public Builder setCategory(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 23);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 23, this, s);
            }
            WebDetailParams.assignCategory(params, s);
            return this;
        }

        public Builder setShareUrl(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 26);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 26, this, s);
            }
            WebDetailParams.assignShareUrl(params, s);
            return this;
        }

        public Builder setChannel(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 24);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 24, this, s);
            }
            WebDetailParams.assignChannel(params, s);
            return this;
        }

        // The name the detail pages call with the channel id (RelateWebViewContainer, CaptureDetailPage,
        // DetailPagePreloader's callers pass the list's channel).
        public Builder setTitleValue(String s) {
            // Writes only channel; setChannelValue also fills source.
            return setChannel(s);
        }

        public Builder setRefType(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 51);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 51, this, s);
            }
            WebDetailParams.assignRefType(params, s);
            return this;
        }

        public Builder setSourceName(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 25);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 25, this, s);
            }
            WebDetailParams.assignSourceName(params, s);
            return this;
        }

        public Builder setRefId(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 50);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 50, this, s);
            }
            WebDetailParams.assignRefId(params, s);
            return this;
        }

        public Builder setFlagTop(boolean z) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 22);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 22, this, z);
            }
            WebDetailParams.assignFlagTop(params, z);
            return this;
        }

        public Builder setDataSource(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 37);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 37, this, s);
            }
            WebDetailParams.assignDataSource(params, s);
            return this;
        }

        public Builder setBehavior(int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 15);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 15, this, i);
            }
            WebDetailParams.assignBehavior(params, i);
            return this;
        }

        public Builder setPageName(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 30);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 30, this, s);
            }
            WebDetailParams.assignPageName(params, s);
            return this;
        }

        /**
         * These direct setters write fields with no redirector check and no helper, so they run
         * even when other Builder setters are redirected.
         */
        public Builder setDeleteArticle(boolean value) {
            params.deleteArticle = value;
            return this;
        }

        public Builder setJumpTab(String value) {
            params.jumpTab = value;
            return this;
        }

        public Builder setListItemValue(String value) {
            params.listItem = value;
            return this;
        }

        public Builder setSpecial(boolean value) {
            params.special = value;
            return this;
        }

        public Builder setFromRssRecommend(boolean value) {
            params.fromRssRecommend = value;
            return this;
        }

        public Builder setXtraceId(String value) {
            params.xtraceId = value;
            return this;
        }

        public Builder setXtraceInfo(String value) {
            params.xtraceInfo = value;
            return this;
        }

        public Builder setOp(String value) {
            params.op = value;
            return this;
        }

        /**
         * Makes needsRequest return true on the built params.
         */
        public Builder setFingerTips(boolean z) {
            params.fingerTips = z;
            return this;
        }

        public Builder setRelatedNews(boolean z) {
            params.relatedNews = z;
            return this;
        }

        /**
         * Makes isOffline return true.
         */
        public Builder setFromOffline(boolean z) {
            params.fromOffline = z;
            return this;
        }

        /**
         * Makes isCacheOnly return true.
         */
        public Builder setFromOfflineItems(boolean z) {
            params.fromOfflineItems = z;
            return this;
        }

        /**
         * Goes through the instance setCount, so that method's redirector applies.
         */
        public Builder setCount(int i) {
            params.setCount(i);
            return this;
        }

        /**
         * The page's jump source type (detail_page_type): 0 from a list, 1 from a push; the
         * preloader passes its refType here. The page reads it as getPageIndex() (a push's full
         * article is page 1).
         */
        public Builder setPageTypeValue(int pageTypeValue) {
            return setPageIndex(pageTypeValue);
        }

        /** A push's id: its request sends it as "_pid" and its click report as "template_id". */
        public Builder setPushId(String pushId) {
            return setExtraInfo(pushId);
        }

        /** The push system that brought a push: its request sends it as "pushsystem". */
        public Builder setPushFrom(String pushFrom) {
            return setPageName(pushFrom);
        }

        /**
         * Stored as is; no getter in this class reads at or vid.
         */
        public Builder setAtValue(String at) {
            params.at = at;
            return this;
        }

        public Builder setVidValue(String vid) {
            params.vid = vid;
            return this;
        }

        /** A push's extra parameters: its request and click report send them as "push_ext". */
        public Builder setPushExt(String pushExt) {
            return setShareUrl(pushExt);
        }

        /** A push's start extras: its request sends them as "otherinfo". */
        public Builder setStartExtras(String startExtras) {
            return setSearchWord(startExtras);
        }

        /**
         * Written only here; nothing in this class reads pageNameValue.
         */
        public Builder setPageNameValue(String pageName) {
            params.pageNameValue = pageName;
            return this;
        }

        /**
         * Lands in flagShown, read back by isFlagShown.
         */
        public Builder setShowFlag(boolean z) {
            return setFlagShown(z);
        }

        /**
         * Same as setItem, so null here clears the item.
         */
        public Builder setItemValue(Item item) {
            return setItem(item);
        }

        /** The next article ("com.tencent_news.next.article"). */
        public Builder setArticleItemValue(Item item) {
            // Through setRelatedItem and assignRelatedItem, null clears the related item.
            return setRelatedItem(item);
        }

        public Builder setUrlValue(String url) {
            return setUrl(url);
        }

        /**
         * The article's id: the page's requests, caches and comments read it as getArticleKey(),
         * the push page and buildArticleKey() as getArticleId().
         */
        public Builder setArticleIdValue(String articleId) {
            // Both fields receive the same id, so getArticleKey and getArticleId agree and
            // buildArticleKey can fall back to the id when no item is set.
            setArticleKey(articleId);
            return setArticleId(articleId);
        }

        /** The page that opened the detail ("activity_open_from"); "" for a push. */
        public Builder setArticleKeyValue(String openFrom) {
            params.openFrom = openFrom;
            return this;
        }

        /**
         * Same as setArticleKeyValue; both write openFrom.
         */
        public Builder setOpenFrom(String openFrom) {
            return setArticleKeyValue(openFrom);
        }

        /**
         * The article's channel: the page's requests read it as getSource(), the detail pages'
         * chlid as getChannel().
         */
        public Builder setChannelValue(String channel) {
            // Source is written first, but the two writes are independent; the result is the same
            // channel in both fields.
            setSource(channel);
            return setChannel(channel);
        }

        /**
         * The scheme the page was opened from ("push" for a push): read as getCategory() (the
         * requests' newFrom, the back handling, the header) and as getSchemeFrom().
         */
        public Builder setSchemeFrom(String schemeFrom) {
            setCategory(schemeFrom);
            return setTagLine(schemeFrom);
        }

        // The values below land where a preloaded page's params take them in place
        // (DetailIntentParser).
        public Builder setCommentValue(int isComment) {
            // Read back through getPageSize. A value above 0 also feeds isSpecialBehavior, so
            // setCommentValue(1) on an accepted item makes that check true even with behavior 0.
            return setPageSize(isComment);
        }

        /**
         * Read back through the showComments field.
         */
        public Builder setShowPublishDialog(boolean z) {
            return setShowComments(z);
        }

        /**
         * Read back only through the deprecated titleText field.
         */
        public Builder setReplyIdValue(String replyId) {
            return setTitleText(replyId);
        }

        /**
         * Read back through getBehavior; passing 1 makes isSpecialBehavior true.
         */
        public Builder setBottomCommentValue(int isBottomComment) {
            return setBehavior(isBottomComment);
        }

        /**
         * The comment's reply id then becomes part of buildArticleKey's result.
         */
        public Builder setLastComment(Comment comment) {
            return setComment(comment);
        }

        /**
         * setSchemeParam and setSchemaValue are interchangeable: both write schema, the source
         * that getQueryParams parses.
         */
        public Builder setSchemeParam(String schemeParam) {
            return setSchema(schemeParam);
        }

        public Builder setSchemaValue(String schema) {
            return setSchema(schema);
        }

        /**
         * Read back through getRefType.
         */
        public Builder setSchemeFromFullNews(String s) {
            return setRefType(s);
        }

        /**
         * Read back through getListType.
         */
        public Builder setSchemeFromFullNewsV2(String s) {
            return setListType(s);
        }

        /**
         * Read back through isFlagTop.
         */
        public Builder setVideoPlaying(boolean z) {
            return setFlagTop(z);
        }

        /**
         * Read back through getCount; the -1 default remains when this is never called.
         */
        public Builder setPreloadDelayTime(int i) {
            return setCount(i);
        }

        /**
         * Stored as a Pair of the news id and the long progress, read back by getTimestampPair.
         */
        public Builder setContinuePlay(String newsId, long progress) {
            return setTimestampPair(newsId, progress);
        }

        /**
         * Read back through getAutoPlay; null keeps it "not given".
         */
        public Builder setNeedVideoMute(Boolean b) {
            return setAutoPlay(b);
        }

        /**
         * Goes to dataSource through setDataSource. pageType, which shouldShowRelateRecommend
         * checks, changes only through setPageType.
         */
        public Builder setLandingPageType(String s) {
            return setDataSource(s);
        }

        /**
         * Read back through getSubType.
         */
        public Builder setNewsSingleLayoutKey(String newsSingleLayoutKey) {
            params.subType = newsSingleLayoutKey;
            return this;
        }

        public Builder setPageSize(int i) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 12);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 12, this, i);
            }
            WebDetailParams.assignPageSize(params, i);
            return this;
        }

        public Builder setExtraInfo(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 32);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 32, this, s);
            }
            WebDetailParams.assignExtraInfo(params, s);
            return this;
        }

        public Builder setShowComments(boolean z) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 9);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 9, this, z);
            }
            WebDetailParams.assignShowComments(params, z);
            return this;
        }

        public Builder setComment(Comment comment) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 40);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 40, this, comment);
            }
            WebDetailParams.assignComment(params, comment);
            return this;
        }

        public Builder setPush(boolean z) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 3);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 3, this, z);
            }
            WebDetailParams.assignPush(params, z);
            return this;
        }

        public Builder setOriginalTitle(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 52);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 52, this, s);
            }
            WebDetailParams.assignOriginalTitle(params, s);
            return this;
        }

        public Builder setAutoScroll(boolean z) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 33);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 33, this, z);
            }
            WebDetailParams.assignAutoScroll(params, z);
            return this;
        }

        public Builder setComeFrom(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 21);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 21, this, s);
            }
            WebDetailParams.assignComeFrom(params, s);
            return this;
        }

        public Builder setCollect(boolean z) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 18);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 18, this, z);
            }
            WebDetailParams.assignCollect(params, z);
            return this;
        }

        public Builder setOwnerName(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 14);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 14, this, s);
            }
            WebDetailParams.assignOwnerName(params, s);
            return this;
        }

        public Builder setFlagShown(boolean z) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 19);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 19, this, z);
            }
            WebDetailParams.assignFlagShown(params, z);
            return this;
        }

        public Builder setTitle(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 8);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 8, this, s);
            }
            WebDetailParams.assignTitle(params, s);
            return this;
        }

        public Builder setFlagHidden(boolean z) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 20);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 20, this, z);
            }
            WebDetailParams.assignFlagHidden(params, z);
            return this;
        }

        public Builder setVideo(boolean z) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 17);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 17, this, z);
            }
            WebDetailParams.assignVideo(params, z);
            return this;
        }

        /**
         * Passes null through, so the built params can end with no item. buildArticleKey and
         * syncPageTimer then fall back to articleId.
         */
        public Builder setItem(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 4);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 4, this, item);
            }
            WebDetailParams.assignItem(params, item);
            return this;
        }

        public Builder setArticleId(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 28);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 28, this, s);
            }
            WebDetailParams.assignArticleId(params, s);
            return this;
        }

        /**
         * Builds the Pair here, then hands it to assignTimestampPair; getTimestampPair returns it
         * unchanged.
         */
        public Builder setTimestampPair(String s, long l) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 54);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 54, new Object[]{this, s, Long.valueOf(l)});
            }
            WebDetailParams.assignTimestampPair(params, new Pair<>(s, l));
            return this;
        }

        /**
         * Setting the schema on a fresh Builder is safe for getQueryParams, because nothing has
         * been cached before the first read.
         */
        public Builder setSchema(String s) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 39);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 39, this, s);
            }
            WebDetailParams.assignSchema(params, s);
            return this;
        }

        /**
         * Read back through isHasMore.
         */
        public Builder setHasMore(boolean z) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(30085, (short) 45);
            if (redirector != null) {
                return (Builder) redirector.redirect((short) 45, this, z);
            }
            WebDetailParams.assignHasMore(params, z);
            return this;
        }
    }
}
