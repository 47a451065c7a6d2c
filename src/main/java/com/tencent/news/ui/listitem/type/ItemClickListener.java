/*
 * Click handler for one module cell. It routes to the module's target through ItemRouter using the
 * holder's context, data key and list position. When the cell was showing the new-content badge,
 * it saves an update time for type-1 items, resets the item's update type and schedules
 * ClearUpdateTask to restore the plain description a second later. The view-report collector calls
 * bracket the whole handler.
 */
package com.tencent.news.ui.listitem.type;

import android.view.View;
import android.widget.TextView;

import com.tencent.news.framework.list.model.HomeRecHeaderListItem;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.qnrouter.ItemRouter;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class ItemClickListener implements View.OnClickListener {
    public final HorizontalModuleViewHolder holder;
    public final boolean newlyUpdated;
    public final Item item;
    public final int position;
    public final TextView descText;

    public ItemClickListener(HorizontalModuleViewHolder holder, Item item, int newsListItemIndex, boolean newlyUpdated, TextView descText) {
        this.holder = holder;
        this.item = item;
        this.position = newsListItemIndex;
        this.newlyUpdated = newlyUpdated;
        this.descText = descText;
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        ItemRouter.build(holder.getContext3(), item, holder.getDataKey(), position).navigate();

        if (newlyUpdated) {
            if (item.getUpdateType() == 1) {
                HomeRecHeaderListItem.saveUpdateTime(item.getId());
            }

            TaskBridge.getInstance().postDelayed(new ClearUpdateTask(this), 1000);
            // With the type reset to 0, isNewlyUpdated returns false on the next bind, so the
            // badge does not reappear.
            item.setUpdateType(0);
        }
        EventCollector.getInstance().onViewClicked(v);
    }
}
