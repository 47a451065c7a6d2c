package com.tencent.news.model.pojo;

import android.text.TextUtils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.config.PicShowType;
import com.tencent.news.config.WeiBoStatus;
import com.tencent.news.data.ItemClassifier;

/**
 * The Item model. Each accessor first asks PatchRedirectCenter for a redirector under class key
 * 35693 and the method's own short index. When one is registered, its result is returned in place
 * of the local logic. The indexes must stay unique and unchanged per method, or a redirect would
 * reach the wrong accessor.
 */
@SuppressWarnings("ALL")
public class Item extends BaseItem implements IItemCompat {

    /**
     * Only read here, through isPendingDirectJump(); it is not assigned in this class body.
     */
    private boolean isPendingDirectJump;

    /**
     * 是否重置数据
     */
    private boolean isResetData;

    private boolean mIsNewsListItemBigVideo;

    private boolean shouldShowTimeTitle;

    private boolean schemaViaItemId;

    /**
     * 模块数据
     */
    private int moduleItemType;

    /**
     * The redirect result is unboxed from Object to Boolean, so a redirector for this index must
     * return a non-null Boolean.
     */
    @Override
    public boolean isNewsHotListModuleItemDiv() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 69);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 69, this);
        }
        // moduleItemType starts at 0, which matches none of the module checks, so a fresh item is
        // never head, body or div of any module.
        return moduleItemType == 72;
    }

    @Override
    public boolean isQuestion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 223);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 223, this);
        }
        // The literal is the receiver of equals, so a null article type gives false instead of
        // throwing.
        return "88".equals(getArticletype());
    }

    @Override
    public boolean isNormalNewsItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 271);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 271, this);
        }
        return "0".equals(getArticletype());
    }

    @Override
    public boolean isRoseLive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 252);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 252, this);
        }
        // equalsIgnoreCase acts the same as equals for an all-digit literal; a null article type
        // still gives false.
        return "102".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isNormalLive() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 253);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 253, this);
        }
        // Matches either of two article types; isPgcOrPlayback relies on these same two values.
        return "110".equals(getArticletype()) || "111".equals(getArticletype());
    }

    @Override
    public boolean isShortVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 261);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 261, this);
        }
        return "118".equals(getArticletype());
    }

    @Override
    public boolean isShowHotCommentRanking() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 93);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 93, this);
        }
        // Compares the raw pic show type only; the article type does not matter here.
        return 84 == getPicShowType();
    }

    /**
     * 是否是热点追踪
     */
    @Override
    public boolean isShowHotTrace() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 25);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 25, this);
        }
        return getPicShowType() == 94;
    }

    @Override
    public boolean isNewsLocalHotListModuleItemHead() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 73);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 73, this);
        }
        return moduleItemType == 80;
    }

    /**
     * 分组模条ITEM Body
     */
    @Override
    public boolean isNewsHotListModuleItemBody() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 68);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 68, this);
        }
        return moduleItemType == 71;
    }

    @Override
    public boolean isNewsFocusOmArticleModuleBody() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 74);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 74, this);
        }
        return moduleItemType == 74;
    }

    @Override
    public boolean isNewsFocusOmArticleModuleDiv() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 75);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 75, this);
        }
        return moduleItemType == 75;
    }

    @Override
    public boolean isNewsListItemBigVideo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 264);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 264, this);
        }
        return mIsNewsListItemBigVideo;
    }

    /**
     * 分组HEAD
     */
    @Override
    public boolean isNewsHotListModuleItemHead() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 67);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 67, this);
        }
        return moduleItemType == 70;
    }

    @Override
    public boolean isNewsExtraTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 90);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 90, this);
        }
        return "90002".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isNewsProducedModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 105);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 105, this);
        }
        return "90010".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isSingleTopic() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 399);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 399, this);
        }
        return "201".equals(getArticletype());
    }

    @Override
    @Deprecated
    public boolean isSingleTopicModulePlaceholderItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 84);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 84, this);
        }
        return "530".equalsIgnoreCase(getArticletype());
    }

    @Override
    public boolean isSingleTopicModuleItemHead() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 85);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 85, this);
        }
        return moduleItemType == 43;
    }

    @Override
    public boolean isSingleTopicModuleItemBody() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 86);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 86, this);
        }
        return moduleItemType == 44;
    }

    @Override
    public boolean isSingleTopicModuleItemDiv() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 87);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 87, this);
        }
        return moduleItemType == 45;
    }

    /**
     * 相关人物
     */
    @Override
    public boolean isRelatedPeopleCell() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 108);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 108, this);
        }
        return getPicShowType() == 1010;
    }

    /**
     * 相关人物
     */
    @Override
    public boolean isRelatedPeopleCellBody() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 109);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 109, this);
        }
        return getPicShowType() == 1011;
    }

    @Override
    public boolean isRelatedPeopleBodyItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 110);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 110, this);
        }
        return moduleItemType == 81;
    }

    @Override
    public boolean isShowBigImageMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 290);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 290, this);
        }
        // True for show type 3, or for any item that ItemClassifier.isPicType516 accepts, whatever
        // its show type.
        return getPicShowType() == 3 || ItemClassifier.isPicType516(this);
    }

    @Override
    public boolean isShowSingleImageSmallMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 304);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 304, this);
        }
        return getPicShowType() == 302;
    }

    @Override
    public boolean isShowSingleImageShortMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 303);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 303, this);
        }
        // Show type 200 is also counted by isShortCell, so an item can be both short-mode and a
        // short cell.
        return getPicShowType() == 200;
    }

    @Override
    public boolean isShowTextMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 283);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 283, this);
        }
        // Two show types map to text mode: 1 and 515.
        return getPicShowType() == 1 || getPicShowType() == 515;
    }

    @Override
    public boolean isShowSingleImageMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 300);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 300, this);
        }
        // Besides 0 and 514, a show type of -1 also counts as single image.
        return getPicShowType() == 0
                || getPicShowType() == 514
                || getPicShowType() == -1;
    }

    @Override
    public boolean isShowTitleAndContentMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 284);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 284, this);
        }
        return getPicShowType() == 531;
    }

    @Override
    public boolean isShowTexShortMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 288);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 288, this);
        }
        // Show type 201 is also counted by isShortCell.
        return getPicShowType() == 201;
    }

    @Override
    public boolean isShowOnlineTextMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 289);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 289, this);
        }
        return getPicShowType() == 303;
    }

    @Override
    public boolean isShowMultiImageMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 294);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 294, this);
        }
        // The thumbnail count is checked first, so a show type of 2 or 598 with fewer than 3
        // thumbnails is not multi-image. The length is read without a null check, so
        // getThumbnails_qqnews() must return an array.
        return getThumbnails_qqnews().length >= 3
                && (getPicShowType() == 2
                || getPicShowType() == 598);
    }

    @Override
    public boolean isShowMultiImageWithDescMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 296);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 296, this);
        }
        // Same three-thumbnail minimum as the other multi-image modes, combined with show type
        // 128.
        return getThumbnails_qqnews().length >= 3
                && getPicShowType() == 128;
    }

    @Override
    public boolean isShowMultiImageLowerMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 295);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 295, this);
        }
        // Same rule as isShowMultiImageSmallerTitleMode: at least 3 thumbnails and show type 304.
        // Both return the same value for every item.
        return getThumbnails_qqnews().length >= 3
                && getPicShowType() == 304;
    }

    @Override
    public boolean isShowVerticalVideoMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 299);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 299, this);
        }
        // Two show types count as vertical video: 113 and 441.
        return getPicShowType() == 113
                || getPicShowType() == 441;
    }

    @Override
    public boolean isSingleVideoDetailMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 298);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 298, this);
        }
        return getPicShowType() == 307;
    }

    @Override
    public boolean isShowSingleImageMiddleMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 305);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 305, this);
        }
        return getPicShowType() == 301;
    }

    @Override
    public boolean isShowMultiImageSmallerTitleMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 297);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 297, this);
        }
        // Matches isShowMultiImageLowerMode exactly. Changing one test without the other makes the
        // two modes diverge.
        return getThumbnails_qqnews().length >= 3
                && getPicShowType() == 304;
    }

    @Override
    public boolean isShowVoteV2Mode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 306);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 306, this);
        }
        return 105 == getPicShowType();
    }

    @Override
    public boolean isShowTitleAndAbstractMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 285);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 285, this);
        }
        return getPicShowType() == 127;
    }

    @Override
    public boolean isShowTitleAndTagMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 287);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 287, this);
        }
        return getPicShowType() == 9205;
    }

    @Override
    public boolean isShowOnlyAbstractMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 286);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 286, this);
        }
        return getPicShowType() == 130;
    }

    @Override
    public boolean isShowBigVideoMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 291);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 291, this);
        }
        // Also true for every item in interaction-bar mode (show type 121), so callers that test
        // this method first never reach a separate 121 branch. It is also true for items accepted
        // by ItemClassifier.isPic516Or326Ext.
        return getPicShowType() == 4 || isShowBigVideoWithInteractionBarMode()
                || ItemClassifier.isPic516Or326Ext(this);
    }

    @Override
    public boolean isShowBigVideoWithInteractionBarMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 292);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 292, this);
        }
        return getPicShowType() == 121;
    }

    @Override
    public boolean isShowBigLiveMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 293);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 293, this);
        }
        // True for show type 6, or for items that ItemClassifier.isPic516Card accepts.
        return getPicShowType() == 6 || ItemClassifier.isPic516Card(this);
    }

    @Override
    public boolean isShowLeftSingleImageMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 301);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 301, this);
        }
        return getPicShowType() == 123;
    }

    @Override
    public boolean isShowLeftSingleImageProMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 302);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 302, this);
        }
        return getPicShowType() == 129;
    }

    @Override
    public boolean isShowWebCell() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 436);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 436, this);
        }
        return 108 == getPicShowType();
    }

    @Override
    public boolean isSendFailedWeiBo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 230);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 230, this);
        }
        // Requires isWeiBo() first, so a matching weibo status on any other kind of item does not
        // count as a failed send.
        return isWeiBo()
                && getWeiboStatus() == WeiBoStatus.NOT_AUDITED_SEND_FAIL.getValue();
    }

    @Override
    public boolean isShortCell() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 250);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 250, this);
        }
        // A union of the two short modes: isShowSingleImageShortMode (200) and isShowTexShortMode
        // (201).
        return getPicShowType() == 200
                || getPicShowType() == 201;
    }

    @Override
    public boolean isOnlyTextModuleType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 344);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 344, this);
        }
        return 168 == getPicShowType();
    }

    @Override
    public boolean isSearchWordArticle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 398);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 398, this);
        }
        return "205".equals(getArticletype());
    }

    @Override
    public boolean isSearchInsertQueryWords() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 400);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 400, this);
        }
        // The article type compared here is a readable key string, not a number like most other
        // checks.
        return "articletype_search_insert_query_words".equals(getArticletype());
    }

    @Override
    public boolean isSearchSpecialBig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 401);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 401, this);
        }
        return 86 == getPicShowType();
    }

    @Override
    public boolean isSearchTIBig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 402);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 402, this);
        }
        return 87 == getPicShowType();
    }

    @Override
    public boolean isSearchVBig() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 403);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 403, this);
        }
        return 88 == getPicShowType();
    }

    @Override
    public boolean isPersonalizedRecommendItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 213);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 213, this);
        }
        return "news_personalized_recommend".equals(getArticletype());
    }

    @Override
    public boolean isShowSource() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 211);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 211, this);
        }
        // Only the exact value 1 enables the source; 0 and any other value hide it.
        return 1 == getShow_source();
    }

    @Override
    public boolean isParentHotSpotV6() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 352);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 352, this);
        }
        // Reads the parent's show type from the context info. getContextInfo() must not return
        // null, or this throws.
        return PicShowType.ShowTypeCheck.isHotSpotV6(getContextInfo().getParentPicShowType());
    }

    @Override
    public boolean isParentHotSpotShortWithBottom() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 353);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 353, this);
        }
        // Compared directly against 116 instead of through a PicShowType.ShowTypeCheck helper.
        return 116 == getContextInfo().getParentPicShowType();
    }

    @Override
    public boolean isShowSingleImageInChoiceModule() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 354);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 354, this);
        }
        // Like isParentHotSpotV6, this depends on the parent's show type, not the item's own.
        return PicShowType.ShowTypeCheck.isChannelChoiceV1(getContextInfo().getParentPicShowType());
    }

    @Override
    public boolean isPgcOrPlayback() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 316);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 316, this);
        }
        // && binds tighter than ||. Article type "111" therefore needs no live info, while "110"
        // needs live_info non-null with live_status 3. Both cases also need video_channel, its
        // video and a non-empty vid. The null checks run left to right, so each dereference is
        // reached only after the check before it passes.
        return ("111".equals(getArticletype()) || "110".equals(getArticletype()) && getLive_info() != null && 3 == getLive_info().live_status)
                && getVideo_channel() != null && getVideo_channel().video != null && !TextUtils.isEmpty(getVideo_channel().video.vid);
    }

    @Override
    public boolean isResetData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 839);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 839, this);
        }
        return isResetData;
    }

    @Override
    public boolean isShouldShowReplay() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 371);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 371, this);
        }
        // isCanShowReplay() is evaluated first, so getVideoChannel() is only dereferenced when
        // replay is allowed. That result must then be non-null.
        return isCanShowReplay() && getVideoChannel().hasVideoPlayComplete;
    }

    @Override
    public boolean isPendingDirectJump() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 535);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 535, this);
        }
        // Only read here; no setter appears in this class body.
        return isPendingDirectJump;
    }

    @Override
    public boolean isShouldShowTimeTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 666);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 666, this);
        }
        // Plain field read; it stays false unless something else assigns it.
        return shouldShowTimeTitle;
    }

    @Override
    public boolean isSchemaViaItemId(){
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(35693, (short) 642);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 642, this);
        }
        // Plain field read, subject to the same redirect as the others; it defaults to false.
        return schemaViaItemId;
    }
}
