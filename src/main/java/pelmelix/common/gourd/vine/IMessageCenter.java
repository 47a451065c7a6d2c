/*
 * Declares a registry that ties message name strings to AbsMessageReceiver callbacks: regMsg adds
 * a receiver for a name and reports a boolean, one unRegMsg takes a name and receiver, the other
 * only the receiver. The three constants hold Android broadcast action strings for connectivity
 * and Wi-Fi state changes.
 */
package pelmelix.common.gourd.vine;

import android.content.Context;
import android.content.Intent;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public interface IMessageCenter {
    static final String MSG_SYS_CONNECTIVITY_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
    static final String MSG_SYS_NETWORK_STATE_CHANGED_ACTION = "android.net.wifi.STATE_CHANGE";
    static final String MSG_SYS_WIFI_STATE_CHANGED_ACTION = "android.net.wifi.WIFI_STATE_CHANGED";

    /**
     * Subclasses must implement onReceive; the constructor and postInMainThread check for a patch
     * redirector under class id 39239.
     */
    static abstract class AbsMessageReceiver {
        /**
         * Returns false unless a redirector for index 2 answers; subclasses may override it to
         * decide per context and message name.
         */
        public boolean postInMainThread(Context context, String str) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39239, (short) 2);
            if (redirector != null) {
                return (Boolean) redirector.redirect((short) 2, this, context, str);
            }
            return false;
        }

        public abstract void onReceive(Context context, String str, Intent intent);

        public AbsMessageReceiver() {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39239, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this);
            }
        }
    }

    boolean regMsg(String str, AbsMessageReceiver absMessageReceiver);

    void unRegMsg(String str, AbsMessageReceiver absMessageReceiver);

    void unRegMsg(AbsMessageReceiver absMessageReceiver);
}
