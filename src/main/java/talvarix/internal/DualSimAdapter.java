/*
 * Answers dual-SIM and SIM-permission queries as one shared instance, created lazily by
 * getInstance. Nearly every query is forwarded to the DeviceEventSource found through
 * ServiceLocator2, as a numeric request with at most one argument, and the reply is cast to the
 * expected type. Any Throwable, including a null reply that fails to unbox, is turned into a fixed
 * fallback value for that method. getSingleIccId is the exception: it reads the platform directly
 * under permission checks, and it caches its answer in iccId until clearSingleIccid resets it.
 * Each method first asks PatchRedirectCenter for a redirector and, if one exists, returns whatever
 * that redirector produces.
 */
package talvarix.internal;

import android.content.Context;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.qmethod.pandoraex.monitor.DeviceIdentityMonitor;

import dualsim.common.ISimInterface;

import java.util.ArrayList;

public class DualSimAdapter implements ISimInterface {
    /**
     * Volatile so that the double-checked read in getInstance never sees a partly built adapter.
     */
    public static volatile ISimInterface instance;
    /**
     * Cache for getSingleIccId. Null means the value was never read successfully or has been
     * cleared.
     */
    public String iccId;

    static {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38744, (short) 19);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 19);
        } else {
            instance = null;
        }
    }

    public DualSimAdapter() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38744, (short) 1);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 1, (Object) this);
        }
    }

    public static ISimInterface getInstance() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38744, (short) 2);
        if (iPatchRedirector != null) {
            return (ISimInterface) iPatchRedirector.redirect((short) 2);
        }
        // The check outside the lock keeps later calls lock-free. The second check inside the lock
        // stops two threads that both saw null from building two adapters.
        if (instance == null) {
            synchronized (DualSimAdapter.class) {
                if (instance == null) {
                    instance = new DualSimAdapter();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean isPermLocationWarning() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38744, (short) 15);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 15, (Object) this)).booleanValue();
        }
        try {
            // Request 1017 takes no arguments. If the lookup, the request, the cast or the
            // unboxing fails, the method reports true, so a failure counts as a warning.
            return ((Boolean) ServiceLocator2.get(DeviceEventSource.class).request(1017, new Object[0])).booleanValue();
        } catch (Throwable th) {
            return true;
        }
    }

    @Override
    public boolean isPermInstalledPackagesWarning() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38744, (short) 16);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 16, (Object) this)).booleanValue();
        }
        try {
            return ((Boolean) ServiceLocator2.get(DeviceEventSource.class).request(1018, new Object[0])).booleanValue();
        } catch (Throwable th) {
            return true;
        }
    }

    @Override
    public int checkSpecialPermission(Context context, int permission) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38744, (short) 14);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 14, this, context, Integer.valueOf(permission))).intValue();
        }
        try {
            // Only the permission value is forwarded; the context is not used. Any failure yields
            // 2.
            return ((Integer) ServiceLocator2.get(DeviceEventSource.class).request(1016, Integer.valueOf(permission))).intValue();
        } catch (Throwable th) {
            return 2;
        }
    }

    @Override
    public boolean isDualSimAdapter() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38744, (short) 3);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 3, (Object) this)).booleanValue();
        }
        try {
            // If the request fails, or its reply is null or not a Boolean, the method answers
            // false.
            return ((Boolean) ServiceLocator2.get(DeviceEventSource.class).request(1001, new Object[0])).booleanValue();
        } catch (Throwable th) {
            return false;
        }
    }

    @Override
    public boolean isDualSimCards() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38744, (short) 4);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 4, (Object) this)).booleanValue();
        }
        try {
            return ((Boolean) ServiceLocator2.get(DeviceEventSource.class).request(1002, new Object[0])).booleanValue();
        } catch (Throwable th) {
            return false;
        }
    }

    @Override
    public boolean isSingleSimCard() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38744, (short) 5);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 5, (Object) this)).booleanValue();
        }
        try {
            return ((Boolean) ServiceLocator2.get(DeviceEventSource.class).request(1003, new Object[0])).booleanValue();
        } catch (Throwable th) {
            return false;
        }
    }

    @Override
    public ArrayList<Integer> getAvailableSimSlotsList(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38744, (short) 6);
        if (iPatchRedirector != null) {
            return (ArrayList) iPatchRedirector.redirect((short) 6, (Object) this, (Object) context);
        }
        try {
            // The raw reply is cast to ArrayList without checking its elements, and the context is
            // ignored. On any failure callers get null rather than an empty list, so they must
            // handle both.
            return (ArrayList) ServiceLocator2.get(DeviceEventSource.class).request(1011, new Object[0]);
        } catch (Throwable th) {
            return null;
        }
    }

    @Override
    public boolean isAdapterFetchSuccessAfterStartup() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38744, (short) 7);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 7, (Object) this)).booleanValue();
        }
        try {
            return ((Boolean) ServiceLocator2.get(DeviceEventSource.class).request(1012, new Object[0])).booleanValue();
        } catch (Throwable th) {
            return false;
        }
    }

    @Override
    public String getSlotIMSI(int slotId, Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38744, (short) 8);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 8, this, Integer.valueOf(slotId), context);
        }
        try {
            // Only the slot id is forwarded; the context is ignored.
            return (String) ServiceLocator2.get(DeviceEventSource.class).request(1007, Integer.valueOf(slotId));
        } catch (Throwable th) {
            return null;
        }
    }

    @Override
    public String getSlotIccId(int slotId, Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38744, (short) 10);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 10, this, Integer.valueOf(slotId), context);
        }
        try {
            String id = (String) ServiceLocator2.get(DeviceEventSource.class).request(1167, Integer.valueOf(slotId));
            // The id is reported before it is returned. If reporting throws, the catch returns
            // null even though the id was already fetched.
            PhoneInfoUtil.reportPhoneInfo(1, id);
            return id;
        } catch (Throwable th) {
            return null;
        }
    }

    @Override
    public String getSingleIccId(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38744, (short) 17);
        if (iPatchRedirector != null) {
            return (String) iPatchRedirector.redirect((short) 17, this, context);
        }
        // A cached non-null value is returned without checking permissions again.
        String cached = this.iccId;
        if (cached != null) {
            return cached;
        }
        try {
            // Both permission checks must pass. The log line calls each check a second time so
            // that both results are shown.
            if (!SdkEnv.hasPermission() || !PhonePermissionChecker.hasPhoneStatePermission()) {
                AppLog.logDebug("DualSimManagerCore", "getSingleIccId no permission - " + SdkEnv.hasPermission() + ", " + PhonePermissionChecker.hasPhoneStatePermission());
                return null;
            } else {
                // SubscriptionManager.from exists only from API 22 on. On older builds the method
                // falls through and returns null.
                if (PhoneInfoUtil.getBuildVersion() >= 22) {
                    int count = SubscriptionManager.from(context).getActiveSubscriptionInfoCount();
                    AppLog.logDebug("DualSimManagerCore", "iccid active count:" + count);
                    // The ICCID is read only when exactly one subscription is active. With 0 or 2
                    // active subscriptions, iccId stays null and the next call tries again.
                    if (count == 1) {
                        this.iccId = DeviceIdentityMonitor.getSimSerialNumber((TelephonyManager) context.getSystemService("phone"));
                        PhoneInfoUtil.reportPhoneInfo(1, this.iccId);
                    }
                }
            }
        } catch (Throwable t) {
            // Failures are printed and swallowed. If reporting throws after iccId was assigned,
            // the value stays cached and is still returned below.
            t.printStackTrace();
        }
        return this.iccId;
    }

    @Override
    public void clearSingleIccid() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38744, (short) 18);
        if (iPatchRedirector != null) {
            iPatchRedirector.redirect((short) 18, (Object) this);
            return;
        }
        // The next getSingleIccId call then checks permissions and reads from the platform again.
        this.iccId = null;
    }

    @Override
    public int getActiveDataTrafficSimSlot(Context context) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38744, (short) 9);
        if (iPatchRedirector != null) {
            return ((Integer) iPatchRedirector.redirect((short) 9, (Object) this, (Object) context)).intValue();
        }
        try {
            // -1 is returned when the slot cannot be obtained.
            return ((Integer) ServiceLocator2.get(DeviceEventSource.class).request(1010, new Object[0])).intValue();
        } catch (Throwable th) {
            return -1;
        }
    }

    @Override
    public boolean fetchSoluAndSave() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38744, (short) 11);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 11, (Object) this)).booleanValue();
        }
        // Both log lines are written at error level before the request is sent.
        AppLog.logError("DWT", "DualSimManagerCore fetchSoluAndSave");
        try {
            AppLog.logError("DWT", "USE_DUAL_ADAPTION fetchSoluAndSave");
            return ((Boolean) ServiceLocator2.get(DeviceEventSource.class).request(1013, new Object[0])).booleanValue();
        } catch (Throwable th) {
            return false;
        }
    }

    @Override
    public boolean fetchSoluAndSaveSafely() {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38744, (short) 12);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 12, (Object) this)).booleanValue();
        }
        try {
            // Uses request 1014, the same pattern as fetchSoluAndSave, and also falls back to
            // false.
            return ((Boolean) ServiceLocator2.get(DeviceEventSource.class).request(1014, new Object[0])).booleanValue();
        } catch (Throwable th) {
            return false;
        }
    }

    @Override
    public boolean reFetchAdapterIfNeed(boolean isNeedFetchSdkPhoneNumSolu) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38744, (short) 13);
        if (iPatchRedirector != null) {
            return ((Boolean) iPatchRedirector.redirect((short) 13, this, Boolean.valueOf(isNeedFetchSdkPhoneNumSolu))).booleanValue();
        }
        try {
            // The flag is forwarded boxed as the single argument of request 1015.
            return ((Boolean) ServiceLocator2.get(DeviceEventSource.class).request(1015, Boolean.valueOf(isNeedFetchSdkPhoneNumSolu))).booleanValue();
        } catch (Throwable th) {
            return false;
        }
    }
}
