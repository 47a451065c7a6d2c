/*
 * RecyclerView adapter for news lists, built on ListDebugAdapter. It sends all item binding
 * through a ListPreBinderDelegate, installs a pre-bind view cache on the RecyclerView it is
 * attached to and resets that cache on detach, and reports Items to an optional click listener.
 * The three-argument constructor, which the other two chain to, sets the exposure behavior,
 * creates the delegate and looks up a ClickListenerProvider; the binding and pre-binder methods
 * depend on that setup. The channel and list-logic setters also pass their values on to the
 * handler when it is a ChannelListView. Each method first offers the call to PatchRedirectCenter,
 * whose redirector can replace the body.
 */
package com.tencent.news.framework.list;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.framework.list.prebind.ListPreBinderDelegate;
import com.tencent.news.framework.list.prebind.PreBindViewCacheHelper;
import com.tencent.news.framework.list.prebind.api.PreBinder;
import com.tencent.news.list.framework.BaseListAdapter;
import com.tencent.news.list.framework.ListFrameworkAdapter;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.BaseRecyclerAdapter;
import com.tencent.news.list.framework.logic.ListDividerDecoration;
import com.tencent.news.list.framework.logic.ListPage;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;
import com.tencent.news.qnrouter.annotation.Api;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.report.auto.DelegatingAutoExposureBehavior;
import com.tencent.news.ui.listitem.ChannelListView;
import com.tencent.news.ui.listitem.ListItemHost;

public class NewsListView extends ListDebugAdapter {

    /**
     * Looked up through Services in the constructor; provide receives this adapter and returns the
     * listener it should keep.
     */
    @Api
    public interface ClickListenerProvider {
        ItemClickListener provide(@NonNull NewsListView view);
    }

    /**
     * Called from dispatchItemClick with the row's holder and the Item found at that row's data
     * index.
     */
    public interface ItemClickListener {
        void onItemClick(RecyclerViewHolderEx holder, Item item);
    }

    /**
     * Assigned only by initClickListener during construction; while it is null, dispatchItemClick
     * reports nothing.
     */
    public ItemClickListener clickListener;
    /**
     * Created in the three-argument constructor; bindItemData, getPreBinder, resetPreBinder and
     * setPreBinder all go through it.
     */
    public ListPreBinderDelegate preBinderDelegate;
    /**
     * Whether the list this adapter is attached to keeps the list's divider decoration between
     * rows; a nested row list (a horizontal module's buttons) turns it off before it is attached.
     */
    public boolean dividerEnabled = true;

