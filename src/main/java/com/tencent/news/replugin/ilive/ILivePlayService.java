/*
 * Connects the plugin pay-service interface to the ad charge launcher. init registers a new
 * instance under the key "ilive_pay_service" with fit code "0.1". startPay then looks up the
 * AdChargeLauncher service and launches a charge for the amount. It passes a marker that turns the
 * boolean charge outcome into pay-callback calls, and the login result wrapped in
 * ChargeLoginCallback. Each method first asks PatchRedirectCenter for a redirector and, when one
 * is returned, hands the call to it and skips its own body.
 */
package com.tencent.news.replugin.ilive;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.ilive.IILivePayService;
import com.tencent.news.tad.business.ui.view.charge.AdChargeLauncher;
import com.tencent.news.tad.business.ui.view.charge.ChargeAdMarker;
import com.tencent.news.tad.services.ServiceLookup;

import java.util.HashMap;

public class ILivePlayService implements IILivePayService {
    public ILivePlayService() {
        // The constructor holds no state of its own; it only offers itself to a redirector.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6265, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6265, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2);
            return;
        }
        // Registration runs only when no redirector took over above, and each call builds a fresh
        // instance and provider.
        ServiceManager.ServiceProvider provider = new ServiceManager.ServiceProvider();
        provider.setService(new ILivePlayService());
        provider.addFitCode("0.1");
        provider.register("ilive_pay_service");
    }

    @Override
    public void startPay(Context context, int amount, IPayPanelResult callback, ILoginResult loginResult) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6265, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, context, Integer.valueOf(amount), callback, loginResult);
            return;
        }
        // The charge starts inside the consumer, so startPay itself launches nothing directly; the
        // lambda checks its own redirector with every captured argument plus the launcher.
        ServiceLookup.consumeService(AdChargeLauncher.class, launcher -> {
            IPatchRedirector lambdaRedirector = PatchRedirectCenter.getRedirector(6265, (short) 6);
            if (lambdaRedirector != null) {
                lambdaRedirector.redirect((short) 6, this, context, Integer.valueOf(amount), callback, loginResult,
                        launcher);
                return;
            }
            launcher.launch(context, amount, new ChargeAdMarker() {
                {
                    // Unlike the other checks, this initializer does not return after redirecting,
                    // so onCharge stays in effect either way.
                    IPatchRedirector markerRedirector = PatchRedirectCenter.getRedirector(6264, (short) 1);
                    if (markerRedirector != null) {
                        markerRedirector.redirect((short) 1, this, ILivePlayService.this, callback);
                    }
                }

                @Override
                public void onCharge(boolean success) {
                    // The captured amount is echoed back, so startPay with 100 reports
                    // onPaySuccess(100); a failed charge always sends the fixed message "charge
                    // failed".
                    if (success) {
                        callback.onPaySuccess(amount);
                    } else {
                        callback.onPayFailure("charge failed");
                    }
                }
            }, new ChargeLoginCallback(loginResult), "Live_reward", null, null);
        });
    }

    @Override
    public String invoke(String key, HashMap<String, String> data, IRuntimeService.IRuntimeResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6265, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this, key, data, response);
        }
        // With no redirector, every key yields null and response is not used.
        return null;
    }

    @Override
    public boolean stringOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6265, (short) 5);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 5, this);
        }
        // Returns false unless a redirector supplies another value.
        return false;
    }

    private static void onLoginSuccess(final ILoginResult result) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(6265, (short) 7);
        if (redirector != null) {
            redirector.redirect((short) 7, result);
            return;
        }
        // A null result is ignored instead of raising an exception.
        if (result != null) {
            result.onLoginSuccess();
        }
    }

}
