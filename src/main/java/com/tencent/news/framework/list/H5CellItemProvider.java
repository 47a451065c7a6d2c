/*
 * Turns list data into H5 web-cell list entries and builds the views that show them. resolveItem
 * wraps an Item in a channel-style or plain H5 model, or returns null when the item is neither.
 * createViewHolder reads the view type, makes the matching cell, wraps its view in a touch layout
 * and returns it in a NewsItemViewHolder2. The constructor, resolveItem and createViewHolder first
 * ask PatchRedirectCenter for a redirector and, when one exists, return its result instead of
 * running their own body.
 */
package com.tencent.news.framework.list;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.framework.list.model.H5CellModel;
import com.tencent.news.framework.list.model.H5ChannelListItem;
import com.tencent.news.framework.list.view.NewsItemViewHolder2;
import com.tencent.news.list.framework.ListItemFactory;
import com.tencent.news.list.framework.ListItemHelper2;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.RegListItemRegister;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.ui.listitem.type.AbsListItemCell;
import com.tencent.news.ui.listitem.type.h5cell.H5Cell;
import com.tencent.news.ui.listitem.type.h5cell.H5CellChannelView;

@RegListItemRegister(priority = 400)
public class H5CellItemProvider implements ListItemFactory {
    public H5CellItemProvider() {
        // Hotfix hook: an installed patch may take over this method
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5948, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Nullable
    @Override
    public ListItemHolder resolveItem(Object model) {
        // When a redirector is present its return value is the result and none of the type checks
        // below run.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5948, (short) 2);
        if (redirector != null) {
            return (ListItemHolder) redirector.redirect((short) 2, this, model);
        }
        if (!(model instanceof Item)) {
            return null;
        }
        Item item = (Item) model;
        // The channel check comes first, so an item for which both isH5Cell4Channel and
        // isShowWebCell are true becomes an H5ChannelListItem.
        if (item.isH5Cell4Channel()) {
            return new H5ChannelListItem(item);
        }
        if (item.isShowWebCell()) {
            return new H5CellModel(item);
        }
        return null;
    }

    @Nullable
    @Override
    public BaseViewHolder createViewHolder(Context context, ViewGroup parent, int viewType) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5948, (short) 3);
        if (redirector != null) {
            return (BaseViewHolder) redirector.redirect((short) 3,
                    new Object[]{this, context, parent, Integer.valueOf(viewType)});
        }
        AbsListItemCell cellHolder = null;

        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT; the channel branch changes it to -1,
        // MATCH_PARENT, so that cell takes the full height the list gives it.
        int height = -2;
        if (CellViewTypeUtils.containsViewType(viewType, "H5Channel")) {
            height = -1;
            cellHolder = new H5CellChannelView(context);
        }
        // Both checks always run, so a view type containing both names ends up with an H5Cell
        // while still keeping the height of -1 set by the channel branch.
        if (CellViewTypeUtils.containsViewType(viewType, "H5Cell")) {
            cellHolder = new H5Cell(context, viewType);
        }
        if (cellHolder != null) {
            View touchLayout = NewsListItemFactory.wrapWithTouchLayout(context, cellHolder.getItemView());
            // The inner view and the touch wrapper both carry the cell as their tag, so getTag on
            // either view returns the same cell.
            cellHolder.getItemView().setTag(cellHolder);
            touchLayout.setTag(cellHolder);
            touchLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, height));
            return new NewsItemViewHolder2(touchLayout);
        }
        // A view type matching neither name leaves cellHolder null and yields no holder.
        return null;
    }

    @Override
    public Boolean isSupported(Object model) {
        return ListItemHelper2.canHandleItem(this, model);
    }
}
