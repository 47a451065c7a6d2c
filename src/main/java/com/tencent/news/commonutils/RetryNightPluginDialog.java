/*
 * A confirm/cancel dialog built on BaseDialog that reports which button was pressed to the
 * optional inherited listener. BaseDialog drives setup through the overridden hooks: getLayoutId
 * supplies the layout, initView turns off cancelling, and initData wires the two buttons. Confirm
 * first dismisses the dialog and then calls onShown. Cancel only calls onDismissed. Each click
 * body is bracketed by EventCollector calls. Every method, and each listener's initializer, first
 * checks for a patch redirector and hands the call to it when one exists.
 */
package com.tencent.news.commonutils;

import android.view.View;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.PlayLogic;
import com.tencent.news.res.ResIds;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;

public class RetryNightPluginDialog extends BaseDialog {

    public RetryNightPluginDialog() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(14644, (short)1);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 1, (Object)this);
        }
    }

    /**
     * Each call builds a new dialog; nothing is shared, so two calls give two independent
     * instances.
     */
    public static RetryNightPluginDialog getInstance() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(14644, (short)2);
        if ($redirector_ != null) {
            return (RetryNightPluginDialog)$redirector_.redirect((short) 2);
        } else {
            return new RetryNightPluginDialog();
        }
    }

    @Override
    public void initData() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(14644, (short)5);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 5, (Object)this);
        } else {
            setClickListener(ResIds.confirmId, new View.OnClickListener() {
                {
                    final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(14642, (short)1);
                    if ($redirector_ != null) {
                        $redirector_.redirect((short) 1, (Object)this, (Object)RetryNightPluginDialog.this);
                    }
                }

                public void onClick(View view) {
                    final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(14642, (short)2);
                    if ($redirector_ != null) {
                        $redirector_.redirect((short) 2, (Object)this, (Object)view);
                    } else {
                        // Keep new click work between onViewClickedBefore and onViewClicked so
                        // EventCollector sees both ends of the click.
                        EventCollector.getInstance().onViewClickedBefore(view);
                        // The dialog is dismissed before the listener runs. The listener is
                        // optional, hence the null check before onShown.
                        RetryNightPluginDialog.this.dismiss();
                        if (RetryNightPluginDialog.this.listener != null) {
                            RetryNightPluginDialog.this.listener.onShown(RetryNightPluginDialog.this);
                        }
                        EventCollector.getInstance().onViewClicked(view);
                    }
                }
            });

            setClickListener(ResIds.cancelId, new View.OnClickListener() {
                {
                    final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(14643, (short)1);
                    if ($redirector_ != null) {
                        $redirector_.redirect((short) 1, (Object)this, (Object)RetryNightPluginDialog.this);
                    }
                }

                public void onClick(View view) {
                    final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(14643, (short)2);
                    if ($redirector_ != null) {
                        $redirector_.redirect((short) 2, (Object)this, (Object)view);
                    } else {
                        EventCollector.getInstance().onViewClickedBefore(view);
                        // This handler never calls dismiss itself. It only passes the dialog to
                        // onDismissed, so closing the dialog after cancel is left to the listener.
                        if (RetryNightPluginDialog.this.listener != null) {
                            RetryNightPluginDialog.this.listener.onDismissed(RetryNightPluginDialog.this);
                        }
                        EventCollector.getInstance().onViewClicked(view);
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(14644, (short)3);
        if ($redirector_ != null) {
            return (Integer)$redirector_.redirect((short) 3, (Object) this);
        } else {
            return PlayLogic.layoutRetryNightPluginDialog;
        }
    }

    @Override
    public void initView() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(14644, (short)4);
        if ($redirector_ != null) {
            $redirector_.redirect((short) 4, (Object) this);
        } else {
            // With cancelling off, the two buttons are the way out of the dialog, and both report
            // to the listener.
            this.setCancelable(false);
        }
    }

    @Override
    public String getFragmentTag() {
        final IPatchRedirector $redirector_ = PatchRedirectCenter.getRedirector(14644, (short)6);
        if ($redirector_ != null) {
            return (String)$redirector_.redirect((short) 6, (Object) this);
        } else {
            // A fixed tag equal to the class's simple name.
            return "RetryNightPluginDialog";
        }
    }
}
