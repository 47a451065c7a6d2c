/*
 * Declares write access to a feed item as one setter per field, covering text, flags, images,
 * comments, tags, topics, video, live and sharing data, with isLiveSubscribed as its single
 * getter. Every other method returns void, so callers fill fields one call at a time. Nothing here
 * fixes an order between calls or ties related setters together. Whether a passed list, array or
 * map is kept as given or copied is left to the implementing class.
 */
package com.tencent.news.model.pojo;

import androidx.annotation.Nullable;

import com.tencent.news.location.model.LocationItem;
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

public interface IBaseItemUpdater {

    void setA_ver(String a_ver);

    void setAbstract(String abstractValue);

    void setActionbarTitle(String actionbarTitle);

    void setActionbarTitleScheme(String actionbarTitleScheme);

    void setAlg_version(String alg_version);

    void setAlginfo(String alginfo);

    /**
     * setAllComments and setCommentItem both take a List<Comment>, beside setFirstComment for a
     * single Comment; the contract does not say whether setting one affects the others, so set
     * each one a reader depends on.
     */
    void setAllComments(List<Comment> allComments);

    void setArticle_pos(int article_pos);

    void setArticletype(String articletype);

    void setBottom_img(CommonBackground bottom_img);

    void setBottom_sep_line_type(int bottom_sep_line_type);

    void setBriefAbstract(String briefAbstract);

    void setCard(GuestInfo card);

    /**
     * setCatalogue asks for an ArrayList rather than a List, as do setImgurlList,
     * setHotTraceContents and setNodeContents; a List of another class must be copied into an
     * ArrayList before it can be passed.
     */
    void setCatalogue(ArrayList<String> catalogue);

    void setCellContent(CellContentItem[] cellContent);

    void setCellRenderType(int cellRenderType);

    void setChlid(String chlid);

    void setCloseAllAd(String closeAllAd);

    void setColumn(SpecialColumn column);

    void setCommentItem(List<Comment> commentItem);

    /**
     * Overloaded with the String form below: setCommentNum(12) widens the int and binds here,
     * setCommentNum("12") binds the String form, and setCommentNum(null) compiles only against the
     * String form because long is primitive.
     */
    void setCommentNum(long commentNum);

    void setCommentNum(String commentNum);

    void setCommentSyncWeibo(String commentSyncWeibo);

    void setCommentid(String commentid);

    void setCommonBackground(CommonBackground commonBackground);

    void setCustomTitle(String customTitle);

    void setCustom_tags(List<Keywords> custom_tags);

    void setDailyPaperTitle(String dailyPaperTitle);

    /**
     * Several parameter names differ from their method names, as descTitle here, forbiddenExpose,
     * interfacetype, payStatus and is_sensitive below; in Java an interface's parameter names bind
     * nothing, so callers go by the method name alone.
     */
    void setDescWording(String descTitle);

    void setDiffusionCount(int diffusionCount);

    void setDiffusionUsers(DiffusionUsers diffusionUsers);

    void setDiffusionVUsers(DiffusionUsers diffusionVUsers);

    void setDirectScheme(String scheme);

    /**
     * Flag-like values come in mixed types: setDisableDeclare and setDisableRepostTab take a
     * String, while setDisableDelete, setDisableInsert, setDisableShare and
     * setDisableVideoAutoPlay take an int; no conversion between the two is declared, so pass the
     * declared type.
     */
    void setDisableDeclare(String disableDeclare);

    void setDisableDelete(int disableDelete);

    void setDisableInsert(int disableInsert);

    void setDisableRepostTab(String disableRepostTab);

    void setDisableShare(int disableShare);

    void setDisableVideoAutoPlay(int disableVideoAutoPlay);

    /**
     * Two dislike setters stand side by side with different element types, DislikeOption and
     * NewDislikeOption, and neither is declared to fill the other.
     */
    void setDislikeOption(List<DislikeOption> dislikeOption);

    void setDislikeOptionV2(List<NewDislikeOption> dislikeOptionV2);

    void setEmojiSwitch(int emojiSwitch);

    void setEnableDiffusion(String enableDiffusion);

    void setEnablePublisherBar(int enablePublisherBar);

    void setEnableRankingInfo(String enableRankingInfo);

    void setEventFocusInfo(EventFocusArticleInfo eventFocusInfo);

    void setExpid(String expid);

    void setExtraData(String extra);

    void setExtra_labelList(ListItemLeftBottomLabel[] extra_labelList);

    /**
     * setExtra_property holds only String values, while setRadioExt and setWeibo_tag_ext further
     * down accept Object values.
     */
    void setExtra_property(Map<String, String> extra_property);

