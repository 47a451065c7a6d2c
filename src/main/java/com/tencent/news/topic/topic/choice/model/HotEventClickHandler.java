/*
 * Opens a hot event when its span is clicked. onViewClick first reports the click area, then stops
 * with a no-network toast when NetStatusHelper reports no network, and stops silently if the
 * context, event or item is missing. Otherwise it converts the HotEvent to an Item, routes to it
 * with displayPos set to blueUrl, and reports attention duration for the host item.
 */
package com.tencent.news.topic.topic.choice.model;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.search.HotEvent;
import com.tencent.news.model.pojo.topic.HotEventItemModelConverter;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.recommendtab.ui.FocusTabReporter;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.topic.topic.choice.helper.ArticleTitleReporter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.netstatus.NetStatusHelper;

public class HotEventClickHandler extends BaseClickHandler {
    public Context context;
    public HotEvent hotEvent;
    public Item item;
    public String source;
    /**
     * Passed to FocusTabReporter together with item and source; routing does not read it.
     */
    public String sourceDetail;

    public HotEventClickHandler(Context context, HotEvent hotEvent, Item item, String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26677, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, hotEvent, item, str, str2);
            return;
        }
        this.source = "";
        this.context = context;
        this.hotEvent = hotEvent;
        this.item = item;
        this.source = str;
        this.sourceDetail = str2;
    }

    @Override
    public void onViewClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26677, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        // Reporting runs before the network and null checks, so clicks that lead nowhere are still
        // reported.
        ArticleTitleReporter.INSTANCE.reportTitleArea(view, "hotEvent");
        if (!NetStatusHelper.isAvailable()) {
            ToastHelper2.getInstance().showSafe(AppUtil.getString(ResourceIdTable.main_selecteds_no_network));
            return;
        }
        // The item plays no part in routing, yet a null item still cancels the whole click,
        // navigation included.
        if (this.context == null || this.hotEvent == null || this.item == null) {
            return;
        }
        RouterFacade.requestForItemChannel(this.context, HotEventItemModelConverter.hotEventItem2Item(this.hotEvent), this.source).putString("displayPos", "blueUrl").start();
        FocusTabReporter.reportAttentionDuration(this.item, this.source, this.sourceDetail);
    }
}
