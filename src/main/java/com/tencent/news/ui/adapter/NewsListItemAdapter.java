/*
 * Binds and exposes news list rows, adding ad-callback binding and horizontal padding on top of
 * the inherited list behaviour. The untyped entry points bindData, doExposureWhenBindData and
 * onCreateNormalViewHolder forward to the typed overrides, which each call up to the superclass.
 * During binding, the row view goes to the ad callback service first, then the inherited binding
 * runs. After that, rows tagged with a ListItemView get side padding and position-based top
 * padding, while other rows holding stream ad items are bound through the ad callback with the
 * shared itemPadding.
 */
package com.tencent.news.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.data.ItemDataHelper;
import com.tencent.news.framework.list.ListContainer;
import com.tencent.news.framework.list.NewsListView;
import com.tencent.news.framework.list.model.news.NewsListItem;
import com.tencent.news.list.framework.BaseViewHolder;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.pullrefreshrecyclerview.RecyclerViewHolderEx;
import com.tencent.news.qnrouter.service.Services;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.tad.business.data.IStreamItem;
import com.tencent.news.tad.business.utils.AdItemCallback;
import com.tencent.news.ui.listitem.type.BigVideoListItem;
import com.tencent.news.ui.listitem.ListModuleHelper;
import com.tencent.news.ui.listitem.ListItemView;
import com.tencent.news.ui.listitem.type.ModuleHeaderItem;
import com.tencent.news.ui.listitem.type.NewsDetailListViewItem;
import com.tencent.news.ui.view.NewsDetailExtraView;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.remotevalue.RemoteValueConfig;

/**
 * 新闻列表Adapter
 */
public class NewsListItemAdapter extends NewsListView implements ListContainer {

    /**
     * Read once in the constructor from the item_horizontal_padding dimension; it becomes both
     * left and right padding of rows and is passed to stream ad binding.
     */
    public int itemPadding;

    public NewsListItemAdapter(String str) {
        super(str);
        this.itemPadding = AppUtil.getApplication().getResources().getDimensionPixelOffset(ResourceIds.item_horizontal_padding);
    }

    public static void dispatchViewBinding(View view, AdItemCallback adItemCallback) {
        adItemCallback.bindItemView(view);
    }

    /**
     * The cast to IStreamItem relies on bindItemData calling this only after its instanceof
     * IStreamItem check.
     */
    private void dispatchStreamItemBinding(View view, Item item, AdItemCallback adItemCallback) {
        adItemCallback.bindStreamItem(view, (IStreamItem) item, this.itemPadding);
    }

    @Override
    public void bindData(RecyclerViewHolderEx recyclerViewHolderEx, Object obj, int i) {
        bindItemData(recyclerViewHolderEx, (ListItemHolder) obj, i);
    }

    @Override
    public void doExposureWhenBindData(RecyclerViewHolderEx recyclerViewHolderEx, Object obj, int i) {
        exposeItem(recyclerViewHolderEx, (ListItemHolder) obj, i);
    }

    @Override
    public RecyclerViewHolderEx onCreateNormalViewHolder(ViewGroup viewGroup, int i) {
        return createListViewHolder(viewGroup, i);
    }

    @Override
    public void bindItemData(RecyclerViewHolderEx recyclerViewHolderEx, ListItemHolder listItemHolder, int i) {
        Item itemOf = NewsListItem.getItemOf(listItemHolder);
        boolean debug = NewsDetailExtraView.DEBUG;
        View view = recyclerViewHolderEx.itemView;
        // Runs before the superclass binding and whatever the view's tag is; nothing happens if no
        // AdItemCallback service is available.
        Services.callMayNull(AdItemCallback.class, adItemCallback -> dispatchViewBinding(view, adItemCallback));
        super.bindItemData(recyclerViewHolderEx, listItemHolder, i);
        // Rows not tagged with a ListItemView get no padding; among them only rows whose item is
        // an IStreamItem are bound again through the ad callback.
        if (view == null || !(view.getTag() instanceof ListItemView)) {
            if (view == null || !(itemOf instanceof IStreamItem)) {
                return;
            }
            Services.callMayNull(AdItemCallback.class, adItemCallback -> dispatchStreamItemBinding(view, itemOf, adItemCallback));
            return;
        }
        applyItemPadding(itemOf, (ListItemView) view.getTag());
        if (view.getTag() instanceof NewsDetailListViewItem) {
            NewsDetailListViewItem newsDetailListViewItem = (NewsDetailListViewItem) view.getTag();
            // The first row (i == 0) has top padding disabled; every later row has it enabled.
            if (i == 0) {
                newsDetailListViewItem.setTopPaddingEnabled(false);
            } else {
                newsDetailListViewItem.setTopPaddingEnabled(true);
            }
        }
    }

    @Override
    public void exposeItem(RecyclerViewHolderEx recyclerViewHolderEx, ListItemHolder listItemHolder, int i) {
        ViewGroup recyclerView = getRecyclerView();
        // The logic parent is set before super.exposeItem, so exposure reporting links the row to
        // the view that contains the recycler view.
        if (recyclerView != null && (recyclerView.getParent() instanceof View)) {
            ElementReporter.setLogicParent(recyclerViewHolderEx.itemView, (View) recyclerView.getParent());
        }
        super.exposeItem(recyclerViewHolderEx, listItemHolder, i);
    }

    @Override
    public BaseViewHolder createListViewHolder(ViewGroup viewGroup, int i) {
        boolean debug = NewsDetailExtraView.DEBUG;
        return super.createListViewHolder(viewGroup, i);
    }

    /**
     * Returns without change when the remote switch is off or the item is null. It also skips
     * module news, extra main titles, web cells, full-width styles or cards, isPicShowType533
     * items, the listed weibo image and video cases, and big video mode. Any other row gets
     * itemPadding on its left and right, and its top and bottom padding are kept.
     */
    public final void applyItemPadding(Item item, ListItemView listItemView) {
        if (!RemoteValueConfig.isDetailPageAdjustPaddingEnabled()) {
            return;
        }
        if (item == null || ListModuleHelper.isModuleNews(item) || item.isNewsExtraMainTitle() || item.isShowWebCell()) {
            return;
        }
        if (ItemDataHelper.isFullWidthStyle(item) || ItemDataHelper.isFullWidthCard(item)) {
            return;
        }
        if (ItemClassifier.isPicShowType533(item) || item.checkSatisfyWeiboImage() || item.checkSatisfyWeiboVideo() || item.checkSatisfyWeiboImageExp1()) {
            return;
        }
        if (BigVideoListItem.isBigVideoMode(item)) {
            return;
        }
        // For a ModuleHeaderItem the padding goes on its bottom view, not on the whole item view.
        View bottomView = listItemView instanceof ModuleHeaderItem ? ((ModuleHeaderItem) listItemView).getBottomView() : listItemView.getItemView();
        int i = this.itemPadding;
        bottomView.setPadding(i, bottomView.getPaddingTop(), i, bottomView.getPaddingBottom());
    }
}
