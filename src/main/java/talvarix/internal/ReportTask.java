/*
 * Collects the constructor's values, plus the current mobile network type and IP stack type, into
 * a map of string fields keyed B3 to B26. B9, B21 and B22 record whether reporting and
 * verification are enabled. When both are enabled, they also record whether canReachServer
 * succeeds. As in the other classes, the constructor and doWork first defer to a redirector from
 * PatchRedirectCenter when one exists.
 */
package talvarix.internal;

import android.content.Context;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashMap;

public final class ReportTask extends CountedTask
{
    public final int scene;
    public final long sessionId;
    public final HostPort deviceInfo;
    public final long startTime;
    public final int netType;
    public final String pkgName;
    public final Context appContext;
    public final int errorCode;
    public final int retryCount;
    public final boolean reportEnabled;
    public final boolean verifyEnabled;
    
    /**
     * Every field is assigned before the redirect check, so the fields hold the arguments even
     * when construction is redirected.
     */
    public ReportTask(final int scene, final long sessionId, final HostPort hostPort, final long startTime, final int netType, final String pkgName, final Context appContext, final int errorCode, final int retryCount, final boolean reportEnabled, final boolean verifyEnabled, final LocalStore localStore) {
        this.scene = scene;
        this.sessionId = sessionId;
        this.deviceInfo = hostPort;
        this.startTime = startTime;
        this.netType = netType;
        this.pkgName = pkgName;
        this.appContext = appContext;
        this.errorCode = errorCode;
        this.retryCount = retryCount;
        this.reportEnabled = reportEnabled;
        this.verifyEnabled = verifyEnabled;
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39165, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, Integer.valueOf(scene), Long.valueOf(sessionId), hostPort, Long.valueOf(startTime),
                    Integer.valueOf(netType), pkgName, appContext, Integer.valueOf(errorCode), Integer.valueOf(retryCount), Boolean.valueOf(reportEnabled),
                    Boolean.valueOf(verifyEnabled), localStore);
        }
    }
    
    @Override
    public final void doWork() {
        final IPatchRedirector redirector = PatchRedirectCenter.getRedirector(39165, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        final HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("B5", "1");
        hashMap.put("B20", "");
        hashMap.put("B10", "");
        hashMap.put("B12", String.valueOf(this.scene));
        hashMap.put("B23", String.valueOf(this.sessionId));
        // deviceInfo is dereferenced for both host and port, so it must not be null.
        hashMap.put("B3", StringUtil2.nullToEmpty(this.deviceInfo.host));
        hashMap.put("B11", String.valueOf(this.deviceInfo.port));
        hashMap.put("B6", String.valueOf(this.startTime));
        hashMap.put("B7", String.valueOf(this.netType));
        hashMap.put("B8", StringUtil2.nullToEmpty(this.pkgName));
        // These two values are read when doWork runs rather than taken from the constructor.
        hashMap.put("B4", String.valueOf(NetworkUtils3.getMobileNetworkType(this.appContext)));
        hashMap.put("B24", String.valueOf(NetworkUtils2.getIpStackType()));
        hashMap.put("B25", String.valueOf(this.errorCode));
        hashMap.put("B26", String.valueOf(this.retryCount));
        // B22 keeps notcheck unless both reportEnabled and verifyEnabled are true; only then is
        // canReachServer called and its result stored as true or false.
        String s = "notcheck";
        String s2;
        if (this.reportEnabled) {
            if (this.verifyEnabled) {
                boolean b;
                if (NetworkUtils3.canReachServer()) {
                    b = true;
                }
                else {
                    b = false;
                }
                String string;
                if (b) {
                    string = "true";
                }
                else {
                    string = "false";
                }
                s = string;
            }
            hashMap.put("B9", "true");
            if (this.verifyEnabled) {
                s2 = "true";
            }
            else {
                s2 = "false";
            }
        }
        else {
            hashMap.put("B9", "false");
            s2 = "false";
        }
        // Outcomes for B9, B21 and B22: with reporting off, false, false and notcheck. With
        // reporting on and verification off, true, false and notcheck. With both on, true, true
        // and the reachability result.
        hashMap.put("B21", s2);
        hashMap.put("B22", s);
    }
}
