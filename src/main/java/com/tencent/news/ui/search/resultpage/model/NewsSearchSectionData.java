/*
 * Holds one section of a news search result page as a serializable bean, where the secType string
 * decides which of the many per-kind lists carries the section's content. Nested static classes
 * hold the rows for wiki, zhihu, no-result tip, relate, car and related-person entries. Every
 * constructor and accessor first asks PatchRedirectCenter for a redirector, and whenever one is
 * returned, methods other than constructors hand over the call and return its value without
 * running their own body. Many list getters create an empty list on first read, while others
 * return the raw field, which may be null. getCalItems flattens the item lists into one provider
 * list, getHintList wraps raw hint strings and caches them until setHintList, and the static
 * isAccept decides from the type and its matching list whether a section is kept.
 */
package com.tencent.news.ui.search.resultpage.model;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TagItem;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.ui.search.guide.SearchDailyHotData;
import com.tencent.news.ui.search.model.NewsSearchResultSection;
import com.tencent.news.ui.search.model.SearchResultItemsProvider;
import com.tencent.news.ui.search.resultpage.model.pojo.SearchChannelItem;
import com.tencent.news.ui.search.resultpage.model.pojo.SearchInsertWords;
import com.tencent.news.ui.search.tab.SearchTabInfo;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements SearchResultItemsProvider through getCalItems, which is also the type that isAccept
 * takes and narrows back to this class.
 */
public class NewsSearchSectionData implements Serializable, SearchResultItemsProvider {
    /**
     * Section type codes are strings compared with equals against secType, so a code is matched by
     * its exact text, not as a number.
     */
    public static final String SEC_TYPE_NEWS = "0";

    public static final String SEC_TYPE_WEB = "2";

    /**
     * Upper bound used by getHintLimit before it trims the result to an even count.
     */
    public static final int HINT_V2_STYLE_LIMIT = 6;

    public static final String SEC_TYPE_VIDEO = "4";

    public static final String SEC_TYPE_QA = "88";

    public static final String SEC_TYPE_WIKI = "102";

    public static final String SEC_TYPE_OM = "103";

    public static final String SEC_TYPE_ZHIHU = "104";

    public static final String SEC_TYPE_HINT = "105";

    public static final String SEC_TYPE_TAG = "101";

    public static final String SEC_TYPE_SPECIAL = "106";

    public static final String SEC_TYPE_TOPIC = "107";

    public static final String SEC_TYPE_CHANNEL = "108";

    public static final String SEC_TYPE_NO_RESULT_TIP = "109";

    public static final String SEC_TYPE_CAR_ALADDIN = "111";

    /**
     * Still checked in isAccept, which requires a non-empty hotList for sections of this type.
     */
    @Deprecated
    public static final String SEC_TYPE_NO_RESULT_HOT = "110";

    /**
     * Sections of this type pass isAccept only with at least three relate entries and the remote
     * relate-module switch on.
     */
    public static final String SEC_TYPE_RELATE_MODULE = "112";

    public static final String SEC_TYPE_WEIBO = "113";

    public static final String SEC_TYPE_SCROLL_HOT_WORDS = "114";

    public static final String SEC_TYPE_NEWS_MUST_READ = "115";

    /**
     * Fixed serialVersionUID, so instances serialized earlier can still be read back; changing it
     * makes those streams fail to deserialize.
     */
    private static final long serialVersionUID = -8184843365986293606L;
    /**
     * Entries for the car section; isAccept gates that type on a remote switch and does not look
     * at this list.
     */
    private List<WebViewModule> carList;
    private List<SearchChannelItem> channelList;
    /**
     * Read only through getHeaderShowType; this class has no setter for it, so it keeps the int
     * default of 0 unless something outside this class fills it.
     */
    private int headerShowType;
    /**
     * Raw hint strings; consumers read them through getHintList, which wraps the non-empty ones.
     */
    private List<String> hintList;
    private List<SearchDailyHotData> hotList;
    /**
     * Cache of SearchString wrappers built from hintList on first read; setHintList sets it back
     * to null so the next read rebuilds it.
     */
    private List<SearchString> mSearchHintList;
    /**
     * Compared with 1 in hasTheme; 0, the int default, and any other value mean no special theme.
     */
    private int needSpecialTheme;
    private List<Item> newsList;
    private List<GuestInfo> omList;
    private List<Item> qaList;
    /**
     * When null or empty, getRelateDescWord returns a built-in default text instead.
     */
    private String relateDescWord;
    private String relateKeyWord;
    private List<RelateModule> relateList;
    private List<SearchStringWithIcon> searchStringWithTagList;

