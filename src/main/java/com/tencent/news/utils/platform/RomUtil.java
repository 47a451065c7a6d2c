/*
 * Identifies the device's vendor ROM from the manufacturer name and from Android system properties
 * read by reflection, then builds a readable ROM name and version. detectRomVersion, called on the
 * shared instance from getInstance, probes properties in a fixed order and stores the result in
 * the static romVersion. getRomVersion only reads that value back, so detection has to run first.
 * Every property probe goes through isPropertyMissing, which can report the first missing vendor
 * property of the device's own brand to the configured error reporter. Most methods first ask
 * PatchRedirectCenter for a redirector and hand the call to it when one exists.
 */
package com.tencent.news.utils.platform;

import android.text.TextUtils;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;
import com.tencent.news.utils.UtilsInitializer;
import com.tencent.qmethod.pandoraex.monitor.ReflectionInvoker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RomUtil {
    /**
     * Tag passed to reportError when a missing property is reported.
     */
    public static String logTag;
    /**
     * Static, though written by an instance method; it stays "" until detectRomVersion finds a
     * match, and also when nothing matches.
     */
    public static String romVersion;
    /**
     * One-shot flag: after the first report, no further missing property is reported for the life
     * of the process.
     */
    public static boolean exceptionReported;
    /**
     * Guards detectRomVersion so its property probes run at most once per instance.
     */
    public boolean initialized;

    static {
        // With a redirector present, the defaults below are not assigned here.
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37352, (short) 21);
        if (redirector != null) {
            redirector.redirect((short) 21);
        } else {
            logTag = "RomUtil";
            romVersion = "";
            exceptionReported = false;
        }
    }

    /**
     * The JVM initializes this holder, and so creates the instance, only on first access from
     * getInstance, and class initialization happens once.
     */
    public static class InstanceHolder {

        public static RomUtil instance;

        static {
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37351, (short) 2);
            if (redirector != null) {
                redirector.redirect((short) 2);
            } else {
                instance = new RomUtil();
            }
        }
    }

    public static RomUtil getInstance() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37352, (short) 2);
        if (redirector != null) {
            return (RomUtil) redirector.redirect((short) 2);
        }
        return InstanceHolder.instance;
    }

    public RomUtil() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37352, (short) 1);
        if (redirector != null) {
            redirector.redirect((short) 1, this);
            return;
        }
        this.initialized = false;
    }

    /**
     * Calls the static android.os.SystemProperties.get(String) by reflection; the cls receiver
     * argument is ignored for a static method. Any Throwable, such as the class or method not
     * being reachable, leaves the result as "".
     */
    public static String getSystemProperty(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37352, (short) 6);
        if (redirector != null) {
            return (String) redirector.redirect((short) 6, str);
        }
        String result = "";
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method declaredMethod = cls.getDeclaredMethod("get", String.class);
            result = (String) ReflectionInvoker.invoke(declaredMethod, cls, str);
        } catch (Throwable th) {
        }
        return result;
    }

    /**
     * Empty or failed reads count as missing. Each call also passes the outcome to
     * reportMissingProperty, so probing a key can report it as a side effect.
     */
    public static boolean isPropertyMissing(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37352, (short) 7);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 7, str);
        }
        boolean isEmpty = TextUtils.isEmpty(getSystemProperty(str));
        reportMissingProperty(str, isEmpty);
        return isEmpty;
    }

    // Reports once when a vendor ROM property is missing on a device of that vendor.
    public static void reportMissingProperty(String str, boolean z) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37352, (short) 8);
        if (redirector != null) {
            redirector.redirect((short) 8, str, z);
            return;
        }
        try {
            if (exceptionReported) {
                return;
            }
            // Reports only when all of these hold: no earlier report, z is true, the key is
            // non-empty, and it is the vendor key of the current brand. Example: on a vivo device
            // a missing "ro.vivo.os.version" is reported, while a missing "ro.build.version.emui"
            // there fails all four checks and returns.
            if (z) {
                if (!TextUtils.isEmpty(str)) {
                    if (!isHuawei() || !str.equals("ro.build.version.emui")) {
                        if (!isOppo() || !str.equals("ro.build.version.opporom")) {
                            if (!isVivo() || !str.equals("ro.vivo.os.version")) {
                                if (!isMiui() || !str.equals("ro.miui.ui.version.name")) {
                                    return;
                                }
                            }
                        }
                    }
                    // The exception is built only to carry the message to reportError and is not
                    // thrown. The flag is set after the call, so if reportError throws, the flag
                    // stays unset and the outer catch swallows the error.
                    UtilsInitializer.getConfig().reportError(logTag, "Rom Info Exception", new CustomRomInfoEx("can not get property:" + str), false);
                    exceptionReported = true;
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Case-insensitive equality with the manufacturer name, not a substring test; a null
     * manufacturer gives false.
     */
    public static boolean isBrand(String str) {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37352, (short) 9);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 9, str);
        }
        String manufacturer = DeviceBrandUtil.getManufacturer();
        return manufacturer != null && manufacturer.equalsIgnoreCase(str);
    }

    public static boolean isHuawei() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37352, (short) 10);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 10);
        }
        return isBrand("HUAWEI");
    }

    public static boolean isVivo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37352, (short) 11);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 11);
        }
        return isBrand("vivo");
    }

    public static boolean isOppo() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37352, (short) 12);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 12);
        }
        // realme devices count as OPPO here.
        return isBrand("OPPO") || isBrand("realme");
    }

    public static boolean isMiui() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37352, (short) 13);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 13);
        }
        return DeviceBrandUtil.isXiaomiFamily();
    }

    public static boolean isZuk() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37352, (short) 16);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 16);
        }
        return isBrand("zuk");
    }

    /**
     * Asks the Oplus feature manager, found by reflection, whether the fold hardware feature is
     * present. On devices without that class, the ClassNotFoundException is caught and the result
     * is false; a non-Boolean answer also gives false. Only the four listed exception types are
     * caught, so any other exception from these calls propagates to the caller.
     */
    public static boolean isFoldable() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37352, (short) 20);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 20);
        }
        boolean z2 = false;
        try {
            Class<?> cls = Class.forName("com.oplus.content.OplusFeatureConfigManager");
            Method method = cls.getMethod("getInstance", new Class[0]);
            Object invoke = ReflectionInvoker.invoke(method, null, new Object[0]);
            Method declaredMethod = cls.getDeclaredMethod("hasFeature", String.class);
            Object invoke2 = ReflectionInvoker.invoke(declaredMethod, invoke, "oplus.hardware.type.fold");
            if (invoke2 instanceof Boolean) {
                z2 = (Boolean) invoke2;
            }
        } catch (ClassNotFoundException | NoSuchMethodException | InvocationTargetException | IllegalAccessException unused) {
        }
        return z2;
    }

    /**
     * A stock-like ROM: none of the vendor ROMs this class knows. There the notification small
     * icon is drawn as a silhouette, so callers pick a silhouette icon.
     */
    public static boolean isTargetRom() {
        // Because isSmartisan delegates to DeviceBrandUtil.isHonor, devices that it reports true
        // for also make this false.
        return !isHuawei() && !isVivo() && !isOppo() && !isMiui() && !isSmartisan();
    }

    public static boolean isSmartisan() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37352, (short) 18);
        if (redirector != null) {
            return (Boolean) redirector.redirect((short) 18);
        }
        return DeviceBrandUtil.isHonor();
    }

    /**
     * Does not trigger detection; before detectRomVersion has run, it returns the empty string.
     */
    public String getRomVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37352, (short) 3);
        if (redirector != null) {
            return (String) redirector.redirect((short) 3, this);
        }
        return romVersion;
    }

    /**
     * Checks vendor properties in a fixed order and keeps the first match: ColorOS when
     * ro.build.version.opporom is non-empty, then Funtouch when either vivo key is set, then MIUI
     * when either MIUI key is set, then EMUI when ro.build.hw_emui_api_level is set, and otherwise
     * the display id. Each name is followed by a space and a version property, so a device with
     * ro.vivo.os.name set but an empty version gives "Funtouch ".
     */
    public void detectRomVersion() {
        IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37352, (short) 4);
        if (redirector != null) {
            redirector.redirect((short) 4, this);
            return;
        }
        if (!this.initialized) {
            // Set before probing, so even when no branch matches, detection is not retried on this
            // instance.
            this.initialized = true;
            StringBuilder sb = new StringBuilder();
            // || short-circuits: when the first probe finds a value, the second key is not queried
            // and so cannot be reported.
            if (!isPropertyMissing("ro.build.version.opporom") || !isPropertyMissing("ro.build.version.opporom")) {
                romVersion = sb.append("ColorOS").append(" ").append(getSystemProperty("ro.build.version.opporom")).toString();
            } else if (!isPropertyMissing("ro.vivo.os.name") || !isPropertyMissing("ro.vivo.os.version")) {
                romVersion = sb.append("Funtouch").append(" ").append(getSystemProperty("ro.vivo.os.version")).toString();
            } else if (!isPropertyMissing("ro.miui.ui.version.name") || !isPropertyMissing("ro.miui.ui.version.code")) {
                romVersion = sb.append("MIUI").append(" ").append(getSystemProperty("ro.miui.ui.version.name")).toString();
            } else if (isPropertyMissing("ro.build.hw_emui_api_level")) {
                if (!isPropertyMissing("ro.build.display.id")) {
                    String systemProperty = getSystemProperty("ro.build.display.id");
                    // Case-insensitive check on the display id; for example, "X_flyme_1" gives
                    // "Flyme X_flyme_1", and an id containing neither word is stored unchanged. A
                    // missing display id leaves romVersion as it was.
                    if (systemProperty.toLowerCase().contains("flyme")) {
                        romVersion = sb.append("Flyme").append(" ").append(systemProperty).toString();
                    } else if (systemProperty.toLowerCase().contains("amigo")) {
                        romVersion = sb.append("Amigo").append(" ").append(systemProperty).toString();
                    } else {
                        romVersion = systemProperty;
                    }
                }
            } else {
                romVersion = sb.append("EMUI").append(" ").append(getSystemProperty("ro.build.version.emui")).toString();
            }
        }
    }

    /**
     * Unchecked exception used only as the payload given to reportError, carrying the name of the
     * missing property.
     */
    public static final class CustomRomInfoEx extends RuntimeException {

        public CustomRomInfoEx(String detailMessage) {
            // super must run first in a Java constructor, so the redirector here only receives the
            // already-built exception and cannot replace its construction.
            super(detailMessage);
            IPatchRedirector redirector = PatchRedirectCenter.getRedirector(37350, (short) 1);
            if (redirector != null) {
                redirector.redirect((short) 1, this, detailMessage);
            }
        }
    }
}
