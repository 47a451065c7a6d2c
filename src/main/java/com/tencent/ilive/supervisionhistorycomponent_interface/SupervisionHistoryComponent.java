package com.tencent.ilive.supervisionhistorycomponent_interface;

import androidx.fragment.app.FragmentActivity;

import com.tencent.ilive.uicomponent.UIOuter;

/**
 * The room manager's supervision history (the users banned from chatting), shown as a dialog over
 * the room.
 */
public interface SupervisionHistoryComponent extends UIOuter {

    /** The room's side of the history: loading, lifting a ban, toasts, logs and reports. */
    void setPresenter(SupervisionHistoryContext context);

    /** Opens the history dialog in the activity (once; an open dialog is not opened again). */
    void showHistory(FragmentActivity activity, boolean isLandscape);

    /** Closes the history dialog if it is open. */
    void dismissHistory();
}
