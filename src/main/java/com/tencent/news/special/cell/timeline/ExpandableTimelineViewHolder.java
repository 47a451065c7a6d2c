/*
 * Binds a collapsible timeline module row. bindItem installs a click handler, works out
 * isExpandable from the item's client timeline module, then styles the title and container padding
 * and draws the left line. Clicking the row changes flags on the data's timeline module item and
 * asks the data's holder factory to refresh, so the list draws again with the new expand state.
 * Each method first asks PatchRedirectCenter for a redirector; when one exists, the call is handed
 * over and the local body is skipped.
 */
package com.tencent.news.special.cell.timeline;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.data.ItemClassifier;
import com.tencent.news.list.framework.ListItemHolder;
import com.tencent.news.model.pojo.Item;
import com.tencent.news.newslist.viewholder.BaseNewsViewHolder;
import com.tencent.news.news.list.ListResourceIds;
import com.tencent.news.res.ResIds;
import com.tencent.news.ui.NewsViewStyler;
import com.tencent.news.ui.speciallist.view.timeline.SpecialTimeLimeLeftLine;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 可折叠的时间轴视图持有者
 * 用于显示文章时间轴视图，包含模块标题和相关内容
 */
public class ExpandableTimelineViewHolder extends BaseNewsViewHolder {

    /** 是否可展开 **/
    public boolean isExpandable;
    public TextView titleView;

    public ViewGroup container;
    public SpecialTimeLimeLeftLine leftLine;

    public ExpandableTimelineViewHolder(View itemView) {
        super(itemView);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9943, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, itemView);
            return;
        }
        // Starts false so a fresh holder is collapsed; updateExpandState overwrites it on each
        // bind that has a non-null item.
        isExpandable = false;
        container = (ViewGroup) findViewById2(ListResourceIds.timelineExpandContainer);
        titleView = (TextView) findViewById2(ResIds.titleText);
        leftLine = (SpecialTimeLimeLeftLine) findViewById2(ResIds.leftLine);
    }

    @Override
    public void onBindContent(ListItemHolder listItemHolder) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9943, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, listItemHolder);
            return;
        }
        // The cast requires TimelineExpandItemData or a subclass such as TimelineModuleData2; any
        // other holder type throws ClassCastException.
        bindItem((TimelineExpandItemData) listItemHolder);
    }

    /**
     * 设置点击事件监听器
     * @param data 时间轴数据
     */
    public final void setupClickListener(TimelineExpandItemData data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9943, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, data);
            return;
        }
        // The itemView listener is replaced on every bind, so the closure always acts on the most
        // recently bound data.
        itemView.setOnClickListener(new View.OnClickListener() {
            {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9942, (short) 1);
                if (redirector1 != null) {
                    redirector1.redirect((short) 1, this, ExpandableTimelineViewHolder.this, data);
                }
            }

            @Override
            public void onClick(View view) {
                IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(9942, (short) 2);
                if (redirector1 != null) {
                    redirector1.redirect((short) 2, this, view);
                    return;
                }
                // onViewClickedBefore and onViewClicked wrap the whole handler, so the click
                // reporter sees the click before and after the flags change.
                EventCollector.getInstance().onViewClickedBefore(view);
                if (data != null) {
                    Item dataItem = data.getTimelineModule();
                    if (dataItem != null) {
                        // Items matching isPlainPicShowType566 get force-expand cleared and the
                        // extra marker set to true; every other item gets force-expand turned on.
                        // Nothing changes on screen until the refresh below.
                        if (ItemClassifier.isPlainPicShowType566(dataItem)) {
                            dataItem.setClientIsForceExpandTimeLine(false);
                            dataItem.putExtraData("is_click_new_timeline_expand_view", Boolean.TRUE);
                        } else {
                            dataItem.setClientIsForceExpandTimeLine(true);
                        }
                    }
                    // Without a holder factory the refresh is skipped, so the flags change but the
                    // list is not redrawn by this click.
                    if (data.getHolderFactory() != null) {
                        data.getHolderFactory().refresh();
                    }
                }
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    /**
     * 绑定可折叠模块的数据
     */
    public void bindItem(TimelineExpandItemData data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9943, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, data);
            return;
        }

        // data must be non-null here because data.item is read below. updateExpandState must run
        // before applyPadding, because the padding is chosen from isExpandable.
        setupClickListener(data);

        //更新展开状态
        updateExpandState(data.item);

        //模块标题样式
        NewsViewStyler.applyBoldTitle(container, titleView);

        //应用padding
        NewsViewStyler.applyPadding(container, isExpandable);

        //设置左侧时间线的上下线
        leftLine.setHasTopLine(true, false, true);
    }

    /**
     * 更新可展开状态
     * 根据Item的时间轴模块来判断是否可展开
     */
    public final void updateExpandState(Item dataItem) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9943, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, dataItem);
            return;
        }
        // A null item returns early and keeps whatever isExpandable an earlier bind of this
        // recycled holder set.
        if (dataItem == null) {
            return;
        }
        // Tests the item's client timeline module, while the click handler tests the data's
        // getTimelineModule.
        isExpandable = ItemClassifier.isPlainPicShowType566(dataItem.getClientTimeLineModule());
    }

}
