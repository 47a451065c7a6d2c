/*
 * Builds the hot-push action button and its presenter. createActionButton creates a
 * HotPushActionButton, applies the style and location, and then calls createPresenter.
 * createPresenter passes the hotPushButton field to the HotPushPresenter constructor, which sets
 * up its controller at once, so the field must be assigned before that call. Called earlier, the
 * presenter would get a null or previous button.
 */
package com.tencent.news.actionbar.hotpush;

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

public class HotPushButtonCreator extends ActionButtonCreator {

    /**
     * Replaced on every createActionButton call, so it holds only the most recent button.
     */
    public HotPushActionButton hotPushButton;

    public HotPushButtonCreator(Context context, DataHolder<ActionBarModel> model, ActionBarHost handler) {
        super(context, model, handler);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4996, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, model, handler);
        }
    }

    @Override
    public ActionButtonConfigView createActionButton(ActionButtonStyle buttonInfo, @ActionButtonLocation String location) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4996, (short) 2);
        if (redirector != null) {
            return (ActionButtonConfigView) redirector.redirect((short) 2, this, buttonInfo, location);
        }
        hotPushButton = new HotPushActionButton(context);
        hotPushButton.setConfig(buttonInfo, location);
        // The presenter is created after setConfig, and its constructor builds the hot-push
        // controller with this button.
        hotPushButton.setActionButtonPresenter(createPresenter());
        return hotPushButton;
    }

    public ActionButtonPresenter createPresenter() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(4996, (short) 3);
        if (redirector != null) {
            return (ActionButtonPresenter) redirector.redirect((short) 3, this);
        }
        // Links the presenter to the button assigned just before and to this creator's action
        // handler.
        return new HotPushPresenter(context, hotPushButton, getButtonId(), getActionHandler());
    }
}
