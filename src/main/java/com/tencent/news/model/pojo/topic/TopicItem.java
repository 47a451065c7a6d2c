/*
 * Holds one topic record that is filled from parsed JSON (the Gson name mapping on commentId shows
 * this) and carried between components through Android Parcels or Java serialization. Numeric and
 * string code fields are turned into yes/no answers by the is* methods, and the report methods
 * turn the id, type codes, context and exposure state into string maps. Vote data is kept as raw
 * text in voteInfo and parsed on first use into voteInfoObject, a cache that the vote-style check,
 * the vote getters and setVoteProject all share. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.tencent.news.model.pojo.topic;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.annotations.SerializedName;
import com.tencent.news.core.list.api.ExposureKt;
import com.tencent.news.core.list.model.BaseFocusKmmModel;
import com.tencent.news.framework.ExposureCheckerHolder;
import com.tencent.news.model.SubSimpleItem;
import com.tencent.news.model.pojo.ContextInfoHolder;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.IContextInfoProvider;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ListItemLeftBottomLabel;
import com.tencent.news.model.pojo.NewsModule;
import com.tencent.news.model.pojo.RankTip;
import com.tencent.news.model.pojo.Respones4VoteInfo;
import com.tencent.news.model.pojo.ShareDoc;
import com.tencent.news.model.pojo.VoteProject;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.lang.StringMapBuilder;
import com.tencent.news.utils.remotevalue.ClientExpHelper;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;

/**
 * 专题Item
 */
public class TopicItem extends BaseFocusKmmModel implements Serializable, Parcelable, ICalLineItemsProvider, IContextInfoProvider {

    public static final int UGC_JOIN_IN_TOPIC_ACTIVITY = 2;

    public static final int UGC_JOINS = 1;
    /**
     * Fixed stream id for Java serialization; changing it makes instances serialized earlier fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -826839653583489258L;
    /**
     * The framework rebuilds instances through this creator, which hands the Parcel to the Parcel
     * constructor; arrays come back with every slot null.
     */
    public static final Creator<TopicItem> CREATOR = new Creator<TopicItem>() {
        @Override
        public TopicItem createFromParcel(Parcel in) {
            return new TopicItem(in);
        }

        @Override
        public TopicItem[] newArray(int size) {
            return new TopicItem[size];
        }
    };
    public boolean update_hint;
    public String groupedWeibo;
    /**
     * 热词图
     */
    public int hotNumIconType;
    /**
     * 是否显示关键字
     */
    public int showKeyWord;
    /**
     * Tab配置
     */
    public List<TopicTab> tab_name;

    public List<GuestInfo> guests_list;

    public int videoCount;

    /**
     * 关键词搜索结果文案
     */
    public String search_words;

    public String mToastNormalText;
    public String mToastLinkText;

    public int mIsUgcFocus;

    public String ranking_score;

    /**
     * Copied as "subTab" into getFullReportData and carried through the parcel.
     */
    public String mSubTab;

    public ListItemLeftBottomLabel[] labelList;

    public ListItemLeftBottomLabel[] up_labelList;

    /**
     * 运营透传参数
     */
    public String transparam;

    /**
     * Value 1 makes isUgc true; the raw number is also reported as "topic_isugc" and "is_ugc".
     */
    public int is_ugc;
    public String ranking_text;
    public BannerList banner_list;
    public String ugc_rec_icon;
    public String ugc_rec_night_icon;
    public String front_tag_text;
    public String front_tag_desc;
    public String intro;
    public String welfareTabUrl;
    /**
     * Checked together with source_id and topicType: "1" here marks isStarType and "2" marks
     * isActivityType, and both also need source_id "7" and topicType "11".
     */
    public String rank_type;
    public String source_id;
    public String activity;
    public String benefits;
    public GuestInfo host_info;
    public TopUsersInfo top_user_info;
    public String activity_title;
    public TopicBanner banner;
    public String recReason;
    public int guideIndex;

    /**
     * 是否显示热Tab
     */
    public int showV8HotTab;
    public int showV8LastTab;

