/*
 * Keeps the context, data holder and host handler that a concrete action button factory needs, and
 * hands them to subclasses through getters. Each constructor and getter first asks
 * PatchRedirectCenter for a redirector under its own index; when one comes back, the call is
 * passed to it and the normal body is skipped.
 */
package com.tencent.news.actionbar.buttoncreator;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.ActionButtonFactory;
import com.tencent.news.actionbar.actionButton.DataHolder;
import com.tencent.news.actionbar.handler.ActionBarHost;
import com.tencent.news.actionbar.model.ActionBarModel;

public abstract class ActionButtonCreator implements ActionButtonFactory {
    /**
     * UI相关属性
     */
    public Context context;

    /**
     * 数据属性
     */
    public DataHolder<ActionBarModel> buttonPresenter;

    /**
     * 回调handler
     */
    public ActionBarHost actionHandler;

    /**
     * When construction is redirected, the three fields are never assigned, so the getters return
     * null unless they are redirected as well.
     */
    public ActionButtonCreator(final Context context, final DataHolder<ActionBarModel> buttonPresenter, final ActionBarHost actionHandler) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31159, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, buttonPresenter, actionHandler);
            return;
        }
        this.context = context;
        this.buttonPresenter = buttonPresenter;
        this.actionHandler = actionHandler;
    }

    /**
     * Returns the data holder passed to the constructor, not an id; subclasses pass it on to the
     * presenter they build.
     */
    public DataHolder<ActionBarModel> getButtonId() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31159, (short) 3);
        if (redirector != null) {
            return (DataHolder) redirector.redirect((short) 3, this);
        }
        return buttonPresenter;
    }

    public ActionBarHost getActionHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31159, (short) 4);
        if (redirector != null) {
            return (ActionBarHost) redirector.redirect((short) 4, this);
        }
        return actionHandler;
    }

    /**
     * @return 一套context可以分享给子类使用
     */
    public Context onUpdateView() {
        // Returns the stored context unchanged; subclasses use it when creating both the button
        // view and its presenter.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31159, (short) 2);
        if (redirector != null) {
            return (Context) redirector.redirect((short) 2, this);
        }
        return context;
    }
}