    private SearchTabInfo searchTabInfo;

    /**
     * Holds one of the SEC_TYPE codes; it may stay null, and isAccept then matches none of the
     * type checks.
     */
    @SecType
    private String secType;

    /**
     * Created empty on first getSection call when nothing was set.
     */
    private NewsSearchResultSection section;
    private List<Item> specialList;
    private List<TagItem> tags;
    private List<SectionNoResultTip> tipList;
    private List<TopicItem> topicList;
    private List<Item> videoList;
    private List<Item> weiboList;
    private List<SectionWiki> wikiList;
    private List<SectionZhiHu> zhihuList;

    /**
     * Unlike the accessors, the constructor does not return after redirecting, so the object is
     * built the same way whether or not a redirector exists.
     */
    public NewsSearchSectionData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Relate entry with public fields; a relate-module section needs at least three of these in
     * relateList to pass isAccept.
     */
    public static class RelateModule implements Serializable {
        public String desc;
        public String graph_id;
        public String graph_type;
        public String imgUrl;
        public String name;

        public RelateModule() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36229, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    /**
     * Related-person row kept in SectionWiki's relperson list; plain getter and setter pairs, each
     * with its own redirect index.
     */
    public static class RelaPerson implements Serializable {
        private String id;
        private String name;
        private String pic_url;
        private String relation;

        public RelaPerson() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36228, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        public String getId() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36228, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            }
            return this.id;
        }

