/*
 * Adapts the news-detail writing bar for a page that slides in from the right, tracking in
 * mIsPageShow whether that page is open. onRightOpen and onRightClose set the flag and show or
 * hide the footer of the hot-push controller. tryShowHotPushLayout applies the flag again after
 * the parent's handling, so the footer follows the page state. runChangePage keeps the article
 * wrapper opaque and the comment wrapper transparent. Each member first checks for a redirector
 * under class id 18764.
 */
package com.tencent.news.module.comment.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.topic.weibo.detail.graphic.view.controller.WeiBoDetailCardView;

/**
 * 微博右滑过来的thread页 悬浮评论框
 */
public class RightCommentWritingCommentView extends NewsDetailWritingCommentView {

    /**
     * True from onRightOpen until onRightClose. It starts false, so tryShowHotPushLayout keeps the
     * footer hidden until the page has been opened.
     */
    private boolean mIsPageShow;

    public RightCommentWritingCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18764, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context, attrs);
        }
    }

    @Override
    public void initView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18764, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        super.initView();
        // Assigned after super.initView, so it replaces any value the parent set during its own
        // initView.
        detailArea = "CMT";
    }

    @Override
    public ViewGroup getHotPushTipParentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18764, (short) 5);
        if (redirector != null) {
            return (ViewGroup) redirector.redirect((short) 5, this);
        }
        // Hot-push tips attach to the direct parent, which is null while this view is not
        // attached.
        return ((ViewGroup) getParent());
    }

    @Override
    public void onRightClose() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18764, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        // Clearing the flag first means a later tryShowHotPushLayout also keeps the footer hidden.
        mIsPageShow = false;
        if (mHotPushController != null) {
            ((WeiBoDetailCardView) mHotPushController).setFooterVisible(false);
        }
    }

    @Override
    public void onRightOpen() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18764, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this);
            return;
        }
        mIsPageShow = true;
        // Only a WeiBoDetailCardView controller gets its footer shown and its content refreshed;
        // other controller types are left untouched.
        if (mHotPushController != null && mHotPushController instanceof WeiBoDetailCardView) {
            ((WeiBoDetailCardView) mHotPushController).setFooterVisible(true);
            ((WeiBoDetailCardView) mHotPushController).refresh();
        }
    }

    @Override
    public void runChangePage(boolean animateShowComments, boolean animateBtnSwitch, float percentage) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18764, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3,
                    new Object[]{this, Boolean.valueOf(animateShowComments), Boolean.valueOf(animateBtnSwitch), Float.valueOf(percentage)});
            return;
        }
        super.runChangePage(animateShowComments, animateBtnSwitch, percentage);
        // Alphas are forced after the parent's transition, whatever percentage was passed. For
        // example, a percentage of 0.5 still ends with the article wrapper at 1 and the comment
        // wrapper at 0, so the comment view never fades in here.
        llArticleWrapper.setAlpha(1f);
        llCommentWrapper.setAlpha(0f);
    }

    @Override
    public boolean isArticlePageShown() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18764, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10, this);
        }
        // Same result as the parent unless a redirector answers.
        return super.isArticlePageShown();
    }

    @Override
    public void tryShowHotPushLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18764, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.tryShowHotPushLayout();
        // Sets the footer from mIsPageShow after the parent's handling, so it is visible only
        // while the right page is open.
        if (mHotPushController != null && mHotPushController instanceof WeiBoDetailCardView) {
            ((WeiBoDetailCardView) mHotPushController).setFooterVisible(mIsPageShow);
        }
    }

    @Override
    public int getPageType() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18764, (short) 8);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 8, this);
        }
        // Constant page type, not derived from any state of this view.
        return 5;
    }

    @Override
    public boolean isDarkMode() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(18764, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, this);
        }
        // Reports light mode whatever the app theme, unless a redirector answers.
        return false;
    }
}
