/*
 * Keeps its own copy of host entries together with an absolute expiry time in epoch milliseconds,
 * and offers a static filter that keeps only well-formed host:port strings. isValid decides
 * whether the list can still be used, based on the clock, the expired flag and whether any hosts
 * remain.
 */
package talvarix.internal;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ExpiringHostList {
    public long expireTime;
    public List<String> hosts;
    /**
     * Read by isValid, which compares against the clock only while this flag is false.
     */
    public boolean expired = false;

    public ExpiringHostList(long expireTime, List<String> list) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38984, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, new Object[]{this, Long.valueOf(expireTime), list});
            return;
        }
        // The caller's list is copied, so later changes to it do not reach this object; a null
        // list gives an empty one.
        this.hosts = new ArrayList();
        this.expireTime = expireTime;
        if (list != null) {
            this.hosts.addAll(list);
        }
        this.expired = false;
    }

    public static List<String> filterHostPorts(List<String> list, boolean allowHostNames) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38984, (short) 3);
        if (redirector != null) {
            return (List) redirector.redirect((short) 3, list, allowHostNames);
        }
        boolean keep;
        boolean hostAllowed;
        ArrayList result = new ArrayList();
        if (list != null && list.size() > 0) {
            Iterator<String> it = list.iterator();
            while (it.hasNext()) {
                String entry = it.next();
                if (!TextUtils.isEmpty(entry)) {
                    int colonIndex = entry.lastIndexOf(":");
                    if (colonIndex > 0 && colonIndex != entry.length() - 1) {
                        String host = entry.substring(0, colonIndex);
                        // IPv6 literals come wrapped in brackets
                        if (host.startsWith("[") && host.endsWith("]")) {
                            host = host.substring(1, host.length() - 1);
                        }
                        String port = entry.substring(colonIndex + 1);
                        if (!allowHostNames && !NetworkUtils2.isIpv4Address(host) && !NetworkUtils2.isIpv6Address(host)) {
                            hostAllowed = false;
                        } else {
                            hostAllowed = true;
                        }
                        if (!hostAllowed) {
                            keep = false;
                        } else {
                            keep = hostAllowed;
                        }
                        if (keep) {
                            if (TextUtils.isDigitsOnly(port)) {
                                result.add(host + ":" + port);
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    public final boolean isValid() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38984, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, this);
        }
        boolean notExpired;
        // A time exactly equal to expireTime still counts as unexpired.
        if (!this.expired && System.currentTimeMillis() > this.expireTime) {
            notExpired = false;
        } else {
            notExpired = true;
        }
        // An empty host list is never valid.
        if (!notExpired || this.hosts.size() <= 0) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38984, (short) 4);
        if (redirector != null) {
            return (String) redirector.redirect((short) 4, this);
        }
        return "";
    }
}
