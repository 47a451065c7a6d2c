/*
 * Binds news list entries to a ListItemView kept as the item view's tag, and routes list events
 * either to that tag or to the view itself. After the redirector check that every method starts
 * with, the constructor links the tag to this holder as its list context. onBindContent casts the
 * entry to NewsListItem, and bindNewsData passes page status, action handler, item data and list
 * callback to the tag, then may start the RecClickHighlightManager flash on the item view.
 * Behavior lists are extended with a ViewHolderBehavior and the tag's own behaviors. allowClick
 * lets an IListViewClickable found from the item view decide whether a click is allowed.
 */
package com.tencent.news.framework.list.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.list.framework.logic.WriteBackEventListener;
import com.tencent.news.newslist.behavior.ViewHolderBehavior;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.pullrefreshrecyclerview.IListViewClickable;
import com.tencent.news.ui.listitem.ListItemHost;
import com.tencent.news.ui.listitem.ListItemView;

import java.util.List;

public class NewsItemViewHolder2 extends BaseNewsViewHolder {

    public NewsItemViewHolder2(View itemView) {
        super(itemView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26145, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
            return;
        }
        // This runs once, at construction. A tag set on the view afterwards gets no list context
        // from here.
        attachTagHolder(itemView);
    }

    @Override
    @CallSuper
    public void onReceiveWriteBackEvent(final ListWriteBackEvent event) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26145, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, event);
            return;
        }
        super.onReceiveWriteBackEvent(event);
        // The view itself takes precedence over its tag: when both are listeners, only the view
        // receives the event.
        if (itemView instanceof WriteBackEventListener) {
            ((WriteBackEventListener) itemView).onReceiveWriteBackEvent(event);
        } else if (itemView.getTag() instanceof WriteBackEventListener) {
            ((WriteBackEventListener) itemView.getTag()).onReceiveWriteBackEvent(event);
        }
    }

    @NonNull
    @Override
    public String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26145, (short) 2);
        if (redirector != null) {
            return (String) redirector.redirect((short) 2, this);
        }
        // 优先使用 tag 的类名
        return itemView.getTag() != null ? itemView.getTag().getClass().getSimpleName()
                : itemView.getClass().getSimpleName();
    }

    @Override
    public void setBehaviors(List resultList) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26145, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, resultList);
            return;
        }
        super.setBehaviors(resultList);
        // The resulting list order is: superclass behaviors, then this holder's
        // ViewHolderBehavior, then whatever a ListItemView tag adds.
        resultList.add(new ViewHolderBehavior(this));
        if (itemView.getTag() instanceof ListItemView) {
            ((ListItemView) itemView.getTag()).addBehaviors(resultList);
        }
    }

    @Override
    public void setPendingBehaviors(List pendingBehaviors) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26145, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, pendingBehaviors);
            return;
        }
        super.setPendingBehaviors(pendingBehaviors);
        // The superclass sees the pending list first. The list then goes to the tag's
        // setBehaviors, not to addBehaviors as in setBehaviors above.
        if (itemView.getTag() instanceof ListItemView) {
            ((ListItemView) itemView.getTag()).setBehaviors(pendingBehaviors);
        }
    }

    @Override
    public boolean allowClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26145, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this);
        }
        // When an IListViewClickable is found, its answer decides the result, even if it is false.
        // super.allowClick applies only when none is found.
        IListViewClickable listViewClickable = IListViewClickable.Helper.find(itemView);
        if (listViewClickable != null) {
            return listViewClickable.canClickRootView();
        }
        return super.allowClick();
    }

    @Override
    public void onBindContent(@NonNull ListItemHolder item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26145, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, item);
            return;
        }
        // An entry of another type throws ClassCastException.
        bindNewsData((NewsListItem) item);
    }

    public final void attachTagHolder(View itemView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26145, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, itemView);
            return;
        }
        final Object tag = itemView.getTag();
        // A tag that is not a ListItemView, including a null tag, gets no list context.
        if (tag instanceof ListItemView) {
            ((ListItemView)tag).setListContext(this);
        }
    }

    public void bindNewsData(final NewsListItem data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26145, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, data);
            return;
        }
        // Nothing is bound when the tag is not a ListItemView or the entry has no item, so the
        // view keeps whatever it showed before.
        if (itemView.getTag() instanceof ListItemView && data.getItem() != null) {
            ((ListItemView) itemView.getTag()).bindPageStatus(getListLogic());
            // A non-ListItemHost item logic explicitly clears the handler, so a recycled view does
            // not keep a stale one.
            if (getItemLogic() instanceof ListItemHost) {
                ((ListItemView) itemView.getTag()).setItemActionHandler((ListItemHost) getItemLogic());
            } else {
                ((ListItemView) itemView.getTag()).setItemActionHandler(null);
            }
            ((ListItemView) itemView.getTag()).setItemData(data.getItem(), data.getTitle(), data.getPosition());
            ((ListItemView) itemView.getTag()).setListCallback(data);
            // 控制新闻item闪烁高亮动画的显示
            if (RecClickHighlightManager.getInstance().shouldHighlight(data.getItem())) {
                // The item id is the key. A recycled view bound again to the same item id while
                // its flash is running joins the existing animator instead of starting a new one.
                RecClickHighlightManager.getInstance().startHighlight(data.getItem().getId(), itemView);
            }
        }
    }
}
