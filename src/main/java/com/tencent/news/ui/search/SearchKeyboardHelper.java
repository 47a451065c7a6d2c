package com.tencent.news.ui.search;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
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

    /**
     * Asks the input method to show the keyboard for the field; false when there is no field or
     * input method, or the input method did not take the request.
     */
    public static boolean tryShowKeyboard(Context context, EditText editText) {
        if (context == null || editText == null) {
            return false;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm != null && imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
