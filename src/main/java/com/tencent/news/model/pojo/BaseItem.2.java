package com.tencent.news.model.pojo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.core.list.model.KmmFeedsItem;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.data.model.AInfoDto;
import com.tencent.news.data.model.BaseDto;
import com.tencent.news.data.model.UIDto;
import com.tencent.news.data.utils.DslDataUtils;
import com.tencent.news.model.dsl.DSLItem;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.module.comment.pojo.Comment;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.text.StringUtil;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Base feed item holding server-parsed fields. Every getter first asks PatchRedirectCenter for a
 * redirector keyed by this class id and the getter's own short id; when one is present its result
 * replaces the whole body. Each id must stay unique per method, or a redirect meant for one getter
 * would land on another.
 */
public abstract class BaseItem extends KmmFeedsItem implements IBaseItem, IBaseItemUpdater, IDataHolderPreload {
    /**
     * 配置文字直跳的scheme
     */
    private String directScheme;
    private int disableInsert;
    private int disableDelete;
    private double h5CellAspectRatio;
    private String forbidTimestamp;
    private String enableRankingInfo;
    private String fimgurl1;
    private String getRelateNews;
    private String hotScore;
    /**
     * 传播人数
     */
    private int diffusionCount;
    private String enableDiffusion;
    private String dailyPaperTitle;
    private DiffusionUsers diffusionUsers;
    private DiffusionUsers diffusionVUsers;
    private int enablePublisherBar;
    private String extraData;
    /**
     * JSON key focusArticleInfo maps onto this differently named field; renaming the field is safe
     * but the annotation value must not change.
     */
    @SerializedName("focusArticleInfo")
    private EventFocusArticleInfo eventFocusItem;
    /**
     * Marked with ItemExtKey, tying this map to the item extension key handling.
     */
    @ItemExtKey
    private Map<String, String> extra_property;
    private FrontLabelInfo front_label_info;
    private TingTingVoice fulltextRadioInfo;
    private List<Keywords> custom_tags;
    private List<DislikeOption> dislikeOption;
    private List<NewDislikeOption> dislikeOptionV2;
    private DSLItem dsl_item;
    private int emojiSwitch;
    private int interaction;
    private int firstPage;
    private String FadCid;
    private String forceNotCached;
    private String forbidExpr;
    private int disableShare;
    private int forbidCommentUpDown;
    private int disableVideoAutoPlay;
    private long hotEventProgressCount;
    private WeiboTraceEntry hotTraceEntry;
    private ArrayList<String> hotTraceContents;
    /**
     * JSON key extra_labelList maps here; both getExtraLabelList and getExtra_labelList read this
     * field.
     */
    @SerializedName("extra_labelList")
    private ListItemLeftBottomLabel[] extraLabelList;
    private Image hotSpotModuleImage;
    /**
     * Public field, so it can be written directly as well as read through getHotSpotModuleTitle.
     */
    public String hotSpotModuleTitle;
    private String htmlIntro;
    private String descWording;
    private String disableRepostTab;
    private String disableDeclare;
    private String expid;
    private Comment firstComment;
    private String flag;
    private String gesture;
    private String graphicLiveID;
    private String hasVideo;
    private String height;
    private int hideBottomDivider;
    @Nullable
    private HotEvent hotEvent;
    private String htmlUrl;
    private String html_content;
    private String imagecount;
    private ArrayList<Image> imgurlList;
    private int forbidInsertAds;
    private int h5CellShowType;

