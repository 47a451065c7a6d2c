/*
 * Every member, the constructor included, asks PatchRedirectCenter for a redirector keyed by the
 * fixed id 32926 and a per-method index. If one is returned, the call goes to it along with this
 * and the arguments, and a getter casts its result back to the declared type. With no redirector,
 * each getter returns its defValue unchanged and the other members do nothing. The class keeps no
 * state of its own, so values and listeners exist only in whatever the redirector does.
 */
package com.tencent.ilivesdk.hostcommonvalueservice;

import android.content.Context;

import com.tencent.ilivesdk.hostcommonvalueservice_interface.HostCommonValueService;
import com.tencent.ilivesdk.hostcommonvalueservice_interface.HostValueListener;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class HostCommonValueServiceImpl implements HostCommonValueService{

    public HostCommonValueServiceImpl() {
        // The index given to getRedirector is also the one passed to redirect, which here is 1 for
        // the constructor.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32926, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    @Override
    public String getString(String key, String defValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32926, (short) 3);
        if (redirector != null) {
            // The redirector's result is cast to String, so a result of any other type throws
            // ClassCastException.
            return (String) redirector.redirect((short) 3, this, key, defValue);
        }
        // Without a redirector, getString("k", "x") returns "x".
        return defValue;
    }

    /**
     * The listener is not stored here, so without a redirector the call has no effect.
     */
    public void addListener(HostValueListener listener) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32926, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this, listener);
        }
    }

    @Override
    public double getDouble(String key, double defValue)
    {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32926, (short) 6);
        if (redirector != null) {
            // The arguments go as an explicit Object array with defValue boxed, and the Double
            // result is unboxed on return, so a null result would throw NullPointerException.
            return (Double) redirector.redirect((short) 6, new Object[]{this, key, Double.valueOf(defValue)});
        }
        return defValue;
    }

    @Override
    public int getInt(String key, int defValue) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32926, (short) 4);
        if (redirector != null) {
            // defValue is autoboxed for the varargs call, and the Integer result is unboxed on
            // return, so a null result would throw NullPointerException.
            return (Integer) redirector.redirect((short) 4, this, key, defValue);
        }
        return defValue;
    }

    @Override
    public void onCreate(Context context) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32926, (short) 7);
        if (redirector != null) {
            // The context is only forwarded and is never kept in this class.
            redirector.redirect((short) 7, this, context);
        }
    }

    @Override
    public void onDestroy() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32926, (short) 8);
        if (redirector != null) {
            // Nothing is released here, since the class holds no resources itself.
            redirector.redirect((short) 8, this);
        }
    }

    @Override
    public void clearEventOutput() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(32926, (short) 9);
        if (redirector != null) {
            redirector.redirect((short) 9, this);
        }
    }
}
