/*
 * Renders a special-section header cell that adds an expand/collapse control under the title
 * whenever the item's show type is "1". Binding such an item shows the control and draws its icon
 * and label at once from the item's "hot_trace_data_reverse" flag. It also posts refreshTask 15 ms
 * later; that task recomputes whether any related item is collapsed, stores the answer on the item
 * and on its IdsAndItems extra, then redraws icon and label. Tapping the control publishes an
 * ItemEvent on RxBus carrying the item and the reverse flag. Each method first asks
 * PatchRedirectCenter for a redirector and, when one is returned, hands the call to it and skips
 * its own body.
 */
package com.tencent.news.special.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.iconfont.view.IconFontView;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.IdsAndItems;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.news.list.NewsListResourceIds;
import com.tencent.news.news.list.NewsListResourceIdsAlt;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.rx.RxBus;
import com.tencent.news.task.entry.TaskBridge;
import com.tencent.news.ui.listitem.event.ItemEvent;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.lang.CollectionUtils;
import com.tencent.news.utils.view.ViewUtils;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class SpecialCollapseHeaderView extends SpecialHeaderView {
    /**
     * Row that holds the icon and label; it is the click target, and it is hidden for items that
     * are not collapse type.
     */
    public View collapseContainer;
    public IconFontView iconView;
    public TextView labelView;
    /**
     * Assigned in the constructor body, which runs after the superclass constructor has already
     * called findViews and bindClick, so it is still null during those calls; scheduleRefresh is
     * its first user.
     */
    public Runnable refreshTask;

    public SpecialCollapseHeaderView(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9957, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
            return;
        }
        // The task reads the cell's item when it runs, not when it is posted, so a rebind before
        // it fires refreshes the newest item.
        refreshTask = new Runnable() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(9956, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, SpecialCollapseHeaderView.this);
                }
            }

            @Override
            public void run() {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9956, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this);
                    return;
                }
                Item it = getItemForRun(SpecialCollapseHeaderView.this);
                // Updates the item's collapse flag and IdsAndItems.showCollapse first, then
                // redraws icon and label from the item's current reverse flag.
                updateCollapseState(it);
                refreshIconOf(SpecialCollapseHeaderView.this);
                refreshLabelOf(SpecialCollapseHeaderView.this);
            }
        };
    }

    @Override
    public void setItemData(Item item, String channel, int position) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9957, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, item, channel, Integer.valueOf(position)});
            return;
        }
        super.setItemData(item, channel, position);
        // Non-collapse items only hide the control and schedule no refresh, so the icon and label
        // keep whatever they last showed, out of sight.
        if (isCollapseType(item)) {
            ViewUtils.setVisibilityValue(collapseContainer, View.VISIBLE);
            // Icon and label are drawn immediately from the current flags; the delayed task
            // redraws them again after it has updated the collapse state.
            scheduleRefresh();
            updateIcon();
            updateLabel();
        } else {
            ViewUtils.setVisibilityValue(collapseContainer, View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9957, (short) 2);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 2, this);
        }
        return NewsListResourceIds.special_collapse_header_item;
    }

    @Override
    public void bindClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9957, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.bindClick();
        // Bound once, during construction through init(); the listener looks up the cell's item on
        // every tap, so it follows later rebinds without being reattached.
        ViewUtils.setClickListenerWithArg(collapseContainer, 500, new View.OnClickListener() {
            {
                IPatchRedirector initRedirector = PatchRedirectCenter.getRedirector(9955, (short) 1);
                if (initRedirector != null) {
                    initRedirector.redirect((short) 1, this, SpecialCollapseHeaderView.this);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9955, (short) 2);
                if (redirector != null) {
                    redirector.redirect((short) 2, this, view);
                    return;
                }
                EventCollector.getInstance().onViewClickedBefore(view);
                // A tap before any item is bound publishes nothing, while the EventCollector calls
                // still bracket the click either way.
                if (getItemForCheck(SpecialCollapseHeaderView.this) != null) {
                    // The event's boolean is whether the item has the reverse flag set at the
                    // moment of the tap.
                    RxBus.getDefault().publish(new ItemEvent(getItemForEvent(
                            SpecialCollapseHeaderView.this), getItemForTrace(SpecialCollapseHeaderView.this).hasSigValue("hot_trace_data_reverse")));
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    @Override
    public void findViews() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9957, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        super.findViews();
        collapseContainer = container.findViewById(ListResourceIds.collapse_container);
        iconView = (IconFontView) container.findViewById(ListResourceIds.expand_collapse_icon);
        labelView = (TextView) container.findViewById(ListResourceIds.expand_collapse_label);
        // Making the icon non-clickable lets touches on it fall through to collapseContainer,
        // whose listener handles the tap.
        iconView.setClickable(false);
    }

    public final void scheduleRefresh() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9957, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        // Removing any pending run first coalesces rebinds: binding three times within 10 ms leads
        // to one run of refreshTask, 15 ms after the last bind.
        TaskBridge.getDispatcher().removeCallbacks(refreshTask);
        TaskBridge.getDispatcher().postDelayed(refreshTask, 15L);
    }

    public boolean isCollapseType(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9957, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, this, item);
        }
        // A null show type is not collapsible; only the exact string "1"
        // counts as collapsible.
        return item != null && "1".equals(item.getShowType());
    }

    public final void updateIcon() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9957, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // With no item bound yet, the icon is left as it is.
        final Item item = this.item;
        if (item == null) {
            return;
        }
        // Reversed items get the no-up-arrow glyphs and all others the down arrow; the normal,
        // pressed and shown codes are all set so the pressed look matches the state.
        if (item.hasSigValue("hot_trace_data_reverse")) {
            iconView.setCodeNormal(AppUtil.getString(ResourceIdTable.string_icon_font_no_up_arrow))
                    .setCodePress(AppUtil.getString(ResourceIdTable.string_icon_font_no_up_arrow_press))
                    .setText(AppUtil.getString(ResourceIdTable.string_icon_font_no_up_arrow));
        } else {
            iconView.setCodeNormal(AppUtil.getString(ResourceIdTable.string_icon_font_down_arrow))
                    .setCodePress(AppUtil.getString(ResourceIdTable.string_icon_font_down_arrow_press))
                    .setText(AppUtil.getString(ResourceIdTable.string_icon_font_down_arrow));
        }
    }

    public final void updateLabel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9957, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        final Item item = this.item;
        if (item == null) {
            return;
        }
        // The label follows the same reverse flag as the icon, so the two always change together.
        if (item.hasSigValue("hot_trace_data_reverse")) {
            ViewUtils.setTextResource(labelView, NewsListResourceIdsAlt.collapse_label_reversed);
        } else {
            ViewUtils.setTextResource(labelView, NewsListResourceIdsAlt.collapse_label_default);
        }
    }

    @Override
    public void setListCallback(ListItemHolder helper) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9957, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, helper);
            return;
        }
        super.setListCallback(helper);
    }

    /**
     * These four static accessors each return holder.item as it is; the anonymous click listener
     * and refresh task reach the current item through them.
     */
    public static Item getItemForCheck(SpecialCollapseHeaderView holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9957, (short) 13);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 13, holder);
        }
        final Item item = holder.item;
        return item;
    }

    public static Item getItemForEvent(SpecialCollapseHeaderView holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9957, (short) 14);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 14, holder);
        }
        final Item item = holder.item;
        return item;
    }

    public static Item getItemForTrace(SpecialCollapseHeaderView holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9957, (short) 15);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 15, holder);
        }
        final Item item = holder.item;
        return item;
    }

    public static Item getItemForRun(SpecialCollapseHeaderView holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9957, (short) 16);
        if (redirector != null) {
            return (Item) redirector.redirect((short) 16, holder);
        }
        final Item item = holder.item;
        return item;
    }

    public static void refreshIconOf(SpecialCollapseHeaderView holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9957, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, holder);
            return;
        }
        holder.updateIcon();
    }

    public static void refreshLabelOf(SpecialCollapseHeaderView holder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9957, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, holder);
            return;
        }
        holder.updateLabel();
    }

    /**
     * Works only from the item passed in, so it can be called without a view; the refresh task
     * passes the cell's current item.
     */
    public static void updateCollapseState(Item item) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9957, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, item);
            return;
        }
        // Returns without touching any flag when there are no related items or when the extra is
        // absent or not an IdsAndItems, so the previous showCollapse value stays.
        if (item == null || CollectionUtils.isEmpty(item.getRelate_news())) {
            return;
        }
        final Object obj = item.getExtraData("special_section_head_ids_and_items");
        IdsAndItems idsAndItems = null;
        if (obj instanceof IdsAndItems) {
            idsAndItems = (IdsAndItems) obj;
        }
        if (idsAndItems == null) {
            return;
        }

        boolean hasCollapseItem = false;

        // The head shows the collapse state when a related item is collapsed and has a trace time
        for (int i = 0; i < item.getRelate_news().size(); i++) {
            final Item sub = item.getRelate_news().get(i);
            if (sub != null) {
                final String time = sub.getTracePubTime();

                if (sub.hasSigValue("hot_trac_has_collapse")
                        && !time.isEmpty()) {
                    hasCollapseItem = true;
                    break;
                }
            }
        }

        // The IdsAndItems entry and the head item's own "hot_trac_has_collapse" flag are set or
        // cleared together, so they agree after every run that gets this far.
        if (hasCollapseItem) {
            idsAndItems.showCollapse = true;
            item.setSigValue("hot_trac_has_collapse");
        } else {
            idsAndItems.showCollapse = false;
            item.removeSigValue("hot_trac_has_collapse");
        }
    }
}
