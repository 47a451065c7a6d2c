/*
 * Builds the share button for an action bar and pairs it with its presenter. createActionButton
 * picks the button type from the style's show type and stores it in actionButton. It then attaches
 * a presenter made by createPresenter and applies the style and location. Both methods hand off to
 * a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.actionbar.simpleshare;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.ActionButtonLocation;
import com.tencent.news.actionbar.actionButton.BaseActionButton;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.actionButton.ActionButtonPresenter;
import com.tencent.news.actionbar.actionButton.config.ActionButtonConfigView;
import com.tencent.news.actionbar.allshare.ShareNumActionButton;
import com.tencent.news.actionbar.buttoncreator.ActionButtonCreator;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.config.ActionButtonStyle;

public class SimpleShareButtonCreator extends ActionButtonCreator {
    /**
     * Written by createActionButton and read by createPresenter, so it holds the most recently
     * created button.
     */
    public BaseActionButton actionButton;

    public SimpleShareButtonCreator(Context context,
                              DataHolder<ActionBarModel> dataLoader,
                              ActionBarHost actionHandler) {
        super(context, dataLoader, actionHandler);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21603, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, dataLoader, actionHandler);
        }
    }

    @Override
    public ActionButtonConfigView createActionButton(ActionButtonStyle config, @ActionButtonLocation String location) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21603, (short) 2);
        if (redirector != null) {
            return (ActionButtonConfigView) redirector.redirect((short) 2, this, config, location);
        }
        // Show type 3 yields a ShareNumActionButton; any other value, for example 1, yields a
        // SimpleShareActionButton.
        if(config.getShowType() == 3){
            actionButton = new ShareNumActionButton(this.context);
        }else{
            actionButton = new SimpleShareActionButton(this.context);
        }
        // The presenter has to be created after actionButton is assigned, because createPresenter
        // passes that field to it.
        actionButton.setActionButtonPresenter(createPresenter());
        actionButton.setConfig(config, location);
        return actionButton;
    }


    public ActionButtonPresenter createPresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21603, (short) 3);
        if (redirector != null) {
            return (ActionButtonPresenter) redirector.redirect((short) 3, this);
        }
        // The presenter constructor calls setId and setEnable on the button it receives, so
        // actionButton must already be set when this runs.
        return new SimpleShareButtonPresenter(this.context, actionButton, getButtonId(), getActionHandler());
    }

}
