/*
 * A CustomTipView variant whose content step only sets padding, with no text of its own.
 * createContentText reserves room for the triangle on the top when bit 1 of mTriangleStyle is set
 * and on the bottom otherwise, and every constructor simply passes its arguments to CustomTipView.
 */
package com.tencent.news.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class CustomTipEmptyView extends CustomTipView {
    public CustomTipEmptyView(@NonNull Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31679, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    @Override
    public void createContentText() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31679, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        // Example: mTextMarginTop 10 and mTriangleSize 6 give padding top 16 and bottom 10 when
        // the bit is set, and top 10 and bottom 16 when it is clear.
        boolean z = true;
        if ((this.mTriangleStyle & 1) != 1) {
            z = false;
        }
        int i = this.mTextMarginTop;
        if (z) {
            i += this.mTriangleSize;
        }
        int i2 = this.mTextMarginTop;
        if (!z) {
            i2 += this.mTriangleSize;
        }
        int i3 = this.mTextMarginLeftRight;
        // Left and right padding are both mTextMarginLeftRight; the triangle never adds horizontal
        // padding.
        setPadding(i3, i, i3, i2);
    }

    public CustomTipEmptyView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31679, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attributeSet);
        }
    }

    public CustomTipEmptyView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31679, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attributeSet, Integer.valueOf(i)});
        }
    }

    public CustomTipEmptyView(CustomTipView.CustomTipViewBuilder customTipViewBuilder) {
        super(customTipViewBuilder);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31679, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, customTipViewBuilder);
        }
    }
}
