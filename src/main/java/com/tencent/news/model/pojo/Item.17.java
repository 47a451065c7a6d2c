package com.tencent.news.model.pojo;
import android.os.Parcel;
import com.google.gson.annotations.SerializedName;
import com.tencent.fresco.drawee.pojo.FaceDimen;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.live.model.LiveSpecialData;
import com.tencent.news.model.pojo.audio.AudioChannelAudioInfo;
import com.tencent.news.model.pojo.landingpage.LandingPageBackChannels;
import com.tencent.news.model.pojo.search.QAInfo;
import com.tencent.news.model.pojo.tag.RelateVideoInfo;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.ui.cp.model.RssNewsFriendInfo;
import com.tencent.news.ui.guest.emptypage.EmptyPageInfo;
import com.tencent.news.ui.speciallist.model.EventTimeLine;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Item is flattened into a Parcel field by field. Parcel data carries no field names, so whatever
 * reads it back must consume the values in exactly this order and with the same widths.
 */
public class Item extends BaseItem implements IItemCompat {
    private String relateEventType;
    private boolean isUseTopicTitle;
    private boolean isLongArticlePreviewItem;
    private Boolean isRss;
    private String newsAppExAttachedInfo;
    private int forbid_barrage;
    /**
     * timeStr is written just after prev_newsid and just before the fad cid. Moving it shifts
     * every later value for the reader.
     */
    private String timeStr;
    private int isHotRecommendNews;
    private int topicItemType;
    private String forceNotExposure;
    private boolean closeCommentBanner;
    private int supportVR;
    private boolean isVideoPlayed;
    private int isFakeWrite;
    private int insertOffset;
    private int isMySelf;
    /**
     * transient only keeps this field out of Java serialization and Gson. It is still written to
     * the Parcel near the end of writeToParcel, so it survives a Parcel round trip.
     */
    private transient int ttsStartIndex;
    /**
     * This flag is written as a single byte near the end of writeToParcel, not as an int.
     */
    public boolean isItemReportParamReady;
    private int audioType;
    private boolean isResetData;
    private boolean isNewData;
    private boolean isFixPosData;
    private int searchRelateNewsType;
    private int coverType;
    private int isGifPlayed;
    private int hasMediaContent;
    private int isRecFromClick;
    private boolean isInGuestActivity;
    private int isVerticalVideoLocal;
    private int extraShowType;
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
    /**
     * Gson maps the JSON key "article_from" onto this field. The Parcel layout does not depend on
     * the field name.
     */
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
    /**
     * Gson maps the JSON key "relate_videoinfos" onto this field.
     */
    @SerializedName("relate_videoinfos")
    private List<RelateVideoInfo> relateVideoinfos;
    private PushFeedbackConfig feedbackReasons;
    private String userAddress;

    public String descSwitch;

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
}
