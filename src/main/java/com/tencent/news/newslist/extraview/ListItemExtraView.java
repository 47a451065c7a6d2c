/*
 * Base class for an extra child view inside a news list item. It locates a child of type T by the
 * id from getContentViewId, binds it when the item is bound, and sends clicks to handleItemClick
 * only when the item has data and the child is found. The context, data key and list entry info
 * are all read through the viewHolder passed to the constructor. Each method first asks
 * PatchRedirectCenter for a redirector keyed by class and method index; when one exists, the call
 * goes to it and the rest of the body is skipped.
 */
package com.tencent.news.newslist.extraview;

import android.content.Context;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.list.framework.logic.ListWriteBackEvent;
import com.tencent.news.newslist.entry.ListItemBinder;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.ui.listitem.ListItemHost;

/**
 * 列表条目扩展视图基类
 */
public abstract class ListItemExtraView<T extends View> implements ListWriteBackCallback {

    /**
     * The owning holder; getItemKey, getContext and getListEntry dereference it without a null
     * check, so it must be set before they are called.
     */
    public BaseNewsViewHolder<? extends NewsListItem> viewHolder;

    public ListItemExtraView(@NonNull BaseNewsViewHolder<? extends NewsListItem> holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26339, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, holder);
            // Returning here means a redirected constructor leaves viewHolder unassigned unless
            // the redirector sets it.
            return;
        }
        viewHolder = holder;
    }

    @Override
    public void onItemBind(RecyclerView parent, String key, View holderView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26339, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, parent, key, holderView);
            return;
        }
        // The lookup yields null when the bound layout has no view with the content id, so binding
        // is skipped for items that lack this extra view.
        T childView = findItemView(holderView);
        if (childView != null) {
            onBindView(childView);
        }
    }

    /**
     * The default does nothing; subclasses override it to fill the found child with item data.
     */
    public void onBindView(@NonNull T itemView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26339, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, itemView);
        }
    }

    @Override
    public final boolean onItemClick(View v, @NonNull NewsListItem item, ListPage page, ListItemHost listItemHost) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26339, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, v, item, page, listItemHost);
        }
        // An item with no underlying data is never handled, so false is returned before any view
        // lookup.
        if (item.getItem() == null) {
            return false;
        }

        if (v == null) {
            return false;
        }

        // findViewById also matches v itself, so v may be either the child or any ancestor of it.
        final T childView = findItemView(v);
        // Short-circuits: handleItemClick runs only when the child exists, and its result becomes
        // the return value.
        return childView != null && handleItemClick(childView, item, v, page, listItemHost);
    }

    @Override
    public void onReceiveWriteBackEvent(@NonNull NewsListItem item, @NonNull ListWriteBackEvent eventId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26339, (short) 11);
        if (redirector != null) {
            // Without a redirector this hook does nothing; subclasses override it to react to
            // write-back events.
            redirector.redirect((short) 11, this, item, eventId);
        }
    }

    @Override
    public void onItemDetach(View v, @NonNull NewsListItem item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26339, (short) 12);
        if (redirector != null) {
            // No-op by default, like the write-back hook.
            redirector.redirect((short) 12, this, v, item);
        }
    }

    public final String getItemKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26339, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        return viewHolder.getDataKey();
    }

    public abstract boolean handleItemClick(@NonNull T childView, @NonNull NewsListItem item, View holderView,
                                            ListPage page, ListItemHost itemHost);

    /**
     * Id used by findItemView for both binding and click lookup.
     */
    @IdRes
    public abstract int getContentViewId();

    public final T findItemView(View parentView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26339, (short) 5);
        if (redirector != null) {
            return (T) redirector.redirect((short) 5, this, parentView);
        }
        // The result is cast unchecked to T; a null parent yields null instead of throwing.
        return parentView != null ? (T) parentView.findViewById(getContentViewId()) : null;
    }

    public final Context getContext() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26339, (short) 9);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 9, this);
        }
        return viewHolder.getContext3();
    }

    @Nullable
    public final ListItemBinder getListEntry() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26339, (short) 6);
        if (redirector != null) {
            return (ListItemBinder) redirector.redirect((short) 6, this);
        }
        // Entry info is available only when the holder's item logic is a ListItemHost; any other
        // logic, including none, gives null.
        if (viewHolder.getItemLogic() != null && viewHolder.getItemLogic() instanceof ListItemHost) {
            return ((ListItemHost)viewHolder.getItemLogic()).getEntryInfo();
        }
        return null;
    }

    /** 通过 holder 自身的工厂为其创建对应的 holder */
    public final ListItemHolder resolveExtra(ListItemHolder holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26339, (short) 7);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 7, this, holder);
        }
        // Both the holder and its factory must be non-null for a lookup to happen; otherwise the
        // result is null.
        if (holder != null && holder.getHolderFactory() != null) {
            return com.tencent.news.list.framework.ListProviderHelper.findProviderFor(holder);
        }
        return null;
    }
}
