package com.tencent.news.model.pojo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.list.model.IBaseDto;
import com.tencent.news.core.list.model.KmmFeedsItem;
import com.tencent.news.core.tads.model.IAdDependOnInfo;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.data.model.BaseDto;
import com.tencent.news.data.model.CommentDto;
import com.tencent.news.data.utils.DslDataUtils;
import com.tencent.news.location.model.LocationItem;
import com.tencent.news.model.QnKmmModelCompat;
import com.tencent.news.model.dsl.DSLItem;
import com.tencent.news.model.pojo.kmm.QnKmmItemAdDto;
import com.tencent.news.model.pojo.kmm.QnKmmItemBaseDto;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.tag.RelateEventInfo;
import com.tencent.news.model.pojo.tag.RelateTagInfo;
import com.tencent.news.model.pojo.tag.TagInfoItemFull;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.model.pojo.video.IpInfo;
import com.tencent.news.model.pojo.video.RelatedLongVideoOrderInfo;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.ui.speciallist.model.EventTimeLineModule;
import com.tencent.news.utils.text.StringUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseItem extends KmmFeedsItem implements IBaseItem, IBaseItemUpdater, IDataHolderPreload {
    private String a_ver;
    private String actionbarTitle;
    private String actionbarTitleScheme;
    @SerializedName("ai_podcast_radio_list")
    public List<TingTingVoice> aiPodcastRadioList;
    private String alg_version;
    private String alginfo;
    private List<Comment> allComments;
    private int article_pos;
    @SerializedName("bottom_img")
    private CommonBackground bottomImg;
    @ItemHelper.DividerType
    private int bottom_sep_line_type;
    private String briefAbstract;
    /**
     * "abstract" is a Java keyword, so the field cannot take the JSON name and is mapped through
     * SerializedName instead.
     */
    @SerializedName("abstract")
    private String bstract;
    @SerializedName("calendar_info")
    public CalendarInfo calendarInfo;
    private ArrayList<String> catalogue;
    @SerializedName("origin_url_cctvnews")
    private String cctvNewsReportUrl;
    private CellContentItem[] cellContent;
    private String chlid;
    @SerializedName("collect_count")
    private int collectCount;
    private SpecialColumn column;
    /**
     * This is the list returned by getCommentItem. It is separate from allComments and
     * firstComment.
     */
    @VisibleForTesting
    private List<Comment> commentItem;
    private long commentNum;
    private String commentSyncWeibo;
    private String commentid;
    private long comments;
    private CommonBackground commonBackground;
    private ContextInfoHolder contextInfo;
    private String coverSubTitle;
    private String coverTitle;
    private String customTitle;
    private List<Keywords> custom_tags;
    private String dailyPaperTitle;
    private String descWording;
    private int diffusionCount;
    private DiffusionUsers diffusionUsers;
    private DiffusionUsers diffusionVUsers;
    private String directScheme;
    private int disableDelete;
    private int disableInsert;
    private String disableRepostTab;
    private int disableShare;
    private List<DislikeOption> dislikeOption;
    private List<NewDislikeOption> dislikeOptionV2;
    private DSLItem dsl_item;
    private String enableDiffusion;
    private int enableNewLive;
    private int enablePublisherBar;
    private String enableRankingInfo;
    @SerializedName("focusArticleInfo")
    private EventFocusArticleInfo eventFocusItem;
    private String expid;
    private String extraData;
    @SerializedName(value = "extra_labelList")
    private ListItemLeftBottomLabel[] extraLabelList;
    /**
     * These are free-form string extensions keyed as marked by ItemExtKey.
     */
    @ItemExtKey
    private Map<String, String> extra_property;
    private String fimgurl1;
    private Comment firstComment;
    private String flag;
    private String forbidTimestamp;
    private FrontLabelInfo front_label_info;
    private TingTingVoice fulltextRadioInfo;
    @SerializedName("fulltext_radio_list")
    public List<TingTingVoice> fulltextRadioList;
    private String gesture;
    private String graphicLiveID;
    private double h5CellAspectRatio;
    private String hasVideo;
    private String height;
    private int hideBottomDivider;
    @Nullable
    private HotEvent hotEvent;
    private long hotEventProgressCount;
    private String hotScore;
    private Image hotSpotModuleImage;
    public String hotSpotModuleTitle;
    private ArrayList<String> hotTraceContents;
    private String htmlIntro;
    private String htmlUrl;
    private String html_content;
    private String imagecount;
    private ArrayList<Image> imgurlList;
    private int interaction;
    private IpInfo ipInfo;
    private int isPay;
    private int isSensitive;
    private String is_live;
    private List<GuestInfo> joinUser;
    private LabelImage labelImage;
    private ListItemLeftBottomLabel[] labelList;
    private String likeInfo;
    @SerializedName("cp_live_streaming")
    public List<RelateLiveInfo> liveSubInfoList;
    private com.tencent.news.live.model.LiveInfo live_info;
    private String longTitle;
    private VideoMatchInfo matchInfoOnPlayer;
    private MatchItem[] matchList;
    private VideoMatchInfo match_info;
    private String miniProShareCode;
    private String miniProShareImage;
    private String miniProShareUrl;
    private String miniVideoPic;
    private String news_pic_gif_big;
    private String news_pic_gif_small;
    private String nlpAbstract;
    private String nlpContentAbstract;
    private ArrayList<ItemHelper.NodeContents> nodeContents;
    private String openBigImage;
    private String origSpecialID;
    private String origUrl;
    private String[] original_img;
    private String pageJumpType;
    @Nullable
    private transient volatile WeakReference<Object> preloadDataHolder;
    private PubInfo pubInfo;
    private String qishu;
    private Map<String, Object> radioExt;
    private RankingInfo rankingInfo;
    private String readCount;
    private String reasonInfo;
    private List<Item> relateLiveInfos;
    private List<RelateEventInfo> relate_eventinfos;
    private List<Item> relate_news;
    private List<RelateTagInfo> relate_taginfos;
    @SerializedName("related_ext_question")
    @Nullable
    public List<RelatedExtQuestion> relatedExtQuestions;
    @SerializedName("related_info")
    private RelatedInfo relatedInfo;
    @SerializedName("related_long_video_order_info")
    private RelatedLongVideoOrderInfo relatedLongVideoOrderInfo;
    private RelatedSearchWord[] relatedSearchWords;
    private Relation relation;
    private Item relationEvent;
    private String roseFlag;
    private String roseLiveID;
    private String roseLiveStatus;
    @ItemSceneType
    private String scene_type;
    private String scheme;
    private boolean scrollable;
    private String seq_no;
    private String shareContent;
    private String shareCount;
    private ShareDoc shareDoc;
    private String shareImg;
    private String shareTitle;
    private String shareUrl;
    private String showType;
    private int showWeiboFoot;
    private String source;
    private int specialCount;
    private int specialType;
    private String speciallistTitle;
    private String sports_ext;
    private String strAdInfo;
    private String subTitle;
    private TingTingVoice summaryRadioInfo;
    @SerializedName("summary_radio_list")
    public List<TingTingVoice> summaryRadioList;
    private TagInfoItemFull tagInfoItemFull;
    private String target_id;
    private String textShareType;
    private String[] thumbnails;
    private String[] thumbnails_big;
    @Deprecated
    private String[] thumbnails_qqnews_photo;
    private String time;
    private EventTimeLineModule timeLine;
    private String timestamp;
    private String title;
    private String tlForbidTitle;
    private String tlImage;
    private String tlTitle;
    private VideoMatchInfo tl_video_relate;
    @ItemHelper.DividerType
    private int top_sep_line_type;
    private TopicItem topic;
    @SerializedName("weiboThingEntrance")
    private HotEvent topicEventEntrance;
    private List<TopicItem> topicList;
    private int traceCount;
    private long traceUpdateTime;
    private String transparam;
    private TopicItem ugc_topic;
    private ListItemLeftBottomLabel[] up_labelList;
    public String url;
    private GuestInfo userInfo;
    private String videoNum;
    private String videoTagInfo;
    private VideoChannel video_channel;
    private String voteId;
    private String voteInfo;
    private int weiboEnableDelete;
    private int weiboHotScore;
    private WeiboInfo weiboInfo;
    private int weiboStatus;
    private String weibo_tag;
    private HashMap<String, Object> weibo_tag_ext;
    private String weibo_type;
    private LocationItem xy;
    private String zhibo_audio_flag;
    private String zjTitle;
    private String disableDeclare;
    private String FadCid;
    private int show_source;
    private String forbidExpr;
    private int emojiSwitch;
    private String zhibo_vid;
    private int firstPage;
    private int isHotNews;
    private int open_micro_vision_sdk;
    private String getRelateNews;
    private WeiboTraceEntry hotTraceEntry;
    private int disableVideoAutoPlay;
    @RenderType
    private int renderType;
    private int forbidInsertAds;
    @CellRenderType
    private int cellRenderType;
    private String forceNotCached;
    private int h5CellShowType;
    private int verticalCellType;
    private int isCrossArticle;
    private int forbidCommentUpDown;
    private byte[] dataHolderLock;

    public BaseItem() {
        // Every method first asks PatchRedirectCenter for a redirector under class id 35573 and
        // its own short index. If one is returned, the call is handed over and the body below is
        // skipped. Each method's index must stay unique and unchanged. Here index 1 is the
        // constructor; an early return leaves every field at its Java default, so dataHolderLock
        // stays null and h5CellShowType stays 0.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // These defaults are set in the no-arg constructor, so Gson, which builds the object
        // through that constructor, keeps them whenever the JSON omits the key.
        disableDeclare = "1";
        FadCid = "";
        show_source = 1;
        forbidExpr = "0";
        emojiSwitch = 1;
        zhibo_vid = "";
        firstPage = 0;
        isHotNews = 0;
        open_micro_vision_sdk = 0;
        getRelateNews = "1";
        hotTraceEntry = new WeiboTraceEntry();
        disableVideoAutoPlay = 0;
        renderType = 0;
        forbidInsertAds = 0;
        cellRenderType = 0;
        forceNotCached = "0";
        // -1 is the starting value rather than 0, so "not given" can be told apart from a real
        // show type of 0.
        h5CellShowType = -1;
        verticalCellType = 0;
        isCrossArticle = 0;
        forbidCommentUpDown = 1;
        // A zero-length array is the cheapest distinct object to use as a monitor for the preload
        // data holder. It is created per instance so items never share a lock.
        dataHolderLock = new byte[0];
    }

    @Override
    @NonNull
    public IBaseDto createBaseDto() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 437);
        if (redirector != null) {
            return (IBaseDto) redirector.redirect((short) 437, this);
        }
        // Each call builds a new dto that wraps this item, so nothing is cached between calls.
        return new QnKmmItemBaseDto(this);
    }

    @Override
    @NonNull
    public IAdDependOnInfo createItemAdDto() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 438);
        if (redirector != null) {
            return (IAdDependOnInfo) redirector.redirect((short) 438, this);
        }
        // Like createBaseDto, this returns a new wrapper around this item on every call.
        return new QnKmmItemAdDto(this);
    }

    @Override
    public String getA_ver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 64);
        if (redirector != null) {
            return (String) redirector.redirect((short) 64, this);
        }
        // Null is mapped to "", so callers can compare the result without a null check.
        return StringUtil.nullToEmpty(a_ver);
    }

    @Override
    public String getAbstract() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 95);
        if (redirector != null) {
            return (String) redirector.redirect((short) 95, this);
        }
        // A non-empty abstract in the DSL base dto wins. Otherwise the raw field is returned, and
        // it may be null, because this getter does not apply nullToEmpty.
        BaseDto nBaseDto = DslDataUtils.extractBase(this);
        if (nBaseDto != null && !TextUtils.isEmpty(nBaseDto.getAbstract())) {
            return nBaseDto.getAbstract();
        }
        return bstract;
    }

    @Override
    public String getActionbarScheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 130);
        if (redirector != null) {
            return (String) redirector.redirect((short) 130, this);
        }
        // This goes through getActionbarTitleScheme rather than the field, so a redirect on that
        // method also changes this result. A null scheme becomes "".
        return StringUtil.nullToEmpty(getActionbarTitleScheme());
    }

    @Override
    public String getActionbarTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 129);
        if (redirector != null) {
            return (String) redirector.redirect((short) 129, this);
        }
        // Null is mapped to "".
        return StringUtil.nullToEmpty(actionbarTitle);
    }

    @Override
    public String getActionbarTitleScheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 240);
        if (redirector != null) {
            return (String) redirector.redirect((short) 240, this);
        }
        // This returns the raw field, which may be null. getActionbarScheme is the null-safe form.
        return actionbarTitleScheme;
    }

    @Override
    public TingTingVoice getAiPodcastRadioInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 309);
        if (redirector != null) {
            return (TingTingVoice) redirector.redirect((short) 309, this);
        }
        // The value is derived by ItemClassifier rather than read from aiPodcastRadioList. Per its
        // name, it is the first voice that has a URL, so it may be null when none qualifies.
        return ItemClassifier.getFirstVoiceWithUrl(this);
    }

    @Override
    public String getAlg_version() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 75);
        if (redirector != null) {
            return (String) redirector.redirect((short) 75, this);
        }
        // An empty or null per-item value falls back to the shared context info. getContextInfo
        // never returns null, so the call chain is safe to dereference.
        if (!StringUtil.isEmpty(alg_version)) {
            return alg_version;
        }
        return getContextInfo().getAlg_version();
    }

    @Override
    public String getAlginfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 131);
        if (redirector != null) {
            return (String) redirector.redirect((short) 131, this);
        }
        return alginfo;
    }

    @Override
    public List<Comment> getAllComments() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 153);
        if (redirector != null) {
            return (List<Comment>) redirector.redirect((short) 153, this);
        }
        return allComments;
    }

    @Override
    public int getArticle_pos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 238);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 238, this);
        }
        return article_pos;
    }

    @Override
    public CommonBackground getBottom_img() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 107);
        if (redirector != null) {
            return (CommonBackground) redirector.redirect((short) 107, this);
        }
        return bottomImg;
    }

    @Override
    public int getBottom_sep_line_type() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 338);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 338, this);
        }
        return bottom_sep_line_type;
    }

    @Override
    public String getBriefAbstract() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 398);
        if (redirector != null) {
            return (String) redirector.redirect((short) 398, this);
        }
        // This follows the same order as getAbstract: a non-empty DSL value first, then the raw
        // field, which may be null.
        BaseDto nBaseDto = DslDataUtils.extractBase(this);
        if (nBaseDto != null && !TextUtils.isEmpty(nBaseDto.getBriefAbstract())) {
            return nBaseDto.getBriefAbstract();
        }
        return briefAbstract;
    }

    @Override
    public GuestInfo getCard() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 173);
        if (redirector != null) {
            return (GuestInfo) redirector.redirect((short) 173, this);
        }
        // The card comes from the user dto, not from the userInfo field, and is converted to
        // GuestInfo by QnKmmModelCompat on every call.
        return QnKmmModelCompat.compatGuestInfo(getUserDto().getCard());
    }

    @Override
    public ArrayList<String> getCatalogue() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 297);
        if (redirector != null) {
            return (ArrayList<String>) redirector.redirect((short) 297, this);
        }
        return catalogue;
    }

    public String getCctvNewsReportUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 439);
        if (redirector != null) {
            return (String) redirector.redirect((short) 439, this);
        }
        return cctvNewsReportUrl;
    }

    @Override
    public CellContentItem[] getCellContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 11);
        if (redirector != null) {
            return (CellContentItem[]) redirector.redirect((short) 11, this);
        }
        return cellContent;
    }

    @Override
    public int getCellRenderType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 365);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 365, this);
        }
        return cellRenderType;
    }

    @Override
    public String getChlid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 147);
        if (redirector != null) {
            return (String) redirector.redirect((short) 147, this);
        }
        // The DSL base channel wins when non-empty. The fallback is mapped to "", so this getter
        // never returns null.
        BaseDto cBaseDto = DslDataUtils.extractBase(this);
        if (cBaseDto != null && !TextUtils.isEmpty(cBaseDto.getChlid())) {
            return cBaseDto.getChlid();
        }

        return StringUtil.nullToEmpty(chlid);
    }

    @Override
    @NonNull
    public String getCloseAllAd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 228);
        if (redirector != null) {
            return (String) redirector.redirect((short) 228, this);
        }
        // The ad info's boolean is flattened to "1" or "0" for string-based callers. The result is
        // never null.
        return getAdDependOnInfo().getCloseAllAd() ? "1" : "0";
    }

    public int getCollectCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 38);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 38, this);
        }
        return collectCount;
    }

    @Override
    public SpecialColumn getColumn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 392);
        if (redirector != null) {
            return (SpecialColumn) redirector.redirect((short) 392, this);
        }
        return column;
    }

    /**
     * item 中的 comment list
     */
    @Override
    public List<Comment> getCommentItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 109);
        if (redirector != null) {
            return (List<Comment>) redirector.redirect((short) 109, this);
        }
        return commentItem;
    }

    /**
     * 评论数
     */
    @Override
    public String getCommentNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 97);
        if (redirector != null) {
            return (String) redirector.redirect((short) 97, this);
        }
        // This is always the decimal text of getCommentNumLong, never null. A missing count
        // becomes "0".
        return String.valueOf(getCommentNumLong());
    }

    @Override
    public long getCommentNumLong() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 98);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 98, this);
        }
        // comments 不大于 0 时回退到 commentNum
        long comments = getComments();
        // A non-positive comments value falls back to commentNum. For example, comments 0 and
        // commentNum 12 give 12, while comments 5 and commentNum 12 give 5. A negative comments
        // value also falls back.
        return comments <= 0 ? commentNum : comments;
    }

    @Override
    public String getCommentSyncWeibo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 233);
        if (redirector != null) {
            return (String) redirector.redirect((short) 233, this);
        }
        return commentSyncWeibo;
    }

    /**
     * 依次取：评论 dto 的 commentId、评论 dto 首条评论的 id、微博评论首条评论的 id，最后是 commentid 字段
     */
    @Override
    public String getCommentid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 151);
        if (redirector != null) {
            return (String) redirector.redirect((short) 151, this);
        }
        // Each step is used only if the earlier ones gave nothing non-empty. The DSL comment dto
        // is checked before the raw field, so a server dto overrides commentid.
        CommentDto commentDto = DslDataUtils.extractComment(this);
        if (commentDto != null && !TextUtils.isEmpty(commentDto.getCommentId())) {
            return commentDto.getCommentId();
        }

        Comment firstComment = (commentDto != null) ? commentDto.getFirstComment() : null;
        if (firstComment != null && !TextUtils.isEmpty(firstComment.getCommentID())) {
            return firstComment.getCommentID();
        }

        // Unlike the other steps, this one returns the weibo first comment's id even when it is
        // empty or null, without falling through to commentid.
        if (isCommentWeiBo() && (getFirstComment() != null)) {
            return getFirstComment().getCommentID();
        }

        // Only this last step maps null to "", so callers may still see null or "" from the step
        // above.
        return StringUtil.nullToEmpty(commentid);
    }

    public long getComments() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 419);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 419, this);
        }
        return comments;
    }

    @Override
    public CommonBackground getCommonBackground() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 412);
        if (redirector != null) {
            return (CommonBackground) redirector.redirect((short) 412, this);
        }
        return commonBackground;
    }

    @NonNull
    @Override
    public ContextInfoHolder getContextInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 145);
        if (redirector != null) {
            return (ContextInfoHolder) redirector.redirect((short) 145, this);
        }
        // The holder is created lazily on first read and stored. Two threads reading at once may
        // each create one, and the last write wins.
        if (contextInfo == null) {
            contextInfo = new ContextInfoHolder();
        }
        return contextInfo;
    }

    public String getCoverSubTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 328);
        if (redirector != null) {
            return (String) redirector.redirect((short) 328, this);
        }
        return coverSubTitle;
    }

    public String getCoverTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 326);
        if (redirector != null) {
            return (String) redirector.redirect((short) 326, this);
        }
        return coverTitle;
    }

    @Override
    public String getCustomTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 103);
        if (redirector != null) {
            return (String) redirector.redirect((short) 103, this);
        }
        return customTitle;
    }
}
