/*
 * Reports one request outcome as a list item sent with command 4060, but drops it when the same
 * event signature was already reported successfully within a configured number of hours.
 * reportEvent builds the signature and asks shouldReport, and its response handler then stores the
 * report time and signature that shouldReport compares against on later calls. Both methods first
 * consult PatchRedirectCenter under id 38837 and defer to a redirector when one exists.
 */
package talvarix.internal;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.HashMap;

public final class ReportHelper2 {

    /**
     * Synchronized on the class so only one thread runs the signature check and send at a time;
     * every exception inside is swallowed, so the caller never learns of a failed report.
     */
    public static void reportEvent(boolean isOk, int retCode, String url, String msg, int duration, boolean blackReq) {
        synchronized (ReportHelper2.class) {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38837, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, Boolean.valueOf(isOk), Integer.valueOf(retCode), url, msg,
                        Integer.valueOf(duration), Boolean.valueOf(blackReq));
                return;
            }
            try {
                // Nothing is reported when both url and msg are empty, and failures are also
                // dropped while KEY_FREQUENCY_SWITCH is on.
                if (!TextUtils.isEmpty(url) || !TextUtils.isEmpty(msg)) {
                    if (isOk || !ServiceLocator2.get(PrefStoreService.class).getDefaultStore().getBoolean(ConstantKeys.KEY_FREQUENCY_SWITCH, false)) {
                        // signature of the event, used to suppress repeated reports
                        StringBuilder signature = new StringBuilder();
                        try {
                            String params = ServiceLocator2.get(PrefStoreService.class).getDefaultStore().getStringOr(ConstantKeys.KEY_FREQUENCY_PARAMS, null);
                            // Without KEY_FREQUENCY_PARAMS the signature is
                            // isOk,retCode,url,duration,msg, and blackReq is left out.
                            if (TextUtils.isEmpty(params)) {
                                signature.append(isOk);
                                signature.append(",");
                                signature.append(retCode);
                                signature.append(",");
                                signature.append(url);
                                signature.append(",");
                                signature.append(duration);
                                signature.append(",");
                                signature.append(msg);
                            } else {
                                // Six 1/0 flags pick isOk, retCode, url, duration, msg and
                                // blackReq in that order while every comma is kept; example:
                                // "1,1,0,0,0,0" with isOk true and retCode 5 gives "true,5,,,,".
                                // Fewer than six parts throws, and the catch appends the default
                                // field set.
                                String[] params2 = params.split(",");
                                if ("1".equals(params2[0])) {
                                    signature.append(isOk);
                                }
                                signature.append(",");
                                if ("1".equals(params2[1])) {
                                    signature.append(retCode);
                                }
                                signature.append(",");
                                if ("1".equals(params2[2])) {
                                    signature.append(url);
                                }
                                signature.append(",");
                                if ("1".equals(params2[3])) {
                                    signature.append(duration);
                                }
                                signature.append(",");
                                if ("1".equals(params2[4])) {
                                    signature.append(msg);
                                }
                                signature.append(",");
                                if ("1".equals(params2[5])) {
                                    signature.append(blackReq);
                                }
                            }
                        } catch (Exception e) {
                            signature.append(isOk);
                            signature.append(",");
                            signature.append(retCode);
                            signature.append(",");
                            signature.append(url);
                            signature.append(",");
                            signature.append(duration);
                            signature.append(",");
                            signature.append(msg);
                        }
                        // shouldReport sees the signature before blackReq adds 10 to duration, so
                        // that adjustment never changes the signature.
                        if (!shouldReport(signature.toString())) {
                            return;
                        }
                        if (blackReq) {
                            duration += 10;
                        }
                        // Builds one ListItem keyed by field ids 7, 8, 9, 10 and 12; url and msg
                        // are left out when empty, while retCode, isOk as 1 or 0 and duration are
                        // always present.
                        ItemList rsp = new ItemList(191, new ArrayList<ListItem>());
                        ListItem li = new ListItem(new HashMap());
                        if (!TextUtils.isEmpty(url)) {
                            li.map.put(7, url);
                        }
                        li.map.put(8, String.valueOf(retCode));
                        li.map.put(9, isOk ? "1" : "0");
                        li.map.put(10, String.valueOf(duration));
                        if (!TextUtils.isEmpty(msg)) {
                            li.map.put(12, msg);
                        }
                        rsp.items.add(li);
                        if (rsp.items.size() > 0) {
                            // The handler captures signature, and only a zero resultCode stores
                            // the time and signature, so a failed send does not suppress a retry
                            // of the same event.
                            ServiceLocator2.get(NetworkService.class).sendRequest(4060, rsp, null, 0, new ResponseCallback() {
                                {
                                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38836, (short) 1);
                                    if (redirector1 != null) {
                                        redirector1.redirect((short) 1, this, signature);
                                    }
                                }

                                @Override
                                public final void onResponse(int flowId, int resultCode, int cmdId, JceStruct response) {
                                    IPatchRedirector redirector1 = PatchRedirectCenter.getRedirector(38836, (short) 2);
                                    if (redirector1 != null) {
                                        redirector1.redirect((short) 2, this, Integer.valueOf(flowId), Integer.valueOf(resultCode),
                                                Integer.valueOf(cmdId), response);
                                        return;
                                    }
                                    if (resultCode == 0) {
                                        try {
                                            PhoneCardStore.getInstance().getPrefs().putLong(PrefKeys.REPORT_TIME, System.currentTimeMillis());
                                            PhoneCardStore.getInstance().getPrefs().putString(PrefKeys.REPORT_SIGNATURE, signature.toString());
                                        } catch (Exception e2) {
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns false for a null sign, when KEY_FREQUENCY_USED is off, or on any exception.
     * Otherwise it returns false only when sign equals the stored signature and fewer than
     * interval hours (default 24) have passed since the stored time; example: an interval of 24
     * gives a window of 86400000 ms.
     */
    public static boolean shouldReport(String sign) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38837, (short) 2);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 2, sign);
        }
        if (sign == null) {
            return false;
        }
        try {
            if (!ServiceLocator2.get(PrefStoreService.class).getDefaultStore().getBoolean(ConstantKeys.KEY_FREQUENCY_USED, true)) {
                return false;
            }
            long lastTime = PhoneCardStore.getInstance().getPrefs().getLongOr(PrefKeys.REPORT_TIME, 0L);
            String signature = PhoneCardStore.getInstance().getPrefs().getStringOr(PrefKeys.REPORT_SIGNATURE, null);
            long interval = ServiceLocator2.get(PrefStoreService.class).getDefaultStore().getLongOr(ConstantKeys.KEY_FREQUENCY_TIME, 24L);
            // With no stored time the value reads as 0, so the window has long passed and the
            // first report goes through.
            if (System.currentTimeMillis() - lastTime < 3600000 * interval && sign.equals(signature)) {
                return false;
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
