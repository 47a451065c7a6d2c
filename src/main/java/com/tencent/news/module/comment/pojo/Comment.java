/*
 * Holds one comment or reply for display, with its JSON fields (two mapped by Gson
 * @SerializedName), flags and counts derived from them, transient measurements cached for drawing,
 * and links to a wrapper comment and a parent comment that form a reply tree. Most getters turn
 * null strings into StringUtil substitutes and lazily create empty lists, so callers rarely get
 * null back. The object crosses screens and processes as a Parcelable, where writeToParcel and the
 * Parcel constructor walk the same field order, and through Java serialization, which skips the
 * transient fields. It also supplies exposure bookkeeping, report maps and line-calculation items
 * through the interfaces it implements.
 */
package com.tencent.news.module.comment.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.Layout;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.tencent.news.config.CommentContentType;
import com.tencent.news.location.model.LocationItem;
import com.tencent.news.model.pojo.CommentUserInfo;
import com.tencent.news.model.pojo.ExposureKt;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.model.pojo.ICalLineItemsProvider;
import com.tencent.news.model.pojo.IExposureJava;
import com.tencent.news.model.pojo.Image;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.ItemHelper;
import com.tencent.news.model.pojo.Radio;
import com.tencent.news.model.pojo.UpVideoInCommInfo;
import com.tencent.news.model.pojo.medal.MedalInfo;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.constant.PublishErrorConstants;
import com.tencent.news.utils.debug.DebugFlags;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.lang.MapBuilder;
import com.tencent.news.utils.lang.StringMapBuilder;
import com.tencent.news.utils.remotevalue.RemoteValuesKt;
import com.tencent.news.utils.text.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

