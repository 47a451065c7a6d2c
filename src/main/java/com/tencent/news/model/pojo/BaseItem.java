/*
 * Feed list item model whose getters blend three sources: fields filled by Gson or by the setters,
 * DTOs owned by the KmmFeedsItem parent (base, user, module, tag, ad), and DSL DTOs found through
 * DslDataUtils. Several getters create a default on first read and store it, so later reads and
 * edits see the same object. Tracking values such as alg_version, expid, seq_no and transparam
 * fall back to a shared ContextInfoHolder when the item's own value is empty. A weakly held
 * preload holder and a per-item lock array let callers attach prepared data, which setPicShowType
 * or resetPreloadDataHolder later drops.
 */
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
import com.tencent.news.data.model.AInfoDto;
import com.tencent.news.data.model.UIDto;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.utils.platform.DeviceBrandUtil;
import com.tencent.news.data.model.UserDto;
import com.tencent.news.core.extension.StringListKt;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.utils.GuestConstants;
import com.tencent.news.core.list.api.ExposureKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import org.jetbrains.annotations.NotNull;

/**
 * Base feed item holding server-parsed fields. Every getter first asks PatchRedirectCenter for a
 * redirector keyed by this class id and the getter's own short id; when one is present its result
 * replaces the whole body. Each id must stay unique per method, or a redirect meant for one getter
 * would land on another.
 
 *
 * Feed item model. Many getters first consult the DSL DTOs extracted by DslDataUtils and only fall
 * back to the fields deserialized on this object when the DTO value is absent or empty.
 
 *
 * List item model. Most getters prefer a value from the DSL DTOs (base, ui, user, ainfo) found
 * through DslDataUtils. They fall back to the item's own field only when the DTO is missing or its
 * value is empty. An empty string in a DTO therefore never hides a non-empty field.
 
 *
 * This is the base feed item. Most state lives in plain fields, but some setters write through to
 * the base, user, comment or ad DTOs inherited from KmmFeedsItem instead of to fields here.
 
 *
 * Shared base for feed items. It holds the raw values that Gson fills from the feed payload and
 * exposes them through the IBaseItem and IBaseItemUpdater setters. Setters only store what they
 * are given, and no value is checked for range here.
 
 *
 * Shared base for feed items. It holds list, share, relation and live fields that are filled by
 * Gson and by the setters below. Each setter first asks PatchRedirectCenter for a redirector under
 * this class id and its own method index. When one is returned, the call is handed to it and the
 * normal body is skipped. Each index must stay unique within the class.
 
 *
 * 新闻列表子项实体
 
 */
public abstract class BaseItem extends KmmFeedsItem implements IBaseItem, IBaseItemUpdater, IDataHolderPreload {

    /**
     * Read back through StringUtil.nullToEmpty in getA_ver, while setA_ver stores whatever it is
     * given, null included; there is no DTO source for this value.
     */
    private String a_ver;


    /**
     * getActionbarTitle wraps this in StringUtil.nullToEmpty and consults no DSL DTO, so the field
     * is the only source of the action bar title.
     */
    private String actionbarTitle;

    /**
     * getActionbarTitleScheme returns this raw, but getActionbarScheme wraps it in
     * StringUtil.nullToEmpty, so the two getters give different results while this field is null.
     */
    private String actionbarTitleScheme;

    /**
     * Public list that Gson fills from its JSON key. getAiPodcastRadioInfo does not read it in
     * this class; it asks ItemClassifier.getFirstVoiceWithUrl for a voice instead.
     */
    @SerializedName("ai_podcast_radio_list")
    public List<TingTingVoice> aiPodcastRadioList;

    /**
     * Item-level algorithm version. When StringUtil.isEmpty reports it empty, getAlg_version
     * returns the ContextInfoHolder's value instead, so clearing it through setAlg_version brings
     * the shared value back into view.
     */
    private String alg_version;

    private String alginfo;

    /**
     * Source for the cached firstComment. getFirstComment picks the last entry of this list the
     * first time it runs and stores it, so replacing the list later does not change the cached
     * comment unless setFirstComment is also called.
     */
    private List<Comment> allComments;

    private int article_pos;

    /**
     * Mapped from the JSON key bottom_img and exposed as getBottom_img and setBottom_img, whose
     * names follow the key rather than this field.
     */
    @SerializedName("bottom_img")
    private CommonBackground bottomImg;

    @ItemHelper.DividerType
    private int bottom_sep_line_type;

    /**
     * Fallback for getBriefAbstract. A non-empty briefAbstract on the base DSL DTO wins over it,
     * so setBriefAbstract may not change what the getter returns.
     */
    private String briefAbstract;

    /**
     * Named bstract because abstract is a Java keyword; SerializedName maps the JSON key
     * "abstract" onto it. getAbstract returns it only when the base DSL DTO has no non-empty
     * abstract, and returns it raw, so it can be null.
     */
    @SerializedName("abstract")
    private String bstract;

    /**
     * Public and without an accessor in this class; Gson fills it from the calendar_info key.
     */
    @SerializedName("calendar_info")
    public CalendarInfo calendarInfo;

    private ArrayList<String> catalogue;

    @SerializedName("origin_url_cctvnews")
    private String cctvNewsReportUrl;

    private CellContentItem[] cellContent;

    /**
     * Fallback channel id. getChlid returns it through StringUtil.nullToEmpty only when the base
     * DSL DTO has no non-empty chlid.
     */
    private String chlid;

    @SerializedName("collect_count")
    private int collectCount;

    private SpecialColumn column;

    /**
     * Kept apart from allComments and firstComment; only getCommentItem and setCommentItem touch
     * it, and nothing here keeps the three comment sources in step.
     */
    @VisibleForTesting
    private List<Comment> commentItem;

    /**
     * Second comment count. getCommentNumLong uses it only when comments is zero or negative, and
     * setCommentNum(long) writes both counts together.
     */
    private long commentNum;

    private String commentSyncWeibo;

    private String commentid;

    /**
     * Primary comment count read by getCommentNumLong. Any value above zero hides commentNum.
     */
    private long comments;

    private CommonBackground commonBackground;

    /**
     * Shared holder that getAlg_version, getExpid, getSeq_no and getTransparam fall back to when
     * the item's own value is empty.
     */
    private ContextInfoHolder contextInfo;

    private String coverSubTitle;

    private String coverTitle;

    private String customTitle;

    private List<Keywords> custom_tags;

    private String dailyPaperTitle;

    private String descWording;

    /**
     * 传播人数
     */
    private int diffusionCount;

    private DiffusionUsers diffusionUsers;

    private DiffusionUsers diffusionVUsers;

    /**
     * 配置文字直跳的scheme
     */
    private String directScheme;

    private int disableDelete;

    private int disableInsert;

    private String disableRepostTab;

    private int disableShare;

    /**
     * Never handed out as null by getDislikeOption, which stores a new empty list on first read.
     * setDislikeOption replaces it only for non-empty input.
     */
    private List<DislikeOption> dislikeOption;

    /**
     * getDislikeOptionV2 returns this as is, null included; getNewDislikeOption instead installs
     * an empty list through setDislikeOptionV2 the first time it finds null.
     */
    private List<NewDislikeOption> dislikeOptionV2;

    private DSLItem dsl_item;

    private String enableDiffusion;

    private int enableNewLive;

    private int enablePublisherBar;

    private String enableRankingInfo;

    /**
     * Mapped from the JSON key focusArticleInfo and exposed as getEventFocusInfo and
     * setEventFocusInfo, so the field, key and accessor names all differ.
     */
    @SerializedName("focusArticleInfo")
    private EventFocusArticleInfo eventFocusItem;

    private String expid;

    private String extraData;

    /**
     * Backs two accessor pairs: getExtraLabelList and getExtra_labelList both return it, and
     * setExtra_labelList forwards to setExtraLabelList, so either pair of names reaches this one
     * field. Gson fills it from extra_labelList.
     */
    @SerializedName("extra_labelList")
    private ListItemLeftBottomLabel[] extraLabelList;

    @ItemExtKey
    private Map<String, String> extra_property;

    private String fimgurl1;

    /**
     * Cached first comment. After getFirstComment runs it is not null unless setFirstComment later
     * stores null, in which case the next read picks again from allComments.
     */
    private Comment firstComment;

    /**
     * Fallback for the deprecated getFlag. A non-empty flag on the base DSL DTO takes precedence,
     * and the field is returned through StringUtil.nullToEmpty.
     */
    private String flag;

    private String forbidTimestamp;

    private FrontLabelInfo front_label_info;

    /**
     * Returned by getFulltextRadioInfo only when ItemClassifier.getFulltextRadioVoice finds no
     * voice for this item.
     */
    private TingTingVoice fulltextRadioInfo;

    /**
     * Public list that Gson fills from fulltext_radio_list. getFulltextRadioInfo does not read it
     * here; it asks ItemClassifier first and then falls back to fulltextRadioInfo.
     */
    @SerializedName("fulltext_radio_list")
    public List<TingTingVoice> fulltextRadioList;

    /**
     * getGesture writes "1" into this field the first time it finds null, so the default sticks
     * until setGesture stores something else.
     */
    private String gesture;

    private String graphicLiveID;

    private double h5CellAspectRatio;

    /**
     * Fallback for getHasVideo, passed through StringUtil.zeroIfEmpty when the base DSL DTO has no
     * non-empty hasVideo value.
     */
    private String hasVideo;

    /**
     * Read only through StringUtil.zeroIfEmpty in getHeight; unlike most string fields here it has
     * no DSL DTO source.
     */
    private String height;

    private int hideBottomDivider;


    @Nullable
    private HotEvent hotEvent;

    private long hotEventProgressCount;

    private String hotScore;

    private Image hotSpotModuleImage;

    /**
     * Public, so code can assign it directly and bypass the redirect check that
     * setHotSpotModuleTitle performs.
     */
    public String hotSpotModuleTitle;

    private ArrayList<String> hotTraceContents;

    private String htmlIntro;

    private String htmlUrl;

    private String html_content;

    private String imagecount;

    /**
     * Never handed out as null by getImgurlList, which stores a new empty list on first read;
     * setImgurlList may put null back, and the next read replaces it again.
     */
    private ArrayList<Image> imgurlList;

    private int interaction;

    private IpInfo ipInfo;

    private int isPay;

    private int isSensitive;

    /**
     * Fallback for getIs_live; the base DSL DTO's isLive value wins whenever it is non-empty.
     */
    private String is_live;


    private List<GuestInfo> joinUser;

    private LabelImage labelImage;


    /**
     * 左下角标签列表
     */
    private ListItemLeftBottomLabel[] labelList;


    /**
     * Fallback for getLikeInfo; a non-empty likeInfo on the base DSL DTO takes precedence over
     * whatever setLikeInfo stored.
     */
    private String likeInfo;

    /**
     * Public list filled by Gson from cp_live_streaming; no accessor in this class reads it.
     */
    @SerializedName("cp_live_streaming")
    public List<RelateLiveInfo> liveSubInfoList;

    // 直播数据Model
    // 直播相关属性
    private com.tencent.news.live.model.LiveInfo live_info;

    /**
     * Fallback for getLongTitle, returned through StringUtil.nullToEmpty when the base DSL DTO has
     * no non-empty long title.
     */
    private String longTitle;

    //赛事信息
    /**
     * 播放器上展示的比赛信息
     */
    private VideoMatchInfo matchInfoOnPlayer;


    private MatchItem[] matchList;


    /**
     * Backs both getMatchInfo and getMatch_info, and setMatchInfo forwards to setMatch_info, so
     * either name pair reaches this field. matchInfoOnPlayer and tl_video_relate share its type
     * but are separate fields.
     */
    private VideoMatchInfo match_info;

    private String miniProShareCode;

    private String miniProShareImage;


    private String miniProShareUrl;

    private String miniVideoPic;

    private String news_pic_gif_big;

    private String news_pic_gif_small;


    /**
     * Fallback for getNlpAbstract, returned raw (possibly null) when the base DSL DTO has no
     * non-empty nlpAbstract.
     */
    private String nlpAbstract;


    /**
     * Fallback for getNlpContentAbstract, used on the same terms as nlpAbstract with the DTO's
     * nlpContentAbstract.
     */
    private String nlpContentAbstract;


    private ArrayList<ItemHelper.NodeContents> nodeContents;

    private String openBigImage;// 用于确定是否大图或小图显示


    private String origSpecialID;


    private String origUrl;

    /**
     * Used by getOriginal_img and getOriginImages only when the base DSL DTO's originalImgs list
     * is empty or absent.
     */
    private String[] original_img; // 原图url地址组


    /**
     * Fallback for getPageJumpType, returned through StringUtil.nullToEmpty when the base DSL DTO
     * has no non-empty value.
     */
    private String pageJumpType;

    // 用于复用 holder
    @Nullable
    private transient volatile WeakReference<Object> preloadDataHolder;

    private PubInfo pubInfo;

    /**
     * Fallback for getQishu; the base DSL DTO's non-empty qishu takes precedence.
     */
    private String qishu;

    private Map<String, Object> radioExt;

    /**
     * 视频排行
     */
    private RankingInfo rankingInfo;

    /**
     * Fallback for getReadCount; a non-empty readCount on the base DSL DTO wins over it.
     */
    private String readCount;

    private String reasonInfo;

    private List<Item> relateLiveInfos; // 相关直播

    private List<RelateEventInfo> relate_eventinfos;

    private List<Item> relate_news;//相关新闻

    private List<RelateTagInfo> relate_taginfos;

    /**
     * Public, nullable and filled by Gson from related_ext_question; no accessor in this class
     * reads it.
     */
    @SerializedName("related_ext_question")
    @Nullable
    public List<RelatedExtQuestion> relatedExtQuestions;

    /**
     * Filled from the related_info key; getRelatedInfo is marked Nullable because nothing here
     * creates a default.
     */
    @SerializedName("related_info")
    private RelatedInfo relatedInfo;

    @SerializedName("related_long_video_order_info")
    private RelatedLongVideoOrderInfo relatedLongVideoOrderInfo;


    private RelatedSearchWord[] relatedSearchWords;

    /**
     * 关联关系
     */
    private Relation relation;

    /**
     * 与某一条资讯关联的事件
     */
    private Item relationEvent;

    /**
     * This and the two rose fields below are returned through StringUtil.nullToEmpty by their
     * getters, while their setters store raw values.
     */
    private String roseFlag;

    private String roseLiveID;

    private String roseLiveStatus;

    @ItemSceneType
    private String scene_type;

    /**
     * Fallback for getScheme. The ui DSL DTO's non-empty scheme wins, so setScheme may not change
     * what getScheme returns.
     */
    private String scheme;

    private boolean scrollable;

    /**
     * Item-level sequence number; getSeq_no falls back to the ContextInfoHolder's value when
     * StringUtil.isEmpty reports this empty.
     */
    private String seq_no;

    /**
     * setShareContent overwrites this only with a non-empty value, so once set it cannot be
     * cleared to null or empty through that setter.
     */
    private String shareContent;

    /**
     * Fallback for getShareCount; the base DSL DTO's non-empty shareCount takes precedence.
     */
    private String shareCount;

    /**
     * shareDoc 统一存放分享所需要的信息
     */
    private ShareDoc shareDoc;

    /**
     * setShareImg stores any value here, including null or empty, and starts an image preload only
     * for non-empty values.
     */
    private String shareImg;

    /**
     * Like shareContent, setShareTitle writes this only for non-empty input.
     */
    private String shareTitle;


    private String shareUrl;

    private String showType;

    private int showWeiboFoot;


    /**
     * Fallback for getSource, passed through StringUtil.trimNullToEmpty, unlike the nullToEmpty
     * used by getTitle and getUrl.
     */
    private String source; // 来源

    private int specialCount;

    private int specialType;

    private String speciallistTitle;

    private String sports_ext;

    private String strAdInfo;

    private String subTitle;

    /**
     * Returned by getSummaryRadioInfo only when ItemClassifier.findTingTingVoice finds nothing for
     * this item.
     */
    private TingTingVoice summaryRadioInfo;

