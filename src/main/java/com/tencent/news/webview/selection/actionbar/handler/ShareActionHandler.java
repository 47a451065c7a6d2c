/*
 * Adds a share button to the text-selection action bar that shares the selected text. initView
 * stores the share text container and click area and registers their exposure report, but it does
 * not attach a listener. setData loads the new data through the superclass and may preload a
 * mini-program share-code image. It then shows both views and wires the click area only when
 * enableShare allows it. A click notifies the optional callback, then shares the selection with
 * its surrounding text once the QR-code plugin has loaded.
 */
package com.tencent.news.webview.selection.actionbar.handler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.fresco.ImageCachePaths;
import com.tencent.news.job.image.utils.ImageBitmapUtils;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.newsdetail.DetailViewIds;
import com.tencent.news.share.pager.ShareHelper;
import com.tencent.news.share.utils.PosterShareHelper;
import com.tencent.news.utils.GuestConstants;
import com.tencent.news.utils.qrcode.QrCodeHelper;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.webview.selection.SelectionInfo;
import com.tencent.news.webview.utils.UiHelperKt;

import kotlin.Unit;

public class ShareActionHandler extends IActionHandler {

    public ViewGroup mShareText;
    public String mExpType;
    public View mShareClickArea;
    public static final String TAG = "ShareActionHandler";

    public ShareActionHandler(Context context, String expType) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21144, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, expType);
            return;
        }
        mExpType = expType;
    }

    public void setExpType(String expType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21144, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, expType);
            return;
        }
        mExpType = expType;
    }

    /**
     * All three conditions must hold: poster sharing is not blocked for the detail, the detail is
     * not a paid column that still needs payment, and canShareSelectPoster accepts mItem. Any one
     * of them failing hides the share views in setData.
     */
    private boolean enableShare() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21144, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        return !PosterShareHelper.isPosterShareBlocked(getSimpleDetail()) && !UiHelperKt.isNeedPayAndPaidColumn(getSimpleDetail()) && PosterShareHelper.canShareSelectPoster(mItem);
    }

    private void shareSelectionText(SelectionInfo selectionInfo) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21144, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, selectionInfo);
            return;
        }
        // The share is deferred into loadPluginThen's callback, so it happens only after
        // QrCodeHelper has its plugin ready. selectionInfo is captured here, so the callback uses
        // the object passed at click time.
        QrCodeHelper.loadPluginThen(mContext, () -> {
            IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(21144, (short) 8);
            if (lambdaRedirector != null) {
                lambdaRedirector.redirect((short) 8, this, selectionInfo);
                return;
            }
            // The selected text is passed together with the text before it and the text after it.
            ShareHelper.shareItemWithText(mContext, mItem, selectionInfo.searchText, selectionInfo.pre, selectionInfo.after);
        });
    }

    @Override
    public void handleClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21144, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, v);
            return;
        }
        if (mActionBarCallBack != null) {
            mActionBarCallBack.clickNextAction();
        }
        // mSelectionInfo is the inherited current selection, read at click time.
        shareSelectionText(mSelectionInfo);
    }

    @Override
    public void initView(View selectActionView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21144, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, selectActionView);
            return;
        }
        mShareText = selectActionView.findViewById(DetailViewIds.detailViewId141);
        // Both views are kept in fields because setData shows or hides them. The click listener is
        // attached only in setData's enabled branch.
        mShareClickArea = selectActionView.findViewById(DetailViewIds.detailViewId139);
        // The exposure is tagged "em_panel_btn" with panel_btn_id "poster_share".
        AutoReportKt.reportExposure(mShareClickArea, "em_panel_btn", s -> {
            IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(21144, (short) 9);
            if (lambdaRedirector != null) {
                return (Unit) lambdaRedirector.redirect((short) 9, s);
            }
            s.putParam("panel_btn_id", "poster_share");
            return null;
        });
    }

    @Override
    public void setData(Item item, String channelId, SimpleNewsDetail simpleNewsDetail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21144, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, item, channelId, simpleNewsDetail);
            return;
        }
        // The superclass call must come first, because the checks below read mItem and
        // getSimpleDetail() from the new data.
        super.setData(item, channelId, simpleNewsDetail);
        // 预加载小程序分享码图片
        if (mItem != null && mItem.isTextShareToMiniPro()) {
            // The image is preloaded only when the share code is non-empty and not already in the
            // local image cache. This avoids repeated downloads when setData runs again for the
            // same item.
            if (!StringUtil.isEmpty(mItem.getMiniProShareCode()) && !ImageCachePaths.hasLocalImage(mItem.getMiniProShareCode())) {
                ImageBitmapUtils.preloadShareImage(mItem.getMiniProShareCode(), GuestConstants.guestUrl, "preLoadCodeForMiniProgramWX");
            }
        }

        // The text and the click area are always toggled together. When sharing is enabled, this
        // handler also becomes the click area's listener. When it is disabled, both views are set
        // to GONE.
        if (enableShare()) {
            ViewUtils.setVisibilityValue(mShareText, View.VISIBLE);
            ViewUtils.setVisibilityValue(mShareClickArea, View.VISIBLE);
            ViewUtils.setClickListenerSafe(mShareClickArea, this);
        } else {
            ViewUtils.setVisibilityValue(mShareText, View.GONE);
            ViewUtils.setVisibilityValue(mShareClickArea, View.GONE);
        }
    }
}
