/*
 * Supplies the small corner-label variant of CornerLabel. It pairs
 * CornerLabelViewFactory.createSmallLabelV2 with CornerLabelBindableFactory.createLabelStyle4.
 * Construction ends in the parent's three-argument constructor, which reads attributes, builds the
 * view through createCornerView and adds it. Each later setData call gets its bindable from
 * getCornerLogic, and every method defers to a redirector when one is returned.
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

public class SmallCornerLabel extends CornerLabel {

    /**
     * Chains through the two-argument constructor, so the parent setup, including view creation,
     * has completed before this redirector is checked.
     */
    public SmallCornerLabel(@NonNull Context context) {
        this(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26730, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public SmallCornerLabel(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26730, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public SmallCornerLabel(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26730, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }

    /**
     * Called from the parent's initView while the parent constructor is still running, after
     * mContext has been assigned.
     */
    @NonNull
    @Override
    public CornerLabelView createCornerView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26730, (short) 4);
        if (redirector != null) {
            return (CornerLabelView) redirector.redirect((short) 4, this);
        }
        return CornerLabelViewFactory.createSmallLabelV2(mContext);
    }

    /**
     * Receives the view created above on every setData call and wraps it with the style-4 logic.
     */
    @NonNull
    @Override
    public CornerLabelBindable getCornerLogic(CornerLabelView cornerView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26730, (short) 5);
        if (redirector != null) {
            return (CornerLabelBindable) redirector.redirect((short) 5, this, cornerView);
        }
        return CornerLabelBindableFactory.createLabelStyle4(cornerView);
    }
}
