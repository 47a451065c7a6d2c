package talvarix.internal;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads and writes the SDK's preferences in the process that runs the SDK core, through channel 2
 * of the ServiceBridge, where SharedPrefsCommandHandler serves them. Act type 2 reads (sp_type 1
 * string, 2 int, 3 long, 4 float, 5 boolean, 6 contains, 7 apply, 8 remove, 9 clear, 10 commit,
 * 11 all entries) and act type 1 writes sp_data under sp_key. A value the other side does not
 * answer comes back as the given default.
 */
public final class SpUtils {
    public static Object getSpValue(String spName, String key, int spType, Class<?> type, Object defaultValue) {
        Bundle request = new Bundle();
        request.putInt("act_type", 2);
        request.putString("sp_name", spName);
        request.putString("sp_key", key);
        request.putInt("sp_type", spType);
        Bundle reply = new Bundle();
        try {
            ServiceLocator2.get(ServiceBridge.class).sendRequest(2, 2, request, reply);
        } catch (Throwable t) {
            AppLog.logError("SpUtils", t);
            return defaultValue;
        }
        if (!reply.containsKey(key)) {
            return defaultValue;
        }
        Object value = reply.get(key);
        if (type == Map.class && value instanceof Bundle) {
            Bundle all = (Bundle) value;
            Map<String, Object> map = new HashMap<>();
            for (String name : all.keySet()) {
                map.put(name, all.get(name));
            }
            return map;
        }
        return type.isInstance(value) ? value : defaultValue;
    }

    public static void putSpValue(String spName, String key, int spType, Object value) {
        Bundle request = new Bundle();
        request.putInt("act_type", 1);
        request.putString("sp_name", spName);
        request.putString("sp_key", key);
        request.putInt("sp_type", spType);
        switch (spType) {
            case 1:
                request.putString("sp_data", (String) value);
                break;
            case 2:
                request.putInt("sp_data", (Integer) value);
                break;
            case 3:
                request.putLong("sp_data", (Long) value);
                break;
            case 4:
                request.putFloat("sp_data", (Float) value);
                break;
            case 5:
                request.putBoolean("sp_data", (Boolean) value);
                break;
            default:
                return;
        }
        try {
            ServiceLocator2.get(ServiceBridge.class).sendRequest(2, 1, request, new Bundle());
        } catch (Throwable t) {
            AppLog.logError("SpUtils", t);
        }
    }
}
