/*
 * Declares the common read surface of feed items: ids and URLs, titles and abstracts, image
 * arrays, counts, share data, labels, tags and events, video and live info, comments, and layout
 * codes such as render types and separator lines. Implementations must answer every getter, while
 * only three setters are declared: for the DSL item, the topic event entrance and the context
 * info. Annotations set the null contract: getId, getShareDoc and getContextInfo are @NonNull,
 * while getTopicEventEntrance, getNewsModule and getHotEvent are @Nullable; the rest carry no
 * annotation.
 */
package com.tencent.news.model.pojo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.news.location.model.LocationItem;
import com.tencent.news.model.dsl.DSLItem;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.tag.RelateEventInfo;
import com.tencent.news.model.pojo.tag.RelateTagInfo;
import com.tencent.news.model.pojo.tag.TagInfoItem;
import com.tencent.news.model.pojo.tag.TagInfoItemFull;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.model.pojo.video.IpInfo;
import com.tencent.news.model.pojo.video.RelatedLongVideoOrderInfo;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.ui.speciallist.model.EventTimeLineModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 为了适配所有可以作为Item的类, 这里需要横向的统一 getter setter 函数
 */
public interface IBaseItem {

    @Nullable
    HotEvent getTopicEventEntrance();

    String getActionbarScheme();

    String getTransparam();

    boolean isScrollable();

    String getUrl();

    @NonNull String getId();

    String getOpenBigImage();

    int getOpen_micro_vision_sdk();

    /**
     * Distinct from getImagecount further down, which differs only in letter case. Both must be
     * implemented, and the interface does not tie their values together.
     */
    String getImageCount();

    int getTraceCount();

    /**
     * Deprecated but still part of the contract, so implementations must keep answering it.
     */
    @Deprecated
    String getChlid();

    String getCloseAllAd();

    String getTitle();

    String getLongTitle();

    String getSubTitle();

    String getNews_pic_gif_big();

    String getShowType();

    /**
     * These six image getters return arrays, whereas getImgurlList and getCatalogue return
     * ArrayLists. None is annotated, so null is not excluded.
     */
    String[] getOriginal_img();

    String[] getThumbnails_qqnews();

    String[] getThumbnails_qqnews_photo();

    String[] getThumbnails_big();

    String[] getOriginImages();

    String[] getThumbnails();

    ArrayList<Image> getImgurlList();

    ArrayList<String> getCatalogue();

    /**
     * Layout values come back as int codes; this interface fixes only the type, not which numbers
     * are valid.
     */
    int getHideBottomDivider();

    int getBottom_sep_line_type();

    int getTop_sep_line_type();

    List<TopicItem> getTopicList();

    String getActionbarTitle();

    String getActionbarTitleScheme();

    String getTime();

    @Deprecated
    String getFlag();

    /**
     * Several flag-like values are typed String here (getHasVideo, getIs_live, getCloseAllAd,
     * getDisableDeclare), while similar ones such as getForbidCommentUpDown and getDisableDelete
     * are int. Callers must follow each method's declared type.
     */
    String getHasVideo();

    String getVideoTagInfo();

    String getTimestamp();

    String getSurl();

    String getIs_live();

    com.tencent.news.live.model.LiveInfo getLive_info();

    String getGraphicLiveID();

    String getSource();

    int getShow_source();

    String getExpid();

    String getRoseLiveID();

    int getForbidCommentUpDown();

    String getRoseLiveStatus();

    String getRoseFlag();

    String getFadCid();

    String getForbidTimestamp();

    String getForbidExpr();

    String getHeight();

    String getSeq_no();

    String getAlginfo();

    String getAlg_version();

    String getHotScore();

    int getEmojiSwitch();

    String getDisableDeclare();

    Item getRelationEvent();

    String getA_ver();

    /**
     * String form of the comment count. getCommentNumLong gives a long count separately, and any
     * consistency between the two is left to the implementation.
     */
    String getCommentNum();

    String getReadCount();

    String getShareCount();

    @NonNull
    ShareDoc getShareDoc();

    String getShareImg();

    String getShareTitle();

    String getShareContent();

    String getDescWording();

    String getCustomTitle();

    HashMap<String, Object> getWeibo_tag_ext();

    Map<String, Object> getRadioExt();

    List<Comment> getAllComments();

    /** 评论数 */
    long getCommentNumLong();

    ArrayList<String> getHotTraceContents();

    List<Comment> getCommentItem();

    String getShareUrl();

    ArrayList<ItemHelper.NodeContents> getNodeContents();

    String getLikeInfo();

    GuestInfo getUserInfo();

    int getWeiboEnableDelete();

    ListItemLeftBottomLabel[] getUp_labelList();

    CellContentItem[] getCellContent();

    FrontLabelInfo getFront_label_info();

    ListItemLeftBottomLabel[] getLabelList();

    ListItemLeftBottomLabel[] getExtra_labelList();

    int getShowWeiboFoot();

    /**
     * getVideo_channel below returns the same type under another name, and both are separate
     * methods to implement.
     */
    VideoChannel getVideoChannel();

