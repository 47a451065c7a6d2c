package com.tencent.news.model.pojo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.google.gson.annotations.SerializedName;
import com.tencent.ilive.base.model.NewsRoomInfoData;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.protocol.AudioProtocol;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.data.model.CommentDto;
import com.tencent.news.data.utils.DslDataUtils;
import com.tencent.news.gson.GsonProvider2;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.search.QAInfo;
import com.tencent.news.model.pojo.search.RelateSearchInfo;
import com.tencent.news.model.pojo.tag.RelateVideoInfo;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.ui.cp.model.RssNewsFriendInfo;
import com.tencent.news.utils.text.StringUtil;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 新闻实体
 */
public class Item extends BaseItem implements IItemCompat {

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

    private String prev_newsid;
    /**
     * Filled lazily by getReportId when empty.
     */
    private String reportId;
    private String openid;

    private String night;
    private String ranking_score;
    private String rank_tip;

    /**
     * Used by getReportLinkValue only when no weibo or topic rule applies.
     */
    private String show_link;

    private int needShare;

    private List<Item> relate_extend_infos;
    @SerializedName(value = "relate_videoinfos")
    private List<RelateVideoInfo> relateVideoinfos;
    @SerializedName(value = "related_search_info")
    private List<RelateSearchInfo> relateSearchInfos;

    @SerializedName(value = "tnews_live_info")
    private NewsRoomInfoData newsLiveInfo;

    /**
     * 搜索页面的几个字段
     */
    private String searchPageTitle;
    private String searchPageImage;

    private int relateNewsExposeCount;
    private int relateNewsTotalCount;
    private String relatedSearchStyle;
    private int searchRelateNewsType;

    private int recType;
    private String pushTime;
    /**
     * This is the cache for getRadioExtJson, not a server field. It stays valid only while the
     * radio ext is unchanged.
     */
    private String mRadioExtJson;
    private String realArticleId;

    /**
     * Read only by getRoutingKey. While true, page-jump routing is skipped in favour of the render
     * key.
     */
    private boolean isPendingDirectJump;
    private String rmdReason;
    private String schemeFrom;
    private String relateEventType;

    private QAInfo qa_info;

    private Boolean isRss;

    private String newsAppExAttachedInfo;
    private PlayStatus playStatus;
    private PhotoGalleryInfo photo_channel;
    private FocusRelationRecommentList recommList;
    private RssNewsFriendInfo[] newsFriendInfo;
    private ListItemLeftBottomLabel[] recommend_label;
    private String pageJumpShareTitle;
    private String pageJumpShareContent;
    private int ranking;
    private RadioAlbum radio_album;
    private String reasonTitle;
    private RecommendChannel recommendChannel;

    /**
     * This field is public and can also be read directly, bypassing the redirector in
     * getPaymentInfo.
     */
    @SerializedName(value = "payment_info")
    public PaymentInfo paymentInfo;

    /**
     * Transient fields are skipped by Gson, so this value is never filled from or written to JSON.
     */
    private transient TopicItem searchParentTopic;
}
