/*
 * Handles the copy button of the text-selection action bar. initView binds the button and its
 * click area, setData hides that area for paid content, and a click puts the selection on the
 * clipboard. Clicks reach handleClick through the base class onClick, which first rejects the case
 * where both the selection and the provider string are empty.
 */
package com.tencent.news.webview.selection.actionbar.handler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.newsdetail.DetailViewIds;
import com.tencent.news.share.utils.PosterShareHelper;
import com.tencent.news.utils.platform.DeviceInfo2;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.webview.utils.UiHelperKt;

import kotlin.Unit;

public class CopyActionHandler extends IActionHandler {
    private static final String COPY_SUCCESSFUL = "复制成功";
    /**
     * Wrapper around the copy button, stored by initView. setData changes its visibility, so
     * initView has to run first.
     */
    public View copyClickAreaLayout;

    public CopyActionHandler(Context context) {
        super(context);
        // A registered redirector also receives the construction call, after the base constructor
        // has run.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21133, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override // com.tencent.news.webview.selection.actionbar.handler.IActionHandler
    public void handleClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21133, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, view);
            return;
        }
        // The callback is optional and is skipped when unset; when present it is told of the click
        // before anything is copied.
        if (this.mActionBarCallBack != null) {
            this.mActionBarCallBack.clickNextAction();
        }
        // Prefers the selected text and falls back to the provider string. The base onClick calls
        // this only when at least one of them is non-empty, so searchText "" with a provider
        // returning "abc" copies "abc".
        DeviceInfo2.copyToClipboard(TextUtils.isEmpty(this.searchText) ? this.provider.getString() : this.searchText);
        ToastHelper2.getInstance().showShort(COPY_SUCCESSFUL);
    }

    @Override // com.tencent.news.webview.selection.actionbar.handler.IActionHandler
    public void initView(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21133, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        // Kept in a field so setData can show or hide the whole click area, not just the button.
        this.copyClickAreaLayout = view.findViewById(DetailViewIds.copyClickAreaLayout);
        View findViewById = view.findViewById(DetailViewIds.copyButton);
        findViewById.setOnClickListener(this);
        // Registers an exposure report for the button with panel_btn_id "copy", which tells it
        // apart from the other action buttons reported under the same element id.
        AutoReportKt.reportExposure(findViewById, "em_panel_btn", elementReporterBuilder -> {
            IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(21133, (short) 5);
            if (lambdaRedirector != null) {
                return (Unit) lambdaRedirector.redirect((short) 5, elementReporterBuilder);
            }
            elementReporterBuilder.putParam("panel_btn_id", "copy");
            return null;
        });
    }

    @Override // com.tencent.news.webview.selection.actionbar.handler.IActionHandler
    public void setData(Item item, String str, SimpleNewsDetail simpleNewsDetail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21133, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, item, str, simpleNewsDetail);
            return;
        }
        super.setData(item, str, simpleNewsDetail);
        // 8 (View.GONE) hides the area when the detail is a paid article or a column that needs
        // payment, and 0 (View.VISIBLE) shows it. The detail comes from getSimpleDetail, so a
        // provider's detail wins over the one just passed in.
        ViewUtils.setVisibilityValue(this.copyClickAreaLayout, PosterShareHelper.isPaidArticle(getSimpleDetail()) || UiHelperKt.isNeedPayAndPaidColumn(getSimpleDetail()) ? 8 : 0);
    }
}
