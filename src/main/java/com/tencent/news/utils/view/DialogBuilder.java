/*
 * Creates AlertDialog.Builder instances. createDialogBuilder forwards to createThemedDialogBuilder
 * with ResourceIdSubset.dialogTheme, and that method constructs the builder from the given context
 * and theme id. Both first hand the call to a PatchRedirectCenter redirector when one is returned.
 */
package com.tencent.news.utils.view;

import android.app.AlertDialog;
import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIdSubset;

/**
 * Dialogs built here use ResourceIdSubset.dialogTheme unless a theme is passed in explicitly.
 */
public class DialogBuilder {

    public static AlertDialog.Builder createDialogBuilder(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37119, (short) 2);
        if (redirector != null) {
            return (AlertDialog.Builder) redirector.redirect((short) 2, context);
        }
        AlertDialog.Builder b = createThemedDialogBuilder(context, ResourceIdSubset.dialogTheme);
        return b;
    }

    public static AlertDialog.Builder createThemedDialogBuilder(Context context, int theme) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37119, (short) 3);
        if (redirector != null) {
            return (AlertDialog.Builder) redirector.redirect((short) 3, context, theme);
        }
        // The theme is a style resource id handed to the platform constructor; nothing else is set
        // on the builder before it is returned.
        AlertDialog.Builder b = new AlertDialog.Builder(context, theme);
        return b;
    }
}