public class Comment implements Parcelable, Serializable, Cloneable, ICalLineItemsProvider, IExposureJava {
    /**
     * Fixes the Java serialization stream identity; changing it makes instances serialized under
     * the old value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -8883101257023101989L;

    /**
     * Parcelable factory the framework calls to rebuild instances; every Comment comes back
     * through the Parcel constructor, so a field added to writeToParcel must be read there at the
     * same position or every later field shifts.
     */
    public static final Parcelable.Creator<Comment> CREATOR = new Parcelable.Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel parcel) {
            return new Comment(parcel);
        }

        @Override
        public Comment[] newArray(int size) {
            return new Comment[size];
        }
    };

    /**
     * Client-side position holder reset to null by clientClearBindTopicPos; it is neither parceled
     * nor copied by the copy constructor.
     */
    public ClientBindTopicPos clientBindTopicPos;
    public String reply_id;
    public String rootid;
    public String uin;
    public String openid;
    public String coral_uid;
    public String suid;
    private String nick;
    public String pub_time;
    public String province_city;
    public String reply_content;
    public String original_reply_content;

    public int article_pos = 1;
    public int article_page = 0;

    /**
     * The reply count as the server string; getReply_num and getIntReply_num read it, and text
     * that is not a number counts as 0. The int reply_num_origin is used by showReplyNumOrigin
     * only when it is positive.
     */
    private String reply_num;
    private int reply_num_origin;
    public String agree_count;
    public String poke_count;
    public String head_url;
    public String sex;

    public String isOpenMb;
    /**
     * One-element scratch array for moving every boolean through the Parcel.
     * Parcel.readBooleanArray throws when the stored length differs from the array it fills, so
     * the array must stay length 1 on both the write and the read side.
     */
    public boolean[] booleans;
    public boolean isHadUp;
    public boolean isHadDown;
    public String char_name;
    public String mb_head_url;
    public String mb_nick_name;
    public String mb_isvip;
    public String mb_isgroupvip;
    public String mb_usr_desc;
    public String mb_usr_desc_detail;
    public String mb_usr_page;

    public String commentid;
    public String status;
    public String cattr;
    public String article_title;
    public String article_id;
    public String mediaid;
    public String article_chlname;
    public String article_tpname;
    public String bind_article_id;

    public String url;

    public String issupport;
    public String freeLogin;

    public String expr_type;
    public String expr_url;
    public String expr_title;
    public String expr_color;
    public String android_url;

    public boolean isReplyDetailMode = false;
    public boolean preSaveCache = false;
    public boolean isAuthor = false;

    public ArrayList<CommentUserInfo> userInfo;
    public String icon;
    public String openUrlType;
    public String outermost_reply_id;

    public ArrayList<CommentPicInfo> pic;
    /**
     * Transient drawing state: Java serialization skips these fields (Layout is not Serializable),
     * and writeToParcel does not write them either, so text, layout and widths must be recomputed
     * after either kind of round trip.
     */
    public transient CharSequence commentContentShow;
    public transient String preAddStr;
    public transient int replyContentWidth;
    public transient int textColor;
    public transient int textSize;
    public transient boolean replyContentShowAll = false;
    public transient int commentShowWidth = 0;
    public transient boolean haveReply = false;
    public int lines = 0;
    public boolean isTextMode = false;
    public transient Layout showLayout;
    public transient float spaceLength;

    public ArrayList<Radio> radio;// 语音的内容
    public List<String> recList;

    public ArrayList<LocationItem> xy; // 坐标
    public String source;
    private ProUserInfo pro_user_info;

    public ArrayList<UpVideoInCommInfo> upVideoInCommInfos;// 视频内容
    public String requestId;

    public String article_imgurl;
    public String article_media_id;
    public GuestInfo parent_userinfo;

    public String baseReplyId;
    /**
     * Replies held as groups, a list of lists. Never parceled, so a Comment rebuilt from a Parcel
     * starts with an empty outer list; the copy constructor shares the same outer list object with
     * its source.
     */
    public ArrayList<ArrayList<Comment>> reply_list = new ArrayList<>();
    public String replyNext = "";
    /**
     * Local delta added to the displayed reply count; setRefresh_reply_num resets it to 0 when a
     * fresh server count is stored.
     */
    public int net_reply_del_num;
    /**
     * -1 means no refreshed count has been stored yet; showreplyNum uses this field only when it
     * is 0 or more and otherwise falls back to reply_num.
     */
    public int refresh_reply_num = -1;
    private int reportState = 0;
    public int mStatePlaceHolder = -1;
    public boolean forceExpand;
    public int forbidCommentUpDown = 1;
    public int is_delete = 0;
    public int commentType = 0;
    public String topic_id;
    public String topic_title;

    /**
     * Reply-tree links. The wrapper chain leads to the root comment and drives isFirst, isLandlord
     * and getRootComment, while the parent is only stored and returned by getParentComment.
     * Neither is parceled or copied.
     */
    private Comment mWrapperComment;
    private Comment mParentComment;

    public List<Item> relateNews;
    public String disablePick;

    public String isCommentWeiBo;
    public String articletype;
    public String origNick;
    public String reqCtx;
    public String flag_icon;
    public String flag_icon_night;

    public String shareURL;
    public String sharePic;
    public String shareSubTitle;
    public String shareMainTitle;

    public String tpname;
    public String article_pageJumpType;

    private MedalInfo medal_info;
    public Item innerItem;
    public int commentLoadState;
    public TopicItem bindTopic;
    public Item item;

    public String home_page_type;
    public String right_flag_icon;
    public String right_flag_icon_night;

    /**
     * Bond ids for which exposure has been recorded; getExposedMap keeps it non-null. It is not
     * transient, so Java serialization carries it, but writeToParcel does not.
     */
    private Set<String> hasNewExposed = new HashSet<>();
    public boolean mHasExposed = false;

    public int isSensitive;
    public String relatedReplyIdForDivider;

    /**
     * Appended to by addShareDialogId; being a List, it keeps duplicates in insertion order.
     */
    private List<Integer> shareDialogIds = new ArrayList<>();

    public boolean isNightMod;
    public boolean isTopComment;
    public boolean showArticleLink2;
    public String sectionName;
    public Object adPoJo;

    public String font_color;
    public String night_font_color;
    public String module_icon;
    public String night_module_icon;
    public String top_icon;
    public String night_top_icon;
    public String weibo_surl;

    public Label label;

    public int disbaleRec;

    public Item article;
    private CommentOptions options;

    public transient int oneMoreOrder = 0;
    public int positionFlag = 0;
    public String authorTag;
    public String supportMsgFlag = "";
    public String msg_type = "";

    public int isVirtualAnswer = 0;
    public boolean hasVritual = false;
    public int vritual_reply_num;
    private int requestNum = 0;
    /**
     * Snapshot taken by initOriginReplyComment. It holds the same inner group lists as reply_list,
     * so edits inside a group show up in both.
     */
    private ArrayList<ArrayList<Comment>> originReplyList = new ArrayList<>();

    public transient boolean showReplyType = false;
    public transient boolean showReplyTypeCommentPage = false;
    public transient boolean firstShowReplyTypeCommentPage = false;
    public transient boolean lastShowReplyTypeCommentPage = false;

    public String answer_article_id;
    public String parentid;

    public String childParentId;
    public boolean isAnswerReplyComment;
    public CommentSysInfo sysInfo;

    public String orig_nick;
    public String orig_qq_nick;
    public String orig_mediaid;
    public String userCacheKey;

    public int vip_type;
    public int vip_type_new;
    public String vip_desc;
    public String om_top;
    public String tipstime;
    public String coral_score;
    public String commentShareEnable = "1";

    public HashMap<String, Image> attribute;
    public String checkstatus;
    public int ncheckstatus;
    public String root_cattr = "";
    public String comment_type;
    /**
     * Stored as an int so it can travel with writeInt; shouldBeCollapsed() treats any non-zero
     * value as true, and the setter writes only 0 or 1.
     */
    private int shouldBeCollapsed;

    private List<Comment[]> collapsedComments;

    public boolean isNightMod() {
        return isNightMod;
    }

    public void setNightMod(boolean nightMod) {
        isNightMod = nightMod;
    }

    public String vip_icon;
    public String vip_icon_night;
    public String vip_place;

    /**
     * Mapped from the JSON key topicinfo_android. When absent, getTopicInfo can build one from
     * topic_id and topic_title and cache it here.
     */
    @SerializedName("topicinfo_android")
    private TopicItem topicInfo;

    public @CommentContentType
    String commentContentType;

    public String title;
    public int isVideo;

    @SerializedName("cmt_user")
    public GuestInfo cmtUser;

    public Comment() {
    }

    /**
     * Copies by reading through getters, so values arrive normalized by StringUtil.nullToEmpty or
     * zeroIfEmpty. reply_id, rootid, uin and outermost_reply_id are also trimmed, e.g. a uin of "
     * 42 " copies as "42". List getters create empty lists on the source before handing them over,
     * and lists, maps and nested objects are shared rather than duplicated. Fields not assigned
     * here, such as isHadUp, medal_info, pro_user_info and the tree links, keep their declared
     * defaults.
     */
    public Comment(Comment comment) {
        reply_id = comment.getReplyId();
        rootid = comment.getRootId();
        uin = comment.getUin();
        openid = comment.getOpenid();
        coral_uid = comment.getCoral_uid();
        suid = comment.getSuid();
        nick = comment.getNick();
        pub_time = comment.getPubTime();
        province_city = comment.getProvinceCity();
        reply_content = comment.getReplyContent();
        original_reply_content = comment.getOriginalReplyContent();
        reply_num = comment.getReply_num();
        agree_count = comment.getAgreeCount();
        poke_count = comment.getPokeCount();
        head_url = comment.getHeadUrl();
        sex = comment.getSex();
        isOpenMb = comment.getIsOpenMb();
        char_name = comment.getChar_name();
        mb_head_url = comment.getMb_head_url();
        mb_nick_name = comment.getMb_nick_name();
        mb_isvip = comment.getMbIsVip();
        mb_isgroupvip = comment.getMbIsGroupVip();
        mb_usr_desc = comment.getMb_usr_desc();
        mb_usr_desc_detail = comment.getMb_usr_desc_detail();
        commentid = comment.getCommentID();
        status = comment.getStatus();
        cattr = comment.getCattr();
        article_title = comment.getArticleTitle();
        article_id = comment.getArticleID();
        mediaid = comment.getMediaID();
        isAuthor = comment.isAuthor();
        url = comment.getUrl();
        issupport = comment.getIsSupport();
        expr_url = comment.getExprIconUrl();
        expr_title = comment.getExprTitle();
        expr_color = comment.getExprColor();
        android_url = comment.getAndroid_url();
        userInfo = comment.getUserInfo();
        expr_type = comment.getExprIconType();
        icon = comment.getIcon();
        pic = comment.getPic();
        radio = comment.getRadio();
        xy = comment.getXy();
        commentType = comment.getCommentType();
        openUrlType = comment.getOpenUrlType();
        requestId = comment.requestId;
        outermost_reply_id = comment.getOutermostReplyId();
        upVideoInCommInfos = comment.getUpVideoInCommInfos();
        article_imgurl = comment.getArticle_imgurl();
        article_media_id = comment.getArticle_media_id();
        reply_list = comment.getReplyList();
        parent_userinfo = comment.getParentUserinfo();
        baseReplyId = comment.getBaseReplyId();
        vritual_reply_num = comment.getVritual_reply_num();
        refresh_reply_num = comment.getRefresh_reply_num();
        reportState = comment.getReportState();
        orig_mediaid = comment.getOrig_mediaid();
        orig_nick = comment.getOrig_nick();
        orig_qq_nick = comment.getOrig_qq_nick();
        hasVritual = comment.isHasVritual();
        sysInfo = comment.sysInfo;
        source = comment.getSource();
        vip_type = comment.getVip_type();
        vip_type_new = comment.getVipTypeNew();
        vip_desc = comment.getVip_desc();
        om_top = comment.getOm_top();
        attribute = comment.getAttribute();
        checkstatus = comment.getCheckStatus();
        ncheckstatus = comment.getNCheckStatus();
        root_cattr = comment.getRootCattr();
        comment_type = comment.getComment_type();
        isVirtualAnswer = comment.isVirtualAnswer;
        parentid = comment.parentid;
        childParentId = comment.childParentId;
        isAnswerReplyComment = comment.isAnswerReplyComment;
        topicInfo = comment.getTopicInfo();
        vip_icon = comment.vip_icon;
        vip_icon_night = comment.vip_icon_night;
        isCommentWeiBo = comment.isCommentWeiBo;
        articletype = comment.articletype;
        origNick = comment.origNick;
        reqCtx = comment.reqCtx;
        flag_icon = comment.flag_icon;
        flag_icon_night = comment.flag_icon_night;
        shareURL = comment.shareURL;
        sharePic = comment.sharePic;
        shareSubTitle = comment.shareSubTitle;
        shareMainTitle = comment.shareMainTitle;
        tpname = comment.tpname;
        article_pageJumpType = comment.article_pageJumpType;
        innerItem = comment.innerItem;
        preSaveCache = comment.preSaveCache;
        commentLoadState = comment.commentLoadState;
        bindTopic = comment.bindTopic;
        item = comment.item;
        home_page_type = comment.home_page_type;
        right_flag_icon = comment.right_flag_icon;
        right_flag_icon_night = comment.right_flag_icon_night;
        label = comment.label;
        disbaleRec = comment.disbaleRec;
        article = comment.article;
        options = comment.options;
        cmtUser = comment.cmtUser;
    }

    // 读取顺序须与 writeToParcel 的写入顺序一致
    public Comment(Parcel in) {
        // coral_uid and suid go through their setters. writeToParcel wrote them through getters
        // that apply nullToEmpty, so a null on the writing side comes back as the getter's
        // substitute rather than null.
        reply_id = in.readString();
        rootid = in.readString();
        uin = in.readString();
        openid = in.readString();
        setCoral_uid(in.readString());
        setSuid(in.readString());
        nick = in.readString();
        pub_time = in.readString();
        province_city = in.readString();
        reply_content = in.readString();
        original_reply_content = in.readString();
        reply_num = in.readString();
        reply_num_origin = in.readInt();
        agree_count = in.readString();
        head_url = in.readString();
        sex = in.readString();

        isOpenMb = in.readString();
        // Allocated before the first readBooleanArray, which fills an existing array of matching
        // length instead of creating one.
        booleans = new boolean[1];
        in.readBooleanArray(booleans);
        isHadUp = booleans[0];
        char_name = in.readString();
        mb_head_url = in.readString();
        mb_nick_name = in.readString();
        mb_isvip = in.readString();
        mb_isgroupvip = in.readString();
        mb_usr_desc = in.readString();
        mb_usr_desc_detail = in.readString();
        commentid = in.readString();

        status = in.readString();
        cattr = in.readString();
        article_title = in.readString();
        article_id = in.readString();
        mediaid = in.readString();
        issupport = in.readString();
        url = in.readString();
        expr_type = in.readString();
        expr_url = in.readString();
        expr_title = in.readString();
        expr_color = in.readString();
        android_url = in.readString();
        freeLogin = in.readString();

        userInfo = in.createTypedArrayList(CommentUserInfo.CREATOR);
        pic = in.createTypedArrayList(CommentPicInfo.CREATOR);
        radio = in.createTypedArrayList(Radio.CREATOR);
        xy = in.createTypedArrayList(LocationItem.CREATOR);

        icon = in.readString();
        requestId = in.readString();
        openUrlType = in.readString();
        outermost_reply_id = in.readString();
        upVideoInCommInfos = in.createTypedArrayList(UpVideoInCommInfo.CREATOR);
        article_imgurl = in.readString();
        // Comes back null when null was written; getParentUserinfo later replaces null with an
        // empty GuestInfo.
        parent_userinfo = in.readParcelable(GuestInfo.class.getClassLoader());

        baseReplyId = in.readString();

        vritual_reply_num = in.readInt();
        in.readBooleanArray(booleans);
        isHadDown = booleans[0];

        poke_count = in.readString();
        reportState = in.readInt();
        orig_nick = in.readString();
        orig_qq_nick = in.readString();

        userCacheKey = in.readString();

        in.readBooleanArray(booleans);
        isAuthor = booleans[0];
        article_media_id = in.readString();
        orig_mediaid = in.readString();
        refresh_reply_num = in.readInt();

        in.readBooleanArray(booleans);
        hasVritual = booleans[0];
        // Serializable values are read with Java serialization inside the Parcel. Each cast must
        // match the type writeToParcel wrote at that position: CommentSysInfo here, then HashMap
        // of Image and GuestInfo further down.
        sysInfo = (CommentSysInfo) in.readSerializable();
        vip_type = in.readInt();
        vip_type_new = in.readInt();
        vip_desc = in.readString();
        om_top = in.readString();
        commentShareEnable = in.readString();
        tipstime = in.readString();
        coral_score = in.readString();
        root_cattr = in.readString();
        comment_type = in.readString();
        shouldBeCollapsed = in.readInt();
        attribute = (HashMap<String, Image>) in.readSerializable();
        answer_article_id = in.readString();
        isVirtualAnswer = in.readInt();
        parentid = in.readString();
        childParentId = in.readString();
        source = in.readString();
        in.readBooleanArray(booleans);
        isAnswerReplyComment = booleans[0];
        topicInfo = in.readParcelable(TopicItem.class.getClassLoader());
        vip_icon = in.readString();
        vip_icon_night = in.readString();
        vip_place = in.readString();
        commentType = in.readInt();
        topic_id = in.readString();
        topic_title = in.readString();

        isCommentWeiBo = in.readString();
        articletype = in.readString();
        origNick = in.readString();

        reqCtx = in.readString();
        flag_icon = in.readString();
        flag_icon_night = in.readString();

        shareURL = in.readString();
        sharePic = in.readString();
        shareSubTitle = in.readString();
        shareMainTitle = in.readString();
        tpname = in.readString();
        article_pageJumpType = in.readString();
        medal_info = in.readParcelable(MedalInfo.class.getClassLoader());

        innerItem = in.readParcelable(Item.class.getClassLoader());

        in.readBooleanArray(booleans);
        preSaveCache = booleans[0];
        this.commentLoadState = in.readInt();
        this.bindTopic = in.readParcelable(TopicItem.class.getClassLoader());
        this.item = in.readParcelable(Item.class.getClassLoader());
        this.home_page_type = in.readString();
        this.right_flag_icon = in.readString();
        this.right_flag_icon_night = in.readString();
        this.isSensitive = in.readInt();
        this.relatedReplyIdForDivider = in.readString();
        this.pro_user_info = in.readParcelable(ProUserInfo.class.getClassLoader());
        this.label = in.readParcelable(Label.class.getClassLoader());
        this.disbaleRec = in.readInt();
        this.authorTag = in.readString();

        this.article = in.readParcelable(Item.class.getClassLoader());
        this.options = in.readParcelable(CommentOptions.class.getClassLoader());
        this.cmtUser = (GuestInfo) in.readSerializable();
    }

    /**
     * True when the status equals PublishErrorConstants.errorPublish; a null comment gives false.
     */
    public static boolean isErrorPublish(Comment comment) {
        return comment != null && PublishErrorConstants.errorPublish.equals(comment.getStatus());
    }

    /**
     * Virtual comments are those with commentType 5; a null comment gives false.
     */
    public static boolean isVirtualComment(Comment comment) {
        return comment != null && comment.getCommentType() == 5;
    }

    /**
     * Wraps an article Item as a Comment that carries the item's comment id. It mutates the passed
     * Item by marking it as in a comment list, and returns null for a null item.
     */
    public static Comment transItemToComment(Item innerItem) {
        if (innerItem == null) {
            return null;
        }
        Comment comment = new Comment();
        comment.commentid = innerItem.getCommentid();
        comment.innerItem = innerItem;
        innerItem.setInCommentList(true);
        return comment;
    }

    /**
     * Lazy getters like this one store the new empty list in the field, so calling them changes
     * the object. isHasPic, getFirstPicInfo and the copy constructor rely on them never returning
     * null.
     */
    public ArrayList<CommentPicInfo> getPic() {
        if (pic == null) {
            pic = new ArrayList<>();
        }
        return this.pic;
    }

    public void setPic(ArrayList<CommentPicInfo> pic) {
        this.pic = pic;
    }

    /**
     * Reads the pic field directly and builds a fresh list. A null or empty pic gives an empty
     * list without creating pic, and null entries are skipped, so two infos with one null yield
     * one Image.
     */
    public List<Image> getImages() {
        List<Image> list = new ArrayList<>();
        if (CollectionUtils.isEmpty(pic)) {
            return list;
        }
        for (CommentPicInfo info : pic) {
            if (info == null) {
                continue;
            }
            list.add(new Image(info));
        }
        return list;
    }

    public int getPositionFlag() {
        return positionFlag;
    }

    public void setPositionFlag(int position) {
        this.positionFlag = position;
    }

    public ArrayList<Radio> getRadio() {
        if (radio == null) {
            radio = new ArrayList<>();
        }
        return this.radio;
    }

    public void setRadio(ArrayList<Radio> radio) {
        this.radio = radio;
    }

    public ArrayList<LocationItem> getXy() {
        if (xy == null) {
            xy = new ArrayList<>();
        }
        return this.xy;
    }

    public void setXy(ArrayList<LocationItem> xy) {
        this.xy = xy;
    }

    /**
     * The instanceof test also rejects a null first element. An empty list or a null first entry
     * both yield a new, unattached CommentPicInfo instead of null.
     */
    public CommentPicInfo getFirstPicInfo() {
        return this.getPic().size() >= 1 &&
                this.getPic().get(0) instanceof CommentPicInfo ?
                this.getPic().get(0) : new CommentPicInfo();
    }

    /**
     * Inserts at index 0 so the new picture becomes the one getFirstPicInfo returns; a null info
     * only makes sure the list exists.
     */
    public void setFirstPicInfo(CommentPicInfo info, boolean isPublishComment) {
        if (pic == null) pic = new ArrayList<>();
        if (info != null) pic.add(0, info);
    }

    public String getUserCrownUrl() {
        // Needs a first user info whose crown URL, after trimming, is longer than one character;
        // otherwise returns "".
        return this.getFirstUserInfo() != null && this.getFirstUserInfo().getCrownUrl().trim().length() > 1 ?
                this.getFirstUserInfo().getCrownUrl().trim() : "";
    }

    public String getUserNameColor() {
        String nameColor = "";
        // The StringUtil.toHexColor result is kept only when it is 7 or 9 characters long. Any
        // other length, a missing first user info, or an empty name color gives "".
        if (this.getFirstUserInfo() != null && this.getFirstUserInfo().getNameColor().length() > 0) {
            nameColor = StringUtil.toHexColor(this.getFirstUserInfo().getNameColor());
            if (nameColor.length() != 7 && nameColor.length() != 9) nameColor = "";
        }
        return nameColor;
    }

    /**
     * Unlike getUserInfo, this does not create a list: null or empty userInfo returns null, so
     * callers must check.
     */
    public CommentUserInfo getFirstUserInfo() {
        if (userInfo == null || userInfo.size() == 0) {
            return null;
        }
        return userInfo.get(0);
    }

    /**
     * Falls back to a new Radio when there is no voice entry. getRadio has created the list by
     * then, so radio.get(0) cannot hit a null field.
     */
    public Radio getFirstRadioInfo() {
        if (this.getRadio().size() < 1) return new Radio();
        return radio.get(0);
    }

    public UpVideoInCommInfo getFirstVideoInfo() {
        if (this.getUpVideoInCommInfos().size() < 1)
            return new UpVideoInCommInfo();
        return upVideoInCommInfos.get(0);
    }

    /**
     * Same prepend as setFirstRadioInfo: the video goes first, and when reply_content is null or
     * empty a fixed placeholder text is stored so the comment is not blank.
     */
    public void setFirstVideoInfo(UpVideoInCommInfo info) {
        if (upVideoInCommInfos == null) upVideoInCommInfos = new ArrayList<>();
        if (info != null) {
            upVideoInCommInfos.add(0, info);
            if (reply_content == null || reply_content.length() == 0)
                reply_content = "［发表了一段视频］";
        }

    }

    public void setFirstRadioInfo(Radio info) {
        if (radio == null) radio = new ArrayList<>();
        if (info != null) {
            radio.add(0, info);
            if (reply_content == null || reply_content.length() == 0)
                reply_content = "［发表了一段语音］";
        }
    }

    public LocationItem getFirstLocationInfo() {
        if (xy != null && xy.size() >= 1) return xy.get(0);
        return new LocationItem();
    }

    public boolean shouldShowBigV() {
        return vip_type > 0;
    }

    /**
     * A picture counts only when the first entry's URL is longer than one character.
     */
    public boolean isHasPic() {
        return this.getPic().size() > 0 && this.getFirstPicInfo().getUrl().length() > 1;
    }

    /**
     * True only for a usable first picture with empty reply_content; without a picture it is false
     * whatever the text.
     */
    public boolean isHasPicOnly() {
        return this.getPic().size() > 0 && this.getFirstPicInfo().getUrl().length() > 1
                ? StringUtil.isEmpty(reply_content) : false;
    }

    public boolean isHasRadio() {
        return this.getRadio().size() > 0 && this.getFirstRadioInfo().getUrl().length() > 1;
    }

    /**
     * Video presence is judged by the local file path of the first entry, not by a remote URL.
     */
    public boolean isHasVideo() {
        return this.getUpVideoInCommInfos().size() > 0 &&
                this.getFirstVideoInfo().getLocalVideoPath().length() > 1;
    }

    public boolean isHadUp() {
        return isHadUp;
    }

    public void setHadUp(boolean isHadUp) {
        this.isHadUp = isHadUp;
    }

    public String getCoral_uid() {
        return StringUtil.nullToEmpty(coral_uid);
    }

    public void setCoral_uid(String coral_uid) {
        this.coral_uid = coral_uid;
    }

    public String getAndroid_url() {
        return StringUtil.nullToEmpty(android_url);
    }

    public void setAndroid_url(String android_url) {
        this.android_url = android_url;
    }

    public String getSuid() {
        return StringUtil.nullToEmpty(suid);
    }

    public void setSuid(String suid) {
        this.suid = suid;
    }

    /**
     * Takes the first non-empty of mb_nick_name, nick and uin and trims it; each getter is already
     * null-safe. For example, an empty mb nick and a nick of " abc " give "abc".
     */
    public String getUserNickNameForShow() {
        String name;
        if (getMb_nick_name() != null && getMb_nick_name().length() > 0) {
            name = getMb_nick_name();
        } else if (getNick() != null && getNick().length() > 0) {
            name = getNick();
        } else if (getUin() != null && getUin().length() > 0) {
            name = getUin();
        } else {
            name = "";
        }
        return !TextUtils.isEmpty(name) ? name.trim() : name;
    }

    public String getUserFaceIconUrl() {
        // For a system message with a sysInfo head URL, that URL wins; otherwise mb_head_url when
        // non-empty, else head_url. If the chosen value is empty, the remote-config value keyed
        // comment_backup_face_icon is used, with a built-in default.
        String headUrl = getMb_head_url().length() > 0 ? getMb_head_url() : getHeadUrl();
        return StringUtil.defaultIfEmpty(
                isSysMsg() && !TextUtils.isEmpty(getSysInfoHeadUrl()) ? getSysInfoHeadUrl() : headUrl,
                RemoteValuesKt.getString("comment_backup_face_icon", "https://static.example/avatar/default"));
    }

    public void setMbIsVip(String isvip) {
        this.mb_isvip = isvip;
    }

    public void setMbIsGroupVip(String isvip) {
        this.mb_isgroupvip = isvip;
    }

    public String getHeadUrlSrc() {
        return StringUtil.nullToEmpty(head_url);
    }

    public String getNicSrc() {
        return StringUtil.zeroIfEmpty(nick);
    }

    public String getAgreeCount() {
        return StringUtil.zeroIfEmpty(agree_count);
    }

    public void setAgreeCount(String agree_count) {
        this.agree_count = agree_count;
    }

    public String getTipsTime() {
        return StringUtil.zeroIfEmpty(tipstime);
    }

    public String getCoralScore() {
        return StringUtil.zeroIfEmpty(coral_score);
    }

    public String getMb_head_url() {
        return StringUtil.nullToEmpty(mb_head_url);
    }

    public void setMb_head_url(String mb_head_url) {
        this.mb_head_url = mb_head_url;
    }

    public String getMb_nick_name() {
        return StringUtil.nullToEmpty(mb_nick_name);
    }

    public void setMb_nick_name(String mb_nick_name) {
        this.mb_nick_name = mb_nick_name;
    }

    public String getMbIsGroupVip() {
        return StringUtil.nullToEmpty(mb_isgroupvip);
    }

    public String getMbIsVip() {
        return StringUtil.nullToEmpty(mb_isvip);
    }

    public String getMb_usr_desc() {
        return StringUtil.nullToEmpty(mb_usr_desc);
    }

    public void setMb_usr_desc(String desc) {
        this.mb_usr_desc = desc;
    }

    public String getMb_usr_desc_detail() {
        return StringUtil.nullToEmpty(mb_usr_desc_detail);
    }

    public void setMb_usr_desc_detail(String desc) {
        this.mb_usr_desc_detail = desc;
    }

    public String getMb_usr_page() {
        return StringUtil.nullToEmpty(mb_usr_page);
    }

    public String getCommentID() {
        return StringUtil.nullToEmpty(commentid);
    }

    public void setCommentID(String commentid) {
        this.commentid = commentid;
    }

    public String getStatus() {
        return StringUtil.nullToEmpty(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCattr() {
        return StringUtil.nullToEmpty(cattr);
    }

    public void setCattr(String cattr) {
        this.cattr = cattr;
    }

    public String getArticleTitle() {
        return StringUtil.nullToEmpty(article_title);
    }

    public void setArticleTitle(String article_title) {
        this.article_title = article_title;
    }

    public String getArticlePageJumpType() {
        return StringUtil.nullToEmpty(article_pageJumpType);
    }

    public String getArticletype() {
        return StringUtil.nullToEmpty(articletype);
    }

    public void setArticletype(String articletype) {
        this.articletype = articletype;
    }

    public String getArticle_imgurl() {
        return StringUtil.nullToEmpty(article_imgurl);
    }

    public void setArticle_imgurl(String article_imgurl) {
        this.article_imgurl = article_imgurl;
    }

    public String getArticle_media_id() {
        return StringUtil.nullToEmpty(article_media_id);
    }

    public String getArticleID() {
        return StringUtil.nullToEmpty(article_id);
    }

    public void setArticleID(String article_id) {
        this.article_id = article_id;
    }

    public String getBindArticleId() {
        return StringUtil.nullToEmpty(bind_article_id);
    }

    public String getMediaID() {
        return StringUtil.nullToEmpty(mediaid);
    }

    public void setMediaID(String mediaid) {
        this.mediaid = mediaid;
    }

    public boolean isAuthor() {
        return isAuthor;
    }

    public void setAuthor(boolean author) {
        isAuthor = author;
    }

    public String getUrl() {
        return StringUtil.nullToEmpty(url);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getIsSupport() {
        return StringUtil.nullToEmpty(issupport);
    }

    public void setIsSupport(String issupport) {
        this.issupport = issupport;
    }

    public String getExprIconType() {
        return StringUtil.nullToEmpty(expr_type);
    }

    public void setExprIconType(String expr_type) {
        this.expr_type = expr_type;
    }

    public String getExprIconUrl() {
        return StringUtil.nullToEmpty(expr_url);
    }

    public void setExprIconUrl(String expr_url) {
        this.expr_url = expr_url;
    }

    public String getExprTitle() {
        return StringUtil.nullToEmpty(expr_title);
    }

    public void setExprTitle(String expr_title) {
        this.expr_title = expr_title;
    }

    public String getExprColor() {
        return StringUtil.nullToEmpty(expr_color);
    }

    public void setExprColor(String expr_color) {
        this.expr_color = expr_color;
    }

    public String getIcon() {
        return StringUtil.nullToEmpty(icon);
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return StringUtil.nullToEmpty(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getReqCtx() {
        return StringUtil.nullToEmpty(reqCtx);
    }

    public String getChar_name() {
        return StringUtil.nullToEmpty(char_name);
    }

    public void setChar_name(String char_name) {
        this.char_name = char_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getRequestId() {
        return StringUtil.nullToEmpty(requestId);
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    /**
     * Only the exact string "1" counts; null and any other value give false. isVip, isOpenMb and
     * isCommentWeiBo follow the same rule.
     */
    public boolean isGroupVip() {

        if (this.mb_isgroupvip == null) {
            return false;
        }
        return "1".equals(this.mb_isgroupvip);
    }

    public boolean isVip() {
        if (this.mb_isvip == null) {
            return false;
        }

        return "1".equals(this.mb_isvip);
    }

    public boolean isOpenMb() {
        return "1".equals(this.isOpenMb);
    }

    public String getIsOpenMb() {
        return this.isOpenMb;
    }

    public void setIsOpenMb(String isOpenMb) {
        this.isOpenMb = isOpenMb;
    }

    public String getOpenUrlType() {
        return StringUtil.nullToEmpty(openUrlType);
    }

    public void setOpenUrlType(String openUrlType) {
        this.openUrlType = openUrlType;
    }

    public String getOpenid() {
        return StringUtil.nullToEmpty(openid);
    }

    public void setOpenid(String openid) {
        this.openid = openid;

    }

    public String getOutermostReplyId() {
        return StringUtil.nullToEmpty(outermost_reply_id).trim();
    }

    public void setOutermostReplyId(String outermost_reply_id) {
        this.outermost_reply_id = outermost_reply_id;
    }

    /**
     * Creates and stores an empty GuestInfo when null. getParentUserNick reads the field directly,
     * so after this call it sees the empty object instead of returning "".
     */
    public GuestInfo getParentUserinfo() {
        if (parent_userinfo == null) {
            parent_userinfo = new GuestInfo();
        }
        return parent_userinfo;
    }

    public void setParentUserinfo(GuestInfo parentUserinfo) {
        this.parent_userinfo = parentUserinfo;
    }

    public String getParentUserNick() {
        return parent_userinfo != null ? parent_userinfo.getNick() : "";
    }

    public String getParentid() {
        return StringUtil.nullToEmpty(parentid);
    }

    public String getChildParentId() {
        return StringUtil.nullToEmpty(childParentId);
    }

    public void setChildParentId(String childParentId) {
        this.childParentId = childParentId;
    }

    public String getBaseReplyId() {
        return StringUtil.nullToEmpty(baseReplyId);
    }

    public void setBaseReplyId(String baseReplyId) {
        this.baseReplyId = baseReplyId;
    }

    public boolean isHasVritual() {
        return hasVritual;
    }

    public void setHasVritual(boolean hasVritual) {
        this.hasVritual = hasVritual;
    }

    /**
     * 回复总数显示
     */
    public int showreplyNum() {
        // Worked example: vritual_reply_num 2, reply_num "10", net_reply_del_num 1 and no refresh
        // gives 2 + 10 + 1 = 13. After setRefresh_reply_num(15), the stored value is 13 and the
        // delta is 0, so the result is 2 + 13 + 0 = 15.
        if (refresh_reply_num >= 0) {
            return vritual_reply_num + refresh_reply_num + net_reply_del_num;
        } else {
            return vritual_reply_num + getIntReply_num() + net_reply_del_num;
        }
    }

    public int showReplyNumOrigin() {
        // A positive reply_num_origin replaces both the refreshed and the server count, while the
        // virtual and local deltas are still added; 0 or below delegates to showreplyNum.
        if (reply_num_origin > 0) {
            return vritual_reply_num + net_reply_del_num + reply_num_origin;
        } else {
            return showreplyNum();
        }
    }

    public int getVritual_reply_num() {
        return vritual_reply_num;
    }

    public void setVritual_reply_num(int vritual_reply_num) {
        this.vritual_reply_num = vritual_reply_num;
    }

    public int getNet_reply_del_num() {
        return net_reply_del_num;
    }

    public void setNet_reply_del_num(int net_reply_del_num) {
        this.net_reply_del_num = net_reply_del_num;
    }

    public int getRefresh_reply_num() {
        return refresh_reply_num;
    }

    public void setRefresh_reply_num(int refresh_reply_num) {
        // Stores the server total minus the virtual replies so that showreplyNum, which adds
        // vritual_reply_num back, shows the total itself. The local delta is cleared so it is not
        // added on top of the new total.
        this.net_reply_del_num = 0;
        this.refresh_reply_num = refresh_reply_num - vritual_reply_num;
    }

    public boolean isHadDown() {
        return isHadDown;
    }

    public void setHadDown(boolean hadDown) {
        isHadDown = hadDown;
    }

    public String getPokeCount() {
        return StringUtil.zeroIfEmpty(poke_count);
    }

    public void setPokeCount(String pokeCount) {
        this.poke_count = pokeCount;
    }

    public String getOrig_mediaid() {
        return StringUtil.nullToEmpty(orig_mediaid);
    }

    public String getOrig_nick() {
        return StringUtil.nullToEmpty(orig_nick);
    }

    public String getOrig_qq_nick() {
        return StringUtil.nullToEmpty(orig_qq_nick);
    }

    public String getUserCacheKey() {
        return StringUtil.nullToEmpty(userCacheKey);
    }

    public void setUserCacheKey(String userCacheKey) {
        this.userCacheKey = userCacheKey;
    }

    public String getHeadUrl() {
        return StringUtil.nullToEmpty(head_url);
    }

    public void setHeadUrl(String mHeadurl) {
        this.head_url = mHeadurl;
    }

    public String getReplyContent() {
        return StringUtil.nullToEmpty(reply_content);
    }

    public void setReplyContent(String replyContent) {
        this.reply_content = replyContent;
    }

    public String getNick() {
        return StringUtil.nullToEmpty(nick);
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getProvinceCity() {
        return StringUtil.nullToEmpty(province_city);
    }

    public void setProvinceCity(String cityProvince) {
        this.province_city = cityProvince;
    }

    public String getReply_num() {
        return StringUtil.zeroIfEmpty(reply_num);
    }

    public String getSource() {
        return StringUtil.nullToEmpty(source);
    }

    public void setSource(String source) {
        this.source = source;
    }

    public boolean isSourceAI() {
        // Case-sensitive substring test: any source containing "ROBOT" or "AI" anywhere counts.
        if (TextUtils.isEmpty(source)) {
            return false;
        }

        if (source.contains("ROBOT") || source.contains("AI")) {
            return true;
        }

        return false;
    }

    public void setReply_num(String replyNum) {
        this.reply_num = replyNum;
    }

    public int getReportState() {
        return reportState;
    }

    public void setReportState(int state) {
        this.reportState = state;
    }

    public String getPubTime() {
        return StringUtil.zeroIfEmpty(pub_time);
    }

    public void setPubTime(String pubTime) {
        this.pub_time = pubTime;
    }

    public int getVip_type() {
        return vip_type;
    }

    public void setVip_type(int vipType) {
        this.vip_type = vipType;
    }

    public int getVipTypeNew() {
        return vip_type_new;
    }

    public String getVip_desc() {
        return StringUtil.nullToEmpty(vip_desc);
    }

    public void setVip_desc(String vipDesc) {
        this.vip_desc = vipDesc;
    }

    public String getOm_top() {
        return om_top;
    }

    public boolean isOmTop() {
        // Either marker is enough: cattr equal to "om_top" or om_top equal to "1".
        return "om_top".equals(cattr) || "1".equals(om_top);
    }

    public HashMap<String, Image> getAttribute() {
        return attribute;
    }

    public void setAttribute(HashMap<String, Image> attribute) {
        this.attribute = attribute;
    }

    public String getCheckStatus() {
        return StringUtil.nullToEmpty(checkstatus);
    }

    public void setCheckStatus(String checkStatus) {
        this.checkstatus = checkStatus;
    }

    public int getNCheckStatus() {
        return ncheckstatus;
    }

    public void setNCheckStatus(int ncheckstatus) {
        this.ncheckstatus = ncheckstatus;
    }

    public String getHasReadKey() {
        // The read-state key is the trimmed reply id, so a comment without a reply id gives "".
        return getReplyId();
    }

    public String getRootCattr() {
        return StringUtil.nullToEmpty(root_cattr);
    }

    public String getComment_type() {
        return StringUtil.nullToEmpty(comment_type);
    }

    public List<Comment[]> getCollapsedComments() {
        return collapsedComments;
    }

    public void setCollapsedComments(List<Comment[]> collapsedComments) {
        this.collapsedComments = collapsedComments;
    }

    public String getCommentShareEnable() {
        return commentShareEnable;
    }

    public void setCommentShareEnable(String commentShareEnable) {
        this.commentShareEnable = commentShareEnable;
    }

    public boolean shouldBeCollapsed() {
        return shouldBeCollapsed != 0;
    }

    public void setShouldBeCollapsed(boolean shouldBeCollapsed) {
        this.shouldBeCollapsed = shouldBeCollapsed ? 1 : 0;
    }

    public String getAnswerArticleId() {
        return StringUtil.nullToEmpty(answer_article_id);
    }

    /**
     * 是否显示答案类型
     */
    public boolean isShowReplyType() {
        return showReplyType;
    }

    /**
     * 是否显示答案类型
     */
    public void setShowReplyType(boolean showReplyType) {
        this.showReplyType = showReplyType;
    }

    public boolean isShowReplyTypeCommentPage() {
        return showReplyTypeCommentPage;
    }

    public void setShowReplyTypeCommentPage(boolean showReplyTypeCommentPage) {
        this.showReplyTypeCommentPage = showReplyTypeCommentPage;
    }

    public boolean isFirstShowReplyTypeCommentPage() {
        return firstShowReplyTypeCommentPage;
    }

    public void setFirstShowReplyTypeCommentPage(boolean firstShowReplyTypeCommentPage) {
        this.firstShowReplyTypeCommentPage = firstShowReplyTypeCommentPage;
    }

    public boolean isLastShowReplyTypeCommentPage() {
        return lastShowReplyTypeCommentPage;
    }

    public void setLastShowReplyTypeCommentPage(boolean lastShowReplyTypeCommentPage) {
        this.lastShowReplyTypeCommentPage = lastShowReplyTypeCommentPage;
    }

    public boolean isHaveReply() {
        return haveReply;
    }

    public void setHaveReply(boolean haveReply) {
        this.haveReply = haveReply;
    }

    public ArrayList<ArrayList<Comment>> getReplyList() {
        if (reply_list == null) {
            reply_list = new ArrayList<>();
        }

        return reply_list;
    }

    public void setReplyList(ArrayList<ArrayList<Comment>> replyList) {
        this.reply_list = replyList;
    }

    public String getReplyNext() {
        return StringUtil.nullToEmpty(replyNext);
    }

    public void setReplyNext(String nextKey) {
        this.replyNext = nextKey;
    }

    public ArrayList<CommentUserInfo> getUserInfo() {
        // Replaces an empty list as well as null. A list the caller set and left empty is swapped
        // for a new one, so the caller's reference no longer matches the field.
        if (userInfo == null || userInfo.size() == 0) {
            userInfo = new ArrayList<>();
        }
        return userInfo;
    }

    public void setUserInfo(ArrayList<CommentUserInfo> userInfo) {
        this.userInfo = userInfo;
    }

    public String getIsFreeLogin() {
        return StringUtil.nullToEmpty(freeLogin);
    }

    public String getOriginalReplyContent() {
        return StringUtil.nullToEmpty(original_reply_content);
    }

    public void setOriginReplyContent(String originReplyContent) {
        this.original_reply_content = originReplyContent;
    }

    public String getReplyId() {
        // Ids read through getReplyId, getRootId and getUin are trimmed, and the exposure key,
        // read key and report maps all use these trimmed forms.
        return StringUtil.nullToEmpty(reply_id).trim();
    }

    public void setReplyId(String reply_id) {
        this.reply_id = reply_id;
    }

    public String getRootId() {
        return StringUtil.nullToEmpty(rootid).trim();
    }

    public void setRootId(String rootid) {
        this.rootid = rootid;
    }

    public String getSex() {
        return StringUtil.nullToEmpty(sex);
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getUin() {
        return StringUtil.nullToEmpty(uin).trim();
    }

    public void setUin(String uin) {
        this.uin = uin;
    }

    public int getIntReply_num() {
        // Parses the normalized reply_num; any NumberFormatException, including a value beyond int
        // range, leaves 0.
        int ii = 0;
        try {
            ii = Integer.valueOf(getReply_num());
        } catch (NumberFormatException e) {
        }
        return ii;
    }

    public String getMsgType() {
        return StringUtil.nullToEmpty(msg_type);
    }

    public String getIsSupportMsg() {
        return StringUtil.nullToEmpty(supportMsgFlag);
    }

    public int getCommentType() {
        return commentType;
    }

    public void setCommentType(int commentType) {
        this.commentType = commentType;
    }

    public boolean hasSysInfo() {
        return isSysMsg() && sysInfo != null;
    }

    public boolean hotMsgByQiehao() {
        return isSysMsg() && this.sysInfo != null && !TextUtils.isEmpty(this.sysInfo.mediaid);
    }

    public boolean isSysMsg() {
        // System messages are those whose issupport is "6". Each getSysInfo getter below checks
        // this first and returns "" unless sysInfo and the requested field are non-empty.
        return "6".equals(this.issupport);
    }

    public String getSysInfoHeadUrl() {
        if (isSysMsg() && sysInfo != null && !TextUtils.isEmpty(sysInfo.head_url)) {
            return sysInfo.head_url;
        }
        return "";
    }

    public String getSysInfoNick() {
        if (isSysMsg() && sysInfo != null && !TextUtils.isEmpty(sysInfo.nick)) {
            return sysInfo.nick;
        }
        return "";
    }

    public String getSysInfoContent() {
        if (isSysMsg() && sysInfo != null && !TextUtils.isEmpty(sysInfo.content)) {
            return sysInfo.content;
        }
        return "";
    }

    public String getSysInfoMediaId() {
        if (isSysMsg() && sysInfo != null && !TextUtils.isEmpty(sysInfo.mediaid)) {
            return sysInfo.mediaid;
        }
        return "";
    }

    public boolean isQiehao() {
        // Integer.parseInt throws on null or non-numeric mediaid, which leaves -1, so only a
        // positive integer counts: "123" gives true, "0" or "abc" give false. isFromCp, by
        // contrast, accepts any non-empty mediaid.
        int id = -1;
        try {
            id = Integer.parseInt(this.mediaid);
        } catch (Exception e) {
        }
        return id > 0;
    }

    public boolean isHot() {
        // Needs both the day and the night icon; one alone is not enough.
        return !TextUtils.isEmpty(flag_icon) && !TextUtils.isEmpty(flag_icon_night);
    }

    public String getFlagIcon(boolean dayMode) {
        // Returns the raw field, which may be null.
        return dayMode ? flag_icon : flag_icon_night;
    }

    public String getRightFlagIcon(boolean dayMode) {
        return dayMode ? right_flag_icon : right_flag_icon_night;
    }

    public boolean isFromCp() {
        return !StringUtil.isEmpty(mediaid);
    }

    public boolean isCommentWeiBo() {
        return "1".equals(isCommentWeiBo);
    }

    public void setIsCommentWeiBo(boolean commentWeiBo) {
        isCommentWeiBo = commentWeiBo ? "1" : "0";
    }

    public ArrayList<UpVideoInCommInfo> getUpVideoInCommInfos() {
        if (upVideoInCommInfos == null) {
            upVideoInCommInfos = new ArrayList<>();
        }
        return upVideoInCommInfos;
    }

    public String getFont_color() {
        return StringUtil.nullToEmpty(font_color);
    }

    public void setFont_color(String font_color) {
        this.font_color = font_color;
    }

    public String getNight_font_color() {
        return StringUtil.nullToEmpty(night_font_color);
    }

    public void setNight_font_color(String night_font_color) {
        this.night_font_color = night_font_color;
    }

    public String getModule_icon() {
        return StringUtil.nullToEmpty(module_icon);
    }

    public void setModule_icon(String module_icon) {
        this.module_icon = module_icon;
    }

    public String getNight_module_icon() {
        return StringUtil.nullToEmpty(night_module_icon);
    }

    public void setNight_module_icon(String night_module_icon) {
        this.night_module_icon = night_module_icon;
    }

    public void setTop_icon(String top_icon) {
        this.top_icon = top_icon;
    }

    public void setNight_top_icon(String night_top_icon) {
        this.night_top_icon = night_top_icon;
    }

    public String getWeibo_surl() {
        return StringUtil.nullToEmpty(weibo_surl);
    }

    public CharSequence getCommentContentShow() {
        return commentContentShow;
    }

    public void setCommentContentShow(CharSequence commentContentShow) {
        this.commentContentShow = commentContentShow;
    }

    public int getLines() {
        return lines;
    }

    public void setLines(int lines) {
        this.lines = lines;
    }

    public boolean isTextMode() {
        return isTextMode;
    }

    public void setTextMode(boolean textMode) {
        this.isTextMode = textMode;
    }

    public Layout getShowLayout() {
        return showLayout;
    }

    public void setShowLayout(Layout showLayout) {
        this.showLayout = showLayout;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setReplyContentWidth(int replyContentWidth) {
        this.replyContentWidth = replyContentWidth;
    }

    public int getReplyContentWidth() {
        return replyContentWidth;
    }

    public boolean isReplyContentShowAll() {
        return replyContentShowAll;
    }

    public int getCommentShowWidth() {
        return commentShowWidth;
    }

    public void setCommentShowWidth(int commentShowWidth) {
        this.commentShowWidth = commentShowWidth;
    }

    public Comment getParentComment() {
        return this.mParentComment;
    }

    public void setParentComment(Comment parentComment) {
        mParentComment = parentComment;
    }

    public void setWrapperComment(Comment wrapperComment) {
        this.mWrapperComment = wrapperComment;
    }

    public boolean isFirst() {
        // A comment without a wrapper is top level and is its own root.
        return mWrapperComment == null;
    }

    public boolean isLandlord() {
        // Compares the raw uin with the root's trimmed uin through StringUtil.isEqualNonEmpty; for
        // a root comment this compares the comment with itself.
        return StringUtil.isEqualNonEmpty(uin, getRootComment().getUin());
    }

    public boolean isParentUserLandlord() {
        if (parent_userinfo == null) {
            return false;
        }
        return StringUtil.isEqualNonEmpty(parent_userinfo.getUin(), getRootComment().getUin());
    }

    public Comment getWrapperComment() {
        return this.mWrapperComment;
    }

    public Comment getRootComment() {
        // Recurses up the wrapper chain. The chain must end in a comment with no wrapper, because
        // a cycle among wrappers would recurse until the stack overflows.
        return mWrapperComment == null ? this : mWrapperComment.getRootComment();
    }

    public boolean isXiaoBian() {
        return 4 == this.vip_type;
    }

    public String getPreAddStr() {
        return StringUtil.nullToEmpty(preAddStr);
    }

    public void setPreAddStr(String str) {
        this.preAddStr = str;
    }

    public boolean isPreSaveCache() {
        return preSaveCache;
    }

    public void setPreSaveCache(boolean preSaveCache) {
        this.preSaveCache = preSaveCache;
    }

    public ProUserInfo getProUserInfo() {
        return pro_user_info;
    }

    public void setProUserInfo(ProUserInfo proUserInfo) {
        this.pro_user_info = proUserInfo;
    }

    public MedalInfo getMedal_info() {
        return medal_info;
    }

    public void setMedal_info(MedalInfo medal_info) {
        this.medal_info = medal_info;
    }

    public float getSpaceLength() {
        return spaceLength;
    }

    public void setSpaceLength(float spaceLength) {
        this.spaceLength = spaceLength;
    }

    public Label getLabel() {
        return label;
    }

    /**
     * Returns a boxed Boolean; only a disbaleRec of 1 gives true.
     */
    public Boolean disableRecommend() {
        return 1 == disbaleRec;
    }

    @NonNull
    public CommentOptions getOptions() {
        // Lazily created and stored, so isDisliked is false for a comment that arrived without
        // options.
        if (options == null) {
            options = new CommentOptions();
        }
        return options;
    }

    public boolean isDisliked() {
        return getOptions().is_dislike;
    }

    public void debuggingPortrait() {
        // Debug overrides applied when the mock portrait flags are on. The editor flag is checked
        // second, so its vip_type_new wins when both are set.
        if (DebugFlags.isMockVipPortrait()) {
            vip_type_new = 30021;
        }
        if (DebugFlags.isMockEditorPortrait()) {
            vip_type_new = 4;
            vip_place = "right";
        }
    }

    public int getRequestNum() {
        return requestNum;
    }

    public void setRequestNum(int requestNum) {
        this.requestNum = requestNum;
    }

    public void initOriginReplyComment() {
        // Appends rather than replaces, so calling it twice puts every group in the snapshot
        // twice. It captures reply_list as it is at the moment of the call.
        originReplyList.addAll(getReplyList());
    }

    public ArrayList<ArrayList<Comment>> getOriginReplyList() {
        return originReplyList;
    }

    public boolean isThirdComment() {
        // Negates StringUtil.equalsAny over reply_id, parentid and rootid, using the raw fields
        // rather than the trimmed getters.
        return !StringUtil.equalsAny(reply_id, parentid, rootid);
    }

    public boolean isUnsafeComment() {
        // A status of "1" or "2" marks the comment as unsafe.
        return StringUtil.isEqualNonEmpty("1", getStatus()) || StringUtil.isEqualNonEmpty("2", getStatus());
    }

    public void addShareDialogId(int id) {
        // The int is boxed before addIfNotNull, so the value is never null and is always appended.
        CollectionUtils.addIfNotNull(shareDialogIds, id);
    }

    public List<Integer> getShareDialogIds() {
        return shareDialogIds;
    }

    @Override
    public String toString() {
        return getDebugStr(this);
    }

    public static String getDebugStr(List<Comment> commentList) {
        // A null or empty list gives "null"; otherwise one debug line per comment, each ending in
        // a newline.
        if (CollectionUtils.isEmpty(commentList)) return "null";

        StringBuilder sb = new StringBuilder();
        for (Comment comment : commentList) {
            sb.append(getDebugStr(comment)).append("\n");
        }
        return sb.toString();
    }

    public static String getDebugStr(Comment comment) {
        if (comment == null) return "null";
        // Reply content is passed through StringUtil.truncate with a limit of 30 before
        // formatting.
        return StringUtil.formatSafe("%s: %s [%s|%s|%s, %s]",
                comment.getNick(),
                comment.commentContentType,
                comment.getCommentID(),
                comment.getReplyId(),
                comment.getRequestId(),
                StringUtil.truncate(comment.getReplyContent(), 30));
    }

    @Override
    public void writeToParcel(Parcel out, int i) {

        // The order of these calls is the wire format and must equal the Parcel constructor's read
        // order one for one. A new field has to be added at the same position in both methods.
        out.writeString(reply_id);
        out.writeString(rootid);
        out.writeString(uin);
        out.writeString(openid);
        // Written through getters, so a null field is replaced by the getter's substitute and is
        // not null when read back.
        out.writeString(getCoral_uid());
        out.writeString(getSuid());
        out.writeString(nick);
        out.writeString(pub_time);
        out.writeString(province_city);
        out.writeString(reply_content);
        out.writeString(original_reply_content);
        out.writeString(reply_num);
        out.writeInt(reply_num_origin);
        out.writeString(agree_count);
        out.writeString(head_url);
        out.writeString(sex);

        out.writeString(isOpenMb);

        // The shared scratch array is reallocated on every write, and each boolean below is placed
        // at index 0 before writeBooleanArray.
        booleans = new boolean[1];
        booleans[0] = isHadUp;
        out.writeBooleanArray(booleans);
        out.writeString(char_name);
        out.writeString(mb_head_url);
        out.writeString(mb_nick_name);
        out.writeString(mb_isvip);
        out.writeString(mb_isgroupvip);
        out.writeString(mb_usr_desc);
        out.writeString(mb_usr_desc_detail);
        out.writeString(commentid);

        out.writeString(status);
        out.writeString(cattr);
        out.writeString(article_title);
        out.writeString(article_id);
        out.writeString(mediaid);
        out.writeString(issupport);
        out.writeString(url);
        out.writeString(expr_type);
        out.writeString(expr_url);
        out.writeString(expr_title);
        out.writeString(expr_color);
        out.writeString(android_url);
        out.writeString(freeLogin);
        out.writeTypedList(userInfo);
        out.writeTypedList(pic);
        out.writeTypedList(radio);
        out.writeTypedList(xy);
        out.writeString(icon);
        out.writeString(requestId);
        out.writeString(openUrlType);
        out.writeString(outermost_reply_id);
        out.writeTypedList(upVideoInCommInfos);
        out.writeString(article_imgurl);
        out.writeParcelable(parent_userinfo, i);
        out.writeString(baseReplyId);
        out.writeInt(vritual_reply_num);
        booleans[0] = isHadDown;
        out.writeBooleanArray(booleans);
        out.writeString(poke_count);
        out.writeInt(reportState);
        out.writeString(orig_nick);
        out.writeString(orig_qq_nick);
        out.writeString(userCacheKey);
        booleans[0] = isAuthor;
        out.writeBooleanArray(booleans);
        out.writeString(article_media_id);
        out.writeString(orig_mediaid);
        out.writeInt(refresh_reply_num);
        booleans[0] = hasVritual;
        out.writeBooleanArray(booleans);
        out.writeSerializable(sysInfo);
        out.writeInt(vip_type);
        out.writeInt(vip_type_new);
        out.writeString(vip_desc);
        out.writeString(om_top);
        out.writeString(commentShareEnable);
        out.writeString(tipstime);
        out.writeString(coral_score);
        out.writeString(root_cattr);
        out.writeString(comment_type);
        out.writeInt(shouldBeCollapsed);
        out.writeSerializable(this.attribute);
        out.writeString(answer_article_id);
        out.writeInt(isVirtualAnswer);
        out.writeString(parentid);
        out.writeString(childParentId);
        out.writeString(source);
        booleans[0] = isAnswerReplyComment;
        out.writeBooleanArray(booleans);
        out.writeParcelable(topicInfo, i);
        out.writeString(vip_icon);
        out.writeString(vip_icon_night);
        out.writeString(vip_place);
        out.writeInt(commentType);
        out.writeString(topic_id);
        out.writeString(topic_title);

        out.writeString(isCommentWeiBo);
        out.writeString(articletype);
        out.writeString(origNick);
        out.writeString(reqCtx);

        out.writeString(flag_icon);
        out.writeString(flag_icon_night);

        out.writeString(shareURL);
        out.writeString(sharePic);
        out.writeString(shareSubTitle);
        out.writeString(shareMainTitle);
        out.writeString(tpname);
        out.writeString(article_pageJumpType);
        out.writeParcelable(medal_info, i);

        out.writeParcelable(innerItem, i);

        booleans[0] = preSaveCache;
        out.writeBooleanArray(booleans);

        out.writeInt(commentLoadState);
        out.writeParcelable(bindTopic, i);
        out.writeParcelable(item, i);
        out.writeString(home_page_type);
        out.writeString(right_flag_icon);
        out.writeString(right_flag_icon_night);
        out.writeInt(isSensitive);
        out.writeString(relatedReplyIdForDivider);
        out.writeParcelable(pro_user_info, i);
        out.writeParcelable(label, i);
        out.writeInt(disbaleRec);
        out.writeString(authorTag);
        out.writeParcelable(article, i);
        out.writeParcelable(options, i);
        out.writeSerializable(cmtUser);
    }

    /**
     * A Comment built by transItemToComment carries an innerItem and therefore counts as an
     * article entry.
     */
    public boolean isArticle() {
        return innerItem != null;
    }

    @Override
    public List<Item> getCalItems() {
        List<Item> ret = new ArrayList<>();
        // Reads the topicInfo field directly, so a topic that getTopicInfo would build from
        // topic_id and topic_title is included only after that getter has run. Topic items come
        // first, then relateNews.
        if (this.topicInfo != null) {
            CollectionUtils.addAllIfAny(ret, this.topicInfo.getCalItems());
        }
        CollectionUtils.addAllIfAny(ret, this.relateNews);
        return ret;
    }

    public TopicItem getTopicInfo() {
        // Builds and caches a TopicItem only when both the id and the title are non-empty;
        // otherwise it returns null on every call without caching.
        if (topicInfo != null) {
            return topicInfo;
        }
        if (!StringUtil.isEmpty(topic_id) && !StringUtil.isEmpty(topic_title)) {
            return topicInfo = new TopicItem(topic_id, topic_title);
        }
        return null;
    }

    public void setTopicInfo(TopicItem topicInfo) {
        this.topicInfo = topicInfo;
    }

    @Override
    public boolean hasExposed(String bondId) {
        return getExposedMap().contains(bondId);
    }

    private Set<String> getExposedMap() {
        if (hasNewExposed == null) {
            hasNewExposed = new HashSet<>();
        }
        return hasNewExposed;
    }

    @Override
    public void setHasExposed(String bondId) {
        getExposedMap().add(bondId);
    }

    @Override
    public String getExposureKey() {
        // The key combines the comment id and the trimmed reply id with "_" as separator, so
        // replies under one comment get distinct keys.
        return StringUtil.joinWithSeparator("_", getCommentID(), getReplyId());
    }

    @Override
    public void triggerOnce(String key, Function0 action) {
        ExposureKt.exposeOnce(this, key, action);
    }

    public boolean isOrigComment() {
        // A comment counts as top level when its reply id is empty after trimming.
        return StringUtil.isEmpty(getReplyId());
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Delegates to cloneComment, which catches failures itself, so this never throws despite
        // its declaration.
        return cloneComment();
    }

    public Comment cloneComment() {
        Comment cloneComment;
        try {
            // Object.clone makes a shallow copy: lists, maps, the exposure set and the tree links
            // are shared with the original, so marking exposure on the copy also marks the
            // original. The fallback gives an empty Comment, not a copy.
            cloneComment = (Comment) super.clone();
        } catch (Exception ex) {
            cloneComment = new Comment();
        }
        return cloneComment;
    }

    public boolean haveBindTopic() {
        // Needs both the topic id and the topic name; a null bindTopic gives "" for both.
        return !StringUtil.isEmpty(getBindTpid()) && !StringUtil.isEmpty(getBindTpname());
    }

    public String getBindTpid() {
        return bindTopic == null ? "" : bindTopic.getTpid();
    }

    public String getBindTpname() {
        return bindTopic == null ? "" : bindTopic.getTpname();
    }

    /**
     * 清除客户端绑定话题显示红点位置的状态
     */
    public void clientClearBindTopicPos() {
        if (clientBindTopicPos != null) {
            clientBindTopicPos = null;
        }
    }

    @Nullable
    @Override
    public Map<String, Object> getAutoReportData() {
        // Merges comment ids and counts with the guest info's own report map and, when item is
        // set, the item's map. reply_content is added only through putIfDebug.
        GuestInfo guestInfo = ItemHelper.Helper.getGuestInfoFromComment(this);
        MapBuilder builder = new MapBuilder().put("cmt_rootid", getRootId())
                .put("cmt_type", commentContentType)
                .put("cmt_replyid", getReplyId())
                .put("cmt_parentid", getParentid())
                .put("cmt_req_ctx", getReqCtx())
                .put("article_cmt_id", getCommentID())
                .put("cmt_praise_num", getAgreeCount())
                .put("cmt_reply_num", getReply_num())
                .putMap(guestInfo.getAutoReportData())
                .putIfDebug("debug_comment", reply_content);
        if (item != null) {
            builder.putMap(item.getAutoReportData());
        }
        return builder.getParams();
    }

    @NonNull
    @Override
    public Map<String, String> getBaseReportData() {
        // Carries the same identifiers as getAutoReportData under other key names, plus coralUid;
        // getFullReportData returns this map unchanged.
        return new StringMapBuilder().putIfKeyNotEmpty("reqCtx", getReqCtx())
                .putIfKeyNotEmpty("commentID", getCommentID())
                .putIfKeyNotEmpty("commentType", commentContentType)
                .putIfKeyNotEmpty("replyID", getReplyId())
                .putIfKeyNotEmpty("praiseNum", getAgreeCount())
                .putIfKeyNotEmpty("replyNum", getReply_num())
                .putIfKeyNotEmpty("parentId", getParentid())
                .putIfKeyNotEmpty("rootId", getRootId())
                .putIfKeyNotEmpty("coralUid", getCoral_uid())
                .getMap();
    }

    @NonNull
    @Override
    public Map<String, String> getFullReportData() {
        return getBaseReportData();
    }

    /**
     * Four int positions, each 0 by default, with no behavior of their own.
     */
    public static class ClientBindTopicPos {
        public int firstPos = 0;
        public int secondPos = 0;
        public int thirdPos = 0;
        public int fourthPos = 0;

    }

}
