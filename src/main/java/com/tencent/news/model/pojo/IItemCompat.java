/*
 * Declares the single interface that gives one object both the older Java item surface and the
 * Kotlin-facing feed item surface. It has no state or logic of its own. It joins many parent
 * contracts, so one instance can be serialized, parcelled, cloned, routed, played as audio and
 * listed as module articles. Its own members are mostly paired getters and setters over item
 * attributes, plus boolean predicates and a few mutators such as the flag, extra-data and
 * signal-value groups. Members marked @Override restate an inherited signature, sometimes adding
 * nullability. Callers depend on those annotations to know which reads may return null.
 */
package com.tencent.news.model.pojo;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.fresco.drawee.pojo.FaceDimen;
import com.tencent.ilive.base.model.NewsRoomInfoData;
import com.tencent.news.articleprovider.api.IItem;
import com.tencent.news.articleprovider.api.IRoutableItem;
import com.tencent.news.audio.protocol.AudioPlayable;
import com.tencent.news.audio.protocol.AudioProtocol;
import com.tencent.news.audio.report.AudioType;
import com.tencent.news.core.list.api.ListApiItem;
import com.tencent.news.core.list.model.IKmmFeedsItem;
import com.tencent.news.core.tads.model.IKmmEmptyAdOrder;
import com.tencent.news.list.protocol.IModuleArticles;
import com.tencent.news.live.model.LiveSpecialData;
import com.tencent.news.model.NewsSearchListItemBase;
import com.tencent.news.model.pojo.audio.AudioChannelAudioInfo;
import com.tencent.news.model.pojo.landingpage.LandingPageBackChannels;
import com.tencent.news.model.pojo.medal.MedalData;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.search.QAInfo;
import com.tencent.news.model.pojo.search.RelateSearchInfo;
import com.tencent.news.model.pojo.tag.RelateVideoInfo;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.recommendtab.data.model.HotTopics;
import com.tencent.news.ui.cp.model.MediaDataWrapper;
import com.tencent.news.ui.cp.model.RssNewsFriendInfo;
import com.tencent.news.ui.guest.emptypage.EmptyPageInfo;
import com.tencent.news.ui.search.model.NewsSearchResultSection;
import com.tencent.news.ui.search.model.SearchResultItemsProvider;
import com.tencent.news.ui.speciallist.model.EventTimeLine;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

/**
 * 连接 Java Item 和 Kotlin Item 的兼容层接口
 */
