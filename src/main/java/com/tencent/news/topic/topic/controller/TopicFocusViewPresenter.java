/*
 * Topic focus presenter that accepts any View. It shares the cache-backed focus logic of
 * TopicFocusPresenter and, on a state change, updates the view only when it is a CustomFocusBtn.
 * Other views are left unchanged, and the animation flag is not used.
 */
package com.tencent.news.topic.topic.controller;

import android.content.Context;
import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.model.pojo.topic.TopicItem;

/**
 * 跟踪 View 的 Focus/UnFocus 状态变化
 */
public class TopicFocusViewPresenter extends TopicFocusPresenter {

    public TopicFocusViewPresenter(Context context, TopicItem topic, View focusView) {
        super(context, topic, focusView);
        // The super constructor, including its call to onActionClick, has already run before this
        // check.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26693, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, topic, focusView);
        }
    }

    @Override
    public void applyFocusState(boolean isFocused, boolean shouldAnim) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26693, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Boolean.valueOf(isFocused), Boolean.valueOf(shouldAnim)});
            return;
        }
        // A plain View passes through with no visible change. For example, a TextView given as
        // focus view looks the same in both states.
        if (focusView instanceof CustomFocusBtn) {
            ((CustomFocusBtn) focusView).setIsFocus(isFocused);
        }
    }
}
