/*
 * Cell for a news module block with an optional header and a clickable container that can expand
 * the module in place. setItemData stores the item without calling super, then sets the header
 * through updateHeader, the click handling through bindClick, the top padding by pic show type,
 * and the footer text through updateMoreColor. A click on a focus-expand module goes to
 * refreshAdapter, which raises the module's showNum and asks a ListDebugAdapter to reload; a click
 * on any other module opens the article. The header state comes from several item classifications
 * checked in a fixed order.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.news.autoreport.ElementReporter;
import com.tencent.news.framework.list.mvp.ListDebugAdapter;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.text.StringUtil;
import com.tencent.news.utils.view.ViewUtils;

public class FocusExpandModuleView extends AbsListItemCell {
    public View headerView;
    public TextView headerTitleView;
    public TextView moreTextView;

    public static void expandFocusModule(FocusExpandModuleView moduleItemView) {
        moduleItemView.refreshAdapter();
    }

    public FocusExpandModuleView(Context context) {
        super(context);
        headerView = container.findViewById(ResIds.header_layout);
        headerTitleView = container.findViewById(ResIds.header_title);
        moreTextView = container.findViewById(ListResourceIds.more_text);
    }

    @Override
    public void onListScrolled(RecyclerView recyclerView, String channel, int itemCount, int lastVisiblePosition) {
        super.onListScrolled(recyclerView, channel, itemCount, lastVisiblePosition);
    }

    @Override
    public void setItemData(Item item, String channel, int position) {
        // super.setItemData is not called; item and channelId are assigned before the null check,
        // so a null item or a null module is still stored.
        this.item = item;
        this.channelId = channel;
        if (item == null || item.getNewsModule() == null) {
            return;
        }

        // header
        updateHeader();
        // footer
        bindClick();
        // Pic show type 69 gets a top padding of list_side_padding. Every other type resets the
        // padding to zero, which also clears padding left from an earlier bind.
        if (69 == this.item.getPicShowType()) {
            container.setPadding(0, context.getResources().getDimensionPixelSize(ResourceIds.list_side_padding), 0, 0);
        } else {
            container.setPadding(0, 0, 0, 0);
        }

        updateMoreColor(isFocusExpand());
    }

    @Override
    public int getLayoutId() {
        return NewsListResourceIds.news_list_item_focus_expand_module;
    }

    public void updateMoreColor(boolean isFocusExpand) {
        if (isFocusExpand) {
            ViewUtils.setTextResource(moreTextView, ResourceIdTable.focus_expand_footer_text);
        } else {
            ViewUtils.setTextResource(moreTextView, ResourceIdTable.default_footer_text);
        }
    }

    /**
     * 展开更多内容
     */
    public final void expandModule(final Item item) {
        if (item == null) {
            return;
        }
        if (item.getNewsModule() == null) {
            return;
        }
        // Raising showNum to Integer.MAX_VALUE lifts it above any possible item count. The module
        // object of the item is changed, so the new value stays with that Item.
        item.getNewsModule().showNum = Integer.MAX_VALUE;
    }

    public final void updateHeader() {
        // For header modules the header is only made visible when the wording is non-empty; with
        // empty wording it is hidden unless updateFooterVisibility changes it.
        if (isHeaderModule()) {
            final String header = item.getNewsModule().getWording();
            if (!StringUtil.isEmpty(header)) {
                headerView.setVisibility(View.VISIBLE);
                headerTitleView.setText(header);
            } else {
                headerView.setVisibility(View.GONE);
            }
            updateFooterVisibility();
        } else if (item.isSingleTopicModuleItemDiv()) {
            headerView.setVisibility(View.VISIBLE);
            headerTitleView.setText("话题全部内容");
        } else {
            headerView.setVisibility(View.GONE);
        }

    }

    /**
     * Returns before expanding when there is no handler, RecyclerView or adapter, so showNum is
     * raised only when a reload can be tried. The reload itself happens only for a
     * ListDebugAdapter.
     */
    public final void refreshAdapter() {
        if (getOperatorHandler() == null
                || getOperatorHandler().getRecyclerView() == null
                || getOperatorHandler().getRecyclerView().getAdapter() == null) {
            return;
        }

        expandModule(item);

        RecyclerView.Adapter adapter = getOperatorHandler().getRecyclerView().getAdapter();
        if (adapter instanceof ListDebugAdapter) {
            ((ListDebugAdapter) adapter).reloadItems();
        }
    }

    /**
     * Reads item without a null check, so it is valid only after setItemData has stored a non-null
     * item.
     */
    public boolean isFocusExpand() {
        return item.isFocusExpandModule();
    }

    /**
     * 模块的 footerHide 字段为 1 时隐藏 headerView
     */
    public final void updateFooterVisibility() {
        // Because updateHeader calls this after its wording check, footerHide overrides that check
        // for special and focus-OM-article modules. A value of 1 hides the header even when there
        // is wording, and any other value shows it even when there is none.
        if (item.isSpecialModuleItemDiv() || item.isNewsFocusOmArticleModuleDiv()) {
            if (item.getNewsModule().getFooterHide() == 1) {
                headerView.setVisibility(View.GONE);
            } else {
                headerView.setVisibility(View.VISIBLE);
            }
        }
    }

    public final boolean isHeaderModule() {
        return item.isSpecialModuleItemDiv() || item.isDetaiHotListModuleItemDiv() || item.isNewsFocusOmArticleModuleDiv();
    }


    /**
     * 底部功能
     */
    public final void bindClick() {
        new ElementReporter.ElementReporterBuilder()
                .setElementWithId(container, "em_detail")
                .putParam("detail_position", "bottom").report();
        // A special module with footerHide 1 gets no listener. Setting null here also removes a
        // listener installed by an earlier bind.
        if (item.isSpecialModuleItemDiv() && item.getNewsModule().getFooterHide() == 1) {
            container.setOnClickListener(null);
        } else {
            container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        if (!canExpand()) {
                            if (item.isFocusExpandModule()) {
                                FocusExpandModuleView.expandFocusModule(FocusExpandModuleView.this);
                            } else {
                                openArticle();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Hook for subclasses. Returning true makes the click listener do nothing, suppressing both
     * expansion and opening the article.
     */
    public boolean canExpand() {
        return false;
    }
}
