/*
 * A CornerLabelMask that forces itself visible after the usual rounding and skinned background are
 * applied. Its init override runs from the parent constructors, before these constructors check
 * their own redirectors.
 */
package com.tencent.news.ui.cornerlabel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.view.ViewUtils;

public class ExpCornerLabelMask extends CornerLabelMask {
    public ExpCornerLabelMask(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26729, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public ExpCornerLabelMask(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26729, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public ExpCornerLabelMask(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26729, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    /**
     * Called from CornerLabelMask's constructor after the View constructor has applied attributes,
     * so a visibility set in the layout is replaced by VISIBLE; super.init must run first to keep
     * the rounded corners and background.
     */
    @Override
    public void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(26729, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        super.init();
        ViewUtils.setVisibilityValue(this, View.VISIBLE);
    }
}