    /**
     * Public list filled from summary_radio_list; getSummaryRadioInfo goes through ItemClassifier
     * instead of reading it here.
     */
    @SerializedName("summary_radio_list")
    public List<TingTingVoice> summaryRadioList;


    /**
     * 关联全量标签
     */
    private TagInfoItemFull tagInfoItemFull;


    private String target_id; // 目标id

    private String textShareType;

    // 图片数组
    private String[] thumbnails;

    /**
     * Returned raw by getThumbnails_big, with no DTO source and no null-to-empty step.
     */
    private String[] thumbnails_big;

    /**
     * Deprecated; getThumbnails_qqnews_photo passes it through StringUtil.nullToEmptyArray, so
     * callers get an array object even when Gson left null.
     */
    @Deprecated
    private String[] thumbnails_qqnews_photo;

    /**
     * Fallback for getTime, passed through StringUtil.zeroIfEmpty when the base DSL DTO has no
     * non-empty time.
     */
    private String time;

    private EventTimeLineModule timeLine;

    /**
     * Fallback for getTimestamp, returned through StringUtil.nullToEmpty when the base DSL DTO has
     * no non-empty timestamp.
     */
    private String timestamp;

    /**
     * Fallback for getTitle. A non-empty title on the base DSL DTO wins, so setTitle changes the
     * visible title only for items without one.
     */
    private String title;


    private String tlForbidTitle;


    /**
     * 头图
     */
    private String tlImage;

    /**
     * Fallback for getTlTitle, returned raw when the base DSL DTO has no non-empty tlTitle.
     */
    private String tlTitle;


    private VideoMatchInfo tl_video_relate;

    @ItemHelper.DividerType
    private int top_sep_line_type;

    /**
     * 关联的专题
     */
    private TopicItem topic;

    /**
     * Mapped from the weiboThingEntrance key; setTopicEventEntrance returns the item itself so
     * calls can be chained.
     */
    @SerializedName("weiboThingEntrance")
    private HotEvent topicEventEntrance;


    private List<TopicItem> topicList;


    private int traceCount;

    private long traceUpdateTime;

    /**
     * Item-level pass-through parameter; getTransparam falls back to the ContextInfoHolder's value
     * when StringUtil.isEmpty reports this empty.
     */
    private String transparam;

    private TopicItem ugc_topic;

    private ListItemLeftBottomLabel[] up_labelList;

    /**
     * Public, so it can be written directly as well as through setUrl. getUrl and getSurl still
     * prefer a non-empty url on the base DSL DTO over it.
     */
    public String url;

    /**
     * Checked first by getUserInfo. While it is null, the user DSL DTO's info is returned without
     * being stored here, so each call repeats the lookup.
     */
    private GuestInfo userInfo;

    private String videoNum;

    private String videoTagInfo;

    /**
     * getVideoChannel creates and stores an empty VideoChannel here when it is null and the DSL
     * ainfo DTO has no video channel.
     */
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


    /**
     * Returned through StringUtil.emptyIfNull by getZhibo_audio_flag.
     */
    private String zhibo_audio_flag;

    private String zjTitle;


    /**
     * This field and the ones down to forbidCommentUpDown get their starting values in the
     * constructor rather than at declaration.
     */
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

    /**
     * Per-item lock object, set once in the constructor and returned by getDataHolderLockBytes and
     * getDataHolderLock.
     */
    private byte[] dataHolderLock;


