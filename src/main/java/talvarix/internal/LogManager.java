/*
 * Sets up the SDK once per process and is used as a singleton. init starts SdkEnv, marks whether
 * this is the package's own process, registers base services, asks for a GUID, and registers a
 * BackConnectedListener with ServiceBridge. Most later calls branch on SdkEnv.isEnabled(): the
 * enabled process applies settings directly, and others send them as ServiceBridge requests.
 * Configuration goes from KcConfig into a Bundle and then into the default key-value store. The
 * interface getters run a default init on demand. Most public methods are synchronized on the
 * instance; setLogPrint is not.
 */
package talvarix.internal;

import android.content.Context;
import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import dualsim.common.IKingCardInterface;
import dualsim.common.ILogPrint;
import dualsim.common.ISimInterface;
import dualsim.common.KcConfig;
import dualsim.common.PhoneInfoBridge;

import java.util.concurrent.atomic.AtomicBoolean;

public final class LogManager {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * object to another thread.
     */
    public static volatile LogManager instance;
    /**
     * Becomes true only at the end of a successful init and is never reset here. It stays null
     * when the constructor is redirected.
     */
    public AtomicBoolean initialized;
    /**
     * Last printer given to setLogPrint. It is kept so GuidFetchTask can apply it again after
     * ServiceBridge reports back.
     */
    public ILogPrint logPrint;

