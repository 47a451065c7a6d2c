/*
 * Supplies the large corner-label variant of CornerLabel. It pairs a view from
 * CornerLabelViewFactory.createBigLabelV2 with binding logic from
 * CornerLabelBindableFactory.createLabelStyle5. The shorter constructors chain down to the
 * three-argument one, whose parent constructor reads attributes, calls createCornerView and adds
 * the result as a child. getCornerLogic is consulted later, whenever setData runs. Every method
 * first asks PatchRedirectCenter for a redirector and hands the call over when one is returned.
 */
package com.tencent.news.ui.cornerlabel;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelBindable;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelBindableFactory;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelView;
import com.tencent.news.ui.cornerlabel.factory.CornerLabelViewFactory;

public class BigCornerLabel extends CornerLabel {

    /**
     * Chains through the two-argument constructor, so the whole parent setup has finished before
     * this redirector is checked; nothing follows the redirect, so no return is needed.
     */
    public BigCornerLabel(@NonNull Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26722, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public BigCornerLabel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26722, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public BigCornerLabel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26722, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }

    /**
     * Runs from the parent's initView, before any statement of this class's constructors, and
     * relies on mContext, which the parent assigns just before initView.
     */
    @NonNull
    @Override
    public CornerLabelView createCornerView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26722, (short) 4);
        if (redirector != null) {
            return (CornerLabelView) redirector.redirect((short) 4, this);
        }
        return CornerLabelViewFactory.createBigLabelV2(mContext);
    }

    @NonNull
    @Override
    public CornerLabelBindable getCornerLogic(CornerLabelView cornerView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26722, (short) 5);
        if (redirector != null) {
            return (CornerLabelBindable) redirector.redirect((short) 5, this, cornerView);
        }
        return CornerLabelBindableFactory.createLabelStyle5(cornerView);
    }
}
