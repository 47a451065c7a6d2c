/*
 * Shows an item's module list as a horizontal strip of nested rows. The constructor calls
 * initRecyclerView, which sets a horizontal LinearLayoutManager, a spacing decoration and a
 * NewsListView adapter, and routes adapter clicks to onItemClick. setItemData then passes the
 * channel, operator handler and module items into that same adapter and refreshes it. Clicking a
 * child that is a NewsListItem opens it through the router with the child's title and position.
 * Each method hands the whole call to a patch redirector when one is returned.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.biz.default_listitems.ListItemLayoutIds;
import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewEx;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.view.DimenUtils;
import com.tencent.news.widget.nb.view.SpaceItemDecoration;

public class HorizontalModuleItem extends NewsDetailListViewItem {
    /**
     * Pixel gap between children, computed once in the static block for all instances; it stays 0
     * when the static block is redirected.
     */
    public static int ITEM_SPACING;
    public RecyclerViewEx recyclerView;
    public NewsListView adapter;
    public LinearLayoutManager layoutManager;

    static {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6185, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6);
        } else {
            ITEM_SPACING = DimenUtils.getPixelSize(ResourceIds.itemSpacing);
        }
    }

    public HorizontalModuleItem(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6185, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // Must run here because setItemData dereferences adapter, and the lookup needs the
        // container the superclass constructor prepared.
        initRecyclerView();
    }

    private void onItemClick(BaseViewHolder viewHolder, ListItemHolder dataHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6185, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, viewHolder, dataHolder);
            return;
        }
        // Clicks on children of any other holder type do nothing.
        if (dataHolder instanceof NewsListItem) {
            RouterFacade.requestForItemChannelType(getItemContext(), ((NewsListItem) dataHolder).getItem(), dataHolder.getTitle(), dataHolder.getPosition()).go();
        }
    }

    @Override
    public void setItemData(Item item, String channel, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6185, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, item, channel, Integer.valueOf(position)});
            return;
        }
        // The adapter lives for the life of this row, so channel and handler are reset on each
        // bind before the new module list is loaded and refresh2 redraws it. The item is read
        // without a null check.
        this.adapter.setChannel(channel);
        this.adapter.setHandler(getOperatorHandler());
        this.adapter.setItems(item.getModuleItemList()).refresh2();
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6185, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        return ListItemLayoutIds.horizontalModuleItem;
    }

    public final void initRecyclerView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6185, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        this.recyclerView = (RecyclerViewEx) this.container.findViewById(ResIds.recyclerView);
        // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the normal
        // left-to-right order.
        this.layoutManager = new LinearLayoutManager(this.context, 0, false);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.recyclerView.addItemDecoration(new SpaceItemDecoration(ITEM_SPACING));
        // The adapter is keyed by this row's listKey.
        NewsListView newsListView = new NewsListView(this.listKey);
        this.adapter = newsListView;
        this.recyclerView.setAdapter(newsListView);
        HorizontalModuleItem self = this;
        // The adapter's untyped holders are cast here before onItemClick receives them.
        this.adapter.setItemClickAction((viewHolder, dataHolder) -> self.onItemClick((BaseViewHolder) viewHolder, (ListItemHolder) dataHolder));
    }
}