    void setFadCid(String fadCid);

    void setFimgurl1(String fimgurl);

    void setFirstComment(Comment firstComment);

    void setFirstPage(int firstpage);

    void setFlag(String flag);

    void setForbidCommentUpDown(int forbidCommentUpDown);

    void setForbidExpr(String forbiddenExpose);

    void setForbidInsertAds(int forbidInsertAds);

    void setForbidTimestamp(String forbiddenTimestamp);

    void setForceNotCached(String forceNotCached);

    void setFront_label_info(FrontLabelInfo front_label_info);

    void setFulltextRadioInfo(TingTingVoice fulltextRadioInfo);

    void setGesture(String gesture);

    void setGetRelateNews(String getRelateNews);

    void setGraphicLiveID(String graphicLiveID);

    void setH5CellAspectRatio(double h5CellAspectRatio);

    void setH5CellShowType(int h5CellShowType);

    void setHasVideo(String hasVideo);

    void setHeight(String height);

    void setHideBottomDivider(int hideBottomDivider);

    void setHotEvent(@Nullable HotEvent hotEvent);

    void setHotEventProgressCount(long hotEventProgressCount);

    void setHotScore(String hotScore);

    void setHotSpotModuleImage(Image hotSpotModuleImage);

    void setHotSpotModuleTitle(String hotSpotModuleTitle);

    void setHotTraceContents(ArrayList<String> hotTraceContents);

    void setHotTraceEntry(WeiboTraceEntry hotTraceEntry);

    void setHtmlIntro(String htmlIntro);

    void setHtmlUrl(String htmlUrl);

    void setHtml_content(String html_content);

    void setId(String id);

    void setImagecount(String imagecount);

    void setImgurlList(ArrayList<Image> imgurlList);

    void setInteraction(int interfacetype);

    void setIpInfo(IpInfo ipInfo);

    void setIsCrossArticle(int isCrossArticle);

    void setIsHotNews(int isHotNews);

    /**
     * Paired with isLiveSubscribed at the end of the interface, the only member that reads a value
     * back.
     */
    void setIsLiveSubscribed(boolean isLiveSubscribed);

    void setIsPay(int payStatus);

    void setIsSensitive(int is_sensitive);

    void setIs_live(String is_live);

    void setJoinUser(List<GuestInfo> joinUser);

    void setLabelImage(LabelImage labelImage);

    void setLabelList(ListItemLeftBottomLabel[] labelList);

    void setLikeInfo(String likeInfo);

    void setLive_info(com.tencent.news.live.model.LiveInfo live_info);

    void setLongTitle(String longTitle);

    /**
     * setMatchInfo, setMatchInfoOnPlayer, setMatch_info and setTl_video_relate all take a
     * VideoMatchInfo; they are separate methods, and nothing here states whether they share
     * storage.
     */
    void setMatchInfo(VideoMatchInfo matchInfo);

    void setMatchInfoOnPlayer(VideoMatchInfo matchInfoOnPlayer);

    void setMatch_info(VideoMatchInfo match_info);

    void setMiniProShareCode(String miniProShareCode);

    void setMiniProShareImage(String miniProShareImage);

    void setMiniVideoPic(String miniVideoPic);

    void setNewsModule(NewsModule newsModule);

    void setNews_pic_gif_big(String news_pic_gif_big);

    void setNlpAbstract(String nlpAbstract);

    void setNlpContentAbstract(String nlpContentAbstract);

    void setNodeContents(ArrayList<ItemHelper.NodeContents> nodeContentList);

    void setOpenBigImage(String openBigImage);

    void setOpen_micro_vision_sdk(int open_micro_vision_sdk);

    void setOrigSpecialID(String origSpecialID);

    void setOrigUrl(String origUrl);

    void setOriginal_img(String[] original_img);

    void setPageJumpType(String pageJumpType);

    void setPicShowType(int picShowType);

    void setQishu(String qishu);

    void setRadioExt(Map<String, Object> radioExt);

    void setRankingInfo(RankingInfo rankingInfo);

    void setReadCount(String readCount);

    /**
     * setRelateEventInfoList and setRelate_eventinfos take the same List<RelateEventInfo> type, as
     * setRelateTagInfoList and setRelate_taginfos take List<RelateTagInfo>; each pair is two
     * distinct methods.
     */
    void setRelateEventInfoList(List<RelateEventInfo> relateEventInfoList);

    /**
     * Items can nest other items: setRelateLiveInfos and setRelate_news take lists of Item, and
     * setRelationEvent takes a single Item.
     */
    void setRelateLiveInfos(List<Item> relateLiveInfos);

