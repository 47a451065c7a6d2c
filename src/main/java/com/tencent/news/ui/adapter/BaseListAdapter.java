/*
 * Base for list adapters that keeps two lists: items, which the read methods and the view use, and
 * pendingItems, a staging buffer that the editing methods change. replaceItems, replaceAt,
 * removeAt and discardPending touch only pendingItems and set dirty. The edits become visible only
 * when notifyDataSetChanged swaps the buffer into items and reuses the old list, emptied, as the
 * next buffer. syncPending seeds the buffer from the shown items, so single-row edits start from
 * what is displayed. The constructor also picks the display mode from ListModeApi and takes the
 * shared theme helper.
 */
package com.tencent.news.ui.adapter;

import android.content.Context;
import android.widget.ListView;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.job.image.ImageLoadCallback;
import com.tencent.news.job.image.ImageLoader.ImageResult;
import com.tencent.news.list.framework.ReadOnlyIterable;
import com.tencent.news.pullrefreshrecyclerview.interfaces.IBaseListAdapterHelper;
import com.tencent.news.pullrefreshrecyclerview.pullrefresh.AbsPullRefreshListView;
import com.tencent.news.pullrefreshrecyclerview.util.IteratorReadOnly;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.serivces.ListModeApi;
import com.tencent.news.utils.theme.ThemeSettingsHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends NewsBaseAdapter implements AbsPullRefreshListView.StateListener, ImageLoadCallback, ReadOnlyIterable<T> , IBaseListAdapterHelper {

	public Context context;
    public int displayMode;
    public ListView listView;
    public ThemeSettingsHelper themeHelper = null;

    public BaseListAdapter() {
        super();
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26718, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        // 0: 文字模式, 1: 图片模式
        if (Services.call(ListModeApi.class).isTextMode()) {
            displayMode = 0;
        } else {
            displayMode = 1;
        }
        themeHelper = ThemeSettingsHelper.getInstance();
    }

    /**
     * The list shown to the view; it may be null, which getCount, getItem, getItemAt and copyItems
     * treat as empty.
     */
    public List<T> items;

	@Override
	public int getCount() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26718, (short) 17);
		if (redirector != null) {
			return (Integer) redirector.redirect((short) 17, this);
		}
		return items != null ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26718, (short) 18);
		if (redirector != null) {
			return redirector.redirect((short) 18, this, position);
		}
		// Out-of-range positions, negative ones included, yield null instead of throwing.
		if (items != null && position >= 0 && position < items.size())
			return items.get(position);
		return null;
	}

	@Override
	public long getItemId(int position) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26718, (short) 19);
		if (redirector != null) {
			return (Long) redirector.redirect((short) 19, this, position);
		}
		// The id is the position, so after inserts or removals an id points to a different row;
		// hasStableIds therefore reports false.
		return position;
	}

	@Override
	public boolean hasStableIds() {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26718, (short) 25);
		if (redirector != null) {
			return (Boolean) redirector.redirect((short) 25, this);
		}
		return false;
	}

	/**
	 * The image callbacks do nothing unless a redirector is returned; subclasses can override
	 * them.
	 */
	@Override
	public void onError(ImageResult result) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26718, (short) 23);
		if (redirector != null) {
			redirector.redirect((short) 23, this, result);
		}
	}

	@Override
	public void onReceiving(ImageResult result, int current, int total) {
		IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26718, (short) 24);
		if (redirector != null) {
			redirector.redirect((short) 24, new Object[]{this, result, Integer.valueOf(current), Integer.valueOf(total)});
		}
	}

    @Override
    public void onResponse(ImageResult result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26718, (short) 22);
        if (redirector != null) {
            redirector.redirect((short) 22, this, result);
        }
    }

    /**
     * Set through markDirty by the editing methods; it tells notifyDataSetChanged to swap
     * pendingItems into items.
     */
    public boolean dirty;

    /**
     * Staging list for edits: null after discardPending, and the emptied former items list after a
     * swap.
     */
    public List<T> pendingItems;

    @Override
    public void notifyDataSetChanged() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26718, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Example: items is [A,B,C], and after removeAt(1) pending is [A,C] and dirty is set. Here
        // items becomes [A,C], and the old list, cleared to [], becomes the next buffer, so a
        // refresh allocates no new list.
        if (dirty) {
            List<T> oldItems = items;
            if (oldItems != null) oldItems.clear();
            items = pendingItems;
            pendingItems = oldItems;
            dirty = false;
        }
        // Runs even when nothing is pending, so the view still refreshes from the current items.
        super.notifyDataSetChanged();
    }

    /**
     * 替换 Data
     */
    public void replaceItems(List<T> items) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26718, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, items);
            return;
        }
        // Copies the given rows into the buffer instead of keeping the caller's list, so later
        // changes to that list do not reach the adapter; a null list stages an empty one.
        markDirty();
        if (pendingItems != null) pendingItems.clear();
        else pendingItems = new ArrayList<T>();
        if (items != null) pendingItems.addAll(items);
    }

    /**
     * 使用上次数据
     */
    public final void syncPending() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26718, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Copies the shown items into pendingItems only when no edits are pending yet, so
        // calling it twice without a notify in between keeps the pending edits.
        if (dirty && pendingItems != null) return;
        // Reuses the existing buffer when there is one, clearing it before copying the shown
        // items.
        if (pendingItems == null) pendingItems = new ArrayList<T>();
        else pendingItems.clear();
        if (items != null) pendingItems.addAll(items);
    }

    /**
     * 替换
     */
    public void replaceAt(T item, int pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26718, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, item, pos);
            return;
        }
        // Copies the shown items into pending first unless edits are already pending; a position
        // out of range changes nothing but still marks dirty.
        syncPending();
        markDirty();
        // Removing and then adding at the same index keeps the list size and shifts no other row.
        if (0 <= pos && pos < pendingItems.size()) {
            pendingItems.remove(pos);
            pendingItems.add(pos, item);
        }
    }

    /**
     * 不保证线程安全， 即里面的item可能不同步
     */
    @NonNull
    @Override
    public IteratorReadOnly<T> iterator() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26718, (short) 12);
        if (redirector != null) {
            return (IteratorReadOnly) redirector.redirect((short) 12, this);
        }
        // Iterates over the shown items, not over pending edits.
        return new IteratorReadOnly<T>(items);
    }

    /**
     * 清空 pending
     */
    public void discardPending() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26718, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        // After the next notifyDataSetChanged, items becomes null, so getCount returns 0 and the
        // view shows no rows until new data is staged.
        markDirty();
        pendingItems = null;
    }

    /**
     * copy 列表 返回新的对象
     */
    public List<T> copyItems() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26718, (short) 6);
        if (redirector != null) {
            return (List) redirector.redirect((short) 6, this);
        }
        // The returned list is a new ArrayList, so adding to or removing from it leaves the
        // adapter untouched; the elements themselves are shared.
        List<T> items = new ArrayList<>();
        if (this.items != null) items.addAll(this.items);
        return items;
    }

    public void removeAt(int pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26718, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, pos);
            return;
        }
        // The bounds are checked against pendingItems after syncPending, where the removal happens.
        syncPending();
        if (pos >= 0 && pos < pendingItems.size()) {
            // Example: with three shown rows, removeAt(3) leaves the buffer unchanged and does not
            // mark dirty, unlike replaceAt.
            markDirty();
            pendingItems.remove(pos);
        }
    }

    public T getItemAt(int pos) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26718, (short) 14);
        if (redirector != null) {
            return (T) redirector.redirect((short) 14, this, pos);
        }
        // Reads the shown items, so a row staged by replaceAt is not returned until the next
        // notifyDataSetChanged.
        if (items != null && pos >= 0 && pos < items.size()) {
            return items.get(pos);
        }
        return null;
    }

    /**
     * Only sets the flag; the swap itself waits for notifyDataSetChanged.
     */
    public final void markDirty() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26718, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        dirty = true;
    }
}
