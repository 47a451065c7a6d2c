package com.tencent.news.ui.search;

import android.content.Context;
import android.widget.EditText;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.platform.ScreenUtils;

/**
 * Thin wrapper that reports whether text input is active for the given field.
 */
public class SearchKeyboardHelper {
    public static boolean isTextInputActive(Context context, EditText editText) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(7286, (short) 2);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 2, (Object) context, (Object) editText)).booleanValue();
        }
        return ScreenUtils.isInputActive(context, editText);
    }
}
