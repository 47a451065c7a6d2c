/*
 * Holds display settings that a host app supplies: a loading view, title bar background and text
 * colors, whether icons are light, and whether page animations run in landscape and portrait.
 * Subclasses fill these in from init(), which the constructor calls once. Both animation flags
 * start true. The colors start at 0 and the light-icon flag starts false until a setter runs.
 */
package com.tencent.ams.adcore.view;

import android.content.Context;
import android.view.View;

public abstract class HostAppPropertyHolder {

    private View mPageLoadingView;
    private boolean mShowPageAnimationInLandscape = true;
    private boolean mShowPageAnimationInPortrait = true;
    private int mTitleBarBackgroundColor;
    private int mTitleTextColor;
    private boolean mUseLightIcon;


    public HostAppPropertyHolder(Context context) {
        // The context is stored before init() so subclass init code can read mContext. init() runs
        // inside this constructor, before the subclass's own field initializers, so it should set
        // values through these setters.
        mContext = context;
        init();
    }

    public View getPageLoadingView() {
        return mPageLoadingView;
    }

    public int getTitleBarBackgroundColor() {
        return mTitleBarBackgroundColor;
    }

    public int getTitleTextColor() {
        return mTitleTextColor;
    }

    public void hideLoadingView() {
        // Both hide and show do nothing until setPageLoadingView has given a non-null view.
        if (mPageLoadingView != null) {
            mPageLoadingView.setVisibility(View.GONE);
        }
    }

    public abstract void init();

    public boolean isShowPageAnimationInLandscape() {
        return mShowPageAnimationInLandscape;
    }

    public boolean isShowPageAnimationInPortrait() {
        return mShowPageAnimationInPortrait;
    }

    public boolean isUseLightIcon() {
        return mUseLightIcon;
    }

    public void setPageLoadingView(View pageLoadingView) {
        mPageLoadingView = pageLoadingView;
    }

    public void setShowPageAnimationInLandscape(boolean showPageAnimationInLandscape) {
        mShowPageAnimationInLandscape = showPageAnimationInLandscape;
    }

    public void setShowPageAnimationInPortrait(boolean showPageAnimationInPortrait) {
        mShowPageAnimationInPortrait = showPageAnimationInPortrait;
    }

    public void setTitleBarBackgroundColor(int titleBarBackgroundColor) {
        mTitleBarBackgroundColor = titleBarBackgroundColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        mTitleTextColor = titleTextColor;
    }

    public void setUseLightIcon(boolean useLightIcon) {
        mUseLightIcon = useLightIcon;
    }

    public void showLoadingView() {
        if (mPageLoadingView != null) {
            mPageLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public Context mContext;
}
