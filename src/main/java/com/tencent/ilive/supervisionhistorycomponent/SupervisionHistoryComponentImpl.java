/*
 * Shows and hides the supervision history list as a DialogFragment on an activity the caller
 * passes in. setPresenter stores the SupervisionHistoryContext, and showHistory passes it and the
 * boolean flag to SupervisionHistoryDialog.newInstance, so setPresenter must run first or the
 * dialog gets a null context. The last activity is kept so that a repeat showHistory can find an
 * open dialog by tag and skip, and onDestroy drops that reference. Every method first asks
 * PatchRedirectCenter for a redirector and, if one is returned, hands the call to it instead of
 * running its own body.
 */
package com.tencent.ilive.supervisionhistorycomponent;

import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.tencent.ilive.supervisionhistorycomponent.ui.SupervisionHistoryDialog;
import com.tencent.ilive.supervisionhistorycomponent_interface.SupervisionHistoryComponent;
import com.tencent.ilive.supervisionhistorycomponent_interface.SupervisionHistoryContext;
import com.tencent.ilive.uicomponent.UIBaseComponent;
import com.tencent.ilive.uicomponent.UIView;
import com.tencent.ilive.uicomponent.UIViewModel;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class SupervisionHistoryComponentImpl extends UIBaseComponent implements SupervisionHistoryComponent {
    public FragmentActivity activity;
    public SupervisionHistoryDialog dialog;
    public SupervisionHistoryContext service;
    
    public SupervisionHistoryComponentImpl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33785, (short) 1);
        if (redirector != null) {
            // Unlike the other methods there is no return here, because the constructor has no
            // body of its own to skip.
            redirector.redirect((short) 1, this);
        }
    }
    
    @Override
    public void onCreate(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33785, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, view);
            return;
        }
        super.onCreate(view);
    }
    
    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33785, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this);
            return;
        }
        super.onDestroy();
        // With the activity cleared, a later showHistory no longer checks the old activity's
        // fragment manager for an open dialog.
        this.activity = null;
    }
    
    @Override
    public void setPresenter(SupervisionHistoryContext supervisionHistoryContext) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33785, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, supervisionHistoryContext);
            return;
        }
        this.service = supervisionHistoryContext;
    }
    
    @Override
    public void showHistory(FragmentActivity fragmentActivity, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33785, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, new Object[]{this, fragmentActivity, Boolean.valueOf(z)});
            return;
        }
        // A null activity is ignored, since there is no fragment manager to show the dialog in.
        if (fragmentActivity == null) {
            return;
        }
        FragmentActivity fragmentActivity2 = this.activity;
        // The tag lookup only covers the activity stored by the previous call, so a dialog still
        // open on an older activity is not found when a different activity is passed.
        if (fragmentActivity2 != null && fragmentActivity2.getSupportFragmentManager().findFragmentByTag("SupervisionHistoryComponentImpl") != null) {
            return;
        }
        this.activity = fragmentActivity;
        FragmentManager supportFragmentManager = fragmentActivity.getSupportFragmentManager();
        // A new dialog is built on every accepted call and replaces the reference that
        // dismissHistory acts on.
        this.dialog = SupervisionHistoryDialog.newInstance(this.service, z);
        // This tag must match the one searched above, or the duplicate guard never finds the
        // dialog.
        this.dialog.show(supportFragmentManager, "SupervisionHistoryComponentImpl");
    }
    
    @Override
    public void dismissHistory() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33785, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this);
            return;
        }
        // Only the most recent dialog is dismissed. The field is not cleared afterwards, and any
        // exception thrown by dismiss is printed and swallowed so the caller continues.
        DialogFragment dialogFragment = this.dialog;
        if (dialogFragment != null) {
            try {
                dialogFragment.dismiss();
            }  catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
    
    @Override
    public UIView getView() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33785, (short) 4);
        if (redirector != null) {
            return (UIView) redirector.redirect((short) 4, this);
        }
        // Without a redirector this component supplies no UIView or UIViewModel; its visible UI is
        // the dialog shown by showHistory.
        return null;
    }
    
    @Override
    public UIViewModel getViewModel() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(33785, (short) 5);
        if (redirector != null) {
            return (UIViewModel) redirector.redirect((short) 5, this);
        }
        return null;
    }
}
