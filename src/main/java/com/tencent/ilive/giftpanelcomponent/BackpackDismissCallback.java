/*
 * Callback handed to the backpack detail dialog. On open it asks that dialog to load more items,
 * and on dismiss it shows the gift panel that BackpackClickListener hid.
 */
package com.tencent.ilive.giftpanelcomponent;

import com.tencent.ilive.giftpanelcomponent_interface.callback.GiftPanelCallback;

public class BackpackDismissCallback implements GiftPanelCallback {
    public final BackpackClickListener clickListener;

    public BackpackDismissCallback(BackpackClickListener backpackClickListener) {
        clickListener = backpackClickListener;
    }

    @Override
    public void onOpen() {
        if (clickListener.dialog.backpackDialog != null) {
            clickListener.dialog.backpackDialog.loadMore();
        }
    }

    @Override
    public void onDismiss() {
        if (clickListener.dialog.getDialog() != null) {
            clickListener.dialog.getDialog().show();
        }
    }
}