public interface IItemCompat extends Serializable, Parcelable, NewsSearchListItemBase, Cloneable, IContextInfoProvider,
        IModuleArticles, AudioPlayable, IRoutableItem, IBaseItemUpdater,
        IBaseItem, ListApiItem, IItemHistoryInfo, IKmmFeedsItem, IItem {

    /**
     * Takes a GuestInfo, which is the same element type as getCoCardList and setOmDataList. The
     * void return means callers get no feedback on whether anything was added.
     */
    void addBigVHotPush(GuestInfo getOneBigVFromInfo);

    /**
     * One of five members sharing an int value: add, clear and has take a flag, while
     * getExtraShowType and setExtraShowType read or replace the whole value. setExtraShowType
     * overwrites everything that add/clear accumulated, so call it before adding individual flags,
     * not after.
     */
    void addExtraShowType(int flag);

    void addHotPushCount(int personHotCommentCount);

    void addOneShareNum();

    boolean canBeCommented();

    boolean checkSaticfyWeiboVideoNew();

    boolean checkSatisfySearchHotWordForDetail();

    boolean checkSatisfySquareHotChatForDetail();

    boolean checkSatisfyTopicVotePkStyle();

    boolean checkSatisfyV8Detail();

    boolean checkSatisfyVotePkStyle();

    boolean checkSatisfyWeiboImage();

    boolean checkSatisfyWeiboImageExp1();

    boolean checkSatisfyWeiboImageNew();

    boolean checkSatisfyWeiboVideo();

    void clearExtraShowType(int flag);

    boolean containFixTopLabel();

    boolean containPushLabel();

    boolean forbidShowTopicTitle();

    ArrayList<ActivityInfo> getActivities();

    @Nullable
    IKmmEmptyAdOrder getAdEmptyOrder();

    String getAdImageUrl();

    String getAdTitle();

    String getAlbumGuideSchema();

    @NonNull
    Comment getAnswerComment();

    Comment getAnswerItem();

    String getAnswer_id();

    Map<String, String> getAreaJumpType();

    String getArticleFrom();

    String getArticleKey();

    String getArticleType();

    String getArticleUUID();

    String getArticleUniqueId();

    long getAttenTionTimeFlag();

    AudioChannelAudioInfo getAudio();

    Item getAudioBelongAlbum();

    /**
     * Restates an inherited member with a raw List. Element types are not checked at compile time,
     * so callers must cast each element, and a wrong cast fails only at run time with
     * ClassCastException.
     */
    @Override
    List getAudioFragments();

    @Override
    String getAudioId();

    String getAudioPublishTimestamp();

    @Override
    @AudioType
    int getAudioType();

    /**
     * Returns a plain array, which is mutable. Callers writing into it may change what other
     * readers of the same array see. setAuthor takes an array of the same type.
     */
    String[] getAuthor();

    /**
     * Uses the JetBrains Nullable annotation rather than the androidx one used elsewhere. Both
     * tell Kotlin callers the type is nullable, so Kotlin code must use safe calls on the result.
     */
    @Override
    @org.jetbrains.annotations.Nullable
    Map<String, Object> getAutoReportData();

    @org.jetbrains.annotations.Nullable
    Map<String, String> getBaseReportData();

    String getBigGifUrl();

    int getBlankType();

    String getBucketId();

    @Deprecated
    String getCMSFlag();

    String getC_from();

    long getCache_pos();

    String getCategory();

    @Deprecated
    String getChannel();

    String getChlicon();

    String getChlmrk();

    String getChlname();

    String getClientClickButtonActionName();

    String getClientDetailWeiboCardTitle();

    String getClientHicarChannel();

    EventTimeLine getClientTimeLineItem();

    Item getClientTimeLineModule();

    String getCmsFlag();

    List<GuestInfo> getCoCardList();

    String getCommentAndReplyId();

    @NonNull
    Comment getCommentData();

    String getCommentFrom();

    String getCommonShareUrl(String shareType, String channel);

    String getCommonShareUrl(String shareType, String channel, @Nullable IShareUrlParameterAttacher attacher);

    String getCoral_uid();

    int getCoverType();

    @Override
    String getCoverUrl();

    String getDebugArticleType();

    String getDemoVideoName();

    String getDemo_video_name();

    String getDiffusedTips();

    /**
     * Returns the nested type DividerData declared inside ItemHelper. setDividerData takes the
     * same type.
     */
    ItemHelper.DividerData getDividerData();

    String getDocTitle();

    @Override
    long getDuration();

    String getDynamicDesc();

    String getEventTitle();

    ExpertInfoList getExpertInfo();

    @org.jetbrains.annotations.Nullable
    String getExposureKey();

    String getExtraArticleType();

    String getExtraCellId();

    /**
     * Lookups are keyed by String and return Object, so callers must cast and handle a key with no
     * stored value. The matching writer is putExtraData. getmExtraData and setmExtraData expose or
     * replace a whole HashMap at once.
     */
    Object getExtraData(String key);

    /**
     * JSONObject from org.json is mutable. Edits made to the returned object by a caller change
     * that object itself; setExtraDataObj replaces it.
     */
    JSONObject getExtraDataObj();

    /**
     * A second key-to-Object store, with writer putExtraDataParcel and bulk accessors
     * getmExtraDataParcel and setmExtraDataParcel. Keys in this store are separate from those of
     * getExtraData.
     */
    Object getExtraDataParcel(String key);

    /**
     * A third String-keyed Object lookup, paired with putExtraInfo. It has no bulk getter or
     * setter in this interface.
     */
    Object getExtraInfo(String key);

    Map<String, String> getExtraProperty();

    @Nullable
    Map<String, String> getExtraReportParam();

    /**
     * The whole value behind the add, clear and has flag operations.
     */
    int getExtraShowType();

    String getFakeArticleId();

    String getFavorId();

    String getFavorTimestamp();

    int getFeatureMovie();

    PushFeedbackConfig getFeedbackReasons();

    String getFirstHotCommentId();

    GuestInfo getFirstPushOverVPerson();

    int getFixed_pos();

    String getFocusNewsId();

    String getForbidShowTopicTitle();

    int getForbid_barrage();

    String getForceNotExposure();

    int getForwardCount();

    String getFrom();

    /**
     * Overrides an inherited member and adds a JetBrains Nullable annotation, so Kotlin callers
     * see a nullable Map.
     */
    @Override
    @org.jetbrains.annotations.Nullable
    Map<String, String> getFullReportData();

    String getFztCompetition();

    String getFztRaceId();

    /**
     * The getter returns int, while setGifPlayed takes a boolean.
     */
    int getGifPlayed();

    /**
     * This getter and getGiftShowBstract differ by one letter. Each has its own setter, so callers
     * must pick the spelling they mean.
     */
    String getGiftShowBstrac();

    String getGiftShowBstract();

    String getGiftShowShareUrl();

    int getH5CellForChannel();

    /**
     * Two readers differ in type: this one returns int, and h5CellReCreateWhenUrlChanged returns
     * boolean. There are also two writers, a no-argument setter and an int setter.
     */
    int getH5CellReCreateWhenUrlChanged();

    int getHasMediaContent();

    HotTopics getHotTopics();

    String getIcon();

    String getIcon_text();

    @Override
    String getIdentifyId();

    int getImageRecHeaderType();

    /**
     * Maps a String key to a FaceDimen, a type from the image library's drawee package.
     * setImg_face replaces the whole map.
     */
    Map<String, FaceDimen> getImg_face();

    int getIndexInAlbum();

    int getIndexPosition();

    int getInsertOffset();

    String getIntro();

    int getIsFollowZT();

    String getIsHotCommentLink();

    int getIsIPSpecialVideo();

    int getIsInHotLiveList();

    int getIsMySelf();

    int getIsRecFromClick();

    String getIsRelateRecomm();

    /**
     * Returns a boxed Boolean, so null is a possible result. Assigning it straight to a primitive
     * boolean unboxes it and throws NullPointerException on null. The same holds for getRss and
     * isVidPaid.
     */
    Boolean getIsRss();

    int getIsShowAbstract();

    int getIsVerticalVideoLocal();

    int getIs_allowed_load_hotnews();

    String getIs_delete_list();

    String getIs_deleted();

    int getJoinCount();

    /**
     * Array-typed, like getRecommend_label. Both have array setters, so the caller and the item
     * can hold the same array.
     */
    ListItemLeftBottomLabel[] getLabelList_end();

    int getLabelNumStrategy();

    @Nullable
    String getLabelReportParam();

    String getLandingJumpChannel();

    String getLandingJumpTab();

    LandingPageBackChannels getLandingPageBackChannels();

    int getLandingRedirectJumpType();

    String getLandingTraceID();

    int getLastPlayGifPos();

    String getLeftBottomLabelReport();

    /**
     * Values are Object. Callers must cast each value, and a mismatched cast fails at run time.
     */
    Map<String, Object> getListItemConfig();

    long getListenCount();

    String getLoadResult();

    Intro getLongVideoInfo();

    String getMatchTitleAfterBreak();

    @Deprecated
    int getMatchTitleHeight();

    @Deprecated
    int getMatchTitleLineCount();

    Weibo_Mb_Data getMb_data();

    List<MediaDataWrapper> getMediaDataList();

    String getMedia_id();

    String getMiniProShareUrl();

    String getMiniProShareUrl(IShareUrlParameterAttacher attacher);

    int getMixedCellLineCount();

    @Override
    @Nullable
    List<? extends IModuleArticles> getModuleArticles();

    String getModuleId();

    List<Item> getModuleItemList();

    int getModuleItemType();

    List<MedalData> getModuleMedalDataList();

    String getMountType();

    int getNeedShare();

    String getNewsAppExAttachedInfo();

    RssNewsFriendInfo[] getNewsFriendInfo();

    /**
     * Reads a NewsRoomInfoData. Among the setters here, setTnews_live_info is the only one that
     * takes that type.
     */
    NewsRoomInfoData getNewsLiveInfo();

    String getNight();

    @NonNull
    HotEvent getNonNullHotEvent();

    TopicItem getNonNullTopicItem();

    String getOpenid();

    @Override
    @NotNull
    String getOriginJson();

    Item getOriginWeiboItem();

    String getPageJumpShareContent();

    String getPageJumpShareTitle();

    PhotoGalleryInfo getPhotoGalleryInfo();

    PhotoGalleryInfo getPhoto_channel();

    PlayStatus getPlayStatus();

    @Nullable
    VideoInfo getPlayVideoInfo();

    VideoInfo getPlayVideoInfoOnly();

    @Nullable
    AudioProtocol getPlayingRadioInfo();

    String getPrev_newsid();

    String getPushTime();

    String getPushTimestamp();

    QAInfo getQAInfo();

    String getRadioExtJson();

    RadioAlbum getRadio_album();

    String getRank_tip();

    int getRanking();

    String getRanking_score();

    String getRealArticleId();

    String getReasonInfo();

    String getReasonTitle();

    int getRecType();

    FocusRelationRecommentList getRecommList();

    RecommendChannel getRecommendChannel();

    ListItemLeftBottomLabel[] getRecommend_label();

    int getRelateNewsExposeCount();

    int getRelateNewsTotalCount();

    List<RelateSearchInfo> getRelateSearchInfos();

    int getRelateVideoType();

    List<Item> getRelate_extend_infos();

    List<RelateVideoInfo> getRelate_videoinfos();

    String getRelatedSearchStyle();

    String getReplyId();

    String getReportActType();

    String getReportId();

    String getReportLinkValue();

    String getReportSemiSubType();

    String getReportSubType();

    String getRmdReason();

    /**
     * Restates the inherited routing member with a JetBrains Nullable, the same as getRoutingKey
     * below, so either key may be absent.
     */
    @Override
    @org.jetbrains.annotations.Nullable
    String getRoutingFallbackKey();

    @Override
    @org.jetbrains.annotations.Nullable
    String getRoutingKey();

    /**
     * Also a boxed Boolean, with setter setRss(Boolean), so null can be stored and returned.
     * getIsRss and setIsRss form a second Boolean pair with the same unboxing risk.
     */
    Boolean getRss();

    String getSchemeFrom();

    String getSearchPageImage();

    String getSearchPageTitle();

    TopicItem getSearchParentTopic();

    int getSearchRelateNewsType();

    NewsSearchResultSection getSearchSection();

    SearchResultItemsProvider getSearchSectionData();

    /**
     * Singular and plural forms both exist. Only the plural has a setter, setSearchWords.
     */
    String getSearchWord();

    String getSearchWords();

    List<DislikeOption> getSelectedDislikeOption();

    int getShareAndForwoardCount();

    int getShareCountForInt();

    String getShareMyShowTitle();

    String getShareQzoneShowTitle();

    int getShowSourceForNormalItem();

    String getShowTitle();

    String getShowTracePubTimestamp();

    /**
     * Two setters target this name: setShow_link and setShowLink. Both take a String.
     */
    String getShow_link();

    String getShow_words();

    String getSingleImageTitleAfterBreak();

    @Deprecated
    int getSingleImageTitleHeight();

    int getSingleImageTitleLineCount();

    String getSingleImageUrl();

    boolean getSkipAdInsertLoc();

    String getSmallGifUrl();

    String getSourceId();

    LiveSpecialData getSpecialData();

    Item getSpecialEntranceListItem();

    int getSpecialInstanceHash();

    String getSpecialSectionBucketTransparam();

    String getSpecialSectionExtendType();

    int getSpecialSectionPosition();

    int getSpecialSectionRealIndex();

    String getSpid();

    /**
     * Overrides an inherited member. The setter with a similar name here is setTTSStartIndex.
     */
    @Override
    int getStartIndex();

    String getStart_time();

    String getStick();

    String getSubTitleImgUrl();

    String getSubTitleImgUrlNight();

    int getSubscribeNum();

    String getSuid();

    int getSupportVR();

    List<TagInfoItem> getTagInfos();

    String getTempTopicIdForShare();

    int getTemp_seq();

    List<Comment> getTempleVirtualComments();

    String getTimeLineCanShare();

    String getTimeLineTitle();

    String getTimeStr();

    @Override
    String getTitle();

    String getTitleForDebug();

    String getTitleWithQishu();

    VideoMatchInfo getTlVideoRelate();

    String getTopicArticleDesc();

    String getTopicChannelKey();

    int getTopicItemType();

    String getTopicShowType();

    String getTopicVoteId();

    String getTopic_id();

    String getTopic_title();

    String getTpIcon();

    String getTpid();

    String getTpname();

    String getTracePubTime();

    long getTracePubTimestamp();

    String getTracePubTitle();

    String getTraceTagImageNightUrl();

    String getTraceTagImageUrl();

    long getUid();

    ListItemLeftBottomLabel getUpLabel(@Nullable String type);

    String getUpLabelName(String type);

    int getUpdateType();

    String getUserAddress();

    String[] getValidPageJumpTypes();

    /**
     * Two getters return List of Buttons: getVerticalActivity and getVertical_activity.
     * setVertical_activity is the only setter.
     */
    List<Buttons> getVerticalActivity();

    int getVerticalVideoCutBigT();

    int getVerticalVideoCutSmallT();

    int getVerticalVideoCutSwitcher();

    List<Buttons> getVertical_activity();

    String getVideoAppLayerScheme();

    String getVideoDuration();

    String getVideoPageJumpType();

    String getVideoPayStatus();

    String getVideoPid();

    int getVideoScreenType();

    /**
     * A float value, written by setVideoTriggerTime(float). Integer sources widen to float
     * implicitly, but a double must be cast explicitly.
     */
    float getVideoTriggerTime();

    String getVideoVid();

    String getVideo_category();

    String getVideo_title_head_words();

    String getVoteDownNum();

    Respones4VoteInfo getVoteInfoObject();

    VoteProject getVoteProject();

    String getVoteShowChannel();

    String getVoteV2ShowStyleForBoss();

    int getWatchedDuration();

    String getWeiBoShareUrl();

    String getWorldCupExt();

    EmptyPageInfo getmEmptyPageInfo();

    /**
     * Returns the concrete HashMap type rather than Map, and setmExtraData also requires a
     * HashMap. Callers holding another Map type must copy it into a HashMap first.
     */
    HashMap<String, Object> getmExtraData();

    HashMap<String, Object> getmExtraDataParcel();

    boolean h5CellReCreateWhenUrlChanged();

    boolean hadRecommendTLVideo();

    boolean hasAiPodcastRadioInfo();

    boolean hasExpertInfo();

    @Override
    boolean hasExposed(@org.jetbrains.annotations.Nullable String key);

    /**
     * Tests one flag of the value that addExtraShowType and clearExtraShowType change.
     */
    boolean hasExtraShowType(int flag);

    boolean hasFullRadioInfo();

    boolean hasHotTraceEntry();

    boolean hasModuleNews();

    boolean hasShowedRelateVideo();

    /**
     * One of three String-keyed operations: setSigValue records, hasSigValue tests and
     * removeSigValue removes with a boolean result.
     */
    boolean hasSigValue(String value);

    boolean hasSummaryRadioInfo();

    boolean is4MultiButtonItem();

    boolean isActionBarType1();

    boolean isActivitiesTwoCellModeDataValid();

    boolean isAdvert();

    boolean isAnswer();

    boolean isBannerAdAdvert();

    boolean isBoutiqueRowItem();

    boolean isCanShowReplay();

    boolean isChannelChoice();

    boolean isChannelModulePlaceholderItem();

    boolean isClientIsCommentBindTopicExposeLeft();

    boolean isClientIsCommentBindTopicExposeRight();

    boolean isClientIsDetailExtraEventEntry();

    boolean isClientIsDetailExtraSpecialEntry();

    boolean isClientIsDetailExtraTraceEntry();

    boolean isClientIsDetailTopic1();

    boolean isClientIsDetailTopic2();

    boolean isClientIsDetailTopic2AfterH5();

    boolean isClientIsDetailWeiboCard();

    boolean isClientIsDetialWeibo();

    boolean isClientIsFirstPage();

    boolean isClientIsFocusChannelModuleItem();

    boolean isClientIsForceExpandTimeLine();

    boolean isClientIsForwadedWeibo();

    boolean isClientIsForwardedWeiboDetailPage();

    boolean isClientIsFromVideo();

    boolean isClientIsIgnoreWhenShowFocusGuide();

    boolean isClientIsLastPage();

    boolean isClientIsMixRelateNews();

    boolean isClientIsNewsDetailExtra();

    boolean isClientIsSlimDividerWeibo();

    boolean isClientIsWeiboDetailPage();

    boolean isClientIsWeiboRepost();

    boolean isCloseCommentBanner();

    boolean isCommentDataType();

    boolean isCommentSyncWeibo();

    boolean isCpAggregation();

    boolean isCrossArticleFun();

    boolean isDeleteArticle();

    boolean isDetaiHotListModuleItemDiv();

    boolean isDetailHotListModuleItemBody();

    boolean isDetailHotListModuleItemHead();

    boolean isDetailInteractiveModule();

    boolean isDisableRepostTab();

    boolean isDisableShare();

    boolean isDisableVideoAutoPlay();

    boolean isDivider();

    boolean isDocumentPage();

    boolean isDownloaded();

    boolean isDujiaFlag();

    boolean isEnableAlbumReadStatus();

    boolean isEnableDiffusion();

    boolean isEnableRankingInfo();

    boolean isEventTimeLineHeader();

    boolean isEventTimeLineItem();

    boolean isEventTimeLineLoadMore();

    boolean isEventTimeLineModule();

    boolean isEventTimeLineShare();

    boolean isExpandModuleForAd();

    boolean isFactProgressModulePlaceholderItem();

    boolean isFakeWrite();

    boolean isFinanceStockItem();

    boolean isFixPosData();

    boolean isFocusExpandModule();

    boolean isFocusTopic();

    boolean isForbidInsertNextRefresh();

    boolean isForbidTimestamp();

    boolean isForceExpand();

    boolean isForceNotCached();

    boolean isForceShowReleaseTime();

    boolean isForwardWeibo();

    boolean isForwardedWeibo();

    boolean isFromComment();

    boolean isGoToMyFansPage();

    boolean isGoToMyMsgPage();

    boolean isGoToMyZanPage();

    boolean isH5Cell4Channel();

    boolean isHasVoteResultExposed();

    boolean isHideModuleTitleIcon();

    boolean isHomeRecommendGridEntriesItem();

    boolean isHotDailyModulePlaceholderItem();

    boolean isHotNewsFun();

    boolean isHotPushUserFooter();

    boolean isHotRecommendNews();

    boolean isHotSpotModuleTitleLookMore();

    boolean isHotSpotText();

    boolean isHotSpotV1();

    boolean isHotSpotV2();

    boolean isHotTrace();

    boolean isHotTracePageItem();

    boolean isImageTextWeiBo();

    boolean isInCommentList();

    boolean isInGuestActivity();

    boolean isInHotLiveList();

    boolean isIndentHotTraceStyle();

    boolean isInteraction();

    boolean isLabelCreatedByNew();

    boolean isLabelExceed();

    boolean isLive();

    boolean isLiveForecastBar();

    boolean isLiveSmallSquareItem();

    boolean isLiveSmallSquareItemChoice();

    boolean isLocalFakeItem();

    boolean isLocalVideo();

    boolean isLoginTipBar();

    boolean isLongArticlePreviewItem();

    boolean isMixRelateNews();

    boolean isModuleItemBody();

    boolean isModuleItemDiv();

    boolean isModuleItemHead();

    boolean isModuleItemHeadOrDiv();

    boolean isModulePlaceholderItem();

    boolean isMultiHorizonButtonItem();

    boolean isMultiImgMode();

    boolean isNewData();

    boolean isNewsDetailCommentSection();

    boolean isNewsDetailExtraEventEntry();

    boolean isNewsDetailExtraSpecialEntry();

    boolean isNewsDetailExtraTraceEntry();

    boolean isNewsDetailTopicBar1();

    boolean isNewsDetailTopicBar2();

    boolean isNewsDetailTopicBar2AfterH5();

    boolean isNewsExtraAnswerModule();

    boolean isNewsExtraComment();

    boolean isNewsExtraExpand();

    boolean isNewsExtraFooter();

    boolean isNewsExtraGenericApp();

    boolean isNewsExtraGenericAppLowest();

    boolean isNewsExtraHotCommentRankingCell();

    boolean isNewsExtraMainTitle();

    boolean isNewsExtraMediaFocusModule();

    boolean isNewsExtraPastContentModule();

    boolean isNewsExtraRelated();

    boolean isNewsExtraRelatedTopicModule();

    boolean isNewsExtraSearchTag();

    boolean isNewsExtraSingleRelateTopicModule();

    boolean isNewsExtraTag();

    boolean isNewsFocusOmArticleModuleBody();

    boolean isNewsFocusOmArticleModuleDiv();

    boolean isNewsHotListModuleItemBody();

    boolean isNewsHotListModuleItemDiv();

    boolean isNewsHotListModuleItemHead();

    boolean isNewsListItemBigVideo();

    boolean isNewsLocalHotListModuleItemHead();

    boolean isNewsProducedModule();

    boolean isNormalLive();

    boolean isNormalNewsItem();

    boolean isOnlyTextModuleType();

    boolean isParentHotSpotShortWithBottom();

    boolean isParentHotSpotV6();

    boolean isPendingDirectJump();

    boolean isPersonalizedRecommendItem();

    boolean isPgcOrPlayback();

    boolean isQuestion();

    boolean isRelatedPeopleBodyItem();

    boolean isRelatedPeopleCell();

    boolean isRelatedPeopleCellBody();

    boolean isResetData();

    boolean isRoseLive();

    boolean isSchemaViaItemId();

    boolean isSearchInsertQueryWords();

    boolean isSearchSpecialBig();

    boolean isSearchTIBig();

    boolean isSearchVBig();

    boolean isSearchWordArticle();

    boolean isSendFailedWeiBo();

    boolean isShortCell();

    boolean isShortVideo();

    boolean isShouldShowReplay();

    boolean isShouldShowTimeTitle();

    boolean isShowBigImageMode();

    boolean isShowBigLiveMode();

    boolean isShowBigVideoMode();

    boolean isShowBigVideoWithInteractionBarMode();

    boolean isShowHotCommentRanking();

    boolean isShowHotTrace();

    boolean isShowLeftSingleImageMode();

    boolean isShowLeftSingleImageProMode();

    boolean isShowMultiImageLowerMode();

    boolean isShowMultiImageMode();

    boolean isShowMultiImageSmallerTitleMode();

    boolean isShowMultiImageWithDescMode();

    boolean isShowOnlineTextMode();

    boolean isShowOnlyAbstractMode();

    boolean isShowSingleImageInChoiceModule();

    boolean isShowSingleImageMiddleMode();

    boolean isShowSingleImageMode();

    boolean isShowSingleImageShortMode();

    boolean isShowSingleImageSmallMode();

    boolean isShowSource();

    boolean isShowTexShortMode();

    boolean isShowTextMode();

    boolean isShowTitleAndAbstractMode();

    boolean isShowTitleAndContentMode();

    boolean isShowTitleAndTagMode();

    boolean isShowVerticalVideoMode();

    boolean isShowVoteV2Mode();

    boolean isShowWebCell();

    boolean isSingleTopic();

    boolean isSingleTopicModuleItemBody();

    boolean isSingleTopicModuleItemDiv();

    boolean isSingleTopicModuleItemHead();

    @Deprecated
    boolean isSingleTopicModulePlaceholderItem();

    boolean isSingleVideoDetailMode();

    boolean isSpecial();

    boolean isSpecialGroupHeader();

    boolean isSpecialIsLastSectionAndCanAutoLoadMore();

    boolean isSpecialModuleItemBody();

    boolean isSpecialModuleItemDiv();

    boolean isSpecialModuleItemHead();

    boolean isSpecialModulePlaceholderItem();

    boolean isSportLive();

    boolean isSpreadAds();

    boolean isSquareHotStar();

    boolean isStreamAdvert();

    boolean isSubChannelRangeHolderItem();

    boolean isSupportVR();

    boolean isTextPicWeiBo();

    boolean isTextShareToMiniPro();

    boolean isTlRelateWordsItem();

    boolean isTopicArticle();

    boolean isTopicModulePlaceholderItem();

    boolean isTopicSectionTitle();

    boolean isUnAuditedWeiBo();

    boolean isUseTopicTitle();

    boolean isVertical();

    boolean isVerticalCellIsFold();

    boolean isVerticalVideo();

    boolean isVerticalVideoLocal();

    /**
     * Returns a boxed Boolean despite the is prefix, so unboxing a null result throws
     * NullPointerException.
     */
    Boolean isVidPaid();

    boolean isVideoAdvert(boolean valueMustBeTrue);

    boolean isVideoAlbumModuleItemDiv();

    boolean isVideoAlbumModuleItemHead();

    //百科视频正片
    boolean isVideoAllPhase();

    boolean isVideoDetail();

    boolean isVideoEnterDetail();

    boolean isVideoLive();

    boolean isVideoLiveOnline();

    boolean isVideoPGC();

    boolean isVideoPhase();

    boolean isVideoPlayed();

    boolean isVideoSpecial();

    boolean isVideoSpecialListDataDivder();

    boolean isVideoSpecialListRecommendHead();

    boolean isVideoSpecialListRecommendStartForAd();

    boolean isVideoWeiBo();

    boolean isVoteNormalItem();

    boolean isWeekly();

    boolean isWeiBo();

    boolean isWeiBoAudited();

    boolean isWithVideo();

    boolean labelAboveTitle();

    /**
     * Takes no argument and returns nothing, so callers cannot tell from the signature whether the
     * call changed anything.
     */
    void markArticleDeleted();

    boolean needShowPublisherBar();

    boolean needShowRelateVideoCollectionEntrance();

    boolean needShowSpecialEntrance();

    boolean needShowWeiboFoot();

    boolean originalIsVideoWeibo();

    boolean originalIsWeibo();

    /**
     * Writes into the store read by getExtraData. The value type is Object, so anything can be
     * stored, and readers must cast to the type they expect.
     */
    void putExtraData(String key, Object value);

    void putExtraDataParcel(String key, Object value);

    void putExtraInfo(String key, Object value);

    void putExtraReportParam(String key, String value);

    /**
     * Returns a boolean, unlike setSigValue, which is void.
     */
    boolean removeSigValue(String value);

    /**
     * Requires the concrete ArrayList type, matching getActivities, so callers cannot pass another
     * List implementation.
     */
    void setActivities(ArrayList<ActivityInfo> activities);

    void setAdEmptyOrder(IKmmEmptyAdOrder empty);

    void setAdImageUrl(String mAdImageUrl);

    void setAdLineCount(int mAdLineCount);

    void setAdTitle(String adTitle);

    void setAlbumGuideSchema(String albumGuideSchema);

    void setAnswerItem(Comment mAnswerItem);

    void setAnswer_id(String answer_id);

    void setAreaJumpType(Map<String, String> areaJumpType);

    void setArticleFrom(String from);

    void setArticleUUID(String uuid);

    void setAttenTionTimeFlag(long attenTionTimeFlag);

    void setAudio(AudioChannelAudioInfo audio);

    void setAudioBelongAlbum(Item album);

    void setAudioType(@AudioType int audioType);

    void setAuthor(String[] author);

    void setBlankType(int blankType);

    void setBucketId(String bucketId);

    void setC_from(String c_from);

    void setCache_pos(long cachePos);

    void setCategory(String category);

    /**
     * The only setter for the channel. The getter getChannel is deprecated, but this setter is
     * not.
     */
    void setChannel(String channel);

    void setClientClickButtonActionName(String actionName);

    void setClientDetailWeiboCardTitle(String clientDetailWeiboCardTitle);

    void setClientHicarChannel(String hicarChannel);

    void setClientIsCommentBindTopicExposeLeft(boolean exposeLeft);

    void setClientIsCommentBindTopicExposeRight(boolean exposeRight);

    void setClientIsDetailExtraEventEntry(boolean isDetailExtraEventEntry);

    void setClientIsDetailExtraSpecialEntry(boolean isDetailExtraSpecialEntry);

    void setClientIsDetailExtraTraceEntry(boolean isDetailExtraTraceEntry);

    void setClientIsDetailTopic1(boolean isDetailTopic1);

    void setClientIsDetailTopic2(boolean isDetailTopic2);

    void setClientIsDetailTopic2AfterH5(boolean isDetailTopic2AfterH5);

    void setClientIsDetailWeiboCard(boolean isDetailWeiboCard);

    void setClientIsDetialWeibo(boolean clientIsDetialWeibo);

    void setClientIsFirstPage(boolean clientIsFirstPage);

    void setClientIsFocusChannelModuleItem(boolean clientIsFocusChannelModuleItem);

    void setClientIsForceExpandTimeLine(boolean forceExpandTimeLine);

    void setClientIsForwadedWeibo(boolean clientIsForwadedWeibo);

    void setClientIsForwardedWeiboDetailPage(boolean clientIsForwardedWeiboDetailPage);

    void setClientIsFromVideo(boolean clientIsFromVideo);

    void setClientIsIgnoreWhenShowFocusGuide(boolean clientIsIgnoreWhenShowFocusGuide);

    void setClientIsLastPage(boolean clientIsLastPage);

    void setClientIsMixRelateNews(boolean isMixRelateNews);

    void setClientIsNewsDetailExtra(boolean clientNewsDetailExtra);

    void setClientIsSlimDividerWeibo(boolean clientIsSlimDividerWeibo);

    void setClientIsWeiboDetailPage(boolean clientIsWeiboDetailPage);

    void setClientIsWeiboRepost(boolean clientIsWeiboRepost);

    void setClientTimeLineItem(EventTimeLine timeLineItem);

    void setClientTimeLineModule(Item timeLineModule);

    void setCloseCommentBanner(boolean mIsCloseCommentBanner);

    void setCmsFlag(String cmsFlag);

    void setCoCardList(List<GuestInfo> coCardList);

    void setCommentNumFromId(String commentId);

    void setCoral_uid(String coralUid);

    void setCoverType(int coverType);

    void setDemo_video_name(String demoVideoName);

    void setDiffusedTips(String diffusedTips);

    void setDividerData(ItemHelper.DividerData dividerData);

    void setDocTitle(String docTitle);

    void setDynamicDesc(String dynamic_desc);

    void setEnableAlbumReadStatus(boolean enableAlbumReadStatus);

    void setEventTitle(String eventTitle);

    void setExpertInfo(ExpertInfoList expertInfo);

    void setExtraArticleType(String extraArticleType);

    void setExtraCellId(String extraCellId);

    void setExtraDataObj(JSONObject extraDataObj);

    void setExtraShowType(int extraShowType);

    void setFakeArticleId(String fakeArticleId);

    void setFakeWrite(boolean fakeWrite);

    void setFavorId(String favorId);

    void setFavorTimestamp(String favorTimestamp);

    void setFeatureMovie(int featureMovie);

    void setFeedbackReasons(PushFeedbackConfig feedbackReasons);

    void setFixPosData(boolean mIsFixPosData);

    void setFixed_pos(int fixedPos);

    void setFocusNewsId(String focusNewsId);

    void setForbidInsertNextRefresh(boolean forbidInsertNextRefresh);

    void setForbidShowTopicTitle(String forbidShowTopicTitle);

    void setForbid_barrage(int forbid_barraged);

    void setForceExpand(boolean forceExpand);

    void setForceNotExposure(String forceNotExposure);

    void setForceShowReleaseTime(boolean isForceShowReleaseTime);

    void setForwardCount(int forwardCount);

    void setFrom(String from);

    void setFromComment(boolean isFromComment);

    void setFztCompetition(String fztCompetition);

    void setFztRaceId(String fztRaceId);

    /**
     * The parameter is boolean, while getGifPlayed returns int.
     */
    void setGifPlayed(boolean isGifPlayed);

    void setGiftShowBstrac(String giftShowBstrac);

    void setGiftShowBstract(String giftShowBstract);

    void setGiftShowShareUrl(String giftShowShareUrl);

    void setH5CellForChannel(int h5CellForChannel);

    /**
     * An overload with no argument, next to the int version below. Both belong with the int getter
     * getH5CellReCreateWhenUrlChanged and the boolean h5CellReCreateWhenUrlChanged.
     */
    void setH5CellReCreateWhenUrlChanged();

    void setH5CellReCreateWhenUrlChanged(int h5CellReCreateWhenUrlChanged);

    @Override
    void setHasExposed(@org.jetbrains.annotations.Nullable String key);

    void setHasVoteResultExposed(boolean hasVoteResultExposed);

    void setHideModuleTitleIcon(boolean hideTitleIcon);

    void setHotSpotModuleTitleLookMore(boolean showLookMoreTip);

    void setHotTopics(HotTopics topics);

    void setHotTracePageItem(boolean isHotTracePageItem);

    void setIcon(String icon);

    void setIcon_text(String icon_text);

    void setImageRecHeaderType(int imageRecHeaderType);

    void setImg_face(Map<String, FaceDimen> img_face);

    void setInCommentList(boolean isInCommentList);

    void setInGuestActivity(boolean inGuestActivity);

    /**
     * A no-argument setter next to setIsInHotLiveList(int). The readers are isInHotLiveList
     * (boolean) and getIsInHotLiveList (int).
     */
    void setInHotLiveList();

    void setIndexPosition(int i);

    void setInsertOffset(int mixInsertOffset);

    void setIntro(String mIntro);

    void setIsDeleteArticle(String isDeleteArticle);

    void setIsFollowZT(int isFollowZT);

    void setIsIPSpecialVideo(int isIPSpecialVideo);

    void setIsInHotLiveList(int isInHotLiveList);

    void setIsMySelf(int isMySelf);

    void setIsNewsListItemBigVideo(boolean mIsNewsListItemBigVideo);

    void setIsRecFromClick(int isRecFromClick);

    void setIsRelateRecomm(String isRelate);

    /**
     * The parameter is a boxed Boolean, so null is accepted. getIsRss then returns that null.
     */
    void setIsRss(Boolean isRss);

    void setIsShowAbstract(int isShowAbstract);

    void setIsVerticalVideoLocal(int mIsVerticalVideoLocal);

    void setIs_allowed_load_hotnews(int mIsAllowedLoadHotNews);

    void setIs_delete_list(String is_delete_list);

    void setIs_deleted(String is_deleted);

    void setJoinCount(int joinCount);

    void setLabelCreatedByNew(boolean labelCreatedByNew);

    void setLabelExceed(boolean labelExceed);

    void setLabelList_end(ListItemLeftBottomLabel[] labelListEnd);

    void setLabelNumStrategy(int num);

    void setLandingJumpChannel(String landingJumpChannel);

    void setLandingJumpTab(String landingJumpTab);

    void setLandingPageBackChannels(LandingPageBackChannels landingPageBackChannels);

    void setLandingRedirectJumpType(int landingRedirectJumpType);

    void setLandingTraceID(String landingTraceID);

    void setLastPlayGifPos(int last_play_gif_pos);

    void setLeftBottomLabelReport(String leftBottomLabelReportParam);

    void setListItemConfig(Map<String, Object> listItemConfig);

    void setLoadResult(String loadResult);

    void setLocalFakeItem(boolean localFakeItem);

    void setLongArticlePreviewItem(boolean longArticlePreviewItem);

    void setLongVideoInfo(Intro longVideoInfo);

    @Deprecated
    void setMatchTitleAfterBreak(String matchTitleAfterBreak);

    @Deprecated
    void setMatchTitleHeight(int matchTitleHeight);

    @Deprecated
    void setMatchTitleLineCount(int matchTitleLineCount);

    void setMb_data(Weibo_Mb_Data mbData);

    void setMediaDataList(List<MediaDataWrapper> mediaDataList);

    void setMixedCellLineCount(int mixedCellLineCount);

    void setModuleItemType(int moduleItemType);

    void setNeedShare(int mNeedShare);

    void setNeedShowPublisherBar(int needShowPublisherBar);

    void setNewData(boolean isNewData);

    void setNewsAppExAttachedInfo(String newsAppExAttachedInfo);

    void setNewsFriendInfo(RssNewsFriendInfo[] newsFriendInfo);

    void setNight(String night);

    /**
     * Takes a List of GuestInfo, the same element type as setCoCardList and getCoCardList.
     */
    void setOmDataList(List<GuestInfo> omDataList);

    void setOpenid(String openid);

    @Override
    void setOriginJson(@NotNull String originJson);

    void setPageJumpShareContent(String pageJumpShareContent);

    void setPageJumpShareTitle(String pageJumpShareTitle);

    void setPendingDirectJump(boolean isPendingDirectJump);

    void setPhoto_channel(PhotoGalleryInfo photoGalleryInfo);

    void setPlayStatus(PlayStatus playStatus);

    void setPlayVideoInfo(VideoInfo video);

    void setPrev_newsid(String prev_id);

    void setPushTime(String value);

    void setQAInfo(QAInfo qa_info);

    void setRadio_album(RadioAlbum radioAlbum);

    void setRank_tip(String rankTip);

    void setRanking(int ranking);

    void setRanking_score(String rankingScore);

    void setRealArticleId(String realArticleId);

    void setReasonInfo(String reason);

    void setReasonTitle(String reasonTitle);

    void setRecType(int rec_type);

    void setRecommList(FocusRelationRecommentList recommList);

    void setRecommendChannel(RecommendChannel recommendChannel);

    void setRecommend_label(ListItemLeftBottomLabel[] recommend_label);

    void setRelateNewsExposeCount(int relateNewsExposeCount);

    void setRelateNewsTotalCount(int mRelateNewsTotalCount);

    void setRelateSearchInfos(List<RelateSearchInfo> relate_searchs);

    void setRelate_extend_infos(List<Item> relateExtendInfos);

    void setRelate_videoinfos(List<RelateVideoInfo> relate_videoinfos);

    void setRelatedSearchStyle(String relatedSearchStyle);

    void setReportId(String reportId);

    void setResetData(boolean isResetData);

    void setRmdReason(String rmdReason);

    void setRss(Boolean rss);

    void setSchemaViaItemId(boolean isSchemaViaItemId);

    void setSchemeFrom(String schemeFrom);

    void setSearchPageImage(String searchPageImage);

    void setSearchPageTitle(String searchPageTitle);

    void setSearchParentTopic(TopicItem specialList);

    void setSearchRelateNewsType(int searchRelateNewsType);

    void setSearchSection(NewsSearchResultSection section);

    void setSearchSectionData(SearchResultItemsProvider searchResultItemsProvider);

    void setSearchWords(String searchWords);

    void setSelectedDislikeOption(List<DislikeOption> dislikeOptions);

    void setShareMyShowTitle(String shareMyShowTitle);

    void setShareQzoneShowTitle(String shareQzoneShowTitle);

    void setShouldShowTimeTitle(boolean shouldShowTimeTitle);

    void setShowLink(String showLink);

    void setShowSourceForNormalItem(int showSource);

    void setShowTitle(String showTitle);

    void setShowTracePubTimestamp(String showTracePubTimestamp);

    /**
     * One of two setters with nearly the same name, the other being setShowLink. Both take a
     * String, and getShow_link reads the value.
     */
    void setShow_link(String showLink);

    void setShow_words(String showWords);

    void setSigValue(String value);

    void setSingleImageTitleAfterBreak(String singleImageTitleAfterBreak);

    @Deprecated
    void setSingleImageTitleHeight(int singleImageTitleHeight);

    void setSingleImageTitleLineCount(int singleImageTitleLineCount);

    void setSingleImageUrl(String singleImageUrl);

    void setSkipAdInsertLoc(boolean skipAdInsertLoc);

    void setSourceId(String sourceId);

    void setSpecialData(LiveSpecialData specialData);

    void setSpecialEntranceListItem(Item specialEntranceListItem);

    void setSpecialInstanceHash(int specialInstanceHash);

    void setSpecialIsLastSectionAndCanAutoLoadMore(boolean specialIsLastSectionAndCanAutoLoadMore);

    void setSpecialSectionBucketTransparam(String specialSectionBucketTransparam);

    void setSpecialSectionExtendType(String specialSectionExtendType);

    void setSpecialSectionPosition(int specialSectionPosition);

    void setSpecialSectionRealIndex(int specialSectionRealIndex);

    void setSpid(String spid);

    void setStart_time(String startTime);

    void setStick(String stick);

    void setSubTitleImgUrl(String subTitleImgUrl);

    void setSubTitleImgUrlNight(String subTitleImgUrlNight);

    void setSubscribeNum(int subscribeNum);

    void setSuid(String suid);

    void setSupportVR(int i);

    /**
     * Sets an int index. The getter in this interface with the closest name is getStartIndex, an
     * override.
     */
    void setTTSStartIndex(int tTSStartIndex);

    void setTagInfos(List<TagInfoItem> tagInfos);

    void setTempTopicIdForShare(String tempTopicIdForShare);

    void setTemp_seq(int tempSeq);

    void setTempleVirtualComments(List<Comment> templeVirtualComments);

    void setTimeLineCanShare(String canShare);

    void setTimeStr(String timeStr);

    /**
     * The only setter here whose parameter is NewsRoomInfoData. getNewsLiveInfo returns that type.
     */
    void setTnews_live_info(NewsRoomInfoData tnewsLiveInfo);

    void setTopicArticleDesc(String topicArticleDesc);

    void setTopicChannelKey(String topicChannelKey);

    void setTopicItemType(int topicItemType);

    void setTopicShowType(String topicShowType);

    void setTopic_id(String topicId);

    void setTopic_title(String topicTitle);

    void setTpIcon(String tpIcon);

    void setTpid(String tpid);

    void setTpname(String tpname);

    void setTracePubTime(String tracePubTime);

    void setTracePubTimestamp(long timestamp);

    void setTracePubTitle(String tracePubTitle);

    void setTraceTagImageNightUrl(String traceTagImageNightUrl);

    void setTraceTagImageUrl(String traceTagImageUrl);

    void setUid(long uid);

    void setUpdateType(int updateType);

    void setUseTopicTitle(boolean useTopicTitle);

    void setUserAddress(String userAddress);

    void setValidPageJumpTypes(String[] validPageJumpTypes);

    void setVerticalCellIsFold(boolean verticalCellIsFold);

    void setVerticalVideoCutBigT(int t);

    void setVerticalVideoCutSmallT(int t);

    void setVerticalVideoCutSwitcher(int sw);

    void setVerticalVideoLocal(boolean isVerticalVideoLocal);

    void setVertical_activity(List<Buttons> activities);

    void setVideoAppLayerScheme(String scheme);

    void setVideoEnterDetail(boolean videoEnterDetail);

    void setVideoPageJumpType(String videoPageJumpType);

    /**
     * Takes no argument, alongside setVideoPlayed(boolean) and the reader isVideoPlayed.
     */
    void setVideoPlayComplete();

    void setVideoPlayed(boolean videoPlayed);

    void setVideoSpecialListDataDivder(boolean videoSpecialListDataDivder);

    void setVideoSpecialListRecommendHead(boolean videoSpecialListRecommendHead);

    void setVideoSpecialListRecommendStartForAd(boolean videoSpecialListRecommendStartForAd);

    void setVideoTriggerTime(float triggerTime);

    void setVideo_category(String videoCategory);

    void setVideo_title_head_words(String videoTitleHeadWords);

    void setVoteDownNum(String voteShowNum);

    void setVoteInfoObject(Respones4VoteInfo voteInfoObject);

    void setVoteProject(VoteProject voteProject);

    void setVoteShowChannel(String voteShowChannel);

    void setmEmptyPageInfo(EmptyPageInfo emptyPageInfo);

    /**
     * Replaces the whole store by passing a HashMap. Later putExtraData calls then write into
     * whatever map the item holds at that point.
     */
    void setmExtraData(HashMap<String, Object> extraData);

    void setmExtraDataParcel(HashMap<String, Object> extraDataParcel);

    boolean shouldGetRelateNews();

    boolean shouldShowRelatedHotModule();

    String transIdFromNolimt();

    String transIdToNolimt();

    void triggerOnce(@NotNull String tag, @NotNull Function0<Unit> func);

    /**
     * Takes two separate counts, where addHotPushCount adds a single one.
     */
    void updateHotPushCount(int hotCommentCount, int hotBigVPushCount);

    /**
     * Takes a whole Item as its source, unlike the count-based update methods just above it.
     */
    void updateHotPushInfo(Item item);
}
