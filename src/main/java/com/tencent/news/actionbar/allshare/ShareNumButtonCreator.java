/*
 * Builds the share-count action button and wires a ShareNumPresenter to it, returning the button
 * as an ActionButtonConfigView for the action bar to place.
 */
package com.tencent.news.actionbar.allshare;

import android.content.Context;

import com.tencent.news.actionbar.ActionButtonLocation;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.actionButton.ActionButtonPresenter;
import com.tencent.news.actionbar.actionButton.config.ActionButtonConfigView;
import com.tencent.news.actionbar.buttoncreator.ActionButtonCreator;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.config.ActionButtonStyle;

public class ShareNumButtonCreator extends ActionButtonCreator {
    public ShareNumActionButton shareNumActionButton;

    public ShareNumButtonCreator(Context context, DataHolder<ActionBarModel> model, ActionBarHost actionHandler) {
        super(context, model, actionHandler);
    }

    @Override
    public ActionButtonConfigView createActionButton(ActionButtonStyle config, @ActionButtonLocation String actionButtonLocation) {
        // The button must be stored in the field before createPresenter runs, because the
        // presenter is built from that field; the presenter is attached before setConfig applies
        // style and location.
        shareNumActionButton = new ShareNumActionButton(onUpdateView());
        shareNumActionButton.setActionButtonPresenter(createPresenter());
        shareNumActionButton.setConfig(config, actionButtonLocation);
        return shareNumActionButton;
    }

    public ActionButtonPresenter createPresenter() {
        // The inherited buttonPresenter is passed in the data-holder slot, so the presenter reads
        // its ActionBarModel through it.
        ShareNumPresenter presenter = new ShareNumPresenter(context, shareNumActionButton, buttonPresenter, actionHandler);
        return presenter;
    }
}
