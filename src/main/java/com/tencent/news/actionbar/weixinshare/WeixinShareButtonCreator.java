/*
 * Builds the WeChat share button for an action bar. createActionButton makes a
 * WeiXinShareActionButton, attaches a presenter from createPresenter, applies the style and
 * location, and keeps the button in the public actionButton field. The presenter is built from the
 * context, that stored button, and the button id and action handler from the base creator. So
 * createPresenter depends on createActionButton having set actionButton first. Each method defers
 * entirely to a patch redirector (class id 21611) when one is registered.
 */
package com.tencent.news.actionbar.weixinshare;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.ActionButtonLocation;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.actionButton.NumActionButton;
import com.tencent.news.actionbar.actionButton.ActionButtonPresenter;
import com.tencent.news.actionbar.actionButton.config.ActionButtonConfigView;
import com.tencent.news.actionbar.buttoncreator.ActionButtonCreator;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.config.ActionButtonStyle;

public class WeixinShareButtonCreator extends ActionButtonCreator {
    public NumActionButton actionButton;

    public WeixinShareButtonCreator(Context context, DataHolder<ActionBarModel> dataHolder, ActionBarHost actionBarHost) {
        super(context, dataHolder, actionBarHost);
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21611, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this, context, dataHolder, actionBarHost);
        }
    }

    @Override
    public ActionButtonConfigView createActionButton(ActionButtonStyle actionButtonStyle, @ActionButtonLocation String str) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21611, (short) 2);
        if (iPatchRedirector != null) {
            return (ActionButtonConfigView) iPatchRedirector.redirect((short) 2, this, actionButtonStyle, str);
        }
        // actionButton must be assigned before createPresenter runs, because the presenter is
        // handed this field. Calling createPresenter before the first createActionButton would
        // pass it null.
        this.actionButton = new WeiXinShareActionButton(this.context);
        this.actionButton.setActionButtonPresenter(createPresenter());
        this.actionButton.setConfig(actionButtonStyle, str);
        return this.actionButton;
    }

    public ActionButtonPresenter createPresenter() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(21611, (short) 3);
        return iPatchRedirector != null ? (ActionButtonPresenter) iPatchRedirector.redirect((short) 3, (Object) this) : new WeixinSharePresenter(this.context, this.actionButton, getButtonId(), getActionHandler());
    }
}
