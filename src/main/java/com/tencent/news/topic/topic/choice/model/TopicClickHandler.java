/*
 * Opens a topic when its span is clicked. The constructor may copy the host item's context type
 * into the topic's extra parameters. onViewClick then reports the click area as topic, shows a
 * toast and stops when offline, and stops if the context, topic or item is missing. Otherwise it
 * converts the TopicItem to an Item, routes to it with displayPos set to blueUrl, and reports
 * attention duration.
 */
package com.tencent.news.topic.topic.choice.model;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.model.pojo.topic.TopicItemModelConverter;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.recommendtab.ui.FocusTabReporter;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.topic.topic.choice.helper.ArticleTitleReporter;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.netstatus.NetStatusHelper;

public class TopicClickHandler extends BaseClickHandler {
    public Context context;
    public Item item;
    public String source;
    public String sourceDetail;
    public TopicItem topicItem;

    public TopicClickHandler(Context context, TopicItem topicItem, Item item, String str, String str2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26678, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, topicItem, item, str, str2);
            return;
        }
        this.source = "";
        this.context = context;
        this.topicItem = topicItem;
        this.item = item;
        this.source = str;
        this.sourceDetail = str2;
        // Only a non-null item whose context type equals weibo_detail_forward, ignoring case,
        // together with a non-null topic, gets the extra. Once item is non-null, getContextInfo()
        // is dereferenced, so a null context info would throw here.
        if (item == null || !"weibo_detail_forward".equalsIgnoreCase(item.getContextInfo().getContextType()) || topicItem == null) {
            return;
        }
        // The extra is written once at construction, so a context type that changes later is not
        // picked up on click.
        topicItem.getExtraParam().put("contextType", item.getContextInfo().getContextType());
    }

    @Override
    public void onViewClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26678, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        ArticleTitleReporter.INSTANCE.reportTitleArea(view, "topic");
        // This check calls NetStatusHelper.isConnected, where the hot event and item handlers call
        // isAvailable.
        if (!NetStatusHelper.isConnected()) {
            ToastHelper2.getInstance().showSafe(AppUtil.getString(ResourceIdTable.main_selecteds_no_network));
            return;
        }
        if (this.context == null || this.topicItem == null || this.item == null) {
            return;
        }
        RouterFacade.requestForItemChannel(this.context, TopicItemModelConverter.topicItem2Item(this.topicItem), this.source).putString("displayPos", "blueUrl").start();
        FocusTabReporter.reportAttentionDuration(this.item, this.source, this.sourceDetail);
    }
}