    public int falseInsertPos;
    public String rec_icon;
    public String rec_night_icon;
    public List<Item> weiboList;
    public int showVideoTab;
    /**
     * Raw count from data; getReadNum clamps values below zero to zero.
     */
    public long readNum;
    public String openid;
    public int showIntroTab;
    public int showFansTab;
    public int showWelfareTab;
    public RankTip rankTip;
    /**
     * Every constructor starts this at 1 before any data overwrites it.
     */
    public int showWriteEntry;
    /**
     * String type code compared against fixed values by isNormalTopic, isVideoTopic, isV8,
     * isQAType, isADTopicType and the star/activity checks.
     */
    public String topicType;
    public String tag;
    public String frontTag;
    public String frontTagNight;
    public ShareDoc shareDoc;
    /**
     * -1 means unset; getFullReportData omits "picShowType" only while the value is -1.
     */
    public int picShowType;
    public GuestInfo owner_info;
    /**
     * "1" makes isKeyword true; also reported as "topic_hwtype" and "hotwordType".
     */
    public String hotword_type;
    /**
     * Selects the image tip: "1" for isHasRecImgTip, "2" for isHasHotImgTip, "3" for
     * isHasNewImgTip; any other value gives none.
     */
    public String tag_type;
    public boolean mShowGuestAsHeaderView;
    public String voteId;
    /**
     * Raw vote text that initVoteObject parses into voteInfoObject the first time vote data is
     * needed.
     */
    public String voteInfo;
    public List<String> avatarList;
    private String catName;
    private String updateWeek;
    /**
     * Topic id; an empty or null value makes isDelete true, and it forms part of the exposure key
     * and report maps.
     */
    private String tpid;
    private String tpname;
    private String source_tid;
    private String desc;
    private String lastArtUpdate;
    private String icon;
    private String bgImageHd;
    private String head_image;
    private String listIcon;
    private String title;
    private String ctime;
    private String catId;
    private int originalDataType;
    private String surl;
    /**
     * Items that getCalItems merges with the news module's items.
     */
    private List<Item> newslist;
    private String uin;
    @SerializedName("commentid")
    private String commentId;
    private String openPush;
    private NewsModule newsModule;
    private String txvideo_url_download;
    /**
     * 如果没有安装就是这个字段
     */
    private String txvideo_url_nodownload;

    /**
     * 是否显示微博的Tab
     */
    private int showWeiboTab;
    /**
     * 是否显示新闻的tab
     */
    private int showNewsTab;
    /**
     * 显示精选Tab
     */
    private int showSelectTab;
    /**
     * 默认显示Tab
     */
    private int showDefaultTab;
    public String sub_title;
    private String shortTitle;
    /**
     * Extra report parameters, created on demand by getExtraParam and carried through the parcel
     * as a map.
     */
    private Map<String, String> extraBoss;
    private ContextInfoHolder contextInfo;
    public long tpjoincount;
    private int index;
    private String subCount;
    private String pubCount;
    /**
     * Bit set of display flags changed through addExtraShowType, clearExtraShowType and
     * clearsExtraShowType.
     */
    private int extraShowType;
    private int showNewsNewsTab;
    private int showNewsVideoTab;
    private int showMixedTab;
    /**
     * Parsed form of voteInfo; it stays null until a vote getter or checkSatisfyVotePkStyle parses
     * it, or until setVoteProject or setVoteInfoObject sets it.
     */
    private Respones4VoteInfo voteInfoObject;

    /**
     * Stores a vote project separate from voteInfoObject; only getVoteIDFromItem and
     * getVoteShowTypeFromItem read it.
     */
    public void setVoteProjectFromItem(VoteProject mVoteProjectFromItem) {
        this.mVoteProjectFromItem = mVoteProjectFromItem;
    }

    /**
     * Any value above zero counts as shown, not only 1.
     */
    private int isShowInWeiboItem;
    private VoteProject mVoteProjectFromItem;
    private int weibo_count;

    /**
     * String fields start as empty so that the getters which skip nullToEmpty (getCatId, for
     * example) still return non-null until data overwrites them.
     */
    public TopicItem() {
        super();
        this.catName = "";
        this.updateWeek = "";
        this.tpid = "";
        this.tpname = "";
        this.source_tid = "";
        this.desc = "";
        this.lastArtUpdate = "";
        this.icon = "";
        this.bgImageHd = "";
        this.head_image = "";
        this.listIcon = "";
        this.title = "";
        this.ctime = "";
        this.catId = "";
        this.originalDataType = 0;
        this.showWriteEntry = 1;
        this.extraShowType = 0;
        this.picShowType = -1;
    }

    /**
     * tpid is first set to empty by the shared defaults and then overwritten, so passing null
     * leaves it null; getTpid still returns "" in that case, and isDelete is true.
     */
    public TopicItem(String tpid) {
        super();
        this.catName = "";
        this.updateWeek = "";
        this.tpid = "";
        this.tpname = "";
        this.source_tid = "";
        this.desc = "";
        this.lastArtUpdate = "";
        this.icon = "";
        this.bgImageHd = "";
        this.head_image = "";
        this.listIcon = "";
        this.title = "";
        this.ctime = "";
        this.catId = "";
        this.originalDataType = 0;
        this.showWriteEntry = 1;
        this.extraShowType = 0;
        this.picShowType = -1;
        this.tpid = tpid;
    }

    /**
     * Same defaults as the one-argument form, then both id and name are taken from the arguments
     * without checks.
     */
    public TopicItem(String tpid, String tpname) {
        super();
        this.catName = "";
        this.updateWeek = "";
        this.tpid = "";
        this.tpname = "";
        this.source_tid = "";
        this.desc = "";
        this.lastArtUpdate = "";
        this.icon = "";
        this.bgImageHd = "";
        this.head_image = "";
        this.listIcon = "";
        this.title = "";
        this.ctime = "";
        this.catId = "";
        this.originalDataType = 0;
        this.showWriteEntry = 1;
        this.extraShowType = 0;
        this.picShowType = -1;
        this.tpid = tpid;
        this.tpname = tpname;
    }