    @Override
    public List<Keywords> getCustom_tags() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 368);
        if (redirector != null) {
            return (List) redirector.redirect((short) 368, this);
        }
        return custom_tags;
    }

    @Override
    public String getDailyPaperTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 299);
        if (redirector != null) {
            return (String) redirector.redirect((short) 299, this);
        }
        return dailyPaperTitle;
    }

    @Override
    @NonNull
    public Object getDataHolderLock() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 441);
        if (redirector != null) {
            return redirector.redirect((short) 441, this);
        }
        // Delegates to getDataHolderLock_2(); the returned object is what preload code
        // synchronises on, so it must remain the same instance for a given item.
        return getDataHolderLock_2();
    }

    @Override
    public String getDescWording() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 105);
        if (redirector != null) {
            return (String) redirector.redirect((short) 105, this);
        }
        return descWording;
    }

    public int getDiffusionCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 36);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 36, this);
        }
        return diffusionCount;
    }

    @Override
    public DiffusionUsers getDiffusionUsers() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 269);
        if (redirector != null) {
            return (DiffusionUsers) redirector.redirect((short) 269, this);
        }
        return diffusionUsers;
    }

    @Override
    public DiffusionUsers getDiffusionVUsers() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 301);
        if (redirector != null) {
            return (DiffusionUsers) redirector.redirect((short) 301, this);
        }
        return diffusionVUsers;
    }

    @Override
    public String getDirectScheme() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 143);
        if (redirector != null) {
            return (String) redirector.redirect((short) 143, this);
        }
        // A non-empty direct scheme from the DSL ui block wins over the parsed directScheme field;
        // an empty string there falls through to the field.
        UIDto ui = DslDataUtils.extractUi(this);
        if (ui != null && !TextUtils.isEmpty(ui.getDirectScheme())) {
            return ui.getDirectScheme();
        }
        return directScheme;
    }

    @Override
    public String getDisableDeclare() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 166);
        if (redirector != null) {
            return (String) redirector.redirect((short) 166, this);
        }
        return disableDeclare;
    }

    @Override
    public int getDisableDelete() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 161);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 161, this);
        }
        return disableDelete;
    }

    @Override
    public int getDisableInsert() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 25);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 25, this);
        }
        return disableInsert;
    }

    @Override
    public String getDisableRepostTab() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 287);
        if (redirector != null) {
            return (String) redirector.redirect((short) 287, this);
        }
        return disableRepostTab;
    }

    public int getDisableShare() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 429);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 429, this);
        }
        return disableShare;
    }

    public int getDisableVideoAutoPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 430);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 430, this);
        }
        return disableVideoAutoPlay;
    }

    @Override
    public List<DislikeOption> getDislikeOption() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 65);
        if (redirector != null) {
            return (List) redirector.redirect((short) 65, this);
        }
        // Lazily creates an empty list and stores it, so callers may add to the returned list and
        // the additions stay on this item.
        if (dislikeOption == null) {
            dislikeOption = new ArrayList<>();
        }
        return dislikeOption;
    }

    public List<NewDislikeOption> getDislikeOptionV2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 427);
        if (redirector != null) {
            return (List) redirector.redirect((short) 427, this);
        }
        return dislikeOptionV2;
    }

    @Override
    public DSLItem getDsl_item() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 2);
        if (redirector != null) {
            return (DSLItem) redirector.redirect((short) 2, this);
        }
        return dsl_item;
    }

    @Override
    public int getEmojiSwitch() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 187);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 187, this);
        }
        return emojiSwitch;
    }

    @Override
    public String getEnableDiffusion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 267);
        if (redirector != null) {
            return (String) redirector.redirect((short) 267, this);
        }
        return enableDiffusion;
    }

    @Override
    public int getEnablePublisherBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 279);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 279, this);
        }
        return enablePublisherBar;
    }

    @Override
    public String getEnableRankingInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 281);
        if (redirector != null) {
            return (String) redirector.redirect((short) 281, this);
        }
        return enableRankingInfo;
    }

    @Override
    public EventFocusArticleInfo getEventFocusInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 124);
        if (redirector != null) {
            return (EventFocusArticleInfo) redirector.redirect((short) 124, this);
        }
        return eventFocusItem;
    }

    @Override
    public String getExpid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 44);
        if (redirector != null) {
            return (String) redirector.redirect((short) 44, this);
        }
        // The item's own expid wins; when it is null or empty the value comes from
        // getContextInfo(), which is assumed non-null here.
        if (!StringUtil.isEmpty(expid)) {
            return expid;
        }

        return getContextInfo().getExpid();
    }

    @Override
    public String getExtraData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 119);
        if (redirector != null) {
            return (String) redirector.redirect((short) 119, this);
        }
        return extraData;
    }

    public ListItemLeftBottomLabel[] getExtraLabelList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 433);
        if (redirector != null) {
            return (ListItemLeftBottomLabel[]) redirector.redirect((short) 433, this);
        }
        return extraLabelList;
    }

    @Override
    public ListItemLeftBottomLabel[] getExtra_labelList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 414);
        if (redirector != null) {
            return (ListItemLeftBottomLabel[]) redirector.redirect((short) 414, this);
        }
        // Alias of getExtraLabelList() kept for the interface name; it calls the getter rather
        // than the field so both stay consistent.
        return getExtraLabelList();
    }

    @Override
    public Map<String, String> getExtra_property() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 127);
        if (redirector != null) {
            return (Map) redirector.redirect((short) 127, this);
        }
        return extra_property;
    }

    @Override
    public String getFadCid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 169);
        if (redirector != null) {
            return (String) redirector.redirect((short) 169, this);
        }
        // The album's FadCid from the DSL AInfo block is used whenever the album exists, even if
        // that value is empty; only a missing AInfo or album falls back to the field.
        AInfoDto ai = DslDataUtils.extractAInfo(this);
        if (ai == null || ai.getAlbum() == null) {
            return FadCid;
        }
        return ai.getAlbum().getFadCid();
    }

    @Override
    public String getFimgurl1() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 334);
        if (redirector != null) {
            return (String) redirector.redirect((short) 334, this);
        }
        return fimgurl1;
    }

    @Override
    public Comment getFirstComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 149);
        if (redirector != null) {
            return (Comment) redirector.redirect((short) 149, this);
        }
        // The result is memoised in firstComment, so the lookup runs once per item unless the
        // field is reset.
        if (firstComment == null) {
            // The last element of getAllComments() is taken, not the first. When there are no
            // comments a blank Comment is cached, so this getter never returns null and later
            // calls keep returning that same blank object even if comments arrive afterwards.
            if (CollectionUtils.countOf(getAllComments()) > 0) {
                firstComment = CollectionUtils.lastOrNull(getAllComments());
            } else {
                firstComment = new Comment();
            }
        }
        return firstComment;
    }

    @Override
    public int getFirstPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 213);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 213, this);
        }
        return firstPage;
    }

    @Override
    @Deprecated
    public String getFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 89);
        if (redirector != null) {
            return (String) redirector.redirect((short) 89, this);
        }
        // A non-empty DSL base flag wins; otherwise the field is returned with null turned into an
        // empty string, so callers never see null from this path.
        BaseDto base = DslDataUtils.extractBase(this);
        if (base != null && !TextUtils.isEmpty(base.getFlag())) {
            return base.getFlag();
        }

        return StringUtil.nullToEmpty(flag);
    }

    @Override
    public int getForbidCommentUpDown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 135);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 135, this);
        }
        return forbidCommentUpDown;
    }

    @Override
    public String getForbidExpr() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 185);
        if (redirector != null) {
            return (String) redirector.redirect((short) 185, this);
        }
        return forbidExpr;
    }

    @Override
    public int getForbidInsertAds() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 357);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 357, this);
        }
        return forbidInsertAds;
    }

    @Override
    public String getForbidTimestamp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 275);
        if (redirector != null) {
            return (String) redirector.redirect((short) 275, this);
        }
        return forbidTimestamp;
    }

    @Override
    public String getForceNotCached() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 381);
        if (redirector != null) {
            return (String) redirector.redirect((short) 381, this);
        }
        return forceNotCached;
    }

    @Override
    public FrontLabelInfo getFront_label_info() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 351);
        if (redirector != null) {
            return (FrontLabelInfo) redirector.redirect((short) 351, this);
        }
        return front_label_info;
    }

    @Override
    public TingTingVoice getFulltextRadioInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 307);
        if (redirector != null) {
            return (TingTingVoice) redirector.redirect((short) 307, this);
        }
        // A voice resolved by ItemClassifier takes precedence; the parsed fulltextRadioInfo is
        // only the fallback when none is found.
        TingTingVoice voice = ItemClassifier.getFulltextRadioVoice(this);
        if (voice == null) {
            return fulltextRadioInfo;
        }
        return voice;
    }

    @Override
    public String getGesture() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 162);
        if (redirector != null) {
            return (String) redirector.redirect((short) 162, this);
        }
        // A missing gesture defaults to "1" and that default is written back into the field, so it
        // persists on the item.
        if (gesture == null) {
            gesture = "1";
        }
        return gesture;
    }

    @Override
    public String getGetRelateNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 262);
        if (redirector != null) {
            return (String) redirector.redirect((short) 262, this);
        }
        return getRelateNews;
    }

    @Override
    public String getGraphicLiveID() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 164);
        if (redirector != null) {
            return (String) redirector.redirect((short) 164, this);
        }
        // Null is normalised to an empty string for callers.
        return StringUtil.nullToEmpty(graphicLiveID);
    }

    @Override
    public double getH5CellAspectRatio() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 385);
        if (redirector != null) {
            return (Double) redirector.redirect((short) 385, this);
        }
        return h5CellAspectRatio;
    }

    @Override
    public int getH5CellShowType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 383);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 383, this);
        }
        return h5CellShowType;
    }

    @Override
    public String getHasVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 79);
        if (redirector != null) {
            return (String) redirector.redirect((short) 79, this);
        }
        // The DSL base value is used only when non-empty; otherwise the field goes through
        // zeroIfEmpty, so a null or empty field yields a zero string rather than null.
        BaseDto base = DslDataUtils.extractBase(this);
        if (base != null && !TextUtils.isEmpty(base.getHasVideo())) {
            return base.getHasVideo();
        }

        return StringUtil.zeroIfEmpty(hasVideo);
    }

    @Override
    public String getHeight() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 12);
        if (redirector != null) {
            return (String) redirector.redirect((short) 12, this);
        }
        // Null or empty height becomes a zero string, so callers parsing it as a number do not
        // need a null check.
        return StringUtil.zeroIfEmpty(height);
    }

    @Override
    public int getHideBottomDivider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 387);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 387, this);
        }
        return hideBottomDivider;
    }

    @Override
    @Nullable
    public HotEvent getHotEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 343);
        if (redirector != null) {
            return (HotEvent) redirector.redirect((short) 343, this);
        }
        return hotEvent;
    }

    @Override
    public long getHotEventProgressCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 320);
        if (redirector != null) {
            return (Long) redirector.redirect((short) 320, this);
        }
        return hotEventProgressCount;
    }

    @Override
    public String getHotScore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 264);
        if (redirector != null) {
            return (String) redirector.redirect((short) 264, this);
        }
        return hotScore;
    }

    @Override
    public Image getHotSpotModuleImage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 402);
        if (redirector != null) {
            return (Image) redirector.redirect((short) 402, this);
        }
        return hotSpotModuleImage;
    }

    @Override
    public String getHotSpotModuleTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 404);
        if (redirector != null) {
            return (String) redirector.redirect((short) 404, this);
        }
        return hotSpotModuleTitle;
    }

    @Override
    public ArrayList<String> getHotTraceContents() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 318);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 318, this);
        }
        return hotTraceContents;
    }

    @Override
    public WeiboTraceEntry getHotTraceEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 322);
        if (redirector != null) {
            return (WeiboTraceEntry) redirector.redirect((short) 322, this);
        }
        return hotTraceEntry;
    }

    @Override
    public String getHtmlIntro() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 406);
        if (redirector != null) {
            return (String) redirector.redirect((short) 406, this);
        }
        // A non-empty DSL base intro wins over the parsed htmlIntro; the fallback may still be
        // null.
        BaseDto base = DslDataUtils.extractBase(this);
        if (base != null && !TextUtils.isEmpty(base.getHtmlIntro())) {
            return base.getHtmlIntro();
        }
        return htmlIntro;
    }

    @Override
    public String getHtmlUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 13);
        if (redirector != null) {
            return (String) redirector.redirect((short) 13, this);
        }
        // Null is normalised to an empty string for callers.
        return StringUtil.nullToEmpty(htmlUrl);
    }

    @Override
    public String getHtml_content() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 115);
        if (redirector != null) {
            return (String) redirector.redirect((short) 115, this);
        }
        return html_content;
    }

    @Override
    public String getImageCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 88);
        if (redirector != null) {
            return (String) redirector.redirect((short) 88, this);
        }
        // A non-empty DSL base image count wins; otherwise the raw getImagecount() value is passed
        // through zeroIfEmpty. That goes through the overridable getter, so a subclass or redirect
        // of getImagecount also affects this result.
        BaseDto base = DslDataUtils.extractBase(this);
        if (base != null && !TextUtils.isEmpty(base.getImageCount())) {
            return base.getImageCount();
        }
        return StringUtil.zeroIfEmpty(getImagecount());
    }

    @Override
    public String getImagecount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 200);
        if (redirector != null) {
            return (String) redirector.redirect((short) 200, this);
        }
        return imagecount;
    }

    @Override
    public ArrayList<Image> getImgurlList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 94);
        if (redirector != null) {
            return (ArrayList) redirector.redirect((short) 94, this);
        }
        // Same lazy creation as the dislike list: a null image list becomes a stored, mutable
        // empty list and is never returned as null.
        if (imgurlList == null) {
            imgurlList = new ArrayList<>();
        }
        return imgurlList;
    }

    @Override
    public int getInteraction() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35573, (short) 258);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 258, this);
        }
        return interaction;
    }

}
