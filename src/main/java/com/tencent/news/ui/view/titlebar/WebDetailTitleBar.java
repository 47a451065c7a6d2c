/*
 * Title bar for web detail pages that extends WebTitleBar with share and refresh buttons. It
 * switches between a browser-style bar and a news bar that has back and close texts. Two flags
 * drive this: isShowWebBrowserTitle is set by setDefaultWebBrowserBar, showWebBrowserNewsBar or
 * setShowWebBrowserTitle, and hasClickBackBtn is set true only by showWebBrowserNewsCloseBtn once
 * the browser title is showing. init resets both flags to false. Every method first hands the call
 * to a patch redirector for class id 24656 when a non-null one is returned.
 */
package com.tencent.news.ui.view.titlebar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.basebiz.BaseBizIdsThree;
import com.tencent.news.basebiz.BaseBizResIdsB;
import com.tencent.news.res.AttrRes2;
import com.tencent.news.skin.SkinHelper;

public class WebDetailTitleBar extends WebTitleBar
{
    /**
     * Created in addContentView and null until then, so showRefreshBtn and hideRefreshBtn guard
     * against null, and getRefreshBtn can return null.
     */
    public ImageView mRefreshBtn;
    /**
     * Becomes true in showWebBrowserNewsCloseBtn and gates the close text in
     * showWebBrowserNewsBar. It is cleared only by init.
     */
    private boolean hasClickBackBtn;
    /**
     * True while a browser-style title is shown. showWebBrowserNewsCloseBtn does nothing unless
     * this is set.
     */
    private boolean isShowWebBrowserTitle;
    
