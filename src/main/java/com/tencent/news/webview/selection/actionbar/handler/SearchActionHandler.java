/*
 * Adds a search button to the text-selection action bar of an article detail page. initView finds
 * the search layout and button, makes this handler the button's click listener and registers an
 * exposure report. setData depends on initView having run first, because it toggles the stored
 * newsSearchLayout: the layout is hidden for paid content or a null item. A click notifies the
 * optional action-bar callback, then asks the DetailRouter service to open a detail page for the
 * selected text.
 */
package com.tencent.news.webview.selection.actionbar.handler;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.autoreport.AutoReportKt;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.SimpleNewsDetail;
import com.tencent.news.newsdetail.DetailViewIds;
import com.tencent.news.newsdetail.view.DetailRouter;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.share.utils.PosterShareHelper;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.news.webview.utils.UiHelperKt;

import kotlin.Unit;

public class SearchActionHandler extends IActionHandler {

    public View newsSearchLayout;

    public SearchActionHandler(Context context) {
        super(context);
        // Every method here first asks PatchRedirectCenter for a redirector under this class id
        // and a per-method index. When one exists, the call is handed to it, and apart from this
        // constructor the rest of the body is skipped.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21143, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void handleClick(View v) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21143, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, v);
            return;
        }
        // The callback is optional, so a null callback only skips the notification. When it is
        // set, it is told before any page is opened.
        if (mActionBarCallBack != null) {
            mActionBarCallBack.clickNextAction();
        }
        // The route uses the inherited context, channel id and searchText fields as they stand
        // when the click happens, not as they were in setData.
        Services.callMayNull(DetailRouter.class, router -> {
            IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(21143, (short) 5);
            if (lambdaRedirector != null) {
                lambdaRedirector.redirect((short) 5, this, router);
                return;
            }
            router.openDetailSimple(mContext, mChannelId, searchText);
        });
    }

    @Override
    public void initView(View selectActionView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21143, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, selectActionView);
            return;
        }
        // The layout is kept in a field because setData changes its visibility later. The button
        // only needs its listener and exposure report here.
        newsSearchLayout = selectActionView.findViewById(DetailViewIds.detailViewId80);
        View searchTv = selectActionView.findViewById(DetailViewIds.detailViewId79);
        searchTv.setOnClickListener(this);
        // The exposure is tagged "em_panel_btn" with panel_btn_id "search". The lambda returns
        // null where the callback's type is Unit.
        AutoReportKt.reportExposure(searchTv, "em_panel_btn", propertiesSafeWrapper -> {
            IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(21143, (short) 6);
            if (lambdaRedirector != null) {
                return (Unit) lambdaRedirector.redirect((short) 6, propertiesSafeWrapper);
            }
            propertiesSafeWrapper.putParam("panel_btn_id", "search");
            return null;
        });
    }

    @Override
    public void setData(Item item, String channelId, SimpleNewsDetail simpleNewsDetail) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21143, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, item, channelId, simpleNewsDetail);
            return;
        }
        super.setData(item, channelId, simpleNewsDetail);
        // super.setData must run first so that getSimpleDetail() reflects the new detail. The
        // layout is GONE if the detail is a paid article, if it needs payment in a paid column, or
        // if item is null. For example, a free article with a non-null item leaves the layout
        // VISIBLE.
        ViewUtils.setVisibilityValue(newsSearchLayout, (PosterShareHelper.isPaidArticle(getSimpleDetail())
                || UiHelperKt.isNeedPayAndPaidColumn(getSimpleDetail()))
                || null == item ? View.GONE : View.VISIBLE);
    }
}
