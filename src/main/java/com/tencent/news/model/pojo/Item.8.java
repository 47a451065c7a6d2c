package com.tencent.news.model.pojo;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.ui.speciallist.model.EventTimeLine;
import com.tencent.news.utils.text.StringUtil;

/**
 * Item model whose boolean predicates decode server-sent codes and client-set flags; every
 * predicate first asks PatchRedirectCenter for a redirector under class id 35693 and a per-method
 * short id, and returns the redirector's answer instead of the local logic when one is present.
 */
public class Item extends BaseItem implements IItemCompat {

    private boolean clientIsFirstPage; //是否首页，客户端使用
    private boolean clientIsLastPage;//是否尾页,客户端使用
    private boolean clientIsSlimDividerWeibo;//是微博小灰条
    private boolean clientIsDetialWeibo;//是详情页微博
    private boolean clientIsDetailTopic1;//是详情页Topic1
    private boolean clientIsDetailTopic2;//是详情页Topic2
    private boolean clientIsDetailTopic2AfterH5;//详情页Topic2处于H5之后
    private boolean clientIsWeiboDetailPage;
    private boolean clientIsForwardedWeiboDetailPage;
    private boolean clientIsForwadedWeibo;//标识微博是否转发
    private boolean clientIsFromVideo;
    private boolean closeCommentBanner;
    private boolean clientIsWeiboRepost;
    private boolean clientIsForceExpandTimeLine;
    private boolean forceExpand;
    private boolean clientIsMixRelateNews;//是否混排相关新闻
    private boolean clientIsFocusChannelModuleItem;
    private boolean clientIsIgnoreWhenShowFocusGuide;
    private boolean clientIsNewsDetailExtra;
    private boolean clientIsDetailExtraTraceEntry;
    private boolean clientIsDetailWeiboCard; // 是否详情页Weibo Card
    private boolean forceShowReleaseTime;
    private boolean forbidInsertNextRefresh; // 禁止在下次刷新时插入
    private int moduleItemType; // 用来标识内嵌模块的item的形态
    private int isFakeWrite;
    private int h5CellForChannel;  // 1-是，可以作为频道H5的cell
    private boolean enableAlbumReadStatus;// item是否需要展示已读状态
    private boolean isFixPosData;
    private String is_delete_list;// 是否删除，1 删除
    private String is_deleted;
    private boolean isFromComment;
    private EventTimeLine clientTimeLineItem;

    @Override
    public boolean isCommentSyncWeibo() {
        // The pattern below repeats in every method: a non-null redirector replaces the method
        // body entirely, so the expression after it runs only when no redirector is registered.
        // Each short id must stay unique within class 35693, or two methods would be routed to the
        // same replacement.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 373);
        if (redirector != null) {
            // The redirector's Object result is unboxed to boolean; a redirector returning null or
            // a non-Boolean here throws rather than falling back to the local logic.
            return (Boolean) redirector.redirect((short) 373, this);
        }
        // Only the exact string "1" counts; null, empty, "0" or any other value is false. Unlike
        // several siblings this comparison is case-sensitive.
        return "1".equals(getCommentSyncWeibo());
    }

