/*
 * Builds the comment button for an action bar and connects it to its presenter. createActionButton
 * makes a CommentActionButton, applies the style and location, and then calls createPresenter.
 * createPresenter reads the commentButton field that was just set, so calling it before
 * createActionButton would pass the presenter a null button. Each method first asks
 * PatchRedirectCenter for a redirector under id 21567; when one is returned, the call goes to it
 * instead of the local body.
 */
package com.tencent.news.actionbar.commentButton;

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

public class CommentButtonCreator extends ActionButtonCreator {

    /**
     * Holds the button from the latest createActionButton call, and createPresenter passes it to
     * CommentButtonPresenter. Each call replaces it with a new instance, so only the newest button
     * is kept here.
     */
    public CommentActionButton commentButton;

    public CommentButtonCreator(Context context, DataHolder<ActionBarModel> holder, ActionBarHost actionHandler) {
        super(context, holder, actionHandler);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21567, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, holder, actionHandler);
        }
    }

    @Override
    public ActionButtonConfigView createActionButton(ActionButtonStyle style, @ActionButtonLocation String location) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21567, (short) 2);
        if (redirector != null) {
            return (ActionButtonConfigView) redirector.redirect((short) 2, this, style, location);
        }
        commentButton = new CommentActionButton(context);

        commentButton.setConfig(style, location);
        // The presenter is built after setConfig, so its constructor runs initCommentLayout on a
        // button that already has its style and location.
        commentButton.setActionButtonPresenter(createPresenter());

        return commentButton;
    }

    public ActionButtonPresenter createPresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(21567, (short) 3);
        if (redirector != null) {
            return (ActionButtonPresenter) redirector.redirect((short) 3, this);
        }
        return new CommentButtonPresenter(context, commentButton, buttonPresenter, actionHandler);
    }
}
