/*
 * Builds a SearchActionButton for an action bar slot and pairs it with a SearchButtonPresenter
 * that handles its taps and refresh events. createActionButton stores the new button in the
 * actionButton field first, then calls createPresenter, which reads that field, and applies the
 * style config last. Each method forwards to a PatchRedirectCenter redirector under id 21599 when
 * one is returned.
 */
package com.tencent.news.actionbar.search;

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

public class SearchButtonCreator extends ActionButtonCreator {

    /**
     * Holds the button from the latest createActionButton call; each call replaces it, and
     * createPresenter reads it.
     */
    public SearchActionButton actionButton;

    public SearchButtonCreator(Context context, DataHolder<ActionBarModel> dataHolder, ActionBarHost actionHandler) {
        super(context, dataHolder, actionHandler);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21599, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, dataHolder, actionHandler);
        }
    }

    @Override
    public ActionButtonConfigView createActionButton(ActionButtonStyle config, @ActionButtonLocation String buttonTag) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21599, (short) 2);
        if (redirector != null) {
            return (ActionButtonConfigView) redirector.redirect((short) 2, this, config, buttonTag);
        }
        // Must be assigned before createPresenter runs, or the presenter would receive null or an
        // earlier button.
        actionButton = new SearchActionButton(context);
        actionButton.setActionButtonPresenter(createPresenter());
        actionButton.setConfig(config, buttonTag);
        return actionButton;
    }

    public ActionButtonPresenter createPresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21599, (short) 3);
        if (redirector != null) {
            return (ActionButtonPresenter) redirector.redirect((short) 3, this);
        }
        // Passes getButtonId() as the presenter's DataHolder argument, together with the host from
        // getActionHandler().
        return new SearchButtonPresenter(context, actionButton, getButtonId(), getActionHandler());
    }

}