    public LogManager() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38866, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, this);
        } else {
            this.initialized = new AtomicBoolean(false);
        }
    }

    public static LogManager getInstance() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38866, (short) 2);
        if (iPatchRedirector != null) {
            return (LogManager) iPatchRedirector.redirect((short) 2);
        }
        // The first check avoids taking the class lock once the instance exists. The second check,
        // inside the lock, stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (LogManager.class) {
                if (instance == null) {
                    instance = new LogManager();
                }
            }
        }
        return instance;
    }

    public static void setDebug(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38866, (short) 9);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 9, Boolean.valueOf(z));
        } else {
            // Forwards the flag to AppLog only; nothing is kept on this class.
            AppLog.setDebug(z);
        }
    }

    public static void applyConfigBundle(Bundle bundle) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38866, (short) 7);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 7, bundle);
            return;
        }
        long j;
        int i;
        boolean z = false;
        // A null bundle does nothing. For the numeric entries, -1 means absent: for example,
        // kingCardCheckInterval 0 stores 0, while -1 or a missing key leaves the stored value
        // untouched.
        if (bundle != null) {
            try {
                // When the default store is null, every write is skipped. If the locator lookup
                // itself returns null, the call throws and the catch below prints it.
                KeyValueStore defaultStore = ServiceLocator2.get(PrefStoreService.class).getDefaultStore();
                if (defaultStore != null) {
                    j = bundle.getLong("kingCardCheckInterval", -1);
                    if (j != -1) {
                        defaultStore.putLong(PrefKeys.KING_CARD_CHECK_INTERVAL, j);
                    }
                    j = bundle.getLong("clearNetworkChangeInterval", -1);
                    if (j != -1) {
                        defaultStore.putLong(ConstantKeys.Code16, j);
                    }
                    j = bundle.getLong("manuallyLoginExpiredTime", -1);
                    if (j != -1) {
                        defaultStore.putLong(PrefKeys.MANUALLY_LOGIN_EXPIRED_TIME, j);
                    }
                    i = bundle.getInt("kingCardCheckRetryTimes", -1);
                    if (i != -1) {
                        defaultStore.putInt(PrefKeys.KING_CARD_CHECK_RETRY_TIMES, i);
                    }
                    // Only true writes anything, and it always writes 1. A false entry leaves an
                    // earlier 1 in place, so this method cannot switch the setting back off.
                    if (bundle.getBoolean("closeAutoClearCache", false)) {
                        defaultStore.putInt(ConstantKeys.Code27, 1);
                    }
                    if (bundle.getBoolean("manualLoginFirst", false)) {
                        z = true;
                    }
                    // Unlike the other entries, this is written on every call. An absent or false
                    // entry stores false and overwrites an earlier true.
                    defaultStore.putBoolean(PrefKeys.MANUAL_LOGIN_FIRST, z);
                }
            } catch (Throwable th) {
                // A failure stops the remaining writes; entries written before it are not undone.
                th.printStackTrace();
            }
        }
    }

    /**
     * Every KcConfig field is put into the bundle, so each key is present. Even so, a numeric
     * field equal to -1 is still skipped by applyConfigBundle, and closeAutoClearCache false still
     * writes nothing. A null config does nothing.
     */
    public final synchronized void applyConfig(KcConfig kcConfig) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38866, (short) 6);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 6, this, kcConfig);
        } else if (kcConfig != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("kingCardCheckInterval", kcConfig.kingCardCheckInterval);
            bundle.putLong("clearNetworkChangeInterval", kcConfig.clearNetworkChangeInterval);
            bundle.putLong("manuallyLoginExpiredTime", kcConfig.manuallyLoginExpiredTime);
            bundle.putBoolean("closeAutoClearCache", kcConfig.closeAutoClearCache);
            bundle.putBoolean("manualLoginFirst", kcConfig.manualLoginFirst);
            bundle.putInt("kingCardCheckRetryTimes", kcConfig.kingCardCheckRetryTimes);
            applyConfigBundle(bundle);
        }
    }

    /**
     * In the enabled process the flag goes straight to SdkEnv. Elsewhere it is sent over
     * ServiceBridge as hasPermission. In both cases the value is then recorded in ActDataCache as
     * the string "true" or "false".
     */
    public final synchronized void setPermissionGranted(boolean z) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38866, (short) 12);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 12, this, Boolean.valueOf(z));
        } else {
            try {
                if (SdkEnv.isEnabled()) {
                    SdkEnv.setPermission(z);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("hasPermission", z);
                    ServiceLocator2.get(ServiceBridge.class).sendRequest(7, 1073741825, bundle, null);
                }
                ServiceLocator2.get(ActDataCache.class).recordString(410017, String.valueOf(z));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    /**
     * When the bridge reports build_version, its string form goes to PhoneInfoUtil. A null bridge
     * skips that step but is still passed to SdkEnv.
     */
    public final synchronized void setPhoneInfoBridge(PhoneInfoBridge phoneInfoBridge) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38866, (short) 8);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 8, this, phoneInfoBridge);
        } else {
            if (phoneInfoBridge != null) {
                Object info = phoneInfoBridge.getInfo("build_version");
                if (info != null) {
                    PhoneInfoUtil.setBuildVersion(String.valueOf(info));
                }
            }
            SdkEnv.setPhoneInfoBridge(phoneInfoBridge);
        }
    }

    public final synchronized boolean init(Context context, boolean z, PhoneInfoBridge phoneInfoBridge) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38866, (short) 4);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 4, this, context, Boolean.valueOf(z), phoneInfoBridge)).booleanValue();
        }
        // Once initialized, this returns true at once and ignores the new context, flag and
        // bridge.
        if (this.initialized.get()) {
            return this.initialized.get();
        }
        // A failed SdkEnv.init leaves initialized false, so a later call tries again from the
        // start.
        if (!SdkEnv.init(context, z)) {
            AppLog.logError("KcInner", "talvarix init failed");
            return false;
        }
        if (phoneInfoBridge != null) {
            Object info = phoneInfoBridge.getInfo("build_version");
            if (info != null) {
                PhoneInfoUtil.setBuildVersion(String.valueOf(info));
            }
        }
        // Enabled only in the process whose name equals the package name; if getProcessName
        // returns null, equals gives false. This flag later selects between direct SdkEnv calls
        // and ServiceBridge requests.
        SdkEnv.setEnabled(context.getPackageName().equals(PermissionUtil.getProcessName(context)));
        SdkServiceRegistrar.getInstance().initializeBase();
        try {
            // The GUID request only logs the result, and any Throwable from it is swallowed so
            // init carries on.
            NetworkService networkService = ServiceLocator2.get(NetworkService.class);
            if (networkService != null) {
                networkService.provideGuid(new GuidCallback() {
                    {
                        IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(38860, (short) 1);
                        if (iPatchRedirector2 != null) {
                            iPatchRedirector2.redirect((short) 1, this, LogManager.this);
                        }
                    }

                    @Override // talvarix.internal.GuidCallback
                    public final void onGuid(String str) {
                        IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(38860, (short) 2);
                        if (iPatchRedirector2 != null) {
                            iPatchRedirector2.redirect((short) 2, this, str);
                            return;
                        }
                        AppLog.logDebug("KcInner", "guid:".concat(String.valueOf(str)));
                    }
                });
            }
        } catch (Throwable th) {
        }
        // The listener later makes GuidFetchTask reapply the printer and ask for the GUID again,
        // after ServiceBridge reports back.
        ServiceLocator2.get(ServiceBridge.class).addCallback(new BackConnectedListener(this));
        if (phoneInfoBridge == null) {
            AppLog.logDebug("KcInner", "phoneInfoBridge is null");
        } else {
            AppLog.logDebug("KcInner", "set PhoneInfoBridge");
            // Called while this thread already holds the instance lock; Java monitors are
            // reentrant, so this does not block.
            setPhoneInfoBridge(phoneInfoBridge);
        }
        // Set only here, at the end. An exception from an earlier step that is not caught leaves
        // the manager uninitialized, so a later call can retry.
        this.initialized.set(true);
        return this.initialized.get();
    }

    /**
     * Stops ServiceBridge and prints any error. initialized is not cleared, so a later init
     * returns true without starting things again.
     */
    public final synchronized void disconnectLog() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38866, (short) 13);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 13, this);
            return;
        }
        try {
            ServiceBridge serviceBridge = ServiceLocator2.get(ServiceBridge.class);
            if (serviceBridge != null) {
                serviceBridge.stop();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final synchronized boolean initSdkDefault(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38866, (short) 3);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 3, this, context)).booleanValue();
        }
        // Default init: flag true and no phone info bridge.
        return init(context, true, null);
    }

    public final void setLogPrint(final ILogPrint iLogPrint) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38866, (short) 5);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 5, this, iLogPrint);
            return;
        }
        // Stored before the remote request and the sink setup, so GuidFetchTask can still reapply
        // it even if those steps are skipped.
        this.logPrint = iLogPrint;
        // When SdkEnv is not enabled, the other side is given a factory for BundleEventHandler and
        // then sent an empty request.
        if (!SdkEnv.isEnabled()) {
            ServiceBridge serviceBridge = ServiceLocator2.get(ServiceBridge.class);
            if (serviceBridge != null) {
                serviceBridge.request(7, 1073741826, new Singleton<CommandHandler>() {
                    {
                        IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(38864, (short) 1);
                        if (iPatchRedirector2 != null) {
                            iPatchRedirector2.redirect((short) 1, this, LogManager.this);
                        }
                    }

                    @Override // talvarix.internal.Singleton
                    public final CommandHandler create() {
                        IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(38864, (short) 2);
                        if (iPatchRedirector2 != null) {
                            return (CommandHandler) iPatchRedirector2.redirect((short) 2, this);
                        }
                        return new BundleEventHandler();
                    }
                });
                serviceBridge.sendRequest(7, 1073741827, new Bundle(), new Bundle());
            }
        }
        // No sink is installed while SdkEnv has no context, but the printer is still stored for a
        // later reapplication.
        if (SdkEnv.getContext() != null) {
            // Each call installs a new sink built around this call's printer. For tag KcInner and
            // message guid:abc, the printer receives "[KcInner] guid:abc".
            AppLog.setSink(new BaseLogger() {
                {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(38865, (short) 1);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 1, this, LogManager.this, iLogPrint);
                    }
                }

                @Override // talvarix.internal.BaseLogger
                public final void onLog(int i, String str, String str2) {
                    IPatchRedirector iPatchRedirector2 = PatchRedirectCenter.getRedirector(38865, (short) 2);
                    if (iPatchRedirector2 != null) {
                        iPatchRedirector2.redirect((short) 2, this, Integer.valueOf(i), str, str2);
                        return;
                    }
                    try {
                        // With a null printer the sink is still installed but prints nothing.
                        if (iLogPrint != null) {
                            // The int argument is not part of the printed text; only tag and
                            // message are.
                            iLogPrint.print(String.format("[%s] %s", new Object[]{str, str2}));
                        }
                    } catch (Throwable th) {
                        // A Throwable from the printer is caught and printed here, so it does not
                        // reach the code that logged.
                        th.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Returns the registered interface when there is one. Otherwise it runs initSdkDefault and
     * looks again, and that second lookup can still return null if init did not register it.
     */
    public final synchronized ISimInterface getSimInterface(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38866, (short) 10);
        if (iPatchRedirector != null) {
            return (ISimInterface) iPatchRedirector.redirect((short) 10, this, context);
        }
        ISimInterface iSimInterface = ServiceLocator2.get(ISimInterface.class);
        if (iSimInterface != null) {
            return iSimInterface;
        }
        initSdkDefault(context);
        return ServiceLocator2.get(ISimInterface.class);
    }

    /**
     * Same lookup, default init, and second lookup as getSimInterface, for the king card
     * interface.
     */
    public final synchronized IKingCardInterface getKingCardInterface(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38866, (short) 11);
        if (iPatchRedirector != null) {
            return (IKingCardInterface) iPatchRedirector.redirect((short) 11, this, context);
        }
        IKingCardInterface iKingCardInterface = ServiceLocator2.get(IKingCardInterface.class);
        if (iKingCardInterface != null) {
            return iKingCardInterface;
        }
        initSdkDefault(context);
        return ServiceLocator2.get(IKingCardInterface.class);
    }
}
