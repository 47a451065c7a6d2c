/*
 * Holds the state for sharing one news item to a chosen platform and performs the share.
 * ShareHandlerServiceImpl creates it with a context, kept only weakly, and a shareType. bindNews
 * must run before share, since it fills the ShareData that share turns into content, and its first
 * call also sends one exposure report. share builds content and hands it to ShareDialogController
 * only for the two wx types, then marks the scheme source as share and inserts the item. The
 * static canShareTo answers, per platform string, whether ShareDialogController allows that
 * platform's button.
 */
package com.tencent.news.share.utils;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.report.ReportBuilder;
import com.tencent.news.share.ShareDialogController;
import com.tencent.news.share.content.ShareContentObj;
import com.tencent.news.share.creator.ShareContentCreator;
import com.tencent.news.share.model.ShareData;
import com.tencent.news.startup.utils.SchemeFromHolder;
import com.tencent.news.ui.utils.ArticleInsertManager;
import com.tencent.news.utils.text.StringUtil;

import java.lang.ref.WeakReference;

public class DefaultShareHandler implements ShareHandler {

    /**
     * Weak so the handler does not keep the context alive; share does nothing once it has been
     * cleared.
     */
    public WeakReference<Context> contextRef;
    public Item item;
    public ShareData shareData;
    public String shareType;
    /**
     * False from construction and set after the first bindNews, so later rebinds skip the exposure
     * report.
     */
    public boolean exposureReported;

    public DefaultShareHandler(final Context context, String shareType) {
        // When a redirector is registered for this index, the call is handed to it and the body is
        // skipped, so none of the fields below get set.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14978, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, shareType);
            return;
        }
        exposureReported = false;
        this.contextRef = new WeakReference<>(context);
        this.shareType = shareType;
    }

    @Override
    public void bindNews(Item item, SimpleNewsDetail simpleNewsDetail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14978, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, item, simpleNewsDetail);
            return;
        }
        // Stored before reportExposure runs because the report reads this field.
        this.item = item;

        // ShareData is reused across rebinds; only its item, its detail and the values derived
        // from the item are overwritten.
        if (shareData == null) {
            shareData = new ShareData();
        }
        shareData.newsItem = item;
        shareData.newsDetail = simpleNewsDetail;
        // The callback returns its second argument unchanged, so the content is taken as
        // updateShareDataFromItem supplies it.
        shareData.updateShareDataFromItem(item, (shareItem, sContent) -> sContent);

        // Exposure is reported only once per handler
        if (!exposureReported) {
            reportExposure();
            exposureReported = true;
        }
    }

    public final void reportExposure() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14978, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        // Reports against whichever item was last bound; if called before any bindNews, item is
        // still null.
        new ReportBuilder("boss_exposure_bottom_weixin_share_icon")
                .withItem(item)
                .report();
    }

    @Override
    public void share(String title, String content, boolean isFromSafetyMeasures) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14978, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, title, content, Boolean.valueOf(isFromSafetyMeasures)});
            return;
        }
        // If the context has been collected, nothing happens at all, including the scheme and
        // insert steps below.
        Context context = contextRef.get();
        if (context == null) {
            return;
        }

        // Only wx_friends and wx_circle build content and open a share; any other type goes
        // straight to the steps after this block.
        if (StringUtil.equalsAny(shareType, "wx_friends", "wx_circle")) {
            ShareContentCreator shareContentCreator = new ShareContentCreator();
            ShareContentObj wxShareObj = shareContentCreator.createShareContent(shareData);
            // wx_friends goes to shareToWeChat and wx_circle goes to shareToWeChatFriends.
            boolean shareToConversation = StringUtil.isSameOrBothEmpty(shareType, "wx_friends");
            if (shareToConversation) {
                ShareDialogController.shareToWeChat(context, shareData, wxShareObj);
            } else {
                ShareDialogController.shareToWeChatFriends(context, shareData, wxShareObj);
            }
        }

        // Runs for every shareType that reaches here, including types for which no share was
        // opened.
        SchemeFromHolder.setSchemeFrom("share");
        ArticleInsertManager.getInstance().insertArticle(item, 1);
    }

    /**
     * A null or unknown platform string matches no branch and returns false; only wx_glance and
     * copy_url depend on the item.
     */
    public static boolean canShareTo(String platform, Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(14978, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, platform, item);
        }
        if (TextUtils.equals(platform, "wx_friends")) {
            return ShareDialogController.canAddWeChatBtn();
        } else if (TextUtils.equals(platform, "wx_circle")) {
            return ShareDialogController.canAddWeChatMomentsBtn();
        } else if (TextUtils.equals(platform, "wx_glance")) {
            return ShareDialogController.canAddWeixinPosterBtn(item);
        } else if (TextUtils.equals(platform, "qq")) {
            return ShareDialogController.canAddQqBtn();
        } else if (TextUtils.equals(platform, "qq_zone")) {
            return ShareDialogController.canAddQzoneBtn();
        } else if (TextUtils.equals(platform, "work_wx")) {
            return ShareDialogController.canAddPosterShareBtn();
        } else if (TextUtils.equals(platform, "sina")) {
            return ShareDialogController.canAddWeiboBtn();
        } else if (TextUtils.equals(platform, "copy_url")) {
            return ShareDialogController.canShowItem(item, false);
        }

        return false;
    }

}
