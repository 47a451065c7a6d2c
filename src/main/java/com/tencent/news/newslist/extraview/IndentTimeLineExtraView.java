/*
 * Shows a left timeline inside the row's timeline container for items that use the indent hot
 * trace style. When the item is handled, the container view is treated as a LinearLayout and a
 * HotTraceLeftTimeLineView is added to it the first time it is needed. On later calls the same
 * view is looked up by id and given fresh item data. The container is shown or hidden together
 * with the timeline, and the boolean result tells the caller which happened. CompositeExtraView
 * later finds this timeline by the same id to refresh it.
 */
package com.tencent.news.newslist.extraview;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.news.list.R;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.view.HotTraceLeftTimeLineView;
import com.tencent.news.utils.view.ViewUtils;

public class IndentTimeLineExtraView
extends ListItemExtraView {
    public IndentTimeLineExtraView(@NonNull BaseNewsViewHolder viewHolder) {
        super(viewHolder);
        // super runs before the redirector check, so the base setup happens even when a redirector
        // is registered.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26344, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, viewHolder);
        }
    }

    @Override
    public boolean handleItemClick(@NonNull View view, @NonNull NewsListItem dataHolder, View itemView, ListPage listener, ListItemHost operatorHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26344, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this, view, dataHolder, itemView, listener, operatorHandler);
        }
        // The cast requires the given view to be a LinearLayout.
        return this.applyIndentStyle((LinearLayout)view, dataHolder, itemView, listener, operatorHandler);
    }

    @Override
    public int getContentViewId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26344, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return R.id.timeLineLayoutContainer;
    }

    public boolean applyIndentStyle(@NonNull LinearLayout linearLayout, @NonNull NewsListItem dataHolder, View itemView, ListPage listener, ListItemHost operatorHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26344, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, linearLayout, dataHolder, itemView, listener, operatorHandler);
        }
        boolean visible = this.updateLeftTimeLineView(linearLayout, dataHolder);
        // The container's visibility follows the result, so an item without the indent style hides
        // the whole container, not only the timeline.
        ViewUtils.setVisible(linearLayout, visible);
        return visible;
    }

    public final boolean updateLeftTimeLineView(@NonNull LinearLayout linearLayout, @NonNull NewsListItem dataHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26344, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, linearLayout, dataHolder);
        }
        // The holder must carry an item here, because getItem() is dereferenced with no null
        // check.
        boolean indentHotTraceStyle = dataHolder.getItem().isIndentHotTraceStyle();
        int viewId = R.id.newsfromTrackline;
        HotTraceLeftTimeLineView hotTraceLeftTimeLineView = (HotTraceLeftTimeLineView)linearLayout.findViewById(viewId);
        if (indentHotTraceStyle) {
            // The timeline is created and added at most once per container. Later binds find it by
            // id and reuse it, so it is never added twice.
            if (hotTraceLeftTimeLineView == null) {
                hotTraceLeftTimeLineView = new HotTraceLeftTimeLineView(linearLayout.getContext());
                hotTraceLeftTimeLineView.setId(viewId);
                linearLayout.addView(hotTraceLeftTimeLineView);
            }
            hotTraceLeftTimeLineView.setData(dataHolder.getItem());
            ViewUtils.setVisible(hotTraceLeftTimeLineView, true);
            return true;
        }
        ViewUtils.setVisible(hotTraceLeftTimeLineView, false);
        return false;
    }
}
