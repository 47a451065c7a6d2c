package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import androidx.annotation.Nullable;
import com.google.gson.annotations.SerializedName;
import com.tencent.fresco.drawee.pojo.FaceDimen;
import com.tencent.ilive.base.model.NewsRoomInfoData;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.ExposureCheckerHolder;
import com.tencent.news.live.model.LiveSpecialData;
import com.tencent.news.model.pojo.audio.AudioChannelAudioInfo;
import com.tencent.news.model.pojo.landingpage.LandingPageBackChannels;
import com.tencent.news.model.pojo.read24hours.HotSpotTemplateInfo;
import com.tencent.news.model.pojo.search.QAInfo;
import com.tencent.news.model.pojo.search.RelateSearchInfo;
import com.tencent.news.model.pojo.staffpick.StaffPickExtraInfo;
import com.tencent.news.model.pojo.tag.RelateVideoInfo;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.model.pojo.vip.RelatedVipInfo;
import com.tencent.news.model.pojo.vote.RelateVote;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.recommendtab.data.model.HotTopics;
import com.tencent.news.ui.cp.model.MediaDataWrapper;
import com.tencent.news.ui.cp.model.RssNewsFriendInfo;
import com.tencent.news.ui.guest.emptypage.EmptyPageInfo;
import com.tencent.news.ui.search.model.NewsSearchResultSection;
import com.tencent.news.ui.search.model.SearchResultItemsProvider;
import com.tencent.news.ui.speciallist.model.EventTimeLine;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;
import com.tencent.news.utils.text.StringUtil;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONObject;
import androidx.annotation.NonNull;
import com.google.gson.Gson;
import com.tencent.news.audio.protocol.AudioPlayable.AudioPlayableUtils;
import com.tencent.news.audioplay.AudioFragment;
import com.tencent.news.config.PicShowTypeBlockConfig;
import com.tencent.news.core.tads.model.IKmmEmptyAdOrder;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.tts.data.TtsFragmentData;
import com.tencent.news.ui.listitem.ItemReportParams;
import com.tencent.news.ui.listitem.ListItemReportUtil;
import com.tencent.news.utils.AppEnv;
import com.tencent.news.utils.lang.CollectionUtils;
import android.net.Uri;
import com.tencent.news.data.ItemDataHelper;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.UrlUtils;
import java.util.Locale;
import com.tencent.news.list.protocol.IModuleArticles;
import com.tencent.news.model.pojo.medal.MedalData;
import com.tencent.news.audio.protocol.AudioProtocol;
import com.tencent.news.data.model.CommentDto;
import com.tencent.news.data.utils.DslDataUtils;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.model.pojo.search.HotEvent;
import org.jetbrains.annotations.NotNull;
import com.tencent.news.config.WeiBoStatus;
import java.io.File;
import com.tencent.news.config.PicShowType;
import com.tencent.news.audio.report.AudioType;
import com.tencent.news.audio.protocol.AudioPlayable;
import com.tencent.news.model.pojo.audio.GlobalAudioParamKt;
import com.tencent.news.core.list.model.IntegrationTest;
import com.tencent.news.location.model.LocationItem;
import com.tencent.news.model.pojo.tag.RelateEventInfo;
import com.tencent.news.model.pojo.tag.RelateTagInfo;
import com.tencent.news.model.pojo.tag.TagInfoItemFull;
import com.tencent.news.model.pojo.video.IpInfo;
import com.tencent.news.model.pojo.video.RelatedLongVideoOrderInfo;
import com.tencent.news.ui.speciallist.model.EventTimeLineModule;
import com.tencent.news.core.list.api.ExposureKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 一个文章新闻
 
 *
 * A feed item model. Its getters often replace null with "" or with new objects, and several of
 * them store those new objects on the item, so reading a value can change the item's state.
 
 *
 * List item model whose getters each start with a patch redirector check and then read a field,
 * sometimes with a default or a derived value.
 
 *
 * 新闻实体
 
 *
 * Feed item model. Each getter first asks PatchRedirectCenter for a redirector under class id
 * 35693 and its own short method index. When a redirector exists, its result replaces the body
 * below, so every method's index must stay unique and unchanged.
 
 *
 * List and article model. Each public method first asks PatchRedirectCenter for a redirector under
 * its own short id. When one is returned, the call is delegated to it and the local body is
 * skipped. Each id must stay unique per method, and the cast on the redirected result must match
 * the return type.
 
 *
 * Item model whose boolean predicates decode server-sent codes and client-set flags; every
 * predicate first asks PatchRedirectCenter for a redirector under class id 35693 and a per-method
 * short id, and returns the redirector's answer instead of the local logic when one is present.
 
 *
 * 列表项BEAN
 
 *
 * The Item model. Each accessor first asks PatchRedirectCenter for a redirector under class key
 * 35693 and the method's own short index. When one is registered, its result is returned in place
 * of the local logic. The indexes must stay unique and unchanged per method, or a redirect would
 * reach the wrong accessor.
 
 *
 * Model for one feed entry; most type checks compare the server article type or module item type
 * against fixed codes. Each method first asks PatchRedirectCenter for a redirector under class id
 * 35693 and its own short index, and returns the redirected result when one exists, skipping the
 * local body.
 
 *
 * Besides its own fields, this model implements IItemCompat through plain setters. Each setter
 * assigns one field and does no validation, copying or notification. Null is stored as given
 * wherever the parameter type allows it.
 
 *
 * 列表条目pojo
 
 *
 * Each setter first asks PatchRedirectCenter for a redirector keyed by class id 35693 and a
 * per-method short index. When one is returned, the call is handed to it with the same index and
 * the body is skipped, so the field may be left unchanged. Keep the index passed to getRedirector
 * equal to the one passed to redirect, and give each method its own index.
 
 *
 * A data holder whose setters only store values, apart from setSingleImageUrl, setSigValue and the
 * two show_link setters. None of them validate, copy or check arguments for null, so lists and
 * arrays are kept by reference and caller changes stay visible.
 
 *
 * Item is flattened into a Parcel field by field. Parcel data carries no field names, so whatever
 * reads it back must consume the values in exactly this order and with the same widths.
 
 *
 * Feed item model carried between screens as a Parcelable; this constructor must read fields in
 * exactly the order the writer puts them into the Parcel.
 
 *
 * Item 对应列表数据中的一条新闻。
 
 */
@SuppressWarnings({"ALL", "serial", "NullableProblems"})
public class Item extends BaseItem implements IItemCompat {

    public static final byte ITEM_TYPE_NORMAL = 0;

    public static final byte ITEM_TYPE_WEIBO = 1;

    private static final long serialVersionUID = 2463884161008268516L;

    public static final Parcelable.Creator<Item> CREATOR;


    private String adImageUrl = null;

    private String                    albumGuideSchema;

    /**
     * Points to another Item. Items can reference each other through this field and
     * clientTimeLineModule. Code that walks these links should not assume the graph is a tree.
     */
    private Item                      audioBelongAlbum;

    private int                       blankType;

    private String cid;

    private String   clientDetailWeiboCardTitle;

    private String   clientHicarChannel;


    private boolean clientIsCommentBindTopicExposeLeft;

    private boolean clientIsCommentBindTopicExposeRight;


    private boolean clientIsDetailExtraTraceEntry;

    //是详情页Topic1
    //// 客户端标识，标记状态
    private boolean clientIsDetailTopic1;

    private boolean clientIsDetailWeiboCard; // 是否详情页Weibo Card

    //是否首页，客户端使用
    private boolean clientIsFirstPage;                                // 是否是第一页

    private boolean clientIsFocusChannelModuleItem;

    private boolean clientIsForwadedWeibo;//标识微博是否转发

    private boolean clientIsForwardedWeiboDetailPage;


    private boolean clientIsFromVideo;

    private boolean clientIsIgnoreWhenShowFocusGuide;

    //是否尾页,客户端使用
    private boolean clientIsLastPage;                                 // 是否是最后一页

    private boolean clientIsMixRelateNews;//是否混排相关新闻

    private boolean clientIsNewsDetailExtra;

    private boolean clientIsSlimDividerWeibo;//是微博小灰条


    private boolean clientIsWeiboDetailPage;

    private boolean clientIsWeiboRepost;


    /**
     * Another Item reference held by this item, set only through setClientTimeLineModule.
     */
    private Item          clientTimeLineModule;


    /**
     * May be null. setCoCardList stores whatever list it is given, including null, so readers must
     * check before iterating.
     */
    @Nullable
    private List<GuestInfo>     coCardList;


    private String docTitle;

    private String eventTitle;

    private String extraCellId;

    /**
     * This holds the JSONObject reference as it was passed in. Changes made through that reference
     * later are seen here too.
     */
    private JSONObject extraDataObj;

    private Map<String, String> extraReportData;

    private String fakeArticleId;

    private int featureMovie;

    /**
     * This is a String flag, not a boolean, so its meaning depends on the value the caller stores.
     */
    private String forbidShowTopicTitle;//禁止展现topicItem的标记

    private boolean forceShowReleaseTime;

    private String from;

    /**
     * This field is shared by setGiftShowBstrac and setGiftShowBstract.
     */
    private String giftShowBstrac;

    private String giftShowShareUrl;

    public int greyMode;

    private boolean hideModuleTitleIcon;

    private HotTopics hotTopics;

    /**
     * This field is public and may be null, so readers can bypass setIcon and must handle null.
     */
    @Nullable
    public String icon;

    private int imageRecHeaderType;

    // local fields start
    /**
     * Transient, so this value is skipped by Java serialization and by Gson and is only set at run
     * time.
     */
    private transient int indexPosition;

    // local fields end

    private int isFollowZT;

    private boolean isHotTracePageItem = false;

    private int joinCount;

    public long lastReadRecordTime;

    public long lastVideoPlayPosition;

    // Transient like indexPosition; the report label is set at run time and is not kept when the
    // item is serialized.
    /**
     * Transient, so Java serialization and Gson's default settings skip it, and it comes back null
     * after a round trip.
     */
    private transient String leftBottomLabelReport;

    // Transient run-time configuration for the list cell; it is not part of the serialized item.
    /**
     * Transient like leftBottomLabelReport, so it must be rebuilt after deserialization. Any code
     * reading it has to handle null.
     */
    private transient Map<String, Object> listItemConfig;

    public RelateLiveInfo liveSubInfo;

    public int longVideoButtonEnumType;

    @SerializedName("lottie")
    public String lottieUrl;

    // Transient, so Gson and Java serialization skip this map. mExtraDataParcel below is the
    // non-transient counterpart.
    /**
     * Being transient, this map is left out of Java serialization and of Gson by default. Data
     * that must survive being passed along belongs in mExtraDataParcel, which is not transient.
     */
    public transient HashMap<String, Object> mExtraData;

    private String mHistoryId;

    /**
     * Deprecated but still set through setMatchTitleAfterBreak, which keeps the same redirect
     * check.
     */
    @Deprecated
    private String matchTitleAfterBreak;

    private int matchTitleHeight;

    /**
     * The setter stores the list reference without copying, so the caller and this item share one
     * list.
     */
    private List<MediaDataWrapper> mediaDataList;

    private int mixedCellLineCount;

    /**
     * Stored by reference like mediaDataList. A null list is accepted as is.
     */
    private List<GuestInfo> omDataList;

    private int order_num;

    private PlayStatus playStatus;

    private QAInfo qaInfo;

    private String rank_tip;

    private String ranking_score;

    private String relateEventType;

    @SerializedName("relative_live_streaming")
    public List<RelateLiveInfo> relateLiveEntranceInfos;


    private List<Item> relate_extend_infos;

    private String relatedSearchStyle;

    /**
     * Filled lazily by getReportId when empty.
     */
    private String reportId;


    private boolean schemaViaItemId;

    private String searchPageImage;


    /**
     * 搜索页面的几个字段
     */
    private String searchPageTitle;

    // Transient fields are skipped by Gson, so this value is never filled from or written to JSON.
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


    /**
     * Used by getReportLinkValue only when no weibo or topic rule applies.
     */
    private String show_link;

    private String show_words;


    private Comment simpleAnswerComment;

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

    private boolean specialIsLastSectionAndCanAutoLoadMore = false;

    private String specialSectionBucketTransparam;

    private String specialSectionExtendType;

    private int specialSectionPosition;

    private int specialSectionRealIndex;

    @SerializedName("staff_pick_extra")
    public StaffPickExtraInfo staffPickExtraInfo;

    @SerializedName("hollywood_online")
    public String startTime;

    /**
     * Deprecated but still assigned by setStick.
     */
    @Deprecated
    private String stick;

    // Transient, so tag infos are not kept when the item is serialized.
    /**
     * This field is transient, so it reads null after deserialization. getTagInfos returns it
     * without a null check.
     */
    private transient List<TagInfoItem> tagInfos;


    private List<Comment> templeVirtualComments;


    private String timeLineCanShare;


    private String topic_id;

    private String traceTagImageNightUrl;


    private String traceTagImageUrl;

    private long uid;


    private int updateType;

    private String video_category;



    private String voteDownNum;


    public HashMap<String, Object> hippyExtraData;

    private boolean isUseTopicTitle = false;

    private boolean isLongArticlePreviewItem;

    // Only read here, through isPendingDirectJump(); it is not assigned in this class body.
    /**
     * Read only by getRoutingKey. While true, page-jump routing is skipped in favour of the render
     * key.
     */
    private boolean isPendingDirectJump;

    private int showSourceForNormalItem;

    private int verticalVideoCutSmallT;

    private int verticalVideoCutBigT;

    private int verticalVideoCutSwitcher;


    private int lastPlayGifPos;

    // A boxed Boolean, so null means the value was never set, unlike false. Unboxing it directly
    // throws when it is null.
    /**
     * A boxed Boolean, so it has three states: null means unset, which is different from false.
     * Unboxing it without a null check throws.
     */
    private Boolean isRss;


    private String newsAppExAttachedInfo;

    private int forbid_barrage;// 是否禁止弹幕

    private boolean videoSpecialListRecommendHead = false;

    private boolean videoSpecialListDataDivder = false;

    private boolean videoSpecialListRecommendStartForAd = false;

    /**
     * timeStr is written just after prev_newsid and just before the fad cid. Moving it shifts
     * every later value for the reader.
     */
    private String timeStr;

    private int fixed_pos;

    private int isHotRecommendNews;


    private int topicItemType = 0;


    private int relateNewsExposeCount;

    private int relateNewsTotalCount;


    private String forceNotExposure;


    private boolean shouldShowTimeTitle;

    // Transient, so it reads false after deserialization whatever value it had before.
    /**
     * transient, so Java serialization skips this flag, and it reads back as false after
     * deserialization.
     */
    private transient boolean labelCreatedByNew;

    private boolean             closeCommentBanner;


    private int supportVR;

    private boolean isVideoPlayed = false;

    private boolean isVideoEnterDetail = false;


    private String loadResult;

    private boolean clientIsForceExpandTimeLine;                      // 是否要强制展开 timeline

    private boolean forceExpand;

    /**
     * 1 when set from true through setFakeWrite, otherwise 0.
     */
    private int isFakeWrite;


    private int insertOffset;

    private boolean enableAlbumReadStatus;// item是否需要展示已读状态

    private boolean isVerticalCellIsFold = false;


    private int isMySelf;

    // Transient: this flag does not survive serialization and is false on a deserialized item.
    // 此字段不做序列化
    /**
     * This field is transient, so Java serialization skips it. After deserialization it reads
     * false.
     */
    transient private boolean skipAdInsertLoc;

    // This field is transient, so after deserialization it reads 0. getStartIndex exposes it.
    // Transient: this index does not survive serialization and is 0 on a deserialized item.
    /**
     * transient only keeps this field out of Java serialization and Gson. It is still written to
     * the Parcel near the end of writeToParcel, so it survives a Parcel round trip.
     */
    private transient int ttsStartIndex;


    /**
     * Null when the server sends none. The getter returns the array as is, so callers must handle
     * null.
     */
    private String[] validPageJumpTypes;       // 当前文章允许跳转的页面跳转类型

    /**
     * This flag is written as a single byte near the end of writeToParcel, not as an int.
     */
    public boolean isItemReportParamReady;

    private int                 audioType;


    /**
     * 是否重置数据
     */
    private boolean isResetData;


    private boolean isNewData;


    private boolean isFixPosData;


    @Deprecated
    private int labelNumStrategy;


    private int searchRelateNewsType;

    private int                 coverType;

    /**
     * 1 when set from true through setGifPlayed, otherwise 0.
     */
    private int isGifPlayed;


    private int hasMediaContent;


    private int isRecFromClick;


    private int temp_seq;


    private String topicChannelKey;


    // 固定的广告块数，大于0时直接作为广告块数使用
    public transient int fixAdUiBlockNum = 0;


    private int singleImageTitleLineCount;

    private int matchTitleLineCount;

    private boolean isLabelExceed;


    private boolean mIsNewsListItemBigVideo;

    private boolean isInGuestActivity;

    // stored as 1/0
    private int isVerticalVideoLocal;

    private Set<String> sigValues;

    private boolean hasVoteResultExposed;


    private int extraShowType = 0;

    /**
     * This is the cache for getRadioExtJson, not a server field. It stays valid only while the
     * radio ext is unchanged.
     */
    private String mRadioExtJson;

    private Weibo_Mb_Data mb_data;

    private String voteShowChannel;

    private String showTitle;

    private String favorTimestamp;

    // 文字描述
    private String intro;

    // ad-Title
    // ---------------------------------以下为广告相关字段---------------------------------
    private String adTitle = null;


    private String night;

    private PhotoGalleryInfo photo_channel;

    private FocusRelationRecommentList recommList;

    private String FztRaceId;

    private String FztCompetition;

    private RssNewsFriendInfo[] newsFriendInfo;

    private String openid;

    private String isRelateRecomm;


    private String prev_newsid;

    /**
     * Kept for compatibility; setChannel still writes it as usual.
     */
    @Deprecated
    private String              channel;


    private AudioChannelAudioInfo audio;                                // 音频信息对象

    private String              category;

    private String[]            author;

    private String focusId;

    private LiveSpecialData specialData;

    private String is_delete_list;// 是否删除，1 删除

    private String tpname;


    private String tpid;

    private String topicArticleDesc;

    /**
     * The setter stores the array reference as given. Changes made to that array later are visible
     * through this item.
     */
    private ListItemLeftBottomLabel[] labelList_end;


    private int needShare;

    private Map<String, FaceDimen> img_face;

    /**
     * Kept for compatibility; setCache_pos still writes it as usual.
     */
    @Deprecated
    private long                cache_pos;

    private int is_allowed_load_hotnews;

    private ExpertInfoList expertInfo;

    private List<DislikeOption> selectedDislikeOption;

    private String                    answer_id;                                        // 问答话题的answerId


    private String                    coral_uid;


    private String suid;

    /**
     * This is where setFavorId writes when isFromComment is true. It may be null, and in that case
     * the favourite id is dropped.
     */
    private Comment answerItem;

    //如果文章来源于评论列表，该字段标记为true
    private boolean isFromComment;

    private String tpIcon;

    private int subscribeNum;

    // 用来标识内嵌模块的item的形态
    /**
     * 模块数据
     */
    private int moduleItemType;

    private int isShowAbstract;

    // Gson maps the JSON key "article_from" onto this field. The Parcel layout does not depend on
    // the field name.
    /**
     * The JSON key is fixed by this annotation. The Java field can be renamed freely, but removing
     * the annotation changes the key Gson reads and writes to "articleFrom". Fields without the
     * annotation use their own names as keys, so renaming them changes the serialized form.
     */
    @SerializedName("article_from")
    private String              articleFrom;

    private String start_time;

    private String dynamicDesc;

    private String              cmsFlag;

    private ListItemLeftBottomLabel[] recommend_label;

    private String realArticleId;

    private boolean isLocalFakeItem;

    private String topic_title;

    private String worldCupExt;

    private String pushTime;

    private String              bucketId;

    private String              demo_video_name;

    private HashMap<String, Object> mExtraDataParcel;


    private String tempTopicIdForShare;

    private String landingTraceID;

    private String landingJumpChannel;

    private String landingJumpTab;

    private String forbidOriginalLink;

    private String pageJumpShareTitle;

    private String pageJumpShareContent;

    private String video_title_head_words;

    private String extraArticleType;

    private String icon_text;

    private String              c_from;

    private int isIPSpecialVideo;


    /**
     * Declared after its setter. Java field order does not affect access, but Gson still maps this
     * by the name searchWords.
     */
    private String searchWords;


    private String videoPageJumpType;


    private Map<String, String> areaJumpType;

    private String              diffusedTips;

    private String        clientClickButtonActionName;

    private int ranking;

    private boolean clientIsDetialWeibo;//是详情页微博

    private EventTimeLine clientTimeLineItem;


    private Respones4VoteInfo voteInfoObject;

    private String   articleUUID;

    private long                attenTionTimeFlag;

    private ItemHelper.DividerData mDividerData;

    private String is_deleted;

    private int forwardCount;

    private boolean isInCommentList;


    private int recType;

    private String rmdReason;

    private String subTitleImgUrl;

    private String subTitleImgUrlNight;

    private boolean forbidInsertNextRefresh; // 禁止在下次刷新时插入

    private boolean clientIsDetailTopic2;//是详情页Topic2


    //是否需要展示额外的独站专属入口
    private boolean clientIsDetailExtraSpecialEntry;

    //是否需要展示额外的独站事件入口
    private boolean clientIsDetailExtraEventEntry;

    private RadioAlbum radio_album;

    private String spid;

    private boolean clientIsDetailTopic2AfterH5;//详情页Topic2处于H5之后

    private String schemeFrom;


    private String tracePubTime;

    private int landingRedirectJumpType;

    private String reasonTitle;

    private String topicShowType;

    private float videoTriggerTime;

    private EmptyPageInfo mEmptyPageInfo;


    private ArrayList<ActivityInfo> activities;

    private int h5CellForChannel;  // 1-是，可以作为频道H5的cell

    private boolean hotSpotModuleTitleLookMore;

    private List<Buttons> vertical_activity;

    /**
     * This is written by both setInHotLiveList, which always stores 1, and setIsInHotLiveList,
     * which stores any int.
     */
    private int isInHotLiveList;

    // 是否需要支持h5跳转时重新创建h5cell
    /**
     * Only ever set to 1 by the shown code.
     */
    private int h5CellReCreateWhenUrlChanged;

    private RecommendChannel recommendChannel;

    private long tracePubTimestamp;

    private String tracePubTitle;

    private LandingPageBackChannels landingPageBackChannels;



    private QAInfo qa_info;

    private String videoAppLayerScheme;

    private Intro longVideoInfo;

    // Gson maps the JSON key "relate_videoinfos" onto this field.
    /**
     * The JSON key differs from the field name. Renaming the field is safe, but changing this key
     * breaks parsing of existing payloads.
     */
    @SerializedName("relate_videoinfos")
    private List<RelateVideoInfo> relateVideoinfos;

    private PushFeedbackConfig feedbackReasons;



    private String userAddress;


    /**
     * The JSON key is tnews_live_info, not the field name. Renaming the field does not change the
     * wire format, but changing this annotation does.
     */
    @SerializedName("tnews_live_info")
    private NewsRoomInfoData newsLiveInfo;

    // This field is public and can also be read directly, bypassing the redirector in
    // getPaymentInfo.
    /**
     * A public field, so code can assign it without going through setPaymentInfo and its redirect
     * check. In JSON it is bound to the key "payment_info", not the field name.
     */
    @SerializedName("payment_info")
    public PaymentInfo paymentInfo;

    public String forbidShowReadCount;

    public float maxPlayProgress;

    @SerializedName("hotspot_template")
    public HotSpotTemplateInfo hotSpotTemplate;

    @SerializedName("follow_num")
    public int followNum;

    @SerializedName("focusUpdateTime")
    public String eventFocusItemUpdateTime;


    public String descSwitch;

    /**
     * The JSON key differs from the field name, so the two must be kept apart when renaming either
     * one.
     */
    @SerializedName("related_search_info")
    private List<RelateSearchInfo> relateSearchInfos;

    @SerializedName("switch_control")
    public SwitchControl switchControl;

    @SerializedName("related_vip_area_info")
    public List<RelatedVipInfo> relatedVipAreaInfos;

    @SerializedName("has_pay")
    public boolean hasPay;

    /**
     * Gson reads this field from the JSON key "listen_count"; other fields use their own names as
     * keys.
     */
    @SerializedName("listen_count")
    public long listenCount;

    @SerializedName("payment_column_info_v1")
    @Nullable
    public PaymentColumnInfo paymentColumnInfo;

    @SerializedName("relate_vote")
    public RelateVote relateVote;


