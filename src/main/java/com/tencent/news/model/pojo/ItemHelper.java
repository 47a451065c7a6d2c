/*
 * Static helpers that read, derive and build news Item objects, plus two small Parcelable holders
 * for divider counts and node content strings. The Getter and Setter groups give null-tolerant
 * access to single fields. Helper builds derived items (detail audio, text-to-speech audio, search
 * sections) and resolves the displayed author, topic and channel through ordered fallback chains.
 * Every method, constructor and static initializer first asks PatchRedirectCenter for a redirector
 * keyed by a class number and a method index; when one is returned, the call is forwarded to it
 * and the local body is skipped. Several helpers write into the Item they receive, or into objects
 * its getters return (article type, cached topic, nick), so callers share those changes.
 */
package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.ui.search.model.SearchResultItemsProvider;
import com.tencent.news.ui.search.resultpage.model.NewsSearchSectionData;
import com.tencent.news.ui.search.resultpage.model.pojo.SearchInsertWords;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

/**
 * Outer holder for the nested helper groups and the module tag-list helper; it declares no fields,
 * so an instance carries no state.
 */
public class ItemHelper {

    /**
     * When a redirector is registered for method index 1, construction is handed to it; otherwise
     * the constructor does nothing.
     */
    public ItemHelper() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35704, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * Three int counters that can travel either by Java serialization or by Parcel; the fields and
     * the Parcel write and read order must change together.
     */
    public static class DividerData implements Serializable, Parcelable {
        public static final Parcelable.Creator<DividerData> CREATOR;
        /**
         * Pinned so that previously serialized DividerData stays readable; changing the value
         * makes deserializing older streams fail with an InvalidClassException.
         */
        private static final long serialVersionUID = 6731404988885342428L;
        public int totalHotPushCount;
        public int totalHotPushUserCount;
        public int unLoginedHotPushUserCount;

        static {
            // If a redirector exists for index 5, the initializer hands off to it and leaves
            // CREATOR null, so this code then supplies no creator for unmarshalling DividerData.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35697, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5);
                CREATOR = null;
            } else {
                CREATOR = new DividerDataCreator();
            }
        }

