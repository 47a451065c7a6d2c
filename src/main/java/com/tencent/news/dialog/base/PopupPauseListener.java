package com.tencent.news.dialog.base;

import com.tencent.news.dialog.PopDialogItem;

/**
 * Interface definition for the controllers and listeners of popups
 */
public interface PopupPauseListener {

    /**
     * There is a higher priority popup that is popping up now.
     * Shall we pause? finish? or enqueue? - it is related to your strategy.
     * @param item The other item instance who makes you pause
     */
    default void onPauseByItem(PopDialogItem item) {
        // The default body is DialogStateDispatcher's (the hot-fix hook); a popup with its own
        // strategy overrides this.
        DialogStateDispatcher.dispatchPauseByItem(this, item);
    }

}
