/*
 * Opens a list item when its span is clicked, in the same order as the other handlers. It reports
 * the click area as origin, then shows a toast and stops when offline. It also stops if the
 * context, the item or the item id is missing. Otherwise it routes to the item itself through
 * RouterFacade under the given source.
 */
package com.tencent.news.topic.topic.choice.model;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.topic.topic.choice.helper.ArticleTitleReporter;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.netstatus.NetStatusHelper;

public class ItemClickHandler extends BaseClickHandler {
    public Context context;
    public Item item;
    public ListItemHost listener;
    public String source;

    public ItemClickHandler(Context context, Item item, String str, ListItemHost listItemHost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8953, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, item, str, listItemHost);
            return;
        }
        this.source = "";
        this.context = context;
        this.item = item;
        this.source = str;
        this.listener = listItemHost;
    }

    @Override
    public void onViewClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(8953, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        ArticleTitleReporter.INSTANCE.reportTitleArea(view, "origin");
        if (!NetStatusHelper.isAvailable()) {
            // The toast text comes from the global application's resources, so it does not depend
            // on the stored context, which may be null here.
            ToastHelper2.getInstance().showSafe(AppUtil.getGlobalApplication().getResources().getString(ResourceIdTable.main_selecteds_no_network));
            return;
        }
        // StringUtil.isEmpty rejects an item without an id, so no route is requested for it.
        // Unlike the hot event and topic handlers, no attention duration is reported after
        // routing.
        if (this.context == null || this.item == null || StringUtil.isEmpty(this.item.getId())) {
            return;
        }
        RouterFacade.requestForItemChannel(this.context, this.item, this.source).start();
    }
}
