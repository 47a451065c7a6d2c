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

public class Item extends BaseItem implements IItemCompat {
    public static final byte ITEM_TYPE_NORMAL = 0;
    public static final byte ITEM_TYPE_WEIBO = 1;
    private static final long serialVersionUID = 2463884161008268516L;
    public static final Parcelable.Creator<Item> CREATOR;
    private String adImageUrl;
    private String albumGuideSchema;
    private Item audioBelongAlbum;
    private int blankType;
    private String cid;
    private String clientDetailWeiboCardTitle;
    private String clientHicarChannel;
    private boolean clientIsCommentBindTopicExposeLeft;
    private boolean clientIsCommentBindTopicExposeRight;
    private boolean clientIsDetailExtraTraceEntry;
    private boolean clientIsDetailTopic1;
    private boolean clientIsDetailWeiboCard;
    private boolean clientIsFirstPage;
    private boolean clientIsFocusChannelModuleItem;
    private boolean clientIsForwadedWeibo;
    private boolean clientIsForwardedWeiboDetailPage;
    private boolean clientIsFromVideo;
    private boolean clientIsIgnoreWhenShowFocusGuide;
    private boolean clientIsLastPage;
    private boolean clientIsMixRelateNews;
    private boolean clientIsNewsDetailExtra;
    private boolean clientIsSlimDividerWeibo;
    private boolean clientIsWeiboDetailPage;
    private boolean clientIsWeiboRepost;
    private Item clientTimeLineModule;
    @Nullable
    private List<GuestInfo> coCardList;
    private String docTitle;
    private String eventTitle;
    private String extraCellId;
    private JSONObject extraDataObj;
    private Map<String, String> extraReportData;
    private String fakeArticleId;
    private int featureMovie;
    private String forbidShowTopicTitle;
    private boolean forceShowReleaseTime;
    private String from;
    private String giftShowBstrac;
    private String giftShowShareUrl;
    public int greyMode;
    private boolean hideModuleTitleIcon;
    private HotTopics hotTopics;
    @Nullable
    public String icon;
    private int imageRecHeaderType;
    private transient int indexPosition;
    private int isFollowZT;
    private boolean isHotTracePageItem;
    private int joinCount;
    public long lastReadRecordTime;
    public long lastVideoPlayPosition;
    private transient String leftBottomLabelReport;
    private transient Map<String, Object> listItemConfig;
    public RelateLiveInfo liveSubInfo;
    public int longVideoButtonEnumType;
    @SerializedName("lottie")
    public String lottieUrl;
    public transient HashMap<String, Object> mExtraData;
    private String mHistoryId;
    @Deprecated
    private String matchTitleAfterBreak;
    private int matchTitleHeight;
    private List<MediaDataWrapper> mediaDataList;
    private int mixedCellLineCount;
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
    private String reportId;
    private boolean schemaViaItemId;
    private String searchPageImage;
    private String searchPageTitle;
    private transient TopicItem searchParentTopic;
    private NewsSearchResultSection searchSection;
    private SearchResultItemsProvider searchSectionData;
    private String shareMyShowTitle;
    private String shareQzoneShowTitle;
    private String showTracePubTimestamp;
    private String show_link;
    private String show_words;
    private Comment simpleAnswerComment;
    @Deprecated
    private String singleImageTitleAfterBreak;
    private int singleImageTitleHeight;
    private String sourceId;
    private Item specialEntranceListItem;
    private int specialInstanceHash;
    private boolean specialIsLastSectionAndCanAutoLoadMore;
    private String specialSectionBucketTransparam;
    private String specialSectionExtendType;
    private int specialSectionPosition;
    private int specialSectionRealIndex;
    @SerializedName("staff_pick_extra")
    public StaffPickExtraInfo staffPickExtraInfo;
    @SerializedName("hollywood_online")
    public String startTime;
    @Deprecated
    private String stick;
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
    private boolean isUseTopicTitle;
    private boolean isLongArticlePreviewItem;
    private boolean isPendingDirectJump;
    private int showSourceForNormalItem;
    private int verticalVideoCutSmallT;
    private int verticalVideoCutBigT;
    private int verticalVideoCutSwitcher;
    private int lastPlayGifPos;
    private Boolean isRss;
    private String newsAppExAttachedInfo;
    private int forbid_barrage;
    private boolean videoSpecialListRecommendHead;
    private boolean videoSpecialListDataDivder;
    private boolean videoSpecialListRecommendStartForAd;
    private String timeStr;
    private int fixed_pos;
    private int isHotRecommendNews;
    private int topicItemType;
    private int relateNewsExposeCount;
    private int relateNewsTotalCount;
    private String forceNotExposure;
    private boolean shouldShowTimeTitle;
    private transient boolean labelCreatedByNew;
    private boolean closeCommentBanner;
    private int supportVR;
    private boolean isVideoPlayed;
    private boolean isVideoEnterDetail;
    private String loadResult;
    private boolean clientIsForceExpandTimeLine;
    private boolean forceExpand;
    private int isFakeWrite;
    private int insertOffset;
    private boolean enableAlbumReadStatus;
    private boolean isVerticalCellIsFold;
    private int isMySelf;
    private transient boolean skipAdInsertLoc;
    private transient int ttsStartIndex;
    private String[] validPageJumpTypes;
    public boolean isItemReportParamReady;
    private int audioType;
    private boolean isResetData;
    private boolean isNewData;
    private boolean isFixPosData;
    @Deprecated
    private int labelNumStrategy;
    private int searchRelateNewsType;
    private int coverType;
    private int isGifPlayed;
    private int hasMediaContent;
    private int isRecFromClick;
    private int temp_seq;
    private String topicChannelKey;
    public transient int fixAdUiBlockNum;
    private int singleImageTitleLineCount;
    private int matchTitleLineCount;
    private boolean isLabelExceed;
    private boolean mIsNewsListItemBigVideo;
    private boolean isInGuestActivity;
    private int isVerticalVideoLocal;
    private Set<String> sigValues;
    private boolean hasVoteResultExposed;
    private int extraShowType;
    private String mRadioExtJson;
    private Weibo_Mb_Data mb_data;
    private String voteShowChannel;
    private String showTitle;
    private String favorTimestamp;
    private String intro;
    private String adTitle;
    private String night;
    private PhotoGalleryInfo photo_channel;
    private FocusRelationRecommentList recommList;
    private String FztRaceId;
    private String FztCompetition;
    private RssNewsFriendInfo[] newsFriendInfo;
    private String openid;
    private String isRelateRecomm;
    private String prev_newsid;
    @Deprecated
    private String channel;
    private AudioChannelAudioInfo audio;
    private String category;
    private String[] author;
    private String focusId;
    private LiveSpecialData specialData;
    private String is_delete_list;
    private String tpname;
    private String tpid;
    private String topicArticleDesc;
    private ListItemLeftBottomLabel[] labelList_end;
    private int needShare;
    private Map<String, FaceDimen> img_face;
    @Deprecated
    private long cache_pos;
    private int is_allowed_load_hotnews;
    private ExpertInfoList expertInfo;
    private List<DislikeOption> selectedDislikeOption;
    private String answer_id;
    private String coral_uid;
    private String suid;
    private Comment answerItem;
    private boolean isFromComment;
    private String tpIcon;
    private int subscribeNum;
    private int moduleItemType;
    private int isShowAbstract;
    @SerializedName("article_from")
    private String articleFrom;
    private String start_time;
    private String dynamicDesc;
    private String cmsFlag;
    private ListItemLeftBottomLabel[] recommend_label;
    private String realArticleId;
    private boolean isLocalFakeItem;
    private String topic_title;
    private String worldCupExt;
    private String pushTime;
    private String bucketId;
    private String demo_video_name;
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
    private String c_from;
    private int isIPSpecialVideo;
    private String searchWords;
    private String videoPageJumpType;
    private Map<String, String> areaJumpType;
    private String diffusedTips;
    private String clientClickButtonActionName;
    private int ranking;
    private boolean clientIsDetialWeibo;
    private EventTimeLine clientTimeLineItem;
    private Respones4VoteInfo voteInfoObject;
    private String articleUUID;
    private long attenTionTimeFlag;
    private ItemHelper.DividerData mDividerData;
    private String is_deleted;
    private int forwardCount;
    private boolean isInCommentList;
    private int recType;
    private String rmdReason;
    private String subTitleImgUrl;
    private String subTitleImgUrlNight;
    private boolean forbidInsertNextRefresh;
    private boolean clientIsDetailTopic2;
    private boolean clientIsDetailExtraSpecialEntry;
    private boolean clientIsDetailExtraEventEntry;
    private RadioAlbum radio_album;
    private String spid;
    private boolean clientIsDetailTopic2AfterH5;
    private String schemeFrom;
    private String tracePubTime;
    private int landingRedirectJumpType;
    private String reasonTitle;
    private String topicShowType;
    private float videoTriggerTime;
    private EmptyPageInfo mEmptyPageInfo;
    private ArrayList<ActivityInfo> activities;
    private int h5CellForChannel;
    private boolean hotSpotModuleTitleLookMore;
    private List<Buttons> vertical_activity;
    private int isInHotLiveList;
    private int h5CellReCreateWhenUrlChanged;
    private RecommendChannel recommendChannel;
    private long tracePubTimestamp;
    private String tracePubTitle;
    private LandingPageBackChannels landingPageBackChannels;
    private QAInfo qa_info;
    private String videoAppLayerScheme;
    private Intro longVideoInfo;
    @SerializedName("relate_videoinfos")
    private List<RelateVideoInfo> relateVideoinfos;
    private PushFeedbackConfig feedbackReasons;
    private String userAddress;
    @SerializedName("tnews_live_info")
    private NewsRoomInfoData newsLiveInfo;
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
    @SerializedName("related_search_info")
    private List<RelateSearchInfo> relateSearchInfos;
    @SerializedName("switch_control")
    public SwitchControl switchControl;
    @SerializedName("related_vip_area_info")
    public List<RelatedVipInfo> relatedVipAreaInfos;
    @SerializedName("has_pay")
    public boolean hasPay;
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
        item.setContextInfo(getContextInfo().clone());
        item.setQAInfo(getQAInfo().clone());
    }
}
