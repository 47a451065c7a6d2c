/*
 * Shows a module as a title head, a divider and a content area whose height is a number of cover
 * heights. setItemData creates the head and divider views once, from fake items derived from the
 * module item, and clamps showNum to the module's item count. setContent then sizes the content
 * frame as showNum times PlayingListItemView.getCoverHeight(), so it reads whatever showNum the
 * last setItemData left.
 */
package com.tencent.news.ui.listitem.type;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.R;
import com.tencent.news.ui.listitem.ListModuleHelper;

/**
 * List item showing a module with a head, a divider and a content area.
 */
public class ModuleItemView extends AbsListItemCell {

    public FrameLayout contentContainer;
    public ViewGroup headContainer;
    public ViewGroup divContainer;
    /**
     * Number of rows the content area is sized for; stays at 3 until a module news item sets it.
     */
    public int showNum = 3;
    public TitleCard headView;
    public WordingTagListItem divView;

    public ModuleItemView(Context context) {
        super(context);
        initViews();
    }

    @Override
    public void setItemData(Item item, String channel, int position) {
        super.setItemData(item, channel, position);
        // Returns early when the item has no module list or the layout lacks head or divider
        // containers; the super call has already run.
        if (item == null || item.getModuleItemList() == null || headContainer == null || divContainer == null) {
            return;
        }

        // The head is built and bound only when missing, so later binds with another item keep the
        // first item's head data.
        if (headView == null || headContainer.getChildCount() == 0) {
            headView = new TitleCard(context);

            headContainer.removeAllViews();
            headContainer.addView(headView.getItemView());

            Item headItem = ListModuleHelper.createModuleFakeItem(item, "_head", 51);
            headView.setItemData(headItem, channel, position);
        }
        // The divider follows the same once-only rule as the head.
        if (divView == null || divContainer.getChildCount() == 0) {
            divView = new WordingTagListItem(context);

            divContainer.removeAllViews();
            divContainer.addView(divView.getItemView());

            Item divItem = ListModuleHelper.createModuleFakeItem(item, "_div", 53);
            divView.setItemData(divItem, channel, position);
        }

        if (ListModuleHelper.isModuleNews(item)) {
            // Clamped to the range 0 to the module list size: showNum 5 with 3 items gives 3, and
            // -1 gives 0.
            showNum = item.getNewsModule().showNum;
            if (showNum < 0) {
                showNum = 0;
            } else if (showNum > item.getModuleItemList().size()) {
                showNum = item.getModuleItemList().size();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return com.tencent.news.news.list.R.layout.list_item_module_layout;
    }

    public final void initViews() {
        // The casts and the head listener assume the layout contains all three ids.
        contentContainer = (FrameLayout) container.findViewById(R.id.module_content);
        headContainer = (ViewGroup) container.findViewById(R.id.module_head);
        divContainer = (ViewGroup) container.findViewById(R.id.module_div);

        // Makes the head clickable so taps on it are consumed with no action.
        headContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public boolean isClickEnabled() {
        return false;
    }

    public void setContent(final View contentView) {
        contentContainer.removeAllViews();

        FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, PlayingListItemView.getCoverHeight() * showNum);
        contentContainer.addView(contentView, params);
    }

}
