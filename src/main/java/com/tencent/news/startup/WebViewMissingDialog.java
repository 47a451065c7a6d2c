/*
 * Shows a one-time alert telling the user that WebView is missing or unusable. The alert has one
 * button to keep using the app and one to open the app store page for the WebView package.
 * showWebViewMissingDialog builds the dialog and keeps it in the dialog field, which the two inner
 * listeners reach through the static getDialog and launchAppStore helpers. The continue button
 * dismisses the dialog. The install button starts a market intent from the stored context and
 * shows a toast if no store app can take it. Each member first defers to a redirector from
 * PatchRedirectCenter when one exists.
 */
package com.tencent.news.startup;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.res.ResourceIdSubset;
import com.tencent.news.utils.AppUtil;
import com.tencent.news.utils.tip.ToastHelper2;

public class WebViewMissingDialog {
    /**
     * Used both to build the dialog and to start the store activity; in this class it is set only
     * by the constructor.
     */
    public Context context;
    /**
     * Null until showWebViewMissingDialog runs, and null again after dismissDialog.
     */
    public Dialog dialog;

    public WebViewMissingDialog(Context context2) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15037, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) context2);
        } else {
            this.context = context2;
        }
    }

    /**
     * Positive-button handler; it closes the dialog that was stored when the alert was shown.
     */
    class ContinueClickListener implements DialogInterface.OnClickListener {

        ContinueClickListener() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15035, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, (Object) this, (Object) WebViewMissingDialog.this);
            }
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int which) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15035, (short) 2);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 2, (Object) this, (Object) dialogInterface, which);
            } else {
                // Goes through the static getDialog accessor, so a redirector can supply the
                // dialog instead of the field.
                WebViewMissingDialog.getDialog(WebViewMissingDialog.this).dismiss();
            }
        }
    }

    /**
     * Negative-button handler; it opens the WebView store page via launchAppStore.
     */
    class InstallWebViewClickListener implements DialogInterface.OnClickListener {

        InstallWebViewClickListener() {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15036, (short) 1);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 1, (Object) this, (Object) WebViewMissingDialog.this);
            }
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15036, (short) 2);
            if (iPatchRedirector != null) {
                iPatchRedirector.redirect((short) 2, (Object) this, (Object) dialogInterface, i);
            } else {
                WebViewMissingDialog.launchAppStore(WebViewMissingDialog.this);
            }
        }
    }

    public final void openAppStore() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15037, (short) 3);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 3, (Object) this);
            return;
        }
        try {
            // The market scheme asks an installed store app to open the details page for the
            // WebView package.
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.google.android.webview"));
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when the starting
            // context is not an Activity.
            intent.addFlags(268435456);
            this.context.startActivity(intent);
        } catch (Exception unused) {
            ToastHelper2.getInstance().showDefault("您没有安装应用市场");
        }
    }

    public void dismissDialog() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15037, (short) 4);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 4, (Object) this);
            return;
        }
        Dialog dialog2 = this.dialog;
        // Only a showing dialog is dismissed; the field is cleared in every case, so a second call
        // does nothing.
        if (dialog2 != null && dialog2.isShowing()) {
            this.dialog.dismiss();
        }
        this.dialog = null;
    }

    public void showWebViewMissingDialog() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15037, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this);
        } else if (!AppUtil.isFlag()) {
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context, ResourceIdSubset.dialogTheme);
            builder.setTitle("使用提示");
            builder.setMessage("检测到您未安装WebView组件(或安装了非法的Chrome)，请先安装WebView后再使用晨光资讯。如果已安装Chrome，请卸载Chrome更新包并重启手机。");
            builder.setPositiveButton("继续使用", new ContinueClickListener());
            builder.setNegativeButton("安装或更新WebView", new InstallWebViewClickListener());
            // The created dialog is kept so that the continue button and dismissDialog can close
            // it.
            this.dialog = builder.create();
            this.dialog.show();
            AppUtil.setFlag(false);
        }
    }

    /**
     * Static bridge from InstallWebViewClickListener to openAppStore, with its own redirect slot.
     */
    public static void launchAppStore(WebViewMissingDialog owner) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15037, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, (Object) owner);
            return;
        }
        owner.openAppStore();
    }

    /**
     * Static accessor used by ContinueClickListener; it returns the field unless a redirector
     * answers.
     */
    public static Dialog getDialog(WebViewMissingDialog owner) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(15037, (short) 5);
        return iPatchRedirector != null ? (Dialog) iPatchRedirector.redirect((short) 5, (Object) owner) : owner.dialog;
    }
}