    String getTextShareType();

    String getNlpContentAbstract();

    String getPageJumpType();

    WeiboInfo getWeiboInfo();

    WeiboTraceEntry getHotTraceEntry();

    String getImagecount();

    String getCommentid();

    String getCommentSyncWeibo();

    String getOrigUrl();

    String getOrigSpecialID();

    int getInteraction();

    String getEnableDiffusion();

    DiffusionUsers getDiffusionUsers();

    DiffusionUsers getDiffusionVUsers();

    int getWeiboStatus();

    String getEnableRankingInfo();

    RankingInfo getRankingInfo();

    String getDisableRepostTab();

    String getAbstract();

    String getDirectScheme();

    String getScheme();

    String getNlpAbstract();

    List<DislikeOption> getDislikeOption();

    List<NewDislikeOption> getNewDislikeOption();

    VideoChannel getVideo_channel();

    int getForbidInsertAds();

    IpInfo getIpInfo();

    String getVoteId();

    GuestInfo getCard();

    List<GuestInfo> getJoinUser();

    LabelImage getLabelImage();

    int getRenderType();

    int getCellRenderType();

    int getVerticalCellType();

    CommonBackground getCommonBackground();

    EventFocusArticleInfo getEventFocusInfo();

    int getPicShowType();

    /**
     * Paired with getRelateTagInfoList, which returns the same list type. Likewise
     * getRelate_eventinfos is paired with getRelateEventInfoList.
     */
    List<RelateTagInfo> getRelate_taginfos();

    List<RelateTagInfo> getRelateTagInfoList();

    List<RelateEventInfo> getRelate_eventinfos();

    RelatedSearchWord[] getRelatedSearchWords();

    String getExtraData();

    int getIsPay();

    int getIsSensitive();

    List<RelateEventInfo> getRelateEventInfoList();

    Relation getRelation();

    TagInfoItem getTagInfoItem();

    TagInfoItemFull getTagInfoItemFull();

    /**
     * Three VideoMatchInfo getters sit together here, and getTl_video_relate further down returns
     * that type as well. Each is declared on its own.
     */
    VideoMatchInfo getMatchInfo();

    VideoMatchInfo getMatchInfoOnPlayer();

    VideoMatchInfo getMatch_info();

    MatchItem[] getMatchList();

    SpecialColumn getColumn();

    TopicItem getUgc_topic();

    String getVideoNum();

    String getBriefAbstract();

    /**
     * A third tag accessor next to getTagInfoItem and getTagInfoItemFull, declared separately from
     * both.
     */
    TagInfoItem getRealTagInfoItem();

    /**
     * The only floating-point getter in the interface; the other numeric getters return int or
     * long.
     */
    double getH5CellAspectRatio();

    int getH5CellShowType();

    String getMiniVideoPic();

    String getMiniProShareImage();

    String getMiniProShareCode();

    TingTingVoice getAiPodcastRadioInfo();

    TingTingVoice getFulltextRadioInfo();

    TingTingVoice getSummaryRadioInfo();

    int getSpecialType();

    int getSpecialCount();

    String getSpeciallistTitle();

    String getSpecialTitle();

    int getDisableDelete();

    String getTlTitle();

    String getTlImage();

    String getQishu();

    String getZjTitle();

    @Nullable
    NewsModule getNewsModule();

    String getTlForbidTitle();

    int getDisableInsert();

    CommonBackground getBottom_img();

    int getArticle_pos();

    List<Item> getRelate_news();

    String getHotSpotModuleTitle();

    Image getHotSpotModuleImage();

    @Nullable
    HotEvent getHotEvent();

    long getHotEventProgressCount();

    String getZhibo_vid();

    String getZhibo_audio_flag();

    int getFirstPage();

    int getIsHotNews();

    Comment getFirstComment();

    String getArticletype();

    int getWeiboHotScore();

    LocationItem getXy();

    int getEnablePublisherBar();

    TopicItem getTopic();

    String getWeibo_type();

    String getGetRelateNews();

    String getWeibo_tag();

    String getDailyPaperTitle();

    List<Keywords> getCustom_tags();

    EventTimeLineModule getTimeLine();

    VideoMatchInfo getTl_video_relate();

    String getFimgurl1();

    String getForceNotCached();

    String getScene_type();

    String getSports_ext();

    String getStrAdInfo();

    RelatedLongVideoOrderInfo getRelatedLongVideoOrderInfo();

    long getTraceUpdateTime();

    String getHtml_content();

    List<Item> getRelateLiveInfos();

    String getGesture();

    String getHtmlUrl();

    Map<String, String> getExtra_property();

    String getHtmlIntro();

    String getTarget_id();

    void setDsl_item(DSLItem dSLItem);

    /**
     * Unlike setDsl_item and setContextInfo, which return void, this setter is declared to return
     * a BaseItem.
     */
    BaseItem setTopicEventEntrance(HotEvent hotEvent);

    void setContextInfo(ContextInfoHolder contextInfoHolder);

    @NonNull
    ContextInfoHolder getContextInfo();

    DSLItem getDsl_item();
}
