/*
 * Video weibo list item built on WeiboBigVideoListItem that adds a ShareBarPresenter over its
 * icon, bottom view, topic-join text and divider. initViews creates the presenter only when the
 * layout has an itemIcon view. setItemData passes each bound item to it before the base binding,
 * and detaching records its show time. isVideoWeiboItem is the ItemClassifier test that
 * WeiboVideoUtils.isVideoWeibo relies on. Every member, including the static initializer, first
 * checks for a redirector.
 */
package com.tencent.news.topic.weibo.detail.video.view;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.weibo.WeiboLayoutIds;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.listitem.ShareBarPresenter;
import com.tencent.news.ui.listitem.type.ActionBarItemFactory;
import com.tencent.news.ui.listitem.type.WeiboActionBarHolder;

public class WeiboVideoItemView extends WeiboBigVideoListItem {
    public IconFontView iconView;
    public ShareBarPresenter itemLogic;
    public View bottomView;

    static {
        // Runs once, when the class is initialized, with redirector index 11.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5494, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11);
        }
    }

    public WeiboVideoItemView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5494, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * Static, so WeiboVideoUtils can call it without an instance.
     */
    public static boolean isVideoWeiboItem(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5494, (short) 2);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 2, (Object) item)).booleanValue();
        }
        return ItemClassifier.isWeiboVideo(item);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5494, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, viewHolder);
            return;
        }
        // The base detach runs first. The show time is recorded only when initViews created a
        // presenter.
        super.onDetachedFromWindow(viewHolder);
        ShareBarPresenter iconHelper = this.itemLogic;
        if (iconHelper == null) {
            return;
        }
        iconHelper.recordShowTime();
    }

    @Override
    public void onReceiveWriteBackEvent(ListWriteBackEvent listWriteBackEvent) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5494, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, listWriteBackEvent);
        } else {
            // No handling of its own: without a redirector the event goes straight to the base
            // class.
            super.onReceiveWriteBackEvent(listWriteBackEvent);
        }
    }

    @Override
    public void setItemData(Item item, String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5494, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, item, str, Integer.valueOf(i));
            return;
        }
        // The presenter sees the item before the base binding runs; without an icon view there is
        // no presenter, and only the base binding happens.
        ShareBarPresenter iconHelper = this.itemLogic;
        if (iconHelper != null) {
            iconHelper.onItemBound(item, str);
        }
        super.setItemData(item, str, i);
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5494, (short) 4);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 4, (Object) this)).intValue();
        }
        return WeiboLayoutIds.weiboVideoItemView;
    }

    @Override
    public WeiboActionBarHolder createActionBarHolder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5494, (short) 3);
        if (redirector != null) {
            return (WeiboActionBarHolder) redirector.redirect((short) 3, (Object) this);
        }
        // Same construction as WeiboCommentListView: newActionBar placed in topicFrameLayout.
        return ActionBarItemFactory.createActionBarItem(newActionBar(), this.topicFrameLayout);
    }

    @Override
    public void bindClickListeners() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5494, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this);
        } else {
            // Adds no listeners of its own to the base set.
            super.bindClickListeners();
        }
    }

    @Override
    public void initViews(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5494, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context);
            return;
        }
        // The base views, including topicJoinTextView, detailDividerView and iconRootView, are
        // initialized first so the presenter below receives them.
        super.initViews(context);
        this.iconView = (IconFontView) this.container.findViewById(ResIds.itemIcon);
        this.bottomView = this.container.findViewById(ResIds.itemBottom);
        IconFontView iconFontView = this.iconView;
        if (iconFontView == null) {
            // Without an icon view itemLogic stays null, which setItemData and
            // onDetachedFromWindow both check for.
            return;
        }
        ShareBarPresenter iconHelper = new ShareBarPresenter(iconFontView, this.bottomView, this.topicJoinTextView, this.detailDividerView);
        this.itemLogic = iconHelper;
        // The share view is set after construction, from the base class's icon root.
        iconHelper.setShareView(this.iconRootView);
    }

    /**
     * Unless a redirector is registered this has an empty body, and the base version is not
     * called, so no forwarded weibo is bound in this view.
     */
    @Override
    public void bindForwardedWeibo(Item item, String str, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5494, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, item, str, Integer.valueOf(i));
        }
    }
}