        /**
         * Raw Parcelable.Creator whose interface methods return Object and delegate to the typed
         * fromParcel and newSizedArray helpers below.
         */
        static class DividerDataCreator implements Parcelable.Creator {
            DividerDataCreator() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35696, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this);
                }
            }

            @Override // android.os.Parcelable.Creator
            public Object createFromParcel(Parcel parcel) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35696, (short) 5);
                if (redirector != null) {
                    return redirector.redirect((short) 5, this, parcel);
                }
                return fromParcel(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public Object[] newArray(int size) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35696, (short) 4);
                if (redirector != null) {
                    return (Object[]) redirector.redirect((short) 4, this, size);
                }
                return newSizedArray(size);
            }

            /**
             * Typed path used by createFromParcel; it builds the object through the Parcel-reading
             * constructor.
             */
            public DividerData fromParcel(Parcel parcel) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35696, (short) 2);
                if (redirector != null) {
                    return (DividerData) redirector.redirect((short) 2, this, parcel);
                }
                return new DividerData(parcel);
            }

            /**
             * Returns an array of nulls of the requested length, as the Parcelable contract
             * expects for newArray.
             */
            public DividerData[] newSizedArray(int size) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35696, (short) 3);
                if (redirector != null) {
                    return (DividerData[]) redirector.redirect((short) 3, this, size);
                }
                return new DividerData[size];
            }
        }

        /**
         * Leaves all three counters at 0 unless a redirector takes over construction.
         */
        public DividerData() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35697, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35697, (short) 3);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 3, this);
            }
            // 0 means the parcel content holds no file descriptors, which fits here because the
            // only data is plain ints.
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35697, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this, parcel, flags);
                return;
            }
            // Write order is unlogged user count, then total user count, then total push count;
            // the Parcel constructor reads in that same order. Since all three are int, a swap on
            // either side gives no error but silently exchanges values.
            parcel.writeInt(this.unLoginedHotPushUserCount);
            parcel.writeInt(this.totalHotPushUserCount);
            parcel.writeInt(this.totalHotPushCount);
        }

        public DividerData(Parcel parcel) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35697, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, parcel);
                return;
            }
            // Reads mirror writeToParcel exactly; adding a field means appending it to both
            // methods at the same position.
            this.unLoginedHotPushUserCount = parcel.readInt();
            this.totalHotPushUserCount = parcel.readInt();
            this.totalHotPushCount = parcel.readInt();
        }
    }

    /**
     * Int constants grouped in an annotation type; the values span -1 to 6 plus 999, so any code
     * storing or comparing them must allow a negative value and one far above the rest.
     */
    public @interface DividerType {
        public static final int DEFAULT = 0;
        public static final int FORCE_HIDE = 4;
        public static final int FORCE_THIN = 5;
        public static final int FORCE_WIDE = 6;
        public static final int HIDE = 1;
        public static final int NOT_ANY_NEAR = 999;
        public static final int NO_DIVIDER_WITH_LESS_PRIORITY = -1;
        public static final int THIN = 2;
        public static final int WIDE = 3;
    }

    /**
     * Null-tolerant single-field readers; none of them modifies the item.
     */
    public static class Getter {
        public Getter() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35699, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        /**
         * Gives 0 both for a null item or missing album and for an album whose count really is 0,
         * so callers cannot tell those cases apart.
         */
        public static int albumRadioCount(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35699, (short) 3);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 3, item);
            }
            if (item == null || item.getRadio_album() == null) {
                return 0;
            }
            return item.getRadio_album().radio_count;
        }

        /**
         * Never returns null: a null item gives an empty string, and a null id is turned into an
         * empty string by emptyIfNull.
         */
        public static String id(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35699, (short) 2);
            if (redirector != null) {
                return (String) redirector.redirect((short) 2, item);
            }
            if (item == null) {
                return "";
            }
            return StringUtil.emptyIfNull(item.getId());
        }

        @Nullable
        public static ListItemLeftBottomLabel recommendLabel(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35699, (short) 4);
            if (redirector != null) {
                return (ListItemLeftBottomLabel) redirector.redirect((short) 4, item);
            }
            if (item == null || CollectionUtils.isEmptyArray(item.getRecommend_label())) {
                return null;
            }
            return item.getRecommend_label()[0];
        }
    }

    /**
     * Stateless helpers that build or inspect items; some of them write into the item they are
     * given.
     */
    public static class Helper {
        public Helper() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        /**
         * Works in place: an item that isAudioFunctionItem accepts gets article type "0" and
         * forbidAudio set on its context info, while other items are left untouched. Changing
         * isAudioFunctionItem therefore changes which items get rewritten here.
         */
        public static void checkAudioFunctionDisable(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 21);
            if (redirector != null) {
                redirector.redirect((short) 21, item);
                return;
            }
            if (isAudioFunctionItem(item)) {
                item.setArticletype("0");
                item.getContextInfo().setForbidAudio(true);
            }
        }

        /**
         * Builds a fresh Item from the three values only; every other field keeps whatever the
         * Item(String) constructor gives it.
         */
        public static Item create(@NonNull String id, @NonNull String title, @NonNull String articleType) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 18);
            if (redirector != null) {
                return (Item) redirector.redirect((short) 18, id, title, articleType);
            }
            Item item = new Item(id);
            item.setTitle(title);
            item.setArticletype(articleType);
            return item;
        }

        /**
         * Returns the same instance when the item already counts as an audio article, and
         * otherwise returns a clone with type "706" and the detail-audio flag set. Callers must
         * not assume they always get a new object.
         */
        public static Item createDetailAudioArticle(@NonNull Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 2);
            if (redirector != null) {
                return (Item) redirector.redirect((short) 2, item);
            }
            if (ItemStaticMethod.isAudioArticle(item)) {
                return item;
            }
            Item copy = item.cloneItem();
            copy.setArticletype("706");
            copy.getContextInfo().setDetailAudio(true);
            return copy;
        }

        /**
         * Turns a search provider into a list item that carries it as search section data; only
         * the two provider types checked here are handled.
         */
        public static Item createSearchSectionItem(SearchResultItemsProvider searchResultItemsProvider) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 19);
            if (redirector != null) {
                return (Item) redirector.redirect((short) 19, searchResultItemsProvider);
            }
            if (searchResultItemsProvider instanceof NewsSearchSectionData) {
                NewsSearchSectionData newsSearchSectionData = (NewsSearchSectionData) searchResultItemsProvider;
                String name = newsSearchSectionData.getSection().getName();
                if (TextUtils.isEmpty(name)) {
                    // An empty or null section name falls back to a fixed title so the item never
                    // has an empty title.
                    name = "搜索模块标题";
                }
                // The id joins the prefix, the section type and the provider's hashCode; for
                // example, type 3 with hash 12345 gives "SEARCH_SEC_3_12345". Two providers with
                // equal hashCode and type therefore share an id.
                Item sectionItem = create("SEARCH_SEC_" + newsSearchSectionData.getSecType() + "_" + newsSearchSectionData.hashCode(), name, "articletype_search_section");
                sectionItem.setSearchSectionData(newsSearchSectionData);
                return sectionItem;
            } else if (searchResultItemsProvider instanceof SearchInsertWords) {
                SearchInsertWords searchInsertWords = (SearchInsertWords) searchResultItemsProvider;
                // The insert-words item gets a fixed title and an id made from the provider's
                // hashCode only.
                Item wordsItem = create("SEARCH_SEC_INSERT_WORD_" + searchInsertWords.hashCode(), "搜索模块_点击后插入搜索词", "articletype_search_insert_query_words");
                wordsItem.setSearchSectionData(searchInsertWords);
                return wordsItem;
            } else {
                // Any other provider type, including null, gives null, so callers must check the
                // result.
                return null;
            }
        }

        /**
         * Always clones, even when the source is already an audio item; the clone gets type "706",
         * audio type 2 and radio info whose playback URI is built from the given text and title.
         */
        public static Item createTtsAudioArticle(@NonNull Item item, @NonNull String text, @NonNull String title) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 3);
            if (redirector != null) {
                return (Item) redirector.redirect((short) 3, item, text, title);
            }
            Item copy = item.cloneItem();
            copy.setArticletype("706");
            copy.setAudioType(2);
            copy.setFulltextRadioInfo(createTtsRadioInfo(item.getId(), text, title));
            return copy;
        }

        /**
         * Builds voice info whose id is "TTS_" plus the item id, so item "abc" gives "TTS_abc".
         */
        public static TingTingVoice createTtsRadioInfo(String id, String text, String title) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 4);
            if (redirector != null) {
                return (TingTingVoice) redirector.redirect((short) 4, id, text, title);
            }
            TingTingVoice tingTingVoice = new TingTingVoice();
            tingTingVoice.voice_id = "TTS_" + id;
            tingTingVoice.voice_url = getTtsUrl(text, title);
            // nextInt(8999) yields 0 to 8998, so the listen count ranges from 1000 to 9998; a new
            // Random on each call makes the number differ between calls for the same item.
            tingTingVoice.listen_num = new Random().nextInt(8999) + 1000;
            return tingTingVoice;
        }

        /**
         * Escapes the four characters that would break a query value; null gives an empty string
         * rather than the text "null".
         */
        public static String encode(String value) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 25);
            if (redirector != null) {
                return (String) redirector.redirect((short) 25, value);
            }
            if (value == null) {
                return "";
            }
            // Percent must be replaced first, otherwise the % inside %2B, %23 and %26 would be
            // escaped again. For example, "50%+1" becomes "50%25+1" and then "50%25%2B1". The plus
            // is written as a regex escape because replaceAll treats its first argument as a
            // pattern.
            return value.replaceAll("%", "%25").replaceAll("\\+", "%2B").replaceAll("#", "%23").replaceAll("&", "%26");
        }

        /**
         * Deterministic: the MD5 of prefix plus exposure key, so the same prefix and item key
         * always give the same id, and different prefixes separate ids for the same item.
         */
        public static String generateArticleUUID(String prefix, Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 5);
            if (redirector != null) {
                return (String) redirector.redirect((short) 5, prefix, item);
            }
            return StringUtil.md5OfString(prefix + ItemStaticMethod.getExposureKey(item));
        }

        /**
         * Falls back in three steps: the item's own forward channel, then the parent's from the
         * context info, then the page's. The result is never null, though it may be empty when all
         * three are empty.
         */
        public static String getForwardChlid(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 9);
            if (redirector != null) {
                return (String) redirector.redirect((short) 9, item);
            }
            String forwardChlid = ItemStaticMethod.getForwardChlid(item);
            if (StringUtil.isEmpty(forwardChlid)) {
                forwardChlid = item.getContextInfo().getParentForwardChlid();
            }
            return StringUtil.emptyIfNull(StringUtil.isEmpty(forwardChlid) ? item.getContextInfo().getPageForwardChlid() : forwardChlid);
        }

        /**
         * Picks the card first, then the user info; with neither, the result is null. Only the
         * user-info path keeps the given nick as a fallback, because the card and empty branches
         * reset nick to an empty string.
         */
        public static GuestInfo getGuestInfo(Item item, String nick) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 10);
            if (redirector != null) {
                return (GuestInfo) redirector.redirect((short) 10, item, nick);
            }
            GuestInfo guestInfo = null;
            if (item == null) {
                return null;
            }
            if (item.getCard() != null) {
                guestInfo = item.getCard();
                nick = "";
            } else if (item.getUserInfo() != null) {
                guestInfo = item.getUserInfo();
            } else {
                nick = "";
            }
            // Writes onto the object returned by the item's getter; a card with no nick gets an
            // empty nick, and user info with no nick gets the caller's nick.
            if (guestInfo != null && StringUtil.isEmpty(guestInfo.getNick())) {
                guestInfo.nick = nick;
            }
            // Copies the anonymous marker from user info only when the chosen info has none, so an
            // existing value is kept; when the chosen object is the user info itself, this changes
            // nothing.
            if (guestInfo != null && StringUtil.isEmpty(guestInfo.weiboAnonymous) && item.getUserInfo() != null && !StringUtil.isEmpty(item.getUserInfo().weiboAnonymous)) {
                guestInfo.weiboAnonymous = item.getUserInfo().weiboAnonymous;
            }
            return guestInfo;
        }

        /**
         * Builds a new GuestInfo from a comment's display and identity fields; a null comment
         * gives null, which getGuestInfoWithDef then replaces with a default.
         */
        public static GuestInfo getGuestInfoFromComment(Comment comment) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 14);
            if (redirector != null) {
                return (GuestInfo) redirector.redirect((short) 14, comment);
            }
            if (comment == null) {
                return null;
            }
            GuestInfo guestInfo = new GuestInfo();
            guestInfo.nick = comment.getUserNickNameForShow();
            guestInfo.vip_desc = comment.vip_desc;
            guestInfo.vip_type = comment.vip_type;
            guestInfo.vip_type_new = comment.vip_type_new;
            guestInfo.vip_icon = comment.vip_icon;
            guestInfo.vip_icon_night = comment.vip_icon_night;
            guestInfo.vip_place = comment.vip_place;
            guestInfo.setHeadUrl(comment.getHeadUrlSrc());
            // Prefers the system-info media id and uses the comment's own media id only when the
            // former is empty or null.
            guestInfo.mediaid = TextUtils.isEmpty(comment.getSysInfoMediaId()) ? comment.getMediaID() : comment.getSysInfoMediaId();
            guestInfo.uin = comment.uin;
            guestInfo.coral_uid = comment.coral_uid;
            guestInfo.suid = comment.suid;
            guestInfo.openid = comment.openid;
            guestInfo.home_page_type = comment.home_page_type;
            guestInfo.setMedal_info(comment.getMedal_info());
            return guestInfo;
        }

        /**
         * Lighter copy with only the vip type, vip place and identity ids; there is no nick, head
         * URL or medal, and mediaid comes straight from the comment field without the system-info
         * preference.
         */
        public static GuestInfo getGuestInfoFromCommentLite(Comment comment) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 15);
            if (redirector != null) {
                return (GuestInfo) redirector.redirect((short) 15, comment);
            }
            if (comment == null) {
                return null;
            }
            GuestInfo guestInfo = new GuestInfo();
            guestInfo.vip_type = comment.vip_type;
            guestInfo.vip_type_new = comment.vip_type_new;
            guestInfo.vip_place = comment.vip_place;
            guestInfo.mediaid = comment.mediaid;
            guestInfo.uin = comment.uin;
            guestInfo.coral_uid = comment.coral_uid;
            guestInfo.suid = comment.suid;
            guestInfo.openid = comment.openid;
            return guestInfo;
        }

        /**
         * Unlike getGuestInfo, this never returns null for a non-null item. The priority order is
         * the first comment for comment-weibo items, the answer comment for answers, the card, the
         * user info, and finally the item source.
         */
        public static GuestInfo getGuestInfoWithDef(Item item, String nick) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 12);
            if (redirector != null) {
                return (GuestInfo) redirector.redirect((short) 12, item, nick);
            }
            if (item == null) {
                return null;
            }
            GuestInfo guestInfo = null;
            // The comment and answer branches keep the caller's nick, so a comment user without a
            // nick shows that fallback.
            if (item.isCommentWeiBo()) {
                guestInfo = getGuestInfoFromComment(item.getFirstComment());
            } else if (item.isAnswer()) {
                guestInfo = getGuestInfoFromComment(item.getAnswerComment());
            } else if (item.getCard() != null) {
                guestInfo = item.getCard();
                nick = "";
            } else if (item.getUserInfo() != null) {
                guestInfo = item.getUserInfo();
            } else {
                // A non-empty source becomes a GuestInfo marked as created from SOURCE; the nick
                // is cleared, so this branch never takes the caller's default.
                if (!StringUtil.isEmpty(item.getSource())) {
                    // The default news source may be hidden by remote config
                    String source = ("腾讯新闻".equals(item.getSource()) && RemoteValueConfig.shouldHideOfficialSource()) ? "" : item.getSource();
                    guestInfo = new GuestInfo("", "", "", source);
                    guestInfo.setCreateFrom(GuestInfo.CreateFrom.SOURCE);
                }
                nick = "";
            }
            // Reached when the comment branches got a null comment, or when there was no source;
            // the fallback is built with the current nick, which is empty in the source branch.
            if (guestInfo == null) {
                guestInfo = new GuestInfo("", "", "", nick);
            }
            // Fills in the nick only when it is empty, so a real nick is never overwritten.
            if (StringUtil.isEmpty(guestInfo.getNick())) {
                guestInfo.nick = nick;
            }
            // Takes the avatar frame from user info only when the chosen info lacks one or its URL
            // is empty.
            if (item.getUserInfo() != null && (guestInfo.avatarFrameInfo == null || TextUtils.isEmpty(guestInfo.avatarFrameInfo.getUrl()))) {
                guestInfo.avatarFrameInfo = item.getUserInfo().avatarFrameInfo;
            }
            // Unlike getGuestInfo, a non-empty anonymous marker from user info always overwrites
            // the chosen info's value.
            if (item.getUserInfo() != null && !StringUtil.isEmpty(item.getUserInfo().weiboAnonymous)) {
                guestInfo.weiboAnonymous = item.getUserInfo().weiboAnonymous;
            }
            return guestInfo;
        }

        /**
         * Channel-choice items take the forward channel of their news module; others use their own
         * channel id, with null turned into an empty string. Only a null item short-circuits to an
         * empty string.
         */
        public static String getHotSpotChannel(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 17);
            if (redirector != null) {
                return (String) redirector.redirect((short) 17, item);
            }
            if (item == null) {
                return "";
            }
            return item.isChannelChoice() ? item.getNewsModule().getForwardChlid() : StringUtil.emptyIfNull(item.getChlid());
        }

        /**
         * Null when the item or its news module is missing; otherwise whatever the module holds as
         * its special list item.
         */
        @Nullable
        public static Item getSpecialItem(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 6);
            if (redirector != null) {
                return (Item) redirector.redirect((short) 6, item);
            }
            if (item == null || item.getNewsModule() == null) {
                return null;
            }
            return item.getNewsModule().getSpecialListItem();
        }

        /**
         * A null item gives an empty string; otherwise the item's title is returned as is.
         */
        public static String getTitle(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 16);
            if (redirector != null) {
                return (String) redirector.redirect((short) 16, item);
            }
            if (item == null) {
                return "";
            }
            return item.getTitle();
        }

        /**
         * Resolves in order: the first comment's topic for comment-weibo items, the item's own
         * topic, the news module's topic, and finally a topic built from tpid and tpname.
         */
        @Nullable
        public static TopicItem getTopicItem(@Nullable Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 7);
            if (redirector != null) {
                return (TopicItem) redirector.redirect((short) 7, item);
            }
            if (item == null) {
                return null;
            }
            if (item.isCommentWeiBo()) {
                return item.getFirstComment().getTopicInfo();
            }
            if (item.getTopic() != null) {
                return item.getTopic();
            }
            if (item.getNewsModule() != null && item.getNewsModule().getTopicItem() != null) {
                return item.getNewsModule().getTopicItem();
            }
            String tpid = item.getTpid();
            String tpname = item.getTpname();
            // Both id and name must be non-empty; if either is missing, the result is null and
            // nothing is cached.
            if (StringUtil.isEmpty(tpid) || StringUtil.isEmpty(tpname)) {
                return null;
            }
            // Caches the built topic on the item, so later calls return it from the getTopic
            // branch without rebuilding.
            item.setTopic(new TopicItem(tpid, tpname));
            return item.getTopic();
        }

        /**
         * Builds a custom-scheme URI with text and title as query values, each passed through
         * encode so a stray & or # cannot split or cut the query.
         */
        public static String getTtsUrl(String text, String title) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 24);
            if (redirector != null) {
                return (String) redirector.redirect((short) 24, text, title);
            }
            return "tnplayer://tts?text=" + encode(text) + "&title=" + encode(title);
        }

        /**
         * Returns the ugc topic only when it is present and reports itself as ugc; in every other
         * case the result is null.
         */
        public static TopicItem getUgcTopicItem(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 8);
            if (redirector != null) {
                return (TopicItem) redirector.redirect((short) 8, item);
            }
            if (item == null || item.getUgc_topic() == null || !item.getUgc_topic().isUgc()) {
                return null;
            }
            return item.getUgc_topic();
        }

        /**
         * Delegates to ItemStaticMethod.isAudioArticle; checkAudioFunctionDisable depends on this
         * test.
         */
        public static boolean isAudioFunctionItem(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 20);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 20, item);
            }
            return ItemStaticMethod.isAudioArticle(item);
        }

        /**
         * Returns an empty string for a null item and the item's comment id otherwise.
         */
        public static String safeGetCommentId(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 22);
            if (redirector != null) {
                return (String) redirector.redirect((short) 22, item);
            }
            return item != null ? item.getCommentid() : "";
        }

        /**
         * Replaces the last two characters with "00", so "12345" becomes "12300". Null, or ids of
         * length 2 or less, are returned unchanged.
         */
        public static String transIdToNolimt(String id) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 23);
            if (redirector != null) {
                return (String) redirector.redirect((short) 23, id);
            }
            return (id == null || id.length() <= 2) ? id : id.substring(0, id.length() - 2) + "00";
        }

        /**
         * Shortcut for getGuestInfoWithDef with a fixed default nick, so items without any author
         * data still show a nick.
         */
        public static GuestInfo getGuestInfo(Item item) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35700, (short) 11);
            if (redirector != null) {
                return (GuestInfo) redirector.redirect((short) 11, item);
            }
            return getGuestInfoWithDef(item, "新闻网友");
        }
    }

    /**
     * Eight string fields carried by Java serialization or by Parcel; the string order in
     * writeToParcel and in the Parcel constructor must match.
     */
    public static class NodeContents implements Serializable, Parcelable {
        public static final Parcelable.Creator<NodeContents> CREATOR;
        /**
         * Pinned serialization id; changing it breaks reading previously serialized NodeContents.
         */
        private static final long serialVersionUID = -4912017395897303588L;
        public String icon;
        public String id;
        public String image;
        public String rec_icon;
        public String scheme;
        public String tab_id;
        public String timestamp;
        public String title;

        static {
            // A redirector at index 6 takes over class initialization and leaves CREATOR null.
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35702, (short) 6);
            if (redirector != null) {
                redirector.redirect((short) 6);
                CREATOR = null;
            } else {
                CREATOR = new NodeContentsCreator();
            }
        }

        /**
         * Raw creator whose Object-typed methods forward to fromParcel and newSizedArray, as in
         * DividerData.
         */
        static class NodeContentsCreator implements Parcelable.Creator {
            NodeContentsCreator() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35701, (short) 1);
                if (redirector != null) {
                    redirector.redirect((short) 1, this);
                }
            }

            @Override // android.os.Parcelable.Creator
            public Object createFromParcel(Parcel parcel) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35701, (short) 5);
                if (redirector != null) {
                    return redirector.redirect((short) 5, this, parcel);
                }
                return fromParcel(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public Object[] newArray(int size) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35701, (short) 4);
                if (redirector != null) {
                    return (Object[]) redirector.redirect((short) 4, this, size);
                }
                return newSizedArray(size);
            }

            public NodeContents fromParcel(Parcel parcel) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35701, (short) 2);
                if (redirector != null) {
                    return (NodeContents) redirector.redirect((short) 2, this, parcel);
                }
                return new NodeContents(parcel);
            }

            public NodeContents[] newSizedArray(int size) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35701, (short) 3);
                if (redirector != null) {
                    return (NodeContents[]) redirector.redirect((short) 3, this, size);
                }
                return new NodeContents[size];
            }
        }

        /**
         * Sets title, id and icon only; the other five fields stay null until assigned directly.
         */
        public NodeContents(String title, String id, String icon) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35702, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, title, id, icon);
                return;
            }
            this.title = title;
            this.id = id;
            this.icon = icon;
        }

        @Override // android.os.Parcelable
        public int describeContents() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35702, (short) 4);
            if (redirector != null) {
                return (Integer) redirector.redirect((short) 4, this);
            }
            return 0;
        }

        @Override // android.os.Parcelable
        public void writeToParcel(Parcel parcel, int flags) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35702, (short) 5);
            if (redirector != null) {
                redirector.redirect((short) 5, this, parcel, flags);
                return;
            }
            // Writes eight strings in a fixed order (title, id, icon, timestamp, tab_id, rec_icon,
            // scheme, image); null fields are written as null strings and read back as null.
            parcel.writeString(this.title);
            parcel.writeString(this.id);
            parcel.writeString(this.icon);
            parcel.writeString(this.timestamp);
            parcel.writeString(this.tab_id);
            parcel.writeString(this.rec_icon);
            parcel.writeString(this.scheme);
            parcel.writeString(this.image);
        }

        /**
         * Title-only form; every other field stays null.
         */
        public NodeContents(String title) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35702, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, title);
                return;
            }
            this.title = title;
        }

        public NodeContents(Parcel parcel) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35702, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, parcel);
                return;
            }
            // Reads in exactly the order writeToParcel writes, so inserting a field in only one of
            // the two methods shifts every later value.
            this.title = parcel.readString();
            this.id = parcel.readString();
            this.icon = parcel.readString();
            this.timestamp = parcel.readString();
            this.tab_id = parcel.readString();
            this.rec_icon = parcel.readString();
            this.scheme = parcel.readString();
            this.image = parcel.readString();
        }
    }

    /**
     * Counterpart to Getter for writing, skipping silently when its target is missing.
     */
    public static class Setter {
        public Setter() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35703, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }

        /**
         * Does nothing for a null item or missing album, so the count is not stored and no error
         * is raised.
         */
        public static void albumRadioCount(Item item, int radio_count) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35703, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, item, radio_count);
                return;
            }
            if (item == null || item.getRadio_album() == null) {
                return;
            }
            item.getRadio_album().radio_count = radio_count;
        }
    }

    /**
     * Returns a new list on each call, never null: it holds the tag info of each module child
     * whose tag id is non-empty, in module order. A null item or a null module list gives an empty
     * list.
     */
    public static List<TagInfoItem> getTagListFromModule(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35704, (short) 2);
        if (redirector != null) {
            return (List) redirector.redirect((short) 2, item);
        }
        if (item != null && item.getModuleItemList() != null) {
            ArrayList arrayList = new ArrayList();
            Iterator<Item> it = item.getModuleItemList().iterator();
            while (it.hasNext()) {
                Item next = it.next();
                // Items whose tag id is empty or null are skipped, so the list can be shorter than
                // the module list.
                if (!TextUtils.isEmpty(next.getTagInfoItem().id)) {
                    arrayList.add(next.getTagInfoItem());
                }
            }
            return arrayList;
        }
        return new ArrayList();
    }
}
