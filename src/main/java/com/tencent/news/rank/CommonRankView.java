/*
 * Frame layout that centers the view of one RankView and lets that RankView be swapped. The
 * three-argument constructor builds centered wrap-content params, and initView adds a default
 * TextViewRankLayout. The other constructors chain to it, and the RankView constructor then
 * replaces the default with the given view. setRankLayout swaps the child the same way, and
 * getRankLayout returns whatever is currently held in mRankLayout. Each method checks for a
 * redirector keyed by 31472 first.
 */
package com.tencent.news.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.rank.api.RankView;
import com.tencent.news.rank.layout.TextViewRankLayout;

import javax.annotation.Nonnull;

public class CommonRankView extends FrameLayout {
    /**
     * Wrap-content params with centered gravity, reused for every rank child so that a swapped
     * layout keeps the same placement.
     */
    private FrameLayout.LayoutParams centerParams;
    /**
     * Current rank view; its get() view is the child removed when it is replaced.
     */
    private RankView mRankLayout;

    public CommonRankView(@NonNull Context context) {
        this(context, null, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31472, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    /**
     * Runs after the chained constructor has already added the default TextViewRankLayout. A null
     * rankView leaves no rank child and mRankLayout null.
     */
    public CommonRankView(@NonNull Context context, RankView rankView) {
        this(context, null, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31472, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, rankView);
            return;
        }
        // Replace the default layout added during initialization with the given one
        removeView(this.mRankLayout.get());
        this.mRankLayout = rankView;
        if (rankView != null) {
            addView(rankView.get(), this.centerParams);
        }
    }

    public CommonRankView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31472, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, attributeSet);
        }
    }

    public CommonRankView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31472, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
            return;
        }
        // The params must exist before initView, which writes their gravity and passes them to
        // addView.
        this.centerParams = new FrameLayout.LayoutParams(-2, -2);
        initView(context);
    }

    private void initView(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31472, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, context);
            return;
        }
        // Gravity 17 centers the child both horizontally and vertically.
        this.centerParams.gravity = 17;
        // When called from the constructor, mRankLayout is still null, so the default layout is
        // created here.
        if (this.mRankLayout == null) {
            this.mRankLayout = new TextViewRankLayout(context);
        }
        addView(this.mRankLayout.get(), this.centerParams);
    }

    public void setRankLayout(@NonNull RankView rankView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31472, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, rankView);
            return;
        }
        // The null check covers an instance whose mRankLayout was never set, for example when a
        // redirector handled construction.
        if (this.mRankLayout != null) {
            removeView(this.mRankLayout.get());
        }
        this.mRankLayout = rankView;
        // Unlike the constructor, rankView itself is not null-checked; a null rankView throws here
        // after the old child is removed.
        addView(rankView.get(), this.centerParams);
    }

    /**
     * Returns the RankView given to the constructor or setRankLayout, or otherwise the default
     * TextViewRankLayout. After the RankView constructor receives null, this returns null.
     */
    @Nonnull
    public RankView getRankLayout() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31472, (short) 7);
        if (redirector != null) {
            return (RankView) redirector.redirect((short) 7, this);
        }
        return this.mRankLayout;
    }
}