    public WebDetailTitleBar(final Context context) {
        super(context);
        // The redirector runs after the superclass constructor has finished, so it cannot skip
        // base construction.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24656, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }
    
    public WebDetailTitleBar(final Context context, final AttributeSet set) {
        super(context, set);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24656, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, set);
        }
    }
    
    public WebDetailTitleBar(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24656, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, set, Integer.valueOf(n)});
        }
    }
    
    @Override
    public void addContentView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24656, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // The base views, including the back and close texts, are created first. The share and
        // refresh buttons are then added from the same mCreateViewHelper.
        super.addContentView();
        this.mShareBtn = this.mCreateViewHelper.createShareBtn();
        this.mRefreshBtn = this.mCreateViewHelper.createRefreshBtn();
    }
    
    public void changeTitleSize4BackTop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24656, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        if (this.mTitleText != null) {
            // The size is given in raw pixels (unit 0) to match getDimensionPixelSize. The two
            // parsed colors are handed to SkinHelper as a pair, and SkinHelper chooses between
            // them.
            this.mTitleText.setTextSize(0, (float)this.mContext.getResources().getDimensionPixelSize(BaseBizResIdsB.resId5));
            SkinHelper.setTextColors(this.mTitleText, Color.parseColor("#ff898989"), Color.parseColor("#ff5d6067"));
        }
    }
    
    public ImageView getRefreshBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24656, (short) 15);
        if (redirector != null) {
            return (ImageView) redirector.redirect((short) 15, this);
        }
        return this.mRefreshBtn;
    }
    
    public void hideRefreshBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24656, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this);
            return;
        }
        if (this.mRefreshBtn != null) {
            this.mRefreshBtn.setVisibility(8);
        }
    }
    
    @Override
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24656, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.init();
        // Each init starts with no browser title and no recorded back click, so a reused bar will
        // not show the close text from earlier state.
        this.hasClickBackBtn = false;
        this.isShowWebBrowserTitle = false;
    }
    
    public void initWeiXinUrlTitle() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24656, (short) 14);
        if (redirector != null) {
            redirector.redirect((short) 14, this);
            return;
        }
        if (this.mTitleText != null) {
            // Unlike changeTitleSize4BackTop, this reads resources from the view itself, clears
            // the title padding, and takes its color from a skin attribute instead of fixed
            // values.
            this.mTitleText.setTextSize(0, (float)this.getResources().getDimensionPixelSize(BaseBizResIdsB.resId6));
            this.mTitleText.setPadding(0, 0, 0, 0);
            SkinHelper.setTextColorRes(this.mTitleText, AttrRes2.attrGroup4Sub9);
        }
    }
    
    public void setBackableWebBrowserBar(final String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24656, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, s);
            return;
        }
        // Shows the back and close texts, both enabled. The back text's padding is cleared and its
        // label comes from a fixed string resource.
        if (this.mBackTextV != null) {
            this.mBackTextV.setPadding(0, 0, 0, 0);
            this.mBackTextV.setEnabled(true);
            this.mBackTextV.setText(BaseBizIdsThree.resId01);
            this.mBackTextV.setVisibility(0);
        }
        if (this.mCloseTextV != null) {
            this.mCloseTextV.setEnabled(true);
            this.mCloseTextV.setVisibility(0);
        }
    }
    
    public void setBottomLineAlpha(final float n) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24656, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, new Object[]{this, Float.valueOf(n)});
            return;
        }
        // A missing bottom line makes this a no-op, so setTransparentTitleBar can call it without
        // checking.
        if (this.mBottomLine == null) {
            return;
        }
        this.mBottomLine.setAlpha(n);
    }
    
    public void setDefaultWebBrowserBar(final String s) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24656, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, s);
            return;
        }
        // While mReferenceClickBack is visible the bar is left untouched, so that view takes
        // priority over the browser bar. showWebBrowserNewsBar applies the same guard.
        if (this.mReferenceClickBack != null && this.mReferenceClickBack.getVisibility() == 0) {
            return;
        }
        // Marks the browser title as shown, which lets a later showWebBrowserNewsCloseBtn record
        // the back click.
        this.isShowWebBrowserTitle = true;
        this.showShareBtn();
        this.mCenterContentLayout.setVisibility(0);
        this.hideBackTextV();
        this.hideCloseTextV();
        this.setTitleText(s);
    }
    
    public void setShowWebBrowserTitle(final boolean isShowWebBrowserTitle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24656, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this, isShowWebBrowserTitle);
            return;
        }
        this.isShowWebBrowserTitle = isShowWebBrowserTitle;
    }
    
    public void setTransparentTitleBar() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24656, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        if (this.mLayout != null) {
            // The layout background is set to a fixed color resource. Back and share text colors
            // then switch to the same attribute, and the bottom line fades to zero alpha.
            SkinHelper.setViewBackgroundRes(this.mLayout, 17170445);
        }
        this.setBackBtnTextColor(AttrRes2.attrGroup4Sub11);
        this.setShareBtnTextColor(AttrRes2.attrGroup4Sub11);
        this.setBottomLineAlpha(0.0f);
    }
    
    public void showRefreshBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24656, (short) 16);
        if (redirector != null) {
            redirector.redirect((short) 16, this);
            return;
        }
        if (this.mRefreshBtn != null) {
            this.mRefreshBtn.setVisibility(0);
        }
    }
    
    public void showWebBrowserNewsBar(final String s, final boolean b) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24656, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, new Object[]{this, s, Boolean.valueOf(b)});
            return;
        }
        if (this.mReferenceClickBack != null && this.mReferenceClickBack.getVisibility() == 0) {
            return;
        }
        // Unlike setDefaultWebBrowserBar, this keeps the back text visible and may also show the
        // close text.
        this.isShowWebBrowserTitle = true;
        this.showShareBtn();
        if (this.mCenterContentLayout != null) {
            this.mCenterContentLayout.setVisibility(0);
        }
        if (this.mBackTextV != null) {
            this.mBackTextV.setPadding(0, 0, 0, 0);
            this.mBackTextV.setEnabled(true);
            this.mBackTextV.setText(BaseBizIdsThree.resId01);
            this.mBackTextV.setVisibility(0);
        }
        // The close text appears only after a back click was recorded and the caller passes
        // b=true. For example, the first call after init leaves the close text in whatever state
        // it already had.
        if (this.hasClickBackBtn && b && this.mCloseTextV != null) {
            this.mCloseTextV.setEnabled(true);
            this.mCloseTextV.setVisibility(0);
        }
        this.setTitleText(s);
    }
    
    public void showWebBrowserNewsCloseBtn() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(24656, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        // Ignored until a browser-style bar has been shown, so hasClickBackBtn cannot be set while
        // the plain bar is displayed.
        if (!this.isShowWebBrowserTitle) {
            return;
        }
        // Recorded so that later showWebBrowserNewsBar calls with b=true make the close text
        // visible.
        this.hasClickBackBtn = true;
        if (this.mCloseTextV != null) {
            this.mCloseTextV.setVisibility(0);
        }
    }
}
