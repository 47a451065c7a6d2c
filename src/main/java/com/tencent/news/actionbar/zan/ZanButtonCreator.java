/*
 * Builds a ZanActionButton for an action bar and pairs it with a ZanActionButtonPresenter.
 * createActionButton constructs the button from onUpdateView(), applies the style and location,
 * then attaches the presenter, keeping the button in the public zanButton field. createPresenter
 * reads that field, so it must run after zanButton is assigned, which createActionButton ensures.
 * Each method defers to a patch redirector (class id 21616) when one is registered.
 */
package com.tencent.news.actionbar.zan;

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

public class ZanButtonCreator extends ActionButtonCreator {
    public ZanActionButton zanButton;

    public ZanButtonCreator(Context context, DataHolder<ActionBarModel> dataHolder, ActionBarHost actionBarHost) {
        super(context, dataHolder, actionBarHost);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21616, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context, dataHolder, actionBarHost);
        }
    }

    @Override
    public ActionButtonConfigView createActionButton(ActionButtonStyle actionButtonStyle, @ActionButtonLocation String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21616, (short) 2);
        if (iPatchRedirector != null) {
            return (ActionButtonConfigView) iPatchRedirector.redirect((short) 2, this, actionButtonStyle, str);
        }
        // Here the config is applied before the presenter is attached, the reverse of the WeChat
        // share creator. zanButton must still be assigned first because createPresenter passes it
        // to the presenter.
        this.zanButton = new ZanActionButton(onUpdateView());
        this.zanButton.setConfig(actionButtonStyle, str);
        this.zanButton.setActionButtonPresenter(createPresenter());
        return this.zanButton;
    }

    public ActionButtonPresenter createPresenter() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21616, (short) 3);
        // onUpdateView() is called again here rather than taken from the button, so the button and
        // the presenter each receive the result of their own call.
        return iPatchRedirector != null ? (ActionButtonPresenter) iPatchRedirector.redirect((short) 3, (Object) this) : new ZanActionButtonPresenter(onUpdateView(), this.zanButton, getButtonId(), getActionHandler());
    }
}
