/*
 * Builds the title bar for the live page, with a main title text and a share button on top of the
 * base bar. applyOverTitleBarTheme fades the background to a given alpha, switches the back and
 * share buttons to the live dark color and hides the title. Two setters shift the back and share
 * buttons through their margins.
 */
package com.tencent.news.ui.view.titlebar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;
import com.tencent.news.ui.view.titlebar.abs.BaseTitleBar;
import com.tencent.news.utils.view.ViewUtils;

/**
 * 直播页的TitleBar
 */

public class LiveTitleBar extends BaseTitleBar {

    public LiveTitleBar(Context context) {
        super(context);
    }

    public LiveTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveTitleBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addContentView() {
        super.addContentView();
        // Both views are created here, so the theme and margin methods need addContentView to have
        // run first.
        mTitleText = mCreateViewHelper.inflateMainTextItem();
        mShareBtn = mCreateViewHelper.createShareBtn();
    }

    @Override
    public void init() {
        super.init();
    }

    public void applyOverTitleBarTheme(Context context, int alpha) {

        // Only the background takes the alpha; the buttons get a solid color.
        SkinHelper.setBackgroundAlpha(mLayout, alpha);
        int darkColor = AttrRes2.liveTitleDarkColor;
        //title和分享和返回按钮也要跟着变
        setBackBtnTextColor(darkColor);
        setShareBtnTextColor(darkColor);
        // The title is hidden on every call, and nothing in this class shows it again.
        mTitleText.setVisibility(View.GONE);
    }

    // 修改topbar 左侧 返回按钮的margin
    public void setBackBtnMarginLeft(int marginLeft) {
        ViewUtils.setMarginLeft(mBackBtn, marginLeft);
    }

    // 修改 topbar 右侧 shareBtn的margin
    public void setShareBtnMarginRight(int marginRight) {
        ViewUtils.setMarginRight(mShareBtn, marginRight);
    }
}