    /**
     * Sets the same defaults as the other constructors and then overwrites every parceled field in
     * writeToParcel's order; moving or adding a read without the matching write shifts every later
     * value.
     */
    public TopicItem(Parcel in) {
        this.catName = "";
        this.updateWeek = "";
        this.tpid = "";
        this.tpname = "";
        this.source_tid = "";
        this.desc = "";
        this.lastArtUpdate = "";
        this.icon = "";
        this.bgImageHd = "";
        this.head_image = "";
        this.listIcon = "";
        this.title = "";
        this.ctime = "";
        this.catId = "";
        this.originalDataType = 0;
        this.showWriteEntry = 1;
        this.extraShowType = 0;
        this.picShowType = -1;
        this.catName = in.readString();
        this.updateWeek = in.readString();
        this.tpid = in.readString();
        this.tpname = in.readString();
        this.source_tid = in.readString();
        this.desc = in.readString();
        this.subCount = in.readString();
        this.pubCount = in.readString();
        this.lastArtUpdate = in.readString();
        this.icon = in.readString();
        this.bgImageHd = in.readString();
        this.title = in.readString();
        this.index = in.readInt();
        this.ctime = in.readString();
        this.catId = in.readString();
        this.originalDataType = in.readInt();
        this.surl = in.readString();
        // Typed list read with Item's creator; it must stay in step with writeTypedList on the
        // write side.
        this.newslist = in.createTypedArrayList(Item.CREATOR);
        this.uin = in.readString();
        tpjoincount = in.readLong();
        this.commentId = in.readString();
        this.openPush = in.readString();
        this.newsModule = in.readParcelable(NewsModule.class.getClassLoader());
        this.txvideo_url_download = in.readString();
        this.txvideo_url_nodownload = in.readString();
        this.showWeiboTab = in.readInt();
        this.showNewsTab = in.readInt();
        this.showSelectTab = in.readInt();
        this.showDefaultTab = in.readInt();
        this.showWriteEntry = in.readInt();
        this.listIcon = in.readString();
        this.openid = in.readString();
        this.tag = in.readString();
        this.falseInsertPos = in.readInt();
        this.rec_icon = in.readString();
        this.rec_night_icon = in.readString();
        this.showVideoTab = in.readInt();
        this.readNum = in.readLong();
        this.shortTitle = in.readString();
        this.sub_title = in.readString();
        this.head_image = in.readString();
        this.guideIndex = in.readInt();
        this.showV8HotTab = in.readInt();
        this.showV8LastTab = in.readInt();
        this.topicType = in.readString();
        this.frontTag = in.readString();
        this.frontTagNight = in.readString();
        this.shareDoc = in.readParcelable(ShareDoc.class.getClassLoader());
        // Reads back the map written by writeMap; an entry whose class cannot be loaded by the
        // given loader fails here.
        this.extraBoss = in.readHashMap(HashMap.class.getClassLoader());
        this.rankTip = in.readParcelable(RankTip.class.getClassLoader());
        contextInfo = in.readParcelable(ContextInfoHolder.class.getClassLoader());
        this.hotword_type = in.readString();
        this.tag_type = in.readString();
        this.videoCount = in.readInt();
        this.owner_info = in.readParcelable(GuestInfo.class.getClassLoader());
        this.search_words = in.readString();
        this.mToastNormalText = in.readString();
        this.mToastLinkText = in.readString();
        this.mIsUgcFocus = in.readInt();
        ranking_score = in.readString();
        mSubTab = in.readString();
        this.labelList = in.createTypedArray(ListItemLeftBottomLabel.CREATOR);
        this.up_labelList = in.createTypedArray(ListItemLeftBottomLabel.CREATOR);
        this.transparam = in.readString();
        is_ugc = in.readInt();
        this.extraShowType = in.readInt();
        ranking_text = in.readString();
        banner_list = in.readParcelable(BannerList.class.getClassLoader());
        ugc_rec_icon = in.readString();
        ugc_rec_night_icon = in.readString();
        front_tag_text = in.readString();
        front_tag_desc = in.readString();
        showIntroTab = in.readInt();
        intro = in.readString();
        showFansTab = in.readInt();
        showWelfareTab = in.readInt();
        welfareTabUrl = in.readString();
        showNewsVideoTab = in.readInt();
        this.rank_type = in.readString();
        this.source_id = in.readString();
        this.activity = in.readString();
        this.benefits = in.readString();
        this.picShowType = in.readInt();
        this.voteId = in.readString();
        this.voteInfo = in.readString();
        // Read back with readSerializable and cast; the class must match what writeSerializable
        // stored at this position.
        this.voteInfoObject = (Respones4VoteInfo) in.readSerializable();
        this.host_info = in.readParcelable(GuestInfo.class.getClassLoader());
        this.top_user_info = in.readParcelable(TopUsersInfo.class.getClassLoader());
        this.guests_list = in.createTypedArrayList(GuestInfo.CREATOR);
        this.isShowInWeiboItem = in.readInt();
        mVoteProjectFromItem = (VoteProject) in.readSerializable();
        weibo_count = in.readInt();
        // Last read, matching the final writeStringList in writeToParcel.
        this.avatarList = in.createStringArrayList();
    }