    @Override
    public boolean isDisableVideoAutoPlay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 479);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 479, this);
        }
        // Numeric flag: only 1 disables auto-play; 0, negative or any other value leaves it
        // enabled.
        return getDisableVideoAutoPlay() == 1;
    }

    @Override
    public boolean isForceNotCached() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 315);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 315, this);
        }
        // Constant-first equalsIgnoreCase keeps a null getForceNotCached() from throwing and
        // treats it as false.
        return "1".equalsIgnoreCase(getForceNotCached());
    }

    /**
     * @return 是否评论类型
     */
    @Override
    public boolean isCommentDataType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 233);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 233, this);
        }
        // True if either isAnswer() or isCommentWeiBo() holds; isCommentWeiBo() is not evaluated
        // when isAnswer() is already true.
        return isAnswer() || isCommentWeiBo();
    }

    @Override
    public boolean isDeleteArticle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 311);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 311, this);
        }
        // Deleted when either list flag or deleted flag is "1", or when the article type is "302"
        // or "88" and the weibo status equals WeiBoStatus.DELETED. The status check only applies
        // to those two article types, so other types with a deleted status still return false
        // here.
        return "1".equalsIgnoreCase(is_delete_list) || "1".equalsIgnoreCase(is_deleted)
                || (("302".equalsIgnoreCase(getArticletype())
                || "88".equalsIgnoreCase(getArticletype()))
                && WeiBoStatus.DELETED.getValue() == getWeiboStatus());
    }

    @Override
    public boolean isGoToMyMsgPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 224);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 224, this);
        }
        // The three isGoTo... predicates each match one exact channel id; an item's chlid can
        // select at most one of them, and a null chlid selects none.
        return "news_push_message".equals(getChlid());
    }

    @Override
    public boolean isGoToMyZanPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 225);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 225, this);
        }
        return "news_push_support".equals(getChlid());
    }

    @Override
    public boolean isGoToMyFansPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 226);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 226, this);
        }
        return "news_push_fans".equals(getChlid());
    }

    @Override
    public boolean isDocumentPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 268);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 268, this);
        }
        // Exact, case-sensitive match on article type "109"; null yields false.
        return "109".equals(getArticletype());
    }

    @Override
    public boolean isEnableRankingInfo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 413);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 413, this);
        }
        return "1".equals(getEnableRankingInfo());
    }

    @Override
    public boolean isEnableDiffusion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 411);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 411, this);
        }
        return "1".equals(getEnableDiffusion());
    }

    @Override
    public boolean isForwardedWeibo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 439);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 439, this);
        }
        // A client-set forwarded flag alone is not enough; the item must also be a weibo, so
        // setting either flag on a non-weibo item has no effect here.
        return (clientIsForwadedWeibo || clientIsForwardedWeiboDetailPage) && isWeiBo();
    }

    @Override
    public boolean isForwardWeibo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 438);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 438, this);
        }
        // Requires a relation with a non-empty id and a weibo type. getRelation() is called twice,
        // so it is expected to return the same object on both calls; a null relation
        // short-circuits before .id is read.
        return getRelation() != null && !StringUtil.isEmpty(getRelation().id) && isWeiBo();
    }

    @Override
    public boolean isH5Cell4Channel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 437);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 437, this);
        }
        // Both conditions must hold: the item must show a web cell, and h5CellForChannel must be
        // exactly 1 (per its field comment, 1 means usable as a channel H5 cell).
        return isShowWebCell() && h5CellForChannel == 1;
    }

    @Override
    public boolean isFocusExpandModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 424);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 424, this);
        }
        // Matches a single pic show type value, 80; any other type, including 0 when unset, is
        // false.
        return 80 == getPicShowType();
    }

    @Override
    public boolean isDisableRepostTab() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 412);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 412, this);
        }
        return "1".equalsIgnoreCase(getDisableRepostTab());
    }

    @Override
    public boolean isFromComment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 847);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 847, this);
        }
        return isFromComment;
    }

    @Override
    public boolean isForceShowReleaseTime() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 843);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 843, this);
        }
        return forceShowReleaseTime;
    }

    @Override
    public boolean isFixPosData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 841);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 841, this);
        }
        return isFixPosData;
    }

    @Override
    public boolean isEnableAlbumReadStatus() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 792);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 792, this);
        }
        return enableAlbumReadStatus;
    }

    @Override
    public boolean isForbidInsertNextRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 784);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 784, this);
        }
        return forbidInsertNextRefresh;
    }

    @Override
    public boolean isDivider() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 212);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 212, this);
        }
        return "news_top_div".equals(getShowType());
    }

    @Override
    public boolean isForceExpand() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 728);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 728, this);
        }
        return forceExpand;
    }

    @Override
    public boolean isCrossArticleFun() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 350);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 350, this);
        }
        // Any non-zero value counts as cross-article, including negative numbers, unlike the "==
        // 1" checks elsewhere in this class.
        return getIsCrossArticle() != 0;
    }

    /**
     * Not an interface override, so it can only be reached through an Item reference. Matches any
     * of three article types, compared case-sensitively.
     */
    public boolean isH5PrivacyNewsItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 272);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 272, this);
        }
        return "5".equals(getArticletype()) ||
                "4".equals(getArticletype()) ||
                "116".equals(getArticletype());
    }

    @Override
    public boolean isDujiaFlag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 249);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 249, this);
        }
        return "1".equals(getFlag());
    }

    @Override
    public boolean isCpAggregation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 101);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 101, this);
        }
        return "cp_aggregation".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isEventTimeLineModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 423);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 423, this);
        }
        // A timeline object is required first; without it the ItemClassifier type checks are
        // skipped and the result is false regardless of article or pic show type.
        return getTimeLine() != null && (ItemClassifier.isArticleType546(this) || ItemClassifier.isPicShowType173(this)
                || ItemClassifier.isPlainPicShowType566(this));
    }

    @Override
    public boolean isEventTimeLineHeader() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 427);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 427, this);
        }
        // The "speical" spelling is part of the matched value and must match exactly what the
        // server sends (case aside); correcting it here would stop header items from being
        // recognised.
        return "articletype_speical_timeline_header".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isEventTimeLineItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 428);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 428, this);
        }
        // A body item also needs clientTimeLineItem set on the client side; an item with the right
        // article type but no EventTimeLine attached is not treated as a timeline item.
        return "articletype_speical_timeline_body".equalsIgnoreCase(getArticletype())
                && clientTimeLineItem != null;
    }

    @Override
    public boolean isEventTimeLineLoadMore() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 429);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 429, this);
        }
        // Both load-more checks exist side by side: this one matches
        // "articletype_special_timeline_loadmore" and isEventTimeLineLoadMoreNew matches
        // "articletype_timeline_loadmore". An item matches at most one of them.
        return "articletype_special_timeline_loadmore".equalsIgnoreCase(getArticletype());
    }

    /**
     * Not declared by the interface, unlike isEventTimeLineLoadMore; callers need an Item
     * reference to use it.
     */
    public boolean isEventTimeLineLoadMoreNew() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 430);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 430, this);
        }
        return "articletype_timeline_loadmore".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isEventTimeLineShare() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 431);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 431, this);
        }
        return "articletype_special_timeline_share".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isFactProgressModulePlaceholderItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 63);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 63, this);
        }
        return "504".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isExpandModuleForAd() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 50);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 50, this);
        }
        // Delegates to isExpandablePicShowType, so which pic show types count is decided there,
        // not here.
        return isExpandablePicShowType(getPicShowType());
    }

    @Override
    public boolean isDetailHotListModuleItemHead() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 70);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 70, this);
        }
        // The three detail hot-list checks split one moduleItemType field into head (76), body
        // (77) and divider (78), so an item is at most one of them; the default 0 matches none.
        return moduleItemType == 76;
    }

    @Override
    public boolean isDetailHotListModuleItemBody() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 71);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 71, this);
        }
        return moduleItemType == 77;
    }

    @Override
    public boolean isDetaiHotListModuleItemDiv() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 72);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 72, this);
        }
        return moduleItemType == 78;
    }

    @Override
    public boolean isFinanceStockItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 343);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 343, this);
        }
        return getPicShowType() == 493;
    }

    @Override
    public boolean isDetailInteractiveModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 107);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 107, this);
        }
        return getPicShowType() == 167;
    }

    @Override
    public boolean isFocusTopic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 80);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 80, this);
        }
        // Both conditions must hold: article type "605" together with pic show type 75. Either
        // value alone is not a focus topic.
        return "605".equals(getArticletype()) && 75 == getPicShowType();
    }

    @Override
    public boolean isFakeWrite() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this);
        }
        // isFakeWrite is stored as int; only 1 is true, so any other value, including the default
        // 0, reads as false.
        return isFakeWrite == 1;
    }

    @Override
    public boolean isDisableShare() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 1);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 1, this);
        }
        // Only a disable-share value of exactly 1 turns sharing off.
        return getDisableShare() == 1;
    }

    @Override
    public boolean isClientIsDetailExtraTraceEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 752);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 752, this);
        }
        // From here on, each isClientIs... method returns its client-side field unchanged unless a
        // redirector is present. These fields are set by the client, not decoded from server
        // codes, and default to false.
        return clientIsDetailExtraTraceEntry;
    }

    @Override
    public boolean isClientIsDetailTopic1() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 732);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 732, this);
        }
        return clientIsDetailTopic1;
    }

    @Override
    public boolean isClientIsDetailTopic2() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 734);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 734, this);
        }
        return clientIsDetailTopic2;
    }

    @Override
    public boolean isClientIsDetailTopic2AfterH5() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 736);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 736, this);
        }
        return clientIsDetailTopic2AfterH5;
    }

    @Override
    public boolean isClientIsDetailWeiboCard() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 754);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 754, this);
        }
        return clientIsDetailWeiboCard;
    }

    @Override
    public boolean isClientIsDetialWeibo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 730);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 730, this);
        }
        return clientIsDetialWeibo;
    }

    @Override
    public boolean isClientIsFirstPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 724);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 724, this);
        }
        return clientIsFirstPage;
    }

    @Override
    public boolean isClientIsFocusChannelModuleItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 766);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 766, this);
        }
        return clientIsFocusChannelModuleItem;
    }

    @Override
    public boolean isClientIsForceExpandTimeLine() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 718);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 718, this);
        }
        return clientIsForceExpandTimeLine;
    }

    @Override
    public boolean isClientIsForwadedWeibo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 742);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 742, this);
        }
        return clientIsForwadedWeibo;
    }

    @Override
    public boolean isClientIsForwardedWeiboDetailPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 746);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 746, this);
        }
        return clientIsForwardedWeiboDetailPage;
    }

    @Override
    public boolean isClientIsFromVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 768);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 768, this);
        }
        return clientIsFromVideo;
    }

    @Override
    public boolean isClientIsIgnoreWhenShowFocusGuide() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 772);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 772, this);
        }
        return clientIsIgnoreWhenShowFocusGuide;
    }

    @Override
    public boolean isClientIsLastPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 722);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 722, this);
        }
        return clientIsLastPage;
    }

    @Override
    public boolean isClientIsMixRelateNews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 760);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 760, this);
        }
        return clientIsMixRelateNews;
    }

    @Override
    public boolean isClientIsNewsDetailExtra() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 774);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 774, this);
        }
        return clientIsNewsDetailExtra;
    }

    @Override
    public boolean isClientIsSlimDividerWeibo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 726);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 726, this);
        }
        return clientIsSlimDividerWeibo;
    }

    @Override
    public boolean isClientIsWeiboDetailPage() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 744);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 744, this);
        }
        return clientIsWeiboDetailPage;
    }

    @Override
    public boolean isClientIsWeiboRepost() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 770);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 770, this);
        }
        return clientIsWeiboRepost;
    }

    @Override
    public boolean isCloseCommentBanner() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 676);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 676, this);
        }
        // Returns the field as stored; nothing else in this class combines it with other state.
        return closeCommentBanner;
    }
}
