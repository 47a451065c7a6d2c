/*
 * Builds the share-poster action button. createActionButton makes a SimpleActionButton from the
 * onUpdateView() result, applies the given style and source id, then attaches a SharePosterButton
 * presenter from createPresenter. The created button is kept in a public field that the presenter
 * is built from.
 */
package com.tencent.news.actionbar.poster;

import android.content.Context;

import com.tencent.news.actionbar.actionButton.ActionButtonPresenter;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.actionButton.SimpleActionButton;
import com.tencent.news.actionbar.actionButton.config.ActionButtonConfigView;
import com.tencent.news.actionbar.buttoncreator.ActionButtonCreator;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.model.ActionBarModel;
import com.tencent.news.config.ActionButtonStyle;

public class PosterButtonCreator extends ActionButtonCreator {
    public SimpleActionButton button;

    public PosterButtonCreator(Context context, DataHolder<ActionBarModel> holder, ActionBarHost actionHandler) {
        super(context, holder, actionHandler);
    }

    @Override
    public ActionButtonConfigView createActionButton(ActionButtonStyle type, String sourceId) {
        button = new SimpleActionButton(onUpdateView());
        button.setConfig(type, sourceId);
        // Must follow the assignment above, because createPresenter reads the button field.
        button.setActionButtonPresenter(createPresenter());
        return button;
    }

    /**
     * Called before createActionButton, this would pass a null or earlier button to the presenter.
     */
    public ActionButtonPresenter createPresenter() {
        return new SharePosterButton(onUpdateView(), button, getButtonId(), getActionHandler());
    }
}
