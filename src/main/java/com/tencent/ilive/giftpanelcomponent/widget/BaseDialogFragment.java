/*
 * Base dialog fragment that logs each lifecycle step with the fragment tag, logs and swallows
 * exceptions from dismissal, and forwards cancel and dismiss events to optional listeners after
 * the framework's handling. Showing goes through show(Context), which needs a FragmentActivity,
 * and then show(FragmentManager), which adds the fragment under a name tag and executes the
 * transaction at once. Each method first asks PatchRedirectCenter for a redirector; in the
 * constructor a redirector is called without skipping anything, while elsewhere a returned
 * redirector replaces the method body.
 */
package com.tencent.ilive.giftpanelcomponent.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.ilive.giftpanelcomponent.utils.GiftLog;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qqlive.module.videoreport.inject.fragment.ReportAndroidXDialogFragment;

public class BaseDialogFragment extends ReportAndroidXDialogFragment {
    /**
     * Optional hooks, null unless assigned; each runs after the framework's own cancel or dismiss
     * handling.
     */
    public CancelListener cancelListener;
    public DismissListener dismissListener;

    public interface CancelListener {
        void onCancel(DialogInterface dialogInterface);
    }

    public interface DismissListener {
        void onDismiss(DialogInterface dialogInterface);
    }

    public BaseDialogFragment() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33368, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public void dismiss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33368, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        // Exceptions thrown while dismissing are logged instead of reaching the caller;
        // dismissAllowingStateLoss below does the same.
        try {
            super.dismiss();
        } catch (Exception e) {
            GiftLog.logException(e);
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33368, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this);
            return;
        }
        try {
            super.dismissAllowingStateLoss();
        } catch (Exception e) {
            GiftLog.logException(e);
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33368, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, bundle);
            return;
        }
        // getTag is the name given in show, so with no name-tag override the log reads
        // "BackpackDetailDialog onActivityCreated...".
        GiftLog.logDebug("BaseDialogFragment", getTag() + " onActivityCreated...");
        super.onActivityCreated(bundle);
    }

    @Override
    public void onAttach(Activity activity) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33368, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, activity);
            return;
        }
        GiftLog.logDebug("BaseDialogFragment", getTag() + " onAttach...");
        super.onAttach(activity);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33368, (short) 18);
        if (redirector != null) {
            redirector.redirect((short) 18, this, dialogInterface);
            return;
        }
        // The framework handling runs first; the listener then receives the same DialogInterface.
        super.onCancel(dialogInterface);
        CancelListener cancelListener = this.cancelListener;
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33368, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, this, bundle);
            return;
        }
        GiftLog.logDebug("BaseDialogFragment", getTag() + " onCreate...");
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33368, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        GiftLog.logDebug("BaseDialogFragment", getTag() + " onDestroy...");
        super.onDestroy();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33368, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, dialogInterface);
            return;
        }
        // A failure in the framework dismissal is logged and does not stop the DismissListener
        // from being called.
        try {
            super.onDismiss(dialogInterface);
        } catch (Exception e) {
            GiftLog.logException(e);
        }
        DismissListener dismissListener = this.dismissListener;
        if (dismissListener != null) {
            dismissListener.onDismiss(dialogInterface);
        }
    }

    @Override
    public void onPause() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33368, (short) 11);
        if (redirector != null) {
            redirector.redirect((short) 11, this);
            return;
        }
        GiftLog.logDebug("BaseDialogFragment", getTag() + " onPause...");
        super.onPause();
    }

    @Override
    public void onResume() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33368, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this);
            return;
        }
        GiftLog.logDebug("BaseDialogFragment", getTag() + " onResume...");
        super.onResume();
    }

    @Override
    public void onStart() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33368, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
            return;
        }
        GiftLog.logDebug("BaseDialogFragment", getTag() + " onStart...");
        super.onStart();
    }

    @Override
    public void onStop() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33368, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this);
            return;
        }
        GiftLog.logDebug("BaseDialogFragment", getTag() + " onStop...");
        super.onStop();
    }

    public boolean show(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33368, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this, context);
        }
        // Only a FragmentActivity supplies a support FragmentManager; any other context logs an
        // error and returns false without showing anything.
        if (context instanceof FragmentActivity) {
            return show(((FragmentActivity) context).getSupportFragmentManager());
        }
        Log.e("BaseDialogFragment", "is not activity context");
        return false;
    }

    public final boolean show(FragmentManager fragmentManager) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33368, (short) 3);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 3, this, fragmentManager);
        }
        boolean z = true;
        String nameTag = getNameTag();
        // Falls back to the simple class name when getNameTag returns null or empty; the default
        // getNameTag returns null, so a subclass without an override is added as, for example,
        // "BackpackDetailDialog".
        if (TextUtils.isEmpty(nameTag)) {
            nameTag = getClass().getSimpleName();
        }
        try {
            FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
            beginTransaction.add(this, nameTag);
            // commitAllowingStateLoss lets the add go through even after the activity has saved
            // its state, and executePendingTransactions runs it synchronously before show returns.
            beginTransaction.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        } catch (Exception e) {
            // Any exception from the transaction is printed and turns the result into false; true
            // only means the transaction ran without throwing.
            e.printStackTrace();
            z = false;
        }
        return z;
    }

    /**
     * Override point for the fragment tag; returning null or empty selects the class name in show.
     */
    public String getNameTag() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33368, (short) 16);
        if (redirector != null) {
            return (String) redirector.redirect((short) 16, this);
        }
        return null;
    }
}
