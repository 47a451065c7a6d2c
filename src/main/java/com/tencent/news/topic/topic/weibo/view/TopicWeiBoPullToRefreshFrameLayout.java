/*
 * Extends the pull-to-refresh frame layout with an error layout found on demand and an extra
 * bottom padding for its loading and error views. setLoadingLayoutPadding only stores the amount
 * and a flag; showState adds the amount to the loading layout once, and
 * inflateOrDisplayErrorLayout sets it on the error content each time the error layout is shown.
 * Once found, the error layout stays in errorLayout for hideErrorLayout and applyErrorLayoutTheme.
 * Each method first asks PatchRedirectCenter for a redirector and, when one is returned, hands the
 * call to it instead of running the code below.
 */
package com.tencent.news.topic.topic.weibo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.news.list.ListIds;
import com.tencent.news.res.ResColors;
import com.tencent.news.res.ResIds;
import com.tencent.news.skin.SkinUtil;
import com.tencent.news.ui.view.PullToRefreshFrameLayout;

public class TopicWeiBoPullToRefreshFrameLayout extends PullToRefreshFrameLayout {
    private LinearLayout mErrorContent;
    /**
     * Set once showState has added the padding and never reset, so repeated showState calls, and
     * any later setLoadingLayoutPadding value, add nothing more to the loading layout.
     */
    private boolean mHasAddPaddingBottom;
    /**
     * Pixels; added to the loading layout's existing bottom padding, but used as the absolute
     * bottom padding of mErrorContent.
     */
    private int mPaddingBottom;
    /**
     * Gates only the loading-layout padding; the error content gets mPaddingBottom whatever this
     * flag is.
     */
    private boolean mShouldPaddingBottom;

    public RelativeLayout errorLayout;

    public TopicWeiBoPullToRefreshFrameLayout(Context context) {
        super(context);
        IPatchRedirector redirectTarget = PatchRedirectCenter.getRedirector(5382, (short) 1);
        if (redirectTarget != null) {
            redirectTarget.redirect((short) 1, (Object) this, (Object) context);
        }
    }

    public void applyErrorLayoutTheme() {
        RelativeLayout relativeLayout;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5382, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, (Object) this);
        } else if ((relativeLayout = this.errorLayout) != null) {
            SkinUtil.setBackgroundColor(relativeLayout, ResColors.pageBackground);
        }
    }

    @Override
    public void hideErrorLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5382, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, (Object) this);
            return;
        }
        // The base class hides its own error state first, then the layout found here is set to
        // GONE (8); while errorLayout is null only the base step happens.
        super.hideErrorLayout();
        RelativeLayout relativeLayout = this.errorLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(8);
        }
    }

    @Override
    public void inflateOrDisplayErrorLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5382, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, (Object) this);
            return;
        }
        // Runs only while errorLayout is null, so the stub is inflated at most once; a layout
        // already in the hierarchy without a stub is found directly.
        if (this.errorLayout == null) {
            ViewStub viewStub = (ViewStub) findViewById(ListIds.errorLayoutStub);
            if (viewStub != null) {
                View inflate = viewStub.inflate();
                if (inflate != null) {
                    // Both paths look up mErrorContent inside the error layout.
                    this.errorLayout = (RelativeLayout) inflate.findViewById(ResIds.errorLayout);
                    this.mErrorContent = (LinearLayout) this.errorLayout.findViewById(ListIds.errorContent);
                }
            } else {
                this.errorLayout = (RelativeLayout) findViewById(ResIds.errorLayout);
                if (this.errorLayout != null) {
                    this.mErrorContent = (LinearLayout) this.errorLayout.findViewById(ListIds.errorContent);
                }
            }
        }
        RelativeLayout relativeLayout = this.errorLayout;
        if (relativeLayout != null) {
            // Left, top and right padding become 0 here; if setLoadingLayoutPadding was never
            // called the bottom is 0 too.
            this.mErrorContent.setPadding(0, 0, 0, this.mPaddingBottom);
            this.mErrorContent.requestLayout();
            relativeLayout.setVisibility(0);
            // Made VISIBLE (0), and a tap anywhere on the layout fires the base class's retry
            // listener.
            relativeLayout.setOnClickListener(this.retryButtonClickedListener);
        }
        applyErrorLayoutTheme();
    }

    /**
     * Stores the values only; they take effect at the next showState or the next display of the
     * error layout.
     */
    public void setLoadingLayoutPadding(int paddingBottom, boolean shouldPaddingBottom) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5382, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4,
                    new Object[]{this, Integer.valueOf(paddingBottom), Boolean.valueOf(shouldPaddingBottom)});
        } else {
            this.mPaddingBottom = paddingBottom;
            this.mShouldPaddingBottom = shouldPaddingBottom;
        }
    }

    @Override
    public void showState(int state) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(5382, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, (Object) this, state);
            return;
        }
        super.showState(state);
        // The extra bottom padding is added to the loading layout only once.
        if (this.mShouldPaddingBottom && !this.mHasAddPaddingBottom) {
            // With no loading layout yet, the flag stays false and a later showState tries again.
            // Example: paddingBottom 20 on a bottom padding of 12 gives 32, and a second showState
            // leaves it at 32.
            ViewGroup loadingLayout = getLoadingLayout();
            if (loadingLayout != null) {
                loadingLayout.setPadding(loadingLayout.getPaddingLeft(), loadingLayout.getPaddingTop(), loadingLayout.getPaddingRight(), loadingLayout.getPaddingBottom() + this.mPaddingBottom);
                loadingLayout.requestLayout();
                this.mHasAddPaddingBottom = true;
            }
        }
    }

    public TopicWeiBoPullToRefreshFrameLayout(Context context, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag, int type) {
        super(context, firstFlag, secondFlag, thirdFlag, fourthFlag, type);
        IPatchRedirector redirectTarget = PatchRedirectCenter.getRedirector(5382, (short) 2);
        if (redirectTarget != null) {
            redirectTarget.redirect((short) 2, this, context, Boolean.valueOf(firstFlag), Boolean.valueOf(secondFlag), Boolean.valueOf(thirdFlag), Boolean.valueOf(fourthFlag), Integer.valueOf(type));
        }
    }

    public TopicWeiBoPullToRefreshFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirectTarget = PatchRedirectCenter.getRedirector(5382, (short) 3);
        if (redirectTarget != null) {
            redirectTarget.redirect((short) 3, this, context, attributeSet);
        }
    }
}
