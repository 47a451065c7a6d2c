/*
 * Controls the text-to-speech button of the selection action bar. setData decides whether the
 * button's click area is shown, based on the item's article type, the privacy state and
 * AudioArticleHelper. A click publishes a PlayTTSFragmentEvent on RxBus carrying the item id and
 * the selection's ttsId.
 */
package com.tencent.news.webview.selection.actionbar.handler;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.audio.AudioArticleHelper;
import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.extension.ValueExtKt;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.newsdetail.DetailViewIds;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.rx.RxBus;
import com.tencent.news.startup.privacy.PrivacyService;
import com.tencent.news.ui.view.PlayTTSFragmentEvent;
import com.tencent.news.utils.view.ViewUtils;

import kotlin.Unit;

public class PlayTTSActionHandler extends IActionHandler {
    /**
     * Set by initView. showButton and hideButton change only this area, so initView must run
     * before setData.
     */
    public View ttsClickAreaLayout;

    public PlayTTSActionHandler(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21142, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override // com.tencent.news.webview.selection.actionbar.handler.IActionHandler
    public void setData(Item item, String str, SimpleNewsDetail simpleNewsDetail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21142, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, item, str, simpleNewsDetail);
            return;
        }
        super.setData(item, str, simpleNewsDetail);
        // The area is shown only when every check passes. These are: an item is present,
        // articletype is "0", the privacy service is missing or does not report agreement for
        // mContext, and canPlayAsAudio returns true. Any failed check hides it.
        if (item == null) {
            hideButton();
        } else if (!"0".equals(item.articletype)) {
            hideButton();
        } else {
            PrivacyService privacyService = Services.get(PrivacyService.class);
            if (privacyService != null && privacyService.isAgreed(this.mContext)) {
                hideButton();
            } else if (!AudioArticleHelper.canPlayAsAudio(item, simpleNewsDetail)) {
                hideButton();
            } else {
                showButton();
            }
        }
    }

    @Override // com.tencent.news.webview.selection.actionbar.handler.IActionHandler
    public void initView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21142, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        this.ttsClickAreaLayout = view.findViewById(DetailViewIds.ttsClickAreaLayout);
        View findViewById = view.findViewById(DetailViewIds.ttsButton);
        findViewById.setOnClickListener(this);
        AutoReportKt.reportExposure(findViewById, "em_panel_btn", elementReporterBuilder -> {
            IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(21142, (short) 7);
            if (lambdaRedirector != null) {
                return (Unit) lambdaRedirector.redirect((short) 7, elementReporterBuilder);
            }
            // Exposure tag for this button is "audio".
            elementReporterBuilder.putParam("panel_btn_id", "audio");
            return null;
        });
    }

    @Override // com.tencent.news.webview.selection.actionbar.handler.IActionHandler
    public void handleClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21142, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, view);
            return;
        }
        // The bar is notified even when the event below is not published.
        if (this.mActionBarCallBack != null) {
            this.mActionBarCallBack.clickNextAction();
        }
        // All three must be present; otherwise the click only notifies the callback.
        if (this.mSelectionInfo != null && this.mSelectionInfo.ttsId != null && this.mItem != null) {
            // ttsId is converted with toIntOrZero before it goes on the bus.
            RxBus.getDefault().publish(new PlayTTSFragmentEvent(this.mItem.getId(), ValueExtKt.toIntOrZero(this.mSelectionInfo.ttsId), 0));
        }
    }

    private void showButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21142, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
        } else {
            // 0 is View.VISIBLE.
            ViewUtils.setVisibilityValue(this.ttsClickAreaLayout, 0);
        }
    }

    private void hideButton() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21142, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
        } else {
            // 8 is View.GONE, which also removes the area from layout.
            ViewUtils.setVisibilityValue(this.ttsClickAreaLayout, 8);
        }
    }
}
