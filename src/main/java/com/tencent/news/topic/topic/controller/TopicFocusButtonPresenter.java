/*
 * Topic focus presenter for a CustomFocusBtn. It inherits all cache-backed focus logic from
 * TopicFocusPresenter and only maps a new focus state onto the button.
 */
package com.tencent.news.topic.topic.controller;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.focus.view.CustomFocusBtn;
import com.tencent.news.model.pojo.topic.TopicItem;

public class TopicFocusButtonPresenter extends TopicFocusPresenter {

    public TopicFocusButtonPresenter(Context context, TopicItem topic, CustomFocusBtn focusBtn) {
        super(context, topic, focusBtn);
        // By this point the super constructor has already run, including its setup and
        // onActionClick call, before this redirector check.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26697, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, topic, focusBtn);
        }
    }

    @Override
    public void applyFocusState(boolean isFocused, boolean shouldAnim) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26697, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, new Object[]{this, Boolean.valueOf(isFocused), Boolean.valueOf(shouldAnim)});
            return;
        }
        // The instanceof check also rejects a null view. shouldAnim is ignored, so the button
        // switches state without any animation chosen here.
        if (focusView instanceof CustomFocusBtn) {
            ((CustomFocusBtn) focusView).setIsFocus(isFocused);
        }
    }
}
