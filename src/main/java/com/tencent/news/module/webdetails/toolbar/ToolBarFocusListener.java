/*
 * Wraps the inherited guest focus click so that the manager's focus handler records "titleBar" as
 * the page area before the focus action runs. The event-collector calls come before and after the
 * whole click.
 */
package com.tencent.news.module.webdetails.toolbar;

import android.content.Context;
import android.view.View;

import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.model.pojo.GuestInfo;
import com.tencent.news.ui.view.focus.GuestFocusController;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

/**
 * 标题栏关注按钮的点击处理，点击时记录所在区域
 */
public class ToolBarFocusListener extends GuestFocusController {

    private final ToolBarManager toolBarManager;

    public ToolBarFocusListener(ToolBarManager manager, Context context, GuestInfo item, CustomFocusBtn focusButton) {
        super(context, item, focusButton);
        this.toolBarManager = manager;
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        // The area must be set before super.onClick so the inherited focus handling sees it. In
        // bindGuestInfo the manager's cpController is this same listener.
        toolBarManager.cpController.setPageArea("titleBar");
        super.onClick(v);
        EventCollector.getInstance().onViewClicked(v);
    }
}