    /**
     * Short log form; a null item yields the text "null" rather than an exception, and raw fields
     * are printed, so a missing id shows as "null".
     */
    public static String getDebugStr(TopicItem item) {
        if (item == null) {
            return "null";
        }

        return String.format(Locale.CHINA, "[tpid:%s, tpname:%s]", item.tpid, item.tpname);
    }

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Sets the given bits and keeps the others; for example 0b0101 with type 0b0010 becomes
     * 0b0111.
     */
    public void addExtraShowType(int type) {
        extraShowType = extraShowType | type;
    }

    /**
     * True only when the client experiment for topic-related votes is on and the parsed vote has
     * exactly one sub-project of subType "0" with exactly two options, and the server time is not
     * past the end time.
     */
    public boolean checkSatisfyVotePkStyle() {
        if (!ClientExpHelper.isTopicRelateVoteShown()) {
            return false;
        }

        // Parses voteInfo on demand so callers need not have called getVoteInfoObject first.
        if (voteInfoObject == null) {
            initVoteObject();
        }

        boolean satisfyStyle = false;
        // Example: a project ending later than the server time, holding one sub-project with
        // subType "0" and options A and B, passes; a third option or a second sub-project makes it
        // fail.
        if (voteInfoObject != null
                && voteInfoObject.voteProject != null
                && voteInfoObject.voteProject.serverTime.getTime() <= voteInfoObject.voteProject.endTime.getTime()
                && voteInfoObject.voteProject.subProjects != null
                && voteInfoObject.voteProject.subProjects.size() == 1
                && "0".equals(voteInfoObject.voteProject.subProjects.get(0).subType)
                && voteInfoObject.voteProject.subProjects.get(0).options != null
                && voteInfoObject.voteProject.subProjects.get(0).options.size() == 2) {

            satisfyStyle = true;
        }
        return satisfyStyle;
    }

    /**
     * Clears only the given bits; for example 0b0111 with type 0b0100 becomes 0b0011.
     */
    public void clearExtraShowType(int type) {
        extraShowType = extraShowType & (~type);
    }

    /**
     * Drops every display flag at once, unlike clearExtraShowType, which removes only the bits
     * passed.
     */
    public void clearsExtraShowType() {
        extraShowType = 0;
    }

    /**
     * Copies the id, subscriber count text and join count into a new item whose type is 0; later
     * changes to this topic do not reach that item.
     */
    public SubSimpleItem convert2SubSimItem() {
        SubSimpleItem subSimpleItem = new SubSimpleItem();
        subSimpleItem.setId(this.tpid);
        subSimpleItem.setSubCount(this.subCount);
        subSimpleItem.setTpjoincount(this.tpjoincount);
        subSimpleItem.setType(0);
        return subSimpleItem;
    }

    /**
     * Keys come from the topic id, type, hotword type and the numeric UGC flag; is_ugc is added as
     * an int, not a string.
     */
    @Nullable
    @Override
    public Map<String, Object> getAutoReportData() {
        return new MapBuilder().put("topic_id", tpid).put("topic_type", topicType).put("topic_hwtype", hotword_type).put("topic_isugc", is_ugc).getParams();
    }

    /**
     * Creates and stores an empty list when none exists, so additions made through the returned
     * list persist and are parceled.
     */
    public List<String> getAvatarList() {
        if (this.avatarList == null) {
            this.avatarList = new ArrayList<>();
        }
        return this.avatarList;
    }

    /**
     * The "isContentFocus" entry is "1" when the shared exposure checker already counts this item
     * as exposed, otherwise "0".
     */
    @NonNull
    @Override
    public Map<String, String> getBaseReportData() {
        return new StringMapBuilder()
                .putIfKeyNotEmpty("topicId", tpid)
                .putIfKeyNotEmpty("topicType", topicType)
                .putIfKeyNotEmpty("hotwordType", hotword_type)
                .putIfKeyNotEmpty("is_ugc", String.valueOf(is_ugc))
                .putIfKeyNotEmpty("isContentFocus", ExposureCheckerHolder.getChecker().isExposed(this) ? "1" : "0")
                .getMap();
    }

    public String getBgImageHd() {
        return StringUtil.nullToEmpty(bgImageHd);
    }

    /**
     * Builds a new list on each call from newslist followed by the news module's own items, so
     * changing the result never alters newslist.
     */
    @Override
    public List<Item> getCalItems() {
        ArrayList<Item> list = new ArrayList<Item>();
        CollectionUtils.addAllIfAny(list, newslist);
        if (this.newsModule != null) {
            CollectionUtils.addAllIfAny(list, newsModule.getCalItems());
        }
        return list;
    }

    public String getCatId() {
        return catId;
    }

    public String getCatName() {
        return StringUtil.nullToEmpty(catName);
    }

    public String getCommentId() {
        return commentId;
    }

    /**
     * Creates and stores an empty holder when none is set, so callers always get a non-null holder
     * that later writes keep.
     */
    @NonNull
    @Override
    public ContextInfoHolder getContextInfo() {
        if (contextInfo == null) {
            contextInfo = new ContextInfoHolder();
        }
        return contextInfo;
    }

    public String getCtime() {
        return StringUtil.nullToEmpty(ctime);
    }

    /**
     * Null becomes "" and surrounding whitespace is removed, so "  text " comes back as "text".
     */
    public String getDesc() {
        return StringUtil.nullToEmpty(desc).trim();
    }

