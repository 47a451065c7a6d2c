/*
 * Starts a payment by opening the "/user/pay" route with the caller's extras, and relays the
 * outcome to one caller callback. pay() wraps a new PayResultCallback in PayParams, copies the
 * extras and context into it, stores the caller's PayCallback in payListener, then calls
 * startPay() to open the route. PayResultCallback is an inner class, so it reads payListener from
 * its outer manager and clears it after reporting success, failure or cancel. Because payListener
 * is a single field, a second pay() before an outcome replaces the earlier listener.
 * buildBalanceCommand separately builds the POST request that fetches the balance.
 */
package com.tencent.news.ui.my.wallet.util;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.command.HttpTagDispatch;
import com.tencent.news.constants.UrlConstants;
import com.tencent.news.qnrouter.RouterFacade;
import com.tencent.news.rx.event.AccountEvent;
import com.tencent.news.ui.my.wallet.PayCallback;
import com.tencent.news.ui.my.wallet.RechargeSubscriber;
import com.tencent.renews.network.base.command.CacheHttpRequest;
import com.tencent.renews.network.base.command.MultipartUploadCommand;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import rx.Subscriber;

public class PayManager {

    /**
     * Created lazily by getInstance. The constructor is public, so instances made with new have
     * their own payListener, separate from this one.
     */
    public static PayManager instance;
    public PayCallback payListener;

    /**
     * 获取单例
     */
    public static synchronized PayManager getInstance() {
        // The method is synchronized, so two threads calling it cannot both see null and build two
        // instances through this path.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22741, (short) 2);
        if (redirector != null) {
            return (PayManager) redirector.redirect((short) 2);
        }

        if (null == instance) {
            instance = new PayManager();
        }

        return instance;
    }

    public PayManager() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22741, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }


    /**
     * 获取余额请求
     */
    public static CacheHttpRequest buildBalanceCommand() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22741, (short) 3);
        if (redirector != null) {
            return (CacheHttpRequest) redirector.redirect((short) 3);
        }

        // A fresh command is built on every call. The HttpTag body tags the request for dispatch,
        // and the URL is readHostUrl with the endpoint name appended.
        MultipartUploadCommand command = new MultipartUploadCommand();
        command.setMethod("POST");
        command.setImageRequest(true);
        command.setAllowLongBack(true);
        command.setBody(HttpTagDispatch.HttpTag.QQNEWS_MONETARY_BALANCE);
        command.setUrl(UrlConstants.readHostUrl + "getNewsMonetaryBalance");
        Map<String, String> params = new HashMap<>();
        // The fixed "type" value is sent as is in the body parameters.
        params.put("type", "1:2");
        command.setBodyParams(params);
        return command;
    }


    /**
     * 支付
     */
    public void pay(Context context, Bundle extras, PayCallback listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22741, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, context, extras, listener);
            return;
        }
        // Chain order matters: withContext throws NullPointerException on a null context, so pay()
        // fails here before payListener is replaced. withExtras accepts a null bundle.
        PayParams params = new PayParams(new PayResultCallback());
        params.withExtras(extras).withContext(context);
        // The listener is stored before startPay so it is already in place when the pay page
        // opens.
        payListener = listener;
        startPay(params);
    }

    /**
     * 普通支付
     */
    public void startPay(PayParams payParams) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22741, (short) 5);
        if (redirector != null) {
            redirector.redirect((short) 5, this, payParams);
            return;
        }

        // A null params or a null context returns without routing or calling back, and the
        // listener set by pay() stays in place.
        if (null == payParams) {
            return;
        }
        Context context = payParams.context;
        if (null != context) {
            // Only the extras bundle is passed to the route here.
            RouterFacade.requestFromString(context, "/user/pay").withExtras(payParams.extras).start();
        }
    }


    /**
     * Non-static so each outcome method can reach the outer manager's payListener. The constructor
     * passes PayManager.this to the redirector for that reason.
     */
    public class PayResultCallback extends RechargeSubscriber {

        public PayResultCallback() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22740, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, PayManager.this);
            }
        }

        @Override
        public void onSucceeded(Bundle extras) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22740, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2, this, extras);
                return;
            }
            // The listener is cleared after it is called, so any later outcome finds null and is
            // ignored; one pay() reports at most once.
            if (null != payListener) {
                payListener.onPaySuccess(extras);
                payListener = null;
            }
        }

        @Override
        public void onFailed(String errorStr) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22740, (short) 3);
            if (redirector != null) {
                redirector.redirect((short) 3, this, errorStr);
                return;
            }
            if (null != payListener) {
                payListener.onPayFailure(errorStr);
                payListener = null;
            }
        }

        @Override
        public void onCancelled() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22740, (short) 4);
            if (redirector != null) {
                redirector.redirect((short) 4, this);
                return;
            }

            if (null != payListener) {
                payListener.onPayCancel();
                payListener = null;
            }
        }
    }


    /**
     * Builder-style holder for one payment request. extras starts as an empty Bundle, so
     * withExtras merges into it rather than replacing it, and context stays null until withContext
     * is called.
     */
    public static class PayParams {
        public Context context;
        public Bundle extras;
        public Subscriber<AccountEvent> subscriber;

        public PayParams(Subscriber<AccountEvent> subscriber) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22739, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, subscriber);
                return;
            }
            context = null;
            extras = new Bundle();
            this.subscriber = subscriber;
        }

        public PayParams withExtras(Bundle bundle) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22739, (short) 3);
            if (redirector != null) {
                return (PayParams) redirector.redirect((short) 3, this, bundle);
            }
            if (null != bundle) {
                // putAll copies the caller's mappings into this bundle and overwrites existing
                // keys with the same name. Keys added to the caller's bundle afterwards do not
                // show up here.
                extras.putAll(bundle);
            }
            return this;
        }

        public PayParams withContext(Context context) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22739, (short) 2);
            if (redirector != null) {
                return (PayParams) redirector.redirect((short) 2, this, context);
            }
            // The message mentions an activity, but any non-null Context is accepted.
            Objects.requireNonNull(context, "cannot set null activity");
            this.context = context;
            return this;
        }
    }
}
