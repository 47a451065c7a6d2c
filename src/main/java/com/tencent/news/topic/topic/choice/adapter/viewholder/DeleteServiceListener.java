/*
 * Handles the delete-labelled button of the confirmation dialog by passing the holder's bound item
 * to the WeiboItemHighlighter service's highlight method.
 */
package com.tencent.news.topic.topic.choice.adapter.viewholder;

import android.content.DialogInterface;

import com.tencent.news.biz.weibo.api.WeiboItemHighlighter;
import com.tencent.news.qnrouter.service.Services;

public class DeleteServiceListener implements DialogInterface.OnClickListener {
    private final DeleteButtonListener buttonListener;

    public DeleteServiceListener(DeleteButtonListener buttonListener) {
        this.buttonListener = buttonListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Services.callMayNull(WeiboItemHighlighter.class, this::deleteItem);
    }

    private void deleteItem(WeiboItemHighlighter service) {
        // The item is read when the button is pressed, so a rebind made while the dialog was open
        // sends the new item.
        service.highlight(buttonListener.viewHolder.item);
    }
}
