/*
 * Supplies a second large corner-label variant of CornerLabel. It pairs
 * CornerLabelViewFactory.createBigLabelView2V2 with CornerLabelBindableFactory.createLabelStyle6.
 * Construction ends in the parent's three-argument constructor, which reads attributes, builds the
 * view through createCornerView and adds it. Later setData calls obtain the bindable from
 * getCornerLogic. Each method defers to a redirector when PatchRedirectCenter returns one.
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

public class BigCornerLabel2 extends CornerLabel {

    /**
     * Calls the parent's two-argument constructor directly instead of this class's own, so the
     * redirector checked in this class's two-argument constructor is not consulted on this path;
     * the parent chain still ends with defStyle 0.
     */
    public BigCornerLabel2(@NonNull Context context) {
        super(context, null);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26723, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public BigCornerLabel2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26723, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public BigCornerLabel2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26723, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }

    /**
     * Invoked during parent construction, before this class's constructor bodies run; mContext is
     * already set by then.
     */
    @NonNull
    @Override
    public CornerLabelView createCornerView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26723, (short) 4);
        if (redirector != null) {
            return (CornerLabelView) redirector.redirect((short) 4, this);
        }
        return CornerLabelViewFactory.createBigLabelView2V2(mContext);
    }

    /**
     * The view passed in is the one created above, so the style-6 logic binds to the view built by
     * createBigLabelView2V2.
     */
    @NonNull
    @Override
    public CornerLabelBindable getCornerLogic(CornerLabelView cornerView) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26723, (short) 5);
        if (redirector != null) {
            return (CornerLabelBindable) redirector.redirect((short) 5, this, cornerView);
        }
        return CornerLabelBindableFactory.createLabelStyle6(cornerView);
    }
}
