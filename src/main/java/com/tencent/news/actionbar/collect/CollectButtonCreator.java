/*
 * Builds the collect button of an action bar and wires it to its presenter. createActionButton
 * creates the CollectActionButton with the shared context, applies the style and location, then
 * attaches a CollectActionPresenter made from the same context, the new button, the data holder
 * and the host. The button must be stored in actionButton before createActionButtonPresenter runs,
 * because the presenter takes it from that field and calls setId on it in its constructor.
 */
package com.tencent.news.actionbar.collect;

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

public class CollectButtonCreator extends ActionButtonCreator {

    /**
     * Holds the most recently created button; each createActionButton call replaces it.
     */
    public CollectActionButton actionButton;

    public CollectButtonCreator(final Context context, final DataHolder<ActionBarModel> buttonPresenter, final ActionBarHost actionHandler) {
        super(context, buttonPresenter, actionHandler);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21563, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, buttonPresenter, actionHandler);
        }
    }

    @Override
    public ActionButtonConfigView createActionButton(final ActionButtonStyle buttonStyle, final @ActionButtonLocation String buttonLocation) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21563, (short) 2);
        if (redirector != null) {
            return (ActionButtonConfigView) redirector.redirect((short) 2, this, buttonStyle, buttonLocation);
        }
        actionButton = new CollectActionButton(onUpdateView());
        actionButton.setConfig(buttonStyle, buttonLocation);
        actionButton.setActionButtonPresenter(createActionButtonPresenter());
        return actionButton;
    }

    public ActionButtonPresenter createActionButtonPresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21563, (short) 3);
        if (redirector != null) {
            return (ActionButtonPresenter) redirector.redirect((short) 3, this);
        }
        // Reads the actionButton field, so calling this before createActionButton hands the
        // presenter a null button.
        return new CollectActionPresenter(onUpdateView(), actionButton, getButtonId(), getActionHandler());
    }
}