        public String getName() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36228, (short) 4);
            if (redirector != null) {
                return (String) redirector.redirect((short) 4, this);
            }
            return this.name;
        }

        public String getPic_url() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36228, (short) 8);
            if (redirector != null) {
                return (String) redirector.redirect((short) 8, this);
            }
            return this.pic_url;
        }

        public String getRelation() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36228, (short) 6);
            if (redirector != null) {
                return (String) redirector.redirect((short) 6, this);
            }
            return this.relation;
        }

        public void setId(String id) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36228, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, id);
                return;
            }
            this.id = id;
        }

        public void setName(String name) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36228, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, name);
                return;
            }
            this.name = name;
        }

        public void setPic_url(String pic_url) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36228, (short) 9);
            if (redirector != null) {
                redirector.redirect((short) 9, this, pic_url);
                return;
            }
            this.pic_url = pic_url;
        }

        public void setRelation(String relation) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36228, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this, relation);
                return;
            }
            this.relation = relation;
        }
    }

    /**
     * Tip text shown for a no-result section; isAccept checks only that tipList is non-empty and
     * does not call isLegal on its entries.
     */
    public static class SectionNoResultTip implements Serializable {
        private static final long serialVersionUID = 9069837209007926696L;
        private String tipStr;

        public SectionNoResultTip() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36231, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        public String getTipStr() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36231, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            }
            // Returns an empty string instead of null, so callers can use the text directly.
            return StringUtil.emptyIfNull(this.tipStr);
        }

        public boolean isLegal() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36231, (short) 4);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 4, this);
            }
            // True only when tipStr holds text by StringUtil.isEmpty; a tip built without
            // setTipStr is not legal.
            return !StringUtil.isEmpty(this.tipStr);
        }

        public void setTipStr(String tipStr) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36231, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, tipStr);
                return;
            }
            this.tipStr = tipStr;
        }
    }

    /**
     * Wiki card with title, description, picture, source, time, jump links, related persons and
     * linked words.
     */
    public static class SectionWiki implements Serializable {
        private static final long serialVersionUID = -8402736390936129136L;
        private String desc;
        private String linkUrl;
        private String pic_url;
        /**
         * Public flag read by isV2Style; only the value 1 selects the v2 style.
         */
        public int plugShowType;
        private List<RelaPerson> relperson;
        private String source;
        private long time;
        private String title;
        private String url;
        private List<WikiWords> wikiWords;

        public SectionWiki() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36232, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        /**
         * A null card returns false, so callers can pass a list element without checking it first.
         */
        public static boolean isV2Style(SectionWiki sectionWiki) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36232, (short) 21);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 21, sectionWiki);
            }
            return sectionWiki != null && sectionWiki.plugShowType == 1;
        }

        public String getDesc() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36232, (short) 5);
            if (redirector != null) {
                return (String) redirector.redirect((short) 5, this);
            }
            return this.desc;
        }

        // linkUrl is handed out only once, then cleared so later calls fall back to url
        public String getJumpUrlForOnce() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36232, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            }
            // Example: with linkUrl set to some link and url to another, the first call returns
            // the link and blanks linkUrl, and every later call returns url. Because the field is
            // changed, getLinkUrl also returns an empty string after the first call.
            String jumpUrl = this.url;
            if (!StringUtil.isEmpty(this.linkUrl)) {
                jumpUrl = this.linkUrl;
                this.linkUrl = "";
            }
            return jumpUrl;
        }

        public String getLinkUrl() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36232, (short) 9);
            if (redirector != null) {
                return (String) redirector.redirect((short) 9, this);
            }
            return this.linkUrl;
        }

        public String getPic_url() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36232, (short) 11);
            if (redirector != null) {
                return (String) redirector.redirect((short) 11, this);
            }
            return this.pic_url;
        }

        /**
         * Returns the list stored by setRelaperson as is, so it may be null and changes to it are
         * seen by the card.
         */
        public List<RelaPerson> getRelaperson() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36232, (short) 19);
            if (redirector != null) {
                return (List) redirector.redirect((short) 19, this);
            }
            return this.relperson;
        }

        public String getSource() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36232, (short) 13);
            if (redirector != null) {
                return (String) redirector.redirect((short) 13, this);
            }
            return this.source;
        }

        public long getTime() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36232, (short) 15);
            if (redirector != null) {
                return (Long) redirector.redirect((short) 15, this);
            }
            return this.time;
        }

        public String getTitle() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36232, (short) 3);
            if (redirector != null) {
                return (String) redirector.redirect((short) 3, this);
            }
            return this.title;
        }

        public String getUrl() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36232, (short) 7);
            if (redirector != null) {
                return (String) redirector.redirect((short) 7, this);
            }
            return this.url;
        }

        public List<WikiWords> getWikiWords() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36232, (short) 17);
            if (redirector != null) {
                return (List) redirector.redirect((short) 17, this);
            }
            return this.wikiWords;
        }

        public void setDesc(String desc) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36232, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6, this, desc);
                return;
            }
            this.desc = desc;
        }

        public void setLinkUrl(String linkUrl) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36232, (short) 10);
            if (redirector != null) {
                redirector.redirect((short) 10, this, linkUrl);
                return;
            }
            this.linkUrl = linkUrl;
        }

        public void setPic_url(String pic_url) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36232, (short) 12);
            if (redirector != null) {
                redirector.redirect((short) 12, this, pic_url);
                return;
            }
            this.pic_url = pic_url;
        }

        public void setRelaperson(List<RelaPerson> relperson) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36232, (short) 20);
            if (redirector != null) {
                redirector.redirect((short) 20, this, relperson);
                return;
            }
            this.relperson = relperson;
        }

        public void setSource(String source) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36232, (short) 14);
            if (redirector != null) {
                redirector.redirect((short) 14, this, source);
                return;
            }
            this.source = source;
        }

        public void setTime(long time) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36232, (short) 16);
            if (redirector != null) {
                redirector.redirect((short) 16, this, time);
                return;
            }
            this.time = time;
        }

        public void setTitle(String title) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36232, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, title);
                return;
            }
            this.title = title;
        }

        public void setUrl(String url) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36232, (short) 8);
            if (redirector != null) {
                redirector.redirect((short) 8, this, url);
                return;
            }
            this.url = url;
        }

        public void setWikiWords(List<WikiWords> wikiWords) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36232, (short) 18);
            if (redirector != null) {
                redirector.redirect((short) 18, this, wikiWords);
                return;
            }
            this.wikiWords = wikiWords;
        }
    }

    /**
     * Zhihu card with title, description, picture, source and url; a zhihu section passes isAccept
     * only when zhihuList holds at least one card.
     */
    public static class SectionZhiHu implements Serializable {
        private static final long serialVersionUID = -4714175064279564807L;
        private String desc;
        private String pic_url;
        private String source;
        private String title;
        private String url;

        public SectionZhiHu() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36233, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        public String getDesc() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36233, (short) 4);
            if (redirector != null) {
                return (String) redirector.redirect((short) 4, this);
            }
            return this.desc;
        }

        public String getPic_url() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36233, (short) 8);
            if (redirector != null) {
                return (String) redirector.redirect((short) 8, this);
            }
            return this.pic_url;
        }

        public String getSource() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36233, (short) 10);
            if (redirector != null) {
                return (String) redirector.redirect((short) 10, this);
            }
            return this.source;
        }

        public String getTitle() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36233, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            }
            return this.title;
        }

        public String getUrl() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36233, (short) 6);
            if (redirector != null) {
                return (String) redirector.redirect((short) 6, this);
            }
            return this.url;
        }

        public void setDesc(String desc) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36233, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, desc);
                return;
            }
            this.desc = desc;
        }

        public void setPic_url(String pic_url) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36233, (short) 9);
            if (redirector != null) {
                redirector.redirect((short) 9, this, pic_url);
                return;
            }
            this.pic_url = pic_url;
        }

        public void setSource(String source) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36233, (short) 11);
            if (redirector != null) {
                redirector.redirect((short) 11, this, source);
                return;
            }
            this.source = source;
        }

        public void setTitle(String title) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36233, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, title);
                return;
            }
            this.title = title;
        }

        public void setUrl(String url) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36233, (short) 7);
            if (redirector != null) {
                redirector.redirect((short) 7, this, url);
                return;
            }
            this.url = url;
        }
    }

    /**
     * SOURCE retention drops the annotation at compile time, but the HIDE and INVALID int
     * constants stay usable in code.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface HeaderShowType {
        int HIDE = 1;
        int INVALID = 0;
    }

    /**
     * Marker on secType, its getter and the setter parameter; it declares no members and lists no
     * allowed values.
     */
    public @interface SecType {}

    /**
     * Car entry with public fields; height is kept as a string, not a number.
     */
    public static class WebViewModule implements Serializable {
        public String carUrl;
        public String height;
        public String query;

        public WebViewModule() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36234, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    /**
     * Word and link pair held in SectionWiki's wikiWords list.
     */
    public static class WikiWords implements Serializable {
        private static final long serialVersionUID = 3560162002906549251L;
        private String link;
        private String word;

        public WikiWords() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36235, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        public String getLink() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36235, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, this);
            }
            return this.link;
        }

        public String getWord() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36235, (short) 4);
            if (redirector != null) {
                return (String) redirector.redirect((short) 4, this);
            }
            return this.word;
        }

        public void setLink(String link) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36235, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, link);
                return;
            }
            this.link = link;
        }

        public void setWord(String word) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36235, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, word);
                return;
            }
            this.word = word;
        }
    }

    /**
     * A null section or a null secType returns false, since the constant is the receiver of
     * equals.
     */
    public static boolean isSecMustRead(NewsSearchSectionData newsSearchSectionData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 35);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 35, newsSearchSectionData);
        }
        if (newsSearchSectionData == null) {
            return false;
        }
        return SEC_TYPE_NEWS_MUST_READ.equals(newsSearchSectionData.getSecType());
    }

    /**
     * Gathers items in a fixed order: hints, om, topics, news, videos, qa, special, weibo, then
     * tagged search strings. Car, wiki, zhihu, tag, channel, tip, relate and hot lists are not
     * included.
     */
    @Override
    public List<IContextInfoProvider> getCalItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 49);
        if (redirector != null) {
            return (List) redirector.redirect((short) 49, this);
        }
        // A raw ArrayList lets lists of different element types be gathered into the one return
        // type.
        ArrayList arrayList = new ArrayList();
        // Hints go through getHintList so the wrapped SearchString objects are used, which also
        // fills the hint cache as a side effect.
        CollectionUtils.addAllIfAny(arrayList, getHintList());
        // The other lists are read from their fields directly, not through the lazy getters, so
        // building this list does not create empty lists.
        CollectionUtils.addAllIfAny(arrayList, this.omList);
        CollectionUtils.addAllIfAny(arrayList, this.topicList);
        CollectionUtils.addAllIfAny(arrayList, this.newsList);
        CollectionUtils.addAllIfAny(arrayList, this.videoList);
        CollectionUtils.addAllIfAny(arrayList, this.qaList);
        CollectionUtils.addAllIfAny(arrayList, this.specialList);
        CollectionUtils.addAllIfAny(arrayList, this.weiboList);
        CollectionUtils.addAllIfAny(arrayList, this.searchStringWithTagList);
        return arrayList;
    }

    public List<WebViewModule> getCarList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 12);
        // Returns the raw field, which stays null until setCarList is called.
        return redirector != null ? (List) redirector.redirect((short) 12, this) : this.carList;
    }

    public List<SearchChannelItem> getChannelList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 45);
        if (redirector != null) {
            return (List) redirector.redirect((short) 45, this);
        }
        // Creates and stores an empty list on first read, so the caller always gets a list and
        // items it adds are kept in this section.
        if (this.channelList == null) {
            this.channelList = new ArrayList();
        }
        return this.channelList;
    }

    public int getHeaderShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 2);
        return redirector != null ? (Integer) redirector.redirect((short) 2, this) : this.headerShowType;
    }

    // at most HINT_V2_STYLE_LIMIT hints, cut down to an even count
    public List<SearchString> getHintLimit() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 32);
        if (redirector != null) {
            return (List) redirector.redirect((short) 32, this);
        }
        // getHintList never returns null on the local path, so size() can be called directly.
        List hints = getHintList();
        // Example: nine hints are first cut to the first six.
        if (hints.size() > HINT_V2_STYLE_LIMIT) {
            hints = CollectionUtils.subListSafe(hints, 0, HINT_V2_STYLE_LIMIT);
        }
        // Example: five hints give count 5, which is odd, so the first four are returned. One hint
        // gives an empty list, and six stay six.
        int count = CollectionUtils.sizeOrZero(hints);
        // The low bit of count tests for an odd size; an even size, including zero, returns the
        // list unchanged.
        return (count & 1) == 1 ? CollectionUtils.subListSafe(hints, 0, count - 1) : hints;
    }

    public List<SearchString> getHintList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 31);
        if (redirector != null) {
            return (List) redirector.redirect((short) 31, this);
        }
        // The wrappers are built only once, so changes made to the hintList contents after the
        // first read do not show until setHintList resets the cache.
        if (this.mSearchHintList == null) {
            this.mSearchHintList = new ArrayList();
            if (!CollectionUtils.isEmpty(this.hintList)) {
                for (String hint : this.hintList) {
                    // Empty or null strings are dropped; three raw hints with one empty give two
                    // SearchString entries.
                    if (!StringUtil.isEmpty(hint)) {
                        this.mSearchHintList.add(new SearchString(hint));
                    }
                }
            }
        }
        return this.mSearchHintList;
    }

    public List<SearchDailyHotData> getHotList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 41);
        if (redirector != null) {
            return (List) redirector.redirect((short) 41, this);
        }
        // Lazily created like the other list getters, so isAccept's emptiness check on this type
        // can leave an empty list behind.
        if (this.hotList == null) {
            this.hotList = new ArrayList();
        }
        return this.hotList;
    }

    public List<Item> getNewsList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 19);
        if (redirector != null) {
            return (List) redirector.redirect((short) 19, this);
        }
        // After setNewsList(null), the next call here stores and returns a fresh empty list.
        if (this.newsList == null) {
            this.newsList = new ArrayList();
        }
        return this.newsList;
    }

    public List<GuestInfo> getOmList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 25);
        if (redirector != null) {
            return (List) redirector.redirect((short) 25, this);
        }
        if (this.omList == null) {
            this.omList = new ArrayList();
        }
        return this.omList;
    }

    public List<Item> getQaList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 27);
        if (redirector != null) {
            return (List) redirector.redirect((short) 27, this);
        }
        if (this.qaList == null) {
            this.qaList = new ArrayList();
        }
        return this.qaList;
    }

    public String getRelateDescWord() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this);
        }
        // TextUtils.isEmpty treats both null and "" as empty, so either one yields the default
        // text.
        return TextUtils.isEmpty(this.relateDescWord) ? "相关推荐" : this.relateDescWord;
    }

    public String getRelateKeyWord() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 5);
        // Raw field, so it may be null; unlike getRelateDescWord, no default is applied.
        return redirector != null ? (String) redirector.redirect((short) 5, this) : this.relateKeyWord;
    }

    public List<RelateModule> getRelateList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 7);
        // Raw field, so it may be null; isAccept calls this getter again for its size after
        // testing it for emptiness.
        return redirector != null ? (List) redirector.redirect((short) 7, this) : this.relateList;
    }

    public List<SearchStringWithIcon> getSearchStringWithTagList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 47);
        // Raw field; the scroll-hot-words section in isAccept needs this list to be non-empty.
        return redirector != null ? (List) redirector.redirect((short) 47, this) : this.searchStringWithTagList;
    }

    public SearchTabInfo getSearchTabInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 3);
        return redirector != null ? (SearchTabInfo) redirector.redirect((short) 3, this) : this.searchTabInfo;
    }

    @SecType
    public String getSecType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 15);
        // May return null when no type was set, so compare it as the argument of equals on a
        // constant.
        return redirector != null ? (String) redirector.redirect((short) 15, this) : this.secType;
    }

    public NewsSearchResultSection getSection() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 43);
        if (redirector != null) {
            return (NewsSearchResultSection) redirector.redirect((short) 43, this);
        }
        // Created on first read and kept, so repeated calls return the same section object.
        if (this.section == null) {
            this.section = new NewsSearchResultSection();
        }
        return this.section;
    }

    public List<Item> getSpecialList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 34);
        if (redirector != null) {
            return (List) redirector.redirect((short) 34, this);
        }
        if (this.specialList == null) {
            this.specialList = new ArrayList();
        }
        return this.specialList;
    }

    public List<TagItem> getTags() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 17);
        if (redirector != null) {
            return (List) redirector.redirect((short) 17, this);
        }
        if (this.tags == null) {
            this.tags = new ArrayList();
        }
        return this.tags;
    }

    public List<SectionNoResultTip> getTipList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 39);
        if (redirector != null) {
            return (List) redirector.redirect((short) 39, this);
        }
        if (this.tipList == null) {
            this.tipList = new ArrayList();
        }
        return this.tipList;
    }

    public List<TopicItem> getTopicList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 37);
        if (redirector != null) {
            return (List) redirector.redirect((short) 37, this);
        }
        if (this.topicList == null) {
            this.topicList = new ArrayList();
        }
        return this.topicList;
    }

    public List<Item> getVideoList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 23);
        if (redirector != null) {
            return (List) redirector.redirect((short) 23, this);
        }
        if (this.videoList == null) {
            this.videoList = new ArrayList();
        }
        return this.videoList;
    }

    public List<Item> getWeiboList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 13);
        // Unlike news, video and qa, the weibo getter does not create a list and may return null.
        return redirector != null ? (List) redirector.redirect((short) 13, this) : this.weiboList;
    }

    public List<SectionWiki> getWikiList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 21);
        // Raw field with no lazy creation, so it may return null.
        return redirector != null ? (List) redirector.redirect((short) 21, this) : this.wikiList;
    }

    public List<SectionZhiHu> getZhihuList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 29);
        if (redirector != null) {
            return (List) redirector.redirect((short) 29, this);
        }
        if (this.zhihuList == null) {
            this.zhihuList = new ArrayList();
        }
        return this.zhihuList;
    }

    public boolean hasTheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 48);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 48, this);
        }
        // Only the exact value 1 turns the theme on.
        if (this.needSpecialTheme == 1) {
            return true;
        }
        return false;
    }

    public void setCarList(List<WebViewModule> carList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, carList);
        } else {
            this.carList = carList;
        }
    }

    /**
     * Stores the caller's list reference itself, not a copy.
     */
    public void setHintList(List<String> hintList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 33);
        if (redirector != null) {
            redirector.redirect((short) 33, this, hintList);
            return;
        }
        this.hintList = hintList;
        // Clears the wrapper cache so the next getHintList rebuilds it from the new strings;
        // without this, the old wrappers would still be returned.
        this.mSearchHintList = null;
    }

    public void setHotList(List<SearchDailyHotData> hotList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this, hotList);
        } else {
            this.hotList = hotList;
        }
    }

    public void setNewsList(List<Item> newsList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, newsList);
        } else {
            // The given list is stored by reference, so later changes the caller makes to it also
            // change this section.
            this.newsList = newsList;
        }
    }

    public void setRelateKeyWord(String relateKeyWord) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, relateKeyWord);
        } else {
            this.relateKeyWord = relateKeyWord;
        }
    }

    public void setRelateList(List<RelateModule> relateList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, relateList);
        } else {
            this.relateList = relateList;
        }
    }

    public void setSearchTabInfo(SearchTabInfo searchTabInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, searchTabInfo);
        } else {
            this.searchTabInfo = searchTabInfo;
        }
    }

    /**
     * Expected to be one of the SEC_TYPE codes; the value is stored as given, with no check here.
     */
    public void setSecType(@SecType String secType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this, secType);
        } else {
            this.secType = secType;
        }
    }

    public void setSection(NewsSearchResultSection section) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 44);
        if (redirector != null) {
            redirector.redirect((short) 44, this, section);
        } else {
            this.section = section;
        }
    }

    public void setWikiList(List<SectionWiki> wikiList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, wikiList);
        } else {
            this.wikiList = wikiList;
        }
    }

    public void setVideoList(List<Item> videoList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 24);
        if (redirector != null) {
            redirector.redirect((short) 24, this, videoList);
        } else {
            this.videoList = videoList;
        }
    }

    public void setWeiboList(List<Item> weiboList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, weiboList);
        } else {
            this.weiboList = weiboList;
        }
    }

    public void setOmList(List<GuestInfo> omList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, omList);
        } else {
            this.omList = omList;
        }
    }

    public void setQaList(List<Item> qaList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 28);
        if (redirector != null) {
            redirector.redirect((short) 28, this, qaList);
        } else {
            this.qaList = qaList;
        }
    }

    public void setSpecialList(List<Item> specialList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 36);
        if (redirector != null) {
            redirector.redirect((short) 36, this, specialList);
        } else {
            this.specialList = specialList;
        }
    }

    public void setRelateDescWord(String relateDescWord) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, relateDescWord);
        } else {
            this.relateDescWord = relateDescWord;
        }
    }

    public void setTags(List<TagItem> tags) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, tags);
        } else {
            this.tags = tags;
        }
    }

    public void setTipList(List<SectionNoResultTip> tipList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 40);
        if (redirector != null) {
            redirector.redirect((short) 40, this, tipList);
        } else {
            this.tipList = tipList;
        }
    }

    public void setTopicList(List<TopicItem> topicList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 38);
        if (redirector != null) {
            redirector.redirect((short) 38, this, topicList);
        } else {
            this.topicList = topicList;
        }
    }

    public void setChannelList(List<SearchChannelItem> channelList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 46);
        if (redirector != null) {
            redirector.redirect((short) 46, this, channelList);
        } else {
            this.channelList = channelList;
        }
    }

    public void setZhihuList(List<SectionZhiHu> zhihuList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, zhihuList);
        } else {
            this.zhihuList = zhihuList;
        }
    }

    /**
     * Returns whether a result provider should be kept. The type checks are separate ifs, and each
     * compares one distinct code, so at most one of them applies to a given section. The hint
     * branch can return early, and every other branch can only reject.
     */
    public static boolean isAccept(SearchResultItemsProvider searchResultItemsProvider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(36236, (short) 50);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 50, searchResultItemsProvider);
        }
        // A null provider is never accepted.
        if (searchResultItemsProvider == null) {
            return false;
        }
        // A SearchInsertWords with an empty list is rejected here; otherwise it goes on to the
        // instanceof test below.
        if (searchResultItemsProvider instanceof SearchInsertWords) {
            if (CollectionUtils.isEmpty(((SearchInsertWords) searchResultItemsProvider).getList())) {
                return false;
            }
        }
        // Any provider that is not a NewsSearchSectionData is rejected.
        if (!(searchResultItemsProvider instanceof NewsSearchSectionData)) {
            return false;
        }
        NewsSearchSectionData sectionData = (NewsSearchSectionData) searchResultItemsProvider;
        // Example: a relate-module section with two entries is rejected even when the remote
        // switch is on; it needs three or more and the switch enabled.
        if (SEC_TYPE_RELATE_MODULE.equals(sectionData.getSecType())) {
            if (CollectionUtils.isEmpty(sectionData.getRelateList()) || sectionData.getRelateList().size() < 3
                    || !RemoteValueConfig.isShowRelateModuleEnabled()) {
                return false;
            }
        }
        // The car section depends only on the remote switch and does not look at carList.
        if (SEC_TYPE_CAR_ALADDIN.equals(sectionData.getSecType())) {
            if (!RemoteValueConfig.isShowCarAladdinEnabled()) {
                return false;
            }
        }
        // The video, qa, om, zhihu, topic, channel, tip and hot checks go through lazy getters, so
        // a missing list is replaced by an empty one, which is then rejected.
        if (SEC_TYPE_VIDEO.equals(sectionData.getSecType())) {
            if (CollectionUtils.isEmpty(sectionData.getVideoList())) {
                return false;
            }
        }
        if (SEC_TYPE_QA.equals(sectionData.getSecType())) {
            if (CollectionUtils.isEmpty(sectionData.getQaList())) {
                return false;
            }
        }
        // getWikiList does not create a list, so a wiki section with no list set reaches the
        // emptiness check with null.
        if (SEC_TYPE_WIKI.equals(sectionData.getSecType())) {
            if (CollectionUtils.isEmpty(sectionData.getWikiList())) {
                return false;
            }
        }
        if (SEC_TYPE_OM.equals(sectionData.getSecType())) {
            if (CollectionUtils.isEmpty(sectionData.getOmList())) {
                return false;
            }
        }
        if (SEC_TYPE_ZHIHU.equals(sectionData.getSecType())) {
            if (CollectionUtils.isEmpty(sectionData.getZhihuList())) {
                return false;
            }
        }
        if (SEC_TYPE_HINT.equals(sectionData.getSecType())) {
            // In module style the result is decided here and the later checks are skipped.
            // Example: three non-empty hints trim to two and pass, while one hint trims to zero
            // and fails.
            if (RemoteValues.isSearchResultPageModuleStyle()) {
                return CollectionUtils.sizeOrZero(sectionData.getHintLimit()) > 1;
            } else if (CollectionUtils.isEmpty(sectionData.getHintList())) {
                return false;
            }
        }
        if (SEC_TYPE_TOPIC.equals(sectionData.getSecType())) {
            if (CollectionUtils.isEmpty(sectionData.getTopicList())) {
                return false;
            }
        }
        if (SEC_TYPE_CHANNEL.equals(sectionData.getSecType())) {
            if (CollectionUtils.isEmpty(sectionData.getChannelList())) {
                return false;
            }
        }
        // Only the list size counts here; a tip whose text is empty still makes the list
        // non-empty.
        if (SEC_TYPE_NO_RESULT_TIP.equals(sectionData.getSecType())) {
            if (CollectionUtils.isEmpty(sectionData.getTipList())) {
                return false;
            }
        }
        if (SEC_TYPE_NO_RESULT_HOT.equals(sectionData.getSecType())) {
            if (CollectionUtils.isEmpty(sectionData.getHotList())) {
                return false;
            }
        }
        // Uses the raw tagged list, which may be null when it was never set.
        if (SEC_TYPE_SCROLL_HOT_WORDS.equals(sectionData.getSecType())) {
            if (CollectionUtils.isEmpty(sectionData.getSearchStringWithTagList())) {
                return false;
            }
        }
        // A must-read section is kept only when it has news items; every other section that got
        // this far is kept. A section whose type is null or unknown matches no check above and is
        // accepted here.
        if (!isSecMustRead(sectionData) ||
                !CollectionUtils.isEmpty(sectionData.getNewsList())) {
            return true;
        }
        return false;
    }
}
