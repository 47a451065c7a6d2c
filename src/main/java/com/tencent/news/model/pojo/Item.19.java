package com.tencent.news.model.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import com.tencent.fresco.drawee.pojo.FaceDimen;
import com.tencent.ilive.base.model.NewsRoomInfoData;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.list.model.IntegrationTest;
import com.tencent.news.live.model.LiveSpecialData;
import com.tencent.news.location.model.LocationItem;
import com.tencent.news.model.pojo.audio.AudioChannelAudioInfo;
import com.tencent.news.model.pojo.landingpage.LandingPageBackChannels;
import com.tencent.news.model.pojo.read24hours.HotSpotTemplateInfo;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.search.QAInfo;
import com.tencent.news.model.pojo.search.RelateSearchInfo;
import com.tencent.news.model.pojo.tag.RelateEventInfo;
import com.tencent.news.model.pojo.tag.RelateTagInfo;
import com.tencent.news.model.pojo.tag.RelateVideoInfo;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.tag.TagInfoItemFull;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.model.pojo.video.IpInfo;
import com.tencent.news.model.pojo.video.RelatedLongVideoOrderInfo;
import com.tencent.news.model.pojo.vip.RelatedVipInfo;
import com.tencent.news.model.pojo.vote.RelateVote;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.ui.cp.model.RssNewsFriendInfo;
import com.tencent.news.ui.guest.emptypage.EmptyPageInfo;
import com.tencent.news.ui.speciallist.model.EventTimeLine;
import com.tencent.news.ui.speciallist.model.EventTimeLineModule;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Feed item model carried between screens as a Parcelable; this constructor must read fields in
 * exactly the order the writer puts them into the Parcel.
 */
public class Item extends BaseItem implements IItemCompat {
    public static final Parcelable.Creator<Item> CREATOR;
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
    private int recType;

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
        setCellContent((CellContentItem[]) parcel.createTypedArray(CellContentItem.CREATOR));
        setHasVideo(parcel.readString());
        setExpid(parcel.readString());
        setZhibo_vid(parcel.readString());
        setOpenBigImage(parcel.readString());
        this.FztRaceId = parcel.readString();
        this.FztCompetition = parcel.readString();
        this.newsFriendInfo = (RssNewsFriendInfo[]) parcel.createTypedArray(RssNewsFriendInfo.CREATOR);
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
        setLabelList((ListItemLeftBottomLabel[]) parcel.createTypedArray(ListItemLeftBottomLabel.CREATOR));
        this.labelList_end = (ListItemLeftBottomLabel[]) parcel.createTypedArray(ListItemLeftBottomLabel.CREATOR);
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
        setMatchList((MatchItem[]) parcel.createTypedArray(MatchItem.CREATOR));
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
        setUp_labelList((ListItemLeftBottomLabel[]) parcel.createTypedArray(ListItemLeftBottomLabel.CREATOR));
        this.recommend_label = (ListItemLeftBottomLabel[]) parcel.createTypedArray(ListItemLeftBottomLabel.CREATOR);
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
        setExtraLabelList((ListItemLeftBottomLabel[]) parcel.createTypedArray(ListItemLeftBottomLabel.CREATOR));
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
}