    /**
     * Combines the fixed prefix "201", the raw tpid and the context's key; tpid "88" gives
     * "201_88_" followed by the context part.
     */
    @Override
    public String getExposureKey() {
        return "201_" + tpid + "_" + ContextInfoHolder.getExposureKey(contextInfo);
    }

    /**
     * Lazily creates the map so callers can add entries directly, and those entries are then
     * written to the parcel.
     */
    public Map<String, String> getExtraParam() {
        if (extraBoss == null) {
            extraBoss = new HashMap<>();
        }
        return extraBoss;
    }

    public int getExtraShowType() {
        return this.extraShowType;
    }

    public int getFalseInsertPos() {
        return falseInsertPos;
    }

    /**
     * Starts from getBaseReportData, then adds the context data, then the topic's own keys; later
     * puts replace earlier ones, so "newsID", "title" and "articleType" always win over same-named
     * keys.
     */
    @NonNull
    @Override
    public Map<String, String> getFullReportData() {
        Map<String, String> baseReportData = getBaseReportData();
        baseReportData.putAll(getContextInfo().getBaseReportData());
        baseReportData.put("newsID", getTpid());
        baseReportData.put("title", getTpname());
        baseReportData.put("articleType", "201");
        // picShowType -1 means unset, so the key is left out; 0 or more is written as text.
        if (picShowType != -1) baseReportData.put("picShowType", String.valueOf(picShowType));
        baseReportData.put("subTab", mSubTab);
        baseReportData.put("transparam", transparam);
        return baseReportData;
    }

    public String getHeadImage() {
        return StringUtil.nullToEmpty(head_image);
    }

    /**
     * Never returns null: a missing host is replaced by an empty GuestInfo that is kept for later
     * calls.
     */
    public GuestInfo getHostInfo() {
        if (host_info == null) {
            host_info = new GuestInfo();
        }
        return host_info;
    }

    public String getIcon() {
        return StringUtil.nullToEmpty(icon);
    }

    public int getIndex() {
        return index;
    }

    public String getLastArtUpdate() {
        return StringUtil.nullToEmpty(lastArtUpdate);
    }

    public String getListIcon() {
        return StringUtil.nullToEmpty(listIcon);
    }

    public NewsModule getNewsModule() {
        return newsModule;
    }

    public List<Item> getNewslist() {
        return newslist;
    }

    public String getOpenid() {
        return openid;
    }

    public int getOriginalDataType() {
        return originalDataType;
    }

    /**
     * Same lazy fill as getHostInfo, applied to owner_info.
     */
    public GuestInfo getOwner_info() {
        if (owner_info == null) {
            owner_info = new GuestInfo();
        }
        return owner_info;
    }

    public String getPubCount() {
        return StringUtil.nullToEmpty(pubCount);
    }

    /**
     * Lazily stores an empty guest list so the NonNull promise holds even when the data has no
     * guests.
     */
    @NonNull
    public List<GuestInfo> getQAGuestList() {
        if (guests_list == null) {
            guests_list = new ArrayList<>();
        }
        return guests_list;
    }

    /**
     * Negative counts are clamped, so -5 is returned as 0 and 120 stays 120.
     */
    public long getReadNum() {
        return Math.max(0, readNum);
    }

    public String getSearch_words() {
        return search_words;
    }

    /**
     * Falls back to the topic name when the short title is null or empty, so the result is never
     * null.
     */
    public String getShortTitle() {
        return TextUtils.isEmpty(shortTitle) ? getTpname() : StringUtil.nullToEmpty(shortTitle);
    }

    public int getShowDefaultTab() {
        return showDefaultTab;
    }

    public String getSourceTId() {
        return StringUtil.nullToEmpty(source_tid);
    }

    public String getSubCount() {
        return StringUtil.nullToEmpty(subCount);
    }

    /**
     * Non-numeric or missing text parses to 0; for example "12" gives 12 and "abc" gives 0.
     */
    @Deprecated
    public int getSubCountInt() {
        return StringUtil.parseIntOrDefault(subCount, 0);
    }

    /**
     * Long variant of the same parse, for counts above the int range, such as "3000000000".
     */
    public long getSubCountLong() {
        return StringUtil.parseLongOrDefault(subCount, 0);
    }

    public String getSurl() {
        return StringUtil.nullToEmpty(surl);
    }

    /**
     * Linear scan that returns the first tab whose id equals the argument, and "" when the list is
     * empty or nothing matches.
     */
    public String getTabName(String id) {
        if (CollectionUtils.isEmpty(tab_name)) {
            return "";
        }
        for (TopicTab tab : tab_name) {
            if (tab != null && tab.getId().equals(id)) {
                return tab.getName();
            }
        }
        return "";
    }

    /**
     * Returns the URL kept for the case where the video app is installed;
     * getTencentVideoUrlUninstalled returns the other URL.
     */
    public String getTencentVideoUrlInstalled() {
        return txvideo_url_download;
    }

    public String getTencentVideoUrlUninstalled() {
        return txvideo_url_nodownload;
    }

    public String getTitle() {
        return StringUtil.nullToEmpty(title);
    }

