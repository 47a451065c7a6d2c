/*
 * Shows a half-height web page dialog and links the page's script calls to the logging, login and
 * pendant component objects passed in through the setters. Those setters have to run before
 * configureDialog or initWebPage, since both read the fields without null checks. The firstInit
 * flag lets the first configureDialog call run the parent's full setup, and later calls only
 * reapply the window animation, dim amount and title binding. Every method first asks for a
 * redirector, and if one is returned it takes over and the local body is skipped.
 */
package com.tencent.ilive.pendantcomponent.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tencent.falco.base.libapi.log.LogInterface;
import com.tencent.falco.base.libapi.login.LoginServiceInterface;
import com.tencent.ilive.pendantcomponent.PendantComponentImpl;
import com.tencent.ilive.pendantcomponent.model.PendantJavascriptInterface;
import com.tencent.ilivesdk.webcomponent.WebAnimStyles;
import com.tencent.ilivesdk.webcomponent.dialog.HalfSizeWebviewDialog;
import com.tencent.ilivesdk.webcomponent.js.ExternalJavascriptInterface;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class PendantDialog extends HalfSizeWebviewDialog {

    /**
     * Starts true in the constructor and is cleared by the first configureDialog call that gets a
     * non-null dialog.
     */
    public boolean firstInit;
    public LogInterface logInterface;
    public LoginServiceInterface loginService;
    public PendantComponentImpl pendantComponent;

    public PendantDialog() {
        // Hot-patch hook: a registered patch takes over the method body
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22817, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.firstInit = true;
    }

    @Override
    public void configureDialog(Dialog dialog) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22817, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, dialog);
            return;
        }
        if (dialog != null) {
            // Only the first call runs the parent's full configuration; on later calls the window
            // is already set up, so only its animation, dim and title binding are refreshed.
            if (firstInit) {
                firstInit = false;
                logInterface.i("PendantDialog", "isFistInit");
                super.configureDialog(dialog);
                return;
            }
            logInterface.i("PendantDialog", "is not isFistInit");
            Window window = this.dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams attributes = window.getAttributes();
                // The slide-from-bottom animation is set only while the dialog is attached to an
                // activity.
                if (getActivity() != null) {
                    window.setWindowAnimations(WebAnimStyles.ANIM_BOTTOM_SLIDE);
                }
                window.setAttributes(attributes);
                window.setDimAmount(dimAmount);
            }
            if (showTitleBar) {
                super.bindTitleUpdates();
            }
        }
    }

    @Override
    public void initTitleBar(View view) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22817, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, view);
            return;
        }
        super.initTitleBar(view);
        if (view != null) {
            // A color int of -1 is 0xFFFFFFFF in ARGB, which is opaque white.
            view.setBackgroundColor(-1);
        }
    }

    @Override
    public boolean initWebPage(boolean flag, String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22817, (short) 7);
        if (redirector != null) {
            // The arguments are packed into an Object array, and the redirector's result is cast
            // to Boolean and unboxed.
            return (Boolean) redirector.redirect((short) 7, new Object[]{this, Boolean.valueOf(flag), url});
        }
        // The parent's result is returned as it is; both script modules are registered whatever
        // its value.
        boolean result = super.initWebPage(flag, url);
        PendantJavascriptInterface pendantInterface = new PendantJavascriptInterface(webClient, logInterface, this);
        pendantInterface.setLoginServiceInterface(loginService);
        pendantInterface.setPendantComponentImpl(pendantComponent);
        // This line throws NullPointerException if setPendantComponent has not been called.
        pendantInterface.setToastInterface(pendantComponent.getContextProvider().getToast());
        registerJsModule(pendantInterface);
        ExternalJavascriptInterface externalInterface = new ExternalJavascriptInterface(webClient);
        externalInterface.setSdkEventInterface(pendantComponent.getContextProvider().getLiveProxy());
        registerJsModule(externalInterface);
        return result;
    }

    /**
     * Must be called before configureDialog, because that method logs through this field without a
     * null check.
     */
    public void setLogInterface(LogInterface logInterface) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22817, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, logInterface);
            return;
        }
        this.logInterface = logInterface;
    }

    public void setLoginService(LoginServiceInterface loginService) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22817, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, loginService);
            return;
        }
        this.loginService = loginService;
    }

    /**
     * Must be called before initWebPage, which dereferences this component to get the toast and
     * live proxy.
     */
    public void setPendantComponent(PendantComponentImpl pendantComponentImpl) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22817, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, pendantComponentImpl);
            return;
        }
        this.pendantComponent = pendantComponentImpl;
    }
}
