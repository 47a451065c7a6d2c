/*
 * A task tip that shows the bottom H5 dialog through the popup manager. show builds the dialog
 * from the bundle and wraps it as a popup item. Only when the manager accepts that item by
 * priority does show display the dialog and keep it as this tip's fragment, which getBottomDialog
 * later reads back.
 */
package com.tencent.news.ui.newuser.h5dialog.view;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.news.dialog.DialogPopWrapper;
import com.tencent.news.dialog.PopDialogItem;
import com.tencent.news.dialog.PopReportTracker;
import com.tencent.news.dialog.PopupManager;
import com.tencent.news.ui.integral.task.BaseTaskTip;
import com.tencent.news.ui.newuser.h5dialog.data.H5DialogConfig;
import com.tencent.news.ui.tips.api.GlobalTip2;

import java.io.Serializable;

public class H5DialogBottomFragment extends BaseTaskTip {
    @Override
    public int getPriority() {
        return 906;
    }

    @Override
    public int getType() {
        return 905;
    }

    @Override
    public int getLocation() {
        return 4;
    }

    @Override
    public long getTimestamp() {
        return 0;
    }

    @Override
    public boolean show(Activity activity, Bundle bundle) {
        H5DialogBottom dialog = H5DialogBottom.create(activity);
        dialog.setArguments(bundle);

        String id = "";
        // The report-tracking id comes from the serialized properties. If the key is missing or
        // holds another type, the tracker gets an empty id.
        Serializable serializable = bundle.getSerializable("key_dialog_property");
        if (serializable instanceof H5DialogConfig.DialogProperties) {
            id = ((H5DialogConfig.DialogProperties) serializable).getId();
        }

        PopDialogItem item = new PopDialogItem.Builder(activity)
                .setPriority(770)
                .setLocation(1)
                .setAutoDismiss(true)
                .setListener(new PopReportTracker(id, "bottom"))
                .setPopUpView(new DialogPopWrapper(dialog))
                .build();
        // If the manager refuses the item, nothing is shown, and returning false tells the caller
        // the tip was not displayed.
        if (PopupManager.getOrCreate(activity).showWithPriority(item)) {
            this.fragment = dialog.show4(activity, this);
            return true;
        }
        return false;
    }

    @Override
    public boolean replaceWith(GlobalTip2 globalTip2, GlobalTip2 newGlobalTip2) {
        // Every replacement dismisses this tip and is accepted.
        dismissSafely();
        return true;
    }

    public H5DialogBottom getBottomDialog() {
        if (fragment instanceof H5DialogBottom) {
            return (H5DialogBottom) fragment;
        }
        return null;
    }
}
