/*
 * Base handler that keeps the detail-page shown flag and passes removed action buttons to the
 * title or bottom bar obtained through getBarCreator(). Each method except onInterceptInputClick
 * first asks PatchRedirectCenter for a redirector; when one exists, the call and its arguments go
 * to it instead of the default body. Input interception goes through ActionBarInterceptor. By
 * default the snapshot provider is null, the comment and collect clicks do nothing, and the
 * comment-button text is a fixed label.
 */
package com.tencent.news.actionbar.handler;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.ActionBarListener;
import com.tencent.news.actionbar.actionButton.config.ActionButtonConfigView;
import com.tencent.news.share.SnapshotProvider;
import com.tencent.news.utils.text.StringUtil;

/**
 * 详情页actionBar的通用功能
 */
public abstract class BaseActionBarHandler implements ActionBarHost {

    /**
     * Backing value for isDetailPageShown. It is false until setDetailPageShown runs, and it is
     * only written when no redirector is registered.
     */
    private boolean mIsDetailPageShown;

    public BaseActionBarHandler() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31163, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public boolean onInterceptInputClick() {
        // Goes through ActionBarInterceptor, so without a redirector input clicks are never
        // intercepted.
        return ActionBarInterceptor.shouldInterceptInput(this);
    }

    @Override
    public void setDetailPageShown(boolean isDetailPageShown) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31163, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, isDetailPageShown);
            return;
        }
        mIsDetailPageShown = isDetailPageShown;
    }

    @Override
    public boolean isDetailPageShown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31163, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        return mIsDetailPageShown;
    }


    @Override
    public SnapshotProvider getSnapShowMethod() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31163, (short) 2);
        if (redirector != null) {
            return (SnapshotProvider) redirector.redirect((short) 2, this);
        }
        // Callers get null unless a redirector supplies a provider.
        return null;
    }

    @Override
    public void onNewsDetailCommentButtonClick(boolean showInput, boolean floatLayerClicked) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31163, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, Boolean.valueOf(showInput), Boolean.valueOf(floatLayerClicked)});
        }
    }


    @Override
    public void onButtonRemove(ActionButtonConfigView view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31163, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, view);
            return;
        }
        // A null view is dropped and is not sent to either bar.
        if (view == null) {
            return;
        }
        // The location string picks the target bar. A view whose location is neither title_bar nor
        // bottom_bar reaches no bar. Each bar getter is called twice, once for the null check and
        // once for the call, so the creator is looked up again.
        if (StringUtil.equalsAny(view.getActionButtonLocation(), "title_bar") && getTitleBar() != null) {
            getTitleBar().onButtonRemoved(view);
        }

        if (StringUtil.equalsAny(view.getActionButtonLocation(), "bottom_bar") && getBottomBar() != null) {
            getBottomBar().onButtonRemoved(view);
        }
    }

    /**
     * Looks up the bar through getBarCreator() and returns null when there is no creator;
     * onButtonRemove then notifies nothing.
     */
    public ActionBarListener getBottomBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31163, (short) 7);
        if (redirector != null) {
            return (ActionBarListener) redirector.redirect((short) 7, this);
        }
        if (getBarCreator() != null) {
            return getBarCreator().getBottomBar();
        }
        return null;
    }

    /**
     * Same lookup as getBottomBar, but for the title bar.
     */
    public ActionBarListener getTitleBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31163, (short) 8);
        if (redirector != null) {
            return (ActionBarListener) redirector.redirect((short) 8, this);
        }
        if (getBarCreator() != null) {
            return getBarCreator().getTitleBar();
        }
        return null;
    }

    @Override
    public void onCollectButtonClick(View view, String collectId) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31163, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this, view, collectId);
        }
    }

    @Override
    public String getCommentButtonJumpDetailText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31163, (short) 10);
        if (redirector != null) {
            return (String) redirector.redirect((short) 10, this);
        }
        // Fixed default label for the comment button, used when no redirector overrides it.
        return "正文";
    }
}