    public String getToastLinkText() {
        return mToastLinkText;
    }

    public String getToastNormalText() {
        return mToastNormalText;
    }

    public String getTopicType() {
        return StringUtil.nullToEmpty(topicType);
    }

    public String getTpid() {
        return StringUtil.nullToEmpty(tpid);
    }

    public long getTpjoincount() {
        return tpjoincount;
    }

    public String getTpname() {
        return StringUtil.nullToEmpty(tpname);
    }

    public String getUin() {
        return uin;
    }

    public String getUpdateWeek() {
        return StringUtil.nullToEmpty(updateWeek);
    }

    /**
     * Returns "" when no project came from an item, otherwise that project's voteId as stored.
     */
    public String getVoteIDFromItem() {
        String voteIDFromItem = "";
        if (mVoteProjectFromItem != null) {
            voteIDFromItem = mVoteProjectFromItem.voteId;
        }
        return voteIDFromItem;
    }

    /**
     * Synchronized, and it checks again for null inside the lock, so two threads cannot both
     * assign a parse result; a parse that throws leaves the cache null, so a later call tries
     * again.
     */
    private synchronized void initVoteObject() {
        if (voteInfoObject == null && !TextUtils.isEmpty(voteInfo)) {
            try {
                voteInfoObject = Respones4VoteInfo.parseQQVoteInfo(voteInfo);
            } catch (Exception e) {
                // 忽略
            }
        }
    }

    @VisibleForTesting
    public void setVoteInfoObject(Respones4VoteInfo info) {
        this.voteInfoObject = info;
    }

    /**
     * Parses lazily only when raw vote text exists; with no text and nothing set it returns null.
     */
    public Respones4VoteInfo getVoteInfoObject() {
        if (voteInfoObject == null && !TextUtils.isEmpty(voteInfo)) {
            initVoteObject();
        }
        return voteInfoObject;
    }

    /**
     * Goes through getVoteInfoObject so the project is parsed on demand; it returns null when
     * there is no vote data.
     */
    public VoteProject getVoteProject() {
        VoteProject voteProject = null;
        Respones4VoteInfo voteInfoObject = this.getVoteInfoObject();
        if (voteInfoObject != null) {
            voteProject = voteInfoObject.voteProject;
        }
        return voteProject;
    }

    /**
     * Replaces any parsed vote with a new wrapper whose ret is "0", so the next getVoteProject
     * returns this project without parsing voteInfo.
     */
    public void setVoteProject(VoteProject voteProject) {
        this.voteInfoObject = new Respones4VoteInfo();
        this.voteInfoObject.ret = "0";
        this.voteInfoObject.voteProject = voteProject;
    }

    /***
     * 判断投票类型：pk 或 list
     */
    public String getVoteShowTypeFromItem() {
        String voteType = "";
        if (mVoteProjectFromItem == null) {
            voteType = "";
        } else {
            voteType = mVoteProjectFromItem.getOptionSize() == 2 ? "pk" : "list";
        }
        return voteType;
    }

    public int getWeiboCount() {
        return weibo_count;
    }

    /***
     * 广告类型
     */
    public boolean isADTopicType() {
        return "13".equals(topicType);
    }

    /**
     * Differs from isStarType only in rank_type ("2" here); both need source_id "7" and topicType
     * "11".
     */
    public boolean isActivityType() {
        return (StringUtil.isEqualNonEmpty("2", rank_type) && StringUtil.isEqualNonEmpty("7", source_id) && "11".equals(topicType));
    }

    /**
     * Each isDefaultShow* method tests a single value of showDefaultTab, so at most one of them is
     * true.
     */
    public boolean isDefaultShowNewsTab() {
        return showDefaultTab == 3;
    }

    public boolean isDefaultShowSelectTab() {
        return showDefaultTab == 1;
    }

    public boolean isDefaultShowVideoTab() {
        return showDefaultTab == 4;
    }

    public boolean isDefaultShowWeiBoTab() {
        return showDefaultTab == 2;
    }

    /**
     * A topic with an empty or null id counts as deleted.
     */
    public boolean isDelete() {
        return StringUtil.isEmpty(tpid);
    }

    /**
     * The three tip checks read the same field, so at most one of them is true.
     */
    public boolean isHasHotImgTip() {
        return "2".equals(tag_type);
    }

    public boolean isHasNewImgTip() {
        return "3".equals(tag_type);
    }

    public boolean isHasRecImgTip() {
        return "1".equals(tag_type);
    }

    public boolean isKeyword() {
        return "1".equals(hotword_type);
    }

    /***
     * 普通类型
     */
    public boolean isNormalTopic() {
        return "0".equals(topicType);
    }

    public boolean isOpenPush() {
        return "1".equals(openPush);
    }

    /***
     * 问答类型
     */
    public boolean isQAType() {
        return "12".equals(topicType);
    }

    /**
     * True only when an id exists but the name is empty; for example tpid "100" with tpname ""
     * gives true.
     */
    public boolean isShouldLoad() {
        return !StringUtil.isEmpty(tpid) && StringUtil.isEmpty(tpname);
    }

    public boolean isShowFansTab() {
        return showFansTab == 1;
    }

