/*
 * Runs one initialisation pass for a DeviceIdProvider. It reads the stored first-run flag under
 * key "403" and queries the provider up to config.count times, stopping at result code 0 or
 * -30014. It then stores "false" under that key if this was the first run. Finally it clears the
 * provider's running flag and wakes threads waiting on it.
 */
package com.tencent.turingfd.sdk.base;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

public class InitTask implements Runnable {

    public final DeviceIdProvider session;
    public final Context context;
    public final boolean refresh;
    public final int mode;

    /**
     * Fields are assigned before the redirector check, so they are set even when the constructor
     * call is redirected.
     */
    public InitTask(DeviceIdProvider deviceIdProvider, Context context, boolean refresh, int mode) {

        this.session = deviceIdProvider;
        this.context = context;
        this.refresh = refresh;
        this.mode = mode;
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38387, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this, deviceIdProvider, context, Boolean.valueOf(refresh), Integer.valueOf(mode));
        }
    }

    @Override
    public void run() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(38387, (short) 2);
        if (redirector != null) {
            redirector.redirect((short) 2, this);
            return;
        }
        DeviceIdProvider deviceIdProvider = session;
        Context context = this.context;
        boolean refresh = this.refresh;
        int mode = this.mode;
        boolean firstRun = true;
        // getClass() here only fails on a null store; get and put are static.
        deviceIdProvider.store.getClass();
        String storedValue = KeyValueStore.get(context, "403");
        // A missing or empty value means first run. Otherwise Boolean.valueOf decides, so only
        // "true" in any case keeps firstRun true; "yes", for example, gives false.
        try {
            if (!TextUtils.isEmpty(storedValue)) {
                firstRun = Boolean.valueOf(storedValue).booleanValue();
            }
        } catch (Throwable t) {
            firstRun = true;
        }
        // With count 0 or less no query runs. Each response is handled before its code is checked;
        // any code other than 0 or -30014 tries again.
        for (int attempt = 0; attempt < deviceIdProvider.config.count; attempt++) {

            ApiResponse query = deviceIdProvider.query(context, refresh, firstRun, mode);
            deviceIdProvider.handle(query, true);
            int code = query.code;
            if (code == 0 || code == -30014) {
                break;
            }
        }
        // Stores the text "false", so the next run reads firstRun as false.
        if (firstRun) {
            KeyValueStore keyValueStore = deviceIdProvider.store;
            String falseValue = "" + false;
            keyValueStore.getClass();
            KeyValueStore.put(context, "403", falseValue, true);
        }
        // notifyAll needs the monitor of running, which is why the set and the wake-up share this
        // block; waiters are released only after the flag above is written.
        synchronized (deviceIdProvider.running) {
            deviceIdProvider.running.set(Boolean.FALSE);
            deviceIdProvider.running.notifyAll();
        }
    }
}
