/*
 * Builds a comma-joined summary of a SharkRequest and sends the request's fields to the network
 * service only when that summary changed or the report interval passed. reportInfo builds the
 * summary, asks needReport whether to send, then posts an ItemList. The response callback saves
 * the summary and send time to PhoneCardStore prefs, and needReport reads them on the next call.
 * State is saved only after a zero result code, so a failed send leaves the old values in place
 * and the next call tries again.
 */
package talvarix.internal;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.ArrayList;
import java.util.HashMap;

public final class DeviceInfoReporter {
    // Reports again when the configured interval (in hours) has passed or the info changed.
    public static boolean needReport(String info) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38841, (short) 1);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 1, info);
        }
        try {
            // Empty or null info never triggers a report.
            if (TextUtils.isEmpty(info)) {
                return false;
            }
            PhoneCardStore.getInstance();
            // A missing time reads as 0, so the elapsed time is huge and the first call always
            // reports.
            long lastReportTime = PhoneCardStore.getPrefs().getLongOr(PrefKeys.REPORT_TIME, 0L);
            PhoneCardStore.getInstance();
            String lastReportInfo = PhoneCardStore.getPrefs().getStringOr(PrefKeys.REPORT_INFO, null);
            // The interval is in hours and is read from the default store, with 24 when unset.
            long intervalHours = ServiceLocator2.get(PrefStoreService.class).getDefaultStore().getLongOr(ConstantKeys.Code7, 24L);
            // 3600000 is milliseconds per hour, so with 24 hours a report is due after 86400000
            // ms. Example: a last report 10 hours ago with the same info gives false, and with
            // different info gives true.
            if (System.currentTimeMillis() - lastReportTime >= intervalHours * 3600000L || !info.equals(lastReportInfo)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            // A failing prefs lookup counts as no report needed.
            return false;
        }
    }

    /**
     * synchronized on the class so two callers can't build and check summaries at the same time.
     * The send completes later in the callback, outside this lock.
     */
    public static synchronized void reportInfo(final SharkRequest sharkRequest) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38841, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, sharkRequest);
            return;
        }
        try {
            final StringBuilder summary = new StringBuilder();
            try {
                // Optional mask of six "1"/"0" flags that chooses which of account, status,
                // priority, sessionKey, errorCode and sequence go into the summary.
                String fieldMask = ServiceLocator2.get(PrefStoreService.class).getDefaultStore().getStringOr(ConstantKeys.Code9, null);
                if (!TextUtils.isEmpty(fieldMask)) {
                    String[] split = fieldMask.split(",");
                    if ("1".equals(split[0])) {
                        summary.append(sharkRequest.account);
                    }
                    // Commas are added whatever the flag, so each field keeps its position.
                    // Example: mask "1,0,1,0,0,0" with account "a" and priority 2 gives "a,,2,,,".
                    summary.append(",");
                    if ("1".equals(split[1])) {
                        summary.append(sharkRequest.status);
                    }
                    summary.append(",");
                    if ("1".equals(split[2])) {
                        summary.append(sharkRequest.priority);
                    }
                    summary.append(",");
                    if ("1".equals(split[3])) {
                        summary.append(sharkRequest.sessionKey);
                    }
                    summary.append(",");
                    if ("1".equals(split[4])) {
                        summary.append(sharkRequest.errorCode);
                    }
                    summary.append(",");
                    if ("1".equals(split[5])) {
                        summary.append(sharkRequest.sequence);
                    }
                } else {
                    // With no mask the summary is account, status, priority and sessionKey, and
                    // errorCode and sequence are left out.
                    summary.append(sharkRequest.account);
                    summary.append(",");
                    summary.append(sharkRequest.status);
                    summary.append(",");
                    summary.append(sharkRequest.priority);
                    summary.append(",");
                    summary.append(sharkRequest.sessionKey);
                }
            } catch (Exception e) {
                // Reached when reading or applying the mask throws, for example when the mask has
                // fewer than six parts.
                summary.append(sharkRequest.account);
                summary.append(",");
                summary.append(sharkRequest.status);
                summary.append(",");
                summary.append(sharkRequest.priority);
                summary.append(",");
                summary.append(sharkRequest.sessionKey);
            }
            // needReport compares the summary, not the whole request, against the last saved one.
            if (!needReport(summary.toString())) {
                return;
            }
            // The list holds only the single item built below, so the size check that follows
            // always passes.
            ItemList itemList = new ItemList(187, new ArrayList<ListItem>());
            ListItem listItem = new ListItem(new HashMap());
            // Account and sessionKey are added only when present. Numeric fields always go in as
            // strings.
            if (!TextUtils.isEmpty(sharkRequest.account)) {
                listItem.map.put(11, sharkRequest.account);
            }
            listItem.map.put(13, String.valueOf(sharkRequest.status));
            listItem.map.put(14, String.valueOf(sharkRequest.priority));
            listItem.map.put(15, String.valueOf(sharkRequest.errorCode));
            listItem.map.put(16, String.valueOf(sharkRequest.sequence));
            if (sharkRequest.sessionKey != null) {
                listItem.map.put(17, sharkRequest.sessionKey);
            }
            itemList.items.add(listItem);
            if (itemList.items.size() > 0) {
                // Sent with command 4060. The outcome arrives later in onResponse.
                ServiceLocator2.get(NetworkService.class).sendRequest(4060, itemList, null, 0, new ResponseCallback() {
                    {
                        IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(38840, (short) 1);
                        if (callbackRedirector != null) {
                            callbackRedirector.redirect((short) 1, this, summary);
                        }
                    }

                    @Override
                    public final void onResponse(int requestId, int resultCode, int retCode, JceStruct response) {
                        IPatchRedirector callbackRedirector = PatchRedirectCenter.getRedirector(38840, (short) 2);
                        if (callbackRedirector != null) {
                            callbackRedirector.redirect((short) 2, this, Integer.valueOf(requestId), Integer.valueOf(resultCode),
                                    Integer.valueOf(retCode), response);
                            return;
                        }
                        // Only a zero resultCode records the summary and time, which hold
                        // needReport back until the interval passes or the summary changes.
                        if (resultCode == 0) {
                            try {
                                PhoneCardStore.getInstance();
                                String reported = summary.toString();
                                PhoneCardStore.getPrefs().putString(PrefKeys.REPORT_INFO, reported);
                                PhoneCardStore.getInstance();
                                long currentTimeMillis = System.currentTimeMillis();
                                PhoneCardStore.getPrefs().putLong(PrefKeys.REPORT_TIME, currentTimeMillis);
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }
        } catch (Exception e) {
        }
    }
}