    private void initClickListener(@NonNull final ClickListenerProvider provider) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25901, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, provider);
            return;
        }
        // Whatever the provider returns, null included, becomes the click listener.
        clickListener = provider.provide(this);
    }

    @Deprecated
    public NewsListView() {
        // Delegates to the three-argument constructor with an empty id and a new
        // ListFrameworkAdapter, so all setup there has already run before this redirector is
        // consulted.
        this("", new ListFrameworkAdapter());
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25901, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public NewsListView(String id) {
        // Same chaining as the no-argument constructor, with the caller's id kept.
        this(id, new ListFrameworkAdapter());
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25901, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, id);
        }
    }

    public NewsListView(String id, BaseListAdapter creator) {
        // Passes null as the middle superclass argument; setListCallback can later overwrite the
        // inherited creator field directly.
        super(id, null, creator);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25901, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, id, creator);
            // When the call is redirected, the exposure behavior, the pre-binder delegate and the
            // click listener are not set up by the lines below.
            return;
        }
        setAutoExposureBehavior(new DelegatingAutoExposureBehavior());
        preBinderDelegate = new ListPreBinderDelegate(this);
        Services.callMayNull(ClickListenerProvider.class, provider -> initClickListener(provider));
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void bindData(RecyclerViewHolderEx holder, Object data, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25901, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, new Object[]{this, holder, data, Integer.valueOf(position)});
            return;
        }
        // The superclass bindData is not called, which the lint suppression acknowledges; data
        // must be a ListItemHolder or null, otherwise the cast throws ClassCastException.
        bindItemData(holder, (ListItemHolder) data, position);
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void bindItemData(RecyclerViewHolderEx holder, ListItemHolder listItemHolder, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25901, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, holder, listItemHolder, Integer.valueOf(position)});
            return;
        }
        // Binding goes entirely to preBinderDelegate rather than to the superclass, so a binder
        // set through setPreBinder shapes every bind.
        preBinderDelegate.bindData(holder, listItemHolder, position);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25901, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this, recyclerView);
            return;
        }
        super.onAttachedToRecyclerView(recyclerView);
        // Pairs with resetCacheExtension in onDetachedFromRecyclerView and
        // onRecyclerViewDetachFromWindow, so the cache extension only lives while this adapter is
        // attached.
        PreBindViewCacheHelper.attachCacheExtension(recyclerView, this);
        // dividerEnabled is read only here, so it must be set before the adapter is attached; a
        // later change takes effect only on the next attach, and nothing here adds a divider back.
        if (!dividerEnabled) {
            // Walking from the last index down keeps each removal from shifting decorations not
            // yet visited. With [A, divider, B], i=2 keeps B, i=1 removes the divider and i=0
            // keeps A; a forward loop would skip the element after each removal. Every
            // ListDividerDecoration is removed, not just the first.
            for (int i = recyclerView.getItemDecorationCount() - 1; i >= 0; i--) {
                if (recyclerView.getItemDecorationAt(i) instanceof ListDividerDecoration) {
                    recyclerView.removeItemDecorationAt(i);
                }
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25901, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, recyclerView);
            return;
        }
        super.onDetachedFromRecyclerView(recyclerView);
        // Undoes the cache extension installed in onAttachedToRecyclerView for this RecyclerView.
        PreBindViewCacheHelper.resetCacheExtension(recyclerView, this);
    }

    @Override
    public void onRecyclerViewDetachFromWindow() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25901, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        super.onRecyclerViewDetachFromWindow();
        // Clears the same cache extension when the list leaves the window, using the RecyclerView
        // this adapter currently reports.
        PreBindViewCacheHelper.resetCacheExtension(getRecyclerView(), this);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerViewHolderEx holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25901, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, holder);
            return;
        }
        super.onViewAttachedToWindow(holder);
        // The click listener is called here each time a row's view is attached to the window, in
        // addition to any other caller of dispatchItemClick.
        dispatchItemClick(holder);
    }

    @Override
    public void setListLogic(@NonNull final ListPage logic) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25901, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, logic);
            return;
        }
        super.setListLogic(logic);
        // handler is cast before the type test, so a non-null handler that is not a ListItemHost
        // throws ClassCastException; a null handler passes the cast and simply fails the
        // instanceof check.
        ListItemHost listContext = (ListItemHost) handler;
        if (listContext instanceof ChannelListView) {
            ((ChannelListView) listContext).setFramework(logic);
        }
    }

    @Override
    public BaseRecyclerAdapter setChannel(String channel) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25901, (short) 8);
        if (redirector != null) {
            return (BaseRecyclerAdapter) redirector.redirect((short) 8, this, channel);
        }
        // The ChannelListView gets the channel id before the superclass setChannel runs; the
        // superclass result is what the caller gets back.
        ListItemHost listContext = (ListItemHost) handler;
        if (listContext instanceof ChannelListView) {
            ((ChannelListView) listContext).setChannelId(channel);
        }
        return super.setChannel(channel);
    }

    public final void dispatchItemClick(final RecyclerViewHolderEx holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25901, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, holder);
            return;
        }
        // A null holder is ignored rather than looked up.
        if (holder == null) {
            return;
        }
        int adapterPosition = holder.getAdapterPosition();
        int headerCount = getHeaderViewsCount();
        // Adapter positions count header rows, while data indices do not: with 2 headers, adapter
        // position 5 maps to data index 3.
        Item item = getItemFromAdapter(adapterPosition - headerCount);
        // Nothing is reported when no Item is found at that index or no listener was set.
        if (item != null && clickListener != null) {
            clickListener.onItemClick(holder, item);
        }
    }

    public PreBinder getPreBinder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25901, (short) 13);
        if (redirector != null) {
            return (PreBinder) redirector.redirect((short) 13, this);
        }
        // The binder is held by the delegate, so this, resetPreBinder and setPreBinder need the
        // delegate the constructor creates.
        return preBinderDelegate.getBinder();
    }

    public void resetPreBinder() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25901, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        preBinderDelegate.reset();
    }

    public void setPreBinder(PreBinder binder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25901, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, binder);
            return;
        }
        preBinderDelegate.setBinder(binder);
    }

    public void setListCallback(BaseListAdapter listCallback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(25901, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, listCallback);
            return;
        }
        // Only the inherited creator field is overwritten; nothing else set up by the constructor
        // is redone.
        this.creator = listCallback;
    }

}
