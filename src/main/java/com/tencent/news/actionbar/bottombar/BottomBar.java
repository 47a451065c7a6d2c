/*
 * The bottom action bar view. Its three constructors match the usual Android view forms: built in
 * code, inflated from XML, and inflated with a style attribute. Each one passes straight to
 * BaseActionBar and then consults the redirector. Only getLocation differs from the base,
 * returning a fixed value.
 */
package com.tencent.news.actionbar.bottombar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.actionbar.BaseActionBar;

/**
 * 详情页文章工具栏
 */
public class BottomBar extends BaseActionBar {

    public BottomBar(Context context) {
        super(context);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31156, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, context);
        }
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31156, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, attrs);
        }
    }

    public BottomBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31156, (short) 3);
        if (redirector != null) {
            // The overload with more arguments packs them into an Object array and boxes the int.
            redirector.redirect((short) 3, new Object[]{this, context, attrs, Integer.valueOf(defStyleAttr)});
        }
    }

    @Override
    public int getLocation() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(31156, (short) 4);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 4, this);
        }
        // Fixed location value that every BottomBar instance reports to BaseActionBar.
        return 1;
    }
}
