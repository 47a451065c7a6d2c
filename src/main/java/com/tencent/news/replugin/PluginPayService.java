/*
 * Exposes the host app's wallet to plugins through IPayService. init() wraps a new instance in a
 * ServiceManager.ServiceProvider, tags it with fit code "0.1" and registers it under
 * "pay_service". fetchMonetaryBalance runs PayManager's balance command over the network and
 * reports a MonetaryBalance or a failure to the plugin's callback. startPay hands the payment to
 * PayManager.pay and relays its success, failure or cancel events to the plugin's IPayCallBack.
 * Each method first asks PatchRedirectCenter for a redirector; if one is returned, the call goes
 * to it with the same arguments and its result replaces the body that follows.
 */
package com.tencent.news.replugin;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.dlplugin.ServiceManager;
import com.tencent.news.dlplugin.plugin_interface.IRuntimeService;
import com.tencent.news.dlplugin.plugin_interface.pay.IPayService;
import com.tencent.news.http.NetworkCommandHelper;
import com.tencent.news.ui.my.wallet.PayCallback;
import com.tencent.news.ui.my.wallet.model.MonetaryBalance;
import com.tencent.news.ui.my.wallet.util.PayManager;
import com.tencent.news.utils.tip.ToastHelper2;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.HttpCode;
import com.tencent.renews.network.base.command.HttpRecvListener;
import com.tencent.renews.network.netstatus.NetStatusHelper;

import java.util.HashMap;

/**
 * Instances hold no fields, so the one created in init() can serve every plugin call; each
 * caller's callback lives only in the anonymous listener created for that call.
 */
