package com.tencent.news.share;

import android.util.Pair;
import android.view.View;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.comment.api.ReplyMatcher;
import com.tencent.news.config.api.ShareConfig2;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.favor.FavorService;
import com.tencent.news.font.api.FontService;
import com.tencent.news.managers.FavorStateManager;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.oauth.GuestInfoUtils;
import com.tencent.news.qnrouter.service.Function;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.DislikeIcons;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResDimens;
import com.tencent.news.res.ResIcons;
import com.tencent.news.rx.RxBus;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.share.model.ShareMenuItem;
import com.tencent.news.share.utils.CaptureFullContentShareDialogHelperKt;
import com.tencent.news.share.utils.ShareCardConfig;
import com.tencent.news.share.utils.ShareTextResolver;
import com.tencent.news.share.utils.ShareVipChecker;
import com.tencent.news.utils.remotevalue.RemoteValues;
import com.tencent.news.utils.theme.ThemeSettingsHelper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds the share dialog's menu: each menu id maps to at most one ShareMenuItem, added only when
 * that id's availability check passes.
 */
public class ShareDialogController implements View.OnClickListener, ShareDialogContract {
    public ShareDialogCallback shareHelper2;
    public List<Integer> blackMenuIds;
    public List<Integer> disabledShareIds;
    public int pageType;
    public int shareMode;
    public boolean copyLinkEnabled;
    public int shareFlags;
    public boolean favorEnabled;
    public HashMap<Integer, Integer> idMap;
    public ArrayList<ShareMenuItem> shareItems;
    public ShareBtnRegistry buttonRegistry;
    public List<Integer> hiddenButtons;
    public List<Integer> blockedShareIds;
    public ShareDialogCallback dialogListener;
    public boolean favorResultFlag;
    public boolean shareCardAllowed;
    public boolean showNightModeItem;
    public boolean isScreenshotAllowed;
    public ShareData shareData;
    public ThemeSettingsHelper themeHelper;

