/*
 * Builds a SimpleActionButton for an action bar slot and pairs it with a SchemeButtonPresenter, so
 * a tap opens the scheme URL set in the button's style config. createActionButton stores the new
 * button in the actionButton field first, then calls createPresenter, which reads that field, and
 * applies the config last. Each method first asks PatchRedirectCenter for a redirector under class
 * id 21596 and its own index; when one is returned, the call and its arguments go to it instead of
 * the body.
 */
package com.tencent.news.actionbar.scheme;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.ActionButtonLocation;
import com.tencent.news.actionbar.actionButton.ActionButtonPresenter;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.actionButton.SimpleActionButton;
import com.tencent.news.actionbar.actionButton.config.ActionButtonConfigView;
import com.tencent.news.actionbar.buttoncreator.ActionButtonCreator;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.config.ActionButtonStyle;

public class SchemeButtonCreator extends ActionButtonCreator {

    /**
     * Holds the button from the latest createActionButton call; each call replaces it, and
     * createPresenter reads it.
     */
    public SimpleActionButton actionButton;

    public SchemeButtonCreator(Context context, DataHolder<ActionBarModel> dataHolder, ActionBarHost actionHandler) {
        super(context, dataHolder, actionHandler);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21596, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, dataHolder, actionHandler);
        }
    }

    @Override
    public ActionButtonConfigView createActionButton(ActionButtonStyle config, @ActionButtonLocation String buttonTag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21596, (short) 2);
        if (redirector != null) {
            return (ActionButtonConfigView) redirector.redirect((short) 2, this, config, buttonTag);
        }
        // Must be assigned before createPresenter runs, or the presenter would be built with null
        // or an earlier button.
        actionButton = new SimpleActionButton(context);
        actionButton.setActionButtonPresenter(createPresenter());
        actionButton.setConfig(config, buttonTag);
        return actionButton;
    }

    public ActionButtonPresenter createPresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21596, (short) 3);
        if (redirector != null) {
            return (ActionButtonPresenter) redirector.redirect((short) 3, this);
        }
        // Passes getButtonId() as the presenter's DataHolder argument, together with the host from
        // getActionHandler().
        return new SchemeButtonPresenter(context, actionButton, getButtonId(), getActionHandler());
    }
}