public class PluginPayService implements IPayService {
    /**
     * Public no-arg constructor used by init(); a redirector, if present, receives the new
     * instance, and construction still completes.
     */
    public PluginPayService() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22672, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    /**
     * The result arrives asynchronously through callback rather than as a return value; callback
     * is final so the listener below can hold it until the request finishes.
     */
    @Override
    public void fetchMonetaryBalance(final IBalanceResponse callback) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22672, (short) 3);
        if (redirector != null) {
            redirector.redirect((short) 3, this, callback);
            return;
        }
        // When offline, a toast tip is shown and no request is made.
        if(NetStatusHelper.isConnected()){
            //需要同步一次你最新的购买中心的信息
            NetworkCommandHelper.executeCommand(PayManager.buildBalanceCommand(), new HttpRecvListener() {
                {
                    // The instance initializer hands the listener, the outer service and callback
                    // to a redirector when one exists.
                    IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(22671, (short) 1);
                    if (listenerRedirector != null) {
                        listenerRedirector.redirect((short) 1, this, PluginPayService.this, callback);
                    }
                }

                @Override
                public void onHttpRecvError(CacheHttpRequest cacheHttpRequest, HttpCode httpCode, String s) {
                    IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(22671, (short) 3);
                    if (listenerRedirector != null) {
                        listenerRedirector.redirect((short) 3, this, cacheHttpRequest, httpCode, s);
                        return;
                    }
                    // Errors and cancellations both end in onFail, so the plugin sees them as the
                    // same outcome.
                    callback.onFail();
                }

                @Override
                public void onHttpRecvCancelled(CacheHttpRequest cacheHttpRequest) {
                    IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(22671, (short) 4);
                    if (listenerRedirector != null) {
                        listenerRedirector.redirect((short) 4, this, cacheHttpRequest);
                        return;
                    }
                    callback.onFail();
                }

                @Override
                public void onHttpRecvOK(CacheHttpRequest cacheHttpRequest, Object obj) {
                    IPatchRedirector listenerRedirector = PatchRedirectCenter.getRedirector(22671, (short) 2);
                    if (listenerRedirector != null) {
                        listenerRedirector.redirect((short) 2, this, cacheHttpRequest, obj);
                        return;
                    }
                    // A null payload counts as a failure before the request tag is even read.
                    if (obj == null) {
                        callback.onFail();
                        return;
                    }
                    // The request body holds the HttpTag set when the command was built; only a
                    // QQNEWS_MONETARY_BALANCE reply is handled here.
                    HttpTagDispatch.HttpTag body = (HttpTagDispatch.HttpTag) cacheHttpRequest.getBody();
                    if(HttpTagDispatch.HttpTag.QQNEWS_MONETARY_BALANCE.equals(body)){
                        // A payload of any other type reports failure instead of being cast.
                        if(obj instanceof MonetaryBalance){
                            MonetaryBalance balance = (MonetaryBalance)obj;
                            if(balance != null){
                                callback.onResult(balance);
                            }else {
                                callback.onFail();
                            }
                        }else {
                            callback.onFail();
                        }
                    }
                }

            });
        }else {
            ToastHelper2.getInstance().showTip("无法连接到网络\n请稍后再试");
        }
    }

    /**
     * Reads the diamond count from the opaque Object the plugin got from fetchMonetaryBalance;
     * anything that is not a MonetaryBalance, null included, yields 0.
     */
    @Override
    public int getBalanceDiamond(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22672, (short) 5);
        if (redirector != null) {
            return ((Integer) redirector.redirect((short) 5, this, obj)).intValue();
        }
        if(obj instanceof MonetaryBalance){
            return ((MonetaryBalance)obj).getDiamondInt();
        }
        return 0;
     }

    /**
     * payParam goes to PayManager.pay unchanged, and the wrapper below forwards each outcome to
     * callBack. Every forward checks callBack for null first, so a null callBack still starts the
     * payment and its outcome is dropped.
     */
    @Override
    public void startPay(Context context, Bundle payParam, final IPayCallBack callBack) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22672, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, context, payParam, callBack);
            return;
        }
        PayManager.getInstance().pay(context, payParam, new PayCallback() {
            {
                // The initializer passes the wrapper, the outer service and callBack to a
                // redirector when one exists.
                IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(22670, (short) 1);
                if (callbackRedirector != null) {
                    callbackRedirector.redirect((short) 1, this, PluginPayService.this, callBack);
                }
            }

            @Override // com.tencent.news.ui.my.wallet.PayCallback
            public void onPaySuccess(Bundle bundle) {
                IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(22670, (short) 2);
                if (callbackRedirector != null) {
                    callbackRedirector.redirect((short) 2, this, bundle);
                    return;
                }
                // The result Bundle from PayManager is forwarded as is.
                IPayCallBack iPayCallBack = callBack;
                if (iPayCallBack != null) {
                    iPayCallBack.onPaySuccess(bundle);
                }
            }

            @Override // com.tencent.news.ui.my.wallet.PayCallback
            public void onPayFailure(String str) {
                IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(22670, (short) 3);
                if (callbackRedirector != null) {
                    callbackRedirector.redirect((short) 3, this, str);
                    return;
                }
                // The failure message string reaches the plugin unchanged.
                IPayCallBack iPayCallBack = callBack;
                if (iPayCallBack != null) {
                    iPayCallBack.onPayFailure(str);
                }
            }

            @Override // com.tencent.news.ui.my.wallet.PayCallback
            public void onPayCancel() {
                IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(22670, (short) 4);
                if (callbackRedirector != null) {
                    callbackRedirector.redirect((short) 4, this);
                    return;
                }
                IPayCallBack iPayCallBack = callBack;
                if (iPayCallBack != null) {
                    iPayCallBack.onPayCancel();
                }
            }
        });
    }

    /**
     * Unless redirected, the method returns 0 whatever obj is.
     */
    @Override
    public long getBalanceKb(Object obj) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22672, (short) 4);
        if (redirector != null) {
            return ((Long) redirector.redirect((short) 4, this, obj)).longValue();
        }
        return 0;
     }

    /**
     * Unless redirected, the method returns false.
     */
    @Override
    public boolean stringOnly() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22672, (short) 7);
        if (redirector != null) {
            return ((Boolean) redirector.redirect((short) 7, this)).booleanValue();
        }
        return false;
    }

    /**
     * Unless redirected, the method returns null and does not read str, map or response.
     */
    @Override
    public String invoke(String str, HashMap<String, String> map, IRuntimeService.IRuntimeResponse response) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22672, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, this, str, map, response);
        }
        return null;
    }

    /**
     * Must run before plugins can look up "pay_service"; each call builds a fresh instance and
     * provider.
     */
    public static void init() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22672, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8);
            return;
        }
        // The service and fit code are set on the provider before register is called with the
        // service name.
        ServiceManager.ServiceProvider serviceProvider = new ServiceManager.ServiceProvider();
        serviceProvider.setService(new PluginPayService());
        serviceProvider.addFitCode("0.1");
        serviceProvider.register("pay_service");
    }

}
