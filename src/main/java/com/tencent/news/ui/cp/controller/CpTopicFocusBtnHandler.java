/*
 * Topic follow controller that shows its state only by setting the followed flag of a
 * CustomFocusBtn focus view. Other view types are left unchanged, and the rest of its behaviour is
 * inherited from CpTopicController.
 */
package com.tencent.news.ui.cp.controller;

import android.content.Context;
import android.view.View;

import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.model.pojo.topic.TopicItem;

public class CpTopicFocusBtnHandler extends CpTopicController {
    @Override
    public void applyFocusState(boolean isFocusing, boolean triggerByUser) {
        if (focusView instanceof CustomFocusBtn) {
            ((CustomFocusBtn) focusView).setIsFocus(isFocusing);
        }
    }

    public CpTopicFocusBtnHandler(Context context, TopicItem dataProvider, View focusView) {
        super(context, dataProvider, focusView);
    }
}
