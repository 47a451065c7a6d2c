/*
 * Holds one outgoing request (URL, body text, a repeat counter and several flags) and turns it
 * into a single string and back so it can be stored and rebuilt later. persistence() joins
 * repeatCount, url, isLivep and body with PERSISTENCE_SEP, and recovery() splits that string to
 * rebuild an event from just those four fields; data, failKey, isClick, needEncryptData and reqId
 * are not carried across. The constructor and every method first ask PatchRedirectCenter for a
 * redirector under class id 22194 and their own index, and when one is returned the call is handed
 * to it and the local body is skipped.
 */
package com.tencent.ads.service;

import android.text.TextUtils;

import com.tencent.ads.utility.Utils;
import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.Map;

public class ReportEvent {

    private String url;
    /**
     * Body text read and written through getJson/setJson; it is the only optional segment of the
     * persisted string and always comes last.
     */
    private String body;
    /**
     * Counter raised by addRepeatCount; it is the first segment written by persistence() and the
     * first one parsed back by recovery().
     */
    private int repeatCount;
    private boolean isLivep;
    private Map<String, String> data;
    private String failKey;
    private boolean isClick;

    /**
     * Public and outside the persisted string, so recovery() does not restore it.
     */
    public String reqId;

    /**
     * String.split treats this separator as a regular expression, which matches it literally here
     * because it holds only letters and underscores.
     */
    private static final String PERSISTENCE_SEP = "tencent_ads_reportevent";

    public ReportEvent() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22194, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
        }
    }

    public static ReportEvent recovery(String persistence) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22194, (short) 2);
        if (redirector != null) {
            return (ReportEvent) redirector.redirect((short) 2, persistence);
        }
        // Null or empty input yields null rather than an empty event.
        if (TextUtils.isEmpty(persistence)) {
            return null;
        }
        String[] arr = persistence.split(PERSISTENCE_SEP);
        // Fewer than three parts means the count, url or flag segment is missing, so the string is
        // rejected.
        if (arr.length < 3) {
            return null;
        }
        ReportEvent reportEvent = new ReportEvent();
        // A first part that Utils.isNumeric rejects leaves repeatCount at its default 0 instead of
        // making parseInt throw.
        if (Utils.isNumeric(arr[0])) {
            reportEvent.repeatCount = Integer.parseInt(arr[0]);
        }
        reportEvent.url = arr[1];
        // Only the exact lowercase text "true" sets the flag; persistence() writes the boolean as
        // "true" or "false", so the value round-trips.
        reportEvent.isLivep = "true".equals(arr[2]);
        // A fourth part exists only when a non-empty body was saved.
        if (arr.length > 3) {
            reportEvent.body = arr[3];
        }
        return reportEvent;
    }

    public void addRepeatCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22194, (short) 13);
        if (redirector != null) {
            redirector.redirect((short) 13, this);
            return;
        }
        repeatCount++;
    }

    @SuppressWarnings("unchecked")
    public Map<String, String> getData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22194, (short) 7);
        if (redirector != null) {
            return (Map<String, String>) redirector.redirect((short) 7, this);
        }
        return data;
    }

    public String getFailKey() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22194, (short) 11);
        if (redirector != null) {
            return (String) redirector.redirect((short) 11, this);
        }
        return failKey;
    }

    public String getJson() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22194, (short) 9);
        if (redirector != null) {
            return (String) redirector.redirect((short) 9, this);
        }
        return body;
    }

    public int getRepeatCount() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22194, (short) 5);
        if (redirector != null) {
            return (Integer) redirector.redirect((short) 5, this);
        }
        return repeatCount;
    }

    public String getUrl() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22194, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return url;
    }

    public boolean isClick() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22194, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16, this);
        }
        return isClick;
    }

    public boolean isLivep() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22194, (short) 14);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 14, this);
        }
        return isLivep;
    }


    /**
     * Kept in memory only; persistence() does not write it and recovery() leaves it false.
     */
    private boolean needEncryptData;

    public boolean isNeedEncryptData() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22194, (short) 19);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 19, this);
        }
        return needEncryptData;
    }

    public void setNeedEncryptData(boolean needEncryptData) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22194, (short) 20);
        if (redirector != null) {
            redirector.redirect((short) 20, this, needEncryptData);
            return;
        }
        this.needEncryptData = needEncryptData;
    }

    public String persistence() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22194, (short) 18);
        if (redirector != null) {
            return (String) redirector.redirect((short) 18, this);
        }
        // Layout is count SEP url SEP live SEP [body]; the third separator is written even without
        // a body, e.g. count 1, url u, live false gives "1"+SEP+"u"+SEP+"false"+SEP, which
        // recovery() reads back as three parts.
        StringBuilder sb = new StringBuilder();
        sb.append(repeatCount);
        sb.append(PERSISTENCE_SEP);
        sb.append(url);
        sb.append(PERSISTENCE_SEP);
        sb.append(isLivep);
        sb.append(PERSISTENCE_SEP);
        // A null or empty body is skipped, so the text "null" is never written for it.
        if (!TextUtils.isEmpty(body)) {
            sb.append(body);
        }
        return sb.toString();
    }

    public void setClick(boolean isClick) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22194, (short) 17);
        if (redirector != null) {
            redirector.redirect((short) 17, this, isClick);
            return;
        }
        this.isClick = isClick;
    }

    /**
     * The caller's map reference is stored as-is, so later changes to that map are visible through
     * getData().
     */
    public void setData(Map<String, String> data) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22194, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, this, data);
            return;
        }
        this.data = data;
    }

    public void setFailKey(String failKey) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22194, (short) 12);
        if (redirector != null) {
            redirector.redirect((short) 12, this, failKey);
            return;
        }
        this.failKey = failKey;
    }

    public void setJson(String body) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22194, (short) 10);
        if (redirector != null) {
            redirector.redirect((short) 10, this, body);
            return;
        }
        this.body = body;
    }

    public void setLivep(boolean isLivep) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22194, (short) 15);
        if (redirector != null) {
            redirector.redirect((short) 15, this, isLivep);
            return;
        }
        this.isLivep = isLivep;
    }

    public void setRepeatCount(int repeatCount) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22194, (short) 6);
        if (redirector != null) {
            redirector.redirect((short) 6, this, repeatCount);
            return;
        }
        this.repeatCount = repeatCount;
    }

    public void setUrl(String url) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(22194, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this, url);
            return;
        }
        this.url = url;
    }

}
