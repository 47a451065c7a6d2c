/*
 * Opens a delete confirmation dialog when a video row's delete button is tapped. The dialog is
 * stored on the view holder before it is shown, so the holder can dismiss it when the row
 * detaches. The delete-labelled button hands off to DeleteServiceListener, and the cancel-labelled
 * button only dismisses the dialog.
 */
package com.tencent.news.topic.topic.choice.adapter.viewholder;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.tencent.news.biz.weibo.api.WeiboStyleIds;
import com.tencent.news.res.ResourceIdTable;
import com.tencent.news.utils.view.DialogBuilder;

public class DeleteButtonListener implements View.OnClickListener {

    /**
     * Package-visible so DeleteServiceListener can reach the holder's current item through this
     * listener.
     */
    final WeiboVideoViewHolder viewHolder;

    public DeleteButtonListener(WeiboVideoViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void onClick(View v) {
        final Context context = viewHolder.getContext();
        // Without a context no dialog is built or shown, so the tap does nothing.
        if (null != context) {
            viewHolder.setDialog(DialogBuilder.createDialogBuilder(context).setMessage(context.getResources().getString(WeiboStyleIds.deleteConfirmMessage))
                    .setNegativeButton(context.getResources().getString(
                            ResourceIdTable.deleteLabel), new DeleteServiceListener(this))
                    .setPositiveButton(context.getResources().getString(
                            ResourceIdTable.cancelLabel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).create());
            viewHolder.getDialog().show();
        }
    }
}
