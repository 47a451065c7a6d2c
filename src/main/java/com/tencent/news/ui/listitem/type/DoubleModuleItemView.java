/*
 * Two-column cell that lays out the first two module items of an item side by side in equally
 * sized sub views. The constructor computes one column width from the usable screen width minus
 * both list side paddings and the gap sidePadding. It applies that width to both sub views' layout
 * params and gives each the same size at a fixed aspect ratio. setItemData then binds each column
 * and hides a column whose item is missing.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.tencent.news.biz.default_listitems.ListItemIdsC;
import com.tencent.news.biz.default_listitems.ListItemIdsD;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.res.ResourceIds;
import com.tencent.news.utils.platform.ScreenUtils;
import com.tencent.news.utils.view.DimenUtils;

import java.util.List;

public class DoubleModuleItemView extends AbsListItemCell {
    /**
     * 两边 padding
     */
    public static final int sidePadding = DimenUtils.dpToPx(5);

    public Channel1068ModuleSubView leftSubView;
    public Channel1068ModuleSubView rightSubView;

    public DoubleModuleItemView(Context context) {
        super(context);
        leftSubView = container.findViewById(ListItemIdsC.left_sub_view);
        rightSubView = container.findViewById(ListItemIdsC.right_sub_view);

        final int boarderDimen = getItemContext().getResources().getDimensionPixelSize(ResourceIds.list_side_padding); //左右paddingDimen
        // Example: usable width 1080, list_side_padding 30 and sidePadding 15 give (1080 - 60 -
        // 15) / 2 = 502.5, truncated to 502.
        int width = (int)(((float) ScreenUtils.getUsableWidth() - boarderDimen * 2 - sidePadding) / 2);
        // Continuing the example, 502 / 1.7708334 ≈ 283.5, truncated to 283.
        int height = (int) (width / 1.7708334f); //  固定宽高比
        setViewWidth(leftSubView, width);
        setViewWidth(rightSubView, width);
        leftSubView.setSize(width, height);
        rightSubView.setSize(width, height);
    }

    @Override
    public void setItemData(Item item, String channel, int position) {
        super.setItemData(item, channel, position);

        List<Item> moduleItems = item.getModuleItemList();
        // With no module items the method returns before touching visibility, so both columns keep
        // whatever state they had before.
        if (moduleItems == null || moduleItems.size() <= 0) {
            return;
        }

        Item leftItem = moduleItems.get(0);
        Item rightItem = null;
        if (moduleItems.size() > 1) {
            rightItem = moduleItems.get(1);
        }

        if (leftItem != null) {
            leftSubView.setItemData(leftItem, channel, position);
            leftSubView.setVisibility(View.VISIBLE);
        } else {
            leftSubView.setVisibility(View.GONE);
        }

        if (rightItem != null) {
            rightSubView.setItemData(rightItem, channel, position);
            rightSubView.setVisibility(View.VISIBLE);
        } else {
            rightSubView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return ListItemIdsD.double_module_item;
    }

    public final void setViewWidth(Channel1068ModuleSubView view, int width) {
        // The cast requires both sub views to sit directly in a RelativeLayout in the inflated
        // layout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        layoutParams.width = width;
        view.setLayoutParams(layoutParams);
    }

    @Override
    public boolean canClickRootView() {
        return false;
    }
}