    void setRelateTagInfoList(List<RelateTagInfo> relateTagInfoList);

    void setRelate_eventinfos(List<RelateEventInfo> relate_eventinfos);

    void setRelate_news(List<Item> relate_news);

    void setRelate_taginfos(List<RelateTagInfo> relate_taginfos);

    void setRelatedLongVideoOrderInfo(RelatedLongVideoOrderInfo info);

    void setRelatedSearchWords(RelatedSearchWord[] relatedSearchWords);

    void setRelation(Relation relation);

    void setRelationEvent(Item relationEvent);

    void setRenderType(int renderType);

    void setRoseFlag(String roseFlag);

    void setRoseLiveID(String roseLiveID);

    void setRoseLiveStatus(String roseLiveStatus);

    void setScene_type(String scene_type);

    /**
     * setScheme and setDirectScheme both take a String and are declared independently of each
     * other.
     */
    void setScheme(String scheme);

    void setScrollable(boolean scrollable);

    void setSeq_no(String seq_no);

    void setShareContent(String shareContent);

    void setShareCount(String sharecount);

    void setShareDoc(ShareDoc shareDoc);

    void setShareImg(String shareImg);

    void setShareTitle(String shareTitle);

    void setShareUrl(String shareUrl);

    void setShowType(String showType);

    void setShowWeiboFoot(int showWeiboFoot);

    void setShow_source(int show_source);

    void setSource(String source);

    void setSpecialCount(int count);

    void setSpecialType(int specialType);

    void setSpeciallistTitle(String speciallistTitle);

    void setSports_ext(String sports_ext);

    void setStrAdInfo(String strAdInfo);

    void setSubTitle(String subTitle);

    void setSummaryRadioInfo(TingTingVoice summaryRadioInfo);

    void setTagInfoItem(TagInfoItem tagInfoItem);

    void setTagInfoItemFull(TagInfoItemFull tagInfoItemFull);

    void setTarget_id(String target_id);

    void setTextShareType(String textShareType);

    /**
     * Four thumbnail setters each take a String[], as does setOriginal_img above.
     */
    void setThumbnails(String[] thumbnails);

    void setThumbnails_big(String[] thumbnails_big);

    void setThumbnails_qqnews(String[] thumbnails_qqnews);

    void setThumbnails_qqnews_photo(String[] thumbnails_qqnews_photo);

    /**
     * Time-like values arrive as Strings in setTime and setTimestamp but as a long in
     * setTraceUpdateTime and setHotEventProgressCount, so convert before calling.
     */
    void setTime(String time);

    void setTimeLine(EventTimeLineModule timeLine);

    void setTimestamp(String timestamp);

    void setTitle(String title);

    void setTlForbidTitle(String tlForbidTitle);

    void setTlImage(String tlImage);

    void setTlTitle(String tlTitle);

    void setTl_video_relate(VideoMatchInfo tl_video_relate);

    void setTop_sep_line_type(int top_sep_line_type);

    void setTopic(TopicItem topic);

    void setTopicList(List<TopicItem> topicList);

    void setTraceCount(int traceCount);

    void setTraceUpdateTime(long traceUpdateTime);

    void setTransparam(String transparam);

    void setUgc_topic(TopicItem ugc_topic);

    void setUp_labelList(ListItemLeftBottomLabel[] up_labelList);

    void setUrl(String url);

    void setUserInfo(GuestInfo userInfo);

    void setVerticalCellType(int verticalCellType);

    void setVideoNum(String videoNum);

    void setVideoTagInfo(String videoTagInfo);

    void setVideo_channel(VideoChannel video_channel);

    void setVoteId(String voteId);

    void setVoteInfo(String voteInfoStr);

    void setWeiboEnableDelete(int weiboEnableDelete);

    void setWeiboHotScore(int weiboHotScore);

    void setWeiboInfo(WeiboInfo weiboInfo);

    void setWeiboStatus(int weiboStatus);

    void setWeibo_tag(String weibo_tag);

    /**
     * Unlike the Map parameters above, setWeibo_tag_ext requires a HashMap, so a map of any other
     * class has to be copied into a HashMap first.
     */
    void setWeibo_tag_ext(HashMap<String, Object> weibo_tag_ext);

    void setWeibo_type(String weibo_type);

    void setXy(LocationItem xy);

    void setZhibo_audio_flag(String zhibo_audio_flag);

    void setZhibo_vid(String zhibo_vid);

    void setZjTitle(String zjTitle);

    /**
     * The only accessor in this interface; it returns a primitive boolean, so it can never yield
     * null.
     */
    boolean isLiveSubscribed();
}
