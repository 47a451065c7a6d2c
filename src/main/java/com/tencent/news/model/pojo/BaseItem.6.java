package com.tencent.news.model.pojo;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.extension.StringListKt;
import com.tencent.news.core.list.model.KmmFeedsItem;
import com.tencent.news.model.dsl.DSLItem;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.video.IpInfo;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.utils.lang.CollectionUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Shared base for feed items. It holds the raw values that Gson fills from the feed payload and
 * exposes them through the IBaseItem and IBaseItemUpdater setters. Setters only store what they
 * are given, and no value is checked for range here.
 */
public abstract class BaseItem extends KmmFeedsItem implements IBaseItem, IBaseItemUpdater, IDataHolderPreload {
    /**
     * With no SerializedName, Gson maps this field by its exact name, capital F included, so
     * renaming it changes the expected JSON key.
     */
    private String FadCid;
    private String disableRepostTab;
    /**
     * Filled only through setDislikeOption, which copies the list it is given. It may be null
     * until a non-empty list has been set.
     */
    private List<DislikeOption> dislikeOption;
    private List<NewDislikeOption> dislikeOptionV2;
    /**
     * Stored as given. A null argument to setDsl_item clears it.
     */
    private DSLItem dsl_item;
    private String enableDiffusion;
    private String enableRankingInfo;
    /**
     * The JSON key differs from the field name, so renaming the field is harmless but changing
     * this string breaks parsing of existing payloads.
     */
    @SerializedName("focusArticleInfo")
    private EventFocusArticleInfo eventFocusItem;
    private String expid;
    private String extraData;

    /**
     * The JSON key keeps its underscore while the Java field does not. Both setExtraLabelList and
     * setExtra_labelList write this one field.
     */
    @SerializedName("extra_labelList")
    private ListItemLeftBottomLabel[] extraLabelList;

    @ItemExtKey
    private Map<String, String> extra_property;
    private String fimgurl1;
    private Comment firstComment;
    private String flag;
    private String forbidExpr;
    private String forbidTimestamp;
    private FrontLabelInfo front_label_info;
    private TingTingVoice fulltextRadioInfo;
    private String gesture;
    private String getRelateNews;
    private String graphicLiveID;
    private String height;

    /**
     * May be null, both from parsing and through setHotEvent, so readers must check before use.
     */
    @Nullable
    private HotEvent hotEvent;
    private String hotScore;
    private Image hotSpotModuleImage;
    /**
     * This field is public, so it can be written directly, bypassing the redirect check in
     * setHotSpotModuleTitle.
     */
    public String hotSpotModuleTitle;
    private ArrayList<String> hotTraceContents;
    private WeiboTraceEntry hotTraceEntry;
    private String htmlIntro;
    private String htmlUrl;
    private String html_content;
    private String imagecount;
    /**
     * Kept by reference, so sharing one list between items means edits to it affect all of them.
     */
    private ArrayList<Image> imgurlList;
    private IpInfo ipInfo;
    private String is_live;
    private List<GuestInfo> joinUser;
    /**
     * Written lazily by setIsLiveSubscribed when absent. Any other code must still expect null
     * here.
     */
    private com.tencent.news.live.model.LiveInfo live_info;
    /**
     * Left at 0.0 when the payload omits it, so any division by this ratio needs a zero guard.
     */
    private double h5CellAspectRatio;
    private String forceNotCached;
    /**
     * These int flags default to 0 when absent from the payload, which makes "missing" and "0"
     * indistinguishable.
     */
    private int isCrossArticle;
    private int interaction;
    private String hasVideo;
    private int disableShare;
    private int disableVideoAutoPlay;
    private int isSensitive;
    private int emojiSwitch;
    private int forbidInsertAds;
    private int isPay;
    private int hideBottomDivider;
    private int firstPage;
    private int isHotNews;
    private int h5CellShowType;
    /**
     * Declared long, and setHotEventProgressCount passes it on to the redirect as a long value.
     */
    private long hotEventProgressCount;
    private int enablePublisherBar;
    private int forbidCommentUpDown;

    @Override
    public void setDisableRepostTab(String disableRepostTab) {
        // Every setter first asks the redirect center for a replacement keyed by this class id and
        // a per-method short. When one is returned it receives the arguments and the local body is
        // skipped entirely, so the field is not written. Each short must stay unique within this
        // class, or two methods would share one redirect.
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
            // Unlike setDislikeOption, the list is stored by reference and a null or empty value
            // does overwrite the current one. The caller's later edits show through.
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

    /**
     * This setter carries no Override, so it is reached directly or through setExtra_labelList.
     * Each path has its own redirect id, and both end at this assignment.
     */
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
            // This delegates to setExtraLabelList instead of assigning the field, so two redirect
            // lookups run in turn, 415 here and then 434 inside. A patch on 434 therefore also
            // governs writes made through this method.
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
            // The parameter is lower-case fadCid, while the field keeps its capital F.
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
            // This is the only setter here that boxes its argument and passes an explicit Object
            // array together with this. A redirect for 386 receives the ratio as a Double in the
            // second slot.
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

    /**
     * Null is accepted and clears the current event, in line with the Nullable field.
     */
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
            // The count is passed on unchanged, with no clamping, so negative values are stored as
            // given.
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
            // Stored by reference, without copying. A null argument clears the contents.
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
            // The id is not kept in a field of this class. It is normalized and written into the
            // base DTO via setIdStr, so anything reading the id goes through that DTO, not through
            // a BaseItem field.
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
            // Stored as given. A null argument leaves the item with no image list.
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
            // The early return keeps the lazy creation below from running once a redirect has
            // handled the call.
            return;
        }
        // Live info is created on demand so the subscribe flag is never lost when the item arrived
        // without live info. The consequence is that live_info is non-null after any
        // non-redirected call here, even with subscribed false.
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
            // Stored by reference. Null is accepted and replaces any previous guest list.
            this.joinUser = joinUser;
        }
    }
}