    /**
     * Any positive value counts, so 2 is treated the same as 1.
     */
    public boolean isShowInWeiboItem() {
        return isShowInWeiboItem > 0;
    }

    public boolean isShowIntroTab() {
        return showIntroTab == 1;
    }

    public boolean isShowKeyWord() {
        return showKeyWord == 1;
    }

    public boolean isShowMixedTab() {
        return showMixedTab == 1;
    }

    public boolean isShowNewsNewsTab() {
        return showNewsNewsTab == 1;
    }

    public boolean isShowNewsTab() {
        return showNewsTab == 1;
    }

    public boolean isShowNewsVideoTab() {
        return showNewsVideoTab == 1;
    }

    public boolean isShowSelectTab() {
        return showSelectTab == 1;
    }

    public boolean isShowV8HotTab() {
        return showV8HotTab == 1;
    }

    public boolean isShowV8LastTab() {
        return showV8LastTab == 1;
    }

    public boolean isShowVideoTab() {
        return showVideoTab == 1;
    }

    public boolean isShowWeiBoTab() {
        return showWeiboTab == 1;
    }

    public boolean isShowWelfareTab() {
        return showWelfareTab == 1;
    }

    public boolean isSpecialCardType() {
        return "1".equals(groupedWeibo);
    }

    /**
     * Compares tpid with one fixed id, and isSameOrBothEmpty decides how null or empty ids are
     * treated.
     */
    public boolean isSpecialTopicIdForChina() {
        return StringUtil.isSameOrBothEmpty(tpid, "321080");
    }

    public boolean isStarType() {
        return (StringUtil.isEqualNonEmpty("1", rank_type) && StringUtil.isEqualNonEmpty("7", source_id) && "11".equals(topicType));
    }

    public boolean isUgc() {
        return is_ugc == 1;
    }

    public boolean isV8() {
        return "2".equals(topicType);
    }

    /***
     * 视频专题
     */
    public boolean isVideoTopic() {
        return "1".equals(topicType);
    }

