package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

/**
 * Reads the value cached for a phone number and forwards it to the JS side
 * via the enclosing dispatcher.
 */
public final class PhoneLookupTask implements Runnable {

    public final BridgeActionDispatcher dispatcher;
    public final String phone;

    public PhoneLookupTask(BridgeActionDispatcher dispatcher, String phone) {
        this.dispatcher = dispatcher;
        this.phone = phone;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38769, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, dispatcher, phone);
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38769, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        // Forward the cached value, or null when nothing is cached.
        SignStore.Holder.init();
        String encoded = XorCodec.xorEncode(phone);
        SignStore store = SignStore.get();
        String key = ConfigKeys.KEY_PREFIX_VALUE + encoded;
        String sign = store.getString(key, null);

        BridgeActionDispatcher d = dispatcher;
        JsApiBridge.forwardCallback(d.bridge, d.sessionId, d.callbackId, sign);
    }
}
