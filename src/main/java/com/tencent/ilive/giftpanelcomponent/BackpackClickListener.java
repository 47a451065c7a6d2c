/*
 * Click handler for the backpack button: hides the gift panel without dismissing it and opens a
 * new backpack detail dialog, whose callback shows the panel again when that dialog closes.
 */
package com.tencent.ilive.giftpanelcomponent;

import android.view.View;

import com.tencent.ilive.giftpanelcomponent.widget.BackpackDetailDialog;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class BackpackClickListener implements View.OnClickListener {
    public final GiftDialog dialog;

    public BackpackClickListener(GiftDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        // Hiding rather than dismissing keeps the panel's state, so BackpackDismissCallback can
        // show the same dialog again.
        dialog.getDialog().hide();
        dialog.backpackDialog = new BackpackDetailDialog();
        dialog.backpackDialog.showWithCallbacks(dialog.getContext(), dialog.presenter, new BackpackDismissCallback(BackpackClickListener.this));
        EventCollector.getInstance().onViewClicked(v);
    }
}