    /**
     * Subclass constructors run this first. When Gson builds an item through a no-argument
     * constructor, keys missing from the payload keep the values assigned here.
     */
    public BaseItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 1);
        if (redirector != null) {
            // A redirected constructor skips every assignment below, so the fields stay at Java
            // defaults (null, 0) instead of the values set here.
            redirector.redirect((short) 1, this);
            return;
        }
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
        // Non-null from the start, so getHotTraceEntry returns an object unless setHotTraceEntry
        // later stores null.
        hotTraceEntry = new WeiboTraceEntry();
        disableVideoAutoPlay = 0;
        renderType = 0;
        forbidInsertAds = 0;
        cellRenderType = 0;
        forceNotCached = "0";
        // Starts at -1 while the other int flags here start at 0 or 1, so code reading
        // getH5CellShowType can tell an unset value from 0.
        h5CellShowType = -1;
        verticalCellType = 0;
        isCrossArticle = 0;
        forbidCommentUpDown = 1;
        // A zero-length array is enough to serve as a distinct lock; each item gets its own, and
        // the same instance is handed out on every call.
        dataHolderLock = new byte[0];
    }


    /**
     * Returns a new QnKmmItemBaseDto wrapping this item on each call; caching, if any, is left to
     * the caller.
     */
    @Override
    @NonNull
    public IBaseDto createBaseDto() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 437);
        if (redirector != null) {
            return (IBaseDto) redirector.redirect((short) 437, this);
        }
        return new QnKmmItemBaseDto(this);
    }


    /**
     * Returns a new QnKmmItemAdDto wrapping this item on each call, the ad counterpart of
     * createBaseDto.
     */
    @Override
    @NonNull
    public IAdDependOnInfo createItemAdDto() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 438);
        if (redirector != null) {
            return (IAdDependOnInfo) redirector.redirect((short) 438, this);
        }
        return new QnKmmItemAdDto(this);
    }


    @Override
    public String getA_ver() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 64);
        if (redirector != null) {
            return (String) redirector.redirect((short) 64, this);
        }
        return StringUtil.nullToEmpty(a_ver);
    }


    /**
     * TextUtils.isEmpty treats null and "" alike, so an empty DTO abstract falls through to
     * bstract. The fallback is returned raw, so this can return null, unlike getChlid.
     */
    @Override
    public String getAbstract() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 95);
        if (redirector != null) {
            return (String) redirector.redirect((short) 95, this);
        }
        BaseDto nBaseDto = DslDataUtils.extractBase(this);
        if (nBaseDto != null && !TextUtils.isEmpty(nBaseDto.getAbstract())) {
            return nBaseDto.getAbstract();
        }
        return bstract;
    }


    /**
     * Reads through getActionbarTitleScheme, which has its own redirect id, and then applies
     * nullToEmpty, so a redirect on either method changes this result.
     */
    @Override
    public String getActionbarScheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 130);
        if (redirector != null) {
            return (String) redirector.redirect((short) 130, this);
        }
        return StringUtil.nullToEmpty(getActionbarTitleScheme());
    }


    @Override
    public String getActionbarTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 129);
        if (redirector != null) {
            return (String) redirector.redirect((short) 129, this);
        }
        return StringUtil.nullToEmpty(actionbarTitle);
    }


    @Override
    public String getActionbarTitleScheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 240);
        if (redirector != null) {
            return (String) redirector.redirect((short) 240, this);
        }
        return actionbarTitleScheme;
    }


    /**
     * There is no field fallback: the result comes entirely from
     * ItemClassifier.getFirstVoiceWithUrl with this item and may be null.
     */
    @Override
    public TingTingVoice getAiPodcastRadioInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 309);
        if (redirector != null) {
            return (TingTingVoice) redirector.redirect((short) 309, this);
        }
        return ItemClassifier.getFirstVoiceWithUrl(this);
    }


    /**
     * Example: with alg_version "v2" this returns "v2"; with null or "" it returns
     * getContextInfo().getAlg_version(), which first creates an empty ContextInfoHolder if none is
     * set.
     */
    @Override
    public String getAlg_version() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 75);
        if (redirector != null) {
            return (String) redirector.redirect((short) 75, this);
        }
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


    /**
     * Returns the stored list itself, possibly null; getFirstComment reads it to choose the
     * comment it caches.
     */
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


    /**
     * Same rule as getAbstract with the DTO's briefAbstract: an empty DTO value falls through, and
     * the field is returned raw.
     */
    @Override
    public String getBriefAbstract() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 398);
        if (redirector != null) {
            return (String) redirector.redirect((short) 398, this);
        }
        BaseDto nBaseDto = DslDataUtils.extractBase(this);
        if (nBaseDto != null && !TextUtils.isEmpty(nBaseDto.getBriefAbstract())) {
            return nBaseDto.getBriefAbstract();
        }
        return briefAbstract;
    }


    /**
     * Not backed by a field here: the card is read from the parent's user DTO and converted by
     * QnKmmModelCompat.compatGuestInfo, and setCard writes to that same DTO.
     */
    @Override
    public GuestInfo getCard() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 173);
        if (redirector != null) {
            return (GuestInfo) redirector.redirect((short) 173, this);
        }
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


    /**
     * A DTO chlid of "" falls through to the field, which then goes through
     * StringUtil.nullToEmpty.
     */
    @Override
    public String getChlid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 147);
        if (redirector != null) {
            return (String) redirector.redirect((short) 147, this);
        }
        BaseDto cBaseDto = DslDataUtils.extractBase(this);
        if (cBaseDto != null && !TextUtils.isEmpty(cBaseDto.getChlid())) {
            return cBaseDto.getChlid();
        }

        return StringUtil.nullToEmpty(chlid);
    }


    /**
     * Maps the ad DTO's boolean to "1" or "0". setCloseAllAd treats only the exact string "1" as
     * true, so the string form round-trips only for those two values.
     */
    @Override
    @NonNull
    public String getCloseAllAd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 228);
        if (redirector != null) {
            return (String) redirector.redirect((short) 228, this);
        }
        return getAdDependOnInfo().getCloseAllAd() ? "1" : "0";
    }


    /**
     * Not declared by the interfaces this class implements; a plain counter that Gson fills from
     * collect_count.
     */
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
        // Returns the field as stored, possibly null; it is not derived from allComments.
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
        // Text form of getCommentNumLong, so it follows the comments-then-commentNum fallback.
        // With both counts at 0 it returns "0", never null or empty.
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
        // Example: with comments 0 and commentNum 12 this returns 12; after setCommentNum(5) both
        // hold 5 and it returns 5; with comments 7 and commentNum 12 it returns 7.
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
        CommentDto commentDto = DslDataUtils.extractComment(this);
        if (commentDto != null && !TextUtils.isEmpty(commentDto.getCommentId())) {
            return commentDto.getCommentId();
        }

        // A DTO with an empty commentId still supplies its first comment's id before the
        // item-level sources are tried.
        Comment firstComment = (commentDto != null) ? commentDto.getFirstComment() : null;
        if (firstComment != null && !TextUtils.isEmpty(firstComment.getCommentID())) {
            return firstComment.getCommentID();
        }

        // isCommentWeiBo also calls getFirstComment, which may cache a comment from allComments as
        // a side effect. When this branch is taken its id is returned even if empty, and the
        // commentid field is not consulted.
        if (isCommentWeiBo() && (getFirstComment() != null)) {
            return getFirstComment().getCommentID();
        }

        // Last resort: the item's own commentid, through StringUtil.nullToEmpty.
        return StringUtil.nullToEmpty(commentid);
    }


    /**
     * Raw primary count, not part of any interface here; getCommentNumLong decides whether it or
     * commentNum is reported.
     */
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
        // Created on demand and stored, so the NonNull contract holds and changes made to the
        // returned holder persist. A null stored by setContextInfo is replaced with a fresh empty
        // holder on the next read.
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


    @Override
    public List<Keywords> getCustom_tags() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 368);
        if (redirector != null) {
            return (List) redirector.redirect((short) 368, this);
        }
        return custom_tags;
    }


    @Override
    public String getDailyPaperTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 299);
        if (redirector != null) {
            return (String) redirector.redirect((short) 299, this);
        }
        return dailyPaperTitle;
    }


    @Override
    @NonNull
    public Object getDataHolderLock() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 441);
        if (redirector != null) {
            return redirector.redirect((short) 441, this);
        }
        // Delegates to getDataHolderLockBytes(); the returned object is what preload code
        // synchronises on, so it must remain the same instance for a given item.
        return getDataHolderLockBytes();
    }


    @Override
    public String getDescWording() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 105);
        if (redirector != null) {
            return (String) redirector.redirect((short) 105, this);
        }
        return descWording;
    }


    /**
     * Plain getter without the Override marker; setDiffusionCount writes the same field.
     */
    public int getDiffusionCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 36);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 36, this);
        }
        return diffusionCount;
    }


    @Override
    public DiffusionUsers getDiffusionUsers() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 269);
        if (redirector != null) {
            return (DiffusionUsers) redirector.redirect((short) 269, this);
        }
        return diffusionUsers;
    }


    @Override
    public DiffusionUsers getDiffusionVUsers() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 301);
        if (redirector != null) {
            return (DiffusionUsers) redirector.redirect((short) 301, this);
        }
        return diffusionVUsers;
    }


    @Override
    public String getDirectScheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 143);
        if (redirector != null) {
            return (String) redirector.redirect((short) 143, this);
        }
        // Reads the ui DSL DTO rather than the base one; an empty directScheme there falls through
        // to the field, which is returned raw.
        UIDto ui = DslDataUtils.extractUi(this);
        if (ui != null && !TextUtils.isEmpty(ui.getDirectScheme())) {
            return ui.getDirectScheme();
        }
        return directScheme;
    }


    @Override
    public String getDisableDeclare() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 166);
        if (redirector != null) {
            return (String) redirector.redirect((short) 166, this);
        }
        // Starts as "1" from the constructor and is returned raw; only setDisableDeclare changes
        // it.
        return disableDeclare;
    }


    @Override
    public int getDisableDelete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 161);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 161, this);
        }
        return disableDelete;
    }


    @Override
    public int getDisableInsert() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 25);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 25, this);
        }
        return disableInsert;
    }


    @Override
    public String getDisableRepostTab() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 287);
        if (redirector != null) {
            return (String) redirector.redirect((short) 287, this);
        }
        return disableRepostTab;
    }


    public int getDisableShare() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 429);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 429, this);
        }
        return disableShare;
    }


    public int getDisableVideoAutoPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 430);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 430, this);
        }
        return disableVideoAutoPlay;
    }


    @Override
    public List<DislikeOption> getDislikeOption() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 65);
        if (redirector != null) {
            return (List) redirector.redirect((short) 65, this);
        }
        // Stores the new list in the field, so additions made by a caller to the returned list are
        // kept on the item.
        if (dislikeOption == null) {
            dislikeOption = new ArrayList<>();
        }
        return dislikeOption;
    }


    public List<NewDislikeOption> getDislikeOptionV2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 427);
        if (redirector != null) {
            return (List) redirector.redirect((short) 427, this);
        }
        return dislikeOptionV2;
    }


    @Override
    public DSLItem getDsl_item() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 2);
        if (redirector != null) {
            return (DSLItem) redirector.redirect((short) 2, this);
        }
        return dsl_item;
    }


    @Override
    public int getEmojiSwitch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 187);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 187, this);
        }
        return emojiSwitch;
    }


    @Override
    public String getEnableDiffusion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 267);
        if (redirector != null) {
            return (String) redirector.redirect((short) 267, this);
        }
        return enableDiffusion;
    }


    @Override
    public int getEnablePublisherBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 279);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 279, this);
        }
        return enablePublisherBar;
    }


    @Override
    public String getEnableRankingInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 281);
        if (redirector != null) {
            return (String) redirector.redirect((short) 281, this);
        }
        return enableRankingInfo;
    }


    @Override
    public EventFocusArticleInfo getEventFocusInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 124);
        if (redirector != null) {
            return (EventFocusArticleInfo) redirector.redirect((short) 124, this);
        }
        return eventFocusItem;
    }


    @Override
    public String getExpid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 44);
        if (redirector != null) {
            return (String) redirector.redirect((short) 44, this);
        }
        // Example: expid "" or null makes this return getContextInfo().getExpid(); any non-empty
        // value is returned as is.
        if (!StringUtil.isEmpty(expid)) {
            return expid;
        }

        return getContextInfo().getExpid();
    }


    @Override
    public String getExtraData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 119);
        if (redirector != null) {
            return (String) redirector.redirect((short) 119, this);
        }
        return extraData;
    }


    public ListItemLeftBottomLabel[] getExtraLabelList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 433);
        if (redirector != null) {
            return (ListItemLeftBottomLabel[]) redirector.redirect((short) 433, this);
        }
        return extraLabelList;
    }


    @Override
    public ListItemLeftBottomLabel[] getExtra_labelList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 414);
        if (redirector != null) {
            return (ListItemLeftBottomLabel[]) redirector.redirect((short) 414, this);
        }
        // Alias that goes through getExtraLabelList, so both redirect ids can affect the result.
        return getExtraLabelList();
    }


    @Override
    public Map<String, String> getExtra_property() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 127);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 127, this);
        }
        return extra_property;
    }


    @Override
    public String getFadCid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 169);
        if (redirector != null) {
            return (String) redirector.redirect((short) 169, this);
        }
        // Unlike the string getters that skip empty DTO values, this returns the album's fadCid
        // whenever the ainfo DTO and its album exist, even if that value is empty; FadCid is used
        // only when either is missing.
        AInfoDto ai = DslDataUtils.extractAInfo(this);
        if (ai == null || ai.getAlbum() == null) {
            return FadCid;
        }
        return ai.getAlbum().getFadCid();
    }


    @Override
    public String getFimgurl1() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 334);
        if (redirector != null) {
            return (String) redirector.redirect((short) 334, this);
        }
        return fimgurl1;
    }


    @Override
    public Comment getFirstComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 149);
        if (redirector != null) {
            return (Comment) redirector.redirect((short) 149, this);
        }
        // Example: with allComments [c1, c2, c3] the cached comment is c3; when
        // CollectionUtils.countOf reports no entries a new empty Comment is cached, so later reads
        // return the same object.
        if (firstComment == null) {
            if (CollectionUtils.countOf(getAllComments()) > 0) {
                firstComment = CollectionUtils.lastOrNull(getAllComments());
            } else {
                firstComment = new Comment();
            }
        }
        return firstComment;
    }


    @Override
    public int getFirstPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 213);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 213, this);
        }
        return firstPage;
    }


    @Override
    @Deprecated
    public String getFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 89);
        if (redirector != null) {
            return (String) redirector.redirect((short) 89, this);
        }
        // Deprecated accessor that still applies the DTO-first rule; a base DTO flag of "" falls
        // through to the field.
        BaseDto base = DslDataUtils.extractBase(this);
        if (base != null && !TextUtils.isEmpty(base.getFlag())) {
            return base.getFlag();
        }

        return StringUtil.nullToEmpty(flag);
    }


    @Override
    public int getForbidCommentUpDown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 135);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 135, this);
        }
        return forbidCommentUpDown;
    }


    @Override
    public String getForbidExpr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 185);
        if (redirector != null) {
            return (String) redirector.redirect((short) 185, this);
        }
        return forbidExpr;
    }


    @Override
    public int getForbidInsertAds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 357);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 357, this);
        }
        return forbidInsertAds;
    }


    @Override
    public String getForbidTimestamp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 275);
        if (redirector != null) {
            return (String) redirector.redirect((short) 275, this);
        }
        return forbidTimestamp;
    }


    @Override
    public String getForceNotCached() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 381);
        if (redirector != null) {
            return (String) redirector.redirect((short) 381, this);
        }
        return forceNotCached;
    }


    @Override
    public FrontLabelInfo getFront_label_info() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 351);
        if (redirector != null) {
            return (FrontLabelInfo) redirector.redirect((short) 351, this);
        }
        return front_label_info;
    }


    @Override
    public TingTingVoice getFulltextRadioInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 307);
        if (redirector != null) {
            return (TingTingVoice) redirector.redirect((short) 307, this);
        }
        // The classifier's voice takes precedence; fulltextRadioInfo is returned only when it
        // finds none.
        TingTingVoice voice = ItemClassifier.getFulltextRadioVoice(this);
        if (voice == null) {
            return fulltextRadioInfo;
        }
        return voice;
    }


    @Override
    public String getGesture() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 162);
        if (redirector != null) {
            return (String) redirector.redirect((short) 162, this);
        }
        // The default is written into the field, so later reads return "1" without this branch
        // until setGesture stores null again.
        if (gesture == null) {
            gesture = "1";
        }
        return gesture;
    }


    @Override
    public String getGetRelateNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 262);
        if (redirector != null) {
            return (String) redirector.redirect((short) 262, this);
        }
        return getRelateNews;
    }


    @Override
    public String getGraphicLiveID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 164);
        if (redirector != null) {
            return (String) redirector.redirect((short) 164, this);
        }
        return StringUtil.nullToEmpty(graphicLiveID);
    }


    @Override
    public double getH5CellAspectRatio() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 385);
        if (redirector != null) {
            return (Double) redirector.redirect((short) 385, this);
        }
        return h5CellAspectRatio;
    }


    @Override
    public int getH5CellShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 383);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 383, this);
        }
        return h5CellShowType;
    }


    @Override
    public String getHasVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 79);
        if (redirector != null) {
            return (String) redirector.redirect((short) 79, this);
        }
        // An empty DTO value falls through, and the field goes through StringUtil.zeroIfEmpty,
        // unlike the raw returns of getAbstract.
        BaseDto base = DslDataUtils.extractBase(this);
        if (base != null && !TextUtils.isEmpty(base.getHasVideo())) {
            return base.getHasVideo();
        }

        return StringUtil.zeroIfEmpty(hasVideo);
    }


    @Override
    public String getHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        // No DTO source; the field goes straight through StringUtil.zeroIfEmpty.
        return StringUtil.zeroIfEmpty(height);
    }


    @Override
    public int getHideBottomDivider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 387);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 387, this);
        }
        return hideBottomDivider;
    }


    @Override
    @Nullable
    public HotEvent getHotEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 343);
        if (redirector != null) {
            return (HotEvent) redirector.redirect((short) 343, this);
        }
        return hotEvent;
    }


    @Override
    public long getHotEventProgressCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 320);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 320, this);
        }
        return hotEventProgressCount;
    }


    @Override
    public String getHotScore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 264);
        if (redirector != null) {
            return (String) redirector.redirect((short) 264, this);
        }
        return hotScore;
    }


    @Override
    public Image getHotSpotModuleImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 402);
        if (redirector != null) {
            return (Image) redirector.redirect((short) 402, this);
        }
        return hotSpotModuleImage;
    }


    @Override
    public String getHotSpotModuleTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 404);
        if (redirector != null) {
            return (String) redirector.redirect((short) 404, this);
        }
        return hotSpotModuleTitle;
    }


    @Override
    public ArrayList<String> getHotTraceContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 318);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 318, this);
        }
        return hotTraceContents;
    }


    @Override
    public WeiboTraceEntry getHotTraceEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 322);
        if (redirector != null) {
            return (WeiboTraceEntry) redirector.redirect((short) 322, this);
        }
        return hotTraceEntry;
    }


    @Override
    public String getHtmlIntro() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 406);
        if (redirector != null) {
            return (String) redirector.redirect((short) 406, this);
        }
        BaseDto base = DslDataUtils.extractBase(this);
        if (base != null && !TextUtils.isEmpty(base.getHtmlIntro())) {
            return base.getHtmlIntro();
        }
        return htmlIntro;
    }


    @Override
    public String getHtmlUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        return StringUtil.nullToEmpty(htmlUrl);
    }


    @Override
    public String getHtml_content() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 115);
        if (redirector != null) {
            return (String) redirector.redirect((short) 115, this);
        }
        return html_content;
    }


    @Override
    public String getImageCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 88);
        if (redirector != null) {
            return (String) redirector.redirect((short) 88, this);
        }
        // Two-step fallback: the base DTO's imageCount, then getImagecount (its own redirect id)
        // passed through zeroIfEmpty. getImagecount alone returns the raw field with no DTO check.
        BaseDto base = DslDataUtils.extractBase(this);
        if (base != null && !TextUtils.isEmpty(base.getImageCount())) {
            return base.getImageCount();
        }
        return StringUtil.zeroIfEmpty(getImagecount());
    }


    @Override
    public String getImagecount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 200);
        if (redirector != null) {
            return (String) redirector.redirect((short) 200, this);
        }
        // Raw field, possibly null; callers wanting the DTO value should use getImageCount.
        return imagecount;
    }


    @Override
    public ArrayList<Image> getImgurlList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 94);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 94, this);
        }
        // Stores the new list, so images added to the returned list stay with the item.
        if (imgurlList == null) {
            imgurlList = new ArrayList<>();
        }
        return imgurlList;
    }


    @Override
    public int getInteraction() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 258);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 258, this);
        }
        return interaction;
    }


    @Override
    public int getIsHotNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 221);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 221, this);
        }
        BaseDto baseDto = DslDataUtils.extractBase(this);
        // The DTO value wins whenever it is zero or more, so a DTO value of 0 hides a field value
        // of 1; only a negative DTO value lets the field through.
        if (baseDto != null && baseDto.isHotNews() >= 0) {
            return baseDto.isHotNews();
        }
        return isHotNews;
    }


    @Override
    public IpInfo getIpInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 394);
        if (redirector != null) {
            return (IpInfo) redirector.redirect((short) 394, this);
        }
        return ipInfo;
    }


    public int getIsCrossArticle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 432);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 432, this);
        }
        return isCrossArticle;
    }


    @Override
    public int getIsPay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 353);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 353, this);
        }
        return isPay;
    }


    @Override
    public int getIsSensitive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 181);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 181, this);
        }
        return isSensitive;
    }


    @Override
    public String getIs_live() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 211);
        if (redirector != null) {
            return (String) redirector.redirect((short) 211, this);
        }
        // Same DTO-first rule on isLive; an empty DTO value returns the raw field, which may be
        // null.
        final BaseDto baseDto = DslDataUtils.extractBase(this);
        if (baseDto != null && !TextUtils.isEmpty(baseDto.isLive())) {
            return baseDto.isLive();
        } else {
            return is_live;
        }
    }


    @Override
    public List<GuestInfo> getJoinUser() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 310);
        if (redirector != null) {
            return (List) redirector.redirect((short) 310, this);
        }
        return joinUser;
    }


    @Override
    public LabelImage getLabelImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 10);
        if (redirector != null) {
            return (LabelImage) redirector.redirect((short) 10, this);
        }
        return labelImage;
    }


    @Override
    public ListItemLeftBottomLabel[] getLabelList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 219);
        if (redirector != null) {
            return (ListItemLeftBottomLabel[]) redirector.redirect((short) 219, this);
        }
        final UIDto uiDto = DslDataUtils.extractUi(this);
        // An empty or absent DTO list falls through to the field. When it is used, the list is
        // copied into a new array on each call, so writing into the returned array leaves the DTO
        // list unchanged.
        if (uiDto != null && !CollectionUtils.isEmpty(uiDto.getLabelList())) {
            List<ListItemLeftBottomLabel> labelBottomItems = uiDto.getLabelList();
            return labelBottomItems.toArray(new ListItemLeftBottomLabel[labelBottomItems.size()]);
        }
        return labelList;
    }


    @Override
    public String getLikeInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 226);
        if (redirector != null) {
            return (String) redirector.redirect((short) 226, this);
        }
        // Empty DTO likeInfo falls through to the field, which may be null.
        final BaseDto baseDto = DslDataUtils.extractBase(this);
        if (baseDto != null && !TextUtils.isEmpty(baseDto.getLikeInfo())) {
            return baseDto.getLikeInfo();
        } else {
            return likeInfo;
        }
    }


    @Override
    public com.tencent.news.live.model.LiveInfo getLive_info() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 55);
        if (redirector != null) {
            return (com.tencent.news.live.model.LiveInfo) redirector.redirect((short) 55, this);
        }
        final AInfoDto aInfoDto = DslDataUtils.extractAInfo(this);
        // All three links, ainfo DTO, its live part and that part's live info, must be non-null
        // before the DTO value is used; otherwise the live_info field is returned.
        if (aInfoDto != null && aInfoDto.getLive() != null && aInfoDto.getLive().getLiveInfo() != null) {
            return aInfoDto.getLive().getLiveInfo();
        }
        return live_info;
    }


    @Override
    public String getLongTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 155);
        if (redirector != null) {
            return (String) redirector.redirect((short) 155, this);
        }
        // DTO-first with a nullToEmpty fallback, so this never returns null unless redirected.
        final BaseDto baseDto = DslDataUtils.extractBase(this);
        if (baseDto != null && !TextUtils.isEmpty(baseDto.getLongTitle())) {
            return baseDto.getLongTitle();
        }
        return StringUtil.nullToEmpty(longTitle);
    }


    @Override
    public VideoMatchInfo getMatchInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 22);
        if (redirector != null) {
            return (VideoMatchInfo) redirector.redirect((short) 22, this);
        }
        // Alias that reads through getMatch_info, so a redirect on either id can change the
        // result.
        return getMatch_info();
    }


    @Override
    public VideoMatchInfo getMatchInfoOnPlayer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 361);
        if (redirector != null) {
            return (VideoMatchInfo) redirector.redirect((short) 361, this);
        }
        // Separate from match_info; setMatchInfo does not touch it.
        return matchInfoOnPlayer;
    }


    @Override
    public MatchItem[] getMatchList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 24);
        if (redirector != null) {
            return (MatchItem[]) redirector.redirect((short) 24, this);
        }
        return matchList;
    }


    @Override
    public VideoMatchInfo getMatch_info() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 359);
        if (redirector != null) {
            return (VideoMatchInfo) redirector.redirect((short) 359, this);
        }
        return match_info;
    }


    @Override
    public String getMiniProShareCode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 249);
        if (redirector != null) {
            return (String) redirector.redirect((short) 249, this);
        }
        return miniProShareCode;
    }


    @Override
    public String getMiniProShareImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 247);
        if (redirector != null) {
            return (String) redirector.redirect((short) 247, this);
        }
        return miniProShareImage;
    }


    public String getMiniProShareUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 425);
        if (redirector != null) {
            return (String) redirector.redirect((short) 425, this);
        }
        return miniProShareUrl;
    }


    @Override
    public String getMiniVideoPic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 285);
        if (redirector != null) {
            return (String) redirector.redirect((short) 285, this);
        }
        return miniVideoPic;
    }


    public List<Item> getModuleItemList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 8);
        if (redirector != null) {
            return (List) redirector.redirect((short) 8, this);
        }
        // 优先取 DSL 数据中的模块列表
        final NewsModule extractNewsModule = DslDataUtils.extractNewsModule(this);
        if (extractNewsModule != null && extractNewsModule.getNewslist() !=null) {
            return extractNewsModule.getNewslist();
        }

        // Otherwise the parent's module DTO is converted by QnKmmModelCompat; a DSL module whose
        // newslist is null falls through to this path. Null is returned when neither source has a
        // module.
        if (null != getNewsModule()) {
            return getNewsModule().getNewslist();
        }
        return null;
    }


    @Override
    public List<NewDislikeOption> getNewDislikeOption() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 67);
        if (redirector != null) {
            return (List) redirector.redirect((short) 67, this);
        }
        // Installs the empty list through setDislikeOptionV2 and then reads it back through the
        // getter, so both redirect ids take part.
        if (getDislikeOptionV2() == null) {
            setDislikeOptionV2(new ArrayList<>());
        }
        return getDislikeOptionV2();
    }


    @Nullable
    @Override
    public NewsModule getNewsModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 53);
        if (redirector != null) {
            return (NewsModule) redirector.redirect((short) 53, this);
        }
        // Not stored in a field: the module lives on the parent's module DTO and is converted by
        // QnKmmModelCompat on each call; setNewsModule writes to that same DTO.
        return QnKmmModelCompat.compatNewsModule(getModuleDto().getNewsModule());
    }


    @Override
    public String getNews_pic_gif_big() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 231);
        if (redirector != null) {
            return (String) redirector.redirect((short) 231, this);
        }
        return news_pic_gif_big;
    }


    public String getNews_pic_gif_small() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 423);
        if (redirector != null) {
            return (String) redirector.redirect((short) 423, this);
        }
        return news_pic_gif_small;
    }


    @Override
    public String getNlpAbstract() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 408);
        if (redirector != null) {
            return (String) redirector.redirect((short) 408, this);
        }
        final BaseDto baseDto = DslDataUtils.extractBase(this);
        // DTO-first; an empty DTO nlpAbstract returns the raw field.
        if (baseDto != null && !TextUtils.isEmpty(baseDto.getNlpAbstract())) {
            return baseDto.getNlpAbstract();
        }
        return nlpAbstract;
    }


    /**
     * 获取nlp正文摘要
     */
    @Override
    public String getNlpContentAbstract() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 410);
        if (redirector != null) {
            return (String) redirector.redirect((short) 410, this);
        }
        // Same DTO-first rule as getNlpAbstract, using the DTO's nlpContentAbstract.
        final BaseDto baseDto = DslDataUtils.extractBase(this);
        if (baseDto != null && !TextUtils.isEmpty(baseDto.getNlpContentAbstract())) {
            return baseDto.getNlpContentAbstract();
        }
        return nlpContentAbstract;
    }


    @Override
    public ArrayList<ItemHelper.NodeContents> getNodeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 347);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 347, this);
        }
        return nodeContents;
    }


    @Override
    public String getOpenBigImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 180);
        if (redirector != null) {
            return (String) redirector.redirect((short) 180, this);
        }
        return StringUtil.nullToEmpty(openBigImage);
    }


    @Override
    public int getOpen_micro_vision_sdk() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 254);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 254, this);
        }
        return open_micro_vision_sdk;
    }


    @Override
    public String getOrigSpecialID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 178);
        if (redirector != null) {
            return (String) redirector.redirect((short) 178, this);
        }
        final BaseDto baseDto = DslDataUtils.extractBase(this);
        // DTO-first, with the field fallback through StringUtil.nullToEmpty.
        if (baseDto != null && !TextUtils.isEmpty(baseDto.getOrigSpecialID())) {
            return baseDto.getOrigSpecialID();
        }
        return StringUtil.nullToEmpty(origSpecialID);
    }


    @Override
    public String getOrigUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 69);
        if (redirector != null) {
            return (String) redirector.redirect((short) 69, this);
        }
        return StringUtil.nullToEmpty(origUrl);
    }


    @Override
    public String[] getOriginImages() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 93);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 93, this);
        }
        // Goes through getOriginal_img, so the base DTO's images win, and
        // StringUtil.nullToEmptyArray covers the case where neither source has any.
        return StringUtil.nullToEmptyArray(getOriginal_img());
    }


    @Override
    public String[] getOriginal_img() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 196);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 196, this);
        }
        final BaseDto baseDto = DslDataUtils.extractBase(this);
        // An empty DTO list falls through; a non-empty one is copied into a new String array on
        // each call.
        if (baseDto != null && !CollectionUtils.isEmpty(baseDto.getOriginalImgs())) {
            return baseDto.getOriginalImgs().toArray(new String[0]);
        }
        return original_img;
    }


    @Override
    public String getPageJumpType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 41);
        if (redirector != null) {
            return (String) redirector.redirect((short) 41, this);
        }
        final BaseDto baseDto = DslDataUtils.extractBase(this);
        if (baseDto != null && !TextUtils.isEmpty(baseDto.getPageJumpType())) {
            return baseDto.getPageJumpType();
        }
        return StringUtil.nullToEmpty(pageJumpType);
    }


    @Override
    public int getPicShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 189);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 189, this);
        }
        // The show type is stored only on the base DTO; setPicShowType writes there and then drops
        // the preload holder.
        return getBaseDto().getPicShowType();
    }


    @Override
    @Nullable
    public Object getPreloadDataHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 4);
        if (redirector != null) {
            return redirector.redirect((short) 4, this);
        }
        // When DeviceBrandUtil.isEnabled() is true the field is not read at all;
        // setPreloadDataHolder stores nothing in that case either.
        if (DeviceBrandUtil.isEnabled()) {
            return null;
        }
        // The volatile reference is copied into a local first, so a concurrent
        // resetPreloadDataHolder between the null check and get() cannot cause a
        // NullPointerException; get() returns null once the holder has been collected.
        final WeakReference<Object> holderRef = this.preloadDataHolder;
        return holderRef == null ? null : holderRef.get();
    }


    public PubInfo getPubInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 435);
        if (redirector != null) {
            return (PubInfo) redirector.redirect((short) 435, this);
        }
        return pubInfo;
    }


    @Override
    public String getQishu() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 86);
        if (redirector != null) {
            return (String) redirector.redirect((short) 86, this);
        }
        // DTO-first, with the field fallback through StringUtil.nullToEmpty.
        final BaseDto baseDto = DslDataUtils.extractBase(this);
        if (baseDto != null && !TextUtils.isEmpty(baseDto.getQishu())) {
            return baseDto.getQishu();
        }
        return StringUtil.nullToEmpty(qishu);
    }


    @Override
    public Map<String, Object> getRadioExt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 303);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 303, this);
        }
        return radioExt;
    }


    @Override
    public RankingInfo getRankingInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 283);
        if (redirector != null) {
            return (RankingInfo) redirector.redirect((short) 283, this);
        }
        return rankingInfo;
    }


    @Override
    public String getReadCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 223);
        if (redirector != null) {
            return (String) redirector.redirect((short) 223, this);
        }
        // DTO-first; the fallback is the raw readCount field.
        final BaseDto baseDto = DslDataUtils.extractBase(this);
        if (baseDto != null && !TextUtils.isEmpty(baseDto.getReadCount())) {
            return baseDto.getReadCount();
        }
        return readCount;
    }


    @Override
    public TagInfoItem getRealTagInfoItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 19);
        if (redirector != null) {
            return (TagInfoItem) redirector.redirect((short) 19, this);
        }
        // Reads the tag from the parent's tag DTO and converts it; setTagInfoItem writes to that
        // same DTO, so there is no tag field in this class.
        return QnKmmModelCompat.compatTagInfo(getTagDto().getTagInfo());
    }


    public String getReasonInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 421);
        if (redirector != null) {
            return (String) redirector.redirect((short) 421, this);
        }
        return reasonInfo;
    }


    @Override
    public List<RelateEventInfo> getRelateEventInfoList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 14);
        if (redirector != null) {
            return (List) redirector.redirect((short) 14, this);
        }
        // Alias for getRelate_eventinfos; setRelateEventInfoList likewise forwards to
        // setRelate_eventinfos.
        return getRelate_eventinfos();
    }


    @Override
    public List<Item> getRelateLiveInfos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 374);
        if (redirector != null) {
            return (List) redirector.redirect((short) 374, this);
        }
        return relateLiveInfos;
    }


    @Override
    public List<RelateTagInfo> getRelateTagInfoList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 16);
        if (redirector != null) {
            return (List) redirector.redirect((short) 16, this);
        }
        // Alias for getRelate_taginfos, paired with setRelateTagInfoList forwarding to
        // setRelate_taginfos.
        return getRelate_taginfos();
    }


    @Override
    public List<RelateEventInfo> getRelate_eventinfos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 372);
        if (redirector != null) {
            return (List) redirector.redirect((short) 372, this);
        }
        return relate_eventinfos;
    }


    @Override
    public List<Item> getRelate_news() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 117);
        if (redirector != null) {
            return (List) redirector.redirect((short) 117, this);
        }
        return relate_news;
    }


    @Override
    public List<RelateTagInfo> getRelate_taginfos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 370);
        if (redirector != null) {
            return (List) redirector.redirect((short) 370, this);
        }
        return relate_taginfos;
    }


    @Nullable
    public RelatedInfo getRelatedInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 271);
        if (redirector != null) {
            return (RelatedInfo) redirector.redirect((short) 271, this);
        }
        return relatedInfo;
    }


    @Override
    public RelatedLongVideoOrderInfo getRelatedLongVideoOrderInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 396);
        if (redirector != null) {
            return (RelatedLongVideoOrderInfo) redirector.redirect((short) 396, this);
        }
        return relatedLongVideoOrderInfo;
    }


    @Override
    public RelatedSearchWord[] getRelatedSearchWords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 113);
        if (redirector != null) {
            return (RelatedSearchWord[]) redirector.redirect((short) 113, this);
        }
        return relatedSearchWords;
    }


    @Override
    public Relation getRelation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 21);
        if (redirector != null) {
            return (Relation) redirector.redirect((short) 21, this);
        }
        // Created and stored on first read, so later reads and edits share one Relation until
        // setRelation replaces it.
        if (relation == null) {
            relation = new Relation();
        }
        return relation;
    }


    @Override
    public Item getRelationEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 123);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 123, this);
        }
        return relationEvent;
    }


    @Override
    public int getRenderType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 349);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 349, this);
        }
        return renderType;
    }


    @Override
    public String getRoseFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 71);
        if (redirector != null) {
            return (String) redirector.redirect((short) 71, this);
        }
        return StringUtil.nullToEmpty(roseFlag);
    }


    @Override
    public String getRoseLiveID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 61);
        if (redirector != null) {
            return (String) redirector.redirect((short) 61, this);
        }
        return StringUtil.nullToEmpty(roseLiveID);
    }


    @Override
    public String getRoseLiveStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 72);
        if (redirector != null) {
            return (String) redirector.redirect((short) 72, this);
        }
        return StringUtil.nullToEmpty(roseLiveStatus);
    }


    @Override
    public String getScene_type() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 133);
        if (redirector != null) {
            return (String) redirector.redirect((short) 133, this);
        }
        return scene_type;
    }


    @Override
    public String getScheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 144);
        if (redirector != null) {
            return (String) redirector.redirect((short) 144, this);
        }
        // Reads the ui DSL DTO, as getDirectScheme does; an empty scheme there falls through to
        // the raw field.
        UIDto ui = DslDataUtils.extractUi(this);
        if (ui != null && !TextUtils.isEmpty(ui.getScheme())) {
            return ui.getScheme();
        }
        return scheme;
    }


    @Override
    public String getSeq_no() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 78);
        if (redirector != null) {
            return (String) redirector.redirect((short) 78, this);
        }
        // Example: seq_no "" or null makes this return the ContextInfoHolder's seq_no, creating
        // the holder first if needed.
        if (!StringUtil.isEmpty(seq_no)) {
            return seq_no;
        }
        ContextInfoHolder contextInfo = getContextInfo();
        return contextInfo.getSeq_no();
    }


    @Override
    public String getShareContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 46);
        if (redirector != null) {
            return (String) redirector.redirect((short) 46, this);
        }
        return StringUtil.nullToEmpty(shareContent);
    }


    @Override
    public String getShareCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 273);
        if (redirector != null) {
            return (String) redirector.redirect((short) 273, this);
        }
        // DTO-first; the fallback is the raw shareCount field.
        BaseDto base = DslDataUtils.extractBase(this);
        if (base != null && !TextUtils.isEmpty(base.getShareCount())) {
            return base.getShareCount();
        }
        return shareCount;
    }


    @Override
    @NonNull
    public ShareDoc getShareDoc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 40);
        if (redirector != null) {
            return (ShareDoc) redirector.redirect((short) 40, this);
        }
        // A null field yields a new ShareDoc on every call without storing it, so changes made to
        // that returned object are not kept; setShareDoc is the way to attach one.
        return shareDoc == null ? new ShareDoc() : shareDoc;
    }


    @Override
    public String getShareImg() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 42);
        if (redirector != null) {
            return (String) redirector.redirect((short) 42, this);
        }
        return StringUtil.nullToEmpty(shareImg);
    }


    @Override
    public String getShareTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 48);
        if (redirector != null) {
            return (String) redirector.redirect((short) 48, this);
        }
        return StringUtil.nullToEmpty(shareTitle);
    }


    @Override
    public String getShareUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 51);
        if (redirector != null) {
            return (String) redirector.redirect((short) 51, this);
        }
        return StringUtil.nullToEmpty(shareUrl);
    }


    @Override
    public String getShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 198);
        if (redirector != null) {
            return (String) redirector.redirect((short) 198, this);
        }
        return StringUtil.nullToEmpty(showType);
    }


    @Override
    public int getShowWeiboFoot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 289);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 289, this);
        }
        return showWeiboFoot;
    }


    @Override
    public int getShow_source() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 183);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 183, this);
        }
        return show_source;
    }


    @Override
    public String getSource() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 87);
        if (redirector != null) {
            return (String) redirector.redirect((short) 87, this);
        }
        BaseDto base = DslDataUtils.extractBase(this);
        if (base != null && !TextUtils.isEmpty(base.getSource())) {
            return base.getSource();
        }
        // DTO-first; the field fallback goes through StringUtil.trimNullToEmpty.
        return StringUtil.trimNullToEmpty(source);
    }


    @Override
    public int getSpecialCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 235);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 235, this);
        }
        return specialCount;
    }


    @Override
    public String getSpecialTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 179);
        if (redirector != null) {
            return (String) redirector.redirect((short) 179, this);
        }
        // Reads through getSpeciallistTitle and applies nullToEmpty, so it does not return null
        // unless redirected, while getSpeciallistTitle can.
        return StringUtil.nullToEmpty(getSpeciallistTitle());
    }


    @Override
    public int getSpecialType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 316);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 316, this);
        }
        return specialType;
    }


    @Override
    public String getSpeciallistTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 215);
        if (redirector != null) {
            return (String) redirector.redirect((short) 215, this);
        }
        return speciallistTitle;
    }


    @Override
    public String getSports_ext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 50);
        if (redirector != null) {
            return (String) redirector.redirect((short) 50, this);
        }
        return sports_ext;
    }


    @Override
    public String getStrAdInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 31);
        if (redirector != null) {
            return (String) redirector.redirect((short) 31, this);
        }
        return strAdInfo;
    }


    @Override
    public String getSubTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 243);
        if (redirector != null) {
            return (String) redirector.redirect((short) 243, this);
        }
        return subTitle;
    }


    @Override
    public TingTingVoice getSummaryRadioInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 305);
        if (redirector != null) {
            return (TingTingVoice) redirector.redirect((short) 305, this);
        }
        // The classifier's voice wins; summaryRadioInfo is the fallback when it finds none.
        TingTingVoice tingTingVoice = ItemClassifier.findTingTingVoice(this);
        return tingTingVoice == null ? summaryRadioInfo : tingTingVoice;
    }


    @Override
    public String getSurl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 80);
        if (redirector != null) {
            return (String) redirector.redirect((short) 80, this);
        }
        // Goes through getUrl, so the base DTO's non-empty url wins over the field here too.
        return StringUtil.nullToEmpty(getUrl());
    }


    @Override
    public TagInfoItem getTagInfoItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 18);
        if (redirector != null) {
            return (TagInfoItem) redirector.redirect((short) 18, this);
        }
        // When the converted tag is null a new TagInfoItem("") is returned on each call and not
        // stored, so changes to it are not kept.
        TagInfoItem tag_list = getRealTagInfoItem();
        return tag_list == null ? new TagInfoItem("") : tag_list;
    }


    @Override
    public TagInfoItemFull getTagInfoItemFull() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 137);
        if (redirector != null) {
            return (TagInfoItemFull) redirector.redirect((short) 137, this);
        }
        return tagInfoItemFull;
    }


    @Override
    public String getTarget_id() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 101);
        if (redirector != null) {
            return (String) redirector.redirect((short) 101, this);
        }
        return target_id;
    }


    @Override
    public String getTextShareType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 251);
        if (redirector != null) {
            return (String) redirector.redirect((short) 251, this);
        }
        return textShareType;
    }


    @Override
    public String[] getThumbnails() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 84);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 84, this);
        }
        BaseDto base = DslDataUtils.extractBase(this);
        // Any non-null DTO thumbnail list wins, even an empty one, which then yields an empty
        // array; the field is consulted only when that list is null.
        if (base != null && base.getThumbnail() != null) {
            return base.getThumbnail().toArray(new String[base.getThumbnail().size()]);
        }

        return StringUtil.nullToEmptyArray(thumbnails);
    }


    @Override
    public String[] getThumbnails_big() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 191);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 191, this);
        }
        return thumbnails_big;
    }


    @Override
    public String[] getThumbnails_qqnews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 91);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 91, this);
        }
        // Reads the list that setThumbnails_qqnews stored on the base DTO and copies it into a new
        // array on each call.
        return getBaseDto().getThumbnails().toArray(new String[0]);
    }


    @Override
    public String[] getThumbnails_qqnews_photo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 194);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 194, this);
        }
        return StringUtil.nullToEmptyArray(thumbnails_qqnews_photo);
    }


    @Override
    public String getTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 81);
        if (redirector != null) {
            return (String) redirector.redirect((short) 81, this);
        }
        // DTO-first; the fallback goes through StringUtil.zeroIfEmpty.
        BaseDto base = DslDataUtils.extractBase(this);
        if (base != null && !TextUtils.isEmpty(base.getTime())) {
            return base.getTime();
        }
        return StringUtil.zeroIfEmpty(time);
    }


    @Override
    public EventTimeLineModule getTimeLine() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 139);
        if (redirector != null) {
            return (EventTimeLineModule) redirector.redirect((short) 139, this);
        }
        return timeLine;
    }


    @Override
    public String getTimestamp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 82);
        if (redirector != null) {
            return (String) redirector.redirect((short) 82, this);
        }
        // DTO-first; the fallback goes through StringUtil.nullToEmpty.
        BaseDto base = DslDataUtils.extractBase(this);
        if (base != null && !TextUtils.isEmpty(base.getTimestamp())) {
            return base.getTimestamp();
        }
        return StringUtil.nullToEmpty(timestamp);
    }


    @Override
    public String getTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 142);
        if (redirector != null) {
            return (String) redirector.redirect((short) 142, this);
        }
        // DTO-first; a base DTO title of "" falls through to the field, returned through
        // StringUtil.nullToEmpty.
        BaseDto base = DslDataUtils.extractBase(this);
        if (base != null && !TextUtils.isEmpty(base.getTitle())) {
            return base.getTitle();
        }
        return StringUtil.nullToEmpty(title);
    }


    @Override
    public String getTlForbidTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 400);
        if (redirector != null) {
            return (String) redirector.redirect((short) 400, this);
        }
        return tlForbidTitle;
    }


    @Override
    public String getTlImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 363);
        if (redirector != null) {
            return (String) redirector.redirect((short) 363, this);
        }
        return tlImage;
    }


    @Override
    public String getTlTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 324);
        if (redirector != null) {
            return (String) redirector.redirect((short) 324, this);
        }
        // DTO-first; the fallback is the raw tlTitle, which may be null.
        BaseDto base = DslDataUtils.extractBase(this);
        if (base != null && !TextUtils.isEmpty(base.getTlTitle())) {
            return base.getTlTitle();
        }
        return tlTitle;
    }


    @Override
    public VideoMatchInfo getTl_video_relate() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 331);
        if (redirector != null) {
            return (VideoMatchInfo) redirector.redirect((short) 331, this);
        }
        return tl_video_relate;
    }


    @Override
    public int getTop_sep_line_type() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 336);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 336, this);
        }
        return top_sep_line_type;
    }


    @Override
    public TopicItem getTopic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 277);
        if (redirector != null) {
            return (TopicItem) redirector.redirect((short) 277, this);
        }
        return topic;
    }


    @Override
    public HotEvent getTopicEventEntrance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 345);
        if (redirector != null) {
            return (HotEvent) redirector.redirect((short) 345, this);
        }
        return topicEventEntrance;
    }


    @Override
    public List<TopicItem> getTopicList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 111);
        if (redirector != null) {
            return (List) redirector.redirect((short) 111, this);
        }
        return topicList;
    }


    @Override
    public int getTraceCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 312);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 312, this);
        }
        return traceCount;
    }


    @Override
    public long getTraceUpdateTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 314);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 314, this);
        }
        return traceUpdateTime;
    }


    @Override
    public String getTransparam() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 33);
        if (redirector != null) {
            return (String) redirector.redirect((short) 33, this);
        }
        // Example: transparam null or "" makes this return the ContextInfoHolder's value;
        // otherwise the field is returned as is.
        if (!StringUtil.isEmpty(transparam)) {
            return transparam;
        }
        return getContextInfo().getTransparam();
    }


    @Override
    public TopicItem getUgc_topic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 121);
        if (redirector != null) {
            return (TopicItem) redirector.redirect((short) 121, this);
        }
        return ugc_topic;
    }


    @Override
    public ListItemLeftBottomLabel[] getUp_labelList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 217);
        if (redirector != null) {
            return (ListItemLeftBottomLabel[]) redirector.redirect((short) 217, this);
        }
        // Same conversion as getLabelList, using the ui DTO's upLabelInfo: a non-empty list
        // becomes a new array on each call, otherwise the raw field is returned.
        UIDto ui = DslDataUtils.extractUi(this);
        if (ui != null && !CollectionUtils.isEmpty(ui.getUpLabelInfo())) {
            return ui.getUpLabelInfo().toArray(new ListItemLeftBottomLabel[ui.getUpLabelInfo().size()]);
        }
        return up_labelList;
    }


    @Override
    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 62);
        if (redirector != null) {
            return (String) redirector.redirect((short) 62, this);
        }
        // DTO-first; the public url field is the fallback, returned through
        // StringUtil.nullToEmpty.
        BaseDto base = DslDataUtils.extractBase(this);
        if (base != null && !TextUtils.isEmpty(base.getUrl())) {
            return base.getUrl();
        }
        return StringUtil.nullToEmpty(url);
    }


    @Override
    public GuestInfo getUserInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 245);
        if (redirector != null) {
            return (GuestInfo) redirector.redirect((short) 245, this);
        }
        // Only a null field triggers the DSL user lookup; a user DTO found there is not stored,
        // and when it is absent the null field is returned.
        if (userInfo == null) {
            UserDto user = DslDataUtils.extractUser(this);
            if (user != null) {
                return user.getUserInfo();
            }
        }
        return userInfo;
    }


    @Override
    public int getVerticalCellType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 390);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 390, this);
        }
        return verticalCellType;
    }


    @Override
    public VideoChannel getVideoChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 59);
        if (redirector != null) {
            return (VideoChannel) redirector.redirect((short) 59, this);
        }
        // The DSL video channel wins when ainfo, its videoinfo and the channel are all non-null;
        // otherwise the item's own channel is used.
        AInfoDto ainfo = DslDataUtils.extractAInfo(this);
        if (ainfo != null && ainfo.getVideoinfo() != null && ainfo.getVideoinfo().getVideoChannel() != null) {
            return ainfo.getVideoinfo().getVideoChannel();
        }

        // Creates and stores an empty channel through setVideo_channel, then reads it back through
        // the getter, so later reads return the same object.
        if (getVideo_channel() == null) {
            setVideo_channel(new VideoChannel());
        }
        return getVideo_channel();
    }


    @Override
    public int getWeiboHotScore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 35);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 35, this);
        }
        return this.weiboHotScore;
    }


    @Override
    public String getZhibo_vid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 70);
        if (redirector != null) {
            return (String) redirector.redirect((short) 70, this);
        }
        return StringUtil.emptyIfNull(this.zhibo_vid);
    }


    @Override
    public boolean isScrollable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 417);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 417, this);
        }
        return this.scrollable;
    }


    @Override
    public String getZhibo_audio_flag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 74);
        if (redirector != null) {
            return (String) redirector.redirect((short) 74, this);
        }
        return StringUtil.emptyIfNull(this.zhibo_audio_flag);
    }


    @Override
    public HashMap<String, Object> getWeibo_tag_ext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 295);
        if (redirector != null) {
            return (HashMap) redirector.redirect((short) 295, this);
        }
        return this.weibo_tag_ext;
    }


    @Override
    public int getWeiboEnableDelete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 355);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 355, this);
        }
        return this.weiboEnableDelete;
    }


    @Override
    public boolean isLiveSubscribed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 57);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 57, this);
        }
        // Reads the live_info field directly, so a live info supplied only through the DSL ainfo
        // DTO in getLive_info is not consulted here.
        com.tencent.news.live.model.LiveInfo liveInfo = this.live_info;
        if (liveInfo == null) {
            return false;
        }
        return liveInfo.isSubscribe();
    }


    @Override
    public String getVideoNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 205);
        if (redirector != null) {
            return (String) redirector.redirect((short) 205, this);
        }
        return this.videoNum;
    }


    @Override
    public WeiboInfo getWeiboInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 376);
        if (redirector != null) {
            return (WeiboInfo) redirector.redirect((short) 376, this);
        }
        return this.weiboInfo;
    }


    public boolean isCommentWeiBo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 148);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 148, this);
        }
        // getArticletype is not defined in this class; the second test calls getFirstComment and
        // so may fill its cache as a side effect.
        return "304".equals(getArticletype()) && getFirstComment() != null;
    }


    @Override
    public VideoChannel getVideo_channel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 202);
        if (redirector != null) {
            return (VideoChannel) redirector.redirect((short) 202, this);
        }
        return this.video_channel;
    }


    @Override
    public String getZjTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 60);
        if (redirector != null) {
            return (String) redirector.redirect((short) 60, this);
        }
        return StringUtil.emptyIfNull(this.zjTitle);
    }


    @Override
    public void resetPreloadDataHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        } else {
            // Drops only this item's reference; the holder object is not touched. setPicShowType
            // calls this after changing the show type.
            this.preloadDataHolder = null;
        }
    }


    @Override
    public String getVideoTagInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 28);
        if (redirector != null) {
            return (String) redirector.redirect((short) 28, this);
        }
        return StringUtil.emptyIfNull(this.videoTagInfo);
    }


    @Override
    public String getWeibo_type() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 291);
        if (redirector != null) {
            return (String) redirector.redirect((short) 291, this);
        }
        return this.weibo_type;
    }


    @Override
    public String getVoteId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 163);
        if (redirector != null) {
            return (String) redirector.redirect((short) 163, this);
        }
        return StringUtil.emptyIfNull(this.voteId);
    }


    @Override
    public LocationItem getXy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 260);
        if (redirector != null) {
            return (LocationItem) redirector.redirect((short) 260, this);
        }
        return this.xy;
    }


    public String getVoteInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 428);
        if (redirector != null) {
            return (String) redirector.redirect((short) 428, this);
        }
        return this.voteInfo;
    }


    @Override
    public int getWeiboStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 256);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 256, this);
        }
        return this.weiboStatus;
    }


    @Override
    public String getWeibo_tag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 293);
        if (redirector != null) {
            return (String) redirector.redirect((short) 293, this);
        }
        return this.weibo_tag;
    }


    @Override
    public void setA_ver(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 157);
        if (redirector != null) {
            redirector.redirect((short) 157, this, str);
        } else {
            // Writes only the field; getA_ver has no DTO source, so the new value is visible at
            // once.
            this.a_ver = str;
        }
    }


    @Override
    public void setAbstract(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 96);
        if (redirector != null) {
            redirector.redirect((short) 96, this, str);
        } else {
            // Writes only the field; while the base DSL DTO has a non-empty abstract, getAbstract
            // keeps returning that instead.
            this.bstract = str;
        }
    }


    @Override
    public void setActionbarTitle(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 242);
        if (redirector != null) {
            redirector.redirect((short) 242, this, str);
        } else {
            this.actionbarTitle = str;
        }
    }


    @Override
    public void setActionbarTitleScheme(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 241);
        if (redirector != null) {
            redirector.redirect((short) 241, this, str);
        } else {
            this.actionbarTitleScheme = str;
        }
    }


    @Override
    public void setAlg_version(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 76);
        if (redirector != null) {
            redirector.redirect((short) 76, this, str);
        } else {
            // Storing null or "" makes getAlg_version fall back to the ContextInfoHolder again.
            this.alg_version = str;
        }
    }


    @Override
    public void setAlginfo(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 132);
        if (redirector != null) {
            redirector.redirect((short) 132, this, str);
        } else {
            this.alginfo = str;
        }
    }


    @Override
    public void setAllComments(List<Comment> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 154);
        if (redirector != null) {
            redirector.redirect((short) 154, this, list);
        } else {
            // Does not reset firstComment, so a comment already cached by getFirstComment stays
            // until setFirstComment is called.
            this.allComments = list;
        }
    }


    @Override
    public void setArticle_pos(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 239);
        if (redirector != null) {
            redirector.redirect((short) 239, this, i);
        } else {
            this.article_pos = i;
        }
    }


    @Override
    public void setArticletype(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 83);
        if (redirector != null) {
            redirector.redirect((short) 83, this, str);
        } else {
            // There is no article type field here: the string is converted by
            // StringListKt.toArticleType and written to the parent's base DTO.
            getBaseDto().setArticleType(StringListKt.toArticleType(str));
        }
    }


    @Override
    public void setBottom_img(CommonBackground commonBackground) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 108);
        if (redirector != null) {
            redirector.redirect((short) 108, this, commonBackground);
        } else {
            this.bottomImg = commonBackground;
        }
    }


    @Override
    public void setBottom_sep_line_type(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 339);
        if (redirector != null) {
            redirector.redirect((short) 339, this, i);
        } else {
            this.bottom_sep_line_type = i;
        }
    }


    @Override
    public void setBriefAbstract(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 399);
        if (redirector != null) {
            redirector.redirect((short) 399, this, str);
        } else {
            this.briefAbstract = str;
        }
    }


    @Override
    public void setCard(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 174);
        if (redirector != null) {
            redirector.redirect((short) 174, this, guestInfo);
        } else {
            // Writes to the parent's user DTO, the same place getCard reads from.
            getUserDto().setCard(guestInfo);
        }
    }


    @Override
    public void setCatalogue(ArrayList<String> arrayList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 298);
        if (redirector != null) {
            redirector.redirect((short) 298, this, arrayList);
        } else {
            this.catalogue = arrayList;
        }
    }


    public void setCctvNewsReportUrl(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 440);
        if (redirector != null) {
            redirector.redirect((short) 440, this, str);
        } else {
            this.cctvNewsReportUrl = str;
        }
    }


    @Override
    public void setCellContent(CellContentItem[] cellContentItemArr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 380);
        if (redirector != null) {
            redirector.redirect((short) 380, this, cellContentItemArr);
        } else {
            this.cellContent = cellContentItemArr;
        }
    }


    @Override
    public void setCellRenderType(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 366);
        if (redirector != null) {
            redirector.redirect((short) 366, this, i);
        } else {
            this.cellRenderType = i;
        }
    }


    @Override
    public void setChlid(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 158);
        if (redirector != null) {
            redirector.redirect((short) 158, this, str);
        } else {
            // Writes only the field; a non-empty chlid on the base DSL DTO still wins in getChlid.
            this.chlid = str;
        }
    }


    @Override
    public void setCloseAllAd(@Nullable String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 229);
        if (redirector != null) {
            redirector.redirect((short) 229, this, str);
        } else {
            // Only the exact string "1" sets the flag; null, "0" or any other text clears it.
            getAdDependOnInfo().setCloseAllAd("1".equals(str));
        }
    }


    public void setCollectCount(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 39);
        if (redirector != null) {
            redirector.redirect((short) 39, this, i);
        } else {
            this.collectCount = i;
        }
    }


    @Override
    public void setColumn(SpecialColumn specialColumn) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 393);
        if (redirector != null) {
            redirector.redirect((short) 393, this, specialColumn);
        } else {
            this.column = specialColumn;
        }
    }


    @Override
    public void setCommentItem(List<Comment> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 110);
        if (redirector != null) {
            redirector.redirect((short) 110, this, list);
        } else {
            this.commentItem = list;
        }
    }


    @Override
    public void setCommentNum(long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 99);
        if (redirector != null) {
            redirector.redirect((short) 99, this, j);
            return;
        }
        // Writing both counts means getCommentNumLong returns j whether it reads comments or falls
        // back to commentNum; setComments goes through its own redirect check.
        setComments(j);
        this.commentNum = j;
        // Keep the comment DTO, if any, in sync with the new count
        CommentDto commentDto = DslDataUtils.extractComment(this);
        if (commentDto == null) {
            return;
        }
        commentDto.setCommentNum(j);
    }


    @Override
    public void setCommentSyncWeibo(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 234);
        if (redirector != null) {
            redirector.redirect((short) 234, this, str);
        } else {
            this.commentSyncWeibo = str;
        }
    }


    @Override
    public void setCommentid(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 152);
        if (redirector != null) {
            redirector.redirect((short) 152, this, str);
        } else {
            this.commentid = str;
        }
    }


    public void setComments(long j) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 420);
        if (redirector != null) {
            redirector.redirect((short) 420, this, j);
        } else {
            // Touches only comments, not commentNum or the comment DTO; setCommentNum(long) calls
            // this as its first step.
            this.comments = j;
        }
    }


    @Override
    public void setCommonBackground(CommonBackground commonBackground) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 413);
        if (redirector != null) {
            redirector.redirect((short) 413, this, commonBackground);
        } else {
            this.commonBackground = commonBackground;
        }
    }


    @Override
    public void setContextInfo(ContextInfoHolder contextInfoHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 146);
        if (redirector != null) {
            redirector.redirect((short) 146, this, contextInfoHolder);
        } else {
            // Null is accepted; getContextInfo creates a fresh empty holder the next time it is
            // read.
            this.contextInfo = contextInfoHolder;
        }
    }


    public void setCoverSubTitle(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 329);
        if (redirector != null) {
            redirector.redirect((short) 329, this, str);
        } else {
            this.coverSubTitle = str;
        }
    }


    public void setCoverTitle(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 327);
        if (redirector != null) {
            redirector.redirect((short) 327, this, str);
        } else {
            this.coverTitle = str;
        }
    }


    @Override
    public void setCustomTitle(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 104);
        if (redirector != null) {
            redirector.redirect((short) 104, this, str);
        } else {
            this.customTitle = str;
        }
    }


    @Override
    public void setCustom_tags(List<Keywords> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 369);
        if (redirector != null) {
            redirector.redirect((short) 369, this, list);
        } else {
            this.custom_tags = list;
        }
    }


    @Override
    public void setDailyPaperTitle(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 300);
        if (redirector != null) {
            redirector.redirect((short) 300, this, str);
        } else {
            this.dailyPaperTitle = str;
        }
    }


    @Override
    public void setDescWording(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 106);
        if (redirector != null) {
            redirector.redirect((short) 106, this, str);
        } else {
            this.descWording = str;
        }
    }


    @Override
    public void setDiffusionCount(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 37);
        if (redirector != null) {
            redirector.redirect((short) 37, this, i);
        } else {
            this.diffusionCount = i;
        }
    }


    @Override
    public void setDiffusionUsers(DiffusionUsers diffusionUsers) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 270);
        if (redirector != null) {
            redirector.redirect((short) 270, this, diffusionUsers);
        } else {
            this.diffusionUsers = diffusionUsers;
        }
    }


    @Override
    public void setDiffusionVUsers(DiffusionUsers diffusionUsers) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 302);
        if (redirector != null) {
            redirector.redirect((short) 302, this, diffusionUsers);
        } else {
            this.diffusionVUsers = diffusionUsers;
        }
    }


    @Override
    public void setDirectScheme(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 340);
        if (redirector != null) {
            redirector.redirect((short) 340, this, str);
        } else {
            // Writes only the field; a non-empty directScheme on the ui DSL DTO still wins in
            // getDirectScheme.
            this.directScheme = str;
        }
    }


    @Override
    public void setDisableDeclare(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 167);
        if (redirector != null) {
            redirector.redirect((short) 167, this, str);
        } else {
            this.disableDeclare = str;
        }
    }


    @Override
    public void setDisableDelete(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 168);
        if (redirector != null) {
            redirector.redirect((short) 168, this, i);
        } else {
            this.disableDelete = i;
        }
    }


    @Override
    public void setDisableInsert(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 342);
        if (redirector != null) {
            redirector.redirect((short) 342, this, i);
        } else {
            this.disableInsert = i;
        }
    }


    @Override
    public void setDisableRepostTab(String disableRepostTab) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 288);
        if (redirector != null) {
            redirector.redirect((short) 288, this, disableRepostTab);
        } else {
            this.disableRepostTab = disableRepostTab;
        }
    }


    @Override
    public void setDisableShare(int disableShare) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 27);
        if (redirector != null) {
            redirector.redirect((short) 27, this, disableShare);
        } else {
            this.disableShare = disableShare;
        }
    }


    @Override
    public void setDisableVideoAutoPlay(int disableVideoAutoPlay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 26);
        if (redirector != null) {
            redirector.redirect((short) 26, this, disableVideoAutoPlay);
        } else {
            this.disableVideoAutoPlay = disableVideoAutoPlay;
        }
    }


    @Override
    public void setDislikeOption(List<DislikeOption> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 66);
        if (redirector != null) {
            redirector.redirect((short) 66, this, list);
        } else if (!CollectionUtils.isEmpty(list)) {
            this.dislikeOption = new ArrayList<>();
            this.dislikeOption.addAll(list);
        }
    }


    @Override
    public void setDislikeOptionV2(List<NewDislikeOption> dislikeOptionV2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 68);
        if (redirector != null) {
            redirector.redirect((short) 68, this, dislikeOptionV2);
        } else {
            // Stored as given, null included; getNewDislikeOption later replaces null with an
            // empty list.
            this.dislikeOptionV2 = dislikeOptionV2;
        }
    }


    @Override
    public void setDsl_item(DSLItem dsl_item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, dsl_item);
        } else {
            this.dsl_item = dsl_item;
        }
    }


    @Override
    public void setEmojiSwitch(int emojiSwitch) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 188);
        if (redirector != null) {
            redirector.redirect((short) 188, this, emojiSwitch);
        } else {
            this.emojiSwitch = emojiSwitch;
        }
    }


    @Override
    public void setEnableDiffusion(String enableDiffusion) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 268);
        if (redirector != null) {
            redirector.redirect((short) 268, this, enableDiffusion);
        } else {
            this.enableDiffusion = enableDiffusion;
        }
    }


    @Override
    public void setEnablePublisherBar(int enablePublisherBar) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 280);
        if (redirector != null) {
            redirector.redirect((short) 280, this, enablePublisherBar);
        } else {
            this.enablePublisherBar = enablePublisherBar;
        }
    }


    @Override
    public void setEnableRankingInfo(String enableRankingInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 282);
        if (redirector != null) {
            redirector.redirect((short) 282, this, enableRankingInfo);
        } else {
            this.enableRankingInfo = enableRankingInfo;
        }
    }


    @Override
    public void setEventFocusInfo(EventFocusArticleInfo eventFocusItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 126);
        if (redirector != null) {
            redirector.redirect((short) 126, this, eventFocusItem);
        } else {
            this.eventFocusItem = eventFocusItem;
        }
    }


    @Override
    public void setExpid(String expid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 45);
        if (redirector != null) {
            redirector.redirect((short) 45, this, expid);
        } else {
            // Storing null or "" makes getExpid fall back to the ContextInfoHolder.
            this.expid = expid;
        }
    }


    @Override
    public void setExtraData(String extraData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 120);
        if (redirector != null) {
            redirector.redirect((short) 120, this, extraData);
        } else {
            this.extraData = extraData;
        }
    }


    public void setExtraLabelList(ListItemLeftBottomLabel[] extraLabelList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 434);
        if (redirector != null) {
            redirector.redirect((short) 434, this, extraLabelList);
        } else {
            this.extraLabelList = extraLabelList;
        }
    }


    @Override
    public void setExtra_labelList(ListItemLeftBottomLabel[] labels) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 415);
        if (redirector != null) {
            redirector.redirect((short) 415, this, labels);
        } else {
            // Forwards to setExtraLabelList so both accessor pairs write the single extraLabelList
            // field.
            setExtraLabelList(labels);
        }
    }


    @Override
    public void setExtra_property(Map<String, String> extra_property) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 128);
        if (redirector != null) {
            redirector.redirect((short) 128, this, extra_property);
        } else {
            this.extra_property = extra_property;
        }
    }


    @Override
    public void setFadCid(String fadCid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 170);
        if (redirector != null) {
            redirector.redirect((short) 170, this, fadCid);
        } else {
            // getFadCid ignores this value whenever the DSL ainfo DTO has an album.
            this.FadCid = fadCid;
        }
    }


    @Override
    public void setFimgurl1(String fimgurl1) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 335);
        if (redirector != null) {
            redirector.redirect((short) 335, this, fimgurl1);
        } else {
            this.fimgurl1 = fimgurl1;
        }
    }


    @Override
    public void setFirstComment(Comment firstComment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 150);
        if (redirector != null) {
            redirector.redirect((short) 150, this, firstComment);
        } else {
            // Overrides the choice getFirstComment would make; storing null lets the next read
            // pick again from allComments.
            this.firstComment = firstComment;
        }
    }


    @Override
    public void setFirstPage(int firstPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 214);
        if (redirector != null) {
            redirector.redirect((short) 214, this, firstPage);
        } else {
            this.firstPage = firstPage;
        }
    }


    @Override
    public void setFlag(String flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 90);
        if (redirector != null) {
            redirector.redirect((short) 90, this, flag);
        } else {
            this.flag = flag;
        }
    }


    @Override
    public void setForbidCommentUpDown(int forbidCommentUpDown) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 136);
        if (redirector != null) {
            redirector.redirect((short) 136, this, forbidCommentUpDown);
        } else {
            this.forbidCommentUpDown = forbidCommentUpDown;
        }
    }


    @Override
    public void setForbidExpr(String forbidExpr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 186);
        if (redirector != null) {
            redirector.redirect((short) 186, this, forbidExpr);
        } else {
            this.forbidExpr = forbidExpr;
        }
    }


    @Override
    public void setForbidInsertAds(int forbidInsertAds) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 358);
        if (redirector != null) {
            redirector.redirect((short) 358, this, forbidInsertAds);
        } else {
            this.forbidInsertAds = forbidInsertAds;
        }
    }


    @Override
    public void setForbidTimestamp(String forbidTimestamp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 276);
        if (redirector != null) {
            redirector.redirect((short) 276, this, forbidTimestamp);
        } else {
            this.forbidTimestamp = forbidTimestamp;
        }
    }


    @Override
    public void setForceNotCached(String forceNotCached) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 382);
        if (redirector != null) {
            redirector.redirect((short) 382, this, forceNotCached);
        } else {
            this.forceNotCached = forceNotCached;
        }
    }


    @Override
    public void setFront_label_info(FrontLabelInfo front_label_info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 352);
        if (redirector != null) {
            redirector.redirect((short) 352, this, front_label_info);
        } else {
            this.front_label_info = front_label_info;
        }
    }


    @Override
    public void setFulltextRadioInfo(TingTingVoice fulltextRadioInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 308);
        if (redirector != null) {
            redirector.redirect((short) 308, this, fulltextRadioInfo);
        } else {
            this.fulltextRadioInfo = fulltextRadioInfo;
        }
    }


    @Override
    public void setGesture(String gesture) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 172);
        if (redirector != null) {
            redirector.redirect((short) 172, this, gesture);
        } else {
            // Storing null makes the next getGesture call restore "1".
            this.gesture = gesture;
        }
    }


    @Override
    public void setGetRelateNews(String getRelateNews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 263);
        if (redirector != null) {
            redirector.redirect((short) 263, this, getRelateNews);
        } else {
            this.getRelateNews = getRelateNews;
        }
    }


    @Override
    public void setGraphicLiveID(String graphicLiveID) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 165);
        if (redirector != null) {
            redirector.redirect((short) 165, this, graphicLiveID);
        } else {
            this.graphicLiveID = graphicLiveID;
        }
    }


    @Override
    public void setH5CellAspectRatio(double h5CellAspectRatio) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 386);
        if (redirector != null) {
            // The arguments are passed as an explicit Object array with a boxed Double, while the
            // int and String setters pass them directly.
            redirector.redirect((short) 386, new Object[]{this, Double.valueOf(h5CellAspectRatio)});
        } else {
            this.h5CellAspectRatio = h5CellAspectRatio;
        }
    }


    @Override
    public void setH5CellShowType(int h5CellShowType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 384);
        if (redirector != null) {
            redirector.redirect((short) 384, this, h5CellShowType);
        } else {
            this.h5CellShowType = h5CellShowType;
        }
    }


    @Override
    public void setHasVideo(String hasVideo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 330);
        if (redirector != null) {
            redirector.redirect((short) 330, this, hasVideo);
        } else {
            this.hasVideo = hasVideo;
        }
    }


    @Override
    public void setHeight(String height) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 379);
        if (redirector != null) {
            redirector.redirect((short) 379, this, height);
        } else {
            this.height = height;
        }
    }


    @Override
    public void setHideBottomDivider(int hideBottomDivider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 388);
        if (redirector != null) {
            redirector.redirect((short) 388, this, hideBottomDivider);
        } else {
            this.hideBottomDivider = hideBottomDivider;
        }
    }


    @Override
    public void setHotEvent(@Nullable HotEvent hotEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 344);
        if (redirector != null) {
            redirector.redirect((short) 344, this, hotEvent);
        } else {
            this.hotEvent = hotEvent;
        }
    }


    @Override
    public void setHotEventProgressCount(long hotEventProgressCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 321);
        if (redirector != null) {
            redirector.redirect((short) 321, this, hotEventProgressCount);
        } else {
            this.hotEventProgressCount = hotEventProgressCount;
        }
    }


    @Override
    public void setHotScore(String hotScore) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 265);
        if (redirector != null) {
            redirector.redirect((short) 265, this, hotScore);
        } else {
            this.hotScore = hotScore;
        }
    }


    @Override
    public void setHotSpotModuleImage(Image hotSpotModuleImage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 403);
        if (redirector != null) {
            redirector.redirect((short) 403, this, hotSpotModuleImage);
        } else {
            this.hotSpotModuleImage = hotSpotModuleImage;
        }
    }


    @Override
    public void setHotSpotModuleTitle(String hotSpotModuleTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 405);
        if (redirector != null) {
            redirector.redirect((short) 405, this, hotSpotModuleTitle);
        } else {
            this.hotSpotModuleTitle = hotSpotModuleTitle;
        }
    }


    @Override
    public void setHotTraceContents(ArrayList<String> hotTraceContents) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 319);
        if (redirector != null) {
            redirector.redirect((short) 319, this, hotTraceContents);
        } else {
            this.hotTraceContents = hotTraceContents;
        }
    }


    @Override
    public void setHotTraceEntry(WeiboTraceEntry hotTraceEntry) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 323);
        if (redirector != null) {
            redirector.redirect((short) 323, this, hotTraceEntry);
        } else {
            this.hotTraceEntry = hotTraceEntry;
        }
    }


    @Override
    public void setHtmlIntro(String htmlIntro) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 407);
        if (redirector != null) {
            redirector.redirect((short) 407, this, htmlIntro);
        } else {
            this.htmlIntro = htmlIntro;
        }
    }


    @Override
    public void setHtmlUrl(String htmlUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 378);
        if (redirector != null) {
            redirector.redirect((short) 378, this, htmlUrl);
        } else {
            this.htmlUrl = htmlUrl;
        }
    }


    @Override
    public void setHtml_content(String html_content) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 116);
        if (redirector != null) {
            redirector.redirect((short) 116, this, html_content);
        } else {
            this.html_content = html_content;
        }
    }


    @Override
    public void setId(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 140);
        if (redirector != null) {
            redirector.redirect((short) 140, this, id);
        } else {
            // There is no id field here: the id is normalized by StringListKt.normalizeId and
            // stored on the parent's base DTO.
            getBaseDto().setIdStr(StringListKt.normalizeId(id));
        }
    }


    @Override
    public void setImagecount(String imagecount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 201);
        if (redirector != null) {
            redirector.redirect((short) 201, this, imagecount);
        } else {
            this.imagecount = imagecount;
        }
    }


    @Override
    public void setImgurlList(ArrayList<Image> imgurlList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 230);
        if (redirector != null) {
            redirector.redirect((short) 230, this, imgurlList);
        } else {
            this.imgurlList = imgurlList;
        }
    }


    @Override
    public void setInteraction(int interaction) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 259);
        if (redirector != null) {
            redirector.redirect((short) 259, this, interaction);
        } else {
            this.interaction = interaction;
        }
    }


    @Override
    public void setIpInfo(IpInfo ipInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 395);
        if (redirector != null) {
            redirector.redirect((short) 395, this, ipInfo);
        } else {
            this.ipInfo = ipInfo;
        }
    }


    @Override
    public void setIsCrossArticle(int isCrossArticle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, isCrossArticle);
        } else {
            this.isCrossArticle = isCrossArticle;
        }
    }


    @Override
    public void setIsHotNews(int isHotNews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 222);
        if (redirector != null) {
            redirector.redirect((short) 222, this, isHotNews);
        } else {
            this.isHotNews = isHotNews;
        }
    }


    @Override
    public void setIsLiveSubscribed(boolean subscribed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 58);
        if (redirector != null) {
            redirector.redirect((short) 58, this, subscribed);
            return;
        }
        // Creates a LiveInfo when none is stored so the flag always has an object to land on;
        // getLive_info may still return a DSL live info instead of this one.
        if (this.live_info == null) {
            this.live_info = new com.tencent.news.live.model.LiveInfo();
        }
        this.live_info.setIsSubscribe(subscribed);
    }


    @Override
    public void setIsPay(int isPay) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 354);
        if (redirector != null) {
            redirector.redirect((short) 354, this, isPay);
        } else {
            this.isPay = isPay;
        }
    }


    @Override
    public void setIsSensitive(int isSensitive) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 182);
        if (redirector != null) {
            redirector.redirect((short) 182, this, isSensitive);
        } else {
            this.isSensitive = isSensitive;
        }
    }


    @Override
    public void setIs_live(String is_live) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 212);
        if (redirector != null) {
            redirector.redirect((short) 212, this, is_live);
        } else {
            this.is_live = is_live;
        }
    }


    @Override
    public void setJoinUser(List<GuestInfo> joinUser) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 311);
        if (redirector != null) {
            redirector.redirect((short) 311, this, joinUser);
        } else {
            this.joinUser = joinUser;
        }
    }


    @Override
    public void setLikeInfo(String like_info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 227);
        if (redirector != null) {
            redirector.redirect((short) 227, this, like_info);
            return;
        }
        // Writes only the field; a non-empty DTO likeInfo still wins in getLikeInfo.
        likeInfo = like_info;
    }


    @Override
    public void setOrigSpecialID(String orig_special) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 225);
        if (redirector != null) {
            redirector.redirect((short) 225, this, orig_special);
            return;
        }
        // Writes only the field; a non-empty DTO origSpecialID still wins in getOrigSpecialID.
        origSpecialID = orig_special;
    }


    @Override
    public void setQishu(String qishu) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 176);
        if (redirector != null) {
            redirector.redirect((short) 176, this, qishu);
            return;
        }
        this.qishu = qishu;
    }


    @Override
    public void setOriginal_img(String[] original_img) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 197);
        if (redirector != null) {
            redirector.redirect((short) 197, this, original_img);
            return;
        }
        // A non-empty originalImgs list on the base DSL DTO still wins in getOriginal_img.
        this.original_img = original_img;
    }


    @Override
    public void setOpenBigImage(String openBigImage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 193);
        if (redirector != null) {
            redirector.redirect((short) 193, this, openBigImage);
            return;
        }
        this.openBigImage = openBigImage;
    }


    @Override
    public void setOrigUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 171);
        if (redirector != null) {
            redirector.redirect((short) 171, this, url);
            return;
        }
        origUrl = url;
    }


    @Override
    public void setScheme(String scheme) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 341);
        if (redirector != null) {
            redirector.redirect((short) 341, this, scheme);
            return;
        }
        // Writes only the field; the ui DTO's non-empty scheme still wins in getScheme.
        this.scheme = scheme;
    }


    @Override
    public void setPicShowType(int picShowType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 190);
        if (redirector != null) {
            redirector.redirect((short) 190, this, picShowType);
            return;
        }
        // The show type lives on the base DTO, which getPicShowType reads back.
        getBaseDto().setPicShowType(picShowType);
        // Runs after the write so a holder prepared under the previous show type is no longer
        // returned by getPreloadDataHolder.
        resetPreloadDataHolder();
    }


    @Override
    public void setPreloadDataHolder(Object rh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, rh);
            return;
        }
        // When DeviceBrandUtil.isEnabled() is true nothing is stored, matching the getter, which
        // then returns null.
        if (DeviceBrandUtil.isEnabled()) {
            return;
        }
        // Null clears the reference outright; any other holder is wrapped in a new WeakReference,
        // so the item alone does not keep it alive.
        if (rh == null) {
            preloadDataHolder = null;
        } else {
            preloadDataHolder = new WeakReference<Object>(rh);
        }
    }


    @Override
    public void setNewsModule(NewsModule newsModule) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 54);
        if (redirector != null) {
            redirector.redirect((short) 54, this, newsModule);
            return;
        }
        // Writes to the parent's module DTO, which getNewsModule and getModuleItemList read.
        this.getModuleDto().setNewsModule(newsModule);
    }


    @Override
    public void setLabelList(ListItemLeftBottomLabel[] labels) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 220);
        if (redirector != null) {
            redirector.redirect((short) 220, this, labels);
            return;
        }
        // Writes only the field; a non-empty label list on the ui DSL DTO still wins in
        // getLabelList.
        labelList = labels;
    }


    @Override
    public void setLive_info(com.tencent.news.live.model.LiveInfo live_info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 56);
        if (redirector != null) {
            redirector.redirect((short) 56, this, live_info);
            return;
        }
        // Also the object isLiveSubscribed reads and setIsLiveSubscribed writes.
        this.live_info = live_info;
    }


    @Override
    public void setNlpAbstract(String nlpAbstract) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 409);
        if (redirector != null) {
            redirector.redirect((short) 409, this, nlpAbstract);
            return;
        }
        this.nlpAbstract = nlpAbstract;
    }


    @Override
    public void setNlpContentAbstract(String nlpConentAbstract) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 411);
        if (redirector != null) {
            redirector.redirect((short) 411, this, nlpConentAbstract);
            return;
        }
        this.nlpContentAbstract = nlpConentAbstract;
    }


    @Override
    public void setNodeContents(ArrayList<ItemHelper.NodeContents> contents) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 348);
        if (redirector != null) {
            redirector.redirect((short) 348, this, contents);
            return;
        }
        this.nodeContents = contents;
    }


    @Override
    public void setRelateLiveInfos(List<Item> relateLiveInfos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 375);
        if (redirector != null) {
            redirector.redirect((short) 375, this, relateLiveInfos);
            return;
        }
        this.relateLiveInfos = relateLiveInfos;
    }


    @Override
    public void setRelateEventInfoList(List<RelateEventInfo> eventInfoList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, eventInfoList);
            return;
        }
        // Forwards to setRelate_eventinfos so both names write one field.
        setRelate_eventinfos(eventInfoList);
    }


    @Override
    public void setRelateTagInfoList(List<RelateTagInfo> tagInfoList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, tagInfoList);
            return;
        }
        // Forwards to setRelate_taginfos so both names write one field.
        setRelate_taginfos(tagInfoList);
    }


    @Override
    public void setRadioExt(Map<String, Object> radio_ext) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 304);
        if (redirector != null) {
            redirector.redirect((short) 304, this, radio_ext);
            return;
        }
        this.radioExt = radio_ext;
    }


    @Override
    public void setScene_type(String scene_type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 134);
        if (redirector != null) {
            redirector.redirect((short) 134, this, scene_type);
            return;
        }
        this.scene_type = scene_type;
    }


    @Override
    public void setRelatedSearchWords(RelatedSearchWord[] relatedSearchWords) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 114);
        if (redirector != null) {
            redirector.redirect((short) 114, this, relatedSearchWords);
            return;
        }
        this.relatedSearchWords = relatedSearchWords;
    }


    @Override
    public void setShareContent(String shareContent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 47);
        if (redirector != null) {
            redirector.redirect((short) 47, this, shareContent);
            return;
        }
        // Null or "" is ignored, keeping the previous share content.
        if (!TextUtils.isEmpty(shareContent)) {
            this.shareContent = shareContent;
        }
    }


    @Override
    public void setReadCount(String count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 224);
        if (redirector != null) {
            redirector.redirect((short) 224, this, count);
            return;
        }
        if (!TextUtils.isEmpty(count) && !TextUtils.isEmpty(this.readCount) && !"0".equals(this.readCount)) {
            this.readCount = count;
        }
    }


    @Override
    public void setShareImg(String shareImg) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 43);
        if (redirector != null) {
            redirector.redirect((short) 43, this, shareImg);
            return;
        }
        // Stored even when null or empty; the preload below runs only for a non-empty image
        // address.
        this.shareImg = shareImg;
        if (!TextUtils.isEmpty(shareImg)) {
            // 预加载分享图片
            ImageBitmapUtils.preloadShareImage(shareImg, GuestConstants.guestUrl, "setShareImg()");
        }
    }


    @Override
    public void setShareTitle(String shareTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 49);
        if (redirector != null) {
            redirector.redirect((short) 49, this, shareTitle);
            return;
        }
        // Null or "" is ignored, keeping the previous share title.
        if (!TextUtils.isEmpty(shareTitle)) {
            this.shareTitle = shareTitle;
        }
    }


    @Override
    public void setRoseLiveStatus(String roseLiveStatus) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 73);
        if (redirector != null) {
            redirector.redirect((short) 73, this, roseLiveStatus);
            return;
        }
        this.roseLiveStatus = roseLiveStatus;
    }


    @Override
    public void setRoseLiveID(String roseLiveID) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 207);
        if (redirector != null) {
            redirector.redirect((short) 207, this, roseLiveID);
            return;
        }
        this.roseLiveID = roseLiveID;
    }


    @Override
    public void setRoseFlag(String roseFlag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 208);
        if (redirector != null) {
            redirector.redirect((short) 208, this, roseFlag);
            return;
        }
        this.roseFlag = roseFlag;
    }


    @Override
    public void setShareCount(String shareCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 274);
        if (redirector != null) {
            redirector.redirect((short) 274, this, shareCount);
            return;
        }
        // Writes only the field; a non-empty DTO shareCount still wins in getShareCount.
        this.shareCount = shareCount;
    }


    @Override
    public void setLabelImage(LabelImage labelImage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 389);
        if (redirector != null) {
            redirector.redirect((short) 389, this, labelImage);
            return;
        }
        this.labelImage = labelImage;
    }


    @Override
    public void setRankingInfo(RankingInfo rankingInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 284);
        if (redirector != null) {
            redirector.redirect((short) 284, this, rankingInfo);
            return;
        }
        this.rankingInfo = rankingInfo;
    }


    @Override
    public void setShareDoc(ShareDoc shareDoc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 266);
        if (redirector != null) {
            redirector.redirect((short) 266, this, shareDoc);
            return;
        }
        // Storing null makes getShareDoc hand out a new unsaved ShareDoc on each call.
        this.shareDoc = shareDoc;
    }


    @Override
    public void setMiniVideoPic(String miniVideoPic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 286);
        if (redirector != null) {
            redirector.redirect((short) 286, this, miniVideoPic);
            return;
        }
        this.miniVideoPic = miniVideoPic;
    }


    @Override
    public void setMatchInfo(VideoMatchInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 23);
        if (redirector != null) {
            redirector.redirect((short) 23, this, info);
            return;
        }
        // Forwards to setMatch_info, so both name pairs share the match_info field.
        setMatch_info(info);
    }


    @Override
    public void setMatch_info(VideoMatchInfo matchInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 360);
        if (redirector != null) {
            redirector.redirect((short) 360, this, matchInfo);
            return;
        }
        this.match_info = matchInfo;
    }


    public void setNews_pic_gif_small(String newsPicGifSmall) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 424);
        if (redirector != null) {
            redirector.redirect((short) 424, this, newsPicGifSmall);
            return;
        }
        this.news_pic_gif_small = newsPicGifSmall;
    }


    @Override
    public void setNews_pic_gif_big(String newsPicGifBig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 232);
        if (redirector != null) {
            redirector.redirect((short) 232, this, newsPicGifBig);
            return;
        }
        this.news_pic_gif_big = newsPicGifBig;
    }


    @Override
    public void setRelate_taginfos(List<RelateTagInfo> relate_taginfos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 371);
        if (redirector != null) {
            redirector.redirect((short) 371, this, relate_taginfos);
            return;
        }
        this.relate_taginfos = relate_taginfos;
    }


    @Override
    public void setRelate_eventinfos(List<RelateEventInfo> relate_eventinfos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 373);
        if (redirector != null) {
            redirector.redirect((short) 373, this, relate_eventinfos);
            return;
        }
        this.relate_eventinfos = relate_eventinfos;
    }


    @Override
    public void setRelate_news(List<Item> relate_news) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 118);
        if (redirector != null) {
            redirector.redirect((short) 118, this, relate_news);
            return;
        }
        this.relate_news = relate_news;
    }


    public void setMatchList(MatchItem[] items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 431);
        if (redirector != null) {
            redirector.redirect((short) 431, this, items);
            return;
        }
        matchList = items;
    }


    @Override
    public void setMiniProShareImage(String miniProShareImage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 248);
        if (redirector != null) {
            redirector.redirect((short) 248, this, miniProShareImage);
            return;
        }
        this.miniProShareImage = miniProShareImage;
    }


    public void setReasonInfo(String reasonInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 422);
        if (redirector != null) {
            redirector.redirect((short) 422, this, reasonInfo);
            return;
        }
        this.reasonInfo = reasonInfo;
    }


    @Override
    public void setMiniProShareCode(String miniProShareCode) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 250);
        if (redirector != null) {
            redirector.redirect((short) 250, this, miniProShareCode);
            return;
        }
        this.miniProShareCode = miniProShareCode;
    }


    public void setMiniProShareUrl(String miniProShareUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 426);
        if (redirector != null) {
            redirector.redirect((short) 426, this, miniProShareUrl);
            return;
        }
        this.miniProShareUrl = miniProShareUrl;
    }


    @Override
    public void setRelationEvent(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 125);
        if (redirector != null) {
            redirector.redirect((short) 125, this, item);
            return;
        }
        this.relationEvent = item;
    }


    @Override
    public void setScrollable(boolean scrollable) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 418);
        if (redirector != null) {
            redirector.redirect((short) 418, this, scrollable);
            return;
        }
        this.scrollable = scrollable;
    }


    @Override
    public void setMatchInfoOnPlayer(VideoMatchInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 362);
        if (redirector != null) {
            redirector.redirect((short) 362, this, info);
            return;
        }
        matchInfoOnPlayer = info;
    }


    @Override
    public void setOpen_micro_vision_sdk(int open_micro_vision_sdk) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 255);
        if (redirector != null) {
            redirector.redirect((short) 255, this, open_micro_vision_sdk);
            return;
        }
        this.open_micro_vision_sdk = open_micro_vision_sdk;
    }


    @Override
    public void setLongTitle(String longTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 156);
        if (redirector != null) {
            redirector.redirect((short) 156, this, longTitle);
            return;
        }
        // Writes only the field; a non-empty DTO long title still wins in getLongTitle.
        this.longTitle = longTitle;
    }


    @Override
    public void setSeq_no(String seq_no) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 77);
        if (redirector != null) {
            redirector.redirect((short) 77, this, seq_no);
            return;
        }
        // Storing null or "" makes getSeq_no fall back to the ContextInfoHolder.
        this.seq_no = seq_no;
    }


    @Override
    public void setRelation(Relation relation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 367);
        if (redirector != null) {
            redirector.redirect((short) 367, this, relation);
            return;
        }
        this.relation = relation;
    }


    public void setPubInfo(PubInfo pubInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 436);
        if (redirector != null) {
            redirector.redirect((short) 436, this, pubInfo);
            return;
        }
        this.pubInfo = pubInfo;
    }


    @Override
    public void setPageJumpType(String pageJumpType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 253);
        if (redirector != null) {
            redirector.redirect((short) 253, this, pageJumpType);
            return;
        }
        this.pageJumpType = pageJumpType;
    }


    public void setRelatedInfo(RelatedInfo relatedInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 272);
        if (redirector != null) {
            redirector.redirect((short) 272, this, relatedInfo);
            return;
        }
        this.relatedInfo = relatedInfo;
    }


    @Override
    public void setRenderType(@RenderType int renderType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 350);
        if (redirector != null) {
            redirector.redirect((short) 350, this, renderType);
            return;
        }
        this.renderType = renderType;
    }


    @Override
    public void setRelatedLongVideoOrderInfo(RelatedLongVideoOrderInfo relatedLongVideoOrderInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 397);
        if (redirector != null) {
            redirector.redirect((short) 397, this, relatedLongVideoOrderInfo);
            return;
        }
        this.relatedLongVideoOrderInfo = relatedLongVideoOrderInfo;
    }


    @Override
    public void setShareUrl(String shareUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 52);
        if (redirector != null) {
            redirector.redirect((short) 52, this, shareUrl);
            return;
        }
        this.shareUrl = shareUrl;
    }


    @Override
    public void setShowType(String showType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 199);
        if (redirector != null) {
            redirector.redirect((short) 199, this, showType);
            return;
        }
        this.showType = showType;
    }


    @Override
    public void setShowWeiboFoot(int showWeiboFoot) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 290);
        if (redirector != null) {
            redirector.redirect((short) 290, this, showWeiboFoot);
            return;
        }
        this.showWeiboFoot = showWeiboFoot;
    }


    @Override
    public void setShow_source(int show_source) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 184);
        if (redirector != null) {
            redirector.redirect((short) 184, this, show_source);
            return;
        }
        this.show_source = show_source;
    }


    @Override
    public void setSource(String source) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 175);
        if (redirector != null) {
            redirector.redirect((short) 175, this, source);
            return;
        }
        // Writes only the field; a non-empty DTO source still wins in getSource.
        this.source = source;
    }


    @Override
    public void setSpecialCount(int specialCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 236);
        if (redirector != null) {
            redirector.redirect((short) 236, this, specialCount);
            return;
        }
        this.specialCount = specialCount;
    }


    @Override
    public void setSpecialType(int specialType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 317);
        if (redirector != null) {
            redirector.redirect((short) 317, this, specialType);
            return;
        }
        this.specialType = specialType;
    }


    @Override
    public void setSpeciallistTitle(String speciallistTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 216);
        if (redirector != null) {
            redirector.redirect((short) 216, this, speciallistTitle);
            return;
        }
        this.speciallistTitle = speciallistTitle;
    }


    @Override
    public void setSports_ext(String sports_ext) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 237);
        if (redirector != null) {
            redirector.redirect((short) 237, this, sports_ext);
            return;
        }
        this.sports_ext = sports_ext;
    }


    @Override
    public void setStrAdInfo(String strAdInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 30);
        if (redirector != null) {
            redirector.redirect((short) 30, this, strAdInfo);
        } else {
            this.strAdInfo = strAdInfo;
        }
    }


    @Override
    public void setSubTitle(String subTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 244);
        if (redirector != null) {
            redirector.redirect((short) 244, this, subTitle);
            return;
        }
        this.subTitle = subTitle;
    }


    @Override
    public void setSummaryRadioInfo(TingTingVoice summaryRadioInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 306);
        if (redirector != null) {
            redirector.redirect((short) 306, this, summaryRadioInfo);
            return;
        }
        this.summaryRadioInfo = summaryRadioInfo;
    }


    @Override
    public void setTagInfoItem(TagInfoItem tagInfoItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, tagInfoItem);
        } else {
            // Writes to the parent's tag DTO, which getRealTagInfoItem and getTagInfoItem read.
            this.getTagDto().setTagInfo(tagInfoItem);
        }
    }


    @Override
    public void setTagInfoItemFull(TagInfoItemFull tagInfoItemFull) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 138);
        if (redirector != null) {
            redirector.redirect((short) 138, this, tagInfoItemFull);
            return;
        }
        this.tagInfoItemFull = tagInfoItemFull;
    }


    @Override
    public void setTarget_id(String target_id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 102);
        if (redirector != null) {
            redirector.redirect((short) 102, this, target_id);
            return;
        }
        this.target_id = target_id;
    }


    @Override
    public void setTextShareType(String textShareType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 252);
        if (redirector != null) {
            redirector.redirect((short) 252, this, textShareType);
            return;
        }
        this.textShareType = textShareType;
    }


    @Override
    public void setThumbnails(String[] thumbnails) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 85);
        if (redirector != null) {
            redirector.redirect((short) 85, this, thumbnails);
        } else {
            // getThumbnails uses the DTO thumbnail list whenever it is non-null, so this field is
            // shown only for items without one.
            this.thumbnails = thumbnails;
        }
    }


    @Override
    public void setThumbnails_big(String[] thumbnails_big) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 192);
        if (redirector != null) {
            redirector.redirect((short) 192, this, thumbnails_big);
            return;
        }
        this.thumbnails_big = thumbnails_big;
    }


    @Override
    public void setThumbnails_qqnews(String[] thumbnails_qqnews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 92);
        if (redirector != null) {
            redirector.redirect((short) 92, this, thumbnails_qqnews);
            return;
        }
        // Stored in the base dto as a list; null entries become empty strings
        List<String> thumbnails = new ArrayList<>();
        // A null array still replaces the DTO list, with an empty one, rather than leaving the old
        // thumbnails in place.
        if (thumbnails_qqnews != null) {
            for (String str : thumbnails_qqnews) {
                thumbnails.add(StringUtil.nullToEmpty(str));
            }
        }
        this.getBaseDto().setThumbnails(thumbnails);
    }


    @Override
    public void setThumbnails_qqnews_photo(String[] thumbnails_qqnews_photo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 195);
        if (redirector != null) {
            redirector.redirect((short) 195, this, thumbnails_qqnews_photo);
            return;
        }
        this.thumbnails_qqnews_photo = thumbnails_qqnews_photo;
    }


    @Override
    public void setTime(String time) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 159);
        if (redirector != null) {
            redirector.redirect((short) 159, this, time);
            return;
        }
        // Writes only the field; a non-empty DTO time still wins in getTime.
        this.time = time;
    }


    @Override
    public void setTimeLine(EventTimeLineModule timeLine) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 416);
        if (redirector != null) {
            redirector.redirect((short) 416, this, timeLine);
        } else {
            this.timeLine = timeLine;
        }
    }


    @Override
    public void setTimestamp(String timestamp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 160);
        if (redirector != null) {
            redirector.redirect((short) 160, this, timestamp);
            return;
        }
        this.timestamp = timestamp;
    }


    @Override
    public void setTitle(String title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 141);
        if (redirector != null) {
            redirector.redirect((short) 141, this, title);
            return;
        }
        // Writes only the field; a non-empty title on the base DSL DTO still wins in getTitle.
        this.title = title;
    }


    @Override
    public void setTlForbidTitle(String tlForbidTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 401);
        if (redirector != null) {
            redirector.redirect((short) 401, this, tlForbidTitle);
        } else {
            this.tlForbidTitle = tlForbidTitle;
        }
    }


    @Override
    public void setTlImage(String tlImage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 364);
        if (redirector != null) {
            redirector.redirect((short) 364, this, tlImage);
        } else {
            this.tlImage = tlImage;
        }
    }


    @Override
    public void setTlTitle(String tlTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 325);
        if (redirector != null) {
            redirector.redirect((short) 325, this, tlTitle);
        } else {
            this.tlTitle = tlTitle;
        }
    }


    @Override
    public void setTl_video_relate(VideoMatchInfo info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 332);
        if (redirector != null) {
            redirector.redirect((short) 332, this, info);
        } else {
            tl_video_relate = info;
        }
    }


    @Override
    public void setTop_sep_line_type(@ItemHelper.DividerType int top_sep_line_type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 337);
        if (redirector != null) {
            redirector.redirect((short) 337, this, top_sep_line_type);
        } else {
            this.top_sep_line_type = top_sep_line_type;
        }
    }


    @Override
    public void setTopic(TopicItem topic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 278);
        if (redirector != null) {
            redirector.redirect((short) 278, this, topic);
        } else {
            this.topic = topic;
        }
    }


    @Override
    public BaseItem setTopicEventEntrance(HotEvent topicEventEntrance) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 346);
        if (redirector != null) {
            return (BaseItem) redirector.redirect((short) 346, this, topicEventEntrance);
        }
        // Returns the item so calls can be chained; a redirected call returns whatever the
        // redirector gives back.
        this.topicEventEntrance = topicEventEntrance;
        return this;
    }


    @Override
    public void setTopicList(List<TopicItem> topicList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 112);
        if (redirector != null) {
            redirector.redirect((short) 112, this, topicList);
            return;
        }
        this.topicList = topicList;
    }


    @Override
    public void setTraceCount(int traceCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 313);
        if (redirector != null) {
            redirector.redirect((short) 313, this, traceCount);
            return;
        }
        this.traceCount = traceCount;
    }


    @Override
    public void setTraceUpdateTime(long traceUpdateTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 315);
        if (redirector != null) {
            redirector.redirect((short) 315, this, traceUpdateTime);
            return;
        }
        this.traceUpdateTime = traceUpdateTime;
    }


    @Override
    public void setTransparam(String transparam) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 32);
        if (redirector != null) {
            redirector.redirect((short) 32, this, transparam);
        } else {
            // Storing null or "" makes getTransparam fall back to the ContextInfoHolder.
            this.transparam = transparam;
        }
    }


    @Override
    public void setUgc_topic(TopicItem ugc_topic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 122);
        if (redirector != null) {
            redirector.redirect((short) 122, this, ugc_topic);
            return;
        }
        this.ugc_topic = ugc_topic;
    }


    @Override
    public void setUp_labelList(ListItemLeftBottomLabel[] up_labelList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 218);
        if (redirector != null) {
            redirector.redirect((short) 218, this, up_labelList);
            return;
        }
        this.up_labelList = up_labelList;
    }


    @Override
    public void setUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 63);
        if (redirector != null) {
            redirector.redirect((short) 63, this, url);
        } else {
            // Writes the public url field; a non-empty DTO url still wins in getUrl and getSurl.
            this.url = url;
        }
    }


    @Override
    public void setUserInfo(GuestInfo userInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 246);
        if (redirector != null) {
            redirector.redirect((short) 246, this, userInfo);
            return;
        }
        // A non-null value stops getUserInfo from consulting the user DSL DTO; storing null turns
        // that lookup back on.
        this.userInfo = userInfo;
    }


    @Override
    public void setVerticalCellType(int verticalCellType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 391);
        if (redirector != null) {
            redirector.redirect((short) 391, this, verticalCellType);
        } else {
            this.verticalCellType = verticalCellType;
        }
    }


    @Override
    public void setVideoNum(String videoNum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 206);
        if (redirector != null) {
            redirector.redirect((short) 206, this, videoNum);
            return;
        }
        this.videoNum = videoNum;
    }


    @Override
    public void setVideoTagInfo(String videoTagInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 333);
        if (redirector != null) {
            redirector.redirect((short) 333, this, videoTagInfo);
        } else {
            this.videoTagInfo = videoTagInfo;
        }
    }


    @Override
    public void setVideo_channel(VideoChannel video_channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 203);
        if (redirector != null) {
            redirector.redirect((short) 203, this, video_channel);
            return;
        }
        // Storing null lets the next getVideoChannel call, when no DSL channel exists, create and
        // store an empty one.
        this.video_channel = video_channel;
    }


    @Override
    public void setVoteId(String voteId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 177);
        if (redirector != null) {
            redirector.redirect((short) 177, this, voteId);
            return;
        }
        this.voteId = voteId;
    }


    @Override
    public void setVoteInfo(String voteInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 29);
        if (redirector != null) {
            redirector.redirect((short) 29, this, voteInfo);
        } else {
            this.voteInfo = voteInfo;
        }
    }


    @Override
    public void setWeiboEnableDelete(int weiboEnableDelete) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 356);
        if (redirector != null) {
            redirector.redirect((short) 356, this, weiboEnableDelete);
        } else {
            this.weiboEnableDelete = weiboEnableDelete;
        }
    }


    @Override
    public void setWeiboHotScore(int weiboHotScore) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 34);
        if (redirector != null) {
            redirector.redirect((short) 34, this, weiboHotScore);
        } else {
            this.weiboHotScore = weiboHotScore;
        }
    }


    @Override
    public void setWeiboInfo(WeiboInfo weiboInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 377);
        if (redirector != null) {
            redirector.redirect((short) 377, this, weiboInfo);
        } else {
            this.weiboInfo = weiboInfo;
        }
    }


    @Override
    public void setWeiboStatus(int weiboStatus) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 257);
        if (redirector != null) {
            redirector.redirect((short) 257, this, weiboStatus);
        } else {
            this.weiboStatus = weiboStatus;
        }
    }


    @Override
    public void setWeibo_tag(String weibo_tag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 294);
        if (redirector != null) {
            redirector.redirect((short) 294, this, weibo_tag);
            return;
        }
        this.weibo_tag = weibo_tag;
    }


    @Override
    public void setWeibo_tag_ext(HashMap<String, Object> weibo_tag_ext) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 296);
        if (redirector != null) {
            redirector.redirect((short) 296, this, weibo_tag_ext);
            return;
        }
        this.weibo_tag_ext = weibo_tag_ext;
    }


    @Override
    public void setWeibo_type(String weibo_type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 292);
        if (redirector != null) {
            redirector.redirect((short) 292, this, weibo_type);
            return;
        }
        this.weibo_type = weibo_type;
    }


    @Override
    public void setXy(LocationItem xy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 261);
        if (redirector != null) {
            redirector.redirect((short) 261, this, xy);
        } else {
            this.xy = xy;
        }
    }


    @Override
    public void setZhibo_audio_flag(String zhibo_audio_flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 210);
        if (redirector != null) {
            redirector.redirect((short) 210, this, zhibo_audio_flag);
            return;
        }
        this.zhibo_audio_flag = zhibo_audio_flag;
    }


    @Override
    public void setZhibo_vid(String zhibo_vid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 209);
        if (redirector != null) {
            redirector.redirect((short) 209, this, zhibo_vid);
            return;
        }
        this.zhibo_vid = zhibo_vid;
    }


    @Override
    public void setZjTitle(String zjTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 204);
        if (redirector != null) {
            redirector.redirect((short) 204, this, zjTitle);
            return;
        }
        this.zjTitle = zjTitle;
    }


    @NonNull
    public byte[] getDataHolderLockBytes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 7);
        if (redirector != null) {
            return (byte[]) redirector.redirect((short) 7, this);
        }
        // The same array instance on every call, set in the constructor; getDataHolderLock
        // delegates here.
        return dataHolderLock;
    }


    @Override
    public void setCommentNum(String commentNum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 100);
        if (redirector != null) {
            redirector.redirect((short) 100, this, commentNum);
        } else {
            // Unparsable or negative values leave the count unchanged
            long value = StringUtil.parseLongSafe(commentNum, -1L);
            // Example: when the text parses to 12, the long overload runs with 12 and updates both
            // counts and the comment DTO; "0" is accepted and stores zero.
            if (value >= 0) {
                setCommentNum(value);
            }
        }
    }


    @Nullable
    @Override
    public String getExposureKey() {
        // This method has no redirect check; the key comes entirely from ExposureKt.exposureKey
        // applied to this item.
        return ExposureKt.exposureKey(this);
    }


    @Override
    public void triggerOnce(@NotNull String s, @NotNull Function0<Unit> function0) {
        // Also has no redirect check; whether function0 runs, and how often for a given s, is
        // decided by ExposureKt.triggerOnce.
        ExposureKt.triggerOnce(this, s, function0);
    }
}
