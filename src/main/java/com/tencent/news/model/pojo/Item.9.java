package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.utils.text.StringUtil;

import java.io.File;

/**
 * 列表项BEAN
 */
public class Item extends BaseItem implements IItemCompat {
    private boolean clientIsDetailExtraTraceEntry;
    private boolean clientIsDetailTopic1;
    private boolean clientIsMixRelateNews;
    private boolean hideModuleTitleIcon;
    private boolean isHotTracePageItem;
    private boolean isLongArticlePreviewItem;
    private int isHotRecommendNews;
    /**
     * transient, so Java serialization skips this flag, and it reads back as false after
     * deserialization.
     */
    private transient boolean labelCreatedByNew;
    private boolean isNewData;
    private boolean isLabelExceed;
    private boolean isInGuestActivity;
    private boolean hasVoteResultExposed;
    private int moduleItemType;
    private boolean isLocalFakeItem;
    private String extraArticleType;
    private boolean isInCommentList;
    private boolean clientIsDetailTopic2;
    private boolean clientIsDetailExtraSpecialEntry;
    private boolean clientIsDetailExtraEventEntry;
    private boolean clientIsDetailTopic2AfterH5;
    private String tracePubTime;
    private boolean hotSpotModuleTitleLookMore;
    private int isInHotLiveList;

    @Override
    public boolean isHasVoteResultExposed() {
        // Every getter in this class follows the same pattern. When a patch redirector is
        // registered for this class id and method index, its result replaces the field value
        // entirely. The redirect result is unboxed to boolean, so a null returned there would
        // throw a NullPointerException. Each method uses its own index, so an index must not be
        // reused when a method is added or copied.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 382);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 382, this) : hasVoteResultExposed;
    }

