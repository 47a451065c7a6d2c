/*
 * Subclass of MsgRedDotView that adds no behaviour of its own. Each of its three constructors runs
 * the matching parent constructor and then offers the call to a redirector under class id 31619,
 * so it can differ from the parent only through a registered redirector.
 */
package com.tencent.news.ui.guest.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.ui.my.msg.view.MsgRedDotView;

public class MsgRedDotViewDisableSkin extends MsgRedDotView {

    public MsgRedDotViewDisableSkin(Context context) {
        super(context);
        // No return is needed after the redirect, because the parent constructor has already
        // completed and the redirector can only add to it.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31619, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public MsgRedDotViewDisableSkin(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31619, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public MsgRedDotViewDisableSkin(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31619, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyle)});
        }
    }
}
