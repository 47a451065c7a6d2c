/*
 * Shows a list of Item objects in a RecyclerListAdapter, where every row uses one view type and is
 * a VerticalVideoChannelItem built from the stored Context. initChannelData loads the list through
 * initData, and bindData hands each row to bindChannelItem, which gives the row's view the current
 * channel string. areItemsTheSameImpl counts two rows as the same item when their ids match.
 * setChannel only stores the string, so rows that are already bound keep the old value until they
 * are bound again, for example after refreshList calls notifyDataSetChanged.
 */
package com.tencent.news.kkvideo.shortvideo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.view.VerticalVideoItemViewHolder;
import com.tencent.news.list.framework.RecyclerListAdapter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;

import java.util.List;

public class VerticalChannelAdapter extends RecyclerListAdapter {
    /**
     * Read at bind time, not when it is set; rows bound before the first setChannel call receive
     * null.
     */
    public String channel;
    /**
     * Used only to build row views in getLayoutViewByViewType.
     */
    public Context context;

    public VerticalChannelAdapter(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16862, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        this.context = context;
    }

    public void bindChannelItem(RecyclerViewHolderEx recyclerViewHolderEx, Item item, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16862, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, recyclerViewHolderEx, item, Integer.valueOf(i)});
            return;
        }
        ((VerticalVideoChannelItem) recyclerViewHolderEx.itemView).setChannel(this.channel);
        boolean z = recyclerViewHolderEx instanceof VerticalVideoItemViewHolder;
    }

    @Override
    public boolean areItemsTheSameImpl(Object obj, Object obj2, int i, int i2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16862, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this, obj, obj2, Integer.valueOf(i), Integer.valueOf(i2));
        }
        // Both objects are cast to Item, so list entries of any other type fail here.
        return compareItemIds((Item) obj, (Item) obj2, i, i2);
    }

    @Override
    public void bindData(RecyclerViewHolderEx recyclerViewHolderEx, Object obj, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16862, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, recyclerViewHolderEx, obj, Integer.valueOf(i)});
            return;
        }
        // The Object from the list is cast to Item before binding; the position is passed through
        // unchanged.
        bindChannelItem(recyclerViewHolderEx, (Item) obj, i);
    }

    public boolean compareItemIds(Item item, Item item2, int i, int i2) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16862, (short) 8);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 8, this, item, item2, Integer.valueOf(i), Integer.valueOf(i2));
        }
        // TextUtils.equals counts two null ids as equal, so two items that both lack an id are
        // treated as the same row; a null Item itself throws.
        return TextUtils.equals(item.getId(), item2.getId());
    }

    @Override
    public View getLayoutViewByViewType(ViewGroup viewGroup, int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16862, (short) 3);
        if (redirector != null) {
            return (View) redirector.redirect((short) 3, this, viewGroup, i);
        }
        // The type argument is not consulted, which matches getNormalItemType returning 0 for
        // every position.
        return new VerticalVideoChannelItem(this.context);
    }

    @Override
    public int getNormalItemType(int i) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16862, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this, i);
        }
        // A single view type for all rows, so row views can be reused for any position.
        return 0;
    }

    public void initChannelData(List list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16862, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, list);
            return;
        }
        // Delegates to the inherited initData, passing false as its second argument.
        initData(list, false);
    }

    public void refreshList() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16862, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Rebinding the rows is the only way a changed channel reaches rows already on screen.
        notifyDataSetChanged();
    }

    public void setChannel(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(16862, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, str);
            return;
        }
        // Takes effect on the next bind of each row; no refresh is triggered from here.
        this.channel = str;
    }
}
