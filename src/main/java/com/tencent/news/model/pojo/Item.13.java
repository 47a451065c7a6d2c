package com.tencent.news.model.pojo;

import androidx.annotation.Nullable;
import com.tencent.fresco.drawee.pojo.FaceDimen;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.recommendtab.data.model.HotTopics;
import java.util.Map;
import org.json.JSONObject;

/**
 * 列表条目pojo
 */
public class Item extends BaseItem implements IItemCompat {

    private String docTitle;
    private String eventTitle;
    private String extraCellId;
    /**
     * This holds the JSONObject reference as it was passed in. Changes made through that reference
     * later are seen here too.
     */
    private JSONObject extraDataObj;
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
    private boolean hideModuleTitleIcon;
    private HotTopics hotTopics;
    /**
     * This field is public and may be null, so readers can bypass setIcon and must handle null.
     */
    @Nullable
    public String icon;
    private int imageRecHeaderType;

    // local fields start
    private transient int indexPosition;
    // local fields end

    private int isFollowZT;
    private boolean isHotTracePageItem;
    private String mHistoryId;
    private int forbid_barrage;// 是否禁止弹幕
    private int fixed_pos;
    private String forceNotExposure;
    private boolean forceExpand;
    /**
     * 1 when set from true through setFakeWrite, otherwise 0.
     */
    private int isFakeWrite;
    private int insertOffset;
    private boolean enableAlbumReadStatus;
    private int isMySelf;
    private boolean isFixPosData;
    /**
     * 1 when set from true through setGifPlayed, otherwise 0.
     */
    private int isGifPlayed;
    private boolean mIsNewsListItemBigVideo;
    private boolean isInGuestActivity;
    private boolean hasVoteResultExposed;
    private int extraShowType;
    private String favorTimestamp;
    // 文字描述
    private String intro;
    private String FztRaceId;
    private String FztCompetition;
    private String focusId;
    private String is_delete_list;
    private Map<String, FaceDimen> img_face;
    private ExpertInfoList expertInfo;
    /**
     * This is where setFavorId writes when isFromComment is true. It may be null, and in that case
     * the favourite id is dropped.
     */
    private Comment answerItem;
    //如果文章来源于评论列表，该字段标记为true
    private boolean isFromComment;
    private String dynamicDesc;
    private String extraArticleType;
    private String icon_text;
    private int isIPSpecialVideo;
    private ItemHelper.DividerData mDividerData;
    private int forwardCount;
    private boolean isInCommentList;
    private boolean forbidInsertNextRefresh;
    private int h5CellForChannel;
    private boolean hotSpotModuleTitleLookMore;
    /**
     * This is written by both setInHotLiveList, which always stores 1, and setIsInHotLiveList,
     * which stores any int.
     */
    private int isInHotLiveList;
    /**
     * Only ever set to 1 by the shown code.
     */
    private int h5CellReCreateWhenUrlChanged;
    private PushFeedbackConfig feedbackReasons;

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
}