    public void addShareItemById(int id) {
        // When a patch redirector is installed it replaces the whole method body. The same guard
        // opens every method below.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 77);
        if (redirector != null) {
            redirector.redirect((short) 77, this, id);
            return;
        }
        // A registered handler that claims this id takes precedence, and the built-in entry is
        // skipped so the item never appears twice.
        if (this.buttonRegistry.anyHandler(handler -> isHandledByRegistry(id, handler))) {
            return;
        }
        // Every case returns after adding at most one item. Unknown ids fall to default and add
        // nothing, so callers may pass any id list.
        switch (id) {
            case 0:
                if (canAddWeiboBtn()) {
                    this.shareItems.add(new ShareMenuItem(0, ShareIconIds.weiboIcon, "新浪微博").setLabel("em_share_sina_weibo"));
                }
                return;
            case 1:
                if (isShareCountableType()) {
                    this.shareItems.add(new ShareMenuItem(1, ShareIconIds.qzoneIcon, "QQ空间").setLabel("em_share_qzone"));
                }
                return;
            // Ids 3/23, 4/24, 5/25, 15/26 and 55/60 share one entry each. The item keeps the id it
            // was asked for, so the click handler can tell the two apart.
            case 3:
            case 23:
                if (canAddWeChatBtn()) {
                    this.shareItems.add(new ShareMenuItem(id, ShareIconIds.wechatFriendIcon, "微信好友").setLabel("em_share_friends"));
                }
                return;
            case 4:
            case 24:
                if (canAddWeChatMomentsBtn()) {
                    this.shareItems.add(new ShareMenuItem(id, ShareIconIds.momentsIcon, "朋友圈").setLabel("em_share_moment"));
                }
                return;
            case 5:
            case 25:
                if (canAddQqBtn()) {
                    this.shareItems.add(new ShareMenuItem(id, ShareIconIds.qqFriendIcon, "QQ好友").setLabel("em_share_qq"));
                }
                return;
            case 6:
                if (isShareVideoNews()) {
                    this.shareItems.add(new ShareMenuItem(6, "邮件分享", ResIcons.mailIcon).setLabel("em_share_mail"));
                }
                return;
            // The favor state is read once here, when the item is built. The reporter lambda
            // captures this favorService and favorId for use at report time.
            case 7:
                if (isFavorAvailable()) {
                    // isFavorAvailable must run before this line, because it also refreshes
                    // favorResultFlag as a side effect.
                    String favorId = this.shareData.newsItem.getFavorId();
                    FavorService favorService = Services.call(FavorService.class);
                    this.shareItems.add(favorService.getShareModel(favorService.isFavored(favorId, 0)).setLabel("em_favor")
                            .setReporter(() -> buildFavorParams(favorService, favorId)));
                }
                return;
            case 8:
                if (isScreenshotAvailable()) {
                    this.shareItems.add(new ShareMenuItem(8, "截屏分享", ResIcons.screenshotIcon).setLabel("em_share_screenshot"));
                }
                return;
            case 9:
                if (isPicShareSupported()) {
                    // getMayNull can yield null here, and the null title is passed straight into
                    // the menu item.
                    String fontTitle = Services.getMayNull(FontService.class, new Function<FontService, String>() {
                        {
                            IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(23217, (short) 1);
                            if (redirector1 != null) {
                                redirector1.redirect((short) 1, this, ShareDialogController.this);
                            }
                        }

                        @Override
                        @Nullable
                        public String apply(FontService fontService) {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23217, (short) 3);
                            if (redirector != null) {
                                return (String) redirector.redirect((short) 3, this, fontService);
                            }
                            return resolveTitle(fontService);
                        }

                        @Nullable
                        public String resolveTitle(FontService fontService) {
                            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23217, (short) 2);
                            if (redirector != null) {
                                return (String) redirector.redirect((short) 2, this, fontService);
                            }
                            // The title depends on whether the font feature is enabled, so it is
                            // resolved each time the menu is built.
                            return fontService.isFontEnabled() ? "字体字号" : "字体大小";
                        }
                    });
                    this.shareItems.add(new ShareMenuItem(9, fontTitle, ResIcons.fontSizeIcon).setLabel("em_fontsize"));
                }
                return;
            case 10:
                if (isReportableItem()) {
                    this.shareItems.add(new ShareMenuItem(10, ShareTextResolver.instance.getShareTypeText(this.shareData), ResIcons.reportIcon, ResColors.iconNormal, ResDimens.menuIconSize).setLabel("em_report"));
                }
                return;
            case 11:
                if (isCopyLinkAvailable()) {
                    this.shareItems.add(new ShareMenuItem(11, "复制链接", ResIcons.copyLinkIcon).setLabel("em_share_copy_link"));
                }
                return;
            case 14:
                // Both conditions are required: the capability check and the per-dialog
                // showNightModeItem switch.
                if (canAddNightModeBtn() && this.showNightModeItem) {
                    boolean isNightMode = this.themeHelper.isNightMode();
                    // The label names the mode the user switches to, so night mode shows the
                    // day-mode text and icon.
                    this.shareItems.add(new ShareMenuItem(14, !isNightMode ? "夜间模式" : "日间模式", !isNightMode ? ResIcons.nightModeIcon : ResIcons.dayModeIcon, ResColors.iconNormal, ResDimens.menuIconSize).setLabel("em_night_mode"));
                }
                return;
            case 15:
            case 26:
                if (canAddPosterShareBtn()) {
                    this.shareItems.add(new ShareMenuItem(id, ShareIconIds.enterpriseWechatIcon, "企业微信").setLabel("em_share_enterprise_wechat"));
                }
                return;
            case 20:
                if (canAddWeiboBtn()) {
                    this.shareItems.add(new ShareMenuItem(20, ShareIconIds.weiboIcon, "新浪微博").setLabel("em_share_sina_weibo"));
                }
                return;
            case 46:
                // Edit needs an extra state check on top of the two checks that delete (47) uses.
                if (ItemClassifier.containsArticleType233(getShareItem()) && GuestInfoUtils.isItemMyself(getShareItem()) && ItemClassifier.isSpecialState(getShareItem())) {
                    this.shareItems.add(new ShareMenuItem(46, "编辑", ResIcons.editIcon, ResColors.iconNormal, ResDimens.menuIconSize).setLabel("em_edit"));
                }
                return;
            case 47:
                if (ItemClassifier.containsArticleType233(getShareItem()) && GuestInfoUtils.isItemMyself(getShareItem())) {
                    this.shareItems.add(new ShareMenuItem(47, "删除", ResIcons.deleteIcon, ResColors.iconNormal, ResDimens.menuIconSize).setLabel("em_delete"));
                }
                return;
            case 55:
            case 60:
                if (isShareCardEnabled()) {
                    this.shareItems.add(new ShareMenuItem(id, ShareIconIds.posterIcon, "海报分享").setLabel("em_share_cardpanel"));
                }
                return;
            case 56:
                // Ids 56, 57, 58, 59, 73, 80, 83, 86 and 87 are added without any check. The
                // caller must request them only where they apply.
                this.shareItems.add(new ShareMenuItem(56, "拉黑", ResIcons.blacklistIcon).setLabel("em_cmt_blacklist"));
                return;
            case 57:
                this.shareItems.add(new ShareMenuItem(57, "举报", ResIcons.reportIcon).setLabel("em_report"));
                return;
            case 58:
                this.shareItems.add(new ShareMenuItem(58, "取消拉黑", ResIcons.unblacklistIcon));
                return;
            case 59:
                this.shareItems.add(new ShareMenuItem(59, "名片分享", ResIcons.bizCardIcon, ResColors.iconNormal, ResDimens.bizCardIconSize).setLabel("em_share_biz_card"));
                return;
            case 70:
                if (isSpecialShareAvailable()) {
                    this.shareItems.add(new ShareMenuItem(70, ShareIconIds.glanceIcon, "微信看一看").setLabel("em_share_glance"));
                }
                return;
            case 73:
                this.shareItems.add(new ShareMenuItem(73, "名片分享", ResIcons.bizCardIcon, ResColors.iconNormal, ResDimens.bizCardIconSize).setLabel("em_share_biz_card"));
                return;
            case 75:
                this.shareItems.add(new ShareMenuItem(75, "踩", DislikeIcons.dislikeIcon()).setLabel("em_down").setReporter(() -> buildDownParams()));
                return;
            case 76:
                this.shareItems.add(new ShareMenuItem(76, "取消踩", DislikeIcons.dislikedIcon()).setLabel("em_down").setReporter(() -> buildNotDownParams()));
                return;
            case 80:
                this.shareItems.add(new ShareMenuItem(80, "复制", ResIcons.copyIcon, ResColors.iconNormal, ShareDimens.copyIconSize).setLabel("em_copy"));
                return;
            case 81: {
                ShareData data = this.shareData;
                // Without a single shared comment, id 81 adds nothing. This guards the
                // getCommentID/getReplyId calls.
                if (data != null && data.singleShareComment != null) {
                    // When the comment and reply ids match, the item is added grey with the "已举报"
                    // text but marked invisible. It is kept in the list, just not shown.
                    boolean isSameId = Services.call(ReplyMatcher.class).isSameId(this.shareData.singleShareComment.getCommentID(), this.shareData.singleShareComment.getReplyId());
                    String str = isSameId ? "已举报" : "举报";
                    int color = isSameId ? ResColors.iconDisabled : ResColors.iconNormal;
                    ShareMenuItem menuItem = new ShareMenuItem(81, str, ResIcons.reportCommentIcon, color);
                    menuItem.setLabel("em_report");
                    menuItem.setVisible(!isSameId);
                    this.shareItems.add(menuItem);
                }
                return;
            }
            case 83:
                this.shareItems.add(new ShareMenuItem(83, "删除", ResIcons.deleteIcon).setLabel("em_cmt_del"));
                return;
            case 84:
                if (canAddQQKingBtn()) {
                    // This entry has no label, so it carries no report tag.
                    ShareMenuItem shareMenuItem = new ShareMenuItem(84, "免流量", ResIcons.freeDataIcon, ResColors.iconNormal, ResDimens.freeDataIconSize);
                    this.shareItems.add(shareMenuItem);
                }
                return;
            case 85:
                if (isCaptureEnabled()) {
                    // The lambda captures a local alias of this and calls buildCardPanelParams
                    // when the report fires.
                    ShareDialogController controller = this;
                    ShareMenuItem posterItem = new ShareMenuItem(85, ShareIconIds.posterIcon, "海报分享").setLabel("em_share_cardpanel").setReporter(() -> controller.buildCardPanelParams());
                    this.shareItems.add(posterItem);
                }
                return;
            case 86:
                this.shareItems.add(new ShareMenuItem(86, "屏蔽", ResIcons.blockIcon).setLabel("em_cmt_block"));
                return;
            case 87:
                this.shareItems.add(new ShareMenuItem(87, "荐评", ResIcons.recommendCommentIcon).setLabel("em_cmt_rcmd"));
                return;
            case 94:
                // Only two exact mode/page pairs qualify: 1012 with 190, and 1013 with 192.
                if ((this.shareMode == 1012 && this.pageType == 190) || (this.shareMode == 1013 && this.pageType == 192)) {
                    this.shareItems.add(new ShareMenuItem(94, "提问者", ResIcons.questionerIcon).setLabel("em_questioner"));
                }
                return;
            case 107:
                if (CaptureFullContentShareDialogHelperKt.canShareFullContent(getShareItem(), getShareData(), this.pageType)) {
                    // The helper adds its own entry to shareItems and starts loading images, so
                    // the images are ready before the user taps.
                    CaptureFullContentShareDialogHelperKt.addFullContentShareEntry(this.shareItems);
                    CaptureFullContentShareDialogHelperKt.preloadImages(getShareItem());
                }
                return;
            default:
                return;
        }
    }

    public final void addRefreshItem() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 102);
        if (redirector != null) {
            redirector.redirect((short) 102, this);
            return;
        }
        // Appended to the end of shareItems, after the id-driven entries that were already added.
        if (canRefreshPage()) {
            this.shareItems.add(new ShareMenuItem(43, "刷新页面", ResIcons.refreshIcon));
        }
    }

    public final void postShareEvent(int shareId, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 117);
        if (redirector != null) {
            redirector.redirect((short) 117, this, shareId, item);
            return;
        }
        // The share id and item are wrapped in one IndexedItem event so subscribers receive both
        // together.
        RxBus.getInstance().post(new IndexedItem(shareId, item));
    }

    public boolean isShareCardEnabled() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 93);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 93, this);
        }
        boolean enabled = false;
        // The ternary turns "disabled" into 1. The card stays off if the remote switch equals 1 or
        // the local config disables it. For example, a remote value of 1 gives 1 and so false.
        if ((RemoteValues.getInt("remote_disable_share_card_type", 0) != 1
                && !ShareCardConfig.isShareCardDisabled() ? 0 : 1) == 0) {
            int mode = this.shareMode;
            // Even when not disabled, the card needs share mode 1001 or 1006 and shareCardAllowed
            // set to true.
            if ((mode == 1001 || mode == 1006) && this.shareCardAllowed) {
                enabled = true;
            }
        }
        return enabled;
    }

    public boolean isCopyLinkAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 98);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 98, this);
        }
        // Depends on shareData and its newsItem being set, since they are read without a null
        // check.
        return canShowItem(this.shareData.newsItem, this.copyLinkEnabled);
    }

    public boolean isScreenshotAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 82);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 82, this);
        }
        // The checks run cheapest-rejection first. Each one returns false early, so the order does
        // not change the result.
        boolean isVipItem = ShareVipChecker.INSTANCE.isVipShareItem(getShareData());
        boolean available = false;
        if (isVipItem) {
            return false;
        }
        ShareConfig2 shareConfig2 = Services.get(ShareConfig2.class);
        // A missing ShareConfig2 service counts as enabled. Only a present config reporting
        // disabled blocks screenshots.
        if (shareConfig2 != null ? !shareConfig2.isEnabled() : false) {
            return false;
        }
        if (!this.isScreenshotAllowed) {
            return false;
        }
        Item item = this.shareData.newsItem;
        if (ItemClassifier.isUnsafeComment(item)) {
            return false;
        }
        if (ItemClassifier.isPicType465(item)) {
            return false;
        }
        // Screenshots are offered only if at least one QQ or WeChat target exists to receive the
        // image. Otherwise the result is the false default.
        return canAddQqBtn() || canAddWeChatBtn() || canAddWeChatMomentsBtn() ? true : available;
    }

    public boolean isFavorAvailable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(23232, (short) 101);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 101, this);
        }
        ShareData data = this.shareData;
        // first: whether the favor entry is shown, second: extra favor state kept on the controller
        Pair pair = FavorStateManager.getFavorState(data.newsItem, this.favorEnabled, data.newsDetail);
        // Both unboxings throw if the manager returns null in either slot of the pair.
        this.favorResultFlag = (Boolean) pair.second;
        return (Boolean) pair.first;
    }
}
