/*
 * Factory for the timer button. It creates an AudioTimerActionButton and attaches an
 * AudioTimerActionButtonPresenter built from the same context, model and host. It then applies the
 * style and location, and the last button built stays in the public button field.
 */
package com.tencent.news.actionbar.audiotimer;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.ActionButtonLocation;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.actionButton.ActionButtonPresenter;
import com.tencent.news.actionbar.actionButton.config.ActionButtonConfigView;
import com.tencent.news.actionbar.buttoncreator.ActionButtonCreator;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.config.ActionButtonStyle;

public class AudioTimerActionButtonCreator extends ActionButtonCreator {
    public AudioTimerActionButton button;

    public AudioTimerActionButtonCreator(Context context, DataHolder<ActionBarModel> actionBarModel, ActionBarHost handler) {
        super(context, actionBarModel, handler);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22888, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, actionBarModel, handler);
        }
    }

    @Override
    public ActionButtonConfigView createActionButton(ActionButtonStyle style, @ActionButtonLocation String location) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22888, (short) 2);
        if (redirector != null) {
            return (ActionButtonConfigView) redirector.redirect((short) 2, this, style, location);
        }
        // Assigned before createPresenter, which passes this field to the presenter; swapping
        // these lines would bind the presenter to null or to an earlier button.
        button = new AudioTimerActionButton(context);
        button.setActionButtonPresenter(createPresenter());
        button.setConfig(style, location);
        return button;
    }

    /**
     * Depends on button having been set by createActionButton; before the first build it passes
     * null.
     */
    public ActionButtonPresenter createPresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22888, (short) 3);
        if (redirector != null) {
            return (ActionButtonPresenter) redirector.redirect((short) 3, this);
        }
        return new AudioTimerActionButtonPresenter(context, button, getButtonId(), getActionHandler());
    }
}
