/*
 * Tag subscription controller whose state display only sets a CustomFocusBtn's followed flag. All
 * subscribe behaviour is inherited from TagSubscribeController.
 */
package com.tencent.news.ui.cp.controller;

import android.content.Context;
import android.view.View;

import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.model.pojo.topic.TagItem;
import com.tencent.news.ui.tag.controller.TagSubscribeController;

public class CpTagFocusBtnHandler extends TagSubscribeController {
    @Override
    public void applyFocusState(boolean isFocusing, boolean triggerByUser) {
        // Any other view type gets no visual update for the state change.
        if (view instanceof CustomFocusBtn) {
            ((CustomFocusBtn) view).setIsFocus(isFocusing);
        }
    }

    public CpTagFocusBtnHandler(Context context, TagItem dataProvider, View view) {
        super(context, dataProvider, view);
    }
}
