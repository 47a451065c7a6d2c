/*
 * Shows a text toast for the given context, passing both arguments and the duration flag 0 to
 * Toast.makeText, unless a PatchRedirectCenter redirector takes the call.
 */
package com.tencent.news.album.utils;

import android.content.Context;
import android.widget.Toast;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class ToastUtils {
    public static void showToast(Context context, String str) {
        IPatchRedirector iRedirector = PatchRedirectCenter.getRedirector(9761, (short) 2);
        if (iRedirector != null) {
            iRedirector.redirect((short) 2, (Object) context, (Object) str);
        } else {
            Toast.makeText(context, str, 0).show();
        }
    }
}
