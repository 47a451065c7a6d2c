/*
 * Reads and writes values in a named store through a ServiceBridge request. putSpValue and
 * getSpValue pack the store name, key, type code and action into a Bundle and send it with
 * sendRequest, and getFromBundle turns the reply bundle back into a typed value or a default. On
 * write, type codes 1 to 5 map to String, Integer, Long, Float and Boolean; on read, code 11 marks
 * a nested map. Each method first defers to a PatchRedirectCenter redirector when one is returned.
 */
package talvarix.internal;

import android.os.Bundle;

import com.tencent.mobileqq.qfix.redirect.IPatchRedirector;
import com.tencent.mobileqq.qfix.redirect.PatchRedirectCenter;

import java.util.HashMap;
import java.util.Map;

public final class SpUtils {
    public static <T> T getFromBundle(Bundle bundle, String spKey, int spType, Class<T> cls, T defValue) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38678, (short) 3);
        if (iPatchRedirector != null) {
            return (T) iPatchRedirector.redirect((short) 3, bundle, spKey, Integer.valueOf(spType), cls, defValue);
        }
        T result = null;
        // A missing key returns defValue at once. For type 11 the presence check uses spKey, while
        // the map itself is read from the nested bundle stored under "key".
        if (!bundle.containsKey(spKey)) {
            return defValue;
        }
        try {
            if (spType == 11) {
                // type 11 carries a nested bundle that is returned as a map
                Bundle mapBundle = bundle.getBundle("key");
                if (mapBundle != null) {
                    Map map = new HashMap();
                    for (String mapKey : mapBundle.keySet()) {
                        map.put(mapKey, mapBundle.get(mapKey));
                    }
                    return (T) map;
                }
            } else {
                // A value of the wrong class makes cls.cast throw; the catch calls AppLog.flush
                // and defValue is returned, as it is for a null value or a missing nested bundle.
                result = cls.cast(bundle.get(spKey));
            }
        } catch (Throwable e) {
            AppLog.flush();
        }
        return result != null ? result : defValue;
    }

    public static <T> T getSpValue(String spName, String spKey, int spType, Class<T> cls, T defValue) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38678, (short) 2);
        if (iPatchRedirector != null) {
            return (T) iPatchRedirector.redirect((short) 2, spName, spKey, Integer.valueOf(spType), cls, defValue);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("act_type", 2);
        bundle.putString("sp_name", spName);
        bundle.putInt("sp_type", spType);
        // A null key becomes "key", the same name getFromBundle reads for type 11 maps.
        if (spKey == null) {
            spKey = "key";
        }
        bundle.putString("sp_key", spKey);
        Bundle resultBundle = new Bundle();
        // The reply is read from resultBundle, which is passed to sendRequest and then handed to
        // getFromBundle.
        ServiceLocator2.get(ServiceBridge.class).sendRequest(2, 268435457, bundle, resultBundle);
        return getFromBundle(resultBundle, spKey, spType, cls, defValue);
    }

    public static <T> void putSpValue(String spName, String spKey, int spType, T value) {
        IPatchRedirector iPatchRedirector = PatchRedirectCenter.getRedirector(38678, (short) 1);
        if (iPatchRedirector == null) {
            Bundle bundle = new Bundle();
            bundle.putInt("act_type", 1);
            bundle.putString("sp_name", spName);
            bundle.putString("sp_key", spKey);
            bundle.putInt("sp_type", spType);
            // value must match the type code: a wrong class throws ClassCastException, and a null
            // value for codes 2 to 5 throws on unboxing. Any other code sends the request with no
            // "sp_data" entry.
            if (spType != 1) {
                if (spType != 2) {
                    if (spType != 3) {
                        if (spType != 4) {
                            if (spType == 5) {
                                bundle.putBoolean("sp_data", ((Boolean) value).booleanValue());
                            }
                        } else {
                            bundle.putFloat("sp_data", ((Float) value).floatValue());
                        }
                    } else {
                        bundle.putLong("sp_data", ((Long) value).longValue());
                    }
                } else {
                    bundle.putInt("sp_data", ((Integer) value).intValue());
                }
            } else {
                bundle.putString("sp_data", (String) value);
            }
            ServiceLocator2.get(ServiceBridge.class).sendRequest(2, 268435457, bundle, new Bundle());
            return;
        }
        iPatchRedirector.redirect((short) 1, new Object[]{spName, spKey, Integer.valueOf(spType), value});
    }
}