    static {
        // When a redirector exists for the static initializer, CREATOR stays null. Any Parcel read
        // of an Item then has no creator to use, so unparcelling depends on this branch not being
        // taken.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 914);
        if (redirector != null) {
            redirector.redirect((short) 914);
            CREATOR = null;
        } else {
            // Builds CREATOR. Both interface methods delegate to the typed helpers parseItem and
            // createItemArray, and each of the four can be redirected on its own id.
            CREATOR = new Parcelable.Creator() {
                {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35692, (short) 1);
                    if (redirector != null) {
                        redirector.redirect((short) 1, this);
                    }
                }

                @Override
                public Object createFromParcel(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35692, (short) 5);
                    if (redirector != null) {
                        return redirector.redirect((short) 5, this, parcel);
                    }
                    // Delegates to parseItem so that the typed path and the Parcelable entry point
                    // share one redirect hook.
                    return parseItem(parcel);
                }

                @Override
                public Object[] newArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35692, (short) 4);
                    if (redirector != null) {
                        return (Object[]) redirector.redirect((short) 4, this, size);
                    }
                    return createItemArray(size);
                }

                public Item parseItem(Parcel parcel) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35692, (short) 2);
                    if (redirector != null) {
                        return (Item) redirector.redirect((short) 2, this, parcel);
                    }
                    // The Item(Parcel) constructor has to read fields in the same order the write
                    // side writes them, otherwise every field after the first mismatch is read
                    // wrong.
                    return new Item(parcel);
                }

                public Item[] createItemArray(int size) {
                    IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35692, (short) 3);
                    if (redirector != null) {
                        return (Item[]) redirector.redirect((short) 3, this, size);
                    }
                    return new Item[size];
                }
            };
        }
    }


    /**
     * Sets client-side defaults that Gson and Parcel do not supply. The -1 values (fixed_pos,
     * lastPlayGifPos, isMySelf, isRecFromClick, fixAdUiBlockNum, the two vertical video cut
     * values) serve as "not set" markers that differ from a real 0. If the constructor is
     * redirected, none of these defaults are applied and collection fields such as hippyExtraData
     * and sigValues stay null.
     */
    public Item() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 130);
        if (redirector != null) {
            redirector.redirect((short) 130, this);
            return;
        }
        // Created eagerly so callers can put into hippyExtraData without a null check on a freshly
        // built item.
        hippyExtraData = new HashMap<>();
        isUseTopicTitle = false;
        isLongArticlePreviewItem = false;
        isPendingDirectJump = false;
        showSourceForNormalItem = 0;
        // Both cut values start at -1, meaning not set. The switcher defaults to 1.
        verticalVideoCutSmallT = -1;
        verticalVideoCutBigT = -1;
        verticalVideoCutSwitcher = 1;
        lastPlayGifPos = -1;
        // The boxed Boolean starts as FALSE rather than null, so unboxing it on a new item cannot
        // throw.
        isRss = Boolean.FALSE;
        newsAppExAttachedInfo = "";
        forbid_barrage = 0;
        videoSpecialListRecommendHead = false;
        videoSpecialListDataDivder = false;
        videoSpecialListRecommendStartForAd = false;
        timeStr = "";
        fixed_pos = -1;
        isHotRecommendNews = 0;
        topicItemType = 0;
        relateNewsExposeCount = 0;
        relateNewsTotalCount = 0;
        forceNotExposure = "";
        shouldShowTimeTitle = false;
        labelCreatedByNew = true;
        closeCommentBanner = false;
        supportVR = 0;
        isVideoPlayed = false;
        isVideoEnterDetail = false;
        loadResult = "";
        clientIsForceExpandTimeLine = false;
        forceExpand = false;
        isFakeWrite = 0;
        // Defaults to 1, not 0.
        insertOffset = 1;
        enableAlbumReadStatus = true;
        isVerticalCellIsFold = true;
        isMySelf = -1;
        skipAdInsertLoc = false;
        ttsStartIndex = 0;
        // Built-in page jump type codes. isValidPageJumpType uses them only when the remote config
        // returns an empty list.
        validPageJumpTypes = new String[]{"4", "5", "112", "107", "108", "116", "115", "114", "10"};
        isItemReportParamReady = true;
        audioType = 0;
        isResetData = false;
        isNewData = false;
        isFixPosData = false;
        labelNumStrategy = 0;
        searchRelateNewsType = 0;
        coverType = 0;
        isGifPlayed = 0;
        hasMediaContent = 0;
        isRecFromClick = -1;
        temp_seq = 0;
        // Default channel key, used until something else sets one.
        topicChannelKey = "news_recommend_hot_chat";
        fixAdUiBlockNum = -1;
        // Both title line counts default to 2.
        singleImageTitleLineCount = 2;
        matchTitleLineCount = 2;
        isLabelExceed = false;
        mIsNewsListItemBigVideo = false;
        isInGuestActivity = false;
        isVerticalVideoLocal = 0;
        // Created eagerly. getSigMap still recreates it lazily if it becomes null, for example
        // after deserialization skips the constructor.
        sigValues = new HashSet<>();
        hasVoteResultExposed = false;
        extraShowType = 0;
        mRadioExtJson = "";
    }


    /**
     * Parses the vote info string into voteInfoObject at most once. It is synchronized so that two
     * threads cannot both see null and parse at the same time. An empty vote string leaves the
     * object null. A parse failure is swallowed and also leaves it null, so the next call tries
     * again.
     */
    private synchronized void initVoteObject() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 244);
        if (redirector != null) {
            redirector.redirect((short) 244, this);
            return;
        }
        // Parsing happens only when nothing is cached yet and there is text to parse. A cached
        // object is never refreshed, even if getVoteInfo() later returns different text.
        if (this.voteInfoObject == null && !StringUtil.isEmpty(getVoteInfo())) {
            try {
                this.voteInfoObject = Respones4VoteInfo.parseQQVoteInfo(getVoteInfo());
            } catch (Exception unused) {
            }
        }
    }


    /**
     * Returns true only when the item's page jump type appears in the allowed code list. An empty
     * jump type is always false. The remote list takes priority over the built-in
     * validPageJumpTypes.
     */
    private boolean isValidPageJumpType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 30);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 30, this);
        }
        if (TextUtils.isEmpty(getPageJumpType())) {
            return false;
        }
        List<String> validPageJumpTypeCodes = RemoteValueConfig.getValidPageJumpTypeCodes();
        // Fall back to the built-in list when the remote config gives none.
        if (validPageJumpTypeCodes.size() == 0) {
            validPageJumpTypeCodes = Arrays.asList(this.validPageJumpTypes);
        }
        // Reached only when both the remote list and the built-in array are empty. In that case no
        // jump type is valid.
        if (validPageJumpTypeCodes.size() == 0) {
            return false;
        }
        // The match is exact String equality, so "04" does not match "4".
        return validPageJumpTypeCodes.contains(getPageJumpType());
    }


    /**
     * Both branches return audioType unchanged: -1 gives -1, and any other value is returned as
     * is. The default set in the constructor is 0.
     */
    private int getDefaultAudioType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 19);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 19, this);
        }
        if (this.audioType != -1) {
            return this.audioType;
        }
        return -1;
    }


    /**
     * Lazy accessor that never returns null. A missing set is replaced with an empty one, which is
     * also the set the caller then modifies.
     */
    private Set<String> getSigMap() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 384);
        if (redirector != null) {
            return (Set<String>) redirector.redirect((short) 384, this);
        }
        if (this.sigValues == null) {
            this.sigValues = new HashSet<>();
        }
        return this.sigValues;
    }


    /**
     * Switches an existing non-zero voice_type to 1. This only happens when there is a long
     * summary and the exposure checker is enabled. It mutates the argument in place and returns
     * the same instance, which may be null.
     */
    private TingTingVoice tryUpdateSummaryRadioInfo(TingTingVoice tingTingVoice) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 458);
        if (redirector != null) {
            return (TingTingVoice) redirector.redirect((short) 458, this, tingTingVoice);
        }
        // The negated OR guard means the update runs only if all of these hold: the voice is
        // non-null, voice_type is non-zero, long_summary is non-empty, and the checker is enabled.
        if (!(tingTingVoice == null || tingTingVoice.voice_type == 0 || TextUtils.isEmpty(tingTingVoice.long_summary) || !ExposureCheckerHolder.getChecker().isEnabled())) {
            tingTingVoice.voice_type = 1;
        }
        return tingTingVoice;
    }


    /**
     * When the exposure checker is enabled, forces the voice to type 1 and turns off the non-TTS
     * URL. Unlike the summary variant, it does not look at the current voice_type or at the text.
     * It mutates and returns the argument.
     */
    private TingTingVoice tryUpdateFulltextRadioInfo(TingTingVoice tingTingVoice) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 459);
        if (redirector != null) {
            return (TingTingVoice) redirector.redirect((short) 459, this, tingTingVoice);
        }
        if (!(tingTingVoice == null || !ExposureCheckerHolder.getChecker().isEnabled())) {
            tingTingVoice.disableNonTtsUrl = true;
            tingTingVoice.voice_type = 1;
        }
        return tingTingVoice;
    }


    /**
     * Appends to the diffusion V-user list and creates the holder and its list on first use. A
     * null guest is ignored. Adding the same guest twice adds it twice, because nothing checks for
     * duplicates.
     */
    @Override
    public void addBigVHotPush(GuestInfo guestInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 469);
        if (redirector != null) {
            redirector.redirect((short) 469, this, guestInfo);
            return;
        }
        if (guestInfo != null) {
            if (getDiffusionVUsers() == null) {
                setDiffusionVUsers(new DiffusionUsers());
            }
            // The holder can exist while its list is still null, for example when it came from
            // deserialized data, so the list is checked separately.
            if (getDiffusionVUsers().users == null) {
                getDiffusionVUsers().users = new ArrayList<>();
            }
            getDiffusionVUsers().users.add(guestInfo);
        }
    }


    /**
     * Copies into the target item, the opposite direction of what the name suggests. It first
     * resets the target's DTOs and then gives it clones of this item's context and QA info. Both
     * getContextInfo() and getQAInfo() are dereferenced without a null check, so they must be
     * non-null here.
     */
    private void deepCopy(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 329);
        if (redirector != null) {
            redirector.redirect((short) 329, this, item);
            return;
        }
        // The reset has to run before the clones are assigned, so that the reset cannot wipe them
        // out.
        item.resetAllDto();
        item.setContextInfo(getContextInfo().cloneHolder());
        item.setQAInfo(getQAInfo().copyInfo());
    }


    @Override
    public String getArticleFrom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 339);
        if (redirector != null) {
            return (String) redirector.redirect((short) 339, this);
        }
        // A null source is returned as an empty string, never null.
        return StringUtil.nullToEmpty(articleFrom);
    }


    @Override
    public String[] getAuthor() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 619);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 619, this);
        }
        return author;
    }


    @Override
    public long getAttenTionTimeFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 33);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 33, this);
        }
        return attenTionTimeFlag;
    }


    @Override
    public void addExtraShowType(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 445);
        if (redirector != null) {
            redirector.redirect((short) 445, this, type);
            return;
        }
        // This is a bitmask: adding ORs the bits in. The same bits are then pushed to the linked
        // topic and UGC topic items, so they stay in sync.
        extraShowType |= type;
        TopicItem topicItem = ItemHelper.Helper.getTopicItem(this);
        if (topicItem != null) {
            topicItem.addExtraShowType(type);
        }

        TopicItem ugcTopicItem = ItemHelper.Helper.getUgcTopicItem(this);
        if (ugcTopicItem != null) {
            ugcTopicItem.addExtraShowType(type);
        }
    }


    @Override
    public void clearExtraShowType(int type) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 446);
        if (redirector != null) {
            redirector.redirect((short) 446, this, type);
            return;
        }
        // Clearing removes only the given bits, and it is mirrored to the linked topic items in
        // the same way as addExtraShowType.
        extraShowType &= ~type;
        TopicItem topicItem = ItemHelper.Helper.getTopicItem(this);
        if (topicItem != null) {
            topicItem.clearExtraShowType(type);
        }
        TopicItem ugcTopicItem = ItemHelper.Helper.getUgcTopicItem(this);
        if (ugcTopicItem != null) {
            ugcTopicItem.clearExtraShowType(type);
        }
    }


    @Override
    public boolean forbidShowTopicTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 448);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 448, this);
        }
        // Only the exact string "1" forbids the title. A null value or any other value allows it.
        return "1".equals(forbidShowTopicTitle);
    }


    @Override
    public String getAdImageUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 588);
        if (redirector != null) {
            return (String) redirector.redirect((short) 588, this);
        }
        return adImageUrl;
    }


    @Override
    public ArrayList<ActivityInfo> getActivities() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 576);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 576, this);
        }
        return activities;
    }


    /**
     * 打点上报数据
     *
     * @return Map<String,String>
     */
    @NonNull
    @Override
    public Map<String, String> getBaseReportData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 389);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 389, this);
        }
        return ListItemReportUtil.getReportParams(this);
    }


    @Override
    public Map<String, Object> getAutoReportData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 391);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 391, this);
        }
        return ItemReportParams.getItemReportMap(this);
    }


    @Override
    public boolean equals(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 163);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 163, this, obj);
        }
        if (obj == this) {
            return true;
        } else if (obj instanceof Item) {
            // Equality compares only getId(), so two items with the same id are equal even if
            // their other fields differ. If this item's id is null, this throws
            // NullPointerException. hashCode is not overridden in this class, so hash-based
            // collections may not agree with this equality.
            return ((Item) obj).getId().equals(getId());
        } else {
            return false;
        }
    }


    /**
     * 获取回答ID
     *
     * @return
     */
    @Override
    public String getAnswer_id() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 506);
        if (redirector != null) {
            return (String) redirector.redirect((short) 506, this);
        }
        return answer_id;
    }


    @Override
    public String getArticleUUID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 140);
        if (redirector != null) {
            return (String) redirector.redirect((short) 140, this);
        }
        if (StringUtil.isEmpty(articleUUID)) {
            // The UUID is created lazily on the first call and cached in the field, so later calls
            // return the same value. This call needs getContextInfo() to be non-null.
            articleUUID = ItemHelper.Helper.generateArticleUUID(getContextInfo().getChannel(), this);
        }
        return articleUUID;
    }


    /**
     * 生成item唯一标识  id + a_ver
     *
     * @return
     */
    @Override
    public String getArticleUniqueId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 141);
        if (redirector != null) {
            return (String) redirector.redirect((short) 141, this);
        }
        // For example, id "abc" with a_ver "2" gives "abc_2". With an empty a_ver the result is
        // just "abc", with no trailing underscore.
        return getId() + (TextUtils.isEmpty(getA_ver()) ? "" : "_" + getA_ver());
    }


    @Override
    public Item getAudioBelongAlbum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 790);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 790, this);
        }
        return audioBelongAlbum;
    }


    @Override
    public String getAlbumGuideSchema() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 794);
        if (redirector != null) {
            return (String) redirector.redirect((short) 794, this);
        }
        return albumGuideSchema;
    }


    @Override
    public void addHotPushCount(int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 408);
        if (redirector != null) {
            redirector.redirect((short) 408, this, count);
            return;
        }
        setWeiboHotScore(getWeiboHotScore() + count);
        setDiffusionCount(getDiffusionCount() + count);
    }


    @Override
    public void addOneShareNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 279);
        if (redirector != null) {
            redirector.redirect((short) 279, this);
            return;
        }
        // The result of this first getShareCount() call is discarded.
        getShareCount();
        // A missing count starts at "1". A count that does not parse as an int is left unchanged,
        // because the exception is swallowed. For example, "41" becomes "42".
        if (TextUtils.isEmpty(getShareCount())) {
            setShareCount("1");
        } else {
            try {
                setShareCount("" + (Integer.parseInt(getShareCount()) + 1));
            } catch (Exception ignored) {
            }
        }
    }


    @Override
    public boolean canBeCommented() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 178);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 178, this);
        }
        // Commenting is allowed only when the comment id parses as a long greater than zero. Both
        // null and unparseable ids count as not commentable, because parseLongOrDefault falls back to 0.
        return getCommentid() != null && StringUtil.parseLongOrDefault(getCommentid(), 0L) > 0L;
    }


    public boolean canReplyQA() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 910);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 910, this);
        }
        QAInfo qaInfo = this.qa_info;
        // A missing qa_info means no reply is possible. Any already_answer value other than 1
        // allows a reply.
        return qaInfo != null && qaInfo.already_answer != 1;
    }


    @Override
    public boolean checkSaticfyWeiboVideoNew() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 238);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 238, this);
        }
        return getPicShowType() == 125;
    }


    @Override
    public boolean checkSatisfySearchHotWordForDetail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 241);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 241, this);
        }
        return getPicShowType() == 306;
    }


    @Override
    public boolean checkSatisfySquareHotChatForDetail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 240);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 240, this);
        }
        return getPicShowType() == 305;
    }


    @Override
    public boolean checkSatisfyTopicVotePkStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 243);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 243, this);
        }
        // Each step is null-checked before the topic item's own vote PK check is delegated to.
        return isTopicArticle() && getNewsModule() != null && getNewsModule().getTopicItem() != null
                && getNewsModule().getTopicItem().checkSatisfyVotePkStyle();
    }


    @Override
    public boolean checkSatisfyV8Detail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 239);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 239, this);
        }
        return getPicShowType() == 47;
    }


    @Override
    public boolean checkSatisfyVotePkStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 242);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 242, this);
        }
        if (getPicShowType() != 68) {
            return false;
        }
        // The vote info is built lazily on the first check. If it is still null after
        // initVoteObject(), the method returns false.
        if (this.voteInfoObject == null) {
            initVoteObject();
        }
        // 单个子项目、类型为"0"且恰好两个选项时为PK样式
        Respones4VoteInfo voteInfo = this.voteInfoObject;
        if (voteInfo == null) {
            return false;
        }
        VoteProject voteProject = voteInfo.voteProject;
        if (voteProject == null) {
            return false;
        }
        List<VoteSubProject> subProjects = voteProject.subProjects;
        // The size()>0 test is already implied by size()==1. The later lines read through the
        // field again rather than the local variables, so they assume voteInfoObject is not
        // replaced during this check.
        return subProjects != null && subProjects.size() > 0
                && this.voteInfoObject.voteProject.subProjects.size() == 1
                && "0".equals(this.voteInfoObject.voteProject.subProjects.get(0).subType)
                && this.voteInfoObject.voteProject.subProjects.get(0).options != null
                && this.voteInfoObject.voteProject.subProjects.get(0).options.size() == 2;
    }


    @Override
    public boolean checkSatisfyWeiboImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 235);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 235, this);
        }
        return getPicShowType() == 34;
    }


    @Override
    public boolean checkSatisfyWeiboImageExp1() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 236);
        if (redirector != null) {
            // Both 92 and 124 count here, so this also returns true for items that
            // checkSatisfyWeiboImageNew accepts.
            return (Boolean) redirector.redirect((short) 236, this);
        }
        return getPicShowType() == 92 || getPicShowType() == 124;
    }


    @Override
    public boolean checkSatisfyWeiboImageNew() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 237);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 237, this);
        }
        return getPicShowType() == 124;
    }


    @Override
    public boolean checkSatisfyWeiboVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 234);
        if (redirector != null) {
            // Both 35 and 125 count as Weibo video, so this also returns true for items that
            // checkSaticfyWeiboVideoNew accepts.
            return (Boolean) redirector.redirect((short) 234, this);
        }
        return getPicShowType() == 35 || getPicShowType() == 125;
    }


    @Override
    public Item clone() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 912);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 912, this);
        }
        return cloneItem();
    }


    @Override
    public boolean containFixTopLabel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 112);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 112, this);
        }
        if (getLabelList() != null && getLabelList().length > 0) {
            for (int i = 0; i < getLabelList().length; i++) {
                ListItemLeftBottomLabel label = getLabelList()[i];
                // The label word is matched exactly, as a string escape. Only the first non-null
                // label that matches is needed.
                if (label != null && "\u7f6e\u9876".equals(label.getWord())) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public boolean containPushLabel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 111);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 111, this);
        }
        if (getLabelList() != null && getLabelList().length > 0) {
            for (int i = 0; i < getLabelList().length; i++) {
                ListItemLeftBottomLabel label = getLabelList()[i];
                // This uses the same exact-word matching as containFixTopLabel, but with a
                // different word.
                if (label != null && "\u63a8\u9001".equals(label.getWord())) {
                    return true;
                }
            }
        }
        return false;
    }


    @Deprecated
    public Item deepClone() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 911);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 911, this);
        }
        Gson gson = new Gson();
        // This copies through a Gson JSON round trip, so transient fields such as fixAdUiBlockNum
        // are not carried over. Any fields Gson cannot serialize are lost as well.
        return gson.fromJson(gson.toJson(this), getClass());
    }


    @Override
    @Nullable
    public IKmmEmptyAdOrder getAdEmptyOrder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 175);
        if (redirector != null) {
            return (IKmmEmptyAdOrder) redirector.redirect((short) 175, this);
        }
        // This assumes getAdDependOnInfo() is never null. The empty order it returns may be null.
        return getAdDependOnInfo().getEmptyAdOrder();
    }


    @Override
    public String getAdTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 172);
        if (redirector != null) {
            return (String) redirector.redirect((short) 172, this);
        }
        // A null ad title is returned as an empty string, never null.
        return StringUtil.nullToEmpty(adTitle);
    }


    /**
     * 计算该item在列表中占用的广告块数
     */
    public int getAdUiBlockSum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 160);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 160, this);
        }
        // The steps below run in a fixed order and the first match wins. A positive
        // fixAdUiBlockNum overrides every exclusion that follows, including skip-insert and
        // forbid-insert.
        if (fixAdUiBlockNum > 0) {
            return fixAdUiBlockNum;
        }
        if (getSkipAdInsertLoc()) {
            return 0;
        }
        if (getForbidInsertAds() == 1) {
            return 0;
        }
        // For a module that has a news list, a non-negative count from PicShowTypeBlockConfig for
        // this list size and picShowType takes priority. A negative count falls through, so the
        // module only counts once per child when isExpandModuleForAd() is true. For example, a
        // three-child expandable module with no config entry counts as 3 blocks.
        if (getNewsModule() != null && getNewsModule().getNewslist() != null) {
            int size = getNewsModule().getNewslist().size();
            PicShowTypeBlockConfig config = AppEnv.getConfig().getConfigManager()
                    .getConfig(PicShowTypeBlockConfig.class);
            if (config != null) {
                int blockNum = config.getBlockNum(size, getPicShowType());
                if (blockNum >= 0) {
                    return blockNum;
                }
            }
            if (isExpandModuleForAd()) {
                return size;
            }
        }
        // From here on, every exclusion returns 0. Any other item, including a module with a news
        // list that was not resolved above, counts as exactly one ad block.
        if (topicItemType != 0) {
            return 0;
        }
        if (isDivider()) {
            return 0;
        }
        if (isModuleItemHeadOrDiv()) {
            return 0;
        }
        if (ItemClassifier.isNoAdBlockLayout(this)) {
            return 0;
        }
        if (ItemClassifier.isNoAdBlockModule(this)) {
            return 0;
        }
        if (ItemClassifier.isNoAdBlockSection(this)) {
            return 0;
        }
        if (115 == getPicShowType()) {
            return 0;
        }
        if (10001 == getPicShowType()) {
            return 0;
        }
        if (424 == getPicShowType()) {
            return 0;
        }
        if (ItemClassifier.isNoAdBlockCard(this)) {
            return 0;
        }
        if (ItemClassifier.isNoAdBlockEntry(this)) {
            return 0;
        }
        return 1;
    }


    @Override
    public String getAlginfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 455);
        if (redirector != null) {
            return (String) redirector.redirect((short) 455, this);
        }
        return super.getAlginfo();
    }


    @Override
    @NonNull
    public Comment getAnswerComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 323);
        if (redirector != null) {
            return (Comment) redirector.redirect((short) 323, this);
        }
        // The returned comment is chosen by priority: an explicit answerItem first, then the first
        // comment in getAllComments(). Only when neither exists is a placeholder returned.
        if (answerItem != null) {
            return answerItem;
        }
        if (!CollectionUtils.isEmpty(getAllComments())) {
            return getAllComments().get(0);
        }
        // 没有回答评论时，用文章信息拼装一个简单的评论对象
        if (simpleAnswerComment == null) {
            // The placeholder is created once and reused. Its fields are refreshed from the
            // article on every call, so later changes to the title, id and so on are reflected.
            simpleAnswerComment = new Comment();
        }
        simpleAnswerComment.setArticleTitle(getTitle());
        simpleAnswerComment.setArticleID(getId());
        simpleAnswerComment.setReplyId(answer_id);
        simpleAnswerComment.setCommentID(getCommentid());
        simpleAnswerComment.setCoral_uid(getCoral_uid());
        simpleAnswerComment.setSuid(getSuid());
        return simpleAnswerComment;
    }


    @Override
    public Comment getAnswerItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 325);
        if (redirector != null) {
            return (Comment) redirector.redirect((short) 325, this);
        }
        return answerItem;
    }


    @Override
    public Map<String, String> getAreaJumpType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 531);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 531, this);
        }
        return areaJumpType;
    }


    @Override
    public String getArticleKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return getId();
    }


    @Override
    public String getArticleType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 5);
        if (redirector != null) {
            return (String) redirector.redirect((short) 5, this);
        }
        return getArticletype();
    }


    @Override
    public AudioChannelAudioInfo getAudio() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 115);
        if (redirector != null) {
            return (AudioChannelAudioInfo) redirector.redirect((short) 115, this);
        }
        // A missing audio gives a new empty object on each call, never null. Changes made to that
        // returned object are not stored on this item.
        return audio == null ? new AudioChannelAudioInfo() : audio;
    }


    @Override
    public List<AudioFragment<String>> getAudioFragments() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 21);
        if (redirector != null) {
            return (List) redirector.redirect((short) 21, this);
        }
        TingTingVoice playingRadioInfo = getPlayingRadioInfo_2();
        List list = new ArrayList<>();
        String identifyId = getIdentifyId();
        // This always returns a single fragment. When no voice is playing, its url is empty.
        list.add(new TtsFragmentData(identifyId,
                playingRadioInfo == null ? "" : playingRadioInfo.voice_url));
        return list;
    }


    @Override
    public String getAudioId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 14);
        if (redirector != null) {
            return (String) redirector.redirect((short) 14, this);
        }
        TingTingVoice playingRadioInfo = getPlayingRadioInfo_2();
        // When no voice is playing, the article id is used as the audio id.
        return playingRadioInfo != null ? playingRadioInfo.voice_id : getId();
    }


    @Override
    public String getAudioPublishTimestamp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 149);
        if (redirector != null) {
            return (String) redirector.redirect((short) 149, this);
        }
        // The summary voice's publish time is used only when it is positive. Otherwise the article
        // timestamp is used.
        if (getSummaryRadioInfo() != null && getSummaryRadioInfo().publish_time > 0L) {
            return String.valueOf(getSummaryRadioInfo().publish_time);
        }
        return getTimestamp();
    }


    @Override
    public int getAudioType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 18);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 18, this);
        }
        TingTingVoice playingRadioInfo = getPlayingRadioInfo_2();
        if (playingRadioInfo == null) {
            return getDefaultAudioType();
        }
        // A TTS url is checked first, so it gives type 2 even if that voice is also the summary or
        // full-text voice.
        if (AudioPlayableUtils.isTtsUrl(playingRadioInfo.voice_url)) {
            return 2;
        }
        // These are reference comparisons, so the playing voice must be the same object as the
        // summary or full-text voice. An equal copy does not match and falls back to the default
        // type.
        if (getSummaryRadioInfo() == playingRadioInfo) {
            return 0;
        }
        if (getFulltextRadioInfo() == playingRadioInfo) {
            return 1;
        }
        return getDefaultAudioType();
    }


    @Override
    public String getBigGifUrl() {
        // When a redirector is registered for this method, its result is returned and the body
        // below is skipped. The same pattern opens every method in this class, each with its own
        // method index.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 203);
        if (redirector != null) {
            return (String) redirector.redirect((short) 203, this);
        }
        // Debug builds can force a sample GIF when the item has none and the test switch is on.
        if (AppUtil.isDebugMode() && StringUtil.isEmpty(getNews_pic_gif_big())
                && AppEnv.getDefaultPrefs().getBoolean("sp_enable_list_gif_test", false)) {
            return "https://media.example/test_gif/200";
        }
        // A null GIF URL is returned as "" so callers can test for emptiness without a null check.
        return StringUtil.nullToEmpty(getNews_pic_gif_big());
    }


    @Override
    public int getBlankType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 758);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 758, this);
        }
        return blankType;
    }


    @Override
    public String getBucketId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 853);
        if (redirector != null) {
            return (String) redirector.redirect((short) 853, this);
        }
        return bucketId;
    }


    @Override
    @Deprecated
    public String getCMSFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 155);
        if (redirector != null) {
            return (String) redirector.redirect((short) 155, this);
        }
        // This deprecated getter turns null into "", while getCmsFlag returns the raw field, which
        // may be null. Pick the getter according to which behavior the caller expects.
        return StringUtil.nullToEmpty(cmsFlag);
    }


    @Override
    public String getC_from() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 860);
        if (redirector != null) {
            return (String) redirector.redirect((short) 860, this);
        }
        return c_from;
    }


    @Override
    public long getCache_pos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 674);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 674, this);
        }
        return cache_pos;
    }


    @Override
    public String getCategory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 617);
        if (redirector != null) {
            return (String) redirector.redirect((short) 617, this);
        }
        return category;
    }


    @Override
    @Deprecated
    public String getChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 119);
        if (redirector != null) {
            return (String) redirector.redirect((short) 119, this);
        }
        // The deprecated channel getter likewise never returns null.
        return StringUtil.nullToEmpty(channel);
    }


    @Override
    public String getChlicon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 167);
        if (redirector != null) {
            return (String) redirector.redirect((short) 167, this);
        }
        // Channel icon, mark and name all come from the attached card. Without a card each of them
        // returns "" rather than null.
        if (getCard() != null) {
            return getCard().getHead_url();
        }
        return "";
    }


    @Override
    public String getChlmrk() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 166);
        if (redirector != null) {
            return (String) redirector.redirect((short) 166, this);
        }
        if (getCard() != null) {
            return getCard().desc;
        }
        return "";
    }


    @Override
    public String getChlname() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 165);
        if (redirector != null) {
            return (String) redirector.redirect((short) 165, this);
        }
        if (getCard() != null) {
            return getCard().chlname;
        }
        return "";
    }


    @Override
    public String getClientClickButtonActionName() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 892);
        if (redirector != null) {
            return (String) redirector.redirect((short) 892, this);
        }
        return clientClickButtonActionName;
    }


    @Override
    public String getClientDetailWeiboCardTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 756);
        if (redirector != null) {
            return (String) redirector.redirect((short) 756, this);
        }
        return clientDetailWeiboCardTitle;
    }


    @Override
    public String getClientHicarChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 762);
        if (redirector != null) {
            return (String) redirector.redirect((short) 762, this);
        }
        return clientHicarChannel;
    }


    @Override
    public EventTimeLine getClientTimeLineItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 425);
        if (redirector != null) {
            return (EventTimeLine) redirector.redirect((short) 425, this);
        }
        return clientTimeLineItem;
    }


    @Override
    public Item getClientTimeLineModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 764);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 764, this);
        }
        return clientTimeLineModule;
    }


    @Override
    public String getCmsFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 568);
        if (redirector != null) {
            return (String) redirector.redirect((short) 568, this);
        }
        return cmsFlag;
    }


    public String getCmsId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        return cid;
    }


    @Override
    @Nullable
    public List<GuestInfo> getCoCardList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 395);
        if (redirector != null) {
            return (List) redirector.redirect((short) 395, this);
        }
        return coCardList;
    }


    @Override
    public String getCommentAndReplyId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 146);
        if (redirector != null) {
            return (String) redirector.redirect((short) 146, this);
        }
        // The result is always "<commentid>_<replyId>", joined by string concatenation. If either
        // part is null, the literal text "null" appears in the key, for example "123_null".
        return getCommentid() + "_" + getReplyId();
    }


    @Override
    @NonNull
    public Comment getCommentData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 248);
        if (redirector != null) {
            return (Comment) redirector.redirect((short) 248, this);
        }
        // Weibo-style comment items take precedence over answers. When an item is neither, a new
        // empty Comment is returned so the @NonNull contract holds; writes to that object are not
        // kept on the item.
        if (isCommentWeiBo()) {
            return getFirstComment();
        }
        if (isAnswer()) {
            return getAnswerComment();
        }
        return new Comment();
    }


    @Override
    public String getCommentFrom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 145);
        if (redirector != null) {
            return (String) redirector.redirect((short) 145, this);
        }
        // This returns c_from with null turned into "". getC_from returns the same field unchanged
        // and may return null.
        return StringUtil.nullToEmpty(c_from);
    }


    @Override
    public String getCommonShareUrl(String jumpType, String channelId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 281);
        if (redirector != null) {
            return (String) redirector.redirect((short) 281, this, jumpType, channelId);
        }
        String shareUrl;
        // Only a share URL starting with "http" (case-insensitive, using Locale.US so the
        // lowercasing does not depend on the device locale) is used as is. Otherwise the plain
        // item URL is used, so a relative or scheme-less share URL is never handed out.
        if (getShareUrl().toLowerCase(Locale.US).startsWith("http")) {
            shareUrl = getShareUrl();
        } else {
            shareUrl = getUrl();
        }
        // No URL from either source means nothing to share. An empty string is returned rather
        // than null, and jumpType is not appended to it.
        if (TextUtils.isEmpty(shareUrl)) {
            return "";
        }
        try {
            // The query is checked on the URL parsed before any append. An existing topicId or
            // chlid is therefore never duplicated or overridden; only missing ones are added.
            Uri uri = Uri.parse(shareUrl);
            // getQueryParameter returns null when the key is absent, so an empty "topicId="
            // already in the URL counts as present and is left alone.
            if (uri.getQueryParameter("topicId") == null && !TextUtils.isEmpty(getTempTopicIdForShare())) {
                shareUrl = com.tencent.news.utils.text.UrlUtils.appendQueryParam(shareUrl, "topicId", getTempTopicIdForShare());
            }
            // chlid is appended only when the caller passes a non-empty channelId. A null or empty
            // channelId leaves the URL unchanged here.
            if (uri.getQueryParameter("chlid") == null && !TextUtils.isEmpty(channelId)) {
                shareUrl = com.tencent.news.utils.text.UrlUtils.appendQueryParam(shareUrl, "chlid", channelId);
            }
        } catch (Throwable ignored) {}
        return !TextUtils.isEmpty(jumpType) ? com.tencent.news.utils.text.UrlUtils.appendQueryParam(shareUrl, "jumpType", jumpType) : shareUrl;
    }


    @Override
    public String getCoral_uid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 147);
        if (redirector != null) {
            return (String) redirector.redirect((short) 147, this);
        }
        return StringUtil.nullToEmpty(coral_uid);
    }


    @Override
    public int getCoverType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 364);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 364, this);
        }
        return coverType;
    }


    @Override
    public String getCoverUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 347);
        if (redirector != null) {
            return (String) redirector.redirect((short) 347, this);
        }
        return getSingleImageUrl();
    }


    public ListItemLeftBottomLabel getCpLabel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 319);
        if (redirector != null) {
            return (ListItemLeftBottomLabel) redirector.redirect((short) 319, this);
        }
        return ListItemLeftBottomLabelKt.getCpVipMemberLabel();
    }


    @Override
    public String getDebugArticleType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 349);
        if (redirector != null) {
            return (String) redirector.redirect((short) 349, this);
        }
        // The item's own article type wins whenever it is non-empty. The extra article type is
        // only the fallback, and it is itself never null.
        if (!StringUtil.isEmpty(getArticletype())) {
            return getArticletype();
        }
        return getExtraArticleType();
    }


    @Override
    public String getDemoVideoName() {
        // Both getters for demo_video_name read the same field. Changing one without the other
        // would make them disagree.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 351);
        if (redirector != null) {
            return (String) redirector.redirect((short) 351, this);
        }
        return demo_video_name;
    }


    @Override
    public String getDemo_video_name() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 856);
        if (redirector != null) {
            return (String) redirector.redirect((short) 856, this);
        }
        return demo_video_name;
    }


    @Override
    public String getDiffusedTips() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 866);
        if (redirector != null) {
            return (String) redirector.redirect((short) 866, this);
        }
        return diffusedTips;
    }


    @Override
    public DiffusionUsers getDiffusionUsers() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 414);
        if (redirector != null) {
            return (DiffusionUsers) redirector.redirect((short) 414, this);
        }
        // The diffusion users are created on first access and stored through the setter, so this
        // getter never returns null. The created object becomes part of the item's state.
        if (super.getDiffusionUsers() == null) {
            setDiffusionUsers(new DiffusionUsers());
        }
        return super.getDiffusionUsers();
    }


    @Override
    public ItemHelper.DividerData getDividerData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 449);
        if (redirector != null) {
            return (ItemHelper.DividerData) redirector.redirect((short) 449, this);
        }
        // The divider data is created lazily once and stored, so every caller after the first gets
        // the same mutable instance. Changes made through one caller are seen by all others.
        ItemHelper.DividerData mDividerData = this.mDividerData;
        if (mDividerData == null) {
            mDividerData = new ItemHelper.DividerData();
            this.mDividerData = mDividerData;
        }
        return mDividerData;
    }


    @Override
    public String getDocTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 813);
        if (redirector != null) {
            return (String) redirector.redirect((short) 813, this);
        }
        return docTitle;
    }


    @Override
    public long getDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 20);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 20, this);
        }
        // The duration comes from the voice clip currently being played. It is 0 when there is no
        // playing clip, so 0 also means "unknown".
        TingTingVoice playingVoice = getPlayingRadioInfo_2();
        return playingVoice != null ? playingVoice.voice_timelen : 0L;
    }


    @Override
    public String getDynamicDesc() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 594);
        if (redirector != null) {
            return (String) redirector.redirect((short) 594, this);
        }
        return dynamicDesc;
    }


    @Override
    public String getEventTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 542);
        if (redirector != null) {
            return (String) redirector.redirect((short) 542, this);
        }
        return eventTitle;
    }


    @Override
    public ExpertInfoList getExpertInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 544);
        if (redirector != null) {
            return (ExpertInfoList) redirector.redirect((short) 544, this);
        }
        return expertInfo;
    }


    @Override
    public String getExposureKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 388);
        if (redirector != null) {
            return (String) redirector.redirect((short) 388, this);
        }
        return ItemStaticMethod.getExposureKey(this);
    }


    @Override
    public String getExtraArticleType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 168);
        if (redirector != null) {
            return (String) redirector.redirect((short) 168, this);
        }
        return StringUtil.nullToEmpty(extraArticleType);
    }


    @Override
    public String getExtraCellId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 651);
        if (redirector != null) {
            return (String) redirector.redirect((short) 651, this);
        }
        return extraCellId;
    }


    @Override
    public Object getExtraData(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 466);
        if (redirector != null) {
            return redirector.redirect((short) 466, this, key);
        }
        // A null or empty extra-data map returns null for any key. A null result therefore does
        // not tell a missing map apart from a missing key.
        if (CollectionUtils.isEmptyMap(mExtraData)) {
            return null;
        }
        return mExtraData.get(key);
    }


    @Override
    public JSONObject getExtraDataObj() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 486);
        if (redirector != null) {
            return (JSONObject) redirector.redirect((short) 486, this);
        }
        return extraDataObj;
    }


    @Override
    public Object getExtraDataParcel(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 468);
        if (redirector != null) {
            return redirector.redirect((short) 468, this, key);
        }
        // Same rule as getExtraData, applied to the separate parcel map. Values here are kept
        // apart from the transient mExtraData map.
        if (CollectionUtils.isEmptyMap(mExtraDataParcel)) {
            return null;
        }
        return mExtraDataParcel.get(key);
    }


    @Override
    public Object getExtraInfo(String key) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 16);
        if (redirector != null) {
            return redirector.redirect((short) 16, this, key);
        }
        // Extra info is read from the same mExtraData map as getExtraData. There is no separate
        // store behind this name.
        return getExtraData(key);
    }


    @Override
    public Map<String, String> getExtraProperty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 482);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 482, this);
        }
        // A null extra_property map is replaced by a new empty map and written back to the item.
        // Callers can put entries into the returned map and have them kept on this item.
        Map<String, String> extra_property = getExtra_property();
        if (extra_property == null) {
            extra_property = new HashMap<>();
            setExtra_property(extra_property);
        }
        return extra_property;
    }


    @Override
    @Nullable
    public Map<String, String> getExtraReportParam() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 405);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 405, this);
        }
        // Both a null and an empty report map come back as null. Callers only ever see a map that
        // has at least one entry.
        if (CollectionUtils.isEmptyMap(extraReportData)) {
            return null;
        }
        return extraReportData;
    }


    @Override
    public int getExtraShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 443);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 443, this);
        }
        return extraShowType;
    }


    @Override
    public String getFakeArticleId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 495);
        if (redirector != null) {
            return (String) redirector.redirect((short) 495, this);
        }
        return fakeArticleId;
    }


    @Override
    public String getFavorId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 326);
        if (redirector != null) {
            return (String) redirector.redirect((short) 326, this);
        }
        // An item built from a comment is favorited by its answer article id, not by the item's
        // own id. A missing answer comment yields "" rather than null.
        if (isFromComment) {
            Comment answerItem = this.answerItem;
            return answerItem == null ? "" : answerItem.getAnswerArticleId();
        }
        // Ordinary items use getId() directly. Items flagged as limited, by item or by article,
        // get their limited article id converted through transIdToNolimt, so both forms map to one
        // favorite entry.
        if (!ItemDataHelper.isLimitedIdItem(this) && !ItemDataHelper.isLimitedIdArticle(this)) {
            return getId();
        }
        return ItemHelper.Helper.transIdToNolimt(ItemDataHelper.getLimitedArticleId(this));
    }


    /**
     * The server forbids showing the publish time when forbidTimestamp is "1".
     */
    @Override
    public boolean isForbidTimestamp() {
        return "1".equals(getForbidTimestamp());
    }


    @Override
    public String getFavorTimestamp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 136);
        if (redirector != null) {
            return (String) redirector.redirect((short) 136, this);
        }
        return StringUtil.nullToEmpty(favorTimestamp);
    }


    @Override
    public int getFeatureMovie() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 862);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 862, this);
        }
        return featureMovie;
    }


    @Override
    public PushFeedbackConfig getFeedbackReasons() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 560);
        if (redirector != null) {
            return (PushFeedbackConfig) redirector.redirect((short) 560, this);
        }
        return feedbackReasons;
    }


    @Override
    public String getFirstHotCommentId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 380);
        if (redirector != null) {
            return (String) redirector.redirect((short) 380, this);
        }
        // With no first hot comment the id is "", never null.
        Comment firstHotComment = ItemStaticMethod.getFirstHotComment(this);
        if (firstHotComment != null) {
            return firstHotComment.getCommentID();
        }
        return "";
    }


    @Override
    public GuestInfo getFirstPushOverVPerson() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 456);
        if (redirector != null) {
            return (GuestInfo) redirector.redirect((short) 456, this);
        }
        // The first diffusion V user is returned only when the list exists and has entries.
        // Otherwise the result is null, so callers must check for it.
        if (getDiffusionVUsers() != null && !CollectionUtils.isEmpty(getDiffusionVUsers().users)) {
            return CollectionUtils.first(getDiffusionVUsers().users);
        }
        return null;
    }


    @Override
    public int getFixed_pos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 623);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 623, this);
        }
        return fixed_pos;
    }


    @Override
    public String getFocusNewsId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 113);
        if (redirector != null) {
            return (String) redirector.redirect((short) 113, this);
        }
        return StringUtil.nullToEmpty(focusId);
    }


    public String getForbidOriginalLink() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 903);
        if (redirector != null) {
            return (String) redirector.redirect((short) 903, this);
        }
        return forbidOriginalLink;
    }


    @Override
    public String getForbidShowTopicTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 864);
        if (redirector != null) {
            return (String) redirector.redirect((short) 864, this);
        }
        return forbidShowTopicTitle;
    }


    @Override
    public int getForbid_barrage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 600);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 600, this);
        }
        return forbid_barrage;
    }


    @Override
    public String getForceNotExposure() {
        // Every method in this class starts the same way: when PatchRedirectCenter returns a
        // non-null redirector for this class id and method index, its result replaces the whole
        // body below, and the local field logic is not run. The index passed to redirect must
        // match the one used to look up the redirector.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 433);
        if (redirector != null) {
            return (String) redirector.redirect((short) 433, this);
        }
        return this.forceNotExposure;
    }


    @Override
    public int getForwardCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 546);
        if (redirector != null) {
            // The redirected value is unboxed, so the redirector must return an Integer for this
            // index; a null or another type fails here with an exception rather than falling back
            // to the field.
            return ((Integer) redirector.redirect((short) 546, (Object) this)).intValue();
        }
        return this.forwardCount;
    }


    @Override
    public String getFrom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 381);
        if (redirector != null) {
            return (String) redirector.redirect((short) 381, (Object) this);
        }
        // The raw field may be null after parsing; this getter maps null to "" so callers need no
        // null check.
        return StringUtil.nullToEmpty(this.from);
    }


    @Override
    @NonNull
    public Map<String, String> getFullReportData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 390);
        // The full report data is the base report data; this class adds no keys of its own.
        return redirector != null ? (Map) redirector.redirect((short) 390, (Object) this) : getBaseReportData();
    }


    @Override
    public String getFztCompetition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 189);
        return redirector != null ? (String) redirector.redirect((short) 189, (Object) this) : this.FztCompetition;
    }


    @Override
    public String getFztRaceId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 188);
        return redirector != null ? (String) redirector.redirect((short) 188, (Object) this) : this.FztRaceId;
    }


    @Override
    public int getGifPlayed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 366);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 366, (Object) this)).intValue();
        }
        return this.isGifPlayed;
    }


    @Override
    public String getGiftShowBstrac() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 590);
        if (redirector != null) {
            return (String) redirector.redirect((short) 590, (Object) this);
        }
        return this.giftShowBstrac;
    }


    @Override
    public String getGiftShowBstract() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 186);
        if (redirector != null) {
            return (String) redirector.redirect((short) 186, (Object) this);
        }
        // Reads the same field as getGiftShowBstrac but maps null to "", while getGiftShowBstrac
        // returns the raw value, which may be null.
        return StringUtil.nullToEmpty(this.giftShowBstrac);
    }


    @Override
    public String getGiftShowShareUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 182);
        if (redirector != null) {
            return (String) redirector.redirect((short) 182, (Object) this);
        }
        return StringUtil.nullToEmpty(this.giftShowShareUrl);
    }


    @Override
    public int getH5CellForChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 579);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 579, (Object) this)).intValue();
        }
        return this.h5CellForChannel;
    }


    @Override
    public int getH5CellReCreateWhenUrlChanged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 581);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 581, (Object) this)).intValue();
        }
        return this.h5CellReCreateWhenUrlChanged;
    }


    @Override
    public int getHasMediaContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 346);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 346, (Object) this)).intValue();
        }
        return this.hasMediaContent;
    }


    @Override
    @Nullable
    public String getHistoryId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 905);
        if (redirector != null) {
            return (String) redirector.redirect((short) 905, (Object) this);
        }
        return this.mHistoryId;
    }


    @Override
    public HotTopics getHotTopics() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 689);
        return redirector != null ? (HotTopics) redirector.redirect((short) 689, (Object) this) : this.hotTopics;
    }


    @Override
    public String getIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 901);
        return redirector != null ? (String) redirector.redirect((short) 901, (Object) this) : this.icon;
    }


    @Override
    public String getIcon_text() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 706);
        return redirector != null ? (String) redirector.redirect((short) 706, (Object) this) : this.icon_text;
    }


    @Override
    public String getIdentifyId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 13);
        // The identify id is the item id itself; changing getId changes this value too.
        return redirector != null ? (String) redirector.redirect((short) 13, (Object) this) : getId();
    }


    @Override
    public int getImageRecHeaderType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 605);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 605, (Object) this)).intValue();
        }
        return this.imageRecHeaderType;
    }


    @Override
    public Map<String, FaceDimen> getImg_face() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 318);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 318, (Object) this);
        }
        // The map is created on first read and kept, so callers may add entries to the returned
        // map and later reads see them. This getter never returns null unless the redirector
        // supplies null.
        if (this.img_face == null) {
            this.img_face = new HashMap();
        }
        return this.img_face;
    }


    @Override
    public int getIndexInAlbum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 143);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 143, (Object) this)).intValue();
        }
        // The album index is taken from order_num; there is no separate album index field.
        return this.order_num;
    }


    @Override
    public int getIndexPosition() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 3);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 3, (Object) this)).intValue();
        }
        int i = this.indexPosition;
        // A positive indexPosition wins; zero or a negative value falls back to ranking, so an
        // index of 0 can never be stored here and read back as 0 when ranking is set. With
        // indexPosition 0 and ranking 5 this returns 5; with indexPosition 3 it returns 3 whatever
        // ranking holds.
        return i > 0 ? i : this.ranking;
    }


    @Override
    public int getInsertOffset() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 782);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 782, (Object) this)).intValue();
        }
        return this.insertOffset;
    }


    @Override
    public String getIntro() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 586);
        return redirector != null ? (String) redirector.redirect((short) 586, (Object) this) : this.intro;
    }


    @Override
    public int getIsFollowZT() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 811);
        return redirector != null ? ((Integer) redirector.redirect((short) 811, (Object) this)).intValue() : this.isFollowZT;
    }


    @Override
    public String getIsHotCommentLink() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 379);
        if (redirector != null) {
            return (String) redirector.redirect((short) 379, (Object) this);
        }
        // Returns "1" only when the item passes one of the four layout checks and also has a first
        // hot comment; the checks come first, so the comment lookup is skipped for other layouts.
        // Every other case, including a match with no hot comment, gives "0".
        if ((checkSatisfyV8Detail() || checkSatisfyWeiboImage() || checkSatisfyWeiboImageExp1() || checkSatisfyWeiboVideo()) && ItemStaticMethod.getFirstHotComment(this) != null) {
            return "1";
        }
        return "0";
    }


    @Override
    public int getIsIPSpecialVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 57);
        return redirector != null ? ((Integer) redirector.redirect((short) 57, (Object) this)).intValue() : this.isIPSpecialVideo;
    }


    @Override
    public int getIsInHotLiveList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 899);
        return redirector != null ? ((Integer) redirector.redirect((short) 899, (Object) this)).intValue() : this.isInHotLiveList;
    }


    @Override
    public int getIsMySelf() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 809);
        return redirector != null ? ((Integer) redirector.redirect((short) 809, (Object) this)).intValue() : this.isMySelf;
    }


    @Override
    public int getIsRecFromClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 849);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 849, (Object) this)).intValue();
        }
        return this.isRecFromClick;
    }


    @Override
    public String getIsRelateRecomm() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 195);
        if (redirector != null) {
            return (String) redirector.redirect((short) 195, (Object) this);
        }
        return StringUtil.nullToEmpty(this.isRelateRecomm);
    }


    @Override
    public Boolean getIsRss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 134);
        return redirector != null ? (Boolean) redirector.redirect((short) 134, (Object) this) : this.isRss;
    }


    @Override
    public int getIsShowAbstract() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 692);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 692, (Object) this)).intValue();
        }
        return this.isShowAbstract;
    }


    @Override
    public int getIsVerticalVideoLocal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 890);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 890, (Object) this)).intValue();
        }
        return this.isVerticalVideoLocal;
    }


    @Override
    public int getIs_allowed_load_hotnews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 678);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 678, (Object) this)).intValue();
        }
        return this.is_allowed_load_hotnews;
    }


    @Override
    public String getIs_delete_list() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 634);
        return redirector != null ? (String) redirector.redirect((short) 634, (Object) this) : this.is_delete_list;
    }


    @Override
    public String getIs_deleted() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 636);
        return redirector != null ? (String) redirector.redirect((short) 636, (Object) this) : this.is_deleted;
    }


    @Override
    public int getJoinCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 510);
        return redirector != null ? ((Integer) redirector.redirect((short) 510, (Object) this)).intValue() : this.joinCount;
    }


    @Override
    public ListItemLeftBottomLabel[] getLabelList_end() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 670);
        return redirector != null ? (ListItemLeftBottomLabel[]) redirector.redirect((short) 670, (Object) this) : this.labelList_end;
    }


    @Override
    public int getLabelNumStrategy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 845);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 845, (Object) this)).intValue();
        }
        return this.labelNumStrategy;
    }


    @Override
    @Nullable
    public String getLabelReportParam() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 407);
        if (redirector != null) {
            return (String) redirector.redirect((short) 407, (Object) this);
        }
        // A null label array gives an empty string even though the method is marked nullable. The
        // type names are joined with commas and no trailing comma: labels with type names "a" and
        // "b" give "a,b", and a single label gives just its name. An empty array also gives "".
        if (getLabelList() == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < getLabelList().length; i++) {
            // Each label is read without a null check, so a null element in the array throws here;
            // a null typeName is appended as the text "null" by StringBuilder.
            sb.append(getLabelList()[i].typeName);
            if (i < getLabelList().length - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }


    @Override
    public String getLandingJumpChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 702);
        return redirector != null ? (String) redirector.redirect((short) 702, (Object) this) : this.landingJumpChannel;
    }


    @Override
    public String getLandingJumpTab() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 704);
        return redirector != null ? (String) redirector.redirect((short) 704, (Object) this) : this.landingJumpTab;
    }


    @Override
    public LandingPageBackChannels getLandingPageBackChannels() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 815);
        return redirector != null ? (LandingPageBackChannels) redirector.redirect((short) 815, (Object) this) : this.landingPageBackChannels;
    }


    @Override
    public int getLandingRedirectJumpType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 556);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 556, (Object) this)).intValue();
        }
        return this.landingRedirectJumpType;
    }


    @Override
    public String getLandingTraceID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 700);
        return redirector != null ? (String) redirector.redirect((short) 700, (Object) this) : this.landingTraceID;
    }


    @Override
    public int getLastPlayGifPos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 512);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 512, (Object) this)).intValue();
        }
        return this.lastPlayGifPos;
    }


    @Override
    public String getLeftBottomLabelReport() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 554);
        return redirector != null ? (String) redirector.redirect((short) 554, (Object) this) : this.leftBottomLabelReport;
    }


    @Override
    public Map<String, Object> getListItemConfig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 800);
        return redirector != null ? (Map) redirector.redirect((short) 800, (Object) this) : this.listItemConfig;
    }


    @Override
    public long getListenCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 24);
        return redirector != null ? ((Long) redirector.redirect((short) 24, (Object) this)).longValue() : this.listenCount;
    }


    @Override
    public String getLoadResult() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 698);
        return redirector != null ? (String) redirector.redirect((short) 698, (Object) this) : this.loadResult;
    }


    @Override
    public Intro getLongVideoInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 558);
        return redirector != null ? (Intro) redirector.redirect((short) 558, (Object) this) : this.longVideoInfo;
    }


    @Override
    public String getMatchTitleAfterBreak() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 208);
        if (redirector != null) {
            return (String) redirector.redirect((short) 208, (Object) this);
        }
        // Precedence is topic title (only when isUseTopicTitle is set and the topic title is
        // non-empty), then the stored break title, then the plain title. The result is never null
        // because the last two branches pass through nullToEmpty.
        if (this.isUseTopicTitle && !TextUtils.isEmpty(this.topic_title)) {
            return getTopic_title();
        }
        if (!StringUtil.isEmpty(this.matchTitleAfterBreak)) {
            return StringUtil.nullToEmpty(this.matchTitleAfterBreak);
        }
        return StringUtil.nullToEmpty(getTitle());
    }


    @Override
    @Deprecated
    public int getMatchTitleHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 882);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 882, (Object) this)).intValue();
        }
        return this.matchTitleHeight;
    }


    @Override
    @Deprecated
    public int getMatchTitleLineCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 880);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 880, (Object) this)).intValue();
        }
        return this.matchTitleLineCount;
    }


    @Override
    public Weibo_Mb_Data getMb_data() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 171);
        return redirector != null ? (Weibo_Mb_Data) redirector.redirect((short) 171, (Object) this) : this.mb_data;
    }


    @Override
    public List<MediaDataWrapper> getMediaDataList() {
        List<GuestInfo> list;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 392);
        if (redirector != null) {
            return (List) redirector.redirect((short) 392, (Object) this);
        }
        // Built lazily from the guest list when no media list was delivered
        if (this.mediaDataList == null && (list = this.omDataList) != null) {
            ArrayList arrayList = new ArrayList();
            for (GuestInfo guestInfo : list) {
                if (guestInfo != null) {
                    arrayList.add(new MediaDataWrapper().cp(guestInfo));
                }
            }
            this.mediaDataList = arrayList;
        }
        return this.mediaDataList;
    }


    @Override
    public String getMedia_id() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 200);
        if (redirector != null) {
            return (String) redirector.redirect((short) 200, (Object) this);
        }
        // Returns "" when there is no card or when its chlid is null, so the result is never null.
        return getCard() != null ? StringUtil.nullToEmpty(getCard().chlid) : "";
    }


    @Override
    public String getMiniProShareUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 359);
        if (redirector != null) {
            return (String) redirector.redirect((short) 359, (Object) this);
        }
        return super.getMiniProShareUrl();
    }


    @Override
    public int getMixedCellLineCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 875);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 875, (Object) this)).intValue();
        }
        return this.mixedCellLineCount;
    }


    @Override
    public List<? extends IModuleArticles> getModuleArticles() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, (Object) this);
        }
        if (getNewsModule() != null) {
            // Returns null, not an empty list, when there is no news module; callers must handle
            // null.
            return getNewsModule().getNewslist();
        }
        return null;
    }


    @Override
    public String getModuleId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 47);
        if (redirector != null) {
            return (String) redirector.redirect((short) 47, (Object) this);
        }
        // Calls getContextInfo without a null check, so it relies on getContextInfo returning a
        // non-null object.
        return getContextInfo().getParentArticleId();
    }


    @Override
    public int getModuleItemType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 825);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 825, (Object) this)).intValue();
        }
        return this.moduleItemType;
    }


    @Override
    public List<MedalData> getModuleMedalDataList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 45);
        if (redirector != null) {
            return (List) redirector.redirect((short) 45, (Object) this);
        }
        if (getNewsModule() != null) {
            // Same rule as getModuleArticles: null when no news module is attached.
            return getNewsModule().getMedallist();
        }
        return null;
    }


    @Override
    public String getMountType() {
        // When a redirector is registered for this method id, its result replaces the body below.
        // Each method in this class checks this first, with its own id.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 897);
        if (redirector != null) {
            return (String) redirector.redirect((short) 897, this);
        }
        // A hot event takes precedence over a tag. Items that pass the type check but have neither
        // still get "".
        if(getPicShowType() == 581
                || ItemClassifier.isHotEventPlainPic(this)
                || ItemClassifier.isItemFlagged(this)){
            if(getHotEvent()!=null){
                return "thing";
            }else if(getTagInfoItem()!=null){
                return "tag";
            }
        }
        return "";
    }


    @Override
    public int getNeedShare() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 640);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 640, this);
        }
        return needShare;
    }


    @Override
    public String getNewsAppExAttachedInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 123);
        if (redirector != null) {
            return (String) redirector.redirect((short) 123, this);
        }
        return newsAppExAttachedInfo;
    }


    @Override
    public RssNewsFriendInfo[] getNewsFriendInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 121);
        if (redirector != null) {
            return (RssNewsFriendInfo[]) redirector.redirect((short) 121, this);
        }
        // An empty array is stored on first access so callers can iterate without a null check.
        // getPhotoGalleryInfo, getQAInfo, getRecommList and getRecommendChannel follow the same
        // rule: create on first access, then keep that instance.
        if (newsFriendInfo == null) {
            newsFriendInfo = new RssNewsFriendInfo[0];
        }
        return newsFriendInfo;
    }


    public String getNewsHadReadKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 114);
        if (redirector != null) {
            return (String) redirector.redirect((short) 114, this);
        }
        // The three parts are joined with no separator, so id "12" with a_ver "3" gives the same
        // key as id "1" with a_ver "23".
        return getId() + getA_ver() + getFocusNewsId();
    }



    @Override
    public NewsRoomInfoData getNewsLiveInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 819);
        if (redirector != null) {
            return (NewsRoomInfoData) redirector.redirect((short) 819, this);
        }
        return newsLiveInfo;
    }


    @Override
    public String getNight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 176);
        if (redirector != null) {
            return (String) redirector.redirect((short) 176, this);
        }
        return StringUtil.nullToEmpty(night);
    }


    @NonNull
    @Override
    public HotEvent getNonNullHotEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 41);
        if (redirector != null) {
            return (HotEvent) redirector.redirect((short) 41, this);
        }
        // The fallback is a fresh object that is not stored, so changes made to it are lost and
        // each call returns a new instance.
        if (getHotEvent() == null) {
            return new HotEvent();
        }
        return getHotEvent();
    }


    @Override
    public TopicItem getNonNullTopicItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 336);
        if (redirector != null) {
            return (TopicItem) redirector.redirect((short) 336, this);
        }
        if (getTopic() == null) {
            // Unlike the hot-event getter, the created topic is stored, so later getTopic calls
            // return this same instance.
            setTopic(new TopicItem());
        }
        return getTopic();
    }


    @Override
    public String getOpenid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 190);
        if (redirector != null) {
            return (String) redirector.redirect((short) 190, this);
        }
        return StringUtil.nullToEmpty(openid);
    }


    @Override
    public Item getOriginWeiboItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 440);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 440, this);
        }
        // Returns the related item only for a forwarded weibo whose original is also a weibo. In
        // every other case the item itself is returned, so the result is this item or the
        // relation's item, which may be null.
        if (isForwardWeibo() && originalIsWeibo() &&
                null != getRelation()) {
            return getRelation().item;
        }
        return this;
    }


    @Override
    public String getPageJumpShareContent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 154);
        if (redirector != null) {
            return (String) redirector.redirect((short) 154, this);
        }
        return StringUtil.nullToEmpty(pageJumpShareContent);
    }


    @Override
    public String getPageJumpShareTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 153);
        if (redirector != null) {
            return (String) redirector.redirect((short) 153, this);
        }
        return StringUtil.nullToEmpty(pageJumpShareTitle);
    }


    public PaymentInfo getPaymentInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 821);
        if (redirector != null) {
            return (PaymentInfo) redirector.redirect((short) 821, this);
        }
        return this.paymentInfo;
    }


    @Override
    public PhotoGalleryInfo getPhotoGalleryInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 124);
        if (redirector != null) {
            return (PhotoGalleryInfo) redirector.redirect((short) 124, this);
        }
        // This lazily creates the field, whereas getPhoto_channel returns the raw field, which may
        // be null.
        if (photo_channel == null) {
            photo_channel = new PhotoGalleryInfo();
        }
        return photo_channel;
    }


    @Override
    public PhotoGalleryInfo getPhoto_channel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 598);
        if (redirector != null) {
            return (PhotoGalleryInfo) redirector.redirect((short) 598, this);
        }
        return photo_channel;
    }


    @Override
    public PlayStatus getPlayStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 716);
        if (redirector != null) {
            return (PlayStatus) redirector.redirect((short) 716, this);
        }
        return playStatus;
    }


    /**
     * 获取播放视频信息, 包含内嵌在组图里的视频
     */
    @Nullable
    @Override
    public VideoInfo getPlayVideoInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 126);
        if (redirector != null) {
            return (VideoInfo) redirector.redirect((short) 126, this);
        }
        //先从视频频道取
        VideoInfo videoInfo = getVideo_channel() != null ? getVideo_channel().getVideo() : null;
        // 如果为空, 从图集取
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.getVid())) {
            // The video channel wins only when it has a non-empty vid. Otherwise the gallery video
            // is returned even if it is null or has no vid itself, so callers must still handle
            // null.
            return photo_channel != null ? photo_channel.getVideo() : null;
        }
        return videoInfo;
    }


    @Override
    public VideoInfo getPlayVideoInfoOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 129);
        if (redirector != null) {
            return (VideoInfo) redirector.redirect((short) 129, this);
        }
        // Unlike getPlayVideoInfo, this never falls back to the video embedded in the photo
        // gallery.
        return getVideo_channel() != null ? getVideo_channel().getVideo() : null;
    }


    @Nullable
    @Override
    public AudioProtocol getPlayingRadioInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 913);
        if (redirector != null) {
            return (AudioProtocol) redirector.redirect((short) 913, this);
        }
        // This delegates entirely to the _2 variant, so both return the same value.
        return getPlayingRadioInfo_2();
    }


    @Override
    public String getPrev_newsid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 193);
        if (redirector != null) {
            return (String) redirector.redirect((short) 193, this);
        }
        return StringUtil.nullToEmpty(prev_newsid);
    }


    @Override
    public String getPushTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 527);
        if (redirector != null) {
            return (String) redirector.redirect((short) 527, this);
        }
        return pushTime;
    }


    @Override
    public String getPushTimestamp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 151);
        if (redirector != null) {
            return (String) redirector.redirect((short) 151, this);
        }
        // This reads the same field as getPushTime, but maps null to "".
        return StringUtil.nullToEmpty(pushTime);
    }


    @Override
    @NotNull
    public QAInfo getQAInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 909);
        if (redirector != null) {
            return (QAInfo) redirector.redirect((short) 909, this);
        }
        if (qa_info == null) {
            qa_info = new QAInfo();
        }
        return qa_info;
    }


    @Override
    public String getRadioExtJson() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 463);
        if (redirector != null) {
            return (String) redirector.redirect((short) 463, this);
        }
        if (getRadioExt() != null && StringUtil.isEmpty(mRadioExtJson)) {
            // The JSON is built once, while the cached string is empty. Later changes to the radio
            // ext object are not reflected until mRadioExtJson is cleared. When there is no radio
            // ext this returns the cached value, which may be null.
            mRadioExtJson = GsonProvider2.getGson().toJson(getRadioExt());
        }
        return mRadioExtJson;
    }


    @Override
    public RadioAlbum getRadio_album() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 615);
        if (redirector != null) {
            return (RadioAlbum) redirector.redirect((short) 615, this);
        }
        return radio_album;
    }


    @Override
    public String getRank_tip() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 788);
        if (redirector != null) {
            return (String) redirector.redirect((short) 788, this);
        }
        return rank_tip;
    }


    @Override
    public int getRanking() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 868);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 868, this);
        }
        return ranking;
    }


    @Override
    public String getRanking_score() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 710);
        if (redirector != null) {
            return (String) redirector.redirect((short) 710, this);
        }
        return ranking_score;
    }


    @Override
    public String getRealArticleId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 497);
        if (redirector != null) {
            return (String) redirector.redirect((short) 497, this);
        }
        return realArticleId;
    }


    @Override
    public String getReasonInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 191);
        if (redirector != null) {
            return (String) redirector.redirect((short) 191, this);
        }
        // The item's own reason wins. The context info is consulted only when that reason is
        // empty.
        if (!StringUtil.isEmpty(super.getReasonInfo())) {
            return super.getReasonInfo();
        }
        return getContextInfo().getReasonInfo();
    }


    @Override
    public String getReasonTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 657);
        if (redirector != null) {
            return (String) redirector.redirect((short) 657, this);
        }
        return reasonTitle;
    }


    @Override
    public int getRecType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 453);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 453, this);
        }
        return recType;
    }


    @Override
    public FocusRelationRecommentList getRecommList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 179);
        if (redirector != null) {
            return (FocusRelationRecommentList) redirector.redirect((short) 179, this);
        }
        if (recommList == null) {
            recommList = new FocusRelationRecommentList();
        }
        return recommList;
    }


    @Override
    public RecommendChannel getRecommendChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 36);
        if (redirector != null) {
            return (RecommendChannel) redirector.redirect((short) 36, this);
        }
        if (recommendChannel==null){
            recommendChannel = new RecommendChannel();
        }
        return recommendChannel;
    }


    @Override
    public ListItemLeftBottomLabel[] getRecommend_label() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 672);
        if (redirector != null) {
            return (ListItemLeftBottomLabel[]) redirector.redirect((short) 672, this);
        }
        return recommend_label;
    }


    public String getRelateEventType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 906);
        if (redirector != null) {
            return (String) redirector.redirect((short) 906, this);
        }
        return this.relateEventType;
    }


    @Override
    public int getRelateNewsExposeCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 653);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 653, this);
        }
        return relateNewsExposeCount;
    }


    @Override
    public int getRelateNewsTotalCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 655);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 655, this);
        }
        return relateNewsTotalCount;
    }


    @Override
    public List<RelateSearchInfo> getRelateSearchInfos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 572);
        if (redirector != null) {
            return (List) redirector.redirect((short) 572, this);
        }
        return relateSearchInfos;
    }


    @Override
    public int getRelateVideoType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 39);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 39, this);
        }
        // Returns 0 when there is no related-video data.
        return getTl_video_relate() == null ? 0 : getTl_video_relate().getType();
    }


    @Override
    public List<Item> getRelate_extend_infos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 786);
        if (redirector != null) {
            return (List) redirector.redirect((short) 786, this);
        }
        return relate_extend_infos;
    }


    @Override
    public List<RelateVideoInfo> getRelate_videoinfos() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 570);
        if (redirector != null) {
            return (List) redirector.redirect((short) 570, this);
        }
        return relateVideoinfos;
    }


    @Override
    public String getRelatedSearchStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 574);
        if (redirector != null) {
            return (String) redirector.redirect((short) 574, this);
        }
        return relatedSearchStyle;
    }


    @Override
    public String getReplyId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 144);
        if (redirector != null) {
            return (String) redirector.redirect((short) 144, this);
        }
        // The DSL comment data takes precedence. The item's own first comment is used only for
        // comment weibo, and every other case yields "" rather than null.
        CommentDto commentDto = DslDataUtils.extractComment(this);
        Comment cmt = commentDto == null ? null : commentDto.getFirstComment();
        if (cmt != null && !TextUtils.isEmpty(cmt.getReplyId())) return cmt.getReplyId();
        return isCommentWeiBo() ? getFirstComment().getReplyId() : "";
    }


    @Override
    public String getReportId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 376);
        if (redirector != null) {
            return (String) redirector.redirect((short) 376, this);
        }
        if (StringUtil.isEmpty(reportId)) {
            // Created on first request and stored, so every later call returns the same id. For
            // example, id "abc" at time 1700000000000 gives "abc1700000000000". It is rebuilt only
            // while the stored value is empty.
            reportId = getId() + System.currentTimeMillis();
        }
        return reportId;
    }


    @Override
    public String getReportLinkValue() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 377);
        if (redirector != null) {
            return (String) redirector.redirect((short) 377, this);
        }
        // Only the first matching item kind is checked. If that kind matches but its fields are
        // incomplete, the result is "" and show_link is not consulted. show_link applies only when
        // none of the three kinds match.
        if (isCommentWeiBo()) {
            if (!StringUtil.isEmpty(getCommentData().getArticleID()) &&
                    !StringUtil.isEmpty(getCommentData().getArticleTitle())) {
                return "comment_link";
            }
        } else if (isTextPicWeiBo()) {
            if (getRelation() != null &&
                    (!StringUtil.isEmpty(getRelation().getId()) || getRelation().isThirdArticle()) &&
                    !StringUtil.isEmpty(getRelation().getTitle())) {
                return "weibo_link";
            }
        } else if (getPicShowType() == 48) {
            if (null != getTopic() && !StringUtil.isEmpty(getTopic().getTpname())) {
                return "interest_link";
            }
        } else if (!StringUtil.isEmpty(show_link)) {
            return show_link;
        }
        return "";
    }


    @Override
    public String getRmdReason() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 454);
        if (redirector != null) {
            return (String) redirector.redirect((short) 454, this);
        }
        // Never returns null; a missing reason becomes "".
        return null == rmdReason ? "" : rmdReason;
    }


    @Override
    public String getRoutingFallbackKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 31);
        if (redirector != null) {
            return (String) redirector.redirect((short) 31, this);
        }
        return ItemClassifier.buildRenderKey(getRenderType(), getArticletype());
    }


    @Override
    public String getRoutingKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 29);
        if (redirector != null) {
            return (String) redirector.redirect((short) 29, this);
        }
        // Page-jump routing is used only when no direct jump is pending and the page-jump type is
        // valid; otherwise the key falls back to the same render-type and article-type key that
        // getRoutingFallbackKey returns.
        boolean usesExtension = !isPendingDirectJump && isValidPageJumpType();
        return usesExtension
                ? ItemClassifier.toExtensionKey(getPageJumpType())
                : ItemClassifier.buildRenderKey(getRenderType(), getArticletype());
    }


    @Override
    public Boolean getRss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 584);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 584, this);
        }
        return this.isRss;
    }


    @Override
    public String getSchemeFrom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 896);
        if (redirector != null) {
            return (String) redirector.redirect((short) 896, this);
        }
        return schemeFrom;
    }


    @Override
    public String getSearchPageImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 550);
        if (redirector != null) {
            return (String) redirector.redirect((short) 550, this);
        }
        return searchPageImage;
    }


    @Override
    public String getSearchPageTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 548);
        if (redirector != null) {
            return (String) redirector.redirect((short) 548, this);
        }
        return searchPageTitle;
    }


    @Override
    public TopicItem getSearchParentTopic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 552);
        if (redirector != null) {
            return (TopicItem) redirector.redirect((short) 552, this);
        }
        return searchParentTopic;
    }


    @Override
    public int getSearchRelateNewsType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 337);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 337, this);
        }
        return searchRelateNewsType;
    }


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


    @Override
    public boolean hasExtraShowType(int type) {
        // A non-null redirector replaces the body below, so the bitmask test runs only when no
        // redirector is registered.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 447);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 447, this, type);
        }
        // Bitmask test that needs every bit of type set, not just any one. With extraShowType 6
        // (binary 110), type 2 gives true and type 3 (011) gives false, since bit 0 is clear. A
        // type of 0 always gives true.
        return (this.extraShowType & type) == type;
    }


    @Override
    public boolean isActivitiesTwoCellModeDataValid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 308);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 308, this);
        }
        // sizeOrZero treats a null list as empty. Two-cell mode needs at least two activities, so
        // 0 or 1 makes the data invalid.
        return CollectionUtils.sizeOrZero(activities) >= 2;
    }


    @Override
    public Respones4VoteInfo getVoteInfoObject() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 245);
        if (redirector != null) {
            return (Respones4VoteInfo) redirector.redirect((short) 245, this);
        }
        // Vote info is parsed lazily, only when it is still null and the raw vote string is
        // non-empty. If parsing leaves it null, the next call tries again. An empty vote string
        // keeps the result null.
        if (this.voteInfoObject == null && !StringUtil.isEmpty(getVoteInfo())) {
            initVoteObject();
        }
        return this.voteInfoObject;
    }


    @Override
    public VoteProject getVoteProject() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 247);
        if (redirector != null) {
            return (VoteProject) redirector.redirect((short) 247, this);
        }
        Respones4VoteInfo voteInfo = getVoteInfoObject();
        if (voteInfo != null) {
            return voteInfo.voteProject;
        }
        return null;
    }


    @Override
    public boolean hasSigValue(String sigValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 385);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 385, this, sigValue);
        }
        // Membership test on the sig map. Both hasShowedRelateVideo and other callers depend on
        // exact string matches.
        return getSigMap().contains(sigValue);
    }


    @Override
    public String getUserAddress() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 517);
        if (redirector != null) {
            return (String) redirector.redirect((short) 517, this);
        }
        return this.userAddress;
    }


    @Override
    public int getUpdateType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 646);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 646, this);
        }
        return this.updateType;
    }


    /**
     * 返回列表页上角标信息.
     *
     * @param channelKey 关闭新闻问答等需要,同一篇文章在不同频道上角标需要区分开.
     */
    @Override
    public ListItemLeftBottomLabel getUpLabel(@Nullable String channelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 320);
        if (redirector != null) {
            return (ListItemLeftBottomLabel) redirector.redirect((short) 320, this, channelKey);
        }
        ListItemLeftBottomLabel[] labels = getUp_labelList();
        // The topic's labels are a fallback only when this item has no labels of its own, is a
        // topic article and has a topic. Labels on the item itself always win.
        if (CollectionUtils.isEmptyArray(labels) && isTopicArticle() && getTopic() != null) {
            labels = getTopic().up_labelList;
        }
        if (!CollectionUtils.isEmptyArray(labels)) {
            // Only the first label is ever returned. Later entries appear only in the debug log.
            ListItemLeftBottomLabel upLabel = labels[0];
            // Logging runs only in debug builds and does not change the result.
            if (AppUtil.isDebugMode()) {
                if (!CollectionUtils.isEmptyArray(labels)) {
                    AppEnv.getLogger().d("labelList", "up_labelList.size=" + labels.length + " " + Arrays.asList(labels) + " title=" + getTitle());
                }
                if (!CollectionUtils.isEmptyArray(getLabelList())) {
                    AppEnv.getLogger().d("labelList", "labelList.size=" + getLabelList().length + " " + Arrays.asList(getLabelList()) + " title=" + getTitle());
                }
            }
            if (upLabel != null) {
                // In the "news_news_qa" channel a first label whose word is "问答" is hidden. The
                // method then returns null and does not go on to the next label. In every other
                // channel, or with a null channelKey, the same label is returned.
                if ("news_news_qa".equals(channelKey)) {
                    if ("问答".equals(upLabel.getWord())) {
                        return null;
                    }
                }
                return upLabel;
            }
        }
        return null;
    }


    @Override
    public String getUpLabelName(String channelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 321);
        if (redirector != null) {
            return (String) redirector.redirect((short) 321, this, channelKey);
        }
        ListItemLeftBottomLabel label = getUpLabel(channelKey);
        // Gives "" when no label applies, including when the QA channel hides the label. If the
        // label's word itself is null, null is passed through.
        return (label == null) ? "" : label.getWord();
    }


    @Override
    public boolean hadRecommendTLVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 372);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 372, this);
        }
        return getVideoChannel().hasVideoRecommend;
    }


    @Override
    public boolean is4MultiButtonItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 341);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 341, this);
        }
        return "602".equals(getArticletype())
                || getPicShowType() == 490
                || getPicShowType() == 491
                || getPicShowType() == 492;
    }


    @Override
    public boolean isBoutiqueRowItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 81);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 81, this);
        }
        return "533".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isChannelModulePlaceholderItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 56);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 56, this);
        }
        return "500".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isChannelChoice() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 79);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 79, this);
        }
        return "532".equalsIgnoreCase(getArticletype());
    }


    @Override
    public EmptyPageInfo getmEmptyPageInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 888);
        if (redirector != null) {
            return (EmptyPageInfo) redirector.redirect((short) 888, this);
        }
        return mEmptyPageInfo;
    }


    @Override
    public HashMap<String, Object> getmExtraData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 488);
        if (redirector != null) {
            return (HashMap<String, Object>) redirector.redirect((short) 488, this);
        }
        return mExtraData;
    }


    @Override
    public HashMap<String, Object> getmExtraDataParcel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 490);
        if (redirector != null) {
            return (HashMap<String, Object>) redirector.redirect((short) 490, this);
        }
        return mExtraDataParcel;
    }


    @Override
    public boolean isClientIsCommentBindTopicExposeLeft() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 738);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 738, this);
        }
        return clientIsCommentBindTopicExposeLeft;
    }


    @Override
    public boolean isClientIsCommentBindTopicExposeRight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 740);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 740, this);
        }
        return clientIsCommentBindTopicExposeRight;
    }


    /**
     * get whether show Special entry or not
     */
    @Override
    public boolean isClientIsDetailExtraSpecialEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 748);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 748, this);
        }
        return clientIsDetailExtraSpecialEntry;
    }


    /**
     * get whether show event entry or not
     */
    @Override
    public boolean isClientIsDetailExtraEventEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 750);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 750, this);
        }
        return clientIsDetailExtraEventEntry;
    }


    @Override
    public float getVideoTriggerTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 471);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 471, this);
        }
        return videoTriggerTime;
    }


    @Override
    public String getVideoPageJumpType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 529);
        if (redirector != null) {
            return (String) redirector.redirect((short) 529, this);
        }
        return this.videoPageJumpType;
    }


    @Override
    public String getVideoAppLayerScheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 872);
        if (redirector != null) {
            return (String) redirector.redirect((short) 872, this);
        }
        return videoAppLayerScheme;
    }


    @Override
    public String[] getValidPageJumpTypes() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 817);
        if (redirector != null) {
            return (String[]) redirector.redirect((short) 817, this);
        }
        return validPageJumpTypes;
    }


    @Override
    public boolean isActionBarType1() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 355);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 355, this);
        }
        boolean isActionBarType1 = false;
        NewsModule newsModule = getNewsModule();
        if (newsModule != null) {
            NewsModuleConfig config = newsModule.getModuleConfig();
            // Only the exact string "1" selects action bar type 1. A missing module, missing
            // config or any other value gives false.
            if (config != null && "1".equals(config.actionBarType)) {
                isActionBarType1 = true;
            }
        }
        return isActionBarType1;
    }


    @Override
    public boolean h5CellReCreateWhenUrlChanged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 480);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 480, this);
        }
        // A strict equality check, so values such as 2 or -1 read as false.
        return 1 == h5CellReCreateWhenUrlChanged;
    }


    @Override
    public boolean isAnswer() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 227);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 227, this);
        }
        return "334".equals(getArticletype());
    }


    public float getVideoFreeDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 823);
        if (redirector != null) {
            return (Float) redirector.redirect((short) 823, this);
        }
        // The Float is null-checked before it is unboxed, which avoids a NullPointerException.
        // With no payment info or no free duration, 0 is returned.
        if (paymentInfo != null && paymentInfo.getVideoFreeDuration() != null) {
            return paymentInfo.getVideoFreeDuration();
        }
        return 0;
    }


    @Override
    public List<Buttons> getVerticalActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 472);
        if (redirector != null) {
            return (List<Buttons>) redirector.redirect((short) 472, this);
        }
        // This getter creates and stores an empty list, so it never returns null and later calls
        // see the same instance. getVertical_activity below returns the field untouched and can
        // return null.
        if (vertical_activity == null) {
            vertical_activity = new ArrayList<>();
        }
        return vertical_activity;
    }


    @Override
    public List<Buttons> getVertical_activity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 807);
        if (redirector != null) {
            return (List<Buttons>) redirector.redirect((short) 807, this);
        }
        // No lazy creation here, unlike getVerticalActivity, so the result may be null.
        return vertical_activity;
    }


    @Override
    public int getVerticalVideoCutBigT() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 564);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 564, this);
        }
        return verticalVideoCutBigT;
    }


    @Override
    public int getVerticalVideoCutSmallT() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 562);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 562, this);
        }
        return verticalVideoCutSmallT;
    }


    @Override
    public int getVerticalVideoCutSwitcher() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 566);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 566, this);
        }
        return verticalVideoCutSwitcher;
    }


    @Override
    public String getVideoDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 273);
        if (redirector != null) {
            return (String) redirector.redirect((short) 273, this);
        }
        // Both the channel and its video are checked, so a missing video gives "" rather than
        // null. The duration field itself may still be null.
        if (getVideo_channel() != null && getVideo_channel().video != null) {
            return getVideo_channel().video.duration;
        }
        return "";
    }


    @Override
    public String getVideoPayStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 277);
        if (redirector != null) {
            return (String) redirector.redirect((short) 277, this);
        }
        // Returns "" when there is no play info. A present info object passes its payStatus
        // through, which may be null.
        if (getPlayVideoInfo() != null) {
            return getPlayVideoInfo().payStatus;
        }
        return "";
    }


    @Override
    public String getVideoPid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 276);
        if (redirector != null) {
            return (String) redirector.redirect((short) 276, this);
        }
        if (getVideo_channel() != null && getVideo_channel().video != null) {
            return getVideo_channel().video.pid;
        }
        return "";
    }


    @Override
    public int getVideoScreenType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 125);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 125, this);
        }
        if (getVideo_channel() != null && getVideo_channel().video != null) {
            return getVideo_channel().video.getScreenType();
        }
        // -1 marks "no video", kept apart from any screen type the video itself reports.
        return -1;
    }


    @Override
    public String getVideoVid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 275);
        if (redirector != null) {
            return (String) redirector.redirect((short) 275, this);
        }
        if (getPlayVideoInfo() != null) {
            return getPlayVideoInfo().getVid();
        }
        return "";
    }


    @Override
    public String getVideo_category() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 596);
        if (redirector != null) {
            return (String) redirector.redirect((short) 596, this);
        }
        return video_category;
    }


    @Override
    public String getVideo_title_head_words() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 630);
        if (redirector != null) {
            return (String) redirector.redirect((short) 630, this);
        }
        return video_title_head_words;
    }


    @Override
    public String getVoteDownNum() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 625);
        if (redirector != null) {
            return (String) redirector.redirect((short) 625, this);
        }
        return voteDownNum;
    }


    @Override
    public String getVoteShowChannel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 537);
        if (redirector != null) {
            return (String) redirector.redirect((short) 537, this);
        }
        return voteShowChannel;
    }


    /**
     * 投票展示样式: 多个子投票为 multi, 3个及以上选项为 list, 2个选项为 pk, 其余为空
     */
    @Override
    public String getVoteV2ShowStyleForBoss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 307);
        if (redirector != null) {
            return (String) redirector.redirect((short) 307, this);
        }
        VoteProject voteProject = getVoteProject();
        if (voteProject == null) {
            return "";
        }
        // The sub-project count is checked before the option count, so several sub-projects always
        // give "multi" whatever their options. With one sub-project, 4 options give "list", 2 give
        // "pk", and 0 or 1 give "".
        if (voteProject.subProjects.size() > 1) {
            return "multi";
        }
        int optionSize = voteProject.getOptionSize();
        if (optionSize >= 3) {
            return "list";
        }
        if (optionSize == 2) {
            return "pk";
        }
        return "";
    }


    @Override
    public int getWatchedDuration() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 274);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 274, this);
        }
        if (getVideo_channel() != null && getVideo_channel().video != null) {
            return getVideo_channel().video.watchedDuration;
        }
        // With no video, 0 is returned, the same value as a video that has not been watched.
        return 0;
    }


    @Override
    public String getWeiBoShareUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 181);
        if (redirector != null) {
            return (String) redirector.redirect((short) 181, this);
        }
        // The share URL is preferred when it is non-empty; otherwise the plain URL is used.
        // nullToEmpty ensures the result is never null.
        if (!StringUtil.isEmpty(getShareUrl())) {
            return StringUtil.nullToEmpty(getShareUrl());
        }
        return StringUtil.nullToEmpty(getUrl());
    }


    @Override
    public String getWorldCupExt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 48);
        if (redirector != null) {
            return (String) redirector.redirect((short) 48, this);
        }
        return worldCupExt;
    }


    @Override
    public boolean hasAiPodcastRadioInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 462);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 462, this);
        }
        return getAiPodcastRadioInfo() != null;
    }


    @Override
    public boolean hasExpertInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 314);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 314, this);
        }
        // Needs both the wrapper and a non-empty expert list. An empty list counts as having no
        // expert info.
        return expertInfo != null && !CollectionUtils.isEmpty(expertInfo.expertList);
    }


    @Override
    public boolean hasFullRadioInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 460);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 460, this);
        }
        // Presence alone is not enough; the radio info must also pass TingTingVoice.isValid.
        return TingTingVoice.isValid(getFulltextRadioInfo());
    }


    @Override
    public boolean hasHotTraceEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 152);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 152, this);
        }
        // The trace entry counts only if safeGetItem yields an item, not merely when the entry
        // object exists.
        return WeiboTraceEntry.safeGetItem(getHotTraceEntry()) != null;
    }


    @Override
    public boolean hasModuleNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 46);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 46, this);
        }
        // A null or empty module list both give false.
        return !CollectionUtils.isEmpty(getModuleItemList());
    }


    @Override
    public boolean hasShowedRelateVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 40);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 40, this);
        }
        // True if any one of the three sig flags is set.
        return hasSigValue("has_show_item_match_info_type_1")
                || hasSigValue("has_show_insert_relate_topic_zt")
                || hasSigValue("has_show_normal_article_video_collection_entrance");
    }


    @Override
    public boolean hasSummaryRadioInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 461);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 461, this);
        }
        return TingTingVoice.isValid(getSummaryRadioInfo());
    }


    public boolean isArticleNeedPay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 822);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 822, this);
        }
        // NeedPay is a boxed Integer, so it is null-checked before intValue(). Only exactly 1
        // means the article needs payment; null, 0 and other values do not.
        return paymentInfo != null && paymentInfo.getNeedPay() != null && 1 == paymentInfo.getNeedPay().intValue();
    }


    @Override
    public boolean isCanShowReplay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 370);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 370, this);
        }
        return getVideoChannel().isReplay();
    }


    @Override
    public boolean isCommentSyncWeibo() {
        // The pattern below repeats in every method: a non-null redirector replaces the method
        // body entirely, so the expression after it runs only when no redirector is registered.
        // Each short id must stay unique within class 35693, or two methods would be routed to the
        // same replacement.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 373);
        if (redirector != null) {
            // The redirector's Object result is unboxed to boolean; a redirector returning null or
            // a non-Boolean here throws rather than falling back to the local logic.
            return (Boolean) redirector.redirect((short) 373, this);
        }
        // Only the exact string "1" counts; null, empty, "0" or any other value is false. Unlike
        // several siblings this comparison is case-sensitive.
        return "1".equals(getCommentSyncWeibo());
    }


    @Override
    public boolean isDisableVideoAutoPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 479);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 479, this);
        }
        // Numeric flag: only 1 disables auto-play; 0, negative or any other value leaves it
        // enabled.
        return getDisableVideoAutoPlay() == 1;
    }


    @Override
    public boolean isForceNotCached() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 315);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 315, this);
        }
        // Constant-first equalsIgnoreCase keeps a null getForceNotCached() from throwing and
        // treats it as false.
        return "1".equalsIgnoreCase(getForceNotCached());
    }


    /**
     * @return 是否评论类型
     */
    @Override
    public boolean isCommentDataType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 233);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 233, this);
        }
        // True if either isAnswer() or isCommentWeiBo() holds; isCommentWeiBo() is not evaluated
        // when isAnswer() is already true.
        return isAnswer() || isCommentWeiBo();
    }


    @Override
    public boolean isDeleteArticle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 311);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 311, this);
        }
        // Deleted when either list flag or deleted flag is "1", or when the article type is "302"
        // or "88" and the weibo status equals WeiBoStatus.DELETED. The status check only applies
        // to those two article types, so other types with a deleted status still return false
        // here.
        return "1".equalsIgnoreCase(is_delete_list) || "1".equalsIgnoreCase(is_deleted)
                || (("302".equalsIgnoreCase(getArticletype())
                || "88".equalsIgnoreCase(getArticletype()))
                && WeiBoStatus.DELETED.getValue() == getWeiboStatus());
    }


    @Override
    public boolean isGoToMyMsgPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 224);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 224, this);
        }
        // The three isGoTo... predicates each match one exact channel id; an item's chlid can
        // select at most one of them, and a null chlid selects none.
        return "news_push_message".equals(getChlid());
    }


    @Override
    public boolean isGoToMyZanPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 225);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 225, this);
        }
        return "news_push_support".equals(getChlid());
    }


    @Override
    public boolean isGoToMyFansPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 226);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 226, this);
        }
        return "news_push_fans".equals(getChlid());
    }


    @Override
    public boolean isDocumentPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 268);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 268, this);
        }
        // Exact, case-sensitive match on article type "109"; null yields false.
        return "109".equals(getArticletype());
    }


    @Override
    public boolean isEnableRankingInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 413);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 413, this);
        }
        return "1".equals(getEnableRankingInfo());
    }


    @Override
    public boolean isEnableDiffusion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 411);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 411, this);
        }
        return "1".equals(getEnableDiffusion());
    }


    @Override
    public boolean isForwardedWeibo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 439);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 439, this);
        }
        // A client-set forwarded flag alone is not enough; the item must also be a weibo, so
        // setting either flag on a non-weibo item has no effect here.
        return (clientIsForwadedWeibo || clientIsForwardedWeiboDetailPage) && isWeiBo();
    }


    @Override
    public boolean isForwardWeibo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 438);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 438, this);
        }
        // Requires a relation with a non-empty id and a weibo type. getRelation() is called twice,
        // so it is expected to return the same object on both calls; a null relation
        // short-circuits before .id is read.
        return getRelation() != null && !StringUtil.isEmpty(getRelation().id) && isWeiBo();
    }


    @Override
    public boolean isH5Cell4Channel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 437);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 437, this);
        }
        // Both conditions must hold: the item must show a web cell, and h5CellForChannel must be
        // exactly 1 (per its field comment, 1 means usable as a channel H5 cell).
        return isShowWebCell() && h5CellForChannel == 1;
    }


    @Override
    public boolean isFocusExpandModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 424);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 424, this);
        }
        // Matches a single pic show type value, 80; any other type, including 0 when unset, is
        // false.
        return 80 == getPicShowType();
    }


    @Override
    public boolean isDisableRepostTab() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 412);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 412, this);
        }
        return "1".equalsIgnoreCase(getDisableRepostTab());
    }


    @Override
    public boolean isFromComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 847);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 847, this);
        }
        return isFromComment;
    }


    @Override
    public boolean isForceShowReleaseTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 843);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 843, this);
        }
        return forceShowReleaseTime;
    }


    @Override
    public boolean isFixPosData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 841);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 841, this);
        }
        return isFixPosData;
    }


    @Override
    public boolean isEnableAlbumReadStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 792);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 792, this);
        }
        return enableAlbumReadStatus;
    }


    @Override
    public boolean isForbidInsertNextRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 784);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 784, this);
        }
        return forbidInsertNextRefresh;
    }


    @Override
    public boolean isDivider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 212);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 212, this);
        }
        return "news_top_div".equals(getShowType());
    }


    @Override
    public boolean isForceExpand() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 728);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 728, this);
        }
        return forceExpand;
    }


    @Override
    public boolean isCrossArticleFun() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 350);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 350, this);
        }
        // Any non-zero value counts as cross-article, including negative numbers, unlike the "==
        // 1" checks elsewhere in this class.
        return getIsCrossArticle() != 0;
    }


    /**
     * Not an interface override, so it can only be reached through an Item reference. Matches any
     * of three article types, compared case-sensitively.
     */
    public boolean isH5PrivacyNewsItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 272);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 272, this);
        }
        return "5".equals(getArticletype()) ||
                "4".equals(getArticletype()) ||
                "116".equals(getArticletype());
    }


    @Override
    public boolean isDujiaFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 249);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 249, this);
        }
        return "1".equals(getFlag());
    }


    @Override
    public boolean isCpAggregation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 101);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 101, this);
        }
        return "cp_aggregation".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isEventTimeLineModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 423);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 423, this);
        }
        // A timeline object is required first; without it the ItemClassifier type checks are
        // skipped and the result is false regardless of article or pic show type.
        return getTimeLine() != null && (ItemClassifier.isArticleType546(this) || ItemClassifier.isPicShowType173(this)
                || ItemClassifier.isPlainPicShowType566(this));
    }


    @Override
    public boolean isEventTimeLineHeader() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 427);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 427, this);
        }
        // The "speical" spelling is part of the matched value and must match exactly what the
        // server sends (case aside); correcting it here would stop header items from being
        // recognised.
        return "articletype_speical_timeline_header".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isEventTimeLineItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 428);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 428, this);
        }
        // A body item also needs clientTimeLineItem set on the client side; an item with the right
        // article type but no EventTimeLine attached is not treated as a timeline item.
        return "articletype_speical_timeline_body".equalsIgnoreCase(getArticletype())
                && clientTimeLineItem != null;
    }


    @Override
    public boolean isEventTimeLineLoadMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 429);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 429, this);
        }
        // Both load-more checks exist side by side: this one matches
        // "articletype_special_timeline_loadmore" and isEventTimeLineLoadMoreNew matches
        // "articletype_timeline_loadmore". An item matches at most one of them.
        return "articletype_special_timeline_loadmore".equalsIgnoreCase(getArticletype());
    }


    /**
     * Not declared by the interface, unlike isEventTimeLineLoadMore; callers need an Item
     * reference to use it.
     */
    public boolean isEventTimeLineLoadMoreNew() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 430);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 430, this);
        }
        return "articletype_timeline_loadmore".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isEventTimeLineShare() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 431);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 431, this);
        }
        return "articletype_special_timeline_share".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isFactProgressModulePlaceholderItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 63);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 63, this);
        }
        return "504".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isExpandModuleForAd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 50);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 50, this);
        }
        // Delegates to isExpandablePicShowType, so which pic show types count is decided there,
        // not here.
        return isExpandablePicShowType(getPicShowType());
    }


    @Override
    public boolean isDetailHotListModuleItemHead() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 70);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 70, this);
        }
        // The three detail hot-list checks split one moduleItemType field into head (76), body
        // (77) and divider (78), so an item is at most one of them; the default 0 matches none.
        return moduleItemType == 76;
    }


    @Override
    public boolean isDetailHotListModuleItemBody() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 71);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 71, this);
        }
        return moduleItemType == 77;
    }


    @Override
    public boolean isDetaiHotListModuleItemDiv() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 72);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 72, this);
        }
        return moduleItemType == 78;
    }


    @Override
    public boolean isFinanceStockItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 343);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 343, this);
        }
        return getPicShowType() == 493;
    }


    @Override
    public boolean isDetailInteractiveModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 107);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 107, this);
        }
        return getPicShowType() == 167;
    }


    @Override
    public boolean isFocusTopic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 80);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 80, this);
        }
        // Both conditions must hold: article type "605" together with pic show type 75. Either
        // value alone is not a focus topic.
        return "605".equals(getArticletype()) && 75 == getPicShowType();
    }


    @Override
    public boolean isFakeWrite() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        // isFakeWrite is stored as int; only 1 is true, so any other value, including the default
        // 0, reads as false.
        return isFakeWrite == 1;
    }


    @Override
    public boolean isDisableShare() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 1);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 1, this);
        }
        // Only a disable-share value of exactly 1 turns sharing off.
        return getDisableShare() == 1;
    }


    @Override
    public boolean isClientIsDetailExtraTraceEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 752);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 752, this);
        }
        // From here on, each isClientIs... method returns its client-side field unchanged unless a
        // redirector is present. These fields are set by the client, not decoded from server
        // codes, and default to false.
        return clientIsDetailExtraTraceEntry;
    }


    @Override
    public boolean isClientIsDetailTopic1() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 732);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 732, this);
        }
        return clientIsDetailTopic1;
    }


    @Override
    public boolean isClientIsDetailTopic2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 734);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 734, this);
        }
        return clientIsDetailTopic2;
    }


    @Override
    public boolean isClientIsDetailTopic2AfterH5() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 736);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 736, this);
        }
        return clientIsDetailTopic2AfterH5;
    }


    @Override
    public boolean isClientIsDetailWeiboCard() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 754);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 754, this);
        }
        return clientIsDetailWeiboCard;
    }


    @Override
    public boolean isClientIsDetialWeibo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 730);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 730, this);
        }
        return clientIsDetialWeibo;
    }


    @Override
    public boolean isClientIsFirstPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 724);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 724, this);
        }
        return clientIsFirstPage;
    }


    @Override
    public boolean isClientIsFocusChannelModuleItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 766);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 766, this);
        }
        return clientIsFocusChannelModuleItem;
    }


    @Override
    public boolean isClientIsForceExpandTimeLine() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 718);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 718, this);
        }
        return clientIsForceExpandTimeLine;
    }


    @Override
    public boolean isClientIsForwadedWeibo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 742);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 742, this);
        }
        return clientIsForwadedWeibo;
    }


    @Override
    public boolean isClientIsForwardedWeiboDetailPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 746);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 746, this);
        }
        return clientIsForwardedWeiboDetailPage;
    }


    @Override
    public boolean isClientIsFromVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 768);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 768, this);
        }
        return clientIsFromVideo;
    }


    @Override
    public boolean isClientIsIgnoreWhenShowFocusGuide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 772);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 772, this);
        }
        return clientIsIgnoreWhenShowFocusGuide;
    }


    @Override
    public boolean isClientIsLastPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 722);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 722, this);
        }
        return clientIsLastPage;
    }


    @Override
    public boolean isClientIsMixRelateNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 760);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 760, this);
        }
        return clientIsMixRelateNews;
    }


    @Override
    public boolean isClientIsNewsDetailExtra() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 774);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 774, this);
        }
        return clientIsNewsDetailExtra;
    }


    @Override
    public boolean isClientIsSlimDividerWeibo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 726);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 726, this);
        }
        return clientIsSlimDividerWeibo;
    }


    @Override
    public boolean isClientIsWeiboDetailPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 744);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 744, this);
        }
        return clientIsWeiboDetailPage;
    }


    @Override
    public boolean isClientIsWeiboRepost() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 770);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 770, this);
        }
        return clientIsWeiboRepost;
    }


    @Override
    public boolean isCloseCommentBanner() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 676);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 676, this);
        }
        // Returns the field as stored; nothing else in this class combines it with other state.
        return closeCommentBanner;
    }


    @Override
    public boolean isHasVoteResultExposed() {
        // Every getter in this class follows the same pattern. When a patch redirector is
        // registered for this class id and method index, its result replaces the field value
        // entirely. The redirect result is unboxed to boolean, so a null returned there would
        // throw a NullPointerException. Each method uses its own index, so an index must not be
        // reused when a method is added or copied.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 382);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 382, this) : hasVoteResultExposed;
    }


    @Override
    public boolean isHideModuleTitleIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 682);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 682, this) : hideModuleTitleIcon;
    }


    @Override
    public boolean isHomeRecommendGridEntriesItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 345);
        // The literal is placed on the left, so a null article type gives false instead of
        // throwing. The same holds for every article-type check below. Some checks use equals and
        // others equalsIgnoreCase, which only differ for letters, so the all-digit codes behave
        // the same either way.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 345, this) : "707".equals(getArticletype());
    }


    @Override
    public boolean isHotDailyModulePlaceholderItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 82);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 82, this) : "527".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isHotNewsFun() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 330);
        // Any non-zero hot-news value counts as true, not just 1.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 330, this) : getIsHotNews() != 0;
    }


    @Override
    public boolean isHotPushUserFooter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 32);
        // This compares the picture show type, not the article type. Only the exact value 1003
        // matches.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 32, this) : getPicShowType() == 1003;
    }


    @Override
    public boolean isHotRecommendNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 335);
        // Any non-zero value counts as true, including negative ones.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 335, this) : isHotRecommendNews != 0;
    }


    @Override
    public boolean isHotSpotModuleTitleLookMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 680);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 680, this) : hotSpotModuleTitleLookMore;
    }


    @Override
    public boolean isHotSpotText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 78);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 78, this) : "528".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isHotSpotV1() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 76);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 76, this) : "525".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isHotSpotV2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 77);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 77, this) : "531".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isHotTrace() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 470);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 470, this) : "121".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isHotTracePageItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 796);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 796, this) : isHotTracePageItem;
    }


    @Override
    public boolean isImageTextWeiBo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 260);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 260, this) : "302".equals(getArticletype());
    }


    @Override
    public boolean isInCommentList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 780);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 780, this) : isInCommentList;
    }


    @Override
    public boolean isInGuestActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 886);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 886, this) : isInGuestActivity;
    }


    @Override
    public boolean isInHotLiveList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 477);
        // Only the exact value 1 counts. Values such as 0, 2 or -1 all give false.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 477, this) : 1 == isInHotLiveList;
    }


    @Override
    public boolean isIndentHotTraceStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 27);
        // All three parts must hold: the item is on the hot trace page, it is not a special group
        // header, and it has either a trace publish time or the "is_trace_section_body" signal. An
        // empty tracePubTime counts the same as a missing one.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 27, this) : isHotTracePageItem && !isSpecialGroupHeader() && (!StringUtil.isEmpty(tracePubTime) || hasSigValue("is_trace_section_body"));
    }


    @Override
    public boolean isInteraction() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 334);
        // Interaction needs a Weibo item first. An interaction value of 1 on a non-Weibo item
        // gives false.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 334, this) : isWeiBo() && getInteraction() == 1;
    }


    /**
     * 数据源是否是通过New产生
     */
    @Override
    public boolean isLabelCreatedByNew() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 668);
        // This field is transient, so the flag is lost when the item goes through Java
        // serialization.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 668, this) : labelCreatedByNew;
    }


    /**
     * 标签是否超过展示的最大数目
     */
    @Override
    public boolean isLabelExceed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 884);
        // The value is read as stored and nothing here computes it from a label count, so whoever
        // builds the item must set it.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 884, this) : isLabelExceed;
    }


    @Override
    public boolean isLive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 251);
        // Liveness comes from the string "1", not from a number, so a null or any other string
        // means not live.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 251, this) : "1".equals(getIs_live());
    }


    @Override
    public boolean isLiveForecastBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 474);
        // These three checks read the local extraArticleType field rather than the article type,
        // so they are independent of the server article-type codes.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 474, this) : "liveForecastBar".equals(extraArticleType);
    }


    @Override
    public boolean isLiveSmallSquareItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 475);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 475, this) : "liveSmallSquareItem".equals(extraArticleType);
    }


    @Override
    public boolean isLiveSmallSquareItemChoice() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 476);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 476, this) : "liveSmallSquareItemChoice".equals(extraArticleType);
    }


    @Override
    public boolean isLocalFakeItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 499);
        // This value is a plain stored flag and is not derived from the article type.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 499, this) : isLocalFakeItem;
    }


    /**
     * @return 判断视频是否为本地视频：没有vid，且playurl为本地路径
     */
    @Override
    public boolean isLocalVideo() {
        // Returns true only when the item has a video with no vid and a play URL that starts with
        // File.separator. For example, a vid of "" and a playurl of "/sdcard/a.mp4" give true,
        // while any non-empty vid gives false whatever the URL is.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 128);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 128, this);
        }
        boolean hasVid = false;
        boolean isLocalPlayUrl = false;
        // A missing video channel or video leaves both flags false, so the method returns false
        // instead of throwing.
        if (getVideo_channel() != null && getVideo_channel().getVideo() != null) {
            hasVid = !StringUtil.isEmpty(getVideo_channel().getVideo().vid);
            // The isEmpty check runs first, so startsWith is only called on a non-empty URL.
            isLocalPlayUrl = !StringUtil.isEmpty(getVideo_channel().getVideo().playurl) && getVideo_channel().getVideo().playurl.startsWith(File.separator);
        }
        // A vid takes priority over the URL. Both a local path and the absence of a vid are needed
        // for true.
        if (hasVid || !isLocalPlayUrl) {
            return false;
        }
        return true;
    }


    @Override
    public boolean isLoginTipBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 464);
        // Matched case-sensitively against the full string, so a different casing gives false.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 464, this) : "articletype_login_tip_bar".equals(getArticletype());
    }


    @Override
    public boolean isLongArticlePreviewItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 504);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 504, this) : isLongArticlePreviewItem;
    }


    @Override
    public boolean isMixRelateNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 88);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 88, this) : clientIsMixRelateNews;
    }


    @Override
    public boolean isModuleItemBody() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 55);
        // The checks are evaluated left to right and stop at the first true, so a later
        // ItemClassifier check runs only when every earlier one is false. An item counts as a body
        // if it matches any listed module kind.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 55, this) : isSpecialModuleItemBody() || isNewsHotListModuleItemBody() || isDetailHotListModuleItemBody() || isNewsFocusOmArticleModuleBody() || isSingleTopicModuleItemBody() || ItemClassifier.isModuleItemType85(this) || ItemClassifier.hasCardContainerBody(this) || ItemClassifier.isModuleItemType94(this) || ItemClassifier.isModuleItemType98(this) || ItemClassifier.isModuleItemType89(this);
    }


    @Override
    public boolean isModuleItemDiv() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 54);
        // An item counts as a divider if it matches any listed module kind. The checks
        // short-circuit on the first true.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 54, this) : isSpecialModuleItemDiv() || isNewsHotListModuleItemDiv() || isDetaiHotListModuleItemDiv() || isNewsFocusOmArticleModuleDiv() || ItemClassifier.isModuleItemType95(this) || ItemClassifier.isModuleItemType1(this) || ItemClassifier.isModuleItemType99(this) || isSingleTopicModuleItemDiv() || ItemClassifier.isModuleItemType102(this) || ItemClassifier.isModuleItemType103(this);
    }


    @Override
    public boolean isModuleItemHead() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 53);
        // An item counts as a head if it matches any listed module kind, including the literal
        // article types "540" and "541". The checks short-circuit on the first true.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 53, this) : isSpecialModuleItemHead() || isNewsHotListModuleItemHead() || isNewsLocalHotListModuleItemHead() || isDetailHotListModuleItemHead() || isSingleTopicModuleItemHead() || "540".equals(getArticletype()) || "541".equals(getArticletype()) || ItemClassifier.isModuleItemType84(this) || ItemClassifier.isModuleType86(this) || ItemClassifier.isModuleItemType93(this) || ItemClassifier.isModuleItemType97(this) || ItemClassifier.isModuleItemType88(this) || ItemClassifier.isModuleItemType100(this) || ItemClassifier.isModuleItemType88(this) || ItemClassifier.isPicType325(this) || ItemClassifier.isModuleItemType101(this);
    }


    @Override
    public boolean isModuleItemHeadOrDiv() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 52);
        // This delegates to the two public checks, so a patch that redirects either of them also
        // changes this result.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 52, this) : isModuleItemHead() || isModuleItemDiv();
    }


    @Override
    public boolean isModulePlaceholderItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 49);
        // The result is true if the item matches any of the listed placeholder kinds, including
        // the related-reading check in ItemStaticMethod. Evaluation stops at the first match.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 49, this) : isChannelModulePlaceholderItem() || isTopicModulePlaceholderItem() || isSpecialModulePlaceholderItem() || isFactProgressModulePlaceholderItem() || ItemStaticMethod.isRelatedReadingPlaceHolderModule(this) || isHotDailyModulePlaceholderItem() || isSingleTopicModulePlaceholderItem() || isSubChannelRangeHolderItem();
    }


    @Override
    public boolean isMultiHorizonButtonItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 342);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 342, this) : "603".equals(getArticletype());
    }


    @Override
    public boolean isMultiImgMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 270);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 270, this) : "1".equals(getArticletype());
    }


    @Override
    public boolean isNewData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 484);
        // This value is a plain stored flag. Nothing in this class resets it.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 484, this) : isNewData;
    }


    @Override
    public boolean isNewsDetailCommentSection() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 421);
        // This code has six digits, while most detail-extra codes here have five. The comparison
        // is exact, so a code must match its full length.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 421, this) : "900017".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isNewsDetailExtraEventEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 420);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 420, this) : clientIsDetailExtraEventEntry;
    }


    @Override
    public boolean isNewsDetailExtraSpecialEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 419);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 419, this) : clientIsDetailExtraSpecialEntry;
    }


    @Override
    public boolean isNewsDetailExtraTraceEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 418);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 418, this) : clientIsDetailExtraTraceEntry;
    }


    @Override
    public boolean isNewsDetailTopicBar1() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 415);
        // Both conditions are needed: article type "501" and the client-side topic-1 flag. The
        // flag alone gives false.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 415, this) : "501".equalsIgnoreCase(getArticletype()) && clientIsDetailTopic1;
    }


    @Override
    public boolean isNewsDetailTopicBar2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 416);
        // Like bar 1, this requires article type "501" plus the separate topic-2 flag, so the same
        // article type can map to either bar depending on which flag the client set.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 416, this) : "501".equalsIgnoreCase(getArticletype()) && clientIsDetailTopic2;
    }


    @Override
    public boolean isNewsDetailTopicBar2AfterH5() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 417);
        // Unlike bars 1 and 2, this check uses only the client flag and ignores the article type.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 417, this) : clientIsDetailTopic2AfterH5;
    }


    @Override
    public boolean isNewsExtraAnswerModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 100);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 100, this) : "90006".equalsIgnoreCase(getArticletype());
    }


    /**
     * 详情页的评论item
     */
    @Override
    public boolean isNewsExtraComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 98);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 98, this) : "90003".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isNewsExtraExpand() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 94);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 94, this) : "90013".equalsIgnoreCase(getArticletype());
    }


    /**
     * 新闻详情页footer
     */
    @Override
    public boolean isNewsExtraFooter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 99);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 99, this) : "90004".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isNewsExtraGenericApp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 95);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 95, this) : "90007".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isNewsExtraGenericAppLowest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 96);
        // This builds on isNewsExtraGenericApp, so a redirect of that method also affects this
        // one. The picture show type must also be exactly 302.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 96, this) : isNewsExtraGenericApp() && 302 == getPicShowType();
    }


    /**
     * 详情页的热门评论
     */
    @Override
    public boolean isNewsExtraHotCommentRankingCell() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 92);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 92, this) : "90018".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isNewsExtraMainTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 89);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 89, this) : "90001".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isNewsExtraMediaFocusModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 104);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 104, this) : "90011".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isNewsExtraPastContentModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 103);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 103, this) : "90009".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isNewsExtraRelated() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 97);
        // This is decided by the module item type, not the article type, so an item with an
        // unrelated article type still matches when moduleItemType is 37.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 97, this) : 37 == this.moduleItemType;
    }


    @Override
    public boolean isNewsExtraRelatedTopicModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 102);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 102, this) : "90008".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isNewsExtraSearchTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 91);
        // This also uses a six-digit code, so "90014" would not match.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 91, this) : "900014".equalsIgnoreCase(getArticletype());
    }


    /**
     * 单一item，相关专题
     */
    @Override
    public boolean isNewsExtraSingleRelateTopicModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 106);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 106, this) : "90012".equalsIgnoreCase(getArticletype());
    }


    /**
     * The redirect result is unboxed from Object to Boolean, so a redirector for this index must
     * return a non-null Boolean.
     */
    @Override
    public boolean isNewsHotListModuleItemDiv() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 69);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 69, this);
        }
        // moduleItemType starts at 0, which matches none of the module checks, so a fresh item is
        // never head, body or div of any module.
        return moduleItemType == 72;
    }


    @Override
    public boolean isQuestion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 223);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 223, this);
        }
        // The literal is the receiver of equals, so a null article type gives false instead of
        // throwing.
        return "88".equals(getArticletype());
    }


    @Override
    public boolean isNormalNewsItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 271);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 271, this);
        }
        return "0".equals(getArticletype());
    }


    @Override
    public boolean isRoseLive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 252);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 252, this);
        }
        // equalsIgnoreCase acts the same as equals for an all-digit literal; a null article type
        // still gives false.
        return "102".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isNormalLive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 253);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 253, this);
        }
        // Matches either of two article types; isPgcOrPlayback relies on these same two values.
        return "110".equals(getArticletype()) || "111".equals(getArticletype());
    }


    @Override
    public boolean isShortVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 261);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 261, this);
        }
        return "118".equals(getArticletype());
    }


    @Override
    public boolean isShowHotCommentRanking() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 93);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 93, this);
        }
        // Compares the raw pic show type only; the article type does not matter here.
        return 84 == getPicShowType();
    }


    /**
     * 是否是热点追踪
     */
    @Override
    public boolean isShowHotTrace() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 25);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 25, this);
        }
        return getPicShowType() == 94;
    }


    @Override
    public boolean isNewsLocalHotListModuleItemHead() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 73);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 73, this);
        }
        return moduleItemType == 80;
    }


    /**
     * 分组模条ITEM Body
     */
    @Override
    public boolean isNewsHotListModuleItemBody() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 68);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 68, this);
        }
        return moduleItemType == 71;
    }


    @Override
    public boolean isNewsFocusOmArticleModuleBody() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 74);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 74, this);
        }
        return moduleItemType == 74;
    }


    @Override
    public boolean isNewsFocusOmArticleModuleDiv() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 75);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 75, this);
        }
        return moduleItemType == 75;
    }


    @Override
    public boolean isNewsListItemBigVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 264);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 264, this);
        }
        return mIsNewsListItemBigVideo;
    }


    /**
     * 分组HEAD
     */
    @Override
    public boolean isNewsHotListModuleItemHead() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 67);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 67, this);
        }
        return moduleItemType == 70;
    }


    @Override
    public boolean isNewsExtraTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 90);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 90, this);
        }
        return "90002".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isNewsProducedModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 105);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 105, this);
        }
        return "90010".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isSingleTopic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 399);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 399, this);
        }
        return "201".equals(getArticletype());
    }


    @Override
    @Deprecated
    public boolean isSingleTopicModulePlaceholderItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 84);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 84, this);
        }
        return "530".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isSingleTopicModuleItemHead() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 85);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 85, this);
        }
        return moduleItemType == 43;
    }


    @Override
    public boolean isSingleTopicModuleItemBody() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 86);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 86, this);
        }
        return moduleItemType == 44;
    }


    @Override
    public boolean isSingleTopicModuleItemDiv() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 87);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 87, this);
        }
        return moduleItemType == 45;
    }


    /**
     * 相关人物
     */
    @Override
    public boolean isRelatedPeopleCell() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 108);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 108, this);
        }
        return getPicShowType() == 1010;
    }


    /**
     * 相关人物
     */
    @Override
    public boolean isRelatedPeopleCellBody() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 109);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 109, this);
        }
        return getPicShowType() == 1011;
    }


    @Override
    public boolean isRelatedPeopleBodyItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 110);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 110, this);
        }
        return moduleItemType == 81;
    }


    @Override
    public boolean isShowBigImageMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 290);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 290, this);
        }
        // True for show type 3, or for any item that ItemClassifier.isPicType516 accepts, whatever
        // its show type.
        return getPicShowType() == 3 || ItemClassifier.isPicType516(this);
    }


    @Override
    public boolean isShowSingleImageSmallMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 304);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 304, this);
        }
        return getPicShowType() == 302;
    }


    @Override
    public boolean isShowSingleImageShortMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 303);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 303, this);
        }
        // Show type 200 is also counted by isShortCell, so an item can be both short-mode and a
        // short cell.
        return getPicShowType() == 200;
    }


    @Override
    public boolean isShowTextMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 283);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 283, this);
        }
        // Two show types map to text mode: 1 and 515.
        return getPicShowType() == 1 || getPicShowType() == 515;
    }


    @Override
    public boolean isShowSingleImageMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 300);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 300, this);
        }
        // Besides 0 and 514, a show type of -1 also counts as single image.
        return getPicShowType() == 0
                || getPicShowType() == 514
                || getPicShowType() == -1;
    }


    @Override
    public boolean isShowTitleAndContentMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 284);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 284, this);
        }
        return getPicShowType() == 531;
    }


    @Override
    public boolean isShowTexShortMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 288);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 288, this);
        }
        // Show type 201 is also counted by isShortCell.
        return getPicShowType() == 201;
    }


    @Override
    public boolean isShowOnlineTextMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 289);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 289, this);
        }
        return getPicShowType() == 303;
    }


    @Override
    public boolean isShowMultiImageMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 294);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 294, this);
        }
        // The thumbnail count is checked first, so a show type of 2 or 598 with fewer than 3
        // thumbnails is not multi-image. The length is read without a null check, so
        // getThumbnails_qqnews() must return an array.
        return getThumbnails_qqnews().length >= 3
                && (getPicShowType() == 2
                || getPicShowType() == 598);
    }


    @Override
    public boolean isShowMultiImageWithDescMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 296);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 296, this);
        }
        // Same three-thumbnail minimum as the other multi-image modes, combined with show type
        // 128.
        return getThumbnails_qqnews().length >= 3
                && getPicShowType() == 128;
    }


    @Override
    public boolean isShowMultiImageLowerMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 295);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 295, this);
        }
        // Same rule as isShowMultiImageSmallerTitleMode: at least 3 thumbnails and show type 304.
        // Both return the same value for every item.
        return getThumbnails_qqnews().length >= 3
                && getPicShowType() == 304;
    }


    @Override
    public boolean isShowVerticalVideoMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 299);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 299, this);
        }
        // Two show types count as vertical video: 113 and 441.
        return getPicShowType() == 113
                || getPicShowType() == 441;
    }


    @Override
    public boolean isSingleVideoDetailMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 298);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 298, this);
        }
        return getPicShowType() == 307;
    }


    @Override
    public boolean isShowSingleImageMiddleMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 305);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 305, this);
        }
        return getPicShowType() == 301;
    }


    @Override
    public boolean isShowMultiImageSmallerTitleMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 297);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 297, this);
        }
        // Matches isShowMultiImageLowerMode exactly. Changing one test without the other makes the
        // two modes diverge.
        return getThumbnails_qqnews().length >= 3
                && getPicShowType() == 304;
    }


    @Override
    public boolean isShowVoteV2Mode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 306);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 306, this);
        }
        return 105 == getPicShowType();
    }


    @Override
    public boolean isShowTitleAndAbstractMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 285);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 285, this);
        }
        return getPicShowType() == 127;
    }


    @Override
    public boolean isShowTitleAndTagMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 287);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 287, this);
        }
        return getPicShowType() == 9205;
    }


    @Override
    public boolean isShowOnlyAbstractMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 286);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 286, this);
        }
        return getPicShowType() == 130;
    }


    @Override
    public boolean isShowBigVideoMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 291);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 291, this);
        }
        // Also true for every item in interaction-bar mode (show type 121), so callers that test
        // this method first never reach a separate 121 branch. It is also true for items accepted
        // by ItemClassifier.isPic516Or326Ext.
        return getPicShowType() == 4 || isShowBigVideoWithInteractionBarMode()
                || ItemClassifier.isPic516Or326Ext(this);
    }


    @Override
    public boolean isShowBigVideoWithInteractionBarMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 292);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 292, this);
        }
        return getPicShowType() == 121;
    }


    @Override
    public boolean isShowBigLiveMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 293);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 293, this);
        }
        // True for show type 6, or for items that ItemClassifier.isPic516Card accepts.
        return getPicShowType() == 6 || ItemClassifier.isPic516Card(this);
    }


    @Override
    public boolean isShowLeftSingleImageMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 301);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 301, this);
        }
        return getPicShowType() == 123;
    }


    @Override
    public boolean isShowLeftSingleImageProMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 302);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 302, this);
        }
        return getPicShowType() == 129;
    }


    @Override
    public boolean isShowWebCell() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 436);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 436, this);
        }
        return 108 == getPicShowType();
    }


    @Override
    public boolean isSendFailedWeiBo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 230);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 230, this);
        }
        // Requires isWeiBo() first, so a matching weibo status on any other kind of item does not
        // count as a failed send.
        return isWeiBo()
                && getWeiboStatus() == WeiBoStatus.NOT_AUDITED_SEND_FAIL.getValue();
    }


    @Override
    public boolean isShortCell() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 250);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 250, this);
        }
        // A union of the two short modes: isShowSingleImageShortMode (200) and isShowTexShortMode
        // (201).
        return getPicShowType() == 200
                || getPicShowType() == 201;
    }


    @Override
    public boolean isOnlyTextModuleType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 344);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 344, this);
        }
        return 168 == getPicShowType();
    }


    @Override
    public boolean isSearchWordArticle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 398);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 398, this);
        }
        return "205".equals(getArticletype());
    }


    @Override
    public boolean isSearchInsertQueryWords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 400);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 400, this);
        }
        // The article type compared here is a readable key string, not a number like most other
        // checks.
        return "articletype_search_insert_query_words".equals(getArticletype());
    }


    @Override
    public boolean isSearchSpecialBig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 401);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 401, this);
        }
        return 86 == getPicShowType();
    }


    @Override
    public boolean isSearchTIBig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 402);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 402, this);
        }
        return 87 == getPicShowType();
    }


    @Override
    public boolean isSearchVBig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 403);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 403, this);
        }
        return 88 == getPicShowType();
    }


    @Override
    public boolean isPersonalizedRecommendItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 213);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 213, this);
        }
        return "news_personalized_recommend".equals(getArticletype());
    }


    @Override
    public boolean isShowSource() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 211);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 211, this);
        }
        // Only the exact value 1 enables the source; 0 and any other value hide it.
        return 1 == getShow_source();
    }


    @Override
    public boolean isParentHotSpotV6() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 352);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 352, this);
        }
        // Reads the parent's show type from the context info. getContextInfo() must not return
        // null, or this throws.
        return PicShowType.ShowTypeCheck.isHotSpotV6(getContextInfo().getParentPicShowType());
    }


    @Override
    public boolean isParentHotSpotShortWithBottom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 353);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 353, this);
        }
        // Compared directly against 116 instead of through a PicShowType.ShowTypeCheck helper.
        return 116 == getContextInfo().getParentPicShowType();
    }


    @Override
    public boolean isShowSingleImageInChoiceModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 354);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 354, this);
        }
        // Like isParentHotSpotV6, this depends on the parent's show type, not the item's own.
        return PicShowType.ShowTypeCheck.isChannelChoiceV1(getContextInfo().getParentPicShowType());
    }


    @Override
    public boolean isPgcOrPlayback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 316);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 316, this);
        }
        // && binds tighter than ||. Article type "111" therefore needs no live info, while "110"
        // needs live_info non-null with live_status 3. Both cases also need video_channel, its
        // video and a non-empty vid. The null checks run left to right, so each dereference is
        // reached only after the check before it passes.
        return ("111".equals(getArticletype()) || "110".equals(getArticletype()) && getLive_info() != null && 3 == getLive_info().live_status)
                && getVideo_channel() != null && getVideo_channel().video != null && !TextUtils.isEmpty(getVideo_channel().video.vid);
    }


    @Override
    public boolean isResetData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 839);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 839, this);
        }
        return isResetData;
    }


    @Override
    public boolean isShouldShowReplay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 371);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 371, this);
        }
        // isCanShowReplay() is evaluated first, so getVideoChannel() is only dereferenced when
        // replay is allowed. That result must then be non-null.
        return isCanShowReplay() && getVideoChannel().hasVideoPlayComplete;
    }


    @Override
    public boolean isPendingDirectJump() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 535);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 535, this);
        }
        // Only read here; no setter appears in this class body.
        return isPendingDirectJump;
    }


    @Override
    public boolean isShouldShowTimeTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 666);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 666, this);
        }
        // Plain field read; it stays false unless something else assigns it.
        return shouldShowTimeTitle;
    }


    @Override
    public boolean isSchemaViaItemId(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 642);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 642, this);
        }
        // Plain field read, subject to the same redirect as the others; it defaults to false.
        return schemaViaItemId;
    }


    @Override
    public boolean isVideoPlayed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 694);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 694, (Object) this);
        }
        return this.isVideoPlayed;
    }


    @Override
    public boolean isVideoEnterDetail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 696);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 696, (Object) this);
        }
        return this.isVideoEnterDetail;
    }


    @Override
    public boolean isSpecial() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 254);
        // Matches article type "100", "120" or "121" ignoring case, or "503" exactly; "503" also
        // counts as the special placeholder item below.
        return redirector != null ? ((Boolean) redirector.redirect((short) 254, (Object) this)).booleanValue() : "100".equalsIgnoreCase(getArticletype()) || "503".equals(getArticletype()) || "120".equalsIgnoreCase(getArticletype()) || "121".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isSpecialGroupHeader() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 26);
        // Module item type 28 marks a special group header.
        return redirector != null ? ((Boolean) redirector.redirect((short) 26, (Object) this)).booleanValue() : 28 == this.moduleItemType;
    }


    @Override
    public boolean isSpecialIsLastSectionAndCanAutoLoadMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 833);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 833, (Object) this)).booleanValue();
        }
        return this.specialIsLastSectionAndCanAutoLoadMore;
    }


    @Override
    public boolean isSpecialModuleItemBody() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 65);
        // Module item types 30, 31 and 32 are head, body and divider of a special module.
        return redirector != null ? ((Boolean) redirector.redirect((short) 65, (Object) this)).booleanValue() : this.moduleItemType == 31;
    }


    @Override
    public boolean isSpecialModuleItemDiv() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 66);
        return redirector != null ? ((Boolean) redirector.redirect((short) 66, (Object) this)).booleanValue() : this.moduleItemType == 32;
    }


    @Override
    public boolean isSpecialModuleItemHead() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 64);
        return redirector != null ? ((Boolean) redirector.redirect((short) 64, (Object) this)).booleanValue() : this.moduleItemType == 30;
    }


    @Override
    public boolean isSpecialModulePlaceholderItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 62);
        return redirector != null ? ((Boolean) redirector.redirect((short) 62, (Object) this)).booleanValue() : "503".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isSportLive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 473);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 473, (Object) this)).booleanValue();
        }
        // True only when live info, its race info and a non-empty atnick are all present; any
        // missing link gives false instead of throwing.
        return (getLive_info() == null || getLive_info().getRaceInfo() == null || TextUtils.isEmpty(getLive_info().getRaceInfo().getAtnick())) ? false : true;
    }


    @Override
    public boolean isSpreadAds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 214);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 214, (Object) this)).booleanValue();
        }
        // Both conditions are required: the id must start with "spreadads" and the show type must
        // equal it exactly; a null id gives false.
        return getId() != null && getId().startsWith("spreadads") && "spreadads".equals(getShowType());
    }


    @Override
    public boolean isSquareHotStar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 229);
        return redirector != null ? ((Boolean) redirector.redirect((short) 229, (Object) this)).booleanValue() : getPicShowType() == 76;
    }


    @Override
    public boolean isSubChannelRangeHolderItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 83);
        return redirector != null ? ((Boolean) redirector.redirect((short) 83, (Object) this)).booleanValue() : "articletype_subchannel_range".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isSupportVR() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 322);
        // Only the value 1 enables VR; 0 or any other number disables it.
        return redirector != null ? ((Boolean) redirector.redirect((short) 322, (Object) this)).booleanValue() : this.supportVR == 1;
    }


    @Override
    public boolean isTextPicWeiBo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 262);
        return redirector != null ? ((Boolean) redirector.redirect((short) 262, (Object) this)).booleanValue() : "302".equals(getArticletype());
    }


    @Override
    public boolean isTextShareToMiniPro() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 422);
        return redirector != null ? ((Boolean) redirector.redirect((short) 422, (Object) this)).booleanValue() : "1".equals(getTextShareType());
    }


    @Override
    public boolean isTlRelateWordsItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 232);
        return redirector != null ? ((Boolean) redirector.redirect((short) 232, (Object) this)).booleanValue() : "543".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isTopicArticle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 357);
        // Types "501" and "201" both count as topic articles, compared case-sensitively.
        return redirector != null ? ((Boolean) redirector.redirect((short) 357, (Object) this)).booleanValue() : "501".equals(getArticletype()) || "201".equals(getArticletype());
    }


    @Override
    public boolean isTopicModulePlaceholderItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 61);
        return redirector != null ? ((Boolean) redirector.redirect((short) 61, (Object) this)).booleanValue() : "501".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isTopicSectionTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 356);
        // Needs both article type "201" and module item type 19, so every topic section title is
        // also a topic article, but not the reverse.
        return redirector != null ? ((Boolean) redirector.redirect((short) 356, (Object) this)).booleanValue() : "201".equals(getArticletype()) && 19 == this.moduleItemType;
    }


    @Override
    public boolean isUnAuditedWeiBo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 231);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 231, (Object) this)).booleanValue();
        }
        // Non-weibo items are never reported as unaudited; the status check runs only for types
        // "302" and "303".
        return isWeiBo() && !WeiBoStatus.isWeiBoAudited(getWeiboStatus());
    }


    @Override
    public boolean isUseTopicTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 502);
        return redirector != null ? ((Boolean) redirector.redirect((short) 502, (Object) this)).booleanValue() : this.isUseTopicTitle;
    }


    @Override
    public boolean isVertical() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 317);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 317, (Object) this)).booleanValue();
        }
        // Vertical here means live screen type 1; no live info gives false. This differs from
        // isVerticalVideo, which reads the video itself.
        return getLive_info() != null && 1 == getLive_info().getScreenType();
    }


    @Override
    public boolean isVerticalCellIsFold() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 798);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 798, (Object) this)).booleanValue();
        }
        return this.isVerticalCellIsFold;
    }


    @Override
    public boolean isVerticalVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 368);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 368, (Object) this)).booleanValue();
        }
        // A missing video channel or video reads as not vertical rather than throwing.
        if (getVideoChannel() == null || getVideoChannel().getVideo() == null) {
            return false;
        }
        return getVideoChannel().getVideo().isVerticalVideo();
    }


    @Override
    public boolean isVerticalVideoLocal() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 375);
        // Local flag is an int; only 1 means vertical.
        return redirector != null ? ((Boolean) redirector.redirect((short) 375, (Object) this)).booleanValue() : this.isVerticalVideoLocal == 1;
    }


    @Override
    public Boolean isVidPaid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 278);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 278, (Object) this);
        }
        // Paid only when vidPayResult equals 1; a missing play video info reads as not paid, so
        // the boxed result is never null from this path.
        if (getPlayVideoInfo() != null) {
            return Boolean.valueOf(getPlayVideoInfo().vidPayResult == 1);
        }
        return false;
    }


    @Override
    public boolean isVideoAlbumModuleItemDiv() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 60);
        // Module item types 51 and 53 are head and divider of a video album module.
        return redirector != null ? ((Boolean) redirector.redirect((short) 60, (Object) this)).booleanValue() : this.moduleItemType == 53;
    }


    @Override
    public boolean isVideoAlbumModuleItemHead() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 59);
        return redirector != null ? ((Boolean) redirector.redirect((short) 59, (Object) this)).booleanValue() : this.moduleItemType == 51;
    }


    @Override
    public boolean isVideoAllPhase() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 256);
        return redirector != null ? ((Boolean) redirector.redirect((short) 256, (Object) this)).booleanValue() : "541".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isVideoDetail() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 258);
        return redirector != null ? ((Boolean) redirector.redirect((short) 258, (Object) this)).booleanValue() : "4".equals(getArticletype());
    }


    @Override
    public boolean isVideoLive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 266);
        return redirector != null ? ((Boolean) redirector.redirect((short) 266, (Object) this)).booleanValue() : "110".equals(getArticletype());
    }


    @Override
    public boolean isVideoLiveOnline() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 267);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 267, (Object) this)).booleanValue();
        }
        // Online state is only meaningful for video live items, so other types and items without
        // live info are never online.
        if (!isVideoLive() || getLive_info() == null) {
            return false;
        }
        // Reached only for type "110" with live info. A live status of 3 with a non-empty video
        // vid returns false; any other case is online only if video.broadcast.progid is non-empty.
        // Example: status 3, empty vid, progid set gives true.
        if (getLive_info().live_status != 3 || getVideo_channel() == null || getVideo_channel().video == null || TextUtils.isEmpty(getVideo_channel().video.vid)) {
            // Null checks are repeated here because this branch is also taken when the video
            // channel or video is null, which yields false.
            return getVideo_channel() != null && getVideo_channel().video != null && getVideo_channel().video.broadcast != null && !TextUtils.isEmpty(getVideo_channel().video.broadcast.progid);
        }
        return false;
    }


    @Override
    public boolean isVideoPGC() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 265);
        return redirector != null ? ((Boolean) redirector.redirect((short) 265, (Object) this)).booleanValue() : "111".equals(getArticletype());
    }


    @Override
    public boolean isVideoPhase() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 257);
        return redirector != null ? ((Boolean) redirector.redirect((short) 257, (Object) this)).booleanValue() : "540".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isVideoSpecial() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 255);
        // Types "101" and "224" both count as video special, ignoring case.
        return redirector != null ? ((Boolean) redirector.redirect((short) 255, (Object) this)).booleanValue() : "101".equalsIgnoreCase(getArticletype()) || "224".equalsIgnoreCase(getArticletype());
    }


    @Override
    public boolean isVideoSpecialListDataDivder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 611);
        return redirector != null ? ((Boolean) redirector.redirect((short) 611, (Object) this)).booleanValue() : this.videoSpecialListDataDivder;
    }


    @Override
    public boolean isVideoSpecialListRecommendHead() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 609);
        return redirector != null ? ((Boolean) redirector.redirect((short) 609, (Object) this)).booleanValue() : this.videoSpecialListRecommendHead;
    }


    @Override
    public boolean isVideoSpecialListRecommendStartForAd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 613);
        return redirector != null ? ((Boolean) redirector.redirect((short) 613, (Object) this)).booleanValue() : this.videoSpecialListRecommendStartForAd;
    }


    @Override
    public boolean isVideoWeiBo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 259);
        return redirector != null ? ((Boolean) redirector.redirect((short) 259, (Object) this)).booleanValue() : "303".equals(getArticletype());
    }


    @Override
    public boolean isVoteNormalItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 432);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 432, (Object) this)).booleanValue();
        }
        // A vote item must have article type "545"; pic show type 67 always counts, 68 counts only
        // when the PK vote style is not satisfied, and any other type needs a non-empty vote info.
        if (!"545".equalsIgnoreCase(getArticletype())) {
            return false;
        }
        if (67 == getPicShowType()) {
            return true;
        }
        if (68 == getPicShowType()) {
            return !checkSatisfyVotePkStyle();
        }
        return !StringUtil.isEmpty(getVoteInfo());
    }


    @Override
    public boolean isWeekly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 309);
        return redirector != null ? ((Boolean) redirector.redirect((short) 309, (Object) this)).booleanValue() : "539".equals(getArticletype());
    }


    @Override
    public boolean isWeiBo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 228);
        // Weibo covers text-picture "302" and video "303" types.
        return redirector != null ? ((Boolean) redirector.redirect((short) 228, (Object) this)).booleanValue() : "302".equals(getArticletype()) || "303".equals(getArticletype());
    }


    @Override
    public boolean isWeiBoAudited() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 333);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 333, (Object) this)).booleanValue();
        }
        // Mirror of the unaudited check; for a weibo item exactly one of the two returns true.
        return isWeiBo() && WeiBoStatus.isWeiBoAudited(getWeiboStatus());
    }


    @Override
    public boolean isWithVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 269);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 269, (Object) this)).booleanValue();
        }
        // Any one of flag "3", has-video "1" or a non-empty zhibo vid is enough.
        return "3".equals(getFlag()) || "1".equals(getHasVideo()) || !StringUtil.isEmpty(getZhibo_vid());
    }


    @Override
    public boolean labelAboveTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 358);
        // Label placement follows big live mode directly.
        return redirector != null ? ((Boolean) redirector.redirect((short) 358, (Object) this)).booleanValue() : isShowBigLiveMode();
    }


    @Override
    public void markArticleDeleted() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 313);
        if (redirector != null) {
            redirector.redirect((short) 313, (Object) this);
            return;
        }
        // Only types "302" and "88" also get their weibo status set to deleted; both delete flags
        // are set for every type.
        if ("302".equalsIgnoreCase(getArticletype()) || "88".equalsIgnoreCase(getArticletype())) {
            setWeiboStatus(WeiBoStatus.DELETED.getValue());
        }
        // Flags are stored as the string "1", not booleans, to match the rest of the string-typed
        // fields.
        this.is_delete_list = "1";
        this.is_deleted = "1";
    }


    @Override
    public boolean needShowPublisherBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 35);
        // Pic show types 34 and 35 never show the bar; otherwise the enable flag must be exactly
        // 1.
        return redirector != null ? ((Boolean) redirector.redirect((short) 35, (Object) this)).booleanValue() : (getPicShowType() == 34 || getPicShowType() == 35 || getEnablePublisherBar() != 1) ? false : true;
    }


    @Override
    public boolean needShowRelateVideoCollectionEntrance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 38);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 38, (Object) this)).booleanValue();
        }
        // Only relate types 5 and 6 show the collection entrance; a null relate gives false.
        return (getTl_video_relate() == null || (getTl_video_relate().getType() != 5 && getTl_video_relate().getType() != 6)) ? false : true;
    }


    @Override
    public boolean needShowSpecialEntrance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 37);
        // Needs both the hot trace page marker and a non-null entrance item.
        return redirector != null ? ((Boolean) redirector.redirect((short) 37, (Object) this)).booleanValue() : this.isHotTracePageItem && this.specialEntranceListItem != null;
    }


    @Override
    public boolean needShowWeiboFoot() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 43);
        return redirector != null ? ((Boolean) redirector.redirect((short) 43, (Object) this)).booleanValue() : getShowWeiboFoot() == 1;
    }


    @Override
    public boolean originalIsVideoWeibo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 442);
        // Checks the related original item, not this one; a null relation or item gives false.
        return redirector != null ? ((Boolean) redirector.redirect((short) 442, (Object) this)).booleanValue() : getRelation() != null && getRelation().item != null && getRelation().item.isVideoWeiBo();
    }


    @Override
    public boolean originalIsWeibo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 441);
        return redirector != null ? ((Boolean) redirector.redirect((short) 441, (Object) this)).booleanValue() : getRelation() != null && getRelation().item != null && getRelation().item.isWeiBo();
    }


    @Override
    public void putExtraData(String key, Object value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 465);
        if (redirector != null) {
            redirector.redirect((short) 465, (Object) this, (Object) key, value);
            return;
        }
        // Map is created on first write; callers reading mExtraData must allow for null. The field
        // is transient, so its entries are not kept by Java serialization.
        if (this.mExtraData == null) {
            this.mExtraData = new HashMap<>();
        }
        this.mExtraData.put(key, value);
    }


    @Override
    public void putExtraDataParcel(String key, Object value) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 467);
        if (redirector != null) {
            redirector.redirect((short) 467, (Object) this, (Object) key, value);
            return;
        }
        // Lazy creation as above; unlike mExtraData this map is not transient and is kept with the
        // object.
        if (this.mExtraDataParcel == null) {
            this.mExtraDataParcel = new HashMap<>();
        }
        this.mExtraDataParcel.put(key, value);
    }


    @Override
    public void putExtraInfo(String key, Object val) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, (Object) this, (Object) key, val);
        } else {
            // Writes to the transient extra data map, not the parcel map.
            putExtraData(key, val);
        }
    }


    @Override
    public void putExtraReportParam(String key, String val) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 406);
        if (redirector != null) {
            redirector.redirect((short) 406, (Object) this, (Object) key, (Object) val);
            return;
        }
        // Report map is created on first write, so it stays null until a parameter is added.
        if (this.extraReportData == null) {
            this.extraReportData = new HashMap<>();
        }
        this.extraReportData.put(key, val);
    }


    @Override
    public boolean removeSigValue(String signValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 387);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 387, (Object) this, (Object) signValue)).booleanValue();
        }
        // Result comes from the sig map's own remove; the map returned by getSigMap is expected to
        // be non-null.
        return getSigMap().remove(signValue);
    }


    @Override
    public void setActivities(ArrayList<ActivityInfo> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 577);
        if (redirector != null) {
            redirector.redirect((short) 577, (Object) this, (Object) list);
        } else {
            this.activities = list;
        }
    }


    @Override
    public void setAdEmptyOrder(IKmmEmptyAdOrder order) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 174);
        if (redirector != null) {
            redirector.redirect((short) 174, (Object) this, (Object) order);
        } else {
            // Stored on the ad dependency info, not on a field of this item.
            getAdDependOnInfo().setEmptyAdOrder(order);
        }
    }


    @Override
    public void setAdImageUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 589);
        if (redirector != null) {
            redirector.redirect((short) 589, (Object) this, (Object) url);
        } else {
            this.adImageUrl = url;
        }
    }



    @Override
    public void setAdTitle(String adTitle) {
        // Every setter here follows one pattern. It asks PatchRedirectCenter for a redirector
        // under this class id and the method's own short id. If one is returned, the call is
        // handed over and the field assignment below is skipped entirely. Any state change then
        // depends on the redirector alone. Each method's short id must stay paired with that
        // method only, and the same literal appears twice, in the lookup and in redirect(). Keep
        // them equal when editing.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 173);
        if (redirector != null) {
            redirector.redirect((short) 173, this, adTitle);
        } else {
            // Runs only when no redirector is registered for id 173. This is the normal path that
            // stores the value.
            this.adTitle = adTitle;
        }
    }


    @Override
    public void setAlbumGuideSchema(String albumGuideSchema) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 795);
        if (redirector != null) {
            redirector.redirect((short) 795, this, albumGuideSchema);
        } else {
            this.albumGuideSchema = albumGuideSchema;
        }
    }


    @Override
    public void setAnswerItem(Comment comment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 324);
        if (redirector != null) {
            redirector.redirect((short) 324, this, comment);
        } else {
            this.answerItem = comment;
        }
    }


    @Override
    public void setAnswer_id(String answer_id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 507);
        if (redirector != null) {
            redirector.redirect((short) 507, this, answer_id);
        } else {
            this.answer_id = answer_id;
        }
    }


    @Override
    public void setAreaJumpType(Map<String, String> map) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 532);
        if (redirector != null) {
            redirector.redirect((short) 532, this, map);
        } else {
            // Runs only when no redirector exists for id 532.
            this.areaJumpType = map;
        }
    }


    @Override
    public void setArticleFrom(String articleFrom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 340);
        if (redirector != null) {
            redirector.redirect((short) 340, this, articleFrom);
        } else {
            this.articleFrom = articleFrom;
        }
    }


    @Override
    public void setArticleUUID(String articleUUID) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 139);
        if (redirector != null) {
            redirector.redirect((short) 139, this, articleUUID);
        } else {
            this.articleUUID = articleUUID;
        }
    }


    @Override
    public void setAttenTionTimeFlag(long attenTionTimeFlag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 34);
        if (redirector != null) {
            // The long is boxed when passed to redirect(), and stored unchanged otherwise.
            redirector.redirect((short) 34, this, attenTionTimeFlag);
        } else {
            this.attenTionTimeFlag = attenTionTimeFlag;
        }
    }


    @Override
    public void setAudio(AudioChannelAudioInfo audioChannelAudioInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 116);
        if (redirector != null) {
            redirector.redirect((short) 116, this, audioChannelAudioInfo);
        } else {
            this.audio = audioChannelAudioInfo;
        }
    }


    /**
     * Stores a reference to another Item with no check against passing this same item.
     */
    @Override
    public void setAudioBelongAlbum(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 791);
        if (redirector != null) {
            redirector.redirect((short) 791, this, item);
        } else {
            this.audioBelongAlbum = item;
        }
    }


    @Override
    public void setAudioType(@AudioType int audioType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, audioType);
        } else {
            this.audioType = audioType;
        }
    }


    /**
     * Keeps the caller's array by reference, so later writes to its elements show up here. Null is
     * accepted.
     */
    @Override
    public void setAuthor(String[] author) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 620);
        if (redirector != null) {
            redirector.redirect((short) 620, this, author);
        } else {
            // No copy is made, so the array is shared with the caller.
            this.author = author;
        }
    }


    @Override
    public void setBlankType(int blankType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 759);
        if (redirector != null) {
            redirector.redirect((short) 759, this, blankType);
        } else {
            this.blankType = blankType;
        }
    }


    @Override
    public void setBucketId(String bucketId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 854);
        if (redirector != null) {
            redirector.redirect((short) 854, this, bucketId);
        } else {
            this.bucketId = bucketId;
        }
    }


    @Override
    public void setC_from(String c_from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 861);
        if (redirector != null) {
            redirector.redirect((short) 861, this, c_from);
        } else {
            this.c_from = c_from;
        }
    }


    /**
     * Writes the deprecated field the same way as any other setter.
     */
    @Override
    public void setCache_pos(long cache_pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 675);
        if (redirector != null) {
            redirector.redirect((short) 675, this, cache_pos);
        } else {
            this.cache_pos = cache_pos;
        }
    }


    @Override
    public void setCategory(String category) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 618);
        if (redirector != null) {
            redirector.redirect((short) 618, this, category);
        } else {
            this.category = category;
        }
    }


    /**
     * Writes the deprecated channel field, which is kept for compatibility.
     */
    @Override
    public void setChannel(String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 120);
        if (redirector != null) {
            redirector.redirect((short) 120, this, channel);
        } else {
            this.channel = channel;
        }
    }


    @Override
    public void setClientClickButtonActionName(String clientClickButtonActionName) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 893);
        if (redirector != null) {
            redirector.redirect((short) 893, this, clientClickButtonActionName);
        } else {
            this.clientClickButtonActionName = clientClickButtonActionName;
        }
    }


    @Override
    public void setClientDetailWeiboCardTitle(String clientDetailWeiboCardTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 757);
        if (redirector != null) {
            redirector.redirect((short) 757, this, clientDetailWeiboCardTitle);
        } else {
            this.clientDetailWeiboCardTitle = clientDetailWeiboCardTitle;
        }
    }


    @Override
    public void setClientHicarChannel(String clientHicarChannel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 763);
        if (redirector != null) {
            redirector.redirect((short) 763, this, clientHicarChannel);
        } else {
            this.clientHicarChannel = clientHicarChannel;
        }
    }


    /**
     * Left and right expose flags are separate fields with separate redirect ids, 739 and 741.
     * Setting one does not clear the other.
     */
    @Override
    public void setClientIsCommentBindTopicExposeLeft(boolean clientIsCommentBindTopicExposeLeft) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 739);
        if (redirector != null) {
            redirector.redirect((short) 739, this, clientIsCommentBindTopicExposeLeft);
        } else {
            this.clientIsCommentBindTopicExposeLeft = clientIsCommentBindTopicExposeLeft;
        }
    }


    @Override
    public void setClientIsCommentBindTopicExposeRight(boolean clientIsCommentBindTopicExposeRight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 741);
        if (redirector != null) {
            redirector.redirect((short) 741, this, clientIsCommentBindTopicExposeRight);
        } else {
            this.clientIsCommentBindTopicExposeRight = clientIsCommentBindTopicExposeRight;
        }
    }


    @Override
    public void setClientIsDetailExtraEventEntry(boolean clientIsDetailExtraEventEntry) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 751);
        if (redirector != null) {
            redirector.redirect((short) 751, this, clientIsDetailExtraEventEntry);
        } else {
            this.clientIsDetailExtraEventEntry = clientIsDetailExtraEventEntry;
        }
    }


    @Override
    public void setClientIsDetailExtraSpecialEntry(boolean clientIsDetailExtraSpecialEntry) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 749);
        if (redirector != null) {
            redirector.redirect((short) 749, this, clientIsDetailExtraSpecialEntry);
        } else {
            this.clientIsDetailExtraSpecialEntry = clientIsDetailExtraSpecialEntry;
        }
    }


    @Override
    public void setClientIsDetailExtraTraceEntry(boolean clientIsDetailExtraTraceEntry) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 753);
        if (redirector != null) {
            redirector.redirect((short) 753, this, clientIsDetailExtraTraceEntry);
        } else {
            this.clientIsDetailExtraTraceEntry = clientIsDetailExtraTraceEntry;
        }
    }


    /**
     * Topic1, Topic2 and Topic2AfterH5 are independent booleans. None of these setters resets the
     * others, so a caller that needs one exclusive state must clear the rest itself.
     */
    @Override
    public void setClientIsDetailTopic1(boolean clientIsDetailTopic1) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 733);
        if (redirector != null) {
            redirector.redirect((short) 733, this, clientIsDetailTopic1);
        } else {
            this.clientIsDetailTopic1 = clientIsDetailTopic1;
        }
    }


    @Override
    public void setClientIsDetailTopic2(boolean clientIsDetailTopic2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 735);
        if (redirector != null) {
            redirector.redirect((short) 735, this, clientIsDetailTopic2);
        } else {
            this.clientIsDetailTopic2 = clientIsDetailTopic2;
        }
    }


    @Override
    public void setClientIsDetailTopic2AfterH5(boolean clientIsDetailTopic2AfterH5) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 737);
        if (redirector != null) {
            redirector.redirect((short) 737, this, clientIsDetailTopic2AfterH5);
        } else {
            this.clientIsDetailTopic2AfterH5 = clientIsDetailTopic2AfterH5;
        }
    }


    @Override
    public void setClientIsDetailWeiboCard(boolean clientIsDetailWeiboCard) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 755);
        if (redirector != null) {
            redirector.redirect((short) 755, this, clientIsDetailWeiboCard);
        } else {
            this.clientIsDetailWeiboCard = clientIsDetailWeiboCard;
        }
    }


    @Override
    public void setClientIsDetialWeibo(boolean clientIsDetialWeibo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 731);
        if (redirector != null) {
            redirector.redirect((short) 731, this, clientIsDetialWeibo);
        } else {
            this.clientIsDetialWeibo = clientIsDetialWeibo;
        }
    }


    /**
     * First-page and last-page flags are set independently. Both can be true at once, for example
     * for a single-page list.
     */
    @Override
    public void setClientIsFirstPage(boolean clientIsFirstPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 725);
        if (redirector != null) {
            redirector.redirect((short) 725, this, clientIsFirstPage);
        } else {
            this.clientIsFirstPage = clientIsFirstPage;
        }
    }


    @Override
    public void setClientIsFocusChannelModuleItem(boolean clientIsFocusChannelModuleItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 767);
        if (redirector != null) {
            redirector.redirect((short) 767, this, clientIsFocusChannelModuleItem);
        } else {
            this.clientIsFocusChannelModuleItem = clientIsFocusChannelModuleItem;
        }
    }


    @Override
    public void setClientIsForceExpandTimeLine(boolean clientIsForceExpandTimeLine) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 719);
        if (redirector != null) {
            redirector.redirect((short) 719, this, clientIsForceExpandTimeLine);
        } else {
            this.clientIsForceExpandTimeLine = clientIsForceExpandTimeLine;
        }
    }


    @Override
    public void setClientIsForwadedWeibo(boolean clientIsForwadedWeibo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 743);
        if (redirector != null) {
            redirector.redirect((short) 743, this, clientIsForwadedWeibo);
        } else {
            this.clientIsForwadedWeibo = clientIsForwadedWeibo;
        }
    }


    @Override
    public void setClientIsForwardedWeiboDetailPage(boolean clientIsForwardedWeiboDetailPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 747);
        if (redirector != null) {
            redirector.redirect((short) 747, this, clientIsForwardedWeiboDetailPage);
        } else {
            this.clientIsForwardedWeiboDetailPage = clientIsForwardedWeiboDetailPage;
        }
    }


    @Override
    public void setClientIsFromVideo(boolean clientIsFromVideo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 769);
        if (redirector != null) {
            redirector.redirect((short) 769, this, clientIsFromVideo);
        } else {
            this.clientIsFromVideo = clientIsFromVideo;
        }
    }


    @Override
    public void setClientIsIgnoreWhenShowFocusGuide(boolean clientIsIgnoreWhenShowFocusGuide) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 773);
        if (redirector != null) {
            redirector.redirect((short) 773, this, clientIsIgnoreWhenShowFocusGuide);
        } else {
            this.clientIsIgnoreWhenShowFocusGuide = clientIsIgnoreWhenShowFocusGuide;
        }
    }


    @Override
    public void setClientIsLastPage(boolean clientIsLastPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 723);
        if (redirector != null) {
            redirector.redirect((short) 723, this, clientIsLastPage);
        } else {
            this.clientIsLastPage = clientIsLastPage;
        }
    }


    @Override
    public void setClientIsMixRelateNews(boolean clientIsMixRelateNews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 761);
        if (redirector != null) {
            redirector.redirect((short) 761, this, clientIsMixRelateNews);
        } else {
            this.clientIsMixRelateNews = clientIsMixRelateNews;
        }
    }


    @Override
    public void setClientIsNewsDetailExtra(boolean clientIsNewsDetailExtra) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 775);
        if (redirector != null) {
            redirector.redirect((short) 775, this, clientIsNewsDetailExtra);
        } else {
            this.clientIsNewsDetailExtra = clientIsNewsDetailExtra;
        }
    }


    @Override
    public void setClientIsSlimDividerWeibo(boolean clientIsSlimDividerWeibo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 727);
        if (redirector != null) {
            redirector.redirect((short) 727, this, clientIsSlimDividerWeibo);
        } else {
            this.clientIsSlimDividerWeibo = clientIsSlimDividerWeibo;
        }
    }


    @Override
    public void setClientIsWeiboDetailPage(boolean clientIsWeiboDetailPage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 745);
        if (redirector != null) {
            redirector.redirect((short) 745, this, clientIsWeiboDetailPage);
        } else {
            this.clientIsWeiboDetailPage = clientIsWeiboDetailPage;
        }
    }


    @Override
    public void setClientIsWeiboRepost(boolean clientIsWeiboRepost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 771);
        if (redirector != null) {
            redirector.redirect((short) 771, this, clientIsWeiboRepost);
        } else {
            this.clientIsWeiboRepost = clientIsWeiboRepost;
        }
    }


    /**
     * Holds the EventTimeLine reference as given. Null is allowed.
     */
    @Override
    public void setClientTimeLineItem(EventTimeLine eventTimeLine) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 426);
        if (redirector != null) {
            redirector.redirect((short) 426, this, eventTimeLine);
        } else {
            this.clientTimeLineItem = eventTimeLine;
        }
    }


    /**
     * Stores a reference to another Item with no check against passing this same item.
     */
    @Override
    public void setClientTimeLineModule(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 765);
        if (redirector != null) {
            redirector.redirect((short) 765, this, item);
        } else {
            this.clientTimeLineModule = item;
        }
    }


    @Override
    public void setCloseCommentBanner(boolean closeCommentBanner) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 677);
        if (redirector != null) {
            redirector.redirect((short) 677, this, closeCommentBanner);
        } else {
            this.closeCommentBanner = closeCommentBanner;
        }
    }


    @Override
    public void setCmsFlag(String cmsFlag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 569);
        if (redirector != null) {
            redirector.redirect((short) 569, this, cmsFlag);
        } else {
            this.cmsFlag = cmsFlag;
        }
    }


    @Override
    public void setCoCardList(List<GuestInfo> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 396);
        if (redirector != null) {
            redirector.redirect((short) 396, this, list);
        } else {
            // The reference is shared with the caller; the list is not copied.
            this.coCardList = list;
        }
    }


    /**
     * Fills the comment count from a string only when no positive count is known yet. Example: if
     * getComments() returns 12, a call with "30" leaves 12 in place. If it returns 0 or less, the
     * same call passes "30" to setCommentNum.
     */
    @Override
    public void setCommentNumFromId(String commentNum) {
        // The redirect check comes first, so a registered redirector replaces both the guard and
        // the assignment below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 161);
        if (redirector != null) {
            redirector.redirect((short) 161, this, commentNum);
        } else if (getComments() > 0L) {
            // a known comment count is kept
        } else {
            // Reached only when getComments() is 0 or negative, so a value parsed earlier is never
            // downgraded by this path.
            setCommentNum(commentNum);
        }
    }


    @Override
    public void setCoral_uid(String coral_uid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 508);
        if (redirector != null) {
            redirector.redirect((short) 508, this, coral_uid);
        } else {
            this.coral_uid = coral_uid;
        }
    }


    @Override
    public void setCoverType(int coverType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 365);
        if (redirector != null) {
            redirector.redirect((short) 365, this, coverType);
        } else {
            this.coverType = coverType;
        }
    }


    @Override
    public void setDemo_video_name(String demo_video_name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 857);
        if (redirector != null) {
            redirector.redirect((short) 857, this, demo_video_name);
        } else {
            this.demo_video_name = demo_video_name;
        }
    }


    @Override
    public void setDiffusedTips(String diffusedTips) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 867);
        if (redirector != null) {
            redirector.redirect((short) 867, this, diffusedTips);
        } else {
            this.diffusedTips = diffusedTips;
        }
    }


    /**
     * Every setter below starts the same way: it asks PatchRedirectCenter for a redirector keyed
     * by class id 35693 and this method's own short id, and when one is returned it hands the call
     * and its arguments over and returns without touching the field. Each method's id must stay
     * unique and unchanged, or the redirect would run against the wrong method.
     */
    @Override
    public void setDividerData(ItemHelper.DividerData dividerData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 450);
        if (redirector != null) {
            redirector.redirect((short) 450, this, dividerData);
            return;
        }
        this.mDividerData = dividerData;
    }


    @Override
    public void setDocTitle(String docTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 814);
        if (redirector != null) {
            redirector.redirect((short) 814, this, docTitle);
            return;
        }
        this.docTitle = docTitle;
    }


    @Override
    public void setDynamicDesc(String dynamicDesc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 595);
        if (redirector != null) {
            redirector.redirect((short) 595, this, dynamicDesc);
            return;
        }
        this.dynamicDesc = dynamicDesc;
    }


    @Override
    public void setEnableAlbumReadStatus(boolean enableAlbumReadStatus) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 793);
        if (redirector != null) {
            redirector.redirect((short) 793, this, enableAlbumReadStatus);
            return;
        }
        this.enableAlbumReadStatus = enableAlbumReadStatus;
    }


    @Override
    public void setEventTitle(String eventTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 543);
        if (redirector != null) {
            redirector.redirect((short) 543, this, eventTitle);
            return;
        }
        this.eventTitle = eventTitle;
    }


    @Override
    public void setExpertInfo(ExpertInfoList expertInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 545);
        if (redirector != null) {
            redirector.redirect((short) 545, this, expertInfo);
            return;
        }
        this.expertInfo = expertInfo;
    }


    @Override
    public void setExtraArticleType(String extraArticleType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 169);
        if (redirector != null) {
            redirector.redirect((short) 169, this, extraArticleType);
            return;
        }
        this.extraArticleType = extraArticleType;
    }


    @Override
    public void setExtraCellId(String extraCellId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 652);
        if (redirector != null) {
            redirector.redirect((short) 652, this, extraCellId);
            return;
        }
        this.extraCellId = extraCellId;
    }


    @Override
    public void setExtraDataObj(JSONObject extraDataObj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 487);
        if (redirector != null) {
            redirector.redirect((short) 487, this, extraDataObj);
            return;
        }
        this.extraDataObj = extraDataObj;
    }


    /**
     * The redirect check comes first, so when a redirector takes the call, neither this item nor
     * its linked topic items are updated.
     */
    @Override
    public void setExtraShowType(int extraShowType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 444);
        if (redirector != null) {
            redirector.redirect((short) 444, this, extraShowType);
            return;
        }
        // The value is copied into the topic item and the UGC topic item, so each is updated only
        // when ItemHelper returns it as non-null. After this, an item and its topic items show the
        // same extra show type until one of them is set on its own.
        this.extraShowType = extraShowType;
        // 同步到关联的话题条目
        TopicItem topicItem = ItemHelper.Helper.getTopicItem(this);
        if (topicItem != null) {
            topicItem.setExtraShowType(extraShowType);
        }
        TopicItem ugcTopicItem = ItemHelper.Helper.getUgcTopicItem(this);
        if (ugcTopicItem != null) {
            ugcTopicItem.setExtraShowType(extraShowType);
        }
    }


    @Override
    public void setFakeArticleId(String fakeArticleId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 496);
        if (redirector != null) {
            redirector.redirect((short) 496, this, fakeArticleId);
            return;
        }
        this.fakeArticleId = fakeArticleId;
    }


    @Override
    public void setFakeWrite(boolean isFakeWrite) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, isFakeWrite);
            return;
        }
        // The field is stored as an int, with 1 for true and 0 for false, so any code reading
        // isFakeWrite directly has to test against 1 rather than a boolean.
        this.isFakeWrite = isFakeWrite ? 1 : 0;
    }


    /**
     * 来自评论时写回答案文章id，否则写条目id
     */
    @Override
    public void setFavorId(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 327);
        if (redirector != null) {
            redirector.redirect((short) 327, this, id);
            return;
        }
        // The target depends on isFromComment at call time. If setFromComment is called after
        // this, the id already written stays where it went. Calling setFromComment(true) first
        // sends the id to the answer comment.
        if (isFromComment) {
            // If the item comes from a comment but has no answerItem, the id is dropped without
            // notice. It does not fall back to setId, so the item's own id is never overwritten in
            // that case.
            if (answerItem != null) {
                answerItem.answer_article_id = id;
            }
        } else {
            // For ordinary items the favourite id and the item id are one value, so this replaces
            // the id that BaseItem holds.
            setId(id);
        }
    }


    @Override
    public void setFavorTimestamp(String ts) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 137);
        if (redirector != null) {
            redirector.redirect((short) 137, this, ts);
            return;
        }
        this.favorTimestamp = ts;
    }


    @Override
    public void setFeatureMovie(int featureMovie) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 863);
        if (redirector != null) {
            redirector.redirect((short) 863, this, featureMovie);
            return;
        }
        this.featureMovie = featureMovie;
    }


    @Override
    public void setFeedbackReasons(PushFeedbackConfig feedbackReasons) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 561);
        if (redirector != null) {
            redirector.redirect((short) 561, this, feedbackReasons);
            return;
        }
        this.feedbackReasons = feedbackReasons;
    }


    @Override
    public void setFixPosData(boolean fixPosData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 842);
        if (redirector != null) {
            redirector.redirect((short) 842, this, fixPosData);
            return;
        }
        isFixPosData = fixPosData;
    }


    @Override
    public void setFixed_pos(int fixed_pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 624);
        if (redirector != null) {
            redirector.redirect((short) 624, this, fixed_pos);
            return;
        }
        this.fixed_pos = fixed_pos;
    }


    @Override
    public void setFocusNewsId(String focusId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 629);
        if (redirector != null) {
            redirector.redirect((short) 629, this, focusId);
            return;
        }
        this.focusId = focusId;
    }


    @Override
    public void setForbidInsertNextRefresh(boolean forbidInsertNextRefresh) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 785);
        if (redirector != null) {
            redirector.redirect((short) 785, this, forbidInsertNextRefresh);
            return;
        }
        this.forbidInsertNextRefresh = forbidInsertNextRefresh;
    }


    @Override
    public void setForbidShowTopicTitle(String bid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 865);
        if (redirector != null) {
            redirector.redirect((short) 865, this, bid);
            return;
        }
        this.forbidShowTopicTitle = bid;
    }


    @Override
    public void setForbid_barrage(int forbid_barrage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 601);
        if (redirector != null) {
            redirector.redirect((short) 601, this, forbid_barrage);
            return;
        }
        this.forbid_barrage = forbid_barrage;
    }


    @Override
    public void setForceExpand(boolean forceExpand) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 729);
        if (redirector != null) {
            redirector.redirect((short) 729, this, forceExpand);
            return;
        }
        this.forceExpand = forceExpand;
    }


    @Override
    public void setForceNotExposure(String forceNotExposure) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 434);
        if (redirector != null) {
            redirector.redirect((short) 434, this, forceNotExposure);
            return;
        }
        this.forceNotExposure = forceNotExposure;
    }


    @Override
    public void setForceShowReleaseTime(boolean forceShowReleaseTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 844);
        if (redirector != null) {
            redirector.redirect((short) 844, this, forceShowReleaseTime);
            return;
        }
        this.forceShowReleaseTime = forceShowReleaseTime;
    }


    @Override
    public void setForwardCount(int count) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 547);
        if (redirector != null) {
            redirector.redirect((short) 547, this, count);
            return;
        }
        this.forwardCount = count;
    }


    @Override
    public void setFrom(String from) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 855);
        if (redirector != null) {
            redirector.redirect((short) 855, this, from);
            return;
        }
        this.from = from;
    }


    @Override
    public void setFromComment(boolean isFromComment) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 848);
        if (redirector != null) {
            redirector.redirect((short) 848, this, isFromComment);
            return;
        }
        this.isFromComment = isFromComment;
    }


    @Override
    public void setFztCompetition(String fztCompetition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 603);
        if (redirector != null) {
            redirector.redirect((short) 603, this, fztCompetition);
            return;
        }
        FztCompetition = fztCompetition;
    }


    @Override
    public void setFztRaceId(String fztRaceId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 602);
        if (redirector != null) {
            redirector.redirect((short) 602, this, fztRaceId);
            return;
        }
        FztRaceId = fztRaceId;
    }


    @Override
    public void setGifPlayed(boolean gifPlayed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 367);
        if (redirector != null) {
            redirector.redirect((short) 367, this, gifPlayed);
            return;
        }
        // As with isFakeWrite, this is stored as 1 or 0 in an int field.
        isGifPlayed = (gifPlayed) ? 1 : 0;
    }


    /**
     * This setter and setGiftShowBstract both write the same giftShowBstrac field, so whichever is
     * called last wins.
     */
    @Override
    public void setGiftShowBstrac(String giftShowBstrac) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 591);
        if (redirector != null) {
            redirector.redirect((short) 591, this, giftShowBstrac);
            return;
        }
        this.giftShowBstrac = giftShowBstrac;
    }


    /**
     * This is the second spelling of the setter. It shares the field with setGiftShowBstrac but
     * has its own redirect id.
     */
    @Override
    public void setGiftShowBstract(String giftShowBstrac) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 187);
        if (redirector != null) {
            redirector.redirect((short) 187, this, giftShowBstrac);
            return;
        }
        this.giftShowBstrac = giftShowBstrac;
    }


    @Override
    public void setGiftShowShareUrl(String giftShowShareUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 183);
        if (redirector != null) {
            redirector.redirect((short) 183, this, giftShowShareUrl);
            return;
        }
        this.giftShowShareUrl = giftShowShareUrl;
    }


    @Override
    public void setH5CellForChannel(int flag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 580);
        if (redirector != null) {
            redirector.redirect((short) 580, this, flag);
            return;
        }
        this.h5CellForChannel = flag;
    }


    /**
     * The flag can only be raised to 1 here. No setter shown clears it back to 0.
     */
    @Override
    public void setH5CellReCreateWhenUrlChanged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 481);
        if (redirector != null) {
            redirector.redirect((short) 481, this);
            return;
        }
        this.h5CellReCreateWhenUrlChanged = 1;
    }


    @Override
    public void setHasVoteResultExposed(boolean hasVoteResultExposed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 383);
        if (redirector != null) {
            redirector.redirect((short) 383, this, hasVoteResultExposed);
            return;
        }
        this.hasVoteResultExposed = hasVoteResultExposed;
    }


    @Override
    public void setHideModuleTitleIcon(boolean hideModuleTitleIcon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 683);
        if (redirector != null) {
            redirector.redirect((short) 683, this, hideModuleTitleIcon);
            return;
        }
        this.hideModuleTitleIcon = hideModuleTitleIcon;
    }


    @Override
    public void setHistoryId(@Nullable String historyId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 904);
        if (redirector != null) {
            redirector.redirect((short) 904, this, historyId);
            return;
        }
        this.mHistoryId = historyId;
    }


    @Override
    public void setHotSpotModuleTitleLookMore(boolean lookMore) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 681);
        if (redirector != null) {
            redirector.redirect((short) 681, this, lookMore);
            return;
        }
        this.hotSpotModuleTitleLookMore = lookMore;
    }


    @Override
    public void setHotTopics(HotTopics topics) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 690);
        if (redirector != null) {
            redirector.redirect((short) 690, this, topics);
            return;
        }
        this.hotTopics = topics;
    }


    @Override
    public void setHotTracePageItem(boolean isHotTracePageItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 797);
        if (redirector != null) {
            redirector.redirect((short) 797, this, isHotTracePageItem);
            return;
        }
        this.isHotTracePageItem = isHotTracePageItem;
    }


    @Override
    public void setIcon(String icon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 902);
        if (redirector != null) {
            redirector.redirect((short) 902, this, icon);
            return;
        }
        this.icon = icon;
    }


    @Override
    public void setIcon_text(String icon_text) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 707);
        if (redirector != null) {
            redirector.redirect((short) 707, this, icon_text);
            return;
        }
        this.icon_text = icon_text;
    }


    @Override
    public void setImageRecHeaderType(int imageRecHeaderType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 606);
        if (redirector != null) {
            redirector.redirect((short) 606, this, imageRecHeaderType);
            return;
        }
        this.imageRecHeaderType = imageRecHeaderType;
    }


    @Override
    public void setImg_face(Map<String, FaceDimen> img_face) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 650);
        if (redirector != null) {
            redirector.redirect((short) 650, this, img_face);
            return;
        }
        this.img_face = img_face;
    }


    @Override
    public void setInCommentList(boolean isInCommentList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 781);
        if (redirector != null) {
            redirector.redirect((short) 781, this, isInCommentList);
            return;
        }
        this.isInCommentList = isInCommentList;
    }


    @Override
    public void setInGuestActivity(boolean inGuestActivity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 887);
        if (redirector != null) {
            redirector.redirect((short) 887, this, inGuestActivity);
            return;
        }
        isInGuestActivity = inGuestActivity;
    }


    /**
     * This always writes 1. setIsInHotLiveList writes the same field with any int, including 0, so
     * it is the only shown way to clear the flag.
     */
    @Override
    public void setInHotLiveList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 478);
        if (redirector != null) {
            redirector.redirect((short) 478, this);
            return;
        }
        isInHotLiveList = 1;
    }


    /**
     * indexPosition is transient, so it is left out of Java serialization and comes back as 0
     * after being read back.
     */
    @Override
    public void setIndexPosition(int indexPosition) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 492);
        if (redirector != null) {
            redirector.redirect((short) 492, this, indexPosition);
            return;
        }
        this.indexPosition = indexPosition;
    }


    @Override
    public void setInsertOffset(int offset) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 783);
        if (redirector != null) {
            redirector.redirect((short) 783, this, offset);
            return;
        }
        this.insertOffset = offset;
    }


    @Override
    public void setIntro(String intro) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 587);
        if (redirector != null) {
            redirector.redirect((short) 587, this, intro);
            return;
        }
        this.intro = intro;
    }


    @Override
    public void setIsDeleteArticle(String is_delete_list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 310);
        if (redirector != null) {
            redirector.redirect((short) 310, this, is_delete_list);
            return;
        }
        this.is_delete_list = is_delete_list;
    }


    @Override
    public void setIsFollowZT(int isFollowZT) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 812);
        if (redirector != null) {
            redirector.redirect((short) 812, this, isFollowZT);
            return;
        }
        this.isFollowZT = isFollowZT;
    }


    @Override
    public void setIsIPSpecialVideo(int isIPSpecialVideo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 58);
        if (redirector != null) {
            redirector.redirect((short) 58, this, isIPSpecialVideo);
            return;
        }
        this.isIPSpecialVideo = isIPSpecialVideo;
    }


    /**
     * This accepts any int, unlike setInHotLiveList, which can only write 1.
     */
    @Override
    public void setIsInHotLiveList(int isInHotLiveList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 900);
        if (redirector != null) {
            redirector.redirect((short) 900, this, isInHotLiveList);
            return;
        }
        this.isInHotLiveList = isInHotLiveList;
    }


    @Override
    public void setIsMySelf(int isMySelf) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 810);
        if (redirector != null) {
            redirector.redirect((short) 810, this, isMySelf);
            return;
        }
        this.isMySelf = isMySelf;
    }


    @Override
    public void setIsNewsListItemBigVideo(boolean isNewsListItemBigVideo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 263);
        if (redirector != null) {
            redirector.redirect((short) 263, this, isNewsListItemBigVideo);
            return;
        }
        this.mIsNewsListItemBigVideo = isNewsListItemBigVideo;
    }


    @Override
    public void setIsRecFromClick(int isRecFromClick) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 850);
        if (redirector != null) {
            redirector.redirect((short) 850, this, isRecFromClick);
            return;
        }
        // Plain int store. Whatever int values carry meaning, no range is enforced here.
        this.isRecFromClick = isRecFromClick;
    }


    @Override
    public void setIsRelateRecomm(String isRelateRecomm) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 608);
        if (redirector != null) {
            redirector.redirect((short) 608, this, isRelateRecomm);
            return;
        }
        this.isRelateRecomm = isRelateRecomm;
    }


    @Override
    public void setIsRss(Boolean isRss) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 135);
        if (redirector != null) {
            redirector.redirect((short) 135, this, isRss);
            return;
        }
        this.isRss = isRss;
    }


    @Override
    public void setIsShowAbstract(int isShowAbstract) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 693);
        if (redirector != null) {
            redirector.redirect((short) 693, this, isShowAbstract);
            return;
        }
        this.isShowAbstract = isShowAbstract;
    }


    @Override
    public void setIsVerticalVideoLocal(int isVerticalVideoLocal) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 891);
        if (redirector != null) {
            redirector.redirect((short) 891, this, isVerticalVideoLocal);
            return;
        }
        this.isVerticalVideoLocal = isVerticalVideoLocal;
    }


    @Override
    public void setIs_allowed_load_hotnews(int is_allowed_load_hotnews) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 679);
        if (redirector != null) {
            redirector.redirect((short) 679, this, is_allowed_load_hotnews);
            return;
        }
        this.is_allowed_load_hotnews = is_allowed_load_hotnews;
    }


    @Override
    public void setIs_delete_list(String is_delete_list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 635);
        if (redirector != null) {
            redirector.redirect((short) 635, this, is_delete_list);
            return;
        }
        this.is_delete_list = is_delete_list;
    }


    @Override
    public void setIs_deleted(String is_deleted) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 637);
        if (redirector != null) {
            redirector.redirect((short) 637, this, is_deleted);
            return;
        }
        this.is_deleted = is_deleted;
    }


    @Override
    public void setJoinCount(int joinCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 511);
        if (redirector != null) {
            redirector.redirect((short) 511, this, joinCount);
            return;
        }
        this.joinCount = joinCount;
    }


    @Override
    public void setLabelCreatedByNew(boolean labelCreatedByNew) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 669);
        if (redirector != null) {
            redirector.redirect((short) 669, this, labelCreatedByNew);
            return;
        }
        this.labelCreatedByNew = labelCreatedByNew;
    }


    @Override
    public void setLabelExceed(boolean isLabelExceed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 885);
        if (redirector != null) {
            redirector.redirect((short) 885, this, isLabelExceed);
            return;
        }
        this.isLabelExceed = isLabelExceed;
    }


    @Override
    public void setLabelList_end(ListItemLeftBottomLabel[] labelList_end) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 671);
        if (redirector != null) {
            redirector.redirect((short) 671, this, labelList_end);
            return;
        }
        this.labelList_end = labelList_end;
    }


    @Override
    public void setLabelNumStrategy(int labelNumStrategy) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 846);
        if (redirector != null) {
            redirector.redirect((short) 846, this, labelNumStrategy);
            return;
        }
        this.labelNumStrategy = labelNumStrategy;
    }


    @Override
    public void setLandingJumpChannel(String landingJumpChannel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 703);
        if (redirector != null) {
            redirector.redirect((short) 703, this, landingJumpChannel);
            return;
        }
        this.landingJumpChannel = landingJumpChannel;
    }


    @Override
    public void setLandingJumpTab(String landingJumpTab) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 705);
        if (redirector != null) {
            redirector.redirect((short) 705, this, landingJumpTab);
            return;
        }
        this.landingJumpTab = landingJumpTab;
    }


    @Override
    public void setLandingPageBackChannels(LandingPageBackChannels landingPageBackChannels) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 816);
        if (redirector != null) {
            redirector.redirect((short) 816, this, landingPageBackChannels);
            return;
        }
        this.landingPageBackChannels = landingPageBackChannels;
    }


    @Override
    public void setLandingRedirectJumpType(int landingRedirectJumpType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 557);
        if (redirector != null) {
            redirector.redirect((short) 557, this, landingRedirectJumpType);
            return;
        }
        this.landingRedirectJumpType = landingRedirectJumpType;
    }


    @Override
    public void setLandingTraceID(String landingTraceID) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 701);
        if (redirector != null) {
            redirector.redirect((short) 701, this, landingTraceID);
            return;
        }
        this.landingTraceID = landingTraceID;
    }


    @Override
    public void setLastPlayGifPos(int lastPlayGifPos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 513);
        if (redirector != null) {
            redirector.redirect((short) 513, this, lastPlayGifPos);
            return;
        }
        this.lastPlayGifPos = lastPlayGifPos;
    }


    @Override
    public void setLeftBottomLabelReport(String leftBottomLabelReport) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 555);
        if (redirector != null) {
            redirector.redirect((short) 555, this, leftBottomLabelReport);
            return;
        }
        this.leftBottomLabelReport = leftBottomLabelReport;
    }


    @Override
    public void setListItemConfig(Map<String, Object> listItemConfig) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 801);
        if (redirector != null) {
            redirector.redirect((short) 801, this, listItemConfig);
            return;
        }
        this.listItemConfig = listItemConfig;
    }


    @Override
    public void setLoadResult(String loadResult) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 699);
        if (redirector != null) {
            redirector.redirect((short) 699, this, loadResult);
            return;
        }
        this.loadResult = loadResult;
    }


    @Override
    public void setLocalFakeItem(boolean isLocalFakeItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 500);
        if (redirector != null) {
            redirector.redirect((short) 500, this, isLocalFakeItem);
            return;
        }
        // Only this flag marks the item as locally made. Nothing else on the item changes.
        this.isLocalFakeItem = isLocalFakeItem;
    }


    @Override
    public void setLongArticlePreviewItem(boolean isLongArticlePreviewItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 505);
        if (redirector != null) {
            redirector.redirect((short) 505, this, isLongArticlePreviewItem);
            return;
        }
        this.isLongArticlePreviewItem = isLongArticlePreviewItem;
    }


    @Override
    public void setLongVideoInfo(Intro longVideoInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 559);
        if (redirector != null) {
            redirector.redirect((short) 559, this, longVideoInfo);
            return;
        }
        this.longVideoInfo = longVideoInfo;
    }


    @Deprecated
    @Override
    public void setMatchTitleAfterBreak(String matchTitleAfterBreak) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 879);
        if (redirector != null) {
            redirector.redirect((short) 879, this, matchTitleAfterBreak);
            return;
        }
        this.matchTitleAfterBreak = matchTitleAfterBreak;
    }


    @Deprecated
    @Override
    public void setMatchTitleHeight(int matchTitleHeight) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 883);
        if (redirector != null) {
            redirector.redirect((short) 883, this, matchTitleHeight);
            return;
        }
        this.matchTitleHeight = matchTitleHeight;
    }


    @Deprecated
    @Override
    public void setMatchTitleLineCount(int matchTitleLineCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 881);
        if (redirector != null) {
            redirector.redirect((short) 881, this, matchTitleLineCount);
            return;
        }
        this.matchTitleLineCount = matchTitleLineCount;
    }


    @Override
    public void setMb_data(Weibo_Mb_Data mb_data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 583);
        if (redirector != null) {
            redirector.redirect((short) 583, this, mb_data);
            return;
        }
        this.mb_data = mb_data;
    }


    @Override
    public void setMediaDataList(List<MediaDataWrapper> mediaDataList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 393);
        if (redirector != null) {
            redirector.redirect((short) 393, this, mediaDataList);
            return;
        }
        this.mediaDataList = mediaDataList;
    }


    @Override
    public void setMixedCellLineCount(int mixedCellLineCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 876);
        if (redirector != null) {
            redirector.redirect((short) 876, this, mixedCellLineCount);
            return;
        }
        this.mixedCellLineCount = mixedCellLineCount;
    }


    @Override
    public void setModuleItemType(int moduleItemType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 826);
        if (redirector != null) {
            redirector.redirect((short) 826, this, moduleItemType);
            return;
        }
        this.moduleItemType = moduleItemType;
        // The preload data holder is reset only after the new type is stored, so anything rebuilt
        // from it sees the new moduleItemType. It does not run when a redirector is present.
        resetPreloadDataHolder();
    }


    @Override
    public void setNeedShare(int needShare) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 641);
        if (redirector != null) {
            redirector.redirect((short) 641, this, needShare);
            return;
        }
        this.needShare = needShare;
    }


    @Override
    public void setNeedShowPublisherBar(int needShowPublisherBar) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 42);
        if (redirector != null) {
            redirector.redirect((short) 42, this, needShowPublisherBar);
            return;
        }
        // This class has no field of its own for this value. It goes to setEnablePublisherBar, so
        // the value is read back through that setter's counterpart.
        setEnablePublisherBar(needShowPublisherBar);
    }


    @Override
    public void setNewData(boolean isNewData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 483);
        if (redirector != null) {
            redirector.redirect((short) 483, this, isNewData);
            return;
        }
        this.isNewData = isNewData;
    }


    @Override
    public void setNewsAppExAttachedInfo(String newsAppExAttachedInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 122);
        if (redirector != null) {
            redirector.redirect((short) 122, this, newsAppExAttachedInfo);
            return;
        }
        this.newsAppExAttachedInfo = newsAppExAttachedInfo;
    }


    @Override
    public void setNewsFriendInfo(RssNewsFriendInfo[] user) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 604);
        if (redirector != null) {
            redirector.redirect((short) 604, this, user);
            return;
        }
        // The array is stored by reference, and null clears the previous value.
        this.newsFriendInfo = user;
    }


    @Override
    public void setNight(String night) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 177);
        if (redirector != null) {
            redirector.redirect((short) 177, this, night);
            return;
        }
        this.night = night;
    }


    @Override
    public void setOmDataList(List<GuestInfo> omDataList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 394);
        if (redirector != null) {
            redirector.redirect((short) 394, this, omDataList);
            return;
        }
        this.omDataList = omDataList;
    }


    @Override
    public void setOpenid(String openid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 607);
        if (redirector != null) {
            redirector.redirect((short) 607, this, openid);
            return;
        }
        this.openid = openid;
    }


    @Override
    public void setPageJumpShareContent(String pageJumpShareContent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 534);
        if (redirector != null) {
            redirector.redirect((short) 534, this, pageJumpShareContent);
            return;
        }
        this.pageJumpShareContent = pageJumpShareContent;
    }


    @Override
    public void setPageJumpShareTitle(String pageJumpShareTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 533);
        if (redirector != null) {
            redirector.redirect((short) 533, this, pageJumpShareTitle);
            return;
        }
        this.pageJumpShareTitle = pageJumpShareTitle;
    }


    public void setPaymentInfo(PaymentInfo paymentInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 824);
        if (redirector != null) {
            redirector.redirect((short) 824, this, paymentInfo);
            return;
        }
        // Writes the same public field that Gson fills from "payment_info".
        this.paymentInfo = paymentInfo;
    }


    @Override
    public void setPendingDirectJump(boolean pendingDirectJump) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 536);
        if (redirector != null) {
            redirector.redirect((short) 536, this, pendingDirectJump);
            return;
        }
        this.isPendingDirectJump = pendingDirectJump;
    }


    @Override
    public void setPhoto_channel(PhotoGalleryInfo photo_channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 599);
        if (redirector != null) {
            redirector.redirect((short) 599, this, photo_channel);
            return;
        }
        this.photo_channel = photo_channel;
    }


    @Override
    public void setPlayStatus(PlayStatus playStatus) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 717);
        if (redirector != null) {
            redirector.redirect((short) 717, this, playStatus);
            return;
        }
        // Stored as given. A null playStatus is not replaced with a default.
        this.playStatus = playStatus;
    }


    @Override
    public void setPlayVideoInfo(VideoInfo video) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 127);
        if (redirector != null) {
            redirector.redirect((short) 127, this, video);
            return;
        }
        // Prefer the video channel when it already carries a vid, else fall back to the photo channel
        VideoValue vv = getVideo_channel() != null ? getVideo_channel().getVideo() : null;
        if (vv != null && !TextUtils.isEmpty(vv.getVid())) {
            // Replaces the VideoValue that held the vid checked above, so later reads of the vid
            // come from the new video.
            getVideo_channel().setVideo(video);
        } else {
            PhotoGalleryInfo photo_channel = this.photo_channel;
            // When both channels fail the checks above, the call does nothing and the video is not
            // kept anywhere.
            if (photo_channel != null) {
                photo_channel.setVideo(video);
            }
        }
    }


    @Override
    public void setPrev_newsid(String prev_newsid) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 194);
        if (redirector != null) {
            redirector.redirect((short) 194, this, prev_newsid);
            return;
        }
        this.prev_newsid = prev_newsid;
    }


    @Override
    public void setPushTime(String pushTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 528);
        if (redirector != null) {
            redirector.redirect((short) 528, this, pushTime);
            return;
        }
        this.pushTime = pushTime;
    }


    @Override
    public void setQAInfo(QAInfo qa_info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 908);
        if (redirector != null) {
            redirector.redirect((short) 908, this, qa_info);
            return;
        }
        this.qa_info = qa_info;
    }


    @Override
    public void setRadio_album(RadioAlbum radio_album) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 616);
        if (redirector != null) {
            redirector.redirect((short) 616, this, radio_album);
            return;
        }
        this.radio_album = radio_album;
    }


    @Override
    public void setRank_tip(String rank_tip) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 789);
        if (redirector != null) {
            redirector.redirect((short) 789, this, rank_tip);
            return;
        }
        this.rank_tip = rank_tip;
    }


    @Override
    public void setRanking(int ranking) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 869);
        if (redirector != null) {
            redirector.redirect((short) 869, this, ranking);
            return;
        }
        this.ranking = ranking;
    }


    @Override
    public void setRanking_score(String ranking_score) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 711);
        if (redirector != null) {
            redirector.redirect((short) 711, this, ranking_score);
            return;
        }
        this.ranking_score = ranking_score;
    }


    @Override
    public void setRealArticleId(String realArticleId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 498);
        if (redirector != null) {
            redirector.redirect((short) 498, this, realArticleId);
            return;
        }
        this.realArticleId = realArticleId;
    }


    @Override
    public void setReasonInfo(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 192);
        if (redirector != null) {
            redirector.redirect((short) 192, this, str);
            return;
        }
        // No field is set here. The value is stored only by the superclass, after the redirect
        // check.
        super.setReasonInfo(str);
    }


    @Override
    public void setReasonTitle(String reasonTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 658);
        if (redirector != null) {
            redirector.redirect((short) 658, this, reasonTitle);
            return;
        }
        this.reasonTitle = reasonTitle;
    }


    @Override
    public void setRecType(int recType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 627);
        if (redirector != null) {
            redirector.redirect((short) 627, this, recType);
            return;
        }
        this.recType = recType;
    }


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



    @Override
    public void setUid(long uid) {
        // Every method follows the same pattern. It first asks PatchRedirectCenter for a
        // redirector keyed by the class id 35693 and the method's own short index. If one exists,
        // the call is handed to it and the body below is skipped. Each index must stay unique
        // within this class, or a redirect would run for the wrong method.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 494);
        if (redirector != null) {
            redirector.redirect((short) 494, this, uid);
            return;
        }
        this.uid = uid;
    }


    @Override
    public void setVideo_title_head_words(String video_title_head_words) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 631);
        if (redirector != null) {
            redirector.redirect((short) 631, this, video_title_head_words);
            return;
        }
        this.video_title_head_words = video_title_head_words;
    }



    @Override
    public void setTopicChannelKey(String topicChannelKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 871);
        if (redirector != null) {
            redirector.redirect((short) 871, this, topicChannelKey);
            return;
        }
        this.topicChannelKey = topicChannelKey;
    }



    @Override
    public void setUpdateType(int updateType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 647);
        if (redirector != null) {
            redirector.redirect((short) 647, this, updateType);
            return;
        }
        this.updateType = updateType;
    }


    @Override
    public void setTopicItemType(int topicItemType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 649);
        if (redirector != null) {
            redirector.redirect((short) 649, this, topicItemType);
            return;
        }
        this.topicItemType = topicItemType;
    }


    @Override
    public void setTopicShowType(String topicShowType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 803);
        if (redirector != null) {
            redirector.redirect((short) 803, this, topicShowType);
            return;
        }
        this.topicShowType = topicShowType;
    }


    @Override
    public void setTracePubTime(String tracePubTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 514);
        if (redirector != null) {
            redirector.redirect((short) 514, this, tracePubTime);
            return;
        }
        this.tracePubTime = tracePubTime;
    }


    @Override
    public void setTracePubTimestamp(long tracePubTimestamp) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 516);
        if (redirector != null) {
            redirector.redirect((short) 516, this, tracePubTimestamp);
            return;
        }
        this.tracePubTimestamp = tracePubTimestamp;
    }


    @Override
    public void setTopic_id(String topic_id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 713);
        if (redirector != null) {
            redirector.redirect((short) 713, this, topic_id);
            return;
        }
        this.topic_id = topic_id;
    }


    @Override
    public void setTopic_title(String topic_title) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 501);
        if (redirector != null) {
            redirector.redirect((short) 501, this, topic_title);
            return;
        }
        this.topic_title = topic_title;
    }


    @Override
    public void setUseTopicTitle(boolean useTopicTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 503);
        if (redirector != null) {
            redirector.redirect((short) 503, this, useTopicTitle);
            return;
        }
        isUseTopicTitle = useTopicTitle;
    }


    @Override
    public void setUserAddress(String city) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 518);
        if (redirector != null) {
            redirector.redirect((short) 518, this, city);
            return;
        }
        userAddress = city;
    }


    @Override
    public void setTracePubTitle(String pubTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 522);
        if (redirector != null) {
            redirector.redirect((short) 522, this, pubTitle);
            return;
        }
        tracePubTitle = pubTitle;
    }


    @Override
    public void setTagInfos(List<TagInfoItem> tagInfoList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 895);
        if (redirector != null) {
            redirector.redirect((short) 895, this, tagInfoList);
            return;
        }
        // Stores the caller's list reference as is, so later changes the caller makes to that list
        // show up here.
        tagInfos = tagInfoList;
    }



    @Override
    public void setTimeStr(String timeStr) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 118);
        if (redirector != null) {
            redirector.redirect((short) 118, this, timeStr);
            return;
        }
        this.timeStr = timeStr;
    }


    @Override
    public void setmExtraData(HashMap<String,Object> mExtraData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 489);
        if (redirector != null) {
            redirector.redirect((short) 489, this, mExtraData);
            return;
        }
        this.mExtraData = mExtraData;
    }


    @Override
    public void setmExtraDataParcel(HashMap<String,Object> mExtraDataParcel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 491);
        if (redirector != null) {
            redirector.redirect((short) 491, this, mExtraDataParcel);
            return;
        }
        this.mExtraDataParcel = mExtraDataParcel;
    }



    @Override
    public void setTempTopicIdForShare(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 185);
        if (redirector != null) {
            redirector.redirect((short) 185, this, id);
            return;
        }
        tempTopicIdForShare = id;
    }


    @Override
    public void setTpname(String name) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 660);
        if (redirector != null) {
            redirector.redirect((short) 660, this, name);
            return;
        }
        tpname = name;
    }



    @Override
    public void setTpid(String id) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 662);
        if (redirector != null) {
            redirector.redirect((short) 662, this, id);
            return;
        }
        tpid = id;
    }


    @Override
    public void setTpIcon(String icon) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 664);
        if (redirector != null) {
            redirector.redirect((short) 664, this, icon);
            return;
        }
        tpIcon = icon;
    }



    @Override
    public void setTraceTagImageUrl(String traceTagImageUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 524);
        if (redirector != null) {
            redirector.redirect((short) 524, this, traceTagImageUrl);
            return;
        }
        this.traceTagImageUrl = traceTagImageUrl;
    }


    @Override
    public void setTraceTagImageNightUrl(String traceTagImageNightUrl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 526);
        if (redirector != null) {
            redirector.redirect((short) 526, this, traceTagImageNightUrl);
            return;
        }
        this.traceTagImageNightUrl = traceTagImageNightUrl;
    }



    @Override
    public void setVideoAppLayerScheme(String videoAppLayerScheme) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 873);
        if (redirector != null) {
            redirector.redirect((short) 873, this, videoAppLayerScheme);
            return;
        }
        this.videoAppLayerScheme = videoAppLayerScheme;
    }


    @Override
    public void setTopicArticleDesc(String topicArticleDesc) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 665);
        if (redirector != null) {
            redirector.redirect((short) 665, this, topicArticleDesc);
            return;
        }
        this.topicArticleDesc = topicArticleDesc;
    }


    @Override
    public void setVoteDownNum(String voteDownNum) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 626);
        if (redirector != null) {
            redirector.redirect((short) 626, this, voteDownNum);
            return;
        }
        this.voteDownNum = voteDownNum;
    }


    @Override
    public void setVoteInfoObject(Respones4VoteInfo voteInfoObject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 691);
        if (redirector != null) {
            redirector.redirect((short) 691, this, voteInfoObject);
            return;
        }
        this.voteInfoObject = voteInfoObject;
    }


    @Override
    public void setVoteProject(VoteProject voteProject) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 246);
        if (redirector != null) {
            redirector.redirect((short) 246, this, voteProject);
            return;
        }
        // This always replaces any existing vote info object instead of updating it. Other fields
        // of a previous response are lost.
        voteInfoObject = new Respones4VoteInfo();
        // ret is set to "0" so the built object has the same shape as a loaded vote response, with
        // only voteProject filled in.
        voteInfoObject.ret = "0";
        voteInfoObject.voteProject = voteProject;
    }


    @Override
    public void setVideoPlayed(boolean hasVideoPlayed) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 695);
        if (redirector != null) {
            redirector.redirect((short) 695, this, hasVideoPlayed);
            return;
        }
        this.isVideoPlayed = hasVideoPlayed;
    }


    @Override
    public void setVideoEnterDetail(boolean isDetail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 697);
        if (redirector != null) {
            redirector.redirect((short) 697, this, isDetail);
            return;
        }
        this.isVideoEnterDetail = isDetail;
    }


    @Override
    public void setVideoSpecialListRecommendHead(boolean head) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 610);
        if (redirector != null) {
            redirector.redirect((short) 610, this, head);
            return;
        }
        videoSpecialListRecommendHead = head;
    }


    @Override
    public void setVideoSpecialListDataDivder(boolean divder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 612);
        if (redirector != null) {
            redirector.redirect((short) 612, this, divder);
            return;
        }
        videoSpecialListDataDivder = divder;
    }


    @Override
    public void setVideoSpecialListRecommendStartForAd(boolean start) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 614);
        if (redirector != null) {
            redirector.redirect((short) 614, this, start);
            return;
        }
        videoSpecialListRecommendStartForAd = start;
    }


    @Override
    public void setVideoPageJumpType(String videoPageJumpType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 530);
        if (redirector != null) {
            redirector.redirect((short) 530, this, videoPageJumpType);
            return;
        }
        this.videoPageJumpType = videoPageJumpType;
    }


    @Override
    public void setVideo_category(String video_category) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 597);
        if (redirector != null) {
            redirector.redirect((short) 597, this, video_category);
            return;
        }
        this.video_category = video_category;
    }


    @Override
    public void setVerticalVideoCutSmallT(int verticalVideoCutSmallT) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 563);
        if (redirector != null) {
            redirector.redirect((short) 563, this, verticalVideoCutSmallT);
            return;
        }
        this.verticalVideoCutSmallT = verticalVideoCutSmallT;
    }


    @Override
    public void setVerticalVideoCutBigT(int verticalVideoCutBigT) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 565);
        if (redirector != null) {
            redirector.redirect((short) 565, this, verticalVideoCutBigT);
            return;
        }
        this.verticalVideoCutBigT = verticalVideoCutBigT;
    }


    @Override
    public void setVerticalVideoCutSwitcher(int verticalVideoCutSwitcher) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 567);
        if (redirector != null) {
            redirector.redirect((short) 567, this, verticalVideoCutSwitcher);
            return;
        }
        this.verticalVideoCutSwitcher = verticalVideoCutSwitcher;
    }


    @Override
    public void setVideoPlayComplete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 369);
        if (redirector != null) {
            redirector.redirect((short) 369, this);
            return;
        }
        // Relies on getVideoChannel() returning non-null. A null channel throws a
        // NullPointerException here.
        getVideoChannel().hasVideoPlayComplete = true;
    }


    @Override
    public boolean shouldGetRelateNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 435);
        if (redirector != null) {
            // The redirector's Object result is cast to Boolean and unboxed. A null result would
            // throw a NullPointerException.
            return (Boolean) redirector.redirect((short) 435, this);
        }
        // Only the exact string "1" counts as true. Null, "", "0" and " 1" all give false.
        return "1".equals(getGetRelateNews());
    }


    @Override
    public boolean shouldShowRelatedHotModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 312);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 312, this);
        }
        // A deleted article shows the module no matter what the flags say. Otherwise
        // is_allowed_load_hotnews must be exactly 1 and getIsSensitive() must be anything but 1.
        // For example, allowed=1 and sensitive=0 shows it, while allowed=1 and sensitive=1 hides
        // it.
        return (isDeleteArticle()) || (is_allowed_load_hotnews == 1 && getIsSensitive() != 1);
    }


    @Override
    public void setVerticalCellIsFold(boolean verticalCellIsFold) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 799);
        if (redirector != null) {
            redirector.redirect((short) 799, this, verticalCellIsFold);
            return;
        }
        isVerticalCellIsFold = verticalCellIsFold;
    }


    @Override
    public void setVertical_activity(List<Buttons> vertical_activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 808);
        if (redirector != null) {
            redirector.redirect((short) 808, this, vertical_activity);
            return;
        }
        this.vertical_activity = vertical_activity;
    }


    @Override
    public void setVerticalVideoLocal(boolean verticalVideoLocal) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 374);
        if (redirector != null) {
            redirector.redirect((short) 374, this, verticalVideoLocal);
            return;
        }
        // true is stored as 1 and false as 0, matching the int field.
        isVerticalVideoLocal = verticalVideoLocal ? 1 : 0;
    }


    @Override
    public void setVoteShowChannel(String voteShowChannel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 538);
        if (redirector != null) {
            redirector.redirect((short) 538, this, voteShowChannel);
            return;
        }
        this.voteShowChannel = voteShowChannel;
    }


    @Override
    public void setVideoTriggerTime(float videoTriggerTime) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 806);
        if (redirector != null) {
            // Here the arguments are passed as an explicit Object array with a boxed Float, unlike
            // most setters, which pass the value directly.
            redirector.redirect((short) 806, new Object[]{this, Float.valueOf(videoTriggerTime)});
            return;
        }
        this.videoTriggerTime = videoTriggerTime;
    }



    @Override
    public void setValidPageJumpTypes(String[] validPageJumpTypes) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 818);
        if (redirector != null) {
            redirector.redirect((short) 818, this, validPageJumpTypes);
            return;
        }
        this.validPageJumpTypes = validPageJumpTypes;
    }


    @Override
    public void setTnews_live_info(NewsRoomInfoData newsLiveInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 820);
        if (redirector != null) {
            redirector.redirect((short) 820, this, newsLiveInfo);
            return;
        }
        this.newsLiveInfo = newsLiveInfo;
    }


    @Override
    public void setmEmptyPageInfo(EmptyPageInfo mEmptyPageInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 889);
        if (redirector != null) {
            redirector.redirect((short) 889, this, mEmptyPageInfo);
            return;
        }
        this.mEmptyPageInfo = mEmptyPageInfo;
    }


    @Override
    public void setTimeLineCanShare(String timeLineCanShare) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 721);
        if (redirector != null) {
            redirector.redirect((short) 721, this, timeLineCanShare);
            return;
        }
        this.timeLineCanShare = timeLineCanShare;
    }


    @Override
    public void setTempleVirtualComments(List<Comment> templeVirtualComments) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 859);
        if (redirector != null) {
            redirector.redirect((short) 859, this, templeVirtualComments);
            return;
        }
        this.templeVirtualComments = templeVirtualComments;
    }


    @Override
    public void setTemp_seq(int temp_seq) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 852);
        if (redirector != null) {
            redirector.redirect((short) 852, this, temp_seq);
            return;
        }
        this.temp_seq = temp_seq;
    }



    @Override
    public void updateHotPushCount(int hotScore, int diffuseCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 409);
        if (redirector != null) {
            // Both ints are boxed into a single Object array together with this, so a redirect
            // receives all three values.
            redirector.redirect((short) 409, new Object[]{this, Integer.valueOf(hotScore), Integer.valueOf(diffuseCount)});
            return;
        }
        setWeiboHotScore(hotScore);
        setDiffusionCount(diffuseCount);
    }


    @Override
    public void updateHotPushInfo(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 410);
        if (redirector != null) {
            redirector.redirect((short) 410, this, item);
            return;
        }
        // A null argument leaves this item unchanged, including its counts.
        if (item == null) {
            return;
        }
        // This reads the diffusion users from this item's own superclass, not from the item passed
        // in. It then writes them back through the setter, so it copies nothing from the argument.
        // Only the hot score and diffusion count below come from the argument.
        if (super.getDiffusionUsers() != null) {
            setDiffusionUsers(super.getDiffusionUsers());
        }
        // Goes through updateHotPushCount rather than the two setters directly, so a redirect of
        // that method also covers this path.
        updateHotPushCount(item.getWeiboHotScore(), item.getDiffusionCount());
    }


    @Override
    public String transIdToNolimt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 209);
        if (redirector != null) {
            return (String) redirector.redirect((short) 209, this);
        }
        // The conversion is delegated to ItemHelper.Helper on the current id.
        return ItemHelper.Helper.transIdToNolimt(getId());
    }


    @Override
    public String transIdFromNolimt() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 210);
        if (redirector != null) {
            return (String) redirector.redirect((short) 210, this);
        }
        // Keeps the id unchanged unless the id is longer than 2 characters and a_ver is exactly 2
        // characters. Otherwise it replaces the id's last two characters with a_ver. Example: id
        // "ABC1234" with a_ver "56" gives "ABC1256".
        if (getId() == null || getId().length() <= 2 || getA_ver() == null || getA_ver().length() != 2) {
            return getId();
        }
        // The result is always as long as the id, because exactly two characters are removed and
        // two are added back.
        return getId().substring(0, getId().length() - 2) + getA_ver();
    }



    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 164);
        if (redirector != null) {
            return (String) redirector.redirect((short) 164, this);
        }
        // Builds the string through ItemStaticMethod.getDebugStr, so logging an item shows that
        // output rather than Object's default.
        return ItemStaticMethod.getDebugStr(this);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch redirector is registered for this method id, it takes over all writing and
        // the body below never runs. The ids 35693/485 must stay paired with this method.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 485);
        if (redirector != null) {
            redirector.redirect((short) 485, this, dest, flags);
            return;
        }
        // The first five strings are written for every item, weibo or not, so a reader always
        // takes these five first.
        dest.writeString(this.getId());
        dest.writeString(this.getTitle());
        dest.writeString(this.getUrl());
        dest.writeString(this.getTimestamp());
        dest.writeString(this.getArticletype());
        // Weibo items carry only the basic fields and the weibo payload
        if (this.mb_data != null) {
            // A marker byte tells the reader which layout follows. 1 means only the weibo
            // parcelable comes next. 0 means the full field list follows.
            dest.writeByte((byte) 1);
            dest.writeParcelable(this.mb_data, flags);
            // Returning here means nothing after this point is written for weibo items. Fields
            // added below will not survive a Parcel round trip when mb_data is set.
            return;
        }
        // Every write after this marker belongs to the full layout. The reader must branch on this
        // byte before reading further.
        dest.writeByte((byte) 0);
        dest.writeInt(this.isMySelf);
        dest.writeString(this.getCommentid());
        dest.writeString(this.getTime());
        dest.writeStringArray(this.getThumbnails());
        dest.writeString(this.getQishu());
        dest.writeString(this.getSource());
        dest.writeString(this.voteShowChannel);
        dest.writeParcelable(this.getCard(), flags);
        dest.writeString(this.getImagecount());
        dest.writeLong(this.getComments());
        dest.writeString(this.getReadCount());
        dest.writeString(this.getFlag());
        dest.writeStringArray(this.getThumbnails_qqnews());
        dest.writeString(this.getVoteId());
        dest.writeString(this.getAbstract());
        dest.writeString(this.getBriefAbstract());
        dest.writeString(this.getHtmlIntro());
        dest.writeString(this.getNlpAbstract());
        dest.writeString(getGraphicLiveID());
        dest.writeString(this.showTitle);
        dest.writeString(getOrigSpecialID());
        dest.writeString(getSpeciallistTitle());
        dest.writeLong(getCommentNumLong());
        dest.writeStringArray(this.getThumbnails_big());
        dest.writeString(getShowType());
        dest.writeStringArray(this.getThumbnails_qqnews_photo());
        dest.writeString(getHtmlUrl());
        dest.writeString(getHeight());

        dest.writeString(this.favorTimestamp);
        dest.writeString(getChlid());
        // isRss is a Boolean wrapper and is unboxed here. The value is stored as an int 1 or 0,
        // not as a byte.
        dest.writeInt(this.isRss ? 1 : 0);
        dest.writeString(this.intro);
        dest.writeString(getOrigUrl());
        dest.writeString(getCloseAllAd());
        dest.writeString(this.adTitle);
        dest.writeString(getGesture());
        dest.writeString(getRoseLiveID());
        dest.writeString(getRoseFlag());
        dest.writeString(getRoseLiveStatus());
        dest.writeString(getZhibo_audio_flag());
        dest.writeString(this.night);
        dest.writeParcelable(this.photo_channel, flags);
        dest.writeString(this.newsAppExAttachedInfo);
        dest.writeParcelable(this.recommList, flags);
        // writeTypedArray writes a length and then each element. The reader needs the matching
        // typed-array read with the same creator type.
        dest.writeTypedArray(getCellContent(), flags);
        dest.writeString(getHasVideo());
        dest.writeString(getExpid());
        dest.writeString(getZhibo_vid());
        dest.writeString(getOpenBigImage());
        dest.writeString(this.FztRaceId);
        dest.writeString(this.FztCompetition);
        // This array is written with typed-array framing, so the element type on the reading side
        // must be RssNewsFriendInfo.
        dest.writeTypedArray(this.newsFriendInfo, flags);
        dest.writeString(this.openid);
        dest.writeString(super.getReasonInfo());
        dest.writeString(getAlg_version());
        dest.writeString(getSeq_no());
        dest.writeString(this.isRelateRecomm);
        dest.writeString(this.prev_newsid);
        dest.writeString(this.timeStr);
        dest.writeString(getFadCid());
        dest.writeString(this.channel);

        // Start AudioChannelAudioInfo
        dest.writeParcelable(this.audio, flags);
        // End AudioChannelAudioInfo

        dest.writeString(this.category);
        dest.writeStringArray(this.author);
        dest.writeString(getShareUrl());
        dest.writeString(getShareTitle());
        dest.writeString(getShareContent());
        dest.writeString(getShareImg());
        dest.writeString(getLikeInfo());
        dest.writeParcelable(getVideo_channel(), flags);
        dest.writeString(this.focusId);
        dest.writeParcelable(getLive_info(), flags);
        dest.writeParcelable(this.specialData, flags);
        dest.writeString(getDisableDeclare());
        dest.writeString(getForbidExpr());
        dest.writeString(getA_ver());
        dest.writeInt(getForbidCommentUpDown());
        dest.writeInt(this.forbid_barrage);
        dest.writeInt(getDisableDelete());
        dest.writeInt(getDisableInsert());
        dest.writeString(getIs_live());
        dest.writeInt(getPicShowType());
        dest.writeString(this.is_delete_list);
        dest.writeInt(this.topicItemType);
        dest.writeString(this.tpname);
        dest.writeString(this.tpid);
        dest.writeString(getForceNotCached());
        dest.writeString(this.topicArticleDesc);
        dest.writeParcelable(getNewsModule(), flags);
        dest.writeTypedArray(getLabelList(), flags);
        dest.writeTypedArray(this.labelList_end, flags);
        dest.writeInt(getArticle_pos());
        dest.writeInt(this.needShare);
        // writeMap writes the size and then key/value pairs with type tags. Every FaceDimen value
        // must therefore be a type Parcel.writeValue accepts.
        dest.writeMap(this.img_face);
        dest.writeLong(this.cache_pos);
        dest.writeInt(this.is_allowed_load_hotnews);
        dest.writeInt(getIsSensitive());
        dest.writeInt(this.supportVR);
        dest.writeString(getVideoNum());
        dest.writeString(getZjTitle());

        // Start ExpertInfoList
        dest.writeParcelable(this.expertInfo, flags);
        // End ExpertInfoList

        dest.writeTypedList(getDislikeOption());
        dest.writeTypedList(this.selectedDislikeOption);
        dest.writeString(this.answer_id);
        dest.writeString(this.coral_uid);
        dest.writeString(this.suid);
        dest.writeParcelable(this.answerItem, flags);
        dest.writeInt(this.isFromComment ? 1 : 0);
        dest.writeString(this.tpIcon);
        dest.writeParcelable(getXy(), flags);
        dest.writeInt(getWeiboStatus());
        dest.writeInt(this.subscribeNum);
        dest.writeParcelable(getTopic(), flags);
        dest.writeParcelable(getUserInfo(), flags);
        dest.writeString(getTransparam());
        dest.writeInt(this.searchRelateNewsType);
        dest.writeInt(this.isHotRecommendNews);
        dest.writeParcelable(getFirstComment(), flags);

        dest.writeInt(this.moduleItemType);
        dest.writeInt(getSpecialCount());
        dest.writeInt(this.isShowAbstract);

        dest.writeInt(getVerticalCellType());
        dest.writeString(this.articleFrom);
        dest.writeInt(this.hasMediaContent);
        dest.writeInt(this.isRecFromClick);

        dest.writeTypedArray(getMatchList(), flags);
        dest.writeInt(getIsPay());
        dest.writeString(this.start_time);
        dest.writeString(getScheme());

        dest.writeString(this.dynamicDesc);
        dest.writeInt(getIsCrossArticle());

        // emojiSwitch
        dest.writeInt(getEmojiSwitch());

        dest.writeString(super.getTarget_id());
        dest.writeString(getSports_ext());

        // Start labelImage
        dest.writeParcelable(getLabelImage(), flags);
        // End labelImage

        dest.writeString(this.cmsFlag);
        dest.writeTypedArray(getUp_labelList(), flags);
        dest.writeTypedArray(this.recommend_label, flags);
        // Client-side booleans in this block are encoded as ints 1 or 0. Later booleans further
        // down use single bytes, so each reader call must match the width chosen here.
        dest.writeInt(this.isVideoPlayed ? 1 : 0);

        dest.writeInt(getDisableVideoAutoPlay());
        dest.writeTypedList(getImgurlList());
        dest.writeString(this.realArticleId);

        dest.writeInt(this.isLocalFakeItem ? 1 : 0);
        dest.writeString(this.topic_title);
        dest.writeInt(this.isUseTopicTitle ? 1 : 0);

        dest.writeInt(this.isLongArticlePreviewItem ? 1 : 0);

        dest.writeString(super.getMiniProShareUrl());

        dest.writeString(this.worldCupExt);
        dest.writeParcelable(getRelation(), flags);
        dest.writeParcelable(getFront_label_info(), flags);
        dest.writeString(this.pushTime);
        dest.writeString(this.bucketId);
        dest.writeInt(this.coverType);

        dest.writeString(this.demo_video_name);
        dest.writeParcelable(getSummaryRadioInfo(), flags);
        dest.writeParcelable(getFulltextRadioInfo(), flags);
        // Both maps go through writeMap. Any value stored in mExtraDataParcel must be something
        // Parcel.writeValue can write, otherwise this call throws at runtime.
        dest.writeMap(getRadioExt());
        dest.writeMap(this.mExtraDataParcel);
        dest.writeString(getPageJumpType());

        dest.writeString(this.tempTopicIdForShare);
        dest.writeInt(getOpen_micro_vision_sdk());

        dest.writeString(this.landingTraceID);
        dest.writeString(this.landingJumpChannel);
        dest.writeString(this.landingJumpTab);

        dest.writeString(this.forbidOriginalLink);
        dest.writeString(this.pageJumpShareTitle);
        dest.writeString(this.pageJumpShareContent);
        dest.writeInt(getInteraction());
        dest.writeString(getCommentSyncWeibo());

        dest.writeString(this.video_title_head_words);
        dest.writeString(getShareCount());

        dest.writeTypedList(getCommentItem());
        dest.writeString(this.extraArticleType);

        dest.writeString(this.icon_text);
        dest.writeString(this.c_from);
        dest.writeInt(this.isResetData ? 1 : 0);
        dest.writeInt(this.isNewData ? 1 : 0);
        dest.writeInt(this.isFixPosData ? 1 : 0);
        dest.writeInt(this.isIPSpecialVideo);
        dest.writeString(getNews_pic_gif_small());
        dest.writeString(getNews_pic_gif_big());
        dest.writeInt(this.isGifPlayed);
        dest.writeString(getActionbarTitle());
        dest.writeString(getActionbarTitleScheme());
        dest.writeString(getDirectScheme());
        dest.writeString(getHotScore());
        dest.writeParcelable(getShareDoc(), flags);
        dest.writeInt(this.isVerticalVideoLocal);
        dest.writeString(this.searchWords);
        dest.writeParcelable(getContextInfo(), flags);
        dest.writeTypedList(getDislikeOptionV2());
        dest.writeString(this.videoPageJumpType);
        dest.writeMap(this.areaJumpType);
        dest.writeTypedList(getAllComments());

        dest.writeInt(getDiffusionCount());
        dest.writeParcelable(super.getDiffusionUsers(), flags);
        dest.writeString(this.diffusedTips);
        dest.writeParcelable(getRankingInfo(), flags);
        dest.writeString(getForbidTimestamp());
        dest.writeString(this.clientClickButtonActionName);
        dest.writeString(getEnableDiffusion());
        dest.writeString(getEnableRankingInfo());
        dest.writeInt(this.ranking);
        dest.writeString(getMiniProShareImage());
        dest.writeString(getMiniProShareCode());
        dest.writeString(getTextShareType());
        dest.writeInt(this.clientIsDetialWeibo ? 1 : 0);
        dest.writeInt(getWeiboHotScore());
        dest.writeParcelable(getTimeLine(), flags);

        dest.writeParcelable(this.clientTimeLineItem, flags);

        dest.writeString(getVoteInfo());
        // writeSerializable uses Java serialization for the vote info object. Its class must stay
        // Serializable and keep compatible fields for the reader.
        dest.writeSerializable(this.voteInfoObject);
        dest.writeString(this.forceNotExposure);
        dest.writeString(getGetRelateNews());
        dest.writeString(this.articleUUID);
        dest.writeInt(getWeiboEnableDelete());
        dest.writeInt(this.extraShowType);
        dest.writeInt(getEnablePublisherBar());
        dest.writeLong(this.attenTionTimeFlag);
        dest.writeParcelable(this.mDividerData, flags);
        dest.writeString(getStrAdInfo());

        dest.writeString(getWeibo_tag());
        dest.writeMap(getWeibo_tag_ext());
        dest.writeString(this.is_deleted);
        dest.writeInt(this.forwardCount);
        dest.writeParcelable(getUgc_topic(), flags);

        dest.writeInt(getShowWeiboFoot());
        dest.writeInt(this.isInCommentList ? 1 : 0);
        dest.writeStringList(getCatalogue());
        dest.writeString(getDisableRepostTab());
        dest.writeString(getDailyPaperTitle());
        dest.writeParcelable(getMatch_info(), flags);
        dest.writeInt(this.isFakeWrite);
        dest.writeInt(this.recType);
        dest.writeString(this.rmdReason);
        dest.writeString(super.getAlginfo());
        dest.writeString(this.subTitleImgUrl);
        dest.writeString(this.subTitleImgUrlNight);
        dest.writeInt(this.audioType);
        dest.writeInt(this.insertOffset);
        dest.writeInt(this.forbidInsertNextRefresh ? 1 : 0);
        dest.writeInt(this.clientIsDetailTopic2 ? 1 : 0);
        dest.writeInt(this.clientIsDetailExtraSpecialEntry ? 1 : 0);
        dest.writeInt(this.clientIsDetailExtraEventEntry ? 1 : 0);
        dest.writeParcelable(this.radio_album, flags);
        dest.writeString(this.spid);
        dest.writeString(getWeibo_type());

        dest.writeInt(this.clientIsDetailTopic2AfterH5 ? 1 : 0);
        dest.writeTypedList(getJoinUser());
        dest.writeString(this.schemeFrom);
        dest.writeParcelable(getDiffusionVUsers(), flags);
        dest.writeString(this.tracePubTime);
        dest.writeInt(this.landingRedirectJumpType);
        dest.writeInt(getSpecialType());
        dest.writeInt(getTraceCount());
        dest.writeLong(getTraceUpdateTime());
        dest.writeParcelable(getHotTraceEntry(), flags);
        dest.writeStringList(getHotTraceContents());
        dest.writeTypedList(getNodeContents());
        dest.writeLong(getHotEventProgressCount());
        dest.writeString(this.reasonTitle);
        dest.writeString(this.topicShowType);
        dest.writeString(getTlTitle());
        dest.writeParcelable(getHotSpotModuleImage(), flags);
        dest.writeString(getHotSpotModuleTitle());
        dest.writeFloat(this.videoTriggerTime);
        // From here on, several booleans are written as one byte each instead of an int. The
        // reader must use readByte at exactly these positions.
        dest.writeByte((byte) (isInGuestActivity ? 1 : 0));
        dest.writeParcelable(mEmptyPageInfo, flags);
        dest.writeTypedList(activities);
        dest.writeInt(getH5CellShowType());
        // The H5 cell aspect ratio is a double and takes eight bytes. Reading it as a float or an
        // int would shift everything that follows.
        dest.writeDouble(getH5CellAspectRatio());
        dest.writeInt(h5CellForChannel);
        dest.writeInt(getHideBottomDivider());
        dest.writeByte((byte) (hotSpotModuleTitleLookMore ? 1 : 0));
        dest.writeString(getSubTitle());
        dest.writeTypedList(vertical_activity);
        dest.writeInt(isInHotLiveList);
        dest.writeParcelable(getTl_video_relate(), flags);
        dest.writeInt(getDisableShare());
        dest.writeString(getFimgurl1());
        dest.writeInt(getTop_sep_line_type());
        dest.writeInt(getBottom_sep_line_type());
        dest.writeInt(h5CellReCreateWhenUrlChanged);

        dest.writeParcelable(getHotEvent(), flags);
        dest.writeInt(getRenderType());
        dest.writeInt(getCellRenderType());
        dest.writeParcelable(this.recommendChannel, flags);
        dest.writeByte((byte) (closeCommentBanner ? 1 : 0));

        dest.writeParcelable(getIpInfo(), flags);

        dest.writeParcelable(getRelatedLongVideoOrderInfo(), flags);

        dest.writeLong(this.tracePubTimestamp);
        dest.writeString(this.tracePubTitle);
        // Landing back-channels and QA info go through Java serialization rather than Parcelable.
        // Their classes must stay Serializable.
        dest.writeSerializable(this.landingPageBackChannels);

        dest.writeSerializable(this.qa_info);
        dest.writeString(this.videoAppLayerScheme);
        dest.writeString(getTlImage());
        dest.writeParcelable(getRelationEvent(), flags);
        dest.writeString(getVideoTagInfo());
        dest.writeParcelable(getCommonBackground(), flags);
        // isScrollable() is derived at write time and stored as int 1 or 0, so the reader receives
        // a fixed value rather than recomputing it.
        dest.writeInt(isScrollable() ? 1 : 0);
        dest.writeParcelable(getTagInfoItem(), flags);
        dest.writeTypedList(getRelate_taginfos());
        dest.writeTypedList(getRelate_eventinfos());
        dest.writeMap(getExtra_property());

        dest.writeParcelable(longVideoInfo, flags);
        dest.writeTypedArray(getExtraLabelList(), flags);
        dest.writeParcelable(getTagInfoItemFull(), flags);
        dest.writeParcelable(getColumn(), flags);
        dest.writeParcelable(getWeiboInfo(), flags);
        dest.writeString(getTlForbidTitle());
        dest.writeTypedList(relateVideoinfos);
        dest.writeString(getHtml_content());
        // 推送反馈相关信息
        dest.writeParcelable(this.feedbackReasons, flags);
        dest.writeString(getExtraData());
        dest.writeString(getMiniVideoPic());
        dest.writeString(this.userAddress);
        // The fields from here on are referenced directly. They are not declared above, so they
        // come from the superclass. Their order is still part of the same layout.
        dest.writeParcelable(this.newsLiveInfo, flags);
        dest.writeParcelable(this.paymentInfo, flags);
        dest.writeString(getNlpContentAbstract());
        dest.writeStringArray(getOriginal_img());
        dest.writeTypedList(getRelateLiveInfos());
        dest.writeString(this.forbidShowReadCount);
        dest.writeParcelable(getMatchInfoOnPlayer(), flags);
        dest.writeString(this.relateEventType);
        dest.writeSerializable(getIntegration());
        // maxPlayProgress is written as a float. The video trigger time earlier in the method uses
        // the same four-byte width.
        dest.writeFloat(this.maxPlayProgress);
        dest.writeSerializable(this.hotSpotTemplate);
        dest.writeInt(this.followNum);
        dest.writeSerializable(getPubInfo());
        dest.writeString(this.eventFocusItemUpdateTime);
        dest.writeString(this.descSwitch);
        dest.writeParcelable(getEventFocusInfo(), flags);
        dest.writeTypedList(getRelate_news());

        dest.writeTypedList(getCoCardList());
        // The report-ready flag is one byte, matching the other byte-encoded booleans in this
        // tail.
        dest.writeByte(isItemReportParamReady ? (byte) 1 : 0);
        dest.writeTypedList(relateSearchInfos);

        dest.writeParcelable(getTopicEventEntrance(), flags);

        dest.writeParcelable(this.switchControl, flags);
        dest.writeTypedList(relatedVipAreaInfos);
        dest.writeByte(hasPay ? (byte) 1 : 0);
        dest.writeString(getCoverTitle());
        dest.writeString(getCoverSubTitle());
        // ttsStartIndex is written even though it is transient, so playback position survives
        // Parcel transfer but not Java serialization.
        dest.writeInt(ttsStartIndex);
        dest.writeLong(listenCount);
        dest.writeParcelable(paymentColumnInfo, flags);
        dest.writeParcelable(calendarInfo, flags);
        dest.writeParcelable(relateVote, flags);
        dest.writeString(getCctvNewsReportUrl());
        // This is the last value in the Parcel. Appending new writes after it is the only change
        // that leaves every earlier position unchanged.
        dest.writeTypedList(aiPodcastRadioList);
    }

    public Item cloneItem() {
        // Every method first asks the patch center for a redirector under its own index; when one
        // is installed it handles the whole call and the body below is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 328);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 328, this);
        }
        try {
            Item item = (Item) super.clone();
            deepCopy(item);
            return item;
        } catch (Exception e) {
            // Debug builds fail fast on a broken copy, while release builds fall through and
            // return this same instance, so callers cannot assume they received a separate object.
            if (AppUtil.isDebugMode()) {
                throw new RuntimeException(e);
            }
        }
        return this;
    }


    @Override
    public String getMiniProShareUrl(IShareUrlParameterAttacher attacher) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 360);
        if (redirector != null) {
            return (String) redirector.redirect((short) 360, this, attacher);
        }
        String miniProShareUrl = getMiniProShareUrl();
        if (StringUtil.isEmpty(miniProShareUrl)) {
            return "";
        }
        if (attacher == null) {
            return miniProShareUrl;
        }
        return attacher.attachExtraParameters(this, miniProShareUrl);
    }


    @Nullable
    public TingTingVoice getPlayingRadioInfo_2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 457);
        if (redirector != null) {
            return (TingTingVoice) redirector.redirect((short) 457, this);
        }
        TingTingVoice playingRadioInfo;
        boolean hasFullRadioInfo = hasFullRadioInfo();
        boolean hasSummaryRadioInfo = hasSummaryRadioInfo();
        // The AI podcast voice is chosen only when the current audio channel is the article-bottom
        // one, and that voice is always marked as voice_type 2.
        if (hasAiPodcastRadioInfo() && "tab_news_article_bottom_audio".equals(GlobalAudioParamKt.getCurrentAudioChannel())) {
            playingRadioInfo = getAiPodcastRadioInfo();
            playingRadioInfo.voice_type = 2;
        } else if (hasFullRadioInfo && hasSummaryRadioInfo) {
            int audioType2 = AudioPlayable.AudioSettings.getAudioType2();
            // An audio type of -1 falls back to the summary voice; only type 1 selects the full
            // text when both are present.
            if (audioType2 == -1) {
                playingRadioInfo = tryUpdateSummaryRadioInfo(getSummaryRadioInfo());
            } else {
                playingRadioInfo = audioType2 == 1 ? tryUpdateFulltextRadioInfo(getFulltextRadioInfo())
                        : tryUpdateSummaryRadioInfo(getSummaryRadioInfo());
            }
        } else if (hasFullRadioInfo) {
            playingRadioInfo = tryUpdateFulltextRadioInfo(getFulltextRadioInfo());
        } else {
            playingRadioInfo = tryUpdateSummaryRadioInfo(getSummaryRadioInfo());
        }
        return playingRadioInfo;
    }


    @Override
    public void setH5CellReCreateWhenUrlChanged(int h5CellReCreateWhenUrlChanged) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 582);
        if (redirector != null) {
            redirector.redirect((short) 582, this, h5CellReCreateWhenUrlChanged);
            return;
        }
        this.h5CellReCreateWhenUrlChanged = h5CellReCreateWhenUrlChanged;
    }


    @Override
    public String getCommonShareUrl(String appId, String mode, @Nullable IShareUrlParameterAttacher attacher) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 282);
        if (redirector != null) {
            return (String) redirector.redirect((short) 282, this, appId, mode, attacher);
        }
        // Share URLs outside view.inews.qq.com skip the attacher entirely; a URL that does not
        // begin with http, in any letter case, is replaced by getUrl().
        if (!getShareUrl().contains("view.inews.qq.com")) {
            return getShareUrl().toLowerCase(Locale.US).startsWith("http") ? getShareUrl() : getUrl();
        }
        String commonShareUrl = getCommonShareUrl(appId, mode);
        // An empty common share URL yields "" rather than a URL carrying attached parameters.
        if (StringUtil.isEmpty(commonShareUrl)) {
            return "";
        }
        if (attacher == null) {
            return commonShareUrl;
        }
        return attacher.attachExtraParameters(this, commonShareUrl);
    }


    /**
     * Rebuilds an Item from a Parcel by reading every field strictly in sequence. Parcel has no
     * field names, so inserting, removing or reordering one read shifts every later read onto the
     * wrong bytes. Any change here must be mirrored at the same position on the writing side.
     */
    public Item(Parcel parcel) {
        // hotfix hook: a patched implementation may take over this constructor
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 131);
        // When a redirector is present it does the whole job and none of the defaults below are
        // applied, so the field initial values then depend on the redirected code alone.
        if (redirector != null) {
            redirector.redirect((short) 131, this, parcel);
            return;
        }
        // Defaults are assigned before any read because the weibo branch below returns early. On
        // that path these values are the final state of every field not read from the Parcel.
        this.hippyExtraData = new HashMap<>();
        this.isUseTopicTitle = false;
        this.isLongArticlePreviewItem = false;
        this.isPendingDirectJump = false;
        this.showSourceForNormalItem = 0;
        // A value of -1 marks these cut thresholds and positions as unset, so zero stays a usable
        // real value.
        this.verticalVideoCutSmallT = -1;
        this.verticalVideoCutBigT = -1;
        this.verticalVideoCutSwitcher = 1;
        this.lastPlayGifPos = -1;
        this.isRss = Boolean.FALSE;
        this.newsAppExAttachedInfo = "";
        this.forbid_barrage = 0;
        this.videoSpecialListRecommendHead = false;
        this.videoSpecialListDataDivder = false;
        this.videoSpecialListRecommendStartForAd = false;
        this.timeStr = "";
        this.fixed_pos = -1;
        this.isHotRecommendNews = 0;
        this.topicItemType = 0;
        this.relateNewsExposeCount = 0;
        this.relateNewsTotalCount = 0;
        this.forceNotExposure = "";
        this.shouldShowTimeTitle = false;
        // This flag is transient, so Gson and Java serialization skip it. It is never read from
        // the Parcel, so a rebuilt item always starts with true.
        this.labelCreatedByNew = true;
        this.closeCommentBanner = false;
        this.supportVR = 0;
        this.isVideoPlayed = false;
        this.isVideoEnterDetail = false;
        this.loadResult = "";
        this.clientIsForceExpandTimeLine = false;
        this.forceExpand = false;
        this.isFakeWrite = 0;
        // Default used only until the Parcel overwrites it further down; items on the weibo path
        // keep 1.
        this.insertOffset = 1;
        this.enableAlbumReadStatus = true;
        this.isVerticalCellIsFold = true;
        // A value of -1 means unknown, as opposed to 0 or 1. Only the full path below replaces it
        // from the Parcel.
        this.isMySelf = -1;
        this.skipAdInsertLoc = false;
        this.ttsStartIndex = 0;
        // Fixed list that is never read from the Parcel. Each rebuilt item gets its own fresh
        // array with these values.
        this.validPageJumpTypes = new String[]{"4", "5", "112", "107", "108", "116", "115", "114", "10"};
        this.isItemReportParamReady = true;
        this.audioType = 0;
        this.isResetData = false;
        this.isNewData = false;
        this.isFixPosData = false;
        this.labelNumStrategy = 0;
        this.searchRelateNewsType = 0;
        this.coverType = 0;
        this.isGifPlayed = 0;
        this.hasMediaContent = 0;
        this.isRecFromClick = -1;
        this.temp_seq = 0;
        this.topicChannelKey = "news_recommend_hot_chat";
        this.fixAdUiBlockNum = -1;
        this.singleImageTitleLineCount = 2;
        this.matchTitleLineCount = 2;
        this.isLabelExceed = false;
        this.mIsNewsListItemBigVideo = false;
        this.isInGuestActivity = false;
        this.isVerticalVideoLocal = 0;
        // Never parceled, so a rebuilt item always starts with an empty set.
        this.sigValues = new HashSet<>();
        this.hasVoteResultExposed = false;
        this.extraShowType = 0;
        this.mRadioExtJson = "";
        // These five leading strings are read on both paths, so the writer must always emit them
        // first and in this order, whatever the item type.
        setId(parcel.readString());
        setTitle(parcel.readString());
        setUrl(parcel.readString());
        setTimestamp(parcel.readString());
        setArticletype(parcel.readString());
        // a weibo payload marker means only mb_data follows
        if (parcel.readByte() == 1) {
            // Returning here leaves all later fields at their defaults or at null. Code that
            // handles weibo items must not assume the rest were restored.
            this.mb_data = (Weibo_Mb_Data) parcel.readParcelable(Weibo_Mb_Data.class.getClassLoader());
            return;
        }
        // First field of the full layout. It follows the marker byte directly, so the writer must
        // emit it right after writing the marker.
        this.isMySelf = parcel.readInt();
        setCommentid(parcel.readString());
        setTime(parcel.readString());
        setThumbnails(parcel.createStringArray());
        setQishu(parcel.readString());
        setSource(parcel.readString());
        this.voteShowChannel = parcel.readString();
        setCard((GuestInfo) parcel.readParcelable(GuestInfo.class.getClassLoader()));
        setImagecount(parcel.readString());
        setComments(parcel.readLong());
        setReadCount(parcel.readString());
        setFlag(parcel.readString());
        setThumbnails_qqnews(parcel.createStringArray());
        setVoteId(parcel.readString());
        setAbstract(parcel.readString());
        setBriefAbstract(parcel.readString());
        setHtmlIntro(parcel.readString());
        setNlpAbstract(parcel.readString());
        setGraphicLiveID(parcel.readString());
        this.showTitle = parcel.readString();
        setOrigSpecialID(parcel.readString());
        setSpeciallistTitle(parcel.readString());
        setCommentNum(parcel.readLong());
        setThumbnails_big(parcel.createStringArray());
        setShowType(parcel.readString());
        setThumbnails_qqnews_photo(parcel.createStringArray());
        setHtmlUrl(parcel.readString());
        setHeight(parcel.readString());
        this.favorTimestamp = parcel.readString();
        setChlid(parcel.readString());
        // This boolean travels as an int, where any non-zero value is true. The writer must use
        // writeInt and not writeByte, or the stream goes out of step.
        this.isRss = parcel.readInt() != 0;
        this.intro = parcel.readString();
        setOrigUrl(parcel.readString());
        setCloseAllAd(parcel.readString());
        this.adTitle = parcel.readString();
        setGesture(parcel.readString());
        setRoseLiveID(parcel.readString());
        setRoseFlag(parcel.readString());
        setRoseLiveStatus(parcel.readString());
        setZhibo_audio_flag(parcel.readString());
        this.night = parcel.readString();
        this.photo_channel = (PhotoGalleryInfo) parcel.readParcelable(PhotoGalleryInfo.class.getClassLoader());
        this.newsAppExAttachedInfo = parcel.readString();
        this.recommList = (FocusRelationRecommentList) parcel.readParcelable(FocusRelationRecommentList.class.getClassLoader());
        setCellContent(parcel.createTypedArray(CellContentItem.CREATOR));
        setHasVideo(parcel.readString());
        setExpid(parcel.readString());
        setZhibo_vid(parcel.readString());
        setOpenBigImage(parcel.readString());
        this.FztRaceId = parcel.readString();
        this.FztCompetition = parcel.readString();
        this.newsFriendInfo = parcel.createTypedArray(RssNewsFriendInfo.CREATOR);
        this.openid = parcel.readString();
        // Calls the superclass setter directly, so any override in this class is bypassed while
        // unparceling.
        super.setReasonInfo(parcel.readString());
        setAlg_version(parcel.readString());
        setSeq_no(parcel.readString());
        this.isRelateRecomm = parcel.readString();
        this.prev_newsid = parcel.readString();
        this.timeStr = parcel.readString();
        setFadCid(parcel.readString());
        this.channel = parcel.readString();
        this.audio = (AudioChannelAudioInfo) parcel.readParcelable(AudioChannelAudioInfo.class.getClassLoader());
        this.category = parcel.readString();
        this.author = parcel.createStringArray();
        setShareUrl(parcel.readString());
        setShareTitle(parcel.readString());
        setShareContent(parcel.readString());
        setShareImg(parcel.readString());
        setLikeInfo(parcel.readString());
        setVideo_channel((VideoChannel) parcel.readParcelable(VideoChannel.class.getClassLoader()));
        this.focusId = parcel.readString();
        setLive_info((com.tencent.news.live.model.LiveInfo) parcel.readParcelable(com.tencent.news.live.model.LiveInfo.class.getClassLoader()));
        this.specialData = (LiveSpecialData) parcel.readParcelable(LiveSpecialData.class.getClassLoader());
        setDisableDeclare(parcel.readString());
        setForbidExpr(parcel.readString());
        setA_ver(parcel.readString());
        setForbidCommentUpDown(parcel.readInt());
        this.forbid_barrage = parcel.readInt();
        setDisableDelete(parcel.readInt());
        setDisableInsert(parcel.readInt());
        setIs_live(parcel.readString());
        setPicShowType(parcel.readInt());
        this.is_delete_list = parcel.readString();
        this.topicItemType = parcel.readInt();
        this.tpname = parcel.readString();
        this.tpid = parcel.readString();
        setForceNotCached(parcel.readString());
        this.topicArticleDesc = parcel.readString();
        setNewsModule((NewsModule) parcel.readParcelable(NewsModule.class.getClassLoader()));
        setLabelList(parcel.createTypedArray(ListItemLeftBottomLabel.CREATOR));
        this.labelList_end = parcel.createTypedArray(ListItemLeftBottomLabel.CREATOR);
        setArticle_pos(parcel.readInt());
        this.needShare = parcel.readInt();
        // readHashMap restores values with the given class loader. FaceDimen values need their own
        // loader to be found when the map is rebuilt.
        this.img_face = parcel.readHashMap(FaceDimen.class.getClassLoader());
        this.cache_pos = parcel.readLong();
        this.is_allowed_load_hotnews = parcel.readInt();
        setIsSensitive(parcel.readInt());
        this.supportVR = parcel.readInt();
        setVideoNum(parcel.readString());
        setZjTitle(parcel.readString());
        this.expertInfo = (ExpertInfoList) parcel.readParcelable(ExpertInfoList.class.getClassLoader());
        // Both dislike lists are read with the same CREATOR. The first goes through the setter and
        // the second goes straight into the field, so their order here must match the writer.
        setDislikeOption(parcel.createTypedArrayList(DislikeOption.CREATOR));
        this.selectedDislikeOption = parcel.createTypedArrayList(DislikeOption.CREATOR);
        this.answer_id = parcel.readString();
        this.coral_uid = parcel.readString();
        this.suid = parcel.readString();
        this.answerItem = (Comment) parcel.readParcelable(Comment.class.getClassLoader());
        // Only an exact 1 counts as true here, unlike the non-zero checks elsewhere. The writer
        // must put exactly 1 for true.
        this.isFromComment = parcel.readInt() == 1;
        this.tpIcon = parcel.readString();
        setXy((LocationItem) parcel.readParcelable(LocationItem.class.getClassLoader()));
        setWeiboStatus(parcel.readInt());
        this.subscribeNum = parcel.readInt();
        setTopic((TopicItem) parcel.readParcelable(TopicItem.class.getClassLoader()));
        setUserInfo((GuestInfo) parcel.readParcelable(GuestInfo.class.getClassLoader()));
        setTransparam(parcel.readString());
        this.searchRelateNewsType = parcel.readInt();
        this.isHotRecommendNews = parcel.readInt();
        setFirstComment((Comment) parcel.readParcelable(Comment.class.getClassLoader()));
        this.moduleItemType = parcel.readInt();
        setSpecialCount(parcel.readInt());
        this.isShowAbstract = parcel.readInt();
        setVerticalCellType(parcel.readInt());
        this.articleFrom = parcel.readString();
        this.hasMediaContent = parcel.readInt();
        this.isRecFromClick = parcel.readInt();
        setMatchList(parcel.createTypedArray(MatchItem.CREATOR));
        setIsPay(parcel.readInt());
        this.start_time = parcel.readString();
        setScheme(parcel.readString());
        this.dynamicDesc = parcel.readString();
        setIsCrossArticle(parcel.readInt());
        setEmojiSwitch(parcel.readInt());
        setTarget_id(parcel.readString());
        setSports_ext(parcel.readString());
        setLabelImage((LabelImage) parcel.readParcelable(LabelImage.class.getClassLoader()));
        this.cmsFlag = parcel.readString();
        setUp_labelList(parcel.createTypedArray(ListItemLeftBottomLabel.CREATOR));
        this.recommend_label = parcel.createTypedArray(ListItemLeftBottomLabel.CREATOR);
        // These int booleans treat any non-zero value as true.
        this.isVideoPlayed = parcel.readInt() != 0;
        setDisableVideoAutoPlay(parcel.readInt());
        setImgurlList(parcel.createTypedArrayList(Image.CREATOR));
        this.realArticleId = parcel.readString();
        this.isLocalFakeItem = parcel.readInt() != 0;
        this.topic_title = parcel.readString();
        this.isUseTopicTitle = parcel.readInt() != 0;
        this.isLongArticlePreviewItem = parcel.readInt() != 0;
        setMiniProShareUrl(parcel.readString());
        this.worldCupExt = parcel.readString();
        setRelation((Relation) parcel.readParcelable(Relation.class.getClassLoader()));
        setFront_label_info((FrontLabelInfo) parcel.readParcelable(FrontLabelInfo.class.getClassLoader()));
        this.pushTime = parcel.readString();
        this.bucketId = parcel.readString();
        this.coverType = parcel.readInt();
        this.demo_video_name = parcel.readString();
        setSummaryRadioInfo((TingTingVoice) parcel.readParcelable(TingTingVoice.class.getClassLoader()));
        setFulltextRadioInfo((TingTingVoice) parcel.readParcelable(TingTingVoice.class.getClassLoader()));
        // Three maps in a row, each read with Item's own class loader. Their values are restored
        // in the order they were written, so none may be moved past its neighbours.
        setRadioExt(parcel.readHashMap(Item.class.getClassLoader()));
        this.mExtraDataParcel = parcel.readHashMap(Item.class.getClassLoader());
        setPageJumpType(parcel.readString());
        this.tempTopicIdForShare = parcel.readString();
        setOpen_micro_vision_sdk(parcel.readInt());
        this.landingTraceID = parcel.readString();
        this.landingJumpChannel = parcel.readString();
        this.landingJumpTab = parcel.readString();
        this.forbidOriginalLink = parcel.readString();
        this.pageJumpShareTitle = parcel.readString();
        this.pageJumpShareContent = parcel.readString();
        setInteraction(parcel.readInt());
        setCommentSyncWeibo(parcel.readString());
        this.video_title_head_words = parcel.readString();
        setShareCount(parcel.readString());
        setCommentItem(parcel.createTypedArrayList(Comment.CREATOR));
        this.extraArticleType = parcel.readString();
        this.icon_text = parcel.readString();
        this.c_from = parcel.readString();
        // These three flags each take one int and are true only for exactly 1.
        this.isResetData = parcel.readInt() == 1;
        this.isNewData = parcel.readInt() == 1;
        this.isFixPosData = parcel.readInt() == 1;
        this.isIPSpecialVideo = parcel.readInt();
        setNews_pic_gif_small(parcel.readString());
        setNews_pic_gif_big(parcel.readString());
        this.isGifPlayed = parcel.readInt();
        setActionbarTitle(parcel.readString());
        setActionbarTitleScheme(parcel.readString());
        setDirectScheme(parcel.readString());
        setHotScore(parcel.readString());
        setShareDoc((ShareDoc) parcel.readParcelable(ShareDoc.class.getClassLoader()));
        this.isVerticalVideoLocal = parcel.readInt();
        this.searchWords = parcel.readString();
        setContextInfo((ContextInfoHolder) parcel.readParcelable(ContextInfoHolder.class.getClassLoader()));
        setDislikeOptionV2(parcel.createTypedArrayList(NewDislikeOption.CREATOR));
        this.videoPageJumpType = parcel.readString();
        // Read with the HashMap class loader. The String-to-String typing of the field is not
        // checked at runtime, so the map holds whatever the writer stored.
        this.areaJumpType = parcel.readHashMap(HashMap.class.getClassLoader());
        setAllComments(parcel.createTypedArrayList(Comment.CREATOR));
        setDiffusionCount(parcel.readInt());
        setDiffusionUsers((DiffusionUsers) parcel.readParcelable(DiffusionUsers.class.getClassLoader()));
        this.diffusedTips = parcel.readString();
        setRankingInfo((RankingInfo) parcel.readParcelable(RankingInfo.class.getClassLoader()));
        setForbidTimestamp(parcel.readString());
        this.clientClickButtonActionName = parcel.readString();
        setEnableDiffusion(parcel.readString());
        setEnableRankingInfo(parcel.readString());
        this.ranking = parcel.readInt();
        setMiniProShareImage(parcel.readString());
        setMiniProShareCode(parcel.readString());
        setTextShareType(parcel.readString());
        this.clientIsDetialWeibo = parcel.readInt() == 1;
        setWeiboHotScore(parcel.readInt());
        setTimeLine((EventTimeLineModule) parcel.readParcelable(EventTimeLineModule.class.getClassLoader()));
        this.clientTimeLineItem = (EventTimeLine) parcel.readParcelable(EventTimeLine.class.getClassLoader());
        setVoteInfo(parcel.readString());
        // Read with Java serialization rather than Parcelable, so the writer must use
        // writeSerializable at this position. A null written there comes back as null.
        this.voteInfoObject = (Respones4VoteInfo) parcel.readSerializable();
        this.forceNotExposure = parcel.readString();
        setGetRelateNews(parcel.readString());
        this.articleUUID = parcel.readString();
        setWeiboEnableDelete(parcel.readInt());
        this.extraShowType = parcel.readInt();
        setEnablePublisherBar(parcel.readInt());
        this.attenTionTimeFlag = parcel.readLong();
        this.mDividerData = (ItemHelper.DividerData) parcel.readParcelable(ItemHelper.DividerData.class.getClassLoader());
        setStrAdInfo(parcel.readString());
        setWeibo_tag(parcel.readString());
        setWeibo_tag_ext(parcel.readHashMap(Item.class.getClassLoader()));
        this.is_deleted = parcel.readString();
        this.forwardCount = parcel.readInt();
        setUgc_topic((TopicItem) parcel.readParcelable(TopicItem.class.getClassLoader()));
        // Calls the superclass setter directly, so any override in this class is bypassed.
        super.setShowWeiboFoot(parcel.readInt());
        // Fields from here on without a declaration in this class are inherited, and they are
        // still read in the shared stream order.
        this.isInCommentList = parcel.readInt() == 1;
        setCatalogue(parcel.createStringArrayList());
        setDisableRepostTab(parcel.readString());
        setDailyPaperTitle(parcel.readString());
        setMatch_info((VideoMatchInfo) parcel.readParcelable(VideoMatchInfo.class.getClassLoader()));
        this.isFakeWrite = parcel.readInt();
        this.recType = parcel.readInt();
        this.rmdReason = parcel.readString();
        setAlginfo(parcel.readString());
        this.subTitleImgUrl = parcel.readString();
        this.subTitleImgUrlNight = parcel.readString();
        this.audioType = parcel.readInt();
        this.insertOffset = parcel.readInt();
        this.forbidInsertNextRefresh = parcel.readInt() == 1;
        this.clientIsDetailTopic2 = parcel.readInt() == 1;
        this.clientIsDetailExtraSpecialEntry = parcel.readInt() == 1;
        this.clientIsDetailExtraEventEntry = parcel.readInt() == 1;
        this.radio_album = (RadioAlbum) parcel.readParcelable(RadioAlbum.class.getClassLoader());
        this.spid = parcel.readString();
        setWeibo_type(parcel.readString());
        this.clientIsDetailTopic2AfterH5 = parcel.readInt() == 1;
        setJoinUser(parcel.createTypedArrayList(GuestInfo.CREATOR));
        this.schemeFrom = parcel.readString();
        setDiffusionVUsers((DiffusionUsers) parcel.readParcelable(DiffusionUsers.class.getClassLoader()));
        this.tracePubTime = parcel.readString();
        this.landingRedirectJumpType = parcel.readInt();
        setSpecialType(parcel.readInt());
        setTraceCount(parcel.readInt());
        setTraceUpdateTime(parcel.readLong());
        setHotTraceEntry((WeiboTraceEntry) parcel.readParcelable(WeiboTraceEntry.class.getClassLoader()));
        setHotTraceContents(parcel.createStringArrayList());
        setNodeContents(parcel.createTypedArrayList(ItemHelper.NodeContents.CREATOR));
        setHotEventProgressCount(parcel.readLong());
        this.reasonTitle = parcel.readString();
        this.topicShowType = parcel.readString();
        setTlTitle(parcel.readString());
        setHotSpotModuleImage((Image) parcel.readParcelable(Image.class.getClassLoader()));
        setHotSpotModuleTitle(parcel.readString());
        // A float must be matched by writeFloat. Reading it as an int or a double would misalign
        // everything after it.
        this.videoTriggerTime = parcel.readFloat();
        // Some flags travel as a single byte rather than an int. The byte or int choice is fixed
        // per field and must match the writer exactly.
        this.isInGuestActivity = parcel.readByte() != 0;
        this.mEmptyPageInfo = (EmptyPageInfo) parcel.readParcelable(EmptyPageInfo.class.getClassLoader());
        this.activities = parcel.createTypedArrayList(ActivityInfo.CREATOR);
        setH5CellShowType(parcel.readInt());
        // Eight bytes are read as a double, and the writer must use writeDouble at this position.
        setH5CellAspectRatio(parcel.readDouble());
        this.h5CellForChannel = parcel.readInt();
        setHideBottomDivider(parcel.readInt());
        this.hotSpotModuleTitleLookMore = parcel.readByte() != 0;
        setSubTitle(parcel.readString());
        this.vertical_activity = parcel.createTypedArrayList(Buttons.CREATOR);
        this.isInHotLiveList = parcel.readInt();
        setTl_video_relate((VideoMatchInfo) parcel.readParcelable(VideoMatchInfo.class.getClassLoader()));
        setDisableShare(parcel.readInt());
        setFimgurl1(parcel.readString());
        setTop_sep_line_type(parcel.readInt());
        setBottom_sep_line_type(parcel.readInt());
        this.h5CellReCreateWhenUrlChanged = parcel.readInt();
        setHotEvent((HotEvent) parcel.readParcelable(HotEvent.class.getClassLoader()));
        setRenderType(parcel.readInt());
        setCellRenderType(parcel.readInt());
        this.recommendChannel = (RecommendChannel) parcel.readParcelable(RecommendChannel.class.getClassLoader());
        this.closeCommentBanner = parcel.readByte() != 0;
        setIpInfo((IpInfo) parcel.readParcelable(IpInfo.class.getClassLoader()));
        setRelatedLongVideoOrderInfo((RelatedLongVideoOrderInfo) parcel.readParcelable(RelatedLongVideoOrderInfo.class.getClassLoader()));
        this.tracePubTimestamp = parcel.readLong();
        this.tracePubTitle = parcel.readString();
        // These two objects use Java serialization. Their classes must stay serializable in a
        // compatible form, or reading them fails here.
        this.landingPageBackChannels = (LandingPageBackChannels) parcel.readSerializable();
        this.qa_info = (QAInfo) parcel.readSerializable();
        this.videoAppLayerScheme = parcel.readString();
        setTlImage(parcel.readString());
        // Recursion: a nested Item is rebuilt with this same constructor, weibo early return
        // included. A null written in its place comes back as null.
        setRelationEvent((Item) parcel.readParcelable(Item.class.getClassLoader()));
        setVideoTagInfo(parcel.readString());
        setCommonBackground((CommonBackground) parcel.readParcelable(CommonBackground.class.getClassLoader()));
        setScrollable(parcel.readInt() == 1);
        setTagInfoItem((TagInfoItem) parcel.readParcelable(TagInfoItem.class.getClassLoader()));
        setRelate_taginfos(parcel.createTypedArrayList(RelateTagInfo.CREATOR));
        setRelate_eventinfos(parcel.createTypedArrayList(RelateEventInfo.CREATOR));
        setExtra_property(parcel.readHashMap(HashMap.class.getClassLoader()));
        this.longVideoInfo = (Intro) parcel.readParcelable(Intro.class.getClassLoader());
        setExtraLabelList(parcel.createTypedArray(ListItemLeftBottomLabel.CREATOR));
        setTagInfoItemFull((TagInfoItemFull) parcel.readParcelable(TagInfoItemFull.class.getClassLoader()));
        setColumn((SpecialColumn) parcel.readParcelable(SpecialColumn.class.getClassLoader()));
        setWeiboInfo((WeiboInfo) parcel.readParcelable(WeiboInfo.class.getClassLoader()));
        setTlForbidTitle(parcel.readString());
        this.relateVideoinfos = parcel.createTypedArrayList(RelateVideoInfo.CREATOR);
        setHtml_content(parcel.readString());
        this.feedbackReasons = (PushFeedbackConfig) parcel.readParcelable(PushFeedbackConfig.class.getClassLoader());
        setExtraData(parcel.readString());
        setMiniVideoPic(parcel.readString());
        this.userAddress = parcel.readString();
        this.newsLiveInfo = (NewsRoomInfoData) parcel.readParcelable(NewsRoomInfoData.class.getClassLoader());
        this.paymentInfo = (PaymentInfo) parcel.readParcelable(PaymentInfo.class.getClassLoader());
        setNlpContentAbstract(parcel.readString());
        setOriginal_img(parcel.createStringArray());
        // Uses this class's own CREATOR, so each list element is a full Item parsed with the same
        // layout.
        setRelateLiveInfos(parcel.createTypedArrayList(CREATOR));
        this.forbidShowReadCount = parcel.readString();
        setMatchInfoOnPlayer((VideoMatchInfo) parcel.readParcelable(VideoMatchInfo.class.getClassLoader()));
        setRelateEventType(parcel.readString());
        // Another Java-serialized value, whose class must stay compatible with the writer.
        setIntegration((IntegrationTest) parcel.readSerializable());
        this.maxPlayProgress = parcel.readFloat();
        this.hotSpotTemplate = (HotSpotTemplateInfo) parcel.readSerializable();
        this.followNum = parcel.readInt();
        setPubInfo((PubInfo) parcel.readSerializable());
        this.eventFocusItemUpdateTime = parcel.readString();
        this.descSwitch = parcel.readString();
        setEventFocusInfo((EventFocusArticleInfo) parcel.readParcelable(EventFocusArticleInfo.class.getClassLoader()));
        // Related news items are also full Items from this same CREATOR, read recursively.
        setRelate_news(parcel.createTypedArrayList(CREATOR));
        setCoCardList(parcel.createTypedArrayList(GuestInfo.CREATOR));
        // Byte-encoded boolean. This overwrites the default of true, so a written 0 marks the
        // report parameters as not ready.
        this.isItemReportParamReady = parcel.readByte() != 0;
        this.relateSearchInfos = parcel.createTypedArrayList(RelateSearchInfo.CREATOR);
        setTopicEventEntrance((HotEvent) parcel.readParcelable(HotEvent.class.getClassLoader()));
        this.switchControl = (SwitchControl) parcel.readParcelable(SwitchControl.class.getClassLoader());
        this.relatedVipAreaInfos = parcel.createTypedArrayList(RelatedVipInfo.CREATOR);
        // Byte-encoded boolean, where any non-zero value is true.
        this.hasPay = parcel.readByte() != 0;
        setCoverTitle(parcel.readString());
        setCoverSubTitle(parcel.readString());
        // ttsStartIndex is transient for Java serialization yet is still carried through the
        // Parcel. Keep this read in step with the writer.
        this.ttsStartIndex = parcel.readInt();
        this.listenCount = parcel.readLong();
        this.paymentColumnInfo = (PaymentColumnInfo) parcel.readParcelable(PaymentColumnInfo.class.getClassLoader());
        this.calendarInfo = (CalendarInfo) parcel.readParcelable(CalendarInfo.class.getClassLoader());
        this.relateVote = (RelateVote) parcel.readParcelable(RelateVote.class.getClassLoader());
        setCctvNewsReportUrl(parcel.readString());
        // Last read. Fields appended to the writer must be read after this line, in the same
        // order.
        this.aiPodcastRadioList = parcel.createTypedArrayList(TingTingVoice.CREATOR);
    }


    public Item(final String id) {
        // 热修复补丁可接管此构造
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 138);
        // When the patch center returns a redirector for this slot, the patch fully replaces the
        // constructor: none of the defaults below are set and setId is never called.
        if (redirector != null) {
            redirector.redirect((short) 138, this, id);
            return;
        }
        hippyExtraData = new HashMap<>();
        isUseTopicTitle = false;
        isLongArticlePreviewItem = false;
        isPendingDirectJump = false;
        showSourceForNormalItem = 0;
        // -1 marks the small and big vertical video cut thresholds as unset; the switcher defaults
        // to 1, which is on.
        verticalVideoCutSmallT = -1;
        verticalVideoCutBigT = -1;
        verticalVideoCutSwitcher = 1;
        lastPlayGifPos = -1;
        // Uses the boxed Boolean.FALSE so isRss starts non-null even though the field type allows
        // null.
        isRss = Boolean.FALSE;
        newsAppExAttachedInfo = "";
        forbid_barrage = 0;
        videoSpecialListRecommendHead = false;
        videoSpecialListDataDivder = false;
        videoSpecialListRecommendStartForAd = false;
        timeStr = "";
        // -1 means the item has no fixed list position; the same sentinel is used for
        // lastPlayGifPos, isMySelf, isRecFromClick and fixAdUiBlockNum.
        fixed_pos = -1;
        isHotRecommendNews = 0;
        topicItemType = 0;
        relateNewsExposeCount = 0;
        relateNewsTotalCount = 0;
        forceNotExposure = "";
        shouldShowTimeTitle = false;
        // Marked true for items built through this constructor; the field is transient, so the
        // flag is not carried through serialisation.
        labelCreatedByNew = true;
        closeCommentBanner = false;
        supportVR = 0;
        isVideoPlayed = false;
        isVideoEnterDetail = false;
        loadResult = "";
        clientIsForceExpandTimeLine = false;
        forceExpand = false;
        isFakeWrite = 0;
        // Insert offset starts at 1, not 0.
        insertOffset = 1;
        enableAlbumReadStatus = true;
        isVerticalCellIsFold = true;
        isMySelf = -1;
        skipAdInsertLoc = false;
        ttsStartIndex = 0;
        // Only these page-jump type codes are accepted by default; each Item gets its own array,
        // so changing one item's list does not affect others.
        validPageJumpTypes = new String[]{"4", "5", "112", "107", "108", "116", "115", "114", "10"};
        isItemReportParamReady = true;
        audioType = 0;
        isResetData = false;
        isNewData = false;
        isFixPosData = false;
        labelNumStrategy = 0;
        searchRelateNewsType = 0;
        coverType = 0;
        isGifPlayed = 0;
        hasMediaContent = 0;
        isRecFromClick = -1;
        temp_seq = 0;
        topicChannelKey = "news_recommend_hot_chat";
        fixAdUiBlockNum = -1;
        // Both title line limits default to two lines.
        singleImageTitleLineCount = 2;
        matchTitleLineCount = 2;
        isLabelExceed = false;
        mIsNewsListItemBigVideo = false;
        isInGuestActivity = false;
        isVerticalVideoLocal = 0;
        // Starts empty rather than null so callers can add signatures without a null check.
        sigValues = new HashSet<>();
        hasVoteResultExposed = false;
        extraShowType = 0;
        mRadioExtJson = "";
        // The id is set last, after every default is in place, so setId sees a fully initialised
        // object.
        this.setId(id);
    }


    private boolean isExpandablePicShowType(int showType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 51);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 51, this, showType);
        }
        // Returns true only for these show-type codes; any other value, including 0, is not an
        // expandable picture layout. Adding a new layout means adding its code here.
        if (showType == 14
                || showType == 137
                || showType == 160
                || showType == 166
                || showType == 142
                || showType == 170
                || showType == 408
                || showType == 422) {
            return true;
        } else {
            return false;
        }
    }


    @Override
    public int describeContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 170);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 170, this);
        }
        // No special parcel contents such as file descriptors, so 0.
        return 0;
    }


    @Override
    public String getParcelableKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 28);
        if (redirector != null) {
            return (String) redirector.redirect((short) 28, this);
        }
        // Every Item uses the same parcel key, whatever its id or type.
        return "com.tencent.news.detail";
    }


    @Override
    public String getReportSubType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 217);
        if (redirector != null) {
            return (String) redirector.redirect((short) 217, this);
        }
        // The report sub type, semi-sub type and act type default to empty strings, never null,
        // unless a patch overrides them.
        return "";
    }


    @Override
    public String getReportSemiSubType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 218);
        if (redirector != null) {
            return (String) redirector.redirect((short) 218, this);
        }
        return "";
    }


    @Override
    public String getReportActType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 219);
        if (redirector != null) {
            return (String) redirector.redirect((short) 219, this);
        }
        return "";
    }


    @Override
    public boolean isDownloaded() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 348);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 348, this);
        }
        // The non-patched defaults of the download and advert checks all return false; only a
        // patch redirect can give true.
        return false;
    }


    @Override
    public boolean isVideoAdvert(boolean isCheckAlbumAd) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 216);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 216, this, isCheckAlbumAd);
        }
        return false;
    }


    @Override
    public boolean isAdvert() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 215);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 215, this);
        }
        return false;
    }


    @Override
    public boolean isStreamAdvert() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 220);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 220, this);
        }
        return false;
    }


    @Override
    public boolean isBannerAdAdvert() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 221);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 221, this);
        }
        return false;
    }


    @Override
    public void setAdLineCount(int lineCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 222);
        if (redirector != null) {
            // Without a patch this setter does nothing, and the line count is dropped.
            redirector.redirect((short) 222, this, lineCount);
        }
    }


    @Override
    public void triggerOnce(@NotNull String key, @NotNull Function0<Unit> action) {
        // Delegates to the shared exposure helper, which runs the action once per key for this
        // item; no patch redirect is checked here.
        ExposureKt.triggerOnce(this, key, action);
    }
}
