/*
 * Receives the public IPv4 and IPv6 addresses and then builds and sends a diagnostic upload on a
 * posted task. The task collects a SIM token result, the addresses of each local network interface
 * and a guid, makes a GET request with a 5 second timeout, and sends a JSON body holding the
 * stored phoneNumber, sign and timestamp, the GET response and the collected log. Failures at each
 * stage are caught and printed, so a failed lookup or request drops that part or the whole upload
 * without reaching the caller.
 */
package talvarix.internal;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class UserLogUploader implements UserTestHelper.IpCallback {
    /**
     * The three strings are copied unchanged into the top level of every upload body.
     */
    public final String phoneNumber;
    public final String sign;
    public final String timestamp;

    /**
     * helper is only passed on to the redirector.
     */
    public UserLogUploader(UserTestHelper helper, String phoneNumber, String sign, String timestamp) {
        this.phoneNumber = phoneNumber;
        this.sign = sign;
        this.timestamp = timestamp;
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38755, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this, (Object) helper, (Object) phoneNumber, (Object) sign, (Object) timestamp);
        }
    }

    @Override // talvarix.internal.UserTestHelper.IpCallback
    public final void onIpResult(final String ipv4, final String ipv6) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38755, (short) 2);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 2, (Object) this, (Object) ipv4, (Object) ipv6);
            return;
        }
        try {
            // The collection runs on a task posted under the label "usertest", so onIpResult
            // returns without waiting for the network work.
            ServiceLocator2.get(LooperProvider.class).post(new Runnable() {

                {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38754, (short) 1);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 1, (Object) this, (Object) UserLogUploader.this, (Object) ipv4, (Object) ipv6);
                    }
                }

                @Override // java.lang.Runnable
                public final void run() {
                    IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38754, (short) 2);
                    if (iPatchRedirector != null) {
                        iPatchRedirector.redirect((short) 2, (Object) this);
                        return;
                    }
                    try {
                        // Runs on the posted task, so any blocking in the token fetch does not
                        // hold up the thread that delivered the IPs.
                        TokenResult fetchToken = new SimTokenFetcher().fetchToken();
                        ArrayList arrayList = new ArrayList();
                        SdkEnv.getContext();
                        // Each interface becomes "name-ipv4,ipv6", for example
                        // "wlan0-null,fe80::1" when the interface has no IPv4 address.
                        for (Map.Entry entry : NetworkUtil.getLocalIpAddresses().entrySet()) {
                            if (entry != null) {
                                StringBuilder sb = new StringBuilder();
                                sb.append((String) entry.getKey());
                                sb.append('-');
                                sb.append(((NetworkUtil.NetworkInterfaceInfo) entry.getValue()).ipv4Address);
                                sb.append(',');
                                sb.append(((NetworkUtil.NetworkInterfaceInfo) entry.getValue()).ipv6Address);
                                arrayList.add(sb.toString());
                            }
                        }
                        // Entries are joined with a trailing comma, so ["a", "b"] becomes "a,b,".
                        StringBuffer stringBuffer = new StringBuffer();
                        Iterator it = arrayList.iterator();
                        while (it.hasNext()) {
                            stringBuffer.append((String) it.next()).append(",");
                        }
                        JSONObject log = new JSONObject();
                        log.put("autoNumber", fetchToken.imsi);
                        log.put("autoError", fetchToken.code);
                        if (fetchToken.errorDetail != null) {
                            // The five error-detail fields are joined with commas in a fixed
                            // order: code, step, message, sub and extra.
                            log.put("errorDetail", fetchToken.errorDetail.errorCode + "," + fetchToken.errorDetail.errorStep + "," + fetchToken.errorDetail.errorMsg + "," + fetchToken.errorDetail.errorSub + "," + fetchToken.errorDetail.errorExtra);
                        }
                        // JSONObject.put with a null value removes the key, so the (null, null)
                        // failure result leaves ipv4 and ipv6 out of the log.
                        log.put("ipv4", ipv4);
                        log.put("ipv6", ipv6);
                        log.put("localIp", stringBuffer.toString());
                        log.put("guid", KingCardManager.getInstance().getGuid());
                        String unicomInfo = null;
                        try {
                            // On failure unicomInfo stays null, and "unicom" is then left out of
                            // the body for the same reason.
                            unicomInfo = HttpUtil2.httpGet("https://probe.example:9001", 5000);
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        JSONObject body = new JSONObject();
                        body.put("phoneNumber", UserLogUploader.this.phoneNumber);
                        body.put("sign", UserLogUploader.this.sign);
                        body.put("timestamp", UserLogUploader.this.timestamp);
                        body.put("unicom", unicomInfo);
                        body.put("log", log);
                        HttpUtil2.httpPostJson("https://api.example/activity/ltwk/ajax/saveUserLog", body);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }, "usertest");
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }
}
