/*
 * Handles a tap on one grid cell by asking the owning grid view to navigate to the button's
 * target, then passing the cell position to the grid's optional click callback. Each bind of a
 * cell creates a new listener that holds the adapter, button and position. When a patch redirector
 * is present, it replaces the whole click handling.
 */
package com.tencent.news.special.view.header;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.model.pojo.Buttons;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class CellClickListener implements View.OnClickListener {
    public final GridAdapter adapter;
    public final Buttons buttons;
    public final int position;

    public CellClickListener(GridAdapter adapter, Buttons buttons, int position) {
        this.adapter = adapter;
        this.buttons = buttons;
        this.position = position;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9959, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, adapter, buttons, Integer.valueOf(position)});
        }
    }

    @Override
    public void onClick(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(9959, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        // The before and after collector calls bracket the navigation and callback, so reporting
        // covers the whole click.
        EventCollector.getInstance().onViewClickedBefore(view);
        // Navigation is requested before the callback runs; jumpInternal returns at once when
        // buttons is null.
        adapter.gridView.jumpInternal(buttons);
        if (adapter.gridView.mClickCallBack != null) {
            adapter.gridView.mClickCallBack.onClick(position, view);
        }
        EventCollector.getInstance().onViewClicked(view);
    }
}