    public void setBgImageHd(String bgImage) {
        this.bgImageHd = bgImage;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    @Override
    public void setContextInfo(ContextInfoHolder contextInfo) {
        this.contextInfo = contextInfo;
    }

    public void setCtime(String time) {
        this.ctime = time;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setExtraShowType(int type) {
        extraShowType = type;
    }

    public void setHeadImage(String headImageUrl) {
        this.head_image = headImageUrl;
    }

    public void setIcon(String iconUrl) {
        this.icon = iconUrl;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLastArtUpdate(String lastArtUpdate) {
        this.lastArtUpdate = lastArtUpdate;
    }

    public void setNewslist(List<Item> newslist) {
        this.newslist = newslist;
    }

    public void setOpenPush(String openPush) {
        this.openPush = openPush;
    }

    public void setOriginalDataType(int originalDataType) {
        this.originalDataType = originalDataType;
    }

    public void setPubCount(String pubCount) {
        this.pubCount = pubCount;
    }

    public void setSourceTId(String sourceTId) {
        this.source_tid = sourceTId;
    }

    public void setSubCount(String subCount) {
        this.subCount = subCount;
    }

    public void setSurl(String surl) {
        this.surl = surl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTpid(String tpid) {
        this.tpid = tpid;
    }

    public void setTpjoincount(long count) {
        this.tpjoincount = count;
    }

    public void setTpname(String tpname) {
        this.tpname = tpname;
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public void setUpdateWeek(String udTime) {
        this.updateWeek = udTime;
    }

    /**
     * Prints only the core fields, not the tab, vote or report fields, and prints raw values, so
     * nulls show as "null".
     */
    @Override
    public String toString() {
        return "TopicItem{"
                + "catName='" + catName + '\''
                + ", updateWeek='" + updateWeek + '\''
                + ", tpid='" + tpid + '\''
                + ", tpname='" + tpname + '\''
                + ", source_tid='" + source_tid + '\''
                + ", desc='" + desc + '\''
                + ", subCount='" + subCount + '\''
                + ", pubCount='" + pubCount + '\''
                + ", tpjoincount='" + tpjoincount + '\''
                + ", lastArtUpdate='" + lastArtUpdate + '\''
                + ", icon='" + icon + '\''
                + ", head_image='" + head_image + '\''
                + ", title='" + title + '\''
                + ", index=" + index
                + ", ctime='" + ctime + '\''
                + ", catId='" + catId + '\''
                + ", originalDataType=" + originalDataType
                + ", surl='" + surl + '\''
                + ", newslist=" + newslist
                + '}';
    }

    /**
     * No file descriptors are written, so no flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order is the wire format; it must match the Parcel constructor read for read,
     * including the nested parcelables and serializables.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.catName);
        dest.writeString(this.updateWeek);
        dest.writeString(this.tpid);
        dest.writeString(this.tpname);
        dest.writeString(this.source_tid);
        dest.writeString(this.desc);
        dest.writeString(this.subCount);
        dest.writeString(this.pubCount);
        dest.writeString(this.lastArtUpdate);
        dest.writeString(this.icon);
        dest.writeString(this.bgImageHd);
        dest.writeString(this.title);
        dest.writeInt(this.index);
        dest.writeString(this.ctime);
        dest.writeString(this.catId);
        dest.writeInt(this.originalDataType);
        dest.writeString(this.surl);
        dest.writeTypedList(this.newslist);
        dest.writeString(this.uin);
        dest.writeLong(this.tpjoincount);
        dest.writeString(this.commentId);
        dest.writeString(this.openPush);
        dest.writeParcelable(this.newsModule, flags);
        dest.writeString(this.txvideo_url_download);
        dest.writeString(this.txvideo_url_nodownload);
        dest.writeInt(this.showWeiboTab);
        dest.writeInt(this.showNewsTab);
        dest.writeInt(this.showSelectTab);
        dest.writeInt(this.showDefaultTab);
        dest.writeInt(this.showWriteEntry);
        dest.writeString(this.listIcon);
        dest.writeString(this.openid);
        dest.writeString(this.tag);
        dest.writeInt(this.falseInsertPos);
        dest.writeString(this.rec_icon);
        dest.writeString(this.rec_night_icon);
        dest.writeInt(this.showVideoTab);
        dest.writeLong(this.readNum);
        dest.writeString(this.shortTitle);
        dest.writeString(this.sub_title);
        dest.writeString(this.head_image);
        dest.writeInt(this.guideIndex);
        dest.writeInt(this.showV8HotTab);
        dest.writeInt(this.showV8LastTab);
        dest.writeString(this.topicType);
        dest.writeString(this.frontTag);
        dest.writeString(this.frontTagNight);
        dest.writeParcelable(this.shareDoc, flags);
        // Written with writeMap and read back with readHashMap, so the map always comes back as a
        // HashMap.
        dest.writeMap(this.extraBoss);
        dest.writeParcelable(this.rankTip, flags);
        dest.writeParcelable(this.contextInfo, flags);
        dest.writeString(this.hotword_type);
        dest.writeString(this.tag_type);
        dest.writeInt(this.videoCount);
        dest.writeParcelable(this.owner_info, flags);
        dest.writeString(search_words);
        dest.writeString(mToastNormalText);
        dest.writeString(mToastLinkText);
        dest.writeInt(mIsUgcFocus);
        dest.writeString(ranking_score);
        dest.writeString(mSubTab);
        dest.writeTypedArray(this.labelList, flags);
        dest.writeTypedArray(this.up_labelList, flags);
        dest.writeString(this.transparam);
        dest.writeInt(is_ugc);
        dest.writeInt(this.extraShowType);
        dest.writeString(ranking_text);
        dest.writeParcelable(this.banner_list, flags);
        dest.writeString(ugc_rec_icon);
        dest.writeString(ugc_rec_night_icon);
        dest.writeString(front_tag_text);
        dest.writeString(front_tag_desc);
        dest.writeInt(this.showIntroTab);
        dest.writeString(intro);
        dest.writeInt(this.showFansTab);
        dest.writeInt(this.showWelfareTab);
        dest.writeString(welfareTabUrl);
        dest.writeInt(this.showNewsVideoTab);
        dest.writeString(this.rank_type);
        dest.writeString(this.source_id);
        dest.writeString(this.activity);
        dest.writeString(this.benefits);
        dest.writeInt(this.picShowType);
        dest.writeString(this.voteId);
        dest.writeString(this.voteInfo);
        // The vote object goes through Java serialization inside the parcel, so Respones4VoteInfo
        // must stay Serializable.
        dest.writeSerializable(this.voteInfoObject);
        dest.writeParcelable(this.host_info, flags);
        dest.writeParcelable(this.top_user_info, flags);
        dest.writeTypedList(this.guests_list);
        dest.writeInt(this.isShowInWeiboItem);
        dest.writeSerializable(this.mVoteProjectFromItem);
        dest.writeInt(weibo_count);
        dest.writeStringList(avatarList);
    }

    /**
     * Delegates to the shared exposure helper, which runs the action once for the given key on
     * this item.
     */
    @Override
    public void triggerOnce(@NotNull String key, @NotNull Function0<Unit> action) {
        ExposureKt.triggerOnce(this, key, action);
    }

    /**
     * Image set attached to a topic, parceled as part of TopicItem through writeParcelable and
     * readParcelable.
     */
    public static class BannerList implements Serializable, Parcelable {
        public static final Creator<BannerList> CREATOR = new Creator<BannerList>() {
            @Override
            public BannerList createFromParcel(Parcel in) {
                return new BannerList(in);
            }

            @Override
            public BannerList[] newArray(int size) {
                return new BannerList[size];
            }
        };
        private static final long serialVersionUID = 444596513190086235L;
        public String backgroundImage;
        public String starHeadImage;
        public String pickHeadImage;
        public String starHeadImageCircle;

        /**
         * Reads the three head image strings in the same order writeToParcel writes them.
         */
        public BannerList(Parcel in) {
            starHeadImage = in.readString();
            pickHeadImage = in.readString();
            starHeadImageCircle = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the star, pick and circle head images in this order, which the Parcel constructor
         * mirrors.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(starHeadImage);
            parcel.writeString(pickHeadImage);
            parcel.writeString(starHeadImageCircle);
        }
    }
}
