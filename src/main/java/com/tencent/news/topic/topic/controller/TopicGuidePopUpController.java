/*
 * Shows a guide dialog for a topic item, keeping at most one dialog and its guide view. Each
 * showPopUp dismisses any earlier dialog, then builds a fresh guide view and dialog. dismissDialog
 * and refreshFocusBtnState forward to the most recent dialog or view, and do nothing if none has
 * been shown yet.
 */
package com.tencent.news.topic.topic.controller;

import android.content.Context;

import com.tencent.news.model.pojo.Item;
import com.tencent.news.model.pojo.topic.TopicItem;
import com.tencent.news.topic.topic.view.TopicGuideUgcView;
import com.tencent.news.topic.topic.view.TopicPopUpDialog;
import com.tencent.news.ui.component.BoolIds;

public class TopicGuidePopUpController {

    private Context context;
    private TopicPopUpDialog popUpDialog;
    private TopicGuideUgcView guideView;

    public TopicGuidePopUpController(Context context) {
        this.context = context;
    }

    public void showPopUp(Item item, TopicItem topicItem, String channelId) {
        if (popUpDialog != null) {
            popUpDialog.dismiss();
        }
        guideView = new TopicGuideUgcView(context);
        guideView.setData(item, topicItem, channelId);
        popUpDialog = new TopicPopUpDialog(context, BoolIds.BOOL_02, guideView);
        popUpDialog.show();
    }

    public void dismissDialog() {
        if (popUpDialog != null) {
            popUpDialog.dismiss();
        }
    }

    public void refreshFocusBtnState() {
        // The reference is not cleared on dismiss, so after dismissDialog this still refreshes the
        // last guide view.
        if (guideView != null) {
            guideView.refreshFocusBtnState();
        }
    }
}