    @Override
    public boolean isHideModuleTitleIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 682);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 682, this) : hideModuleTitleIcon;
    }

    @Override
    public boolean isHomeRecommendGridEntriesItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 345);
        // The literal is placed on the left, so a null article type gives false instead of
        // throwing. The same holds for every article-type check below. Some checks use equals and
        // others equalsIgnoreCase, which only differ for letters, so the all-digit codes behave
        // the same either way.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 345, this) : "707".equals(getArticletype());
    }

    @Override
    public boolean isHotDailyModulePlaceholderItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 82);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 82, this) : "527".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isHotNewsFun() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 330);
        // Any non-zero hot-news value counts as true, not just 1.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 330, this) : getIsHotNews() != 0;
    }

    @Override
    public boolean isHotPushUserFooter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 32);
        // This compares the picture show type, not the article type. Only the exact value 1003
        // matches.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 32, this) : getPicShowType() == 1003;
    }

    @Override
    public boolean isHotRecommendNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 335);
        // Any non-zero value counts as true, including negative ones.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 335, this) : isHotRecommendNews != 0;
    }

    @Override
    public boolean isHotSpotModuleTitleLookMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 680);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 680, this) : hotSpotModuleTitleLookMore;
    }

    @Override
    public boolean isHotSpotText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 78);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 78, this) : "528".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isHotSpotV1() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 76);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 76, this) : "525".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isHotSpotV2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 77);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 77, this) : "531".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isHotTrace() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 470);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 470, this) : "121".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isHotTracePageItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 796);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 796, this) : isHotTracePageItem;
    }

    @Override
    public boolean isImageTextWeiBo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 260);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 260, this) : "302".equals(getArticletype());
    }

    @Override
    public boolean isInCommentList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 780);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 780, this) : isInCommentList;
    }

    @Override
    public boolean isInGuestActivity() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 886);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 886, this) : isInGuestActivity;
    }

    @Override
    public boolean isInHotLiveList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 477);
        // Only the exact value 1 counts. Values such as 0, 2 or -1 all give false.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 477, this) : 1 == isInHotLiveList;
    }

    @Override
    public boolean isIndentHotTraceStyle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 27);
        // All three parts must hold: the item is on the hot trace page, it is not a special group
        // header, and it has either a trace publish time or the "is_trace_section_body" signal. An
        // empty tracePubTime counts the same as a missing one.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 27, this) : isHotTracePageItem && !isSpecialGroupHeader() && (!StringUtil.isEmpty(tracePubTime) || hasSigValue("is_trace_section_body"));
    }

    @Override
    public boolean isInteraction() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 334);
        // Interaction needs a Weibo item first. An interaction value of 1 on a non-Weibo item
        // gives false.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 334, this) : isWeiBo() && getInteraction() == 1;
    }

    /**
     * 数据源是否是通过New产生
     */
    @Override
    public boolean isLabelCreatedByNew() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 668);
        // This field is transient, so the flag is lost when the item goes through Java
        // serialization.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 668, this) : labelCreatedByNew;
    }

    /**
     * 标签是否超过展示的最大数目
     */
    @Override
    public boolean isLabelExceed() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 884);
        // The value is read as stored and nothing here computes it from a label count, so whoever
        // builds the item must set it.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 884, this) : isLabelExceed;
    }

    @Override
    public boolean isLive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 251);
        // Liveness comes from the string "1", not from a number, so a null or any other string
        // means not live.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 251, this) : "1".equals(getIs_live());
    }

    @Override
    public boolean isLiveForecastBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 474);
        // These three checks read the local extraArticleType field rather than the article type,
        // so they are independent of the server article-type codes.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 474, this) : "liveForecastBar".equals(extraArticleType);
    }

    @Override
    public boolean isLiveSmallSquareItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 475);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 475, this) : "liveSmallSquareItem".equals(extraArticleType);
    }

    @Override
    public boolean isLiveSmallSquareItemChoice() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 476);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 476, this) : "liveSmallSquareItemChoice".equals(extraArticleType);
    }

    @Override
    public boolean isLocalFakeItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 499);
        // This value is a plain stored flag and is not derived from the article type.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 499, this) : isLocalFakeItem;
    }

    /**
     * @return 判断视频是否为本地视频：没有vid，且playurl为本地路径
     */
    @Override
    public boolean isLocalVideo() {
        // Returns true only when the item has a video with no vid and a play URL that starts with
        // File.separator. For example, a vid of "" and a playurl of "/sdcard/a.mp4" give true,
        // while any non-empty vid gives false whatever the URL is.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 128);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 128, this);
        }
        boolean hasVid = false;
        boolean isLocalPlayUrl = false;
        // A missing video channel or video leaves both flags false, so the method returns false
        // instead of throwing.
        if (getVideo_channel() != null && getVideo_channel().getVideo() != null) {
            hasVid = !StringUtil.isEmpty(getVideo_channel().getVideo().vid);
            // The isEmpty check runs first, so startsWith is only called on a non-empty URL.
            isLocalPlayUrl = !StringUtil.isEmpty(getVideo_channel().getVideo().playurl) && getVideo_channel().getVideo().playurl.startsWith(File.separator);
        }
        // A vid takes priority over the URL. Both a local path and the absence of a vid are needed
        // for true.
        if (hasVid || !isLocalPlayUrl) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isLoginTipBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 464);
        // Matched case-sensitively against the full string, so a different casing gives false.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 464, this) : "articletype_login_tip_bar".equals(getArticletype());
    }

    @Override
    public boolean isLongArticlePreviewItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 504);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 504, this) : isLongArticlePreviewItem;
    }

    @Override
    public boolean isMixRelateNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 88);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 88, this) : clientIsMixRelateNews;
    }

    @Override
    public boolean isModuleItemBody() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 55);
        // The checks are evaluated left to right and stop at the first true, so a later
        // ItemClassifier check runs only when every earlier one is false. An item counts as a body
        // if it matches any listed module kind.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 55, this) : isSpecialModuleItemBody() || isNewsHotListModuleItemBody() || isDetailHotListModuleItemBody() || isNewsFocusOmArticleModuleBody() || isSingleTopicModuleItemBody() || ItemClassifier.isModuleItemType85(this) || ItemClassifier.hasCardContainerBody(this) || ItemClassifier.isModuleItemType94(this) || ItemClassifier.isModuleItemType98(this) || ItemClassifier.isModuleItemType89(this);
    }

    @Override
    public boolean isModuleItemDiv() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 54);
        // An item counts as a divider if it matches any listed module kind. The checks
        // short-circuit on the first true.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 54, this) : isSpecialModuleItemDiv() || isNewsHotListModuleItemDiv() || isDetaiHotListModuleItemDiv() || isNewsFocusOmArticleModuleDiv() || ItemClassifier.isModuleItemType95(this) || ItemClassifier.isModuleItemType1(this) || ItemClassifier.isModuleItemType99(this) || isSingleTopicModuleItemDiv() || ItemClassifier.isModuleItemType102(this) || ItemClassifier.isModuleItemType103(this);
    }

    @Override
    public boolean isModuleItemHead() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 53);
        // An item counts as a head if it matches any listed module kind, including the literal
        // article types "540" and "541". The checks short-circuit on the first true.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 53, this) : isSpecialModuleItemHead() || isNewsHotListModuleItemHead() || isNewsLocalHotListModuleItemHead() || isDetailHotListModuleItemHead() || isSingleTopicModuleItemHead() || "540".equals(getArticletype()) || "541".equals(getArticletype()) || ItemClassifier.isModuleItemType84(this) || ItemClassifier.isModuleType86(this) || ItemClassifier.isModuleItemType93(this) || ItemClassifier.isModuleItemType97(this) || ItemClassifier.isModuleItemType88(this) || ItemClassifier.isModuleItemType100(this) || ItemClassifier.isModuleItemType88(this) || ItemClassifier.isPicType325(this) || ItemClassifier.isModuleItemType101(this);
    }

    @Override
    public boolean isModuleItemHeadOrDiv() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 52);
        // This delegates to the two public checks, so a patch that redirects either of them also
        // changes this result.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 52, this) : isModuleItemHead() || isModuleItemDiv();
    }

    @Override
    public boolean isModulePlaceholderItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 49);
        // The result is true if the item matches any of the listed placeholder kinds, including
        // the related-reading check in ItemStaticMethod. Evaluation stops at the first match.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 49, this) : isChannelModulePlaceholderItem() || isTopicModulePlaceholderItem() || isSpecialModulePlaceholderItem() || isFactProgressModulePlaceholderItem() || ItemStaticMethod.isRelatedReadingPlaceHolderModule(this) || isHotDailyModulePlaceholderItem() || isSingleTopicModulePlaceholderItem() || isSubChannelRangeHolderItem();
    }

    @Override
    public boolean isMultiHorizonButtonItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 342);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 342, this) : "603".equals(getArticletype());
    }

    @Override
    public boolean isMultiImgMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 270);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 270, this) : "1".equals(getArticletype());
    }

    @Override
    public boolean isNewData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 484);
        // This value is a plain stored flag. Nothing in this class resets it.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 484, this) : isNewData;
    }

    @Override
    public boolean isNewsDetailCommentSection() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 421);
        // This code has six digits, while most detail-extra codes here have five. The comparison
        // is exact, so a code must match its full length.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 421, this) : "900017".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isNewsDetailExtraEventEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 420);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 420, this) : clientIsDetailExtraEventEntry;
    }

    @Override
    public boolean isNewsDetailExtraSpecialEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 419);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 419, this) : clientIsDetailExtraSpecialEntry;
    }

    @Override
    public boolean isNewsDetailExtraTraceEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 418);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 418, this) : clientIsDetailExtraTraceEntry;
    }

    @Override
    public boolean isNewsDetailTopicBar1() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 415);
        // Both conditions are needed: article type "501" and the client-side topic-1 flag. The
        // flag alone gives false.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 415, this) : "501".equalsIgnoreCase(getArticletype()) && clientIsDetailTopic1;
    }

    @Override
    public boolean isNewsDetailTopicBar2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 416);
        // Like bar 1, this requires article type "501" plus the separate topic-2 flag, so the same
        // article type can map to either bar depending on which flag the client set.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 416, this) : "501".equalsIgnoreCase(getArticletype()) && clientIsDetailTopic2;
    }

    @Override
    public boolean isNewsDetailTopicBar2AfterH5() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 417);
        // Unlike bars 1 and 2, this check uses only the client flag and ignores the article type.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 417, this) : clientIsDetailTopic2AfterH5;
    }

    @Override
    public boolean isNewsExtraAnswerModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 100);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 100, this) : "90006".equalsIgnoreCase(getArticletype());
    }

    /**
     * 详情页的评论item
     */
    @Override
    public boolean isNewsExtraComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 98);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 98, this) : "90003".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isNewsExtraExpand() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 94);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 94, this) : "90013".equalsIgnoreCase(getArticletype());
    }

    /**
     * 新闻详情页footer
     */
    @Override
    public boolean isNewsExtraFooter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 99);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 99, this) : "90004".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isNewsExtraGenericApp() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 95);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 95, this) : "90007".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isNewsExtraGenericAppLowest() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 96);
        // This builds on isNewsExtraGenericApp, so a redirect of that method also affects this
        // one. The picture show type must also be exactly 302.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 96, this) : isNewsExtraGenericApp() && 302 == getPicShowType();
    }

    /**
     * 详情页的热门评论
     */
    @Override
    public boolean isNewsExtraHotCommentRankingCell() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 92);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 92, this) : "90018".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isNewsExtraMainTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 89);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 89, this) : "90001".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isNewsExtraMediaFocusModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 104);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 104, this) : "90011".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isNewsExtraPastContentModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 103);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 103, this) : "90009".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isNewsExtraRelated() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 97);
        // This is decided by the module item type, not the article type, so an item with an
        // unrelated article type still matches when moduleItemType is 37.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 97, this) : 37 == this.moduleItemType;
    }

    @Override
    public boolean isNewsExtraRelatedTopicModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 102);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 102, this) : "90008".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isNewsExtraSearchTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 91);
        // This also uses a six-digit code, so "90014" would not match.
        return (redirector != null) ? (Boolean) redirector.redirect((short) 91, this) : "900014".equalsIgnoreCase(getArticletype());
    }

    /**
     * 单一item，相关专题
     */
    @Override
    public boolean isNewsExtraSingleRelateTopicModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 106);
        return (redirector != null) ? (Boolean) redirector.redirect((short) 106, this) : "90012".equalsIgnoreCase(getArticletype());
    }

}
