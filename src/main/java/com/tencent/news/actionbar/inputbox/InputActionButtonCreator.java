/*
 * Builds the input-box action button for an action bar and attaches a CommentInputHandler
 * presenter to it. createActionButton stores the new button in inputButton before asking
 * createPresenter for a presenter, because the handler is constructed from that field.
 */
package com.tencent.news.actionbar.inputbox;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.ActionButtonLocation;
import com.tencent.news.actionbar.actionButton.ActionButtonPresenter;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.actionButton.config.ActionButtonConfigView;
import com.tencent.news.actionbar.buttoncreator.ActionButtonCreator;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.config.ActionButtonStyle;

public class InputActionButtonCreator extends ActionButtonCreator {

    /**
     * Replaced by each createActionButton call, so it always refers to the most recently built
     * button.
     */
    public InputActionButton inputButton;

    public InputActionButtonCreator(Context context, DataHolder<ActionBarModel> data, ActionBarHost actionBarHost) {
        super(context, data, actionBarHost);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21578, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, data, actionBarHost);
        }
    }

    @Override
    public ActionButtonConfigView createActionButton(ActionButtonStyle style, @ActionButtonLocation String location) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21578, (short) 2);
        if (redirector != null) {
            return (ActionButtonConfigView) redirector.redirect((short) 2, this, style, location);
        }
        inputButton = new InputActionButton(onUpdateView());
        // Config is set before the presenter is created and attached.
        inputButton.setConfig(style, location);
        inputButton.setActionButtonPresenter(createPresenter());
        return inputButton;
    }

    public ActionButtonPresenter createPresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21578, (short) 3);
        if (redirector != null) {
            return (ActionButtonPresenter) redirector.redirect((short) 3, this);
        }
        // Uses the current inputButton field; called before createActionButton, it passes null.
        return new CommentInputHandler(onUpdateView(), inputButton, getButtonId(), getActionHandler());
    }
}
